/*
 * Fills BpViewHolder's annotated fields from the source view and resources, and clears the view
 * fields again on unbind.
 */
package com.velrivia.hband.activity.homehold;

import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.view.BPView;

public class BpViewHolder_ViewBinding<T extends BpViewHolder> implements Unbinder {
  protected T target;

  public BpViewHolder_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view is
    // not of the given type.
    target.mBpLinerview = finder.findRequiredViewAsType(source, R.id.fragment_home_lay_bp, "field 'mBpLinerview'", LinearLayout.class);
    target.mBPLasterLay = finder.findRequiredViewAsType(source, R.id.fragment_home_lastlay_bp, "field 'mBPLasterLay'", LinearLayout.class);
    target.mLaterBpTimeTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterbp_time, "field 'mLaterBpTimeTv'", TextView.class);
    target.mLaterBpTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterbp, "field 'mLaterBpTv'", TextView.class);
    target.bpView = finder.findRequiredViewAsType(source, R.id.fragment_home_bpview, "field 'bpView'", BPView.class);

    // The string is read once here, and unbind does not clear it.
    target.mStrLaster = res.getString(R.string.fgm_home_block_bpm_laster);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBpLinerview = null;
    target.mBPLasterLay = null;
    target.mLaterBpTimeTv = null;
    target.mLaterBpTv = null;
    target.bpView = null;

    this.target = null;
  }
}
