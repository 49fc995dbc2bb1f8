/*
 * Builds and drives the settings screen shown after a watch is connected: initHeadView reads the
 * tourist flag, builds a list of SettingItemContent rows from SharedPreferences capability flags,
 * binds it to a RecyclerView adapter and registers a local broadcast receiver. The row list is
 * shared by every later step, and rows are found again by comparing their first text (content0)
 * with the bound string resources, so labels act as keys. Row taps open the matching settings
 * activity, and toggle taps either send commands through the BLE read-manager handlers or update
 * the pairing on the server. onResume and the receiver read the stored state back into the rows
 * and refresh the adapter.
 */
package com.velrivia.hband.activity.connected;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity;
import com.velrivia.hband.activity.MainActivity;
import com.velrivia.hband.activity.callback.OnRecycleViewClickCallback;
import com.velrivia.hband.activity.callback.OnRecycleViewToggleCallback;
import com.velrivia.hband.activity.connected.alarm.AlarmActivity;
import com.velrivia.hband.activity.connected.alarm.MultiAlarmListActivity;
import com.velrivia.hband.activity.connected.camera.CameraActivity;
import com.velrivia.hband.activity.connected.oad.OadActivity;
import com.velrivia.hband.activity.connected.setting.BPSettingActivity;
import com.velrivia.hband.activity.connected.setting.CountdownActivity;
import com.velrivia.hband.activity.connected.setting.HeartWarningActivity;
import com.velrivia.hband.activity.connected.setting.LongSeatActivity;
import com.velrivia.hband.activity.connected.setting.MessageSettingActivity;
import com.velrivia.hband.activity.connected.setting.ModifyWatchPwdActivity;
import com.velrivia.hband.activity.connected.setting.NightTurnActivity;
import com.velrivia.hband.activity.connected.setting.PersonWatchSettingActivity;
import com.velrivia.hband.activity.connected.setting.ScreenLightActivity;
import com.velrivia.hband.activity.connected.setting.ScreenLightTimeActivity;
import com.velrivia.hband.activity.connected.setting.ScreenStyleActivity;
import com.velrivia.hband.activity.connected.setting.ScreenStyleJMActivity;
import com.velrivia.hband.activity.connected.setting.WeatherSettingActivity;
import com.velrivia.hband.adapter.DividerItemDecoration;
import com.velrivia.hband.adapter.LinearLayoutManager;
import com.velrivia.hband.adapter.ListItemType;
import com.velrivia.hband.adapter.RecleViewBaseAdapter;
import com.velrivia.hband.ble.BleProfile;
import com.velrivia.hband.ble.readmanager.BPSettingHandler;
import com.velrivia.hband.ble.readmanager.HeartWarningHandler;
import com.velrivia.hband.ble.readmanager.LongseatHanlder;
import com.velrivia.hband.ble.readmanager.NightTurnWristHandler;
import com.velrivia.hband.httputil.CHttpUtilCommon;
import com.velrivia.hband.httputil.bean.TUserBean;
import com.velrivia.hband.modle.DrinkBean;
import com.velrivia.hband.modle.HeartWaringSetting;
import com.velrivia.hband.modle.SettingItemContent;
import com.velrivia.hband.modle.UserBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.BleInfoUtil;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.SettingUtil;
import com.velrivia.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

/**
 * 类描述:设备连接后设备设置主界面，详细内容{@link BleConnectSuccess#initVew()}
 */

public class BleConnectSuccess extends BaseActivity
        implements OnRecycleViewClickCallback, OnRecycleViewToggleCallback {
    /**
     * Holds the activity as a Context so that anonymous listeners and subscribers can use it
     * without writing BleConnectSuccess.this.
     */
    private final Context mContext = this;
    @BindView(R.id.bleconnect_success_battery)
    ImageView mBCSBatteryImg;
    @BindView(R.id.bleconnect_success_devicename)
    TextView mBCSDeviceNameTv;
    @BindView(R.id.bleconnect_success_list)
    RecyclerView mBCSRecycleView;
    /**
     * Adapter over mConnectDataList. It is created in initRecyleView, and every update method
     * calls notifyDataSetChanged on it, so it must exist before any of them or the receiver runs.
     */
    RecleViewBaseAdapter bleConnectAdaper;
    @BindString(R.string.clear_data_tip)
    String clearData;
    @BindString(R.string.night_turn)
    String nightTurnWirst;
    @BindString(R.string.count_down)
    String mCountdown;
    @BindString(R.string.bleconnect_screenlight)
    String mScreenLight;
    /**
     * Row model for the RecyclerView, holding the same list instance the adapter was given. Rows
     * are changed in place and then the adapter is notified. The 16 is only an initial capacity,
     * and the list grows past it when many capability flags are on.
     */
    private List<SettingItemContent> mConnectDataList = new ArrayList<>(16);
    /**
     * Operation codes passed to updateMAC. CANCLE_BINDER selects the unbind messages and the
     * unbind fallback state, and ADD_BINDER selects the bind path, which also clears today's data
     * on success.
     */
    final int CANCLE_BINDER = 0;
    final int ADD_BINDER = 1;
    @BindString(R.string.bleconnected_title_more)
    String mStrMore;
    @BindString(R.string.bleconnected_title_notifi)
    String mStrNotifi;
    @BindString(R.string.weather_setting)
    String weather;
    @BindString(R.string.bleconnected_item_bpModel)
    String bpModel;
    @BindString(R.string.head_title_heartWaring)
    String heartWarning;
    @BindString(R.string.bleconnected_item_longseat)
    String longseat;
    @BindString(R.string.bleconnected_item_messageSetting)
    String messageSetting;
    @BindString(R.string.bleconnected_item_pairaccount)
    String pairaccount;
    @BindString(R.string.bleconnected_item_alarm)
    String alarm;
    @BindString(R.string.bleconnected_item_resetpwd)
    String resetpwd;
    @BindString(R.string.bleconnected_item_firmware)
    String firmware;
    @BindString(R.string.bleconnected_item_drink)
    String drink;
    @BindString(R.string.ai_screenlight_time)
    String screenLightTime;
    @BindString(R.string.screen_style)
    String screenStyle;
    @BindString(R.string.head_title_personwatchsetting)
    String personWatchSeting;
    @BindString(R.string.bleconnected_item_button)
    String mDisconnect;
    @BindString(R.string.main_unbinder_success)
    String mStrUnBinderSuccess;
    @BindString(R.string.main_binder_success)
    String mStrBinderSuccess;
    @BindString(R.string.main_unbinder_fail)
    String mStrUnBinderFail;
    @BindString(R.string.main_token_unuse)
    String mStrTokenUnuse;
    @BindString(R.string.main_binder_fail)
    String mStrBinderFail;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;
    @BindString(R.string.command_ble_device_isreading)
    String mStrDeviceisReading;
    @BindString(R.string.clear_data_content)
    String mStrContent;
    @BindString(R.string.modifypwd_initpwd)
    String mStrZero;
    @BindString(R.string.count_down_seconds)
    String seconds;
    @BindString(R.string.aboutus_isnew)
    String mStrisNews;
    @BindString(R.string.command_remaind)
    String mStrRemaind;
    @BindString(R.string.command_pop_cancel)
    String mStrCancel;
    @BindString(R.string.title_camera)
    String mStrCamera;
    @BindString(R.string.drink_no_data)
    String mStrNodata;
    @BindString(R.string.command_pop_ok)
    String mStrOk;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    @BindString(R.string.bp_setting_content_normal)
    String mModelNormal;
    @BindString(R.string.bp_setting_content_private)
    String mModelPrivate;
    @BindString(R.string.head_title_mydevice)
    public String mStrHeadTitle;
    @BindString(R.string.bp_model_private)
    String bpModelPrivate;
    /**
     * Set from the "account_is_tourist" preference in initHeadView. When true, pairing is stored
     * locally only and the server update in updateMAC is skipped.
     */
    boolean isTourist;
    /** 请求相机权限 */
    public static final int RC_CAMERA = 0x0070;
    /**
     * Logger tag for every log call in this class.
     */
    private static final String TAG = BleConnectSuccess.class.getSimpleName();
    /**
     * Static, so the one-second click window is shared by all instances of this screen. It starts
     * at 0, so the first click after process start always passes isFastClick.
     */
    private static long lastClickTime;
    /**
     * Minimum gap in milliseconds between two accepted row clicks in isFastClick.
     */
    private static final int MIN_DELAY_TIME = 1000;
    private static final String TAG_UMENT = "设备设置主界面";

    /**
     * Supplies the content view to BaseActivity. It inflates with a null root, so the layout's
     * root parameters are not resolved against a parent here.
     */
    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_bleconnect_success, null);

        return view;
    }

    /**
     * Entry point for screen setup, called by BaseActivity. All work is delegated to initHeadView.
     */
    @Override
    public void initData() {
        initHeadView();
    }

    /**
     * Setup order matters: isTourist is read before any toggle can run, and the list and adapter
     * are built before the receiver is registered, because every receiver branch that refreshes
     * rows calls notifyDataSetChanged on the adapter.
     */
    private void initHeadView() {
        isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        // Sets the shared header from BaseActivity to the "my device" title and hides its
        // right-hand image, since this screen has no action for it.
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        initRecyleView();
        scrollToTop();
        registerBroadcaseter();
    }

    /**
     * Makes the battery icon in the header focusable and requests focus on it, so initial focus
     * lands on the header and not on a list row.
     */
    private void scrollToTop() {
        mBCSBatteryImg.setFocusable(true);
        mBCSBatteryImg.setFocusableInTouchMode(true);
        mBCSBatteryImg.requestFocus();
    }

    /**
     * Builds the rows first, then attaches the adapter to that same list. The custom
     * LinearLayoutManager has list scrolling turned off, and setHasFixedSize tells the
     * RecyclerView that content changes will not change its own size.
     */
    private void initRecyleView() {
        initDataList();//初始化列表数据
        RecyclerView.LayoutManager layout = new LinearLayoutManager(mContext);
        ((LinearLayoutManager) layout).setCanScroolList(false);
        mBCSRecycleView.setLayoutManager(layout);
        bleConnectAdaper = new RecleViewBaseAdapter(mContext, mConnectDataList);
        // The activity itself receives both row clicks (OnRecycleViewClick) and switch changes
        // (OnRecycleViewToggleClick). The adapter reports each one as a position in
        // mConnectDataList.
        bleConnectAdaper.setBleItemOnclick(this);
        bleConnectAdaper.setToggleOnclick(this);
        mBCSRecycleView.setHasFixedSize(true);
        mBCSRecycleView.setAdapter(bleConnectAdaper);
        mBCSRecycleView.setItemAnimator(new DefaultItemAnimator());//新数据添加到列表的动画效果
        // Adds the project DividerItemDecoration with the arguments 1 and false as shown. Its
        // meaning lives in that class.
        mBCSRecycleView.addItemDecoration(new DividerItemDecoration(mContext, 1, false));
    }

    /**
     * Rebuilds the rows from SharedPreferences. It clears the list first, so calling it again
     * replaces the rows instead of appending duplicates. Fixed rows (section titles, message
     * setting, alarm, pairing, reset password, firmware, clear data, disconnect button) are always
     * added. Each optional row appears only when its "fuction_..." or similar flag is true. The
     * order of the add calls is the on-screen order.
     */
    private void initDataList() {
        if (!mConnectDataList.isEmpty()) {
            mConnectDataList.clear();
        }

        //读取长坐SharePerenced
        boolean isOpenLongSeat = SpUtil.getBoolean(mContext, "is_open_longseat", false);

        //心率报警开关初始为关
        boolean isOpenHeartWaring = false;

        //读取抬腕亮屏修改SharePerenced
        boolean isNightTurn = SpUtil.getBoolean(mContext, "is_night_trun_wrist", false);

        //读取配对账户SharePerenced
        boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", false);

        //获取OAD升级后的版号
        String showOadVersion = SpUtil.getString(mContext, "info_oadverison_forshow", "00.01.01.00");

        //获取血压模式：0常规模式，1私人模式
        String bpmodel = SpUtil.getString(mContext, "bp_setting_model", "0");
        // Chooses the text for the blood-pressure mode: "1" gives the private-mode string, and any
        // other stored value, including the default "0", gives the normal-mode string.
        String bpmodelStr = bpModel;
        if (bpmodel.equals("1")) {
            bpmodelStr = mModelPrivate;
        } else {
            bpmodelStr = mModelNormal;
        }

        //消息设置恒定有
        mConnectDataList.add(//通知
                new SettingItemContent.Builder().
                        setItemType(ListItemType.ITEM_TITLE).
                        setTitle(mStrNotifi).
                        build()
        );

        // Rows of type ITEM_1CONTENT carry an icon and one label. The label in content0 is also
        // the key that OnRecycleViewClick compares against to pick the target screen.
        mConnectDataList.add(
                new SettingItemContent.Builder().
                        setItemType(ListItemType.ITEM_1CONTENT).
                        setImg(R.drawable.connect_success_newmsg).
                        setContent0(messageSetting).//消息设置
                        build()
        );

        mConnectDataList.add(//闹钟
                new SettingItemContent.Builder().
                        setItemType(ListItemType.ITEM_1CONTENT).
                        setImg(R.drawable.connect_success_alarm).
                        setContent0(alarm).
                        build()

        );

        // The long-sit toggle row appears only if the watch reported the feature. Its initial
        // check state comes from "is_open_longseat" read above.
        boolean isHaveLongSeat = SpUtil.getBoolean(mContext, "fuction_longseat", false);        //先判断是否有此功能
        if (isHaveLongSeat) {
            mConnectDataList.add(//长坐提醒
                    new SettingItemContent.Builder()
                            .setItemType(ListItemType.ITEM_TOGGLE)
                            .setImg(R.drawable.connect_success_longseat)
                            .setContent0(longseat)//"长坐提醒"
                            .setCheck(isOpenLongSeat)
                            .build()
            );
        }
        // The heart-rate warning row always starts unchecked here. onResume then calls
        // updateToggleHeartWaring to set it from "is_open_heart_waring".
        boolean isHaveFunction = SpUtil.getBoolean(mContext, "heartWaringFuction", false);        //先判断是否有此功能
        if (isHaveFunction) {
            mConnectDataList.add(//心率报警
                    new SettingItemContent.Builder().
                            setItemType(ListItemType.ITEM_TOGGLE).
                            setImg(R.drawable.connect_success_heart_warning).
                            setContent0(heartWarning).//心率报警
                            setCheck(isOpenHeartWaring).
                            build()
            );
        }
        // The wrist-raise row is added only when "nightTurnsettingFuction" is true. The same flag
        // also enters the personal-watch-settings visibility test further down.
        boolean isNightSetting = SpUtil.getBoolean(mContext, "nightTurnsettingFuction", false);        //先判断是否有此功能，抬腕亮屏修改
        if (isNightSetting) {
            mConnectDataList.add(//抬腕亮屏
                    new SettingItemContent.Builder().
                            setItemType(ListItemType.ITEM_TOGGLE).
                            setImg(R.drawable.connect_success_night).
                            setContent0(nightTurnWirst).//抬腕亮屏
                            setCheck(isNightTurn).
                            build()

            );
        }

        // Second section title. Every row after it belongs to the "more" group.
        mConnectDataList.add(//更多title
                new SettingItemContent.Builder().
                        setItemType(ListItemType.ITEM_TITLE).
                        setTitle(mStrMore).
                        build()

        );

        //配对账户
        mConnectDataList.add(//
                new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).
                        setImg(R.drawable.connect_success_pair).setContent0(pairaccount).setCheck(isBinder).
                        build()
        );

        // With the blood-pressure feature, the row is a toggle labelled with the private-mode
        // string. It is checked when "bp_setting_model" equals "1", so toggling it switches
        // between private and normal mode in settingBp.
        boolean isHaveBP = SpUtil.getBoolean(mContext, "fuction_bp", false);        //先判断是否有此功能
        if (isHaveBP) {
            String bpmodelStr1 = SpUtil.getString(mContext, "bp_setting_model", "0");
            boolean isPrivateModel = false;
            if (bpmodelStr1.equals("1")) {
                isPrivateModel = true;
            }
            mConnectDataList.add(//血压计量
                    new SettingItemContent.Builder().setItemType(ListItemType.ITEM_TOGGLE).
                            setImg(R.drawable.connect_success_bp).setContent0(bpModelPrivate).setCheck(isPrivateModel).
                            build()
            );

        }

        // ITEM_2CONTENT rows show a second text. Here it is the stored duration followed by the
        // seconds suffix, for example 15 plus the suffix. With no stored value it reads 0.
        boolean isHaveScreenLightTime = SpUtil.getBoolean(mContext, "fuction_screenlignt_time", false);
        if (isHaveScreenLightTime) {
            int screenTimeValue = SpUtil.getInt(mContext, "screenlight_time_currentduration", 0);
            mConnectDataList.add(//亮屏时间
                    new SettingItemContent.Builder().setItemType(ListItemType.ITEM_2CONTENT).
                            setImg(R.drawable.connect_success_lighttime).setContent0(screenLightTime).setContent1(screenTimeValue + seconds).
                            build()
            );
        }
        boolean isHaveWeather = SpUtil.getBoolean(mContext, "fuction_weather", false);        //先判断是否有此功能
        if (isHaveWeather) {
            mConnectDataList.add(//天气
                    new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).
                            setImg(R.drawable.connect_success_weather).setContent0(weather).//天气设置
                            build()
            );
        }
        //个性盒子
        boolean isHaveFindPhone = SpUtil.getBoolean(mContext, "fuction_find_phone", false);        //先判断是否有此功能
        // Flags used only for the personal-watch-settings row. The skin-sensor and skin-detection
        // flags default to true, so without stored values they never hide wear detection.
        boolean isHaveCheckWear = SpUtil.getBoolean(mContext, "fuction_check_wear", false);        //先判断是否有此功能
        boolean isB8Zero = SpUtil.getBoolean(mContext, "is_b8_all_zreo", false);        //先判断是否有此功能
        boolean isHaveSkin = SpUtil.getBoolean(mContext, "fuction_skin", true);        //先判断是否有此功能
        boolean isOpenCheckWearBySkin = SpUtil.getBoolean(mContext, "is_open_wear_detect_skin", true);        //先判断是否有此功能
        // Wear detection does not count toward showing the personal-watch row when the watch has a
        // skin sensor but skin-based detection is switched off. Example: check-wear true, skin
        // true, detect-by-skin false makes isHaveCheckWear false.
        if (isHaveCheckWear && isHaveSkin && !isOpenCheckWearBySkin) {//如果有佩戴检测和皮肤传感器，且没开启检测则屏蔽。
            isHaveCheckWear = false;
        }
        Logger.t(TAG).i("isHaveFindPhone=" + isHaveFindPhone);
        Logger.t(TAG).i("isHaveCheckWear=" + isHaveCheckWear);
        Logger.t(TAG).i("isB8Zero=" + isB8Zero);
        Logger.t(TAG).i("isNightSetting=" + isNightSetting);
        // The row is shown if any one of these holds: find-phone support, isB8Zero false, wear
        // detection, or no wrist-raise row in the main list. Example: find-phone false, isB8Zero
        // true, check-wear false and isNightSetting true gives false, and the row is omitted.
        boolean isHavePreson =
                (isHaveFindPhone || !isB8Zero
                || isHaveCheckWear || !isNightSetting);//默认有抬腕亮屏
        if (isHavePreson) {//个性盒子显示判断
            mConnectDataList.add(//
                    new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).
                            setImg(R.drawable.connect_success_pwseting).setContent0(personWatchSeting).
                            build()
            );
        }


        boolean isHaveScreenLight = SpUtil.getBoolean(mContext, "have_connect_screenlight", false);        //先判断是否有此功能
        if (isHaveScreenLight) {
            mConnectDataList.add(//屏亮度
                    new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).
                            setImg(R.drawable.connect_success_screenlight).setContent0(mScreenLight).
                            build()
            );
        }
        boolean isHaveCamera = SpUtil.getBoolean(mContext, "fuction_camera", false);        //先判断是否有此功能
        if (isHaveCamera) {
            mConnectDataList.add(//相机
                    new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).
                            setImg(R.drawable.connect_success_camera).setContent0(mStrCamera).
                            build()
            );
        }
        //倒计时
        boolean isHaveCountDown = SpUtil.getBoolean(mContext, "fuction_countdown", false);        //先判断是否有此功能
        if (isHaveCountDown) {
            mConnectDataList.add(//倒计时
                    new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).
                            setImg(R.drawable.connect_success_countdown).setContent0(mCountdown).
                            build()
            );
        }


        // The reset-password row is always present, and its label routes to
        // ModifyWatchPwdActivity.
        mConnectDataList.add(//
                new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).
                        setImg(R.drawable.connect_success_reset).setContent0(resetpwd).
                        build()
        );
        boolean isShowScreenStyle = SpUtil.getBoolean(mContext, "fuction_screen_style", false);
        if (isShowScreenStyle) {
            mConnectDataList.add(//屏幕样式
                    new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).
                            setImg(R.drawable.connect_success_screenstyle).setContent0(screenStyle).
                            build()
            );
        }

        mConnectDataList.add(//固件版号
                new SettingItemContent.Builder().setItemType(ListItemType.ITEM_2CONTENT).
                        setImg(R.drawable.connect_success_firm).setContent0(firmware).setContent1(showOadVersion).
                        build()
        );

        boolean isHaveDrink = SpUtil.getBoolean(mContext, "fuction_drink", false);        //先判断是否有此功能
        if (isHaveDrink) {
            mConnectDataList.add(//喝水记录
                    new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).
                            setImg(R.drawable.connect_success_drink).setContent0(drink).
                            build()
            );
        }

        // The clear-data row always exists. A tap opens the confirmation dialog from
        // createAlertDialog instead of a new screen.
        mConnectDataList.add(//清除数据
                new SettingItemContent.Builder().setItemType(ListItemType.ITEM_1CONTENT).
                        setImg(R.drawable.connect_success_cleardata).setContent0(clearData).
                        build()
        );

        // The only ITEM_BUTTON row. OnRecycleViewClick spots it by a non-empty button name, not by
        // content0, and treats it as the disconnect action.
        mConnectDataList.add(//断开连接
                new SettingItemContent.Builder().setItemType(ListItemType.ITEM_BUTTON).
                        setButname(mDisconnect).
                        build()
        );
    }

    /**
     * Each time the screen returns to the foreground, when connected, it re-reads device info and
     * every stored toggle or value into the rows, so changes made in the child settings screens
     * appear here. When not connected it only shows a toast and leaves the rows as they were.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Calls BaseActivity's two-argument onResume with this screen's name. What that does is
        // defined in BaseActivity.
        onResume(this, "设备设置主界面");

        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
        } else {
            //更新界面状态数据
            updateDeviceInfo();
            updateBPmodel();
            updateScreenLightime();
            updateToggleBP();
            updateToggleLongSeat();
            updateToggleNightTurn();
            updateToggleHeartWaring();
        }
    }

    //更新手表基本信息
    private void updateDeviceInfo() {
        // The header text is composed as name(address)[number]. For example, name "Band", address
        // "X" and number "350" give "Band(X)[350]". Missing preferences fall back to "device" and
        // "address".
        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        String devciename = SpUtil.getString(mContext, "ble_last_connect_name", "device");

        String devcieaddress = SpUtil.getString(mContext, "ble_last_connect_address", "address");
        mBCSDeviceNameTv.setText(devciename + "(" + devcieaddress + ")[" + deviceNumber + "]");
        updateBattery();
    }

    //更新电池信息
    private void updateBattery() {
        // Makes the icon visible again, since a disconnect broadcast hides it. It maps stored
        // levels 0 to 4 to the five battery drawables, with 2 as the default when nothing is
        // stored.
        mBCSBatteryImg.setVisibility(View.VISIBLE);
        int infoBattery = SpUtil.getInt(mContext, "info_battery_level", 2);//默认2为正常电量
        // A level outside 0 to 4 matches no case and keeps whatever image was shown before.
        switch (infoBattery) {
            case 0:
                mBCSBatteryImg.setImageResource(R.drawable.hband_home_head_battery_icon0);//E
                break;
            case 1:
                mBCSBatteryImg.setImageResource(R.drawable.hband_home_head_battery_icon1);//1
                break;
            case 2:
                mBCSBatteryImg.setImageResource(R.drawable.hband_home_head_battery_icon2);//2
                break;
            case 3:
                mBCSBatteryImg.setImageResource(R.drawable.hband_home_head_battery_icon3);//3
                break;
            case 4:
                mBCSBatteryImg.setImageResource(R.drawable.hband_home_head_battery_icon4);//4
                break;
        }
    }

    /**
     * Writes the mode text ("1" gives the private string, anything else the normal string) into
     * the second text of the first row labelled with the bpModel string. If no such row exists,
     * nothing changes, but the adapter is still notified.
     */
    public void updateBPmodel() {
        String bpmodelStr = "";
        if (SpUtil.getString(mContext, "bp_setting_model", "0").equals("1")) {
            bpmodelStr = this.mModelPrivate;//"私人模式"
        } else {
            bpmodelStr = mModelNormal;//"常规模式"
        }
        for (SettingItemContent content : mConnectDataList) {
            if (content.getContent0().equals(bpModel)) {//血压设置

                content.setContent1(bpmodelStr);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    /**
     * Copies the stored screen-on duration into the screen-light-time row as number plus seconds
     * suffix. It stops at the first match and then refreshes the whole list.
     */
    public void updateScreenLightime() {
        int screenTimeValue = SpUtil.getInt(mContext, "screenlight_time_currentduration", 0);
        for (SettingItemContent content : mConnectDataList) {
            if (content.getContent0().equals(screenLightTime)) {//亮屏时间

                content.setContent1(screenTimeValue + seconds);//秒
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    /**
     * Syncs the blood-pressure toggle with the stored model. It is checked only when
     * "bp_setting_model" is "1". Toggle handlers call it again to undo a switch position the user
     * set but that was not applied.
     */
    public void updateToggleBP() {
        boolean isBpmodlePrivate = false;
        if (SpUtil.getString(mContext, "bp_setting_model", "0").equals("1")) {
            isBpmodlePrivate = true;//私人模式
        } else {
            isBpmodlePrivate = false;//常规模式
        }

        for (SettingItemContent content : mConnectDataList) {
            if (content.getContent0().equals(bpModelPrivate)) {//血压私人设置

                content.setCheck(isBpmodlePrivate);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    //1秒内不能多次点击更改
    public boolean isFastClick() {
        // Returns true when less than MIN_DELAY_TIME ms has passed since the previous call. Every
        // call resets lastClickTime, including rejected ones, so taps at 0, 600 and 1300 ms after
        // an accepted click at 0 are all rejected: 600 and 700 ms gaps.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    //布局item点击事件
    @Override
    public void OnRecycleViewClick(int position) {
        // The label and button name of the tapped row decide the action. The button name is
        // non-empty only on the disconnect button row.
        String itemStr = mConnectDataList.get(position).getContent0();
        String butname = mConnectDataList.get(position).getButtonName();
        // Disconnect sequence: clear the stored connection state, clear local unread data, then
        // broadcast the disconnect command for the watch. The link-drop broadcast and finish()
        // follow 500 ms later.
        if (!TextUtils.isEmpty(butname)) {
            //先改掉本地连接状态
            //断开蓝牙连接
            saveSP();
            Logger.t(TAG).d("disConnect");
            SqlHelperUtil.clearAllUnBinder();//清除未读的数据
            sendDisconnnctToWatch(BleProfile.DISCONNECT_WATCH);//发送断开给手表
            // Waits 500 ms without blocking this thread so the watch command broadcast above has
            // time to go out before the link is dropped below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendBroadCastToUSForDisConnect();//当断开按钮时需要通知US断开连接
                    finish();
                }
            }, 500);
        }
        // Every navigation needs a live connection. The isFastClick check comes after it, so taps
        // made while disconnected do not reset the click timer.
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
        } else {
            //避免重复点击，但是不能屏蔽绑定账号
            if (isFastClick()) {
                //重复点击时不处理
            } else {
                // Dispatches by comparing the row label with the bound strings. Relabelling a row
                // in initDataList without matching it here leaves that row inert.
                if (itemStr.equals(longseat)) {//长坐提醒

                    Intent longseat = new Intent(mContext, LongSeatActivity.class);
                    startActivity(longseat);

                } else if (itemStr.equals(alarm)) {//闹钟

                    //多闹钟列表或单闹钟Activity
                    boolean isMultiAlarm = SpUtil.getBoolean(mContext, "multi_alarm", false);
                    // The "multi_alarm" preference chooses between the multi-alarm list and the
                    // single AlarmActivity. It defaults to the single-alarm screen.
                    if (isMultiAlarm) {
                        Intent multiIntent = new Intent(mContext, MultiAlarmListActivity.class);
                        startActivity(multiIntent);
                    } else {
                        Intent alarmIntent = new Intent(mContext, AlarmActivity.class);
                        startActivity(alarmIntent);
                    }

                } else if (itemStr.equals(resetpwd)) {//更改密码

                    Intent alarmIntent = new Intent(mContext, ModifyWatchPwdActivity.class);
                    startActivity(alarmIntent);

                } else if (itemStr.equals(bpModel)) {//血压设置

                    Intent bpsetting = new Intent(mContext, BPSettingActivity.class);
                    startActivity(bpsetting);

                } else if (itemStr.equals(messageSetting)) {//消息设置

                    Intent messageSetting = new Intent(mContext, MessageSettingActivity.class);
                    startActivity(messageSetting);

                } else if (itemStr.equals(firmware)) {//固件升级

                    Intent oadIntent = new Intent(mContext, OadActivity.class);
                    startActivity(oadIntent);

                } else if (itemStr.equals(drink)) {//喝水历史

                    // Opens the drink history only when the local database holds drink records.
                    // With a null or empty list it shows the no-data toast instead.
                    List<DrinkBean> drinkDataList = SqlHelperUtil.getInstance(mContext).getDrinkList();
                    if (drinkDataList == null || drinkDataList.isEmpty()) {
                        Toast.makeText(mContext, mStrNodata, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent drinklist = new Intent(mContext, DrinkHistoryActivity.class);
                        startActivity(drinklist);
                    }


                } else if (itemStr.equals(screenLightTime)) {//亮屏时间

                    Intent screenTime = new Intent(mContext, ScreenLightTimeActivity.class);
                    startActivity(screenTime);

                } else if (itemStr.equals(personWatchSeting)) {//个性盒子

                    Intent personwatchSetting = new Intent(mContext, PersonWatchSettingActivity.class);
                    startActivity(personwatchSetting);

                } else if (itemStr.equals(mStrCamera)) {//相机

                    // The camera screen opens only through the permission check, which may show a
                    // system prompt or a settings dialog first.
                    checkCamerPermiss();
                } else if (itemStr.equals(heartWarning)) {//心率报警
                    Intent intent = new Intent(mContext, HeartWarningActivity.class);
                    startActivity(intent);
                } else if (itemStr.equals(nightTurnWirst)) {//抬腕亮屏修改

                    Intent intent = new Intent(mContext, NightTurnActivity.class);
                    startActivity(intent);


                } else if (itemStr.equals(bpModelPrivate)) {//血压计量

                    Intent bpsetting = new Intent(mContext, BPSettingActivity.class);
                    startActivity(bpsetting);

                } else if (itemStr.equals(mScreenLight)) {//屏亮度

                    Intent screenlight = new Intent(mContext, ScreenLightActivity.class);
                    startActivity(screenlight);

                } else if (itemStr.equals(weather)) {//天气

                    Intent weatherSetting = new Intent(mContext, WeatherSettingActivity.class);
                    startActivity(weatherSetting);

                }else if (itemStr.equals(mCountdown)) {//倒计时

                    Intent weatherSetting = new Intent(mContext, CountdownActivity.class);
                    startActivity(weatherSetting);

                }else if (itemStr.equals(screenStyle)) {//屏幕样式

                    String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);

                    // Device numbers "350", "362" and "369" use ScreenStyleJMActivity, and every
                    // other number uses ScreenStyleActivity. The number comes from BleInfoUtil,
                    // the same source as the header.
                    if (deviceNumber.equals("350") ||
                            deviceNumber.equals("362") ||
                            deviceNumber.equals("369")) {

                        Intent style = new Intent(mContext, ScreenStyleJMActivity.class);
                        startActivity(style);

                    } else {
                        Intent style = new Intent(mContext, ScreenStyleActivity.class);
                        startActivity(style);
                    }

                } else if (itemStr.equals(clearData)) {//清除数据
                    // Dialog built fresh on each tap. Nothing is cleared until the positive button
                    // is pressed.
                    AlertDialog alertDialog = createAlertDialog();
                    alertDialog.show();
                }
            }
        }
    }

    //清除数据dialog
    private AlertDialog createAlertDialog() {
        // The dialog cannot be dismissed by back or an outside tap, so the user must pick confirm
        // or cancel. The message is mStrContent formatted with mStrZero as its argument.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).
                setTitle(mStrRemaind).
                setMessage(String.format(mStrContent, mStrZero)).
                setPositiveButton(mStrOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm it broadcasts the clear command, clears local unread data,
                        // and closes the screen after 200 ms. finish() is posted instead of called
                        // directly, giving the broadcast a moment before the activity goes away.
                        sendClearDeviceData();//发送清除命令
                        SqlHelperUtil.clearAllUnBinder();//清除未读的数据
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BleConnectSuccess.this.finish();
                            }
                        }, 200);

                    }
                }).
                setNegativeButton(mStrCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //do nothing
                    }
                }).
                setCancelable(false).
                create();
        return alertDialog;
    }

    //打开相机
    private void startCamera() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        startActivity(intent);
    }

    //发送清除所有设备数据
    private void sendClearDeviceData() {
        // Builds a fixed 20-byte command buffer. Only the first two bytes are set and the rest
        // stay zero. It is sent as the "ble_cmd" extra on the "bbc_batter_server" local broadcast,
        // together with a text description in "ble_optinon".
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xF1;
        cmd[1] = (byte) 0x80;//清除数据
        Intent bpmodel = new Intent("bbc_batter_server");
        bpmodel.putExtra("ble_cmd", cmd);
        bpmodel.putExtra("ble_optinon", "清除数据");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bpmodel);
    }

    //发送广播通知断开连接
    private void sendBroadCastToUSForDisConnect() {
        Logger.t(TAG).d("WANT_DISCONNECTING_DEVICE");
        // Asks, through the "bbc_want_disconnecting_device" local broadcast, for the BLE link to
        // be dropped. It runs 500 ms after the watch command so that command goes out first.
        Intent pIntent = new Intent("bbc_want_disconnecting_device");
        pIntent.putExtra("ble_optinon", "断开连接");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(pIntent);
    }

    //发送手表断开
    public void sendDisconnnctToWatch(byte[] cmd) {
        Logger.t(TAG).e("发断开给手表");
        // Sends the given raw command on the same "bbc_batter_server" action used for the
        // clear-data command, for whichever local receiver handles it.
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "发断开给手表");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    //保存连接状态数据
    void saveSP() {
        // Clears the connected flag, the last address and the stored password in
        // SharedPreferences, calling the SqlHelperUtil update after each of the first two changes.
        // Once the flag is false, isConnected() returns false for this and every later check.
        SpUtil.saveBoolean(mContext, "ble_is_connect_device_success", false);
        SqlHelperUtil.updateBleConnect(mContext);
        SpUtil.saveString(mContext, "ble_last_connect_address", "");
        SqlHelperUtil.updateMac(mContext);
        SpUtil.saveString(mContext, "ble_last_connect_pwd", "");
    }

    //判断是否已经连上手表
    private boolean isConnected() {
        // Connection state is taken only from the stored "ble_is_connect_device_success" flag, not
        // from the BLE stack. It reads false until something has saved it as true.
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    //布局item开关事件
    @Override
    public void OnRecycleViewToggleClick(int position, boolean flag) {
        // Handles switch changes. Each feature checks that it has been configured first. When it
        // has not, the handler opens that feature's settings screen and resets the switch from
        // preferences instead of sending a command.
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
        } else {
            String content0 = mConnectDataList.get(position).getContent0();
            if (content0.equals(longseat)) {//长坐提醒

                // A stored sit-duration of 0 (also the default) means long-sit was never set up.
                // The handler opens LongSeatActivity and updateToggleLongSeat puts the switch back
                // to the saved state.
                int howlong = SpUtil.getInt(mContext, "long_seat_howlong_time", 0);
                if (howlong == 0) {
                    Intent longseat = new Intent(mContext, LongSeatActivity.class);
                    startActivity(longseat);
                    updateToggleLongSeat();
                    return;
                }

                if (flag) {

                    Logger.t(TAG).i("getLongseatHanlder-openLongSeat");
                    // Builds a LongseatHanlder from stored start, end and duration and sends the
                    // open or close request. The switch is re-synced when the "long_seat_oprate"
                    // broadcast comes back.
                    getLongseatHanlder().openLongSeat();
                } else {

                    Logger.t(TAG).i("getLongseatHanlder-closeLongSeat");
                    getLongseatHanlder().closeLongSeat();
                }
            }

            if (content0.equals(bpModelPrivate)) {//血压计量
                String highPressValues = SpUtil.getString(mContext, "bp_setting_hight", "120");
                String lowPressValues = SpUtil.getString(mContext, "bp_setting_low", "80");

                // First-time setup is detected only when both stored pressures are the string "0".
                // With the defaults 120 and 80 this is false and the mode command is sent
                // directly.
                if (highPressValues.equals(lowPressValues) && TextUtils.equals(highPressValues, "0")) {
                    Intent bpsetting = new Intent(mContext, BPSettingActivity.class);
                    bpsetting.putExtra("fistimesetting", true);
                    startActivity(bpsetting);
                    updateToggleBP();
                    return;
                }
                settingBp(flag);

            }

            if (content0.equals(nightTurnWirst)) {//抬腕亮屏修改

                int startTime = SpUtil.getInt(mContext, "night_turn_start_time", 0);
                int endTime = SpUtil.getInt(mContext, "night_turn_end_time", 0);
                // A wrist-raise window with start and end both 0 counts as not configured. The
                // flow opens NightTurnActivity and restores the switch.
                if (startTime == endTime && startTime == 0) {
                    Intent nightIntent = new Intent(mContext, NightTurnActivity.class);
                    startActivity(nightIntent);
                    updateToggleNightTurn();
                    return;
                }
                settingNightTurn(flag);
            }

            if (content0.equals(heartWarning)) {//心率报警
                int high = SpUtil.getInt(mContext, "heart_waring_highrate", 0);
                // A stored high rate of 0, also the default, means heart-rate warning was never
                // configured.
                if (high == 0) {
                    Intent heartwaring = new Intent(mContext, HeartWarningActivity.class);
                    startActivity(heartwaring);
                    updateToggleHeartWaring();
                    return;
                }
                settingHeartWaring(flag);


            }

            if (content0.equals(pairaccount)) {//绑定账号
                UserBean usebean = SqlHelperUtil.getUserbean(mContext);
                String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
                // While MainActivity reports the ten-minute data read in progress, pairing changes
                // are refused. The toast explains why and updatetToggleBinder moves the switch
                // back to the stored state.
                if (MainActivity.isReadTenMinuteData) {//当读手环十分钟数据时
                    //弹出框提示
                    Toast.makeText(mContext, mStrDeviceisReading, Toast.LENGTH_SHORT).show();
                    updatetToggleBinder();
                } else {

                    // The binder flag is saved at once to match the switch. For non-tourists,
                    // updateMAC later confirms it or reverts it from the server reply, while
                    // tourists only update the local user record with the MAC (or "" to unbind).
                    if (flag) {
                        SpUtil.saveBoolean(mContext, "ble_is_binder", true);

                        if (isTourist != true) {//如果不是游客
                            updateMAC(usebean, mac, ADD_BINDER);

                        } else {
                            usebean.setUUID(mac);
                            usebean.save();
                            SqlHelperUtil.saveUserBean(mContext, usebean);
                            readWatchDate();//绑定成功后就需要读手表相关数据
                            Toast.makeText(mContext, mStrBinderSuccess, Toast.LENGTH_SHORT).show();
                            updatetToggleBinder();//更新开关
                        }

                    } else {

                        SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                        if (isTourist != true) {
                            updateMAC(usebean, "", CANCLE_BINDER);
                        } else {
                            usebean.setUUID("");
                            usebean.save();
                            SqlHelperUtil.saveUserBean(mContext, usebean);
                            readWatchDate();//解绑后就需要读手表相关数据
                            Toast.makeText(mContext, mStrUnBinderSuccess, Toast.LENGTH_SHORT).show();
                            SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                            updatetToggleBinder();
                        }

                    }
                    // Runs right after the branch above. For non-tourists the server request is
                    // still pending at this point, so this update reflects the optimistic flag.
                    // updateMAC calls it again once the reply arrives.
                    SqlHelperUtil.updateBleBinder(mContext);//更新页面状态
                }

            }
        }
    }

    /**
     * Sends the MAC (empty string to unbind) as the "UUID" field through
     * CHttpUtilCommon.updatePersonInfo. The subscriber then settles the local binder flag,
     * database copy and switch from the outcome, so option must match the direction of the toggle.
     */
    private void updateMAC(UserBean usebean, String mac, int option) {

        // Anonymous rx Subscriber. Its callbacks update the views directly, so this relies on
        // CHttpUtilCommon delivering results on the main thread.
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            // Network or other failure puts the switch back where it was before the tap: bind
            // failure leaves the binder flag false, unbind failure sets it back to true, and the
            // matching failure message is shown.
            @Override
            public void onError(Throwable e) {
                String info = mStrBinderFail;
                Logger.t(TAG).d("update info onError");
                SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                if (option == CANCLE_BINDER) {
                    info = mStrUnBinderFail;
                    SpUtil.saveBoolean(mContext, "ble_is_binder", true);
                }
                SqlHelperUtil.updateBleBinder(mContext);
                updatetToggleBinder();
                Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<TUserBean> response) {

                // On an HTTP success the MAC is stored in the user bean and saved both through the
                // bean and SqlHelperUtil. The binder flag ends true for a bind and false for an
                // unbind, and only a bind clears today's data. Both then trigger a fresh read from
                // the watch.
                if (response.isSuccessful()) {
                    Logger.t(TAG).d("update info success");
                    usebean.setUUID(mac);
                    usebean.save();
                    SqlHelperUtil.saveUserBean(mContext, usebean);
                    SpUtil.saveBoolean(mContext, "ble_is_binder", true);
                    String info = mStrBinderSuccess;
                    // The flag is first set true and then overwritten with false for an unbind, so
                    // the final value always matches the direction of the operation.
                    if (option == CANCLE_BINDER) {
                        info = mStrUnBinderSuccess;
                        SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                    } else {
                        SqlHelperUtil.clearTodaydata();
                    }
                    SqlHelperUtil.updateBleBinder(mContext);
                    updatetToggleBinder();
                    readWatchDate();//绑定成功或解绑后就需要读手表相关数据

                    Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();


                } else if (response.code() == 401) {
                    Toast.makeText(mContext, mStrTokenUnuse, Toast.LENGTH_SHORT).show();
                } else {
                    // Any other non-success code reverts the flag. option == CANCLE_BINDER yields
                    // true (still bound) for a failed unbind and false for a failed bind. A 401
                    // reply only shows the token message and leaves the flag as the toggle set it.
                    String info = mStrBinderFail;
                    if (option == CANCLE_BINDER) {
                        info = mStrUnBinderFail;
                    }
                    SpUtil.saveBoolean(mContext, "ble_is_binder", option == CANCLE_BINDER);
                    SqlHelperUtil.updateBleBinder(mContext);
                    updatetToggleBinder();
                    Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The request body carries just the one "UUID" entry.
        Map<String, String> macMap = new HashMap<>();
        macMap.put("UUID", mac);

        CHttpUtilCommon.getInstance().updatePersonInfo(macMap, subscriber);
    }

    /**
     * Clears unread local data and broadcasts "read_device_data_after_binder". Every pairing
     * change, tourist or server-confirmed, goes through here.
     */
    private void readWatchDate() {
        SqlHelperUtil.clearAllUnBinder();//清除未读的数据
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("read_device_data_after_binder"));
    }

    //返回长坐的值
    private LongseatHanlder getLongseatHanlder() {
        // Builds a handler from stored long-sit settings, with defaults 480, 1080 and 60 when keys
        // are absent. The toggle path only reaches here after checking that the duration is
        // non-zero.
        int startTime = SpUtil.getInt(mContext, "long_seat_start_time", 480);
        int endTime = SpUtil.getInt(mContext, "long_seat_end_time", 1080);
        int howlong = SpUtil.getInt(mContext, "long_seat_howlong_time", 60);
        LongseatHanlder longseat = new LongseatHanlder(mContext, startTime, endTime, howlong);
        return longseat;
    }

    //设置心率报警
    private void settingHeartWaring(boolean isOpen) {
        // Sends the warning state with the stored high and low limits, which default to 200 and 30
        // when nothing is saved.
        int heartHigh = SpUtil.getInt(mContext, "heart_waring_highrate", 200);
        int heartlow = SpUtil.getInt(mContext, "heart_waring_lowrate", 30);
        HeartWarningHandler heartWarningHandler = new HeartWarningHandler(mContext);
        heartWarningHandler.settingHeartWarning(new HeartWaringSetting(heartHigh, heartlow, isOpen));
    }

    //设置抬腕亮屏修改
    private void settingNightTurn(boolean isOpen) {
        // The custom level falls back to the stored default level, which itself falls back to 0.
        // The window falls back to 480 and 1080.
        int startTime = SpUtil.getInt(mContext, "night_turn_start_time", 480);
        int endTime = SpUtil.getInt(mContext, "night_turn_end_time", 1080);
        int defaultLevel = SpUtil.getInt(mContext, "night_turn_level_default", 0);
        int settingLevel = SpUtil.getInt(mContext, "night_turn_level_custom", defaultLevel);
        NightTurnWristHandler nightTurnWrist = new NightTurnWristHandler(mContext);
        nightTurnWrist.setting(startTime, endTime, isOpen, settingLevel);
    }

    //设置血压
    private void settingBp(boolean isOpen) {
        // Switch on selects private mode and switch off selects normal mode. Both calls pass
        // false, and its meaning is defined in BPSettingHandler.
        BPSettingHandler bpSettingHandle = getBPhandler();
        if (isOpen) {
            bpSettingHandle.settingPrivate(false);
        } else {
            bpSettingHandle.settingNormal(false);
        }
    }

    /**
     * Converts the stored pressure strings to ints through BaseUtil.getInterValue, with "120" and
     * "80" as defaults, and wraps them in a BPSettingHandler. The receiver also uses it to parse
     * replies.
     */
    private BPSettingHandler getBPhandler() {
        String highPressValues = SpUtil.getString(mContext, "bp_setting_hight", "120");
        String lowPressValues = SpUtil.getString(mContext, "bp_setting_low", "80");
        int high = BaseUtil.getInterValue(highPressValues);
        int low = BaseUtil.getInterValue(lowPressValues);
        BPSettingHandler bpSettingHandle = new BPSettingHandler(mContext, high, low);

        return bpSettingHandle;
    }


    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this app's process. Registration
     * happens once in initHeadView and is paired with the unregister in onDestroy.
     */
    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mConnectedBroadcaster, getFilter());
    }

    /**
     * Lists every action that mConnectedBroadcaster handles. An action added to the receiver
     * without also being added here never reaches it.
     */
    private IntentFilter getFilter() {
        final IntentFilter intentFilter = new IntentFilter();

        //广播监听命令
        intentFilter.addAction("long_seat_oprate");//长坐广播
        intentFilter.addAction("heart_waring_oprate");//心率报警广播
        intentFilter.addAction("night_turn_opeate");//抬腕亮屏广播
        intentFilter.addAction("bp_model_oprate");//血压开关改变广播
        intentFilter.addAction("screen_ligth_time_oprate");//屏亮时间更改广播
        intentFilter.addAction("bbc_disconnected_device_success");//断开连接
        intentFilter.addAction("bbc_connecting_device_success");//连接成功
        intentFilter.addAction("battery_update_level");//更新电量,保证数据同步

        return intentFilter;
    }

    /**
     * Called from onDestroy. It is public, but calling it earlier would stop live updates for the
     * rest of the screen's life.
     */
    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectedBroadcaster);
    }

    /**
     * Runs on the main thread for local broadcasts. For feature replies it passes the raw
     * "ble_cmd" bytes to the matching handler, then re-reads the stored state into the rows.
     * Connection and battery events update only the header.
     */
    private final BroadcastReceiver mConnectedBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The long-sit reply is hex-logged and then handed to a handler built from the current
            // stored settings, with true as the second argument.
            if (action.equals("long_seat_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
                getLongseatHanlder().handlerLongseat(data, true);
                updateToggleLongSeat();

            } else if (action.equals("bbc_connecting_device_success")) {
                updateDeviceInfo();
            } else if (action.equals("bbc_disconnected_device_success")) {
                // On disconnect the device text becomes the not-connected message and the battery
                // icon is hidden until the next connect or battery update.
                mBCSDeviceNameTv.setText(isNotConnected);
                mBCSBatteryImg.setVisibility(View.INVISIBLE);
            } else if (action.equals("battery_update_level")) {
                // updateBattery also makes the icon visible again, so a battery broadcast after a
                // disconnect shows it once more.
                updateBattery();
            } else if (action.equals("heart_waring_oprate")) {//心率报警
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                HeartWarningHandler warningHandler = new HeartWarningHandler(mContext);
                warningHandler.handler(data, true);
                updateToggleHeartWaring();
            } else if (action.equals("night_turn_opeate")) {//抬腕亮屏
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                NightTurnWristHandler nightTurnWristHandler = new NightTurnWristHandler(mContext);
                nightTurnWristHandler.getReturnData(data, true);
                updateToggleNightTurn();
            } else if (action.equals("screen_ligth_time_oprate")) {//屏亮时间
                updateScreenLightime();
            } else if (action.equals("bp_model_oprate")) {//血压开关改变广播
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                BPSettingHandler bPhandler = getBPhandler();
                bPhandler.getReturnData(data);
                updateToggleBP();
            }
        }
    };

    /**
     * Reads "is_open_longseat" into the long-sit row's check state. It stops at the first row with
     * that label and always refreshes the adapter, even when the feature row is absent.
     */
    public void updateToggleLongSeat() {
        for (SettingItemContent content : mConnectDataList) {
            if (content.getContent0().equals(longseat)) {//长坐信息

                boolean isOpenLongSeat = SpUtil.getBoolean(mContext, "is_open_longseat", false);
                content.setCheck(isOpenLongSeat);

                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    /**
     * Same pattern for the heart-rate warning row, using "is_open_heart_waring".
     */
    public void updateToggleHeartWaring() {
        for (SettingItemContent content : mConnectDataList) {
            if (content.getContent0().equals(heartWarning)) {//心率报警
                boolean isOpenHeartWarning = SpUtil.getBoolean(mContext, "is_open_heart_waring", false);
                content.setCheck(isOpenHeartWarning);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    /**
     * Same pattern for the wrist-raise row, using "is_night_trun_wrist".
     */
    public void updateToggleNightTurn() {
        for (SettingItemContent content : mConnectDataList) {
            if (content.getContent0().equals(nightTurnWirst)) {//抬腕开关信息
                boolean isOpenNightWirst = SpUtil.getBoolean(mContext, "is_night_trun_wrist", false);
                content.setCheck(isOpenNightWirst);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    //单独更新下绑定开关
    public void updatetToggleBinder() {
        // Sets the pairing switch from "ble_is_binder". It is used to show the result of pairing
        // attempts and to undo switch positions that were refused.
        for (SettingItemContent content : mConnectDataList) {
            if (content.getContent0().equals(pairaccount)) {//绑定开关信息
                boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", false);
                content.setCheck(isBinder);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the local receiver. Receiver callbacks touch views and the adapter, so they must
        // not run after destruction.
        unregisterBroadcaseter();
    }

    /**
     * Mirrors the onResume call by passing this screen's name to BaseActivity's two-argument
     * onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        onPause(this, "设备设置主界面");
    }


    /**
     * 检测是否有相机权限
     */
    private void checkCamerPermiss() {
        // Runtime permission checks apply only above API 22, that is API 23 and later. On older
        // versions the camera screen opens directly.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_DENIED) {
                //没有
                Logger.t(TAG).i("requestPermission,存储权限没有被开启");
                requestPermission();
            } else {
                //有权限
                startCamera();
            }
        } else {
            startCamera();
        }
    }

    /**
     * If the camera permission is already granted, it opens the camera. If Android says to show a
     * rationale (the user denied before), it shows the go-to-settings dialog instead of prompting.
     * Otherwise it shows the system prompt with RC_CAMERA.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(BleConnectSuccess.this,
                    Manifest.permission.CAMERA)) {
                //这里可以写个对话框之类的项向用户解释为什么要申请权限，并在对话框的确认键后续再次申请权限.它在用户选择"不再询问"的情况下返回false
                settngCamera();
                Logger.t(TAG).i("requestPermission,权限被永久拒绝过");
            } else {
                Logger.t(TAG).i("requestPermission,请求权限");
                ActivityCompat.requestPermissions(BleConnectSuccess.this,
                        new String[]{Manifest.permission.CAMERA}, RC_CAMERA);
            }
        } else {
            Logger.t(TAG).i("requestPermission,权限被允许");
            startCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case RC_CAMERA: {
                Logger.t(TAG).i("onRequestPermissionsResult,MY_PERMISSIONS_REQUEST_READ_CONTACTS ");
                // A grant does not open the camera here, so the user must tap the camera row
                // again. An empty result array, as when the request is interrupted, is treated as
                // a denial and leads to the settings dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已授权，不做处理
                } else {
                    //如果权限被拒绝，有弹出对话框的选项禁止再次弹出就直接执行
                    settngCamera();
                }
            }
        }
    }

    //跳转设置当前app权限
    private void settngCamera() {
        String str = getResources().getString(R.string.camera_no_permission);
        // Non-cancelable dialog with only a positive button. Its only exit is
        // SettingUtil.toSettingUI, which leads the user to the app's settings to grant the camera
        // permission.
        AlertDialog mdialog = new AlertDialog.Builder(mContext).
                setTitle(mStringTitle).//提示
                setIconAttribute(android.R.attr.alertDialogIcon).
                setCancelable(false).
                setMessage(str).//

                setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //前往设置界面
                        SettingUtil settingUtil = new SettingUtil(BleConnectSuccess.this);
                        settingUtil.toSettingUI();
                    }
                }).create();
        mdialog.show();
    }
}
