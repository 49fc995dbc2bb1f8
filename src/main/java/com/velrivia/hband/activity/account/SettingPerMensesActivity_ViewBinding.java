/*
 * Wires SettingPerMensesActivity to its layout. The constructor looks up the seven view fields the
 * activity declares with @BindView and reads its two @BindString strings. It also attaches
 * debounced listeners that send taps on the length, interval and last-date rows to the matching
 * change* method, and taps on the save button to onSaveClick. mMensesShowTv is bound as a field
 * only and has no click handling. unbind nulls the view fields and detaches and clears the four
 * clickable views that the constructor kept.
 */
package com.velrivia.hband.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class SettingPerMensesActivity_ViewBinding<T extends SettingPerMensesActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these four fields keeps one clickable view so that unbind can detach its listener.
   */
  private View view2131690615;

  private View view2131690617;

  private View view2131690619;

  private View view2131690623;

  public SettingPerMensesActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    target.mMensesLengthTv = finder.findRequiredViewAsType(source, R.id.setting_content_menses_lenght, "field 'mMensesLengthTv'", TextView.class);
    target.mMensesIntevalTv = finder.findRequiredViewAsType(source, R.id.setting_content_menses_interval, "field 'mMensesIntevalTv'", TextView.class);
    target.mMensesLasterTv = finder.findRequiredViewAsType(source, R.id.setting_content_menses_laster, "field 'mMensesLasterTv'", TextView.class);
    target.mMensesShowTv = finder.findRequiredViewAsType(source, R.id.menses_button_show, "field 'mMensesShowTv'", TextView.class);
    target.mPredictionToggle = finder.findRequiredViewAsType(source, R.id.setting_menses_toggle_layout, "field 'mPredictionToggle'", RelativeLayout.class);
    // setting_menses_laster is fetched once because it serves both as mMenesLasterMenesDay, whose
    // visibility setDefaultValue switches, and as the click source for changeMenseLaster.
    View view = finder.findRequiredView(source, R.id.setting_menses_laster, "field 'mMenesLasterMenesDay' and method 'changeMenseLaster'");
    target.mMenesLasterMenesDay = finder.castView(view, R.id.setting_menses_laster, "field 'mMenesLasterMenesDay'", RelativeLayout.class);
    view2131690619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLaster();
      }
    });
    target.mMenseToggle = finder.findRequiredViewAsType(source, R.id.setting_menses_toggle, "field 'mMenseToggle'", ToggleButton.class);
    view = finder.findRequiredView(source, R.id.setting_menses_length, "method 'changeMenseLength'");
    view2131690615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLength();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_menses_interval, "method 'changeMenseInterval'");
    view2131690617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseInterval();
      }
    });
    // A debounced tap on save calls onSaveClick, which can finish the activity, so a quick second
    // tap does not run the save a second time.
    view = finder.findRequiredView(source, R.id.menses_button_save, "method 'onSaveClick'");
    view2131690623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // Both strings are read in this constructor, so they are set before initData uses
    // mStrHeadTitle for the header and before onSaveClick uses mCannotOverToday.
    target.mStrHeadTitle = res.getString(R.string.head_title_menes);
    target.mCannotOverToday = res.getString(R.string.settingmense_canont_overtoday);
  }

  @Override
  public void unbind() {
    // The local copy keeps the field clears below independent of what super.unbind() does to
    // this.target.
    T target = this.target;
    super.unbind();

    target.mMensesLengthTv = null;
    target.mMensesIntevalTv = null;
    target.mMensesLasterTv = null;
    target.mMensesShowTv = null;
    target.mPredictionToggle = null;
    target.mMenesLasterMenesDay = null;
    target.mMenseToggle = null;

    // Detaching before nulling stops these views from calling into the activity after unbinding.
    view2131690619.setOnClickListener(null);
    view2131690619 = null;
    view2131690615.setOnClickListener(null);
    view2131690615 = null;
    view2131690617.setOnClickListener(null);
    view2131690617 = null;
    view2131690623.setOnClickListener(null);
    view2131690623 = null;
  }
}
