/*
 * Connects the ten view fields of an ECG row holder to views in its inflated layout, and releases
 * them again. The constructor looks up each id with findRequiredViewAsType and stores the holder.
 * unbind then sets the same fields back to null and drops the holder. Because of that, unbind may
 * run only once for each binding, and after it the holder's views are unusable.
 */
package com.velrivia.hband.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class EcgDataBaseAdapter$ItemViewHolder_ECG_ViewBinding<T extends EcgDataBaseAdapter.ItemViewHolder_ECG> implements Unbinder {
  protected T target;

  public EcgDataBaseAdapter$ItemViewHolder_ECG_ViewBinding(T target, Finder finder, Object source
      ) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view has
    // another type, so the row layout must contain all ten ids.
    target.hrvTv = finder.findRequiredViewAsType(source, R.id.hrv_tv, "field 'hrvTv'", TextView.class);
    target.ecgDisease = finder.findRequiredViewAsType(source, R.id.ecg_disease, "field 'ecgDisease'", ImageView.class);
    target.ecgListImg = finder.findRequiredViewAsType(source, R.id.ecg_list_img, "field 'ecgListImg'", ImageView.class);
    target.ecgListType = finder.findRequiredViewAsType(source, R.id.ecg_list_type, "field 'ecgListType'", TextView.class);
    target.hrvUpTv = finder.findRequiredViewAsType(source, R.id.hrv_updown, "field 'hrvUpTv'", TextView.class);
    target.heartTv = finder.findRequiredViewAsType(source, R.id.heart_tv, "field 'heartTv'", TextView.class);
    target.heartUpTv = finder.findRequiredViewAsType(source, R.id.heart_updown, "field 'heartUpTv'", TextView.class);
    target.qtTv = finder.findRequiredViewAsType(source, R.id.qt_tv, "field 'qtTv'", TextView.class);
    target.qtUpTv = finder.findRequiredViewAsType(source, R.id.qt_updown, "field 'qtUpTv'", TextView.class);
    target.timeTv = finder.findRequiredViewAsType(source, R.id.ecg_list_time, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hrvTv = null;
    target.ecgDisease = null;
    target.ecgListImg = null;
    target.ecgListType = null;
    target.hrvUpTv = null;
    target.heartTv = null;
    target.heartUpTv = null;
    target.qtTv = null;
    target.qtUpTv = null;
    target.timeTv = null;

    this.target = null;
  }
}
