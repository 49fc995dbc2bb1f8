/*
 * Wires ScreenStyleJMActivity to its layout. The constructor finds the required views in source,
 * casts them into the activity's fields, hooks the button to onSelectStyle and fills the string
 * fields from resources. unbind reverses this by clearing those fields and the click listener, and
 * it can run only once.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

public class ScreenStyleJMActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScreenStyleJMActivity target;

  private View butView;

  @UiThread
  public ScreenStyleJMActivity_ViewBinding(ScreenStyleJMActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenStyleJMActivity_ViewBinding(final ScreenStyleJMActivity target, View source) {
    super(target, source);

    this.target = target;

    // If the id is missing or the view has another type, this throws with a message naming the
    // field.
    target.mMainPager = Utils.findRequiredViewAsType(source, R.id.screenstyle_jm_pager, "field 'mMainPager'", ViewPager.class);
    target.mIndicatorMainTitle = Utils.findRequiredViewAsType(source, R.id.screenstyle_jm_indicator_title, "field 'mIndicatorMainTitle'", TabPageIndicator.class);
    target.mIndicatorMainUnderline = Utils.findRequiredViewAsType(source, R.id.screenstyle_jm_indicator_underline, "field 'mIndicatorMainUnderline'", UnderlinePageIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.screenstyle_jm_but, "field 'but' and method 'onSelectStyle'");
    target.but = Utils.castView(view, R.id.screenstyle_jm_but, "field 'but'", Button.class);
    butView = view;
    // The debouncing listener drops clicks that follow too quickly after a handled one, so a
    // double tap sends one style command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStyle();
      }
    });

    // Strings are read through the source view's context, so they follow that context's resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrHeadTitle = res.getString(R.string.screen_style);
    target.screenStyle1 = res.getString(R.string.screen_style_1);
    target.screenStyle2 = res.getString(R.string.screen_style_2);
    target.screenStyle3 = res.getString(R.string.screen_style_3);
  }

  @Override
  public void unbind() {
    ScreenStyleJMActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainPager = null;
    target.mIndicatorMainTitle = null;
    target.mIndicatorMainUnderline = null;
    target.but = null;

    // butView is kept separately because the activity's but field was already nulled above, yet
    // its listener still has to be removed.
    butView.setOnClickListener(null);
    butView = null;

    // The superclass clears its own bindings last, after this class's fields are cleared.
    super.unbind();
  }
}
