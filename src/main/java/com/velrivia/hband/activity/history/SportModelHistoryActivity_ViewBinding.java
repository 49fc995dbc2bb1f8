/*
 * Connects SportModelHistoryActivity's annotated fields to the views, colors and strings of its
 * layout and resources, and detaches them again. The constructor looks up each required view in
 * source, casts it to the field's type and assigns it. It routes clicks on the three selector
 * buttons to the target's onSelectStep and copies theme-resolved colors and string resources into
 * the target. unbind runs after the constructor; it clears every view field and removes the click
 * listeners installed here.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

/**
 * T is bound to the activity type, so the constructor can assign the activity's package-visible
 * fields directly.
 */
public class SportModelHistoryActivity_ViewBinding<T extends SportModelHistoryActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These keep the exact view instances that received a click listener, so unbind can remove the
     * listener from the same objects; the matching fields on the target are cleared separately.
     */
    private View viewButStep;
    private View viewButDis;
    private View viewButKcal;

    public SportModelHistoryActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
        super(target, finder, source);

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.chartViewStep = finder.findRequiredViewAsType(source, R.id.sport_model_history_step, "field 'chartViewStep'", LineChart.class);
        target.chartViewRate = finder.findRequiredViewAsType(source, R.id.sport_model_history_rate, "field 'chartViewRate'", LineChart.class);
        target.chartViewSport = finder.findRequiredViewAsType(source, R.id.sport_model_history_sport, "field 'chartViewSport'", LineChart.class);
        target.tvKcal = finder.findRequiredViewAsType(source, R.id.sport_model_kcal, "field 'tvKcal'", TextView.class);
        target.tvDate = finder.findRequiredViewAsType(source, R.id.sport_model_date, "field 'tvDate'", TextView.class);
        target.tvSportTime = finder.findRequiredViewAsType(source, R.id.sport_model_sporttime, "field 'tvSportTime'", TextView.class);
        target.tvPeisu = finder.findRequiredViewAsType(source, R.id.sport_model_peisu, "field 'tvPeisu'", TextView.class);
        target.tvOxgenSportTime = finder.findRequiredViewAsType(source, R.id.sport_model_oxgensporttime, "field 'tvOxgenSportTime'", TextView.class);
        target.tvAverate = finder.findRequiredViewAsType(source, R.id.sport_model_averate, "field 'tvAverate'", TextView.class);
        target.tvStep = finder.findRequiredViewAsType(source, R.id.sport_model_step, "field 'tvStep'", TextView.class);
        target.tvDistanced = finder.findRequiredViewAsType(source, R.id.sport_model_distance, "field 'tvDistanced'", TextView.class);
        target.tvPauseTime = finder.findRequiredViewAsType(source, R.id.sport_model_pausetime, "field 'tvPauseTime'", TextView.class);
        target.tvPauseCount = finder.findRequiredViewAsType(source, R.id.sport_model_pasuecount, "field 'tvPauseCount'", TextView.class);
        View view;
        // The button is found once as a plain View and cast separately, so one instance both fills
        // tvButStep and receives the listener; the description names the field and the method, so
        // a missing id reports both.
        view = finder.findRequiredView(source, R.id.sport_model_but_step, "field 'tvButStep' and method 'onSelectStep'");
        target.tvButStep = finder.castView(view, R.id.sport_model_but_step, "field 'tvButStep'", TextView.class);
        viewButStep = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so rapid taps call onSelectStep once. All three buttons share that handler,
        // which can tell them apart only by the View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectStep(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sport_model_but_dis, "field 'tvButDis' and method 'onSelectStep'");
        target.tvButDis = finder.castView(view, R.id.sport_model_but_dis, "field 'tvButDis'", TextView.class);
        viewButDis = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectStep(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sport_model_but_kcal, "field 'tvButKcal' and method 'onSelectStep'");
        target.tvButKcal = finder.castView(view, R.id.sport_model_but_kcal, "field 'tvButKcal'", TextView.class);
        viewButKcal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectStep(p0);
            }
        });
        target.tvStepUnit = finder.findRequiredViewAsType(source, R.id.sport_model_stepunit, "field 'tvStepUnit'", TextView.class);
        target.tvSportTitle = finder.findRequiredViewAsType(source, R.id.sport_model_step_title, "field 'tvSportTitle'", TextView.class);
        target.tvSportUnit = finder.findRequiredViewAsType(source, R.id.sport_model_sportunit, "field 'tvSportUnit'", TextView.class);
        target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView_sportmodel_history, "field 'mScrollView'", ScrollView.class);

        // Utils.getColor resolves the color against the supplied theme, so themed colors yield the
        // active theme's value.
        target.bpHeadBackColor = Utils.getColor(res, theme, R.color.app_color_helper_four);
        target.colorRed = Utils.getColor(res, theme, R.color.sport_model_chartview_tv);
        target.colorWhite = Utils.getColor(res, theme, R.color.white);
        target.white = Utils.getColor(res, theme, R.color.white);
        target.sportbut = Utils.getColor(res, theme, R.color.fgm_viewpager_head);

        // Unit labels and item captions are plain strings from res; unbind leaves these and the
        // colors in place, since they hold no view references.
        target.mUnitMinute = res.getString(R.string.minute);
        target.mUnitStep = res.getString(R.string.fgm_home_step_unit);
        target.mUnitkcal = res.getString(R.string.gps_kcal_s);
        target.mUnitkm = res.getString(R.string.fgm_fitness_km);

        target.mStrHeadTitle = res.getString(R.string.sport_model_data_detail);
        target.mStrSportTime = res.getString(R.string.sport_model_item_sportime);
        target.mStrPeisu = res.getString(R.string.sport_model_item_peisu);
        target.mStrOxgenSporttime = res.getString(R.string.sport_model_item_oxgensporttime);
        target.mStrAverate = res.getString(R.string.sport_model_item_averate);
        target.mStrStep = res.getString(R.string.register_goalsetting_step);
        target.mStrDistance = res.getString(R.string.history_sport_distances);
        target.mStrBurns = res.getString(R.string.history_sport_burns);
        target.mStrPauseTime = res.getString(R.string.sport_model_item_pausetime);
        target.mStrPauseCount = res.getString(R.string.sport_model_item_pausecount);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind runs, so the clearing below works on
        // the activity captured at this point.
        T target = this.target;

        super.unbind();
        // Nulling the view fields lets the activity drop its references into the view hierarchy;
        // the activity must not use these fields after unbind.
        target.chartViewStep = null;
        target.chartViewRate = null;
        target.chartViewSport = null;
        target.tvKcal = null;
        target.tvDate = null;
        target.tvSportTime = null;
        target.tvPeisu = null;
        target.tvOxgenSportTime = null;
        target.tvAverate = null;
        target.tvStep = null;
        target.tvDistanced = null;
        target.tvPauseTime = null;
        target.tvPauseCount = null;
        target.tvButStep = null;
        target.tvButDis = null;
        target.tvButKcal = null;
        target.tvStepUnit = null;
        target.tvSportTitle = null;
        target.tvSportUnit = null;
        target.mScrollView = null;

        // Each listener is removed before its stored view is dropped, so the views no longer hold
        // the anonymous listeners that reference the target.
        viewButStep.setOnClickListener(null);
        viewButStep = null;
        viewButDis.setOnClickListener(null);
        viewButDis = null;
        viewButKcal.setOnClickListener(null);
        viewButKcal = null;
    }
}
