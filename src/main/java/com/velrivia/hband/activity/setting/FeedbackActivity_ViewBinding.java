/*
 * Wires the feedback screen's views, click handlers and strings into a FeedbackActivity, then
 * detaches them again in unbind. The constructor first lets the base binding run, then looks up
 * each required view by id, stores it on the target, and registers debounced click listeners that
 * call back into the activity. The clicked views are also kept in this object's own fields,
 * because the activity's copies are nulled in unbind before the listeners are removed. The
 * constructor must run before unbind, and unbind is meant to run once per binding.
 */
package com.velrivia.hband.activity.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> extends BaseActivity_ViewBinding<T>
{
  /**
   * Kept only so unbind can clear the click listeners; the post button's view has no field on the
   * activity, so this is the only reference to it.
   */
  private View feedbackImg1View;
  private View feedbackImg2View;
  private View feedbackImg3View;
  private View feedbackImg4View;
  private View feedbackImg5View;
  private View feedbackPostView;

  public FeedbackActivity_ViewBinding(T target, Finder finder, Object source, Resources res)
  {
    super(target, finder, source);

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // the layout or the view is not an EditText.
    target.mFeedbackContent = finder.findRequiredViewAsType(source, R.id.feedback_content, "field 'mFeedbackContent'", EditText.class);
    target.mFeedbackContact = finder.findRequiredViewAsType(source, R.id.feedback_contact, "field 'mFeedbackContact'", EditText.class);
    // Looked up once as a plain View and then cast, because the same view serves both as the
    // feedbackImg1 field and as the click source.
    View view = finder.findRequiredView(source, R.id.feedback_img1, "field 'feedbackImg1' and method 'addImgClick'");
    target.feedbackImg1 = finder.castView(view, R.id.feedback_img1, "field 'feedbackImg1'", ImageView.class);
    this.feedbackImg1View = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on one image slot
    // calls addImgClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        // All five image slots share addImgClick and pass the clicked view, so the activity tells
        // slots apart by that view.
        target.addImgClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_img2, "field 'feedbackImg2' and method 'addImgClick'");
    target.feedbackImg2 = finder.castView(view, R.id.feedback_img2, "field 'feedbackImg2'", ImageView.class);
    this.feedbackImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.addImgClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_img3, "field 'feedbackImg3' and method 'addImgClick'");
    target.feedbackImg3 = finder.castView(view, R.id.feedback_img3, "field 'feedbackImg3'", ImageView.class);
    this.feedbackImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.addImgClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_img4, "field 'feedbackImg4' and method 'addImgClick'");
    target.feedbackImg4 = finder.castView(view, R.id.feedback_img4, "field 'feedbackImg4'", ImageView.class);
    this.feedbackImg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.addImgClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_img5, "field 'feedbackImg5' and method 'addImgClick'");
    target.feedbackImg5 = finder.castView(view, R.id.feedback_img5, "field 'feedbackImg5'", ImageView.class);
    this.feedbackImg5View = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.addImgClick(clickedView);
      }
    });
    target.feedbackImglayout = finder.findRequiredViewAsType(source, R.id.feedback_imglayout, "field 'feedbackImglayout'", LinearLayout.class);
    target.feedbackImgCount = finder.findRequiredViewAsType(source, R.id.feedback_img_count, "field 'feedbackImgCount'", TextView.class);
    target.feedbackContentCount = finder.findRequiredViewAsType(source, R.id.feedback_content_count, "field 'feedbackContentCount'", TextView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.feedback_progress, "field 'progressBar'", ProgressBar.class);
    // The post button is bound only for its click, not stored on the activity.
    view = finder.findRequiredView(source, R.id.feedback_post, "method 'postFeedback'");
    this.feedbackPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.postFeedback();
      }
    });
    // Strings are resolved once through the passed Resources and are not cleared in unbind.
    target.mStrHeadTitle = res.getString(R.string.setting_fragment_feedback);
    target.mNetworkErr = res.getString(R.string.command_network_err);
    target.mNetworkOvertimeErr = res.getString(R.string.command_network_err_conectoutime);
    target.mFeedbackSuccess = res.getString(R.string.feedback_success);
    target.mFeedbackContentNotnull = res.getString(R.string.feedback_content_notnull);
  }

  public void unbind()
  {
    // Local copy taken before super.unbind so the target's fields can still be cleared afterwards.
    T target = (T)this.target;

    super.unbind();

    // Dropping these references stops the activity from holding its views after unbinding.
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

    // These fields are set in the constructor; a second unbind call would find them already null.
    this.feedbackImg1View.setOnClickListener(null);
    this.feedbackImg1View = null;
    this.feedbackImg2View.setOnClickListener(null);
    this.feedbackImg2View = null;
    this.feedbackImg3View.setOnClickListener(null);
    this.feedbackImg3View = null;
    this.feedbackImg4View.setOnClickListener(null);
    this.feedbackImg4View = null;
    this.feedbackImg5View.setOnClickListener(null);
    this.feedbackImg5View = null;
    this.feedbackPostView.setOnClickListener(null);
    this.feedbackPostView = null;
  }
}
