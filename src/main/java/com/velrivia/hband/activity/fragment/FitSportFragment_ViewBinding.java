/*
 * Connects a FitSportFragment to the views and string resources of its layout, and later
 * disconnects it. The constructor looks up each view by id in source and writes it into the
 * fragment's fields. It attaches debounced click listeners that forward to the fragment's
 * onSelectOne and onSelectTwo, and copies localized strings from res. unbind undoes the view half:
 * it nulls the view fields, removes both listeners and drops the target, so it can run only once
 * per binding.
 */
package com.velrivia.hband.activity.fragment;

import android.content.res.Resources;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

/**
 * Holds the fragment and the two clickable views between construction and unbind; a null target
 * marks a binding that has already been cleared.
 */
public class FitSportFragment_ViewBinding<T extends FitSportFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on the sport-mode layout.
   */
  private View view2131690795;

  /**
   * The GPS layout has no field in the fragment, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View view2131690793;

  /**
   * Every lookup here is a required one, so the layout in source must contain each id with a view
   * of the expected class, otherwise the finder throws and the fragment is left partly bound.
   */
  public FitSportFragment_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    this.target = target;

    View view;
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.fragment_fitsportness_viewgroup, "field 'mViewpager'", ViewPager.class);
    target.mDotSport = finder.findRequiredViewAsType(source, R.id.fgm_pager_dot_sport, "field 'mDotSport'", ImageView.class);
    target.mDotGps = finder.findRequiredViewAsType(source, R.id.fgm_pager_dot_gps, "field 'mDotGps'", ImageView.class);
    // One lookup serves both the field and the click handler: the view is cast to LinearLayout for
    // mSportLayout, while the same object is kept uncast for listener removal.
    view = finder.findRequiredView(source, R.id.layout_sportmodel, "field 'mSportLayout' and method 'onSelectTwo'");
    target.mSportLayout = finder.castView(view, R.id.layout_sportmodel, "field 'mSportLayout'", LinearLayout.class);
    view2131690795 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on the sport-mode
    // layout calls onSelectTwo once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTwo();
      }
    });
    target.headOne = finder.findRequiredViewAsType(source, R.id.fitsport_head_one, "field 'headOne'", RelativeLayout.class);
    target.headOneLine = finder.findRequiredView(source, R.id.fitsport_head_one_line, "field 'headOneLine'");
    target.headTitle = finder.findRequiredViewAsType(source, R.id.head_tv_center, "field 'headTitle'", TextView.class);
    target.headLeft = finder.findRequiredViewAsType(source, R.id.head_img_left, "field 'headLeft'", ImageView.class);
    target.headTwo = finder.findRequiredViewAsType(source, R.id.fitsport_head_two, "field 'headTwo'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.layout_gps, "method 'onSelectOne'");
    view2131690793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectOne();
      }
    });
    // The text is copied once at bind time, and unbind leaves these fields set because they hold
    // no views.
    target.mStrFitnessTitle = res.getString(R.string.main_tab_fitness);
    target.mStrStart = res.getString(R.string.start);
    target.mStrEnd = res.getString(R.string.stop);
    target.mStrNetErr = res.getString(R.string.gps_net_err);
    target.mStrGps = res.getString(R.string.sport_model_gps);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrUnsupportFunction = res.getString(R.string.unsupport_function);
    target.mStrDeviceBusy = res.getString(R.string.watch_is_busy);
    target.mStrReading = res.getString(R.string.command_ble_device_isreading);
    target.mStringContentClose = res.getString(R.string.ask_close_sport_model);
    target.mStringSelectMode = res.getString(R.string.ai_select_sport_mode);
    target.mStringContentOpen = res.getString(R.string.ask_open_sport_model);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
    target.mStrElliptical = res.getString(R.string.ai_elliptical);
    target.mStrHiking = res.getString(R.string.ai_hiking);
    target.mStrIndoorRun = res.getString(R.string.ai_indoor_run);
    target.mStrIndoorWalk = res.getString(R.string.ai_indoor_walk);
    target.mStrOutdoorCycle = res.getString(R.string.ai_outdoor_cycle);
    target.mStrOutdoorRun = res.getString(R.string.ai_outdoor_run);
    target.mStrOutdoorWalk = res.getString(R.string.ai_outdoor_walk);
    target.mStrRowingMachine = res.getString(R.string.ai_rowing_machine);
    target.mStrStairStepper = res.getString(R.string.ai_stair_stepper);
    target.mStrStationaryBike = res.getString(R.string.ai_stationary_bike);
    target.mStrWatch = res.getString(R.string.gps_read);
    target.mStrDelete = res.getString(R.string.gps_delete);
    target.mSportModleOpenSuccess = res.getString(R.string.sport_model_setting_sport_success);
    target.mSportModleOpenFail = res.getString(R.string.sport_model_open_fail);
    target.mSportModleCloseSuccess = res.getString(R.string.sport_model_closed);
    target.mSportModleCloseFail = res.getString(R.string.sport_model_close_fail);
    target.mStrContent = res.getString(R.string.sport_model_have_open_sport);
    target.mStrRemaind = res.getString(R.string.command_remaind);
    target.mStrOk = res.getString(R.string.command_pop_ok);
    target.mStrCancel = res.getString(R.string.command_pop_cancel);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of dereferencing the view references that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mDotSport = null;
    target.mDotGps = null;
    target.mSportLayout = null;
    target.headOne = null;
    target.headOneLine = null;
    target.headTitle = null;
    target.headLeft = null;
    target.headTwo = null;

    // The anonymous listeners captured the final target parameter, so clearing this.target alone
    // would not release the fragment; removing the listeners breaks that reference from the views.
    view2131690795.setOnClickListener(null);
    view2131690795 = null;
    view2131690793.setOnClickListener(null);
    view2131690793 = null;

    // Clearing target last is what makes the null check above reject any later call.
    this.target = null;
  }
}
