/*
 * Lets the user choose a daily start time, end time and interval for the long-seat reminder and
 * sends them to the band. Times are held as minutes since midnight in startTime and endTime,
 * loaded from preferences in initView, and shown in 24-hour or 12-hour form depending on the
 * system setting. Tapping a row records the field being edited in whichClick and opens a wheel
 * popup filled by the getTimePopData helpers. The popup answers through OnPopClickC, which updates
 * both the label and the minute values. The button checks the range and the connection, then hands
 * the values to LongseatHanlder; a local broadcast with the device's reply closes the screen once
 * it reports OPEN_SUCCESS.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.ble.readmanager.LongseatHanlder;
import com.evmero.hband.modle.PopDataBean;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.view.PopTime1;
import com.evmero.hband.view.PopTimeLongSeat12;
import com.evmero.hband.view.PopTimeLongSeat24;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LongSeatActivity extends BaseActivity implements OnPopClickCallback {
    /**
     * Root of the inflated layout, returned from initVew.
     */
    View view;

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_longseat, null);
        return view;
    }

    @Override
    public void initData() {
        // The title string and the TextViews used by initView are filled by
        // LongSeatActivity_ViewBinding, so this has to run after binding; otherwise initView
        // dereferences null TextViews.
        initHeadView(mStrHeadTitle);
        initView();
        registerBroadcaseter();
    }

    /**
     * Page tag passed to the base class's onResume and onPause overloads.
     */
    private static final String TAG_UMENT = "心率报警设置界面";
    private final String TAG = LongSeatActivity.class.getSimpleName();
    /**
     * This activity itself, used for preferences, popups, toasts and the popup callback.
     */
    private Context mContext = this;

    @BindString(R.string.head_title_longseat)
    String mStrHeadTitle;

    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;


    @BindView(R.id.longseat_item_content1)
    TextView mStartTimetv;
    @BindView(R.id.longseat_item_content2)
    TextView mEndTimetv;
    @BindView(R.id.longseat_item_content3)
    TextView mHowlongtv;

    @BindString(R.string.setting_longseat_poptitle1)
    String mStrStartTime;
    @BindString(R.string.setting_longseat_poptitle2)
    String mStrEndTime;
    @BindString(R.string.setting_longseat_poptitle3)
    String mStrhowlong;

    @BindString(R.string.setting_longseat_timesetting_err1)
    String mStrErr1;
    @BindString(R.string.setting_longseat_timesetting_err2)
    String mStrErr2;

    /**
     * Identifies which row's popup is open, because all three popups report back through the
     * single OnPopClickC callback.
     */
    enum LongSeat {
        START,
        END,
        HOWLONG
    }

    /**
     * Stays null until the first row tap in OnClickEvent.
     */
    LongSeat whichClick;

    private PopTimeLongSeat24 timePop;
    private PopTimeLongSeat12 timePop12;

    /**
     * Replaced in initView by the system's 24-hour setting; it chooses between the two time popups
     * and the two label formats.
     */
    boolean mModelIs24 = true;

    private PopTime1 howLongPop;

    /**
     * These bounds also limit the hour wheels: the 24-hour hours run from 08 to 18, and the
     * 12-hour lists are 08..11 AM and 01..06 plus 12 PM.
     */
    private int DEFAULT_HOUR_START = 8;
    private int DEFAULT_HOUR_END = 18;

    private int startHour = DEFAULT_HOUR_START;
    private int startMinute = 00;
    private int endHour = DEFAULT_HOUR_END;
    private int endMinute = 00;
    /**
     * Reminder interval in minutes; the default is 60.
     */
    private int howlong = 1 * 60;

    //12小时制的时候使用
    private int startHour12 = DEFAULT_HOUR_START;
    private int startMinute12 = 00;
    private boolean timeIsAmStart = true;

    private int endHour12 = DEFAULT_HOUR_END;
    private int endMinute12 = 00;
    private boolean timeIsAmEnd = true;

    public static final String alarmAM = "AM";
    public static final String alarmPM = "PM";

    /**
     * Minutes since midnight, 480 and 1080 by default. These two values are the ones that are
     * validated and sent to the device.
     */
    int startTime = DEFAULT_HOUR_START * 60;
    int endTime = DEFAULT_HOUR_END * 60;

    private void initView() {
        // The stored minute values override the field defaults, and the defaults apply when a key
        // is absent.
        startTime = (int) SpUtil.getInt(mContext, "long_seat_start_time", DEFAULT_HOUR_START * 60);
        endTime = (int) SpUtil.getInt(mContext, "long_seat_end_time", DEFAULT_HOUR_END * 60);
        howlong = (int) SpUtil.getInt(mContext, "long_seat_howlong_time", 1 * 60);
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        // A stored interval of 0 is replaced with 60, so validation and the interval popup never
        // start from zero.
        if (howlong == 0) {
            howlong = 1 * 60;
        }

        // Splits the minute count, for example 1170 becomes hour 19 and minute 30.
        startHour = startTime / 60;
        startMinute = startTime % 60;
        endHour = endTime / 60;
        endMinute = endTime % 60;

        // The 12-hour fields are also derived, so whichever popup opens can be preset with the
        // current value.
        startHour12 = BaseUtil.getTimeFormatHour(startTime);
        startMinute12 = startMinute;
        timeIsAmStart = BaseUtil.isAm(startTime);
        endHour12 = BaseUtil.getTimeFormatHour(endTime);
        endMinute12 = endMinute;
        timeIsAmEnd = BaseUtil.isAm(endTime);
        if (mModelIs24) {
            setTimeText(mStartTimetv, startHour, startMinute);
            setTimeText(mEndTimetv, endHour, endMinute);
        } else {
            setTimeText12(mStartTimetv, startHour12, startMinute12, timeIsAmStart);
            setTimeText12(mEndTimetv, endHour12, endMinute12, timeIsAmEnd);
        }
        // Shown as, for example, "60min", the same suffix that OnPopClickC writes.
        mHowlongtv.setText(howlong + "min");
    }

    /**
     * Connection state comes from the stored flag, not from the Bluetooth link itself.
     */
    private boolean isConnected() {
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    /**
     * All four views route here through the debouncing listeners installed by the binding.
     */
    @OnClick({R.id.longseat_item1, R.id.longseat_item2, R.id.longseat_item3, R.id.longseat_but})
    public void OnClickEvent(View view) {
        int id = view.getId();
        switch (id) {

            case R.id.longseat_item1:
                Logger.t(TAG).i("click the longseat_item1");
                whichClick = LongSeat.START;
                if (mModelIs24) {
                    // The wheel is preset to the current start time, with hours 08..18 and minutes
                    // 00..59.
                    timePop = new PopTimeLongSeat24(mContext, mStrStartTime, getTimePopData(startHour, startMinute, DEFAULT_HOUR_START, 0, 59), 0, 0, this);
                    timePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    timePop12 = new PopTimeLongSeat12(mContext, mStrStartTime, getTimePopData12(startHour12, startMinute12, DEFAULT_HOUR_START, 0, timeIsAmStart), this);
                    timePop12.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.longseat_item2:
                whichClick = LongSeat.END;
                if (mModelIs24) {
                    // Unlike START, which passes 0, 0, the end popup receives the current start
                    // hour and minute as extra arguments.
                    timePop = new PopTimeLongSeat24(mContext, mStrEndTime, getTimePopData(endHour, endMinute, DEFAULT_HOUR_START, 0, 59),startHour,startMinute, this);
                    timePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    timePop12 = new PopTimeLongSeat12(mContext, mStrEndTime, getTimePopData12(endHour12, endMinute12, DEFAULT_HOUR_START, 0, timeIsAmEnd), this);
                    timePop12.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.longseat_item3:
                whichClick = LongSeat.HOWLONG;
                // The interval popup is preset to the current howlong value.
                howLongPop = new PopTime1(mContext, mStrhowlong, getHowlongPopData(howlong), LongSeatActivity.this);
                howLongPop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.longseat_but:

                // Order matters: the range check shows its own toast first, then the connection
                // check, and only then is the command sent. The screen stays open until the
                // device's reply arrives through mLongseadBroadcaster.
                if (isSettingVailt()) {
                    if(!isConnected()){
                        Toast.makeText(mContext,isNotConnected,Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A new handler is built for each press and carries the current minute values.
                    new LongseatHanlder(mContext, startTime, endTime, howlong).openLongSeat();
                }
                break;

        }
    }


    /**
     * Offers 30 to 240 minutes, which is 211 entries; the preset is the value unpadded, so 60
     * becomes "60".
     */
    private List<PopDataBean> getHowlongPopData(int defaulthour) {
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> hourDataList = new ArrayList<>();
        for (int i = 30; i <= 4 * 60; i++) {
            if (i < 10) {
                hourDataList.add("0" + i);
            } else {
                hourDataList.add(i + "");
            }
        }
        PopDataBean hourPop = new PopDataBean(defaulthour + "", hourDataList);
        dataBeen.add(hourPop);

        return dataBeen;
    }

    /**
     * Builds two columns, hours and minutes. Each column is a PopDataBean holding a preset label
     * and its choices, zero-padded to two digits so that the preset matches an entry.
     */
    private List<PopDataBean> getTimePopData(int defaulthour, int defaultMinute, int dataStartHour, int dataStartMinute, int dataStopMinute) {
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> hourDataList = new ArrayList<>();
        // With dataStartHour 8 this gives "08" through "18", which is 11 entries.
        for (int i = dataStartHour; i <= DEFAULT_HOUR_END; i++) {
            if (i < 10) {
                hourDataList.add("0" + i);
            } else {
                hourDataList.add(i + "");
            }
        }
        PopDataBean hourPop;
        if (defaulthour < 10) {
            hourPop = new PopDataBean("0" + defaulthour, hourDataList);
        } else {
            hourPop = new PopDataBean(defaulthour + "", hourDataList);
        }
        dataBeen.add(hourPop);

        // When the preset hour is 18, the minute column shrinks to "00" only, so the window cannot
        // pass 18:00. This is decided once from the preset hour, when the popup is built.
        if(defaulthour == DEFAULT_HOUR_END){
            dataStopMinute = 0;
        }

        List<String> minuteDataList = new ArrayList<>();
        for (int i = dataStartMinute; i <= dataStopMinute; i++) {
            if (i < 10) {
                minuteDataList.add("0" + i);
            } else {
                minuteDataList.add(i + "");
            }
        }
        PopDataBean minutePop;
        if (defaultMinute < 10) {
            minutePop = new PopDataBean("0" + defaultMinute, minuteDataList);
        } else {
            minutePop = new PopDataBean(defaultMinute + "", minuteDataList);
        }
        dataBeen.add(minutePop);
        return dataBeen;
    }

    /**
     * The 12-hour variant builds three columns: hour, minute and AM/PM. The hour list depends on
     * the preset half of the day.
     */
    private List<PopDataBean> getTimePopData12(int defaulthour, int defaultMinute, int dataHourStart, int dataStartMinute, boolean isAm) {
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> hourDataList = new ArrayList<>();
        if (isAm) {
            for (int i = DEFAULT_HOUR_START; i <= 11; i++) {
                if (i < 10) {
                    hourDataList.add("0" + i);
                } else {
                    hourDataList.add(i + "");
                }
            }
        } else {
            // DEFAULT_HOUR_END % 12 is 6, so the PM list is "01".."06" followed by "12". Every
            // value here is below 10, which is why each one gets a "0" prefix.
            for (int i = 1; i <= DEFAULT_HOUR_END % 12; i++) {
                hourDataList.add("0" + i);
            }
            hourDataList.add(12 + "");
        }

        if (isAm) {
            // OnPopClickC stores 12 AM as hour 0, so the preset hour 0 is shown as "12" here.
            if (defaulthour == 0) {
                defaulthour = 12;
            }
        }
        PopDataBean hourPop;
        if (defaulthour < 10) {
            hourPop = new PopDataBean("0" + defaulthour, hourDataList);
        } else {
            hourPop = new PopDataBean(defaulthour + "", hourDataList);
        }
        dataBeen.add(hourPop);
        int endMinute = 59;

        // Preset hour 6 limits the minutes to "00", which caps the afternoon at 6:00 PM and
        // matches the 18:00 cap of the 24-hour wheel.
        if (defaulthour == DEFAULT_HOUR_END % 12) {
            endMinute = 0;
        }

        List<String> minuteDataList = new ArrayList<>();
        for (int i = dataStartMinute; i <= endMinute; i++) {
            if (i < 10) {
                minuteDataList.add("0" + i);
            } else {
                minuteDataList.add(i + "");
            }
        }
        PopDataBean minutePop;
        if (defaultMinute < 10) {
            minutePop = new PopDataBean("0" + defaultMinute, minuteDataList);
        } else {
            minutePop = new PopDataBean(defaultMinute + "", minuteDataList);
        }
        dataBeen.add(minutePop);
        // The AM/PM column is preset from isAm.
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

    //在timePop 中的点击事件
    @Override
    public void OnPopClickC(String[] pickvalue) {
        // The popup returns strings: two for a 24-hour time, three for a 12-hour time with its
        // AM/PM marker, and one for the interval. whichClick must already have been set by
        // OnClickEvent, because switching on a null enum throws a NullPointerException.
        Logger.t(TAG).d(Arrays.toString(pickvalue));
        switch (whichClick) {
            case START:
                if (pickvalue.length == 2) {
                    startHour = BaseUtil.getInterValue(pickvalue[0]);
                    startMinute = BaseUtil.getInterValue(pickvalue[1]);
                    // The label uses the picked strings as they are, so its padding is whatever
                    // the popup supplied.
                    mStartTimetv.setText(pickvalue[0] + ":" + pickvalue[1]);
                    startTime =startHour * 60 + startMinute;
                } else if (pickvalue.length == 3) {
                    startHour12 = BaseUtil.getInterValue(pickvalue[0]);
                    startMinute12 = BaseUtil.getInterValue(pickvalue[1]);
                    mStartTimetv.setText(pickvalue[0] + ":" + pickvalue[1] + pickvalue[2]);
                    if (TextUtils.equals(pickvalue[2], alarmAM)) {
                        timeIsAmStart = true;
                        // 12 AM becomes hour 0: "12","15","AM" gives 0*60+15 = 15.
                        if (startHour12 == 12) {
                            startHour12 = 0;
                        }
                        startTime = startHour12 * 60 + startMinute12;
                    } else {
                        timeIsAmStart = false;
                        startTime = startHour12 * 60 + startMinute12;
                        // Afternoon hours add 720 except 12 PM: "07","30","PM" gives 7*60+30+720 =
                        // 1170, and "12","05","PM" gives 725.
                        if(startHour12 != 12){
                            startTime += (12*60);
                        }
                    }
                }
                break;
            case END:
                if (pickvalue.length == 2) {
                    endHour = BaseUtil.getInterValue(pickvalue[0]);
                    endMinute = BaseUtil.getInterValue(pickvalue[1]);
                    mEndTimetv.setText(pickvalue[0] + ":" + pickvalue[1]);
                    endTime = endHour * 60 + endMinute;
                } else if (pickvalue.length == 3) {
                    endHour12 = BaseUtil.getInterValue(pickvalue[0]);
                    endMinute12 = BaseUtil.getInterValue(pickvalue[1]);
                    mEndTimetv.setText(pickvalue[0] + ":" + pickvalue[1] + pickvalue[2]);
                    if(TextUtils.equals(pickvalue[2],alarmAM)){
                        timeIsAmEnd = true;
                        // This is the same conversion as for the start time; "12","00","AM" gives
                        // an endTime of 0.
                        if(endHour12 == 12){
                            endHour12 = 0;
                        }
                        endTime = endHour12*60 + endMinute12;
                    }else{
                        timeIsAmEnd =false;
                        endTime = endHour12*60 + endMinute12;
                        if(endHour12 != 12){
                            endTime += (12*60);
                        }
                    }
                }
                break;
            case HOWLONG:
                // Only the first value is read for the interval.
                if (pickvalue.length >= 1) {
                    howlong = BaseUtil.getInterValue(pickvalue[0]);
                    mHowlongtv.setText(pickvalue[0] + "min");
                }
                break;
        }
        // The result is ignored. The call is here so that an error toast appears right after each
        // change, and the button checks again before sending.
        isSettingVailt();
    }

    /**
     * Valid only when the end is not before the start and the window is at least howlong. For
     * example, 480 to 1080 with 60 passes; 1000 to 1030 with 60 shows mStrErr1; an end before the
     * start shows mStrErr2.
     */
    public boolean isSettingVailt() {
        boolean flag = false;
        if (endTime >= startTime) {
            if (endTime - startTime >= howlong) {
                flag = true;
            } else {
                Toast.makeText(mContext, mStrErr1, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, mStrErr2, Toast.LENGTH_SHORT).show();
        }


        return flag;
    }


    /**
     * Zero-pads both parts, so 8 and 5 become "08:05"; the result is also logged at error level.
     */
    private void setTimeText(TextView tv, int hour, int minute) {
        String endHourStr = hour + "";
        if (hour < 10) {
            endHourStr = "0" + hour;
        }
        String endMinuteStr = minute + "";
        if (minute < 10) {
            endMinuteStr = "0" + minute;
        }
        tv.setText(endHourStr + ":" + endMinuteStr);
        Logger.t(TAG).e(endHourStr + ":" + endMinuteStr);
    }

    /**
     * The marker is appended with no space, as in "08:05AM", the same shape that OnPopClickC
     * writes from the popup result.
     */
    private void setTimeText12(TextView tv, int hour, int minute, boolean isAm) {
        String endHourStr = hour + "";
        if (hour < 10) {
            endHourStr = "0" + hour;
        }
        String endMinuteStr = minute + "";
        if (minute < 10) {
            endMinuteStr = "0" + minute;
        }

        if (isAm) {
            tv.setText(endHourStr + ":" + endMinuteStr + alarmAM);
        } else {
            tv.setText(endHourStr + ":" + endMinuteStr + alarmPM);
        }

    }

    private void registerBroadcaseter() {
        // Registered in initData and removed in onDestroy; LocalBroadcastManager delivers only
        // broadcasts sent inside this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLongseadBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("long_seat_oprate");
        return intentFilter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLongseadBroadcaster);
    }


    /**
     * Receives the device's reply to the long-seat command as the "ble_cmd" byte array.
     */
    private final BroadcastReceiver mLongseadBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("long_seat_oprate")) {
                byte data[] = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
                handlerLongseat(data);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The receiver is removed before the base teardown, so no reply is handled after the
        // activity is destroyed.
        unregisterBroadcaseter();
        super.onDestroy();
    }


    /**
     * 用当前设置的时间处理设备返回的长坐数据，开启成功后关闭页面。
     */
    private void handlerLongseat(byte[] data) {
        // The current field values are used, not the stored ones, and a new handler is created for
        // each reply.
        new LongseatHanlder(mContext, startTime, endTime, howlong).handlerLongseat(data, true);
        // Only OPEN_SUCCESS closes the screen; any other result leaves it open so the user can try
        // again.
        switch (LongseatHanlder.getReturnData(data)) {
            case OPEN_SUCCESS:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards this activity and the page tag to the base class overload.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }


}
