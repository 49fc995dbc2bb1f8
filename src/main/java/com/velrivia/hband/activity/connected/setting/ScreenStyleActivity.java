/*
 * Shows the list of screen styles a connected band offers and lets the user pick one. initData
 * sets the header, registers a local broadcast receiver, builds the list with no style marked,
 * then creates the style handler and asks it to read the current style. The reply arrives as a
 * local broadcast carrying raw bytes, and the receiver passes them to handlerScreenLight. That
 * method toasts the setting result and rebuilds the list with the reported style. Tapping a row
 * sends that row's position to the handler as the new style.
 */
package com.velrivia.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity;
import com.velrivia.hband.adapter.ScreenStyleAdapter;
import com.velrivia.hband.ble.readmanager.ScreenStyleHanlder;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.SpUtil;

public class ScreenStyleActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG_UMENT = "屏幕样式界面";
    private static final String TAG = ScreenStyleActivity.class.getSimpleName();
    private Context mContext = this;
    @BindString(R.string.screen_style)
    String mStrHeadTitle;
    @BindView(R.id.screen_style_list)
    ListView styleListView;
    ScreenStyleAdapter screenStyleAdapter;
    ScreenStyleHanlder screenStyleHanlder = null;
    /**
     * Number of rows; initList replaces it with the stored count, falling back to 2.
     */
    private int styleCount = 2;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_screenstyle, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        registerBroadcaseter();
        initList();
        // The receiver is registered before the read request goes out, so the reply to this read
        // can be received.
        screenStyleHanlder = new ScreenStyleHanlder(mContext);
        screenStyleHanlder.readScreenStyle();
    }
    private void initList(){
        styleCount = SpUtil.getInt(mContext,"fuction_screen_style_count",2);
        // -1 is passed as the style until the device reports one through handlerScreenLight.
        screenStyleAdapter = new ScreenStyleAdapter(mContext,styleCount,-1);
        styleListView.setAdapter(screenStyleAdapter);
        styleListView.setOnItemClickListener(this);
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
        LocalBroadcastManager.getInstance(this).registerReceiver(mScreenBroadcaster, getFilter());
    }
    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("read_screen_style_oprate");
        return intentFilter;
    }
    /**
     *  取消广播注册
     */
    public void unregisterBroadcaseter()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mScreenBroadcaster);
    }
    private final BroadcastReceiver mScreenBroadcaster =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("read_screen_style_oprate"))
            {
                // Index 3 of the converted payload is taken as the current style, so the array
                // needs at least four entries.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                int[] styleArr = ConvertHelper.byte2HexToIntArr(data);
                Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
                ScreenStyleActivity.this.handlerScreenLight(data,styleArr[3]);
            }

        }
    };
    private void handlerScreenLight(byte[] data,int style){
        String openSuccess = mContext.getString(R.string.setting_nightturn_open_success);
        String openFail = mContext.getString(R.string.setting_nightturn_open_fail);
        screenStyleHanlder.handler(data);
        ScreenStyleHanlder.ScreenStyle oprate = ScreenStyleHanlder.getScreenStyleStatus(data);
        // Statuses other than SETTING_SUCCESS and SETTING_FAIL show no toast, but the list is
        // still rebuilt below.
        switch (oprate) {
            case SETTING_SUCCESS:
                Toast.makeText(mContext, openSuccess, Toast.LENGTH_SHORT).show();
                break;
            case SETTING_FAIL:
                Toast.makeText(mContext, openFail, Toast.LENGTH_SHORT).show();
                break;
        }
        // A fresh adapter carrying the reported style replaces the old one on every reply,
        // whatever the status.
        screenStyleAdapter = new ScreenStyleAdapter(mContext,styleCount,style);
        styleListView.setAdapter(screenStyleAdapter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData, so no further replies reach this activity's
        // views after it is destroyed.
        unregisterBroadcaseter();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's position goes straight to settingScreenStyle as the style number; the
        // list changes only when the device's reply arrives.
        screenStyleHanlder.settingScreenStyle(position);
    }
}
