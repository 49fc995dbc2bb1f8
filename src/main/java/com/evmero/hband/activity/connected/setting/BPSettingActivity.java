/*
 * Lets the user choose the blood pressure mode and, in private mode, the high and low reference
 * values. initData loads the stored values and mode, registers the "bp_model_oprate" receiver, and
 * only then asks the watch for its current setting. Watch replies arrive on that receiver and are
 * parsed by BPSettingHandler.getReturnData: a read reloads the screen from the store, and a
 * successful set closes the screen. Both value rows share one picker, so isClickHigh tells the
 * pick callback which value to write. The save button checks the values and the connection before
 * sending.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.modle.PopDataBean;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.ble.readmanager.BPSettingHandler;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.view.PopTime1;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 血压测量模式（通用 / 私人）和私人模式的参考高压、低压（0x91）。
 * Extra "fistimesetting": no reference values stored yet, so private mode is preselected.
 */
public class BPSettingActivity extends BaseActivity implements OnPopClickCallback, View.OnClickListener {
    private final String TAG = BPSettingActivity.class.getSimpleName();
    private static final String TAG_UMENT = "血压模式设置界面";

    /**
     * Picker ranges, both ends inclusive: high 80..200 gives 121 choices, low 40..130 gives 91.
     */
    private static final int MIN_HIGH = 80;
    private static final int MAX_HIGH = 200;
    private static final int MIN_LOW = 40;
    private static final int MAX_LOW = 130;

    private Context mContext = this;
    private View view;
    private RadioGroup mModelGroup;
    private RadioButton mNormalRadio;
    private RadioButton mPrivateRadio;
    private TextView mHighValueTv;
    private TextView mLowValueTv;
    private View mValueLayout;
    private PopTime1 mPop;
    /**
     * Set on each value-row click and read by OnPopClickC, because both rows share one callback.
     */
    private boolean isClickHigh;
    /**
     * When true, the screen starts in private mode and stays there after the watch reply reloads
     * it.
     */
    private boolean isFirstTime;

    int highValue = 120;
    int lowValue = 80;

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_bpsetting, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.bleconnected_item_bpModel));
        mModelGroup = (RadioGroup) findViewById(R.id.bpsetting_model_group);
        mNormalRadio = (RadioButton) findViewById(R.id.bpsetting_model_normal);
        mPrivateRadio = (RadioButton) findViewById(R.id.bpsetting_model_private);
        mHighValueTv = (TextView) findViewById(R.id.bpsetting_high_value);
        mLowValueTv = (TextView) findViewById(R.id.bpsetting_low_value);
        mValueLayout = findViewById(R.id.bpsetting_value_layout);
        mNormalRadio.setText(R.string.bp_setting_content_normal);
        mPrivateRadio.setText(R.string.bp_setting_content_private);
        findViewById(R.id.bpsetting_high).setOnClickListener(this);
        findViewById(R.id.bpsetting_low).setOnClickListener(this);
        findViewById(R.id.bpsetting_but).setOnClickListener(this);
        mModelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The reference value rows are shown only while private mode is checked.
                mValueLayout.setVisibility(checkedId == R.id.bpsetting_model_private ? View.VISIBLE : View.GONE);
            }
        });
        isFirstTime = getIntent().getBooleanExtra("fistimesetting", false);
        updateFromStore(isFirstTime);
        // The receiver is registered before the read request goes out, so the watch reply cannot
        // arrive unheard.
        registerBroadcaseter();
        if (isConnected()) {
            // The read is skipped when the stored connection flag is false; the screen then keeps
            // the stored values.
            new BPSettingHandler(mContext, highValue, lowValue).readSetting();
        }
    }

    /**
     * Stored values of "0" (never set) fall back to 120/80.
     */
    private void updateFromStore(boolean isPrivate) {
        // The values are stored as strings and parsed here. If either parses to 0 or less, both
        // fields keep their current values, which are 120/80 on the first call.
        int high = BaseUtil.getInterValue(SpUtil.getString(mContext, "bp_setting_hight", "120"));
        int low = BaseUtil.getInterValue(SpUtil.getString(mContext, "bp_setting_low", "80"));
        if (high > 0 && low > 0) {
            highValue = high;
            lowValue = low;
        }
        // A forced private mode wins; otherwise the stored mode decides, where "1" means private
        // and anything else means normal.
        if (!isPrivate) {
            isPrivate = SpUtil.getString(mContext, "bp_setting_model", "0").equals("1");
        }
        // The visibility is also set directly, because check() does not fire the change listener
        // when that button is already checked.
        mModelGroup.check(isPrivate ? R.id.bpsetting_model_private : R.id.bpsetting_model_normal);
        mValueLayout.setVisibility(isPrivate ? View.VISIBLE : View.GONE);
        setValueText();
    }

    private void setValueText() {
        mHighValueTv.setText(String.valueOf(highValue));
        mLowValueTv.setText(String.valueOf(lowValue));
    }

    private boolean isConnected() {
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bpsetting_high || id == R.id.bpsetting_low) {
            isClickHigh = id == R.id.bpsetting_high;
            // The picker opens on the current value of whichever row was tapped, within that row's
            // range.
            List<PopDataBean> data = isClickHigh ? getPopData(highValue, MIN_HIGH, MAX_HIGH)
                    : getPopData(lowValue, MIN_LOW, MAX_LOW);
            mPop = new PopTime1(mContext, getString(R.string.bp_setting_content_private), data, this);
            mPop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (id == R.id.bpsetting_but) {
            boolean isPrivate = mPrivateRadio.isChecked();
            // Only private mode is checked. High 90 with low 90 is rejected, while normal mode
            // sends whatever values are held.
            if (isPrivate && highValue <= lowValue) {
                Toast.makeText(mContext, getString(R.string.setting_invild), Toast.LENGTH_SHORT).show();
                return;
            }
            // Disconnection is reported only after the values pass the check, so an invalid pair
            // shows its own toast first.
            if (!isConnected()) {
                Toast.makeText(mContext, getString(R.string.command_ble_disconnect_toast), Toast.LENGTH_SHORT).show();
                return;
            }
            // The handler carries both values even for normal mode; the result comes back through
            // mBpModelReceiver.
            BPSettingHandler handler = new BPSettingHandler(mContext, highValue, lowValue);
            if (isPrivate) {
                handler.settingPrivate(false);
            } else {
                handler.settingNormal(false);
            }
        }
    }

    /**
     * Builds one picker column holding min..max as strings. The default is clamped into range; for
     * example, value 210 with range 80..200 gives a default of "200".
     */
    private List<PopDataBean> getPopData(int value, int min, int max) {
        List<String> dataList = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            dataList.add(String.valueOf(i));
        }
        List<PopDataBean> dataBeen = new ArrayList<>();
        dataBeen.add(new PopDataBean(String.valueOf(Math.max(min, Math.min(max, value))), dataList));
        return dataBeen;
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        // A cancelled or empty pick leaves both values as they are.
        if (pickvalue == null || pickvalue.length == 0 || TextUtils.isEmpty(pickvalue[0])) {
            return;
        }
        if (isClickHigh) {
            highValue = BaseUtil.getInterValue(pickvalue[0]);
        } else {
            lowValue = BaseUtil.getInterValue(pickvalue[0]);
        }
        // No range or order check happens here; the high-above-low rule is enforced only when
        // saving.
        setValueText();
    }

    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mBpModelReceiver,
                new IntentFilter("bp_model_oprate"));
    }

    /**
     * The handler saves the echoed model and values; a read refreshes the screen, a successful
     * setting closes it.
     */
    private final BroadcastReceiver mBpModelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra("ble_cmd");
            Logger.t(TAG).i("DATA=" + ConvertHelper.byte2HexForShow(data));
            if (data == null) {
                return;
            }
            // A new handler parses each reply, built with the current values.
            BPSettingHandler.BPOprate oprate = new BPSettingHandler(mContext, highValue, lowValue).getReturnData(data);
            switch (oprate) {
                case READ_SUCCESS:
                    // isFirstTime is passed again so that a first-time screen stays in private
                    // mode after the read.
                    updateFromStore(isFirstTime);
                    break;
                case NORMAL_SUCCESS:
                case PRIVATE_SUCCESS:
                    // Either successful set closes the screen.
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in initData; after it, replies for this
        // screen are no longer received.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBpModelReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lifecycle hooks also pass this screen's name to the base class overloads.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
