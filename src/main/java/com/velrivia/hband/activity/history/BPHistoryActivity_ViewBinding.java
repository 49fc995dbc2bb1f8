/*
 * Connects a BPHistoryActivity to its inflated layout and later disconnects it. The constructor
 * looks up each required view by id through the Finder and stores it on the target's fields. It
 * wraps the clickable views in debouncing listeners that call the target's handler methods, and it
 * copies one theme color and two strings into the target. Views that only carry a click handler
 * are held in this object's own fields so that unbind can reach them. unbind runs the base class's
 * unbind first, then nulls every view field it filled and detaches every listener it attached.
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
import com.velrivia.hband.view.BPMoveView;

public class BPHistoryActivity_ViewBinding<T extends BPHistoryActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The four clickable views are kept here because unbind has to remove their listeners.
   * bpTopLeftView, bpTopClendarView and headImgRightView have no matching field on the target.
   */
  private View bpTopRightView;
  private View bpTopLeftView;
  private View bpTopClendarView;
  private View headImgRightView;

  public BPHistoryActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    super(target, finder, source);

    // The quoted text names the field for the error the Finder raises when the id is missing or
    // the view has the wrong type.
    target.mDateTv = finder.findRequiredViewAsType(source, R.id.history_bp_date, "field 'mDateTv'", TextView.class);
    target.mBpView = finder.findRequiredViewAsType(source, R.id.history_bpview, "field 'mBpView'", BPMoveView.class);
    View view;
    // This view is both a target field and a click source, so it is found once as a plain View and
    // then cast for the field.
    view = finder.findRequiredView(source, R.id.bp_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.bp_top_right, "field 'mDayRightImg'", ImageView.class);
    bpTopRightView = view;
    // The anonymous listener captures the final target. It therefore holds a reference to the
    // activity until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.mBPList = finder.findRequiredViewAsType(source, R.id.history_bp_list, "field 'mBPList'", RecyclerView.class);
    target.mTimeLowest = finder.findRequiredViewAsType(source, R.id.test_lowest_time, "field 'mTimeLowest'", TextView.class);
    target.mTimeHight = finder.findRequiredViewAsType(source, R.id.test_highest_time, "field 'mTimeHight'", TextView.class);
    target.mValueHight = finder.findRequiredViewAsType(source, R.id.test_highest_value, "field 'mValueHight'", TextView.class);
    target.mValueLow = finder.findRequiredViewAsType(source, R.id.test_lowest_value, "field 'mValueLow'", TextView.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.history_layout_bp, "field 'rootview'", RelativeLayout.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.linear_head_bp, "field 'headLayout'", LinearLayout.class);
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.bp_nestedscrool, "field 'nestedScrollView'", NestedScrollView.class);
    // bp_top_left has no field on the target. It is only wired to onClickLeft, so the reference
    // lives only in bpTopLeftView.
    view = finder.findRequiredView(source, R.id.bp_top_left, "method 'onClickLeft'");
    bpTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.bp_top_clendar, "method 'onClickClendar'");
    bpTopClendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClendar();
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    headImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // The color is resolved against the supplied theme. The strings come from the supplied
    // Resources once, at bind time, not each time they are used.
    target.bpHeadBackColor = Utils.getColor(res, theme, R.color.app_color_helper_four);
    target.mStrHeadTitle = res.getString(R.string.head_title_history_bp);
    target.mStrNull = res.getString(R.string.history_bp_null);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target at hand for the nulling below, whatever super.unbind does
    // with the shared field.
    T target = this.target;

    super.unbind();

    target.mDateTv = null;
    target.mBpView = null;
    target.mDayRightImg = null;
    target.mBPList = null;
    target.mTimeLowest = null;
    target.mTimeHight = null;
    target.mValueHight = null;
    target.mValueLow = null;
    target.rootview = null;
    target.headLayout = null;
    target.nestedScrollView = null;

    // Each listener is removed before the reference is dropped, so the view no longer points back
    // at the activity through the captured target.
    bpTopRightView.setOnClickListener(null);
    bpTopRightView = null;
    bpTopLeftView.setOnClickListener(null);
    bpTopLeftView = null;
    bpTopClendarView.setOnClickListener(null);
    bpTopClendarView = null;
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;
  }
}
