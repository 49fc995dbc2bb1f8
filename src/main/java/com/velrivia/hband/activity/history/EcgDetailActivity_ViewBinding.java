/*
 * Binds the views, click handlers and resource values of an ECG detail screen onto an
 * EcgDetailActivity instance, in the ButterKnife generated-binding style. The constructor looks up
 * each required view through the Finder and assigns typed views to the target's fields. It keeps
 * every clickable view in a private field and attaches a debouncing listener that forwards to a
 * target method, then copies a color and several strings from Resources. unbind is meant to run
 * after construction; it clears the view fields and detaches each listener the constructor
 * attached, reaching the views through those private fields.
 */
package com.velrivia.hband.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.EcgHeartDetailView;

public class EcgDetailActivity_ViewBinding<T extends EcgDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each view2131... field holds a view that got a click listener in the constructor, so unbind
   * can remove that listener later; all eight are assigned together and are non-null from
   * construction until unbind.
   */
  private View view2131689722;

  private View view2131689720;

  private View view2131689724;

  private View view2131689726;

  private View view2131689717;

  private View view2131689718;

  private View view2131689721;

  private View view2131689872;

  public EcgDetailActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    super(target, finder, source);

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field when the view is
    // missing or of another type, so a layout lacking any of these views fails at bind time rather
    // than leaving a field null.
    target.mBottomRepo = finder.findRequiredViewAsType(source, R.id.view_bottom_repo, "field 'mBottomRepo'", RelativeLayout.class);
    target.mMenu = finder.findRequiredViewAsType(source, R.id.menus, "field 'mMenu'", RelativeLayout.class);
    target.mEcgText = finder.findRequiredViewAsType(source, R.id.no_ecg_text, "field 'mEcgText'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // object is stored on the target and kept here for unbind.
    view = finder.findRequiredView(source, R.id.ecg_detail_screen_small, "field 'screenImg' and method 'onLand'");
    target.screenImg = finder.castView(view, R.id.ecg_detail_screen_small, "field 'screenImg'", ImageView.class);
    view2131689722 = view;
    // DebouncingOnClickListener drops a tap that arrives before an earlier click has been handled,
    // so a quick double tap here calls onLand once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLand();
      }
    });
    target.headLayout = finder.findRequiredViewAsType(source, R.id.history_ecg_head, "field 'headLayout'", RelativeLayout.class);
    target.ecgHeartDetailView = finder.findRequiredViewAsType(source, R.id.ecg_list_ecgresult, "field 'ecgHeartDetailView'", EcgHeartDetailView.class);
    view = finder.findRequiredView(source, R.id.ecg_detail_play, "field 'playView' and method 'onPlay'");
    target.playView = finder.castView(view, R.id.ecg_detail_play, "field 'playView'", ImageView.class);
    view2131689720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlay();
      }
    });
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.ecg_detail_progress, "field 'mProgressBar'", ProgressBar.class);
    target.speedTv = finder.findRequiredViewAsType(source, R.id.ecg_detail_speed_tv, "field 'speedTv'", TextView.class);
    target.desTv = finder.findRequiredViewAsType(source, R.id.detail_result_des, "field 'desTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.ecg_detail_speed_left, "method 'leftLevel'");
    view2131689724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftLevel();
      }
    });
    view = finder.findRequiredView(source, R.id.ecg_detail_speed_right, "method 'leftRight'");
    view2131689726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftRight();
      }
    });
    // The report image and its label are separate views that both forward to onRepo, so each needs
    // its own listener and its own field for unbind.
    view = finder.findRequiredView(source, R.id.repo_left_img, "method 'onRepo'");
    view2131689717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRepo();
      }
    });
    view = finder.findRequiredView(source, R.id.repo_left_tv, "method 'onRepo'");
    view2131689718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRepo();
      }
    });
    view = finder.findRequiredView(source, R.id.ecg_detail_stop, "method 'onStop'");
    view2131689721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onStop is passed the clicked view.
        target.onStop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_backlayout, "method 'back'");
    view2131689872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Resource values are read once at bind time; the color lookup takes the theme so a themed
    // color resolves against the activity's theme.
    target.bpHeadBackColor = Utils.getColor(res, theme, R.color.ecg_color_them_head);
    target.headEcg = res.getString(R.string.ai_ecg_detail_title);
    target.mStrTime = res.getString(R.string.ai_ecg_bpm);
    target.mStrMsec = res.getString(R.string.ai_msec);
    target.noEcgSignal = res.getString(R.string.ai_no_ecg_singal_data_tip);
    target.mNoData = res.getString(R.string.command_nodata);
    target.mStrStopReplay = res.getString(R.string.ai_please_stop_replay);
    target.normalStr = res.getString(R.string.ai_ecg_test_normal_new_tip);
    target.unNormalStr = res.getString(R.string.ai_ecg_test_noresult_tip);
  }

  /**
   * Clears only view references and listeners; the color and string fields set in the constructor
   * stay on the target.
   */
  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the nulling below still reaches
    // the activity whatever the superclass does with its own reference.
    T target = this.target;
    super.unbind();

    target.mBottomRepo = null;
    target.mMenu = null;
    target.mEcgText = null;
    target.screenImg = null;
    target.headLayout = null;
    target.ecgHeartDetailView = null;
    target.playView = null;
    target.mProgressBar = null;
    target.speedTv = null;
    target.desTv = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which holds
    // the target; nulling the field then drops this binding's hold on the view.
    view2131689722.setOnClickListener(null);
    view2131689722 = null;
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689724.setOnClickListener(null);
    view2131689724 = null;
    view2131689726.setOnClickListener(null);
    view2131689726 = null;
    view2131689717.setOnClickListener(null);
    view2131689717 = null;
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
    view2131689721.setOnClickListener(null);
    view2131689721 = null;
    view2131689872.setOnClickListener(null);
    view2131689872 = null;
  }
}
