/*
 * Binds the sport history screen's views, click handlers, colors and strings onto a
 * SportHistroyActivity when constructed, and undoes the view and listener part in unbind(). The
 * constructor looks up each required view by id from the source, assigns it to the activity's
 * field, and wires clicks on the arrows, calendar, three title rows and head image to the
 * activity's methods. Every view that receives a listener is also kept in a field of its own so
 * unbind() can detach it. unbind() must follow the constructor, since it dereferences those stored
 * views.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.SportBarView;

/**
 * Each view field below holds a view that got a click listener, kept only so unbind() can remove
 * that listener.
 */
public class SportHistroyActivity_ViewBinding<T extends SportHistroyActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131690074;

  private View view2131690071;

  private View view2131690073;

  private View view2131690077;

  private View view2131690080;

  private View view2131690083;

  private View view2131689874;

  public SportHistroyActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    // The base binding runs first, so the fields it binds are in place before this class adds its
    // own.
    super(target, finder, source);

    // Each required lookup fails with an error that includes the quoted description if the id is
    // absent from the layout or the view is of the wrong type, so layout and field must agree.
    target.mDateTv = finder.findRequiredViewAsType(source, R.id.history_sport_date, "field 'mDateTv'", TextView.class);
    target.mState = finder.findRequiredViewAsType(source, R.id.history_sport_state, "field 'mState'", TextView.class);
    target.sportCustomView = finder.findRequiredViewAsType(source, R.id.history_sport_sportview, "field 'sportCustomView'", SportBarView.class);
    // This view serves both a field and a click method, so it is found once as a plain View and
    // then cast for the field, letting the listener and the field share one instance.
    View view = finder.findRequiredView(source, R.id.sport_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.sport_top_right, "field 'mDayRightImg'", ImageView.class);
    view2131690074 = view;
    // The debouncing listener filters rapid repeat taps, so one quick double tap does not move the
    // date twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.mStepTv = finder.findRequiredViewAsType(source, R.id.history_sport_steps, "field 'mStepTv'", TextView.class);
    target.mDistanceTv = finder.findRequiredViewAsType(source, R.id.history_sport_distances, "field 'mDistanceTv'", TextView.class);
    target.mBurnTv = finder.findRequiredViewAsType(source, R.id.history_sport_burneds, "field 'mBurnTv'", TextView.class);
    target.mSportList = finder.findRequiredViewAsType(source, R.id.history_sport_list, "field 'mSportList'", RecyclerView.class);
    target.mStepTitleTv = finder.findRequiredViewAsType(source, R.id.history_sport_steps_title, "field 'mStepTitleTv'", TextView.class);
    target.mDistanceTitleTv = finder.findRequiredViewAsType(source, R.id.history_sport_distances_title, "field 'mDistanceTitleTv'", TextView.class);
    target.mBurnTitleTv = finder.findRequiredViewAsType(source, R.id.history_sport_burneds_title, "field 'mBurnTitleTv'", TextView.class);
    target.sporthistoryview = finder.findRequiredViewAsType(source, R.id.history_sport_layout, "field 'sporthistoryview'", LinearLayout.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.linear_head_sport, "field 'headLayout'", LinearLayout.class);
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.sport_nestedscrool, "field 'nestedScrollView'", NestedScrollView.class);
    // The left arrow, calendar and head image views are bound only for clicks, so the activity has
    // no fields for them.
    view = finder.findRequiredView(source, R.id.sport_top_left, "method 'onClickLeft'");
    view2131690071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.sport_top_clendar, "method 'onClickClendar'");
    view2131690073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClendar();
      }
    });
    // The steps, distances and burns title rows all call changeListView with the tapped view,
    // which lets the activity tell from that view which row was chosen.
    view = finder.findRequiredView(source, R.id.history_sport_steps_titlelayout, "method 'changeListView'");
    view2131690077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeListView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_sport_distances_titlelayout, "method 'changeListView'");
    view2131690080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeListView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_sport_burneds_titlelayout, "method 'changeListView'");
    view2131690083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeListView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    view2131689874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // Colors are resolved with the given theme, so themed color resources give the values of the
    // current theme.
    target.sleepBackColor = Utils.getColor(res, theme, R.color.app_color_helper_one);
    target.stepSelectColor = Utils.getColor(res, theme, R.color.history_sport_burns_select);
    target.distanceSelectColor = Utils.getColor(res, theme, R.color.history_sport_select_distance);
    target.kcalSelectColor = Utils.getColor(res, theme, R.color.history_sport_select_kcal);
    target.UnSelectColor = Utils.getColor(res, theme, R.color.history_sport_burns_unselect);
    // Strings come from the supplied Resources and so follow its locale; unbind() leaves these
    // colors and strings on the activity.
    target.mStrHeadTitle = res.getString(R.string.head_title_history_sport);
    target.mStrSteps = res.getString(R.string.history_sport_steps);
    target.mStrdistance = res.getString(R.string.history_sport_distances);
    target.mStrBurns = res.getString(R.string.history_sport_burns);
    target.mStringAimSport = res.getString(R.string.history_sport_state);
    target.mStringAimSportFinish = res.getString(R.string.history_sport_state_comlepte);
    target.unitStep = res.getString(R.string.fgm_home_step_unit);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind() runs, so the clearing below still
    // reaches the activity whatever the parent does with its own reference.
    T target = this.target;
    super.unbind();

    // Clearing the view fields stops the activity from holding views after unbinding.
    target.mDateTv = null;
    target.mState = null;
    target.sportCustomView = null;
    target.mDayRightImg = null;
    target.mStepTv = null;
    target.mDistanceTv = null;
    target.mBurnTv = null;
    target.mSportList = null;
    target.mStepTitleTv = null;
    target.mDistanceTitleTv = null;
    target.mBurnTitleTv = null;
    target.sporthistoryview = null;
    target.headLayout = null;
    target.nestedScrollView = null;

    // Removing each listener matters because the anonymous listeners capture the activity, so a
    // view that outlives the screen would otherwise keep the activity reachable.
    view2131690074.setOnClickListener(null);
    view2131690074 = null;
    view2131690071.setOnClickListener(null);
    view2131690071 = null;
    view2131690073.setOnClickListener(null);
    view2131690073 = null;
    view2131690077.setOnClickListener(null);
    view2131690077 = null;
    view2131690080.setOnClickListener(null);
    view2131690080 = null;
    view2131690083.setOnClickListener(null);
    view2131690083 = null;
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
  }
}
