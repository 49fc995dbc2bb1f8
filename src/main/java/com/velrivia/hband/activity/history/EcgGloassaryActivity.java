/*
 * Shows a detail screen that explains one ECG or sleep metric, chosen by the integer "type" extra,
 * next to the measured "value". initData reads the extras and passes them to showView. showView
 * sets the header colour, title, subtitle and description. It then fills either the
 * reference-range panel (types below 10) or a single text for a diagnosis or sleep quality (types
 * 10 and above). Each lookup method is a switch over the same type codes, so a new metric needs
 * matching cases in several of them; getState also recolours the state label as a side effect.
 */
package com.velrivia.hband.activity.history;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity;
import com.velrivia.hband.util.BaseUtil;

/**
 * Des: ECG / sleep glossary
 */

public class EcgGloassaryActivity extends BaseActivity {
    /**
     * Shows the reference range, formatted as the mStrReference prefix followed by the text from
     * getStandValue.
     */
    @BindView(R.id.ecg_glossary_stand)
    TextView gloassayStand;
    @BindView(R.id.ecg_glossary_secondtitle)
    TextView gloassaySecodTitle;
    @BindView(R.id.ecg_glossary_des)
    TextView gloassayDes;

    /**
     * Container for the panel that holds the reference range, state and value, used only when the
     * type is below 10; it is hidden for diagnoses and sleep quality.
     */
    @BindView(R.id.ecg_glossary_type1)
    LinearLayout gloassayType1;
    /**
     * Shows the low, high, normal or error label from getState, whose background getState also
     * switches between the normal and red drawables.
     */
    @BindView(R.id.ecg_glossary_state)
    TextView gloassayState;
    @BindView(R.id.ecg_glossary_format)
    TextView gloassayFormat;
    /**
     * Shows the raw value as an integer; changeValueforSleep may then replace it with a percentage
     * or an hour figure.
     */
    @BindView(R.id.ecg_glossary_value)
    TextView gloassayValue;

    /**
     * Single text used instead of the panel for diagnosis types 11 to 64 and sleep quality 1000,
     * filled by getType2String.
     */
    @BindView(R.id.ecg_glossary_type2)
    TextView gloassayType2;


    /**
     * Unit appended to the sleep-duration range "7-9"; it is bound to the same resource as
     * mFgmHomeHours.
     */
    @BindString(R.string.fgm_home_hours)
    String mHour;
    @BindString(R.string.ai_msec)
    String mAimsec;

    /**
     * Bottom descriptions for the three ECG metrics, chosen in getDes for types 1, 2 and 3.
     */
    @BindString(R.string.ai_ecg_heart_explain)
    String mEcgHeart;
    @BindString(R.string.ai_ecg_hrv_explain)
    String mEcgHrv;
    @BindString(R.string.ai_ecg_qt_explain)
    String mEcgQt;


    /**
     * State labels returned by getState; mStrError is used only when type 2 exceeds its upper
     * limit.
     */
    @BindString(R.string.alalysis_state_normal)
    String mStrNormal;
    @BindString(R.string.heartdetect_rate_low)
    String mStrLow;
    @BindString(R.string.heartdetect_rate_hight)
    String mStrHigh;
    @BindString(R.string.alalysis_state_error)
    String mStrError;
    /**
     * Prefix for the reference line; showView appends ": %s " and formats it with the range from
     * getStandValue.
     */
    @BindString(R.string.ai_reference_range)
    String mStrReference;

    /* Sleep */
    @BindString(R.string.history_sleep_alltime)
    String mHistorySleepAlltime;
    /**
     * Header titles for sleep types -6, -5, -13 and 1000, chosen in getGloasaryString.
     */
    @BindString(R.string.history_sleep_deeptime)
    String mHistorySleepDeeptime;
    @BindString(R.string.history_sleep_lighttime)
    String mHistorySleepLighttime;
    @BindString(R.string.history_sleep_wakecounts)
    String mHistorySleepWakecounts;
    @BindString(R.string.history_sleep_state)
    String mHistorySleepState;

    /**
     * Description pairs for the sleep types: getDes picks the "explain" strings and
     * getGloasaryString picks the matching titles.
     */
    @BindString(R.string.ai_sleep_duration_explain)//睡眠总时长
    String mSleepDuration;
    @BindString(R.string.ai_nap_duration_explain)
    String mNapDuration;
    @BindString(R.string.ai_awake_time)//清醒时间
    String mAiAwakeTime;
    @BindString(R.string.ai_awake_duration_explain)//清醒时间
    String mAwakeDuration;
    @BindString(R.string.ai_insomnia_time)//入睡难忍度
    String mAiInsomniaTime;
    @BindString(R.string.ai_insomnia_duration_explain)//入睡难忍度
    String mInsomniaDuration;
    @BindString(R.string.ai_eyemovement_time)//快速眼动时间
    String mAiEyemovementTime;
    @BindString(R.string.ai_eyemovement_duration_explain)//快速眼动时间
    String mEyemovementDuration;
    @BindString(R.string.ai_deepsleep_duration_explain)// 深睡时间
    String mDeepsleepDuration;
    @BindString(R.string.ai_lightsleep_duration_explain)//浅睡时间
    String mLightsleepDuration;
    @BindString(R.string.ai_accurate_getuptodeep)//小睡
    String mAiAccurateGetuptodeep;
    @BindString(R.string.ai_getuptodeep_explain)//小睡
    String mGetuptodeep;
    @BindString(R.string.ai_accurate_firsttodeep)//入睡到深睡
    String mAiAccurateFirsttodeep;
    @BindString(R.string.ai_firsttodeep_explain)//入睡到深睡
    String mFirsttodeep;

    /**
     * Subtitle used only for sleep quality 1000, followed by the five quality titles that
     * getSleepState maps from value 4 down to 0.
     */
    @BindString(R.string.ai_sleep_optimization_direction)//优化建议
    String mSleepOptimizationDirection;
    @BindString(R.string.ai_sleep_perfect_title)
    String mStrSleepPerfect;
    @BindString(R.string.ai_sleep_good_title)
    String mStrSleepGood;
    @BindString(R.string.ai_sleep_generally_title)
    String mStrSleepGenerally;
    @BindString(R.string.ai_sleep_bad_title)
    String mStrSleepBad;
    @BindString(R.string.ai_sleep_poor_title)
    String mStrSleepPoor;

    /**
     * Units returned by getFormat and used in range texts; mAnalysisListTime is the unit for wake
     * counts (-13), and mAnalysisTimeMin (bound to the bpm resource) for heart rate.
     */
    @BindString(R.string.analysis_list_time)
    String mAnalysisListTime;
    @BindString(R.string.ai_minute)
    String mAiMinute;
    @BindString(R.string.fgm_home_hours)
    String mFgmHomeHours;
    @BindString(R.string.ai_msec)
    String mMS;
    @BindString(R.string.ai_ecg_bpm)
    String mAnalysisTimeMin;
    /**
     * Header titles for ECG types 1 to 3, plus mAiDiseaseDiagnosis, which getGloasaryString uses
     * for every type from 11 to 99.
     */
    @BindString(R.string.ai_heart_detail_title)
    String mAiHeartDetailTitle;
    @BindString(R.string.ai_hrv_detail_title)
    String mAiHrvDetailTitle;
    @BindString(R.string.ai_qt_detail_title)
    String mAiQtDetailTitle;
    @BindString(R.string.ai_disease_diagnosis)
    String mAiDiseaseDiagnosis;
    /**
     * Subtitle for the sleep metrics, chosen by getSecondTitle; mMedicalExplain is the fallback
     * for every other type.
     */
    @BindString(R.string.ai_explain_statement)
    String mExplainStatement;

    @BindString(R.string.ai_medical_explain)
    String mMedicalExplain;
    /**
     * Descriptions for diagnosis codes 11 to 64, selected in getDes with the same codes that
     * getType2String uses for the titles below.
     */
    @BindString(R.string.ai_sinus_tachycardia_explain)
    String mSinusTachycardia;
    @BindString(R.string.ai_sinus_bradycardia_explain)
    String mSinusBradycardia;
    @BindString(R.string.ai_sinus_arrhythmia_explain)
    String mSinusArrhythmia;
    @BindString(R.string.ai_sinus_arrest_explain)
    String mSinusArrest;
    @BindString(R.string.ai_ventricular_premature_contraction_explain)//室性早搏
    String mVentricularPremature;
    @BindString(R.string.ai_bigeminy_explain)//二联律
    String mBigeminys;
    @BindString(R.string.ai_trigeminy_explain)//三联律
    String mTrigeminys;
    @BindString(R.string.ai_paroxysmal_ventricular_tachycardia_explain)//阵发性室速
    String mParoxysmalVentricularTachycardia;
    @BindString(R.string.ai_atrial_flutter_explain)//房扑
    String mAtrialFlutter;
    @BindString(R.string.ai_ventricular_flutter_explain)//室扑
    String mVentricularFlutter;
    @BindString(R.string.ai_myocardialz_ischemia_explain)//心肌缺血
    String mMyocardialzIschemia;
    @BindString(R.string.ai_ventricular_escape_explain)//室性逸搏
    String mVentricularEscape;
    @BindString(R.string.ai_atrial_escape_explain)//房性逸搏
    String mAtrialEscape;

    /**
     * Diagnosis names shown in gloassayType2 by getType2String, keyed by the same codes as the
     * descriptions above.
     */
    @BindString(R.string.ai_sinus_tachycardia_title)
    String mSinus_tachycardia;
    @BindString(R.string.ai_sinus_bradycardia_title)
    String mSinus_bradycardia;
    @BindString(R.string.ai_sinus_arrhythmia_title)
    String mSinus_arrhythmia;
    @BindString(R.string.ai_sinus_arrest_title)
    String mSinus_arrest;
    @BindString(R.string.ai_ventricular_premature_contraction_title)
    String mVentricular_premature_contraction;
    @BindString(R.string.ai_bigeminy_title)
    String mBigeminy;
    @BindString(R.string.ai_trigeminy_title)
    String mTrigeminy;
    @BindString(R.string.ai_paroxysmal_ventricular_tachycardia_title)
    String mParoxysmal_ventricular_tachycardia;
    @BindString(R.string.ai_atrial_flutter_title)
    String mAtrial_flutter;
    @BindString(R.string.ai_ventricular_flutter_title)
    String mVentricular_flutter;
    @BindString(R.string.ai_myocardialz_ischemia_title)
    String mMyocardialz_ischemia;
    @BindString(R.string.ai_ventricular_escape_title)
    String mVentricular_escape;
    @BindString(R.string.ai_atrial_escape_title)
    String mAtrial_escape;

    /**
     * Header background colours: showView uses bpHeadBackColor for types 1 to 99 and
     * sleepHeadBackColor for everything else, including 1000 and the negative sleep codes.
     */
    @BindColor(R.color.ecg_color_them_head)
    int bpHeadBackColor;
    @BindColor(R.color.sleepv1_color_bg_0)
    int sleepHeadBackColor;

    @Override
    public View initVew() {
        // Inflated with no parent, so the layout_ parameters on the layout's root element are not
        // applied at inflation time.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_ecg_gloassary, null);
        return view;
    }

    @Override
    public void initData() {
        // Both extras default to -255 when absent; that type matches no case, so the titles and
        // range come out empty, the subtitle is mMedicalExplain, and the panel path shows "-255"
        // with a normal-coloured empty state.
        int type = getIntent().getIntExtra("type", -255);
        int vlaue = getIntent().getIntExtra("value", -255);
        // Read for every type but used only for sleep quality 1000, where it replaces the
        // description.
        String sleepDes = getIntent().getStringExtra("sleepqualitydes");
        /*
        param type :
        sleep: -1 ~ -6, -11 ~ -13, 1000 (sleep quality)
        ecg: 1,2,3   11-64 (diagnosis)
        */
        showView(type, vlaue);

        // Must run after showView, because showView sets the description to getDes(1000, ...),
        // which is empty and would otherwise overwrite this text.
        if (type == 1000) {
            gloassayDes.setText(sleepDes);
        }
    }

    private void showView(int type, int vlaue) {
        // The colour split uses 1 to 99; sleep quality 1000 and all negative codes take the sleep
        // colour.
        if (type >= 1 && type < 100) {
            mHeadLayout.setBackgroundColor(bpHeadBackColor);
        } else {
            mHeadLayout.setBackgroundColor(sleepHeadBackColor);
        }
        // initHeadView and mHeadLayout are inherited from BaseActivity; the header text comes from
        // getGloasaryString.
        initHeadView(getGloasaryString(type));

        gloassaySecodTitle.setText(getSecondTitle(type));

        gloassayDes.setText(getDes(type, vlaue));
        // The panel branch covers ECG types 1 to 3 and every negative sleep code; diagnoses 11 to
        // 64 and quality 1000 take the else branch.
        if (type < 10) {
            String str = mStrReference + ": %s ";
            gloassayType1.setVisibility(View.VISIBLE);
            gloassayType2.setVisibility(View.GONE);
            gloassayStand.setText(String.format(str, getStandValue(type)));
            // getState also sets the state label's background, so it has to run on the panel path
            // where that label is visible.
            gloassayState.setText(getState(type, vlaue));
            gloassayFormat.setText(getFormat(type));
            gloassayValue.setText(vlaue + "");
            // Runs after the plain integer is set, so its rewritten text for sleep types replaces
            // it; other types keep the integer.
            changeValueforSleep(type, vlaue);
        } else {
            gloassayType2.setVisibility(View.VISIBLE);
            gloassayType1.setVisibility(View.GONE);
            gloassayType2.setText(getType2String(type, vlaue));
        }
    }

    //对于睡眠数据进行特殊处理
    private void changeValueforSleep(int type, int vlaue) {
        // Types -2 to -6 hold percentages, shown as e.g. "25%"; getFormat returns an empty unit
        // for them, so the % sign is not repeated.
        if (type <= -2 && type >= -6) { //百分比数值
            gloassayValue.setText(vlaue + "%");
        } else if (type == -1) { //睡眠时长
            // Converts minutes to hours: 450 gives 450 / 60 = 7 by integer division, plus the
            // helper's result for 30 / 60.0 = 0.5 with precision argument 1.
            double v = vlaue / 60 + BaseUtil.getPositionDouble((vlaue % 60) / 60.0, 1);
            gloassayValue.setText(v + "");
        }
    }

    private String getSecondTitle(int type) {
        // Sleep quality gets the optimisation heading, the ten listed sleep codes get the
        // explanation heading, and every other type falls back to the medical explanation,
        // including ECG metrics and the -255 default.
        return
                type == 1000 ? mSleepOptimizationDirection :
                        type == -13 || type == -12 || type == -11 || type == -6 || type == -5 || type == -4 || type == -3 || type == -2 || type == -1 ? mExplainStatement : mMedicalExplain;
    }

    //Format,结果的单位
    private String getFormat(int type) {
        // Unknown types, and the percentage types -2 to -6, return an empty unit.
        String format = "";


        switch (type) {
            case -13:
                format = mAnalysisListTime;
                break;
            case -12:
            // Both -12 and -11 measure minutes, so they share one unit.
            case -11:
                format = mAiMinute;
                break;
            case -1:
                format = mFgmHomeHours;
                break;
            case 1:
                format = mAnalysisTimeMin;
                break;
            case 2:
            // Types 2 and 3 are both in milliseconds.
            case 3:
                format = mAimsec;
                break;
            default:
                break;
        }
        return format;
    }

    //底部描述
    private String getDes(int type, int value) {
        // Types with no case, including 1000, get an empty description; initData fills in the 1000
        // text afterwards.
        String des = "";

        switch (type) {
            // Wake counts (-13) and awake time (-2) share the same explanation text.
            case -13:
                des = mAwakeDuration;
                break;
            case -2:
                des = mAwakeDuration;
                break;
            case -12:
                des = mGetuptodeep;
                break;
            case -11:
                des = mFirsttodeep;
                break;
            case -6:
                des = mDeepsleepDuration;
                break;
            case -5:
                des = mLightsleepDuration;
                break;
            case -4:
                des = mEyemovementDuration;
                break;
            case -3:
                des = mInsomniaDuration;
                break;
            case -1:
                // Below 120 minutes is described as a nap, and 120 or longer as a full
                // sleep.
                if (value < 120) {
                    // The same 120-minute split selects the nap or full-sleep range in getState,
                    // so the two methods must stay aligned.
                    des = mNapDuration;
                } else {
                    des = mSleepDuration;
                }
                break;
            case 1:                                 //心律
                des = mEcgHeart;
                break;
            case 2:
                des = mEcgHrv;
                break;
            case 3:
                des = mEcgQt;
                break;
            case 11: //诊断分析描述
                des = mSinusTachycardia;
                break;
            case 12:
                des = mSinusBradycardia;
                break;
            case 13:
                des = mSinusArrhythmia;
                break;
            case 14:
                des = mSinusArrest;
                break;
            case 21:
                des = mVentricularPremature;
                break;
            case 22:
                des = mBigeminys;
                break;
            case 23:
                des = mTrigeminys;
                break;
            case 33:
                des = mParoxysmalVentricularTachycardia;
                break;
            case 34:
                des = mAtrialFlutter;
                break;
            case 42:
                des = mVentricularFlutter;
                break;
            case 52:
                des = mMyocardialzIschemia;
                break;
            case 63:
                des = mVentricularEscape;
                break;
            case 64:
                des = mAtrialEscape;
                break;
            default:
                break;
        }

        return des;
    }

    //标题
    private String getGloasaryString(int type) {
        // Titles for types without a case start empty; the two checks after the switch override
        // the result for the diagnosis range and for sleep quality.
        String head = "";
        /*sleep*/
        switch (type) {
            case -13:
                head = mHistorySleepWakecounts;
                break;
            case -2:
                head = mAiAwakeTime;
                break;
            case -12:
                head = mAiAccurateGetuptodeep;
                break;
            case -11:
                head = mAiAccurateFirsttodeep;
                break;
            case -6:
                head = mHistorySleepDeeptime;
                break;
            case -5:
                head = mHistorySleepLighttime;
                break;
            case -4:
                head = mAiEyemovementTime;
                break;
            case -3:
                head = mAiInsomniaTime;
                break;
            case -1:
                head = mHistorySleepAlltime;
                break;
            case 1:
                head = mAiHeartDetailTitle;
                break;
            case 2:
                head = mAiHrvDetailTitle;
                break;
            case 3:
                head = mAiQtDetailTitle;
                break;
            default:
                break;
        }
        // Every code from 11 to 99 shares one generic header; the specific diagnosis name goes
        // into gloassayType2 instead.
        if (type > 10 && type < 100)
            head = mAiDiseaseDiagnosis;

        if (type == 1000)
            head = mHistorySleepState;

        return head;
    }

    /*心电诊断结果*/
    private String getType2String(int type, int value) {
        // Only reached for types 10 and above; unlisted codes such as 15 produce an empty text.
        String head = "";
        switch (type) {

            case 11:
                head = mSinus_tachycardia;
                break;
            case 12:
                head = mSinus_bradycardia;
                break;
            case 13:
                head = mSinus_arrhythmia;
                break;
            case 14:
                head = mSinus_arrest;
                break;

            case 21:
                head = mVentricular_premature_contraction;
                break;
            case 22:
                head = mBigeminy;
                break;
            case 23:
                head = mTrigeminy;
                break;
            case 33:
                head = mParoxysmal_ventricular_tachycardia;
                break;
            case 34:
                head = mAtrial_flutter;
                break;
            case 42:
                head = mVentricular_flutter;
                break;
            case 52:
                head = mMyocardialz_ischemia;
                break;
            case 63:
                head = mVentricular_escape;
                break;
            case 64:
                head = mAtrial_escape;
                break;
            case 1000:
                // For sleep quality, the value carries a grade from 0 to 4 instead of a
                // measurement.
                head = getSleepState(value);
                break;
            default:
                break;
        }
        return head;
    }

    /**
     * getsleep state
     *
     * @param value 0-4
     */
    private String getSleepState(int value) {
        // Values outside 0 to 4 match no case and return an empty string.
        String strSleepState = "";
        switch (value) {
            case 0:
                strSleepState = mStrSleepPoor;
                break;
            case 1:
                strSleepState = mStrSleepBad;
                break;
            case 2:
                strSleepState = mStrSleepGenerally;
                break;
            case 3:
                strSleepState = mStrSleepGood;
                break;
            case 4:
                strSleepState = mStrSleepPerfect;
                break;
        }
        return strSleepState;
    }

    /**
     * 按参考范围判断状态，超出范围时背景标红
     */
    private String getState(int type, int value) {


        String state = "";
        // 0 means within range and -1 means outside it; only this flag decides the background
        // drawable set after the switch.
        int stateInt = 0;

        switch (type) {

            case 1:
                // Heart rate from 60 to 100 inclusive is labelled normal. For example, 80 is
                // normal and 59 is low.
                if (value < 60) {
                    state = mStrLow;
                    stateInt = -1;
                } else if (value > 100) {
                    state = mStrHigh;
                    stateInt = -1;
                } else {
                    state = mStrNormal;
                    stateInt = 0;
                }
                break;
            // HRV has no lower bound here: values up to 230 are normal, and anything above is
            // labelled an error, not high.
            case 2:
                if (value > 230) {
                    state = mStrError;
                    stateInt = -1;
                } else {
                    state = mStrNormal;
                    stateInt = 0;
                }
                break;
            // QT from 300 to 450 inclusive is normal, matching the "300-450" range in
            // getStandValue; 299 is low and 451 is high.
            case 3:
                if (value < 300) {
                    state = mStrLow;
                    stateInt = -1;
                } else if (value > 450) {
                    state = mStrHigh;
                    stateInt = -1;
                } else {
                    state = mStrNormal;
                    stateInt = 0;
                }
                break;
            /*sleep*/
            case -1:
                // Durations under 120 minutes are judged as a nap, with 30 to 60 normal; longer
                // ones as sleep, with 420 to 540 normal (7 to 9 hours); so 100 is high as a nap,
                // while 130 is low as sleep.
                if (value < 120) {
                    //nap
                    if (value < 30) {
                        stateInt = -1;
                        state = mStrLow;
                    } else if (value > 60) {
                        stateInt = -1;
                        state = mStrHigh;
                    } else {
                        stateInt = 0;
                        state = mStrNormal;
                    }
                } else {
                    //sleep
                    if (value < 420) {
                        stateInt = -1;
                        state = mStrLow;
                    } else if (value > 540) {
                        stateInt = -1;
                        state = mStrHigh;
                    } else {
                        stateInt = 0;
                        state = mStrNormal;
                    }
                }
                break;
            // Awake percentage is normal only at 0 or 1; 2 is already high.
            case -2:
                if (value < 0) {
                    stateInt = -1;
                    state = mStrLow;
                } else if (value > 1) {
                    stateInt = -1;
                    state = mStrHigh;
                } else {
                    stateInt = 0;
                    state = mStrNormal;
                }

                break;
            // Type -3 is labelled normal whatever the value, so its background is never red.
            case -3:
                state = mStrNormal;
                stateInt=0;
                break;
            // Eye-movement percentage from 10 to 30 is normal, matching the "10%-30%" range.
            case -4:
                if (value < 10) {
                    stateInt = -1;
                    state = mStrLow;
                } else if (value > 30) {
                    stateInt = -1;
                    state = mStrHigh;
                } else {
                    stateInt = 0;
                    state = mStrNormal;
                }
                break;
            // Light sleep from 0 to 59 percent is normal; 60 is high.
            case -5:
                if (value < 0) {
                    stateInt = -1;
                    state = mStrLow;
                } else if (value > 59) {
                    stateInt = -1;
                    state = mStrHigh;
                } else {
                    stateInt = 0;
                    state = mStrNormal;
                }
                break;
            // Deep sleep from 21 to 100 percent is normal; 20 is low.
            case -6:
                if (value < 21) {
                    stateInt = -1;
                    state = mStrLow;
                } else if (value > 100) {
                    stateInt = -1;
                    state = mStrHigh;
                } else {
                    stateInt = 0;
                    state = mStrNormal;
                }

                break;
            // Minutes from falling asleep to deep sleep: 0 to 29 is normal and 30 is high.
            case -11://入睡到深睡
                String s = "0-29" + mAiMinute;
                if (value < 0) {
                    stateInt = -1;
                    state = mStrLow;
                } else if (value > 29) {
                    stateInt = -1;
                    state = mStrHigh;
                } else {
                    stateInt = 0;
                    state = mStrNormal;
                }
                break;
            // 0 to 4 minutes is normal, matching the "0-4" range text.
            case -12://精准小睡
                s = "0-4" + mAiMinute;
                if (value < 0) {
                    stateInt = -1;
                    state = mStrLow;
                } else if (value > 4) {
                    stateInt = -1;
                    state = mStrHigh;
                } else {
                    stateInt = 0;
                    state = mStrNormal;
                }
                break;
            // Zero or one wake-up is normal; two is high.
            case -13://醒来次数
                if (value < 0) {
                    stateInt = -1;
                    state = mStrLow;
                } else if (value > 1) {
                    stateInt = -1;
                    state = mStrHigh;
                } else {
                    stateInt = 0;
                    state = mStrNormal;
                }
                break;
        }
        // Unmatched types leave the flag at 0, so they get the normal background with an empty
        // label.
        if (stateInt == 0)
            gloassayState.setBackgroundResource(R.drawable.ecg_detail_gloass_bg);
        else
            gloassayState.setBackgroundResource(R.drawable.ecg_detail_gloass_bg_red);
        return state;
    }

    //reference
    private String getStandValue(int type) {
        // Each range text here should agree with the bounds in getState; unlisted types return an
        // empty range, leaving the reference line as just the prefix.
        String stand = "";
        switch (type) {

            case 1:
                stand = "60-100" + mAnalysisTimeMin;
                break;
            case 2:
                stand = "0-230" + mMS;
                break;
            case 3:
                stand = "300-450" + mMS;
                break;
            // The range is given in hours, while getState compares the value in minutes (420 to
            // 540).
            case -1:
                stand = "7-9" + mHour;
                break;
            case -2://Wake up(清醒时间)
                stand = "0%-1%";
                break;
            case -3:
                stand = "0%";
                break;
            case -4:
                stand = "10%-30%";
                break;
            case -5:
                stand = "0%-59%";
                break;
            case -6:
                stand = (char) 8805 + "21%";//"\u2265";
                break;
            case -11://入睡到深睡
                stand = "0-29" + mAiMinute;
                break;
            case -12://精准小睡
                stand = "0-4" + mAiMinute;
                break;
            case -13://醒来次数
                // Wake counts use the count unit, not minutes.
                stand = "0-1" + mAnalysisListTime;
                break;
            default:
                break;
        }
        return stand;
    }
}
