/*
 * Turns the stored women's-health profile into the display strings and background drawable for one
 * day, and sends that profile to the connected band or clears it there. The two-argument
 * constructor loads localized labels and reads the profile from SqlHelperUtil. It then builds a
 * WomenMenseUtil from the last-period date, period length and cycle length, and calcDayString
 * fills dayStr, dayNumberStr, dayStatusStr and id, which the four getters return. The one-argument
 * constructor only reads the profile, which is all openWomenStatus and closeWomenStatus need.
 * Nothing is recomputed after construction, so another day needs a new instance.
 */
package com.velrivia.hband.util;

import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.ble.readmanager.WomenHandler;
import com.evmero.hband.modle.WomenBean;
import com.evmero.hband.modle.WomenMenseDetailStatus;
import com.evmero.hband.modle.WomenStatus;
import com.evmero.hband.sql.SqlHelperUtil;

public class FragmentWomanStatusUtil {
    private Context mContext;
    WomenMenseUtil mWomenMenseUtil;
    WomenBean womenBean;
    /**
     * Today's date from DateUtil; the four date fields below start as today and are replaced only
     * when a profile is stored.
     */
    String mToDay = DateUtil.getToday();
    private String mMenseLasterDay = mToDay;
    private String mMenseLengthDay = mToDay;
    private String mIntervalDay = mToDay;
    private String mExpectBirthDay = mToDay;
    WomenMenseDetailStatus mWomenMenseDetailStatus = WomenMenseDetailStatus.NONE;
    WomenStatus mWomenStatus = WomenStatus.MENES;
    /**
     * These defaults stay only when no profile is stored; otherwise initStatus overwrites both
     * from the profile.
     */
    private int mIntValueLength = 5;//经期长度
    private int mIntValueInterval = 15;//周期
    private String day;
    String no;
    String mMenseStatusSecurity;
    String mMenseStatusMenstrual;
    String mMenseStatusOvulation;
    String mMenseStatusOvulationDDay;
    String mDay;
    String mChildBirthday;

    String mPreingStatus;
    String mStatusMense;
    String mStatusNextMense;
    String mStatusNextMenseStr;
    String mStatusOvalue;
    String mPrereadyTip;
    private static final String TAG = FragmentWomanStatusUtil.class.getSimpleName();

    /**
     * 根据传入日期判断是什么状态
     */
    private String dayStr = "day";
    /**
     * Together with dayStr above and id below, these are the outputs. They keep these placeholder
     * values, and id stays 0, when no profile is stored, when its last-period date is empty, or
     * when the one-argument constructor is used.
     */
    private String dayNumberStr = "daynumber";
    private String dayStatusStr = "daystatus";
    private int id = 0;

    /**
     * Loads only the profile: labels are not read and no day is evaluated, so the getters return
     * the placeholder outputs.
     */
    public FragmentWomanStatusUtil(Context mContext) {
        this.mContext = mContext;
        womenBean = SqlHelperUtil.getInstance(mContext).getWomen();

    }
    public FragmentWomanStatusUtil(Context mContext, String day) {
        this.mContext = mContext;
        // Labels must be loaded before initStatus, because calcDayString copies them into the
        // outputs.
        initStr();
        womenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        // The day must be stored before initStatus, which passes this field on to calcDayString.
        this.day = day;
        initStatus(womenBean);

    }

    private void initStr() {
        no = mContext.getString(R.string.history_sleep_state_null);
        //月经状态
        mMenseStatusSecurity = mContext.getString(R.string.womendetail_stauts_security);
        mMenseStatusMenstrual = mContext.getString(R.string.womendetail_stauts_menstrual);
        mMenseStatusOvulation = mContext.getString(R.string.womendetail_stauts_ovulation);
        mMenseStatusOvulationDDay = mContext.getString(R.string.womendetail_stauts_ovulation_day);
        mDay = mContext.getString(R.string.womendetail_stauts_day_0);
        mChildBirthday = mContext.getString(R.string.womendetail_stauts_childbirth);

        //准妈妈状态
        mPreingStatus = mContext.getString(R.string.womendetail_preing_stauts);
        mStatusMense = mContext.getString(R.string.womendetail_preing_stauts_mense);
        mStatusNextMense = mContext.getString(R.string.womendetail_preing_stauts_nextmense);
        mStatusNextMenseStr = mContext.getString(R.string.womendetail_preing_stauts_nextmensestr);
        mStatusOvalue = mContext.getString(R.string.womendetail_preing_stauts_ovalue);
        mPrereadyTip= mContext.getString(R.string.womendetail_stauts_preready_tip);

    }

    private void initStatus(WomenBean bean) {
        if (bean != null) {
            // The profile's stored status value is mapped to the WomenStatus that selects the
            // branch taken in calcDayString.
            mWomenStatus = WomenStatus.getStatusByValue(bean.getWomenstatus());
            mMenseLasterDay=bean.getMeneslasterday();
            mMenseLengthDay=bean.getMenseLength();
            mIntervalDay=bean.getMenesInterval();
            mExpectBirthDay=bean.getExpecteday();

            mIntValueLength =BaseUtil.getInterValue(mMenseLengthDay);
            mIntValueInterval = BaseUtil.getInterValue(mIntervalDay);
            // Only the PREING status passes true as the last WomenMenseUtil argument; the detail
            // status is reset to NONE for it.
            if (mWomenStatus==WomenStatus.PREING) {
                mWomenMenseUtil = new WomenMenseUtil(mMenseLasterDay, mIntValueLength, mIntValueInterval,true);
                mWomenMenseDetailStatus = WomenMenseDetailStatus.NONE;
            } else {
                mWomenMenseUtil = new WomenMenseUtil(mMenseLasterDay, mIntValueLength, mIntValueInterval,false);

            }
            // Reached only with a profile, so a null profile leaves every output at its
            // placeholder.
            calcDayString(day);
        }

    }

    /**
     * 根据传入日期换算日期和状态显示
     *
     * @param day
     */

    private void calcDayString(String day) {
        // With no last-period date, nothing is evaluated and the outputs keep their placeholders.
        if (!TextUtils.isEmpty(mWomenMenseUtil.getLasterMenseDay())) {
            if (mWomenStatus == WomenStatus.PREING) {
                id = R.drawable.womendetail_period_preing;
                // The number shown is DateUtil's day difference between the given day and the
                // expected birth date, with no unit text in dayStr.
                int stautesNumber = DateUtil.getDiffDaybetweenDate(day, mExpectBirthDay);
                dayStr = "";
                dayNumberStr = stautesNumber + "";
                dayStatusStr = mChildBirthday;

            } else {
                // The detail status must be set before getMenseStatusStr, which reads this field
                // rather than taking a parameter.
                mWomenMenseDetailStatus = getMenseStatus(day);
                id = calcBgid(day);
                dayStr = mDay;
                dayStatusStr = getMenseStatusStr();
                if (mWomenStatus == WomenStatus.MENES || mWomenStatus == WomenStatus.MAMAMI) {
                    if (mWomenMenseDetailStatus == WomenMenseDetailStatus.MENSEPERIOD) {
                        int diffMense = mWomenMenseUtil.getDiffMense(day);
                        dayNumberStr = diffMense + "";
                    } else if (mWomenMenseDetailStatus == WomenMenseDetailStatus.SECURITYPERIOD) {
                        dayStr = mStatusNextMenseStr;
                        // One is added to WomenMenseUtil's count, so a result of 3 is shown as 4.
                        int diffNextMense = mWomenMenseUtil.getDiffNextMense(day)+1;
                        dayNumberStr = diffNextMense + "";
                    } else if (mWomenMenseDetailStatus == WomenMenseDetailStatus.OVULATIIONPERIOD) {
                        int diffOvulation = mWomenMenseUtil.getDiffOvulation(day);
                        dayNumberStr = diffOvulation + "";
                    } else if (mWomenMenseDetailStatus == WomenMenseDetailStatus.OVULATIONDAY) {
                        dayStr = "";
                        dayNumberStr = getMenseStatusStr();
                        dayStatusStr = mMenseStatusOvulation;
                    }else{
                        dayStr = "";
                        dayNumberStr = "";
                    }
                }
                // For PREREADY the number is a percentage from getPreingreadyPercence, fed by the
                // no-argument getDiffOvulation instead of the given day.
                if (mWomenStatus == WomenStatus.PREREADY) {
                    dayStr = mPrereadyTip;
                    dayStatusStr = getMenseStatusStr();
                    dayNumberStr = getPreingreadyPercence(mWomenMenseUtil.getDiffOvulation());
                }

            }


        }


    }

    /**
     * Maps the day's detail status to a background drawable. It also writes
     * mWomenMenseDetailStatus, so it can be used alone. NEXTMENSEPERIOD has no case and keeps the
     * mense drawable set first.
     */
    private int calcBgid(String day) {
        int id = R.drawable.womendetail_period_mense;
        mWomenMenseDetailStatus = getMenseStatus(day);

        switch (mWomenMenseDetailStatus) {
            case NONE:
                id = R.drawable.womendetail_period_mense;
                break;
            case SECURITYPERIOD:
                id = R.drawable.womendetail_period_mense_before;
                break;
            case OVULATIIONPERIOD:
                id = R.drawable.womendetail_period_mense_after;
                break;
            case MENSEPERIOD:
                id = R.drawable.womendetail_period_mense;
                break;
            case OVULATIONDAY:
                id = R.drawable.womendetail_ovulation;
                break;
        }
        return id;
    }

    /**
     * Checks run in priority order: current period, then next period, then the ovulation window
     * (ovulation day before the rest of the window), and otherwise the safe period. Each branch
     * assigns a value, so neither null nor NONE is returned.
     */
    private WomenMenseDetailStatus getMenseStatus(String day) {
        WomenMenseDetailStatus womenMenseDetailStatus = null;
        if (mWomenMenseUtil.isCurrentMense(day)) {
            womenMenseDetailStatus = WomenMenseDetailStatus.MENSEPERIOD;
        } else {
            if (mWomenMenseUtil.isInNextMense(day)) {
                womenMenseDetailStatus = WomenMenseDetailStatus.NEXTMENSEPERIOD;
            } else {
                if (mWomenMenseUtil.isInOvlution(day)) {
                    if (mWomenMenseUtil.isOvulationDay(day)) {
                        womenMenseDetailStatus = WomenMenseDetailStatus.OVULATIONDAY;
                    } else {
                        womenMenseDetailStatus = WomenMenseDetailStatus.OVULATIIONPERIOD;
                    }
                } else {
                    womenMenseDetailStatus = WomenMenseDetailStatus.SECURITYPERIOD;
                }
            }
        }
        return womenMenseDetailStatus;
    }

    /**
     * Reads the field set by getMenseStatus; NEXTMENSEPERIOD has no case and falls to the default,
     * which shows the safe-period label.
     */
    private String getMenseStatusStr() {
        String status = "";
        switch (mWomenMenseDetailStatus) {
            case NONE:
                status = "";
                break;
            case SECURITYPERIOD:
                status = mMenseStatusSecurity;
                break;
            case OVULATIIONPERIOD:
                status = mMenseStatusOvulation;
                break;
            case MENSEPERIOD:
                status = mMenseStatusMenstrual;
                break;
            case OVULATIONDAY:
                status = mMenseStatusOvulationDDay;
                break;
            default:
                status=mMenseStatusSecurity;
                break;

        }
        return status;
    }

    /**
     * Maps a day count to a fixed percentage that rises from 15% at 1 to a peak of 35% at 5 and
     * falls to 15% at 10. For example, 7 gives "27%", and 0, negative values or 11 and above give
     * "<1%".
     */
    private String getPreingreadyPercence(int diffday) {
        String percence = "";
        switch (diffday) {
            case 1:
                percence = "15%";
                break;
            case 2:
                percence = "20%";
                break;
            case 3:
                percence = "25%";
                break;
            case 4:
                percence = "30%";
                break;
            case 5:
                percence = "35%";
                break;
            case 6:
                percence = "32%";
                break;
            case 7:
                percence = "27%";
                break;
            case 8:
                percence = "22%";
                break;
            case 9:
                percence = "18%";
                break;
            case 10:
                percence = "15%";
                break;
            default:
                percence = "<1%";
                break;

        }
        return percence;
    }

    public String getDayString() {
        return dayStr;
    }

    public String getDayNumber() {
        return dayNumberStr;
    }

    public String getDayStatus() {
        return dayStatusStr;
    }

    public int getBg() {
        return id;
    }
    private boolean isConnected() {
        // Connection state is read from a stored preference flag, which is false when it was never
        // written.
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }
    @NonNull
    private String getNotifyMacString() {
        // The per-device switch key is "notify_" followed by the last connected address stored
        // under this preference.
        String mac = SpUtil.getString(mContext, "ble_last_connect_address_wonmendetail", "");
        String key = "notify_" + mac;
        return key;
    }
    /**
     * Sends the stored profile to the band only when the band is connected, a profile exists and
     * the per-device switch holds a value other than 0 or -1, where -1 is the default when nothing
     * was saved.
     */
    public void openWomenStatus() {
        if(isConnected()) {
            if(womenBean!=null){
                //读取用户是否打开开关
                int isOpenNotify= SpUtil.getInt(mContext,getNotifyMacString(),-1);
                if(isOpenNotify==0||isOpenNotify==-1){

                }else{

                    Logger.t(TAG).i("打开设置，openWomenStatus="+womenBean.toString());
                    WomenHandler womenHandler = new WomenHandler(mContext);
                    womenHandler.settingWomenStatus(womenBean);
                }
            }

        }
    }
    /**
     * Runs whenever the band is connected, whatever the stored profile or per-device switch holds,
     * by sending a fresh WomenBean.
     */
    public void closeWomenStatus() {
        if(isConnected()){
            WomenHandler womenHandler = new WomenHandler(mContext);
            WomenBean wonmenBean=new WomenBean();
            Logger.t(TAG).i("关闭设置，closeWomenStatus");
            // Status 0 is the only value set on the bean that is sent to the band here.
            wonmenBean.setWomenstatus(0);
            womenHandler.settingWomenStatus(wonmenBean);
        }
    }


}
