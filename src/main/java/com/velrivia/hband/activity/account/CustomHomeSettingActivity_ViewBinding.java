/*
 * Wires CustomHomeSettingActivity to its layout and resources: it looks up the head layout,
 * attaches the save click handler and fills every string field from resources. The base binding
 * runs first, and unbind releases only what this class set up.
 */
package com.velrivia.hband.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class CustomHomeSettingActivity_ViewBinding<T extends CustomHomeSettingActivity> extends BaseActivity_ViewBinding<T> {
  private View headImgRightView;

  public CustomHomeSettingActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    target.mHomeLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'mHomeLayout'", RelativeLayout.class);
    // The lookup is required, so a layout without head_img_right fails here instead of leaving the
    // save button unwired.
    View view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClickSave'");
    headImgRightView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap cannot run
    // onClickSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    // The strings are read once at bind time, so a label change later needs a new binding.
    target.mStrManager = res.getString(R.string.ai_module_manager);
    target.mStrShowFunction = res.getString(R.string.ai_show_function);
    target.mStrMoreFunction = res.getString(R.string.ai_more_function);
    target.mStrBP = res.getString(R.string.head_title_history_bp);
    target.mStrHeart = res.getString(R.string.head_title_history_heart);
    target.mStrSleep = res.getString(R.string.head_title_history_sleep);
    target.mStrSpo2h = res.getString(R.string.alalysis_tilte_item_spo2h);
    target.mStrWomen = res.getString(R.string.fgm_women_str);
    target.mStrSport = res.getString(R.string.head_title_history_sport);
    target.mStrSave = res.getString(R.string.ai_save_success);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Captures the target before the base unbind, then clears this class's own view field and
    // click listener.
    super.unbind();

    target.mHomeLayout = null;
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;
  }
}
