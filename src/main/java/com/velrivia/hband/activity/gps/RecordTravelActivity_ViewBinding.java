/*
 * Binds RecordTravelActivity's view fields to its layout by id. The constructor assigns every
 * field and fails on the first required view that is missing or has the wrong type. It binds no
 * click listeners and loads no resources, so unbind() only nulls the same fields and then clears
 * target. Calling unbind() a second time throws IllegalStateException. The target type comes from
 * the com.evmero package, not this one.
 */
package com.velrivia.hband.activity.gps;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.evmero.hband.activity.gps.RecordTravelActivity;

public class RecordTravelActivity_ViewBinding<T extends RecordTravelActivity> implements Unbinder {
  /**
   * Bound activity; nulled by unbind(), which uses that as its guard against a second call.
   */
  protected T target;

  public RecordTravelActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text in each lookup names the field in the exception raised when the view is
    // missing or has another type.
    target.mShare = finder.findRequiredViewAsType(source, R.id.tv_fenxiang, "field 'mShare'", TextView.class);
    target.mStartMoveBtn = finder.findRequiredViewAsType(source, R.id.rl_start_moving, "field 'mStartMoveBtn'", TextView.class);
    target.mGPSSignalDesc = finder.findRequiredViewAsType(source, R.id.tv_gps_signal_desc, "field 'mGPSSignalDesc'", TextView.class);
    target.mGpsRuoDesc = finder.findRequiredViewAsType(source, R.id.tv_gps_ruo_desc, "field 'mGpsRuoDesc'", TextView.class);
    target.mGpsBackgroup = finder.findRequiredViewAsType(source, R.id.ll_gps_desc, "field 'mGpsBackgroup'", LinearLayout.class);
    target.mShowRuningInfo = finder.findRequiredViewAsType(source, R.id.ll_show_runing_info, "field 'mShowRuningInfo'", LinearLayout.class);
    target.mPullUpBtn = finder.findRequiredViewAsType(source, R.id.tv_pull_up_btn, "field 'mPullUpBtn'", TextView.class);
    target.mContaner = finder.findRequiredViewAsType(source, R.id.fl_contaner, "field 'mContaner'", FrameLayout.class);
    target.mTVUseTime = finder.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mTVUseTime'", TextView.class);
    target.mTVDiantance = finder.findRequiredViewAsType(source, R.id.tv_gongli, "field 'mTVDiantance'", TextView.class);
    target.mTVPeiSu = finder.findRequiredViewAsType(source, R.id.tv_peisu, "field 'mTVPeiSu'", TextView.class);
    target.mTVcal = finder.findRequiredViewAsType(source, R.id.tv_use_cal, "field 'mTVcal'", TextView.class);
    target.mBtnOverSport = finder.findRequiredViewAsType(source, R.id.btn_over_sport, "field 'mBtnOverSport'", Button.class);
    target.mBtnCancle = finder.findRequiredViewAsType(source, R.id.btn_cancle_thing, "field 'mBtnCancle'", Button.class);
    target.mRlButtons = finder.findRequiredViewAsType(source, R.id.ll_buttons, "field 'mRlButtons'", LinearLayout.class);
    target.mBtnDone = finder.findRequiredViewAsType(source, R.id.btn_done, "field 'mBtnDone'", Button.class);
    target.mBtnJiXu = finder.findRequiredViewAsType(source, R.id.btn_jixu, "field 'mBtnJiXu'", Button.class);
    target.mETGpsDesc = finder.findRequiredViewAsType(source, R.id.et_descriptiom, "field 'mETGpsDesc'", EditText.class);
    target.mSpeed = finder.findRequiredViewAsType(source, R.id.tv_shi_su, "field 'mSpeed'", TextView.class);
    // title_back is an ImageView in this layout; Main2dActivity's binding expects a RelativeLayout
    // for the same id.
    target.mBack = finder.findRequiredViewAsType(source, R.id.title_back, "field 'mBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShare = null;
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
    target.mBtnOverSport = null;
    target.mBtnCancle = null;
    target.mRlButtons = null;
    target.mBtnDone = null;
    target.mBtnJiXu = null;
    target.mETGpsDesc = null;
    target.mSpeed = null;
    target.mBack = null;

    // Clearing target releases the activity and marks this binding as spent.
    this.target = null;
  }
}
