/*
 * Connects BreakBreathRemindActivity to its layout. The constructor finds each required view,
 * fills the activity's view fields and attaches debounced click listeners that call onClickToggle,
 * onPopView and settingSbbr. It also loads the three strings from Resources. unbind undoes this,
 * using the four stored views to remove their listeners.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class BreakBreathRemindActivity_ViewBinding<T extends BreakBreathRemindActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131690651;

  private View view2131690649;

  private View view2131690653;

  private View view2131690655;

  public BreakBreathRemindActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    View view;
    target.mTimeValueTv = finder.findRequiredViewAsType(source, R.id.ssbr_time_value, "field 'mTimeValueTv'", TextView.class);
    target.mMinSpo2hValueTV = finder.findRequiredViewAsType(source, R.id.ssbr_minspo2h_value, "field 'mMinSpo2hValueTV'", TextView.class);
    // The toggle is both a field and a click target, so it is found once, cast for the field, and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.ssbr_remind_toggle, "field 'mRemindToggle' and method 'onClickToggle'");
    target.mRemindToggle = finder.castView(view, R.id.ssbr_remind_toggle, "field 'mRemindToggle'", ToggleButton.class);
    view2131690649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToggle();
      }
    });
    target.mLineLayout = finder.findRequiredViewAsType(source, R.id.ssbr_setting_layout, "field 'mLineLayout'", LinearLayout.class);
    // Both value rows call the same onPopView and pass the clicked view, whose id decides which
    // picker opens.
    view = finder.findRequiredView(source, R.id.ssbr_minspo2h_layout, "method 'onPopView'");
    view2131690651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPopView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ssbr_time_layout, "method 'onPopView'");
    view2131690653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPopView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ssbr_but_save, "method 'settingSbbr'");
    view2131690655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingSbbr();
      }
    });

    // The title and the two toast strings are set from the Resources supplied by the ViewBinder.
    target.mStrHeadTitle = res.getString(R.string.ai_ssbr_title);
    target.settingSuccess = res.getString(R.string.setting_nightturn_open_success);
    target.settingFail = res.getString(R.string.setting_nightturn_open_fail);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // The view fields are nulled and each stored view's listener is cleared before the view itself
    // is dropped, so the activity stops holding layout views through this binding.
    target.mTimeValueTv = null;
    target.mMinSpo2hValueTV = null;
    target.mRemindToggle = null;
    target.mLineLayout = null;

    view2131690649.setOnClickListener(null);
    view2131690649 = null;
    view2131690651.setOnClickListener(null);
    view2131690651 = null;
    view2131690653.setOnClickListener(null);
    view2131690653 = null;
    view2131690655.setOnClickListener(null);
    view2131690655 = null;
  }
}
