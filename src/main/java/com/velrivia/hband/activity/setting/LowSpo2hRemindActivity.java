/*
 * Screen for switching a device-side reminder on or off. The saved preference
 * "is_open_spoh2_low_remain" sets the toggle at start. A tap sends a command byte array through a
 * local broadcast without saving anything. The switch state is stored only when a reply arrives on
 * the "person_watch_setting_oprate" action. initData registers the receiver before building the
 * view state, and onDestroy unregisters it, so replies are handled only while the activity exists.
 */
package com.velrivia.hband.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.util.BleInfoUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

public class LowSpo2hRemindActivity extends BaseActivity {
    /**
     * Page label passed to the base class's onResume and onPause overloads.
     */
    private static final String TAG_UMENT = "呼吸暂停提醒界面";
    private static final String TAG = LowSpo2hRemindActivity.class.getSimpleName();

    @Override
    public View initVew() {
        // Inflated with a null parent, so root layout params from the XML are not applied here.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_lowspo2hremind, null);
        return view;
    }

    @BindString(R.string.analy_low_remain)
    String mStrHeadTitle;
    @BindString(R.string.command_setting_success)
    String mSettingSuccess;
    @BindString(R.string.command_setting_fail)
    String mSettingFail;

    @BindView(R.id.lowsp_remind_toggle)
    ToggleButton mRemindToggle;

    @BindView(R.id.lowremind_title)
    TextView mTitleTv;

    @BindView(R.id.lowremind_content)
    TextView mContentTv;

    /**
     * Application context, assigned in initData; the click handler, sendContentToWatch and the
     * receiver all use it, so none of them may run before initData.
     */
    private Context mContext=null;


    /**************************
     * *****初始化界面的数据
     ***************************/
    @Override
    public void initData() {

        //注册广播
        registerBroadcaseter();

        mContext = getApplicationContext();
        //设置标题啦
        initHeadView(mStrHeadTitle);
        //设置标题栏颜色
        int color = getResources().getColor(R.color.app_color_helper_sp);
        mHeadLayout.setBackgroundColor(color);

        //初始化操作
        initToggleView();

        // Only the first entry of each array is shown; the length checks keep an empty array from
        // throwing.
        String[] lowremain_title = getApplicationContext().getResources().getStringArray(R.array.glossary_lowremain);
        String[] lowremain_content= getApplicationContext().getResources().getStringArray(R.array.glossary_lowremain_item_1);
        if (lowremain_title != null && lowremain_title.length >= 1) {
            mTitleTv.setText(lowremain_title[0]);
        }
        if (lowremain_content != null && lowremain_content.length >= 1) {
            mContentTv.setText(lowremain_content[0]);
        }

        //设置开关点击操作
        setToggleOnclick();


    }

    /**
     * Defaults to on when nothing has been saved. Also used to roll the toggle back after a failed
     * reply.
     */
    private void initToggleView() {
        boolean aBoolean = SpUtil.getBoolean(mContext, "is_open_spoh2_low_remain", true);
        mRemindToggle.setChecked(aBoolean);
    }

    /**
     * By the time onClick runs, the ToggleButton has already flipped its checked state, so
     * isChecked reports the state the user is asking for.
     */
    private void setToggleOnclick() {
        mRemindToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 10 of the base command carries the request: 0x01 for on, 0x02 for off. The
                // reply is read at the same index.
                byte[] cmd_open_close = BleInfoUtil.getB8Cmd(mContext.getApplicationContext());
                if (mRemindToggle.isChecked()) {
                    //打开
                    cmd_open_close[10] = 0x01;
                    Logger.t(TAG).i("open");
                } else {
                    //关闭
                    cmd_open_close[10] = 0x02;
                    Logger.t(TAG).i("close");
                }
                //发送命令
                sendContentToWatch(cmd_open_close);

            }
        });
    }

    /**
     * Fire-and-forget: the bytes go out under "ble_cmd" on action "bbc_batter_server", and any
     * result arrives separately through mLowRemainBroadcast.
     */
    public void sendContentToWatch(byte[] contentByteAry)
    {
        Logger.t(TAG).e("发内容给手表");
        Intent bleServiceIntent=new Intent("bbc_batter_server");
        bleServiceIntent.putExtra("ble_cmd",contentByteAry);
        bleServiceIntent.putExtra("ble_optinon","发内容给手表");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bleServiceIntent);
    }


    /**************************
     * *****进出该Activity的友盟统计
     *****************************/
    @Override
    public void onResume() {
        // Base lifecycle first, then the page-label overload.
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    /***************************
     * *****注册广播，接受手表广播返回的参数
     ***************************/

    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mLowRemainBroadcast, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("person_watch_setting_oprate");
        return intentFilter;
    }

    /**
     * Replies of 10 bytes or fewer are ignored. A zero at index 1 means failure: a toast is shown
     * and the toggle is restored from the saved value. Otherwise index 10 decides the new state,
     * where 0x01 means on and any other value means off. Example: a reply with [1]=0x01 and
     * [10]=0x02 saves false, unchecks the toggle and shows the success toast.
     */
    private final BroadcastReceiver mLowRemainBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("person_watch_setting_oprate")) {
                byte[] b8Rsp_data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(b8Rsp_data));
                if (b8Rsp_data.length > 10) {
                    if (b8Rsp_data[1] == 0x00) {
                        Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                        initToggleView();
                    } else {
                        if (b8Rsp_data[10] == 0x01) {
                            SpUtil.saveBoolean(mContext, "is_open_spoh2_low_remain", true);
                            mRemindToggle.setChecked(true);
                        } else {
                            SpUtil.saveBoolean(mContext, "is_open_spoh2_low_remain", false);
                            mRemindToggle.setChecked(false);
                        }
                        Toast.makeText(mContext, mSettingSuccess, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData; without it LocalBroadcastManager would keep
        // this receiver, and the activity it reaches, alive after destroy.
        super.onDestroy();
        //解绑广播
        unregisterBroadcaseter();
    }

    public void unregisterBroadcaseter()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLowRemainBroadcast);
    }

}
