/*
 * Binds an AnalysisHistoryActivity to its inflated layout. The constructor looks up each required
 * view by id, checks its type and stores it in a field of the activity. It also attaches debounced
 * click listeners that forward to the activity's handler methods, and copies colors and strings
 * from Resources into further activity fields. unbind later undoes the view part: it nulls each
 * view field on the activity and detaches every listener from the views this class keeps in its
 * own fields. The constructor must run once, after the layout exists and before the activity reads
 * any bound field, and unbind must follow it exactly once.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.RoundRectView;

/**
 * The type parameter lets the same binding serve AnalysisHistoryActivity or any subclass of it.
 * Every field this class writes on target must be reachable from this package, so none of them may
 * be private. The base binding receives target, finder and source first and handles whatever the
 * parent activity declares.
 */
public class AnalysisHistoryActivity_ViewBinding<T extends AnalysisHistoryActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Each view field below holds one view that got a click listener in the constructor, and it is
     * kept only so unbind can detach that listener. Views bound without a listener are not kept
     * here. These fields are null before construction and again after unbind.
     */
    private View view2131690301;
    private View view2131690386;
    private View view2131690300;
    private View view2131690321;
    private View view2131690324;
    private View view2131690351;
    private View view2131690369;
    private View view2131690375;
    private View view2131690363;
    private View view2131690381;
    private View view2131690393;
    private View view2131690315;
    private View view2131690357;
    private View view2131690298;
    private View view2131690306;
    private View view2131690330;
    private View view2131690334;
    private View view2131690338;
    private View view2131690342;
    private View view2131690311;
    private View view2131690346;
    private View view2131689874;

    /**
     * source is what finder searches, while res and theme supply the colors and strings. The work
     * runs in three passes in this order: view fields mixed with view-plus-listener bindings, then
     * colors, then strings. If any required view is missing or has the wrong type, the Finder
     * throws. Assignments made before that point stay in place, and everything after it stays
     * unset, including every color and string.
     */
    public AnalysisHistoryActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
        // The base class binds first, so its fields are ready before any listener set below can
        // fire.
        super(target, finder, source);
        // view is a scratch slot reused for each view that needs a listener, with or without a
        // field, and is overwritten at every such lookup.
        View view;
        // findRequiredViewAsType throws, with the quoted description in its message, when the id
        // is absent from source or the view is not of the given class. Layout and field type must
        // therefore agree: if head_layout were a LinearLayout in the layout, binding would stop
        // here.
        target.mHeadLyaoutView = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLyaoutView'", RelativeLayout.class);
        target.mRepoTopView = finder.findRequiredViewAsType(source, R.id.repo_top_analy, "field 'mRepoTopView'", RelativeLayout.class);
        target.mRepoTopChartView = finder.findRequiredViewAsType(source, R.id.repo_first_chart, "field 'mRepoTopChartView'", LinearLayout.class);
        target.mLayoutMainChartImg = finder.findRequiredViewAsType(source, R.id.analysis_layout_main_chart, "field 'mLayoutMainChartImg'", ImageView.class);
        target.mLayoutMainListImg = finder.findRequiredViewAsType(source, R.id.analysis_layout_main_list, "field 'mLayoutMainListImg'", ImageView.class);
        target.mLinearyoutViewSpo2h = finder.findRequiredViewAsType(source, R.id.analysis_linear_block_spo2h, "field 'mLinearyoutViewSpo2h'", LinearLayout.class);
        target.mLinearyoutViewBreathlvup = finder.findRequiredViewAsType(source, R.id.analysis_linear_block_breathlv_up, "field 'mLinearyoutViewBreathlvup'", LinearLayout.class);
        target.mLinearyoutViewHeart = finder.findRequiredViewAsType(source, R.id.analysis_linear_block_heart, "field 'mLinearyoutViewHeart'", LinearLayout.class);
        target.mLinearyoutViewSleep = finder.findRequiredViewAsType(source, R.id.analysis_linear_block_sleep, "field 'mLinearyoutViewSleep'", LinearLayout.class);
        target.mLinearyoutViewRatev = finder.findRequiredViewAsType(source, R.id.analysis_linear_block_ratev, "field 'mLinearyoutViewRatev'", LinearLayout.class);
        target.mLinearyoutViewBreathlv = finder.findRequiredViewAsType(source, R.id.analysis_linear_block_breathlv, "field 'mLinearyoutViewBreathlv'", LinearLayout.class);
        target.mLinearyoutViewLowsp = finder.findRequiredViewAsType(source, R.id.analysis_linear_block_lowsp, "field 'mLinearyoutViewLowsp'", LinearLayout.class);
        target.mLayBreathbreak = finder.findRequiredViewAsType(source, R.id.analysis_linear_breathbreak, "field 'mLayBreathbreak'", LinearLayout.class);
        target.mLaySpo2h = finder.findRequiredViewAsType(source, R.id.analysis_linear_spo2h, "field 'mLaySpo2h'", LinearLayout.class);
        target.mLayBreathlv = finder.findRequiredViewAsType(source, R.id.analysis_linear_breathlv, "field 'mLayBreathlv'", LinearLayout.class);
        target.mLayLowspo2h = finder.findRequiredViewAsType(source, R.id.analysis_linear_lowspo2h, "field 'mLayLowspo2h'", LinearLayout.class);
        target.mLayHeart = finder.findRequiredViewAsType(source, R.id.analysis_linear_heart, "field 'mLayHeart'", LinearLayout.class);
        target.mLaySleep = finder.findRequiredViewAsType(source, R.id.analysis_linear_sleep, "field 'mLaySleep'", LinearLayout.class);
        // The scroll container is typed as the androidx NestedScrollView, so the layout element at
        // this id must be that class or a subclass of it.
        target.scrollview = finder.findRequiredViewAsType(source, R.id.ananly_scroll_view, "field 'scrollview'", NestedScrollView.class);
        // For a view that is both a field and a click target, the plain lookup comes first and
        // castView checks the type second. The description names both the field and the method, so
        // a failure message points at either use.
        view = finder.findRequiredView(source, R.id.analysis_list_top_right, "field 'mDayRightImg' and method 'onClickRight'");
        // castView fails here if the right-hand element is not an ImageView, before any listener
        // is attached to it.
        target.mDayRightImg = finder.castView(view, R.id.analysis_list_top_right, "field 'mDayRightImg'", ImageView.class);
        // Kept so unbind can remove the listener set on the next line.
        view2131690301 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled. Its enabled flag is shared by all instances and is reset only by a post
        // to the main thread. A fast second tap on any of these views, even a different one, is
        // therefore ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards with no arguments, so the handler does not learn which view was
                // clicked.
                target.onClickRight();
            }
        });
        // This remind layout is typed as RelativeLayout, and its clicks go to
        // toAnalyRemainBreathbreak.
        view = finder.findRequiredView(source, R.id.remind_layout, "field 'mAnalyRemindLayout' and method 'toAnalyRemainBreathbreak'");
        target.mAnalyRemindLayout = finder.castView(view, R.id.remind_layout, "field 'mAnalyRemindLayout'", RelativeLayout.class);
        view2131690386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAnalyRemainBreathbreak();
            }
        });
        // The date text view is stored only; the arrows and the calendar icon around it are the
        // views wired to handlers.
        target.mAnalysisDateTv = finder.findRequiredViewAsType(source, R.id.analysis_list_top_date, "field 'mAnalysisDateTv'", TextView.class);
        // The chart fields use MPAndroidChart's LineChart, so each matching layout element must be
        // that class or a subclass.
        target.mChartViewSpo2h = finder.findRequiredViewAsType(source, R.id.analysis_chartview_spo2h, "field 'mChartViewSpo2h'", LineChart.class);
        target.mChartViewHeart = finder.findRequiredViewAsType(source, R.id.analysis_chartview_heart, "field 'mChartViewHeart'", LineChart.class);
        target.mChartViewSleep = finder.findRequiredViewAsType(source, R.id.analysis_chartview_sleep, "field 'mChartViewSleep'", LineChart.class);
        target.mChartViewRateVariation = finder.findRequiredViewAsType(source, R.id.analysis_chartview_rate_variation, "field 'mChartViewRateVariation'", LineChart.class);
        target.mChartViewBreath = finder.findRequiredViewAsType(source, R.id.analysis_chartview_breath, "field 'mChartViewBreath'", LineChart.class);
        target.mChartViewBreathUp = finder.findRequiredViewAsType(source, R.id.analysis_chartview_breath_up, "field 'mChartViewBreathUp'", LineChart.class);
        target.mChartViewLowspo2h = finder.findRequiredViewAsType(source, R.id.analysis_chartview_lowspo2h, "field 'mChartViewLowspo2h'", LineChart.class);
        // The title, tip and state text views in the following block get no listeners and are only
        // stored. unbind clears them without touching any listener.
        target.spo2hTitile = finder.findRequiredViewAsType(source, R.id.analysis_chartview_title_spo2h, "field 'spo2hTitile'", TextView.class);
        target.tipSpo2h = finder.findRequiredViewAsType(source, R.id.analysis_tip_spo2h, "field 'tipSpo2h'", TextView.class);
        target.tipHeart = finder.findRequiredViewAsType(source, R.id.analysis_tip_heart, "field 'tipHeart'", TextView.class);
        target.tipSleep = finder.findRequiredViewAsType(source, R.id.analysis_tip_sleep, "field 'tipSleep'", TextView.class);
        target.tipRatev = finder.findRequiredViewAsType(source, R.id.analysis_tip_ratev, "field 'tipRatev'", TextView.class);
        target.tipBeathUp = finder.findRequiredViewAsType(source, R.id.analysis_tip_beath_up, "field 'tipBeathUp'", TextView.class);
        target.tipBeath = finder.findRequiredViewAsType(source, R.id.analysis_tip_beath, "field 'tipBeath'", TextView.class);
        target.tipLowsp = finder.findRequiredViewAsType(source, R.id.analysis_tip_lowsp, "field 'tipLowsp'", TextView.class);
        // tipDetailMore and mTextListTv are stored only; this class attaches no listener to either
        // of them.
        target.tipDetailMore = finder.findRequiredViewAsType(source, R.id.analysis_layout_repo_detail_more, "field 'tipDetailMore'", TextView.class);
        target.mTextListTv = finder.findRequiredViewAsType(source, R.id.analysis_layout_repo_detail_list, "field 'mTextListTv'", TextView.class);
        // listLayout and chartLayout are bound as LinearLayout containers; the views inside them
        // are bound by their own ids, not through these fields.
        target.listLayout = finder.findRequiredViewAsType(source, R.id.analysis_layout_list, "field 'listLayout'", LinearLayout.class);
        target.chartLayout = finder.findRequiredViewAsType(source, R.id.analysis_other_chart, "field 'chartLayout'", LinearLayout.class);
        target.mRemindStatus = finder.findRequiredViewAsType(source, R.id.remind_status_tv, "field 'mRemindStatus'", TextView.class);
        target.mRemindArrowTv = finder.findRequiredViewAsType(source, R.id.remind_arrow_tv, "field 'mRemindArrowTv'", TextView.class);
        target.mRemindTitleTv = finder.findRequiredViewAsType(source, R.id.remind_title_tv, "field 'mRemindTitleTv'", TextView.class);
        // RoundRectView comes from com.evmero.hband.view, a different package from this binding.
        // Each one here is bound next to a state text view for the same metric.
        target.mRoundRectViewBreath = finder.findRequiredViewAsType(source, R.id.roundviewbreathbreak, "field 'mRoundRectViewBreath'", RoundRectView.class);
        target.mStateSpo2hTv = finder.findRequiredViewAsType(source, R.id.state_tv_spo2h, "field 'mStateSpo2hTv'", TextView.class);
        target.mRoundRectViewSpo2h = finder.findRequiredViewAsType(source, R.id.roundrectviewspo2h, "field 'mRoundRectViewSpo2h'", RoundRectView.class);
        target.mStateBreathBreakTv = finder.findRequiredViewAsType(source, R.id.state_tv_breathbreak, "field 'mStateBreathBreakTv'", TextView.class);
        target.mStateBreathlvTv = finder.findRequiredViewAsType(source, R.id.state_tv_breathlv, "field 'mStateBreathlvTv'", TextView.class);
        target.mRoundRectViewBreathlv = finder.findRequiredViewAsType(source, R.id.roundrectviewbreathlv, "field 'mRoundRectViewBreathlv'", RoundRectView.class);
        target.mStateLowspTv = finder.findRequiredViewAsType(source, R.id.state_tv_lowsp, "field 'mStateLowspTv'", TextView.class);
        target.mRoundRectViewLowsp = finder.findRequiredViewAsType(source, R.id.roundrectviewlowsp, "field 'mRoundRectViewLowsp'", RoundRectView.class);
        target.mStateHeartTv = finder.findRequiredViewAsType(source, R.id.state_tv_heart, "field 'mStateHeartTv'", TextView.class);
        target.mRoundRectViewHeart = finder.findRequiredViewAsType(source, R.id.roundrectviewheart, "field 'mRoundRectViewHeart'", RoundRectView.class);
        target.mStateSleepTv = finder.findRequiredViewAsType(source, R.id.state_tv_sleep, "field 'mStateSleepTv'", TextView.class);
        target.mRoundRectViewSleep = finder.findRequiredViewAsType(source, R.id.roundrectviewsleep, "field 'mRoundRectViewSleep'", RoundRectView.class);
        // Same field-and-listener pattern as the right arrow: the view is cast to ImageView and
        // its clicks are routed to onClickClendar.
        view = finder.findRequiredView(source, R.id.analysis_list_top_clendar, "field 'mCalendarView' and method 'onClickClendar'");
        target.mCalendarView = finder.castView(view, R.id.analysis_list_top_clendar, "field 'mCalendarView'", ImageView.class);
        view2131690300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClendar();
            }
        });
        // The six tip text views share the breathbreak_list_ id prefix even for spo2h, heart and
        // sleep. Match them to the layout by that prefix.
        target.mBreathbreakTip = finder.findRequiredViewAsType(source, R.id.breathbreak_list_tip, "field 'mBreathbreakTip'", TextView.class);
        target.mSpo2hTip = finder.findRequiredViewAsType(source, R.id.breathbreak_list_spo2h, "field 'mSpo2hTip'", TextView.class);
        target.mBreathTip = finder.findRequiredViewAsType(source, R.id.breathbreak_list_breath, "field 'mBreathTip'", TextView.class);
        target.mLowSpo2hTip = finder.findRequiredViewAsType(source, R.id.breathbreak_list_lowspo2h, "field 'mLowSpo2hTip'", TextView.class);
        target.mHeartTip = finder.findRequiredViewAsType(source, R.id.breathbreak_list_heart, "field 'mHeartTip'", TextView.class);
        target.mSleepTip = finder.findRequiredViewAsType(source, R.id.breathbreak_list_sleep, "field 'mSleepTip'", TextView.class);
        // The four level text views here and the glossary title views below are stored only;
        // nothing in this class sets their text.
        target.mTvMormal = finder.findRequiredViewAsType(source, R.id.osaha_level_normal, "field 'mTvMormal'", TextView.class);
        target.mTvLight = finder.findRequiredViewAsType(source, R.id.osaha_level_light, "field 'mTvLight'", TextView.class);
        target.mTvModer = finder.findRequiredViewAsType(source, R.id.osaha_level_moder, "field 'mTvModer'", TextView.class);
        target.mTvServer = finder.findRequiredViewAsType(source, R.id.osaha_level_server, "field 'mTvServer'", TextView.class);
        target.mOxygenTitile = finder.findRequiredViewAsType(source, R.id.glossary_oxygen_title, "field 'mOxygenTitile'", TextView.class);
        target.mBreakTitile = finder.findRequiredViewAsType(source, R.id.glossary_breathbreak_title, "field 'mBreakTitile'", TextView.class);
        target.mBreathTitile = finder.findRequiredViewAsType(source, R.id.glossary_breath_title, "field 'mBreathTitile'", TextView.class);
        target.mSpo2hTitile = finder.findRequiredViewAsType(source, R.id.glossary_lowoxygen_title, "field 'mSpo2hTitile'", TextView.class);
        target.mHeartTitile = finder.findRequiredViewAsType(source, R.id.glossary_heart_title, "field 'mHeartTitile'", TextView.class);
        target.mSleepTitile = finder.findRequiredViewAsType(source, R.id.glossary_sleep_title, "field 'mSleepTitile'", TextView.class);
        target.mOSAHSTitile = finder.findRequiredViewAsType(source, R.id.analysis_title_osahs, "field 'mOSAHSTitile'", TextView.class);
        // headLayout is separate from mHeadLyaoutView, which was bound at the start. headLayout is
        // a LinearLayout at linear_head_ananly, and mHeadLyaoutView is a RelativeLayout at
        // head_layout.
        target.headLayout = finder.findRequiredViewAsType(source, R.id.linear_head_ananly, "field 'headLayout'", LinearLayout.class);
        // From here to the end of the view pass, the lookups describe only a method, so these
        // views are not stored on target. The view fields of this class are the only references
        // this binding keeps to them.
        view = finder.findRequiredView(source, R.id.analysis_layout_main_left, "method 'list'");
        view2131690321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.list();
            }
        });
        // list and onClickMore handle the two main left and right views and take no arguments.
        view = finder.findRequiredView(source, R.id.analysis_layout_main_right, "method 'onClickMore'");
        view2131690324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMore();
            }
        });
        // Eight glossary views share showGlossary and seven history-list views share showList.
        // Both handlers receive the clicked view p0, so each must tell its callers apart from that
        // view, for example by its id.
        view = finder.findRequiredView(source, R.id.glossary_breathbreak, "method 'showGlossary'");
        view2131690351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // Unlike onClickRight, this handler is given the clicked view.
                target.showGlossary(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.glossary_lowoxygen, "method 'showGlossary'");
        view2131690369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showGlossary(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.glossary_heart, "method 'showGlossary'");
        view2131690375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showGlossary(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.glossary_breath, "method 'showGlossary'");
        view2131690363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showGlossary(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.glossary_sleep, "method 'showGlossary'");
        view2131690381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showGlossary(p0);
            }
        });
        // Same handler again. Adding another glossary entry needs one more lookup here, one more
        // view field and one more detach in unbind.
        view = finder.findRequiredView(source, R.id.glossary_sleepbreathbreak, "method 'showGlossary'");
        view2131690393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showGlossary(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.glossary_osahs, "method 'showGlossary'");
        view2131690315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showGlossary(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.glossary_oxygen, "method 'showGlossary'");
        view2131690357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showGlossary(p0);
            }
        });
        // The left arrow is listener-only, while the right arrow also gets a field; onClickLeft
        // and onClickRight are separate handlers.
        view = finder.findRequiredView(source, R.id.analysis_list_top_left, "method 'onClickLeft'");
        view2131690298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClickLeft();
            }
        });
        // The seven list entries that follow all go to showList. Their ids are spelled as the
        // layout declares them (histroy_...), so a rename on either side stops binding at the
        // matching lookup.
        view = finder.findRequiredView(source, R.id.histroy_list_spo2h, "method 'showList'");
        view2131690306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // p0 is the view that was clicked, so showList receives the histroy_list_spo2h
                // view for this entry.
                target.showList(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.histroy_list_heart, "method 'showList'");
        view2131690330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showList(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.histroy_list_sleep, "method 'showList'");
        view2131690334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showList(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.histroy_list_ratev, "method 'showList'");
        view2131690338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showList(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.histroy_list_beath, "method 'showList'");
        view2131690342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showList(p0);
            }
        });
        // beath_up comes between beath and lowsp here, while the tip fields above order them
        // differently. Pairing in the handler goes by view, not by binding order.
        view = finder.findRequiredView(source, R.id.histroy_list_beath_up, "method 'showList'");
        view2131690311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showList(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.histroy_list_lowsp, "method 'showList'");
        view2131690346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.showList(p0);
            }
        });
        // Clicks on head_img_right go to the no-argument onClick. It is the last listener attached
        // in the constructor.
        view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
        view2131689874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // The clicked view is not passed on, as with the arrow handlers.
                target.onClick();
            }
        });

        // Utils.getColor resolves the color with the theme where the platform supports themed
        // colors and without it otherwise. The ints are read once here, so a later theme change
        // does not update these fields.
        target.headbackcolor = Utils.getColor(res, theme, R.color.ananly_backgroud_spo2h);
        target.mRoundbgColor = Utils.getColor(res, theme, R.color.roundbg);
        // Colors come in start, end and text-color triples per metric, in the order breath, spo2h,
        // breathlv, lowsp, heart, sleep.
        target.mStartColorBreath = Utils.getColor(res, theme, R.color.breath_start);
        target.mEndColorBreath = Utils.getColor(res, theme, R.color.breath_end);
        target.mTopTextColorBreath = Utils.getColor(res, theme, R.color.breath_text_color);
        target.mStartColorSpo2h = Utils.getColor(res, theme, R.color.spo2h_start);
        target.mEndColorSpo2h = Utils.getColor(res, theme, R.color.spo2h_end);
        target.mTopTextColorSpo2h = Utils.getColor(res, theme, R.color.spo2h_text_color);
        target.mStartColorBreathlv = Utils.getColor(res, theme, R.color.breathlv_start);
        target.mEndColorBreathlv = Utils.getColor(res, theme, R.color.breathlv_end);
        target.mTopTextColorBreathlv = Utils.getColor(res, theme, R.color.breathlv_text_color);
        target.mStartColorLowsp = Utils.getColor(res, theme, R.color.lowsp_start);
        target.mEndColorLowsp = Utils.getColor(res, theme, R.color.lowsp_end);
        target.mTopTextColorLowsp = Utils.getColor(res, theme, R.color.lowsp_text_color);
        target.mStartColorHeart = Utils.getColor(res, theme, R.color.heart_start);
        target.mEndColorHeart = Utils.getColor(res, theme, R.color.heart_end);
        target.mTopTextColorHeart = Utils.getColor(res, theme, R.color.heart_text_color);
        target.mStartColorSleep = Utils.getColor(res, theme, R.color.sleep_start);
        target.mEndColorSleep = Utils.getColor(res, theme, R.color.sleep_end);
        target.mTopTextColorSleep = Utils.getColor(res, theme, R.color.sleep_text_color);
        // These last three are general text colors rather than part of any metric's triple.
        target.mColorThere = Utils.getColor(res, theme, R.color.text_three);
        target.mColorFour = Utils.getColor(res, theme, R.color.text_four);
        target.colorHint = Utils.getColor(res, theme, R.color.text_five);
        // Strings are resolved in the locale of res at binding time and kept as plain Strings. A
        // locale change after binding leaves them stale until the activity is bound again.
        target.mStrHeadTitle = res.getString(R.string.alalysis_tilte_item_spo2h); // sets the translated string
        target.unDisconnect = res.getString(R.string.command_ble_disconnect_toast); // sets the translated string
        target.unSupport = res.getString(R.string.unsupport_function); // sets the translated string
        target.mStrLowRemind = res.getString(R.string.analy_low_remain); // sets the translated string
        target.mStrSSBRTitle = res.getString(R.string.ai_ssbr_title); // sets the translated string
        // isNotConnected reads the same resource as unDisconnect, so both fields hold the same
        // text.
        target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast); // sets the translated string
        // spo2hStr and mStrHeadTitle likewise share one resource, as do stateCalm and mStrCalm,
        // breathBreakStr and mStrBreathBreak, and stateNormal and Normal.
        target.spo2hStr = res.getString(R.string.alalysis_tilte_item_spo2h); // sets the translated string
        target.breathBreakStr = res.getString(R.string.title_item_breathbreak); // sets the translated string
        target.stateNormal = res.getString(R.string.alalysis_state_normal); // sets the translated string
        target.stateLittle = res.getString(R.string.alalysis_state_little); // sets the translated string
        target.stateError = res.getString(R.string.alalysis_state_error); // sets the translated string
        target.stateCalm = res.getString(R.string.alalysis_state_calm); // sets the translated string
        target.stateMulSport = res.getString(R.string.alalysis_state_mulsport); // sets the translated string
        target.stateMulMulSport = res.getString(R.string.alalysis_state_mulmulsport); // sets the translated string
        target.stateLow = res.getString(R.string.alalysis_state_low); // sets the translated string
        target.stateHigh = res.getString(R.string.alalysis_state_high); // sets the translated string
        target.mStrRefer = res.getString(R.string.alalysis_tilte_item_refervalue); // sets the translated string
        target.mStrCalm = res.getString(R.string.alalysis_state_calm); // sets the translated string
        target.timeMin = res.getString(R.string.analysis_time_min); // sets the translated string
        target.stringNoData = res.getString(R.string.command_nodata); // sets the translated string
        target.mStrmore = res.getString(R.string.bleconnected_title_more); // sets the translated string
        target.mStrPickup = res.getString(R.string.bleconnected_title_pickup); // sets the translated string
        target.times = res.getString(R.string.analysis_list_time); // sets the translated string
        // The three osa strings go from heavy to little and are stored in Severe, middle and
        // litter; Normal, bound just after them, reads the general normal state text.
        target.Severe = res.getString(R.string.alalysis_state_osa_heavy); // sets the translated string
        target.middle = res.getString(R.string.alalysis_state_osa_middle); // sets the translated string
        target.litter = res.getString(R.string.alalysis_state_osa_little); // sets the translated string
        target.Normal = res.getString(R.string.alalysis_state_normal); // sets the translated string
        target.mSettingSuccess = res.getString(R.string.command_setting_success); // sets the translated string
        target.mSettingFail = res.getString(R.string.command_setting_fail); // sets the translated string
        target.mOpen = res.getString(R.string.ai_screenlight_open); // sets the translated string
        target.mClose = res.getString(R.string.ai_screenlight_close); // sets the translated string
        target.mStrOxygen = res.getString(R.string.alalysis_spo2h_level); // sets the translated string
        target.mStrBreathBreak = res.getString(R.string.title_item_breathbreak); // sets the translated string
        target.mStrBreath = res.getString(R.string.alalysis_tilte_item_breath); // sets the translated string
        target.mStrSpo2h = res.getString(R.string.alalysis_tilte_item_lowspo2h); // sets the translated string
        target.mStrHeart = res.getString(R.string.alalysis_tilte_item_heart); // sets the translated string
        // mStrSleep reads analysis_sleep_sportvalue rather than an alalysis_tilte_item resource
        // like its neighbours.
        target.mStrSleep = res.getString(R.string.analysis_sleep_sportvalue); // sets the translated string
        target.mStrAve = res.getString(R.string.alalysis_tilte_item_averge); // sets the translated string
        target.mStrCount = res.getString(R.string.alalysis_tilte_item_count); // sets the translated string
        // Each string assignment reads only res, so their order does not matter to one another.
        target.mStrResult = res.getString(R.string.analysis_result); // sets the translated string
    }

    /**
     * Releases the views the constructor bound, so the activity holds no views after teardown.
     * Colors and strings are left as they are, since they hold no view.
     */
    @Override
    public void unbind() {
        // target is copied before super.unbind() so the clearing below works on this local,
        // whatever the base class does with its own reference.
        T target = this.target;
        // The base class unbinds first, then this class clears its own fields, mirroring the
        // constructor, where the base also bound first.
        super.unbind();

    // Every view field the constructor assigned on target is set to null here, including
    // mDayRightImg, mAnalyRemindLayout and mCalendarView, which also got listeners. A field added
    // to the constructor needs a matching line here, or its view stays referenced.
    target.mHeadLyaoutView = null;
    target.mRepoTopView = null;
    target.mRepoTopChartView = null;
    target.mLayoutMainChartImg = null;
    target.mLayoutMainListImg = null;
    target.mLinearyoutViewSpo2h = null;
    target.mLinearyoutViewBreathlvup = null;
    target.mLinearyoutViewHeart = null;
    target.mLinearyoutViewSleep = null;
    target.mLinearyoutViewRatev = null;
    target.mLinearyoutViewBreathlv = null;
    target.mLinearyoutViewLowsp = null;
    target.mLayBreathbreak = null;
    target.mLaySpo2h = null;
    target.mLayBreathlv = null;
    target.mLayLowspo2h = null;
    target.mLayHeart = null;
    target.mLaySleep = null;
    target.scrollview = null;
    target.mDayRightImg = null;
    target.mAnalyRemindLayout = null;
    target.mAnalysisDateTv = null;
    target.mChartViewSpo2h = null;
    target.mChartViewHeart = null;
    target.mChartViewSleep = null;
    target.mChartViewRateVariation = null;
    target.mChartViewBreath = null;
    target.mChartViewBreathUp = null;
    target.mChartViewLowspo2h = null;
    target.spo2hTitile = null;
    target.tipSpo2h = null;
    target.tipHeart = null;
    target.tipSleep = null;
    target.tipRatev = null;
    target.tipBeathUp = null;
    target.tipBeath = null;
    target.tipLowsp = null;
    target.tipDetailMore = null;
    target.mTextListTv = null;
    target.listLayout = null;
    target.chartLayout = null;
    target.mRemindStatus = null;
    target.mRemindArrowTv = null;
    target.mRemindTitleTv = null;
    target.mRoundRectViewBreath = null;
    target.mStateSpo2hTv = null;
    target.mRoundRectViewSpo2h = null;
    target.mStateBreathBreakTv = null;
    target.mStateBreathlvTv = null;
    target.mRoundRectViewBreathlv = null;
    target.mStateLowspTv = null;
    target.mRoundRectViewLowsp = null;
    target.mStateHeartTv = null;
    target.mRoundRectViewHeart = null;
    target.mStateSleepTv = null;
    target.mRoundRectViewSleep = null;
    target.mCalendarView = null;
    target.mBreathbreakTip = null;
    target.mSpo2hTip = null;
    target.mBreathTip = null;
    target.mLowSpo2hTip = null;
    target.mHeartTip = null;
    target.mSleepTip = null;
    target.mTvMormal = null;
    target.mTvLight = null;
    target.mTvModer = null;
    target.mTvServer = null;
    target.mOxygenTitile = null;
    target.mBreakTitile = null;
    target.mBreathTitile = null;
    target.mSpo2hTitile = null;
    target.mHeartTitile = null;
    target.mSleepTitile = null;
    target.mOSAHSTitile = null;
    // headLayout is the last field on target. Listener-only views never had a field there, so they
    // appear only in the block below.
    target.headLayout = null;

    // Each stored view first loses its listener, whose anonymous class holds target, and then the
    // field is dropped. unbind must not run twice, because these fields are null afterward and the
    // calls would throw NullPointerException.
    view2131690301.setOnClickListener(null);
    view2131690301 = null;
    view2131690386.setOnClickListener(null);
    view2131690386 = null;
    view2131690300.setOnClickListener(null);
    view2131690300 = null;
    view2131690321.setOnClickListener(null);
    view2131690321 = null;
    view2131690324.setOnClickListener(null);
    view2131690324 = null;
    view2131690351.setOnClickListener(null);
    view2131690351 = null;
    view2131690369.setOnClickListener(null);
    view2131690369 = null;
    view2131690375.setOnClickListener(null);
    view2131690375 = null;
    view2131690363.setOnClickListener(null);
    view2131690363 = null;
    view2131690381.setOnClickListener(null);
    view2131690381 = null;
    view2131690393.setOnClickListener(null);
    view2131690393 = null;
    view2131690315.setOnClickListener(null);
    view2131690315 = null;
    view2131690357.setOnClickListener(null);
    view2131690357 = null;
    view2131690298.setOnClickListener(null);
    view2131690298 = null;
    view2131690306.setOnClickListener(null);
    view2131690306 = null;
    view2131690330.setOnClickListener(null);
    view2131690330 = null;
    view2131690334.setOnClickListener(null);
    view2131690334 = null;
    view2131690338.setOnClickListener(null);
    view2131690338 = null;
    view2131690342.setOnClickListener(null);
    view2131690342 = null;
    view2131690311.setOnClickListener(null);
    view2131690311 = null;
    view2131690346.setOnClickListener(null);
    view2131690346 = null;
    // The head button's listener is removed last. Removal order has no effect, but each view field
    // needs both of its lines.
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
  }
}
