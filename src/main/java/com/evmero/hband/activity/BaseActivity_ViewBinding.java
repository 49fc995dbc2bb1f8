/*
 * Connects BaseActivity's four header fields to views in its window and routes clicks on the back
 * area to back(). The constructor looks up each view by id, and the binding holds its target until
 * unbind releases the fields and the listener.
 */
package com.evmero.hband.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View headBackLayoutView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent or the view has a different
    // type.
    target.baseHeadTv = Utils.findRequiredViewAsType(source, R.id.head_tv_center, "field 'baseHeadTv'", TextView.class);
    target.baseImgLeft = Utils.findRequiredViewAsType(source, R.id.head_img_left, "field 'baseImgLeft'", ImageView.class);
    target.baseImgRight = Utils.findRequiredViewAsType(source, R.id.head_img_right, "field 'baseImgRight'", ImageView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.head_img_backlayout, "method 'back'");
    headBackLayoutView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so rapid taps do not call back() repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseHeadTv = null;
    target.baseImgLeft = null;
    target.baseImgRight = null;
    target.mHeadLayout = null;

    // headBackLayoutView is kept only so its listener can be detached here.
    headBackLayoutView.setOnClickListener(null);
    headBackLayoutView = null;
  }
}
