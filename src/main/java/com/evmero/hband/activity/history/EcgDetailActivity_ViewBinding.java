package com.evmero.hband.activity.history;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.EcgHeartDetailView;

/**
 * Binds EcgDetailActivity's ECG view, replay controls, progress bars and report views, their click
 * handlers and the screen's strings. unbind releases the views and detaches the listeners.
 */
public class EcgDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EcgDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from each clicked view.
   */
  private View ecgDetailScreenSmallView;

  private View ecgDetailPlayView;

  private View historyDetailBackActionView;

  private View ecgDetailJianView;

  private View ecgDetailJiaView;

  private View viewRepoView;

  private View viewDateView;

  private View ecgDetailStopView;

  @UiThread
  public EcgDetailActivity_ViewBinding(EcgDetailActivity target) {
    // Binds against the window's decor view, so BaseActivity.onCreate must have set the content
    // view first, as it does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcgDetailActivity_ViewBinding(final EcgDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has another type; the quoted text
    // names the field in that error.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.ecg_detail_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menus, "field 'mMenu'", RelativeLayout.class);
    target.mBottomRepo = Utils.findRequiredViewAsType(source, R.id.view_bottom_repo, "field 'mBottomRepo'", RelativeLayout.class);
    target.mEcgText = Utils.findRequiredViewAsType(source, R.id.no_ecg_text, "field 'mEcgText'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.history_ecg_head, "field 'headLayout'", RelativeLayout.class);
    target.ecgHeartDetailView = Utils.findRequiredViewAsType(source, R.id.ecg_list_ecgresult, "field 'ecgHeartDetailView'", EcgHeartDetailView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.detail_result_des, "field 'desTv'", TextView.class);
    // The full-screen and play icons are both bound fields and click sources, so one lookup
    // serves both the cast and the listener.
    view = Utils.findRequiredView(source, R.id.ecg_detail_screen_small, "field 'screenImg' and method 'onLand'");
    target.screenImg = Utils.castView(view, R.id.ecg_detail_screen_small, "field 'screenImg'", ImageView.class);
    ecgDetailScreenSmallView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLand();
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_detail_play, "field 'playView' and method 'onPlay'");
    target.playView = Utils.castView(view, R.id.ecg_detail_play, "field 'playView'", ImageView.class);
    ecgDetailPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlay();
      }
    });
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.ecg_detail_speed_tv, "field 'speedTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // These views are bound only for their clicks; the activity keeps no field for them.
    // This screen's own back area calls the overridden back(), which handles landscape.
    view = Utils.findRequiredView(source, R.id.history_detail_back_action, "method 'back'");
    historyDetailBackActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_detail_jian, "method 'leftLevel'");
    ecgDetailJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_detail_jia, "method 'leftRight'");
    ecgDetailJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftRight();
      }
    });
    // The report row and the date both open the report.
    view = Utils.findRequiredView(source, R.id.view_repo, "method 'onRepo'");
    viewRepoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRepo();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_date, "method 'onRepo'");
    viewDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRepo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_detail_stop, "method 'onStop'");
    ecgDetailStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStop(p0);
      }
    });

    // Strings are read once, at bind time, from the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.noEcgSignal = res.getString(R.string.ai_no_ecg_singal_data_tip);
    target.mStrStopReplay = res.getString(R.string.ai_please_stop_replay);
    target.mStrTime = res.getString(R.string.ai_ecg_bpm);
    target.mStrMsec = res.getString(R.string.ai_msec);
    target.headEcg = res.getString(R.string.ai_ecg_detail_title);
    target.mNoData = res.getString(R.string.command_nodata);
    target.normalStr = res.getString(R.string.ai_ecg_test_normal_new_tip);
    target.unNormalStr = res.getString(R.string.ai_ecg_test_noresult_tip);
  }

  @Override
  public void unbind() {
    EcgDetailActivity target = this.target;
    // A second unbind fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mMenu = null;
    target.mBottomRepo = null;
    target.mEcgText = null;
    target.headLayout = null;
    target.ecgHeartDetailView = null;
    target.desTv = null;
    target.screenImg = null;
    target.playView = null;
    target.speedTv = null;
    target.progressBar = null;

    // Strings stay on the activity. Only views and listeners are released.
    ecgDetailScreenSmallView.setOnClickListener(null);
    ecgDetailScreenSmallView = null;
    ecgDetailPlayView.setOnClickListener(null);
    ecgDetailPlayView = null;
    historyDetailBackActionView.setOnClickListener(null);
    historyDetailBackActionView = null;
    ecgDetailJianView.setOnClickListener(null);
    ecgDetailJianView = null;
    ecgDetailJiaView.setOnClickListener(null);
    ecgDetailJiaView = null;
    viewRepoView.setOnClickListener(null);
    viewRepoView = null;
    viewDateView.setOnClickListener(null);
    viewDateView = null;
    ecgDetailStopView.setOnClickListener(null);
    ecgDetailStopView = null;

    // The base class bindings (header views and the back click) are released last.
    super.unbind();
  }
}
