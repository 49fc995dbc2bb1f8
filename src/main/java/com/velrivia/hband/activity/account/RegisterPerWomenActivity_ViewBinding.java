/*
 * Binds once per screen instance. The constructor looks up each view by id, stores it on the
 * target, wires the skip row's click to target.onSkipClick and copies six strings from the
 * resources. unbind undoes the view part by clearing the view fields and the click listener; the
 * strings stay on the target. The quoted "field ..." and "method ..." texts only name the member
 * for the lookup's error message.
 */
package com.velrivia.hband.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

import java.util.Arrays;

/**
 * Binds the women-status registration screen: three views, the four status check boxes as one
 * list, the skip row and six strings, as the screen's annotations declare them.
 */
public class RegisterPerWomenActivity_ViewBinding<T extends RegisterPerWomenActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener set on it below.
   */
  private View skipView;

  public RegisterPerWomenActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    View view;
    target.mRegisterWomanTip = finder.findRequiredViewAsType(source, R.id.registerinfo_women_tip, "field 'mRegisterWomanTip'", TextView.class);
    target.mRegisterWomanStatusTv = finder.findRequiredViewAsType(source, R.id.registerinfo_women_status, "field 'mRegisterWomanStatusTv'", TextView.class);
    target.mRegisterSkipImg = finder.findRequiredViewAsType(source, R.id.registerinfo_women_skipimg, "field 'mRegisterSkipImg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.registerinfo_women_skip, "method 'onSkipClick'");
    skipView = view;
    // butterknife's debouncing listener ignores further clicks for a short time after it handles
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    // The list order fixes each status index: 0 menses, 1 pregnantready, 2 pregnanting, 3 mamami.
    // Arrays.asList gives a fixed-size list.
    target.mCheckBoxList = Arrays.asList(
        finder.findRequiredViewAsType(source, R.id.registerinfo_women_menses, "field 'mCheckBoxList'", CheckBox.class),
        finder.findRequiredViewAsType(source, R.id.registerinfo_women_pregnantready, "field 'mCheckBoxList'", CheckBox.class),
        finder.findRequiredViewAsType(source, R.id.registerinfo_women_pregnanting, "field 'mCheckBoxList'", CheckBox.class),
        finder.findRequiredViewAsType(source, R.id.registerinfo_women_mamami, "field 'mCheckBoxList'", CheckBox.class));

    // Read once, at bind time.
    target.mStrHeadTitle = res.getString(R.string.head_title_women);
    target.mStatusSkip = res.getString(R.string.women_status_skip);
    target.mStatusMenes = res.getString(R.string.women_status_menes);
    target.mStatusPreready = res.getString(R.string.women_status_preready);
    target.mStatusPreing = res.getString(R.string.women_status_preing);
    target.mStatusMamami = res.getString(R.string.women_status_mamami);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below are cleared on the same target.
    T target = this.target;

    super.unbind();

    target.mRegisterWomanTip = null;
    target.mRegisterWomanStatusTv = null;
    target.mRegisterSkipImg = null;
    target.mCheckBoxList = null;

    // Removes the click listener so the skip row no longer calls into the target.
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
