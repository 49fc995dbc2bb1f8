/*
 * Builds the home dashboard: a header with share and history actions, a device connection bar with
 * name, battery icon and settings popup, a circle showing step and sleep progress, and a stack of
 * cards whose order comes from the "functionflag" preference. onAttach or onCreateView stores the
 * activity and context, and the first onCreateView inflates, binds and runs initView, which builds
 * the cards through dynamicShowLayout and then registers the local broadcast receiver.
 * updateAllHolderView derives mDate from dayflag and pushes the date and the 24-hour flag into
 * every card holder; onResume, the day tabs and the date-update broadcast (through mHandler) all
 * end there. The receiver is unregistered in onDestroy, before onDetach clears the references that
 * updateAllHolderView checks.
 */
package com.velrivia.hband.activity.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.MainActivity;
import com.velrivia.hband.activity.connected.BleConnectSuccess;
import com.velrivia.hband.activity.connected.ShowBackActivity;
import com.velrivia.hband.activity.history.HistoryActivity;
import com.velrivia.hband.activity.homehold.BpViewHolder;
import com.velrivia.hband.activity.homehold.EcgViewHolder;
import com.velrivia.hband.activity.homehold.HeartViewHolder;
import com.velrivia.hband.activity.homehold.HrvViewHodler;
import com.velrivia.hband.activity.homehold.ManagerViewHolder;
import com.velrivia.hband.activity.homehold.SleepViewHolder;
import com.velrivia.hband.activity.homehold.Spo2hViewHolder;
import com.velrivia.hband.activity.homehold.SportViewHolder;
import com.velrivia.hband.activity.homehold.WomenViewHolder;
import com.velrivia.hband.ble.BleScanActivity;
import com.velrivia.hband.ble.readmanager.SportHandler;
import com.velrivia.hband.config.SputilVari;
import com.velrivia.hband.modle.BandFunction;
import com.velrivia.hband.modle.SportBean;
import com.velrivia.hband.modle.UserBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.DateUtil;
import com.velrivia.hband.util.HomeFunctionShowUtil;
import com.velrivia.hband.util.ImageUtils;
import com.velrivia.hband.util.SpUtil;
import com.velrivia.hband.view.HomeCircleView;
import com.velrivia.hband.view.HomePopWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import solid.ren.skinlibrary.base.SkinBaseFragment;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * 通过枚举传入属性值，来动态加载布局
 * 目前有：运动数据、睡眠数据、心率数据、血压数据、血氧数据、心率变异性数据、心电数据，女性健康
 */
public class HomeFragment extends SkinBaseFragment {

    /**
     * Page name passed to MobclickAgent.onPageStart in onResume and to onPageEnd in onPause, so
     * each resume/pause pair reports the same page.
     */
    private static final String TAG_UMENT = "数据面板主界面";
    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Milliseconds for the circle animator built in initView, which moves circleProgress from 0 to
     * 1.
     */
    public static final int DURATION_ANIMATION = 1000;

    /**
     * Its text switches between the more-operation and settings labels in updateAllHolderView, and
     * it is the anchor view that showpop passes to the popup.
     */
    @BindView(R.id.fragment_home_connectview_setting)
    TextView connectBut;
    @BindView(R.id.fragment_home_currnetSleep)
    TextView currentSleep;
    @BindView(R.id.fragment_home_currnetStep)
    TextView currentStep;
    @BindView(R.id.fragment_home_maincircle)
    HomeCircleView homeCircleView;
    // 根布局
    private View mHomeRootView;
    /**
     * Set to this in onCreateView and cleared in onDetach; updateAllHolderView and initViewHolder
     * return early while it is null.
     */
    private HomeFragment mHomeFragment;
    /**
     * mActivity and mContext always hold the same object: set together in onAttach, or in
     * onCreateView when onAttach left them unset, and nulled together in onDetach.
     */
    private Activity mActivity;
    private Context mContext;

    /**
     * Parent into which dynamicShowLayout adds cards, separator lines and the manager layout.
     */
    private LinearLayout mHomeContainer;
    /**
     * Text colors applied by onClickEvent: the selected day tab gets this one and the other two
     * get mColorUnseclect.
     */
    @BindColor(R.color.fragment_home_day_tv_seclet)
    int mColorSeclect;
    @BindColor(R.color.fragment_home_day_tv_unseclet)
    int mColorUnseclect;
    @BindView(R.id.head_layout)
    RelativeLayout mHomeLayout;
    @BindView(R.id.fragment_home_tv)
    RelativeLayout mRelativelayout;
    @BindView(R.id.head_tv_center)
    TextView mHomeHeadTv;
    @BindString(R.string.main_tab_home)
    String mStrHomeTitle;
    @BindString(R.string.main_tab_setting)
    String mStrTabSetting;
    @BindView(R.id.head_img_right)
    ImageView mHomeShare;
    @BindView(R.id.head_img_right0)
    ImageView mHomeHistoryImg;
    @BindView(R.id.head_img_left)
    ImageView mHomeImgLeft;
    @BindString(R.string.home_fgm_isreading)
    String mIsReading;
    @BindString(R.string.home_fgm_endreading)
    String mEndReading;
    /**
     * Bar shown on "read_device_data_start" and hidden two seconds after
     * "read_device_data_finish", or at once when the device disconnects.
     */
    @BindView(R.id.fragment_home_readstate)
    LinearLayout mRelativelayoutReadState;
    @BindView(R.id.fragment_home_readstate_tv)
    TextView mReadStateTv;
    @BindView(R.id.fragment_home_readstate_progress)
    ProgressBar mProgressBar;
    @BindString(R.string.ai_more_operation)
    String mStrMoreOpreate;

    /**
     * 未连接设备
     */
    @BindView(R.id.fragment_home_disconnectview)
    RelativeLayout mDisconnectView;

    /**
     * 已连接设备
     */
    @BindView(R.id.fragment_home_connectview)
    RelativeLayout mConnectView;
    @BindView(R.id.fragment_home_connectview_name)
    TextView mConnectName;
    @BindView(R.id.fragment_home_connectview_battery)
    ImageView mConnectBattery;
    @BindView(R.id.fragment_home_connectview_setarrow)
    ImageView mSetArrowImg;

    /**
     * Created once in initView; showPocWindow toggles it and unshowpop hides it, with mSetArrowImg
     * visible only while it is shown.
     */
    HomePopWindow mHomePop = null;
    /**
     * Restarted by setStepCircleView each time a stored step record is found, so the circle
     * animates again on every refresh.
     */
    ObjectAnimator mHomeObjecAnima;

    /**
     * Every view dynamicShowLayout adds to mHomeContainer, kept so the next rebuild removes
     * exactly those views and leaves the container's other children in place.
     */
    private List<View> mViewDataList = new ArrayList<>();
    /**
     * Holders are created by initViewHolder when their function appears in the preference;
     * updateAllHolderView updates only the ones that are non-null.
     */
    SportViewHolder mSportViewHolder = null;
    BpViewHolder mBpViewHolder;
    EcgViewHolder mEcgViewHolder;
    HeartViewHolder mHeartViewHolder;
    HrvViewHodler mHrvViewHodler;
    Spo2hViewHolder mSpo2hViewHolder;
    SleepViewHolder mSleepViewHolder;
    WomenViewHolder mWomenViewHolder;
    /**
     * Recreated at the end of every dynamicShowLayout call, so updateAllHolderView uses it without
     * a null check.
     */
    ManagerViewHolder mManagerHolder;
    /**
     * Reloaded from the database in onResume; supplies the step, sleep and women-card targets and
     * is passed to the sport save calls.
     */
    UserBean mUser;
    HomeFunctionShowUtil mHomeFunctionShowUtil;


    // 刷新数据界面的日期flag
    public int dayflag = 0;

    // 运动日期的枚举量
    public int today = 0;// 今天
    /**
     * dayflag is compared against today (0), yesterday (1) and beforyesterday (2); getSomeBaseInfo
     * turns them into today's date or offsets of -1 and -2 days.
     */
    public int yesterday = 1;// 昨天
    public int beforyesterday = 2;// 前天

    int spo2hDotColor;
    /**
     * Refreshed from the system 24-hour setting in getSomeBaseInfo and handed to every holder's
     * updateView.
     */
    boolean mModelIs24 = true;
    @BindView(R.id.homehead)
    LinearLayout headLayout;
    @BindView(R.id.homescrollview)
    NestedScrollView nestedScrollView;

    /**
     * Divisor for step progress; stays 1000 until a user is loaded, after which it holds the
     * parsed user target. With no user, 2500 steps gives 2500 / 1000 = 2.5.
     */
    float targetStep = 1000;

    @BindView(R.id.fragment_home_tv_today)
    TextView todayTv;
    @BindView(R.id.fragment_home_tv_yesterday)
    TextView yestodayTv;

    @BindView(R.id.fragment_home_tv_beforeyesterday)
    TextView beforeyesterdayTv;

    /**
     * Indicator images under the three day tabs; onClickEvent makes only the selected tab's image
     * visible.
     */
    @BindView(R.id.fragment_home_move0)
    ImageView moveImg0;
    @BindView(R.id.fragment_home_move1)
    ImageView moveImg1;
    @BindView(R.id.fragment_home_move2)
    ImageView moveImg2;
    /**
     * Date shown by every card; null until getSomeBaseInfo or a tab click sets it, and read on an
     * io thread by setStepCircleView.
     */
    private String mDate;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; every message, whatever its what value, triggers a full updateAllHolderView.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            updateAllHolderView();
        }
    };


    /**
     * showdb compares click to this with ==, so only the eighth tap opens the page; later taps do
     * nothing until onResume resets click to 0.
     */
    final int ALL_CLICK_COUNT = 8;
    int click = 0;

    /**
     * The cast assumes the host context is an Activity; a null context leaves the references for
     * onCreateView to fill from getActivity().
     */
    @Override
    public void onAttach(Context context) {
        Logger.t(TAG).d("HomeFragment  onAttach");
        super.onAttach(context);
        if (context != null) {
            mActivity = (Activity) context;
            mContext = mActivity;
        }
    }

    /**
     * Unregistering before super.onDestroy runs while mContext is still set, because onDetach
     * clears it afterwards.
     */
    @Override
    public void onDestroy() {
        unRegisterLocalBroadCaster();
        super.onDestroy();
    }

    /**
     * After these nulls, updateAllHolderView and initViewHolder return without touching views.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Logger.t(TAG).d("HomeFragment  onDetach");
        mHomeFragment = null;
        mActivity = null;
        mContext = null;
    }

    /**
     * Reuses one root view for the life of the fragment: inflation, binding and initView run only
     * when mHomeRootView is null, so the receiver is registered once per instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.t(TAG).d("HomeFragment  onCreateView");
        mHomeFragment = this;

        // Fallback for when onAttach did not store the activity.
        if (mActivity == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                mActivity = activity;
                mContext = mActivity;
            }
        }

        if (mHomeRootView == null) {
            Logger.t(TAG).d("HomeFragment  onCreateView first time");
            getResources().getDisplayMetrics();
            // Inflated without a parent; the view is attached when it is returned, so the XML
            // root's layout params are not resolved against a parent here.
            mHomeRootView = inflater.inflate(R.layout.fragment_home, null);
            mHomeContainer = (LinearLayout) mHomeRootView.findViewById(R.id.home_layout_container);
            // Binding must precede initView, which reads the bound views at once.
            ButterKnife.bind(this, mHomeRootView);
            initView();
        }

        // A view can have only one parent, so a cached root still attached to a previous container
        // is detached before it is returned; adding it again would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) mHomeRootView.getParent();
        if (parent != null) {
            Logger.t(TAG).d("HomeFragment  removeCreateView");
            parent.removeView(mHomeRootView);
        }

        return mHomeRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.t(TAG).d("HomeFragment  onActivityCreated");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Order matters: the header and animator come first, the cards are built next, and the
        // receiver is registered last so no broadcast arrives before mHomeContainer, the holders
        // and mManagerHolder exist.
        initHeadView();

        // ObjectAnimator drives the "circleProgress" property by calling the matching setter on
        // HomeCircleView, linearly from 0 to 1 over DURATION_ANIMATION.
        mHomeObjecAnima = ObjectAnimator.ofFloat(homeCircleView, "circleProgress", 0, 1).setDuration(DURATION_ANIMATION);
        mHomeObjecAnima.setInterpolator(new LinearInterpolator());

        mHomePop = new HomePopWindow(getActivity());

        spo2hDotColor = SkinResourcesUtils.getColor(R.color.analysis_dot_spo2h_2);
        mHomeFunctionShowUtil = new HomeFunctionShowUtil();
        dynamicShowLayout(mContext);
        registerLocalBroadCaster();
    }

    private void initHeadView() {
        mHomeImgLeft.setVisibility(View.GONE);
        mHomeHeadTv.setText(mStrHomeTitle);

        // Each background is passed to the skin base class's dynamicAddView with its attribute
        // name and color resource.
        dynamicAddView(mHomeLayout, "background", R.color.app_background);

        dynamicAddView(mRelativelayout, "background", R.color.app_background);

        dynamicAddView(mDisconnectView, "background", R.color.fragment_home_disconnect_bg);
        dynamicAddView(mConnectView, "background", R.color.fragment_home_connect_bg);

        // Tourist accounts get the history icon hidden; every other account sees it. The share
        // icon is shown in both cases.
        boolean isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
        if (isTourist) {
            mHomeHistoryImg.setImageResource(R.drawable.hband_home_nav_history_icon);
            mHomeHistoryImg.setVisibility(View.GONE);
        } else {
            mHomeHistoryImg.setImageResource(R.drawable.hband_home_nav_history_icon);
            mHomeHistoryImg.setVisibility(View.VISIBLE);
        }
        mHomeShare.setImageResource(R.drawable.app_share);
        mHomeShare.setVisibility(View.VISIBLE);
    }

    /**
     * 点击8次，跳转到数据库查询页面
     */
    @OnClick(R.id.head_tv_center)
    public void showdb() {
        // Counts taps on the title; the counter is reset to 0 in onResume.
        click++;
        if (click == ALL_CLICK_COUNT) {
            startActivity(new Intent(mActivity, ShowBackActivity.class));
        }
    }

    /**
     * 分享
     */
    @OnClick(R.id.head_img_right)
    public void shareHomeImg() {
        // The head and scroll content are captured on the main thread, then joined into one
        // bitmap and written to SHARE_PNG_PATH on a background thread. That path is the image
        // given to the share dialog, which opens once the file is written; failures are only printed.
        final Activity activity = mActivity;
        try {
            // Both captures run on the main thread before the worker starts; the local activity
            // copy keeps the worker usable even if onDetach later nulls mActivity. The outer catch
            // covers capture failures.
            final Bitmap headBitmap = BaseUtil.getViewBitmap(headLayout);
            final Bitmap scrolBitmap = BaseUtil.getNetScrollViewBitMap(nestedScrollView);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Bitmap oneBitmap = BaseUtil.combineBitmap(headBitmap, scrolBitmap);

                        ImageUtils.saveImage(activity, SputilVari.SHARE_PNG_PATH, oneBitmap);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The SDK is initialised on every share, just before the dialog is
                                // built on the UI thread.
                                ShareSDK.initSDK(activity);
                                OnekeyShare oks = new OnekeyShare();
                                // 关闭sso授权
                                oks.disableSSOWhenAuthorize();
                                oks.setImagePath(SputilVari.SHARE_PNG_PATH);
                                oks.show(activity);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到历史记录
     */
    @OnClick(R.id.head_img_right0)
    public void showHistory() {
        startActivity(new Intent(mActivity, HistoryActivity.class));
    }

    /**
     * Taps on the settings text and either arrow only hide the popup and its arrow.
     */
    @OnClick({R.id.fragment_home_connectview_setting, R.id.fragment_home_connectview_setarrow,
            R.id.fragment_home_connectview_tiparrow})
    public void disspop() {
        unshowpop();
    }

    /**
     * 显示popwindow
     */
    @OnClick(R.id.fragment_home_connectview_setting_linear)
    public void toSetting() {
        // When isHaveDetect reports true the popup toggles; otherwise the BleConnectSuccess screen
        // opens.
        if (HomeFunctionShowUtil.isHaveDetect(getContext())) {
            showPocWindow();
        } else {
            startActivity(new Intent(getActivity(), BleConnectSuccess.class));
        }
    }

    private void showPocWindow() {
        // Toggles: a showing popup is dismissed, a hidden one is shown. The dismiss listener is
        // set again on every call so a dismissal from outside also hides the arrow.
        if (mHomePop.isShowing()) {
            unshowpop();
        } else {
            showpop();
        }
        mHomePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSetArrowImg.setVisibility(View.INVISIBLE);
                Logger.t(TAG).i("dismiss");
            }
        });
    }

    private void unshowpop() {
        // Dismisses only when showing, but always hides the arrow, so it is harmless to call from
        // onPause or on disconnect.
        if (mHomePop.isShowing()) {
            mHomePop.dismiss();
            Logger.t(TAG).i("unshowpop dismiss");
        }
        mSetArrowImg.setVisibility(View.INVISIBLE);
    }

    private void showpop() {
        // Anchored to connectBut; the arrow becomes visible to mark the open popup.
        mHomePop.showPopupWindow(connectBut);
        Logger.t(TAG).i("show");
        mSetArrowImg.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.fragment_home_connectview_name)
    public void disconnect() {
        // Debounced so taps within 1000 ms of the previous one do not open a second scan screen.
        if (!isFastClick()) {
            startActivity(new Intent(mActivity, BleScanActivity.class));
        }
    }

    private long lastClickTime;
    private final int MIN_DELAY_TIME = 1000;// 两次点击间隔不能少于1000ms

    /**
     * Returns true when fewer than MIN_DELAY_TIME ms passed since the previous call, and records
     * the time on every call, fast ones included. Taps at 0, 600 and 1500 ms: the first sees a
     * large gap from lastClickTime 0 and returns false, 600 returns true, and 1500 is only 900 ms
     * after 600, so it also returns true.
     */
    public boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    private void registerLocalBroadCaster() {
        // 注册本地广播
        Logger.t(TAG).i("注册监听");
        // Uses LocalBroadcastManager, so only broadcasts sent inside this app process reach the
        // receiver, and they are delivered on the main thread.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(homeFragment, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        Logger.t(TAG).i("取消监听");
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(homeFragment);
    }

    private IntentFilter getFilter() {
        // Nine actions; each one is handled by a branch in the receiver's onReceive.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_connecting_device_success");
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("original_date_update");
        mIntentFilter.addAction("read_current_sport_oprate");
        mIntentFilter.addAction("read_current_sport_sportmodel_oprate");
        mIntentFilter.addAction("read_device_data_start");
        mIntentFilter.addAction("read_device_data_finish");
        mIntentFilter.addAction("CHANGE_FRAGMENT_LAYOUT");
        mIntentFilter.addAction("original_ecg_auto");
        return mIntentFilter;
    }

    private final BroadcastReceiver homeFragment = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The first chain of else-ifs covers connection and step actions; the ifs after it are
            // independent checks, each matching at most one action.
            String action = intent.getAction();
            if (action.equals("bbc_connecting_device_success")) {
                Logger.t(TAG).i("连接上了");
                // Order matters: showConnectStateView makes mConnectView visible first, and
                // updateBattery acts only while it is visible.
                showConnectStateView(context);
                updateBattery(context);
            } else if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("断开了");
                showConnectStateView(context);
            } else if (action.equals("original_date_update")) {
                // Routed through mHandler so the full refresh runs as its own message instead of
                // inside onReceive.
                mHandler.sendEmptyMessage(0);
            } else if (action.equals("read_current_sport_oprate")) {
                Logger.t(TAG).i("读取到当天的计步");
                // The step count is saved for the current user whatever tab is selected, but the
                // text and inner circle change only on the today tab, since the other tabs show
                // stored days.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                int step = SportHandler.getSportByValue(data);
                SqlHelperUtil.getInstance(context);
                SqlHelperUtil.saveSport(step, mUser);
                if (dayflag == today) {
                    currentStep.setText(step + "");
                    String targetSteps;

                    if (mUser != null) {
                        targetSteps = mUser.getTargetStep();
                        targetStep = BaseUtil.getFloatValue(targetSteps);
                    }

                    // Float division, because targetStep is a float: 4500 steps against a target
                    // of 9000 gives 0.5, and counts above the target give values above 1.
                    float stepProgress = step / targetStep;
                    homeCircleView.setInnerProgress(stepProgress);
                }
            } else if (action.equals("read_current_sport_sportmodel_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                // Step, calories and distance are all decoded from the same payload and saved
                // together for the current user.
                int step = SportHandler.getSportModeStepByValue(data);
                int cal = SportHandler.getSportModeCalByValue(data);
                int dis = SportHandler.getSportModeDisByValue(data);
                SqlHelperUtil.getInstance(context);
                SqlHelperUtil.saveSportFormSportModel(step, cal, dis, mUser);
                if (dayflag == today) {
                    currentStep.setText(step + "");
                    String targetSteps;

                    if (mUser != null) {
                        targetSteps = mUser.getTargetStep();
                        targetStep = BaseUtil.getFloatValue(targetSteps);
                    }

                    float stepProgress = step / targetStep;
                    homeCircleView.setInnerProgress(stepProgress);
                }

            }
            if (action.equals("read_device_data_start")) {
                // Sets the static flag on MainActivity for the length of the read; the finish
                // branch resets it to false.
                MainActivity.isReadTenMinuteData = true;
                updateBattery(context);
                Logger.t(TAG).i("数据读取开始");
                mRelativelayoutReadState.setVisibility(View.VISIBLE);
                mReadStateTv.setText(mIsReading);
                mProgressBar.setVisibility(View.VISIBLE);
            }
            if (action.equals("original_ecg_auto")) {
                // Only the ECG card refreshes, using the current 24-hour flag and mDate.
                if (mEcgViewHolder != null) {
                    mEcgViewHolder.updateView(mModelIs24, mDate);
                }
            }
            if (action.equals("CHANGE_FRAGMENT_LAYOUT")) {
                // Rebuilds all cards from the preference, for when the shown functions or their
                // order change.
                dynamicShowLayout(context);
            }
            if (action.equals("read_device_data_finish")) {
                Logger.t(TAG).i("数据读取结束");
                MainActivity.isReadTenMinuteData = false;
                // The bar switches to the finished text at once and is hidden after 2000 ms by a
                // Handler created here on the main thread.
                mReadStateTv.setText(mEndReading);
                mProgressBar.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRelativelayoutReadState.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        }
    };

    @OnClick({R.id.fragment_home_tv_today_linear, R.id.fragment_home_tv_yesterday_linear,
            R.id.fragment_home_tv_beforeyesterday_linear})
    public void onClickEvent(View view) {
        // All three tabs are reset to unselected first, so only the clicked tab ends up
        // highlighted.
        todayTv.setTextColor(mColorUnseclect);
        yestodayTv.setTextColor(mColorUnseclect);
        beforeyesterdayTv.setTextColor(mColorUnseclect);

        moveImg0.setVisibility(View.INVISIBLE);
        moveImg1.setVisibility(View.INVISIBLE);
        moveImg2.setVisibility(View.INVISIBLE);

        int id = view.getId();
        switch (id) {
            case R.id.fragment_home_tv_today_linear:
                todayTv.setTextColor(mColorSeclect);
                moveImg0.setVisibility(View.VISIBLE);
                mDate = DateUtil.getToday();
                dayflag = today;
                break;
            case R.id.fragment_home_tv_yesterday_linear:
                yestodayTv.setTextColor(mColorSeclect);
                moveImg1.setVisibility(View.VISIBLE);
                mDate = DateUtil.getOffsetDate(DateUtil.getToday(), -1);
                dayflag = yesterday;
                break;
            case R.id.fragment_home_tv_beforeyesterday_linear:
                beforeyesterdayTv.setTextColor(mColorSeclect);
                moveImg2.setVisibility(View.VISIBLE);
                mDate = DateUtil.getOffsetDate(DateUtil.getToday(), -2);
                dayflag = beforyesterday;
                break;
        }
        // updateAllHolderView recomputes mDate from dayflag through getSomeBaseInfo, giving the
        // same date that was just set.
        updateAllHolderView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.t(TAG).d("HomeFragment  onResume");
        MobclickAgent.onPageStart(TAG_UMENT); // 统计页面
        // The user is reloaded before the refresh so the step and sleep targets and the women card
        // see current values.
        mUser = SqlHelperUtil.getUserbean(mContext);
        updateAllHolderView();
        updateBattery(mContext);

        // Resets the title tap counter, so the eight taps must all fall within one resume.
        click = 0;
    }

    /**
     * Loads the stored sport record for mDate on an io thread and updates the step text, inner
     * circle and animation on the main thread. onNext is emitted once and onCompleted never, and
     * errors go to an empty onError; the outer catch only covers exceptions raised while building
     * the chain.
     */
    private void setStepCircleView(final Context context) {

        try {
            Observable.create(new Observable.OnSubscribe<SportBean>() {
                @Override
                public void call(Subscriber<? super SportBean> subscriber) {
                    // mDate is read on the io thread when the subscription runs, so a tab change
                    // in between decides which day is loaded.
                    SportBean sport = SqlHelperUtil.getInstance(context).getSport(mDate);
                    subscriber.onNext(sport);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SportBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(SportBean sportBean) {
                            // A day with no stored record shows 0 steps and an empty inner circle,
                            // and the animator is not started.
                            if (sportBean == null) {
                                Logger.t(TAG).d(" setStepCircleView sportBean is null");
                                currentStep.setText("0");
                                homeCircleView.setInnerProgress(0);
                            } else {
                                int countStep = sportBean.getStepCount();
                                currentStep.setText(countStep + "");
                                String targetSteps;
                                if (sportBean != null) {
                                    if (mUser != null) {
                                        targetSteps = mUser.getTargetStep();
                                        targetStep = BaseUtil.getFloatValue(targetSteps);
                                    }

                                    float stepProgress = countStep / targetStep;
                                    Logger.t(TAG).d("countStep=" + countStep + ",targetStep=" + targetStep + "运动进度=" + stepProgress);
                                    homeCircleView.setInnerProgress(stepProgress);
                                    // Replays circleProgress from 0 to 1 over one second after the
                                    // inner progress is set.
                                    mHomeObjecAnima.start();
                                }
                            }
                        }
                    });
        } catch (Exception e1) {
            Logger.t(TAG).d(" NullPointerException context=" + context + ",mDate=" + mDate);
        }
    }

    /**
     * 更新显示的内容,即调用ViewHolder中的updateView（）方法
     */
    private void updateAllHolderView() {
        // Returns before the first onCreateView and after onDetach, when the context or views are
        // gone.
        if (mHomeFragment == null || mActivity == null || mContext == null) {
            Logger.t(TAG).i("updateAllHolderView");
            return;
        }
        // Must run first so mDate and mModelIs24 are current before the step query and the holders
        // read them.
        getSomeBaseInfo();
        setStepCircleView(mContext);

        // Same isHaveDetect check as toSetting, so the label matches what a tap on the settings
        // row does.
        if (HomeFunctionShowUtil.isHaveDetect(getContext())) {
            connectBut.setText(mStrMoreOpreate);
        } else {
            connectBut.setText(mStrTabSetting);
        }


        if (mSportViewHolder != null) {
            // Each holder gets the fragment, activity and context before updateView, since
            // updateView is called right after with the current date.
            mSportViewHolder.setContext(mHomeFragment, mActivity, mContext);
            mSportViewHolder.updateView(mModelIs24, mDate);
        }

        if (mSleepViewHolder != null) {
            mSleepViewHolder.setContext(mHomeFragment, mActivity, mContext);
            mSleepViewHolder.updateView(mModelIs24, mDate);
        }

        if (mHeartViewHolder != null) {
            mHeartViewHolder.setContext(mHomeFragment, mActivity, mContext);
            mHeartViewHolder.updateView(mModelIs24, mDate);
        }

        if (mBpViewHolder != null) {
            mBpViewHolder.setContext(mHomeFragment, mActivity, mContext);
            mBpViewHolder.updateView(mModelIs24, mDate);
        }
        if (mSpo2hViewHolder != null) {
            mSpo2hViewHolder.setContext(mHomeFragment, mActivity, mContext);
            mSpo2hViewHolder.updateView(mModelIs24, mDate);
        }
        if (mHrvViewHodler != null) {
            mHrvViewHodler.setContext(mHomeFragment, mActivity, mContext);
            mHrvViewHodler.updateView(mModelIs24, mDate);
        }
        if (mEcgViewHolder != null) {
            mEcgViewHolder.setContext(mHomeFragment, mActivity, mContext);
            mEcgViewHolder.updateView(mModelIs24, mDate);
        }

        if (mWomenViewHolder != null) {
            // The women card also gets the freshly loaded user before its update.
            mWomenViewHolder.setUser(mUser);
            mWomenViewHolder.setContext(mHomeFragment, mActivity, mContext);
            mWomenViewHolder.updateView(mModelIs24, mDate);
        }

        // Called without a null check because initView's dynamicShowLayout always creates
        // mManagerHolder before any refresh can reach here.
        mManagerHolder.setContext(mHomeFragment,mActivity,mContext);
        mManagerHolder.updateView(mModelIs24,mDate);
    }

    /**
     * 得到一些关键信息，如 是否24小时，当前日期
     */
    private void getSomeBaseInfo() {
        // Follows the system 12/24-hour setting on every refresh; a dayflag other than 0, 1 or 2
        // leaves mDate unchanged.
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        if (dayflag == today) {
            mDate = DateUtil.getToday();
        } else if (dayflag == yesterday) {
            mDate = DateUtil.getOffsetDate(DateUtil.getToday(), -1);

        } else if (dayflag == beforyesterday) {
            mDate = DateUtil.getOffsetDate(DateUtil.getToday(), -2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.t(TAG).d("HomeFragment  onPause");
        // Paired with onPageStart in onResume; the popup is hidden so it does not stay open while
        // the page is away.
        MobclickAgent.onPageEnd(TAG_UMENT); // 统计页面
        unshowpop();
    }

    /**
     * 动态显示布局，根据配置文件记录的属性
     *
     */
    private void dynamicShowLayout(Context context) {
        // Reads a comma-separated list of function tokens. SHOW tokens are skipped, the first
        // UNSHOW token ends the list, and each other token gets its card; the manager layout is
        // always appended last. The fallback value applies when the preference is unset.
        String functionLine = SpUtil.getString(context, "functionflag", "show,sport,sleep,unshow");
        // 先删除所有布局
        for (View view : mViewDataList) {
            mHomeContainer.removeView(view);
        }
        mViewDataList.clear();
        int length = functionLine.length();
        Logger.t(TAG).i("HomeFunctionShowUtil dynamicShowLayout homefragment:" + functionLine);
        String[] split = functionLine.split(",");
        // An empty string still splits into one empty token, so the length check skips the loop
        // and only the manager layout is added.
        if (length > 0) {
            for (int i = 0; i < split.length; i++) {
                String itemStr = split[i];
                if (itemStr.equals(BandFunction.SHOW.getVlalue())) {
                    continue;
                } else if (itemStr.equals(BandFunction.UNSHOW.getVlalue())) {
                    // Tokens after the UNSHOW marker are hidden functions and are never inflated.
                    break;
                }
                // The view is inflated first and then handed to initViewHolder, which replaces the
                // matching holder field.
                View itemView = getView(context, itemStr);
                initViewHolder(itemStr, itemView);

                // Separators go by index, not by card count: with a SHOW token at index 0, the
                // card at index 1 has no line above it and each card from index 2 on gets one,
                // e.g. tokens SHOW, sport, sleep, UNSHOW give sport, line, sleep.
                if (i > 1) {
                    View lineView = LayoutInflater.from(context).inflate(R.layout.home_item_line, null);
                    mViewDataList.add(lineView);
                    mHomeContainer.addView(lineView);
                }

                mViewDataList.add(itemView);
                mHomeContainer.addView(itemView);
            }
        }
        // Appended after the function cards, and a new ManagerViewHolder is created for it on
        // every rebuild.
        View managerlayout = LayoutInflater.from(context).inflate(R.layout.home_item_manager,null);
        mViewDataList.add(managerlayout);
        mHomeContainer.addView(managerlayout);
        mManagerHolder = new ManagerViewHolder(managerlayout);
    }

    /**
     * 根据功能项创建对应的ViewHolder
     *
     * @param itemStr
     * @param view
     */
    private void initViewHolder(String itemStr, View view) {
        // onCreateView sets mHomeFragment before initView, so the first build passes; after
        // onDetach no holders are created.
        if (mHomeFragment == null) {
            Logger.t(TAG).e("mHomeFragment is nulll");
            return;
        }

        // Each match replaces the holder field, so a rebuild points the holder at the newly
        // inflated view; a token matching no function creates no holder.
        if (itemStr.equals(BandFunction.SPORT.getVlalue())) {
            mSportViewHolder = new SportViewHolder(view);

        } else if (itemStr.equals(BandFunction.SLEEP.getVlalue())) {
            mSleepViewHolder = new SleepViewHolder(view);
        } else if (itemStr.equals(BandFunction.HEART.getVlalue())) {
            mHeartViewHolder = new HeartViewHolder(view);
        } else if (itemStr.equals(BandFunction.BP.getVlalue())) {
            mBpViewHolder = new BpViewHolder(view);
        } else if (itemStr.equals(BandFunction.SPO2H.getVlalue())) {
            mSpo2hViewHolder = new Spo2hViewHolder(view);

        } else if (itemStr.equals(BandFunction.HRV.getVlalue())) {
            mHrvViewHodler = new HrvViewHodler(view);

        } else if (itemStr.equals(BandFunction.ECG.getVlalue())) {
            mEcgViewHolder = new EcgViewHolder(view);

        } else if (itemStr.equals(BandFunction.WOMEN.getVlalue())) {
            mWomenViewHolder = new WomenViewHolder(view);
        }
    }

    /**
     * 动态设置View并返回
     *
     * @param context
     * @param enumNumber
     * @return
     */
    private View getView(Context context, String enumNumber) {
        // Maps the token through BandFunction.getFunction to the card layout; layoutId starts at 0
        // and is set only by the eight listed functions.
        int layoutId = 0;
        BandFunction function = BandFunction.getFunction(enumNumber);
        switch (function) {
            case SLEEP:
                layoutId = R.layout.home_item_sleep;
                break;
            case HEART:
                layoutId = R.layout.home_item_heart;
                break;
            case BP:
                layoutId = R.layout.home_item_bp;
                break;
            case SPO2H:
                layoutId = R.layout.home_item_spo2h;
                break;
            case HRV:
                layoutId = R.layout.home_item_hrv;
                break;
            case ECG:
                layoutId = R.layout.home_item_ecg;
                break;
            case WOMEN:
                layoutId = R.layout.home_item_women;
                break;
            case SPORT:
                layoutId = R.layout.home_item_sport;
                break;
        }
        View itemView = LayoutInflater.from(context).inflate(layoutId, null);
        return itemView;
    }

    /**
     * 设置界面的连接状态
     *
     * @param context
     */
    private void showConnectStateView(Context context) {
        // The connection flag comes from the "ble_is_connect_device_success" preference, not from
        // the broadcast itself.
        boolean connected = SpUtil.getBoolean(context, "ble_is_connect_device_success", false);
        if (connected) {
            mDisconnectView.setVisibility(View.GONE);
            mConnectView.setVisibility(View.VISIBLE);
            dynamicAddView(mConnectView, "background", R.color.fragment_home_connect_bg);
        } else {
            // On disconnect the read-state bar and popup are hidden as well, so neither stays
            // shown without a device.
            mConnectView.setVisibility(View.GONE);
            mRelativelayoutReadState.setVisibility(View.GONE);
            mDisconnectView.setVisibility(View.VISIBLE);
            unshowpop();
            dynamicAddView(mDisconnectView, "background", R.color.fragment_home_disconnect_bg);
        }

        // 更新圆圈显示
        setStepCircleView(context);
    }

    private void updateBattery(Context context) {
        // Works only while the connected view is visible; the name falls back to "device" when
        // none was saved.
        if (mConnectView.getVisibility() == View.VISIBLE) {
            // 更新设备名称和电量
            String devciename = SpUtil.getString(context, "ble_last_connect_name", "device");
            mConnectName.setText(devciename);
            mConnectBattery.setVisibility(View.VISIBLE);
            // Levels 0 to 4 pick matching icons; a missing value counts as 2, and any other value
            // keeps the icon already shown.
            int infoBattery = SpUtil.getInt(context, "info_battery_level", 2);
            switch (infoBattery) {
                case 0:
                    mConnectBattery.setImageResource(R.drawable.hband_home_head_battery_icon0);
                    break;
                case 1:
                    mConnectBattery.setImageResource(R.drawable.hband_home_head_battery_icon1);
                    break;
                case 2:
                    mConnectBattery.setImageResource(R.drawable.hband_home_head_battery_icon2);
                    break;
                case 3:
                    mConnectBattery.setImageResource(R.drawable.hband_home_head_battery_icon3);
                    break;
                case 4:
                    mConnectBattery.setImageResource(R.drawable.hband_home_head_battery_icon4);
                    break;
            }
        }
    }

    /**
     * sumSleep is in minutes: the text shows hours from sumSleep / 60 rounded to one place by
     * getPositionDouble, so 420 gives 7 hours.
     */
    public void setSleepCircleView(float sumSleep) {
        currentSleep.setText("" + BaseUtil.getPositionDouble(sumSleep / 60f, 1));

        // 睡眠时长以分钟计，目标值同样换算成分钟
        float targetSleep = 60 * 7.5f;
        // The user's target is in hours and is converted to minutes; a target of "8" becomes 480.
        if (mUser != null && !TextUtils.isEmpty(mUser.getTargetSleepTime())) {
            String targetSleepStr = mUser.getTargetSleepTime();
            targetSleep = BaseUtil.getFloatValue(targetSleepStr) * 60;
        }
        // A target parsed as zero or negative falls back to 450 minutes, which keeps the division
        // below from using a zero or negative divisor.
        if (targetSleep <= 0) {
            targetSleep = 60 * 7.5f;
        }
        // 420 minutes against a 480-minute target gives 0.875 on the outer ring; sleep beyond the
        // target gives values above 1.
        float sleepProgress = sumSleep / targetSleep;
        homeCircleView.setOutProgress(sleepProgress);
    }
}
