package com.evmero.hband.activity.history;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.SportBarView;

/**
 * Binds SportHistroyActivity's day header, totals, bar chart and list views, the day-step, calendar,
 * list-switch and share clicks, and its colors and strings. unbind releases the views and detaches
 * the listeners.
 */
public class SportHistroyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SportHistroyActivity target;

  /**
   * Kept only so unbind can detach the click listener from each clicked view.
   */
  private View topLeftView;

  private View topRightView;

  private View topCenterLayoutView;

  private View historySportBurnedsTitlelayoutView;

  private View historySportDistancesTitlelayoutView;

  private View historySportStepsTitlelayoutView;

  private View headRightView;

  @UiThread
  public SportHistroyActivity_ViewBinding(SportHistroyActivity target) {
    // Binds against the window's decor view, so BaseActivity.onCreate must have set the content
    // view first, as it does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportHistroyActivity_ViewBinding(final SportHistroyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has another type; the quoted text
    // names the field in that error.
    target.mState = Utils.findRequiredViewAsType(source, R.id.history_sport_state, "field 'mState'", TextView.class);
    target.mStepTitleTv = Utils.findRequiredViewAsType(source, R.id.history_sport_steps_title, "field 'mStepTitleTv'", TextView.class);
    target.mStepTv = Utils.findRequiredViewAsType(source, R.id.history_sport_steps, "field 'mStepTv'", TextView.class);
    target.mDistanceTitleTv = Utils.findRequiredViewAsType(source, R.id.history_sport_distances_title, "field 'mDistanceTitleTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.history_sport_distances, "field 'mDistanceTv'", TextView.class);
    target.mBurnTitleTv = Utils.findRequiredViewAsType(source, R.id.history_sport_burneds_title, "field 'mBurnTitleTv'", TextView.class);
    target.mBurnTv = Utils.findRequiredViewAsType(source, R.id.history_sport_burneds, "field 'mBurnTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.history_sport_date, "field 'mDateTv'", TextView.class);
    target.mDayRightImg = Utils.findRequiredViewAsType(source, R.id.sport_top_right, "field 'mDayRightImg'", ImageView.class);
    target.sportCustomView = Utils.findRequiredViewAsType(source, R.id.history_sport_sportview, "field 'sportCustomView'", SportBarView.class);
    target.mSportList = Utils.findRequiredViewAsType(source, R.id.history_sport_list, "field 'mSportList'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.sport_nestedscrool, "field 'nestedScrollView'", NestedScrollView.class);
    target.sporthistoryview = Utils.findRequiredViewAsType(source, R.id.history_sport_layout, "field 'sporthistoryview'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.linear_head_sport, "field 'headLayout'", LinearLayout.class);
    // These views are bound only for their clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.top_left, "method 'onClickLeft'");
    topLeftView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right, "method 'onClickRight'");
    topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_center_layout, "method 'onClickClendar'");
    topCenterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClendar();
      }
    });
    // The three title rows all call changeListView with the tapped view, which tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.history_sport_burneds_titlelayout, "method 'changeListView'");
    historySportBurnedsTitlelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeListView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_sport_distances_titlelayout, "method 'changeListView'");
    historySportDistancesTitlelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeListView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_sport_steps_titlelayout, "method 'changeListView'");
    historySportStepsTitlelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeListView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right, "method 'onClick'");
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // Colors and strings are read once, at bind time, from the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.UnSelectColor = ContextCompat.getColor(context, R.color.history_sport_burns_unselect);
    target.kcalSelectColor = ContextCompat.getColor(context, R.color.history_sport_select_kcal);
    target.stepSelectColor = ContextCompat.getColor(context, R.color.history_sport_burns_select);
    target.distanceSelectColor = ContextCompat.getColor(context, R.color.history_sport_select_distance);
    target.mStrHeadTitle = res.getString(R.string.head_title_history_sport);
    target.mStrBurns = res.getString(R.string.history_sport_burns);
    target.mStrSteps = res.getString(R.string.history_sport_steps);
    target.mStrdistance = res.getString(R.string.history_sport_distances);
    target.mStrKms = res.getString(R.string.ai_kms);
    target.mStrMiles = res.getString(R.string.ai_mile);
    target.unitStep = res.getString(R.string.fgm_home_step_unit);
    target.mStrKcal = res.getString(R.string.ai_kcal);
    target.kcalStr = res.getString(R.string.ai_kcal);
    target.mStringAimSport = res.getString(R.string.history_sport_state);
    target.mStringAimSportFinish = res.getString(R.string.history_sport_state_comlepte);
  }

  @Override
  public void unbind() {
    SportHistroyActivity target = this.target;
    // A second unbind fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mState = null;
    target.mStepTitleTv = null;
    target.mStepTv = null;
    target.mDistanceTitleTv = null;
    target.mDistanceTv = null;
    target.mBurnTitleTv = null;
    target.mBurnTv = null;
    target.mDateTv = null;
    target.mDayRightImg = null;
    target.sportCustomView = null;
    target.mSportList = null;
    target.nestedScrollView = null;
    target.sporthistoryview = null;
    target.headLayout = null;

    // Colors and strings stay on the activity. Only views and listeners are released.
    topLeftView.setOnClickListener(null);
    topLeftView = null;
    topRightView.setOnClickListener(null);
    topRightView = null;
    topCenterLayoutView.setOnClickListener(null);
    topCenterLayoutView = null;
    historySportBurnedsTitlelayoutView.setOnClickListener(null);
    historySportBurnedsTitlelayoutView = null;
    historySportDistancesTitlelayoutView.setOnClickListener(null);
    historySportDistancesTitlelayoutView = null;
    historySportStepsTitlelayoutView.setOnClickListener(null);
    historySportStepsTitlelayoutView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;

    // The base class bindings (header views and the back click) are released last.
    super.unbind();
  }
}
