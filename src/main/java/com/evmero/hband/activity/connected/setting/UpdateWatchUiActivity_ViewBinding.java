/*
 * Binds UpdateWatchUiActivity's view fields from a root view, wires the retry and back buttons to
 * onLoadBut and finishActivity, loads the app-type string, and unbind clears all of it.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class UpdateWatchUiActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateWatchUiActivity target;

  /**
   * Kept so unbind can remove the retry button's listener.
   */
  private View view7f090753;

  private View view7f090755;

  @UiThread
  public UpdateWatchUiActivity_ViewBinding(UpdateWatchUiActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateWatchUiActivity_ViewBinding(final UpdateWatchUiActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type.
    target.mLoadStateTv = Utils.findRequiredViewAsType(source, R.id.update_ui_load_state, "field 'mLoadStateTv'", TextView.class);
    target.mAnimationImg = Utils.findRequiredViewAsType(source, R.id.update_ui_animationimg, "field 'mAnimationImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.update_ui_load_but, "field 'mLoadBut' and method 'onLoadBut'");
    target.mLoadBut = Utils.castView(view, R.id.update_ui_load_but, "field 'mLoadBut'", Button.class);
    view7f090753 = view;
    // ButterKnife's debouncing listener drops a click that follows another one too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadBut();
      }
    });
    target.mRelativeLoadPic = Utils.findRequiredViewAsType(source, R.id.update_ui_loadpic, "field 'mRelativeLoadPic'", ConstraintLayout.class);
    target.mPreImgGridView = Utils.findRequiredViewAsType(source, R.id.update_ui_gridview, "field 'mPreImgGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.update_ui_loadback, "method 'finishActivity'");
    view7f090755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });

    Context context = source.getContext();
    // Read from the resources of the root view's context.
    target.mStrHttpAppType = context.getResources().getString(R.string.http_app_type);
  }

  @Override
  public void unbind() {
    UpdateWatchUiActivity target = this.target;
    // A second unbind fails here, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadStateTv = null;
    target.mAnimationImg = null;
    target.mLoadBut = null;
    target.mRelativeLoadPic = null;
    target.mPreImgGridView = null;

    // Listeners are removed so the buttons stop referring to the activity.
    view7f090753.setOnClickListener(null);
    view7f090753 = null;
    view7f090755.setOnClickListener(null);
    view7f090755 = null;

    super.unbind();
  }
}
