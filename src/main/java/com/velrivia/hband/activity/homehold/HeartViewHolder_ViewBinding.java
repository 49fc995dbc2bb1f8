/*
 * Fills HeartViewHolder's annotated fields from a source view. Each view is looked up by id and
 * cast, and the latest-reading label is read from resources. unbind clears the view references and
 * may run only once.
 */
package com.velrivia.hband.activity.homehold;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.view.HeartRateView;

public class HeartViewHolder_ViewBinding<T extends HeartViewHolder> implements Unbinder {
  protected T target;

  public HeartViewHolder_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or holds another view type, so the layout
    // must contain all seven views; the quoted field name goes into that error message.
    target.heartRateView = finder.findRequiredViewAsType(source, R.id.fragment_home_heartview, "field 'heartRateView'", HeartRateView.class);
    target.mImgHeart = finder.findRequiredViewAsType(source, R.id.fgm_headimg_heart, "field 'mImgHeart'", ImageView.class);
    target.mLasterHeartTimeTv0 = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterheart_heart, "field 'mLasterHeartTimeTv0'", TextView.class);
    target.mHeartLasterLay = finder.findRequiredViewAsType(source, R.id.fragment_home_lastlay_heart, "field 'mHeartLasterLay'", LinearLayout.class);
    target.mLasterHeartTimeTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterheart_time, "field 'mLasterHeartTimeTv'", TextView.class);
    target.mLaterheartTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterheart, "field 'mLaterheartTv'", TextView.class);
    target.mLayout = finder.findRequiredViewAsType(source, R.id.fragment_home_lay_heart, "field 'mLayout'", LinearLayout.class);

    target.mStrLaster = res.getString(R.string.fgm_home_block_bpm_laster);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.heartRateView = null;
    target.mImgHeart = null;
    target.mLasterHeartTimeTv0 = null;
    target.mHeartLasterLay = null;
    target.mLasterHeartTimeTv = null;
    target.mLaterheartTv = null;
    // mStrLaster is left as it is, since it holds a string rather than a view.
    target.mLayout = null;

    this.target = null;
  }
}
