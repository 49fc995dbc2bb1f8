/*
 * Assigns the six @BindView fields of a SleepViewHolder by looking up each view id in the source
 * through the Finder, and clears them again when unbind is called.
 */
package com.velrivia.hband.activity.homehold;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.view.PrecisionSleepView;
import com.velrivia.hband.view.SleepCustomView;

public class SleepViewHolder_ViewBinding<T extends SleepViewHolder> implements Unbinder {
  protected T target;

  public SleepViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is of another
    // class; the quoted string names the field in that error.
    target.mImgSleep = finder.findRequiredViewAsType(source, R.id.fgm_headimg_sleep, "field 'mImgSleep'", ImageView.class);
    target.sleepTimeTv = finder.findRequiredViewAsType(source, R.id.fragment_home_sleeptime, "field 'sleepTimeTv'", TextView.class);
    target.sleepTimeTv1 = finder.findRequiredViewAsType(source, R.id.fragment_home_sleep_tv1, "field 'sleepTimeTv1'", TextView.class);
    target.homePreSleepView = finder.findRequiredViewAsType(source, R.id.fragment_home_precisionview, "field 'homePreSleepView'", PrecisionSleepView.class);
    target.homeSleepView = finder.findRequiredViewAsType(source, R.id.fragment_home_sleepview, "field 'homeSleepView'", SleepCustomView.class);
    target.mLayout = finder.findRequiredViewAsType(source, R.id.fragment_home_lay_sleep, "field 'mLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind the holder's view fields are null, so any later call that uses them fails.
    target.mImgSleep = null;
    target.sleepTimeTv = null;
    target.sleepTimeTv1 = null;
    target.homePreSleepView = null;
    target.homeSleepView = null;
    target.mLayout = null;

    this.target = null;
  }
}
