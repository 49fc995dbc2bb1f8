/*
 * Builds one text block for the screen. First come all entries of the SpUtil.SP_NAME preferences
 * file as "key = value" lines, sorted by key. After a blank line come the twenty-four bound
 * strings, one per line, in a fixed order. The whole block is set into userinfo once, in initData,
 * so changes made while the screen is open are not shown.
 */
package com.evmero.hband.activity.connected;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.activity.connected.ShowSPUActivity_ViewBinding;

import java.util.Map;
import java.util.TreeMap;

/**
 * 调试界面（ShowBackActivity 进入）：列出应用配置文件（SpUtil）的全部键值，以及带参数的提示文字，
 * 用来检查当前语言下的文字。视图和文字由 ShowSPUActivity_ViewBinding 绑定，所以绑定的字段是 public 的。
 */
public class ShowSPUActivity extends BaseActivity {
    private static final String TAG = ShowSPUActivity.class.getSimpleName();
    /**
     * Initialised with the activity itself when the object is built, so it is available by the
     * time initVew and initData use it.
     */
    private Context mContext = this;

    public TextView userinfo;
    public String zwomendetail_preing_stauts_ovalue;
    public String zwomendetail_preing_stauts_nextmense;
    public String zwomendetail_preing_stauts_mense;
    public String zwomendetail_preing_stauts;
    public String zsport_model_moring;
    public String zsport_model_month;
    public String zsport_model_after;
    public String zsp_state_showdialog;
    public String zsetgoal_tip_sport;
    public String zsetgoal_tip_sleep;
    public String zregister_goalsetting_tip;
    public String zplease_messaget_setting;
    public String zplease_messaget_setting_one;
    public String zoad_tip_net;
    public String zhistory_sport_state;
    public String zftg_state_showdialog;
    public String zdpdetect_dialog_save_content;
    public String zclear_data_content;
    public String zbp_setting_warning_tip;
    public String zbp_setting_content;
    public String znotify_hband_record;
    public String zupdate;
    public String zoad_down_progress;
    public String ysport_model_yearamonth;

    @Override
    public View initVew() {
        // Passing no parent means the layout's root keeps no parent layout parameters.
        return View.inflate(mContext, R.layout.activity_show_spu, null);
    }

    @Override
    public void initData() {
        // Must come before the rest of initData, because it fills userinfo and the string fields
        // the loops below read.
        new ShowSPUActivity_ViewBinding<>(this, Finder.ACTIVITY, this, getResources());
        initHeadView("SPU");

        StringBuilder builder = new StringBuilder();
        // getAll returns every stored value whatever its type. Each value is printed with its
        // toString, so an int stored as 480 appears as "480".
        Map<String, ?> all = getSharedPreferences(SpUtil.SP_NAME, MODE_PRIVATE).getAll();
        // Copied into a TreeMap so the lines come out in String order of the keys rather than in
        // the map's own unspecified order.
        for (Map.Entry<String, ?> entry : new TreeMap<>(all).entrySet()) {
            builder.append(entry.getKey()).append(" = ").append(entry.getValue()).append("\n");
        }
        builder.append("\n");
        // The order of this array is the printed order. A field left null appears as the text
        // "null".
        String[] texts = {zwomendetail_preing_stauts_ovalue, zwomendetail_preing_stauts_nextmense,
                zwomendetail_preing_stauts_mense, zwomendetail_preing_stauts, zsport_model_moring,
                zsport_model_month, zsport_model_after, zsp_state_showdialog, zsetgoal_tip_sport,
                zsetgoal_tip_sleep, zregister_goalsetting_tip, zplease_messaget_setting,
                zplease_messaget_setting_one, zoad_tip_net, zhistory_sport_state, zftg_state_showdialog,
                zdpdetect_dialog_save_content, zclear_data_content, zbp_setting_warning_tip,
                zbp_setting_content, znotify_hband_record, zupdate, zoad_down_progress,
                ysport_model_yearamonth};
        for (String text : texts) {
            builder.append(text).append("\n");
        }
        userinfo.setText(builder.toString());
    }
}
