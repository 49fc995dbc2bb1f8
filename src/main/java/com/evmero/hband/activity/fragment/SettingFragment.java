package com.evmero.hband.activity.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.evmero.hband.R;
import com.evmero.hband.activity.account.LoginActivity;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.activity.setting.AboutUsActivity;
import com.evmero.hband.activity.setting.FeedbackActivity;
import com.evmero.hband.activity.setting.MainHelpActivity;
import com.evmero.hband.activity.setting.SetSleepGoalActivity;
import com.evmero.hband.activity.setting.SetSportGoalActivity;
import com.evmero.hband.adapter.DividerItemDecoration;
import com.evmero.hband.adapter.LinearLayoutManager;
import com.evmero.hband.adapter.ListItemType;
import com.evmero.hband.adapter.RecleViewBaseAdapterSetting;
import com.evmero.hband.ble.BleScanActivity;
import com.evmero.hband.ble.readmanager.BatteryHandler;
import com.evmero.hband.modle.SettingItemContent;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.BleInfoUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.HeadIconCircleImg;
import com.velrivia.hband.activity.setting.ProfileActivity;
import com.velrivia.hband.activity.setting.WechatSportActivity;
import com.velrivia.hband.ble.BleProfile;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import solid.ren.skinlibrary.SkinLoaderListener;
import solid.ren.skinlibrary.base.SkinBaseFragment;
import solid.ren.skinlibrary.loader.SkinManager;

/**
 * 程序主页-设置主界面（我的）：头像昵称、我的设备、目标、单位、主题、关于、帮助、反馈、第三方、退出。
 * Views and strings come from SettingFragment_ViewBinding.
 */
public class SettingFragment extends SkinBaseFragment implements OnRecycleViewClickCallback {
    private static final String TAG = SettingFragment.class.getSimpleName();
    private static final String TAG_UMENT = "设置主界面";

    ImageView mHeadImgLeft;
    ImageView mHeadImgRight;
    TextView mHeadTv;
    RelativeLayout headLayout;
    HeadIconCircleImg mHeadIcon;
    TextView mNickNameView;
    RecyclerView mSettingRecycleView;

    String mStrSettingTitle;
    String mStrHelper;
    String mStrUnconnect;
    String mStrsexF;
    String mStrsexM;
    String mStrMyDevice;
    String mStrSetgoal;
    String mStrMore;
    String mStrExit;
    String mStrActivity;
    String mStrSleep;
    String mStrAbout;
    String mStrFeedback;
    String mStrThreeapp;
    String mStrWechatSport;
    String mileKm;
    String mStrHelpDoc;
    String themes;
    String defalutTheme;
    String theme_color_green;
    String mStrEmail;
    String mGZmStr;
    String mGZkmStr;
    String mGZkgStr;
    String mLbsStr;
    String mInchFeetStr;
    String mInchMileStr;
    String mSettingSuccess;

    String theme_green = "theme-20190626.skin";

    private Context mContext;
    private View settingRootView;
    private Unbinder mUnbinder;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    UserBean usebean;
    RecleViewBaseAdapterSetting settingAdateter;
    private List<SettingItemContent> mSettingDataList = new ArrayList<SettingItemContent>(16);

    /**
     * true is tourist
     */
    boolean isTourist;

    String targetSport = "5000";
    String targetSleep = "7";
    String nickname = "nickname";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.t(TAG).d("SettingFragment creat view");
        // The root view is built once per fragment and detached from its old parent on reuse.
        if (settingRootView == null) {
            settingRootView = inflater.inflate(R.layout.fragment_settings, null);
            mUnbinder = ButterKnife.bind(this, settingRootView);
            initView();
        }
        ViewGroup parent = (ViewGroup) settingRootView.getParent();
        if (parent != null) {
            parent.removeView(settingRootView);
        }
        return settingRootView;
    }

    private void initView() {
        mContext = getActivity();
        isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        dynamicAddView(headLayout, "background", R.color.app_background);
        mHeadIcon.setBorderColor(getResources().getColor(R.color.white));
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        }
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(5))    // 设置成圆角图片
                .build();
        initHeadView();
        initRecyleView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.t(TAG).i("onResume:");
        MobclickAgent.onPageStart(TAG_UMENT);
        // 每次回来都重新读用户，资料或目标改过后马上显示
        usebean = SqlHelperUtil.getUserbean(mContext);
        initAvatar();
        update();
        unRegisterLocalBroadCaster();
        registerLocalBroadCaster();
        if (isConnected()) {
            new BatteryHandler(mContext).readBattery();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
    }

    private void update() {
        if (usebean != null) {
            if (!TextUtils.isEmpty(usebean.getTargetStep())) {
                targetSport = "" + roundStep(usebean.getTargetStep());
            }
            if (!TextUtils.isEmpty(usebean.getTargetSleepTime())) {
                targetSleep = usebean.getTargetSleepTime();
            }
            nickname = usebean.getNickname();
        }
        disConnnectView();
        mNickNameView.setText(nickname);
    }

    /**
     * 目标步数按千位向上取整：5200 -> 6000，5000 不变
     */
    private int roundStep(String step) {
        int stepCount = BaseUtil.getInterValue(step);
        if (stepCount % 1000 != 0) {
            stepCount = (stepCount / 1000 + 1) * 1000;
        }
        return stepCount;
    }

    private void initHeadView() {
        mHeadImgLeft.setVisibility(View.GONE);
        mHeadTv.setText(mStrSettingTitle);
        mHeadImgRight.setVisibility(View.INVISIBLE);
    }

    private void initRecyleView() {
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setCanScroolList(false);
        mSettingRecycleView.setLayoutManager(layout);
        settingAdateter = new RecleViewBaseAdapterSetting(mContext, mSettingDataList);
        settingAdateter.setBleItemOnclick(this);
        mSettingRecycleView.setHasFixedSize(true);
        mSettingRecycleView.setAdapter(settingAdateter);
        mSettingRecycleView.setItemAnimator(new DefaultItemAnimator());
        mSettingRecycleView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 头像：有网络头像显示网络头像，否则按性别显示默认头像；游客用本地 head.jpg
     */
    public void initAvatar() {
        String sexValue = "F";
        if (usebean != null && !TextUtils.isEmpty(usebean.getSex())) {
            sexValue = usebean.getSex();
        }
        int defaultIcon = sexValue.equals("M") || sexValue.equals(mStrsexM)
                ? R.drawable.fgm_setting_male : R.drawable.fgm_setting_female;
        if (isTourist) {
            File file = new File(FileUtil.PATH + "tourist" + File.separator + "head.jpg");
            if (file.exists()) {
                imageLoader.displayImage(Uri.fromFile(file).toString(), mHeadIcon, options);
                return;
            }
            mHeadIcon.setImageResource(defaultIcon);
        } else if (usebean != null) {
            if (TextUtils.isEmpty(usebean.getIcon())) {
                mHeadIcon.setImageResource(defaultIcon);
            } else {
                imageLoader.displayImage(usebean.getIcon(), mHeadIcon, options);
            }
        }
    }

    /**
     * Rebuilt from scratch each time. Row 1 is always the device row, which updateBattery,
     * updateDeviceName and OnRecycleViewClick address by index.
     */
    private void initDataList() {
        mSettingDataList.clear();
        String deviceName = SpUtil.getString(mContext, "ble_last_connect_name", "None");
        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_TITLE)
                .setTitle(mStrMyDevice)
                .build());
        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_BATTERY)
                .setImg(R.drawable.fgm_setting_watch)
                .setContent0(deviceName)
                .setBatteryImgId(0)
                .build());

        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_TITLE)
                .setTitle(mStrSetgoal)
                .build());
        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_2CONTENT)
                .setImg(R.drawable.fgm_setting_activity)
                .setContent0(mStrActivity)
                .setContent1(targetSport)
                .build());
        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_2CONTENT)
                .setImg(R.drawable.fgm_setting_sleep)
                .setContent0(mStrSleep)
                .setContent1(targetSleep)
                .build());

        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_TITLE)
                .setTitle(mStrMore)
                .build());
        // 公英制：手表支持时才显示
        if (SpUtil.getBoolean(mContext, "fuction_inch", false)) {
            boolean isOpenInch = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
            mSettingDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_2CONTENT)
                    .setImg(R.drawable.pwsetting_milekm)
                    .setContent0(mileKm)
                    .setContent1(getUnitStr(isOpenInch))
                    .setCheck(isOpenInch)
                    .build());
        }
        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_2CONTENT)
                .setImg(R.drawable.fgm_setting_changetheme)
                .setContent0(themes)
                .setContent1(getThemeStr(SpUtil.getInt(mContext, "theme_value", 0)))
                .build());
        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_1CONTENT)
                .setImg(R.drawable.fgm_setting_about)
                .setContent0(mStrAbout)
                .build());
        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_1CONTENT)
                .setImg(R.drawable.fgm_setting_feedback)
                .setContent0(mStrFeedback)
                .build());
        if (Build.VERSION.SDK_INT > 22) {
            mSettingDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_1CONTENT)
                    .setImg(R.drawable.fgm_setting_helper)
                    .setContent0(mStrHelpDoc)
                    .build());
        }
        // 第三方：连接且手表支持微信运动
        if (isConnected() && SpUtil.getBoolean(mContext, "fuction_wechat_sport", false)) {
            mSettingDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_TITLE)
                    .setTitle(mStrThreeapp)
                    .build());
            mSettingDataList.add(new SettingItemContent.Builder()
                    .setItemType(ListItemType.ITEM_1CONTENT)
                    .setImg(R.drawable.msg_setting_wechat)
                    .setContent0(mStrWechatSport)
                    .build());
        }
        // 退出按钮总在最后，OnRecycleViewClick 靠按钮名识别
        mSettingDataList.add(new SettingItemContent.Builder()
                .setItemType(ListItemType.ITEM_BUTTON)
                .setButname(mStrExit)
                .build());
    }

    /**
     * Stored levels 0-4 map to the battery icons; -1 (nothing stored) shows none.
     */
    private void updateBattery(int level) {
        int batteryImg;
        switch (level) {
            case 0:
                batteryImg = R.drawable.fgm_setting_battery_0;
                break;
            case 1:
                batteryImg = R.drawable.fgm_setting_battery_1;
                break;
            case 2:
                batteryImg = R.drawable.fgm_setting_battery_2;
                break;
            case 3:
                batteryImg = R.drawable.fgm_setting_battery_3;
                break;
            case 4:
                batteryImg = R.drawable.fgm_setting_battery_4;
                break;
            default:
                batteryImg = 0;
                break;
        }
        mSettingDataList.get(1).setBatteryImgId(batteryImg);
        settingAdateter.notifyDataSetChanged();
    }

    private void updateDeviceName(String deviceName) {
        mSettingDataList.get(1).setContent0(deviceName);
        settingAdateter.notifyDataSetChanged();
    }

    private void updateContent1(String content0, String content1) {
        for (SettingItemContent itemContent : mSettingDataList) {
            if (TextUtils.equals(itemContent.getContent0(), content0)) {
                itemContent.setContent1(content1);
                break;
            }
        }
        settingAdateter.notifyDataSetChanged();
    }

    public void onClickEvent(View view) {
        startActivity(new Intent(mContext, ProfileActivity.class));
    }

    @Override
    public void OnRecycleViewClick(int position) {
        if (position >= mSettingDataList.size()) {
            return;
        }
        String content0 = mSettingDataList.get(position).getContent0();
        String buttonName = mSettingDataList.get(position).getButtonName();
        if (!TextUtils.isEmpty(buttonName)) {
            bakcTologin();
        } else if (position == 1) {
            startToDevice();
        } else if (TextUtils.equals(content0, mStrActivity)) {
            Intent intent = new Intent(mContext, SetSportGoalActivity.class);
            intent.putExtra("goalsport", targetSport);
            startActivity(intent);
        } else if (TextUtils.equals(content0, mStrSleep)) {
            Intent intent = new Intent(mContext, SetSleepGoalActivity.class);
            intent.putExtra("goalsleep", targetSleep);
            startActivity(intent);
        } else if (TextUtils.equals(content0, mStrFeedback)) {
            startActivity(new Intent(mContext, FeedbackActivity.class));
        } else if (TextUtils.equals(content0, mStrAbout)) {
            startActivity(new Intent(mContext, AboutUsActivity.class));
        } else if (TextUtils.equals(content0, mStrHelpDoc)) {
            startActivity(new Intent(mContext, MainHelpActivity.class));
        } else if (TextUtils.equals(content0, mStrWechatSport)) {
            startActivity(new Intent(mContext, WechatSportActivity.class));
        } else if (TextUtils.equals(content0, mileKm)) {
            showSelectionMenu();
        } else if (TextUtils.equals(content0, themes)) {
            showSelectionMenuTheme();
        }
    }

    /**
     * 单位菜单用 group 0，主题菜单用 group 1；监听器用完即清，长按根布局不会再弹出
     */
    private void showSelectionMenu() {
        settingRootView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                menu.add(0, 0, 1, getUnitStr(false));
                menu.add(0, 0, 2, getUnitStr(true));
            }
        });
        settingRootView.showContextMenu();
        settingRootView.setOnCreateContextMenuListener(null);
    }

    private void showSelectionMenuTheme() {
        settingRootView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                menu.add(1, 0, 1, defalutTheme);
                menu.add(1, 0, 3, theme_color_green);
            }
        });
        settingRootView.showContextMenu();
        settingRootView.setOnCreateContextMenuListener(null);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getGroupId() == 1) {
            if (item.getOrder() == 1) {
                SpUtil.saveInt(mContext, "theme_value", 0);
                SkinManager.getInstance().restoreDefaultTheme();
                updateTheme();
            } else if (item.getOrder() == 3) {
                SpUtil.saveInt(mContext, "theme_value", 2);
                changeThemeSkin(theme_green);
            }
        } else if (item.getGroupId() == 0) {
            // order 1 公制，order 2 英制；先保存，再刷新行和发 B8
            boolean isInch = item.getOrder() == 2;
            SpUtil.saveBoolean(mContext, "is_open_fuction_inch", isInch);
            updateContent1(mileKm, getUnitStr(isInch));
            Toast.makeText(mContext, mSettingSuccess, Toast.LENGTH_LONG).show();
            personWatchSetting(getPWSettingCmd(isInch));
        }
        return super.onContextItemSelected(item);
    }

    public void changeThemeSkin(String skinName) {
        SkinManager.getInstance().loadSkin(skinName, new SkinLoaderListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                updateTheme();
            }

            @Override
            public void onFailed(String errMsg) {
                Logger.t(TAG).e("loadSkin fail:" + errMsg);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    private void updateTheme() {
        updateContent1(themes, getThemeStr(SpUtil.getInt(mContext, "theme_value", 0)));
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("chamge_theme"));
    }

    public void personWatchSetting(byte[] cmd) {
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "手表个性化设置");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * B8 byte 2: 0x01 公制, 0x02 英制, 0x00 when the watch lacks the unit function.
     */
    private byte[] getPWSettingCmd(boolean isInch) {
        byte[] cmd = BleInfoUtil.getB8Cmd(mContext);
        if (SpUtil.getBoolean(mContext, "fuction_inch", false)) {
            cmd[2] = isInch ? (byte) 0x02 : (byte) 0x01;
        } else {
            cmd[2] = 0x00;
        }
        return cmd;
    }

    private void startToDevice() {
        if (isConnected()) {
            startActivity(new Intent(mContext, BleConnectSuccess.class));
        } else {
            startActivity(new Intent(mContext, BleScanActivity.class));
        }
    }

    /**
     * 退出登录：连接时先通知手表断开，清掉保存的密码、地址和连接状态，回到登录界面
     */
    private void bakcTologin() {
        if (isConnected()) {
            sendDisconnnctToWatch(BleProfile.DISCONNECT_WATCH);
        }
        SpUtil.saveBoolean(mContext, "is_logginout", true);
        SpUtil.saveString(mContext, "ble_last_connect_pwd", "");
        SpUtil.saveString(mContext, "ble_last_connect_address", "");
        SqlHelperUtil.updateMac(mContext);
        SpUtil.saveBoolean(mContext, "ble_is_connect_device_success", false);
        SqlHelperUtil.updateBleConnect(mContext);
        Logger.t(TAG).d("bakcTologin");
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        ((Activity) mContext).finish();
    }

    public void sendDisconnnctToWatch(byte[] cmd) {
        Logger.t(TAG).e("发断开给手表");
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "发断开给手表");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private boolean isConnected() {
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    private void registerLocalBroadCaster() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("bbc_connecting_device_success");
        filter.addAction("bbc_disconnected_device_success");
        filter.addAction("battery_update_level");
        filter.addAction("person_watch_setting_oprate");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(settingReceiver, filter);
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(settingReceiver);
    }

    private final BroadcastReceiver settingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("bbc_connecting_device_success".equals(action)
                    || "bbc_disconnected_device_success".equals(action)) {
                disConnnectView();
            } else if ("battery_update_level".equals(action)) {
                if (isConnected()) {
                    getDevicenameAndBattery();
                }
            } else if ("person_watch_setting_oprate".equals(action)) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).i("DATA=" + ConvertHelper.byte2HexForShow(data));
                // 读回的 B8（byte1=0x02）可能改变单位行是否显示
                if (data != null && data.length > 1 && data[1] == 0x02) {
                    disConnnectView();
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterLocalBroadCaster();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void getDevicenameAndBattery() {
        updateBattery(SpUtil.getInt(mContext, "info_battery_level", -1));
        updateDeviceName(SpUtil.getString(mContext, "ble_last_connect_name", "None"));
    }

    /**
     * Rebuilds the list, then fills the device row from stored state, or "unconnected".
     */
    private void disConnnectView() {
        initDataList();
        if (isConnected()) {
            getDevicenameAndBattery();
        } else {
            updateBattery(-1);
            updateDeviceName(mStrUnconnect);
        }
    }

    /**
     * 公制 m/km/kg，英制 feet/mile/lbs
     */
    private String getUnitStr(boolean isInch) {
        return isInch ? mInchFeetStr + "/" + mInchMileStr + "/" + mLbsStr
                : mGZmStr + "/" + mGZkmStr + "/" + mGZkgStr;
    }

    /**
     * Theme value 2 is green; 0 and any other value are the default theme.
     */
    String getThemeStr(int value) {
        return value == 2 ? theme_color_green : defalutTheme;
    }
}
