/*
 * Binds the launch background view and the four update-dialog strings onto a LaunchActivity in its
 * constructor; unbind() clears only the view field and leaves the strings set.
 */
package com.velrivia.hband.activity;

import android.content.res.Resources;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class LaunchActivity_ViewBinding<T extends LaunchActivity> implements Unbinder {
  protected T target;

  public LaunchActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.mRelative = finder.findRequiredViewAsType(source, R.id.launch_bg, "field 'mRelative'", RelativeLayout.class);
    // Strings are read once, at bind time, from the Resources the binder passed in.
    target.mStrTitle = res.getString(R.string.launch_appupdate_title);
    target.mStrContent = res.getString(R.string.launch_appupdate_content);
    target.mStryes = res.getString(R.string.launch_appupdate_yes);
    target.mStrno = res.getString(R.string.launch_appupdate_no);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRelative = null;

    this.target = null;
  }
}
