/*
 * Connects the breath detect layout to BreathDetectActivity. The constructor stores the required
 * views on the target's fields and attaches debounced listeners that forward the detect button to
 * onClickDetect and the header's right image to onClick. It then copies nine strings from res,
 * with no theme involved. unbind reverses this: it nulls the five view fields and detaches both
 * stored listeners.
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
import com.evmero.hband.view.HomeCircleView;

public class BreathDetectActivity_ViewBinding<T extends BreathDetectActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These fields hold the two clickable views, so unbind can remove their listeners.
   */
  private View view2131689690;

  private View view2131689874;

  public BreathDetectActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    View view;
    target.mMiddleProgressTv = finder.findRequiredViewAsType(source, R.id.breath_middle_progress_tv, "field 'mMiddleProgressTv'", TextView.class);
    target.mBpState = finder.findRequiredViewAsType(source, R.id.breathdetect_states, "field 'mBpState'", TextView.class);
    target.mBreathCircleView = finder.findRequiredViewAsType(source, R.id.breathdetect_circleview, "field 'mBreathCircleView'", HomeCircleView.class);
    // The detect button needs both a field and a listener, so it is found untyped first and then
    // cast to ImageView.
    view = finder.findRequiredView(source, R.id.breath_detect_but, "field 'mBreathDectectBut' and method 'onClickDetect'");
    target.mBreathDectectBut = finder.castView(view, R.id.breath_detect_but, "field 'mBreathDectectBut'", ImageView.class);
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetect();
      }
    });
    target.rootview = finder.findRequiredViewAsType(source, R.id.detect_breath_layout, "field 'rootview'", LinearLayout.class);
    // The header image is bound only for its click, so no target field is set.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    view2131689874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Strings are resolved once here and copied into the target's plain fields.
    target.mStrHeadTitle = res.getString(R.string.alalysis_tilte_item_breath);
    target.mStrClickToStart = res.getString(R.string.dpdetect_clicktostart);
    target.mStrTestInvalit = res.getString(R.string.dpdetect_test_invalit);
    target.mStrWear = res.getString(R.string.heartdetect_wearerr);
    target.mNeedConnectBLE = res.getString(R.string.command_ble_disconnect_toast);
    target.mIsReading = res.getString(R.string.command_ble_device_isreading);
    target.mDeviceBusy = res.getString(R.string.watch_is_busy);
    target.mStrUnsupport = res.getString(R.string.unsupport_function);
    target.mStrCountMinute = res.getString(R.string.countMinute);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind(), so the fields below can still be cleared
    // through it.
    T target = this.target;

    super.unbind();

    target.mMiddleProgressTv = null;
    target.mBpState = null;
    target.mBreathCircleView = null;
    target.mBreathDectectBut = null;
    target.rootview = null;

    // Listeners are removed before the references are dropped, so neither view keeps pointing back
    // at the activity.
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
  }
}
