/*
 * Binds the views of an analysis report screen onto an AnalysisRepoActivity, wires three clickable
 * views to its handlers and loads colors and strings into its fields, and unbind undoes this.
 * Every lookup goes through the finder against source, so the target's layout must already be in
 * place when the constructor runs. A required view that is missing fails at bind time rather than
 * later. Only the three views with listeners are kept in fields of this class, so that unbind can
 * detach them; every other view is written straight into the target.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

/**
 * The type parameter lets a subclass of AnalysisRepoActivity use this binding while still reaching
 * the fields and handlers declared on it.
 */
public class AnalysisRepoActivity_ViewBinding<T extends AnalysisRepoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These three references live only between the constructor and unbind; unbind dereferences them
   * without a null check, so it expects a finished constructor and one call.
   */
  private View viewDayRight;
  private View viewDayLeft;
  private View viewCalendar;

  public AnalysisRepoActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    // The base binding runs first and binds the fields it owns before this class adds its own.
    super(target, finder, source);

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method for that error; one lookup serves both the field and the click handler.
    view = finder.findRequiredView(source, R.id.analysis_date_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.analysis_date_right, "field 'mDayRightImg'", ImageView.class);
    viewDayRight = view;
    // The debouncing listener forwards the click to the target, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.analysis_date_left, "field 'mDayLeftImg' and method 'onClickLeft'");
    target.mDayLeftImg = finder.castView(view, R.id.analysis_date_left, "field 'mDayLeftImg'", ImageView.class);
    viewDayLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLeft();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; these views get no
    // listener, so nothing is kept for unbind.
    target.mDateTv = finder.findRequiredViewAsType(source, R.id.analysis_date, "field 'mDateTv'", TextView.class);
    target.mBreathBreakTime = finder.findRequiredViewAsType(source, R.id.breathbreak_time, "field 'mBreathBreakTime'", TextView.class);
    target.mBreathBreakTimeCount = finder.findRequiredViewAsType(source, R.id.breathbreak_time_count, "field 'mBreathBreakTimeCount'", TextView.class);
    target.mAveSpo2h = finder.findRequiredViewAsType(source, R.id.analysis_ave_spo2h, "field 'mAveSpo2h'", TextView.class);
    target.mAveBeath = finder.findRequiredViewAsType(source, R.id.analysis_ave_beath, "field 'mAveBeath'", TextView.class);
    target.mAveLpo2h = finder.findRequiredViewAsType(source, R.id.analysis_ave_lowspo2h, "field 'mAveLpo2h'", TextView.class);
    target.mAveHeart = finder.findRequiredViewAsType(source, R.id.analysis_ave_heart, "field 'mAveHeart'", TextView.class);
    target.mAvelpSleep = finder.findRequiredViewAsType(source, R.id.analysis_ave_sleep, "field 'mAvelpSleep'", TextView.class);
    target.mAvelpRatev = finder.findRequiredViewAsType(source, R.id.analysis_ave_ratev, "field 'mAvelpRatev'", TextView.class);
    target.mItemBeath = finder.findRequiredViewAsType(source, R.id.analysis_repo_item_beath, "field 'mItemBeath'", TextView.class);
    target.mItemSleep = finder.findRequiredViewAsType(source, R.id.analysis_repo_item_sleep, "field 'mItemSleep'", TextView.class);
    target.mHighSpo2h = finder.findRequiredViewAsType(source, R.id.analysis_high_spo2h, "field 'mHighSpo2h'", TextView.class);
    target.mHighBeath = finder.findRequiredViewAsType(source, R.id.analysis_high_beath, "field 'mHighBeath'", TextView.class);
    target.mHighLpo2h = finder.findRequiredViewAsType(source, R.id.analysis_high_lowspo2h, "field 'mHighLpo2h'", TextView.class);
    target.mHighHeart = finder.findRequiredViewAsType(source, R.id.analysis_high_heart, "field 'mHighHeart'", TextView.class);
    target.mHighlpSleep = finder.findRequiredViewAsType(source, R.id.analysis_high_sleep, "field 'mHighlpSleep'", TextView.class);
    target.mHighRatev = finder.findRequiredViewAsType(source, R.id.analysis_high_ratev, "field 'mHighRatev'", TextView.class);
    // The calendar trigger is only a click target: it is not assigned to any target field, only
    // kept here for unbind.
    view = finder.findRequiredView(source, R.id.analy_top_clendar, "method 'clendar'");
    viewCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clendar();
      }
    });
    // Colors are resolved through the theme passed in; strings below come from res once, at bind
    // time.
    target.headbackcolor = Utils.getColor(res, theme, R.color.ananly_backgroud_spo2h);
    target.colorRed = Utils.getColor(res, theme, R.color.analysis_breath_arrowColor);
    target.colorWhite = Utils.getColor(res, theme, R.color.white);
    target.mStrHeadTitle = res.getString(R.string.analysis_repo_title);
    target.timeMin = res.getString(R.string.analysis_time_min);
    target.stateCalm = res.getString(R.string.alalysis_state_calm);
    target.stateMulSport = res.getString(R.string.alalysis_state_mulsport);
    target.stateMulMulSport = res.getString(R.string.alalysis_state_mulmulsport);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind() so the fields below can still be cleared whatever
    // the base does with its own reference.
    T target = this.target;

    super.unbind();

    target.mDayRightImg = null;
    target.mDayLeftImg = null;
    target.mDateTv = null;
    target.mBreathBreakTime = null;
    target.mBreathBreakTimeCount = null;
    target.mAveSpo2h = null;
    target.mAveBeath = null;
    target.mAveLpo2h = null;
    target.mAveHeart = null;
    target.mAvelpSleep = null;
    target.mAvelpRatev = null;
    target.mItemBeath = null;
    target.mItemSleep = null;
    target.mHighSpo2h = null;
    target.mHighBeath = null;
    target.mHighLpo2h = null;
    target.mHighHeart = null;
    target.mHighlpSleep = null;
    target.mHighRatev = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the activity reachable.
    viewDayRight.setOnClickListener(null);
    viewDayRight = null;
    viewDayLeft.setOnClickListener(null);
    viewDayLeft = null;
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
  }
}
