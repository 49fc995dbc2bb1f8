/*
 * Binds SPDetectActivity's view fields, string fields and two click handlers. The constructor runs
 * the base binding, then looks up each required view by id through the Finder. It attaches
 * debouncing listeners that call onClickDetect and onClick, and copies string resources into the
 * target. unbind undoes only the view side: it nulls the view fields and detaches both listeners
 * through the two View references the constructor stored.
 */
package com.velrivia.hband.activity.connected.detect;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.HomeCircleView;

import pl.droidsonroids.gif.GifImageView;

public class SPDetectActivity_ViewBinding<T extends SPDetectActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * These two fields keep the clicked views so unbind can remove the listeners set on them.
     */
    private View view2131690647;
    private View view2131689874;

    public SPDetectActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        // The base binding runs before this class binds its own fields.
        super(target,finder,source);
        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has a different type.
        target.mStateTv = finder.findRequiredViewAsType(source, R.id.sp_state, "field 'mStateTv'", TextView.class);
        target.mMiddleProgressTv = finder.findRequiredViewAsType(source, R.id.sp_middle_progress_tv, "field 'mMiddleProgressTv'", TextView.class);
        target.mBpState = finder.findRequiredViewAsType(source, R.id.spdetect_states, "field 'mBpState'", TextView.class);
        target.mSpCircleView = finder.findRequiredViewAsType(source, R.id.spdetect_circleview, "field 'mSpCircleView'", HomeCircleView.class);
        View view;
        // The detect button backs both a field and a click method. It is therefore found untyped,
        // cast separately, and the untyped view is kept for its listener.
        view = finder.findRequiredView(source, R.id.sp_detect_but, "field 'mSpDectectBut' and method 'onClickDetect'");
        target.mSpDectectBut = finder.castView(view, R.id.sp_detect_but, "field 'mSpDectectBut'", ImageView.class);
        view2131690647 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the target
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDetect();
            }
        });
        target.mGifImageView = finder.findRequiredViewAsType(source, R.id.spdetect_gifview, "field 'mGifImageView'", GifImageView.class);
        target.rootview = finder.findRequiredViewAsType(source, R.id.detect_sp_layout, "field 'rootview'", LinearLayout.class);
        // The share icon is bound only for its click method; no field is assigned.
        view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
        view2131689874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // String fields are read once here from the passed Resources, and unbind does not clear
        // them.
        target.mStrHeadTitle =res.getString(R.string.head_title_sp_detect);
        target.mStrClickToStart =res.getString(R.string.dpdetect_clicktostart);
        target.mStrTestInvalit =res.getString(R.string.dpdetect_test_invalit);
        target.mStrNone =res.getString(R.string.history_sleep_state_null);
        target.mSpo2hStr = res.getString(R.string.alalysis_spo2h_level);
        target.mSpo2hProcessStr= res.getString(R.string.spo2h_detect_process);
        target.mNeedConnectBLE =res.getString(R.string.command_ble_disconnect_toast);
        target.mIsReading =res.getString(R.string.command_ble_device_isreading);
        target.mStrRemind =res.getString(R.string.command_remaind);
        target.mStrOK =res.getString(R.string.command_pop_ok);
        target.mStrSaveTitle =res.getString(R.string.dpdetect_dialog_save_title);
        target.mStrSaveContent =res.getString(R.string.sp_state_showdialog);
        target.mStrSaveOk =res.getString(R.string.dpdetect_dialog_save_ok);
        target.mStrSaveNo =res.getString(R.string.dpdetect_dialog_save_no);
        target.mDeviceBusy =res.getString(R.string.watch_is_busy);
        target.mStrUnsupport =res.getString(R.string.unsupport_function);
        target.mWearError =res.getString(R.string.heartdetect_wearerr);
        target.mSpo2hDetcting =res.getString(R.string.spo2h_detect_ing);
        target.mSpo2hDetcted =res.getString(R.string.spo2h_detect_ed);
        target.mStrSpErr = res.getString(R.string.sp_state_err);
        target.mStrSpLow =res.getString(R.string.sp_state_low);
        target.mStrSptooLow =res.getString(R.string.sp_state_toolow);
        target.mStrSpNormal =res.getString(R.string.sp_state_normal);
        target.mStrinvalit = res.getString(R.string.dpdetect_bpinvalit);

    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind(), and the rest of the method works
        // through that local.
        T target = this.target;
        super.unbind();
        target.mStateTv = null;
        target.mMiddleProgressTv = null;
        target.mBpState = null;
        target.mSpCircleView = null;
        target.mSpDectectBut = null;
        target.mGifImageView = null;
        target.rootview = null;
        // Detaching the listeners drops the references they hold to the target activity.
        view2131690647.setOnClickListener(null);
        view2131690647 = null;
        view2131689874.setOnClickListener(null);
        view2131689874 = null;
    }
}
