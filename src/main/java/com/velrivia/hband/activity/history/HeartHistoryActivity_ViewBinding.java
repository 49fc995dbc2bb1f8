/*
 * Binds the heart history screen's views, click handlers, color and title onto a
 * HeartHistoryActivity, and releases them again. The constructor looks up each required view by id
 * in source and stores it in the target's fields. It wraps the four clickable header views in
 * debouncing listeners that call the target's click methods. It then fills a color and a title
 * string from res and theme. The four clickable views are also kept in this binding's own fields,
 * because unbind needs them to remove their listeners after it has cleared the target's fields.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.BlockPercentView;
import com.velrivia.hband.view.HeartRateView;

public class HeartHistoryActivity_ViewBinding<T extends HeartHistoryActivity> extends BaseActivity_ViewBinding<T> {
  private View rightView;

  private View leftView;

  private View calendarView;

  private View headRightView;

  public HeartHistoryActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    // The base binding is set up first, before any of this class's fields are filled.
    super(target, finder, source);

    target.mDateTv = finder.findRequiredViewAsType(source, R.id.history_heart_date, "field 'mDateTv'", TextView.class);
    target.heartRateView = finder.findRequiredViewAsType(source, R.id.history_heart_rateview, "field 'heartRateView'", HeartRateView.class);
    View view;
    // The top-right image is both a field and a click target, so it is fetched once as a plain
    // View and then cast to ImageView for the field. The quoted description names the field and
    // method in the error raised when the id is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.heart_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.heart_top_right, "field 'mDayRightImg'", ImageView.class);
    rightView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps call
    // onClickRight once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.mHeartRateList = finder.findRequiredViewAsType(source, R.id.history_heart_list, "field 'mHeartRateList'", RecyclerView.class);
    target.mBlockPercent = finder.findRequiredViewAsType(source, R.id.history_heart_blockpercent, "field 'mBlockPercent'", BlockPercentView.class);
    target.mBlockView = finder.findRequiredViewAsType(source, R.id.history_heart_blockView, "field 'mBlockView'", LinearLayout.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.history_heart_layout, "field 'rootview'", RelativeLayout.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.linear_head_heart, "field 'headLayout'", LinearLayout.class);
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.heart_nestedscrool, "field 'nestedScrollView'", NestedScrollView.class);
    // The left arrow, the calendar and the head image are bound only for their clicks, so the
    // activity gets no field for them.
    view = finder.findRequiredView(source, R.id.heart_top_left, "method 'onClickLeft'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.heart_top_clendar, "method 'onClickClendar'");
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClendar();
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // The color is resolved with the theme passed in, so a themed color value is honored.
    target.heartBackColor = Utils.getColor(res, theme, R.color.app_color_helper_three);
    target.mStrHeadTitle = res.getString(R.string.head_title_history_heart);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The fields below are cleared through the target reference taken before the base call.
    super.unbind();

    target.mDateTv = null;
    target.heartRateView = null;
    target.mDayRightImg = null;
    target.mHeartRateList = null;
    target.mBlockPercent = null;
    target.mBlockView = null;
    target.rootview = null;
    target.headLayout = null;
    target.nestedScrollView = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
  }
}
