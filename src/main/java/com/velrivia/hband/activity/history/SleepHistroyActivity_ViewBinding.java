/*
 * Binds the sleep history screen's views, click handlers and resources onto a
 * `SleepHistroyActivity` instance using ButterKnife's `Finder`. The constructor looks up every
 * required view by id inside `source` and assigns it to a field on the target. It wires six
 * clickable views to the target's handler methods and reads two theme-aware colours and a set of
 * strings into target fields. It keeps each clickable view in a private field so that `unbind` can
 * detach its listener. `unbind` runs the base unbind first, then clears the target's view fields,
 * then removes each stored listener.
 */
package com.velrivia.hband.activity.history;

import com.evmero.hband.activity.history.SleepHistroyActivity;

import android.content.res.Resources;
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
import com.evmero.hband.view.SleepCustomView;

/**
 * `T` lets a subclass of the activity reuse this binding, while `target` keeps its exact type for
 * the field and method accesses below.
 */
public class SleepHistroyActivity_ViewBinding<T extends SleepHistroyActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The six clickable views, held only so `unbind` can clear their listeners; each is set
     * exactly once in the constructor.
     */
    private View view2131689965;
    private View view2131689971;
    private View view2131689972;
    private View view2131689962;
    private View view2131689964;
    private View view2131689874;

    /**
     * Lookups run in a fixed order, and the first required view that is absent or of the wrong
     * type throws. When that happens, the target is left with only the fields assigned before it.
     */
    public SleepHistroyActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
        super(target, finder, source);

        // `findRequiredViewAsType` looks up the id under `source` and casts it to the given class.
        // The quoted text names the field in the exception raised when the view is absent.
        target.mDateTv = finder.findRequiredViewAsType(source, R.id.history_sleep_date, "field 'mDateTv'", TextView.class);
        target.mState = finder.findRequiredViewAsType(source, R.id.history_sleep_state, "field 'mState'", TextView.class);
        target.mRatingbar = finder.findRequiredViewAsType(source, R.id.history_sleep_ratingbar, "field 'mRatingbar'", RatingBar.class);
        target.sleepCustomView = finder.findRequiredViewAsType(source, R.id.history_sleep_sleepview, "field 'sleepCustomView'", SleepCustomView.class);
        target.mDownandUpTv = finder.findRequiredViewAsType(source, R.id.history_sleep_downanduptime, "field 'mDownandUpTv'", TextView.class);
        target.mDuartionTv = finder.findRequiredViewAsType(source, R.id.history_sleep_duration, "field 'mDuartionTv'", TextView.class);
        target.mAwakeTv = finder.findRequiredViewAsType(source, R.id.history_sleep_awketime, "field 'mAwakeTv'", TextView.class);
        target.mDownTv = finder.findRequiredViewAsType(source, R.id.history_sleep_downtime, "field 'mDownTv'", TextView.class);
        target.mWakeupTv = finder.findRequiredViewAsType(source, R.id.history_sleep_wakeuptime, "field 'mWakeupTv'", TextView.class);
        target.mDeepTv = finder.findRequiredViewAsType(source, R.id.history_sleep_deeptime, "field 'mDeepTv'", TextView.class);
        target.mLightTv = finder.findRequiredViewAsType(source, R.id.history_sleep_lighttime, "field 'mLightTv'", TextView.class);
        View view;
        // This view is both a field and a click source, so it is found untyped once, then cast
        // separately, then stored for `unbind`.
        view = finder.findRequiredView(source, R.id.sleep_top_right, "field 'mDayRightImg' and method 'onClickRight'");
        target.mDayRightImg = finder.castView(view, R.id.sleep_top_right, "field 'mDayRightImg'", ImageView.class);
        view2131689965 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable has been posted back to the main thread, so a rapid double tap calls
        // `onClickRight` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRight();
            }
        });
        view = finder.findRequiredView(source, R.id.sleep_bottom_left, "field 'mSleepBottomLeft' and method 'onClickSleepView'");
        target.mSleepBottomLeft = finder.castView(view, R.id.sleep_bottom_left, "field 'mSleepBottomLeft'", TextView.class);
        view2131689971 = view;
        // The left and right bottom views share `onClickSleepView` and pass the clicked view, so
        // the handler must tell them apart by that argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSleepView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sleep_bottom_right, "field 'mSleepBottomRight' and method 'onClickSleepView'");
        target.mSleepBottomRight = finder.castView(view, R.id.sleep_bottom_right, "field 'mSleepBottomRight'", TextView.class);
        view2131689972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSleepView(p0);
            }
        });
        target.mSleepBottomTime = finder.findRequiredViewAsType(source, R.id.sleep_bottom_time, "field 'mSleepBottomTime'", RelativeLayout.class);
        target.rootview = finder.findRequiredViewAsType(source, R.id.history_sleep_layout, "field 'rootview'", LinearLayout.class);
        // Bound only for its click, with no target field, so the description names just the
        // method.
        view = finder.findRequiredView(source, R.id.sleep_top_left, "method 'onClickLeft'");
        view2131689962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeft();
            }
        });
        view = finder.findRequiredView(source, R.id.sleep_top_clendar0, "method 'onClickClendar'");
        view2131689964 = view;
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

        // `Utils.getColor` resolves the colour against the given theme, so a theme-dependent
        // colour yields the value current at bind time.
        target.enableWhite = Utils.getColor(res, theme, R.color.sleep_enable_white);
        target.unenableGray = Utils.getColor(res, theme, R.color.sleep_unenable_gray);
        // Strings are read once here; text shown later comes from these fields and does not follow
        // a configuration change until the activity is bound again.
        target.mStrHeadTitle = res.getString(R.string.head_title_history_sleep);
        target.mStrStateNull = res.getString(R.string.history_sleep_state_null);
        target.mStrStateOneBad = res.getString(R.string.history_sleep_state_one_bad);
        target.mStrStateTwoNormal = res.getString(R.string.history_sleep_state_two_normal);
        target.mStrStateThreeGood = res.getString(R.string.history_sleep_state_three_good);
        target.mStrStatefourVerygood = res.getString(R.string.history_sleep_state_four_verygood);
        target.mStrStatefivePerfer = res.getString(R.string.history_sleep_state_five_perfer);
        target.mStrState = res.getString(R.string.history_sleep_state);
    }

    @Override
    public void unbind() {
        // Copying `target` into a local before calling `super.unbind()` means the nulling below
        // does not rely on `this.target` after the base unbind has run.
        T target = this.target;

        super.unbind();

        // Clearing these fields drops the target's references to the layout's views.
        target.mDateTv = null;
        target.mState = null;
        target.mRatingbar = null;
        target.sleepCustomView = null;
        target.mDownandUpTv = null;
        target.mDuartionTv = null;
        target.mAwakeTv = null;
        target.mDownTv = null;
        target.mWakeupTv = null;
        target.mDeepTv = null;
        target.mLightTv = null;
        target.mDayRightImg = null;
        target.mSleepBottomLeft = null;
        target.mSleepBottomRight = null;
        target.mSleepBottomTime = null;
        target.rootview = null;

        // Each anonymous listener captures `target`, so removing it from the view breaks the path
        // from the view back to the activity. The stored fields are null afterwards, so `unbind`
        // expects one call per binding.
        view2131689965.setOnClickListener(null);
        view2131689965 = null;
        view2131689971.setOnClickListener(null);
        view2131689971 = null;
        view2131689972.setOnClickListener(null);
        view2131689972 = null;
        view2131689962.setOnClickListener(null);
        view2131689962 = null;
        view2131689964.setOnClickListener(null);
        view2131689964 = null;
        view2131689874.setOnClickListener(null);
        view2131689874 = null;
    }
}
