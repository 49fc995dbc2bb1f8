/*
 * Binds BleConnectSuccess. It finds the device name text, the battery image and the list in the
 * given root view, and copies many localized strings from resources into the activity's fields.
 * The constructor runs the base binding first. unbind clears the three view references and the
 * held target, then calls the base unbind last. A second unbind throws.
 */
package com.evmero.hband.activity.connected;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class BleConnectSuccess_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private BleConnectSuccess target;

  @UiThread
  public BleConnectSuccess_ViewBinding(BleConnectSuccess target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleConnectSuccess_ViewBinding(BleConnectSuccess target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view is not the given class; the quoted text names the
    // field in that error.
    target.mBCSDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.bleconnect_success_devicename, "field 'mBCSDeviceNameTv'", TextView.class);
    target.mBCSBatteryImg = Utils.findRequiredViewAsType(source, R.id.bleconnect_success_battery, "field 'mBCSBatteryImg'", ImageView.class);
    target.mBCSRecycleView = Utils.findRequiredViewAsType(source, R.id.bleconnect_success_list, "field 'mBCSRecycleView'", RecyclerView.class);
    // Strings are read once, at bind time, from the root view's context, so they reflect the
    // locale in effect then.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrHeadTitle = res.getString(R.string.head_title_mydevice);
    target.longseat = res.getString(R.string.bleconnected_item_longseat);
    target.heartWarning = res.getString(R.string.head_title_heartWaring);
    target.nightTurnWirst = res.getString(R.string.night_turn);
    target.alarm = res.getString(R.string.bleconnected_item_alarm);
    target.pairaccount = res.getString(R.string.bleconnected_item_pairaccount);
    target.personWatchSeting = res.getString(R.string.head_title_personwatchsetting);
    target.resetpwd = res.getString(R.string.bleconnected_item_resetpwd);
    target.screenStyle = res.getString(R.string.screen_style);
    target.firmware = res.getString(R.string.bleconnected_item_firmware);
    target.bpModel = res.getString(R.string.bleconnected_item_bpModel);
    target.bpModelPrivate = res.getString(R.string.bp_model_private);
    target.screenLightTime = res.getString(R.string.ai_screenlight_time);
    target.messageSetting = res.getString(R.string.bleconnected_item_messageSetting);
    target.drink = res.getString(R.string.bleconnected_item_drink);
    target.mDisconnect = res.getString(R.string.bleconnected_item_button);
    target.mModelNormal = res.getString(R.string.bp_setting_content_normal);
    target.mModelPrivate = res.getString(R.string.bp_setting_content_private);
    target.mStrCamera = res.getString(R.string.title_camera);
    target.mScreenLight = res.getString(R.string.bleconnect_screenlight);
    target.mCountdown = res.getString(R.string.count_down);
    target.clearData = res.getString(R.string.clear_data_tip);
    target.weather = res.getString(R.string.weather_setting);
    target.mStrNotifi = res.getString(R.string.bleconnected_title_notifi);
    target.mStrMore = res.getString(R.string.bleconnected_title_more);
    target.mLowpower = res.getString(R.string.ai_low_power_mode);
    target.contact = res.getString(R.string.please_contact);
    target.seconds = res.getString(R.string.count_down_seconds);
    target.mStrNodata = res.getString(R.string.drink_no_data);
    target.mStrisNews = res.getString(R.string.aboutus_isnew);
    target.mStrContent = res.getString(R.string.clear_data_content);
    target.mStrZero = res.getString(R.string.modifypwd_initpwd);
    target.mStrRemaind = res.getString(R.string.command_remaind);
    target.mStrOk = res.getString(R.string.command_pop_ok);
    target.mStrCancel = res.getString(R.string.command_pop_cancel);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrDeviceisReading = res.getString(R.string.command_ble_device_isreading);
    target.mStrBinderSuccess = res.getString(R.string.main_binder_success);
    target.mStrBinderFail = res.getString(R.string.main_binder_fail);
    target.mStrUnBinderSuccess = res.getString(R.string.main_unbinder_success);
    target.mStrUnBinderFail = res.getString(R.string.main_unbinder_fail);
    target.mStrTokenUnuse = res.getString(R.string.main_token_unuse);
    target.mSettingFail = res.getString(R.string.command_setting_fail);
    target.mSettingSuccess = res.getString(R.string.command_setting_success);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
  }

  @Override
  public void unbind() {
    BleConnectSuccess target = this.target;
    // A repeated unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the string fields keep their values.
    target.mBCSDeviceNameTv = null;
    target.mBCSBatteryImg = null;
    target.mBCSRecycleView = null;

    super.unbind();
  }
}
