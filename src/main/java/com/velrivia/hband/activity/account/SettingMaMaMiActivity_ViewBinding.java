/*
 * Binds the SettingMaMaMiActivity screen to its views. The constructor looks up each required view
 * in source and stores it on the target activity's fields. It wraps six rows and buttons in
 * debounced click listeners that call the target's handler methods, and it copies six string
 * resources into target fields. unbind undoes the view side: it nulls each target view field and
 * detaches every listener that the constructor attached. Adding a click binding therefore means
 * adding a private View field, a listener here, and a matching detach-and-clear in unbind.
 */
package com.velrivia.hband.activity.account;

import com.evmero.hband.activity.account.SettingMaMaMiActivity;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class SettingMaMaMiActivity_ViewBinding<T extends SettingMaMaMiActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each private View field holds a view that got a click listener, so unbind can remove that
   * listener; these fields are assigned only in the constructor.
   */
  private View view2131690609;

  private View view2131690601;

  private View view2131690603;

  private View view2131690605;

  private View view2131690607;

  private View view2131690613;

  public SettingMaMaMiActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    // The quoted description names the field or method that needs the view, so a failed required
    // lookup can report which binding had no view in the layout.
    target.mBabyBirthdayTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_bady_birthday, "field 'mBabyBirthdayTv'", TextView.class);
    target.mBabyGendarTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_bady_gendar, "field 'mBabyGendarTv'", TextView.class);
    target.mMensesLengthTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_menses_lenght, "field 'mMensesLengthTv'", TextView.class);
    target.mMensesIntevalTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_menses_interval, "field 'mMensesIntevalTv'", TextView.class);
    target.mMensesLasterTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_menses_laster, "field 'mMensesLasterTv'", TextView.class);
    target.mPredictionToggle = finder.findRequiredViewAsType(source, R.id.setting_mamami_toggle_layout, "field 'mPredictionToggle'", RelativeLayout.class);
    // This row is both a target field and a click source, so it is fetched once untyped, cast for
    // the field, and then reused for the listener instead of being looked up twice.
    View view = finder.findRequiredView(source, R.id.setting_mamami_menses_laster, "field 'mMamamiLasterMenesDay' and method 'changeMenseLaster'");
    target.mMamamiLasterMenesDay = finder.castView(view, R.id.setting_mamami_menses_laster, "field 'mMamamiLasterMenesDay'", RelativeLayout.class);
    view2131690609 = view;
    // The debouncing listener stops a quick double tap from running changeMenseLaster twice for
    // one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLaster();
      }
    });
    target.mMamamiToggle = finder.findRequiredViewAsType(source, R.id.setting_mamami_toggle, "field 'mMamamiToggle'", ToggleButton.class);
    // Rows that only trigger a method are looked up without a cast, because no target field
    // receives them.
    view = finder.findRequiredView(source, R.id.setting_mamami_bady_gendar, "method 'changeGendar'");
    view2131690601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeGendar();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_mamami_bady_birthday, "method 'changeBirthday'");
    view2131690603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_mamami_menses_length, "method 'changeMenseLength'");
    view2131690605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLength();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_mamami_menses_interval, "method 'changeMenseInterval'");
    view2131690607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseInterval();
      }
    });
    view = finder.findRequiredView(source, R.id.mamimi_button_save, "method 'onSaveClick'");
    view2131690613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // The strings are read once, at bind time, from the Resources passed in, so the target keeps
    // the values for the configuration that was active then.
    target.mStrHeadTitle = res.getString(R.string.head_title_mamami);
    target.mStrsexF = res.getString(R.string.profile_sex_f);
    target.mStrsexM = res.getString(R.string.profile_sex_m);
    target.mStrpopsex = res.getString(R.string.profile_pop_sex);
    target.mFurture = res.getString(R.string.womendetail_furture);
    target.mCannotOverToday = res.getString(R.string.settingmense_canont_overtoday);
  }

  @Override
  public void unbind() {
    // Taking a local copy before super.unbind() keeps the clears below independent of whatever the
    // base class does to this.target.
    T target = this.target;
    super.unbind();

    target.mBabyBirthdayTv = null;
    target.mBabyGendarTv = null;
    target.mMensesLengthTv = null;
    target.mMensesIntevalTv = null;
    target.mMensesLasterTv = null;
    target.mPredictionToggle = null;
    target.mMamamiLasterMenesDay = null;
    target.mMamamiToggle = null;

    // Each listener is removed before its reference is nulled, so the view no longer calls into
    // the target after unbinding.
    view2131690609.setOnClickListener(null);
    view2131690609 = null;
    view2131690601.setOnClickListener(null);
    view2131690601 = null;
    view2131690603.setOnClickListener(null);
    view2131690603 = null;
    view2131690605.setOnClickListener(null);
    view2131690605 = null;
    view2131690607.setOnClickListener(null);
    view2131690607 = null;
    view2131690613.setOnClickListener(null);
    view2131690613 = null;
  }
}
