/*
 * Connects ProfileActivity to its layout and string resources. The constructor finds nine views
 * stored on the activity and ten clickable views, sends every click to target.onClickEvent, and
 * copies twenty strings into the activity. mHeadIcon and mProfileWomenImg are both stored and
 * clickable. Each clickable view is kept in a field of this binding so that unbind can remove its
 * listener, after which the activity's view fields are nulled.
 */
package com.velrivia.hband.activity.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.HeadIconCircleImg;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these ten fields holds one clickable view set in the constructor and is read only by
   * unbind to detach its listener.
   */
  private View view2131690449;
  private View view2131690450;
  private View view2131690451;
  private View view2131690455;
  private View view2131690458;
  private View view2131690461;
  private View view2131690464;
  private View view2131690468;
  private View view2131690472;
  private View view2131690476;

  public ProfileActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    View view;
    // The view is fetched once and then cast, so the same instance serves as the field and as the
    // click source; castView throws if it is not a HeadIconCircleImg.
    view = finder.findRequiredView(source, R.id.profile_headicon, "field 'mHeadIcon' and method 'onClickEvent'");
    target.mHeadIcon = finder.castView(view, R.id.profile_headicon, "field 'mHeadIcon'", HeadIconCircleImg.class);
    view2131690449 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. Every
    // listener here passes the clicked view on, so onClickEvent has to tell the ten sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // These are display-only views: only the activity field is set and no listener is attached.
    target.contentNickname = finder.findRequiredViewAsType(source, R.id.profile_nickname_content, "field 'contentNickname'", TextView.class);
    target.contentSex = finder.findRequiredViewAsType(source, R.id.profile_sex_content, "field 'contentSex'", TextView.class);
    target.contentBirthday = finder.findRequiredViewAsType(source, R.id.profile_birthday_content, "field 'contentBirthday'", TextView.class);
    target.contentWeight = finder.findRequiredViewAsType(source, R.id.profile_weight_content, "field 'contentWeight'", TextView.class);
    target.contentHeight = finder.findRequiredViewAsType(source, R.id.profile_height_content, "field 'contentHeight'", TextView.class);
    target.contentBmi = finder.findRequiredViewAsType(source, R.id.profile_bmi_content, "field 'contentBmi'", TextView.class);
    target.contentSkin = finder.findRequiredViewAsType(source, R.id.profile_skincolor_content, "field 'contentSkin'", ImageView.class);
    view = finder.findRequiredView(source, R.id.profile_women, "field 'mProfileWomenImg' and method 'onClickEvent'");
    target.mProfileWomenImg = finder.castView(view, R.id.profile_women, "field 'mProfileWomenImg'", ImageView.class);
    view2131690450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // From here on only listeners are attached; these rows are kept in this binding's fields, not
    // on the activity.
    view = finder.findRequiredView(source, R.id.profile_nickname, "method 'onClickEvent'");
    view2131690451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_sex, "method 'onClickEvent'");
    view2131690455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_birthday, "method 'onClickEvent'");
    view2131690458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_weight, "method 'onClickEvent'");
    view2131690461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_height, "method 'onClickEvent'");
    view2131690464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_bmi, "method 'onClickEvent'");
    view2131690468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_skincolor, "method 'onClickEvent'");
    view2131690472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_but, "method 'onClickEvent'");
    view2131690476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });

    // Strings are read once at bind time with no theme applied, and unbind does not clear these
    // String fields.
    target.mStrHeadTitle = res.getString(R.string.head_title_profile);
    target.mStrsexF = res.getString(R.string.profile_sex_f);
    target.mStrsexM = res.getString(R.string.profile_sex_m);
    target.mStrNickName = res.getString(R.string.profile_nickname_dialog_titile);
    target.mStrProfileyes = res.getString(R.string.profile_nickname_dialog_yes);
    target.mStrProfileno = res.getString(R.string.profile_nickname_dialog_no);
    target.mStrpopsex = res.getString(R.string.profile_pop_sex);
    target.mStrpopbirthday = res.getString(R.string.profile_pop_birthday);
    target.mStrpopweight = res.getString(R.string.profile_pop_weight);
    target.mStrpopheight = res.getString(R.string.profile_pop_height);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringContentF = res.getString(R.string.profile_dialog_contentf);
    target.mStringContentM = res.getString(R.string.profile_dialog_contentm);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
    target.mWomanOpenNotify = res.getString(R.string.first_connect_women_watch);
    target.mUpdateSuccess = res.getString(R.string.profile_update_success);
    target.mSettingFail = res.getString(R.string.command_network_err);
    target.mCannotOverToday = res.getString(R.string.womendetail_furture);
    target.updateImgSuccess = res.getString(R.string.profile_updateimg_success);
  }

  @Override public void unbind() {
    // The target is captured before super.unbind(), and the nine view fields below are cleared on
    // this local copy.
    T target = this.target;

    super.unbind();
    target.mHeadIcon = null;
    target.contentNickname = null;
    target.contentSex = null;
    target.contentBirthday = null;
    target.contentWeight = null;
    target.contentHeight = null;
    target.contentBmi = null;
    target.contentSkin = null;
    target.mProfileWomenImg = null;

    // Each listener is removed before its field is nulled. unbind can run only once per binding,
    // because a second call would reach setOnClickListener on a null field.
    view2131690449.setOnClickListener(null);
    view2131690449 = null;
    view2131690450.setOnClickListener(null);
    view2131690450 = null;
    view2131690451.setOnClickListener(null);
    view2131690451 = null;
    view2131690455.setOnClickListener(null);
    view2131690455 = null;
    view2131690458.setOnClickListener(null);
    view2131690458 = null;
    view2131690461.setOnClickListener(null);
    view2131690461 = null;
    view2131690464.setOnClickListener(null);
    view2131690464 = null;
    view2131690468.setOnClickListener(null);
    view2131690468 = null;
    view2131690472.setOnClickListener(null);
    view2131690472 = null;
    view2131690476.setOnClickListener(null);
    view2131690476 = null;
  }
}
