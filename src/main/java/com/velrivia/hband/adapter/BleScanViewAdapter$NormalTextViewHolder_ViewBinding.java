/*
 * Assigns the three TextViews of a NormalTextViewHolder by id, using required lookups so that a
 * missing or wrongly typed view fails at binding time. unbind nulls the fields again.
 */
package com.velrivia.hband.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class BleScanViewAdapter$NormalTextViewHolder_ViewBinding<T extends BleScanViewAdapter.NormalTextViewHolder> implements Unbinder {
  protected T target;

  public BleScanViewAdapter$NormalTextViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBleName = finder.findRequiredViewAsType(source, R.id.ble_list_name, "field 'mBleName'", TextView.class);
    target.mBleAddress = finder.findRequiredViewAsType(source, R.id.ble_list_address, "field 'mBleAddress'", TextView.class);
    target.mBleRssi = finder.findRequiredViewAsType(source, R.id.ble_list_rssi, "field 'mBleRssi'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBleName = null;
    target.mBleAddress = null;
    target.mBleRssi = null;

    this.target = null;
  }
}
