/*
 * In the constructor, each @BindView field of EcgViewHolder is filled from the source view. unbind
 * sets the same twelve fields back to null so the holder drops its view references, and a binding
 * can be unbound once.
 */
package com.velrivia.hband.activity.homehold;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class EcgViewHolder_ViewBinding<T extends EcgViewHolder> implements Unbinder {
  protected T target;

  /**
   * Binding happens as soon as this object is built, with no separate bind step.
   */
  public EcgViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or the view has another type; the
    // quoted field name is for that error message.
    target.mImgECG = finder.findRequiredViewAsType(source, R.id.fgm_headimg_ecg, "field 'mImgECG'", ImageView.class);
    target.mECGLayout = finder.findRequiredViewAsType(source, R.id.fragment_home_lay_ecg, "field 'mECGLayout'", LinearLayout.class);
    target.mECGDataLayout = finder.findRequiredViewAsType(source, R.id.fragment_home_lastlay_ecg, "field 'mECGDataLayout'", LinearLayout.class);
    target.mEcgLasterTimeTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterecg_time, "field 'mEcgLasterTimeTv'", TextView.class);
    target.mEcgTextTimeTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterecg_value, "field 'mEcgTextTimeTv'", TextView.class);
    target.mEcgHeartTv = finder.findRequiredViewAsType(source, R.id.ecg_heart_tv, "field 'mEcgHeartTv'", TextView.class);
    target.mEcgHeartUpdownTv = finder.findRequiredViewAsType(source, R.id.ecg_heart_updown, "field 'mEcgHeartUpdownTv'", TextView.class);
    target.mEcgQtTv = finder.findRequiredViewAsType(source, R.id.ecg_qt_tv, "field 'mEcgQtTv'", TextView.class);
    target.mEcgQtUpdownTv = finder.findRequiredViewAsType(source, R.id.ecg_qt_updown, "field 'mEcgQtUpdownTv'", TextView.class);
    target.mEcgHrvTv = finder.findRequiredViewAsType(source, R.id.ecg_hrv_tv, "field 'mEcgHrvTv'", TextView.class);
    target.mEcgHrvUpdownTv = finder.findRequiredViewAsType(source, R.id.ecg_hrv_updown, "field 'mEcgHrvUpdownTv'", TextView.class);
    target.mEcgNodata = finder.findRequiredViewAsType(source, R.id.ecg_nodata, "field 'mEcgNodata'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgECG = null;
    target.mECGLayout = null;
    target.mECGDataLayout = null;
    target.mEcgLasterTimeTv = null;
    target.mEcgTextTimeTv = null;
    target.mEcgHeartTv = null;
    target.mEcgHeartUpdownTv = null;
    target.mEcgQtTv = null;
    target.mEcgQtUpdownTv = null;
    target.mEcgHrvTv = null;
    target.mEcgHrvUpdownTv = null;
    target.mEcgNodata = null;

    // Clearing target last lets the check above reject any later call.
    this.target = null;
  }
}
