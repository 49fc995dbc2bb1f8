/*
 * Records a GPS-tracked workout on a 2D AMap. Location fixes arrive as broadcasts and are filtered
 * by their reported accuracy and step length. Accepted fixes are stored per travel id through
 * TravelDao and drawn as a start marker plus a growing polyline. A one-second Timer, moved onto
 * the UI thread, counts seconds and refreshes time, distance, calories, pace and speed through two
 * Handlers. The shared flags isStart, isTimePause and isBack, together with travelId and points,
 * tie the click, touch, dialog and broadcast paths together, so startSportInit must run before
 * fixes are recorded.
 */
package com.velrivia.hband.activity.gps;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.MyApplication;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.gps.service.Constants;
import com.velrivia.hband.activity.gps.sql.TravelDao;
import com.velrivia.hband.activity.gps.util.DialogUtils;
import com.velrivia.hband.activity.gps.util.GPSUtil;
import com.velrivia.hband.activity.gps.util.ScreenShot;
import com.velrivia.hband.activity.gps.util.TimeUtil;
import com.velrivia.hband.config.SputilVari;
import com.velrivia.hband.httputil.gpsdata.HttpUploadGPS;
import com.velrivia.hband.modle.LocationPoint;
import com.velrivia.hband.modle.TimeDisBean;
import com.velrivia.hband.modle.Travel;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.FileUtil;
import com.velrivia.hband.util.ImageUtils;
import com.velrivia.hband.util.LButil;
import com.velrivia.hband.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * The activity is its own LocationSource, so AMap calls activate and deactivate on it once the
 * location layer is enabled. It also receives AMap location callbacks, and it handles the drag
 * gesture on the pull handle.
 */
public class Main2dActivity extends SkinBaseActivity implements
        View.OnClickListener, LocationSource, AMapLocationListener, View.OnTouchListener {
    static final String TAG = "Main2dActivity";
    private static final String TAG_UMENT = "Gps界面";
    @BindView(R.id.rl_recordtravel)
    RelativeLayout rootview;
    @BindView(R.id.title_back)
    RelativeLayout mBack;
    @BindView(R.id.rl_start_moving)
    TextView mStartMoveBtn;//开始运动的大button
    @BindView(R.id.ll_show_runing_info)
    LinearLayout mShowRuningInfo;//运行数据
    @BindView(R.id.tv_use_cal)
    TextView mTVcal; //卡路里
    @BindView(R.id.tv_use_time)
    TextView mTVUseTime;//时长
    @BindView(R.id.tv_gongli_unit)
    TextView mTVDiantanceUnit;//路程单位
    @BindView(R.id.tv_gongli)
    TextView mTVDiantance;//路程
    @BindView(R.id.tv_peisu)
    TextView mTVPeiSu;//配速
    @BindView(R.id.tv_shi_su)
    TextView mSpeed;//时速
    @BindView(R.id.tv_pull_up_btn)
    TextView mPullUpBtn; //上拉按钮
    @BindView(R.id.ll_buttons)
    LinearLayout mRlButtons;//下面的两个按钮的布局

    @BindView(R.id.btn_done)
    Button mBtnDone;
    @BindView(R.id.btn_jixu)
    Button mBtnJiXu;
    @BindView(R.id.fl_contaner)
    FrameLayout mContaner;

    @BindView(R.id.tv_gps_signal_desc)
    TextView mGPSSignalDesc;
    @BindView(R.id.ll_gps_desc)
    LinearLayout mGpsBackgroup;  //gps背景，透明黑
    @BindView(R.id.tv_gps_ruo_desc)
    TextView mGpsRuoDesc;

    @BindView(R.id.rl_gps_title)
    RelativeLayout mHomeLayout;

    /**
     * Looked up by hand rather than bound, and each lifecycle call is forwarded to it by the
     * activity.
     */
    MapView mapView;


    /**
     * Stays non-null after the first point of a session has been drawn. startSport resets it so
     * the next session gets a fresh start marker.
     */
    MarkerOptions startIcon;


    /**
     * The last accepted fix, not the last received one, so every step distance is measured from a
     * point that passed the filters.
     */
    LatLng lastPoint;

    /**
     * Accumulates the route's points. Its list is pushed into the live polyline on every update.
     */
    PolylineOptions options;
    /**
     * Null until a session has two accepted points, and reset to null when a session starts or is
     * discarded.
     */
    Polyline polyline;

    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;
    @BindString(R.string.ask_save_sport)
    String mStringContent;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;


    private Context mContext = this;

    ScreenShot shoot;

    /**
     * Gates drawLine in disposeUpdateDataAction. It is also cleared on pause, so fixes that arrive
     * while paused only update the signal banner.
     */
    boolean isStart = false;
    /**
     * When true, timer ticks still fire but do not count, so a paused session keeps its elapsed
     * time.
     */
    boolean isTimePause = false;   //暂停或者开始标志

    Timer timer;
    TimerTask timerTask;
    /**
     * Elapsed seconds of the current session. startTimer and stopTimer both reset it to 0.
     */
    int secondCnt = 0;

    /**
     * lastX and lastY hold the previous raw touch position for drag deltas. startX through endY
     * hold the press and release points used for the swipe test.
     */
    int lastX, lastY;
    float startX, startY, endX, endY;

    AMap aMap;
    LocationSource.OnLocationChangedListener mListener;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    Receiver receiver;
    TextView mLocationErrText;

    /**
     * A fresh UUID for each session that keys its stored points. It is set to an empty string once
     * the session is saved or discarded.
     */
    String travelId;  //旅行ID
    TravelDao dao;
    Travel mTravel;   //旅行对象
    /**
     * The in-memory list of accepted fixes. Each new fix is appended first and removed again in
     * every branch that rejects it.
     */
    ArrayList<LatLng> points;

    private long mPressedTime = 0;
    /**
     * Defaults to 0 before any broadcast arrives. gpsIsGood(0) is GOOD, so starting that early
     * skips the weak-signal dialog.
     */
    float accuracy;//GPs精度
    String accountName;

    /**
     * Tells the popup's dismiss listener whether the end-sport button closed it, and so whether
     * the session should resume.
     */
    boolean btnoversport = false;
    boolean isOpenInchs = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2d);
        getSupportActionBar().hide();
        // Binding must come before dynamicAddView, which uses the bound mHomeLayout.
        ButterKnife.bind(this);
        dynamicAddView(mHomeLayout, "background", R.color.app_background);
        mapView = (MapView) findViewById(R.id.map);

        // Must run before init, because init calls getMap on this view.
        mapView.onCreate(savedInstanceState);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        init();
        setOnclkListerner();
    }

    void setOnclkListerner() {
        mStartMoveBtn.setOnClickListener(this);
        mPullUpBtn.setOnTouchListener(this);
        mBtnDone.setOnClickListener(this);
        mBtnJiXu.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registers the receiver that init created. onCreate runs before onStart, so it is
        // non-null here.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.INTENT_ACTION_UPDATE_DATA);
        // From Android 13 the receiver can be registered as not exported, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

    }

    void init() {

        // The null check makes setUpMap run only once per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

        // The unit preference is read once here for the initial labels. referSportInfo reads it
        // again for the speed text.
        isOpenInchs = SpUtil.getBoolean(mContext, "is_open_fuction_inch",false);
        if(isOpenInchs){
            mSpeed.setText("0.0mile");
            mTVDiantanceUnit.setText("mile");
        }else{
            mSpeed.setText("0.0km/h");
            mTVDiantanceUnit.setText("km");
        }
        mTVcal.setText("0.0"+getString(R.string.gps_kcal_s));
        mLocationErrText = (TextView) findViewById(R.id.location_errInfo_text);
        mLocationErrText.setVisibility(View.GONE);

        receiver = new Receiver();

        // Keeps the display awake for the whole time the activity is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        points = new ArrayList<>();
        accountName = SpUtil.getString(mContext, "info_account_name", "");
        // dao is a shared instance, given the current account name before any points are saved.
        dao = TravelDao.getInstance();
        dao.setAccountName(accountName);
        popwindowInit();
        // Default route style. startSportInit replaces it with a fresh instance for each session.
        options = new PolylineOptions().width(8).geodesic(true)
                .color(Color.BLUE);
        mBack.setVisibility(View.VISIBLE);
    }

    PopupWindow mPopupWindow;

    void popwindowInit() {

        View content = LayoutInflater.from(this).inflate(R.layout.popwindow_layout, null);
        Button mBtnOverSport = (Button) content.findViewById(R.id.btn_over_sport);
        Button mBtnCancle = (Button) content.findViewById(R.id.btn_cancle_thing);
        // The last argument makes the popup focusable, so touches outside it dismiss it and fire
        // the listener below.
        mPopupWindow = new PopupWindow(content, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        mBtnCancle.setOnClickListener(this);
        mBtnOverSport.setOnClickListener(this);
        // Any dismissal not caused by the end-sport button resumes the session: recording and
        // counting continue and the pull handle returns.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!btnoversport) {
                    isStart = true;
                    isTimePause = false;
                    mPullUpBtn.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    void setUpMap() {

        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.fit_move_point));
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.strokeWidth(0);
        locationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationStyle(locationStyle);
        // The map labels follow the device language: Chinese for "zh", English otherwise.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            aMap.setMapLanguage("zh_cn");
        } else {
            aMap.setMapLanguage("en");
        }


        // Enabling the location layer below makes AMap call activate, which starts the location
        // client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }


    void disposeUpdateDataAction(Intent intent) {

        // A missing accuracy extra becomes 20, which gpsIsGood rates NOTBAD.
        accuracy = intent.getFloatExtra("accuracy", 20);
        Logger.t(TAG).i("信号强度=" + accuracy);
        GpsLevel gpsLevel = gpsIsGood(accuracy);
        //更新GPS状态
        if (gpsLevel == GpsLevel.GOOD) {
            // Only GOOD shows the strong banner. NOTBAD and BAD both show the weak one.
            GPSIsHeight();
        } else {
            GPSIsLow();

        }
        writeFile(SputilVari.FILE_NAME_GPS, "get gps points=" + isStart);
        // Fixes are recorded only while a session is running and not paused.
        if (isStart) {//开始运动
            drawLine(intent, gpsLevel);
        }
    }

    enum GpsLevel {GOOD, NOTBAD, BAD}

    private GpsLevel gpsIsGood(float accuracy) {
        GpsLevel gpsLevel;
        // Lower accuracy values are better. For example, 12 gives GOOD, 20 gives NOTBAD, and 35
        // gives BAD because the bound is exclusive.
        if (accuracy < 15) {
            gpsLevel = GpsLevel.GOOD;
        } else if (accuracy < 35) {
            gpsLevel = GpsLevel.NOTBAD;
        } else {
            gpsLevel = GpsLevel.BAD;
        }
        return gpsLevel;
    }


    /**
     * Decides whether one broadcast fix becomes part of the route. If so, it saves it with its
     * step distance and redraws.
     */
    synchronized void drawLine(Intent intent, GpsLevel gpsLevel) {


        writeFile(SputilVari.FILE_NAME_GPS, "draw Line");
        // Both coordinates default to 20 when an extra is missing.
        double lattude = intent.getDoubleExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LATITUDE, 20);
        double longttued = intent.getDoubleExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LONGITUDE, 20);
        //防止0点的出现

        if (lattude == longttued && lattude == 0) {
            // A fix at exactly 0,0 is dropped before it touches points or the database.
            return;
        }
        Date date = new Date(); //记录时间
        LocationPoint locationPoint = new LocationPoint();
        locationPoint.setTravelId(travelId);
        locationPoint.setLatitude(lattude);
        locationPoint.setLongitutde(longttued);
        locationPoint.setTime(TimeUtil.formmaterDate(date));     //存入时时间

        LatLng point = new LatLng(lattude, longttued);

        // The fix is added tentatively. Each reject branch below removes it again, so points holds
        // only accepted fixes.
        points.add(point);
        double distance;
        // The first fix of a session is kept whatever its accuracy. It gets distance 0, stamps the
        // travel's account, id and start time, and becomes lastPoint.
        if (points.size() == 1) {//尝试起始点是否正确
            writeFile(SputilVari.FILE_NAME_GPS, "start points 1");
            distance = 0;

            locationPoint.setDistance(distance);    //起始点距离为0
            mTravel.setAccount(accountName);
            mTravel.setTravelId(travelId);
            mTravel.setStartTime(locationPoint.getTime());//记录开始时间

            dao.saveLoactionPoint(locationPoint);

            lastPoint = point;
            writeFile(SputilVari.FILE_NAME_GPS, lattude + "-->start:" + distance + ",gps=" + accuracy + "," + gpsLevel.toString());

        } else {
            // A fix with exactly the previous coordinates is discarded.
            if (!point.equals(lastPoint)) { //对不同点作处理
                distance = pointValit(lastPoint, point);
                // Only forward movement counts. pointValit returns 0 for identical or missing
                // points.
                if (distance > 0) { //距离大于0才算向前移动
                    locationPoint.setDistance(distance);    //计算两点间距离

                    // With GOOD accuracy, any positive step is saved, and lastPoint moves to this
                    // fix.
                    if (gpsLevel == GpsLevel.GOOD) {
                        dao.saveLoactionPoint(locationPoint);
                        lastPoint = points.get(points.size() - 1);
                        writeFile(SputilVari.FILE_NAME_GPS, lastPoint.toString() + "--" + point.toString() + ":" + distance + ",信号强度=" + gpsLevel.toString());
                    } else if (gpsLevel == GpsLevel.NOTBAD) {
                        // With NOTBAD accuracy, only steps strictly between 2 m and 100 m are
                        // kept. For example, 1.5 m and 120 m are dropped, while 40 m is saved.
                        if (distance < 100 && distance > 2) {
                            dao.saveLoactionPoint(locationPoint);
                            lastPoint = points.get(points.size() - 1);
                            writeFile(SputilVari.FILE_NAME_GPS, lastPoint.toString() + "--" + point.toString() + ":" + distance + ",信号强度=" + gpsLevel.toString());

                        } else {
                            points.remove(points.size() - 1);
                        }
                    } else {
                        // BAD accuracy rejects the fix whatever the distance.
                        points.remove(points.get(points.size() - 1));
                    }
                } else {
                    points.remove(points.get(points.size() - 1));
                }
            } else {

                points.remove(points.get(points.size() - 1));
            }

        }

        // Runs after every fix, accepted or rejected, with the current accepted list.
        drawPointsOld(points);

    }

    void drawPointsOld(List<LatLng> pointsdata) {
        // A null or empty list draws nothing.
        if (pointsdata == null || pointsdata.size() < 1) {
            return;
        }
        int length = pointsdata.size();
        LatLng pt = pointsdata.get(length - 1);
        // The first point places the start marker and centres the camera on it at zoom 16.
        if (length == 1 && startIcon == null) {

            // 描述地图上的一个指定位置，作为覆盖物添加到地图中。
            startIcon = new MarkerOptions().position(pt).icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_start_point));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pt, 16));//根据指定的经度和纬度位置，创建告诉摄像机定向的CameraUpdate

            aMap.addMarker(startIcon);
            writeFile(SputilVari.FILE_NAME_GPS, "set startIcon");

        } else if (length == 2 && polyline == null) {
            //画线

            options.addAll(pointsdata);

            // With two points, the polyline is created once from both of them, so options then
            // holds exactly those two.
            polyline = aMap.addPolyline(options);
            writeFile(SputilVari.FILE_NAME_GPS, "get ployLine");

        } else {
            //画线
            options.add(pt);
            // Later calls append only the newest point to options and push the whole list into the
            // existing polyline. If no polyline exists yet, all points are appended and a new one
            // is added.
            if (polyline != null) {
                polyline.setPoints(options.getPoints());
                writeFile(SputilVari.FILE_NAME_GPS, "ployLine set points");

            } else {
                writeFile(SputilVari.FILE_NAME_GPS, "ployLine is null,add the polyline");
                options.addAll(pointsdata);
                polyline = aMap.addPolyline(options);
            }

        }
    }

    /*
   对得到的GPS点之间的偏移作出验证，返回两点间的距离（米）
     */
    double pointValit(LatLng lastPoint, LatLng thisPoint) {
        // Returns 0 when there is no previous point, so a missing lastPoint never adds distance.
        double lat1, lat2, lng1, lng2;
        if (lastPoint != null) {

            lng1 = lastPoint.latitude;//维度
            lat1 = lastPoint.longitude;//经度

            lng2 = thisPoint.latitude;
            lat2 = thisPoint.longitude;
            // Identical coordinates short-circuit to 0, which drawLine treats as no movement.
            if (lng1 == lng2 && lat1 == lat2) {

                return 0.0D;//作一次分析：GPS误差，人为误差（原地保存）
            }

            // AMapUtils gives the straight-line distance in metres, for example about 111 m for a
            // 0.001 degree change in latitude.
            return Math.abs(AMapUtils.calculateLineDistance(lastPoint, thisPoint));//单位：米
        } else {
            return 0.0D;
        }

    }

    @OnClick(2131690137)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        // Share requests are throttled to one per 2000 ms. For example, with a share at 1000, a
        // tap at 2500 is ignored and a tap at 3100 shares, because mPressedTime only moves when a
        // share is shown.
        long mNowTime = System.currentTimeMillis();
        //两秒内不重复分享
        if (mNowTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    //截图保存后分享
    private void showShareView() {
        // The snapshot is drawn on the UI thread before the worker starts. The root view must
        // already be laid out, because createBitmap rejects a zero width or height.
        final Bitmap myShot = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(myShot);
        rootview.draw(canvas);
        // The PNG is written off the UI thread, and the share sheet is then opened back on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failed save is only printed, and the share sheet still opens with whatever
                    // file is at that path.
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, myShot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The share sheet reads the image from SHARE_PNG_PATH, which the background
                        // thread has written by now.
                        ShareSDK.initSDK(mContext);
                        OnekeyShare oks = new OnekeyShare();
                        oks.disableSSOWhenAuthorize();
                        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
                        oks.show(mContext);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.title_back:
                callbackEvent();

                break;
            case R.id.rl_start_moving:
                startSport();
                break;
            case R.id.btn_done:
                stopSport();//停止训练
                break;
            // Resuming from the done/continue pair hides those buttons and brings back the pull
            // handle.
            case R.id.btn_jixu:
                sportContinue();
                mPullUpBtn.setVisibility(View.VISIBLE);
                mRlButtons.setVisibility(View.INVISIBLE);

                break;
            case R.id.btn_over_sport:
                // The route is removed and btnoversport is set before dismiss, so the dismiss
                // listener does not resume the session just ended.
                if (polyline != null) {
                    polyline.remove();
                    polyline = null;
                }

                btnoversport = true;
                stopSportNotSave();
                mPopupWindow.dismiss();
                mTVUseTime.setText("00:00:00");

                break;
            case R.id.btn_cancle_thing:
                // btnoversport is still false here, so the dismiss listener already resumes the
                // session before sportContinue runs.
                mPopupWindow.dismiss();
                sportContinue();
                mPullUpBtn.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    //zg 总距离
    public double getCal(double zg) {
        // zg is in km. For example, 3 km gives 3 × 65.4 = 196.2 before it is passed to
        // BaseUtil.getPositionDouble with 2.
        return BaseUtil.getPositionDouble(zg * 65.4, 2);
    }

    double getZongDistance() {
        double zg = 0;//米
        // Sums the saved step distances of the current travel in metres and returns km. For
        // example, 0 + 120 + 380 gives 0.5. Rejected fixes are never stored, so they never count.
        List<LocationPoint> list = dao.getLoactionPoint(travelId);
        for (int i = 0; i < list.size(); i++) {
            double distance = list.get(i).getDistance();
            zg = zg + distance;
        }
        return zg / 1000;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();// 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        MobclickAgent.onPageStart(TAG_UMENT); // 统计页面
        MobclickAgent.onResume(this); // 基础指标统计，不能遗漏

    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(TAG_UMENT);// 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);// 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(
        // outState)，实现地图生命周期管理
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onPause();
        mapView.onDestroy();

        // The receiver is nulled after unregistering, so this block cannot unregister it twice.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
        // stopTimer dereferences timer, so it is called only when one exists.
        if (timer != null) {
            stopTimer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While a session runs, every key press pauses it and sets isBack. Only the back key opens
        // the confirm dialog and is consumed; other keys go to default handling with the session
        // still paused.
        if (isStart) {
            isBack = true;
            //暂停训练
            writeFile(SputilVari.FILE_NAME_GPS, "onKeyDown pauseTimer");
            pauseTimer();

            if (keyCode == KeyEvent.KEYCODE_BACK) {

                // Confirming discards the session's points and closes the screen. Cancelling
                // resumes recording and counting.
                DialogUtils.showDialog(this,getString(R.string.gps_remaining),getString( R.string.gps_gps_over), false, new DialogUtils.CallBack() {
                    @Override
                    public void doPositiveButtonthing() {
                        stopSportNotSave();
                        finish();
                    }

                    @Override
                    public void doNegativeButtonthing() {
                        sportContinue();
                    }
                });
                return true;


            }


        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * 旅行中后退键按下需要的操作
     */
    void callbackEvent() {

        // The title back button follows the same pause-and-confirm flow as the hardware back key.
        // With no session running, it simply closes the screen.
        if (isStart) {
            isBack = true;
            //暂停训练
            pauseTimer();
            writeFile(SputilVari.FILE_NAME_GPS, "callbackEvent pauseTimer");
            DialogUtils.showDialog(Main2dActivity.this,getString( R.string.gps_remaining), getString(R.string.gps_gps_over), false, new DialogUtils.CallBack() {
                @Override
                public void doPositiveButtonthing() {
                    stopSportNotSave();
                    finish();
                }

                @Override
                public void doNegativeButtonthing() {
                    sportContinue();
                }
            });

        } else
            finish();
    }

    /**
     * 检验GPS状态函数,--点击开始运动
     */

    void startSport() {
        // Cleared so drawPointsOld places a new start marker for the coming session.
        startIcon = null;
        // Uses the last reported accuracy. A weak signal asks for confirmation, and declining
        // leaves the session unstarted.
        if (gpsIsGood(accuracy) == GpsLevel.GOOD) {
            startSportInit();
        } else {
            DialogUtils.showDialog(Main2dActivity.this, getString(R.string.gps_remaining), getString(R.string.gps_out_sport), false, new DialogUtils.CallBack() {
                @Override
                public void doPositiveButtonthing() {
                    startSportInit();
                }

                @Override
                public void doNegativeButtonthing() {
                    isStart = false;//不是开始运动
                    writeFile(SputilVari.FILE_NAME_GPS, "startSport isStart=" + isStart);
                }
            });
        }
    }

    /**
     * Set when the user pauses through a back path and cleared by sportContinue. stopSportNotSave
     * reads it to decide whether the start button reappears.
     */
    boolean isBack = false;

    void startSportInit() {
        writeFile(SputilVari.FILE_NAME_GPS, "-------------------------start Sport Init----------------------");

        isStart = true;//开始运动
        writeFile(SputilVari.FILE_NAME_GPS, "startSportInit isStart=" + isStart);
        mStartMoveBtn.setVisibility(View.INVISIBLE);//隐藏大按钮
        showSportInfoView();//显示旅行中的界面信息

        // Fresh points, options and a null polyline make the new route start its own line instead
        // of extending the previous session's one.
        if (points != null && points.size() > 0) {//如果有点信息，就需要回复状态
            points.clear();
        }
        options = new PolylineOptions().width(8).geodesic(true)
                .color(Color.BLUE);
        polyline = null;
        mTravel = new Travel();
        // Every session gets its own id, which keys all points saved by drawLine.
        travelId = UUID.randomUUID().toString();
        startTimer();


    }

    void startTimer() {


        writeFile(SputilVari.FILE_NAME_GPS, "start timer,mTimerTask");
        isTimePause = false;
        // Each call builds a new Timer and starts counting from zero.
        secondCnt = 0;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {

                // Ticks are moved to the UI thread, where secondCnt, the flags and the views are
                // also used.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTimePause) {
                            secondCnt = secondCnt + 1;   //运行时间------
                            referSportInfo();
                        }
                    }
                });
            }
        };
        // The first tick comes after one second, and then one comes every second.
        timer.schedule(timerTask, 1000, 1000);
    }


    void referSportInfo() {
        // The elapsed time text is refreshed on every tick.
        String calculateTime = TimeUtil.CalculateTime(secondCnt);
        Message msg = Message.obtain();
        msg.what = TIME;
        msg.obj = calculateTime;
        handler.sendMessage(msg);

        // Distance, calories, pace and speed are recomputed only on even seconds (2, 4, 6 and so
        // on), because each pass reads every stored point.
        if (secondCnt % 2 == 0) {
            //距离
            double zongDistance = getZongDistance();
            // The rounded value is only for display. Calories, pace and speed use the raw total.
            double zong1 = BaseUtil.getPositionDouble(zongDistance, 2);
            String showthing;
            if(isOpenInchs){
                //开启转化 显示英里
                showthing = String.valueOf(LButil.kmToLBKM2(zong1));
            }else{
                // A zero total is shown as "0.00", because String.valueOf(0.0) would give "0.0".
                if(zong1 == 0){
                    showthing = "0.00";
                }else{
                    showthing =zong1+"";
                }
            }
            Message msgdiantance = Message.obtain();
            msgdiantance.what = DISTANCE;
            msgdiantance.obj = showthing;
            handler.sendMessage(msgdiantance);

            //卡路里
            double cal = getCal(zongDistance);
            Message msgcal = Message.obtain();
            msgcal.what = CAL;
            msgcal.obj = String.valueOf(cal);
            handler.sendMessage(msgcal);

            //配速
            String fistPointTime = dao.getFistPointTime(travelId);//第一个点
            // Pace and speed use the span between the first and last stored points, not the
            // timer's count.
            String lastPointTime = dao.getLastPointTime(travelId);//最后一点

            try {
                TimeDisBean timeDis = TimeUtil.getTimeDis(fistPointTime, lastPointTime);
                double min = timeDis.getMin();
                double second = timeDis.getS();
                double hour = timeDis.getHour();
                // The span is flattened to seconds. For example, 0 h 5 min 30 s gives 330.
                double totalSecond = min * 60 + second + hour * 60 * 60;
                String peisu;
                // A zero span, such as when only the start point is stored, shows a zero pace and
                // leaves the speed text as it was.
                if (totalSecond != 0) {
                    peisu = GPSUtil.getPeiSu(zongDistance, timeDis);
                    Message msgPeisu = Message.obtain();
                    msgPeisu.what = PEI_SU;
                    msgPeisu.obj = peisu;
                    // Pace goes through mhandler, while every other value goes through handler.
                    mhandler.sendMessage(msgPeisu);

                    //时速
                    double pSpeed = zongDistance / (totalSecond / 60 / 60);
                    // For example, 1.1 km over 330 s gives 1.1 / (330 / 3600) = 12.0 km/h before
                    // rounding to one decimal.
                    double position = BaseUtil.getPositionDouble(pSpeed, 1);
                    String speed = String.valueOf(position);
                    // The unit preference is read again on each pass.
                    boolean isOpenInch = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
                    String strSpeed;
                    if (isOpenInch) {
                        strSpeed = String.valueOf(LButil.kmToLBKM1(position)) + "mile/h";
                    } else {
                        strSpeed = String.valueOf(position) + "km/h";
                    }

                    Message speedMsg = Message.obtain();
                    speedMsg.what = SPEED;
                    speedMsg.obj = strSpeed;
                    handler.sendMessage(speedMsg);
                } else {
                    Message msgPeisu = Message.obtain();
                    msgPeisu.what = PEI_SU;
                    msgPeisu.obj = "00'00''";
                    mhandler.sendMessage(msgPeisu);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }


        }


    }

    //更新UI
    protected static final int TIME = 1;
    protected static final int PEI_SU = 2;
    protected static final int DISTANCE = 3;
    protected static final int CAL = 4;
    protected static final int SPEED = 5;
    protected static final int URL_OK = 6;

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so its messages are handled on the main looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME:

                    String timeDis1 = (String) msg.obj;
                    mTVUseTime.setText(timeDis1);
                    break;
                case DISTANCE:
                    mTVDiantance.setText((String) msg.obj);
                    break;
                case CAL:
                    mTVcal.setText((String) msg.obj + getString(R.string.gps_kcal_s));
                    break;
                case SPEED:
                    mSpeed.setText((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles only the pace text. handler ignores PEI_SU.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PEI_SU://配速
                    mTVPeiSu.setText((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 暂停计时器
     */
    public void pauseTimer() {
        // Pausing clears isStart as well, so broadcasts stop adding points while the timer keeps
        // ticking without counting.
        isStart = false;
        isTimePause = true;
        writeFile(SputilVari.FILE_NAME_GPS, "pauseTimer isStart=" + isStart);
    }


    /**
     * Needs a live timer and task, because both are cancelled without a null check before being
     * cleared.
     */
    public void stopTimer() {

        writeFile(SputilVari.FILE_NAME_GPS, "stop timer");
        secondCnt = 0;
        timer.cancel();
        timerTask.cancel();
        timer = null;
        timerTask = null;
    }


    /**
     * 开始训练后就显示底下的状态栏,就要隐藏出现的按钮
     */
    void showSportInfoView() {
        // The info panel slides up from one panel-height below into place. The handle drops from
        // the top of the container, and both keep their end position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, mShowRuningInfo.getHeight(), 0);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        mShowRuningInfo.startAnimation(translateAnimation);
        mPullUpBtn.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, -(mContaner.getHeight() - mShowRuningInfo.getHeight()), 0);
        translateAnimation1.setDuration(1000);
        translateAnimation1.setFillAfter(true);
        mPullUpBtn.startAnimation(translateAnimation1);


    }

    /**
     * 更新GPS界面的状态png
     */
    void GPSIsHeight() {//GPS信息
        // The strong banner has a transparent backdrop and hides the weak-signal hint.
        mGPSSignalDesc.setText("GPS " + getString(R.string.gsp_qiang));
        mGPSSignalDesc.setBackgroundResource(R.drawable.fit_gps_qiang_img);
        mGpsBackgroup.setBackgroundColor(Color.TRANSPARENT);
        mGpsRuoDesc.setVisibility(View.INVISIBLE);

    }

    void GPSIsLow() {//GPS信息
        // The weak banner dims the backdrop and shows the hint. Location errors also use it.
        int touming_gray = getResources().getColor(R.color.touming_gray);
        mGPSSignalDesc.setText("GPS " + getString(R.string.gsp_ruo));
        mGPSSignalDesc.setBackgroundResource(R.drawable.fit_gps_ruo_img);
        mGpsBackgroup.setBackgroundColor(touming_gray);
        mGpsRuoDesc.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        // Only the pull handle reacts. The event is consumed either way, so the handle receives
        // the whole gesture.
        if (v == mPullUpBtn) {
            int l, r, t, b;
            // distinct touch mode
            switch (event.getAction()) {
                // record the x and y
                case MotionEvent.ACTION_DOWN:
                    startX = event.getRawX();
                    startY = event.getRawY();
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:

                    endX = event.getRawX();
                    endY = event.getRawY();

                    // A release more than 200 px below the press ends the drag with pullUpAil. For
                    // example, pressing at 800 and releasing at 1050 gives 250, which triggers it.
                    if (endY - startY > 200) {

                        pullUpAil();

                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    // View control movement
                    int dx = (int) event.getRawX() - lastX;
                    // Left and right are never shifted by dx, so the handle moves only vertically
                    // and is clamped inside mContaner.
                    int dy = (int) event.getRawY() - lastY;
                    l = v.getLeft();
                    b = v.getBottom() + dy;
                    r = v.getRight();
                    t = v.getTop() + dy;
                    // Not past the left edge
                    if (l < 0) {
                        l = 0;
                        r = l + v.getWidth();
                    }
                    // Not past the right edge of the parent
                    if (r > mContaner.getWidth()) {
                        r = mContaner.getWidth();
                        l = r - v.getWidth();
                    }
                    // Not over the top
                    if (t < 0) {
                        t = 0;
                        b = t + v.getHeight();
                    }
                    // Not past the bottom of the parent
                    if (b > mContaner.getHeight()) {
                        b = mContaner.getHeight();
                        t = b - v.getHeight();
                    }
                    // The view is placed directly at the clamped bounds, and the next move is
                    // measured from this event.
                    v.layout(l, t, r, b);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                default:
                    break;
            }
        }

        return true;
    }

    void pullUpAil() {
        writeFile(SputilVari.FILE_NAME_GPS, "pull Up Ail");
        // The session is paused before either panel appears. Both panels can resume or end it.
        pauseTimer();//暂停计时
        // With no positive distance saved, there is nothing worth keeping. The end/cancel popup
        // appears and the handle slides 300 px away.
        final boolean isHaveDistance = isHaveDistance(travelId);
        if (!isHaveDistance) {
            btnoversport = false;
            mPopupWindow.showAtLocation(findViewById(R.id.rl_recordtravel), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 20, 20);

            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 300);
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(false);

            mPullUpBtn.startAnimation(translateAnimation);
            mPullUpBtn.setVisibility(View.INVISIBLE);
        } else {
            // Otherwise the handle slides by the drag distance, and the done/continue buttons
            // appear only when the animation ends.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, endY - startY);
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(false);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRlButtons.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });


            mPullUpBtn.startAnimation(translateAnimation);

            mPullUpBtn.setVisibility(View.INVISIBLE);

        }
    }


    /*
    旅行总距离是否为零，用于下拉按钮
     */
    public boolean isHaveDistance(String travelId) {
        // Returns true at the first positive segment. The start point is saved with distance 0, so
        // a session with only that point returns false.
        boolean flag = false;
        List<LocationPoint> list = dao.getLoactionPoint(travelId);
        for (int i = 0; i < list.size(); i++) {
            double distance = list.get(i).getDistance();
            if (distance > 0) {
                flag = true;
                break;
            }
        }


        return flag;
    }


    //保存面板弹出：保存事件，计算其他相关量
    private void showSaveDiaglog() {
        final AlertDialog oadFailDialog =
                new AlertDialog.Builder(mContext)
                        .setTitle(mStringTitle)
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setCancelable(false)
                        .setMessage(mStringContent)
                        .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //拿到最后一个点的时间为结束时间
                                mTravel.setEndTime(dao.getLastPointTime(travelId));
                                // The end time is the last stored point's time, so any time after
                                // the last accepted fix is not counted.
                                double zongDistance = getZongDistance();
                                mTravel.setDistnce(zongDistance);
                                mTravel.setCal(getCal(zongDistance));
                                TimeDisBean timeDis = null;
                                try {
                                    timeDis = TimeUtil.getTimeDis(mTravel.getStartTime(), mTravel.getEndTime());
                                    //存入时长s
                                    long useTimeInt = timeDis.getS() + timeDis.getMin() * 60L + timeDis.getHour() * 3600L;
                                    // Duration in seconds. For example, 1 h 2 min 5 s gives 3725.
                                    mTravel.setUseTimeInt((int) useTimeInt);
                                    mTravel.setUseTime(TimeUtil.TimeBean2String(timeDis));
                                    //配速拿出来
                                    //distance:千米
                                    String peisu = GPSUtil.getPeiSu(zongDistance, timeDis);
                                    // The pace uses the distance in km, matching the live pace
                                    // display.
                                    mTravel.setPeiSu(peisu);


                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // Tourist accounts skip the upload, but their travel is still
                                // saved locally.
                                boolean isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
                                if (!isTourist) {
                                    uploadGpsData();
                                }


                                mTravel.setDescription("des");
                                // The travel is saved before the id is cleared, so its points stay
                                // linked to this travel.
                                dao.saveTravel(mTravel);//保存
                                travelId = "";//回复ID
                                mRlButtons.setVisibility(View.INVISIBLE);
                            }
                        })
                        .setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Declining deletes this session's points, and no travel record is
                                // written.
                                dao.deleteLocationPoint(travelId);
                                travelId = "";
                                mRlButtons.setVisibility(View.INVISIBLE);

                            }
                        }).create();
        //点击对话框外不消失
        oadFailDialog.setCanceledOnTouchOutside(false);
        oadFailDialog.show();
    }

    //上传对象
    private void uploadGpsData() {
        // The account name is read fresh from preferences rather than taken from the field set in
        // init.
        String accountName = SpUtil.getString(mContext, "info_account_name", "");
        HttpUploadGPS obj;
        obj = new HttpUploadGPS(accountName);
        obj.getDataVersion();

    }

    /**
     * 点击停止运动：标出终点，弹出保存面板
     */
    void stopSport() {

        writeFile(SputilVari.FILE_NAME_GPS, "stop Sport");

        // Pausing stops new points. stopTimer then cancels the Timer, which must exist at this
        // point.
        pauseTimer();//暂停计时器
        writeFile(SputilVari.FILE_NAME_GPS, "stopSport pauseTimer");
        stopTimer();//停止计时器

        // The finish marker goes on the last stored point, and the camera centres on it at zoom 16
        // before the save dialog appears.
        LatLng lastLatLng = dao.getLastLatLng(travelId);
        MarkerOptions endIcon = new MarkerOptions().position(lastLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_end_point));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, 16));//根据指定的经度和纬度位置，创建告诉摄像机定向的CameraUpdate
        aMap.addMarker(endIcon);

        showSaveDiaglog();
        writeFile(SputilVari.FILE_NAME_GPS, "-------------------------stop Sport end----------------------");
    }

    //没有记录结束，退出训练
    void stopSportNotSave() {
        writeFile(SputilVari.FILE_NAME_GPS, "stop Sport Not Save");
        pauseTimer();//暂停计时器
        writeFile(SputilVari.FILE_NAME_GPS, "stopSportNotSave  pauseTimer");
        if (points != null && points.size() > 0) {//如果有点信息，就需要回复状态
            points.clear();
        }
        // If the popup is showing, dismissing it here fires the listener, which resumes the
        // session unless btnoversport is set.
        mPopupWindow.dismiss();


        // The info panel slides down by its own height and stays there.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, mShowRuningInfo.getHeight());
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        mShowRuningInfo.startAnimation(translateAnimation);
        // The start button reappears only when the user ends the session without having gone
        // through a back path.
        if (!isBack) {//若是自己退出而不是用back退出的，默认重新开始
            mStartMoveBtn.setVisibility(View.VISIBLE);
            isBack = false;
        }
        // The session's stored points are deleted and the id is cleared before the timer is
        // cancelled.
        dao.deleteLocationPoint(travelId);
        travelId = "";
        stopTimer();
    }

    /**
     * 继续训练
     */
    void sportContinue() {
        writeFile(SputilVari.FILE_NAME_GPS, "sport Continue");
        // Resuming clears isBack too, so a later discard shows the start button again.
        isStart = true;//开始运动
        isTimePause = false;
        isBack = false;
        writeFile(SputilVari.FILE_NAME_GPS, "sportContinue isStart=" + isStart);
    }


    /**
     * 高德定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        writeFile(SputilVari.FILE_NAME_GPS, "activate");

        // The listener is kept for onLocationChanged. The client is built and started only when
        // none exists.
        mListener = listener;

        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置定位模式为高精度模式
            mLocationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // Fixes from this client feed only the map's location dot and camera. Route points
            // come from the broadcasts handled in disposeUpdateDataAction.
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        writeFile(SputilVari.FILE_NAME_GPS, "deactivate");

        // The client is destroyed and nulled, so the next activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Only forwards to the superclass. The map is set up in the one-argument onCreate.
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Nothing happens until activate has supplied a listener.
        if (mListener != null && amapLocation != null) {
            Logger.t(TAG).d("onLocationChanged,CODE=" + amapLocation.getErrorCode());
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                Logger.t(TAG).d("onLocationChanged,CODE=" + amapLocation.getErrorCode());

                mLocationErrText.setVisibility(View.GONE);
                // A successful fix moves the location dot and recentres the camera at zoom 16.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                LatLng point = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));//根据指定的经度和纬度位置，创建告诉摄像机定向的CameraUpdate

            } else {
                // On failure the error is only logged. The error text view stays hidden and the
                // banner switches to weak.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                Logger.t(TAG).d(errText);
                GPSIsLow();
            }
        }

    }

    /**
     * 广播接受者
     */
    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the update action is handled. Any other intent reaching this receiver is
            // ignored.
            if (intent != null) {
                if (Constants.INTENT_ACTION_UPDATE_DATA.equals(intent.getAction())) {
                    disposeUpdateDataAction(intent);
                    Logger.t(TAG).i("get broadcate disposeUpdateDataAction");

                }
            }


        }

    }


    //写日志文件
    private void writeFile(String ComWithHost, String fv) {
        // Logging happens only when external storage is mounted and the app is in debug mode.
        // Otherwise the call does nothing.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)&& MyApplication.IS_DEBUG) {
            // The log directory FileUtil.PATH is created if needed. The entry itself is written to
            // the path given in ComWithHost.
            File path = new File(FileUtil.PATH);
            if (!path.exists())
                path.mkdirs();
            File file;
            file = new File(ComWithHost);
            try {
                long timesamp = System.currentTimeMillis();
                // Each entry is a millisecond timestamp line followed by a blank line, appended to
                // the file.
                SimpleDateFormat dateformat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss||SSS");
                Date date = new Date(timesamp);
                String d = dateformat.format(date);
                PrintWriter growup;
                growup = new PrintWriter(new BufferedWriter(new FileWriter(file,
                        true)));
                growup.println(d + ":-->" + fv);
                growup.println();
                growup.close();
            } catch (Exception e) {
                // Any write failure is dropped silently, so logging never interrupts tracking.
                return;
            }
        }

    }


}
