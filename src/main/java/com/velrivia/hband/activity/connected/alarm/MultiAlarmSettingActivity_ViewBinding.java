/*
 * Connects the multi-alarm settings layout to its activity. The constructor looks up each required
 * view by id, casts it and stores it on the target. It attaches debounced click listeners that
 * call the activity's handlers, and reads the colors and strings the screen needs from resources.
 * unbind() clears the view fields and detaches every listener the constructor added. unbind()
 * should run only once, because a second call would find the stored click views already null.
 */
package com.velrivia.hband.activity.connected.alarm;

import com.evmero.hband.activity.connected.alarm.MultiAlarmSettingActivity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.wheelview.LoopView;

/**
 * T is bounded by the activity type so the constructor can assign that activity's fields and call
 * its handlers directly, while the base binding handles whatever the shared base activity
 * declares.
 */
public class MultiAlarmSettingActivity_ViewBinding<T extends MultiAlarmSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these keeps a view that received a click listener, so unbind() can detach it; three of
   * them (arrow, unrepeat row, save) have no matching field on the activity.
   */
  private View mClearAlarmView;
  private View mWeekOneView;
  private View mWeekTwoView;
  private View mWeekThreeView;
  private View mWeekFourView;
  private View mWeekFiveView;
  private View mWeekSixView;
  private View mWeekSevenView;
  private View mArrowChangeView;
  private View mUnRepeatDateView;
  private View mSaveAlarmView;

  /**
   * super runs first so the base bindings exist before this screen's own. Each findRequired call
   * throws if the id is missing from source, and the quoted description names the field or method
   * in that error.
   */
  public MultiAlarmSettingActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    super(target, finder, source);

    // Both the 24-hour pickers and the 12-hour pickers with their separate time-format wheel are
    // bound here; which layout is visible is left to the activity.
    target.mLayout24 = finder.findRequiredViewAsType(source, R.id.multi_alarm_24, "field 'mLayout24'", LinearLayout.class);
    target.mMultiAlarmHour24 = finder.findRequiredViewAsType(source, R.id.multialarm_loopview_hour24, "field 'mMultiAlarmHour24'", LoopView.class);
    target.mMultiAlarmMinute24 = finder.findRequiredViewAsType(source, R.id.multialarm_loopview_minute24, "field 'mMultiAlarmMinute24'", LoopView.class);
    // Found once and used twice: castView gives the typed field, while the untyped reference is
    // kept so unbind() can remove the listener.
    View view = finder.findRequiredView(source, R.id.multi_clearalarm, "field 'mMultiClearAlarm' and method 'onClearAlarm'");
    target.mMultiClearAlarm = finder.castView(view, R.id.multi_clearalarm, "field 'mMultiClearAlarm'", Button.class);
    mClearAlarmView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so a fast double tap calls onClearAlarm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearAlarm();
      }
    });
    target.mLayout12 = finder.findRequiredViewAsType(source, R.id.multi_alarm_12, "field 'mLayout12'", LinearLayout.class);
    target.mMultiAlarmHour = finder.findRequiredViewAsType(source, R.id.multialarm_loopview_hour, "field 'mMultiAlarmHour'", LoopView.class);
    target.mMultiAlarmMinute = finder.findRequiredViewAsType(source, R.id.multialarm_loopview_minute, "field 'mMultiAlarmMinute'", LoopView.class);
    target.mMultiAlarmTimeFormat = finder.findRequiredViewAsType(source, R.id.multialarm_loopview_timeformat, "field 'mMultiAlarmTimeFormat'", LoopView.class);
    target.mTextUnRepeatDate = finder.findRequiredViewAsType(source, R.id.multialarm_unrepeatdate, "field 'mTextUnRepeatDate'", TextView.class);
    target.mTextUnRepeatDateArrow = finder.findRequiredViewAsType(source, R.id.multialarm_unrepeatdate_arrow, "field 'mTextUnRepeatDateArrow'", TextView.class);
    // All seven weekday labels share onWeekListClick and pass the clicked view, so the activity
    // must tell the days apart by the view, for example its id, not by which handler ran.
    view = finder.findRequiredView(source, R.id.week_one, "field 'mTextWeekOne' and method 'onWeekListClick'");
    target.mTextWeekOne = finder.castView(view, R.id.week_one, "field 'mTextWeekOne'", TextView.class);
    mWeekOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeekListClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.week_two, "field 'mTextWeekTwo' and method 'onWeekListClick'");
    target.mTextWeekTwo = finder.castView(view, R.id.week_two, "field 'mTextWeekTwo'", TextView.class);
    mWeekTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeekListClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.week_three, "field 'mTextWeekThree' and method 'onWeekListClick'");
    target.mTextWeekThree = finder.castView(view, R.id.week_three, "field 'mTextWeekThree'", TextView.class);
    mWeekThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeekListClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.week_four, "field 'mTextWeekFour' and method 'onWeekListClick'");
    target.mTextWeekFour = finder.castView(view, R.id.week_four, "field 'mTextWeekFour'", TextView.class);
    mWeekFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeekListClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.week_five, "field 'mTextWeekFive' and method 'onWeekListClick'");
    target.mTextWeekFive = finder.castView(view, R.id.week_five, "field 'mTextWeekFive'", TextView.class);
    mWeekFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeekListClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.week_six, "field 'mTextWeekSix' and method 'onWeekListClick'");
    target.mTextWeekSix = finder.castView(view, R.id.week_six, "field 'mTextWeekSix'", TextView.class);
    mWeekSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeekListClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.week_seven, "field 'mTextWeekSeven' and method 'onWeekListClick'");
    target.mTextWeekSeven = finder.castView(view, R.id.week_seven, "field 'mTextWeekSeven'", TextView.class);
    mWeekSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeekListClick(v);
      }
    });
    target.mGridView = finder.findRequiredViewAsType(source, R.id.multi_scene_gridview, "field 'mGridView'", GridView.class);
    target.mSelectSceneImage = finder.findRequiredViewAsType(source, R.id.multi_alarm_selectscene, "field 'mSelectSceneImage'", ImageView.class);
    target.mArrowImage = finder.findRequiredViewAsType(source, R.id.multi_alarm_arrow, "field 'mArrowImage'", ImageView.class);
    target.gridViewLayout = finder.findRequiredViewAsType(source, R.id.linearlay_gridview, "field 'gridViewLayout'", LinearLayout.class);
    // Bound only for its click, so mArrowChangeView is the sole reference kept to this view.
    view = finder.findRequiredView(source, R.id.multi_alarm_relayarrow, "method 'arrowChange'");
    mArrowChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.arrowChange();
      }
    });
    view = finder.findRequiredView(source, R.id.multialarm_unrepeatdate_layout, "method 'onUnrepeartClick'");
    mUnRepeatDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnrepeartClick();
      }
    });
    // The view with id head_img_right acts as the save action for this screen; like the two rows
    // above, it has no field on the activity.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onSaveAlarm'");
    mSaveAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveAlarm();
      }
    });
    // Colors are resolved once with the current theme and stored as plain ints, so later theme
    // changes do not reach them.
    target.selectColor = Utils.getColor(res, theme, R.color.white);
    target.defaultColor = Utils.getColor(res, theme, R.color.text_one);
    // Strings are read once at bind time from res, so they follow the locale of that moment.
    target.mStrHeadTitle = res.getString(R.string.head_title_alarm);
    target.mTimeError = res.getString(R.string.multialarm_time_error);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mDataError = res.getString(R.string.multialarm_data_error);
    target.mMultiEveryDay = res.getString(R.string.multialarm_everyday);
    target.mMultiString1 = res.getString(R.string.multialarm_1);
    target.mMultiString2 = res.getString(R.string.multialarm_2);
    target.mMultiString3 = res.getString(R.string.multialarm_3);
    target.mMultiString4 = res.getString(R.string.multialarm_4);
    target.mMultiString5 = res.getString(R.string.multialarm_5);
    target.mMultiString6 = res.getString(R.string.multialarm_6);
    target.mMultiString7 = res.getString(R.string.multialarm_7);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind() so the fields below are cleared on the same
    // activity, whatever the base class does with its own reference.
    T target = this.target;

    super.unbind();

    // Only view fields are nulled, so the activity drops its hold on the view tree; the colors and
    // strings set in the constructor stay in place.
    target.mLayout24 = null;
    target.mMultiAlarmHour24 = null;
    target.mMultiAlarmMinute24 = null;
    target.mMultiClearAlarm = null;
    target.mLayout12 = null;
    target.mMultiAlarmHour = null;
    target.mMultiAlarmMinute = null;
    target.mMultiAlarmTimeFormat = null;
    target.mTextUnRepeatDate = null;
    target.mTextUnRepeatDateArrow = null;
    target.mTextWeekOne = null;
    target.mTextWeekTwo = null;
    target.mTextWeekThree = null;
    target.mTextWeekFour = null;
    target.mTextWeekFive = null;
    target.mTextWeekSix = null;
    target.mTextWeekSeven = null;
    target.mGridView = null;
    target.mSelectSceneImage = null;
    target.mArrowImage = null;
    target.gridViewLayout = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    mClearAlarmView.setOnClickListener(null);
    mClearAlarmView = null;
    mWeekOneView.setOnClickListener(null);
    mWeekOneView = null;
    mWeekTwoView.setOnClickListener(null);
    mWeekTwoView = null;
    mWeekThreeView.setOnClickListener(null);
    mWeekThreeView = null;
    mWeekFourView.setOnClickListener(null);
    mWeekFourView = null;
    mWeekFiveView.setOnClickListener(null);
    mWeekFiveView = null;
    mWeekSixView.setOnClickListener(null);
    mWeekSixView = null;
    mWeekSevenView.setOnClickListener(null);
    mWeekSevenView = null;
    mArrowChangeView.setOnClickListener(null);
    mArrowChangeView = null;
    mUnRepeatDateView.setOnClickListener(null);
    mUnRepeatDateView = null;
    mSaveAlarmView.setOnClickListener(null);
    mSaveAlarmView = null;
  }
}
