/*
 * Lets the user pick how many seconds the band's screen stays lit and sends that duration through
 * ScrenLightTimeHandler. The current value, allowed range and recommended value are read from
 * preferences. The picker popup builds its options from that range, and OnPopClickC only updates
 * screenTimeValue and the label. Sending happens from the button, and only while the stored
 * connection flag is set. The band's reply comes as a local broadcast: success closes the screen,
 * failure shows a toast, and a read reply goes to the handler with no UI change.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity;
import com.velrivia.hband.activity.callback.OnPopClickCallback;
import com.velrivia.hband.ble.readmanager.ScrenLightTimeHandler;
import com.velrivia.hband.modle.PopDataBean;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.SpUtil;
import com.velrivia.hband.view.PopTime1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreenLightTimeActivity extends BaseActivity implements OnPopClickCallback {
  private static final String TAG_UMENT="屏幕亮度时长设置界面";
  @BindString(R.string.ai_screenlight_time) String mStrHeadTitle;
  private final String TAG = ScreenLightTimeActivity.class.getSimpleName();
  /**
   * The activity itself, used for inflating, preferences, the handler and toasts.
   */
  private Context mContext = this;
  @BindView(R.id.screenlighttime_item_content1) TextView mTimeValuetv;
  PopTime1 popTime1;
  /**
   * Seconds value to send; it starts from the stored current duration (0 if none) and changes only
   * through the picker.
   */
  int screenTimeValue = 0;
  View view;
  @BindString(R.string.count_down_seconds) String seconds;
  @BindString(R.string.remaind) String mRecommandStr;
  @BindString(R.string.command_ble_disconnect_toast) String isNotConnected;

  ScrenLightTimeHandler screnLightTimeHandler;

  @Override public View initVew() {
    view = LayoutInflater.from(mContext).inflate(R.layout.activity_screenlighttime, null);

    return view;
  }

  @Override public void initData() {
    initHeadView(mStrHeadTitle);
    initView();
    registerBroadcaseter();
  }

  private void initView() {
    // This one handler instance both sends the duration from the button and classifies the
    // replies.
    screnLightTimeHandler = new ScrenLightTimeHandler(mContext);
    //		获取保存的默认值
    screenTimeValue = SpUtil.getInt(mContext, "screenlight_time_currentduration", 0);
    mTimeValuetv.setText(screenTimeValue + seconds);
  }

  private boolean isConnected() {
    // Connection state comes from a stored flag, not a live query, so it is only as current as
    // whatever last wrote it.
    boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    return isConntcted;
  }

  @OnClick({
      R.id.screenlighttime_item1,
      R.id.screenlighttime_but
  }) public void OnClickEvent(View v) {
    switch (v.getId()) {
      case R.id.screenlighttime_item1:
        int screenTimeValueRecommend =
            SpUtil.getInt(mContext, "screenlight_time_recommend", 0);
        // A new popup is built on each click, so its options reflect the current stored range and
        // value.
        popTime1 = new PopTime1(mContext, mStrHeadTitle,
            getPopData(screenTimeValue + "", screenTimeValueRecommend), this);
        // The recommended value reaches the popup twice, inside the option list and as its special
        // string, both with the same suffix.
        popTime1.setSpecailStr(screenTimeValueRecommend + "(" + mRecommandStr + ")");
        popTime1.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        break;
      case R.id.screenlighttime_but:
        if (isConnected()) {
          // Sends screenTimeValue as it is held in memory; nothing is saved here before the band
          // replies.
          screnLightTimeHandler.settingScreenLightTime(screenTimeValue);
        } else {
          Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }

  private List<PopDataBean> getPopData(String defaultHeartValue,int screenTimeValueRecommend) {
    int screenTimeValueMax =
        SpUtil.getInt(mContext, "screenlight_time_maxduration", 0);
    int screenTimeValueMin =
        SpUtil.getInt(mContext, "screenlight_time_minduration", 0);
    List<PopDataBean> dataBeen = new ArrayList<>();
    List<String> dataList = new ArrayList<String>();
    // Options run from min to max inclusive; e.g. min 5, max 8, recommended 6 gives "5", "6(...)",
    // "7", "8". With both bounds unset the list is just "0", and if min exceeds max it is empty.
    for (int i = screenTimeValueMin; i <= screenTimeValueMax; i++) {
      if(i ==screenTimeValueRecommend){
        dataList.add(i+"("+mRecommandStr+")");
      }else{
        dataList.add(i+"");
      }
    }
    String s;
    // The preselected label gets the same suffix when it equals the recommended value, so it
    // matches that option's text exactly.
    if(defaultHeartValue.equals(""+screenTimeValueRecommend)){
      s = defaultHeartValue+"("+mRecommandStr+")";
    }else{
      s = defaultHeartValue;
    }
    PopDataBean pop = new PopDataBean(s,dataList);
    dataBeen.add(pop);
    return dataBeen;
  }

  @Override public void OnPopClickC(String[] pickvalue) {
    Logger.t(TAG).d(Arrays.toString(pickvalue));
    // pickvalue[0] is the option label and may carry the recommended suffix;
    // BaseUtil.getInterValue turns it back into a number.
    mTimeValuetv.setText(pickvalue[0] + seconds);
    screenTimeValue = BaseUtil.getInterValue(pickvalue[0]);
  }

  private void registerBroadcaseter() {
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(mScreenLightTimeBroadcaster, getFilter());
  }

  //创建一个IntentFilter对象来接收本地广播
  private IntentFilter getFilter() {
    IntentFilter intentFilter = new IntentFilter();
    // Must match the action the BLE layer broadcasts, spelling included.
    intentFilter.addAction("screen_ligth_time_oprate");
    //在这里可以继续添加设置的action
    return intentFilter;
  }

  public void unregisterBroadcaseter() {
    LocalBroadcastManager.getInstance(this)
        .unregisterReceiver(mScreenLightTimeBroadcaster);
  }

  @Override protected void onDestroy() {
    //取消广播监听
    unregisterBroadcaseter();

    // Unregistering before super.onDestroy pairs with the registration in initData.
    super.onDestroy();
  }

  private void handlerScreenLightTime(byte[] data) {
    String openSuccess = mContext.getString(R.string.setting_longseat_open_success);
    String openFail = mContext.getString(R.string.setting_longseat_open_fail);
    // The status is checked before the handler runs, so a failed reply is never passed to it.
    ScrenLightTimeHandler.ScreenLightTime status = screnLightTimeHandler.getScreenLightTimeStatus(data);
    if (status == ScrenLightTimeHandler.ScreenLightTime.SETTING_SUCCESS) {
      screnLightTimeHandler.handler(data);
      Toast.makeText(mContext, openSuccess, Toast.LENGTH_SHORT).show();
      // A successful write closes the screen, leaving only the toast.
      finish();
    } else if (status == ScrenLightTimeHandler.ScreenLightTime.SETTING_FAIL) {
      Toast.makeText(mContext, openFail, Toast.LENGTH_SHORT).show();
    } else if (status == ScrenLightTimeHandler.ScreenLightTime.READ_SUCCESS) {
      // Read replies are processed without any toast.
      screnLightTimeHandler.handler(data);
    }
  }

  private final BroadcastReceiver mScreenLightTimeBroadcaster = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      // 收到设备返回数据，更新UI
      if (intent.getAction().equals("screen_ligth_time_oprate")) {
        // 获取Extra信息
        byte[] data = intent.getByteArrayExtra("ble_cmd");
        Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
        handlerScreenLightTime(data);
      }
    }
  };
  @Override
  public void onResume() {
    super.onResume();
    onResume(this,TAG_UMENT);
  }

  @Override
  public void onPause() {
    super.onPause();
    onPause(this,TAG_UMENT);
  }
}
