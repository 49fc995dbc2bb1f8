/*
 * Lets the user see and change how long a device's screen light stays on. On setup it shows the
 * duration saved in preferences, asks ScrenLightTimeHandler to read the value from the device, and
 * registers for local broadcasts with action "screen_ligth_time_oprate". Tapping the row opens a
 * PopTime1 picker filled from the stored minimum, maximum and recommended values. The pick is held
 * in screenTimeValue, and the save button sends it through the handler. Device replies arrive as
 * the "ble_cmd" byte array and are sorted by the handler's status. The receiver is removed in
 * onDestroy.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.ble.readmanager.ScrenLightTimeHandler;
import com.evmero.hband.modle.PopDataBean;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.view.PopTime1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 背光灯亮度时长
 */
public class ScreenLightTimeActivity extends BaseActivity implements OnPopClickCallback {
    private final static String TAG_UMENT = "屏幕亮度时长设置界面";
    private final String TAG = ScreenLightTimeActivity.class.getSimpleName();

    private Context mContext = this;
    View view;


    @BindString(R.string.ai_screenlight_time)
    String mStrHeadTitle;
    @BindView(R.id.screenlighttime_item_content1)
    TextView mTimeValuetv;
    @BindString(R.string.count_down_seconds)
    String seconds;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    @BindString(R.string.remaind)
    String mRecommandStr;
    /**
     * The duration in seconds that the save button sends. It starts as the stored value and is
     * replaced by each picker selection.
     */
    int screenTimeValue = 0;

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_screenlighttime, null);
        return view;
    }


    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        initView();
        registerBroadcaseter();
    }

    private void initView() {
        // The handler must exist before the save button or the receiver use it, so initView has to
        // run before either can fire.
        screnLightTimeHandler = new ScrenLightTimeHandler(mContext);
        screnLightTimeHandler.readScreenLightTime();

        // The label shows the stored value. The reply to the read request above goes to the
        // handler through the receiver and does not refresh this label.
        screenTimeValue = SpUtil.getInt(mContext, "screenlight_time_currentduration", 0);
        mTimeValuetv.setText(screenTimeValue + seconds);
    }

    private boolean isConnected() {
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    PopTime1 popTime1;

    @OnClick({R.id.screenlighttime_item1, R.id.screenlighttime_but})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.screenlighttime_item1:
                // A missing recommended value reads as 0.
                int recommandValue = SpUtil.getInt(mContext, "screenlight_time_recommend", 0);
                popTime1 = new PopTime1(mContext, mStrHeadTitle, getPopData(screenTimeValue + "", recommandValue), this);
                // This is the same "value(label)" text that getPopData gives the recommended entry
                // in the list.
                popTime1.setSpecailStr(recommandValue + "(" + mRecommandStr + ")");
                popTime1.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.screenlighttime_but:
                // Reads the stored connection flag. When it is not set, the disconnect message is
                // shown and nothing is sent.
                if (!isConnected()) {
                    Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the stored value unless the picker has changed it since.
                screnLightTimeHandler.settingScreenLightTime(screenTimeValue);
                break;
            default:

                break;
        }
    }

    /**
     * Builds one picker column with every integer from min to max inclusive. For example, min 5,
     * max 8 and recommended 6 give "5", "6(label)", "7", "8". If max is below min, the column is
     * empty.
     */
    private List<PopDataBean> getPopData(String currentValues, int recommandValue) {
        int maxValue = SpUtil.getInt(mContext, "screenlight_time_maxduration", 0);
        int minValue = SpUtil.getInt(mContext, "screenlight_time_minduration", 0);

        List<PopDataBean> popDatas = new ArrayList<>();
        List<String> valueLists = new ArrayList<>();
        for (int i = minValue; i <= maxValue; i++) {
            if (i == recommandValue) {
                valueLists.add(i + "(" + mRecommandStr + ")");
            } else {
                valueLists.add(i + "");
            }
        }
        // The current value gets the same suffix when it equals the recommended one, so its text
        // matches an entry in the list.
        if (currentValues.equals(recommandValue + "")) {
            currentValues = currentValues + "(" + mRecommandStr + ")";
        }
        popDatas.add(new PopDataBean(currentValues, valueLists));
        return popDatas;
    }

    @Override
    public void OnPopClickC(String[] strings) {
        Logger.t(TAG).d(Arrays.toString(strings));
        // The label shows the picked text as is, suffix included. getInterValue turns it into the
        // int kept for sending.
        mTimeValuetv.setText(strings[0] + seconds);
        screenTimeValue = BaseUtil.getInterValue(strings[0]);
    }

    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mScreenLightTimeBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("screen_ligth_time_oprate");
        return intentFilter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mScreenLightTimeBroadcaster);
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcaseter();
        super.onDestroy();
    }

    private final BroadcastReceiver mScreenLightTimeBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is in the filter, so the check always passes for broadcasts
            // delivered here.
            if (intent.getAction().equals("screen_ligth_time_oprate")) {
                byte[] value = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(value));
                handlerScreenLightTime(value);
            }
        }
    };

    ScrenLightTimeHandler screnLightTimeHandler;

    /**
     * SETTING_SUCCESS passes the bytes to the handler, shows a toast and closes the screen.
     * SETTING_FAIL only shows a toast and stays open. READ_SUCCESS only passes the bytes to the
     * handler. Any other status does nothing.
     */
    private void handlerScreenLightTime(byte[] value) {
        String success = mContext.getString(R.string.setting_longseat_open_success);
        String fail = mContext.getString(R.string.setting_longseat_open_fail);
        ScrenLightTimeHandler.ScreenLightTime screenLightTime = screnLightTimeHandler.getScreenLightTimeStatus(value);
        if (screenLightTime == ScrenLightTimeHandler.ScreenLightTime.SETTING_SUCCESS) {
            screnLightTimeHandler.handler(value);
            Toast.makeText(mContext, success, Toast.LENGTH_SHORT).show();
            finish();
        } else if (screenLightTime == ScrenLightTimeHandler.ScreenLightTime.SETTING_FAIL) {
            Toast.makeText(mContext, fail, Toast.LENGTH_SHORT).show();
        } else if (screenLightTime == ScrenLightTimeHandler.ScreenLightTime.READ_SUCCESS) {
            screnLightTimeHandler.handler(value);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The base-class overload gets this screen's tag, and onPause passes the same tag.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
