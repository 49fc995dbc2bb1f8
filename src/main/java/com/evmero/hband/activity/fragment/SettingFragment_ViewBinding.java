/*
 * Binds a SettingFragment to its inflated layout and later releases it. The constructor looks up
 * each required view by id from the source view and stores it, cast, in the fragment's fields. It
 * attaches debounced click listeners to the head icon and the nickname row, and both call
 * target.onClickEvent. It also copies string resources into the fragment's String fields. unbind
 * undoes the view half by nulling the view fields and detaching both listeners; it may run only
 * once per binding, since a second call throws IllegalStateException.
 */
package com.evmero.hband.activity.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.view.HeadIconCircleImg;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null is what marks this binding as already
   * cleared.
   */
  private SettingFragment target;

  /**
   * These two fields keep the views that received click listeners, so unbind can detach them
   * later: view2131690410 is the head icon and view2131690399 the nickname row.
   */
  private View view2131690410;

  private View view2131690399;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent from source or the view has
    // another type, and the quoted text names the field in that message.
    target.mHeadImgLeft = Utils.findRequiredViewAsType(source, R.id.head_img_left, "field 'mHeadImgLeft'", ImageView.class);
    target.mHeadImgRight = Utils.findRequiredViewAsType(source, R.id.head_img_right, "field 'mHeadImgRight'", ImageView.class);
    target.mHeadTv = Utils.findRequiredViewAsType(source, R.id.head_tv_center, "field 'mHeadTv'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    // One lookup serves both the mHeadIcon field and its click handler, so the description string
    // names both.
    view = Utils.findRequiredView(source, R.id.fragment_setting_headicon, "field 'mHeadIcon' and method 'onClickEvent'");
    target.mHeadIcon = Utils.castView(view, R.id.fragment_setting_headicon, "field 'mHeadIcon'", HeadIconCircleImg.class);
    view2131690410 = view;
    // The debounced listener captures target, so the fragment stays reachable from this view until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.fragment_setting_nickname, "field 'mNickNameView'", TextView.class);
    target.mSettingRecycleView = Utils.findRequiredViewAsType(source, R.id.fragment_setting_list, "field 'mSettingRecycleView'", RecyclerView.class);
    // The nickname row is bound only for clicks, and no field receives it. It routes to the same
    // onClickEvent as the head icon, so that method must tell the two apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.fragment_setting_layout_nickname, "method 'onClickEvent'");
    view2131690399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // Strings are read once, from the resources of the source view's context, and stay in the
    // fragment because unbind does not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrSettingTitle = res.getString(R.string.ai_tabbar_mine);
    target.mStrHelper = res.getString(R.string.ai_help);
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
    target.mStrEmail = res.getString(R.string.setting_fragment_feedback);
    target.mGZmStr = res.getString(R.string.ai_m);
    target.mGZkmStr = res.getString(R.string.ai_km);
    target.mGZkgStr = res.getString(R.string.ai_kg);
    target.mLbsStr = res.getString(R.string.ai_lbs);
    target.mInchFeetStr = res.getString(R.string.ai_feet);
    target.mInchMileStr = res.getString(R.string.ai_mile);
    target.mStringKg = res.getString(R.string.settingfragment_kg);
    target.mStringInch = res.getString(R.string.settingfragment_inch);
    target.mSettingSuccess = res.getString(R.string.command_setting_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Refuses a second unbind, which would otherwise call setOnClickListener on view fields that
    // the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImgLeft = null;
    target.mHeadImgRight = null;
    target.mHeadTv = null;
    target.headLayout = null;
    target.mHeadIcon = null;
    target.mNickNameView = null;
    target.mSettingRecycleView = null;

    // Detaching the listeners drops the anonymous classes that hold target, so these views no
    // longer keep the fragment reachable.
    view2131690410.setOnClickListener(null);
    view2131690410 = null;
    view2131690399.setOnClickListener(null);
    view2131690399 = null;
  }
}
