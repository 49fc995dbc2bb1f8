/*
 * Wires WeatherSettingActivity to its layout. It looks up the views the activity needs, stores
 * them in its fields, attaches click listeners that call its handler methods, and fills its string
 * fields from resources. unbind reverses the wiring. It keeps its own references to the clicked
 * views so their listeners can be detached later.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class WeatherSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WeatherSettingActivity target;

  private View weatherTypeItemView;
  private View weatherReadView;
  private View weatherStatusView;
  private View weatherButView;

  @UiThread
  public WeatherSettingActivity_ViewBinding(WeatherSettingActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherSettingActivity_ViewBinding(final WeatherSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws, and the description names the field and method
    // in the error.
    view = Utils.findRequiredView(source, R.id.weather_item_content1, "field 'mWeatherTypeTv' and method 'selectWeatherType'");
    target.mWeatherTypeTv = Utils.castView(view, R.id.weather_item_content1, "field 'mWeatherTypeTv'", TextView.class);
    weatherTypeItemView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling selectWeatherType.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeatherType();
      }
    });
    target.mWeatherToggle = Utils.findRequiredViewAsType(source, R.id.weather_toggle, "field 'mWeatherToggle'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.weather_read, "method 'WeatherRead'");
    weatherReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WeatherRead();
      }
    });
    // This view and weather_but both route to WeatherSettingStatus, each with its own listener.
    view = Utils.findRequiredView(source, R.id.weather_seting_status, "method 'WeatherSettingStatus'");
    weatherStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WeatherSettingStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.weather_but, "method 'WeatherSettingStatus'");
    weatherButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WeatherSettingStatus();
      }
    });

    // Strings are resolved once, at bind time, from the source view's context resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrHeadTitle = res.getString(R.string.weather_setting);
    target.mStrWeatherF = res.getString(R.string.weather_f);
    target.mStrWeatherC = res.getString(R.string.weather_c);
    target.mSettingSuccess = res.getString(R.string.command_setting_success);
    target.mSettingFail = res.getString(R.string.command_setting_fail);
  }

  @Override
  public void unbind() {
    WeatherSettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeatherTypeTv = null;
    target.mWeatherToggle = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // into it after unbind.
    weatherTypeItemView.setOnClickListener(null);
    weatherTypeItemView = null;
    weatherReadView.setOnClickListener(null);
    weatherReadView = null;
    weatherStatusView.setOnClickListener(null);
    weatherStatusView = null;
    weatherButView.setOnClickListener(null);
    weatherButView = null;

    super.unbind();
  }
}
