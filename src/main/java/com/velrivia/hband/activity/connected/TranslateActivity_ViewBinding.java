/*
 * Wires TranslateActivity's views and callbacks for ButterKnife. The constructor looks up each
 * required view from source and assigns it to the activity's fields. It then attaches debounced
 * click listeners and a spinner selection listener, each forwarding to the matching activity
 * method. Views that carry listeners are also kept in this object so unbind can detach them.
 * unbind clears the activity's view fields, removes the listeners and then drops the target, so a
 * second call fails at its guard.
 */
package com.velrivia.hband.activity.connected;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.evmero.hband.view.MultLineRadioGroup;

public class TranslateActivity_ViewBinding<T extends TranslateActivity> implements Unbinder {
  protected T target;

  /**
   * Each view holding a listener is kept here so unbind can remove that listener later.
   */
  private View view2131690671;

  private View view2131690674;

  private View view2131690672;

  private View view2131690680;

  private View view2131689872;

  private View view2131690586;

  /**
   * Lookups run in field order, and a missing or mistyped view throws before any listener is
   * attached.
   */
  public TranslateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the id is absent or the view is not of the given
    // type; the quoted text appears in that error.
    target.stepGoal = finder.findRequiredViewAsType(source, R.id.goalstep, "field 'stepGoal'", EditText.class);
    target.timeEdit = finder.findRequiredViewAsType(source, R.id.settime, "field 'timeEdit'", EditText.class);
    target.multLineRadioGroup = finder.findRequiredViewAsType(source, R.id.mult_radio_group, "field 'multLineRadioGroup'", MultLineRadioGroup.class);
    target.mEdStarttime_hour = finder.findRequiredViewAsType(source, R.id.starttime_hour, "field 'mEdStarttime_hour'", EditText.class);
    target.mEdStarttime_minute = finder.findRequiredViewAsType(source, R.id.starttime_minute, "field 'mEdStarttime_minute'", EditText.class);
    target.mEdStoptime_hour = finder.findRequiredViewAsType(source, R.id.stoptime_hour, "field 'mEdStoptime_hour'", EditText.class);
    target.mEdStoptime_minute = finder.findRequiredViewAsType(source, R.id.stoptime_minute, "field 'mEdStoptime_minute'", EditText.class);
    target.mEdQuto = finder.findRequiredViewAsType(source, R.id.quto, "field 'mEdQuto'", EditText.class);
    view = finder.findRequiredView(source, R.id.hour12, "method 'setting12'");
    view2131690671 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been processed, so quick repeated taps send one command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting12();
      }
    });
    view = finder.findRequiredView(source, R.id.settinggoal, "method 'settingGoalStep'");
    view2131690674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingGoalStep();
      }
    });
    view = finder.findRequiredView(source, R.id.hour24, "method 'setting24'");
    view2131690672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting24();
      }
    });
    view = finder.findRequiredView(source, R.id.setlongset, "method 'longset'");
    view2131690680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.longset();
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_backlayout, "method 'onBack'");
    view2131689872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The cast below requires spinner1 to be an AdapterView; any other view type fails with a
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.spinner1, "method 'onItem'");
    view2131690586 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItem(p0, p1, p2, p3);
      }

      // Nothing is forwarded when the selection clears, so the activity keeps its last stored
      // position.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.stepGoal = null;
    target.timeEdit = null;
    target.multLineRadioGroup = null;
    target.mEdStarttime_hour = null;
    target.mEdStarttime_minute = null;
    target.mEdStoptime_hour = null;
    target.mEdStoptime_minute = null;
    target.mEdQuto = null;

    // Listeners are removed so the retained views no longer reach the activity through these
    // anonymous classes.
    view2131690671.setOnClickListener(null);
    view2131690671 = null;
    view2131690674.setOnClickListener(null);
    view2131690674 = null;
    view2131690672.setOnClickListener(null);
    view2131690672 = null;
    view2131690680.setOnClickListener(null);
    view2131690680 = null;
    view2131689872.setOnClickListener(null);
    view2131689872 = null;
    ((AdapterView<?>) view2131690586).setOnItemSelectedListener(null);
    view2131690586 = null;

    // Clearing the target last lets the earlier steps use it, and it arms the guard against a
    // repeat call.
    this.target = null;
  }
}
