/*
 * Shows a one-screen explanation of a single ECG or sleep measurement, chosen by the integer
 * extras "type" and "value" on the launching intent. initData reads the extras and the skin
 * colours, then showView fills a header title, a second heading and a description, and picks one
 * of two layouts. For type below 10 it shows a reference range, a normal/low/high state, the value
 * and its unit; otherwise it shows a single line naming a diagnosis or a sleep-quality grade.
 * Types 1 to 99 are ECG (1 to 3 are measurements, 11 to 64 are diagnoses), negative types are
 * sleep metrics, and 1000 is overall sleep quality. The lookup helpers only return strings, except
 * getState, which also sets the state badge background.
 */
package com.evmero.hband.activity.history;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.velrivia.hband.util.BaseUtil;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Most fields are Butter Knife bindings to views of activity_ecg_gloassary and to resource
 * strings; the two header colours and perscentvalue are plain fields filled in initData.
 */
public class EcgGloassaryActivity extends BaseActivity {

    /**
     * Container for the measurement layout (reference, state, unit, value); showView makes it
     * visible only when type is below 10.
     */
    @BindView(R.id.ecg_glossary_type1)
    LinearLayout gloassayType1;

    @BindView(R.id.ecg_glossary_secondtitle)
    TextView gloassaySecodTitle;

    @BindView(R.id.ecg_glossary_stand)
    TextView gloassayStand;
    @BindView(R.id.ecg_glossary_state)
    TextView gloassayState;
    @BindView(R.id.ecg_glossary_format)
    TextView gloassayFormat;
    @BindView(R.id.ecg_glossary_value)
    TextView gloassayValue;

    /**
     * Single-line text for the diagnosis or sleep-grade layout. showView toggles it against
     * gloassayType1 in both branches, so one of the two is visible and the other is gone.
     */
    @BindView(R.id.ecg_glossary_type2)
    TextView gloassayType2;

    /**
     * Description body from getDes; for type 1000 initData overwrites it afterwards with the
     * "sleepqualitydes" extra.
     */
    @BindView(R.id.ecg_glossary_des)
    TextView gloassayDes;

    /**
     * mFgmHomeHours and mHour bind the same resource: the first is the unit shown beside the value
     * for type -1, the second suffixes its 7-9 reference range.
     */
    @BindString(R.string.fgm_home_hours)
    String mFgmHomeHours;

    @BindString(R.string.fgm_home_hours)
    String mHour;

    /**
     * Same resource as mAimsec; this one is appended to the HRV and QT reference ranges, while
     * mAimsec is the unit beside the value.
     */
    @BindString(R.string.ai_msec)
    String mMS;

    @BindString(R.string.alalysis_state_normal)
    String mStrNormal;

    @BindString(R.string.alalysis_state_error)
    String mStrError;

    @BindString(R.string.heartdetect_rate_low)
    String mStrLow;

    @BindString(R.string.heartdetect_rate_hight)
    String mStrHigh;

    @BindString(R.string.ai_medical_explain)
    String mMedicalExplain;

    @BindString(R.string.ai_hrv_detail_title)
    String mAiHrvDetailTitle;

    @BindString(R.string.ai_qt_detail_title)
    String mAiQtDetailTitle;

    @BindString(R.string.ai_heart_detail_title)
    String mAiHeartDetailTitle;

    @BindString(R.string.ai_bigeminy_explain)
    String mBigeminys;
    @BindString(R.string.ai_trigeminy_explain)
    String mTrigeminys;
    @BindString(R.string.ai_ecg_heart_explain)
    String mEcgHeart;
    @BindString(R.string.ai_ecg_qt_explain)
    String mEcgQt;
    @BindString(R.string.ai_ecg_hrv_explain)
    String mEcgHrv;

    @BindString(R.string.ai_myocardialz_ischemia_explain)
    String mMyocardialzIschemia;
    @BindString(R.string.ai_ventricular_escape_explain)
    String mVentricularEscape;
    @BindString(R.string.ai_atrial_flutter_explain)
    String mAtrialFlutter;
    @BindString(R.string.ai_atrial_escape_explain)
    String mAtrialEscape;
    @BindString(R.string.ai_ventricular_flutter_explain)
    String mVentricularFlutter;
    @BindString(R.string.ai_sinus_tachycardia_explain)
    String mSinusTachycardia;
    @BindString(R.string.ai_sinus_bradycardia_explain)
    String mSinusBradycardia;
    @BindString(R.string.ai_sinus_arrhythmia_explain)
    String mSinusArrhythmia;
    @BindString(R.string.ai_sinus_arrest_explain)
    String mSinusArrest;
    @BindString(R.string.ai_paroxysmal_ventricular_tachycardia_explain)
    String mParoxysmalVentricularTachycardia;
    @BindString(R.string.ai_ventricular_premature_contraction_explain)
    String mVentricularPremature;
    @BindString(R.string.ai_myocardialz_ischemia_title)
    String mMyocardialz_ischemia;
    @BindString(R.string.ai_ventricular_escape_title)
    String mVentricular_escape;
    @BindString(R.string.ai_atrial_flutter_title)
    String mAtrial_flutter;
    @BindString(R.string.ai_atrial_escape_title)
    String mAtrial_escape;
    @BindString(R.string.ai_ventricular_flutter_title)
    String mVentricular_flutter;
    @BindString(R.string.ai_sinus_tachycardia_title)
    String mSinus_tachycardia;
    @BindString(R.string.ai_sinus_bradycardia_title)
    String mSinus_bradycardia;
    @BindString(R.string.ai_sinus_arrhythmia_title)
    String mSinus_arrhythmia;
    @BindString(R.string.ai_sinus_arrest_title)
    String mSinus_arrest;
    @BindString(R.string.ai_paroxysmal_ventricular_tachycardia_title)
    String mParoxysmal_ventricular_tachycardia;
    @BindString(R.string.ai_ventricular_premature_contraction_title)
    String mVentricular_premature_contraction;
    @BindString(R.string.ai_bigeminy_title)
    String mBigeminy;
    @BindString(R.string.ai_trigeminy_title)
    String mTrigeminy;

    /**
     * Header and status-bar colours read from the skin in initData; ECG types (1 to 99) use
     * bpHeadBackColor and every other type uses sleepHeadBackColor. As int fields they hold 0
     * until initData assigns them.
     */
    int bpHeadBackColor;
    int sleepHeadBackColor;
    @BindString(R.string.ai_sleep_poor_title)
    String mStrSleepPoor;
    @BindString(R.string.ai_sleep_good_title)
    String mStrSleepGood;
    @BindString(R.string.ai_sleep_generally_title)
    String mStrSleepGenerally;
    @BindString(R.string.ai_sleep_bad_title)
    String mStrSleepBad;
    @BindString(R.string.ai_sleep_perfect_title)
    String mStrSleepPerfect;

    @BindString(R.string.ai_msec)
    String mAimsec;
    @BindString(R.string.ai_minute)
    String mAiMinute;

    @BindString(R.string.analysis_list_time)
    String mAnalysisListTime;
    /**
     * Bound to the bpm string despite its name; used as the heart-rate unit and in the 60-100
     * reference text.
     */
    @BindString(R.string.ai_ecg_bpm)
    String mAnalysisTimeMin;
    /**
     * Falling-asleep times strictly below this many minutes count as normal, and the number is
     * also printed in the "<15" reference text for type -3.
     */
    final int INSIMATIME_MINUTE_0_15_NORMAL = 15;
    //入睡时长不超过该值时按分钟显示，否则按百分比显示
    final int INSIMATIME_MINUTE = 30;

    @BindString(R.string.ai_reference_range)
    String mStrReference;


    @BindString(R.string.history_sleep_state)
    String mHistorySleepState;
    @BindString(R.string.history_sleep_alltime)
    String mHistorySleepAlltime;
    @BindString(R.string.history_sleep_deeptime)
    String mHistorySleepDeeptime;
    @BindString(R.string.history_sleep_lighttime)
    String mHistorySleepLighttime;
    @BindString(R.string.ai_deepsleep_duration_explain)
    String mDeepsleepDuration;
    @BindString(R.string.ai_awake_duration_explain)
    String mAwakeDuration;

    @BindString(R.string.ai_lightsleep_duration_explain)
    String mLightsleepDuration;
    @BindString(R.string.ai_eyemovement_duration_explain)
    String mEyemovementDuration;

    @BindString(R.string.ai_sleep_prepare_explain)
    String mPrepareExplain;

    @BindString(R.string.ai_insomnia_duration_explain)
    String mInsomniaDuration;
    @BindString(R.string.ai_nap_duration_explain)
    String mNapDuration;

    @BindString(R.string.ai_awake_time)
    String mAiAwakeTime;

    @BindString(R.string.ai_sleep_prepare)
    String mAiSleepPrepare;

    @BindString(R.string.ai_insomnia_time)
    String mAiInsomniaTime;

    @BindString(R.string.ai_eyemovement_time)
    String mAiEyemovementTime;
    @BindString(R.string.ai_sleep_duration_explain)
    String mSleepDuration;

    @BindString(R.string.ai_sleep_optimization_direction)
    String mSleepOptimizationDirection;
    @BindString(R.string.ai_explain_statement)
    String mExplainStatement;

    @BindString(R.string.ai_disease_diagnosis)
    String mAiDiseaseDiagnosis;

    @BindString(R.string.history_sleep_wakecounts)
    String mHistorySleepWakecounts;
    @BindString(R.string.ai_accurate_getuptodeep)
    String mAiAccurateGetuptodeep;

    @BindString(R.string.ai_accurate_firsttodeep)
    String mAiAccurateFirsttodeep;
    @BindString(R.string.ai_firsttodeep_explain)
    String mFirsttodeep;
    @BindString(R.string.ai_getuptodeep_explain)
    String mGetuptodeep;

    /**
     * Percent value from the "insinu_perscent_value" extra; it is shown instead of value for type
     * -3 when value exceeds INSIMATIME_MINUTE.
     */
    int perscentvalue;

    @Override
    public View initVew() {
        // Inflated with a null root, so the layout is not attached to any parent here and the
        // returned view is handed back to the caller.
        return LayoutInflater.from(this).inflate(R.layout.activity_ecg_gloassary, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // -0xff (-255) is the fallback when the "type" extra is missing; it lies outside 1..99, so
        // the sleep colour is used.
        int type = getIntent().getIntExtra("type", -0xff);
        if (type >= 1 && type < 100) {
            // Same 1..99 test as showView, so the status bar colour matches the header background.
            BaseUtil.setWindowStatusColor(this,bpHeadBackColor);
        } else {
            BaseUtil.setWindowStatusColor(this, sleepHeadBackColor);
        }
    }

    @Override
    public void initData() {
        // Every integer extra falls back to -255 when absent; the string extra is null when
        // absent.
        int type = getIntent().getIntExtra("type", -0xff);
        int value = getIntent().getIntExtra("value", -0xff);
        perscentvalue = getIntent().getIntExtra("insinu_perscent_value", -0xff);
        String sleepStateDes = getIntent().getStringExtra("sleepqualitydes");

        // The colours must be loaded before showView, which paints the header with them.
        bpHeadBackColor = SkinResourcesUtils.getColor(R.color.ecg_color_them_head);
        sleepHeadBackColor = SkinResourcesUtils.getColor(R.color.sleepv1_color_bg_0);
        showView(type, value);
        // This runs after showView because getDes has no case for 1000 and writes an empty
        // description; setting the text earlier would be overwritten.
        if (type == 1000) {
            gloassayDes.setText(sleepStateDes);
        }
    }


    /**
     * AI专用
     *
     * @param type  1~99是心电，其余是睡眠
     * @param value
     */
    private void showView(int type, int value) {
        // Header colour follows the same split as onResume: 1..99 is ECG, everything else,
        // including the -255 default and 1000, is sleep.
        if (type >= 1 && type < 100) {
            mHeadLayout.setBackgroundColor(bpHeadBackColor);
        } else {
            mHeadLayout.setBackgroundColor(sleepHeadBackColor);
        }
        //第一部分 标题，需要用到type/value 的string
        String headGloassary = getGloasaryString(type, value);
        // The title comes from getGloasaryString and is passed to initHeadView.
        initHeadView(headGloassary);
        //第二部分 对应参考的典型标准
        String secodTitle = getSecondTitle(type);
        gloassaySecodTitle.setText(secodTitle);
        //第三部分
        String des = getDes(type, value);
        gloassayDes.setText(des);
        //根据类型判断对应需要填入的参数值
        //type1 只有type<10才适用，才有这些属性
        if (type < 10) {
            //参考正常值
            final String standString =  ": %s ";
            //第四部分参考正常值
            String standValue = getStandValue(type, value);
            //第五部分 状态和正常不正常，需要rid/flag
            String state = getState(type, value);
            //第六部分
            String formatValue = getFormat(type, value);
            //第七部分 当前的数据值
            String valueStr = "" + value;
            //==========================给控件赋值
            gloassayType1.setVisibility(View.VISIBLE);
            // Measurement layout. This branch also receives every sleep type and any unknown type
            // below 10; the -255 default, for example, gets an empty title, reference, state and
            // unit, the raw "-255" value, and the non-red badge from getState's default case.
            gloassayType2.setVisibility(View.GONE);
            // Builds "<reference>: <range> "; for example, type 1 gives the reference string, then
            // ": 60-100" followed by the bpm string.
            gloassayStand.setText(String.format(mStrReference + standString, standValue));
            gloassayState.setText(state);
            gloassayFormat.setText(formatValue);
            // The raw value is written first; changeValueforSleep then replaces it for types -1 to
            // -6, so these two calls must stay in this order. Types 1 to 3 and -11 to -13 keep the
            // raw number.
            gloassayValue.setText(valueStr);
            changeValueforSleep(type, value);
        } else {//type2
            // Reached for type 10 and above, which covers the 11..64 diagnoses and 1000 sleep
            // quality; other types in this range end up with an empty line.
            gloassayType2.setVisibility(View.VISIBLE);
            gloassayType1.setVisibility(View.GONE);
            String type2String = getType2String(type, value);
            gloassayType2.setText(type2String);
        }
    }

    /**
     * Reformats the shown value. For -1 and -3 the value is treated as minutes; for -2, -4, -5 and
     * -6 it is printed as a percentage.
     */
    private void changeValueforSleep(int type, int value) {
        if (type <= -2 && type >= -6) {//睡眠分析
            if (type == -3) {//入睡
                // Example: a value of 20 shows "20" beside the minute unit; a value of 45 shows
                // the separate perscentvalue extra with "%", not 45.
                if (value <= INSIMATIME_MINUTE) {
                    gloassayValue.setText("" + value);
                } else {//超过30分钟，显示百分比
                    gloassayValue.setText(perscentvalue + "%");
                }
            } else {//此处都转换为百分比
                gloassayValue.setText(value + "%");
            }
        } else if (type == -1) {//时长转换为小时
            // Integer division keeps only whole hours before widening to double. For example, a
            // value of 450 gives hours 7.0, minutes 30.0, and a fraction of 0.5, which is passed
            // to getPositionDouble with 1 and then added to the hours.
            double hours = value / 60;
            double minutes = value % 60;
            double result = BaseUtil.getPositionDouble(minutes / 60, 1) + hours;
            gloassayValue.setText("" + result);
        }
    }

    //第二部分标题
    private String getSecondTitle(int type) {
        // All sleep metric types (-1..-6 and -11..-13) get the explanation statement and 1000 gets
        // the optimisation heading; every other type, whether ECG or unknown, falls through to the
        // medical explanation.
        switch (type) {
            case -13:
                //多少次醒。
                return mExplainStatement;
            case -12:
                //精准过度到深睡
                return mExplainStatement;
            case -11:
                //精准首次深睡
                return mExplainStatement;
            case -6:
            case -5:
            case -4:
            case -3:
            case -2:
            case -1:
                return mExplainStatement;
            case 1000:
                return mSleepOptimizationDirection;
        }

        return mMedicalExplain;
    }

    //第三部分说明
    private String getDes(int type, int value) {
        String result = "";
        // Types without a case, such as 1000 or the -255 default, return an empty description.
        switch (type) {
            case 1:
                result = mEcgHeart;
                break;
            case 2:
                result = mEcgHrv;
                break;
            case 3:
                result = mEcgQt;
                break;
            case 11:
                result = mSinusTachycardia;
                break;
            case 12:
                result = mSinusBradycardia;
                break;
            case 13:
                result = mSinusArrhythmia;
                break;
            case 14:
                result = mSinusArrest;
                break;
            case 21:
                result = mVentricularPremature;
                break;
            case 22:
                result = mBigeminys;
                break;
            case 23:
                result = mTrigeminys;
                break;
            case 33:
                result = mParoxysmalVentricularTachycardia;
                break;
            case 34:
                result = mAtrialFlutter;
                break;
            case 42:
                result = mVentricularFlutter;
                break;
            case 52:
                result = mMyocardialzIschemia;
                break;
            case 63:
                result = mVentricularEscape;
                break;
            case 64:
                result = mAtrialEscape;
                break;
            case -1://小睡或整晚
                // Under 120 minutes is described as a nap, anything from 120 on as a full
                // night.
                if (value < 120) {
                    result = mNapDuration;
                } else {
                    result = mSleepDuration;
                }
                break;
            case -2:
                result = mAwakeDuration;
                break;
            case -3://入睡准备或失眠
                // Uses the same 30-minute split as the title and the reference, so 30 minutes
                // still counts as preparation and 31 counts as insomnia.
                if (value <= INSIMATIME_MINUTE) {
                    result = mPrepareExplain;
                } else {
                    result = mInsomniaDuration;
                }
                break;
            case -4:
                result = mEyemovementDuration;
                break;
            case -5:
                result = mLightsleepDuration;
                break;
            case -6:
                result = mDeepsleepDuration;
                break;
            case -11:
                result = mFirsttodeep;
                break;
            case -12:
                result = mGetuptodeep;
                break;
            case -13:
                // Wake count (-13) reuses the awake-duration explanation that is also used for -2.
                result = mAwakeDuration;
                break;
        }
        return result;
    }

    //body标准
    private String getStandValue(int type, int value) {

        String result = "";
        // Reference-range text whose bounds mirror the thresholds in getState. Types without a
        // case return "", though showView only calls this for types below 10.
        switch (type) {
            case 1:
                result = "60-100" + mAnalysisTimeMin;
                break;
            case 2:
                result = "0-230" + mMS;
                break;
            case 3:
                result = "300-450" + mMS;
                break;
            case -1:
                result = "7-9" + mHour;
                break;
            case -2:
                result = "0%-1%";
                break;
            case -3://小于30属于这个 大于30-60
                // At or under 30 minutes the range is minute-based; above that the value is shown
                // as a percentage, so the range becomes 0%-100%.
                if (value <= INSIMATIME_MINUTE) {//不到30分钟
                    result = "<" + INSIMATIME_MINUTE_0_15_NORMAL + mAiMinute;
                } else {
                    result = "0%-100%";
                }
                break;
            case -4:
                result = "10%-30%";
                break;
            case -5:
                result = "0%-59%";
                break;
            case -6:
                result = "≥21%";
                break;

            case -11:
                result = "0-29" + mAiMinute;
                break;
            case -12:
                result = "0-4" + mAiMinute;
                break;

            case -13:
                result = "0-1" + mAnalysisListTime;
                break;

        }

        return result;
    }

    /**
     * Unit shown beside the value. Percent-based types (-2, -4, -5, -6, and -3 above 30 minutes)
     * return "" because changeValueforSleep already appends "%".
     */
    private String getFormat(int type, int value) {
        //30 min以内就要 大于30，那么定为百分比
        if (type == -3) {
            if (value <= INSIMATIME_MINUTE) {//不到30分钟
                return mAiMinute;
            } else {
                return "";

            }
        }

        // Type -1 value is converted to hours by changeValueforSleep, hence the hours unit.
        if (type == -1) {
            return mFgmHomeHours;
        } else if (type == 1) {
            return mAnalysisTimeMin;
        } else if (type == 2 || type == 3) {
            return mAimsec;
        }
        // The wake count uses the count label, while first-to-deep and get-up-to-deep are in
        // minutes.
        switch (type) {
            case -13:
                return mAnalysisListTime;
            case -11:
            case -12:
                return mAiMinute;
        }
        return "";
    }

    private String getState(int type, int value) {
        String result = "";
        boolean isNormal = false;
        String standString = "";
        // Maps the value to normal, low or high (type 2 to normal or error only) and records
        // isNormal for the badge colour. The default case marks unknown types normal, so they get
        // the plain badge with empty text.
        switch (type) {
            case 1:
                if (value >= 60 && value <= 100) {
                    result = mStrNormal;
                    isNormal = true;
                } else {
                    if (value < 60) {
                        result = mStrLow;
                    } else {
                        result = mStrHigh;
                    }
                }
                break;
            case 2:
                if (value <= 230) {
                    result = mStrNormal;
                    isNormal = true;
                } else {
                    result = mStrError;
                }
                break;
            case 3:
                // QT is normal only within 300..450 inclusive; for example, 460 is high and 290 is
                // low.
                if (value >= 300 && value <= 450) {
                    result = mStrNormal;
                    isNormal = true;
                } else {
                    if (value < 300) {
                        result = mStrLow;
                    } else {
                        result = mStrHigh;
                    }
                }
                break;
            case -1://小睡30-60分钟，整晚7-9小时
                // The value is in minutes. Under 120 it is judged as a nap, where 30..60 is
                // normal; otherwise it is judged as a night, where 420..540 (7 to 9 hours) is
                // normal. For example, 100 is a nap over 60 and so high, while 480 is a night
                // within range and so normal.
                if (value < 120) {
                    if (value < 30) {
                        result = mStrLow;
                    } else if (value <= 60) {
                        result = mStrNormal;
                        isNormal = true;
                    } else {
                        result = mStrHigh;
                    }
                } else {
                    if (value < 420) {
                        result = mStrLow;
                    } else if (value <= 540) {
                        result = mStrNormal;
                        isNormal = true;
                    } else {
                        result = mStrHigh;
                    }
                }
                break;
            case -2:
                if (value >= 0 && value <= 1) {
                    result = mStrNormal;
                    isNormal = true;
                } else {
                    if (value < 0) {
                        result = mStrLow;
                    } else {
                        result = mStrHigh;
                    }
                }
                break;
            case -3://小于30属于这个 大于30-60
                // At or under 30 minutes, anything below 15 is normal and 15..30 is high (for
                // example, 20 is high). Above 30 is always normal, matching the 0%-100% reference.
                if (value <= INSIMATIME_MINUTE) {//不到30分钟
                    standString = "<" + INSIMATIME_MINUTE_0_15_NORMAL + mAiMinute;
                    if (value < INSIMATIME_MINUTE_0_15_NORMAL) {
                        result = mStrNormal;
                        isNormal = true;
                    } else {
                        result = mStrHigh;
                    }
                } else {
                    result = mStrNormal;
                    isNormal = true;
                }
                break;
            case -4:
                //正常
                if (value >= 10 && value <= 30) {
                    result = mStrNormal;
                    isNormal = true;
                } else {
                    if (value < 10) {
                        result = mStrLow;
                    } else {
                        result = mStrHigh;
                    }
                }
                break;
            case -5:
                //正常
                if (value >= 0 && value <= 59) {
                    result = mStrNormal;
                    isNormal = true;
                } else {
                    if (value < 0) {
                        result = mStrLow;
                    } else {
                        result = mStrHigh;
                    }
                }
                break;
            case -6:
                //正常
                if (value >= 21 && value <= 100) {
                    result = mStrNormal;
                    isNormal = true;
                } else {
                    if (value < 21) {
                        result = mStrLow;
                    } else {
                        result = mStrHigh;
                    }
                }
                break;

            case -11:
                standString = "0-29" + mAiMinute;
                // First-to-deep is normal within 0..29 minutes inclusive, the same bounds as its
                // reference text.
                if (value >= 0 && value <= 29) {
                    result = mStrNormal;
                    isNormal = true;
                } else {
                    if (value < 0) {
                        result = mStrLow;
                    } else {
                        result = mStrHigh;
                    }
                }
                break;
            case -12:
                standString = "0-4" + mAiMinute;
                if (value >= 0 && value <= 4) {
                    result = mStrNormal;
                    isNormal = true;
                } else {
                    if (value < 0) {
                        result = mStrLow;
                    } else {
                        result = mStrHigh;
                    }
                }
                break;
            case -13:
                if (value >= 0 && value <= 1) {
                    result = mStrNormal;
                    isNormal = true;
                } else {
                    if (value < 0) {
                        result = mStrLow;
                    } else {
                        result = mStrHigh;
                    }
                }
                break;
            default:
                result = "";
                isNormal = true;
                break;
        }
        // The badge background is set here as a side effect, before showView writes the state
        // text.
        if (isNormal) {
            gloassayState.setBackgroundResource(R.drawable.ecg_detail_gloass_bg);
        } else {
            gloassayState.setBackgroundResource(R.drawable.ecg_detail_gloass_bg_red);
        }

        return result;
    }


    /**
     * 可获取type1的所有string
     *
     * @param type
     * @param value
     * @return
     */
    private String getGloasaryString(int type, int value) {
        String result = "";
        //先判断在大于100的情况下判断值
        if (type == 1000) {
            result = mHistorySleepState;
        }
        switch (type) {
            case 1:
                result = mAiHeartDetailTitle;
                break;
            case 2:
                result = mAiHrvDetailTitle;
                break;
            case 3:
                result = mAiQtDetailTitle;
                break;
            //--全部时间
            case -1:
                result = mHistorySleepAlltime;
                break;
            case -2:
                //清醒时间
                result = mAiAwakeTime;
                break;

            //--详细状态
            case -3://入睡
                // Same 30-minute split as getDes: at or under 30 minutes the title is preparation,
                // above it insomnia.
                if (value <= INSIMATIME_MINUTE) {
                    //入睡准备
                    result = mAiSleepPrepare;
                } else {
                    //失眠
                    result = mAiInsomniaTime;
                }
                break;
            case -4://快速动眼
                result = mAiEyemovementTime;
                break;
            case -5://浅睡
                result = mHistorySleepLighttime;
                break;
            case -6://深睡
                result = mHistorySleepDeeptime;
                break;
            case -11:
                result = mAiAccurateFirsttodeep;
                break;
            case -12:
                result = mAiAccurateGetuptodeep;
                break;
            case -13://睡眠事件-醒来次数
                result = mHistorySleepWakecounts;
                break;
        }
        // For 11..99, any switch result is replaced by the diagnosis title; types such as 10, or
        // 100 and above other than 1000, keep an empty title.
        if (type > 10 && type < 100) {
            //type2的第二次诊断界面
            result = mAiDiseaseDiagnosis;
        }

        return result;
    }

    //type2的界面
    private String getType2String(int type, int value) {
        String result = "";
        // Diagnosis names exist only for the listed codes; other codes in 11..99, such as 15 or
        // 24, give an empty line.
        switch (type) {
            case 11:
                result = mSinus_tachycardia;
                break;
            case 12:
                result = mSinus_bradycardia;
                break;
            case 13:
                result = mSinus_arrhythmia;
                break;
            case 14:
                result = mSinus_arrest;
                break;
            case 21:
                result = mVentricular_premature_contraction;
                break;
            case 22:
                result = mBigeminy;
                break;
            case 23:
                result = mTrigeminy;
                break;
            case 33:
                result = mParoxysmal_ventricular_tachycardia;
                break;
            case 34:
                result = mAtrial_flutter;
                break;
            case 42:
                result = mVentricular_flutter;
                break;
            case 52:
                result = mMyocardialz_ischemia;
                break;
            case 63:
                result = mVentricular_escape;
                break;
            case 64:
                result = mAtrial_escape;
                break;
        }
        // For 1000, value is read as a sleep-quality grade rather than a measurement.
        if (type == 1000) {
            result = getSleepState(value);
        }
        return result;
    }

    private String getSleepState(int value) {
        // Grades 0 to 4 run from worst to best; any value outside 0..4 yields an empty line.
        switch (value) {
            case 0://睡眠质量异常
                return mStrSleepPoor;
            case 1://睡眠质量偏差
                return mStrSleepBad;
            case 2://睡眠质量一般
                return mStrSleepGenerally;
            case 3://睡眠质量良好
                return mStrSleepGood;
            case 4:
                return mStrSleepPerfect;
        }
        return "";
    }
}
