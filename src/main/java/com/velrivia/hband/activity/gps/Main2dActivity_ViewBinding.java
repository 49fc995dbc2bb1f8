/*
 * Binds Main2dActivity to its layout. The constructor assigns each view field by id, wires a
 * debounced click on head_gps_img_right to target.onClick(), and loads four dialog strings from
 * resources. unbind() clears the view fields and the click listener, and it works once only: a
 * second call throws IllegalStateException. The string fields are not reset by unbind().
 */
package com.velrivia.hband.activity.gps;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class Main2dActivity_ViewBinding<T extends Main2dActivity> implements Unbinder {
  /**
   * The bound activity; null after unbind(), which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind() can detach its click listener.
   */
  private View headGpsImgRightView;

  public Main2dActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or has another type; the
    // quoted text names the field in that error.
    target.mHomeLayout = finder.findRequiredViewAsType(source, R.id.rl_gps_title, "field 'mHomeLayout'", RelativeLayout.class);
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
    target.mRlButtons = finder.findRequiredViewAsType(source, R.id.ll_buttons, "field 'mRlButtons'", LinearLayout.class);
    target.mBtnDone = finder.findRequiredViewAsType(source, R.id.btn_done, "field 'mBtnDone'", Button.class);
    target.mBtnJiXu = finder.findRequiredViewAsType(source, R.id.btn_jixu, "field 'mBtnJiXu'", Button.class);
    target.mSpeed = finder.findRequiredViewAsType(source, R.id.tv_shi_su, "field 'mSpeed'", TextView.class);
    // title_back is bound as a RelativeLayout here, while RecordTravelActivity binds the same id
    // as an ImageView, so the type must match each activity's own layout.
    target.mBack = finder.findRequiredViewAsType(source, R.id.title_back, "field 'mBack'", RelativeLayout.class);
    target.mTVDiantanceUnit = finder.findRequiredViewAsType(source, R.id.tv_gongli_unit, "field 'mTVDiantanceUnit'", TextView.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.rl_recordtravel, "field 'rootview'", RelativeLayout.class);
    // The "method 'onClick'" text only labels the failure if this view is missing.
    View view = finder.findRequiredView(source, R.id.head_gps_img_right, "method 'onClick'");
    headGpsImgRightView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Strings are resolved once at bind time from the Resources supplied by the binder.
    target.mStringContent = res.getString(R.string.ask_save_sport);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.mBtnJiXu = null;
    target.mSpeed = null;
    target.mBack = null;
    target.mTVDiantanceUnit = null;
    target.rootview = null;

    // Removes the listener first so the view no longer holds the anonymous class that references
    // target.
    headGpsImgRightView.setOnClickListener(null);
    headGpsImgRightView = null;

    // Clearing target marks the binding as used up.
    this.target = null;
  }
}
