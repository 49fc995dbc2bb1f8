/*
 * Connects LowPowerSettingActivity's annotated fields and click methods to its layout. The
 * constructor looks up seven LoopView pickers and three TextViews by id, and attaches debouncing
 * click listeners that call readLowPower, settingLowPower and settingLowPowerClose. It also
 * resolves the two colours with the given theme. The three clicked views are kept in fields so
 * unbind can detach their listeners. unbind nulls the view fields, removes the listeners and
 * clears target, so a second call throws IllegalStateException.
 */
package com.velrivia.hband.activity.connected;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.velrivia.hband.R;
import com.evmero.hband.view.wheelview.LoopView;

public class LowPowerSettingActivity_ViewBinding<T extends LowPowerSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this button's click listener. The next two fields do the same
   * for the other two buttons.
   */
  private View view2131690126;

  private View view2131690127;

  private View view2131690128;

  public LowPowerSettingActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    this.target = target;

    View view;
    // The quoted description names the field in the finder's error if the id is missing or the
    // view has another type.
    target.mLooperNotify = finder.findRequiredViewAsType(source, R.id.lowpower_notify, "field 'mLooperNotify'", LoopView.class);
    target.mLooperTrunwrister = finder.findRequiredViewAsType(source, R.id.lowpower_trunwrister, "field 'mLooperTrunwrister'", LoopView.class);
    target.mLooperNormallight = finder.findRequiredViewAsType(source, R.id.lowpower_normallight, "field 'mLooperNormallight'", LoopView.class);
    target.mLooperScreenlevel = finder.findRequiredViewAsType(source, R.id.lowpower_screenlevel, "field 'mLooperScreenlevel'", LoopView.class);
    target.mLooperShockdelay = finder.findRequiredViewAsType(source, R.id.lowpower_shockdelay, "field 'mLooperShockdelay'", LoopView.class);
    target.mLooperShocklevel = finder.findRequiredViewAsType(source, R.id.lowpower_shocklevel, "field 'mLooperShocklevel'", LoopView.class);
    target.mLooperShocktime = finder.findRequiredViewAsType(source, R.id.lowpower_shocktime, "field 'mLooperShocktime'", LoopView.class);
    target.tvSetting = finder.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvReading = finder.findRequiredViewAsType(source, R.id.tv_reading, "field 'tvReading'", TextView.class);
    target.tvHead = finder.findRequiredViewAsType(source, R.id.head_tv_center, "field 'tvHead'", TextView.class);
    view = finder.findRequiredView(source, R.id.read_lowpower, "method 'readLowPower'");
    view2131690126 = view;
    // DebouncingOnClickListener passes each accepted click to doClick and drops rapid repeats, so
    // a burst of taps does not send a burst of commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readLowPower(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_lowpower_open, "method 'settingLowPower'");
    view2131690127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingLowPower(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_lowpower_close, "method 'settingLowPowerClose'");
    view2131690128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingLowPowerClose(p0);
      }
    });

    // Colours are resolved against the supplied theme. They are plain ints, so unbind leaves them
    // in place.
    target.textOne = Utils.getColor(res, theme, R.color.text_one);
    target.textSecond = Utils.getColor(res, theme, R.color.text_second);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLooperNotify = null;
    target.mLooperTrunwrister = null;
    target.mLooperNormallight = null;
    target.mLooperScreenlevel = null;
    target.mLooperShockdelay = null;
    target.mLooperShocklevel = null;
    target.mLooperShocktime = null;
    target.tvSetting = null;
    target.tvReading = null;
    target.tvHead = null;

    // Each listener is removed before its reference is dropped, so the buttons no longer call into
    // the old activity.
    view2131690126.setOnClickListener(null);
    view2131690126 = null;
    view2131690127.setOnClickListener(null);
    view2131690127 = null;
    view2131690128.setOnClickListener(null);
    view2131690128 = null;

    this.target = null;
  }
}
