/*
 * Lets the user choose a temperature unit and an on/off weather flag, sends them to the band
 * through WeatherHandler, and reacts to the band's replies. initData shows the unit and flag saved
 * in SpUtil and registers a local broadcast receiver; that receiver is removed again in onDestroy.
 * The unit popup and the toggle change only the two in-memory fields mWeatherType and
 * mToggleIsOpen. WeatherSettingStatus packs those fields into a WeatherSettingBean and sends it.
 * Replies arrive as "ble_cmd" bytes, are parsed by handlerWeather, and then decide whether the
 * screen is reloaded from SpUtil, a toast is shown or the activity closes.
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
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.ble.readmanager.WeatherHandler;
import com.evmero.hband.modle.PopDataBean;
import com.evmero.hband.modle.WeatherSettingBean;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.view.PopTime1;

import java.util.ArrayList;
import java.util.List;

public class WeatherSettingActivity extends BaseActivity implements View.OnClickListener, OnPopClickCallback {
    private static final String TAG_UMENT = "天气设置界面";
    private static final String TAG = WeatherSettingActivity.class.getSimpleName();
    @BindView(R.id.weather_item_content1)
    TextView mWeatherTypeTv;
    @BindView(R.id.weather_toggle)
    ToggleButton mWeatherToggle;
    PopTime1 popTime1;
    View view;
    WeatherHandler weatherHandler;
    @BindString(R.string.weather_setting)
    String mStrHeadTitle;
    @BindString(R.string.weather_f)
    String mStrWeatherF;
    @BindString(R.string.weather_c)
    String mStrWeatherC;
    @BindString(R.string.command_setting_success)
    String mSettingSuccess;
    @BindString(R.string.command_setting_fail)
    String mSettingFail;
    private Context mContext = this;
    /**
     * Unit code: 0 means Celsius and any other value means Fahrenheit, as getWeatherStr reads it.
     */
    int mWeatherType = 0;//缺省为C
    boolean mToggleIsOpen = false;//缺省为关闭


    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_weather_setting, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        registerBroadcaseter();
        setView();
        mWeatherToggle.setOnClickListener(this);
        weatherHandler = new WeatherHandler(mContext);
    }

    private void setView() {
        //获取设置的单位
        int weatherType = SpUtil.getInt(mContext, "weather_type", 0);
        //缺省为关闭
        boolean isOpen = SpUtil.getBoolean(mContext, "is_open_weather", false);
        mWeatherTypeTv.setText(getWeatherStr(weatherType));
        mWeatherToggle.setChecked(isOpen);
        mToggleIsOpen = isOpen;
        mWeatherType = weatherType;
    }

    /**
     * Maps a label back to its code. Only an exact match of the Celsius label gives 0; any other
     * string, including the Fahrenheit label, gives 1.
     */
    private int getWeatherType(String weatherStr) {
        if (weatherStr.equals(mStrWeatherC)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Inverse of getWeatherType; for example 0 gives mStrWeatherC, while 1 or 5 give mStrWeatherF.
     */
    private String getWeatherStr(int weatherType) {
        if (weatherType == 0) {
            return mStrWeatherC;
        } else {
            return mStrWeatherF;
        }
    }

    @OnClick(R.id.weather_item_content1)
    public void selectWeatherType() {
        String type = getWeatherStr(mWeatherType);
        // The activity is passed as the callback, so the user's pick comes back through
        // OnPopClickC.
        popTime1 = new PopTime1(mContext, "", getWeatherPopData(type), this);
        popTime1.showAtLocation(view,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Builds one popup column: the current label is the preselected value and the options are
     * Fahrenheit then Celsius.
     */
    private List<PopDataBean> getWeatherPopData(String type) {
        List<PopDataBean> datas = new ArrayList<>();
        List<String> values1 = new ArrayList<>();
        values1.add(mStrWeatherF);
        values1.add(mStrWeatherC);
        datas.add(new PopDataBean(type, values1));
        return datas;
    }

    @OnClick(R.id.weather_read)
    public void WeatherRead() {
        weatherHandler.readingWeather();
    }

    /**
     * Both the status row and the button send the same command.
     */
    @OnClick({R.id.weather_seting_status, R.id.weather_but})
    public void WeatherSettingStatus() {
        Logger.t(TAG).i("mToggleIsOpen=" + mToggleIsOpen + ",mWeatherType=" + getWeatherStr(mWeatherType));
        // Sends the unsaved in-memory choices, not the values stored in SpUtil.
        weatherHandler.settingWeatherStatue(new WeatherSettingBean(mToggleIsOpen, mWeatherType));

    }


    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mWeatherSettingBroadcaster, getFilter());
    }

    private final BroadcastReceiver mWeatherSettingBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The action must equal the one added in getFilter, or the receiver never gets the
            // broadcast.
            if (action.equals("weather_oprateweather_oprate")) {
                byte[] datas = intent.getByteArrayExtra("ble_cmd");
                WeatherSettingBean settingBean = weatherHandler.handlerWeather(datas);
                // Content results and UNKONW leave the screen as it is. Every other outcome calls
                // setView, which overwrites both fields and the widgets with the SpUtil values and
                // drops unsent choices.
                if (settingBean.getWeatherOprate() == WeatherHandler.WeatherOprate.SETTING_CONTENT_SUCCESS || settingBean.getWeatherOprate() == WeatherHandler.WeatherOprate.SETTING_CONTENT_FAIL || settingBean.getWeatherOprate() == WeatherHandler.WeatherOprate.UNKONW) {
                } else {
                    setView();
                }
                // Status success shows a toast and closes the screen. Status failure and UNKONW
                // show the failure toast. Content results show nothing.
                switch (settingBean.getWeatherOprate()) {
                    case SETTING_STATUS_SUCCESS:
                        Toast.makeText(mContext, mSettingSuccess, Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case SETTING_STATUS_FAIL:
                        Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                        break;
                    case SETTING_CONTENT_FAIL:
                        break;
                    case SETTING_CONTENT_SUCCESS:
                        break;
                    case UNKONW:
                        Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    };

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWeatherSettingBroadcaster);
    }

    private IntentFilter getFilter() {
        IntentFilter f = new IntentFilter();
        f.addAction("weather_oprateweather_oprate");
        return f;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcaseter();
    }

    @Override
    public void onClick(View view) {
        // ToggleButton flips its checked state before calling the click listener, so this reads
        // the new state.
        mToggleIsOpen = mWeatherToggle.isChecked();
    }


    @Override
    public void OnPopClickC(String[] values) {
        String type = values[0];
        mWeatherTypeTv.setText(type);
        mWeatherType = getWeatherType(type);
    }
}
