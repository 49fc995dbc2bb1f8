/*
 * Looks up the toggle, settings layout, seek bar and two icons of ScreenLightActivity and loads
 * its title string. unbind clears those five view fields but keeps the title.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class ScreenLightActivity_ViewBinding<T extends ScreenLightActivity> extends
    BaseActivity_ViewBinding<T> {
  public ScreenLightActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);
    // Each lookup fails at bind time if the id is missing or the view has another type, so a
    // layout edit that drops one shows up here instead of as a null field in the activity.
    target.mToggleScreenLight = finder.findRequiredViewAsType(source, R.id.screenlight_toggle, "field 'mToggleScreenLight'", ToggleButton.class);
    target.mSettingLayout = finder.findRequiredViewAsType(source, R.id.screenlight_layout, "field 'mSettingLayout'", LinearLayout.class);
    target.mImgRight = finder.findRequiredViewAsType(source, R.id.screenlight_img_right, "field 'mImgRight'", ImageView.class);
    target.mImgLeft = finder.findRequiredViewAsType(source, R.id.screenlight_img_left, "field 'mImgLeft'", ImageView.class);
    target.mSeekBar = finder.findRequiredViewAsType(source, R.id.screenlight_seekbar, "field 'mSeekBar'", SeekBar.class);

    // Resolved once, using the Resources passed in by the binder.
    target.mStrHeadTitle = res.getString(R.string.bleconnect_screenlight);

  }

  @Override
  public void unbind() {
    T target = (T) this.target;
    super.unbind();
    target.mToggleScreenLight = null;
    target.mSettingLayout = null;
    target.mImgRight = null;
    target.mImgLeft = null;
    target.mSeekBar = null;
  }
}
