/*
 * Runs the settings screen for a connected watch: a header with the device name, the last five
 * characters of its address, the device number, the firmware version and a battery icon, and a
 * RecyclerView of setting rows chosen by feature flags stored through SpUtil. Row clicks open
 * per-feature screens or start the disconnect and clear-data flows, while toggles send settings to
 * the watch through the BLE handlers or, for pairing, update the server through updateMAC.
 * Handlers, broadcasts and other screens write their results to SpUtil, and the update methods
 * read them back and change the matching row, found by its localized label. The local receiver is
 * registered during initData and removed in onDestroy, and watch commands leave as local
 * broadcasts on the "bbc_batter_server" action.
 */
package com.evmero.hband.activity.connected;

import com.velrivia.hband.activity.connected.DrinkHistoryActivity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.activity.callback.OnRecycleViewToggleCallback;
import com.evmero.hband.activity.connected.alarm.AlarmActivity;
import com.evmero.hband.activity.connected.alarm.MultiAlarmListActivity;
import com.velrivia.hband.activity.connected.camera.CameraActivity;
import com.evmero.hband.activity.connected.oad.OadNoricActivity;
import com.evmero.hband.activity.connected.setting.BPSettingActivity;
import com.evmero.hband.activity.connected.setting.CountdownActivity;
import com.evmero.hband.activity.connected.setting.HeartWarningActivity;
import com.velrivia.hband.activity.connected.setting.LongSeatActivity;
import com.evmero.hband.activity.connected.setting.MessageSettingActivity;
import com.evmero.hband.activity.connected.setting.ModifyWatchPwdActivity;
import com.velrivia.hband.activity.connected.setting.NightTurnActivity;
import com.velrivia.hband.activity.connected.setting.PersonWatchSettingActivity;
import com.velrivia.hband.activity.connected.setting.ScreenLightActivity;
import com.evmero.hband.activity.connected.setting.ScreenLightTimeActivity;
import com.evmero.hband.activity.connected.setting.ScreenStyleActivity;
import com.evmero.hband.activity.connected.setting.ScreenStyleJMActivity;
import com.evmero.hband.activity.connected.setting.WeatherSettingActivity;
import com.evmero.hband.activity.contact.ContactActivity;
import com.evmero.hband.adapter.DividerItemDecoration;
import com.evmero.hband.adapter.LinearLayoutManager;
import com.evmero.hband.adapter.ListItemType;
import com.evmero.hband.adapter.RecleViewBaseAdapter;
import com.velrivia.hband.ble.BleProfile;
import com.evmero.hband.ble.LowPowerHandler;
import com.velrivia.hband.ble.readmanager.BPSettingHandler;
import com.evmero.hband.ble.readmanager.HeartWarningHandler;
import com.evmero.hband.ble.readmanager.LongseatHanlder;
import com.velrivia.hband.ble.readmanager.NightTurnWristHandler;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.bean.TUserBean;
import com.evmero.hband.modle.DrinkBean;
import com.evmero.hband.modle.HeartWaringSetting;
import com.evmero.hband.modle.LowPowerSetting;
import com.evmero.hband.modle.SettingItemContent;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.BleInfoUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SettingUtil;
import com.evmero.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

/**
 * Acts as its own row click and toggle callback: initRecyleView hands this to the adapter, so
 * OnRecycleViewClick and OnRecycleViewToggleClick receive adapter positions into mConnectDataList.
 */
public class BleConnectSuccess extends BaseActivity implements
        OnRecycleViewClickCallback,
        OnRecycleViewToggleCallback {


    /**
     * Request code for the camera permission request, matched again in onRequestPermissionsResult
     * to pick out the camera result.
     */
    public static final int RC_CAMERA = 112;


    private static final String TAG = BleConnectSuccess.class.getSimpleName();
    /**
     * Static, so the click throttle in isFastClick is shared by every instance of this screen and
     * survives one instance being recreated.
     */
    private static long lastClickTime;
    /**
     * Minimum gap in milliseconds between two accepted row clicks; a click less than this after
     * the previous one is dropped.
     */
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Assigned at construction, so it refers to this activity and serves both as the Context for
     * preferences and toasts and as the owner of dialogs.
     */
    private Context mContext = this;
    @BindView(R.id.bleconnect_success_battery)
    ImageView mBCSBatteryImg;
    @BindView(R.id.bleconnect_success_devicename)
    TextView mBCSDeviceNameTv;
    @BindView(R.id.bleconnect_success_list)
    RecyclerView mBCSRecycleView;
    /**
     * Built once in initRecyleView over mConnectDataList; every update method changes items in
     * that list and then calls notifyDataSetChanged on this adapter to redraw.
     */
    RecleViewBaseAdapter bleConnectAdaper;
    /**
     * Rows shown by the list, in display order, rebuilt by initDataList. Rows are found by
     * comparing getContent0 with the label strings below, so each label must be distinct for the
     * lookups and click dispatch to reach the right row.
     */
    private List<SettingItemContent> mConnectDataList = new ArrayList<SettingItemContent>(16);

    final int CANCLE_BINDER = 0;
    final int ADD_BINDER = 1;


    /**
     * The bound label strings do two jobs: they are the text shown on each row and the key used to
     * match a row in click handling and in the update methods.
     */
    @BindString(R.string.bleconnected_item_drink)
    String drink;
    @BindString(R.string.bleconnected_item_longseat)
    String longseat;
    @BindString(R.string.bleconnected_item_bpModel)
    String bpModel;
    @BindString(R.string.bleconnected_item_firmware)
    String firmware;
    @BindString(R.string.bleconnected_item_resetpwd)
    String resetpwd;
    @BindString(R.string.bleconnected_item_pairaccount)
    String pairaccount;
    @BindString(R.string.bleconnected_item_messageSetting)
    String messageSetting;
    @BindString(R.string.bleconnected_item_alarm)
    String alarm;
    @BindString(R.string.bleconnected_item_button)
    String mDisconnect;
    @BindString(R.string.bleconnect_screenlight)
    String mScreenLight;
    @BindString(R.string.title_camera)
    String mStrCamera;
    /**
     * Public, unlike the other labels, and set as the header title in initHeadView.
     */
    @BindString(R.string.head_title_mydevice)
    public String mStrHeadTitle;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    @BindString(R.string.count_down)
    String mCountdown;
    @BindString(R.string.ai_low_power_mode)
    String mLowpower;
    @BindString(R.string.bp_setting_content_normal)
    String mModelNormal;
    @BindString(R.string.bp_setting_content_private)
    String mModelPrivate;
    @BindString(R.string.drink_no_data)
    String mStrNodata;
    @BindString(R.string.clear_data_tip)
    String clearData;
    @BindString(R.string.night_turn)
    String nightTurnWirst;
    @BindString(R.string.ai_screenlight_time)
    String screenLightTime;
    @BindString(R.string.count_down_seconds)
    String seconds;
    @BindString(R.string.weather_setting)
    String weather;
    @BindString(R.string.head_title_personwatchsetting)
    String personWatchSeting;
    @BindString(R.string.head_title_heartWaring)
    String heartWarning;
    @BindString(R.string.bp_model_private)
    String bpModelPrivate;
    @BindString(R.string.please_contact)
    String contact;
    @BindString(R.string.screen_style)
    String screenStyle;

    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    @BindString(R.string.aboutus_isnew)
    String mStrisNews;
    @BindString(R.string.command_remaind)
    String mStrRemaind;
    @BindString(R.string.command_pop_ok)
    String mStrOk;
    @BindString(R.string.command_pop_cancel)
    String mStrCancel;
    @BindString(R.string.modifypwd_initpwd)
    String mStrZero;
    @BindString(R.string.clear_data_content)
    String mStrContent;
    @BindString(R.string.bleconnected_title_more)
    String mStrMore;
    @BindString(R.string.bleconnected_title_notifi)
    String mStrNotifi;
    @BindString(R.string.main_token_unuse)
    String mStrTokenUnuse;
    @BindString(R.string.main_unbinder_success)
    String mStrUnBinderSuccess;
    @BindString(R.string.main_unbinder_fail)
    String mStrUnBinderFail;
    @BindString(R.string.main_binder_success)
    String mStrBinderSuccess;
    @BindString(R.string.main_binder_fail)
    String mStrBinderFail;
    @BindString(R.string.command_ble_device_isreading)
    String mStrDeviceisReading;
    @BindString(R.string.command_setting_fail)
    String mSettingFail;
    @BindString(R.string.command_setting_success)
    String mSettingSuccess;


    /**
     * Label handed to the base class onResume and onPause overloads together with this activity.
     */
    private static final String TAG_UMENT = "设备设置主界面";

    /**
     * Only created when the low-power feature flag is set; it sends the first low-power read, and
     * its handleByte parses the reply that arrives on the battery_lowpower broadcast.
     */
    LowPowerHandler mLowPowerHandler;
    /**
     * Stays null until a battery_lowpower reply has been parsed; the low-power toggle does nothing
     * before then because it needs this object to send the new state.
     */
    LowPowerSetting mlowPowerSetting;
    /**
     * Read once in initHeadView; it decides whether pairing changes go to the server through
     * updateMAC or are only saved on the local user record.
     */
    boolean isTourist;

    @Override
    public View initVew() {
        // Inflates without a parent; BaseActivity receives the returned view and places it.
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.activity_bleconnect_success, null);
        return contentView;
    }

    @Override
    public void initData() {
        // The whole setup runs from here: the header, then the row list, then focus, then the
        // broadcast receiver. The receiver is registered last, so row updates it triggers find the
        // adapter already built.
        initHeadView();
    }


    private void initHeadView() {
        // Cached for the life of the activity, so a change to the tourist flag made elsewhere is
        // not seen until the screen is created again.
        isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        initRecyleView();
        // Runs after the list is filled so that focus ends up on the header image and not on a
        // row.
        scrollToTop();
        // Paired with unregisterBroadcaseter in onDestroy; the receiver stays live while the
        // activity is paused, so rows still change when it is in the background.
        registerBroadcaseter();
    }

    private void scrollToTop() {
        // Making the image focusable in touch mode lets requestFocus succeed on a touch device;
        // without both flags the call has no effect.
        mBCSBatteryImg.setFocusable(true);
        mBCSBatteryImg.setFocusableInTouchMode(true);
        mBCSBatteryImg.requestFocus();
    }

    private void initRecyleView() {
        initDataList();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Calls the project's own LinearLayoutManager, not the RecyclerView one, to set its list
        // scrolling flag before the manager is attached.
        linearLayoutManager.setCanScroolList(false);
        mBCSRecycleView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list object, so changes to row items show up after
        // notifyDataSetChanged without building a new adapter.
        bleConnectAdaper = new RecleViewBaseAdapter(mContext,
                mConnectDataList);
        bleConnectAdaper.setBleItemOnclick(this);
        bleConnectAdaper.setToggleOnclick(this);
        mBCSRecycleView.setHasFixedSize(true);
        mBCSRecycleView.setAdapter(bleConnectAdaper);
        mBCSRecycleView.setItemAnimator(new DefaultItemAnimator());
        mBCSRecycleView.addItemDecoration(new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL, false));
    }

    private void initDataList() {
        // Clearing first keeps a second call from adding every row twice.
        if (!mConnectDataList.isEmpty()) {
            mConnectDataList.clear();
        }
        boolean isIsOpenLongseat = SpUtil.getBoolean(mContext,
                "is_open_longseat",
                false);

        boolean isNightTurn = SpUtil.getBoolean(mContext,
                "is_night_trun_wrist",
                false);

        boolean isBinder = SpUtil.getBoolean(mContext,
                "ble_is_binder",
                false);

        // The firmware version string set on the firmware row as its second text. The same key and
        // default appear in updateOad and updateDeviceInfo, so all three show the same value.
        String oad = SpUtil.getString(mContext,
                "info_oadverison_forshow", "00.01.01.00");

        String bpSettingModel = SpUtil.getString(mContext,
                "bp_setting_model", "0");
        String bpModelShow = null;
        if (bpSettingModel.equals("1")) {
            bpModelShow = mModelPrivate;
        } else {
            bpModelShow = mModelNormal;
        }


        //>>>>>>>>>>>>>>>>消息提醒>>>>>>>>>>>>>>>>>
        mConnectDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_TITLE)
                .setTitle(mStrNotifi)
                .build());

        //消息提醒
        mConnectDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_1CONTENT)
                .setImg(R.drawable.connect_success_newmsg)
                .setContent0(messageSetting).build());

        //闹钟提醒
        mConnectDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_1CONTENT)
                .setImg(R.drawable.connect_success_alarm)
                .setContent0(alarm).build());

        //久坐提醒
        boolean isFuntionLongseat = SpUtil.getBoolean(mContext,
                "fuction_longseat",
                false);
        // Optional rows are added only when their feature flag is true, so positions differ from
        // device to device; click and toggle handling therefore match rows by label, never by
        // index.
        if (isFuntionLongseat) {
            mConnectDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_TOGGLE)
                    .setImg(R.drawable.connect_success_longseat)
                    .setContent0(longseat)
                    .setCheck(isIsOpenLongseat)
                    .build());
        }


        //心率过高过低提醒
        boolean isHeartWarning = SpUtil.getBoolean(mContext, "heartWaringFuction", false);
        // Starts unchecked; onResume calls updateToggleHeartWaring, which sets the real state from
        // the is_open_heart_waring preference.
        if (isHeartWarning) {
            mConnectDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_TOGGLE)
                    .setImg(R.drawable.connect_success_heart_warning)
                    .setContent0(heartWarning)
                    .setCheck(false)
                    .build());
        }

        //夜间翻腕
        boolean nightTurnSeting = SpUtil.getBoolean(mContext, "nightTurnsettingFuction", false);
        if (nightTurnSeting) {
            mConnectDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_TOGGLE)
                    .setImg(R.drawable.connect_success_night)
                    .setContent0(nightTurnWirst)
                    .setCheck(isNightTurn)
                    .build());
        }


        //>>>>>>>>>>>>>>>>更多>>>>>>>>>>>>>>>>
        mConnectDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_TITLE)
                .setTitle(mStrMore)
                .build());
        //绑定APP

        mConnectDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_TOGGLE)
                .setImg(R.drawable.connect_success_pair)
                .setContent0(pairaccount)
                .setCheck(isBinder)
                .build());

        //通讯录
        boolean fucationContact = SpUtil.getBoolean(mContext, "fuction_contact", false);
        if (fucationContact) {
            mConnectDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_1CONTENT)
                    .setImg(R.drawable.connect_success_contact)
                    .setContent0(contact)
                    .build());
        }

        //省电模式
        boolean lowbatter = SpUtil.getBoolean(mContext, "low_batter_function", false);
        if (lowbatter) {
            mConnectDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_TOGGLE)
                    .setImg(R.drawable.connect_success_lowpower)
                    .setContent0(mLowpower)
                    .setCheck(false).build());
            // Creating the handler here ties the first low-power read to list building; the reply
            // comes back on battery_lowpower, which fills mlowPowerSetting and sets this toggle.
            mLowPowerHandler = new LowPowerHandler(mContext);
            mLowPowerHandler.readLowPower();
        }

        //血压私人模式
        boolean bpPrivate = SpUtil.getBoolean(mContext,
                "fuction_bp", false);
        if (bpPrivate) {
            // Checked only when the stored model is the string "1"; any other value, including the
            // "0" default, leaves the toggle off.
            boolean isPrivate = SpUtil.getString(mContext, "bp_setting_model", "0").equals("1");
            mConnectDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_TOGGLE)
                    .setImg(R.drawable.connect_success_bp)
                    .setContent0(bpModelPrivate)
                    .setCheck(isPrivate).build());
        }

        //亮屏时间
        boolean isLightTime = SpUtil.getBoolean(mContext, "fuction_screenlignt_time", false);
        if (isLightTime) {
            // The row shows the number followed by the seconds label, for example a stored 5
            // becomes "5" plus that label; updateScreenLightime rebuilds the same text later.
            int screenlightTime = SpUtil.getInt(mContext, "screenlight_time_currentduration", 0);
            mConnectDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_2CONTENT)
                    .setImg(R.drawable.connect_success_lighttime)
                    .setContent0(screenLightTime)
                    .setContent1(screenlightTime + seconds)
                    .build());
        }

        //天气设置
        boolean isWeather = SpUtil.getBoolean(mContext, "fuction_weather", false);
        if (isWeather) {
            mConnectDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_1CONTENT)
                    .setImg(R.drawable.connect_success_weather)
                    .setContent0(weather)
                    .build());
        }

        //个人表盘设置
        boolean isHaveFindPhone = SpUtil.getBoolean(mContext, "fuction_find_phone", false);
        boolean isHaveCheckWear = SpUtil.getBoolean(mContext, "fuction_check_wear", false);
        boolean isB8Zero = SpUtil.getBoolean(mContext, "is_b8_all_zreo", false);
        boolean isNightSetting = SpUtil.getBoolean(mContext, "nightTurnsettingFuction", false);
        // Both skin flags default to true, unlike the other feature flags, so a device that never
        // wrote them counts as having skin detection, switched on.
        boolean hasSkin = SpUtil.getBoolean(mContext, "fuction_skin", true);
        boolean openSkin = SpUtil.getBoolean(mContext, "is_open_wear_detect_skin", true);

        // Wear checking counts as absent only when the skin feature exists and skin detection is
        // switched off; with hasSkin false the wear flag is kept as read.
        if (isHaveCheckWear && hasSkin) {
            if (!openSkin) {
                isHaveCheckWear = false;
            }
        }

        Logger.t(TAG).i("isHaveFindPhone=" + isHaveFindPhone);
        Logger.t(TAG).i("isHaveCheckWear=" + isHaveCheckWear);
        Logger.t(TAG).i("isB8Zero=" + isB8Zero);
        Logger.t(TAG).i("isNightSetting=" + isNightSetting);

        boolean isItemItemPw = true;
        // The personal watch row is hidden only when all four conditions hold at once. For
        // example, find-phone false, B8 flag true, wear check false after the skin rule, and night
        // setting true hides it; changing any one of the four shows it.
        if (!isHaveFindPhone && isB8Zero && !isHaveCheckWear && isNightSetting) {
            //不具有任何功能，不需要个人设置
            isItemItemPw = false;
        }
        if (isItemItemPw) {
            mConnectDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_1CONTENT)
                    .setImg(R.drawable.connect_success_pwseting)
                    .setContent0(personWatchSeting)
                    .build());
        }

        //亮屏方向
        boolean isHavaScreenLight = SpUtil.getBoolean(mContext, "have_connect_screenlight", false);
        if (isHavaScreenLight) {
            mConnectDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_1CONTENT)
                    .setImg(R.drawable.connect_success_screenlight)
                    .setContent0(mScreenLight)
                    .build());
        }

        //相机
        boolean isCamera = SpUtil.getBoolean(mContext, "fuction_camera", false);
        if (isCamera) {
            mConnectDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_1CONTENT)
                    .setImg(R.drawable.connect_success_camera)
                    .setContent0(mStrCamera)
                    .build());
        }
        //倒计时
        boolean isCountdown = SpUtil.getBoolean(mContext, "fuction_countdown", false);
        if (isCountdown) {
            mConnectDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_1CONTENT)
                    .setImg(R.drawable.connect_success_countdown)
                    .setContent0(mCountdown)
                    .build());
        }
        //重置密码
        mConnectDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_1CONTENT)
                .setImg(R.drawable.connect_success_reset)
                .setContent0(resetpwd).build());

        // 表盘设置
        boolean isstyle = SpUtil.getBoolean(mContext, "fuction_screen_style", false);
        // Rows after this point follow a fixed order: firmware, optional drink, clear data, and
        // the disconnect button as the last row.
        if (isstyle) {
            mConnectDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_1CONTENT)
                    .setImg(R.drawable.connect_success_screenstyle)
                    .setContent0(screenStyle)
                    .build());
        }


        //固件更新
        mConnectDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_2CONTENT)
                .setImg(R.drawable.connect_success_firm)
                .setContent0(firmware)
                .setContent1(oad).build());

        //喝水
        boolean isDrink = SpUtil.getBoolean(mContext, "fuction_drink", false);
        // The drink row appears only with its flag set; tapping it also checks that stored drink
        // records exist before leaving this screen.
        if (isDrink) {
            mConnectDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_1CONTENT)
                    .setImg(R.drawable.connect_success_drink)
                    .setContent0(drink).build());
        }

        //清除数据
        mConnectDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_1CONTENT)
                .setImg(R.drawable.connect_success_cleardata)
                .setContent0(clearData).build());

        // 断开手表
        mConnectDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_BUTTON)
                .setButname(mDisconnect).build());


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the base class overload with the screen label; this is separate from the
        // super.onResume call above.
        onResume(this, TAG_UMENT);
        // While disconnected the refresh below is skipped, so rows keep the values from the last
        // refresh or from initDataList.
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }
        /**
         *  显示固件版本号、MAC、
         */
        updateDeviceInfo();
        // The refreshes below re-read preferences that the setting screens opened from here write,
        // so each row shows the saved value when the user comes back.
        updateOad();
        updateBPmodel();
        updateScreenLightime();
        updateToggleBP();
        updateToggleLongSeat();
        updateToggleNightTurn();
        updateToggleHeartWaring();
    }

    private void updateDeviceInfo() {
        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        String bleLastConnectName = SpUtil.getString(
                mContext,
                "ble_last_connect_name", "device");
        String bleAddress = SpUtil.getString(
                mContext,
                "ble_last_connect_address", "address");
        String oad = SpUtil.getString(
                mContext,
                "info_oadverison_forshow", "00.01.01.00");
        // Keeps only the last five characters, for example "AA:BB:CC:DD:EE:FF" becomes "EE:FF"; an
        // address of five characters or fewer is shown whole.
        int length = bleAddress.length();
        if (length > 5) {
            bleAddress = bleAddress.substring(length - 5, length);
        }
        // Header text format is name[address tail][device number][firmware].
        mBCSDeviceNameTv.setText(bleLastConnectName + "[" + bleAddress + "][" + deviceNumber + "][" + oad + "]");
        // The icon is set again from the stored level whenever device info is rebuilt, which also
        // covers a reconnect broadcast.
        updateBattery();
    }


    /**
     * 电池更新，等级0-4
     */
    private void updateBattery() {
        // Made visible here because the disconnected broadcast hides it; this is the only place
        // that shows it again.
        mBCSBatteryImg.setVisibility(View.VISIBLE);
        int level = SpUtil.getInt(
                mContext,
                "info_battery_level", 2);
        // Levels 0 to 4 each pick an icon; any other stored value matches no case and leaves the
        // image as it was.
        switch (level) {
            case 0:
                mBCSBatteryImg.setImageResource(R.drawable.hband_home_head_battery_icon0);
                break;
            case 1:
                mBCSBatteryImg.setImageResource(R.drawable.hband_home_head_battery_icon1);
                break;
            case 2:
                mBCSBatteryImg.setImageResource(R.drawable.hband_home_head_battery_icon2);
                break;
            case 3:
                mBCSBatteryImg.setImageResource(R.drawable.hband_home_head_battery_icon3);
                break;
            case 4:
                mBCSBatteryImg.setImageResource(R.drawable.hband_home_head_battery_icon4);
                break;
        }
    }

    public void updateOad() {
        String oad = SpUtil.getString(
                mContext,
                "info_oadverison_forshow", "00.01.01.00");
        // Stops at the first row whose label equals the firmware label; rows with no content0 are
        // skipped so equals is not called on null.
        for (SettingItemContent setItem : mConnectDataList) {
            String content0 = setItem.getContent0();
            if (content0 == null) {
                continue;
            }
            if (content0.equals(firmware)) {
                setItem.setContent1(oad);
                break;
            }
        }
        // Redraws the whole list even when no row matched.
        bleConnectAdaper.notifyDataSetChanged();
    }

    public void updateBPmodel() {
        String bpSettingModel = SpUtil.getString(mContext,
                "bp_setting_model", "0");
        String bpModelShow = null;
        if (bpSettingModel.equals("1")) {
            bpModelShow = mModelPrivate;
        } else {
            bpModelShow = mModelNormal;
        }
        for (SettingItemContent setItem : mConnectDataList) {
            String content0 = setItem.getContent0();
            if (content0 == null) {
                continue;
            }
            if (content0.equals(bpModel)) {
                setItem.setContent1(bpModelShow);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    public void updateScreenLightime() {
        int screenlightTime = SpUtil.getInt(mContext,
                "screenlight_time_currentduration", 0);
        for (SettingItemContent setItem : mConnectDataList) {
            String content0 = setItem.getContent0();
            if (content0 == null) {
                continue;
            }
            if (content0.equals(screenLightTime)) {
                // Same text format as in initDataList: the number of seconds followed by the
                // seconds label.
                setItem.setContent1(screenlightTime + seconds);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }


    public void updateToggleBP() {
        // Private mode is on only when the stored model is "1", the same rule initDataList uses.
        boolean isPrivate = SpUtil.getString(mContext, "bp_setting_model", "0").equals("1");
        for (SettingItemContent setItem : mConnectDataList) {
            String content0 = setItem.getContent0();
            if (content0 == null) {
                continue;
            }
            if (content0.equals(bpModelPrivate)) {
                setItem.setCheck(isPrivate);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }


    /**
     * return true弹出快速响应
     */
    public boolean isFastClick() {
        // Returns true for a click less than MIN_DELAY_TIME after the previous one. Example:
        // clicks at 10,000 ms and 10,600 ms give 600 < 1000, so the second is dropped.
        long time = System.currentTimeMillis();
        boolean isFast = time - lastClickTime < MIN_DELAY_TIME;
        // Stored even when the click is dropped, so a steady run of taps less than a second apart
        // stays blocked until a full second passes with no tap.
        lastClickTime = time;
        return isFast;
    }

    @Override
    public void OnRecycleViewClick(int position) {
        // Read before the button check; the button row is built without content0, and a row that
        // has none returns further down once the connection checks pass.
        String content0 = mConnectDataList.get(position).getContent0();
        // The disconnect button is the only row built with a button name, so a non-empty name
        // identifies it at any position. This branch does not return: after posting the delayed
        // finish() the method carries on, and because saveSP() has already cleared the connection
        // flag, the isConnected() check below shows the not-connected toast and returns.
        if (!TextUtils.isEmpty(mConnectDataList.get(position).getButtonName())) {
            // Clears the connected flag, the stored address and the stored password, and updates
            // the database through SqlHelperUtil before any command goes out.
            saveSP();
            Logger.t(TAG).d("disConnect");
            SqlHelperUtil.clearAllUnBinder();
            /**
             * 1、发送给手表
             * 2、等500毫秒
             * 3、发送给手机
             * 4、更新数据库连接状态
             */
            sendDisconnnctToWatch(BleProfile.DISCONNECT_WATCH);
            // Waits 500 ms without blocking this thread. It gives the watch-bound command a head
            // start before the phone-side disconnect broadcast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Sends the phone-side disconnect request to whoever listens for
                    // bbc_want_disconnecting_device.
                    sendBroadCastToUSForDisConnect();
                    changeDisconnectStatus();
                    // The activity finishes after the broadcasts, so its receiver is still
                    // registered when the bbc_disconnected_device_success broadcast sent just
                    // before this is delivered.
                    finish();
                }
            }, 500);
        }

        // Checked before the fast-click test, so taps while disconnected show a toast every time
        // and do not update lastClickTime.
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }

        // Placed after the connection check and before dispatch, so only taps that could open a
        // screen are throttled.
        if (isFastClick()) {
            return;
        }

        // Rows built without content0 end here.
        if (content0 == null) {
            return;
        }
        if (content0.equals(longseat)) {
            startActivity(new Intent(mContext, LongSeatActivity.class));
        } else if (content0.equals(alarm)) {
            // With the multi_alarm flag the list of several alarms opens; otherwise the single
            // alarm screen opens.
            if (SpUtil.getBoolean(mContext, "multi_alarm", false)) {
                startActivity(new Intent(mContext, MultiAlarmListActivity.class));
            } else {
                startActivity(new Intent(mContext, AlarmActivity.class));
            }
        } else if (content0.equals(resetpwd)) {
            startActivity(new Intent(mContext, ModifyWatchPwdActivity.class));
        } else if (content0.equals(bpModel)) {
            startActivity(new Intent(mContext, BPSettingActivity.class));
        } else if (content0.equals(messageSetting)) {
            startActivity(new Intent(mContext, MessageSettingActivity.class));
        } else if (content0.equals(contact)) {
            startActivity(new Intent(mContext, ContactActivity.class));
        } else if (content0.equals(firmware)) {
            startActivity(new Intent(mContext, OadNoricActivity.class));
        } else if (content0.equals(drink)) {
            List<DrinkBean> allUnBinderOldDrink = SqlHelperUtil.getInstance(mContext).getDrinkList();
            // A null or empty record list shows the no-data toast and keeps the user on this
            // screen.
            if (allUnBinderOldDrink == null || allUnBinderOldDrink.isEmpty()) {
                Toast.makeText(mContext, mStrNodata, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent3 = new Intent(mContext, DrinkHistoryActivity.class);
            startActivity(intent3);
        } else if (content0.equals(screenLightTime)) {
            startActivity(new Intent(mContext, ScreenLightTimeActivity.class));
        } else if (content0.equals(personWatchSeting)) {
            startActivity(new Intent(mContext, PersonWatchSettingActivity.class));
        } else if (content0.equals(mStrCamera)) {
            checkCamerPermiss();
        } else if (content0.equals(heartWarning)) {
            Intent intent = new Intent(mContext, HeartWarningActivity.class);
            intent.putExtra("from", "ble_connect_success");
            startActivity(intent);
        } else if (content0.equals(nightTurnWirst)) {
            startActivity(new Intent(mContext, NightTurnActivity.class));
        } else if (content0.equals(bpModelPrivate)) {
            startActivity(new Intent(mContext, BPSettingActivity.class));
        } else if (content0.equals(mScreenLight)) {
            startActivity(new Intent(mContext, ScreenLightActivity.class));
        } else if (content0.equals(weather)) {
            startActivity(new Intent(mContext, WeatherSettingActivity.class));
        } else if (content0.equals(mCountdown)) {
            startActivity(new Intent(mContext, CountdownActivity.class));
        } else if (content0.equals(screenStyle)) {
            String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
            // These three device numbers open ScreenStyleJMActivity; any other number opens
            // ScreenStyleActivity.
            if (deviceNumber.equals("350")
                    || deviceNumber.equals("362")
                    || deviceNumber.equals("369")) {
                startActivity(new Intent(mContext, ScreenStyleJMActivity.class));
            } else {
                startActivity(new Intent(mContext, ScreenStyleActivity.class));
            }
        } else if (content0.equals(mLowpower)) {
            startActivity(new Intent(mContext, LowPowerIntroduceActivity.class));
        } else if (content0.equals(clearData)) {
            // The dialog does nothing until the user confirms; the cancel button only closes it.
            AlertDialog alertDialog = createAlertDialog();
            alertDialog.show();
        }

    }

    private void changeDisconnectStatus() {
        // Repeats the connected-flag write from saveSP, then updates the database and tells
        // listeners the device is now disconnected.
        SpUtil.saveBoolean(mContext, "ble_is_connect_device_success", false);
        SqlHelperUtil.updateBleConnect(mContext);
        // Broadcast with this activity as the context; this activity's own receiver also listens
        // for this action and shows the not-connected header.
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent(
                        "bbc_disconnected_device_success"));
    }

    private void showOpenDialog() {
        String strTitle = mContext.getResources().getString(R.string.app_name);
        String dialotContent = mContext.getResources().getString(R.string.ai_open_notify);
        AlertDialog oadDialog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(String.format(dialotContent, strTitle))
                .setPositiveButton(mStringOk,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                setNotifyAccess();
                            }
                        }).create();
        oadDialog.show();

    }

    private void setNotifyAccess() {
        Intent intent = new Intent(
                "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        startActivity(intent);
    }

    private boolean isEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName
                        .unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private AlertDialog createAlertDialog() {
        // Not cancelable, so it can be closed only with one of its two buttons. The message is
        // mStrContent formatted with mStrZero.
        AlertDialog clearDataDialog = new AlertDialog.Builder(mContext)
                .setTitle(mStrRemaind)
                .setMessage(String.format(mStrContent, mStrZero))
                .setPositiveButton(mStrOk,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Sends the clear command to the watch, then clears the locally
                                // stored unbound data, then finishes after 200 ms.
                                sendClearDeviceData();
                                SqlHelperUtil.clearAllUnBinder();
                                // The short delay lets the clear command broadcast go out before
                                // this screen closes.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        finish();
                                    }
                                }, 200);
                            }
                        })
                .setNegativeButton(mStrCancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //点击取消后的操作,这里不设置的话默认点击后也会关闭对话框
                            }
                        })
                .setCancelable(false)
                .create();
        return clearDataDialog;
    }

    private void startCamera() {
        Intent cameraStryle = new Intent(mContext, CameraActivity.class);
        startActivity(cameraStryle);
    }


    /**
     * 清除手表数据
     */
    private void sendClearDeviceData() {
        // A 20-byte command in which only the first two bytes are set and the rest stay zero; the
        // listener on bbc_batter_server sends it to the watch.
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xF1;
        cmd[1] = (byte) 0x80;
        // The same action and the same ble_cmd and ble_optinon extras are used by
        // sendDisconnnctToWatch, so both commands reach one listener.
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "清除数据");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    /**
     * 发送断开链接
     */
    private void sendBroadCastToUSForDisConnect() {
        Logger.t(TAG).d("WANT_DISCONNECTING_DEVICE");
        // Carries only the operation label and no command bytes, unlike the bbc_batter_server
        // broadcasts.
        Intent intent = new Intent("bbc_want_disconnecting_device");
        intent.putExtra("ble_optinon", "断开连接");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    public void sendDisconnnctToWatch(byte[] cmd) {
        Logger.t(TAG).e("发断开给手表");
        // The bytes are passed through unchanged; this method is public and takes any command,
        // while the disconnect flow passes BleProfile.DISCONNECT_WATCH.
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "发断开给手表");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    void saveSP() {
        // Once this flag is false isConnected returns false, which blocks row clicks and toggles
        // and skips the onResume refresh.
        SpUtil.saveBoolean(mContext, "ble_is_connect_device_success", false);
        SqlHelperUtil.updateBleConnect(mContext);

        // Each preference write is followed by the matching SqlHelperUtil update, which reads the
        // values back from the context.
        SpUtil.saveString(mContext, "ble_last_connect_address", "");
        SqlHelperUtil.updateMac(mContext);

        // The stored password is cleared, with no database update after it, unlike the two values
        // above.
        SpUtil.saveString(mContext, "ble_last_connect_pwd", "");
    }

    private boolean isConnected() {
        // Every connection check on this screen comes down to this one preference; nothing here
        // asks the BLE layer.
        return SpUtil.getBoolean(
                mContext,
                "ble_is_connect_device_success", false);
    }


    @Override
    public void OnRecycleViewToggleClick(int position, boolean isChecked) {
        // Toggles are not throttled by isFastClick; only the connection is checked before
        // dispatch.
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }
        // Each block below tests this label in turn and returns early only on the unconfigured
        // paths; labels are distinct, so at most one block runs.
        String content0 = mConnectDataList.get(position).getContent0();
        if (content0.equals(longseat)) {
            int starthour = SpUtil.getInt(mContext, "long_seat_howlong_time", 0);
            // A stored duration of zero means long-sit was never set up: the settings screen opens
            // and the toggle is reset from preferences, undoing the flip the user just made.
            if (starthour == 0) {
                startActivity(new Intent(mContext, LongSeatActivity.class));
                updateToggleLongSeat();
                return;
            }
            // The handler is built from the stored start, end and duration, so only the on/off
            // state changes here.
            if (isChecked) {
                Logger.t(TAG).i("getLongseatHanlder-openLongSeat");
                getLongseatHanlder().openLongSeat();
            } else {
                Logger.t(TAG).i("getLongseatHanlder-closeLongSeat");
                getLongseatHanlder().closeLongSeat();
            }
        }
        if (content0.equals(mLowpower)) {
            // Without a parsed low-power reply the tap is ignored, and the toggle keeps its
            // flipped look until the next battery_lowpower broadcast corrects it.
            if (mlowPowerSetting != null) {
                // On maps to state 1 and off to state 2; updateLowBatery later reads state 1 as
                // checked.
                int lowpower = isChecked ? 1 : 2;
                mlowPowerSetting.setState(lowpower);
                mLowPowerHandler.settingLowerPower(mlowPowerSetting);
            }
        }
        if (content0.equals(bpModelPrivate)) {
            String high = SpUtil.getString(mContext, "bp_setting_hight", "120");
            String low = SpUtil.getString(mContext, "bp_setting_low", "80");
            boolean equals = high.equals(low);
            // Both limits stored as "0" means blood pressure was never set up: the settings screen
            // opens with fistimesetting true and the toggle goes back to its stored state.
            if (equals && TextUtils.equals(high, "0")) {
                Intent intent = new Intent(mContext, BPSettingActivity.class);
                intent.putExtra("fistimesetting", true);
                startActivity(intent);
                updateToggleBP();
                return;
            }
            // The handler uses the stored limits; only the model changes between private and
            // normal.
            settingBp(isChecked);
        }
        if (content0.equals(nightTurnWirst)) {
            int stattTime = SpUtil.getInt(mContext, "night_turn_start_time", 0);
            int endTime = SpUtil.getInt(mContext, "night_turn_end_time", 0);
            // Start and end both zero means night turn was never set up, so its settings screen
            // opens instead of sending a command.
            if (stattTime == endTime && stattTime == 0) {
                startActivity(new Intent(mContext, NightTurnActivity.class));
                updateToggleNightTurn();
                return;
            }
            settingNightTurn(isChecked);
        }

        if (content0.equals(heartWarning)) {
            int highRate = SpUtil.getInt(mContext, "heart_waring_highrate", 0);
            // A stored high rate of 0 is treated as not set up; otherwise the stored high and low
            // rates are sent with the new on/off state.
            if (highRate == 0) {
                Intent intent = new Intent(mContext, HeartWarningActivity.class);
                intent.putExtra("from", "ble_connect_success");
                startActivity(intent);
                updateToggleHeartWaring();
                return;
            }
            settingHeartWaring(isChecked);
        }
        if (content0.equals(pairaccount)) {
            final UserBean userbean = SqlHelperUtil.getUserbean(mContext);
            final String curMAC = SpUtil.getString(mContext, "ble_last_connect_address", "");
            // While ten-minute data is being read, pairing changes are refused and the toggle goes
            // back to the stored binder state.
            if (MainActivity.isReadTenMinuteData) {
                Toast.makeText(mContext, mStrDeviceisReading, Toast.LENGTH_SHORT).show();
                updatetToggleBinder();
                return;
            }
            // The binder flag is written before the outcome is known; for signed-in users the
            // server response in updateMAC sets it again, and on failure it goes back to its
            // earlier value.
            if (isChecked) {
                SpUtil.saveBoolean(mContext, "ble_is_binder", true);
                // Signed-in users go through the server and the toggle is refreshed only when the
                // request ends; tourists save the MAC to the local user record at once and report
                // success right away.
                if (!isTourist) {
                    updateMAC(userbean, curMAC, 1);
                } else {
                    // For a tourist the current MAC becomes the user's UUID, stored both on the
                    // bean and through SqlHelperUtil, and then the watch data is read again.
                    userbean.setUUID(curMAC);
                    userbean.save();
                    SqlHelperUtil.saveUserBean(mContext, userbean);
                    readWatchDate();
                    Toast.makeText(mContext, mStrBinderSuccess, Toast.LENGTH_SHORT).show();
                    updatetToggleBinder();
                }
            } else {
                //解绑
                SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                // Unbinding sends an empty MAC to the server; the stored UUID changes only if the
                // server answers successfully.
                if (!isTourist) {
                    updateMAC(userbean, "", 0);
                } else {
                    userbean.setUUID("");
                    userbean.save();
                    SqlHelperUtil.saveUserBean(mContext, userbean);
                    readWatchDate();
                    Toast.makeText(mContext, mStrUnBinderSuccess, Toast.LENGTH_SHORT).show();
                    SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                    updatetToggleBinder();
                }
            }
            // Runs right after the toggle even for server requests still pending, so the database
            // first gets the flag written above; updateMAC calls it again with the final value.
            SqlHelperUtil.updateBleBinder(mContext);
        }
    }


    private void updateMAC(final UserBean usebean, final String mac, final int option) {
        // All callbacks run against this activity's fields and views; the preference writes in
        // each branch decide the final binder state shown by updatetToggleBinder.
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                // Releases the subscription once the request stream ends.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // On a network error the binder flag goes back to its state before the tap: a
                // failed bind leaves it false and a failed unbind sets it back to true.
                String toast = mStrBinderFail;
                Logger.t(TAG).d("update info onError");
                SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                // Option 0 is the unbind request, as passed from the toggle's unchecked branch;
                // any other value is a bind.
                if (option == 0) {
                    toast = mStrUnBinderFail;
                    SpUtil.saveBoolean(mContext, "ble_is_binder", true);
                }
                SqlHelperUtil.updateBleBinder(mContext);
                updatetToggleBinder();
                Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<TUserBean> userbeanResponse) {
                // Only a successful HTTP status saves the new UUID locally; any other status
                // leaves the user record as it was.
                if (userbeanResponse.isSuccessful()) {
                    Logger.t(TAG).d("update info success");
                    usebean.setUUID(mac);
                    usebean.save();
                    SqlHelperUtil.saveUserBean(mContext, usebean);
                    SpUtil.saveBoolean(mContext, "ble_is_binder", true);
                    //成功后保存服务器已经绑定了这个mac地址
                    String toast = mStrBinderSuccess;
                    // The flag was set true just above, so an unbind flips it back to false here,
                    // while a bind keeps it true and also clears today's data.
                    if (option == 0) {
                        toast = mStrUnBinderSuccess;
                        SpUtil.saveBoolean(mContext, "ble_is_binder", false);
                    } else {
                        // Clearing today's data after a new bind means what is stored for today
                        // comes from the re-read that readWatchDate starts below.
                        SqlHelperUtil.clearTodaydata();
                    }
                    SqlHelperUtil.updateBleBinder(mContext);
                    updatetToggleBinder();
                    readWatchDate();
                    Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
                } else {
                    // Equals true exactly when the request was an unbind, which puts the flag back
                    // to its state before the tap in both cases.
                    SpUtil.saveBoolean(mContext, "ble_is_binder", option == 0);
                    SqlHelperUtil.updateBleBinder(mContext);
                    updatetToggleBinder();
                    // A 401 status shows the token message in place of the generic bind or unbind
                    // failure text.
                    if (userbeanResponse.code() == 401) {
                        Toast.makeText(mContext, mStrTokenUnuse, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, option == 0 ? mStrUnBinderFail : mStrBinderFail, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // The only field sent is UUID: the current MAC when binding, empty when unbinding.
        Map<String, String> params = new ArrayMap<>();
        params.put("UUID", mac);
        CHttpUtilCommon.getInstance().updatePersonInfo(params, subscriber);
    }

    private void readWatchDate() {
        // Clears locally stored unbound data before asking listeners to read the device data again
        // after the binding change.
        SqlHelperUtil.clearAllUnBinder();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(
                "read_device_data_after_binder"));
    }

    private LongseatHanlder getLongseatHanlder() {
        // The stored values override these defaults; the same keys and defaults are used whether
        // the handler sends a command or parses a reply.
        int start = SpUtil.getInt(mContext, "long_seat_start_time", 480);
        int end = SpUtil.getInt(mContext, "long_seat_end_time", 1080);
        int howlong = SpUtil.getInt(mContext, "long_seat_howlong_time", 60);
        // A new handler is made on each call, so the settings read from preferences are current at
        // that moment.
        LongseatHanlder longseatHanlder = new LongseatHanlder(mContext, start, end, howlong);
        return longseatHanlder;
    }

    private void settingHeartWaring(boolean isOpen) {
        // These defaults apply only when no rate is stored; the toggle path reaches here only when
        // the stored high rate is not 0.
        int highRate = SpUtil.getInt(mContext, "heart_waring_highrate", 200);
        int lowRate = SpUtil.getInt(mContext, "heart_waring_lowrate", 30);
        new HeartWarningHandler(mContext).settingHeartWarning(new HeartWaringSetting(highRate, lowRate, isOpen));
    }

    private void settingNightTurn(boolean isOpen) {
        int startTime0 = SpUtil.getInt(mContext, "night_turn_start_time", 480);
        int endTime0 = SpUtil.getInt(mContext, "night_turn_end_time", 1080);

        int value0 = SpUtil.getInt(mContext, "night_turn_level_default", 0);
        // The custom level falls back to the default level, which itself falls back to 0 when
        // nothing is stored.
        int value02 = SpUtil.getInt(mContext, "night_turn_level_custom", value0);
        new NightTurnWristHandler(mContext).setting(startTime0, endTime0, isOpen, value02);
    }

    private void settingBp(boolean isPrivate) {
        BPSettingHandler bPhandler = getBPhandler();
        // The false argument is passed to both settingPrivate and settingNormal; only the branch
        // decides which model is sent.
        if (isPrivate) {
            bPhandler.settingPrivate(false);
        } else {
            bPhandler.settingNormal(false);
        }
    }

    private BPSettingHandler getBPhandler() {
        String hight = SpUtil.getString(mContext, "bp_setting_hight", "120");
        String low = SpUtil.getString(mContext, "bp_setting_low", "80");
        // The stored limits are kept as strings and turned into ints by BaseUtil.getInterValue
        // before the handler is made.
        int hightInt = BaseUtil.getInterValue(hight);
        int lowInt = BaseUtil.getInterValue(low);
        BPSettingHandler bpSettingHandler = new BPSettingHandler(mContext, hightInt, lowInt);
        return bpSettingHandler;
    }

    /**
     * 广播监听
     */
    private void registerBroadcaseter() {
        // Registered on the local broadcast manager, so only broadcasts sent inside this app
        // through LocalBroadcastManager reach this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mConnectedBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        // Lists every action the receiver handles; an action added to onReceive also has to be
        // added here, or it is never delivered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("long_seat_oprate");
        filter.addAction("heart_waring_oprate");
        filter.addAction("night_turn_opeate");
        filter.addAction("bp_model_oprate");
        filter.addAction("screen_ligth_time_oprate");
        filter.addAction("bbc_disconnected_device_success");
        filter.addAction("bbc_connecting_device_success");
        filter.addAction("battery_update_level");
        filter.addAction("battery_lowpower");
        return filter;
    }


    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectedBroadcaster);
    }

    /**
     * Each reply action passes its ble_cmd bytes to the matching handler, which also writes the
     * result to preferences, and then re-reads that preference into the row's toggle.
     */
    private final BroadcastReceiver mConnectedBroadcaster = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Long-sit replies are parsed by a handler built from the current preferences and then
            // shown by updateToggleLongSeat.
            if (action.equals("long_seat_oprate")) {
                byte[] bleCmd = intent.getByteArrayExtra("ble_cmd");
                String cmdContent = ConvertHelper.byte2HexForShow(bleCmd);
                Logger.t(TAG).e("LONG_SERAT_OPRATE DATA=" + cmdContent);
                getLongseatHanlder().handlerLongseat(bleCmd, true);
                updateToggleLongSeat();
            } else if (action.equals("bbc_connecting_device_success")) {
                updateDeviceInfo();
            } else if (action.equals("bbc_disconnected_device_success")) {
                // Puts the not-connected text in place of the header device info and hides the
                // battery icon until updateDeviceInfo runs again.
                mBCSDeviceNameTv.setText(isNotConnected);
                mBCSBatteryImg.setVisibility(View.INVISIBLE);
            } else if (action.equals("battery_lowpower")) {
                byte[] bleCmd = intent
                        .getByteArrayExtra("ble_cmd");
                String cmdContent = ConvertHelper
                        .byte2HexForShow(bleCmd);
                Logger.t(TAG).e("BATTERY_LOWPOWER DATA=" + cmdContent);
                // The parsed setting is kept in mlowPowerSetting, which the low-power toggle needs
                // before it can send a change.
                mlowPowerSetting = mLowPowerHandler.handleByte(bleCmd);
                updateLowBatery(mlowPowerSetting);
            } else if (action.equals("battery_update_level")) {
                updateBattery();
            } else if (action.equals("heart_waring_oprate")) {
                byte[] cmd = intent
                        .getByteArrayExtra("ble_cmd");
                // The true argument is passed to both the heart-warning and night-turn parsers;
                // each runs before its toggle is refreshed from preferences.
                new HeartWarningHandler(mContext).handler(cmd, true);
                updateToggleHeartWaring();
            } else if (action.equals("night_turn_opeate")) {
                byte[] cmd = intent
                        .getByteArrayExtra("ble_cmd");
                new NightTurnWristHandler(mContext).getReturnData(cmd, true);
                updateToggleNightTurn();
            } else if (action.equals("screen_ligth_time_oprate")) {
                updateScreenLightime();
            } else if (action.equals("bp_model_oprate")) {
                byte[] cmd = intent
                        .getByteArrayExtra("ble_cmd");
                // A new BP handler built from the stored limits parses the reply, and
                // updateToggleBP then reads the stored model.
                getBPhandler().getReturnData(cmd);
                updateToggleBP();
            }
        }

    };

    private void updateLowBatery(LowPowerSetting lowpower) {
        // Operate type 1 with read state 1 shows the success toast and with read state 0 the
        // failure toast; any other combination shows nothing and only updates the toggle.
        int oprateType = mlowPowerSetting.getOprateType();
        int readState = mlowPowerSetting.getReadState();
        if (oprateType == 1 && readState == 1) {
            Toast.makeText(mContext, mSettingSuccess, Toast.LENGTH_SHORT).show();
        } else if (oprateType == 1 && readState == 0) {
            Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
        }
        // State 1 means on; any other value, such as the 2 sent when the toggle is switched off,
        // shows the toggle unchecked.
        int state = lowpower.getState();
        for (SettingItemContent setItem : mConnectDataList) {
            String content0 = setItem.getContent0();
            if (content0 == null) {
                continue;
            }
            if (content0.equals(mLowpower)) {
                setItem.setCheck(state == 1 ? true : false);
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    /**
     * Used by the long-sit reply and by the unconfigured toggle path; the check comes from
     * is_open_longseat, not from the value the user tapped.
     */
    public void updateToggleLongSeat() {
        for (SettingItemContent setItem : mConnectDataList) {
            String content0 = setItem.getContent0();
            if (content0 == null) {
                continue;
            }
            if (content0.equals(longseat)) {
                // The preference is read inside the loop, only once a row has matched.
                setItem.setCheck(SpUtil.getBoolean(
                        mContext,
                        "is_open_longseat",
                        false));
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    public void updateToggleHeartWaring() {
        for (SettingItemContent setItem : mConnectDataList) {
            String content0 = setItem.getContent0();
            if (content0 == null) {
                continue;
            }
            if (content0.equals(heartWarning)) {
                setItem.setCheck(SpUtil.getBoolean(
                        mContext,
                        "is_open_heart_waring",
                        false));
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    public void updateToggleNightTurn() {
        for (SettingItemContent setItem : mConnectDataList) {
            String content0 = setItem.getContent0();
            if (content0 == null) {
                continue;
            }
            if (content0.equals(nightTurnWirst)) {
                setItem.setCheck(SpUtil.getBoolean(
                        mContext,
                        "is_night_trun_wrist",
                        false));
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    /**
     * Resets the pairing toggle to the stored ble_is_binder flag; it runs after every server
     * response and on the refused and tourist paths.
     */
    public void updatetToggleBinder() {
        for (SettingItemContent setItem : mConnectDataList) {
            String content0 = setItem.getContent0();
            if (content0 == null) {
                continue;
            }
            if (content0.equals(pairaccount)) {
                setItem.setCheck(SpUtil.getBoolean(
                        mContext,
                        "ble_is_binder",
                        false));
                break;
            }
        }
        bleConnectAdaper.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the receiver added in initHeadView is removed here, so it
        // stays active for the whole life of the activity.
        unregisterBroadcaseter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Base class overload called with the same screen label as in onResume.
        onPause(this, TAG_UMENT);
    }


    private void checkCamerPermiss() {
        int sdk = android.os.Build.VERSION.SDK_INT;
        // Above API level 22 the camera permission is checked at runtime; on older versions the
        // camera opens directly.
        if (sdk > 22) {
            int permissionCheck = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CAMERA);
            // -1 is PackageManager.PERMISSION_DENIED; a denied permission goes to
            // requestPermission, which checks again before deciding.
            if (permissionCheck == -1) {
                //权限没有被开启，请求权限
                Logger.t(TAG).i("requestPermission,存储权限没有被开启");
                requestPermission();
            } else {
                startCamera();
            }
        } else {
            startCamera();
        }
    }

    private void requestPermission() {
        // Checks the permission again, so this method also works when called on its own.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                // 相机权限被拒绝过，引导去设置界面
                settngCamera();
                Logger.t(TAG).i("requestPermission,权限被永久拒绝过");
            } else {
                //权限请求
                Logger.t(TAG).i("requestPermission,请求权限");
                // The answer comes back in onRequestPermissionsResult under RC_CAMERA.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        RC_CAMERA);
            }
        } else {
            // Permission has already been granted
            Logger.t(TAG).i("requestPermission,权限被允许");
            startCamera();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case RC_CAMERA: {
                // When request is cancelled, the results array are empty
                Logger.t(TAG).i("onRequestPermissionsResult,MY_PERMISSIONS_REQUEST_READ_CONTACTS ");
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    // An empty result array, which occurs when the request is cancelled, is
                    // handled like a denial and opens the settings dialog.
                    settngCamera();
                }
                break;
            }

        }
    }

    private void settngCamera() {
        // Not cancelable; its only button hands control to SettingUtil.toSettingUI.
        String strTitle = getResources().getString(R.string.camera_no_permission);
        AlertDialog oadDialog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(strTitle)
                .setPositiveButton(mStringOk,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Qualified with BleConnectSuccess.this because, inside the
                                // listener, a bare this would refer to the anonymous listener.
                                new SettingUtil(BleConnectSuccess.this).toSettingUI();
                            }
                        }).create();
        oadDialog.show();
    }

}
