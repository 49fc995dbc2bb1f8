/*
 * Binding for DEMOActivity that runs the base binding and then loads the about-us title into
 * mStrHeadTitle. It keeps no target, so it adds nothing to unbind.
 */
package com.evmero.hband.activity.connected;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class DEMOActivity_ViewBinding extends BaseActivity_ViewBinding {
  @UiThread
  public DEMOActivity_ViewBinding(DEMOActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DEMOActivity_ViewBinding(DEMOActivity target, View source) {
    super(target, source);

    // Reads the string from the root view's context at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrHeadTitle = res.getString(R.string.head_title_aboutus);
  }
}
