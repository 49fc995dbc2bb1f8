/*
 * Builds the home dashboard for a connected band. It shows the connection, reconnect or
 * disconnected header, a ring with step and sleep progress, and a three-day selector. Below these
 * sits a column of function cards, built from the comma-separated "functionflag" preference, plus
 * a manager card that is always last. The root view is inflated and bound once, then reused on
 * every onCreateView. Local broadcasts about connection, reading progress, live steps and layout
 * changes drive later updates. Each full refresh goes through updateAllHolderView, which
 * recomputes the date first and then asks each card holder to redraw for that date.
 */
package com.evmero.hband.activity.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.evmero.hband.R;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.activity.connected.ShowBackActivity;
import com.evmero.hband.activity.connected.detect.PTTDetectActivity;
import com.velrivia.hband.activity.history.HistoryActivity;
import com.evmero.hband.activity.homehold.BpViewHolder;
import com.evmero.hband.activity.homehold.EcgViewHolder;
import com.evmero.hband.activity.homehold.HrvViewHodler;
import com.evmero.hband.activity.homehold.ManagerViewHolder;
import com.evmero.hband.activity.homehold.RateViewHolder;
import com.evmero.hband.activity.homehold.SleepViewHolder;
import com.evmero.hband.activity.homehold.Spo2hViewHolder;
import com.evmero.hband.activity.homehold.SportViewHolder;
import com.evmero.hband.activity.homehold.WomenViewHolder;
import com.evmero.hband.ble.BleScanActivity;
import com.evmero.hband.ble.readmanager.SportHandler;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.BandFunction;
import com.evmero.hband.modle.SportBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.velrivia.hband.util.HomeFunctionShowUtil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.HomeCircleView;
import com.evmero.hband.view.HomePopWindow;

import java.util.ArrayList;
import java.util.List;

import solid.ren.skinlibrary.base.SkinBaseFragment;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Fragment whose card holders are created by dynamicShowLayout and refreshed through the
 * setContext/updateView pair, always with the date and clock format computed by getSomeBaseInfo.
 */
public class HomeFragment extends SkinBaseFragment {
    /**
     * Page name passed to both MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so
     * the two calls pair up.
     */
    private static final String TAG_UMENT = "数据面板主界面";
    private static final String TAG = "HomeFragment";
    /**
     * Created in initView, so it is null before the first view is built; unShowpop checks for
     * that.
     */
    HomePopWindow mHomePop = null;
    /**
     * Each holder stays null unless its function appears in the function string; every update and
     * pause/resume call checks for null first.
     */
    BpViewHolder mBpViewHolder;
    EcgViewHolder mEcgViewHolder;
    HrvViewHodler mHrvViewHodler;
    RateViewHolder mRateViewHolder;
    SleepViewHolder mSleepViewHolder;
    Spo2hViewHolder mSpo2hViewHolder;
    private Activity mActivity;
    private Context mContext;
    @BindView(R.id.fragment_home_tv_today)
    TextView todayTv;
    @BindView(R.id.fragment_home_tv_yesterday)
    TextView yestodayTv;
    @BindView(R.id.fragment_home_tv_beforeyesterday)
    TextView beforeyesterdayTv;
    @BindView(R.id.fragment_home_move0)
    ImageView moveImg0;
    @BindView(R.id.fragment_home_move1)
    ImageView moveImg1;
    @BindView(R.id.fragment_home_move2)
    ImageView moveImg2;
    /**
     * Text colours for the selected and unselected day tabs; onClickEvent greys all three tabs and
     * then colours one.
     */
    @BindColor(R.color.fragment_home_day_tv_seclet)
    int mColorSeclect;
    @BindColor(R.color.fragment_home_day_tv_unseclet)
    int mColorUnseclect;
    @BindView(R.id.fragment_home_maincircle)
    HomeCircleView homeCircleView;
    @BindView(R.id.fragment_home_tv)
    RelativeLayout mRelativelayout;
    @BindView(R.id.fragment_home_disconnectview)
    RelativeLayout mDisconnectView;
    @BindView(R.id.fragment_home_reconnectview)
    RelativeLayout mReConnectView;
    @BindView(R.id.fragment_home_connectview)
    RelativeLayout mConnectView;
    @BindView(R.id.fragment_home_connectview_battery)
    ImageView mConnectBattery;
    @BindView(R.id.fragment_home_connectview_name)
    TextView mConnectName;
    @BindView(R.id.fragment_home_connectview_setarrow)
    ImageView mSetArrowImg;
    @BindView(R.id.fragment_home_connectview_setting)
    TextView connectBut;
    @BindView(R.id.fragment_home_img_ptt)
    ImageView mHomePttImg;
    @BindView(R.id.fragment_home_currnetSleep)
    TextView currentSleep;
    @BindView(R.id.fragment_home_currnetStep)
    TextView currentStep;
    @BindString(R.string.main_tab_home)
    String mStrHomeTitle;
    @BindView(R.id.head_layout)
    RelativeLayout mHomeLayout;
    @BindView(R.id.head_img_left)
    ImageView mHomeImgLeft;
    @BindView(R.id.head_img_right0)
    ImageView mHomeHistoryImg;
    @BindView(R.id.head_tv_center)
    TextView mHomeHeadTv;
    @BindView(R.id.head_img_right)
    ImageView mHomeShare;
    @BindString(R.string.ai_more_operation)
    String mStrMoreOpreate;
    @BindString(R.string.main_tab_setting)
    String mStrTabSetting;
    @BindString(R.string.reconnecting)
    String mStrReconnect;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    @BindView(R.id.head_reconnect_tv)
    TextView mReconnectTv;
    @BindView(R.id.fragment_home_readstate_tv)
    TextView mReadStateTv;
    @BindString(R.string.home_fgm_isreading)
    String mIsReading;
    @BindString(R.string.home_fgm_endreading)
    String mEndReading;
    @BindView(R.id.fragment_home_readstate_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.fragment_home_readstate)
    LinearLayout mRelativelayoutReadState;
    @BindView(R.id.homehead)
    LinearLayout headLayout;
    @BindView(R.id.homescrollview)
    NestedScrollView nestedScrollView;
    /**
     * Length in milliseconds of the 0-to-1 animation of the ring's circleProgress property.
     */
    public static final int DURATION_ANIMATION = 1000;
    ObjectAnimator mHomeObjecAnima;
    SportViewHolder mSportViewHolder = null;
    WomenViewHolder mWomenViewHolder;
    UserBean mUser;
    /**
     * Refreshed from the system 12/24-hour setting in getSomeBaseInfo and handed to every holder's
     * updateView.
     */
    boolean mModelIs24 = true;

    /**
     * dayflag holds one of today (0), yesterday (1) or beforyesterday (2); getSomeBaseInfo turns
     * it into mDate.
     */
    public int dayflag = 0;
    public int today = 0;
    public int yesterday = 1;
    public int beforyesterday = 2;

    /**
     * Fallback step goal used while no user is loaded; it keeps the last user's goal once one has
     * been read, e.g. 500 steps against the default gives 0.5 progress.
     */
    float targetStep = 1000;
    /**
     * Self reference set in onCreateView and onActivityCreated; updateAllHolderView and
     * initViewHolder do nothing until it is set.
     */
    private HomeFragment mHomeFragment;
    /**
     * Date string for the selected day; both the holders and the sport query in
     * updateStepCirlceView read it.
     */
    private String mDate;
    ManagerViewHolder mManagerHolder;
    private LinearLayout mHomeContainer;
    /**
     * Every view dynamicShowLayout added, including separators and the manager card, so the next
     * rebuild removes exactly those and leaves other children of the container in place.
     */
    private List<View> mViewDataList = new ArrayList<>();
    /**
     * Cached root; kept across onDestroyView so that ButterKnife bindings and the broadcast
     * receiver stay tied to the same views.
     */
    private View mHomeRootView;
    int spo2hDotColor;


    /**
     * Any message triggers a full refresh; the receiver sends one on "original_date_update", and
     * shareHomeImg posts through it to leave the worker thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateAllHolderView("read orgin data");
        }
    };
    /**
     * Tapping the card container exactly this many times opens ShowBackActivity; onResume resets
     * the count.
     */
    final int ALL_CLICK_COUNT = 8;
    int click = 0;


    @Override
    public void onAttach(Context context) {
        Logger.t(TAG).d("HomeFragment  onAttach");
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.t(TAG).d("HomeFragment  onCreateView");
        if (mActivity == null) {
            mActivity = getActivity();
            if (mActivity != null) {
                mContext = mActivity.getApplicationContext();
            }
        }
        mHomeFragment = this;
        if (mHomeRootView == null) {
            Logger.t(TAG).d("HomeFragment  onCreateView first time");
            mHomeRootView = inflater.inflate(R.layout.fragment_home, null);
            mHomeContainer = (LinearLayout) mHomeRootView.findViewById(R.id.home_layout_container);
            // Binding must happen before initView, which reads the bound views.
            ButterKnife.bind(this, mHomeRootView);
            initView();
        }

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
        if (mActivity == null) {
            mActivity = getActivity();
            if (mActivity != null) {
                mContext = mActivity.getApplicationContext();
            }
        }
        mHomeFragment = this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.t(TAG).d("HomeFragment  onStart");
    }


    /**
     * Runs once per root view. getSomeBaseInfo must run before showConnectStateView, because that
     * calls updateStepCirlceView, which queries by mDate. Header choice: connected shows the
     * connect view; not connected with no stored address shows the disconnected view; a stored
     * last address shows the reconnect view with that address.
     */
    private void initView() {
        initHeadView();
        // ObjectAnimator drives the ring through a setter for the "circleProgress" property,
        // animating it from 0 to 1 each time the step ring is refreshed.
        mHomeObjecAnima = ObjectAnimator.ofFloat(homeCircleView, "circleProgress", 0f, 1f).setDuration(DURATION_ANIMATION);
        mHomeObjecAnima.setInterpolator(new LinearInterpolator());
        mHomeFunctionShowUtil = new HomeFunctionShowUtil();
        mHomePop = new HomePopWindow(getActivity());
        spo2hDotColor = SkinResourcesUtils.getColor(R.color.analysis_dot_spo2h_2);
        dynamicShowLayout(mContext);
        // Registered after the cards exist, so broadcasts that update holders find them.
        registerLocalBroadCaster();
        mHomePttImg.setBackgroundResource(R.drawable.home_ptt_img);
        // Any scroll closes the pop-up and hides its arrow, so the pop-up never stays while its
        // anchor scrolls away.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                unShowpop();
            }
        });
        boolean isConnect = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        String lastLa = SpUtil.getString(mContext, "ble_last_connect_address", "");
        getSomeBaseInfo();

        if (isConnect) {
            showConnectStateView(mContext);
        } else {
            if (TextUtils.isEmpty(lastLa)) {
                showConnectStateView(mContext);
            } else {
                showReconnectView(lastLa);
            }
        }
    }

    /**
     * Hands the header and state panels, each with its background colour resource, to the skin
     * base class's dynamicAddView, and hides the history icon for tourist accounts.
     */
    private void initHeadView() {
        mHomeImgLeft.setVisibility(View.GONE);
        mHomeHeadTv.setText(mStrHomeTitle);
        dynamicAddView(mHomeLayout, "background", R.color.app_background);
        dynamicAddView(mRelativelayout, "background", R.color.app_background);
        dynamicAddView(mDisconnectView, "background", R.color.fragment_home_disconnect_bg);
        dynamicAddView(mConnectView, "background", R.color.fragment_home_connect_bg);
        dynamicAddView(mReConnectView, "background", R.color.fragment_home_sleep_reconnect);
        if (SpUtil.getBoolean(mContext, "account_is_tourist", false)) {
            mHomeHistoryImg.setImageResource(R.drawable.hband_home_nav_history_icon);
            mHomeHistoryImg.setVisibility(View.GONE);
        } else {
            mHomeHistoryImg.setImageResource(R.drawable.hband_home_nav_history_icon);
            mHomeHistoryImg.setVisibility(View.VISIBLE);
        }
        mHomeShare.setImageResource(R.drawable.app_share);
        mHomeShare.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.home_layout_container)
    public void showdb() {
        click++;
        if (click == ALL_CLICK_COUNT) {
            startActivity(new Intent(mActivity, ShowBackActivity.class));

        }
    }

    private long lastClickTime;
    private final int MIN_DELAY_TIME = 1000;
    HomeFunctionShowUtil mHomeFunctionShowUtil;

    @OnClick(R.id.fragment_home_img_ptt)
    public void onPtt() {
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }
        // Static flag that the receiver sets on "read_device_data_start" and clears on
        // "read_device_data_finish".
        if (MainActivity.isReadTenMinuteData) {
            Toast.makeText(mContext, mIsReading, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(mActivity, PTTDetectActivity.class));
    }

    /**
     * Connection state comes from the saved preference, not from a live query of the Bluetooth
     * link.
     */
    private boolean isConnected() {
        boolean isConnect = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConnect;
    }

    @OnClick(R.id.head_img_right)
    public void shareHomeImg() {
        Bitmap shot = null;
        try {
            Bitmap headBitmap = BaseUtil.getViewBitmap(headLayout);
            Bitmap nextBitmap = BaseUtil.getNetScrollViewBitMap(nestedScrollView);
            shot = BaseUtil.combineBitmap(headBitmap, nextBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Bitmap bitmap = shot;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnekeyShare oks = new OnekeyShare();
                        oks.disableSSOWhenAuthorize();
                        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
                        oks.show(mContext);
                    }
                });
            }
        }).start();
    }

    @OnClick({2131296782, R.id.fragment_home_tv, 2131297104})
    public void disspop() {
        unShowpop();
    }

    @OnClick(R.id.fragment_home_connectview_setting)
    public void toSetting() {
        if (HomeFunctionShowUtil.isHaveDetect(getContext())) {
            showPocWindow();
        } else {
            Intent intent2 = new Intent(getActivity(), BleConnectSuccess.class);
            startActivity(intent2);
        }
    }

    /**
     * Toggles the pop-up. The dismiss listener hides the arrow however the pop-up closes,
     * including taps outside it.
     */
    private void showPocWindow() {
        if (mHomePop.isShowing()) {
            unShowpop();
        } else {
            showPop();
        }
        mHomePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSetArrowImg.setVisibility(View.INVISIBLE);
                Logger.t(TAG).i("dismiss");
            }
        });
    }

    /**
     * Hides the arrow even when the pop-up was not showing; onPause, scrolling and the
     * disconnected state rely on this.
     */
    private void unShowpop() {
        if (mHomePop != null && mHomePop.isShowing()) {
            mHomePop.dismiss();
            Logger.t(TAG).i("unShowpop dismiss");
        }
        mSetArrowImg.setVisibility(View.INVISIBLE);
    }

    /**
     * The arrow marks the open pop-up anchored to the setting button.
     */
    private void showPop() {
        mHomePop.showPopupWindow(connectBut);
        Logger.t(TAG).i("show");
        mSetArrowImg.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.fragment_home_connectview_disconnect_connect)
    public void disconnect() {
        if (isFastClick()) {
            return;
        }
        Intent intent = new Intent(mActivity, BleScanActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fragment_home_connectview_reconnect_connect)
    public void reconnect() {
        if (isFastClick()) {
            return;
        }
        Intent intent = new Intent(mActivity, BleScanActivity.class);
        startActivity(intent);
    }

    /**
     * lastClickTime is updated on every call, rejected taps included. Taps at 0, 600 and 1300 ms:
     * the first passes (lastClickTime starts at 0), the second is 600 ms after the first and
     * rejected, and the third is 700 ms after the second and rejected too.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = false;
        if (time - lastClickTime < this.MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = time;
        return flag;
    }

    /**
     * Uses the application context's LocalBroadcastManager; the same receiver is unregistered in
     * onDestroy.
     */
    private void registerLocalBroadCaster() {
        Logger.t(TAG).i("注册监听");
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        mLocalBroadcastManager.registerReceiver(homeFragment, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        Logger.t(TAG).i("取消监听");
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        mLocalBroadcastManager.unregisterReceiver(homeFragment);
    }

    /**
     * Every action handled in onReceive must be listed here, or its broadcast is never delivered.
     */
    private IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();  // 创建 IntentFilter 实例，并添加广播事件
        filter.addAction("bbc_connecting_device_success");
        filter.addAction("bbc_disconnected_device_success");
        filter.addAction("disconnected_device_code_257");
        filter.addAction("bbc_server_problem");
        filter.addAction("original_date_update");
        filter.addAction("read_current_sport_oprate");
        filter.addAction("read_current_sport_sportmodel_oprate");
        filter.addAction("read_device_data_start");
        filter.addAction("read_device_data_finish");
        filter.addAction("CHANGE_FRAGMENT_LAYOUT");
        filter.addAction("ptt_model_state");
        filter.addAction("auto_connect_ing");
        filter.addAction("original_ecg_auto");
        return filter;
    }

    /**
     * Writes the day's step count on a new thread; mUser is read when the thread runs, not when it
     * is started.
     */
    private void saveToSql(final Context context, final int count) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SqlHelperUtil sql = SqlHelperUtil.getInstance(context);
                sql.saveSport(count, mUser);
            }
        }).start();

    }

    /**
     * Same pattern as saveToSql for live sport-mode steps, calories and distance.
     */
    private void saveStepToSql(final Context context, final int count, final int cal, final int dis) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SqlHelperUtil sql = SqlHelperUtil.getInstance(context);
                sql.saveSportFormSportModel(count, cal, dis, mUser);
            }
        }).start();

    }

    /**
     * Only updates the ring while today is selected, so live steps never overwrite a past day.
     * Example: 3000 steps against a 10000 goal sets inner progress 0.3; the animator is not
     * restarted here.
     */
    private void updateStepToHomeCircleView(int count) {
        if (dayflag == today) {
            currentStep.setText("" + count);
            if (mUser != null) {
                targetStep = BaseUtil.getFloatValue(mUser.getTargetStep());
            }

            float pro = count / targetStep;
            homeCircleView.setInnerProgress(pro);
        }
    }

    @OnClick({R.id.fragment_home_tv_today_linear, R.id.fragment_home_tv_yesterday_linear, R.id.fragment_home_tv_beforeyesterday_linear})
    public void onClickEvent(View v) {
        //全灭
        todayTv.setTextColor(mColorUnseclect);
        yestodayTv.setTextColor(mColorUnseclect);
        beforeyesterdayTv.setTextColor(mColorUnseclect);
        //箭头消失
        moveImg0.setVisibility(View.INVISIBLE);
        moveImg1.setVisibility(View.INVISIBLE);
        moveImg2.setVisibility(View.INVISIBLE);
        switch (v.getId()) {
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
            default:
                break;
        }
        updateAllHolderView("day");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.t(TAG).d("HomeFragment  onResume");
        MobclickAgent.onPageStart(TAG_UMENT);
        SpUtil.saveBoolean(mContext, "is_in_ptt", false);
        updateViewHolderOnResume();
        mUser = SqlHelperUtil.getUserbean(mContext);
        updateAllHolderView("onresume");
        updateBattery(mContext);
        click = 0;
    }

    /**
     * Pause counterpart of updateViewHolderOnResume, covering the same eight holders.
     */
    private void updateViewHolderOnPause() {
        if (mSportViewHolder != null) {
            mSportViewHolder.onFragmentPause();
        }
        if (mSleepViewHolder != null) {
            mSleepViewHolder.onFragmentPause();
        }
        if (mRateViewHolder != null) {
            mRateViewHolder.onFragmentPause();
        }

        if (mBpViewHolder != null) {
            mBpViewHolder.onFragmentPause();
        }
        if (mSpo2hViewHolder != null) {
            mSpo2hViewHolder.onFragmentPause();
        }
        if (mHrvViewHodler != null) {
            mHrvViewHodler.onFragmentPause();
        }
        if (mEcgViewHolder != null) {
            mEcgViewHolder.onFragmentPause();
        }
        if (mWomenViewHolder != null) {
            mWomenViewHolder.onFragmentPause();
        }
    }

    private void updateViewHolderOnResume() {
        if (mSportViewHolder != null) {
            mSportViewHolder.onFragmentResume();
        }
        if (mSleepViewHolder != null) {
            mSleepViewHolder.onFragmentResume();
        }
        if (mRateViewHolder != null) {
            mRateViewHolder.onFragmentResume();
        }

        if (mBpViewHolder != null) {
            mBpViewHolder.onFragmentResume();
        }
        if (mSpo2hViewHolder != null) {
            mSpo2hViewHolder.onFragmentResume();
        }
        if (mHrvViewHodler != null) {
            mHrvViewHodler.onFragmentResume();
        }
        if (mEcgViewHolder != null) {
            mEcgViewHolder.onFragmentResume();
        }
        if (mWomenViewHolder != null) {
            mWomenViewHolder.onFragmentResume();
        }
    }

    /**
     * Reads the sport record for mDate. With no record it shows 0 and an empty ring without
     * animation. Otherwise progress is steps over goal, e.g. 6000 over 8000 gives 0.75, and the
     * 0-to-1 animation restarts.
     */
    private void updateStepCirlceView(Context context) {
        SqlHelperUtil sql = SqlHelperUtil.getInstance(context);
        SportBean sportBean = sql.getSport(mDate);
        if (sportBean == null) {
            Logger.t(TAG).d(" updateStepCirlceView sportBean is null");
            currentStep.setText("0");
            //更新一个0的进度
            homeCircleView.setInnerProgress(0f);
            return;
        }
        int countStep = sportBean.getStepCount();
        currentStep.setText("" + countStep);
        if (sportBean != null) {
            if (mUser != null) {
                targetStep = BaseUtil.getFloatValue(mUser.getTargetStep());
            }
            float pro = countStep / targetStep;
            Logger.t(TAG).d("countStep=" + countStep + ",targetStep=" + targetStep + "运动进度=" + pro);
            homeCircleView.setInnerProgress(pro);
            mHomeObjecAnima.start();
        }
    }

    @OnClick(R.id.head_img_right0)
    public void showHistory() {
        startActivity(new Intent(mActivity, HistoryActivity.class));
    }

    /**
     * getSomeBaseInfo runs first because every later step uses mDate and mModelIs24; nothing
     * happens until the fragment, activity and context are known.
     */
    private void updateAllHolderView(String from) {
        if (mHomeFragment != null && mActivity != null && mContext != null) {
            Logger.t(TAG).i("updateAllHolderView:" + from);
            getSomeBaseInfo();
            updateConnectButView();
            updateHealthData();
            updateViewHolderManager();
        } else {
            Logger.t(TAG).i("updateAllHolderView");
        }
    }

    /**
     * Entries equal to the SHOW marker are skipped and the UNSHOW marker ends the list. Card i is
     * refreshed after i*200 ms: with the default "show,sport,sleep,unshow", sport runs at 200 ms
     * and sleep at 400 ms, since the skipped marker still counts as an index.
     */
    private void updateHealthData() {
        String s = SpUtil.getString(mContext, "functionflag", "show,sport,sleep,unshow");
        final String[] items = s.split(",");  // 以","分割字符串,每一个数据为一项功能;并且将其存入string数组
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                final String itemStr = items[i];
                if (itemStr.equals(BandFunction.SHOW.getVlalue())) {
                    continue;
                }
                if (itemStr.equals(BandFunction.UNSHOW.getVlalue())) {
                    break;
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The function is looked up when the delayed task runs, from the string
                        // captured for its index.
                        BandFunction sportEnum = BandFunction.getFunction(itemStr);
                        getUpdateFunction(sportEnum);
                    }
                }, i * 200);
            }
        }
    }

    /**
     * Maps a function to its holder refresh; values without a case, such as the markers, are
     * ignored.
     */
    private void getUpdateFunction(BandFunction sportEnum) {
        switch (sportEnum) {
            case SPORT:
                updateViewHolderSport();
                break;
            case SLEEP:
                updateViewHolderSleep();
                break;
            case HEART:
                updateViewHolderRate();
                break;
            case BP:
                updateViewHolderBp();
                break;
            case SPO2H:
                updateViewHodlerSpo2h();
                break;
            case HRV:
                updateViewHolderHrv();
                break;
            case ECG:
                updateViewHolderEcg();
                break;
            case WOMEN:
                updateViewHolderWomen();
                break;
        }
    }

    /**
     * mDate is recomputed from the current day on each call, so after midnight "today" moves to
     * the new date without a new tab click.
     */
    private void getSomeBaseInfo() {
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
        updateViewHolderOnPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
        unShowpop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mContext != null) {
            unRegisterLocalBroadCaster();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.t(TAG).d("HomeFragment  onDetach");
    }

    /**
     * Rebuilds the cards from the function string. A separator goes above a card only when its
     * index is above 1: with the default string, sport at index 1 gets none and sleep at index 2
     * gets one. The manager card is always added last, even when no function is listed.
     */
    private void dynamicShowLayout(Context context) {
        String functionStr = SpUtil.getString(context, "functionflag", "show,sport,sleep,unshow");
        for (View view : mViewDataList) {
            mHomeContainer.removeView(view);
        }
        mViewDataList.clear();
        int length = functionStr.length();
        Logger.t(TAG).i("HomeFunctionShowUtil dynamicShowLayout homefragment:" + functionStr);
        final String[] items = functionStr.split(",");  // 以","分割字符串,每一个数据为一项功能;并且将其存入string数组
        if (length > 0) {
            for (int i = 0; i < items.length; i++) {
                String item = items[i];
                if (item.equals(BandFunction.SHOW.getVlalue())) {
                    continue;
                }
                if (item.equals(BandFunction.UNSHOW.getVlalue())) {
                    break;
                }
                View view = getView(context, item);
                initViewHolder(item, view);
                if (i > 1) {
                    View lineView = LayoutInflater.from(context).inflate(R.layout.home_item_line, null);
                    mViewDataList.add(lineView);
                    mHomeContainer.addView(lineView);
                }
                mViewDataList.add(view);
                mHomeContainer.addView(view);
            }
        }
        View manager = LayoutInflater.from(context).inflate(R.layout.home_item_manager, null);
        mViewDataList.add(manager);
        mHomeContainer.addView(manager);
        mManagerHolder = new ManagerViewHolder(manager);
    }

    /**
     * Creates the holder for one card, replacing any earlier holder of the same function; holders
     * of functions no longer listed keep their old instances.
     */
    private void initViewHolder(String item, View view) {
        if (mHomeFragment == null) {
            Logger.t(TAG).e("mHomeFragment is nulll");
            return;
        }
        if (item.equals(BandFunction.SPORT.getVlalue())) {
            mSportViewHolder = new SportViewHolder(view);
        } else if (item.equals(BandFunction.SLEEP.getVlalue())) {
            mSleepViewHolder = new SleepViewHolder(view);
        } else if (item.equals(BandFunction.HEART.getVlalue())) {
            mRateViewHolder = new RateViewHolder(view);
        } else if (item.equals(BandFunction.BP.getVlalue())) {
            mBpViewHolder = new BpViewHolder(view);
        } else if (item.equals(BandFunction.SPO2H.getVlalue())) {
            mSpo2hViewHolder = new Spo2hViewHolder(view);
        } else if (item.equals(BandFunction.HRV.getVlalue())) {
            mHrvViewHodler = new HrvViewHodler(view);
        } else if (item.equals(BandFunction.ECG.getVlalue())) {
            mEcgViewHolder = new EcgViewHolder(view);
        } else if (item.equals(BandFunction.WOMEN.getVlalue())) {
            mWomenViewHolder = new WomenViewHolder(view);
        }
    }

    /**
     * Picks the card layout for a function; anything without its own case gets the sport layout.
     */
    private View getView(Context context, String item) {
        int flag = R.layout.home_item_sport;
        BandFunction nation = BandFunction.getFunction(item);
        switch (nation) {
            case SLEEP:
                flag = R.layout.home_item_sleep;
                break;
            case HEART:
                flag = R.layout.home_item_rate;
                break;
            case BP:
                flag = R.layout.home_item_bp;
                break;
            case SPO2H:
                flag = R.layout.home_item_spo2h;
                break;
            case HRV:
                flag = R.layout.home_item_hrv;
                break;
            case ECG:
                flag = R.layout.home_item_ecg;
                break;
            case WOMEN:
                flag = R.layout.home_item_women;
                break;
            default:
                break;
        }
        View sportView = LayoutInflater.from(context).inflate(flag, null);
        return sportView;
    }

    /**
     * Always hides the reconnect view. It shows the connect or disconnected panel from the saved
     * state; the disconnected branch also hides the read banner, the PTT icon and the pop-up. Both
     * branches end by refreshing the step ring.
     */
    private void showConnectStateView(Context context) {
        mReConnectView.setVisibility(View.GONE);
        boolean isConnect = SpUtil.getBoolean(context, "ble_is_connect_device_success", false);
        if (isConnect) {
            mDisconnectView.setVisibility(View.GONE);
            mConnectView.setVisibility(View.VISIBLE);
            dynamicAddView(mConnectView, "background", R.color.fragment_home_connect_bg);
        } else {
            mConnectView.setVisibility(View.GONE);
            mRelativelayoutReadState.setVisibility(View.GONE);
            mDisconnectView.setVisibility(View.VISIBLE);
            mHomePttImg.setVisibility(View.GONE);
            unShowpop();
            dynamicAddView(mDisconnectView, "background", R.color.fragment_home_disconnect_bg);
        }
        updateStepCirlceView(context);
    }

    /**
     * Shows the reconnect text followed by a colon and the address, e.g.
     * "<reconnecting>:<address>".
     */
    private void showReconnectView(String lastLa) {
        mDisconnectView.setVisibility(View.GONE);
        mConnectView.setVisibility(View.GONE);
        mReConnectView.setVisibility(View.VISIBLE);
        mReconnectTv.setText(mStrReconnect + ":" + lastLa);
    }

    /**
     * Does nothing unless the connect panel is visible. Saved levels 0 to 4 pick an icon, a
     * missing level reads as 2, and any other value leaves the previous icon in place.
     */
    private void updateBattery(Context context) {
        if (mConnectView.getVisibility() != View.VISIBLE) {
            return;
        }
        String deviceName = SpUtil.getString(context, "ble_last_connect_name", "device");
        mConnectName.setText(deviceName);
        mConnectBattery.setVisibility(View.VISIBLE);
        int groupLevel = SpUtil.getInt(context, "info_battery_level", 2);
        switch (groupLevel) {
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

    /**
     * Takes sleep in minutes. The text shows hours to one decimal, e.g. 360 becomes 6.0. The goal
     * in hours is converted to minutes, so 8 gives 480 and progress 0.75. A missing, zero or
     * negative goal falls back to 450 minutes. The step ring is refreshed first.
     */
    public void setSleepCircleView(float sleepTime) {
        updateStepCirlceView(mContext);
        String timeFormat = "" + BaseUtil.getPositionDouble(sleepTime / 60f, 1);
        currentSleep.setText(timeFormat);
        // default target: 7.5 hours, in minutes
        float targetSleepMinute = 450f;
        if (mUser != null && !TextUtils.isEmpty(mUser.getTargetSleepTime())) {
            targetSleepMinute = BaseUtil.getFloatValue(mUser.getTargetSleepTime()) * 60;
        }
        if (targetSleepMinute <= 0) {
            targetSleepMinute = 450f;
        }
        float pro = sleepTime / targetSleepMinute;
        homeCircleView.setOutProgress(pro);
    }

    /**
     * The manager card always exists after dynamicShowLayout, so no null check is made here.
     */
    private void updateViewHolderManager() {
        mManagerHolder.setContext(mHomeFragment, mActivity);
        mManagerHolder.updateView(mModelIs24, mDate);
    }

    /**
     * The women card is the only one that also receives the user record.
     */
    private void updateViewHolderWomen() {
        if (mWomenViewHolder != null) {
            mWomenViewHolder.setUser(mUser);
            mWomenViewHolder.setContext(mHomeFragment, mActivity);
            mWomenViewHolder.updateView(mModelIs24, mDate);
        }
    }

    private void updateViewHolderEcg() {
        if (mEcgViewHolder != null) {
            mEcgViewHolder.setContext(mHomeFragment, mActivity);
            mEcgViewHolder.updateView(mModelIs24, mDate);
        }
    }

    private void updateViewHolderHrv() {
        if (mHrvViewHodler != null) {
            mHrvViewHodler.setContext(mHomeFragment, mActivity);
            mHrvViewHodler.updateView(mModelIs24, mDate);
        }
    }

    private void updateViewHodlerSpo2h() {
        if (mSpo2hViewHolder != null) {
            mSpo2hViewHolder.setContext(mHomeFragment, mActivity);
            mSpo2hViewHolder.updateView(mModelIs24, mDate);
        }
    }

    private void updateViewHolderBp() {
        if (mBpViewHolder != null) {
            mBpViewHolder.setContext(mHomeFragment, mActivity);
            mBpViewHolder.updateView(mModelIs24, mDate);
        }
    }

    private void updateViewHolderRate() {
        if (mRateViewHolder != null) {
            mRateViewHolder.setContext(mHomeFragment, mActivity);
            mRateViewHolder.updateView(mModelIs24, mDate);
        }
    }

    private void updateViewHolderSleep() {
        if (mSleepViewHolder != null) {
            mSleepViewHolder.setContext(mHomeFragment, mActivity);
            mSleepViewHolder.updateView(mModelIs24, mDate);
        }

    }

    private void updateViewHolderSport() {
        if (mSportViewHolder != null) {
            mSportViewHolder.setContext(mHomeFragment, mActivity);
            mSportViewHolder.updateView(mModelIs24, mDate);
        }

    }

    /**
     * The button label matches what toSetting will do: open the pop-up menu or the settings
     * screen.
     */
    private void updateConnectButView() {
        if (HomeFunctionShowUtil.isHaveDetect(getContext())) {
            connectBut.setText(mStrMoreOpreate);
        } else {
            connectBut.setText(mStrTabSetting);
        }
    }

    /**
     * The first if/else chain handles connection and step actions, and only one of them runs. The
     * independent if blocks after it handle reading progress, ECG, layout change and PTT state.
     */
    private final BroadcastReceiver homeFragment = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals("bbc_connecting_device_success")) {
                Logger.t(TAG).i("连接上了");
                showConnectStateView(context);
                updateBattery(context);
            } else if (action.equals("auto_connect_ing")) {
                Logger.t(TAG).i("调用重连");
                // The auto-reconnect broadcast carries the address being scanned, which replaces
                // the one shown.
                String lastMac = intent.getStringExtra("auto_scan_address");
                showReconnectView(lastMac);
            } else if (action.equals("bbc_disconnected_device_success")
                    || action.equals("disconnected_device_code_257")) {
                Logger.t(TAG).i("断开了");
                showConnectStateView(context);
            } else if (action.equals("original_date_update")) {
                // A full refresh is routed through the handler's message queue instead of running
                // inside onReceive.
                mHandler.sendEmptyMessage(0);
            } else if (action.equals("read_current_sport_oprate")) {
                Logger.t(TAG).i("读取到当天的计步");
                // Decodes the day's step count from the raw command bytes, stores it in the
                // background and shows it at once.
                byte[] wenBuByte = intent.getByteArrayExtra("ble_cmd");
                int step = SportHandler.getSportByValue(wenBuByte);
                saveToSql(context, step);
                updateStepToHomeCircleView(step);
            } else if (action.equals("read_current_sport_sportmodel_oprate")) {//实时运动数据
                byte[] bytes = intent.getByteArrayExtra("ble_cmd");
                int steps = SportHandler.getSportModeStepByValue(bytes);
                int cal = SportHandler.getSportModeCalByValue(bytes);
                int distance = SportHandler.getSportModeDisByValue(bytes);
                saveStepToSql(context, steps, cal, distance);
                //更新步数到界面
                updateStepToHomeCircleView(steps);
            }

            // Marks a device read as running, which blocks PTT, and shows the progress banner.
            if (action.equals("read_device_data_start")) {
                MainActivity.isReadTenMinuteData = true;
                updateBattery(context);
                Logger.t(TAG).i("数据读取开始");
                mRelativelayoutReadState.setVisibility(View.VISIBLE);
                mReadStateTv.setText(mIsReading);
                mProgressBar.setVisibility(View.VISIBLE);
            }
            // Automatic ECG data refreshes only the ECG card, using the current date and clock
            // format.
            if (action.equals("original_ecg_auto")) {
                if (mEcgViewHolder != null) {
                    mEcgViewHolder.updateView(mModelIs24, mDate);
                }
            }
            // The new cards are not filled until the next updateAllHolderView.
            if (action.equals("CHANGE_FRAGMENT_LAYOUT")) {
                dynamicShowLayout(context);
            }
            if (action.equals("read_device_data_finish")) {
                Logger.t(TAG).i("数据读取结束");
                MainActivity.isReadTenMinuteData = false;
                mReadStateTv.setText(mEndReading);
                mProgressBar.setVisibility(View.GONE);
                // After the read finishes, the "finished" text stays for 2 seconds before the
                // banner hides.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRelativelayoutReadState.setVisibility(View.GONE);
                    }
                }, 2000);
            }
            if (action.equals("ptt_model_state")) {
                String state = intent.getStringExtra("state");
                // Relies on the PTT image background set in initView being an AnimationDrawable;
                // "open" shows and starts it, any other state stops and hides it.
                AnimationDrawable animationDrawable = (AnimationDrawable) mHomePttImg.getBackground();
                if (state.equals("open")) {
                    mHomePttImg.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                    mHomePttImg.setVisibility(View.GONE);
                }
            }
        }
    };
}
