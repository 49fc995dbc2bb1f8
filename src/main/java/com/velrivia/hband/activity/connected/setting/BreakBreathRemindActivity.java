/*
 * Screen for the band's breath-pause reminder. initData creates a Spo2hBreathBreakRemainHandler,
 * registers a local broadcast receiver and asks the device for its current setting. Each reply's
 * bytes are decoded by the handler into a BreathBreakRemindBean, which fills the toggle and both
 * value labels and is cached in SpUtil. Tapping a value row opens a PopTime1 picker; selectModel
 * records which row opened it, so OnPopClickC knows which field to update. Save sends the toggle
 * state and both values, and a success reply closes the screen. The receiver stays registered
 * until onDestroy.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.ble.readmanager.Spo2hBreathBreakRemainHandler;
import com.evmero.hband.modle.BreathBreakRemindBean;
import com.evmero.hband.modle.PopDataBean;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.view.PopTime1;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:血氧 呼吸暂停
 */

public class BreakBreathRemindActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG_UMENT = "呼吸暂停提醒界面";
    private static final String TAG = BreakBreathRemindActivity.class.getSimpleName();
    @BindView(R.id.ssbr_time_value)
    TextView mTimeValueTv;
    @BindView(R.id.ssbr_minspo2h_value)
    TextView mMinSpo2hValueTV;
    @BindView(R.id.ssbr_remind_toggle)
    ToggleButton mRemindToggle;
    @BindView(R.id.ssbr_setting_layout)
    LinearLayout mLineLayout;


    PopTime1 popTime1;
    @BindString(R.string.ai_ssbr_title)
    String mStrHeadTitle;
    @BindString(R.string.setting_nightturn_open_success)
    String settingSuccess;
    @BindString(R.string.setting_nightturn_open_fail)
    String settingFail;
    private Context mContext = null;
    Spo2hBreathBreakRemainHandler spo2hBreathBreakRemainHandler;

    /**
     * 0 means no picker has been opened yet; OnPopClickC ignores a pick while selectModel matches
     * neither model_minsp02h nor model_time.
     */
    int selectModel = 0;
    int model_minsp02h = 1;
    int model_time = 2;
    /**
     * These defaults are what settingSbbr sends if Save is pressed before any device reply has
     * reached setView.
     */
    int mTimeValue = 5;
    int minSpo2hValue = 80;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_spo2hbreathbreakremind, null);
        return view;
    }

    @Override
    public void initData() {
        mContext = getApplicationContext();
        // The handler must exist before the receiver is registered and before readSbbr, because
        // both the read and handlerSBBR use it.
        spo2hBreathBreakRemainHandler = new Spo2hBreathBreakRemainHandler(mContext);
        initHeadView(mStrHeadTitle);
        int color = getResources().getColor(R.color.app_color_helper_sp);
        mHeadLayout.setBackgroundColor(color);
        // The receiver is registered before readSbbr so the reply that the read produces has
        // somewhere to arrive.
        registerBroadcaseter();
        readSbbr();
    }

    @OnClick({R.id.ssbr_minspo2h_layout,R.id.ssbr_time_layout})
    public void onPopView(View view){
        int id=view.getId();
        switch (id){
            case R.id.ssbr_minspo2h_layout:{
                selectModel = model_minsp02h;
                // The picker opens at the value cached by the last setView, or at 80 if nothing is
                // cached; it offers the 15 entries "80" to "94".
                int minValue=SpUtil.getInt(mContext,"ssbr_minspo2h_value",minSpo2hValue);
                popTime1 = new PopTime1(mContext,"",getPopData(minValue+"",80,94),this);
                popTime1.showAtLocation(view, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
            case R.id.ssbr_time_layout:{
                // Time uses the cached value or 5, offering the 86 entries "5" to "90" seconds.
                int timeInt=SpUtil.getInt(mContext,"ssbr_time_value",5);
                selectModel = model_time;
                popTime1 = new PopTime1(mContext,"",getPopData(timeInt+"",5,90),this);
                popTime1.showAtLocation(view, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
        }
    }
    /**
     * Builds one picker column whose entries run from min to max inclusive; for example, min 5 and
     * max 7 give "5", "6", "7". The list is empty if min exceeds max.
     */
    private List<PopDataBean> getPopData(String defaultHeartValue, int min, int max){
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> dataList = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            dataList.add(i+"");
        }
        PopDataBean pop = new PopDataBean(defaultHeartValue,dataList);
        dataBeen.add(pop);
        return dataBeen;
    }
    /**
     * setView also calls this so the settings layout follows a toggle state set in code, not only
     * a user click.
     */
    @OnClick(R.id.ssbr_remind_toggle)
    public void onClickToggle() {
        if (mRemindToggle.isChecked()) {
            mLineLayout.setVisibility(View.VISIBLE);
        } else {
            mLineLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ssbr_but_save)
    public void settingSbbr() {
        // 1 means on and 2 means off; setView treats only an open status of 1 as on.
        int status = mRemindToggle.isChecked() ? 1 : 2;
        // The result is not returned here; it comes back later as a broadcast handled by
        // handlerSBBR.
        spo2hBreathBreakRemainHandler.settingSBBR(new BreathBreakRemindBean(status, minSpo2hValue, mTimeValue));
    }

    public void readSbbr() {
        spo2hBreathBreakRemainHandler.readSBBR();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mSBBRBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        // This is the only action in the filter, and onReceive checks it again before reading the
        // bytes.
        intentFilter.addAction("spo2h_breath_break_remind_oprate");
        return intentFilter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mSBBRBroadcaster);
    }

    //监听呼吸暂停提醒设置广播
    private final BroadcastReceiver mSBBRBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("spo2h_breath_break_remind_oprate")) {
                // The raw reply bytes travel in the "ble_cmd" extra; they are logged as hex and
                // then decoded.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
                handlerSBBR(data);
            }
        }
    };

    private void handlerSBBR(byte[] data) {
        // Read replies and save replies both refresh the views; the decoded status only decides
        // whether a toast is shown and whether the screen closes.
        BreathBreakRemindBean remindBean = spo2hBreathBreakRemainHandler.handler(data);
        setView(remindBean);
        if (remindBean.getSbbrStatus() == Spo2hBreathBreakRemainHandler.SBBRStatus.SETTING_SUCCESS) {
            Toast.makeText(mContext, settingSuccess, Toast.LENGTH_SHORT).show();
            // On success the screen closes; on failure it stays open so the user can change the
            // values and save again.
            finish();
        } else if (remindBean.getSbbrStatus() == Spo2hBreathBreakRemainHandler.SBBRStatus.SETTING_FAIL) {
            Toast.makeText(mContext, settingFail, Toast.LENGTH_SHORT).show();
        }
    }

    private void setView(BreathBreakRemindBean remindBean) {
        // The device values overwrite both the fields that settingSbbr sends and the SpUtil cache
        // that the pickers open at.
        mTimeValue = remindBean.getRemindTime();
        minSpo2hValue = remindBean.getMinOxygen();
        mRemindToggle.setChecked(remindBean.getOpenStatus() == 1 ? true : false);
        // setChecked does not fire the click listener, so onClickToggle is called directly to
        // update the layout's visibility.
        onClickToggle();
        mTimeValueTv.setText(mTimeValue + "s");
        mMinSpo2hValueTV.setText(minSpo2hValue + "%");
        SpUtil.saveInt(mContext, "ssbr_time_value", mTimeValue);
        SpUtil.saveInt(mContext, "ssbr_minspo2h_value", minSpo2hValue);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops replies from reaching views after the activity is gone.
        unregisterBroadcaseter();
        super.onDestroy();
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        // The picker has a single column, so pickvalue[0] is the chosen entry; the label uses the
        // same "%" or "s" suffix as setView.
        if (selectModel==model_minsp02h){
            mMinSpo2hValueTV.setText(pickvalue[0]+"%");
            minSpo2hValue = BaseUtil.getInterValue(pickvalue[0]);
        }else if (selectModel==model_time){
            mTimeValueTv.setText(pickvalue[0]+"s");
            mTimeValue = BaseUtil.getInterValue(pickvalue[0]);
        }
    }
}
