/*
 * Connects the blood-pressure detect screen's layout to its activity. The constructor finds each
 * required view in source, casts it to its declared widget type and stores it on the target's
 * fields. It attaches debounced click listeners that forward to onClickEvent, onClickDetect and
 * onClick. It also resolves two theme-aware colors and the screen's strings. unbind undoes this:
 * it clears the view fields and detaches each stored listener. The description strings passed to
 * the finder name the field or method involved, for the error raised when a required view is
 * absent.
 */
package com.velrivia.hband.activity.connected.detect;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.HomeCircleView;

public class BPDetectActivity_ViewBinding<T extends BPDetectActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these four fields holds a view that received a click listener, so unbind can remove
   * that listener later.
   */
  private View view2131689753;

  private View view2131689754;

  private View view2131689762;

  private View view2131689874;

  public BPDetectActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    super(target, finder, source);

    View view;
    // This view is both stored in a field and given a listener, so it is looked up untyped first
    // and then cast, rather than with findRequiredViewAsType.
    view = finder.findRequiredView(source, R.id.bpdetect_model_normal, "field 'mModleNormal' and method 'onClickEvent'");
    target.mModleNormal = finder.castView(view, R.id.bpdetect_model_normal, "field 'mModleNormal'", TextView.class);
    view2131689753 = view;
    // The debouncing listener drops a further click that arrives before the previous click's reset
    // has run on the main thread, so a double tap invokes the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one receives the clicked view, so onClickEvent can tell
        // the normal-mode label from the private-mode label that shares it.
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bpdetect_model_private, "field 'mModlePrivate' and method 'onClickEvent'");
    target.mModlePrivate = finder.castView(view, R.id.bpdetect_model_private, "field 'mModlePrivate'", TextView.class);
    view2131689754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detect_start, "field 'mDetectButImage' and method 'onClickDetect'");
    target.mDetectButImage = finder.castView(view, R.id.detect_start, "field 'mDetectButImage'", ImageView.class);
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetect();
      }
    });
    // The views from here on have no click handler, so each is fetched and type-checked in a
    // single call and no reference is kept for unbind.
    target.mUnDetectView = finder.findRequiredViewAsType(source, R.id.bpdetect_undetectview, "field 'mUnDetectView'", ImageView.class);
    target.mCircleView = finder.findRequiredViewAsType(source, R.id.bpdetect_circleview, "field 'mCircleView'", HomeCircleView.class);
    target.mMiddleProgressTv = finder.findRequiredViewAsType(source, R.id.middle_progress_tv, "field 'mMiddleProgressTv'", TextView.class);
    target.mBpChart = finder.findRequiredViewAsType(source, R.id.bp_adc_chart, "field 'mBpChart'", LineChart.class);
    target.mBpState = finder.findRequiredViewAsType(source, R.id.bpdetect_states, "field 'mBpState'", TextView.class);
    target.notify = finder.findRequiredViewAsType(source, R.id.detect_notify, "field 'notify'", ToggleButton.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.detect_bp_layout, "field 'rootview'", LinearLayout.class);
    // The header's right image is bound only for its click, so no target field is set and only the
    // listener reference is kept.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    view2131689874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Colors go through Utils.getColor with the theme that was passed in; strings below need only
    // the plain Resources.
    target.white = Utils.getColor(res, theme, R.color.white);
    target.backgroundColor = Utils.getColor(res, theme, R.color.app_color_helper_four);
    // Strings are read once at bind time and copied into plain fields on the target.
    target.mStrHeadTitle = res.getString(R.string.head_title_bp_detect);
    target.mStrClickToStart = res.getString(R.string.dpdetect_clicktostart);
    target.mStrTestInvalit = res.getString(R.string.dpdetect_test_invalit);
    target.mStrSettingTitle = res.getString(R.string.dpdetect_dialog_setting_title);
    target.mStrSettingContent = res.getString(R.string.dpdetect_dialog_setting_content);
    target.mStrSettingOk = res.getString(R.string.dpdetect_dialog_setting_ok);
    target.mStrSettingNo = res.getString(R.string.dpdetect_dialog_setting_no);
    target.mNeedConnectBLE = res.getString(R.string.command_ble_disconnect_toast);
    target.mIsReading = res.getString(R.string.command_ble_device_isreading);
    target.mStrSaveTitle = res.getString(R.string.dpdetect_dialog_save_title);
    target.mStrSaveContent = res.getString(R.string.dpdetect_dialog_save_content);
    target.mStrSaveOk = res.getString(R.string.dpdetect_dialog_save_ok);
    target.mStrSaveNo = res.getString(R.string.dpdetect_dialog_save_no);
    target.mDeviceBusy = res.getString(R.string.watch_is_busy);
    target.mStrbplow = res.getString(R.string.dpdetect_bplow);
    target.mStrbphigh = res.getString(R.string.dpdetect_bphigh);
    target.mStrbpnormal = res.getString(R.string.dpdetect_bpnormal);
    target.mStrinvalit = res.getString(R.string.dpdetect_bpinvalit);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below can still be
    // cleared through it whatever the base class does with its own reference.
    T target = this.target;

    super.unbind();

    // Only view references are nulled; the color and string fields keep their values.
    target.mModleNormal = null;
    target.mModlePrivate = null;
    target.mDetectButImage = null;
    target.mUnDetectView = null;
    target.mCircleView = null;
    target.mMiddleProgressTv = null;
    target.mBpChart = null;
    target.mBpState = null;
    target.notify = null;
    target.rootview = null;

    // Each listener is removed before its reference is dropped, so the view no longer points back
    // at the target.
    view2131689753.setOnClickListener(null);
    view2131689753 = null;
    view2131689754.setOnClickListener(null);
    view2131689754 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
  }
}
