/*
 * Connects BpViewHolder's annotated fields to views in a layout. The constructor looks up each id
 * and casts the view, and it also reads the string resource into mStrLaster. unbind clears the
 * view fields once. ButterKnife.bind in BaseViewHolder reaches this class through ButterKnife's
 * naming convention.
 */
package com.evmero.hband.activity.homehold;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.velrivia.hband.view.BPView;

public class BpViewHolder_ViewBinding implements Unbinder {
    private BpViewHolder target;

    @UiThread
    public BpViewHolder_ViewBinding(BpViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class; the
        // quoted text names the field in that error.
        target.mBpLinerview = Utils.findRequiredViewAsType(source, R.id.fragment_home_lay_bp, "field 'mBpLinerview'", LinearLayout.class);
        target.mBPLasterLay = Utils.findRequiredViewAsType(source, R.id.fragment_home_lastlay_bp, "field 'mBPLasterLay'", LinearLayout.class);
        target.mLaterBpTimeTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterbp_time, "field 'mLaterBpTimeTv'", TextView.class);
        target.mLaterBpTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterbp, "field 'mLaterBpTv'", TextView.class);
        target.bpView = Utils.findRequiredViewAsType(source, R.id.fragment_home_bpview, "field 'bpView'", BPView.class);

        Resources res = source.getContext().getResources();
        target.mStrLaster = res.getString(R.string.fgm_home_block_bpm_laster);
    }

    @Override
    @CallSuper
    public void unbind() {
        BpViewHolder target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBpLinerview = null;
        target.mBPLasterLay = null;
        target.mLaterBpTimeTv = null;
        target.mLaterBpTv = null;
        // mStrLaster is a String, not a view, so it is left as it is.
        target.bpView = null;
    }
}
