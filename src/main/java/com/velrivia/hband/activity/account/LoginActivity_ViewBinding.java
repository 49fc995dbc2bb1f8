/*
 * Connects a LoginActivity to its layout. The constructor looks up required views by id, assigns
 * the typed ones to the activity's fields, and attaches debounced click listeners that forward to
 * the activity's OnClick or onDissmiss. It also copies string resources into the activity's string
 * fields. unbind reverses this: it nulls the activity's view fields, detaches every listener and
 * clears target. The private View fields exist only so unbind can reach the seven views that got
 * listeners, two of which have no field on the activity.
 */
package com.velrivia.hband.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velrivia.hband.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
	/**
	 * Held from construction until unbind; null means the bindings were already cleared.
	 */
	protected T target;

	/**
	 * These keep only the views that received a listener, so unbind can detach them; views bound
	 * to fields alone are not stored here.
	 */
	private View viewLoginEtClear;
	private View viewLoginEtViewable;
	private View viewLoginButLogin;
	private View viewLoginTvForgetpwd;
	private View viewLoginTvSignup;
	private View viewLoginTvSignupOtherway;
	private View viewRootViewLogin;

	public LoginActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
		this.target = target;

		View view;
		// The description string names the field and method in the error raised when the id is
		// missing from the layout.
		view = finder.findRequiredView(source, R.id.login_et_clear, "field 'loginEtClear' and method 'OnClick'");
		target.loginEtClear = finder.castView(view, R.id.login_et_clear, "field 'loginEtClear'", ImageView.class);
		viewLoginEtClear = view;
		// All seven listeners pass the clicked view itself, so the shared OnClick handler has to
		// tell the sources apart by the view it receives.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.login_et_viewable, "field 'loginEtViewable' and method 'OnClick'");
		target.loginEtViewable = finder.castView(view, R.id.login_et_viewable, "field 'loginEtViewable'", ImageView.class);
		viewLoginEtViewable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.login_but_login, "field 'loginButLogin' and method 'OnClick'");
		target.loginButLogin = finder.castView(view, R.id.login_but_login, "field 'loginButLogin'", Button.class);
		viewLoginButLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.login_tv_forgetpwd, "field 'loginTvForgetpwd' and method 'OnClick'");
		target.loginTvForgetpwd = finder.castView(view, R.id.login_tv_forgetpwd, "field 'loginTvForgetpwd'", TextView.class);
		viewLoginTvForgetpwd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.login_tv_signup, "field 'loginTvSignup' and method 'OnClick'");
		target.loginTvSignup = finder.castView(view, R.id.login_tv_signup, "field 'loginTvSignup'", TextView.class);
		viewLoginTvSignup = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// These four views get a field but no listener, so unbind only nulls the activity field
		// for them.
		target.loginEtUsername = finder.findRequiredViewAsType(source, R.id.login_et_username, "field 'loginEtUsername'", EditText.class);
		target.loginEtPwd = finder.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'loginEtPwd'", EditText.class);
		target.mImageLogo = finder.findRequiredViewAsType(source, R.id.login_applogo, "field 'mImageLogo'", ImageView.class);
		target.privacyImg = finder.findRequiredViewAsType(source, R.id.login_privacy_img, "field 'privacyImg'", ImageView.class);
		// This view has a handler but no activity field, so the local View field is the only
		// reference kept for unbind.
		view = finder.findRequiredView(source, R.id.login_tv_signup_otherway, "method 'OnClick'");
		viewLoginTvSignupOtherway = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		// A tap on the root layout goes to onDissmiss instead of OnClick.
		view = finder.findRequiredView(source, R.id.root_view_login, "method 'onDissmiss'");
		viewRootViewLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDissmiss(p0);
			}
		});
		// Strings are read once, at bind time, from the Resources passed in; later configuration
		// changes do not update them unless the activity is bound again.
		target.mStrErrConnectTimeout = res.getString(R.string.command_network_err_conectoutime);
		target.mStrUserUnExit = res.getString(R.string.login_err_user_unexit);
		target.mStrLoginSucess = res.getString(R.string.login_success);
		target.mStrLoginFail = res.getString(R.string.login_fail_wrong_pwd);
		target.mStrAccountNotNull = res.getString(R.string.login_err_account_notnull);
		target.mStrAccountInvailt = res.getString(R.string.login_err_account_invailt);
		target.mStringPwdNotNull = res.getString(R.string.login_err_pwd_notnull);
		target.mStringPwdInVailt = res.getString(R.string.login_err_pwd_invailt);
		target.mStrUserExit = res.getString(R.string.login_err_user_exit);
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
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.loginEtClear = null;
		target.loginEtViewable = null;
		target.loginButLogin = null;
		target.loginTvForgetpwd = null;
		target.loginTvSignup = null;
		target.loginEtUsername = null;
		target.loginEtPwd = null;
		target.mImageLogo = null;
		target.privacyImg = null;

		// Detaching each listener drops the anonymous listener objects, which hold a reference to
		// target.
		viewLoginEtClear.setOnClickListener(null);
		viewLoginEtClear = null;
		viewLoginEtViewable.setOnClickListener(null);
		viewLoginEtViewable = null;
		viewLoginButLogin.setOnClickListener(null);
		viewLoginButLogin = null;
		viewLoginTvForgetpwd.setOnClickListener(null);
		viewLoginTvForgetpwd = null;
		viewLoginTvSignup.setOnClickListener(null);
		viewLoginTvSignup = null;
		viewLoginTvSignupOtherway.setOnClickListener(null);
		viewLoginTvSignupOtherway = null;
		viewRootViewLogin.setOnClickListener(null);
		viewRootViewLogin = null;

		// Clearing target is what makes a repeated unbind call fail at the check above.
		this.target = null;
	}
}
