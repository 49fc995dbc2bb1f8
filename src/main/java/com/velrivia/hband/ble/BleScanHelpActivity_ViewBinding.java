/*
 * Wires BleScanHelpActivity's six question and six answer TextViews from the layout and loads its
 * header title string, then clears those views again on unbind. The constructor runs the base
 * activity binding first, and unbind works on the target captured at bind time.
 */
package com.velrivia.hband.ble;

import android.content.res.Resources;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class BleScanHelpActivity_ViewBinding<T extends BleScanHelpActivity> extends BaseActivity_ViewBinding<T> {
  public BleScanHelpActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    // findRequiredViewAsType fails at bind time if a help_q or help_a id is missing from the
    // inflated layout or is not a TextView, so layout edits must keep all twelve ids.
    target.textViewQ5 = finder.findRequiredViewAsType(source, R.id.help_q5, "field 'textViewQ5'", TextView.class);
    target.textViewQ4 = finder.findRequiredViewAsType(source, R.id.help_q4, "field 'textViewQ4'", TextView.class);
    target.textViewQ3 = finder.findRequiredViewAsType(source, R.id.help_q3, "field 'textViewQ3'", TextView.class);
    target.textViewQ2 = finder.findRequiredViewAsType(source, R.id.help_q2, "field 'textViewQ2'", TextView.class);
    target.textViewQ1 = finder.findRequiredViewAsType(source, R.id.help_q1, "field 'textViewQ1'", TextView.class);
    target.textViewQ0 = finder.findRequiredViewAsType(source, R.id.help_q0, "field 'textViewQ0'", TextView.class);

    target.textViewA5 = finder.findRequiredViewAsType(source, R.id.help_a5, "field 'textViewA5'", TextView.class);
    target.textViewA4 = finder.findRequiredViewAsType(source, R.id.help_a4, "field 'textViewA4'", TextView.class);
    target.textViewA3 = finder.findRequiredViewAsType(source, R.id.help_a3, "field 'textViewA3'", TextView.class);
    target.textViewA2 = finder.findRequiredViewAsType(source, R.id.help_a2, "field 'textViewA2'", TextView.class);
    target.textViewA1 = finder.findRequiredViewAsType(source, R.id.help_a1, "field 'textViewA1'", TextView.class);
    target.textViewA0 = finder.findRequiredViewAsType(source, R.id.help_a0, "field 'textViewA0'", TextView.class);
    // The title comes from Resources rather than a view, so unbind below leaves it in place.
    target.mStrHeadTitle = res.getString(R.string.head_title_blescan_help);



  }

  @Override public void unbind() {
    // A local reference is kept so the twelve view fields can still be cleared after the base
    // class's unbind has run.
    T target = this.target;

    super.unbind();

    target.textViewQ5 = null;
    target.textViewQ4 = null;
    target.textViewQ3 = null;
    target.textViewQ2 = null;
    target.textViewQ1 = null;
    target.textViewQ0 = null;

    target.textViewA5 = null;
    target.textViewA4 = null;
    target.textViewA3 = null;
    target.textViewA2 = null;
    target.textViewA1 = null;
    target.textViewA0 = null;


  }
}
