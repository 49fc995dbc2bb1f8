/*
 * Connects RegisterPerMensesActivity to its layout. The constructor assigns three value TextViews
 * to the activity and hooks debounced listeners on the length, interval, last-date and skip rows
 * that call the matching activity methods. It also loads the header title string. unbind() nulls
 * the activity's TextViews, then removes each row's listener before dropping the stored row view.
 */
package com.velrivia.hband.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class RegisterPerMensesActivity_ViewBinding<T extends RegisterPerMensesActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Row views are held only so unbind can detach their listeners.
   */
  private View mMensesLengthView;
  private View mMensesIntervalView;
  private View mMensesLasterView;
  private View mSkipView;

  public RegisterPerMensesActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    // The lookup raises an error naming the quoted field if the id is absent or the view is not a
    // TextView, so the layout ids must match.
    target.mMensesLengthTv = finder.findRequiredViewAsType(source, R.id.menses_content_menses_lenght, "field 'mMensesLengthTv'", TextView.class);
    target.mMensesIntevalTv = finder.findRequiredViewAsType(source, R.id.menses_content_menses_interval, "field 'mMensesIntevalTv'", TextView.class);
    target.mMensesLasterTv = finder.findRequiredViewAsType(source, R.id.menses_content_menses_laster, "field 'mMensesLasterTv'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.menses_length, "method 'changeMenseLength'");
    mMensesLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLength();
      }
    });
    view = finder.findRequiredView(source, R.id.menses_interval, "method 'changeMenseInterval'");
    mMensesIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseInterval();
      }
    });
    view = finder.findRequiredView(source, R.id.menses_laster, "method 'changeMenseLaster'");
    mMensesLasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLaster();
      }
    });
    // The skip row calls onSkipClick, which saves and opens the next screen; debouncing keeps a
    // quick double tap from running it twice.
    view = finder.findRequiredView(source, R.id.registerinfo_skip_women_menses, "method 'onSkipClick'");
    mSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });

    target.mStrHeadTitle = res.getString(R.string.head_title_menes);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the activity's fields can still be cleared below.
    T target = this.target;

    super.unbind();

    target.mMensesLengthTv = null;
    target.mMensesIntevalTv = null;
    target.mMensesLasterTv = null;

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
