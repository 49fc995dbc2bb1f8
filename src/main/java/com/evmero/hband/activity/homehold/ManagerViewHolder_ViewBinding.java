/*
 * Binds the image and text view of ManagerViewHolder from a row view and nulls them on unbind; a
 * missing id or wrong view type fails at construction.
 */
package com.evmero.hband.activity.homehold;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmero.hband.R;

public class ManagerViewHolder_ViewBinding implements Unbinder {
    private ManagerViewHolder target;

    @UiThread
    public ManagerViewHolder_ViewBinding(ManagerViewHolder target, View source) {
        this.target = target;

        target.mImg = Utils.findRequiredViewAsType(source, R.id.item_manager_img, "field 'mImg'", ImageView.class);
        target.mTv = Utils.findRequiredViewAsType(source, R.id.item_manager_tv, "field 'mTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerViewHolder target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg = null;
        target.mTv = null;
    }
}
