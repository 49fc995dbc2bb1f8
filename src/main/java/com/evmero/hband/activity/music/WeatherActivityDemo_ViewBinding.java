/*
 * Connects WeatherActivityDemo to its layout: it finds the text view and the send button under a
 * root view and makes button clicks call sendWeather. The one-argument constructor uses the
 * window's decor view as that root. unbind clears these links, and calling it a second time
 * throws.
 */
package com.evmero.hband.activity.music;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class WeatherActivityDemo_ViewBinding extends BaseActivity_ViewBinding {
    private WeatherActivityDemo target;

    private View sendWeatherView;

    @UiThread
    public WeatherActivityDemo_ViewBinding(WeatherActivityDemo target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeatherActivityDemo_ViewBinding(WeatherActivityDemo target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the view is missing or is not a TextView; the description string names the
        // field in that error.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.weather_str, "field 'mTextView'", TextView.class);

        sendWeatherView = Utils.findRequiredView(source, R.id.weather_send, "method 'sendWeather'");
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled.
        sendWeatherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendWeather();
            }
        });
    }


    @Override
    public void unbind() {
        WeatherActivityDemo target = this.target;
        // A null target marks bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;

        // Removing the listener drops the button's reference to the activity.
        sendWeatherView.setOnClickListener(null);
        sendWeatherView = null;

        super.unbind();
    }
}
