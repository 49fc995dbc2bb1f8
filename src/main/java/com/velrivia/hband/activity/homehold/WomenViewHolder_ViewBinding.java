/*
 * Attaches a WomenViewHolder to its layout. The constructor finds nine views by resource ID in the
 * source, stores them in the target's fields and wires one click handler, and unbind undoes all of
 * it. The clickable view is also held here, because the handler is detached after the target's
 * fields are cleared.
 */
package com.velrivia.hband.activity.homehold;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class WomenViewHolder_ViewBinding<T extends WomenViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener without going through target, whose field is
   * nulled first.
   */
  private View mWomanVisableView;

  public WomenViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mWomanLayout = finder.findRequiredViewAsType(source, R.id.fragment_home_lay_woman, "field 'mWomanLayout'", LinearLayout.class);
    target.mWomanDayLinearLayout = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_bg, "field 'mWomanDayLinearLayout'", LinearLayout.class);
    target.mWomanDayText = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_day, "field 'mWomanDayText'", TextView.class);
    View view;
    // This view is found untyped first because it serves two bindings: the typed field cast below
    // and the showDay click handler.
    view = finder.findRequiredView(source, R.id.fgm_detail_daystautus_visable, "field 'mWomanVisable' and method 'showDay'");
    target.mWomanVisable = finder.castView(view, R.id.fgm_detail_daystautus_visable, "field 'mWomanVisable'", LinearLayout.class);
    mWomanVisableView = view;
    // DebouncingOnClickListener filters taps that arrive in quick succession, so a fast double tap
    // does not toggle the shown state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDay();
      }
    });
    target.mWomanViableImg = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_img, "field 'mWomanViableImg'", ImageView.class);
    target.mWomanDaynumber = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_number, "field 'mWomanDaynumber'", TextView.class);
    target.mWomanDaystatus = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_status, "field 'mWomanDaystatus'", TextView.class);
    target.mWomanNodata = finder.findRequiredViewAsType(source, R.id.fgm_detail_nodata, "field 'mWomanNodata'", TextView.class);
    target.mDetailDayRealayout = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_next, "field 'mDetailDayRealayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWomanLayout = null;
    target.mWomanDayLinearLayout = null;
    target.mWomanDayText = null;
    target.mWomanVisable = null;
    target.mWomanViableImg = null;
    target.mWomanDaynumber = null;
    target.mWomanDaystatus = null;
    target.mWomanNodata = null;
    target.mDetailDayRealayout = null;

    mWomanVisableView.setOnClickListener(null);
    mWomanVisableView = null;

    this.target = null;
  }
}
