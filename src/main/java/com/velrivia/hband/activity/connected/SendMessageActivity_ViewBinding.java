/*
 * Connects a SendMessageActivity to its layout: it binds a spinner field whose item selections are
 * passed to onItem, four EditText fields, and five views whose clicks call onBack, onClose, stop,
 * sendSocailMult and sendSocail. Every view that gets a listener is kept here so unbind can remove
 * it. unbind clears the fields, detaches the listeners and drops the target, and calling it a
 * second time throws IllegalStateException.
 */
package com.velrivia.hband.activity.connected;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class SendMessageActivity_ViewBinding<T extends SendMessageActivity> implements Unbinder {
  protected T target;

  private View spinnerView;

  private View backView;

  private View closePhoneView;

  private View stopView;

  private View sendSocailMultView;

  private View sendSocailView;

  public SendMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The spinner is looked up once and serves both the field and the selection listener, so its
    // description names both; castView then checks that it really is a Spinner.
    view = finder.findRequiredView(source, R.id.spinner1, "field 'spinner' and method 'onItem'");
    target.spinner = finder.castView(view, R.id.spinner1, "field 'spinner'", Spinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four arguments (adapter view, item view, position and id) are passed through
        // unchanged.
        target.onItem(p0, p1, p2, p3);
      }

      // A cleared selection is not passed on, so onItem sees only actual selections.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.editSocailText = finder.findRequiredViewAsType(source, R.id.title_socail, "field 'editSocailText'", EditText.class);
    target.contentSocailText = finder.findRequiredViewAsType(source, R.id.content_socail, "field 'contentSocailText'", EditText.class);
    target.mEdLoopCount = finder.findRequiredViewAsType(source, R.id.ed_loop_count, "field 'mEdLoopCount'", EditText.class);
    target.mEdLoopDiff = finder.findRequiredViewAsType(source, R.id.ed_loop_diff, "field 'mEdLoopDiff'", EditText.class);
    view = finder.findRequiredView(source, R.id.head_img_backlayout, "method 'onBack'");
    backView = view;
    // Debouncing listeners drop a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls each method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.close_phone, "method 'onClose'");
    closePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.send_social_mult_stop, "method 'stop'");
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.stop();
      }
    });
    view = finder.findRequiredView(source, R.id.send_social_mult, "method 'sendSocailMult'");
    sendSocailMultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendSocailMult();
      }
    });
    view = finder.findRequiredView(source, R.id.send_social, "method 'sendSocail'");
    sendSocailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendSocail();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled first; then each kept view loses its listener, and the spinner is cast
    // back to AdapterView because setOnItemSelectedListener belongs to that type.
    target.spinner = null;
    target.editSocailText = null;
    target.contentSocailText = null;
    target.mEdLoopCount = null;
    target.mEdLoopDiff = null;

    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    spinnerView = null;
    backView.setOnClickListener(null);
    backView = null;
    closePhoneView.setOnClickListener(null);
    closePhoneView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    sendSocailMultView.setOnClickListener(null);
    sendSocailMultView = null;
    sendSocailView.setOnClickListener(null);
    sendSocailView = null;

    // Nulling the target makes any later unbind fail the check above.
    this.target = null;
  }
}
