/*
 * Binds CameraActivity's preview surface and three image buttons, routes clicks on those buttons
 * and on the lens switch button to onCamerOnclick, and fills four strings from resources. unbind()
 * clears the view fields and removes every listener set here.
 */
package com.velrivia.hband.activity.connected.camera;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.evmero.hband.activity.connected.camera.CameraSurfaceView;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class CameraActivity_ViewBinding<T extends CameraActivity> extends BaseActivity_ViewBinding<T> {
  private View mImageViewClickView;
  private View mImageFlashClickView;
  private View mShutterBtnClickView;
  private View mChangeClickView;

  /**
   * Takes only Resources, with no theme, because no colors are bound; CameraActivity_ViewBinder
   * supplies res from the source's context.
   */
  public CameraActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    target.surfaceView = finder.findRequiredViewAsType(source, R.id.camera_surfaceview, "field 'surfaceView'", CameraSurfaceView.class);
    View view = finder.findRequiredView(source, R.id.camera_btn_img, "field 'mImageView' and method 'onCamerOnclick'");
    target.mImageView = finder.castView(view, R.id.camera_btn_img, "field 'mImageView'", ImageView.class);
    mImageViewClickView = view;
    // All four listeners call the same handler with the clicked view, and onCamerOnclick
    // dispatches on its id; debouncing ignores a rapid second click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCamerOnclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.camera_btn_flash, "field 'mImageFlash' and method 'onCamerOnclick'");
    target.mImageFlash = finder.castView(view, R.id.camera_btn_flash, "field 'mImageFlash'", ImageView.class);
    mImageFlashClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCamerOnclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.camera_btn_shutter, "field 'mShutterBtn' and method 'onCamerOnclick'");
    target.mShutterBtn = finder.castView(view, R.id.camera_btn_shutter, "field 'mShutterBtn'", ImageView.class);
    mShutterBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCamerOnclick(v);
      }
    });
    // camera_btn_change has no field on the activity, so this stored reference is the only way to
    // detach its listener later.
    view = finder.findRequiredView(source, R.id.camera_btn_change, "method 'onCamerOnclick'");
    mChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCamerOnclick(v);
      }
    });
    // The strings are read once here, and unbind() leaves them set.
    target.mStrHeadTitle = res.getString(R.string.title_camera);
    target.mStrNopermission = res.getString(R.string.camera_no_permission);
    target.mSettingSuccess = res.getString(R.string.command_setting_success);
    target.openFail = res.getString(R.string.command_setting_fail);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind() so the view fields below are cleared on the same
    // activity.
    T target = this.target;

    super.unbind();

    target.surfaceView = null;
    target.mImageView = null;
    target.mImageFlash = null;
    target.mShutterBtn = null;

    mImageViewClickView.setOnClickListener(null);
    mImageViewClickView = null;
    mImageFlashClickView.setOnClickListener(null);
    mImageFlashClickView = null;
    mShutterBtnClickView.setOnClickListener(null);
    mShutterBtnClickView = null;
    mChangeClickView.setOnClickListener(null);
    mChangeClickView = null;
  }
}
