/*
 * Wires a RegisterPerPreingActivity to its layout through Butter Knife. The constructor runs the
 * base binding first, then fills four view fields on the activity, attaches debounced click
 * listeners on four more views, and loads the head title string. The clicked views are kept in
 * private fields only so that unbind can reach them later. unbind reverses the work by nulling the
 * activity's fields and detaching every listener. Each findRequired call fails if its id is absent
 * from the inflated layout, and the quoted text names the field or method that needed it.
 */
package com.velrivia.hband.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class RegisterPerPreingActivity_ViewBinding<T extends RegisterPerPreingActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131690533;

  private View view2131690539;

  private View view2131690536;

  private View view2131690542;

  public RegisterPerPreingActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    // The base binding runs first so the inherited header views are bound before this class adds
    // its own.
    super(target, finder, source);

    View view;
    target.mPreExpectionDayTv = finder.findRequiredViewAsType(source, R.id.preing_content_expectedday, "field 'mPreExpectionDayTv'", TextView.class);
    target.mPrePreLasterTv = finder.findRequiredViewAsType(source, R.id.preing_content_prediction, "field 'mPrePreLasterTv'", TextView.class);
    target.mInterllingView = finder.findRequiredViewAsType(source, R.id.registerinfo_preing_intelling_view, "field 'mInterllingView'", LinearLayout.class);
    target.mIntellimgImgRight = finder.findRequiredViewAsType(source, R.id.registerinfo_profile_item_arrow_intelling, "field 'mIntellimgImgRight'", ImageView.class);
    // Each click view is stored in its own field before its listener is set, because unbind needs
    // that reference to detach the listener; DebouncingOnClickListener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.preing_expectedday, "method 'changeExpectday'");
    view2131690533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeExpectday();
      }
    });
    view = finder.findRequiredView(source, R.id.preing_prediction, "method 'changePrediction'");
    view2131690539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePrediction();
      }
    });
    view = finder.findRequiredView(source, R.id.registerinfo_preing_intelling, "method 'showIntellingView'");
    view2131690536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIntellingView();
      }
    });
    view = finder.findRequiredView(source, R.id.registerinfo_skip_preing, "method 'onSkipClick'");
    view2131690542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    // The title is read from Resources here, not from a view, so it is ready before initData uses
    // it.
    target.mStrHeadTitle = res.getString(R.string.head_title_preing);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base unbind runs first, then this class clears its own fields; the target was captured
    // into a local beforehand so it is still reachable after the base call.
    super.unbind();
    target.mPreExpectionDayTv = null;
    target.mPrePreLasterTv = null;
    target.mInterllingView = null;
    target.mIntellimgImgRight = null;

    // Detaching each listener drops the anonymous class's hold on the activity, and nulling the
    // field prevents a second unbind from reusing a stale view.
    view2131690533.setOnClickListener(null);
    view2131690533 = null;
    view2131690539.setOnClickListener(null);
    view2131690539 = null;
    view2131690536.setOnClickListener(null);
    view2131690536 = null;
    view2131690542.setOnClickListener(null);
    view2131690542 = null;
  }
}
