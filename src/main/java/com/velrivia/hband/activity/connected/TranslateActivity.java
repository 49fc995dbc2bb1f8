/*
 * A test screen that reads form input, packs it into raw byte commands for a band device and hands
 * them off through a local broadcast. ButterKnife wires the buttons after the layout is set, and
 * each click handler turns text fields into numbers and builds a frame. Time commands go through
 * getTimeBean and getTimeCmd, goal steps through getPersonCmd, and language choices from the radio
 * group through getLangageByte, each ending in sendCmd. The long-sit button is the exception: it
 * passes its minute values to LongseatHanlder instead of broadcasting.
 */
package com.velrivia.hband.activity.connected;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.velrivia.hband.R;
import com.evmero.hband.ble.readmanager.LongseatHanlder;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.view.MultLineRadioGroup;

import java.util.Locale;

public class TranslateActivity extends Activity implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = TranslateActivity.class.getSimpleName();
    @BindView(R.id.goalstep)
    EditText stepGoal;
    @BindView(R.id.settime)
    EditText timeEdit;
    @BindView(R.id.mult_radio_group)
    MultLineRadioGroup multLineRadioGroup;
    @BindView(R.id.starttime_hour)
    EditText mEdStarttime_hour;
    @BindView(R.id.starttime_minute)
    EditText mEdStarttime_minute;
    @BindView(R.id.stoptime_hour)
    EditText mEdStoptime_hour;
    @BindView(R.id.stoptime_minute)
    EditText mEdStoptime_minute;
    @BindView(R.id.quto)
    EditText mEdQuto;
    /**
     * The activity itself serves as the context for the broadcasts and for the user lookup in
     * getPersonCmd.
     */
    Context mContext = TranslateActivity.this;
    int selectPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        // Binding must follow setContentView so the views exist; until this line the annotated
        // fields are null.
        ButterKnife.bind(this);
        multLineRadioGroup.setOnCheckedChangeListener(this);
        // getTimeBean reads this text as yyyyMMddHHmmss, and falls back to the current time if it
        // is shorter than 14 characters or fails to parse.
        timeEdit.setText(DateUtil.getSystemTimeSimple());
    }

    @OnClick(R.id.hour12)
    public void setting12() {
        TimeBean timeBean = getTimeBean(timeEdit.getText().toString().trim());
        // A type of 12 sets byte 8 of the frame to 1, and setting24 passes 24, which gives 2.
        sendCmd(getTimeCmd(timeBean, 12), "设置12小时制");
    }

    @OnClick(R.id.settinggoal)
    public void settingGoalStep() {
        String trim = stepGoal.getText().toString().trim();
        int step = BaseUtil.getInterValue(trim);
        sendCmd(getPersonCmd(step), "设置目标步数");
    }

    @OnClick(R.id.hour24)
    public void setting24() {
        TimeBean timeBean = getTimeBean(timeEdit.getText().toString().trim());
        sendCmd(getTimeCmd(timeBean, 24), "设置24小时制");
    }

    @OnClick(R.id.setlongset)
    public void longset() {
        // Hour and minute fields are combined into minutes since midnight, e.g. 8 and 30 give
        // 8*60+30 = 510.
        int startTime = BaseUtil.getInterValue(mEdStarttime_hour.getText().toString().trim()) * 60 + BaseUtil.getInterValue(mEdStarttime_minute.getText().toString().trim());
        int endTime = BaseUtil.getInterValue(mEdStoptime_hour.getText().toString().trim()) * 60 + BaseUtil.getInterValue(mEdStoptime_minute.getText().toString().trim());
        int howlong = BaseUtil.getInterValue(mEdQuto.getText().toString().trim());
        System.out.println("startTime:" + startTime + ",endTime=" + endTime + ",howlong=" + howlong);
        new LongseatHanlder(mContext, startTime, endTime, howlong).openLongSeat();
    }

    /**
     * Builds a 13-byte frame: header 0xa5, the year in two bytes, then month, day, hour, minute
     * and second one byte each, and the 12/24-hour flag at index 8. Bytes 9 to 12 stay zero.
     */
    private byte[] getTimeCmd(TimeBean time, int type) {
        byte[] timeCmd = new byte[13];
        timeCmd[0] = (byte) 0xa5;
        // The year is written high byte first by prefixing "0" to its hex digits and splitting off
        // two-character pairs, e.g. 2024 gives "7e8", then "07e8", then bytes 0x07 and 0xe8.
        String yearStr_year = "0" + Integer.toHexString(time.getYear());
        timeCmd[1] = ConvertHelper.HexStringToBinary(yearStr_year.substring(0, 2))[0];
        timeCmd[2] = ConvertHelper.HexStringToBinary(yearStr_year.substring(2, 4))[0];

        timeCmd[3] = ConvertHelper.loUint16((short) time.getMonth());
        timeCmd[4] = ConvertHelper.loUint16((short) time.getDay());
        timeCmd[5] = ConvertHelper.loUint16((short) time.getHour());
        timeCmd[6] = ConvertHelper.loUint16((short) time.getMinute());
        timeCmd[7] = ConvertHelper.loUint16((short) time.getSecond());
        // Any type other than 12 is sent as the 24-hour flag 2.
        timeCmd[8] = type != 12 ? (byte) 2 : (byte) 1;
        return timeCmd;
    }

    private TimeBean getTimeBean(String timeStr) {
        TimeBean time = new TimeBean();
        // Fixed-position parsing, e.g. "20240315093000" gives 2024, 03, 15, 09, 30, 00. Extra
        // characters after the 14th are ignored.
        if (timeStr.length() < 14) {
            time.setCurrentTime();
        } else {
            try {
                int year = BaseUtil.getInterValue(timeStr.substring(0, 4));
                int month = BaseUtil.getInterValue(timeStr.substring(4, 6));
                int day = BaseUtil.getInterValue(timeStr.substring(6, 8));
                int hour = BaseUtil.getInterValue(timeStr.substring(8, 10));
                int minute = BaseUtil.getInterValue(timeStr.substring(10, 12));
                int second = BaseUtil.getInterValue(timeStr.substring(12, 14));
                time.setYear(year);
                time.setMonth(month);
                time.setDay(day);
                time.setHour(hour);
                time.setMinute(minute);
                time.setSecond(second);
            } catch (Exception e) {
                time.setCurrentTime();
            }
        }
        return time;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        System.out.println("checkedId:" + checkedId);
        // Maps each radio button to a language key for settingLanguage; an id not listed sends
        // nothing.
        switch (checkedId) {
            case R.id.language_zh_simple:
                settingLanguage("zh_simple");
                break;
            case R.id.language_en:
                settingLanguage("en");
                break;
            case R.id.language_ja:
                settingLanguage("ja");
                break;
            case R.id.language_zh_tradition:
                settingLanguage("zh_tradition");
                break;
            case R.id.language_ko:
                settingLanguage("ko");
                break;
            case R.id.language_de:
                settingLanguage("de");
                break;
            case R.id.language_ru:
                settingLanguage("ru");
                break;
            case R.id.language_es:
                settingLanguage("es");
                break;
            case R.id.language_it:
                settingLanguage("it");
                break;
            case R.id.language_fr:
                settingLanguage("fr");
                break;
            case R.id.language_vi:
                settingLanguage("vi");
                break;
            case R.id.language_pt:
                settingLanguage("pt");
                break;
            case R.id.language_other:
                settingLanguage("other");
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.head_img_backlayout)
    public void onBack() {
        this.finish();
    }

    @OnItemSelected(R.id.spinner1)
    public void onItem(AdapterView<?> parent, View view, int pos, long id) {
        // Stores the spinner position; the ViewBinding's empty onNothingSelected leaves the last
        // value in place.
        selectPosition = pos;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void settingLanguage(String language) {
        byte[] cmd = getLangageByte(language);
        sendCmd(cmd, "设置语言-中文");
    }

    /**
     * Builds a 20-byte frame: header 0xf4, the language code at index 1, a copy of it at index 2
     * (0x0c for traditional Chinese instead), the region flag at index 4, and all other bytes
     * zero.
     */
    private byte[] getLangageByte(String language) {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xf4;
        cmd[1] = getCountryCmd(language);
        cmd[2] = cmd[1];
        if (language.equals("zh_tradition")) {
            cmd[2] = 0x0c;
        }
        cmd[4] = isChina(language);
        return cmd;
    }

    private byte getCountryCmd(String language) {
        // The default 0x02 also covers "other" and any unknown key. Any key containing "zh" maps
        // to 0x01, so both Chinese variants share this byte and are told apart only by index 2.
        byte cmd = 0x02;
        if (language.contains("zh")) {
            cmd = 0x01;
        } else if (language.equals("en")) {
            cmd = 0x02;
        } else if (language.equals("ja")) {
            cmd = 0x03;
        } else if (language.equals("ko")) {
            cmd = 0x04;
        } else if (language.equals("de")) {
            cmd = 0x05;
        } else if (language.equals("ru")) {
            cmd = 0x06;
        } else if (language.equals("es")) {
            cmd = 0x07;
        } else if (language.equals("it")) {
            cmd = 0x08;
        } else if (language.equals("fr")) {
            cmd = 0x09;
        } else if (language.equals("vi")) {
            cmd = 0x0a;
        } else if (language.equals("pt")) {
            cmd = 0x0b;
        }
        return cmd;
    }

    private byte isChina(String language) {
        //检测国家地区 中国0   非中国1
        return language.startsWith(new Locale("zh").getLanguage()) ? (byte) 0 : (byte) 1;
    }

    //传命令
    public void sendCmd(byte[] sentCmd, String optionStr) {
        // The intent is delivered only to receivers registered with LocalBroadcastManager in this
        // process for the "bbc_batter_server" action; the bytes travel in the ble_cmd extra and
        // the label in ble_optinon.
        Intent personSetting = new Intent("bbc_batter_server");
        personSetting.putExtra("ble_cmd", sentCmd);
        personSetting.putExtra("ble_optinon", optionStr);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(personSetting);
    }

    //个人信息命令(目标步数单独设置)
    private byte[] getPersonCmd(int targetStep) {
        // If no user record is stored, the seven bytes stay zero, header included.
        byte[] cmd = new byte[7];
        UserBean userbean = SqlHelperUtil.getUserbean(mContext);
        if (userbean != null) {
            // Any sex value other than "F" is sent as 1.
            byte sex = (byte) (userbean.getSex().equals("F") ? 0 : 1);

            String heightStr = userbean.getStature();
            String weightStr = userbean.getWeight();
            userbean.getTargetStep();


            int height = BaseUtil.getInterValue(heightStr);
            int weight = BaseUtil.getInterValue(weightStr);
            int age = userbean.getAge();
            int safeStep = targetStep;
            cmd[0] = (byte) 0xa3;//0
            // Height, weight and age each take element 3 of ConvertHelper.intToBytes, one byte per
            // field.
            cmd[1] = ConvertHelper.intToBytes(height)[3];//1
            cmd[2] = ConvertHelper.intToBytes(weight)[3];//2
            cmd[3] = ConvertHelper.intToBytes(age)[3];//3
            cmd[4] = (byte) sex;//4
            // The goal is cast to a 16-bit short, so values above 65535 lose their upper bits;
            // e.g. 10000 is 0x2710 and is sent as 0x27 then 0x10.
            cmd[5] = ConvertHelper.hiUint16((short) safeStep);//5
            cmd[6] = ConvertHelper.loUint16((short) safeStep);//6
        }
        return cmd;
    }

}
