/*
 * Lets the user switch the connected band between automatic and manual screen brightness and sends
 * each choice as a ScreenData command through ScreenLightHanlder. Clicking the toggle sends the
 * automatic preset or re-sends the last stored level, and releasing the seek bar sends the level
 * it points at. The band's reply comes back as a local broadcast. handlerScreenLight then toasts
 * success, or on failure rolls the controls back to the stored state. isSettingByAutoScreen is
 * shared between the send paths and the reply handler, so a failure flips the toggle only when the
 * toggle made the request.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.velrivia.hband.ble.readmanager.ScreenLightHanlder;
import com.evmero.hband.modle.ScreenData;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Class: 亮度调节界面
 */
public class ScreenLightActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

  private static final String TAG = ScreenLightActivity.class.getSimpleName();
  @BindString(R.string.bleconnect_screenlight)
  String mStrHeadTitle;
  @BindView(R.id.screenlight_toggle)
  ToggleButton mToggleScreenLight;
  @BindView(R.id.screenlight_layout)
  LinearLayout mSettingLayout;
  @BindView(R.id.screenlight_seekbar)
  SeekBar mSeekBar;
  @BindView(R.id.screenlight_img_right)
  ImageView mImgRight;
  @BindView(R.id.screenlight_img_left)
  ImageView mImgLeft;
  /**
   * Set to the application context in initData, and used for every preference read, handler and
   * toast on this screen.
   */
  private Context mContext = null;
  /**
   * Brightness level, counted from 1; the seek bar shows it as progress 10*(level-1).
   */
  int mScreenLevel = 4;
  /**
   * Mirrors the stored automatic flag and is re-read on each onResume.
   */
  boolean isAutoScreen = true;
  //当自动设置失败时，要将开关状态还原
  boolean isSettingByAutoScreen = true;
  /**
   * Page name passed to the base class onResume and onPause hooks.
   */
  private static final String TAG_UMENT="亮度调节界面";

  @Override
  public View initVew() {
    View view = LayoutInflater.from(this).inflate(R.layout.activity_screenlight, null);

    return view;
  }

  @Override
  public void initData() {
    mContext = getApplicationContext();
    initHeadView(mStrHeadTitle);
    // Registered once here and removed in onDestroy, so replies are handled for the whole life of
    // the activity, including while it is paused.
    registerBroadcaseter();
    setOnClickListener();
    changeAppStyle();
  }

  /**
   * Runs on every onResume, so the toggle, level and bar range always come from the stored
   * preferences rather than from leftover in-memory state.
   */
  private void setDefaultView() {
    isAutoScreen = SpUtil.getBoolean(mContext, "screenlight_autosetting", true);
    mToggleScreenLight.setChecked(isAutoScreen);
    mScreenLevel = SpUtil.getInt(mContext, "screenlight_level", 4);
    int max = SpUtil.getInt(mContext, "screenlight_level_max", 8);
    // A stored maximum of 0 is treated as unset and falls back to 8 levels.
    if (max == 0) max = 8;
    // Progress moves in steps of 10, with level 1 at 0: with max 8 the bar tops out at 70, and
    // level 4 sits at 30.
    mSeekBar.setMax(max * 10 - 10);
    mSeekBar.setProgress(mScreenLevel * 10 - 10);
    if (isAutoScreen) {
      mSettingLayout.setVisibility(View.GONE);
    } else {
      mSettingLayout.setVisibility(View.VISIBLE);
    }


  }

  private void changeAppStyle() {
    // Tints are applied only when BaseUtil reports a changed background; otherwise the drawables
    // keep their default colours.
    boolean isChange = BaseUtil.isChangeBg(mContext);
    int bgColor = SkinResourcesUtils.getColor(R.color.app_background);
    if (isChange) {
      ImageUtils.setSeekBarColor(mContext, mSeekBar, R.drawable.seekbar_thum, bgColor);
      ImageUtils.setSeekBarProgressColor(mSeekBar, bgColor);
      ImageUtils.setTintColor(mContext, mImgRight, R.drawable.connect_success_screenlight, bgColor);
      ImageUtils.setTintColor(mContext, mImgLeft, R.drawable.connect_success_screenlight, bgColor);
    }
  }

  private void setOnClickListener() {
    mToggleScreenLight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Marks this request as coming from the toggle, so a failed reply inverts the toggle
        // again.
        isSettingByAutoScreen = true;
        if (mToggleScreenLight.isChecked()) {
          //自动
          mSettingLayout.setVisibility(View.GONE);
          autoSettingScreenLight();
        } else {
          //手动
          Logger.t(TAG).e("上次的默认值:" + mScreenLevel);
          // Manual mode restores the stored level, not the in-memory one, and sends it at once, so
          // switching automatic off applies that level to the band.
          mScreenLevel = SpUtil.getInt(mContext, "screenlight_level", 4);
          mSettingLayout.setVisibility(View.VISIBLE);
          mSeekBar.setProgress(mScreenLevel * 10 - 10);
          customSettingScreenLight(mScreenLevel);
        }
      }
    });
    mSeekBar.setOnSeekBarChangeListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    onResume(this,TAG_UMENT);
    setDefaultView();
  }

  @Override
  public void onPause() {
    super.onPause();
    onPause(this,TAG_UMENT);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // A seek-bar request leaves the toggle alone if the band rejects it. The integer division
    // below absorbs positions between steps, e.g. progress 37 gives 37/10+1 = level 4.
    isSettingByAutoScreen = false;
    Logger.t(TAG).i("seekBar progress=" + seekBar.getProgress());
    //进度 = 10*(level-1)，即 level = 进度/10+1
    customSettingScreenLight((seekBar.getProgress() / 10) + 1);
  }

  private void autoSettingScreenLight() {
    Logger.t(TAG).e("isSettingByAutoScreen=" + isSettingByAutoScreen);
    //亮度，自动设置
    ScreenData data = new ScreenData(22, 0, 8, 0, 2, 4, 1);
    // Sends a fixed ScreenData preset through a new handler created for this request.
    new ScreenLightHanlder(mContext).settingScreenLight(data);
  }

  private void customSettingScreenLight(int progress) {
    Logger.t(TAG).e("isSettingByAutoScreen=" + isSettingByAutoScreen+ ","+progress);
    //亮度，自定义设置
    ScreenData data = new ScreenData(0, 0, 23, 59, progress, progress, 2);
    // The chosen level fills both the fifth and sixth ScreenData values. The other fields are
    // fixed, and the last is 2, where the automatic preset uses 1.
    new ScreenLightHanlder(mContext).settingScreenLight(data);
  }

  private void registerBroadcaseter() {
    LocalBroadcastManager.getInstance(this).registerReceiver(mScreenBroadcaster, getFilter());
  }

  //创建一个IntentFilter对象来接收本地广播
  private IntentFilter getFilter() {
    IntentFilter intentFilter = new IntentFilter();
    // This action string must match the one the BLE layer broadcasts, spelling included, or
    // replies never reach this screen.
    intentFilter.addAction("screen_ligth_oprate");
    return intentFilter;
  }

  public void unregisterBroadcaseter() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mScreenBroadcaster);
  }

  private void handlerScreenLight(byte[] data) {
    String openSuccess = mContext.getString(R.string.setting_nightturn_open_success);
    String openFail = mContext.getString(R.string.setting_nightturn_open_fail);


    // The raw reply goes to the handler first and is classified afterwards; any status other than
    // success or failure is ignored.
    new ScreenLightHanlder(mContext).handler(data);
    ScreenLightHanlder.ScreenLight settingStatus = ScreenLightHanlder.getScreenLightStatus(data);
    switch (settingStatus) {
      case SETTING_SUCCESS:
        Toast.makeText(mContext, openSuccess, Toast.LENGTH_SHORT).show();
        break;
      case SETTING_FAIL:
        Logger.t(TAG).e("上次的默认值，isSettingByAutoScreen:" + isSettingByAutoScreen);
        // Only a toggle-initiated request is undone by inverting the toggle. After a seek-bar
        // failure the toggle stays, and the branch below redraws the bar from the stored level.
        if (isSettingByAutoScreen) {
          mToggleScreenLight.setChecked(!mToggleScreenLight.isChecked());
        }
        if (mToggleScreenLight.isChecked()) {
          mSettingLayout.setVisibility(View.GONE);
        } else {
          Logger.t(TAG).e("上次的默认值:" + mScreenLevel);
          mScreenLevel = SpUtil.getInt(mContext, "screenlight_level", 4);
          mSettingLayout.setVisibility(View.VISIBLE);
          // Discards the position the user dragged to and shows the stored level again.
          mSeekBar.setProgress(mScreenLevel * 10 - 10);
        }
        Toast.makeText(mContext, openFail, Toast.LENGTH_SHORT).show();
        break;
      default:
        break;
    }
  }

  private final BroadcastReceiver mScreenBroadcaster = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // 收到设备返回数据，更新UI
      if (intent.getAction().equals("screen_ligth_oprate")) {
        // 获取Extra信息
        byte[] data = intent.getByteArrayExtra("ble_cmd");
        // The "ble_cmd" extra carries the reply bytes, which are logged in hex before handling.
        Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
        handlerScreenLight(data);
      }
    }
  };

  @Override
  protected void onDestroy() {
    //取消广播监听
    unregisterBroadcaseter();
    // Unregistering before super.onDestroy pairs with the registration in initData.
    super.onDestroy();
  }
}
