/*
 * Wires up WechatSportActivity's fields. The binder TextView is looked up, cast and given a
 * debounced click listener that calls onBinder. The progress bar is looked up, and six string
 * fields are loaded from resources. unbind clears the two view fields and detaches the listener
 * after the base binding unbinds.
 */
package com.velrivia.hband.activity.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class WechatSportActivity_ViewBinding<T extends WechatSportActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View mBinderView;

  public WechatSportActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.wechatsport_binder, "field 'mBinderTv' and method 'onBinder'");
    target.mBinderTv = finder.castView(view, R.id.wechatsport_binder, "field 'mBinderTv'", TextView.class);
    mBinderView = view;
    // The debouncing listener drops rapid repeat taps before onBinder runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBinder();
      }
    });
    // Both views are required; a missing id makes the lookup fail instead of leaving the field
    // null.
    target.mProgressbar = finder.findRequiredViewAsType(source, R.id.wechatsport_progress, "field 'mProgressbar'", ProgressBar.class);
    target.mStrHeadTitle = res.getString(R.string.head_wechatsport_title);
    target.mBindDevice = res.getString(R.string.wechatsport_bind);
    target.mUnBindDevice = res.getString(R.string.wechatsport_unbind);
    target.mNetworkOvertimeErr = res.getString(R.string.command_network_err_conectoutime);
    target.mNetworkErr = res.getString(R.string.command_network_err);
    target.mBinderFail = res.getString(R.string.main_binder_fail);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so that its fields can still be cleared below.
    WechatSportActivity target = this.target;

    super.unbind();

    target.mBinderTv = null;
    target.mProgressbar = null;

    mBinderView.setOnClickListener(null);
    mBinderView = null;
  }
}
