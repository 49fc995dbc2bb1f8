package com.evmero.hband.activity.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

/**
 * Wires GoogleFitSportActivity's account, unbind and step / sleep / heart upload rows to their
 * click handlers. unbind detaches the listeners.
 */
public class GoogleFitSportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoogleFitSportActivity target;

  /**
   * Kept only so unbind can detach the click listener from each clicked view.
   */
  private View llGoogleAccountView;

  private View llGooleFitUnbindView;

  private View llGoogleFitStepView;

  private View llGoogleFitSleepView;

  private View llGoogleFitHeartView;

  @UiThread
  public GoogleFitSportActivity_ViewBinding(GoogleFitSportActivity target) {
    // Binds against the window's decor view, so BaseActivity.onCreate must have set the content
    // view first, as it does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogleFitSportActivity_ViewBinding(final GoogleFitSportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The screen keeps no view fields: each row is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_google_account, "method 'bindGoogleAccount'");
    llGoogleAccountView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindGoogleAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goole_fit_unbind, "method 'unbindGoogleFit'");
    llGooleFitUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unbindGoogleFit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_google_fit_step, "method 'updateTodayStep'");
    llGoogleFitStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateTodayStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_google_fit_sleep, "method 'updateTodaySleep'");
    llGoogleFitSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateTodaySleep();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_google_fit_heart, "method 'updateTodayHeart'");
    llGoogleFitHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateTodayHeart();
      }
    });
  }

  @Override
  public void unbind() {
    GoogleFitSportActivity target = this.target;
    // A second unbind fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    llGoogleAccountView.setOnClickListener(null);
    llGoogleAccountView = null;
    llGooleFitUnbindView.setOnClickListener(null);
    llGooleFitUnbindView = null;
    llGoogleFitStepView.setOnClickListener(null);
    llGoogleFitStepView = null;
    llGoogleFitSleepView.setOnClickListener(null);
    llGoogleFitSleepView = null;
    llGoogleFitHeartView.setOnClickListener(null);
    llGoogleFitHeartView = null;

    // The base class bindings (header views and the back click) are released last.
    super.unbind();
  }
}
