/*
 * Fills the header fields of a target activity and wires its back area to the target's back()
 * method. The constructor does every lookup at once; unbind() reverses them and may run only once.
 */
package com.velrivia.hband.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import com.evmero.hband.activity.BaseActivity;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the click listener that refers to the target.
   */
  private View backLayoutView;

  public BaseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.baseHeadTv = finder.findRequiredViewAsType(source, R.id.head_tv_center, "field 'baseHeadTv'", TextView.class);
    target.baseImgLeft = finder.findRequiredViewAsType(source, R.id.head_img_left, "field 'baseImgLeft'", ImageView.class);
    target.baseImgRight = finder.findRequiredViewAsType(source, R.id.head_img_right, "field 'baseImgRight'", ImageView.class);
    target.mHeadLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.head_img_backlayout, "method 'back'");
    backLayoutView = view;
    // The debouncing listener ignores a click delivered before the previous one has been handled,
    // so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseHeadTv = null;
    target.baseImgLeft = null;
    target.baseImgRight = null;
    target.mHeadLayout = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
