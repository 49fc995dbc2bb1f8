/*
 * Attaches AnalysisListActivity's annotated views, click handlers, colors and strings through
 * ButterKnife's Utils lookups, and detaches them again in unbind. The constructor runs the base
 * binding first, then looks up each required view in source, stores the four clickable views in
 * fields and fills the colors and strings from source's context resources. unbind may run only
 * once: it clears the target's view fields, removes each stored click listener and then lets the
 * base class unbind.
 */
package com.evmero.hband.activity.history;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class AnalysisListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private AnalysisListActivity target;

  /**
   * These four fields keep the left arrow, right arrow, calendar button and share button so that
   * unbind can remove their click listeners.
   */
  private View view7f0906bc;

  private View view7f0906be;

  private View view7f0906bf;

  private View view7f0902ae;

  @UiThread
  public AnalysisListActivity_ViewBinding(AnalysisListActivity target) {
    // Binds against the activity window's decor view, so every id is looked up in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisListActivity_ViewBinding(final AnalysisListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is missing or has
    // another view type, so the layout must hold every id bound here.
    target.headImgBacklayout = Utils.findRequiredViewAsType(source, R.id.head_img_backlayout, "field 'headImgBacklayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.spo2h_list_date_left, "field 'spo2hListDateLeft' and method 'onClickLeft'");
    target.spo2hListDateLeft = Utils.castView(view, R.id.spo2h_list_date_left, "field 'spo2hListDateLeft'", ImageView.class);
    view7f0906bc = view;
    // Each click handler forwards to the activity method through ButterKnife's debouncing
    // listener, which ignores repeated clicks posted before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    target.spo2hListDate = Utils.findRequiredViewAsType(source, R.id.spo2h_list_date, "field 'spo2hListDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spo2h_list_date_right, "field 'spo2hListDateRight' and method 'onClickRight'");
    target.spo2hListDateRight = Utils.castView(view, R.id.spo2h_list_date_right, "field 'spo2hListDateRight'", ImageView.class);
    view7f0906be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.spo2hListDateRela = Utils.findRequiredViewAsType(source, R.id.spo2h_list_date_rela, "field 'spo2hListDateRela'", RelativeLayout.class);
    target.spo2hListContentItemCenter = Utils.findRequiredViewAsType(source, R.id.spo2h_list_content_item_center, "field 'spo2hListContentItemCenter'", TextView.class);
    target.spo2hListContentItemLeft = Utils.findRequiredViewAsType(source, R.id.spo2h_list_content_item_left, "field 'spo2hListContentItemLeft'", TextView.class);
    target.spo2hListContentItemRigth = Utils.findRequiredViewAsType(source, R.id.spo2h_list_content_item_right, "field 'spo2hListContentItemRigth'", TextView.class);
    target.spo2hList = Utils.findRequiredViewAsType(source, R.id.spo2h_list, "field 'spo2hList'", ListView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.history_spo2h_list_layout, "field 'rootview'", LinearLayout.class);
    // The calendar and share buttons get only a click handler; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.spo2h_list_date_top_clendar, "method 'onClickClendar'");
    view7f0906bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    view7f0902ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // Colors and strings are read through source's context, so they follow that context's theme
    // and locale; unbind leaves these values in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSpo2hBackColor = ContextCompat.getColor(context, R.color.ananly_backgroud_spo2h);
    target.mHeartBackColor = ContextCompat.getColor(context, R.color.ananly_backgroud_heart);
    target.mSleepBackColor = ContextCompat.getColor(context, R.color.ananly_backgroud_sleep);
    target.mRatevBackColor = ContextCompat.getColor(context, R.color.ananly_backgroud_ratev);
    target.mBeathBackColor = ContextCompat.getColor(context, R.color.ananly_backgroud_beath);
    target.mLowspBackColor = ContextCompat.getColor(context, R.color.ananly_backgroud_lowspo2h);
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
    target.strAve = res.getString(R.string.alalysis_tilte_item_averge);
    target.strMin = res.getString(R.string.analysis_list_minvalue);
  }

  @Override
  public void unbind() {
    AnalysisListActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed from the stored views so that they no longer reference the activity
    // after unbinding.
    view7f0906bc.setOnClickListener(null);
    view7f0906bc = null;
    view7f0906be.setOnClickListener(null);
    view7f0906be = null;
    view7f0906bf.setOnClickListener(null);
    view7f0906bf = null;
    view7f0902ae.setOnClickListener(null);
    view7f0902ae = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
