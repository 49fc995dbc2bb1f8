/*
 * Binds the HRV history activity's layout to its fields. The constructor looks up each required
 * view by id, casts it and stores it on the activity. It then hooks six views to activity click
 * methods and loads one color and a set of strings from resources. The six clickable views are
 * also kept in this object's own fields so unbind() can detach their listeners and drop every view
 * reference. The constructor must therefore have run before unbind() dereferences those fields.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.velrivia.hband.view.LorenzChartView;

public class HRVHistroyActivity_ViewBinding<T extends HRVHistroyActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these six fields holds a view that got a click listener in the constructor. unbind()
   * reads them to set the listener back to null, so nothing else may clear them first.
   */
  private View dayRightView;
  private View typeListDataView;
  private View typeLoruziView;
  private View leftView;
  private View clendarView;
  private View shareView;

  /**
   * The last argument of each lookup is the text used in the error raised when a required view is
   * absent or has the wrong type. A layout missing any of these ids fails here, not later with a
   * null field.
   */
  public HRVHistroyActivity_ViewBinding(final T target, Finder finder, Object source, Resources res,
      Resources.Theme theme) {
    super(target, finder, source);

    target.mDateTv = finder.findRequiredViewAsType(source, R.id.history_hrv_date, "field 'mDateTv'", TextView.class);
    target.mHrvView = finder.findRequiredViewAsType(source, R.id.analysis_chartview_hrv, "field 'mHrvView'", LineChart.class);
    View view;
    // Lookup and cast are split for views that are both a field and a click target. The same View
    // is stored on the activity, kept in dayRightView, and given a listener.
    view = finder.findRequiredView(source, R.id.hrv_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.hrv_top_right, "field 'mDayRightImg'", ImageView.class);
    dayRightView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // handled, so a quick double tap reaches the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.mHrvListView = finder.findRequiredViewAsType(source, R.id.history_hrv_list, "field 'mHrvListView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.hrv_type_listdata, "field 'mTypeListData' and method 'showListData'");
    target.mTypeListData = finder.castView(view, R.id.hrv_type_listdata, "field 'mTypeListData'", TextView.class);
    typeListDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListData();
      }
    });
    target.mLayoutLoruzi = finder.findRequiredViewAsType(source, R.id.history_hrv_layout_lorenz, "field 'mLayoutLoruzi'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.hrv_type_lorenz, "field 'mTypeLoruzi' and method 'showLoruzi'");
    target.mTypeLoruzi = finder.castView(view, R.id.hrv_type_lorenz, "field 'mTypeLoruzi'", TextView.class);
    typeLoruziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLoruzi();
      }
    });
    target.mGridLorzen1 = finder.findRequiredViewAsType(source, R.id.gridView1, "field 'mGridLorzen1'", GridView.class);
    target.mLorenzChart = finder.findRequiredViewAsType(source, R.id.lorenz_customview, "field 'mLorenzChart'", LorenzChartView.class);
    target.mImageView = finder.findRequiredViewAsType(source, R.id.hrv_refer_markview, "field 'mImageView'", ImageView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.lorenz_list_descripe, "field 'mListView'", ListView.class);
    target.mReferValueTv = finder.findRequiredViewAsType(source, R.id.refer_value_tv, "field 'mReferValueTv'", TextView.class);
    target.hrvhistoryview = finder.findRequiredViewAsType(source, R.id.history_hrv_layout, "field 'hrvhistoryview'", LinearLayout.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.linear_head_hrv, "field 'headLayout'", LinearLayout.class);
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.hrv_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.mRepoTitle0 = finder.findRequiredViewAsType(source, R.id.lorenz_repo_title, "field 'mRepoTitle0'", TextView.class);
    target.mTextView = finder.findRequiredViewAsType(source, R.id.lorenz_wear_content, "field 'mTextView'", TextView.class);
    // The back, calendar and share views are only click targets, not activity fields, so the bare
    // View is kept just for unbind().
    view = finder.findRequiredView(source, R.id.hrv_top_left, "method 'onClickLeft'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.hrv_top_clendar, "method 'onClickClendar'");
    clendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClendar();
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // These values are copied onto the activity at bind time. The activity then reads its own
    // color and string fields rather than the resource ids.
    target.hrvColor = Utils.getColor(res, theme, R.color.app_color_helper_hrv);
    target.hrvCalc = res.getString(R.string.hrv_calcing);
    target.stringNoData = res.getString(R.string.command_nodata);
    target.strMax = res.getString(R.string.analysis_list_maxvalue);
    target.strAve = res.getString(R.string.alalysis_tilte_item_averge);
    target.strMin = res.getString(R.string.analysis_list_minvalue);
    target.mRepoTitle = res.getString(R.string.ai_hrv_repo_0);
    target.mLorentzChart1 = res.getString(R.string.hrv_lorentz_chart_1);
    target.mLorentzChart2 = res.getString(R.string.hrv_lorentz_chart_2);
    target.mLorentzChart3 = res.getString(R.string.hrv_lorentz_chart_3);
    target.mLorentzChart4 = res.getString(R.string.hrv_lorentz_chart_4);
    target.mLorentzChart5 = res.getString(R.string.hrv_lorentz_chart_5);
    target.mLorentzChart6 = res.getString(R.string.hrv_lorentz_chart_6);
    target.mLorentzChart7 = res.getString(R.string.hrv_lorentz_chart_7);
    target.mLorentzChart8 = res.getString(R.string.hrv_lorentz_chart_8);
    // The ninth title and description pair comes from differently named string resources than the
    // first eight, but fills the same numbered slot on the activity.
    target.mLorentzChart9 = res.getString(R.string.torpedo);
    target.mLorentzChartDes1 = res.getString(R.string.hrv_lorentz_chart_des_1);
    target.mLorentzChartDes2 = res.getString(R.string.hrv_lorentz_chart_des_2);
    target.mLorentzChartDes3 = res.getString(R.string.hrv_lorentz_chart_des_3);
    target.mLorentzChartDes4 = res.getString(R.string.hrv_lorentz_chart_des_4);
    target.mLorentzChartDes5 = res.getString(R.string.hrv_lorentz_chart_des_5);
    target.mLorentzChartDes6 = res.getString(R.string.hrv_lorentz_chart_des_6);
    target.mLorentzChartDes7 = res.getString(R.string.hrv_lorentz_chart_des_7);
    target.mLorentzChartDes8 = res.getString(R.string.hrv_lorentz_chart_des_8);
    target.mLorentzChartDes9 = res.getString(R.string.torpedo_des);
  }

  /**
   * Clears everything the constructor set on the activity and detaches the six click listeners. It
   * reads the six view fields without null checks, so it runs once, after construction.
   */
  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so the activity's fields can still be
    // cleared after the base class has done its part.
    T target = this.target;
    super.unbind();

    target.mDateTv = null;
    target.mHrvView = null;
    target.mDayRightImg = null;
    target.mHrvListView = null;
    target.mTypeListData = null;
    target.mLayoutLoruzi = null;
    target.mTypeLoruzi = null;
    target.mGridLorzen1 = null;
    target.mLorenzChart = null;
    target.mImageView = null;
    target.mListView = null;
    target.mReferValueTv = null;
    target.hrvhistoryview = null;
    target.headLayout = null;
    target.nestedScrollView = null;
    target.mRepoTitle0 = null;
    target.mTextView = null;

    // Each anonymous listener holds the activity as target. Setting it to null removes it from the
    // view before the view field itself is dropped.
    dayRightView.setOnClickListener(null);
    dayRightView = null;
    typeListDataView.setOnClickListener(null);
    typeListDataView = null;
    typeLoruziView.setOnClickListener(null);
    typeLoruziView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    clendarView.setOnClickListener(null);
    clendarView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
