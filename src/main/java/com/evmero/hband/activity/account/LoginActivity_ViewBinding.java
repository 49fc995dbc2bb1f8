/*
 * Wires a LoginActivity to its layout. The constructor finds nine views for the activity's fields
 * and gives seven views debounced click listeners: six forward to target.OnClick and the root view
 * forwards to onDissmiss. It then fills nineteen string fields from resources. The clickable views
 * are remembered here so that unbind can remove their listeners. unbind may be called only once.
 */
package com.evmero.hband.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is nulled by unbind, so a second unbind throws instead of clearing
   * twice.
   */
  private LoginActivity target;

  /**
   * Held only for unbind; the other ...ClickView fields work the same way.
   */
  private View loginButLoginClickView;

  private View forgetPwdClickView;

  private View signupClickView;

  private View pwdClearClickView;

  private View userClearClickView;

  private View signupOtherwayClickView;

  private View rootClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Found once, then both cast into the field and used as a click source. A missing id or wrong
    // type throws IllegalStateException with the quoted description.
    view = Utils.findRequiredView(source, R.id.login_but_login, "field 'loginButLogin' and method 'OnClick'");
    target.loginButLogin = Utils.castView(view, R.id.login_but_login, "field 'loginButLogin'", Button.class);
    loginButLoginClickView = view;
    // Debounced so that rapid repeat taps are dropped. Every click view except the root shares
    // target.OnClick, which receives the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_forgetpwd, "field 'loginTvForgetpwd' and method 'OnClick'");
    target.loginTvForgetpwd = Utils.castView(view, R.id.login_tv_forgetpwd, "field 'loginTvForgetpwd'", TextView.class);
    forgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_signup, "field 'loginTvSignup' and method 'OnClick'");
    target.loginTvSignup = Utils.castView(view, R.id.login_tv_signup, "field 'loginTvSignup'", TextView.class);
    signupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views bound as fields only get no listener here and no ...ClickView entry, so unbind just
    // nulls them.
    target.loginEtUsername = Utils.findRequiredViewAsType(source, R.id.login_et_username, "field 'loginEtUsername'", MailBoxAssociateView.class);
    target.loginEtPwd = Utils.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'loginEtPwd'", EditText.class);
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.login_applogo, "field 'mImageLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_et_pwd_clear, "field 'mImageViewPwdClear' and method 'OnClick'");
    target.mImageViewPwdClear = Utils.castView(view, R.id.login_et_pwd_clear, "field 'mImageViewPwdClear'", ImageView.class);
    pwdClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_et_username_clear, "field 'mImageUserClear' and method 'OnClick'");
    target.mImageUserClear = Utils.castView(view, R.id.login_et_username_clear, "field 'mImageUserClear'", ImageView.class);
    userClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // privacyImg is a field with no click binding, while the next view is a click source with no
    // field.
    target.privacyImg = Utils.findRequiredViewAsType(source, R.id.login_privacy_img, "field 'privacyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_tv_signup_otherway, "method 'OnClick'");
    signupOtherwayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The root view is the only one routed to onDissmiss.
    view = Utils.findRequiredView(source, R.id.root_view_login, "method 'onDissmiss'");
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDissmiss(p0);
      }
    });

    // Resolved once with the current configuration, so later locale or configuration changes are
    // not reflected without rebinding.
    Resources res = source.getContext().getResources();
    target.mStrErrConnectTimeout = res.getString(R.string.command_network_err_conectoutime);
    target.mStrUserUnExit = res.getString(R.string.login_err_user_unexit);
    target.mStrLoginSucess = res.getString(R.string.login_success);
    target.mStrLoginFail = res.getString(R.string.login_fail_wrong_pwd);
    target.mStrHttpAppType = res.getString(R.string.http_app_type);
    target.mStrAccountNotNull = res.getString(R.string.login_err_account_notnull);
    target.mStrAccountInvailt = res.getString(R.string.login_err_account_invailt);
    target.mStringPwdNotNull = res.getString(R.string.login_err_pwd_notnull);
    target.mStringPwdInVailt = res.getString(R.string.login_err_pwd_invailt);
    target.mStrUserExit = res.getString(R.string.login_err_user_exit);
    // mNetworkErr and networkErr receive the same resource string.
    target.mNetworkErr = res.getString(R.string.command_network_err);
    target.networkErr = res.getString(R.string.command_network_err);
    target.mDialogTitle = res.getString(R.string.fgm_home_binder_dialog_title);
    target.mDialogContent = res.getString(R.string.ai_privacy_prompt_content);
    target.mDialogoK = res.getString(R.string.fgm_home_binder_dialog_ok);
    target.mDialogNo = res.getString(R.string.fgm_home_binder_dialog_no);
    target.mStrLogin = res.getString(R.string.login_log_in);
    target.mStrSignup = res.getString(R.string.login_sign_up);
    target.mStrSignupOr = res.getString(R.string.login_sign_up_or);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target before clearing the fields means a repeated call stops here rather than
    // dereferencing listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the released views be collected.
    target.loginButLogin = null;
    target.loginTvForgetpwd = null;
    target.loginTvSignup = null;
    target.loginEtUsername = null;
    target.loginEtPwd = null;
    target.mImageLogo = null;
    target.mImageViewPwdClear = null;
    target.mImageUserClear = null;
    target.privacyImg = null;

    // Each listener is an anonymous class holding target, so detaching it removes the
    // view-to-activity reference.
    loginButLoginClickView.setOnClickListener(null);
    loginButLoginClickView = null;
    forgetPwdClickView.setOnClickListener(null);
    forgetPwdClickView = null;
    signupClickView.setOnClickListener(null);
    signupClickView = null;
    pwdClearClickView.setOnClickListener(null);
    pwdClearClickView = null;
    userClearClickView.setOnClickListener(null);
    userClearClickView = null;
    signupOtherwayClickView.setOnClickListener(null);
    signupOtherwayClickView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
