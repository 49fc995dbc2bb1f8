/*
 * Wires the ECG detection screen to its layout: the constructor looks up each required view by id,
 * stores it into the activity's fields, and attaches debounced click listeners that call back into
 * the activity, then fills colour and string fields from resources. The six views that got
 * listeners are also kept in this object's own fields, so that unbind can later detach those
 * listeners and drop every view reference the constructor put on the activity. The constructor
 * must run before unbind, since unbind calls methods on those stored views without checking them.
 */
package com.velrivia.hband.activity.connected.detect;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.EcgHeartRealthView;

/**
 * The type parameter lets subclasses of EcgDetectActivity reuse this binding while still reaching
 * the fields and callback methods it fills in.
 */
public class EcgDetectActivity_ViewBinding<T extends EcgDetectActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Each of these holds a clickable view only so unbind can remove its listener; they are set
     * once in the constructor and nulled in unbind.
     */
    private View reviewLeftView;
    private View reviewRightView;
    private View deleteView;
    private View playView;
    private View seeRepoView;
    private View headRightView;

    /**
     * The source is what the finder searches for views, and res and theme supply the colour and
     * strings assigned at the end.
     */
    public EcgDetectActivity_ViewBinding(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
        super(target, finder, source);

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted description appears in that error.
        target.detectBut = finder.findRequiredViewAsType(source, R.id.ecg_detect_but, "field 'detectBut'", ImageView.class);
        target.mEcgLayout = finder.findRequiredViewAsType(source, R.id.ecg_result, "field 'mEcgLayout'", LinearLayout.class);
        target.mEcgResultHeartTv = finder.findRequiredViewAsType(source, R.id.ecg_result_heart, "field 'mEcgResultHeartTv'", TextView.class);
        target.mEcgResultQtTv = finder.findRequiredViewAsType(source, R.id.ecg_result_qt, "field 'mEcgResultQtTv'", TextView.class);
        target.mEcgResultHrvTv = finder.findRequiredViewAsType(source, R.id.ecg_result_hrv, "field 'mEcgResultHrvTv'", TextView.class);
        target.mEcgFakeView = finder.findRequiredViewAsType(source, R.id.ecg_fake_view, "field 'mEcgFakeView'", ImageView.class);
        target.mEcgRealView = finder.findRequiredViewAsType(source, R.id.ecg_real_view, "field 'mEcgRealView'", EcgHeartRealthView.class);
        target.mEcgDisconnetTv = finder.findRequiredViewAsType(source, R.id.ecg_state_disconnect, "field 'mEcgDisconnetTv'", TextView.class);
        target.mEcgDetectLay = finder.findRequiredViewAsType(source, R.id.ecg_state_detecting, "field 'mEcgDetectLay'", RelativeLayout.class);
        target.mEcgDetectingTv = finder.findRequiredViewAsType(source, R.id.ecg_state_detecting_tv, "field 'mEcgDetectingTv'", TextView.class);
        target.mEcgDetectingProgress = finder.findRequiredViewAsType(source, R.id.ecg_state_detecting_progress, "field 'mEcgDetectingProgress'", ProgressBar.class);
        target.mEcgEndLay = finder.findRequiredViewAsType(source, R.id.ecg_state_end, "field 'mEcgEndLay'", LinearLayout.class);
        target.mEcgStateEndTv = finder.findRequiredViewAsType(source, R.id.ecg_state_end_tv, "field 'mEcgStateEndTv'", TextView.class);
        // One reusable local is shared by every view that needs both a field and a click listener,
        // so each lookup is stored into its listener field before the next lookup overwrites it.
        View view;
        // The description names both the field and the callback, so a missing view reports
        // everything that depends on it.
        view = finder.findRequiredView(source, R.id.ecg_state_end_review_left, "field 'mEcgStateEndReviewLeft' and method 'leftLevel'");
        target.mEcgStateEndReviewLeft = finder.castView(view, R.id.ecg_state_end_review_left, "field 'mEcgStateEndReviewLeft'", ImageView.class);
        reviewLeftView = view;
        // Debounced listeners drop a second click that arrives before the first has been posted
        // through, so a double tap calls leftLevel only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftLevel();
            }
        });
        target.mEcgStateEndReviewTv = finder.findRequiredViewAsType(source, R.id.ecg_state_end_review_tv, "field 'mEcgStateEndReviewTv'", TextView.class);
        // The right review arrow calls leftRight, not a method named for the right side; the
        // callback name is used as it stands.
        view = finder.findRequiredView(source, R.id.ecg_state_end_review_right, "field 'mEcgStateEndReviewRight' and method 'leftRight'");
        target.mEcgStateEndReviewRight = finder.castView(view, R.id.ecg_state_end_review_right, "field 'mEcgStateEndReviewRight'", ImageView.class);
        reviewRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftRight();
            }
        });
        // The delete button calls saveAndDelete, so both the save and delete actions go through
        // that one activity method.
        view = finder.findRequiredView(source, R.id.ecg_state_save_end_delete, "field 'mEcgStateEndDelete' and method 'saveAndDelete'");
        target.mEcgStateEndDelete = finder.castView(view, R.id.ecg_state_save_end_delete, "field 'mEcgStateEndDelete'", Button.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveAndDelete();
            }
        });
        view = finder.findRequiredView(source, R.id.ecg_state_end_play, "field 'mEcgStateEndPlay' and method 'playing'");
        target.mEcgStateEndPlay = finder.castView(view, R.id.ecg_state_end_play, "field 'mEcgStateEndPlay'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playing();
            }
        });
        view = finder.findRequiredView(source, R.id.ecg_state_end_seerepo, "field 'mEcgStateEndSeeRepo' and method 'seeRepo'");
        target.mEcgStateEndSeeRepo = finder.castView(view, R.id.ecg_state_end_seerepo, "field 'mEcgStateEndSeeRepo'", Button.class);
        seeRepoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeRepo();
            }
        });
        target.rootview = finder.findRequiredViewAsType(source, R.id.detect_ecg_layout, "field 'rootview'", LinearLayout.class);
        // The header's right image gets only a click listener and no activity field, so unbind
        // removes only its listener and sets no activity field to null for it.
        view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
        headRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        // Utils.getColor resolves the colour with the given theme where the platform supports it
        // and from res alone otherwise.
        target.ecgHeadBackColor = Utils.getColor(res, theme, R.color.ecg_color_them_head);
        target.mStrHeadTitle = res.getString(R.string.ai_ecg_test);
        // mDisconnect, isNotConnected and mStrDisconnect all come from this same disconnect
        // string, so changing that resource changes all three.
        target.mDisconnect = res.getString(R.string.command_ble_disconnect_toast);
        target.mIsReading = res.getString(R.string.command_ble_device_isreading);
        target.mStringTest = res.getString(R.string.ai_testing);
        target.mStringTestFail = res.getString(R.string.ai_test_failure);
        target.mStringTestOverFail = res.getString(R.string.ai_ecg_test_over);
        target.mStrDetest = res.getString(R.string.heartdetect_detected);
        target.mStringSaveData = res.getString(R.string.ai_save_data);
        // Shares its resource with mDisconnect above and mStrDisconnect below.
        target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
        target.mStrDeviceisReading = res.getString(R.string.command_ble_device_isreading);
        target.mStrContent = res.getString(R.string.ai_save_or_not);
        target.mStrDelete = res.getString(R.string.ai_delete_data);
        target.mStrOK = res.getString(R.string.command_pop_ok);
        target.mStrCancle = res.getString(R.string.command_pop_cancel);
        target.mStrLeadFail = res.getString(R.string.ai_lead_failed);
        // mStrLeadFail and mLeadFail both get the lead-failure text, and mStrUnSave and mUnSave
        // later share the not-saved text in the same way.
        target.mLeadFail = res.getString(R.string.ai_lead_failed);
        target.mSaveTip = res.getString(R.string.ai_ecg_test_noresult_save_tip);
        target.mStrReadTest = res.getString(R.string.ai_ready_test_tip);
        target.mStrDisconnect = res.getString(R.string.command_ble_disconnect_toast);
        target.mStrDeviceBusy = res.getString(R.string.ai_device_busy);
        target.mStrUnSave = res.getString(R.string.ai_test_complete_not_save);
        target.mSave = res.getString(R.string.ai_test_complete_save);
        target.mUnSave = res.getString(R.string.ai_test_complete_not_save);
    }

    @Override
    public void unbind() {
        // Reads the target into a local before super.unbind(), so the clearing below goes through
        // this local whatever the superclass does with its own reference.
        T target = this.target;

        super.unbind();

        // Only view fields are nulled; the colour and strings from the constructor stay on the
        // activity.
        target.detectBut = null;
        target.mEcgLayout = null;
        target.mEcgResultHeartTv = null;
        target.mEcgResultQtTv = null;
        target.mEcgResultHrvTv = null;
        target.mEcgFakeView = null;
        target.mEcgRealView = null;
        target.mEcgDisconnetTv = null;
        target.mEcgDetectLay = null;
        target.mEcgDetectingTv = null;
        target.mEcgDetectingProgress = null;
        target.mEcgEndLay = null;
        target.mEcgStateEndTv = null;
        target.mEcgStateEndReviewLeft = null;
        target.mEcgStateEndReviewTv = null;
        target.mEcgStateEndReviewRight = null;
        target.mEcgStateEndDelete = null;
        target.mEcgStateEndPlay = null;
        target.mEcgStateEndSeeRepo = null;
        target.rootview = null;

        // Each listener is detached before its reference is dropped, so the views no longer hold
        // callbacks into this target; calling unbind a second time would fail here because these
        // fields are already null.
        reviewLeftView.setOnClickListener(null);
        reviewLeftView = null;
        reviewRightView.setOnClickListener(null);
        reviewRightView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        playView.setOnClickListener(null);
        playView = null;
        seeRepoView.setOnClickListener(null);
        seeRepoView = null;
        headRightView.setOnClickListener(null);
        headRightView = null;
    }
}
