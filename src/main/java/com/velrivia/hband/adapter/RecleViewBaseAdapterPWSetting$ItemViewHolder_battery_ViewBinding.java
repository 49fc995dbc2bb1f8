/*
 * Binds a battery settings row holder's image, text and battery icon views from a source view when
 * constructed, and releases them on unbind; construct once, then call unbind at most once.
 */
package com.velrivia.hband.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class RecleViewBaseAdapterPWSetting$ItemViewHolder_battery_ViewBinding<T extends RecleViewBaseAdapterPWSetting.ItemViewHolder_battery> implements Unbinder {
  protected T target;

  public RecleViewBaseAdapterPWSetting$ItemViewHolder_battery_ViewBinding(T target,
      Finder finder, Object source) {
    this.target = target;
    // Each lookup fails with an error naming the quoted field if its view is absent or has another
    // type.
    target.mSettingImg0 = finder.findRequiredViewAsType(source, R.id.setting_list_img0, "field 'mSettingImg0'", ImageView.class);
    target.mSettingContent0 = finder.findRequiredViewAsType(source, R.id.setting_list_content_0, "field 'mSettingContent0'", TextView.class);
    target.mSettingBattery = finder.findRequiredViewAsType(source, R.id.setting_list_img_battery, "field 'mSettingBattery'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSettingImg0 = null;
    target.mSettingContent0 = null;
    target.mSettingBattery = null;
    this.target = null;
  }
}
