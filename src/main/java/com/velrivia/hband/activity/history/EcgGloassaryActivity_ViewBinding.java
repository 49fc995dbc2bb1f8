/*
 * Binds the views and resources of an EcgGloassaryActivity for ButterKnife. The constructor first
 * lets BaseActivity_ViewBinding do its own binding. It then looks up eight glossary views in the
 * source and writes them into the target's fields, and copies two theme-aware colors and a long
 * set of localized strings into plain fields. The activity can read any of these only after the
 * constructor returns. unbind reverses only the view part, so the target must not touch the
 * glossary views after unbinding, but the colors and strings stay usable.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

/**
 * The type parameter lets subclasses of EcgGloassaryActivity reuse this binding; every assignment
 * below writes straight into non-private fields of the target.
 */
public class EcgGloassaryActivity_ViewBinding<T extends EcgGloassaryActivity> extends BaseActivity_ViewBinding<T> {
  public EcgGloassaryActivity_ViewBinding(T target, Finder finder, Object source, Resources res,
      Resources.Theme theme) {
    // The superclass constructor runs before any field here is set. It receives no Resources or
    // Theme, so the colors and strings below are handled only in this class.
    super(target, finder, source);

    // Each findRequiredViewAsType call throws, naming the quoted field, if the id is absent from
    // the source or the view is not of the given class. A layout change that drops or retypes one
    // of these ids therefore fails here at bind time rather than later. gloassayType1 is the only
    // view bound as a LinearLayout; the other seven must be TextViews.
    target.gloassayType1 = finder.findRequiredViewAsType(source, R.id.ecg_glossary_type1, "field 'gloassayType1'", LinearLayout.class);
    target.gloassayType2 = finder.findRequiredViewAsType(source, R.id.ecg_glossary_type2, "field 'gloassayType2'", TextView.class);
    target.gloassayStand = finder.findRequiredViewAsType(source, R.id.ecg_glossary_stand, "field 'gloassayStand'", TextView.class);
    target.gloassayValue = finder.findRequiredViewAsType(source, R.id.ecg_glossary_value, "field 'gloassayValue'", TextView.class);
    target.gloassayState = finder.findRequiredViewAsType(source, R.id.ecg_glossary_state, "field 'gloassayState'", TextView.class);
    target.gloassaySecodTitle = finder.findRequiredViewAsType(source, R.id.ecg_glossary_secondtitle, "field 'gloassaySecodTitle'", TextView.class);
    target.gloassayDes = finder.findRequiredViewAsType(source, R.id.ecg_glossary_des, "field 'gloassayDes'", TextView.class);
    target.gloassayFormat = finder.findRequiredViewAsType(source, R.id.ecg_glossary_format, "field 'gloassayFormat'", TextView.class);

    // Utils.getColor takes the theme, so these colors are resolved against the activity's theme
    // where the platform supports themed colors. The fields hold resolved int color values, not
    // resource ids.
    target.bpHeadBackColor = Utils.getColor(res, theme, R.color.ecg_color_them_head);
    target.sleepHeadBackColor = Utils.getColor(res, theme, R.color.sleepv1_color_bg_0);
    // Strings are read once, at bind time, from the Resources passed in, so a locale change is
    // picked up only when the activity is bound again.
    target.mStrReference = res.getString(R.string.ai_reference_range);
    target.mExplainStatement = res.getString(R.string.ai_explain_statement);
    target.mSleepOptimizationDirection = res.getString(R.string.ai_sleep_optimization_direction);
    target.mMedicalExplain = res.getString(R.string.ai_medical_explain);
    target.mFgmHomeHours = res.getString(R.string.fgm_home_hours);
    target.mAiMinute = res.getString(R.string.ai_minute);
    target.mAnalysisListTime = res.getString(R.string.analysis_list_time);
    target.mAnalysisTimeMin = res.getString(R.string.ai_ecg_bpm);
    target.mAimsec = res.getString(R.string.ai_msec);
    target.mNapDuration = res.getString(R.string.ai_nap_duration_explain);
    target.mSleepDuration = res.getString(R.string.ai_sleep_duration_explain);
    target.mAwakeDuration = res.getString(R.string.ai_awake_duration_explain);
    target.mInsomniaDuration = res.getString(R.string.ai_insomnia_duration_explain);
    target.mEyemovementDuration = res.getString(R.string.ai_eyemovement_duration_explain);
    target.mLightsleepDuration = res.getString(R.string.ai_lightsleep_duration_explain);
    target.mDeepsleepDuration = res.getString(R.string.ai_deepsleep_duration_explain);
    target.mFirsttodeep = res.getString(R.string.ai_firsttodeep_explain);
    target.mGetuptodeep = res.getString(R.string.ai_getuptodeep_explain);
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
    target.mHistorySleepAlltime = res.getString(R.string.history_sleep_alltime);
    target.mAiAwakeTime = res.getString(R.string.ai_awake_time);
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
    // The underscore-named fields from here on hold the short title resources. The similarly named
    // camel-case fields above hold the longer explanation resources for the same conditions, so
    // add both when adding a condition.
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
    target.mStrSleepPoor = res.getString(R.string.ai_sleep_poor_title);
    target.mStrSleepBad = res.getString(R.string.ai_sleep_bad_title);
    target.mStrSleepGenerally = res.getString(R.string.ai_sleep_generally_title);
    target.mStrSleepGood = res.getString(R.string.ai_sleep_good_title);
    target.mStrSleepPerfect = res.getString(R.string.ai_sleep_perfect_title);
    target.mStrNormal = res.getString(R.string.alalysis_state_normal);
    target.mStrHigh = res.getString(R.string.heartdetect_rate_hight);
    target.mStrLow = res.getString(R.string.heartdetect_rate_low);
    target.mStrError = res.getString(R.string.alalysis_state_error);
    // mMS repeats the ai_msec resource already stored in mAimsec, and mHour repeats fgm_home_hours
    // already stored in mFgmHomeHours, so editing either resource changes both fields of its pair.
    target.mMS = res.getString(R.string.ai_msec);
    target.mHour = res.getString(R.string.fgm_home_hours);
  }

  @Override public void unbind() {
    // The target is read into a local before super.unbind(), so the nulling below does not depend
    // on what the base class does with its own reference.
    T target = this.target;

    super.unbind();

    // Only the eight views are cleared, which drops the target's references into the view
    // hierarchy; the colors and strings remain on the target after unbinding.
    target.gloassayType1 = null;
    target.gloassayType2 = null;
    target.gloassayStand = null;
    target.gloassayValue = null;
    target.gloassayState = null;
    target.gloassaySecodTitle = null;
    target.gloassayDes = null;
    target.gloassayFormat = null;
  }
}
