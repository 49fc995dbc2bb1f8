/*
 * Binds the version-one sleep history screen's views, click handlers and resources onto a
 * `SleepV1HistroyActivity` instance through ButterKnife's `Finder`. The constructor resolves about
 * thirty-five required views into target fields, including a `PrecisionSleepView` chart, stage and
 * percentage text views, arrow icons, the header and a `NestedScrollView`. It then attaches
 * debounced listeners to sixteen clickable views, and ten of those all route to `onGlossClick`.
 * Last it loads two colours and many strings, including state labels, analysis comments and high,
 * low and normal labels. Each clickable view is kept in a private field so `unbind` can detach its
 * listener after clearing the target's view fields.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.velrivia.hband.view.PrecisionSleepView;

/**
 * The type bound `T extends SleepV1HistroyActivity` gives typed access to the target's fields and
 * handlers for this activity or a subclass of it.
 */
public class SleepV1HistroyActivity_ViewBinding<T extends SleepV1HistroyActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Sixteen stored click sources. Each is assigned once in the constructor, and in `unbind` its
     * listener is removed and the field set to null.
     */
    private View view2131689962;
    private View view2131689965;
    private View view2131689988;
    private View view2131689989;
    private View view2131689984;
    private View view2131689874;
    private View view2131689990;
    private View view2131689993;
    private View view2131689998;
    private View view2131690004;
    private View view2131690010;
    private View view2131690016;
    private View view2131690022;
    private View view2131690033;
    private View view2131690039;
    private View view2131690028;

    /**
     * Any required view missing from `source`, or of an unexpected class, makes the lookup throw
     * at that point. Fields already assigned stay set, and no later listener is attached.
     */
    public SleepV1HistroyActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
        super(target, finder, source);

        target.mDateTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_date, "field 'mDateTv'", TextView.class);
        target.mRatingbar = finder.findRequiredViewAsType(source, R.id.history_sleepv1_ratingbar, "field 'mRatingbar'", RatingBar.class);
        // The field receives a `PrecisionSleepView`, so the target's field type must accept that
        // class for this assignment to compile.
        target.sleepCustomView = finder.findRequiredViewAsType(source, R.id.history_sleepv1_sleepview, "field 'sleepCustomView'", PrecisionSleepView.class);
        target.mDownandUpTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_downanduptime, "field 'mDownandUpTv'", TextView.class);
        target.mDuartionTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_duration, "field 'mDuartionTv'", TextView.class);
        target.mWakeDurTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_wakeduring, "field 'mWakeDurTv'", TextView.class);
        target.mEyeMoveTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_quickeye, "field 'mEyeMoveTv'", TextView.class);
        target.mAwakeTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_awketime, "field 'mAwakeTv'", TextView.class);
        target.mSleepEfficTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_sleepefficiency, "field 'mSleepEfficTv'", TextView.class);
        target.mInsinuTv = finder.findRequiredViewAsType(source, R.id.histoy_sleepv1_insinu, "field 'mInsinuTv'", TextView.class);
        target.mFallSleepTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_fallAsleep, "field 'mFallSleepTv'", TextView.class);
        // The five percentage views are set independently of the matching duration views, so a
        // layout must contain both sets.
        target.mPrecentWake = finder.findRequiredViewAsType(source, R.id.sleepv1_precent_wakeduring, "field 'mPrecentWake'", TextView.class);
        target.mPrecentInsinu = finder.findRequiredViewAsType(source, R.id.sleepv1_precent_insinu, "field 'mPrecentInsinu'", TextView.class);
        target.mPrecentEyemove = finder.findRequiredViewAsType(source, R.id.sleepv1_precent_eyemove, "field 'mPrecentEyemove'", TextView.class);
        target.mPrecentLight = finder.findRequiredViewAsType(source, R.id.sleepv1_precent_light, "field 'mPrecentLight'", TextView.class);
        target.mPrecentDeep = finder.findRequiredViewAsType(source, R.id.sleepv1_precent_deep, "field 'mPrecentDeep'", TextView.class);
        target.mDeepTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_deeptime, "field 'mDeepTv'", TextView.class);
        target.mLightTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_lighttime, "field 'mLightTv'", TextView.class);
        // Six numbered text views are looked up by id; their order here carries no meaning beyond
        // matching each field to its id.
        target.mSleepTv1 = finder.findRequiredViewAsType(source, R.id.sleep_right_1, "field 'mSleepTv1'", TextView.class);
        target.mSleepTv2 = finder.findRequiredViewAsType(source, R.id.sleep_right_2, "field 'mSleepTv2'", TextView.class);
        target.mSleepTv3 = finder.findRequiredViewAsType(source, R.id.sleep_right_3, "field 'mSleepTv3'", TextView.class);
        target.mSleepTv4 = finder.findRequiredViewAsType(source, R.id.sleep_right_4, "field 'mSleepTv4'", TextView.class);
        target.mSleepTv5 = finder.findRequiredViewAsType(source, R.id.sleep_right_5, "field 'mSleepTv5'", TextView.class);
        target.mSleepTv6 = finder.findRequiredViewAsType(source, R.id.sleep_right_6, "field 'mSleepTv6'", TextView.class);
        View view;
        // Unlike the older history binding, the left arrow here is also stored as a target field.
        // The view is found once, cast to `ImageView`, kept for `unbind`, and given a listener.
        view = finder.findRequiredView(source, R.id.sleep_top_left, "field 'mDayLeftImg' and method 'onClickLeft'");
        target.mDayLeftImg = finder.castView(view, R.id.sleep_top_left, "field 'mDayLeftImg'", ImageView.class);
        view2131689962 = view;
        // The debouncing listener ignores a click that lands before the prior click's re-enable
        // runs on the main thread; this applies to every listener in this constructor.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeft();
            }
        });
        view = finder.findRequiredView(source, R.id.sleep_top_right, "field 'mDayRightImg' and method 'onClickRight'");
        target.mDayRightImg = finder.castView(view, R.id.sleep_top_right, "field 'mDayRightImg'", ImageView.class);
        view2131689965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRight();
            }
        });
        view = finder.findRequiredView(source, R.id.sleepv1_bottom_left, "field 'mSleepBottomLeft' and method 'onClickSleepView'");
        target.mSleepBottomLeft = finder.castView(view, R.id.sleepv1_bottom_left, "field 'mSleepBottomLeft'", TextView.class);
        view2131689988 = view;
        // The two bottom views share `onClickSleepView` and pass the clicked view, so that handler
        // chooses its branch from the view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSleepView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sleepv1_bottom_right, "field 'mSleepBottomRight' and method 'onClickSleepView'");
        target.mSleepBottomRight = finder.castView(view, R.id.sleepv1_bottom_right, "field 'mSleepBottomRight'", TextView.class);
        view2131689989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSleepView(p0);
            }
        });
        target.mSleepBottomTime = finder.findRequiredViewAsType(source, R.id.sleepv1_bottom_time, "field 'mSleepBottomTime'", RelativeLayout.class);
        // The three arrow icons are plain fields with no listeners, so none of them appears among
        // the stored click sources.
        target.mFallSleepArrow = finder.findRequiredViewAsType(source, R.id.setting_list_arrow_fallasleep_1, "field 'mFallSleepArrow'", ImageView.class);
        target.mSleepEffectArrow = finder.findRequiredViewAsType(source, R.id.setting_list_efficiency_ahight, "field 'mSleepEffectArrow'", ImageView.class);
        target.mWakeCountArrow = finder.findRequiredViewAsType(source, R.id.setting_list_awake_ahight, "field 'mWakeCountArrow'", ImageView.class);
        target.rootview = finder.findRequiredViewAsType(source, R.id.history_sleepv1_layout, "field 'rootview'", LinearLayout.class);
        target.headLayout = finder.findRequiredViewAsType(source, R.id.linear_head_sleep, "field 'headLayout'", LinearLayout.class);
        target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.sleepv1_netscroll, "field 'nestedScrollView'", NestedScrollView.class);
        // The calendar and header-right views are bound only for their clicks, so the target has
        // no fields for them.
        view = finder.findRequiredView(source, R.id.sleep_top_clendar, "method 'onClickClendar'");
        view2131689984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClendar();
            }
        });
        view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
        view2131689874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // Ten views from here to the end of the click wiring all call `onGlossClick` with the
        // clicked view. The target must map each incoming view to its entry, so adding another
        // view means binding it here and handling it there.
        view = finder.findRequiredView(source, R.id.sleep_gloass_quality, "method 'onGlossClick'");
        view2131689990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGlossClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sleep_gloass_alltime, "method 'onGlossClick'");
        view2131689993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGlossClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sleep_gloass_wake, "method 'onGlossClick'");
        view2131689998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGlossClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sleep_gloass_insinu, "method 'onGlossClick'");
        view2131690004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGlossClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sleep_gloass_eyemove, "method 'onGlossClick'");
        view2131690010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGlossClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sleep_gloass_lightsleep, "method 'onGlossClick'");
        view2131690016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGlossClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sleep_gloass_deepsleep, "method 'onGlossClick'");
        view2131690022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGlossClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sleep_gloass_fallsleep, "method 'onGlossClick'");
        view2131690033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGlossClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sleep_gloass_sleepeffic, "method 'onGlossClick'");
        view2131690039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGlossClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sleep_gloass_wakecount, "method 'onGlossClick'");
        view2131690028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGlossClick(p0);
            }
        });

        // Colours are resolved through `Utils.getColor` with the given theme, and the values
        // current at bind time are stored on the target.
        target.enableWhite = Utils.getColor(res, theme, R.color.sleep_enable_white);
        target.unenableGray = Utils.getColor(res, theme, R.color.sleep_unenable_gray);
        target.mStrHeadTitle = res.getString(R.string.head_title_history_sleep);
        target.mStrStateNull = res.getString(R.string.history_sleep_state_null);
        target.mStrStateOneBad = res.getString(R.string.history_sleep_state_one_bad);
        target.mStrStateTwoNormal = res.getString(R.string.history_sleep_state_two_normal);
        target.mStrStateThreeGood = res.getString(R.string.history_sleep_state_three_good);
        target.mStrStatefourVerygood = res.getString(R.string.history_sleep_state_four_verygood);
        target.mStrStatefivePerfer = res.getString(R.string.history_sleep_state_five_perfer);
        // `mMinute` and `mAiMinute` are both loaded from the same string resource, so they always
        // hold equal text.
        target.mMinute = res.getString(R.string.ai_minute);
        target.mListTime = res.getString(R.string.analysis_list_time);
        target.mStrState = res.getString(R.string.history_sleep_state);
        target.mNoData = res.getString(R.string.command_nodata);
        // The analysis comments are read once at bind time; the target chooses among these fields
        // later rather than reading resources again.
        target.mStrDeepsleepLow = res.getString(R.string.ai_deepsleep_low_comment);
        target.mStrSleepDifficult = res.getString(R.string.ai_sleep_difficult_comment);
        target.mStrAwakeMore = res.getString(R.string.ai_awake_more_comment);
        target.mStrGetuptosleepDifficult = res.getString(R.string.ai_getuptosleep_difficult_comment);
        target.mStrSleepLate = res.getString(R.string.ai_sleep_late_comment);
        target.mStrSleepDurationShort = res.getString(R.string.ai_sleep_duration_short_comment);
        target.mStrSleepDurationLong = res.getString(R.string.ai_sleep_duration_long_comment);
        target.mStrSleepKeep = res.getString(R.string.ai_sleep_keep_comment);
        target.mStrNormal = res.getString(R.string.alalysis_state_normal);
        // High and low labels come from heart-rate string resources and sit alongside the analysis
        // normal and error labels.
        target.mStrHigh = res.getString(R.string.heartdetect_rate_hight);
        target.mStrLow = res.getString(R.string.heartdetect_rate_low);
        target.mStrError = res.getString(R.string.alalysis_state_error);
        target.mAiMinute = res.getString(R.string.ai_minute);
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable for the field clearing below, whatever the
        // base unbind does to its own reference.
        T target = this.target;

        // The base unbind runs before this class clears its own fields and listeners.
        super.unbind();

        // Setting every bound field to null releases the target's hold on the layout's views,
        // including the chart and scroll view.
        target.mDateTv = null;
        target.mRatingbar = null;
        target.sleepCustomView = null;
        target.mDownandUpTv = null;
        target.mDuartionTv = null;
        target.mWakeDurTv = null;
        target.mEyeMoveTv = null;
        target.mAwakeTv = null;
        target.mSleepEfficTv = null;
        target.mInsinuTv = null;
        target.mFallSleepTv = null;
        target.mPrecentWake = null;
        target.mPrecentInsinu = null;
        target.mPrecentEyemove = null;
        target.mPrecentLight = null;
        target.mPrecentDeep = null;
        target.mDeepTv = null;
        target.mLightTv = null;
        target.mSleepTv1 = null;
        target.mSleepTv2 = null;
        target.mSleepTv3 = null;
        target.mSleepTv4 = null;
        target.mSleepTv5 = null;
        target.mSleepTv6 = null;
        target.mDayLeftImg = null;
        target.mDayRightImg = null;
        target.mSleepBottomLeft = null;
        target.mSleepBottomRight = null;
        target.mSleepBottomTime = null;
        target.mFallSleepArrow = null;
        target.mSleepEffectArrow = null;
        target.mWakeCountArrow = null;
        target.rootview = null;
        target.headLayout = null;
        target.nestedScrollView = null;

        // Listeners are removed in the same order the views were stored. Each anonymous listener
        // holds `target`, so detaching it removes the view's reference back to the activity. The
        // fields are null afterwards, so a binding is unbound only once.
        view2131689962.setOnClickListener(null);
        view2131689962 = null;
        view2131689965.setOnClickListener(null);
        view2131689965 = null;
        view2131689988.setOnClickListener(null);
        view2131689988 = null;
        view2131689989.setOnClickListener(null);
        view2131689989 = null;
        view2131689984.setOnClickListener(null);
        view2131689984 = null;
        view2131689874.setOnClickListener(null);
        view2131689874 = null;
        view2131689990.setOnClickListener(null);
        view2131689990 = null;
        view2131689993.setOnClickListener(null);
        view2131689993 = null;
        view2131689998.setOnClickListener(null);
        view2131689998 = null;
        view2131690004.setOnClickListener(null);
        view2131690004 = null;
        view2131690010.setOnClickListener(null);
        view2131690010 = null;
        view2131690016.setOnClickListener(null);
        view2131690016 = null;
        view2131690022.setOnClickListener(null);
        view2131690022 = null;
        view2131690033.setOnClickListener(null);
        view2131690033 = null;
        view2131690039.setOnClickListener(null);
        view2131690039 = null;
        view2131690028.setOnClickListener(null);
        view2131690028 = null;
    }
}
