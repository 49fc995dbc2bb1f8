/*
 * Connects CustomHomeSettingActivity to its layout. The constructor finds the head layout and the
 * right head image in the given root view, routes clicks on that image to onClickSave, and fills
 * the activity's string fields from resources. unbind drops the view reference and the listener,
 * and may be called only once.
 */
package com.evmero.hband.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class CustomHomeSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomHomeSettingActivity target;

  private View headImgRightView;

  @UiThread
  public CustomHomeSettingActivity_ViewBinding(CustomHomeSettingActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomHomeSettingActivity_ViewBinding(final CustomHomeSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups fail with an error naming the field or method when the id is missing from
    // the layout.
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHomeLayout'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.head_img_right, "method 'onClickSave'");
    headImgRightView = view;
    // The debouncing listener ignores clicks that follow too closely after one already handled, so
    // a quick double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });

    // Strings are read once here, from the resources of the root view's context.
    Resources res = source.getContext().getResources();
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
    CustomHomeSettingActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeLayout = null;

    // Removing the listener stops the image from keeping the activity reachable through the click
    // callback.
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;

    super.unbind();
  }
}
