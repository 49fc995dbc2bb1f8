/*
 * Binds FeedbackActivity's views, click handlers and string resources once its layout exists, and
 * undoes that wiring on unbind. The constructor looks up each required view by id under the source
 * view and assigns it to the activity's fields. It attaches debounced click listeners that send
 * the five image slots to addImgClick and the post button to postFeedback, then loads five strings
 * from resources. unbind is meant to run once, after the constructor: it nulls the activity's
 * fields, detaches the listeners and then lets the base binding clear its own.
 */
package com.evmero.hband.activity.setting;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private FeedbackActivity target;

  /**
   * Held apart from the activity's feedbackImg1 field so unbind can still detach the listener
   * after it has nulled that field.
   */
  private View viewFeedbackImg1;

  private View viewFeedbackImg2;

  private View viewFeedbackImg3;

  private View viewFeedbackImg4;

  private View viewFeedbackImg5;

  /**
   * The post button has no field on the activity, so this reference is the only handle unbind has
   * for clearing its listener.
   */
  private View viewFeedbackPost;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    // The base binding runs first and binds whatever BaseActivity declares, before this class's
    // own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not an EditText; the quoted
    // text names the member in that error.
    target.mFeedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mFeedbackContent'", EditText.class);
    target.mFeedbackContact = Utils.findRequiredViewAsType(source, R.id.feedback_contact, "field 'mFeedbackContact'", EditText.class);
    View view;
    // Looked up once and then cast, because the same view serves both the feedbackImg1 field and
    // the addImgClick binding, as the description string says.
    view = Utils.findRequiredView(source, R.id.feedback_img1, "field 'feedbackImg1' and method 'addImgClick'");
    target.feedbackImg1 = Utils.castView(view, R.id.feedback_img1, "field 'feedbackImg1'", ImageView.class);
    viewFeedbackImg1 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches addImgClick once; the tapped view is passed on so the handler receives which slot
    // was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_img2, "field 'feedbackImg2' and method 'addImgClick'");
    target.feedbackImg2 = Utils.castView(view, R.id.feedback_img2, "field 'feedbackImg2'", ImageView.class);
    viewFeedbackImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_img3, "field 'feedbackImg3' and method 'addImgClick'");
    target.feedbackImg3 = Utils.castView(view, R.id.feedback_img3, "field 'feedbackImg3'", ImageView.class);
    viewFeedbackImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_img4, "field 'feedbackImg4' and method 'addImgClick'");
    target.feedbackImg4 = Utils.castView(view, R.id.feedback_img4, "field 'feedbackImg4'", ImageView.class);
    viewFeedbackImg4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_img5, "field 'feedbackImg5' and method 'addImgClick'");
    target.feedbackImg5 = Utils.castView(view, R.id.feedback_img5, "field 'feedbackImg5'", ImageView.class);
    viewFeedbackImg5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImgClick(p0);
      }
    });
    target.feedbackImglayout = Utils.findRequiredViewAsType(source, R.id.feedback_imglayout, "field 'feedbackImglayout'", LinearLayout.class);
    target.feedbackImgCount = Utils.findRequiredViewAsType(source, R.id.feedback_img_count, "field 'feedbackImgCount'", TextView.class);
    target.feedbackContentCount = Utils.findRequiredViewAsType(source, R.id.feedback_content_count, "field 'feedbackContentCount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.feedback_progress, "field 'progressBar'", ProgressBar.class);
    // Click binding only, with no field on the activity; the view is kept so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.feedback_post, "method 'postFeedback'");
    viewFeedbackPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postFeedback();
      }
    });
    // Strings are resolved once, at bind time, from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrHeadTitle = res.getString(R.string.setting_fragment_feedback);
    target.mNetworkErr = res.getString(R.string.command_network_err);
    target.mNetworkOvertimeErr = res.getString(R.string.command_network_err_conectoutime);
    target.mFeedbackSuccess = res.getString(R.string.feedback_success);
    target.mFeedbackContentNotnull = res.getString(R.string.feedback_content_notnull);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call throws rather than doing nothing, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbackContent = null;
    target.mFeedbackContact = null;
    target.feedbackImg1 = null;
    target.feedbackImg2 = null;
    target.feedbackImg3 = null;
    target.feedbackImg4 = null;
    target.feedbackImg5 = null;
    target.feedbackImglayout = null;
    target.feedbackImgCount = null;
    target.feedbackContentCount = null;
    target.progressBar = null;

    // Each anonymous listener holds the activity, so it is removed from its view to stop these
    // views from reaching the activity after unbind.
    viewFeedbackImg1.setOnClickListener(null);
    viewFeedbackImg1 = null;
    viewFeedbackImg2.setOnClickListener(null);
    viewFeedbackImg2 = null;
    viewFeedbackImg3.setOnClickListener(null);
    viewFeedbackImg3 = null;
    viewFeedbackImg4.setOnClickListener(null);
    viewFeedbackImg4 = null;
    viewFeedbackImg5.setOnClickListener(null);
    viewFeedbackImg5 = null;
    viewFeedbackPost.setOnClickListener(null);
    viewFeedbackPost = null;

    // Base bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
