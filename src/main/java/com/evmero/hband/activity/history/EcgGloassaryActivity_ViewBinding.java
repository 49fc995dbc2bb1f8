/*
 * Connects the glossary activity to its layout and reads its text from resources, so the activity
 * can use these without further lookups. The one-argument constructor uses the activity's decor
 * view as the lookup root. The two-argument constructor first lets the base binding run, then
 * assigns eight views by id and then fills each string field from the source's resources. unbind
 * clears only the view fields, hands off to the base and may run once per binding.
 */
package com.evmero.hband.activity.history;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class EcgGloassaryActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can reach the activity; setting it to null in unbind marks this binding as
     * cleared.
     */
    private EcgGloassaryActivity target;

    @UiThread
    public EcgGloassaryActivity_ViewBinding(EcgGloassaryActivity target) {
        // The decor view contains the inflated content layout, so the required lookups below
        // succeed only if the activity's layout is already in its window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EcgGloassaryActivity_ViewBinding(EcgGloassaryActivity target, View source) {
        // The base binding runs first, so its own fields are bound before this class assigns the
        // glossary fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name appears in that error. This first field is a LinearLayout; the
        // other seven are TextViews.
        target.gloassayType1 = Utils.findRequiredViewAsType(source, R.id.ecg_glossary_type1, "field 'gloassayType1'", LinearLayout.class);
        target.gloassayType2 = Utils.findRequiredViewAsType(source, R.id.ecg_glossary_type2, "field 'gloassayType2'", TextView.class);
        target.gloassayStand = Utils.findRequiredViewAsType(source, R.id.ecg_glossary_stand, "field 'gloassayStand'", TextView.class);
        target.gloassayValue = Utils.findRequiredViewAsType(source, R.id.ecg_glossary_value, "field 'gloassayValue'", TextView.class);
        target.gloassayState = Utils.findRequiredViewAsType(source, R.id.ecg_glossary_state, "field 'gloassayState'", TextView.class);
        target.gloassaySecodTitle = Utils.findRequiredViewAsType(source, R.id.ecg_glossary_secondtitle, "field 'gloassaySecodTitle'", TextView.class);
        target.gloassayDes = Utils.findRequiredViewAsType(source, R.id.ecg_glossary_des, "field 'gloassayDes'", TextView.class);
        target.gloassayFormat = Utils.findRequiredViewAsType(source, R.id.ecg_glossary_format, "field 'gloassayFormat'", TextView.class);

        // Strings are read through the source view's context, which is the activity itself when
        // the decor view is the source.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mStrReference = res.getString(R.string.ai_reference_range);
        target.mExplainStatement = res.getString(R.string.ai_explain_statement);
        target.mSleepOptimizationDirection = res.getString(R.string.ai_sleep_optimization_direction);
        target.mMedicalExplain = res.getString(R.string.ai_medical_explain);
        target.mFgmHomeHours = res.getString(R.string.fgm_home_hours);
        target.mAiMinute = res.getString(R.string.ai_minute);
        target.mAnalysisListTime = res.getString(R.string.analysis_list_time);
        // mAnalysisTimeMin receives the ai_ecg_bpm text, whatever its name suggests.
        target.mAnalysisTimeMin = res.getString(R.string.ai_ecg_bpm);
        // mAimsec reads the same resource as mMS below, just as mFgmHomeHours and mHour share
        // fgm_home_hours, so each pair holds the same text.
        target.mAimsec = res.getString(R.string.ai_msec);
        target.mNapDuration = res.getString(R.string.ai_nap_duration_explain);
        target.mSleepDuration = res.getString(R.string.ai_sleep_duration_explain);
        target.mAwakeDuration = res.getString(R.string.ai_awake_duration_explain);
        target.mPrepareExplain = res.getString(R.string.ai_sleep_prepare_explain);
        target.mInsomniaDuration = res.getString(R.string.ai_insomnia_duration_explain);
        target.mEyemovementDuration = res.getString(R.string.ai_eyemovement_duration_explain);
        target.mLightsleepDuration = res.getString(R.string.ai_lightsleep_duration_explain);
        target.mDeepsleepDuration = res.getString(R.string.ai_deepsleep_duration_explain);
        target.mFirsttodeep = res.getString(R.string.ai_firsttodeep_explain);
        target.mGetuptodeep = res.getString(R.string.ai_getuptodeep_explain);
        // From here to mAtrialEscape the fields take the longer explain texts for the ECG measures
        // and findings; the matching short titles are loaded further down.
        target.mEcgHeart = res.getString(R.string.ai_ecg_heart_explain);
        target.mEcgHrv = res.getString(R.string.ai_ecg_hrv_explain);
        target.mEcgQt = res.getString(R.string.ai_ecg_qt_explain);
        target.mSinusTachycardia = res.getString(R.string.ai_sinus_tachycardia_explain);
        target.mSinusBradycardia = res.getString(R.string.ai_sinus_bradycardia_explain);
        target.mSinusArrhythmia = res.getString(R.string.ai_sinus_arrhythmia_explain);
        target.mSinusArrest = res.getString(R.string.ai_sinus_arrest_explain);
        target.mVentricularPremature = res.getString(R.string.ai_ventricular_premature_contraction_explain);
        target.mBigeminys = res.getString(R.string.ai_bigeminy_explain);
        target.mTrigeminys = res.getString(R.string.ai_trigeminy_explain);
        target.mParoxysmalVentricularTachycardia = res.getString(R.string.ai_paroxysmal_ventricular_tachycardia_explain);
        target.mAtrialFlutter = res.getString(R.string.ai_atrial_flutter_explain);
        target.mVentricularFlutter = res.getString(R.string.ai_ventricular_flutter_explain);
        target.mMyocardialzIschemia = res.getString(R.string.ai_myocardialz_ischemia_explain);
        target.mVentricularEscape = res.getString(R.string.ai_ventricular_escape_explain);
        target.mAtrialEscape = res.getString(R.string.ai_atrial_escape_explain);
        // Labels for the sleep-history and ECG detail headings, distinct from the explanation
        // texts above.
        target.mHistorySleepAlltime = res.getString(R.string.history_sleep_alltime);
        target.mAiAwakeTime = res.getString(R.string.ai_awake_time);
        target.mAiSleepPrepare = res.getString(R.string.ai_sleep_prepare);
        target.mAiInsomniaTime = res.getString(R.string.ai_insomnia_time);
        target.mAiEyemovementTime = res.getString(R.string.ai_eyemovement_time);
        target.mHistorySleepLighttime = res.getString(R.string.history_sleep_lighttime);
        target.mHistorySleepDeeptime = res.getString(R.string.history_sleep_deeptime);
        target.mAiAccurateFirsttodeep = res.getString(R.string.ai_accurate_firsttodeep);
        target.mAiAccurateGetuptodeep = res.getString(R.string.ai_accurate_getuptodeep);
        target.mHistorySleepWakecounts = res.getString(R.string.history_sleep_wakecounts);
        target.mAiHeartDetailTitle = res.getString(R.string.ai_heart_detail_title);
        target.mAiHrvDetailTitle = res.getString(R.string.ai_hrv_detail_title);
        target.mAiQtDetailTitle = res.getString(R.string.ai_qt_detail_title);
        target.mAiDiseaseDiagnosis = res.getString(R.string.ai_disease_diagnosis);
        target.mHistorySleepState = res.getString(R.string.history_sleep_state);
        // Title strings for each ECG finding, one per explain string loaded earlier.
        target.mSinus_tachycardia = res.getString(R.string.ai_sinus_tachycardia_title);
        target.mSinus_bradycardia = res.getString(R.string.ai_sinus_bradycardia_title);
        target.mSinus_arrhythmia = res.getString(R.string.ai_sinus_arrhythmia_title);
        target.mSinus_arrest = res.getString(R.string.ai_sinus_arrest_title);
        target.mVentricular_premature_contraction = res.getString(R.string.ai_ventricular_premature_contraction_title);
        target.mBigeminy = res.getString(R.string.ai_bigeminy_title);
        target.mTrigeminy = res.getString(R.string.ai_trigeminy_title);
        target.mParoxysmal_ventricular_tachycardia = res.getString(R.string.ai_paroxysmal_ventricular_tachycardia_title);
        target.mAtrial_flutter = res.getString(R.string.ai_atrial_flutter_title);
        target.mVentricular_flutter = res.getString(R.string.ai_ventricular_flutter_title);
        target.mMyocardialz_ischemia = res.getString(R.string.ai_myocardialz_ischemia_title);
        target.mVentricular_escape = res.getString(R.string.ai_ventricular_escape_title);
        target.mAtrial_escape = res.getString(R.string.ai_atrial_escape_title);
        // Five sleep-quality rating titles, from poor to perfect.
        target.mStrSleepPoor = res.getString(R.string.ai_sleep_poor_title);
        target.mStrSleepBad = res.getString(R.string.ai_sleep_bad_title);
        target.mStrSleepGenerally = res.getString(R.string.ai_sleep_generally_title);
        target.mStrSleepGood = res.getString(R.string.ai_sleep_good_title);
        target.mStrSleepPerfect = res.getString(R.string.ai_sleep_perfect_title);
        // Generic state labels: normal, high, low and error.
        target.mStrNormal = res.getString(R.string.alalysis_state_normal);
        target.mStrHigh = res.getString(R.string.heartdetect_rate_hight);
        target.mStrLow = res.getString(R.string.heartdetect_rate_low);
        target.mStrError = res.getString(R.string.alalysis_state_error);
        target.mMS = res.getString(R.string.ai_msec);
        target.mHour = res.getString(R.string.fgm_home_hours);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a second unbind throw instead of
        // clearing twice.
        EcgGloassaryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are released here; the string fields keep their values.
        target.gloassayType1 = null;
        target.gloassayType2 = null;
        target.gloassayStand = null;
        target.gloassayValue = null;
        target.gloassayState = null;
        target.gloassaySecodTitle = null;
        target.gloassayDes = null;
        target.gloassayFormat = null;

        // The base unbind runs last, after this class has dropped its own view references.
        super.unbind();
    }
}
