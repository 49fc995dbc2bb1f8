/*
 * Binds PersonWatchSettingActivity's list view and loads its label, dialog and toast strings from
 * resources in one pass, after the base binding has handled the inherited fields. unbind releases
 * only the RecyclerView reference, and the string fields keep their values because they hold no
 * view.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

/**
 * Generic over T, so a binding for a subclass of the activity can reuse these assignments.
 */
public class PersonWatchSettingActivity_ViewBinding<T extends PersonWatchSettingActivity> extends
        BaseActivity_ViewBinding<T> {
    public PersonWatchSettingActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);
        // findRequiredViewAsType fails at bind time if the layout has no personwatchsetting_list
        // view or that view is not a RecyclerView, so a layout change shows up here rather than
        // later as a null field.
        target.mPwsettingRecylerView = finder.findRequiredViewAsType(source, R.id.personwatchsetting_list, "field 'mPwsettingRecylerView'", RecyclerView.class);
        // Every string comes from the Resources the caller passes in, so each one is fixed in the
        // locale active when binding runs.
        target.mStrHeadTitle = res.getString(R.string.head_title_personwatchsetting);
        target.checkWear = res.getString(R.string.bleconnected_item_checkwear);
        target.nightTurnWirst = res.getString(R.string.bleconnected_item_nightTurnWirst);
        target.findPhone = res.getString(R.string.bleconnected_item_findphone);
        target.hour24 = res.getString(R.string.pwsetting_hour24);
        target.fiveHeart = res.getString(R.string.pwsetting_heart);
        target.fiveBp = res.getString(R.string.pwsetting_bp);
        target.sportOverRemain = res.getString(R.string.pwsetting_overremain);
        target.voicebpheart = res.getString(R.string.pwsetting_voicebpheart);
        target.findphoneui = res.getString(R.string.pwsetting_findphoneui);
        target.stopwatch = res.getString(R.string.pwsetting_stopwatch);
        target.spo2hMonitor = res.getString(R.string.pwsetting_spo2h_monitor);
        target.autoHRV = res.getString(R.string.hrv_night_detect);
        target.autoIncalling = res.getString(R.string.ai_switch_call_auto_answer);
        target.disconnectRemind = res.getString(R.string.ai_disconnect_remind);
        target.ppg = res.getString(R.string.ai_science_sleep);
        target.musicControl = res.getString(R.string.ai_music_control);
        target.longclick= res.getString(R.string.ai_longpress_unlock);

        // Texts for the not-connected toast and for the reminder dialog raised from the setting
        // list.
        target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
        target.mStringContent = res.getString(R.string.pwsetting_remain);
        target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
        target.mStringOk = res.getString(R.string.main_oad_dialog_ok);

        // Confirmation texts for long-press unlock, call auto-answer and closing the ppg item,
        // plus the shared dialog title and button labels.
        target.longClickContent = res.getString(R.string.ai_longpress_uplock_open_tip);
        target.mDialogTitle= res.getString(R.string.fgm_home_binder_dialog_title);
        target.mDialogContent = res.getString(R.string.ai_switch_call_auto_answer_tip);
        target.mDialogoK = res.getString(R.string.fgm_home_binder_dialog_ok);
        target.mDialogNo= res.getString(R.string.fgm_home_binder_dialog_no);
        target.mDialogPPGTip= res.getString(R.string.ai_science_sleep_close_tip);

        // Toast texts for the result of a setting command.
        target.mSettingSuccess= res.getString(R.string.command_setting_success);
        target.mSettingFail= res.getString(R.string.command_setting_fail);



    }

    @Override
    public void unbind() {
        T target = (T) this.target;
        super.unbind();
        // Only the view reference is cleared, and the strings are left as they are.
        target.mPwsettingRecylerView = null;
    }
}
