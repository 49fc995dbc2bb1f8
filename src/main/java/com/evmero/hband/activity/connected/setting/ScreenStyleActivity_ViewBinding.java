/*
 * Connects ScreenStyleActivity to its layout by finding the style ListView and loading the title,
 * default style and style-prefix strings. It adds no click listeners, because the activity sets
 * its own item listener. unbind clears the list field.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class ScreenStyleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScreenStyleActivity target;

  @UiThread
  public ScreenStyleActivity_ViewBinding(ScreenStyleActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenStyleActivity_ViewBinding(ScreenStyleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.styleListView = Utils.findRequiredViewAsType(source, R.id.screen_style_list, "field 'styleListView'", ListView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrHeadTitle = res.getString(R.string.screen_style);
    target.defaultStyleStr = res.getString(R.string.screen_style_defalut);
    target.styleStr = res.getString(R.string.sytles);
  }

  @Override
  public void unbind() {
    ScreenStyleActivity target = this.target;
    // Calling unbind twice throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.styleListView = null;

    super.unbind();
  }
}
