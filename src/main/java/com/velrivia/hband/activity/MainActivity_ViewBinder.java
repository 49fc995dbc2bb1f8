/*
 * Copies string resources into fields of a MainActivity. No views or listeners are bound, so bind
 * returns Unbinder.EMPTY and there is nothing to release later.
 */
package com.velrivia.hband.activity;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrivia.hband.R;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override public Unbinder bind(Finder finder, MainActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    bindToTarget(target, res);
    return Unbinder.EMPTY;
  }

  /**
   * Being public and static, it can fill a target from any Resources without going through bind.
   */
  public static void bindToTarget(MainActivity target, Resources res) {
    target.mStrTabHome = res.getString(R.string.main_tab_home);
    target.mStrTabfitness = res.getString(R.string.main_tab_fitness);
    // The settings tab title comes from the ai_tabbar_mine string.
    target.mStrTabSetting = res.getString(R.string.ai_tabbar_mine);
    target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
    target.mStringContent = res.getString(R.string.main_oad_dialog_content);
    target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
    // mStringNo and mDialogNo read the same string resource, as do mStrTokenUnuser and
    // mStrTokenUnuse, so each pair always holds equal text.
    target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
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
}
