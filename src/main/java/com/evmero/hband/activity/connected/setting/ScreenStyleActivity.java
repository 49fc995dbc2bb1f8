/*
 * Shows the watch screen styles and lets the user pick one. The list holds styleCount built-in
 * entries taken from preferences, followed by "DIY" and "More". On setup it reads the current
 * style through ScreenStyleHanlder. Each reply on "read_screen_style_oprate" is parsed into a
 * UiStyleDevice, whose status decides the toast and whose style type and id decide which entry is
 * marked. Choosing a built-in entry sends its index to the device. Choosing DIY or More opens
 * UpdateWatchUiActivity with the watch UI ids from the last successful read.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.adapter.ScreenStyleAdapter;
import com.evmero.hband.ble.readmanager.ScreenStyleHanlder;
import com.evmero.hband.modle.EUiStyleStatus;
import com.evmero.hband.modle.UiStyleDevice;
import com.evmero.hband.modle.UiStyleForAdapter;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class ScreenStyleActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private final static String TAG_UMENT = "屏幕样式界面";
    private final static String TAG = ScreenStyleActivity.class.getSimpleName();
    private Context mContext = this;

    @BindString(R.string.screen_style)
    String mStrHeadTitle;
    @BindString(R.string.screen_style_defalut)
    String defaultStyleStr;
    @BindString(R.string.sytles)
    String styleStr;
    ScreenStyleHanlder screenStyleHanlder = null;
    @BindView(R.id.screen_style_list)
    ListView styleListView;
    /**
     * Replaced in initList with the stored count. It also marks where built-in entries end and the
     * DIY and More entries begin in onItemClick.
     */
    private int styleCount = 2;
    String styleStrDiy = "DIY";
    String styleStrMore = "More";
    List<UiStyleForAdapter> uiStyleForAdapterList;
    ScreenStyleAdapter screenStyleAdapter;

    @Override
    public View initVew() {

        return LayoutInflater.from(mContext).inflate(R.layout.activity_screenstyle, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        // The receiver is registered before the read request is sent, so the reply has a listener.
        registerBroadcaseter();
        initList();
        screenStyleHanlder = new ScreenStyleHanlder(mContext);
        screenStyleHanlder.readScreenStyle();
    }


    private void initList() {
        styleCount = SpUtil.getInt(mContext, "fuction_screen_style_count", 2);
        getAdapter();
        styleListView.setAdapter(screenStyleAdapter);
        styleListView.setOnItemClickListener(this);

    }

    /**
     * With styleCount 3 the list is [default, styleStr+"1", styleStr+"2", DIY, More], five
     * entries. The second constructor argument is 1 for built-in entries and 2 for DIY and More.
     * The third is the flag that selectItem sets, so the default entry starts selected.
     */
    private void getAdapter() {
        uiStyleForAdapterList = new ArrayList<>();
        for (int i = 0; i < styleCount; i++) {
            UiStyleForAdapter uiStyleForAdapter;
            if (i == 0) {
                uiStyleForAdapter = new UiStyleForAdapter(defaultStyleStr, 1, 1);
            } else {
                uiStyleForAdapter = new UiStyleForAdapter(styleStr + i, 1, 0);
            }
            uiStyleForAdapterList.add(uiStyleForAdapter);
        }
        UiStyleForAdapter uiStyleDiy = new UiStyleForAdapter(styleStrDiy, 2, 0);
        UiStyleForAdapter uiStyleMore = new UiStyleForAdapter(styleStrMore, 2, 0);
        uiStyleForAdapterList.add(uiStyleDiy);
        uiStyleForAdapterList.add(uiStyleMore);
        screenStyleAdapter = new ScreenStyleAdapter(mContext, uiStyleForAdapterList);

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
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mScreenBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("read_screen_style_oprate");
        return intentFilter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mScreenBroadcaster);
    }

    private final BroadcastReceiver mScreenBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("read_screen_style_oprate")) {
                byte[] value = intent.getByteArrayExtra("ble_cmd");
                int[] watch_ui_id = ConvertHelper.byte2HexToIntArr(value);
                Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(value));
                handlerScreenLight(value, watch_ui_id[3]);
            }
        }
    };

    /**
     * Only READ_SUCCESS stores the watch UI ids and style id. The two setting statuses only show
     * toasts. updateAdapter runs for every reply, whatever its status.
     */
    private void handlerScreenLight(byte[] value, int errorCode) {
        String success = mContext.getString(R.string.setting_nightturn_open_success);
        String fail = mContext.getString(R.string.setting_nightturn_open_fail);
        UiStyleDevice uiStyleDevice = screenStyleHanlder.handler(value);

        EUiStyleStatus eUiStyleStatus = uiStyleDevice.getOprate();
        switch (eUiStyleStatus) {
            case READ_SUCCESS:
                watchUiId = uiStyleDevice.getWatchUiId();
                styleId = uiStyleDevice.getStyleId();
                break;
            case SETTING_SUCCESS:
                Toast.makeText(mContext, success, Toast.LENGTH_SHORT).show();
                break;
            case SETTING_FAIL:
                Toast.makeText(mContext, fail, Toast.LENGTH_SHORT).show();
                break;
        }
        updateAdapter(uiStyleDevice);
    }

    /**
     * Stays null until a read succeeds, and is passed as the "exits_watchid" extra.
     */
    private int[] watchUiId;
    private int styleId;

    /**
     * Type 0 marks the built-in entry at index styleId. Type 1 marks the last entry (More), and
     * type 2 marks the one before it (DIY). With styleCount 2 the size is 4, so type 1 marks index
     * 3 and type 2 marks index 2. Other types change nothing. The local styleId hides the field of
     * the same name.
     */
    private void updateAdapter(UiStyleDevice uiStyleDevice) {
        int styleType = uiStyleDevice.getStyleType();
        int styleId = uiStyleDevice.getStyleId();
        int size = uiStyleForAdapterList.size();
        switch (styleType) {
            case 0:
                selectItem(styleId);
                screenStyleAdapter.notifyDataSetChanged();
                break;
            case 1:
                selectItem(size - 1);
                screenStyleAdapter.notifyDataSetChanged();
                break;
            case 2:
                selectItem(size - 2);
                screenStyleAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Leaves exactly one entry selected when the position is in range. An out-of-range position
     * clears every entry.
     */
    private void selectItem(int position) {
        for (int i = 0; i < uiStyleForAdapterList.size(); i++) {
            UiStyleForAdapter uiStyleForAdapter = uiStyleForAdapterList.get(i);
            if (i == position) {
                uiStyleForAdapter.setSelectType(1);
            } else {
                uiStyleForAdapter.setSelectType(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcaseter();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past styleCount are DIY or More: they are marked locally and open the
        // editor. Built-in positions only send their index, and the mark moves when the device's
        // reply reaches updateAdapter.
        if (position >= styleCount) {
            selectItem(position);
            screenStyleAdapter.notifyDataSetChanged();
            Intent intent = new Intent(mContext, UpdateWatchUiActivity.class);
            intent.putExtra("exits_watchid", watchUiId);
            startActivity(intent);
        } else {
            screenStyleHanlder.settingScreenStyle(position);
        }
    }
}
