/*
 * Binds RateViewHolder's views and its string resource. The constructor looks up each annotated
 * view by id, checks its type, and fails if the view is absent, then loads mStrLaster from the
 * context's resources. unbind must be called only once: it clears its own reference first, so a
 * second call throws IllegalStateException, and it then nulls every view field except the string.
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
import com.evmero.hband.activity.view.RateHistoryHalfHourViewHome;
import com.evmero.hband.activity.view.RateHistoryOneminuteViewHome;

public class RateViewHolder_ViewBinding implements Unbinder {
    private RateViewHolder target;

    @UiThread
    public RateViewHolder_ViewBinding(RateViewHolder target, View source) {
        this.target = target;

        target.heartRateView5 = Utils.findRequiredViewAsType(source, R.id.fgm_ratehistory_oneminute, "field 'heartRateView5'", RateHistoryOneminuteViewHome.class);
        target.heartRateView30 = Utils.findRequiredViewAsType(source, R.id.fgm_ratehistory_halfhour, "field 'heartRateView30'", RateHistoryHalfHourViewHome.class);
        target.mImgHeart = Utils.findRequiredViewAsType(source, R.id.fgm_headimg_heart, "field 'mImgHeart'", ImageView.class);
        target.mLasterHeartTimeTv0 = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterheart_heart, "field 'mLasterHeartTimeTv0'", TextView.class);
        target.mHeartLasterLay = Utils.findRequiredViewAsType(source, R.id.fragment_home_lastlay_rate, "field 'mHeartLasterLay'", LinearLayout.class);
        target.mLasterHeartTimeTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterrate_time, "field 'mLasterHeartTimeTv'", TextView.class);
        target.mLaterheartTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_lasterrate, "field 'mLaterheartTv'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_lay_rate, "field 'mLayout'", LinearLayout.class);

        //---------- RESOURS/xml ----------
        Resources res = source.getContext().getResources();
        target.mStrLaster = res.getString(R.string.fgm_home_block_bpm_laster);
    }

    @CallSuper
    @Override
    public void unbind() {
        RateViewHolder target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields makes a repeated call fail here instead
        // of touching a released holder.
        this.target = null;

        target.heartRateView5 = null;
        target.heartRateView30 = null;
        target.mImgHeart = null;
        target.mLasterHeartTimeTv0 = null;
        target.mHeartLasterLay = null;
        target.mLasterHeartTimeTv = null;
        target.mLaterheartTv = null;
        target.mLayout = null;
    }
}
