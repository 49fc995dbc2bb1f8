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

/**
 * Binds Main2dActivity's title, run info and button views, its share click handler and its dialog
 * strings. unbind releases the views and detaches that listener.
 */
public class Main2dActivity_ViewBinding implements Unbinder {
  private Main2dActivity target;

  /**
   * Kept only so unbind can detach the click listener from the share icon.
   */
  private View view2131297377;

  @UiThread
  public Main2dActivity_ViewBinding(Main2dActivity target) {
    // For an activity, the ids are looked up in the whole window's decor view, so this must run
    // after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main2dActivity_ViewBinding(final Main2dActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has a different type. The quoted text
    // names the field in that error.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'mBack'", RelativeLayout.class);
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.rl_gps_title, "field 'mHomeLayout'", RelativeLayout.class);
    // The share icon is both a bound field and a click source, so one lookup serves both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.head_gps_img_right, "field 'mImageViewShare' and method 'onClick'");
    target.mImageViewShare = Utils.castView(view, R.id.head_gps_img_right, "field 'mImageViewShare'", ImageView.class);
    view2131297377 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mContaner = Utils.findRequiredViewAsType(source, R.id.fl_contaner, "field 'mContaner'", FrameLayout.class);
    target.mGpsBackgroup = Utils.findRequiredViewAsType(source, R.id.ll_gps_desc, "field 'mGpsBackgroup'", LinearLayout.class);
    target.mStartMoveBtn = Utils.findRequiredViewAsType(source, R.id.rl_start_moving, "field 'mStartMoveBtn'", TextView.class);
    target.mPullUpBtn = Utils.findRequiredViewAsType(source, R.id.tv_pull_up_btn, "field 'mPullUpBtn'", TextView.class);
    target.mRlButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'mRlButtons'", LinearLayout.class);
    target.mBtnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'mBtnDone'", Button.class);
    target.mBtnJiXu = Utils.findRequiredViewAsType(source, R.id.btn_jixu, "field 'mBtnJiXu'", Button.class);
    target.mShowRuningInfo = Utils.findRequiredViewAsType(source, R.id.ll_show_runing_info, "field 'mShowRuningInfo'", LinearLayout.class);
    target.mTVDiantance = Utils.findRequiredViewAsType(source, R.id.tv_gongli, "field 'mTVDiantance'", TextView.class);
    target.mSpeed = Utils.findRequiredViewAsType(source, R.id.tv_shi_su, "field 'mSpeed'", TextView.class);
    target.mTVUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mTVUseTime'", TextView.class);
    target.mTVPeiSu = Utils.findRequiredViewAsType(source, R.id.tv_peisu, "field 'mTVPeiSu'", TextView.class);
    target.mTVcal = Utils.findRequiredViewAsType(source, R.id.tv_use_cal, "field 'mTVcal'", TextView.class);
    target.mTVDiantanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_gongli_unit, "field 'mTVDiantanceUnit'", TextView.class);
    target.mGpsRuoDesc = Utils.findRequiredViewAsType(source, R.id.tv_gps_ruo_desc, "field 'mGpsRuoDesc'", TextView.class);
    target.mGPSSignalDesc = Utils.findRequiredViewAsType(source, R.id.tv_gps_signal_desc, "field 'mGPSSignalDesc'", TextView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rl_recordtravel, "field 'rootview'", RelativeLayout.class);

    // Dialog strings are read once at bind time from the source context. They are not cleared by
    // unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringContent = res.getString(R.string.ask_save_sport);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
  }

  @Override
  @CallSuper
  public void unbind() {
    Main2dActivity target = this.target;
    // A second unbind fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mHomeLayout = null;
    target.mImageViewShare = null;
    target.mContaner = null;
    target.mGpsBackgroup = null;
    target.mStartMoveBtn = null;
    target.mPullUpBtn = null;
    target.mRlButtons = null;
    target.mBtnDone = null;
    target.mBtnJiXu = null;
    target.mShowRuningInfo = null;
    target.mTVDiantance = null;
    target.mSpeed = null;
    target.mTVUseTime = null;
    target.mTVPeiSu = null;
    target.mTVcal = null;
    target.mTVDiantanceUnit = null;
    target.mGpsRuoDesc = null;
    target.mGPSSignalDesc = null;
    target.rootview = null;

    // The view still holds the listener, and through it the activity, until it is removed here.
    view2131297377.setOnClickListener(null);
    view2131297377 = null;
  }
}
