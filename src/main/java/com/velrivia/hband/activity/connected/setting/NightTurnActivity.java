/*
 * Screen that edits the band's night wrist-turn window and sensitivity and sends them to the
 * device. initData reads the saved start and end times (minutes after midnight) and the
 * sensitivity levels, fills the labels in 24- or 12-hour form, and registers a local receiver.
 * Tapping a time row opens a picker, and its result comes back through OnPopClickC, where
 * whichClick decides which end of the window is updated. The save button checks the window and the
 * connection flag, then hands the values to NightTurnWristHandler. The device's reply arrives as a
 * broadcast, and an OPEN_SUCCESS result closes the screen.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.velrivia.hband.ble.readmanager.NightTurnWristHandler;
import com.evmero.hband.modle.PopDataBean;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.view.PopTime2;
import com.velrivia.hband.view.PopTimeAlarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Description:手环端设置夜间翻腕
 */

public class NightTurnActivity extends BaseActivity implements OnPopClickCallback, SeekBar.OnSeekBarChangeListener {
    private final String TAG = NightTurnActivity.class.getSimpleName();
    private Context mContext = this;
    /**
     * Page tag passed to the BaseActivity onResume and onPause overloads.
     */
    private static final String TAG_UMENT="久坐提醒界面";
    /**
     * Level stored under "night_turn_level_default". A value of 0 hides the sensitivity row, and
     * the reset button copies this value into seletLevel.
     */
    private int defaultLevel = 0;
    /**
     * Sensitivity level sent to the device. The seek bar maps it as progress = level*10 - 10, so
     * level 3 sits at progress 20.
     */
    private int seletLevel = 0;
    @BindString(R.string.night_turn) String mStrHeadTitle;
    @BindView(R.id.nightturn_item_content1) TextView mStartTimetv;
    @BindView(R.id.nightturn_item_content2) TextView mEndTimetv;
    @BindView(R.id.nightturn_sensitivity_img_left) ImageView imgleft;
    @BindView(R.id.nightturn_sensitivity_img_right) ImageView imgRight;
    @BindView(R.id.nightturn_item_sensitivity_tv) TextView mLevelTv;
    @BindView(R.id.nightturn_item_sensitivity_seekbar) SeekBar mLevelSeekbar;
    @BindView(R.id.nightturn_item_sensitivity) LinearLayout mSensitivityView;
    @BindString(R.string.sensitivity) String sensitiviy;
    @BindString(R.string.command_ble_disconnect_toast) String isNotConnected;
    View view;
    /**
     * 用于判断选择的时间属于哪个
     */
    NightTurn whichClick;
    /**
     * Set before a picker opens so that OnPopClickC knows which time the picked values belong to.
     * OnPopClickC switches on it, so it must be set before any picker reports.
     */
    enum NightTurn {
        START, END
    }

    /**
     * 设定起始时间框
     */
    private PopTime2 timePop;
    private PopTimeAlarm timePop12;

    //	是否是24小时模式
    boolean mModelIs24 = true;
    /**
     * 24-hour parts of the window. initView overwrites these defaults from the stored minute
     * values, and the 24-hour picker writes them back.
     */
    private int startHour = 8;
    private int startMinute = 0;
    private int endHour = 18;
    private int endMinute = 0;

    private String alarmAM = "AM";
    private String alarmPM = "PM";

    /**
     * 12-hour parts with an AM flag, kept alongside the 24-hour ones so that either picker can
     * open on the current value. initView fills them through BaseUtil from the same minute values.
     */
    private int startHour12 = 8;
    private int startMinute12 = 0;
    private boolean timeIsAmStart = true;
    private int endHour12 = 18;
    private int endMinute12 = 0;
    private boolean timeIsAmEnd = true;

    // 以分钟表示的时间点
    int startTime = 0;
    /**
     * startTime and endTime are the values sent to the device, counted in minutes after midnight:
     * 8:00 is 480 and 18:00 is 1080. Equal values are rejected by isSettingVailt.
     */
    int endTime = 0;
    @BindString(R.string.setting_longseat_poptitle1) String mStrStartTime;
    @BindString(R.string.setting_longseat_poptitle2) String mStrEndTime;
    @BindString(R.string.setting_longseat_poptitle3) String mStrhowlong;
    @BindString(R.string.setting_invild) String mStrErr1;


    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_nightturn, null);
        return view;
    }

    @Override
    public void initData() {
        // The receiver registered here is removed only in onDestroy through
        // unregisterBroadcaseter.
        initHeadView(mStrHeadTitle);
        initView();
        registerBroadcaseter();
        changeIcon();
    }

    private void changeIcon(){
        // Tinting runs only when BaseUtil reports a changed background. Otherwise the seek bar and
        // the arrow icons keep their own drawables.
        boolean isChangeBg = BaseUtil.isChangeBg(mContext);
        int color = SkinResourcesUtils.getColor(R.color.app_background);
        if (isChangeBg){
            ImageUtils.setSeekBarColor(mContext, mLevelSeekbar, R.drawable.seekbar_thum, color);
            ImageUtils.setSeekBarProgressColor(mLevelSeekbar, color);

            ImageUtils.setTintColor(mContext, imgleft,R.drawable.connect_success_screenlight_left,color);
            ImageUtils.setTintColor(mContext, imgRight,R.drawable.connect_success_screenlight_right,color);
        }

    }


    private void initView() {
        // The stored values default to 480 and 1080, so a first visit shows 08:00 to 18:00. This
        // screen reads these keys but never writes them.
        startTime = SpUtil.getInt(mContext, "night_turn_start_time", 480);
        endTime = SpUtil.getInt(mContext, "night_turn_end_time", 1080);
        setSeekBarView();
        // Read once, so a change to the clock format while the screen is open is not picked up
        // here.
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        Logger.t(TAG).i("起始时间：" + startTime / 60 + ":" + startTime % 60);
        Logger.t(TAG).i("结束时间：" + endTime / 60 + ":" + endTime % 60);
        // Splitting minutes into hours and minutes: 1080 gives 1080/60 = 18 and 1080 % 60 = 0.
        startHour = startTime / 60;
        startMinute = startTime % 60;
        endHour = endTime / 60;
        endMinute = endTime % 60;
        startHour12= BaseUtil.getTimeFormatHour(startTime);
        startMinute12 = startMinute;
        timeIsAmStart = BaseUtil.isAm(startTime);

        endHour12 =  BaseUtil.getTimeFormatHour(endTime);
        endMinute12 = endMinute;
        timeIsAmEnd = BaseUtil.isAm(endTime);

        // The label format follows mModelIs24, and so does the picker that OnClickEvent opens.
        if (mModelIs24) {
            setTimeText(mStartTimetv, startHour, startMinute);
            setTimeText(mEndTimetv, endHour, endMinute);
        } else {
            setTimeText12(mStartTimetv, startHour12, startMinute12, timeIsAmStart);
            setTimeText12(mEndTimetv, endHour12, endMinute12, timeIsAmEnd);
        }
    }

    /**
     * 点击重置灵敏度
     */
    @OnClick(R.id.nightturn_item_sensitivity_but)
    public void onClick() {
        // Resets only the on-screen level; nothing is sent until the save button is pressed. With
        // defaultLevel 4 the bar moves to progress 30.
        seletLevel = defaultLevel;
        mLevelSeekbar.setProgress(seletLevel * 10 - 10);
        mLevelTv.setText(sensitiviy+"(" + seletLevel + ")");
    }



    private void setSeekBarView(){
        // A stored default of 0 hides the row and leaves seletLevel at 0, which the save button
        // then sends unchanged. The change listener is attached only when the row is shown.
        defaultLevel = SpUtil.getInt(mContext, "night_turn_level_default", 0);
        if(defaultLevel ==0 ){
            mSensitivityView.setVisibility(View.GONE);
        }else {
            mSensitivityView.setVisibility(View.VISIBLE);
            mLevelSeekbar.setOnSeekBarChangeListener(this);
            seletLevel = SpUtil.getInt(mContext, "night_turn_level_custom", 0);
            mLevelSeekbar.setProgress(seletLevel * 10 - 10);
            mLevelTv.setText(sensitiviy+"(" + seletLevel + ")");
        }
    }

    //	蓝牙是否被连接
    private boolean isConnected() {
        // The connection state comes from a persisted flag, not from a query of the Bluetooth
        // link.
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    @OnClick({R.id.nightturn_item1, R.id.nightturn_item2, R.id.nightturn_but})
    public void OnClickEvent(View view) {
        // The two time rows open a picker seeded with the current value. The button validates the
        // window and sends it.
        switch (view.getId()) {
            case R.id.nightturn_item1:
                Logger.t(TAG).i("click the nightturn_item1");
                whichClick = NightTurn.START;
                if (mModelIs24) {
                    // The 24-hour picker returns two values and the 12-hour picker returns three.
                    // OnPopClickC tells them apart by the length of the array.
                    timePop = new PopTime2(mContext, mStrStartTime,
                            getTimePopData(startHour, startMinute), this);
                    timePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    timePop12 = new PopTimeAlarm(mContext, mStrStartTime,
                            getTimePopData12(startHour12, startMinute12, timeIsAmStart), this);
                    timePop12.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.nightturn_item2:
                whichClick = NightTurn.END;
                if (mModelIs24) {
                    timePop = new PopTime2(mContext, mStrEndTime,
                            getTimePopData(endHour, endMinute), this);
                    timePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    timePop12 = new PopTimeAlarm(mContext, mStrEndTime,
                            getTimePopData12(endHour12, endMinute12, timeIsAmEnd), this);
                    timePop12.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.nightturn_but:
                // An equal start and end shows the invalid-setting toast and sends nothing. A
                // false connection flag shows the disconnect toast instead.
                if (isSettingVailt()) {
                    if (!isConnected()) {
                        Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        NightTurnWristHandler handler = new NightTurnWristHandler(mContext);
                        // The device's answer is not read from this call. It arrives later through
                        // mNightTurnBroadcaster and is handled in handlerNightturn.
                        handler.setting(startTime, endTime, true, seletLevel);
                    }
                }
                break;
        }
    }

    /**
     * Builds the two picker columns: hours "00" to "23" and minutes "00" to "59", each paired with
     * a zero-padded default. For example, (8, 5) selects "08" and "05".
     */
    private List<PopDataBean> getTimePopData(int defaulthour, int defaultMinute) {
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> hourDataList;
        int i;
        hourDataList = new ArrayList<>();
        for (i = 0; i <= 23; i++) {
            if (i < 10) {
                hourDataList.add("0" + i);
            } else {
                hourDataList.add("" + i);
            }
        }
        PopDataBean hourPop;
        if (defaulthour < 10) {
            hourPop = new PopDataBean("0" + defaulthour, hourDataList);
        } else {
            hourPop = new PopDataBean("" + defaulthour, hourDataList);
        }
        dataBeen.add(hourPop);

        List<String> minuteDataList = new ArrayList<>();
        for (i = 0; i <= 59; i++) {
            if (i < 10) {
                minuteDataList.add("0" + i);
            } else {
                minuteDataList.add("" + i);
            }
        }
        PopDataBean minutePop;
        if (defaultMinute < 10) {
            minutePop = new PopDataBean("0" + defaultMinute, minuteDataList);
        } else {
            minutePop = new PopDataBean("" + defaultMinute, minuteDataList);
        }
        dataBeen.add(minutePop);

        return dataBeen;
    }
    /**
     * Builds three columns: hours "01" to "12", minutes "00" to "59", and AM/PM. An AM hour of 0
     * is shown as 12, so midnight opens on 12:00 AM.
     */
    private List<PopDataBean> getTimePopData12(int defaulthour, int
            defaultMinute, boolean isAm) {
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> hourDataList;
        int i;
        hourDataList = new ArrayList<>();
        for (i = 1; i <= 12; i++) {
            if (i < 10) {
                hourDataList.add("0" + i);
            } else {
                hourDataList.add("" + i);
            }
        }
        if (isAm && defaulthour == 0) {
            defaulthour = 12;
        }
        PopDataBean hourPop;
        if (defaulthour < 10) {
            hourPop = new PopDataBean("0" + defaulthour, hourDataList);
        } else {
            hourPop = new PopDataBean("" + defaulthour, hourDataList);
        }
        dataBeen.add(hourPop);

        List<String> minuteDataList = new ArrayList<>();
        for (i = 0; i <= 59; i++) {
            if (i < 10) {
                minuteDataList.add("0" + i);
            } else {
                minuteDataList.add("" + i);
            }
        }
        PopDataBean minutePop;
        if (defaultMinute < 10) {
            minutePop = new PopDataBean("0" + defaultMinute, minuteDataList);
        } else {
            minutePop = new PopDataBean("" + defaultMinute, minuteDataList);
        }
        dataBeen.add(minutePop);

        List<String> amDataList = new ArrayList<>();
        amDataList.add(alarmAM);
        amDataList.add(alarmPM);
        PopDataBean amPop;
        if (isAm) {
            amPop = new PopDataBean(alarmAM, amDataList);
        } else {
            amPop = new PopDataBean(alarmPM, amDataList);
        }
        dataBeen.add(amPop);

        return dataBeen;
    }

    //	弹出时间选择框时点击确定之后调用
    @Override
    public void OnPopClickC(String[] pickvalue) {
        Logger.t(TAG).d(Arrays.toString(pickvalue));
        // whichClick picks which time is updated, and the array length picks the format: two
        // strings are 24-hour values, while three are 12-hour values plus an AM/PM marker.
        switch (whichClick) {
            case START:
                if (pickvalue.length == 2) {
                    this.startHour = BaseUtil.getInterValue(pickvalue[0]);
                    startMinute = BaseUtil.getInterValue(pickvalue[1]);

                    // The label shows the picked strings directly, so it keeps the picker's zero
                    // padding.
                    mStartTimetv.setText(pickvalue[0] + ":" + pickvalue[1]);
                    this.startTime = this.startHour * 60 + this.startMinute;
                } else if (pickvalue.length == 3) {
                    this.startHour12 = BaseUtil.getInterValue(pickvalue[0]);
                    startMinute12 = BaseUtil.getInterValue(pickvalue[1]);
                    mStartTimetv.setText(pickvalue[0] + ":" + pickvalue[1] + pickvalue[2]);

                    // 12 AM becomes hour 0, so 12:30 AM is stored as 30 minutes.
                    if (TextUtils.equals(pickvalue[2], alarmAM)) {
                        timeIsAmStart = true;
                        if (startHour12 == 12) {
                            startHour12 = 0;
                        }
                        this.startTime = this.startHour12 * 60 + startMinute12;
                    } else {
                        // PM adds 720 minutes except at 12 PM. For example, 3:15 PM gives
                        // 3*60+15+720 = 915, and 12:10 PM gives 730.
                        timeIsAmStart = false;
                        startTime = startHour12 * 60 + startMinute12;
                        if (startHour12 != 12) {
                            startTime = startTime + 12 * 60;
                        }
                    }
                }
                break;
            case END:
                if (pickvalue.length == 2) {
                    this.endHour = BaseUtil.getInterValue(pickvalue[0]);
                    endMinute = BaseUtil.getInterValue(pickvalue[1]);
                    mEndTimetv.setText(pickvalue[0] + ":" + pickvalue[1]);

                    this.endTime = this.endHour * 60 + this.endMinute;
                } else if (pickvalue.length == 3) {
                    this.endHour12 = BaseUtil.getInterValue(pickvalue[0]);
                    endMinute12 = BaseUtil.getInterValue(pickvalue[1]);
                    mEndTimetv.setText(pickvalue[0] + ":" + pickvalue[1] + pickvalue[2]);

                    // Same conversion as the START branch. For example, 11:45 PM gives
                    // 11*60+45+720 = 1425.
                    if (TextUtils.equals(pickvalue[2], alarmAM)) {
                        timeIsAmEnd = true;
                        if (endHour12 == 12) {
                            endHour12 = 0;
                        }
                        endTime = endHour12 * 60 + endMinute12;
                    } else {
                        timeIsAmEnd = false;
                        endTime = endHour12 * 60 + endMinute12;
                        if (endHour12 != 12) {
                            endTime = endTime + 12 * 60;
                        }
                    }
                }
                break;
        }
        // Called here only to show the toast as soon as the window becomes empty. The result is
        // ignored, and the save button checks again.
        isSettingVailt();
    }

    /**
     * <p/>
     * 起始时间与结束时间相同时设定不合法
     *
     * @return true合法、false不合法
     */
    public boolean isSettingVailt() {
        // Only equality is rejected. An end earlier than the start, such as 22:00 to 06:00 (1320
        // and 360), passes and is sent unchanged.
        boolean flag=true;
        if (endTime == startTime) {//设置的起始时间与结束时间是否一样，用分钟来表示的时间点
            flag=false;
            Toast.makeText(mContext, mStrErr1, Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /**
     * 设置界面顶部时间text
     */
    private void setTimeText(TextView tv, int hour, int minute) {
        // Zero-pads both parts, so (8, 5) shows "08:05". The text is also logged at error level.
        String endHourStr;
        if (hour < 10) {
            endHourStr = "0" + hour;
        } else {
            endHourStr = "" + hour;
        }
        String endMinuteStr;
        if (minute < 10) {
            endMinuteStr = "0" + minute;
        } else {
            endMinuteStr = "" + minute;
        }
        tv.setText(endHourStr + ":" + endMinuteStr);
        Logger.t(TAG).e(endHourStr + ":" + endMinuteStr);
    }

    /**
     * Uses the same padding and appends the AM/PM marker without a space, matching the text that
     * OnPopClickC sets from a 12-hour pick.
     */
    private void setTimeText12(TextView tv, int hour, int minute, boolean isAm) {
        String endHourStr;
        if (hour < 10) {
            endHourStr = "0" + hour;
        } else {
            endHourStr = "" + hour;
        }
        String endMinuteStr;
        if (minute < 10) {
            endMinuteStr = "0" + minute;
        } else {
            endMinuteStr = "" + minute;
        }
        if (isAm) {
            tv.setText(endHourStr + ":" + endMinuteStr + alarmAM);
        } else {
            tv.setText(endHourStr + ":" + endMinuteStr + alarmPM);
        }
    }

    //    注册广播
    private void registerBroadcaseter() {
        // Registered with LocalBroadcastManager, so a reply reaches this screen only if it is sent
        // through LocalBroadcastManager in the same app.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNightTurnBroadcaster, getFilter());
    }
    //    获取过滤器
    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("night_turn_opeate");
        return intentFilter;
    }

    private final BroadcastReceiver mNightTurnBroadcaster = new BroadcastReceiver() {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            // The filter holds only this action. The payload is the raw command bytes under
            // "ble_cmd".
            if (intent.getAction().equals("night_turn_opeate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
                handlerNightturn(data);
            }
        }
    };

    //注销广播
    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNightTurnBroadcaster);
    }
    @Override
    protected void onDestroy(){
        // Unregistering here pairs with the registration in initData, so the receiver does not
        // outlive the screen.
        unregisterBroadcaseter();
        super.onDestroy();
    }

    private void handlerNightturn(byte[] data){
        NightTurnWristHandler handler = new NightTurnWristHandler(mContext);
        // NightTurnWristHandler decodes the reply. Only OPEN_SUCCESS closes the screen; any other
        // result leaves it open for another attempt.
        NightTurnWristHandler.NightTurnWristOprate oprate =  handler.getReturnData(data,true);
        switch (oprate){
            case OPEN_SUCCESS:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);// 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.t(TAG).i("seekBar progress="+seekBar.getProgress());
        // Inverse of the level*10 - 10 mapping: progress 27 gives 27/10+1 = 3, so each band of ten
        // progress steps is one level.
        seletLevel = seekBar.getProgress()/10+1;
        mLevelTv.setText(sensitiviy+"(" + seletLevel + ")");
    }
}
