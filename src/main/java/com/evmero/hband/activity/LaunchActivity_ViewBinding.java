/*
 * Fills LaunchActivity's background layout field from its window, and its five string fields from
 * the resources of the root view's context. unbind clears only the layout field and leaves the
 * strings set; a second unbind throws because the target reference has already been cleared.
 */
package com.evmero.hband.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmero.hband.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    // Throws, naming mRelative, if the layout has no launch_bg view or that view is not a
    // RelativeLayout.
    target.mRelative = Utils.findRequiredViewAsType(source, R.id.launch_bg, "field 'mRelative'", RelativeLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrHttpAppType = res.getString(R.string.http_app_type);
    target.mStrTitle = res.getString(R.string.launch_appupdate_title);
    target.mStrContent = res.getString(R.string.launch_appupdate_content);
    target.mStryes = res.getString(R.string.launch_appupdate_yes);
    target.mStrno = res.getString(R.string.launch_appupdate_no);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelative = null;
  }
}
