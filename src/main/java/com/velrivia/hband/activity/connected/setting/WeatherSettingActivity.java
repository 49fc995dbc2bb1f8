/*
 * Lets the user choose a temperature unit and whether weather display is on, then sends that
 * choice to the band through WeatherHandler. The screen starts from values stored under
 * "weather_type" and "is_open_weather", holds the user's edits in mWeatherType and mToggleIsOpen,
 * and sends them only when a setting button is tapped. Replies arrive as local broadcasts carrying
 * a "ble_cmd" byte array, which WeatherHandler parses. The parsed result decides whether the view
 * is reloaded, a toast is shown or the screen closes.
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
import android.widget.ToggleButton;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity;
import com.velrivia.hband.activity.callback.OnPopClickCallback;
import com.velrivia.hband.ble.readmanager.WeatherHandler;
import com.velrivia.hband.modle.PopDataBean;
import com.velrivia.hband.modle.WeatherSettingBean;
import com.velrivia.hband.util.SpUtil;
import com.velrivia.hband.view.PopTime1;

import java.util.ArrayList;
import java.util.List;

public class WeatherSettingActivity extends BaseActivity implements View.OnClickListener, OnPopClickCallback {
    private static final String TAG_UMENT="天气设置界面";
    private static final String TAG = WeatherSettingActivity.class.getSimpleName();
    private Context mContext=this;
    @BindView(R.id.weather_item_content1)
    TextView mWeatherTypeTv;
    @BindView(R.id.weather_toggle)
    ToggleButton mWeatherToggle;
    PopTime1 popTime1;
    View view;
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
    WeatherHandler weatherHandler;
    /**
     * Unit code sent to the band: 0 for Celsius and 1 for Fahrenheit, as mapped by getWeatherType
     * and getWeatherStr.
     */
    int mWeatherType=0;
    /**
     * Mirrors the toggle. It is changed only in setView and onClick, and it is read when the
     * setting is sent.
     */
    boolean mToggleIsOpen=false;
    @Override
    public View initVew() {
        view= LayoutInflater.from(mContext).inflate(R.layout.activity_weather_setting,null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // The receiver is registered here and released in onDestroy, so replies are handled only
        // while this screen exists.
        registerBroadcaseter();
        setView();
        mWeatherToggle.setOnClickListener(this);
        weatherHandler=new WeatherHandler(mContext);

    }

    private void setView() {
        // Reloads the stored values and overwrites any unsent edits in the two fields, which is
        // why the receiver calls this after certain replies.
        int weatherType= SpUtil.getInt(mContext, "weather_type",0);
        boolean isOpen= SpUtil.getBoolean(mContext,"is_open_weather",false);
        mWeatherTypeTv.setText(getWeatherStr(weatherType));
        mWeatherToggle.setChecked(isOpen);
        mToggleIsOpen=isOpen;
        mWeatherType=weatherType;
    }

    private int getWeatherType(String weatherStr){
        // Any string other than the Celsius text maps to 1, so picking the Fahrenheit entry gives
        // 1 and picking the Celsius entry gives 0.
        return weatherStr.equals(mStrWeatherC)?0:1;
    }
    private String getWeatherStr(int weatherType){
        // Any code other than 0 is shown as Fahrenheit.
        return weatherType==0?mStrWeatherC:mStrWeatherF;
    }

    @OnClick(R.id.weather_item_content1)
    public void selectWeatherType(){
        // The current unit text is passed as the picker's preselected value.
        String str=getWeatherStr(mWeatherType);
        popTime1 = new PopTime1(mContext, "", getWeatherPopData(str), this);
        popTime1.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Builds the picker data for the temperature unit selection.
     */
    private List<PopDataBean> getWeatherPopData(String defaultHeartValue) {
        // Builds a single column with Fahrenheit first and Celsius second, so OnPopClickC reads
        // the choice from index 0.
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> hourDataList = new ArrayList<>();
        PopDataBean hourPop;
        hourDataList.add(mStrWeatherF);
        hourDataList.add(mStrWeatherC);
        hourPop = new PopDataBean(defaultHeartValue, hourDataList);
        dataBeen.add(hourPop);
        return dataBeen;
    }
    @OnClick(R.id.weather_read)
    public void WeatherRead(){
        weatherHandler.readingWeather();
    }

    @OnClick({R.id.weather_seting_status,R.id.weather_but})
    public void WeatherSettingStatus(){
        Logger.t(TAG).i("mToggleIsOpen="+mToggleIsOpen+",mWeatherType="+getWeatherStr(mWeatherType));
        // Sends the unsent toggle state and the unit together, and the outcome comes back through
        // mWeatherSettingBroadcaster.
        weatherHandler.settingWeatherStatue(new WeatherSettingBean(mToggleIsOpen,mWeatherType));

    }


    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mWeatherSettingBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("weather_oprateweather_oprate");
        return intentFilter;
    }
    private final BroadcastReceiver mWeatherSettingBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("weather_oprateweather_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                WeatherSettingBean settingBean = weatherHandler.handlerWeather(data);
                // Reloads the view for every parsed operation except content success, content fail
                // and unknown.
                if (settingBean.getWeatherOprate() != WeatherHandler.WeatherOprate.SETTING_CONTENT_SUCCESS && settingBean.getWeatherOprate() != WeatherHandler.WeatherOprate.SETTING_CONTENT_FAIL && settingBean.getWeatherOprate() != WeatherHandler.WeatherOprate.UNKONW) {
                    setView();
                }
                switch (settingBean.getWeatherOprate()){
                    case SETTING_STATUS_SUCCESS:
                        Toast.makeText(mContext, mSettingSuccess, Toast.LENGTH_SHORT).show();
                        // A confirmed status write closes the screen.
                        finish();
                        break;
                    case SETTING_STATUS_FAIL:
                        Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                        break;
                    // An unrecognised reply is reported as a failure.
                    case UNKONW:
                        Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        }
    };
    public void unregisterBroadcaseter(){
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWeatherSettingBroadcaster);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcaseter();
    }

    @Override
    public void onClick(View v) {
        // Only records the new state, and nothing reaches the band until WeatherSettingStatus
        // runs.
        mToggleIsOpen=mWeatherToggle.isChecked();
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        // The picker has one column, so only the first value is used.
        String str=pickvalue[0];
        mWeatherTypeTv.setText(str);
        mWeatherType=getWeatherType(str);
    }
}
