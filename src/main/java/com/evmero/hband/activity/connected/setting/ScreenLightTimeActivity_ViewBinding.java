/*
 * Connects ScreenLightTimeActivity to its layout. It finds the duration TextView, puts debouncing
 * click listeners on the row and the button that both call OnClickEvent, and loads the four
 * strings the activity uses. unbind clears the field and both listeners.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class ScreenLightTimeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScreenLightTimeActivity target;

  private View view2131755549;

  private View view2131755551;

  @UiThread
  public ScreenLightTimeActivity_ViewBinding(ScreenLightTimeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenLightTimeActivity_ViewBinding(final ScreenLightTimeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent from the layout.
    target.mTimeValuetv = Utils.findRequiredViewAsType(source, R.id.screenlighttime_item_content1, "field 'mTimeValuetv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screenlighttime_item1, "method 'OnClickEvent'");
    view2131755549 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap cannot open two pickers
    // or send the setting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screenlighttime_but, "method 'OnClickEvent'");
    view2131755551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrHeadTitle = res.getString(R.string.ai_screenlight_time);
    target.seconds = res.getString(R.string.count_down_seconds);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mRecommandStr = res.getString(R.string.remaind);
  }

  @Override
  public void unbind() {
    ScreenLightTimeActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeValuetv = null;

    // Removing the listeners stops the views from calling into an activity whose bindings are
    // gone.
    view2131755549.setOnClickListener(null);
    view2131755549 = null;
    view2131755551.setOnClickListener(null);
    view2131755551 = null;

    super.unbind();
  }
}
