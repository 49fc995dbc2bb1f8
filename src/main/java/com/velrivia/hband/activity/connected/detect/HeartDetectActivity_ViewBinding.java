/*
 * Connects a HeartDetectActivity to its inflated layout. The constructor resolves each required
 * view through the Finder as the field's widget type, wires debounced clicks on the start button
 * and the header's right image to onClickStart and onClick, and copies string resources into the
 * String fields. Both clicked views are kept so unbind can remove their listeners. unbind clears
 * the six view fields and both listeners after the base class unbinds, and leaves the String
 * fields set.
 */
package com.velrivia.hband.activity.connected.detect;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.HeartDetectView;

public class HeartDetectActivity_ViewBinding<T extends HeartDetectActivity> extends BaseActivity_ViewBinding<T> {
  private View detectStartView;
  private View headImgRightView;

  public HeartDetectActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    target.mRotateCircle = finder.findRequiredViewAsType(source, R.id.rate_detect_imgcircle, "field 'mRotateCircle'", ImageView.class);
    // One lookup serves both the mStart field and the onClickStart handler, so the raw view is
    // fetched once and then cast.
    View view = finder.findRequiredView(source, R.id.detect_start, "field 'mStart' and method 'onClickStart'");
    target.mStart = finder.castView(view, R.id.detect_start, "field 'mStart'", ImageView.class);
    detectStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStart();
      }
    });
    target.mCenterText = finder.findRequiredViewAsType(source, R.id.rate_detect_values, "field 'mCenterText'", TextView.class);
    target.mStateText = finder.findRequiredViewAsType(source, R.id.rate_detect_states, "field 'mStateText'", TextView.class);
    target.heartDetectView = finder.findRequiredViewAsType(source, R.id.rate_detect_view, "field 'heartDetectView'", HeartDetectView.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.detect_heart_layout, "field 'rootview'", LinearLayout.class);
    // The header's right image is bound for its click only, and no target field receives it.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    headImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    target.mStrHeadTitle = res.getString(R.string.head_title_heart_detect);
    target.mNeedConnectBLE = res.getString(R.string.command_ble_disconnect_toast);
    target.mIsReading = res.getString(R.string.command_ble_device_isreading);
    target.mStrClickToStart = res.getString(R.string.heartdetect_clicktostart);
    target.mDetectEnd = res.getString(R.string.heartdetect_detected);
    target.mDetectWearErr = res.getString(R.string.heartdetect_wearerr);
    target.mDetectBLEDisconnect = res.getString(R.string.command_ble_device_disconnect);
    // mWatchisBusy and mDeviceBusy are both filled from watch_is_busy, so the two always hold the
    // same text.
    target.mWatchisBusy = res.getString(R.string.watch_is_busy);
    target.mStrDetecting = res.getString(R.string.heartdetect_detecting);
    target.mDeviceBusy = res.getString(R.string.watch_is_busy);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRotateCircle = null;
    target.mStart = null;
    target.mCenterText = null;
    target.mStateText = null;
    target.heartDetectView = null;
    target.rootview = null;

    // Removing the listeners drops the views' references to the target captured by the anonymous
    // listener classes.
    detectStartView.setOnClickListener(null);
    detectStartView = null;
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;
  }
}
