/*
 * Wires RegisterPerMaMaMiActivity to its layout and strings. The constructor looks up five
 * TextViews by id and assigns them to the activity's fields. It attaches a debounced click
 * listener to six row views, each forwarding to one activity method, and copies six string
 * resources into the activity. unbind() reverses the view part in the same grouping: it nulls the
 * activity's view fields, then detaches and drops each stored row view. The row views are stored
 * here only so unbind can reach them again.
 */
package com.velrivia.hband.activity.account;

import com.evmero.hband.activity.account.RegisterPerMaMaMiActivity;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class RegisterPerMaMaMiActivity_ViewBinding<T extends RegisterPerMaMaMiActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Row views are kept so unbind can remove their listeners; the text views live on the activity
   * instead.
   */
  private View mBabyGendarView;
  private View mBabyBirthdayView;
  private View mMensesLengthView;
  private View mMensesIntervalView;
  private View mMensesLasterView;
  private View mSkipView;

  public RegisterPerMaMaMiActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    // These are required lookups: ButterKnife's Finder raises an error naming the quoted field if
    // the id is missing or the view is not a TextView, so layout and ids must agree.
    target.mBabyBirthdayTv = finder.findRequiredViewAsType(source, R.id.mamami_content_bady_birthday, "field 'mBabyBirthdayTv'", TextView.class);
    target.mBabyGendarTv = finder.findRequiredViewAsType(source, R.id.mamami_content_bady_gendar, "field 'mBabyGendarTv'", TextView.class);
    target.mMensesLengthTv = finder.findRequiredViewAsType(source, R.id.mamami_content_menses_lenght, "field 'mMensesLengthTv'", TextView.class);
    target.mMensesIntevalTv = finder.findRequiredViewAsType(source, R.id.mamami_content_menses_interval, "field 'mMensesIntevalTv'", TextView.class);
    target.mMensesLasterTv = finder.findRequiredViewAsType(source, R.id.mamami_content_menses_laster, "field 'mMensesLasterTv'", TextView.class);
    // One local is reused for each row: fetch it, remember it in its field, then attach a
    // listener. DebouncingOnClickListener drops clicks that arrive while an earlier one is still
    // being handled.
    View view;
    view = finder.findRequiredView(source, R.id.mamami_bady_gendar, "method 'changeGendar'");
    mBabyGendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeGendar();
      }
    });
    view = finder.findRequiredView(source, R.id.mamami_bady_birthday, "method 'changeBirthday'");
    mBabyBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.mamami_menses_length, "method 'changeMenseLength'");
    mMensesLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLength();
      }
    });
    view = finder.findRequiredView(source, R.id.mamami_menses_interval, "method 'changeMenseInterval'");
    mMensesIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseInterval();
      }
    });
    view = finder.findRequiredView(source, R.id.mamami_menses_laster, "method 'changeMenseLaster'");
    mMensesLasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLaster();
      }
    });
    view = finder.findRequiredView(source, R.id.registerinfo_skip_women_mamami, "method 'onSkipClick'");
    mSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });

    // Strings are read once from the Resources the binder passed in, so they reflect the
    // configuration at bind time.
    target.mStrHeadTitle = res.getString(R.string.head_title_mamami);
    target.mStrsexF = res.getString(R.string.profile_sex_f);
    target.mStrsexM = res.getString(R.string.profile_sex_m);
    target.mStrpopsex = res.getString(R.string.profile_pop_sex);
    target.mFurture = res.getString(R.string.womendetail_furture);
    target.mCannotOverToday = res.getString(R.string.settingmense_canont_overtoday);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so the activity fields below can still
    // be cleared whatever the parent does with this.target.
    T target = this.target;

    super.unbind();

    target.mBabyBirthdayTv = null;
    target.mBabyGendarTv = null;
    target.mMensesLengthTv = null;
    target.mMensesIntevalTv = null;
    target.mMensesLasterTv = null;

    // Each listener is removed before its reference is dropped; a second unbind would reach these
    // already-null fields.
    mBabyGendarView.setOnClickListener(null);
    mBabyGendarView = null;
    mBabyBirthdayView.setOnClickListener(null);
    mBabyBirthdayView = null;
    mMensesLengthView.setOnClickListener(null);
    mMensesLengthView = null;
    mMensesIntervalView.setOnClickListener(null);
    mMensesIntervalView = null;
    mMensesLasterView.setOnClickListener(null);
    mMensesLasterView = null;
    mSkipView.setOnClickListener(null);
    mSkipView = null;
  }
}
