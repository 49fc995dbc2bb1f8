/*
 * Loads MainActivity's tab, dialog and message strings from resources; it binds no views or
 * listeners. The activity constructor passes the activity itself as the Context, and the
 * deprecated View constructor uses the view's context. Both reach the Context constructor, which
 * does all the work.
 */
package com.evmero.hband.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evmero.hband.R;

public class MainActivity_ViewBinding implements Unbinder {
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, Context context) {
    // Some fields share one resource: mStrTokenUnuser and mStrTokenUnuse both get
    // main_token_unuse, and mStringNo and mDialogNo both get fgm_home_binder_dialog_no.
    Resources res = context.getResources();
    target.mStrTabHome = res.getString(R.string.main_tab_home);
    target.mStrTabfitness = res.getString(R.string.main_tab_fitness);
    target.mStrTabSetting = res.getString(R.string.ai_tabbar_mine);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
    target.mStringContent = res.getString(R.string.main_oad_dialog_content);
    target.mWomanContent = res.getString(R.string.main_dialog_remandwoman);
    target.mWomanOpenNotify = res.getString(R.string.women_first_connect);
    target.mConnectSucces = res.getString(R.string.connected_success);
    target.mPwdWrong = res.getString(R.string.login_fail_wrong_pwd);
    target.mStrTokenUnuser = res.getString(R.string.main_token_unuse);
    target.mDialogTitle = res.getString(R.string.fgm_home_binder_dialog_title);
    target.mDialogContent = res.getString(R.string.fgm_home_binder_dialog_content);
    target.mDialogoK = res.getString(R.string.fgm_home_binder_dialog_ok);
    target.mDialogNo = res.getString(R.string.fgm_home_binder_dialog_no);
    target.mStrBinderSuccess = res.getString(R.string.main_binder_success);
    target.mStrBinderFail = res.getString(R.string.main_binder_fail);
    target.mStrTokenUnuse = res.getString(R.string.main_token_unuse);
    target.exitApp = res.getString(R.string.exit_app);
    target.mStrPwdIllegal = res.getString(R.string.ble_connect_pwd_illegal);
  }

  /**
   * Empty because the loaded strings need no release; unlike the other bindings, calling it more
   * than once does not throw.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
