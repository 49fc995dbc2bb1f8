package com.evmero.hband.activity.connected.oad;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

/**
 * Binds OadNoricActivity's version, progress and update views, the update and back clicks, and
 * its dialog and progress strings. unbind releases the views and detaches those listeners.
 */
public class OadNoricActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OadNoricActivity target;

  /**
   * Kept only so unbind can detach the click listener from each clicked view.
   */
  private View oadUpdateView;

  private View headImgBacklayoutView;

  @UiThread
  public OadNoricActivity_ViewBinding(OadNoricActivity target) {
    // Binds against the window's decor view, so BaseActivity.onCreate must have set the content
    // view first, as it does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OadNoricActivity_ViewBinding(final OadNoricActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.oadVersionLocalTv = Utils.findRequiredViewAsType(source, R.id.oad_localversion, "field 'oadVersionLocalTv'", TextView.class);
    target.oadVersionNetTv = Utils.findRequiredViewAsType(source, R.id.oad_netversion, "field 'oadVersionNetTv'", TextView.class);
    target.mTextUploading = Utils.findRequiredViewAsType(source, R.id.oad_Uploading, "field 'mTextUploading'", TextView.class);
    // The update button is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.oad_update, "field 'mUploadButton' and method 'downloadAndupdate'");
    target.mUploadButton = Utils.castView(view, R.id.oad_update, "field 'mUploadButton'", Button.class);
    oadUpdateView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadAndupdate();
      }
    });
    target.mTextPercentage = Utils.findRequiredViewAsType(source, R.id.oad_upload_progress_gv, "field 'mTextPercentage'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.oad_upload_progress, "field 'mProgressBar'", ProgressBar.class);
    target.oadDescripe = Utils.findRequiredViewAsType(source, R.id.oad_descripe, "field 'oadDescripe'", TextView.class);
    // The header back area: BaseActivity_ViewBinding already set a listener on it that calls
    // back(); this one replaces it and calls the same (overridden) back().
    view = Utils.findRequiredView(source, R.id.head_img_backlayout, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.head_img_backlayout, "field 'mBack'", RelativeLayout.class);
    headImgBacklayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });

    // Strings are read once, at bind time, from the root view's context. They are not cleared
    // by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mOadNewVersion = res.getString(R.string.oad_new_version);
    target.startOAD = res.getString(R.string.oad_button);
    target.proress = res.getString(R.string.oad_progress);
    target.mDescripe = res.getString(R.string.oad_tip_descripe);
    target.isNews = res.getString(R.string.aboutus_isnew);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringContent = res.getString(R.string.oad_dfu_update_fail);
    target.mUnFindServiceStr = res.getString(R.string.ble_connect_cannot_find_server);
    target.mDisconnectStr = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrdfuing = res.getString(R.string.dfuing);
    target.mStrupdateInfo = res.getString(R.string.oad_down_progress);
    target.mDownSuccess = res.getString(R.string.oad_download_success);
    target.mStrDownloadFail = res.getString(R.string.oad_download_fail);
    target.mStrHeadTitle = res.getString(R.string.head_title_oad);
    target.mStrIsNews = res.getString(R.string.oad_isnew);
    target.mIsDowning = res.getString(R.string.oad_isdowning);
    target.mSettingFail = res.getString(R.string.command_network_err);
  }

  @Override
  public void unbind() {
    OadNoricActivity target = this.target;
    // A second unbind fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oadVersionLocalTv = null;
    target.oadVersionNetTv = null;
    target.mTextUploading = null;
    target.mUploadButton = null;
    target.mTextPercentage = null;
    target.mProgressBar = null;
    target.oadDescripe = null;
    target.mBack = null;

    oadUpdateView.setOnClickListener(null);
    oadUpdateView = null;
    headImgBacklayoutView.setOnClickListener(null);
    headImgBacklayoutView = null;

    // The base class bindings (header views and the back click) are released last.
    super.unbind();
  }
}
