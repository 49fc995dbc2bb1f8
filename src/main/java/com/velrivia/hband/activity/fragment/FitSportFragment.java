package com.velrivia.hband.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.velrivia.hband.activity.gps.GpsHistoryActivity;
import com.evmero.hband.activity.gps.Main2dActivity;
import com.evmero.hband.activity.gps.service.LocationService2d;
import com.evmero.hband.activity.gps.sql.TravelDao;
import com.evmero.hband.activity.gps.sql.TravelUtils;
import com.evmero.hband.activity.gps.util.GPSUtil;
import com.evmero.hband.activity.gps.util.TimeUtil;
import com.velrivia.hband.activity.history.SportModelHistoryActivity;
import com.velrivia.hband.activity.history.SportModelHistoryNoStepActivity;
import com.evmero.hband.adapter.GpsExpandableListAdapter;
import com.evmero.hband.adapter.SportModelExpandableListAdapter;
import com.evmero.hband.httputil.gpsdata.HttpUploadGPS;
import com.evmero.hband.modle.PopDataBean;
import com.evmero.hband.modle.SportModelHeadBean;
import com.evmero.hband.modle.Travel;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.ImageUtils;
import com.velrivia.hband.util.LButil;
import com.evmero.hband.util.SettingUtil;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.view.PopTime1;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import solid.ren.skinlibrary.base.SkinBaseFragment;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * The fragment is its own page-change, click and child-click listener, so pager swipes reach
 * onPageSelected, the two start buttons reach onClick and list taps reach onChildClick.
 */
public class FitSportFragment extends SkinBaseFragment implements ViewPager.OnPageChangeListener,
        CompoundButton.OnCheckedChangeListener, View.OnClickListener, ExpandableListView.OnChildClickListener {

    /**
     * Page name passed to both MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so
     * the two calls must use the same string.
     */
    private static final String TAG_UMENT = "运动主界面";
    private static final String TAG = FitSportFragment.class.getSimpleName();
    private Context mContext;
    @BindView(R.id.head_tv_center)
    TextView headTitle;
    @BindView(R.id.head_img_left)
    ImageView headLeft;
    @BindView(R.id.fitsport_head_one)
    RelativeLayout headOne;
    @BindView(R.id.fitsport_head_one_line)
    View headOneLine;
    @BindView(R.id.fitsport_head_two)
    LinearLayout headTwo;
    View viewOne;
    View viewTwo;
    @BindView(R.id.fragment_fitsportness_viewgroup)
    ViewPager mViewpager;
    @BindView(R.id.layout_sportmodel)
    LinearLayout mSportLayout;

    /**
     * One inner list of trips per month group, at the same index as its header map in
     * groupDataGps; rebuilt from scratch by initExpandlistGps.
     */
    List<List<Travel>> childDataGps = new ArrayList<List<Travel>>();

    /**
     * One inner list of sport sessions per month key, at the same index as its header map in
     * groupDataSport; cleared and refilled by initExpandlistSport.
     */
    List<List<SportModelHeadBean>> childDataSport = new ArrayList<List<SportModelHeadBean>>();
    ExpandableListView mTravelListViewSport;
    ExpandableListView mTravelListViewGps;
    @BindView(R.id.fgm_pager_dot_sport)ImageView mDotSport;
    @BindView(R.id.fgm_pager_dot_gps)ImageView mDotGps;

    ImageView gpsBut;
    ImageView sportBut;
    TextView gpsTotal;
    TextView gpsTotalFormat;
    TextView sportTotal;
    GpsExpandableListAdapter adapterGps;
    SportModelExpandableListAdapter adapterSport;
    Intent mLocationService;
    /**
     * Header maps for the list groups, keyed by GROUP_TEXT_MONTH and GROUP_TEXT_SUM_DISTACE; the
     * sport list stores its kcal total under the distance key.
     */
    List<Map<String, String>> groupDataGps = new ArrayList<Map<String, String>>();
    List<Map<String, String>> groupDataSport = new ArrayList<Map<String, String>>();

    /**
     * Request code passed with the location-settings intent that settingGPS starts.
     */
    protected static final int OPEN_FINSHED = 1;
    /**
     * Request code for the coarse-location permission request; onRequestPermissionsResult acts
     * only when this code comes back.
     */
    protected static final int RC_FINE_GPS = 103;
    private boolean isGPSOpen;
    private List<Travel> travels;
    private TravelDao dao;
    private static final String GROUP_TEXT_MONTH = "group_text_month";
    private static final String GROUP_TEXT_SUM_DISTACE = "group_text_sum_distace";
    private static final String GROUP_TEXT_SUM_KCAL = "group_text_sum_kcal";
    /**
     * Refreshed from preferences by setOpenInch inside initViewGroup, which onResume runs before
     * initExpandlistView, so the GPS totals are built with the current unit.
     */
    private boolean isOpenInch;
    /**
     * Holds the last page index passed to changeDot.
     */
    private int selectionOne = 0;
    /**
     * Written only from device replies in the receiver; startSportModel reads it to choose between
     * the open flow and the close dialog.
     */
    private boolean sportModelIsRuning = false;//运动模式的开关
    private boolean isBusy = false;//设备是否忙碌

    @BindString(R.string.main_tab_fitness) String  mStrFitnessTitle;
    @BindString(R.string.sport_model_gps) String  mStrGps;
    @BindString(R.string.gps_read) String  mStrWatch;
    @BindString(R.string.gps_delete) String  mStrDelete;
    @BindString(R.string.stop) String  mStrEnd;
    @BindString(R.string.start) String  mStrStart;

    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    @BindString(R.string.ask_open_sport_model)
    String mStringContentOpen;
    @BindString(R.string.ask_close_sport_model)
    String mStringContentClose;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    @BindString(R.string.command_ble_device_isreading)
    String mStrReading;

    @BindString(R.string.sport_model_setting_sport_success)
    String mSportModleOpenSuccess;
    @BindString(R.string.sport_model_closed)
    String mSportModleCloseSuccess;

    @BindString(R.string.sport_model_open_fail)
    String mSportModleOpenFail;
    @BindString(R.string.sport_model_close_fail)
    String mSportModleCloseFail;

    @BindString(R.string.sport_model_have_open_sport)
    String mStrContent;
    @BindString(R.string.command_pop_ok)
    String mStrOk;
    @BindString(R.string.command_pop_cancel)
    String mStrCancel;

    @BindString(R.string.command_remaind)
    String mStrRemaind ;

    //有运动模式的功能
    boolean isSupportFuctionSportModel ;

    @BindString(R.string.ai_select_sport_mode)
    String mStringSelectMode;
    @BindString(R.string.ai_outdoor_run)
    String mStrOutdoorRun ;
    @BindString(R.string.ai_outdoor_walk)
    String mStrOutdoorWalk ;
    @BindString(R.string.ai_indoor_run)
    String mStrIndoorRun ;
    @BindString(R.string.ai_indoor_walk)
    String mStrIndoorWalk ;
    @BindString(R.string.ai_hiking)
    String mStrHiking ;
    @BindString(R.string.ai_stair_stepper)
    String mStrStairStepper ;
    @BindString(R.string.ai_outdoor_cycle)
    String mStrOutdoorCycle ;
    @BindString(R.string.ai_stationary_bike)
    String mStrStationaryBike ;
    @BindString(R.string.ai_elliptical)
    String mStrElliptical ;
    @BindString(R.string.ai_rowing_machine)
    String mStrRowingMachine ;
    /**
     * Re-read from preferences on every startSportModel call; when true, opening shows the
     * sport-type picker instead of the plain confirm dialog.
     */
    boolean haveMultSport = false ;

    @BindString(R.string.watch_is_busy)
    String mStrDeviceBusy ;

    @BindString(R.string.gps_net_err)
    String mStrNetErr;

    @BindString(R.string.unsupport_function)
    String mStrUnsupportFunction;

    /**
     * onContextItemSelected switches on the literals 10, 11, 100 and 101, so these four ids must
     * keep those values.
     */
    int MENU_READ_GPS = 10;
    int MENU_DELETE_GPS = 11;
    int MENU_READ_SPORT = 100;
    int MENU_DELETE_SPORT = 101;

    /**
     * Registered on LocalBroadcastManager in onCreateView for the actions listed in getFilter and
     * removed in onDestroy; it updates views directly and also rebuilds the sport list.
     */
    private final BroadcastReceiver sportModelFragment = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the filtered actions arrive here, and each one is compared with equals against
            // the received action.
            final String action = intent.getAction();
            if (action.equals("bbc_connecting_device_success")) {
                Logger.t(TAG).i("连接上了");
            }
            if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("断开了");
            }

            if (action.equals("read_device_data_finish")) {
                Logger.t(TAG).i("更新列表");
                // The device finished a data read, so the sport sessions are reloaded from the
                // database and the list is rebuilt.
                initExpandlistSport();
            }
            if(action.equals("sport_model_crc_oprate")){
                // Only byte 1 is read, and no length check is made first; a value of 2 marks the
                // session as ended and resets the button and both flags.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                if(data[1]==2){
                    sportModelIsRuning = false ;
                    isBusy=false;
                    sportBut.setImageResource(R.drawable.fragment_viewgroup_sport_start);
                    Logger.t(TAG).e("管理-->运动模式结束，上传数据");
                }
            }
            if (action.equals("sport_model_openclose_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                // Replies shorter than the 20-byte frame are dropped before bytes 1 to 3 are
                // indexed.
                if(data.length<20){
                    return;
                }
                // Byte 2 is the result flag (1 success, 0 failure). Byte 1 echoes the operation
                // from sendSportmodel or readSportMode (1 open, 0 close, 2 status read). In a
                // status read, byte 3 is the device state: 0 idle, 1 running, 2 busy.
                if(data[2]==1){
                    Logger.t(TAG).i("操作成功");
                    if(data[1]==1){
                        Toast.makeText(mContext.getApplicationContext(), mSportModleOpenSuccess, Toast.LENGTH_SHORT).show();
                        Logger.t(TAG).i("状态打开");
                        // After a successful open or close, a status read is sent, so the button
                        // and flags end up set from the device's answer and not from the dialog's
                        // earlier icon change.
                        readSportMode();
                    }else if(data[1]==0){
                        Toast.makeText(mContext.getApplicationContext(), mSportModleCloseSuccess, Toast.LENGTH_SHORT).show();
                        Logger.t(TAG).i("状态关闭");
                        readSportMode();
                    }else if(data[1]==2){
                        Logger.t(TAG).i("状态读取");
                        // Idle: no session is running and the device accepts commands, so the
                        // button shows start.
                        if(data[3]==0) { // 闲
                            Logger.t(TAG).i("状态 空闲");
                            sportModelIsRuning = false;
                            isBusy=false;
                            sportBut.setImageResource(R.drawable.fragment_viewgroup_sport_start);
                        }else if(data[3]==1) { //打开
                            Logger.t(TAG).i("状态 开启");
                            sportModelIsRuning=true;
                            isBusy=false;
                            sportBut.setImageResource(R.drawable.fragment_viewgroup_sport_stop);
                        }else if(data[3]==2) { //忙碌
                            sportBut.setImageResource(R.drawable.fragment_viewgroup_sport_start);
                            Logger.t(TAG).i("状态 忙碌");
                            isBusy=true;
                        }
                    }
                }else if(data[2]==0){
                    Logger.t(TAG).i("操作失败");
                    if(data[1]==1){
                        Toast.makeText(mContext.getApplicationContext(), mSportModleOpenFail, Toast.LENGTH_SHORT).show();
                        // After a failed open or close, a status read is still sent, so the button
                        // icon changed in the confirm dialog is put back to the device's real
                        // state.
                        readSportMode();
                    }else if(data[1]==0) {
                        Toast.makeText(mContext.getApplicationContext(), mSportModleCloseFail, Toast.LENGTH_SHORT).show();
                        readSportMode();
                    }

                    // On failure, byte 3 gives the device state; 1 means a session is already
                    // running, so the user is offered a dialog to close it.
                    if(data[3]==0){
                        Logger.t(TAG).i("手环空闲");
                    }else if(data[3]==1){
                        Logger.t(TAG).i("运动模式已经开启");
                        // The dialog is built on the UI thread and shown only while the host
                        // activity is not finishing.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(!getActivity().isFinishing()){
                                    AlertDialog alertDialog = createAlertDialog();
                                    alertDialog.show();
                                }
                            }
                        });
                    }else if(data[3]==2){
                        Logger.t(TAG).i("设备正忙，无法操作运动模式");
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.t(TAG).d("FitFragment creat view");
        // The root view is cached in fitRootView, so binding, receiver registration and page
        // inflation happen once per fragment instance, and later view creations return the same
        // tree.
        if (fitRootView == null) {
            mContext = getActivity();
            // Inflated with no parent; the parent check below detaches it from any earlier
            // container before it is returned again.
            fitRootView = (View) inflater.inflate(R.layout.fragment_fitsportness, null);
            // Built once and reused; toGps starts the service with it each time tracking begins.
            mLocationService = new Intent(mContext, LocationService2d.class);
            ButterKnife.bind(this, fitRootView);
            // Needs mContext already set above, because registration returns early when the
            // context is null.
            registerLocalBroadCaster();
            initViews();
        }

        // 缓存的fitRootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个fitRootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) fitRootView.getParent();
        if (parent != null) {
            parent.removeView(fitRootView);
        }
        return fitRootView;
    }

    @Override
    public void onResume() {
        // Order matters: initViewGroup installs the adapter and reloads isOpenInch before the
        // lists are built, and selectItem then picks a page that exists in that adapter.
        super.onResume();
        Logger.t(TAG).i("D5 onResume");
        MobclickAgent.onPageStart(TAG_UMENT); //统计页面
        initViewGroup();
        initExpandlistView();
        selectItem() ;
        changeStyle();
    }

    private void selectItem() {
        // Reads the same preference as initViewGroup, so the header layout always matches the page
        // count. pageCount is the page saved by onPageSelected; for example, a saved 1 with the
        // sport page shown reopens the sport page with its dot lit.
        boolean isShow = SpUtil.getBoolean(mContext.getApplicationContext(), "fuction_sport_model_show", false);
        int pageCount = SpUtil.getInt(mContext.getApplicationContext(), "laster_fitness_selectpage", 0);
        Logger.t(TAG).i("sportModelIsRuning="+sportModelIsRuning);
        if (isShow) {
            mSportLayout.setVisibility(View.VISIBLE);
            if(pageCount==1) {
                mViewpager.setCurrentItem(1);
                changeDot(1);
            }else{
                mViewpager.setCurrentItem(0);
                changeDot(0);
            }

            headOne.setVisibility(View.GONE);
            headOneLine.setVisibility(View.GONE);
            headTwo.setVisibility(View.VISIBLE);

        } else {
            // Without the sport page the pager holds only the GPS page, so the single-title header
            // is shown with the GPS title and the left icon hidden.
            mSportLayout.setVisibility(View.GONE);

            headOne.setVisibility(View.VISIBLE);
            headOneLine.setVisibility(View.VISIBLE);
            headTitle.setText(mStrGps);
            headLeft.setVisibility(View.INVISIBLE);
            headTwo.setVisibility(View.GONE);
        }
        // Registers both header backgrounds with the skin base fragment under the app_background
        // color.
        dynamicAddView(headOne,"background",R.color.app_background);
        dynamicAddView(headTwo,"background",R.color.app_background);
    }

    /**
     * Bound through ButterKnife to the first header view; shows page 0 and moves the dot to GPS.
     */
    @OnClick(R.id.fitsport_head_one)
    public void onSelectOne(){
        mViewpager.setCurrentItem(0);
        changeDot(0);
    }
    /**
     * Bound through ButterKnife to the second header view; shows page 1 and moves the dot to
     * sport.
     */
    @OnClick(R.id.fitsport_head_two)
    public void onSelectTwo(){
        mViewpager.setCurrentItem(1);
        changeDot(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
    }


    /**
     * 初始化ViewPager
     */
    private void initViewGroup() {
        // The GPS page is always page 0; the sport page is added as page 1 only when the feature
        // preference is on, so the pager has one or two pages.
        List<View> viewList = new ArrayList<View>();
        viewList.add(viewOne);
        boolean isShow = SpUtil.getBoolean(mContext.getApplicationContext(), "fuction_sport_model_show", false);
        if (isShow) {
            viewList.add(viewTwo);
            mSportLayout.setVisibility(View.VISIBLE);
        } else {
            mSportLayout.setVisibility(View.GONE);
        }

        // A new adapter is set on every resume; the same two page views are reused, and the
        // adapter removes and re-adds them through destroyItem and instantiateItem.
        ViewPagerAdater viewPagerAdater = new ViewPagerAdater(viewList);   //new适配器  参数是List集合  里面存放了多个view
        mViewpager.setAdapter(viewPagerAdater);                            //摆放等工作适配器帮我们做
        // Resets the header totals to zero in the current unit; the list builders then overwrite
        // them with the current month's values.
        setOpenInch();
    }

    private void initViews() {
        dynamicAddView(headTwo,"background",R.color.app_background);

        // Both pages are inflated once with no parent; the pager adapter attaches and detaches
        // them.
        viewOne = LayoutInflater.from(mContext).inflate(R.layout.fragment_pagerone, null);
        viewTwo = LayoutInflater.from(mContext).inflate(R.layout.fragment_pagertwo, null);

        // The list views, buttons and total fields live inside the separately inflated page
        // layouts, so they are found through the page views and not through ButterKnife binding.
        mTravelListViewGps = (ExpandableListView) viewOne.findViewById(R.id.fgm_history_expandlist_gps);
        mTravelListViewSport = (ExpandableListView) viewTwo.findViewById(R.id.fgm_history_expandlist_sport);

        //起始按钮
        gpsBut = (ImageView) viewOne.findViewById(R.id.fragment_viewgroup_start_gps);
        sportBut = (ImageView) viewTwo.findViewById(R.id.fragment_viewgroup_start_sport);

        //一共多少Km
        gpsTotal = (TextView) viewOne.findViewById(R.id.fragment_viewgroup_total_gps);
        gpsTotalFormat = (TextView) viewOne.findViewById(R.id.fragment_viewgroup_total_gps_format);
        sportTotal = (TextView) viewTwo.findViewById(R.id.fragment_viewgroup_total_sport);

        gpsBut.setOnClickListener(this);
        sportBut.setOnClickListener(this);
        // Sends page changes to onPageSelected, which saves the page and asks the device for its
        // status when the sport page opens.
        mViewpager.addOnPageChangeListener(this);

    }
    /**
     * Tints the pager_bg drawable on both page backgrounds with the skin's current app_background
     * color; it runs on every resume, so a skin change shows up when the user returns.
     */
    private void changeStyle(){
        RelativeLayout relativeLayout0 = (RelativeLayout) viewOne.findViewById(R.id.fragment_viewgroup_one_bg);
        RelativeLayout relativeLayout1 = (RelativeLayout) viewTwo.findViewById(R.id.fragment_viewgroup_two_bg);
        int color = SkinResourcesUtils.getColor(R.color.app_background);
        ImageUtils.setTintColorRelative(mContext,relativeLayout0,R.drawable.pager_bg,color);
        ImageUtils.setTintColorRelative(mContext,relativeLayout1,R.drawable.pager_bg,color);
    }

    /**
     * Only the unit label depends on the preference; all three totals start at "0" until the list
     * builders fill them.
     */
    private void setOpenInch() {
        isOpenInch = SpUtil.getBoolean(mContext.getApplicationContext(), "is_open_fuction_inch", false);
        if (isOpenInch) {
            gpsTotal.setText("0");
            gpsTotalFormat.setText("mile");
        } else {
            gpsTotal.setText("0");
            gpsTotalFormat.setText("km");
        }
        sportTotal.setText("0");
    }

    /**
     * 初始化ExpandableListView
     */
    private void initExpandlistView() {
        initExpandlistGps();
        initExpandlistSport();
    }

    /**
     * Clears both sport collections before refilling them, then attaches a new adapter. expandList
     * runs after setAdapter so that the groups exist to expand, and the list is registered for the
     * long-press menu.
     */
    private void initExpandlistSport() {
        groupDataSport.clear();
        childDataSport.clear();
        initExpandListSportData();
        // Receives the fragment twice and a trailing 1, as the adapter's constructor expects; the
        // GPS adapter gets 0 in that position.
        adapterSport = new SportModelExpandableListAdapter(mContext, groupDataSport, childDataSport, this, this, 1);
        mTravelListViewSport.setGroupIndicator(null);
        mTravelListViewSport.setOnChildClickListener(this);
        mTravelListViewSport.setAdapter(adapterSport);
        adapterSport.notifyDataSetChanged();
        registerForContextMenu(mTravelListViewSport);
        expandList(mTravelListViewSport);
    }

    private void initExpandlistGps() {

        // Trips are scoped to the stored account name, with an empty string when none is saved.
        String accountName = SpUtil.getString(mContext, "info_account_name", "");
        dao = TravelDao.getInstance();
        dao.setAccountName(accountName);
        travels = dao.getTravel();

        groupDataGps.clear();
        childDataGps.clear();

        // initExpandListGpsData reads the trips from dao again and fills groupDataGps,
        // childDataGps and the header total.
        initExpandListGpsData();
        adapterGps = new GpsExpandableListAdapter(mContext, groupDataGps, childDataGps, this, this, 0);
        mTravelListViewGps.setGroupIndicator(null);
        mTravelListViewGps.setOnChildClickListener(this);
        mTravelListViewGps.setAdapter(adapterGps);
        expandList(mTravelListViewGps);
        adapterGps.notifyDataSetChanged();
        registerForContextMenu(mTravelListViewGps);
    }

    /**
     * The count is read once before any group is expanded; on a freshly set adapter every group is
     * collapsed, so it equals the number of groups.
     */
    private void expandList(ExpandableListView expandableListView) {
        // 展开全部分组，且分组不可折叠
        int groupCount = expandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }

        // Returning true consumes group taps, so a group that was expanded here cannot be
        // collapsed by the user.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }


    /**
     * Walks the trips in stored order and starts a new group whenever the month characters
     * (positions 5 to 7 of a "yyyy-MM-..." start time, the MM part) differ from the previous
     * trip's. The grouping therefore expects trips of the same month to be next to each other in
     * the list.
     */
    private void initExpandListGpsData() {
        travels = dao.getTravel();
        String lastMonth = "";
        String totalGps = "0";
        TimeUtil.getMonth();
        int year = TimeUtil.getYear();
        if (travels.size() > 0) {
            mTravelListViewGps.setVisibility(View.VISIBLE);
            for (int i = 0; i < travels.size(); i++) {
                Travel travel = travels.get(i);
                Logger.t(TAG).i(travel.toString());
                // substring(5, 7) requires every start time to be at least seven characters long.
                String nowMonth = travel.getStartTime().substring(5, 7);
                if (!lastMonth.equals(nowMonth)) {
                    // The year part of the lookup key is taken from the travel's own start time.
                    String yearmonth = String.valueOf(TimeUtil.getYear(travel.getStartTime())) + "-" + nowMonth;
                    List<Travel> monthTravel = TravelUtils.getMonthTravel(travels, yearmonth);
                    double sumDistance = 0;
                    for (Travel travel1 : monthTravel) {
                        double distnce = travel1.getDistnce();
                        // Each trip distance is rounded to two decimals before it is added, and
                        // the sum is rounded again afterwards. For example, 1.231 and 2.341 become
                        // 1.23 and 2.34, giving 3.57.
                        distnce = BaseUtil.getPositionDouble(distnce, 2);
                        sumDistance = sumDistance + distnce;
                    }
                    int timeYear = TimeUtil.getYear(travel.getStartTime());
                    int timeMonth = TimeUtil.getMonth(travel.getStartTime());
                    int sysYear = TimeUtil.getYear();
                    int sysMonth = TimeUtil.getMonth();
                    double positionDouble = BaseUtil.getPositionDouble(sumDistance, 2);
                    if (isOpenInch) {
                        // With the inch preference on, the month total is converted through
                        // LButil.kmToLBKM2 and rounded to two decimals again; both the group label
                        // and the header then use "mile".
                        positionDouble = LButil.kmToLBKM2(positionDouble);
                        positionDouble = BaseUtil.getPositionDouble(positionDouble, 2);
                    }
                    // Only the group whose year and month match the system clock sets the header
                    // total; if no trip falls in the current month, the header keeps "0".
                    if (sysYear == timeYear && sysMonth == timeMonth) {
                        totalGps = positionDouble + "";
                    }
                    if (monthTravel != null && monthTravel.size() > 0) {
                        Map<String, String> groupMap = new HashMap<String, String>();
                        groupMap.put(GROUP_TEXT_MONTH, travel.getStartTime().substring(5, 7));
                        if (isOpenInch) {
                            groupMap.put(GROUP_TEXT_SUM_DISTACE, positionDouble + "mile");
                        } else {
                            groupMap.put(GROUP_TEXT_SUM_DISTACE, positionDouble + "km");
                        }
                        groupDataGps.add(groupMap);
                        childDataGps.add(monthTravel);
                        Logger.t(TAG).i(monthTravel.size() + "");
                    }
                }
                // Updated on every trip, so only a change of month compared with the trip just
                // before it opens a new group.
                lastMonth = nowMonth;
            }
        }
        if (isOpenInch) {
            gpsTotal.setText(totalGps);
            gpsTotalFormat.setText("mile");
        } else {
            gpsTotal.setText(totalGps);
            gpsTotalFormat.setText("km");
        }
    }

    /**
     * Works in two passes. The first collects distinct month keys in first-seen order. The second
     * scans every session for each key, gathering the matching sessions and adding up their kcal.
     * For example, sessions of 120.5 and 30.2 kcal in one month make a group with two children and
     * the label "150.7".
     */
    private void initExpandListSportData() {
        List<SportModelHeadBean> sportModelHead = SqlHelperUtil.getInstance(mContext.getApplicationContext()).getSportModelHead();
        // A null result from the database leaves both sport collections empty and the header at
        // "0".
        if (sportModelHead == null) {
            sportTotal.setText("0");
        } else {
            List<String> yearAndmonth = new ArrayList<>();
            for (SportModelHeadBean sportMode : sportModelHead) {
                String monthForSport = sportMode.getStartTime().getMonthForSport();
                if (!yearAndmonth.contains(monthForSport)) {
                    yearAndmonth.add(monthForSport);
                }
            }
            for (String setMonth : yearAndmonth) {
                List<SportModelHeadBean> sportModeChild = new ArrayList<>();
                double sumKcal = 0;
                for (int j = 0; j < sportModelHead.size(); j++) {
                    SportModelHeadBean headBean = sportModelHead.get(j);
                    String month = headBean.getStartTime().getMonthForSport();
                    if (month.equals(setMonth)) {
                        sportModeChild.add(headBean);
                        double kcal = headBean.getKCal();
                        sumKcal += kcal;
                    }
                }
                Map<String, String> groupMap = new HashMap<String, String>();
                groupMap.put(GROUP_TEXT_MONTH, setMonth);
                // The kcal sum is rounded to one decimal and stored under the distance key, which
                // the adapter reads as the group's total.
                groupMap.put(GROUP_TEXT_SUM_DISTACE, BaseUtil.getPositionDouble(sumKcal, 1) + "");
                groupDataSport.add(groupMap);
                childDataSport.add(sportModeChild);
            }
            // The header shows the label of the group whose month key matches today's key and
            // stops at the first match; if no group matches today's month, it shows "0".
            if (yearAndmonth.contains(DateUtil.getDateBean(DateUtil.getToday()).getMonthForSport())) {
                for (Map<String, String> stringMap : groupDataSport) {
                    if (stringMap.get(GROUP_TEXT_MONTH).equals(DateUtil.getDateBean(DateUtil.getToday()).getMonthForSport())) {
                        sportTotal.setText(stringMap.get(GROUP_TEXT_SUM_DISTACE));
                        return;
                    }
                }
            }else{
                sportTotal.setText("0");
            }
        }
    }

    private View fitRootView;

    /**
     * Stops the location service using the same action string that toGps uses for the map screen,
     * then unregisters the receiver; both steps are skipped when mContext was never set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContext != null) {
            Intent iService = new Intent(mContext, LocationService2d.class);
            iService.setAction("com.evmero.hband.map.MainActivity.Location");
            mContext.stopService(iService);
        }

        unRegisterLocalBroadCaster();
    }

    /**
     * Goes through the checks in order: is GPS on, is the network connected, and on API 23 and
     * later is coarse location granted. Only when all pass does it reach toGps. Without network it
     * shows a toast; with GPS off it shows the enable dialog.
     */
    private void startGps() {
        isGPSOpen = GPSUtil.isOPen(mContext);
        if (isGPSOpen) {
            if (BaseUtil.isNetworkConnected(mContext.getApplicationContext())) {
                // Runtime permission checks apply only from API 23; older versions go straight to
                // tracking.
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        toGps();
                    } else {
                        Logger.t(TAG).i("requestPermission,定位权限没有被开启");
                        requestPermission();
                    }
                } else {
                    toGps();
                }
            }else{
                Toast.makeText(mContext.getApplicationContext(),mStrNetErr,Toast.LENGTH_SHORT).show();
            }

        } else {
            settingGPS();
        }
    }

    /**
     * Starts the location service first and then opens the map screen with the same action string
     * that onDestroy uses when it stops the service.
     */
    private void toGps() {
        mContext.startService(mLocationService);
        Intent intent = new Intent(mContext, Main2dActivity.class);
        intent.setAction("com.evmero.hband.map.MainActivity.Location");
        startActivity(intent);
    }

    /**
     * 设置GPS
     */
    public void settingGPS() {
        // A dialog whose confirm button opens the system location-source settings with request
        // code OPEN_FINSHED and whose neutral button only dismisses it.
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(mContext);
        dialog.setMessage(getString(R.string.gps_open_gps));
        dialog.setPositiveButton(getString(R.string.gps_sure), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 转入到手动设置方式页面
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, OPEN_FINSHED);
            }
        });
        dialog.setNeutralButton(getString(R.string.gps_cancle), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.t(TAG).i("onPageScrolled position=" + position + ",positionOffset=" + positionOffset + ",positionOffsetPixels=" + positionOffsetPixels);
    }

    /**
     * Saves the page so that selectItem restores it on the next resume; opening the sport page (1)
     * also asks the device for its status, so the button reflects the device's state.
     */
    @Override
    public void onPageSelected(int position) {
        Logger.t(TAG).i("onPageSelected position=" + position);
        SpUtil.saveInt(mContext.getApplicationContext(), "laster_fitness_selectpage",position);
        if(position==1){
            readSportMode() ;
        }
        changeDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.t(TAG).i("onPageScrollStateChanged state=" + state);

    }
    /**
     * Only 0 and 1 change the dots; any other value still updates selectionOne but leaves both
     * dots as they were.
     */
    private void changeDot(int value){
        selectionOne=value ;
        Logger.t(TAG).i("changeDot position="+ value);
        switch (value) {
            case 0:
                mDotGps.setVisibility(View.VISIBLE);
                mDotSport.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mDotSport.setVisibility(View.VISIBLE);
                mDotGps.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.fragment_viewgroup_start_gps:
                startGps();
                break;
            case R.id.fragment_viewgroup_start_sport:
                startSportModel();
                break;
        }
    }

    /**
     * Connection state is read from a preference flag written elsewhere, not from the Bluetooth
     * stack.
     */
    private boolean isConnected() {
        boolean isConntcted = SpUtil.getBoolean(mContext.getApplicationContext(),
                "ble_is_connect_device_success", false);
        return isConntcted;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Checks run in this order: connected, sport mode supported, device not busy, and no
     * ten-minute data read in progress. Only after all four does it open (through the type picker
     * or the confirm dialog) or ask to close, depending on sportModelIsRuning.
     */
    public void startSportModel() {
        if (!isConnected()) {
            Toast.makeText(mContext.getApplicationContext(), isNotConnected, Toast.LENGTH_SHORT).show();
        } else {
            isSupportFuctionSportModel = SpUtil.getBoolean(mContext, "fuction_sport_model", false);
            if (!isSupportFuctionSportModel) {
                Toast.makeText(mContext.getApplicationContext(),mStrUnsupportFunction,Toast.LENGTH_SHORT).show();
            }else if(isBusy){
                Toast.makeText(mContext.getApplicationContext(),mStrDeviceBusy,Toast.LENGTH_SHORT).show();
            }
            else if (MainActivity.isReadTenMinuteData) {
                //提醒正在读取数据
                Toast.makeText(mContext.getApplicationContext(), mStrReading, Toast.LENGTH_SHORT).show();
            } else {
                haveMultSport = SpUtil.getBoolean(mContext, "multsportmode_function", false);
                if (!sportModelIsRuning) { //当前不是运行状态，就打开
                    Logger.t(TAG).i("打开运动模式");
                    if(haveMultSport){
                        showMultPop() ;
                    }else{
                        showStartRemandDialog(mStringContentOpen, true);
                    }
                } else {
                    Logger.t(TAG).i("关闭运动模式");
                    showStartRemandDialog(mStringContentClose, false);
                }
            }

        }
    }

    /**
     * Frame layout: byte 0 is 0xd5, byte 1 is 1 to open or 0 to close, byte 2 is the sport type (0
     * when none, 1 to 10 from getMultSport), and the other bytes stay zero. When the support flag
     * is off, nothing is sent.
     */
    private void sendSportmodel(boolean isopen ,byte multSportType) {
        boolean isSupport = SpUtil.getBoolean(mContext, "fuction_sport_model", false);
        if (isSupport) {
            byte[] cmd = new byte[20];
            cmd[0] = (byte) 0xd5;
            if (isopen) {
                cmd[1] = (byte) 1;
            } else {
                cmd[1] = (byte) 0;
            }
            cmd[2] = multSportType;
            sendCmd(cmd);
        }
    }

    /**
     * Every device command goes out as a local broadcast on "bbc_batter_server" with the bytes
     * under "ble_cmd"; the replies come back to the receiver as the actions in getFilter.
     */
    private void sendCmd(byte[] cmd) {
        Intent bpmodel = new Intent("bbc_batter_server");
        bpmodel.putExtra("ble_cmd", cmd);
        bpmodel.putExtra("ble_optinon", "运动模式操作");
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(bpmodel);
    }

    /**
     * A status-read frame with 0xd5 and byte 1 set to 2; it is not sent while
     * MainActivity.isReadTenMinuteData is set, so the button keeps its current state until a later
     * read.
     */
    private void readSportMode() {
        if (!MainActivity.isReadTenMinuteData) {
            byte[] cmd = new byte[20];
            cmd[0] = (byte) 0xd5;
            cmd[1] = (byte) 2;
            sendCmd(cmd);
        }
    }

    /**
     * Builds a 20-byte frame with header 0xd3 and byte 1 set to 1 and sends it through sendCmd.
     */
    private void readSportModeData(){
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xd3;
        cmd[1] = (byte) 1;
        sendCmd(cmd);
    }



    /**
     * 开关运动模式提醒
     */
    private void showStartRemandDialog(final String oprate, final boolean isOpen) {
        // A non-cancelable confirm dialog. Confirming sends the open or close frame with sport
        // type 0 and sets the button icon right away; the receiver's follow-up status read then
        // sets it from the device's reply. Cancelling does nothing.
        AlertDialog oadFailDialog = new AlertDialog.Builder(mContext).setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(oprate)
                .setPositiveButton(mStringOk,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendSportmodel(isOpen,(byte)0);
                                if(isOpen){
                                    sportBut.setImageResource(R.drawable.fragment_viewgroup_sport_stop);
                                }else{
                                    // On the close path the icon is reset only when the message is
                                    // the close prompt.
                                    if (oprate.equals(mStringContentClose)) {
                                        sportBut.setImageResource(R.drawable.fragment_viewgroup_sport_start);
                                    }
                                }
                            }
                        }
                ).setNegativeButton(mStringNo,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }
                ).create();
        oadFailDialog.setCanceledOnTouchOutside(false);
        oadFailDialog.show();
    }

    public void showMultPop() {
        // The picker lists the ten sport names. The chosen name is turned into a type byte by
        // getMultSport and sent as an open command, and the button shows stop right away until the
        // device reply arrives.
        PopTime1 popTime1 = new PopTime1(mContext, mStringSelectMode, getMultSportPopData(), new OnPopClickCallback() {
            @Override
            public void OnPopClickC(String[] pickvalue) {
                // Only the first picked value is used, because the picker data has a single
                // column.
                String sportName = pickvalue[0];
                Logger.t(TAG).i("pickvalue="+sportName);
                byte multSportType = getMultSport(sportName) ;
                sendSportmodel(true,multSportType);
                sportBut.setImageResource(R.drawable.fragment_viewgroup_sport_stop);
            }
        });
        popTime1.setTextViewable();
        popTime1.showAtLocation(mViewpager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Matches the localized name against the ten sport strings in the same order as
     * getMultSportPopData, returning 1 to 10; for example, the hiking string gives 5. A name that
     * matches none gives 0.
     */
    private byte getMultSport(String sportName) {
        return sportName.equals(mStrOutdoorRun)?(byte)1:
                sportName.equals(mStrOutdoorWalk)?(byte)2:
                        sportName.equals(mStrIndoorRun)?(byte)3:
                                sportName.equals(mStrIndoorWalk)?(byte)4:
                                        sportName.equals(mStrHiking)?(byte)5:
                                                sportName.equals(mStrStairStepper)?(byte)6:
                                                        sportName.equals(mStrOutdoorCycle)?(byte)7:
                                                                sportName.equals(mStrStationaryBike)?(byte)8:
                                                                        sportName.equals(mStrElliptical)?(byte)9:
                                                                                sportName.equals(mStrRowingMachine)?(byte)10:(byte)0;
    }

    private List<PopDataBean> getMultSportPopData(){
        // Builds one picker column whose list order is the same as the type codes in getMultSport.
        List<PopDataBean> dataBeen = new ArrayList<>();

        List<String> days = new ArrayList<>();
        days.add(mStrOutdoorRun);
        days.add(mStrOutdoorWalk);
        days.add(mStrIndoorRun);
        days.add(mStrIndoorWalk);
        days.add(mStrHiking);
        days.add(mStrStairStepper);
        days.add(mStrOutdoorCycle);
        days.add(mStrStationaryBike);
        days.add(mStrElliptical);
        days.add(mStrRowingMachine);
        PopDataBean hourPop = new PopDataBean(mStrOutdoorRun, days);
        dataBeen.add(hourPop);
        return dataBeen;
    }

    /**
     * Sends the tap to the GPS or sport detail screen by checking the id of the list that was
     * tapped; returning false leaves the list's default handling in place.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (parent.getId() == R.id.fgm_history_expandlist_gps) {
            startToGpsDetail(groupPosition, childPosition);
        } else if (parent.getId() == R.id.fgm_history_expandlist_sport) {
            Logger.t(TAG).i("groupPosition=" + groupPosition + ",childPosition=" + childPosition);
            startToSportModelDetail(groupPosition, childPosition);
        }
        return false;
    }

    private void startToGpsDetail(int groupPosition, int childPosition) {
        // Group and child positions index directly into childDataGps, so it must match what the
        // adapter currently shows.
        Travel travel = childDataGps.get(groupPosition).get(childPosition);
        String travelId = travel.getTravelId();
        Intent intent = new Intent(mContext, GpsHistoryActivity.class);
        // The trip id and its summary values are passed as extras under these exact key names.
        intent.putExtra("travelId", travelId);
        intent.putExtra("diantance", travel.getDistnce());
        intent.putExtra("usetime", travel.getUseTime());
        intent.putExtra("peisu", travel.getPeiSu());
        intent.putExtra("cal", travel.getCal());
        intent.putExtra("StartTime", travel.getStartTime());
        intent.putExtra("EndTime", travel.getEndTime());
        startActivity(intent);
    }

    private void startToSportModelDetail(int groupPosition, int childPosition) {
        SportModelHeadBean sportModelHeadBean = childDataSport.get(groupPosition).get(childPosition);
        Intent intent = null ;
        // Sessions with sport type 6 or higher open the no-step history screen, and lower types
        // open the step history screen; for example, type 7 opens the no-step screen. Only the
        // session's crc is passed.
        if(sportModelHeadBean.getSportType()>=6){
            intent = new Intent(mContext, SportModelHistoryNoStepActivity.class);
        }else{
            intent = new Intent(mContext, SportModelHistoryActivity.class);
        }
        intent.putExtra("crc", sportModelHeadBean.getCrc());
        startActivity(intent);
    }


    /**
     * 长按菜单响应函数
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The packed position is decoded so that only child rows get menu entries; a long press on
        // a group header adds nothing.
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
        int type = ExpandableListView.getPackedPositionType(info.packedPosition);
        int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
        int childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);

        // The view and read entries come first and the delete entries second, and both lists reuse
        // the same two labels.
        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            if (v.getId() == R.id.fgm_history_expandlist_sport) {
                menu.add(0, MENU_READ_SPORT, 0, mStrWatch);
                menu.add(0, MENU_DELETE_SPORT, 1, mStrDelete);
            } else if (v.getId() == R.id.fgm_history_expandlist_gps) {
                menu.add(0, MENU_READ_GPS, 0, mStrWatch);
                menu.add(0, MENU_DELETE_GPS, 1, mStrDelete);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // Positions stay 0 unless the long-pressed row was a child; menu items exist only for
        // child rows, so the cases below always get real positions.
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuItem.getMenuInfo();
        int groupPos = 0, childPos = 0;
        int type = ExpandableListView.getPackedPositionType(info.packedPosition);
        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
            childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);
        }
        switch (menuItem.getItemId()) {
            // These literals mirror MENU_READ_GPS, MENU_DELETE_GPS, MENU_READ_SPORT and
            // MENU_DELETE_SPORT.
            case 10:
                startToGpsDetail(groupPos, childPos);
                return true;
            case 11:
                // The trip is deleted from the database by its id, the GPS list is rebuilt from
                // the database, and then an upload is started for the account.
                Travel travel = childDataGps.get(groupPos).get(childPos);
                childDataGps.remove(travel);
                String travelId = travel.getTravelId();
                dao.deleteTravel(travelId);
                initExpandlistGps();
                uploadGpsData();
                return true;
            case 100:
                startToSportModelDetail(groupPos, childPos);
                return true;
            case 101:
                // The session is hidden in the database by its crc and the sport list is rebuilt;
                // any exception from these two steps is logged and the menu event still counts as
                // handled.
                SportModelHeadBean headBean = childDataSport.get(groupPos).get(childPos);
                childDataSport.remove(headBean);
                int crc = headBean.getCrc();
                try{
                    SqlHelperUtil.getInstance(mContext).hideSportModelHead(crc);
                    initExpandlistSport();
                }catch (Exception e){
                    Logger.t(TAG).d(" NullPointerException context="+mContext);
                }
                return true;
        }
        return super.onContextItemSelected(menuItem);
    }

    /**
     * Creates an uploader for the stored account name and calls its getDataVersion.
     */
    private void uploadGpsData() {
        String accountName = SpUtil.getString(mContext, "info_account_name", "");
        HttpUploadGPS httpUploadGPS = new HttpUploadGPS(accountName);
        httpUploadGPS.getDataVersion();
    }

    /**
     * Registration is skipped when there is no context, which is why onCreateView sets mContext
     * before it calls this method.
     */
    private void registerLocalBroadCaster() {
        Logger.t(TAG).i("注册监听");
        if (mContext == null || mContext.getApplicationContext() == null) {
            return;
        }
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(
                sportModelFragment, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        Logger.t(TAG).i("取消监听");
        if (mContext == null || mContext.getApplicationContext() == null) {
            return;
        }
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).unregisterReceiver(sportModelFragment);
    }

    /**
     * Lists the five actions the receiver handles; a new action handled in onReceive must also be
     * added here, or it will never be delivered.
     */
    private IntentFilter getFilter() {
        final IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_connecting_device_success");
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("sport_model_openclose_oprate");
        mIntentFilter.addAction("read_device_data_finish");
        mIntentFilter.addAction("sport_model_crc_oprate");

        return mIntentFilter;
    }

    /**
     * Non-cancelable. Confirming sends a close frame with sport type 0, and the next reply then
     * updates the button; cancelling does nothing.
     */
    private AlertDialog createAlertDialog() {
        return new AlertDialog.Builder(mContext).setTitle(mStrRemaind)
                .setMessage(mStrContent).setPositiveButton(mStrOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendSportmodel(false,(byte)0);
                    }
                }).setNegativeButton(mStrCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).create();
    }

    /**
     * 请求定位权限
     */
    private void requestPermission() {

        //是否具有权限
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //是否应该显示具有请求该权限的理由
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // When the system reports that a rationale should be shown, the settings dialog is
                // shown instead of asking for the permission again.
                settngStorage();
                Logger.t(TAG).i("requestPermission,权限被永久拒绝过");
            } else {
                //申请权限
                Logger.t(TAG).i("requestPermission,请求权限");
                // The request uses RC_FINE_GPS, the only code that onRequestPermissionsResult acts
                // on.
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, RC_FINE_GPS);
            }
        } else {
            // Permission is already held, so tracking starts right away.
            toGps();
            Logger.t(TAG).i("requestPermission,权限被允许");
            return;
        }

    }

    /**
     * @see ActivityCompat.OnRequestPermissionsResultCallback#onRequestPermissionsResult(int, String[], int[])
     * 回调结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Starts tracking only when the result array is not empty and its first entry is granted;
        // a denial or a cancelled request with an empty array shows the settings dialog.
        switch (requestCode) {
            case RC_FINE_GPS:
                Logger.t(TAG).i("onRequestPermissionsResult,MY_PERMISSIONS_REQUEST_READ_CONTACTS ");
                // If request is cancelled, the result arrays are empty.定位服务
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toGps();
                } else {
                    settngStorage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Non-cancelable, with only a confirm button that opens the app's settings screen through
     * SettingUtil. The local mStringOk hides the field of the same name and holds the
     * command_pop_ok text.
     */
    private void settngStorage() {
        String remaind = getString(R.string.main_oad_dialog_title);
        String text =  getString(R.string.open_location_permission);
        String mStringOk = getString(R.string.command_pop_ok);
        new AlertDialog.Builder(mContext).setTitle(remaind)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(text)
                .setPositiveButton(mStringOk,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new SettingUtil(getActivity()).toSettingUI();
                            }
                        }
                ).create().show();
    }

    /**
     * Pages are the prebuilt views themselves. instantiateItem adds the stored view to the pager
     * and returns it as the page key, and destroyItem removes it again.
     */
    class ViewPagerAdater extends PagerAdapter {

        private List<View> views;
        private Context context;

        public ViewPagerAdater(List<View> views) {
            this.views = views;
        }

        @Override                                     //移除一个页卡
        public void destroyItem(ViewGroup container,int position,Object object) {
            // Removing the view is needed because the same view objects are added again when the
            // next adapter is created on resume.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container,int position) {
            // addView requires that the page view has no other parent at this point; destroyItem
            // makes sure of that.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view,Object object) {
            // The key returned by instantiateItem is the page view itself, so comparing by
            // identity is enough.
            return view == object;
        }

    }
}
