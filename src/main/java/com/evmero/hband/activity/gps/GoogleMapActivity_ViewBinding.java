/*
 * Binds a GoogleMapActivity to its layout. The one-argument constructor uses the window's decor
 * view as the search root and defers to the two-argument one. That constructor stores each
 * required view into the activity's fields and attaches debounced click listeners to five views,
 * each calling a different activity method: startSport, stopSport, stopContinueAnd, callbackEvent
 * or onClick. It then loads six string resources into String fields. unbind nulls the view fields
 * and detaches the five listeners, and it may run once, as a second call throws
 * IllegalStateException.
 */
package com.evmero.hband.activity.gps;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;

public class GoogleMapActivity_ViewBinding implements Unbinder {
  private GoogleMapActivity target;

  /**
   * These five fields keep the views that received click listeners, so unbind can detach each one.
   */
  private View view2131690463;

  private View view2131690465;

  private View view2131690466;

  private View view2131689552;

  private View view2131690478;

  @UiThread
  public GoogleMapActivity_ViewBinding(GoogleMapActivity target) {
    // Searches the whole window, so the activity's content must already be set, or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogleMapActivity_ViewBinding(final GoogleMapActivity target, View source) {
    this.target = target;

    View view;
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.rl_gps_title, "field 'mHomeLayout'", RelativeLayout.class);
    // The start view is cast to TextView, so the element under rl_start_moving in the layout must
    // be one.
    view = Utils.findRequiredView(source, R.id.rl_start_moving, "field 'mStartMoveBtn' and method 'startSport'");
    target.mStartMoveBtn = Utils.castView(view, R.id.rl_start_moving, "field 'mStartMoveBtn'", TextView.class);
    view2131690463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSport();
      }
    });
    // Plain lookups: these fields get views but no listeners.
    target.mGPSSignalDesc = Utils.findRequiredViewAsType(source, R.id.tv_gps_signal_desc, "field 'mGPSSignalDesc'", TextView.class);
    target.mGpsRuoDesc = Utils.findRequiredViewAsType(source, R.id.tv_gps_ruo_desc, "field 'mGpsRuoDesc'", TextView.class);
    target.mGpsBackgroup = Utils.findRequiredViewAsType(source, R.id.ll_gps_desc, "field 'mGpsBackgroup'", LinearLayout.class);
    target.mShowRuningInfo = Utils.findRequiredViewAsType(source, R.id.ll_show_runing_info, "field 'mShowRuningInfo'", LinearLayout.class);
    target.mPullUpBtn = Utils.findRequiredViewAsType(source, R.id.tv_pull_up_btn, "field 'mPullUpBtn'", TextView.class);
    target.mContaner = Utils.findRequiredViewAsType(source, R.id.fl_contaner, "field 'mContaner'", FrameLayout.class);
    target.mTVUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mTVUseTime'", TextView.class);
    target.mTVDiantance = Utils.findRequiredViewAsType(source, R.id.tv_gongli, "field 'mTVDiantance'", TextView.class);
    target.mTVPeiSu = Utils.findRequiredViewAsType(source, R.id.tv_peisu, "field 'mTVPeiSu'", TextView.class);
    target.mTVcal = Utils.findRequiredViewAsType(source, R.id.tv_use_cal, "field 'mTVcal'", TextView.class);
    target.mRlButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'mRlButtons'", LinearLayout.class);
    // Clicks on the done button go to stopSport.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'stopSport'");
    target.mBtnDone = Utils.castView(view, R.id.btn_done, "field 'mBtnDone'", Button.class);
    view2131690465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopSport();
      }
    });
    // Clicks on the continue button go to stopContinueAnd.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue' and method 'stopContinueAnd'");
    target.mBtnContinue = Utils.castView(view, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
    view2131690466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopContinueAnd();
      }
    });
    target.mSpeed = Utils.findRequiredViewAsType(source, R.id.tv_shi_su, "field 'mSpeed'", TextView.class);
    // The back control is a RelativeLayout, not a button, and its clicks go to callbackEvent.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mBack' and method 'callbackEvent'");
    target.mBack = Utils.castView(view, R.id.title_back, "field 'mBack'", RelativeLayout.class);
    view2131689552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callbackEvent();
      }
    });
    target.mTVDiantanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_gongli_unit, "field 'mTVDiantanceUnit'", TextView.class);
    // The right header image calls the no-argument onClick, so that handler receives no view to
    // inspect.
    view = Utils.findRequiredView(source, R.id.head_gps_img_right, "field 'mImageViewShare' and method 'onClick'");
    target.mImageViewShare = Utils.castView(view, R.id.head_gps_img_right, "field 'mImageViewShare'", ImageView.class);
    view2131690478 = view;
    // Like the other four, this debounced listener captures target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rl_recordtravel, "field 'rootview'", RelativeLayout.class);
    // Strings are read once from the source view's resources and are not cleared by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStringContent = res.getString(R.string.ask_save_sport);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
    target.mGoogleSeviceUnuse = res.getString(R.string.google_service_unuse);
    target.mOk = res.getString(R.string.command_pop_ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleMapActivity target = this.target;
    // Refuses a second unbind before it could reach the view fields that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeLayout = null;
    target.mStartMoveBtn = null;
    target.mGPSSignalDesc = null;
    target.mGpsRuoDesc = null;
    target.mGpsBackgroup = null;
    target.mShowRuningInfo = null;
    target.mPullUpBtn = null;
    target.mContaner = null;
    target.mTVUseTime = null;
    target.mTVDiantance = null;
    target.mTVPeiSu = null;
    target.mTVcal = null;
    target.mRlButtons = null;
    target.mBtnDone = null;
    target.mBtnContinue = null;
    target.mSpeed = null;
    target.mBack = null;
    target.mTVDiantanceUnit = null;
    target.mImageViewShare = null;
    target.rootview = null;

    // Removing each listener releases the anonymous class that holds target.
    view2131690463.setOnClickListener(null);
    view2131690463 = null;
    view2131690465.setOnClickListener(null);
    view2131690465 = null;
    view2131690466.setOnClickListener(null);
    view2131690466 = null;
    view2131689552.setOnClickListener(null);
    view2131689552 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
  }
}
