/*
 * Connects an AnalysisListActivity to its layout. The constructor looks up each required view by
 * id and stores it in a field of the target. It attaches debounced click listeners that call the
 * target's onClickLeft, onClickRight, onClickClendar and onClick methods, then copies colors and
 * strings from the resources into further target fields. The four clickable views are also kept in
 * this object's own fields so that unbind can later remove their listeners. unbind relies on the
 * constructor having stored those views; it nulls the target's view fields and detaches the
 * listeners, while the color and string fields stay set.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

/**
 * Taking the target as T lets a subclass of AnalysisListActivity reuse this binding, with
 * BaseActivity_ViewBinding handling what the base activity binds.
 */
public class AnalysisListActivity_ViewBinding<T extends AnalysisListActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Each of these four fields holds a view that received a click listener; they are kept only so
     * unbind can set that listener back to null and drop the reference.
     */
    private View view2131690059;
    private View view2131690062;
    private View view2131690061;
    private View view2131689874;

    /**
     * finder and source decide where views are looked up; res and theme are used only for the
     * color and string lookups at the end.
     */
    public AnalysisListActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
        super(target, finder, source);

        // findRequiredViewAsType fails if the id is not in the layout or the view is not of the
        // given class, and the quoted text names the field in that error.
        target.headImgBacklayout = finder.findRequiredViewAsType(source, R.id.head_img_backlayout, "field 'headImgBacklayout'", RelativeLayout.class);
        View view;
        // The left arrow is both a field and a click target, so it is found once as a plain View,
        // then cast for the field and kept for the listener.
        view = finder.findRequiredView(source, R.id.spo2h_list_date_left, "field 'spo2hListDateLeft' and method 'onClickLeft'");
        target.spo2hListDateLeft = finder.castView(view, R.id.spo2h_list_date_left, "field 'spo2hListDateLeft'", ImageView.class);
        view2131690059 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has moved on, so a
        // fast double tap calls onClickLeft once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeft();
            }
        });
        target.spo2hListDate = finder.findRequiredViewAsType(source, R.id.spo2h_list_date, "field 'spo2hListDate'", TextView.class);
        view = finder.findRequiredView(source, R.id.spo2h_list_date_right, "field 'spo2hListDateRight' and method 'onClickRight'");
        target.spo2hListDateRight = finder.castView(view, R.id.spo2h_list_date_right, "field 'spo2hListDateRight'", ImageView.class);
        view2131690062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRight();
            }
        });
        target.spo2hListDateRela = finder.findRequiredViewAsType(source, R.id.spo2h_list_date_rela, "field 'spo2hListDateRela'", RelativeLayout.class);
        target.spo2hListContentItemCenter = finder.findRequiredViewAsType(source, R.id.spo2h_list_content_item_center, "field 'spo2hListContentItemCenter'", TextView.class);
        target.spo2hListContentItemLeft = finder.findRequiredViewAsType(source, R.id.spo2h_list_content_item_left, "field 'spo2hListContentItemLeft'", TextView.class);
        target.spo2hListContentItemRigth = finder.findRequiredViewAsType(source, R.id.spo2h_list_content_item_right, "field 'spo2hListContentItemRigth'", TextView.class);
        target.spo2hList = finder.findRequiredViewAsType(source, R.id.spo2h_list, "field 'spo2hList'", ListView.class);
        target.rootview = finder.findRequiredViewAsType(source, R.id.history_spo2h_list_layout, "field 'rootview'", LinearLayout.class);
        // The calendar and the header's right image get no field in the target; they are looked up
        // only to attach listeners, yet a missing id still fails here.
        view = finder.findRequiredView(source, R.id.spo2h_list_date_top_clendar, "method 'onClickClendar'");
        view2131690061 = view;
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
        // Colors are resolved with the given theme, so themed color resources yield the values for
        // the theme the activity runs with.
        target.mSpo2hBackColor = Utils.getColor(res, theme, R.color.ananly_backgroud_spo2h);
        target.mHeartBackColor = Utils.getColor(res, theme, R.color.ananly_backgroud_heart);
        target.mSleepBackColor = Utils.getColor(res, theme, R.color.ananly_backgroud_sleep);
        target.mRatevBackColor = Utils.getColor(res, theme, R.color.ananly_backgroud_ratev);
        target.mBeathBackColor = Utils.getColor(res, theme, R.color.ananly_backgroud_beath);
        target.mLowspBackColor = Utils.getColor(res, theme, R.color.ananly_backgroud_lowspo2h);
        // Strings are read once here and are not cleared by unbind.
        target.strBreahBreak = res.getString(R.string.title_item_breathbreak);
        target.strTime = res.getString(R.string.analysis_list_time);
        target.averge = res.getString(R.string.alalysis_tilte_item_averge);
        target.timeMin = res.getString(R.string.analysis_time_min);
        target.timeSecond = res.getString(R.string.analysis_time_second);
        target.titleLowsp = res.getString(R.string.alalysis_tilte_item_lowspo2h);
        target.titleBeath = res.getString(R.string.alalysis_tilte_item_breath);
        target.titleRateV = res.getString(R.string.alalysis_tilte_item_ratevaraive);
        target.titleSleep = res.getString(R.string.alalysis_tilte_item_sleep);
        target.titleHeart = res.getString(R.string.alalysis_tilte_item_heart);
        target.titleSpo2h = res.getString(R.string.alalysis_tilte_item_spo2h);
        target.titleTimeSquare = res.getString(R.string.analysis_list_timesquare);
        target.titleAddValue = res.getString(R.string.analysis_list_addValue);
        target.strMax = res.getString(R.string.analysis_list_maxvalue);
        // strAve and averge are filled from the same string resource, so both hold equal text.
        target.strAve = res.getString(R.string.alalysis_tilte_item_averge);
        target.strMin = res.getString(R.string.analysis_list_minvalue);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind runs, so the clearing below still
        // has it even if the superclass drops its own reference.
        T target = this.target;

        super.unbind();
        target.headImgBacklayout = null;
        target.spo2hListDateLeft = null;
        target.spo2hListDate = null;
        target.spo2hListDateRight = null;
        target.spo2hListDateRela = null;
        target.spo2hListContentItemCenter = null;
        target.spo2hListContentItemLeft = null;
        target.spo2hListContentItemRigth = null;
        target.spo2hList = null;
        target.rootview = null;

        // Removing each listener stops the view from calling back into the target after unbinding.
        view2131690059.setOnClickListener(null);
        view2131690059 = null;
        view2131690062.setOnClickListener(null);
        view2131690062 = null;
        view2131690061.setOnClickListener(null);
        view2131690061 = null;
        view2131689874.setOnClickListener(null);
        view2131689874 = null;
    }
}
