/*
 * Binds nine view fields of a WomenViewHolder to views found by id in a root view. It also wires
 * the visibility toggle view's clicks to the holder's showDay. The toggle view is kept in a field
 * so unbind() can remove its click listener as well as clear the holder's view fields.
 */
package com.evmero.hband.activity.homehold;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;

public class WomenViewHolder_ViewBinding implements Unbinder {
  private WomenViewHolder target;

  /**
   * Kept separately because unbind() nulls the holder's copy first and still needs this view to
   * remove its listener.
   */
  private View visableClickView;

  @UiThread
  public WomenViewHolder_ViewBinding(final WomenViewHolder target, View source) {
    this.target = target;

    View view;
    target.mWomanLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_lay_woman, "field 'mWomanLayout'", LinearLayout.class);
    target.mWomanDayLinearLayout = Utils.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_bg, "field 'mWomanDayLinearLayout'", LinearLayout.class);
    target.mWomanDayText = Utils.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_day, "field 'mWomanDayText'", TextView.class);
    // Looked up once as a plain View so the same instance can fill the field and receive the click
    // listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.fgm_detail_daystautus_visable, "field 'mWomanVisable' and method 'showDay'");
    target.mWomanVisable = Utils.castView(view, R.id.fgm_detail_daystautus_visable, "field 'mWomanVisable'", LinearLayout.class);
    visableClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a quick
    // double tap does not flip the saved flag twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDay();
      }
    });
    target.mWomanViableImg = Utils.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_img, "field 'mWomanViableImg'", ImageView.class);
    target.mWomanDaynumber = Utils.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_number, "field 'mWomanDaynumber'", TextView.class);
    target.mWomanDaystatus = Utils.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_status, "field 'mWomanDaystatus'", TextView.class);
    target.mWomanNodata = Utils.findRequiredViewAsType(source, R.id.fgm_detail_nodata, "field 'mWomanNodata'", TextView.class);
    target.mDetailDayRealayout = Utils.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_next, "field 'mDetailDayRealayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WomenViewHolder target = this.target;
    // A second unbind() throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWomanLayout = null;
    target.mWomanDayLinearLayout = null;
    target.mWomanDayText = null;
    target.mWomanVisable = null;
    target.mWomanViableImg = null;
    target.mWomanDaynumber = null;
    target.mWomanDaystatus = null;
    target.mWomanNodata = null;
    target.mDetailDayRealayout = null;

    // Removing the listener drops the anonymous listener's reference to the holder, so the view no
    // longer keeps the holder alive.
    visableClickView.setOnClickListener(null);
    visableClickView = null;
  }
}
