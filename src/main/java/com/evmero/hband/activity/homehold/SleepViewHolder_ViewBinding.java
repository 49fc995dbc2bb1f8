/*
 * Binds SleepViewHolder's six view fields to views found by resource id in a source view, and
 * clears them again on unbind.
 */
package com.evmero.hband.activity.homehold;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.velrivia.hband.view.PrecisionSleepView;
import com.evmero.hband.view.SleepCustomView;

public class SleepViewHolder_ViewBinding implements Unbinder {
  private SleepViewHolder target;

  @UiThread
  public SleepViewHolder_ViewBinding(SleepViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent from source
    // or the view has another type. A layout that lacks any of the six views therefore fails here.
    target.mImgSleep = Utils.findRequiredViewAsType(source, R.id.fgm_headimg_sleep, "field 'mImgSleep'", ImageView.class);
    target.sleepTimeTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_sleeptime, "field 'sleepTimeTv'", TextView.class);
    target.sleepTimeTv1 = Utils.findRequiredViewAsType(source, R.id.fragment_home_sleep_tv1, "field 'sleepTimeTv1'", TextView.class);
    target.homePreSleepView = Utils.findRequiredViewAsType(source, R.id.fragment_home_precisionview, "field 'homePreSleepView'", PrecisionSleepView.class);
    target.homeSleepView = Utils.findRequiredViewAsType(source, R.id.fragment_home_sleepview, "field 'homeSleepView'", SleepCustomView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_lay_sleep, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepViewHolder target = this.target;
    // A second unbind finds no target and throws. After the first call, all six holder fields are
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSleep = null;
    target.sleepTimeTv = null;
    target.sleepTimeTv1 = null;
    target.homePreSleepView = null;
    target.homeSleepView = null;
    target.mLayout = null;
  }
}
