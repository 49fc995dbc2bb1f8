/*
 * Binds the back_userinfo text view and copies a set of string resources into fields of a
 * ShowSPUActivity target, on top of the base activity binding. The constructor runs once the
 * layout is in place, since the view lookup needs the inflated hierarchy, while the string fields
 * are read from Resources in that one pass. unbind releases only the view reference after the base
 * unbind has run, leaving the string fields as they are.
 */
package com.velrivia.hband.activity.connected;

import android.content.res.Resources;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.velrivia.hband.R;
import com.evmero.hband.activity.connected.ShowSPUActivity;
import com.velrivia.hband.activity.BaseActivity_ViewBinding;

public class ShowSPUActivity_ViewBinding<T extends ShowSPUActivity> extends BaseActivity_ViewBinding<T> {
  public ShowSPUActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    // The base binding is set up first, so everything it binds exists before this class adds its
    // own fields.
    super(target, finder, source);

    // ButterKnife's required lookup throws if back_userinfo is absent or not a TextView, and the
    // quoted description is used in that error message.
    target.userinfo = finder.findRequiredViewAsType(source, R.id.back_userinfo, "field 'userinfo'", TextView.class);
    // Each string is read once here, so a later change of configuration or locale is not reflected
    // until a new binding is created.
    target.zwomendetail_preing_stauts_ovalue = res.getString(R.string.womendetail_preing_stauts_ovalue);
    target.zwomendetail_preing_stauts_nextmense = res.getString(R.string.womendetail_preing_stauts_nextmense);
    target.zwomendetail_preing_stauts_mense = res.getString(R.string.womendetail_preing_stauts_mense);
    target.zwomendetail_preing_stauts = res.getString(R.string.womendetail_preing_stauts);
    target.zsport_model_moring = res.getString(R.string.sport_model_moring);
    target.zsport_model_month = res.getString(R.string.sport_model_month);
    target.zsport_model_after = res.getString(R.string.sport_model_after);
    target.zsp_state_showdialog = res.getString(R.string.sp_state_showdialog);
    target.zsetgoal_tip_sport = res.getString(R.string.setgoal_tip_sport);
    target.zsetgoal_tip_sleep = res.getString(R.string.setgoal_tip_sleep);
    target.zregister_goalsetting_tip = res.getString(R.string.register_goalsetting_tip);
    target.zplease_messaget_setting = res.getString(R.string.please_messaget_setting);
    target.zplease_messaget_setting_one = res.getString(R.string.please_messaget_setting_one);
    target.zoad_tip_net = res.getString(R.string.oad_tip_net);
    target.zhistory_sport_state = res.getString(R.string.history_sport_state);
    target.zftg_state_showdialog = res.getString(R.string.ftg_state_showdialog);
    target.zdpdetect_dialog_save_content = res.getString(R.string.dpdetect_dialog_save_content);
    target.zclear_data_content = res.getString(R.string.clear_data_content);
    target.zbp_setting_warning_tip = res.getString(R.string.bp_setting_warning_tip);
    target.zbp_setting_content = res.getString(R.string.bp_setting_content);
    target.znotify_hband_record = res.getString(R.string.notify_hband_record);
    target.zupdate = res.getString(R.string.aboutus_update);
    target.zoad_down_progress = res.getString(R.string.oad_down_progress);
    target.ysport_model_yearamonth = res.getString(R.string.sport_model_yearamonth);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so it can still be used after super.unbind() has run.
    T target = this.target;

    super.unbind();

    // Only the view is released; the string fields keep their values after unbinding.
    target.userinfo = null;
  }
}
