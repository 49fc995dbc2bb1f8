/*
 * Wires ScreenStyleJMActivity to its layout and resources. The constructor looks up the outer
 * pager, the two main indicators and the select button, routes the button's clicks to
 * onSelectStyle, and loads the header and three group titles. Every lookup is required, so a
 * layout missing one of these ids fails when binding. unbind detaches the click listener and
 * clears the view fields.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

public class ScreenStyleJMActivity_ViewBinding<T extends ScreenStyleJMActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listener from the button.
   */
  private View butView;

  public ScreenStyleJMActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    target.mMainPager = finder.findRequiredViewAsType(source, R.id.screenstyle_jm_pager, "field 'mMainPager'", ViewPager.class);
    target.mIndicatorMainTitle = finder.findRequiredViewAsType(source, R.id.screenstyle_jm_indicator_title, "field 'mIndicatorMainTitle'", TabPageIndicator.class);
    target.mIndicatorMainUnderline = finder.findRequiredViewAsType(source, R.id.screenstyle_jm_indicator_underline, "field 'mIndicatorMainUnderline'", UnderlinePageIndicator.class);
    View view;
    // One lookup serves both the but field, through castView to Button, and the click binding.
    view = finder.findRequiredView(source, R.id.screenstyle_jm_but, "field 'but' and method 'onSelectStyle'");
    target.but = finder.castView(view, R.id.screenstyle_jm_but, "field 'but'", Button.class);
    butView = view;
    // Debounced, so rapid repeat taps do not send the style several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStyle();
      }
    });

    target.mStrHeadTitle = res.getString(R.string.screen_style);
    target.screenStyle1 = res.getString(R.string.screen_style_1);
    target.screenStyle2 = res.getString(R.string.screen_style_2);
    target.screenStyle3 = res.getString(R.string.screen_style_3);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.mMainPager = null;
    target.mIndicatorMainTitle = null;
    target.mIndicatorMainUnderline = null;
    target.but = null;

    butView.setOnClickListener(null);
    butView = null;
  }
}
