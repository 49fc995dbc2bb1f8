/*
 * Wires a ForgetActivity to its layout. The constructor looks up each required view and stores the
 * typed ones in the activity's fields. It attaches debounced click listeners that forward to the
 * activity's OnClick or onDissmiss, then copies localized strings into the activity's string
 * fields. The click views are also kept in this object's own fields so that unbind can detach
 * their listeners later. Binding runs on the UI thread once the layout exists. unbind may run only
 * once, and a second call throws IllegalStateException.
 */
package com.evmero.hband.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.view.MailBoxAssociateView;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ForgetActivity target;

  /**
   * Kept only so that unbind can remove this view's listener. The other ...ClickView fields below
   * follow the same pattern.
   */
  private View securitycodeClickView;

  private View clearUsernameClickView;

  private View clearPwdClickView;

  private View resetClickView;

  private View backToLoginClickView;

  private View rootClickView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type. A layout change therefore fails at bind time rather than
    // leaving a null for later.
    target.forgetEtUsername = Utils.findRequiredViewAsType(source, R.id.forget_et_username, "field 'forgetEtUsername'", MailBoxAssociateView.class);
    target.forgetEtSeucritycode = Utils.findRequiredViewAsType(source, R.id.forget_et_seucritycode, "field 'forgetEtSeucritycode'", EditText.class);
    // This view is both a field and a click source. It is found once, cast separately for the
    // field, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.forget_tv_securitycode, "field 'forgetTvSecuritycode' and method 'OnClick'");
    target.forgetTvSecuritycode = Utils.castView(view, R.id.forget_tv_securitycode, "field 'forgetTvSecuritycode'", TextView.class);
    securitycodeClickView = view;
    // Debouncing drops rapid repeat taps. All five account-screen click views route to the same
    // target.OnClick, which receives the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.forgetEtPwd = Utils.findRequiredViewAsType(source, R.id.forget_et_pwd, "field 'forgetEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_et_username_clear, "field 'mImageViewForgetClear' and method 'OnClick'");
    target.mImageViewForgetClear = Utils.castView(view, R.id.forget_et_username_clear, "field 'mImageViewForgetClear'", ImageView.class);
    clearUsernameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_et_pwd_clear, "field 'mImageViewForgetPwdClear' and method 'OnClick'");
    target.mImageViewForgetPwdClear = Utils.castView(view, R.id.forget_et_pwd_clear, "field 'mImageViewForgetPwdClear'", ImageView.class);
    clearPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_but_reset, "method 'OnClick'");
    resetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_tv_backtologin, "method 'OnClick'");
    backToLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Taps on the root view go to onDissmiss instead of OnClick.
    view = Utils.findRequiredView(source, R.id.root_view_forget, "method 'onDissmiss'");
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDissmiss(p0);
      }
    });

    // Strings are read once here with the context's current configuration. They do not follow a
    // later configuration change unless the activity is bound again.
    Resources res = source.getContext().getResources();
    target.mStrNetworkErr = res.getString(R.string.command_network_err);
    target.mStrSecutrity = res.getString(R.string.forget_security_code);
    target.mStrTimeSecond = res.getString(R.string.command_time_second);
    target.mStrUserUnExit = res.getString(R.string.login_err_user_unexit);
    target.mStrResetfail = res.getString(R.string.forget_reset_fail);
    target.mStrAccountNotNull = res.getString(R.string.login_err_account_notnull);
    target.mStrAccountInvailt = res.getString(R.string.login_err_account_invailt);
    target.mStringPwdNotNull = res.getString(R.string.login_err_pwd_notnull);
    target.mStringPwdInVailt = res.getString(R.string.login_err_pwd_invailt);
    target.mStringCodeNotNull = res.getString(R.string.forget_verifcode_notnull);
    target.mStringCodeInvailt = res.getString(R.string.forget_verifcode_invalit);
    target.mStrVerifcodeExpired = res.getString(R.string.forget_verifcode_expired);
    target.mStrVeriFail = res.getString(R.string.forget_verif_verifcode_fail);
    target.mStrSendVerifCodeSuccess = res.getString(R.string.forget_send_verifcode_success);
    target.mStrSendVerifCodefail = res.getString(R.string.forget_send_verifcode_fail);
    target.appName = res.getString(R.string.app_name);
    target.mStrHttpAppType = res.getString(R.string.http_app_type);
    target.mStrResetSuccess = res.getString(R.string.forget_reset_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // Nulling target first makes any second unbind fail here, before it touches the
    // already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetEtUsername = null;
    target.forgetEtSeucritycode = null;
    target.forgetTvSecuritycode = null;
    target.forgetEtPwd = null;
    target.mImageViewForgetClear = null;
    target.mImageViewForgetPwdClear = null;

    // Each anonymous listener captures target, so removing it drops the view's reference to the
    // activity. Views without a click binding only need their field nulled.
    securitycodeClickView.setOnClickListener(null);
    securitycodeClickView = null;
    clearUsernameClickView.setOnClickListener(null);
    clearUsernameClickView = null;
    clearPwdClickView.setOnClickListener(null);
    clearPwdClickView = null;
    resetClickView.setOnClickListener(null);
    resetClickView = null;
    backToLoginClickView.setOnClickListener(null);
    backToLoginClickView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
