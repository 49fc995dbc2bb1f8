/*
 * Connects WeatherSettingActivity to its layout. The constructor looks up the required views,
 * assigns the two view fields, attaches debounced click listeners that call the activity's
 * handlers, and fills the string fields from resources. The clicked views are kept so that unbind
 * can detach their listeners and drop each reference it set.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class WeatherSettingActivity_ViewBinding<T extends WeatherSettingActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131690688;
  private View view2131690682;
  private View view2131690683;
  private View view2131690691;

  public WeatherSettingActivity_ViewBinding(final T target, final Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    // One local is reused for each lookup, and each view that gets a listener is saved in its own
    // field before the next lookup replaces it.
    View view;
    // The unit text view is both a bound field and a click target that opens the picker.
    view = finder.findRequiredView(source, R.id.weather_item_content1, "field 'mWeatherTypeTv' and method 'selectWeatherType'");
    target.mWeatherTypeTv = finder.castView(view, R.id.weather_item_content1, "field 'mWeatherTypeTv'", TextView.class);
    view2131690688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeatherType();
      }
    });
    target.mWeatherToggle = finder.findRequiredViewAsType(source, R.id.weather_toggle, "field 'mWeatherToggle'", ToggleButton.class);
    view = finder.findRequiredView(source, R.id.weather_read, "method 'WeatherRead'");
    view2131690682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WeatherRead();
      }
    });
    // This view and weather_but both invoke WeatherSettingStatus, so either one sends the setting.
    view = finder.findRequiredView(source, R.id.weather_seting_status, "method 'WeatherSettingStatus'");
    view2131690683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WeatherSettingStatus();
      }
    });
    view = finder.findRequiredView(source, R.id.weather_but, "method 'WeatherSettingStatus'");
    view2131690691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WeatherSettingStatus();
      }
    });
    target.mStrHeadTitle = res.getString(R.string.weather_setting);
    target.mStrWeatherF = res.getString(R.string.weather_f);
    target.mStrWeatherC = res.getString(R.string.weather_c);
    target.mSettingSuccess = res.getString(R.string.command_setting_success);
    target.mSettingFail = res.getString(R.string.command_setting_fail);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, and the fields below are cleared
    // through that local.
    T target = this.target;
    super.unbind();

    target.mWeatherTypeTv = null;
    target.mWeatherToggle = null;

    // Removing the listeners stops further clicks from reaching the activity after unbinding.
    view2131690688.setOnClickListener(null);
    view2131690688 = null;
    view2131690682.setOnClickListener(null);
    view2131690682 = null;
    view2131690683.setOnClickListener(null);
    view2131690683 = null;
    view2131690691.setOnClickListener(null);
    view2131690691 = null;
  }
}
