/*
 * Binds EcgRepoActivity's six views, two click handlers and eight strings in the constructor, and
 * undoes the view and click parts in unbind. The binding holds the target and both clickable views
 * as state until unbind clears them, after which a second unbind call throws.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.view.EcgRepoView;

public class EcgRepoActivity_ViewBinding<T extends EcgRepoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listeners from these views.
   */
  private View ecgBackView;
  private View ecgShareView;

  public EcgRepoActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.repoView = finder.findRequiredViewAsType(source, R.id.repoview, "field 'repoView'", EcgRepoView.class);
    target.resultTv1 = finder.findRequiredViewAsType(source, R.id.repo_result_1, "field 'resultTv1'", TextView.class);
    target.resultTv2 = finder.findRequiredViewAsType(source, R.id.repo_result_2, "field 'resultTv2'", TextView.class);
    target.resultTv3 = finder.findRequiredViewAsType(source, R.id.repo_result_3, "field 'resultTv3'", TextView.class);
    target.dateTv = finder.findRequiredViewAsType(source, R.id.repo_date, "field 'dateTv'", TextView.class);
    target.nickTv = finder.findRequiredViewAsType(source, R.id.repo_nick, "field 'nickTv'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ecg_back, "method 'finishView'");
    ecgBackView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable posted by the first
    // click has run on the main thread, which guards against double calls to finishView or
    // shareView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishView();
      }
    });
    view = finder.findRequiredView(source, R.id.ecg_share, "method 'shareView'");
    ecgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareView();
      }
    });
    // Strings are copied once here, and unbind does not clear them.
    target.mTestTime = res.getString(R.string.ai_test_time);
    target.mNickName = res.getString(R.string.profile_nickname);
    target.mQt = res.getString(R.string.ai_qt_interval_title);
    target.mHeart = res.getString(R.string.head_title_history_heart);
    target.mEcgSpeed = res.getString(R.string.ai_ecg_speed);
    target.mEcgGain = res.getString(R.string.ai_ecg_gain);
    target.mEcgFrequency = res.getString(R.string.ai_ecg_frequency);
    target.mEcgLead = res.getString(R.string.ai_lead);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be unbound only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.repoView = null;
    target.resultTv1 = null;
    target.resultTv2 = null;
    target.resultTv3 = null;
    target.dateTv = null;
    target.nickTv = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the target.
    ecgBackView.setOnClickListener(null);
    ecgBackView = null;
    ecgShareView.setOnClickListener(null);
    ecgShareView = null;

    // This field is cleared last, and the null check at the top of unbind relies on it.
    this.target = null;
  }
}
