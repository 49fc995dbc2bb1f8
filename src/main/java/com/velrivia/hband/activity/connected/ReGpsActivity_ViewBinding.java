/*
 * Connects a ReGpsActivity to its layout: three views are looked up and stored in its fields, and
 * five views get click listeners that call its button methods. Each clicked view is also kept here
 * so unbind can remove its listener. unbind then clears the activity's fields and drops the
 * target, and calling it a second time throws IllegalStateException.
 */
package com.velrivia.hband.activity.connected;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class ReGpsActivity_ViewBinding<T extends ReGpsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell whether it has already run.
   */
  protected T target;

  private View elmuView;

  private View googleElmuView;

  private View gaodeElmuView;

  private View localView;

  private View localGaodeView;

  public ReGpsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup names the field in its description string, which ButterKnife puts in the error
    // it throws when the view is missing or of the wrong type.
    target.regpsLatitude = finder.findRequiredViewAsType(source, R.id.regps_latitude, "field 'regpsLatitude'", EditText.class);
    target.regpsLongitude = finder.findRequiredViewAsType(source, R.id.regps_longitude, "field 'regpsLongitude'", EditText.class);
    target.regpsResult = finder.findRequiredViewAsType(source, R.id.regps_result, "field 'regpsResult'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.regps_elmu, "method 'elmu'");
    elmuView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls elmu only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.elmu();
      }
    });
    view = finder.findRequiredView(source, R.id.regps_google_elmu, "method 'regps_google_elmu'");
    googleElmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.regps_google_elmu();
      }
    });
    view = finder.findRequiredView(source, R.id.regps_gaode_elmu, "method 'regps_gaode_elmu'");
    gaodeElmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.regps_gaode_elmu();
      }
    });
    view = finder.findRequiredView(source, R.id.regps_local, "method 'local'");
    localView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.local();
      }
    });
    view = finder.findRequiredView(source, R.id.regps_local_gaode, "method 'localGaode'");
    localGaodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.localGaode();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.regpsLatitude = null;
    target.regpsLongitude = null;
    target.regpsResult = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity after unbind.
    elmuView.setOnClickListener(null);
    elmuView = null;
    googleElmuView.setOnClickListener(null);
    googleElmuView = null;
    gaodeElmuView.setOnClickListener(null);
    gaodeElmuView = null;
    localView.setOnClickListener(null);
    localView = null;
    localGaodeView.setOnClickListener(null);
    localGaodeView = null;

    this.target = null;
  }
}
