/*
 * Binds SportModelHistoryNoStepActivity's view fields, colors and strings from its layout and
 * resources, and clears the view fields on unbind. The constructor fills every field in one pass,
 * with no click listeners, so unbind only nulls the view references it assigned.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

/**
 * T is the activity type, so the constructor can assign the activity's package-visible fields
 * directly.
 */
public class SportModelHistoryNoStepActivity_ViewBinding<T extends SportModelHistoryNoStepActivity> extends BaseActivity_ViewBinding<T> {

    public SportModelHistoryNoStepActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
        super(target, finder, source);

        // Each lookup throws if the id is missing from source or the view has a different class,
        // so the no-step layout must contain all three chart ids and every text view id listed
        // here; the quoted text names the field in the error.
        target.chartViewStep = finder.findRequiredViewAsType(source, R.id.sport_model_history_step, "field 'chartViewStep'", LineChart.class);
        target.chartViewRate = finder.findRequiredViewAsType(source, R.id.sport_model_history_rate, "field 'chartViewRate'", LineChart.class);
        target.chartViewSport = finder.findRequiredViewAsType(source, R.id.sport_model_history_sport, "field 'chartViewSport'", LineChart.class);
        target.tvKcal = finder.findRequiredViewAsType(source, R.id.sport_model_kcal, "field 'tvKcal'", TextView.class);
        target.tvDate = finder.findRequiredViewAsType(source, R.id.sport_model_date, "field 'tvDate'", TextView.class);
        target.tvSportTime = finder.findRequiredViewAsType(source, R.id.sport_model_sporttime, "field 'tvSportTime'", TextView.class);
        target.tvOxgenSportTime = finder.findRequiredViewAsType(source, R.id.sport_model_oxgensporttime, "field 'tvOxgenSportTime'", TextView.class);
        target.tvAverate = finder.findRequiredViewAsType(source, R.id.sport_model_averate, "field 'tvAverate'", TextView.class);
        target.tvPauseTime = finder.findRequiredViewAsType(source, R.id.sport_model_pausetime, "field 'tvPauseTime'", TextView.class);
        target.tvPauseCount = finder.findRequiredViewAsType(source, R.id.sport_model_pasuecount, "field 'tvPauseCount'", TextView.class);

        target.tvStepUnit = finder.findRequiredViewAsType(source, R.id.sport_model_stepunit, "field 'tvStepUnit'", TextView.class);

        target.tvSportUnit = finder.findRequiredViewAsType(source, R.id.sport_model_sportunit, "field 'tvSportUnit'", TextView.class);
        target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView_sportmodel_history, "field 'mScrollView'", ScrollView.class);

        // Colors are resolved against the given theme; colorRed later tints the captions in
        // setSpan.
        target.bpHeadBackColor = Utils.getColor(res, theme, R.color.app_color_helper_four);
        target.colorRed = Utils.getColor(res, theme, R.color.sport_model_chartview_tv);
        target.colorWhite = Utils.getColor(res, theme, R.color.white);
        target.white = Utils.getColor(res, theme, R.color.white);
        target.sportbut = Utils.getColor(res, theme, R.color.fgm_viewpager_head);

        // String resources are copied once into the target fields; getData builds the unit labels
        // from mUnitkcal and mUnitMinute.
        target.mUnitMinute = res.getString(R.string.minute);
        target.mUnitStep = res.getString(R.string.fgm_home_step_unit);
        target.mUnitkcal = res.getString(R.string.gps_kcal_s);
        target.mUnitkm = res.getString(R.string.fgm_fitness_km);

        target.mStrHeadTitle = res.getString(R.string.sport_model_data_detail);
        target.mStrSportTime = res.getString(R.string.sport_model_item_sportime);
        target.mStrPeisu = res.getString(R.string.sport_model_item_peisu);
        target.mStrOxgenSporttime = res.getString(R.string.sport_model_item_oxgensporttime);
        target.mStrAverate = res.getString(R.string.sport_model_item_averate);
        target.mStrPauseTime = res.getString(R.string.sport_model_item_pausetime);
        target.mStrPauseCount = res.getString(R.string.sport_model_item_pausecount);

    }

    @Override
    public void unbind() {
        // A local copy of the target is taken before super.unbind, so the fields below are cleared
        // on the activity captured here.
        T target = this.target;

        super.unbind();
        // Only view references are cleared; colors and strings stay, since they hold no part of
        // the view hierarchy.
        target.chartViewStep = null;
        target.chartViewRate = null;
        target.chartViewSport = null;
        target.tvKcal = null;
        target.tvDate = null;
        target.tvSportTime = null;
        target.tvOxgenSportTime = null;
        target.tvAverate = null;
        target.tvPauseTime = null;
        target.tvPauseCount = null;
        target.tvStepUnit = null;
        target.tvSportUnit = null;
        target.mScrollView = null;

    }
}
