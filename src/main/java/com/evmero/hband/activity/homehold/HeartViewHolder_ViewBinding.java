/*
 * Binds HeartViewHolder's view fields and its mStrLaster string from a row view, and clears the
 * views again on unbind. Each view lookup is required, so a missing id or wrong view type fails
 * during construction. unbind may run only once, since a second call finds target null and throws.
 */
package com.evmero.hband.activity.homehold;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.velrivia.hband.view.HeartRateView;

public class HeartViewHolder_ViewBinding implements Unbinder {
    private HeartViewHolder target;

    @UiThread
    public HeartViewHolder_ViewBinding(HeartViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not the given class,
        // naming the field in its message.
        target.heartRateView = Utils.findRequiredViewAsType(source, R.id.fragment_home_heartview, "field 'heartRateView'", HeartRateView.class);
        target.mImgHeart = Utils.findRequiredViewAsType(source, R.id.fgm_headimg_heart, "field 'mImgHeart'", ImageView.class);
        target.mLasterHeartTimeTv0 = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterheart_heart, "field 'mLasterHeartTimeTv0'", TextView.class);
        target.mHeartLasterLay = Utils.findRequiredViewAsType(source, R.id.fragment_home_lastlay_heart, "field 'mHeartLasterLay'", LinearLayout.class);
        target.mLasterHeartTimeTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterheart_time, "field 'mLasterHeartTimeTv'", TextView.class);
        target.mLaterheartTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterheart, "field 'mLaterheartTv'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_lay_heart, "field 'mLayout'", LinearLayout.class);

        // The string is read from the row view's own context resources.
        Resources res = source.getContext().getResources();
        target.mStrLaster = res.getString(R.string.fgm_home_block_bpm_laster);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeartViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared; mStrLaster keeps its text after unbind.
        target.heartRateView = null;
        target.mImgHeart = null;
        target.mLasterHeartTimeTv0 = null;
        target.mHeartLasterLay = null;
        target.mLasterHeartTimeTv = null;
        target.mLaterheartTv = null;
        target.mLayout = null;
    }
}
