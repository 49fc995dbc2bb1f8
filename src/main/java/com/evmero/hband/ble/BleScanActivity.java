/*
 * Scans for nearby Bluetooth LE devices, keeps those whose advertising data and signal strength
 * pass a filter, shows them in a pull-to-refresh list, and asks for a connection when a row is
 * tapped. Each scan is timed with a Handler delay, and isCanScan blocks a second scan until
 * refreshComlete runs. refreshComlete then sorts the list, adds bonded devices and tracks repeated
 * empty results. Connecting is requested by local broadcast, and the replies handled in
 * mBleConnectBroadcast drive the progress, password and failure dialogs. Location permission,
 * location services and the adapter's on state are checked before scanning.
 */
package com.evmero.hband.ble;

import com.velrivia.hband.ble.BleScanHelpActivity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.activity.gps.util.GPSUtil;
import com.velrivia.hband.adapter.BleScanViewAdapter;
import com.evmero.hband.adapter.DividerItemDecoration;
import com.evmero.hband.adapter.LinearLayoutManager;
import com.velrivia.hband.ble.readmanager.PwdHandler;
import com.evmero.hband.modle.BLEDevice;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SettingUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.CustomProgressDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * BLE扫描搜索界面
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BleScanActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        OnRecycleViewClickCallback, BluetoothAdapter.LeScanCallback, DialogInterface.OnKeyListener {
    private final String TAG = BleScanActivity.class.getSimpleName()+"ljl";
    private final static String TAG_UMENT = "设备扫描界面";
    private BluetoothLeScanner mBScanner;
    private BluetoothManager mBManager;
    private BluetoothAdapter mBAdapter;
    private Context mContext = this;
    /**
     * Signals at or below this are dropped in addBleList: a reading of -95 is rejected and -94 is
     * kept.
     */
    final int RSSI_LIMMIT = -95;
    @BindView(R.id.bleconnect_swipeRefreshLayout)
    SwipeRefreshLayout mSwipefreshlayout;
    @BindView(R.id.bleconnect_itemsRecyclerView)
    RecyclerView mRecycleView;
    private final int REQUEST_CODE = 1;
    /**
     * scanBle stops the LE scan after this value minus 1000 ms, so a pull-to-refresh scans for
     * 5000 ms.
     */
    private final int SCAN_TIME_SLOW_6S = 6000;
    /**
     * Used for automatic scans at start, after a permission grant and when the adapter turns on;
     * 2000 minus 1000 leaves 1000 ms of scanning.
     */
    private final int SCAN_TIME_QUICK_2S = 2000;
    private CustomProgressDialog mInfoDialog;
    private final int RC_FINE_LOCATION = 101;
    @BindString(R.string.command_remaind)
    String mStrRemind;
    @BindString(R.string.fgm_home_binder_dialog_ok)
    String mStrOK;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStrNo;

    @BindString(R.string.samsung_cannot_findble)
    String mStrFindBle;
    AlertDialog alertDialog;
    AlertDialog mUnConnectDialog;
    AlertDialog alertDialogBle;
    BleScanViewAdapter bleConnectAdatpter;
    /**
     * Layout telling the user that location permission is missing; requestPermission,
     * onRequestPermissionsResult and onResume show or hide it.
     */
    @BindView(R.id.bleconnect_scan)
    RelativeLayout mPromissLayout;
    LinearLayoutManager layoutManager;
    @BindString(R.string.bleconnected_item_pairaccount)
    String mBinderDevice;
    private Dialog mDialog;
    private EditText mEdit;
    private TextView yes, no;
    @BindView(R.id.head_img_right_tv)
    TextView baseHelperTv;
    @BindString(R.string.ai_help)
    String helperStr;
    private AtomicBoolean isCancleScaning = new AtomicBoolean();
    /**
     * True while no timed LE scan is running. scanBle clears it after startLeScan succeeds and
     * refreshComlete sets it again, so further scans and row taps are ignored during a scan.
     */
    private boolean isCanScan = true;
    private boolean isBlueOpen = false;
    /**
     * Addresses already listed. addBleList and addContainBindDevice check it so a device that
     * advertises many times in one scan appears once; it is cleared together with mBleList.
     */
    List<String> mBleAddressList = new ArrayList<String>();
    /**
     * The adapter is given this same list object, so each change here is followed by a notify call
     * on bleConnectAdatpter.
     */
    LinkedList<BLEDevice> mBleList = new LinkedList<BLEDevice>();
    @BindString(R.string.head_title_bleconnect)
    String mStrHeadTitle;
    @BindString(R.string.blescan_help_4_title)
    String mCannotFindServer;

    @BindString(R.string.ble_connect_last_disconnect)
    String mStrLastConnect;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_bleconnect, null);
    }

    /**
     * True only when the password came from the dialog's confirm button; the automatic attempt
     * after connecting clears it, so a failed automatic attempt opens the dialog without an error
     * toast.
     */
    boolean isHandClickConnect = false;
    boolean isHaveAddhistory = false;

    /**
     * Order matters: the layout manager and adapter must exist before initBLE, because scanBle
     * uses them. The dialogs are built before the receivers are registered, since the broadcast
     * handlers show and dismiss them. linkedList is emptied so the empty-scan count starts fresh.
     */
    @Override
    public void initData() {
        initHeadView();
        initRecyleView();
        initBLE();
        setInfoDialog();
        setEditDialog();
        LocalBroadcastManager.getInstance(this).registerReceiver(mBleConnectBroadcast, getFilter());
        registerSysBroadCaster();
        checkFineLocation();
        creaetBleDialog();
        mSwipefreshlayout.setOnRefreshListener(this);
        linkedList.clear();
    }

    /**
     * 判断定位权限
     */
    private void checkFineLocation() {
        // Runtime permissions apply from API 23. The answer arrives in onRequestPermissionsResult
        // with request code 2, which starts a quick scan if the permission is granted.
        if (Build.VERSION.SDK_INT > 22) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        }
    }
    /**
     * 6.0以上gps设备权限判断
     */
    private boolean isOpenTheGps() {
        // Below API 23 this check always passes. When location is off, the dialog is shown and
        // false is returned at once, so the caller ends the refresh without waiting for the user.
        if (Build.VERSION.SDK_INT <= 22) {
            return true;
        }
        boolean isOPen = GPSUtil.isOPen(mContext);
        if (!isOPen) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.gps_open_gps));
            builder.setPositiveButton(getString(R.string.gps_sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, OPEN_FINSHED);
                }
            });
            builder.setNeutralButton(getString(R.string.gps_cancle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
        return isOPen;
    }

    protected static final int OPEN_FINSHED = 1;

    /**
     * 等待progressdialog
     */
    private void setInfoDialog() {
        // Back-key presses on this dialog go to onKey, which asks for a disconnect.
        mInfoDialog = new CustomProgressDialog(this);
        mInfoDialog.setCanceledOnTouchOutside(false);
        mInfoDialog.setOnKeyListener(this);
    }

    /**
     * 设置输入密码dialog
     */
    private void setEditDialog() {
        mDialog = new Dialog(this, R.style.loading_dialog);
        View vDialog = LayoutInflater.from(this).inflate(R.layout.dialog_connect_pop, null);
        mEdit = (EditText) vDialog.findViewById(R.id.conect_dialog_edit);
        yes = (TextView) vDialog.findViewById(R.id.connect_dialog_yes);
        no = (TextView) vDialog.findViewById(R.id.connect_dialog_no);
        mDialog.setContentView(vDialog);
        mDialog.setCancelable(false);
        mEdit.setText("");
        // Digits only, with at most four characters, which matches the exact length of four that
        // onClick requires before sending the password.
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        mDialog.setCanceledOnTouchOutside(false);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.GONE);
        baseHelperTv.setVisibility(View.VISIBLE);
        baseHelperTv.setText(helperStr);
    }

    @OnClick(R.id.head_img_right_tv)
    public void toBleScanHelp() {
        startActivity(new Intent(mContext, BleScanHelpActivity.class));
    }

    /**
     * 初始化BLE
     */
    private void initBLE() {
        mBManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBManager != null) {
            mBAdapter = mBManager.getAdapter();
        }
        // startScan3 does nothing except on the SDK 19 or older devices matched by
        // isSpeacailDevice, where it starts classic discovery.
        startScan3();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBScanner = mBAdapter.getBluetoothLeScanner();
        }
        // If Bluetooth is off, checkBLE starts enabling it and no scan runs here; the
        // BluetoothOpen receiver starts one when the state-change broadcast arrives.
        isBlueOpen = checkBLE();
        if (isBlueOpen) {
            scanBle(SCAN_TIME_QUICK_2S);
        }
    }

    /**
     * 检查BLE是否打开
     */
    private boolean checkBLE() {
        if (mBAdapter != null && mBAdapter.isEnabled()) {
            return true;
        } else {
            // The adapter is enabled on a new thread and false is returned at once, so callers
            // stop. The adapter comes on later and reports it through ACTION_STATE_CHANGED.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    defaultAdapter.enable();
                }
            });
            thread.start();
            return false;
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyleView() {
        layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        bleConnectAdatpter = new BleScanViewAdapter(this, mBleList);
        bleConnectAdatpter.setBleItemOnclick(this);
        mRecycleView.setAdapter(bleConnectAdatpter);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.addItemDecoration(new DividerItemDecoration(mContext, 1));

    }

    /**
     * 监听广播意图
     */
    private void registerSysBroadCaster() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the activity and removed in onDestroy through unRegisterSysBroadCaster.
        registerReceiver(BluetoothOpen, filter);
    }

    /**
     * 注销广播意图，防止内存泄漏
     */
    private void unRegisterSysBroadCaster() {
        unregisterReceiver(BluetoothOpen);
    }

    /**
     * 启动蓝牙设备的搜索，正在搜索时则停止
     */
    private void startScan3() {
        // Toggles: starts classic discovery when none is running and cancels it otherwise, so two
        // calls in a row return to the first state.
        if (!isSpeacailDevice()) {
            return;
        }
        boolean discovering = mBAdapter.isDiscovering();
        if (!discovering) {
            mBAdapter.startDiscovery();
        } else {
            stopScan3();
        }
    }

    /**
     * 停止蓝牙设备搜索
     */
    private void stopScan3() {
        if (!isSpeacailDevice()) {
            return;
        }
        boolean discovering = mBAdapter.isDiscovering();
        if (discovering) {

            mBAdapter.cancelDiscovery();
        }
    }

    /**
     * 是否为需要调用startDiscovery的vivo设备(SDK<=19)
     * @return
     */
    private boolean isSpeacailDevice() {
        // Only one exact, case-sensitive manufacturer string on SDK 19 or older qualifies; on
        // every other device startScan3 and stopScan3 return at once.
        String manufacturer = Build.MANUFACTURER;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (manufacturer.equals("vivo") && sdkVersion <= 19) {
            return true;
        }
        return false;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Each failing check ends the spinner through refreshComlete, because SwipeRefreshLayout
        // keeps spinning until told to stop. When both checks pass, the 6 s scan's delayed task
        // ends the refresh.
        Logger.t(TAG).i("onRefresh");
        isBlueOpen = checkBLE();
        if(!isOpenTheGps()){
            refreshComlete();
        }else {
            if (isBlueOpen) {
                isHaveAddhistory = false;
                scanBle(SCAN_TIME_SLOW_6S);
            } else {
                refreshComlete();
            }
        }
    }

    /**
     * 扫描搜索BLE
     */
    void scanBle(int scanTime) {
        // Any current connection is asked to drop and classic discovery is stopped before the list
        // is cleared, so the new list holds only devices found by this scan. Scrolling stays
        // locked until refreshComlete unlocks it.
        sendBroadCastToUSForDisConnect();
        stopScan3();
        clearBleList();
        layoutManager.setCanScroolList(false);
        // Without location permission on API 23 or later, the scan is abandoned and
        // requestPermission takes over; a later grant calls scanBle again.
        if (Build.VERSION.SDK_INT > 22
                && ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            Logger.t(TAG).i("requestPermission,定位权限没有被开启");
            requestPermission();
            return;
        }
        Logger.t(TAG).i("start scan");
        // If a scan is already running, the call does nothing beyond the clearing above.
        if (isCanScan) {
            if (mBAdapter.startLeScan(this)) {
                isCanScan = false;
                // The stop task is posted to a Handler on the calling thread's looper. It stops
                // the LE scan, restarts classic discovery where that applies, and runs
                // refreshComlete, which resets isCanScan. Example: a scanTime of 6000 posts the
                // task after 5000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.t(TAG).i("start stop");
                        if (mBAdapter != null) {
                            mBAdapter.stopLeScan(BleScanActivity.this);
                        }
                        startScan3();
                        refreshComlete();
                    }
                }, scanTime - 1000);
            } else {
                // When startLeScan returns false no callbacks will come, so the scan state is
                // reset at once.
                refreshComlete();
            }
        }
    }

    /**
     * 下拉刷新完毕，排序列表
     */
    void refreshComlete() {
        // checkSamsungScan runs before bonded devices are added, so its count covers only devices
        // found by the scan. Sorting uses BLEDevice's natural order, so scanned entries, which
        // were added at the front, and bonded entries with rssi 0 are arranged together.
        if (mSwipefreshlayout.isRefreshing()) {
            mSwipefreshlayout.setRefreshing(false);
        }
        layoutManager.setCanScroolList(true);
        isCanScan = true;
        checkSamsungScan();
        addContainBindDevice();
        if (mBleList != null && !mBleList.isEmpty()) {
            Collections.sort(mBleList);
            bleConnectAdatpter.notifyDataSetChanged();
        }

    }
    /**
     * 三星手机最近ZERO_COUNT次以上扫描结果都为0时，弹窗提示重启蓝牙
     */
    LinkedList<Integer> linkedList = new LinkedList<Integer>();
    int ZERO_COUNT = 3;
    private void checkSamsungScan() {
        String manufacturer = Build.MANUFACTURER;
        // Only runs when the manufacturer matches, ignoring case; other devices keep no count.
        if (!manufacturer.equalsIgnoreCase("samsung")) {
            return;
        }
        int size = mBleList.size();
        Logger.t(TAG).i("refreshComlete:" + size + ",manufacturer=" + manufacturer);
        // linkedSize is read before the new count is added. From empty, calls one to three grow
        // the window to three entries while linkedSize is 0, 1 and 2. On the fourth call
        // linkedSize is 3: the oldest count is dropped, the new one is added, and the alert shows
        // if all three kept counts are 0. The window is then cleared, so the same wait starts
        // over.
        int linkedSize = linkedList.size();
        if(linkedSize>=ZERO_COUNT){
            linkedList.pollFirst();
        }
        linkedList.add(size);
        int sum = 0;
        for(Integer s:linkedList){
            sum = sum+s;
        }
        Logger.t(TAG).i("refreshComlete,sum_blecount="+sum+",size="+linkedSize);
        if (linkedSize>=ZERO_COUNT&&sum==0) {
            linkedList.clear();
            showCloseBleAlert();
        }
    }

    /**
     * 创建BLE开关弹窗
     */
    private void creaetBleDialog() {
        // Built once and reused by showCloseBleAlert. The confirm button turns the adapter off
        // and, if that request is accepted, asks it to turn back on. BluetoothOpen ignores these
        // state changes on the matching manufacturer.
        alertDialogBle = new AlertDialog.Builder(mContext)
                .setTitle(mStrRemind)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mStrFindBle)
                .setPositiveButton(mStrOK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (defaultAdapter.disable()) {
                            defaultAdapter.enable();
                        }
                    }
                })
                .setNegativeButton(mStrNo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })

                .create();
    }

    /**
     * 三星手机多次扫描不到设备,显示警告
     */
    private void showCloseBleAlert() {
        if (isFinishing()) {
            return;
        }
        // A dialog that is already showing is dismissed first, so the alert is shown again rather
        // than stacked.
        if (!isFinishing() && alertDialogBle.isShowing()) {
            alertDialogBle.dismiss();
        }
        alertDialogBle.show();
    }

    private void requestPermission() {
        // 检查定位权限是否已授予
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // When the platform says a rationale should be shown, the settings dialog appears
            // instead of the system prompt. Otherwise the system prompt is requested with
            // RC_FINE_LOCATION.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                dialogToUI();
                mPromissLayout.setVisibility(View.VISIBLE);
                Logger.t(TAG).i("requestPermission,权限被永久拒绝过");
            } else {
                mPromissLayout.setVisibility(View.VISIBLE);
                Logger.t(TAG).i("requestPermission,请求权限");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        RC_FINE_LOCATION);
            }
        } else {
            mPromissLayout.setVisibility(View.GONE);
            Logger.t(TAG).i("requestPermission,权限被允许");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 comes from checkFineLocation at start-up. A denial here is ignored, and the next
        // scanBle call goes through requestPermission.
        if (requestCode == 2) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(!isFinishing()){
                    if(alertDialog!=null)
                        alertDialog.dismiss();
                }
                scanBle(SCAN_TIME_QUICK_2S);
            }
            return;
        }
        if (requestCode == RC_FINE_LOCATION) {
            Logger.t(TAG).i("onRequestPermissionsResult,MY_PERMISSIONS_REQUEST_READ_CONTACTS ");
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // runOnUiThread keeps the view change and the scan start on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPromissLayout.setVisibility(View.GONE);
                        scanBle(SCAN_TIME_QUICK_2S);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPromissLayout.setVisibility(View.VISIBLE);
                        dialogToUI();
                    }
                });
            }
        }

    }

    @OnClick(R.id.bleconnect_scan_nowopen)
    public void click() {
        new SettingUtil(this).toSettingUI();
    }

    /**
     * 连接失败时弹窗提示
     */
    private void showUnConnect() {
        // The progress dialog, the password dialog and any earlier failure dialog are closed
        // first, so only this one stays on screen. Its OK button sends the disconnect request.
        if (!isFinishing() && mInfoDialog.isShowing()) {
            mInfoDialog.dismiss();
        }
        if (!isFinishing() && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        String title = getString(R.string.main_oad_dialog_title);
        String message = mCannotFindServer;
        String ok = getString(R.string.command_pop_ok);
        if(!isFinishing() && mUnConnectDialog!=null){
            mUnConnectDialog.dismiss();
        }
        mUnConnectDialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        sendBroadCastToUSForDisConnect();
                    }
                })
                .create();
        if(!isFinishing()){
            mUnConnectDialog.show();
        }
    }

    /**
     * 弹窗打开定位权限
     */
    private void dialogToUI() {
        String title = getString(R.string.main_oad_dialog_title);
        String message = getString(R.string.open_location_permission);
        String ok = getString(R.string.command_pop_ok);
        // Each call replaces alertDialog and dismisses the previous one, so repeated denials do
        // not stack dialogs. The code-2 permission result dismisses it once permission is granted.
        if(!isFinishing() && alertDialog!=null){
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        new SettingUtil(BleScanActivity.this).toSettingUI();
                    }
                })
                .create();
        alertDialog.show();

    }

    /**
     * 监听item click,连接设备
     */
    @Override
    public void OnRecycleViewClick(int position) {
        // Guards, in order: Bluetooth must be on (otherwise enabling starts and the tap is
        // dropped), no connection may be in progress, no scan may be running, and position must
        // fall inside the list, which may have been cleared after the row was bound.
        if(!checkBLE()){
            return;
        }
        Logger.t(TAG).i("position="+position);
        if (!isFinishing() && mInfoDialog.isShowing()) {
            return;
        }
        if (!isCanScan) {
            return;
        }

        int size = mBleList.size();
        if (position < 0 || position >= size) {
            return;
        }
        String bleName = mBleList.get(position).getName();
        String bleMac = mBleList.get(position).getAddress();
        SqlHelperUtil.clearAllUnBinder();
        // The connection is made by whichever component receives this local broadcast; progress
        // comes back through mBleConnectBroadcast.
        sendBroadCastToUSForConnect(bleMac, bleName);
        saveBleDeviceName(bleName);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInfoDialog.show(getString(R.string.ble_connect_activity_having_connecting));
            }
        });
        //如果在60s还没有连接成功，弹窗提示连接失败
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The timeout reads the ble_is_connect_device_success preference. A failure dialog
                // appears only if that flag is false and the progress dialog is still up, so an
                // attempt that already failed and closed the dialog gets no second dialog.
                Context applicationContext = mContext.getApplicationContext();
                if (SpUtil.getBoolean(applicationContext, "ble_is_connect_device_success",false)) {
                    return;
                }
                if (mInfoDialog.isShowing()) {
                    showUnConnect();
                }
            }
        }, 60000);

    }

    //	保存当前连接的设备名
    private void saveBleDeviceName(String lastConnectName) {
        // Empty names are stored as "None". A name equal to the mStrLastConnect string is not
        // saved, so the stored value keeps the previous name.
        if (TextUtils.isEmpty(lastConnectName)) {
            lastConnectName = "None";
        }
        if(TextUtils.equals(lastConnectName, mStrLastConnect)){
            return ;
        }
        SpUtil.saveString(mContext, "ble_last_connect_name", lastConnectName);
    }

    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        // LE callbacks may arrive off the main thread, so the work is moved there and the lists
        // and adapter are only touched on the main thread. A record that makes scanFilter read
        // past the end of the array lands in the empty catch, and that callback's device is
        // dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    scanFilter(device, rssi, scanRecord);
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }
        });
    }

    /**
     * 根据广播包数据，过滤BLE设备
     */
    private void scanFilter(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // ints holds the record bytes as ints; ints[index] serves as the length of the AD
        // structure that starts at index.
        int[] ints = ConvertHelper.byte2HexToIntArr(scanRecord);
        String mBleName = "";
        int index = 0;
        try {
            // The parsed name is only a fallback; addBleList prefers device.getName() when it is
            // not empty.
            mBleName = BleUtil.parseAdertisedData(scanRecord).getName();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The loop walks AD structures, each made of one length byte, one type byte and then the
        // data. Only the position equal to index is examined: for example, a first length of 2
        // moves index from 0 to 3, so bytes 1 and 2 are skipped. A zero length ends the parse with
        // no device added.
        for (int i = 0; i < scanRecord.length; i++) {
            if (index == i) {
                if (scanRecord[index] == 0x00) {
                    return;
                }
                //AD类型0x03：16位服务UUID列表
                if (scanRecord[index + 1] == 0x03) {
                    // The two bytes after the type are compared with three fixed pairs, and a
                    // match on any pair adds the device and stops the parse. The (byte) casts keep
                    // only the low eight bits of each constant.
                    byte safe = scanRecord[index + 2];
                    byte danger = scanRecord[index + 3];
                    if (safe == (byte) 0xffffffff && danger == (byte) 0xffffffff) {
                        addBleList(rssi, device, mBleName);
                        return;
                    }
                    if (safe == (byte) 0xffffffe7 && danger == (byte) 0xfffffffe) {
                        addBleList(rssi, device, mBleName);
                        return;
                    }
                    if (safe == 0x01 && danger == 0x00) {
                        addBleList(rssi, device, mBleName);
                        return;
                    }
                }
                // Moves past this structure's length byte plus the length it states.
                index = index + ints[index] + 1;
            }
        }
    }

    /**
     * 把BLE扫描设备加入列表，如果列表中含有设备，则不加入列表
     */
    private synchronized void addBleList(int rssi, final BluetoothDevice device, String mBleName) {
        String name = device.getName();
        String address = device.getAddress();
        if (!TextUtils.isEmpty(name)) {
            mBleName = name;
        }
        // A duplicate address returns before the RSSI check, so the first reading kept for a
        // device is not replaced by later ones.
        if (mBleAddressList.contains(address)) {
            return;
        }
        if (rssi <= RSSI_LIMMIT) {
            return;
        } else {
            mBleAddressList.add(address);
            BLEDevice bluetoothDeviceToBle = new BLEDevice(rssi, mBleName, address);
            // New devices go to the front until refreshComlete sorts the list.
            mBleList.addFirst(bluetoothDeviceToBle);
            // The caller is already on the main thread through onLeScan, so this posted notify
            // runs after the current task.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        bleConnectAdatpter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 清除列表，释放资源
     */
    private void clearBleList() {
        isHaveAddhistory = false;
        if (mBleAddressList != null && !mBleAddressList.isEmpty()) {
            mBleAddressList.clear();
        }
        if (mBleList != null && !mBleList.isEmpty()) {
            // The size is taken before clear so the removed range covers every row the adapter
            // showed.
            int i = mBleList.size();
            mBleList.clear();
            bleConnectAdatpter.notifyItemRangeRemoved(0, i);
        }
    }

    /**
     * 获取已经绑定的设备
     */
    private void addContainBindDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bondaDevices = adapter.getBondedDevices();
        try {
            // getConnectionState is reached by reflection. If it is missing, inaccessible or
            // fails, the exception is printed and no bonded device is added.
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class<?>[]) null);
            method.setAccessible(true);
            int state = (int) method.invoke(adapter, (Object[]) null);

            if (state == BluetoothAdapter.STATE_CONNECTED) {
                // When the adapter reports a connection, every bonded device is put at the front
                // with rssi 0. Each address is entered in mBleAddressList so it is listed once.
                for (BluetoothDevice scannedBt : bondaDevices) {
                    if (mBleAddressList.contains(scannedBt.getAddress())) {
                        continue;
                    }
                    mBleAddressList.add(scannedBt.getAddress());
                    BLEDevice bluetoothDeviceToBle = new BLEDevice(0, scannedBt.getName(), scannedBt.getAddress());
                    mBleList.addFirst(bluetoothDeviceToBle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void sendBroadCastToUSForConnect(String device, String name) {
        Logger.i("sendBroadCastToUSForConnect..");
        // Carries the address, the name, a descriptive text and connect_type 1. Delivery goes
        // through LocalBroadcastManager, so only receivers in this app's process registered for
        // this action get it.
        Intent intentToConnect = new Intent("bbc_want_connect_device");
        intentToConnect.putExtra("ble_device_address", device);
        intentToConnect.putExtra("ble_device_name", name);
        intentToConnect.putExtra("ble_optinon", "我想要连接设备");
        intentToConnect.putExtra("connect_type", 1);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentToConnect);
    }



    private void sendBroadCastToUSForDisConnect() {
        Logger.t(TAG).d("WANT_DISCONNECTING_DEVICE");
        // Sent before every scan, from the password dialog's cancel button, from the failure
        // dialog's OK button and on back on the progress dialog.
        Intent intentDisConnect = new Intent("bbc_want_disconnecting_device");
        intentDisConnect.putExtra("ble_optinon", "我想要断开设备");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentDisConnect);
    }

    /**
     * 监听系统BLE开关广播
     */
    private final BroadcastReceiver BluetoothOpen = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // The manufacturer check stops the adapter restart from creaetBleDialog from
                // starting scans there. Otherwise, a state change starts a 2 s scan when the
                // adapter is on and resets the scan state in any other state, including the
                // transitional ones.
                if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                    return;
                }
                if (mBAdapter.isEnabled()) {
                    scanBle(SCAN_TIME_QUICK_2S);
                } else {
                    refreshComlete();
                }
            }
        }

    };

    private final BroadcastReceiver mBleConnectBroadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("bbc_connecting_device")) {
                Logger.t(TAG).i("CONNECTING_DEVICE_AND_FINDER_SERVER..");
                // After 600 ms, a fixed default password is submitted with isHandClickConnect
                // cleared. If it is rejected, bbc_check_pasword_fail opens the password dialog.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isHandClickConnect = false;
                        new PwdHandler(mContext).comfirmPassWord("0000");
                    }
                }, 600);
            }
            if (action.equals("bbc_check_pasword_fail")) {
                if (!isFinishing() && mInfoDialog.isShowing()) {
                    mInfoDialog.dismiss();
                }
                mEdit.setText("");
                // The field is emptied before showing so a rejected password is not offered again.
                mDialog.show();
                if(isHandClickConnect){
                    Toast.makeText(mContext, getString(R.string.ble_connect_pwd_error), Toast.LENGTH_SHORT).show();
                }
            }
            if (action.equals("bbc_connecting_device_success")) {
                Logger.t(TAG).i("CONNECTED_DEVICE_SUCCESS..");
                if (!isFinishing() && mInfoDialog.isShowing()) {
                    mInfoDialog.dismiss();
                }
                if (!isFinishing() && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Both dialogs are closed and MainActivity is opened; this activity is not
                // finished here.
                startActivity(new Intent(mContext, MainActivity.class));
            }
            if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("DISCONNECTED_DEVICE_SUCCESS..");
                if (!isFinishing() && mInfoDialog.isShowing()) {
                    mInfoDialog.dismiss();
                }
                if (!isFinishing() && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if(!isFinishing() && mUnConnectDialog!=null && mUnConnectDialog.isShowing()){
                    mUnConnectDialog.dismiss();
                }
            }

            // These three actions all lead to the same failure dialog.
            if(action.equals("bbc_server_problem")
                    ||action.equals("disconnected_device_code_133")
                    ||action.equals("disconnected_device_code_257")){
                showUnConnect();
            }
        }
    };

    /**
     * Must list every action mBleConnectBroadcast handles; an action left out here never reaches
     * it.
     */
    private IntentFilter getFilter(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("bbc_connecting_device");
        filter.addAction("bbc_connecting_device_success");
        filter.addAction("bbc_disconnected_device_success");
        filter.addAction("disconnected_device_code_133");
        filter.addAction("disconnected_device_code_257");
        filter.addAction("bbc_check_pasword_fail");
        filter.addAction("bbc_server_problem");
        return filter;
    }

    @Override
    protected void onDestroy() {
        // Both receivers registered in initData are removed, and the progress dialog is dismissed
        // so no window remains attached to the finished activity.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBleConnectBroadcast);
        unRegisterSysBroadCaster();
        if (mInfoDialog != null && mInfoDialog.isShowing()) {
            mInfoDialog.dismiss();
        }
    }

    /**
     * 等待dialog按返回键时断开连接
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first event of a back press, with no auto-repeat, sends the disconnect request.
        // Returning false leaves the dialog's own key handling in place.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            sendBroadCastToUSForDisConnect();
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_dialog_yes: {
                isHandClickConnect = true;
                String mStrPwd = mEdit.getText().toString();
                // Anything shorter than four digits only shows a toast and leaves the dialog open;
                // the result of a valid entry comes back as a broadcast.
                if (mStrPwd.length() == 4) {
                    new PwdHandler(mContext).comfirmPassWord(mStrPwd);
                } else {
                    Toast.makeText(mContext, getString(R.string.ble_connect_pwd_illegal), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.connect_dialog_no: {
                sendBroadCastToUSForDisConnect();
                mDialog.dismiss();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        // The permission may have been granted in system settings while the activity was in the
        // background, so the prompt layout is updated on every resume.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mPromissLayout.setVisibility(View.VISIBLE);
            } else {
                mPromissLayout.setVisibility(View.GONE);
                // With permission granted and no timed scan pending, this ends any refresh and
                // resets isCanScan.
                if (isCanScan) {
                    refreshComlete();
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
        // The LE scan stops here, but the delayed task from scanBle still runs later and resets
        // isCanScan.
        if (mBAdapter != null && mBAdapter.isEnabled()) {
            mBAdapter.stopLeScan(this);
        }
    }
}
