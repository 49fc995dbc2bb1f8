/*
 * Connects a SettingFragment to its header, avatar, nickname and list views and to its strings,
 * and undoes the view part on unbind. The constructor finds each required view in source. It
 * routes clicks on the avatar and on the nickname row to the fragment's single onClickEvent
 * handler, passing the tapped view, and copies strings from res. unbind clears the view fields and
 * both listeners, and can run only once.
 */
package com.velrivia.hband.activity.fragment;

import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.view.HeadIconCircleImg;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * Avatar view kept for listener removal; the same object is also stored in mHeadIcon.
   */
  private View view2131690885;

  /**
   * The nickname row has no fragment field, so this is the only reference unbind can use to detach
   * its listener.
   */
  private View view2131690886;

  public SettingFragment_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    this.target = target;

    View view;
    target.mHeadImgLeft = finder.findRequiredViewAsType(source, R.id.head_img_left, "field 'mHeadImgLeft'", ImageView.class);
    target.mHeadImgRight = finder.findRequiredViewAsType(source, R.id.head_img_right, "field 'mHeadImgRight'", ImageView.class);
    target.mHeadTv = finder.findRequiredViewAsType(source, R.id.head_tv_center, "field 'mHeadTv'", TextView.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    // The avatar is found as a plain View and then cast to HeadIconCircleImg, so a layout with
    // another view class at this id fails on the cast rather than on the lookup.
    view = finder.findRequiredView(source, R.id.fragment_setting_headicon, "field 'mHeadIcon' and method 'onClickEvent'");
    target.mHeadIcon = finder.castView(view, R.id.fragment_setting_headicon, "field 'mHeadIcon'", HeadIconCircleImg.class);
    view2131690885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mNickNameView = finder.findRequiredViewAsType(source, R.id.fragment_setting_nickname, "field 'mNickNameView'", TextView.class);
    target.mSettingRecycleView = finder.findRequiredViewAsType(source, R.id.fragment_setting_list, "field 'mSettingRecycleView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.fragment_setting_layout_nickname, "method 'onClickEvent'");
    view2131690886 = view;
    // Both listeners call the same onClickEvent and pass the clicked view, so the handler receives
    // either the avatar or the nickname row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Strings are copied once here, and unbind leaves them on the fragment.
    target.mStrSettingTitle = res.getString(R.string.ai_tabbar_mine);
    target.mStrUnconnect = res.getString(R.string.fgm_setting_unconnect);
    target.mStrsexF = res.getString(R.string.profile_sex_f);
    target.mStrsexM = res.getString(R.string.profile_sex_m);
    target.mStrMyDevice = res.getString(R.string.fgm_setting_item_mydevice);
    target.mStrSetgoal = res.getString(R.string.fgm_setting_item_setgoal);
    target.mStrMore = res.getString(R.string.fgm_setting_item_more);
    target.mStrExit = res.getString(R.string.fgm_setting_item_exit);
    target.mStrActivity = res.getString(R.string.fgm_setting_content_activity);
    target.mStrSleep = res.getString(R.string.fgm_setting_content_sleep);
    target.mStrAbout = res.getString(R.string.fgm_setting_content_aboutus);
    target.mStrFeedback = res.getString(R.string.setting_fragment_feedback);
    target.mStrThreeapp = res.getString(R.string.setting_fragment_title_threeapp);
    target.mStrWechatSport = res.getString(R.string.setting_fragment_wechatsport);
    target.mileKm = res.getString(R.string.pwsetting_milekm);
    target.mStrHelpDoc = res.getString(R.string.head_title_auto_helper);
    target.themes = res.getString(R.string.head_title_change_theme);
    target.defalutTheme = res.getString(R.string.change_theme_default);
    target.theme_color_green = res.getString(R.string.screen_style_1);
    target.mStringKg = res.getString(R.string.settingfragment_kg);
    target.mStringInch = res.getString(R.string.settingfragment_inch);
    target.mSettingSuccess = res.getString(R.string.command_setting_success);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadImgLeft = null;
    target.mHeadImgRight = null;
    target.mHeadTv = null;
    target.headLayout = null;
    target.mHeadIcon = null;
    target.mNickNameView = null;
    target.mSettingRecycleView = null;

    // Removing the listeners drops the views' hold on the fragment through the captured final
    // target.
    view2131690885.setOnClickListener(null);
    view2131690885 = null;
    view2131690886.setOnClickListener(null);
    view2131690886 = null;

    this.target = null;
  }
}
