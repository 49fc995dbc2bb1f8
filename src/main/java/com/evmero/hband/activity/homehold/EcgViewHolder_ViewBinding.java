/*
 * Connects EcgViewHolder's twelve annotated view fields to views in a layout. The constructor
 * looks up each id, checks its class and assigns it. unbind clears all twelve once and marks the
 * binding spent by nulling target. ButterKnife.bind in BaseViewHolder reaches this class through
 * ButterKnife's naming convention.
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

public class EcgViewHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings were already cleared.
     */
    private EcgViewHolder target;

    @UiThread
    public EcgViewHolder_ViewBinding(EcgViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class throws, and the quoted
        // text names the failing field, so every id must exist in the card's layout.
        target.mImgECG = Utils.findRequiredViewAsType(source, R.id.fgm_headimg_ecg, "field 'mImgECG'", ImageView.class);
        target.mECGLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_lay_ecg, "field 'mECGLayout'", LinearLayout.class);
        target.mECGDataLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_lastlay_ecg, "field 'mECGDataLayout'", LinearLayout.class);
        target.mEcgLasterTimeTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterecg_time, "field 'mEcgLasterTimeTv'", TextView.class);
        // The id ending in "value" goes to mEcgTextTimeTv, which is where EcgViewHolder writes the
        // start time.
        target.mEcgTextTimeTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterecg_value, "field 'mEcgTextTimeTv'", TextView.class);
        target.mEcgHeartTv = Utils.findRequiredViewAsType(source, R.id.ecg_heart_tv, "field 'mEcgHeartTv'", TextView.class);
        target.mEcgHeartUpdownTv = Utils.findRequiredViewAsType(source, R.id.ecg_heart_updown, "field 'mEcgHeartUpdownTv'", TextView.class);
        target.mEcgQtTv = Utils.findRequiredViewAsType(source, R.id.ecg_qt_tv, "field 'mEcgQtTv'", TextView.class);
        target.mEcgQtUpdownTv = Utils.findRequiredViewAsType(source, R.id.ecg_qt_updown, "field 'mEcgQtUpdownTv'", TextView.class);
        target.mEcgHrvTv = Utils.findRequiredViewAsType(source, R.id.ecg_hrv_tv, "field 'mEcgHrvTv'", TextView.class);
        target.mEcgHrvUpdownTv = Utils.findRequiredViewAsType(source, R.id.ecg_hrv_updown, "field 'mEcgHrvUpdownTv'", TextView.class);
        target.mEcgNodata = Utils.findRequiredViewAsType(source, R.id.ecg_nodata, "field 'mEcgNodata'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EcgViewHolder target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any updateView or subscriber callback that touches these fields would hit
        // null, so the holder must not be updated after unbind.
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
    }
}
