/*
 * Records a GPS walking or running session on an AMap map, draws the route, shows live time,
 * distance, pace, speed and calories, and saves the finished trip through TravelDao. Location
 * points arrive as UPDATE_DATA broadcasts handled by Receiver, pass through
 * disposeUpdateDataAction and drawLine, and are filtered by accuracy before being stored and
 * drawn. A one-second Timer drives referSportInfo, which reads the stored points back to compute
 * the figures shown on screen. The session state lives in shared fields: isStart gates whether
 * points are recorded, isTimePause gates the clock, and travelId keys every stored point. Stopping
 * goes through stopSport, which offers to save, or through stopSportNotSave, which deletes the
 * stored points.
 */
package com.evmero.hband.activity.gps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.evmero.hband.R;
import com.evmero.hband.activity.gps.service.Constants;
import com.evmero.hband.activity.gps.sql.TravelDao;
import com.evmero.hband.activity.gps.util.DialogUtils;
import com.evmero.hband.activity.gps.util.GPSUtil;
import com.evmero.hband.activity.gps.util.ScreenShot;
import com.evmero.hband.activity.gps.util.TimeUtil;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.httputil.gpsdata.HttpUploadGPS;
import com.evmero.hband.modle.LocationPoint;
import com.evmero.hband.modle.TimeDisBean;
import com.evmero.hband.modle.Travel;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ImageUtils;
import com.velrivia.hband.util.LButil;
import com.evmero.hband.util.SpUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import solid.ren.skinlibrary.base.SkinBaseActivity;

public class Main2dActivity extends SkinBaseActivity implements View.OnClickListener, LocationSource, AMapLocationListener, View.OnTouchListener {
    static final String TAG = "Main2dActivity";
    private static final String TAG_UMENT = "Gps界面";
    /**
     * Singleton store for location points and travels, bound in init to the logged-in account
     * name.
     */
    TravelDao dao;
    PolylineOptions options;
    String travelId;
    /**
     * Route points drawn for the current session; rejected fixes are removed again in drawLine, so
     * it holds only accepted points.
     */
    ArrayList<LatLng> points;
    MarkerOptions startIcon;
    /**
     * Last zoom level chosen on the map, kept by the camera listener so that recentering does not
     * reset the user's zoom.
     */
    float zoom = 16.0F;
    /**
     * Last accepted point; each new fix is measured against it rather than against the previous
     * raw fix.
     */
    LatLng lastPoint;
    Polyline mPolyline;
    AMap aMap;
    String accountName;
    MapView mapView;

    @BindView(R.id.title_back)
    RelativeLayout mBack;
    @BindView(R.id.rl_gps_title)
    RelativeLayout mHomeLayout;
    @BindView(R.id.head_gps_img_right)
    ImageView mImageViewShare;
    @BindView(R.id.fl_contaner)
    FrameLayout mContaner;
    @BindView(R.id.ll_gps_desc)
    LinearLayout mGpsBackgroup;
    @BindView(R.id.rl_start_moving)
    TextView mStartMoveBtn;
    @BindView(R.id.tv_pull_up_btn)
    TextView mPullUpBtn;
    @BindView(R.id.ll_buttons)
    LinearLayout mRlButtons;
    @BindView(R.id.btn_done)
    Button mBtnDone;
    @BindView(R.id.btn_jixu)
    Button mBtnJiXu;
    @BindView(R.id.ll_show_runing_info)
    LinearLayout mShowRuningInfo;
    @BindView(R.id.tv_gongli)
    TextView mTVDiantance;
    @BindView(R.id.tv_shi_su)
    TextView mSpeed;
    @BindView(R.id.tv_use_time)
    TextView mTVUseTime;
    @BindView(R.id.tv_peisu)
    TextView mTVPeiSu;
    @BindView(R.id.tv_use_cal)
    TextView mTVcal;
    @BindView(R.id.tv_gongli_unit)
    TextView mTVDiantanceUnit;

    @BindView(R.id.tv_gps_ruo_desc)
    TextView mGpsRuoDesc;
    @BindView(R.id.tv_gps_signal_desc)
    TextView mGPSSignalDesc;

    /**
     * Raw touch coordinates used by onTouch to drag mPullUpBtn and to measure the length of the
     * downward swipe.
     */
    int lastY;
    int lastX;
    float startX;
    float endX;
    float startY;
    float endY;

    TextView mLocationErrText;
    PopupWindow mPopupWindow;
    /**
     * Set only when the user confirms ending without saving, so that the popup's dismiss listener
     * knows not to resume the session.
     */
    boolean btnoversport = false;
    boolean isOpenInchs = false;
    private Context mContext = this;

    /**
     * True while fixes should be recorded; drawLine runs only when this is set.
     */
    boolean isStart = false;
    /**
     * When true, timer ticks still fire but do not advance secondCount.
     */
    boolean isTimePause = false;
    /**
     * Horizontal accuracy from the last broadcast, in metres; startSport uses it to decide whether
     * to warn about a weak signal.
     */
    float accuracy;
    @BindView(R.id.rl_recordtravel)
    RelativeLayout rootview;
    ScreenShot shoot;
    LatLng target;

    Timer mTimer;
    TimerTask mTimerTask;

    /**
     * Elapsed seconds of the running session; the timer increments it and referSportInfo formats
     * it.
     */
    int secondCount = 0;
    /**
     * Trip summary created in startSportInit, filled with its start time by the first fix and
     * completed in the save dialog.
     */
    Travel mTravel;

    Receiver receiver;

    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    @BindString(R.string.ask_save_sport)
    String mStringContent;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;

    /**
     * Time of the last accepted share tap, used for the two-second debounce in onClick().
     */
    private long mPressedTime = 0;

    /**
     * Message codes for the two handlers: TIME, DISTANCE, CAL and SPEED go to handler, and PEI_SU
     * goes to mhandler.
     */
    protected static final int TIME = 1;
    protected static final int PEI_SU = 2;
    protected static final int DISTANCE = 3;
    protected static final int CAL = 4;
    protected static final int SPEED = 5;
    protected static final int URL_OK = 6;

    /**
     * Created on the main thread with no explicit Looper, so its messages update the text views on
     * the UI thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SPEED:
                    mSpeed.setText((String) msg.obj);
                    break;

                case TIME:
                    String time = (String) msg.obj;
                    mTVUseTime.setText(time);
                    break;

                case DISTANCE:
                    mTVDiantance.setText((String) msg.obj);
                    break;
                case CAL:
                    mTVcal.setText((String) msg.obj + getString(R.string.gps_kcal_s));
                    break;
            }
        }
    };

    /**
     * Handles only the pace message; the pace text is posted here separately from the other
     * figures.
     */
    Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case PEI_SU:
                    mTVPeiSu.setText((String) msg.obj);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_main2d);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        dynamicAddView(mHomeLayout, "background", R.color.app_background);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(icicle);
        init();
        init();
        mImageViewShare.setVisibility(View.VISIBLE);
        setOnclkListerner();
    }

    void setOnclkListerner() {
        // The pull-up button is given a touch listener rather than a click listener, because it is
        // dragged and judged by swipe length in onTouch.
        mStartMoveBtn.setOnClickListener(this);
        mPullUpBtn.setOnTouchListener(this);
        mBtnDone.setOnClickListener(this);
        mBtnJiXu.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.INTENT_ACTION_UPDATE_DATA);
        registerReceiver(receiver, filter);
    }


    void init() {


        // The map is set up only once; a second call finds aMap already set and skips setUpMap.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

        // Chooses the unit labels once: miles when the inch setting is on, kilometres otherwise.
        // referSportInfo uses the same flag to convert its figures.
        isOpenInchs = BaseUtil.isOpenLengthInch(mContext);

        if (isOpenInchs) {
            mSpeed.setText("0.0" + "mile");
            mTVDiantanceUnit.setText("mile");
        } else {
            mSpeed.setText("0.0" + "km/h");
            mTVDiantanceUnit.setText("km");
        }
        mTVcal.setText("0.0" + getString(R.string.gps_kcal_s));


        mLocationErrText = (TextView) findViewById(R.id.location_errInfo_text);
        mLocationErrText.setVisibility(View.GONE);

        receiver = new Receiver();


        // Keeps the screen on while this activity is shown, so that the display does not sleep
        // during a session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        points = new ArrayList<LatLng>();
        accountName = SpUtil.getString(mContext, "info_account_name", "");
        // The DAO scopes its queries to the current account, so the account name is read from
        // preferences first.
        dao = TravelDao.getInstance();
        dao.setAccountName(accountName);

        popwindowInit();

        options = new PolylineOptions()
                .width(8)
                .geodesic(true)
                .color(Color.BLUE);

        mBack.setVisibility(View.VISIBLE);

    }

    //PopWindow 提示确定结束运动
    void popwindowInit() {

        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_layout, null);
        Button btn_overSport = (Button) popView.findViewById(R.id.btn_over_sport);
        Button btncancel = (Button) popView.findViewById(R.id.btn_cancle_thing);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        btncancel.setOnClickListener(this);
        btn_overSport.setOnClickListener(this);

        // Any dismissal other than confirming the end, whether by cancel or by touching outside,
        // resumes recording and shows the pull-up button again.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (btnoversport != true) {
                    isStart = true;
                    isTimePause = false;
                    mPullUpBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Styles the location dot without an accuracy circle, picks the map language from the device
     * locale, and makes this activity the map's location source, so that AMap calls activate and
     * deactivate.
     */
    void setUpMap() {
        MyLocationStyle defaultStyle = new MyLocationStyle();
        defaultStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.fit_move_point));
        defaultStyle.strokeColor(Color.TRANSPARENT);//设置圆形的边框颜色
        defaultStyle.strokeWidth(0);//设置圆形的边框粗细
        defaultStyle.radiusFillColor(Color.TRANSPARENT);//设置圆形的填充颜色
        aMap.setMyLocationStyle(defaultStyle);
//        获取当前语言和地区：
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Only the "zh" language code gives Chinese map labels; every other locale gets English.
        if (language.equals("zh")) {
            aMap.setMapLanguage("zh_cn");
        } else {      // 设置为英文
            aMap.setMapLanguage("en");
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Remembers the zoom and centre after each camera move, so that later moveCamera
                // calls keep the zoom the user set.
                zoom = cameraPosition.zoom;
                target = cameraPosition.target;
            }
        });
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Handles one location broadcast. It always updates the signal indicator, and it records the
     * point only while a session is running.
     */
    void disposeUpdateDataAction(Intent intent) {

        // A broadcast without an accuracy extra counts as 20 m, which gpsIsGood classes as NOTBAD.
        accuracy = intent.getFloatExtra("accuracy", 20);
        Logger.t(TAG).i("信号强度=" + accuracy);
        GpsLevel level = gpsIsGood(accuracy);
        if (level == GpsLevel.GOOD) {
            GPSIsHeight();
        } else {
            GPSIsLow();
        }
        writeFile(SputilVari.FILE_NAME_GPS, "get gps points=" + isStart);
        if (isStart) {
            drawLine(intent, level);
        }
    }

    /**
     * Maps accuracy in metres to a signal level: below 15 is GOOD, 15 up to 35 is NOTBAD, and 35
     * or more is BAD. For example, 14.9 gives GOOD, 15 gives NOTBAD and 35 gives BAD.
     */
    private GpsLevel gpsIsGood(float accuracy) {
        if (accuracy < 15) {
            return GpsLevel.GOOD;
        } else if (accuracy < 35) {
            return GpsLevel.NOTBAD;
        } else {
            return GpsLevel.BAD;
        }
    }

    enum GpsLevel {
        GOOD,
        NOTBAD,
        BAD;
    }

    /**
     * Synchronized because fixes and screen updates both change points, lastPoint and the DAO.
     * Each fix is appended first and then removed again if it fails the filters.
     */
    synchronized void drawLine(Intent intent, GpsLevel level) {

        writeFile(SputilVari.FILE_NAME_GPS, "draw Line");

        // Missing extras default to 20 degrees. An exact 0,0 fix is treated as no fix and dropped
        // before anything is stored.
        double latitude = intent.getDoubleExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LATITUDE, 20);
        double longitutde = intent.getDoubleExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LONGITUDE, 20);
        if (latitude == longitutde && latitude == 0) {
            return;
        }
        Date time = new Date();
        LocationPoint mLocationPoint = new LocationPoint();
        mLocationPoint.setTravelId(travelId);
        mLocationPoint.setLatitude(latitude);
        mLocationPoint.setLongitutde(longitutde);
        mLocationPoint.setTime(TimeUtil.formmaterDate(time));
        LatLng currentPoint = new LatLng(latitude, longitutde);
        points.add(currentPoint);
        // The first point of a session is always stored, with distance 0, and it fills the trip's
        // account, id and start time. mTravel must already exist, which startSportInit ensures
        // before isStart is set.
        if (points.size() == 1) {
            writeFile(SputilVari.FILE_NAME_GPS, "start points 1");
            mLocationPoint.setDistance(0);
            mTravel.setAccount(accountName);
            mTravel.setTravelId(travelId);
            mTravel.setStartTime(mLocationPoint.getTime());
            dao.saveLoactionPoint(mLocationPoint);
            lastPoint = currentPoint;
            writeFile(SputilVari.FILE_NAME_GPS, latitude + "-->start:" + 0.0 + ",gps=" + accuracy + "," + level.toString());
        } else {
            // Later points are stored only if they differ from lastPoint, lie a positive distance
            // away, and pass the signal check. At GOOD any distance is kept; at NOTBAD only 2 to
            // 100 m is kept, so 150 m is dropped; at BAD nothing is kept.
            if (!currentPoint.equals(lastPoint)) {
                double distance = pointValit(lastPoint, currentPoint);
                if (distance > 0) {
                    mLocationPoint.setDistance(distance);
                    if (level == GpsLevel.GOOD) {
                        dao.saveLoactionPoint(mLocationPoint);
                        // lastPoint moves only when a point is accepted, so a rejected fix never
                        // becomes the reference for the next measurement.
                        lastPoint = points.get(points.size() - 1);
                        writeFile(SputilVari.FILE_NAME_GPS, lastPoint.toString() + "--" + currentPoint.toString() + ":" + distance + ",信号强度=" + level.toString());
                    } else if (level == GpsLevel.NOTBAD) {
                        if (distance < 100 && distance > 2) {
                            dao.saveLoactionPoint(mLocationPoint);
                            lastPoint = points.get(points.size() - 1);
                            writeFile(SputilVari.FILE_NAME_GPS, lastPoint.toString() + "--" + currentPoint.toString() + ":" + distance + ",信号强度=" + level.toString());
                        } else {
                            points.remove(points.get(points.size() - 1));
                        }
                    } else {
                        points.remove(points.get(points.size() - 1));
                    }
                } else {
                    points.remove(points.get(points.size() - 1));
                }
            } else {
                points.remove(points.get(points.size() - 1));
            }
        }
        drawPointsOld(points);
    }

    /**
     * Draws incrementally. The first point gets the start marker and recentres the camera, the
     * second creates the polyline from both points, and later points are appended to options and
     * pushed into the existing polyline.
     */
    void drawPointsOld(final List<LatLng> points) {
        if (points == null || points.size() < 1) {
            return;
        }
        int length = points.size();
        LatLng addLatLng = points.get(length - 1);
        // startIcon is cleared in startSport, so each session places its own start marker exactly
        // once.
        if (length == 1 && startIcon == null) {
            startIcon = new MarkerOptions()
                    .position(addLatLng)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.fit_start_point));

            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(addLatLng, zoom));
            aMap.addMarker(startIcon);
            writeFile(SputilVari.FILE_NAME_GPS, "set startIcon");
        } else if (length == 2 && mPolyline == null) {
            options.addAll(points);
            mPolyline = aMap.addPolyline(options);
            writeFile(SputilVari.FILE_NAME_GPS, "get ployLine");
        } else {
            options.add(addLatLng);
            if (mPolyline != null) {
                mPolyline.setPoints(options.getPoints());
                writeFile(SputilVari.FILE_NAME_GPS, "ployLine set points");
            } else {
                writeFile(SputilVari.FILE_NAME_GPS, "ployLine is null,add the polyline");
                options.addAll(points);
                mPolyline = aMap.addPolyline(options);
            }
        }
    }


    /**
     * 用AMapUtils计算两个点之间的距离
     *
     * @param startLatLng
     * @param endlatlng
     * @return 距离，起点为空或两点相同时为0
     */
    double pointValit(LatLng startLatLng, LatLng endlatlng) {
        if (startLatLng == null)
            return 0.0;

        double s_lat = startLatLng.latitude;
        double s_lng = startLatLng.longitude;
        double e_lat = endlatlng.latitude;
        double e_lng = endlatlng.longitude;
        if (s_lat == e_lat && s_lng == e_lng) {
            return 0;
        }
        double distance1 = AMapUtils.calculateLineDistance(startLatLng, endlatlng);
        return Math.abs(distance1);
    }

    @OnClick(R.id.head_gps_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long times = System.currentTimeMillis();
        if (times - mPressedTime > 2000) {
            showShareView();
            mPressedTime = times;
        }
    }

    /**
     * 分享View
     */
    private void showShareView() {

        // The map screenshot arrives through an AMap callback. The composed image is written to
        // SHARE_PNG_PATH inside that callback, and the share sheet is opened from there once the
        // file has been saved.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap screenShot) {
                        // The composed image is the map screenshot, drawn below the title bar
                        // height, with a full render of the root view painted over it, so that the
                        // overlays appear on top of the map tiles.
                        Bitmap bitmap = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(screenShot, mapView.getLeft(), mapView.getTop() + mHomeLayout.getHeight(), null);
                        Bitmap bitmap2 = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = new Canvas(bitmap2);
                        rootview.draw(canvas2);
                        canvas.drawBitmap(bitmap2, mapView.getLeft(), mapView.getTop(), null);
                        try {
                            ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, bitmap);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    OnekeyShare oks = new OnekeyShare();
                                    //关闭sso授权
                                    oks.disableSSOWhenAuthorize();
                                    oks.setImagePath(SputilVari.SHARE_PNG_PATH);
                                    // 启动分享GUI
                                    oks.show(mContext);
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int status) {
                    }
                });
            }
        });
        thread.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle_thing:
                // Cancelling the end popup resumes the session; the dismiss listener does the
                // same, because btnoversport is still false.
                mPopupWindow.dismiss();
                sportContinue();
                mPullUpBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_done:
                stopSport();
                break;

            case R.id.btn_jixu:
                sportContinue();
                mPullUpBtn.setVisibility(View.VISIBLE);
                this.mRlButtons.setVisibility(View.INVISIBLE);

                break;

            case R.id.btn_over_sport:

                // Removes the drawn route before discarding the session. btnoversport is set
                // before dismiss so that the dismiss listener does not resume recording.
                if (mPolyline != null) {
                    mPolyline.remove();
                    mPolyline = null;
                }
                btnoversport = true;
                stopSportNotSave();
                mPopupWindow.dismiss();
                mTVUseTime.setText("00:00:00");
                break;
            case R.id.rl_start_moving:
                startSport();
                break;
            case R.id.title_back:
                callbackEvent();
                break;
        }
    }

    /**
     * 获取卡路里
     *
     * @param distance
     * @return
     */
    public double getCal(double distance) {
        return BaseUtil.getPositionDouble(distance * 65.4, 2);
    }

    /**
     * Total distance in km for the current travelId, summed from the metre distances stored with
     * each point. The first point adds 0, because it is stored with distance 0.
     */
    double getZongDistance() {
        List<LocationPoint> list = dao.getLoactionPoint(travelId);
        double distance = 0;
        for (int i = 0; i < list.size(); i++) {
            distance += list.get(i).getDistance();
        }
        distance = distance / 1000;
        return distance;
    }

    /**
     * Clears startIcon so the first fix of the new session gets a start marker. If the signal is
     * not GOOD, the user is asked to confirm before recording starts.
     */
    void startSport() {
        startIcon = null;
        GpsLevel level = gpsIsGood(accuracy);

        if (level == GpsLevel.GOOD) {
            startSportInit();
        } else {
            DialogUtils.showDialog(this, getString(R.string.gps_remaining), getString(R.string.gps_out_sport), false, new DialogUtils.CallBack() {
                @Override
                public void doPositiveButtonthing() {
                    startSportInit();
                }

                @Override
                public void doNegativeButtonthing() {
                    isStart = false;
                    writeFile(SputilVari.FILE_NAME_GPS, "startSport isStart=" + isStart);
                }
            });
        }
    }

    /**
     * Starts a new session: sets the recording flag, shows the info panel, clears the route,
     * creates a fresh Travel with a new random UUID as travelId, replaces the polyline options and
     * starts the clock.
     */
    void startSportInit() {
        writeFile(SputilVari.FILE_NAME_GPS, "-------------------------start Sport Init----------------------");
        isStart = true;
        writeFile(SputilVari.FILE_NAME_GPS, "startSportInit isStart=" + isStart);
        mStartMoveBtn.setVisibility(View.INVISIBLE);
        showSportInfoView();

        if (points != null && points.size() > 0) {
            points.clear();
        }
        mTravel = new Travel();
        travelId = UUID.randomUUID().toString();
        // Only the reference is dropped, so drawPointsOld creates a new polyline when the new
        // session reaches two points.
        mPolyline = null;
        options = new PolylineOptions()
                .width(8)
                .geodesic(true)
                .color(Color.BLUE);
        startTimer();
    }

    //启动计时器，刷新界面
    void startTimer() {
        writeFile(SputilVari.FILE_NAME_GPS, "start timer,mTimerTask");
        isTimePause = false;
        secondCount = 0;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While paused, the timer keeps running, but ticks neither count nor
                        // refresh, so the clock freezes and resumes from the same value.
                        if (!isTimePause) {
                            secondCount++;
                            referSportInfo();
                        }
                    }
                });
            }
        };
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Runs on the UI thread for each counted second. It posts the time every second and, on even
     * seconds, recomputes distance, calories, pace and speed from the stored points.
     */
    void referSportInfo() {
        //1 刷新时间
        String time = TimeUtil.CalculateTime(secondCount);
        Message timeMessage = Message.obtain();
        timeMessage.what = TIME;
        timeMessage.obj = time;
        handler.sendMessage(timeMessage);
        //2 每两秒刷新一下其他信息
        if (secondCount % 2 == 0) {
            //统计里程
            double zongDistance = getZongDistance();
            double distance = BaseUtil.getPositionDouble(zongDistance, 2);
            String strDis;
            // In mile mode LButil.kmToLBKM2 converts the rounded kilometres. In km mode a zero
            // distance is shown as "0.00" instead of "0.0".
            if (isOpenInchs) {//英里
                double distanceInch = LButil.kmToLBKM2(distance);
                strDis = String.valueOf(distanceInch);
            } else {//公里
                if (distance == 0) {
                    strDis = "0.00";
                } else {
                    strDis = distance + "";
                }
            }

            Message disMessage = Message.obtain();
            disMessage.what = DISTANCE;
            disMessage.obj = strDis;
            handler.sendMessage(disMessage);
            //计算卡路里消耗
            double cal = getCal(zongDistance);
            Message calMessage = Message.obtain();
            calMessage.what = CAL;
            calMessage.obj = String.valueOf(cal);
            handler.sendMessage(calMessage);
            //统计配速
            String mingzheng = dao.getFistPointTime(travelId);
            String maxingzheng = dao.getLastPointTime(travelId);
            try {
                TimeDisBean timeDis = TimeUtil.getTimeDis(mingzheng, maxingzheng);
                // Converts the span to seconds. For example, 1 h 2 min 5 s gives 2*60 + 5 = 125,
                // then hour*60 = 60 minutes, and 125 + 60*60 = 3725 s.
                double second = timeDis.getMin() * 60 + timeDis.getS();
                long hour;
                hour = timeDis.getHour() * 60;
                second = second + hour * 60;
                // A zero span, as when only the start point is stored, would divide by zero, so
                // the pace is shown as zero and the speed is left unchanged.
                if (second != 0) {
                    String pspeed = GPSUtil.getPeiSu(zongDistance, timeDis);
                    Message mpsMessage = Message.obtain();
                    mpsMessage.what = PEI_SU;
                    mpsMessage.obj = pspeed;
                    mhandler.sendMessage(mpsMessage);

                    // Speed in km/h is km divided by hours. For example, 1.5 km over 600 s gives
                    // 1.5 / (600/3600) = 9.0 km/h.
                    double speed = (zongDistance / (second / 60 / 60));
                    speed = BaseUtil.getPositionDouble(speed, 1);
                    String stringspeed = String.valueOf(speed);
                    if (BaseUtil.isOpenLengthInch(mContext)) {
                        double kmtomiles = LButil.kmToLBKM1(speed);
                        stringspeed = String.valueOf(kmtomiles) + "mile/h";
                    } else {
                        stringspeed = String.valueOf(speed) + "km/h";
                    }
                    //显示速度
                    Message speedMessage = Message.obtain();
                    speedMessage.what = SPEED;
                    speedMessage.obj = stringspeed;
                    handler.sendMessage(speedMessage);
                } else {
                    Message mpsMessage = Message.obtain();
                    mpsMessage.what = PEI_SU;
                    mpsMessage.obj = "00'00''";
                    mhandler.sendMessage(mpsMessage);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pausing stops both recording of fixes and the advance of the clock, but leaves the Timer
     * scheduled, so sportContinue resumes by just flipping the flags.
     */
    public void pauseTimer() {
        isStart = false;
        isTimePause = true;
        writeFile(SputilVari.FILE_NAME_GPS, "pauseTimer isStart=" + isStart);
    }

    /**
     * Cancels and drops the Timer and its task, so a later startTimer builds new ones. It relies
     * on startTimer having run; onDestroy checks mTimer before calling it.
     */
    public void stopTimer() {
        writeFile(SputilVari.FILE_NAME_GPS, "stop timer");
        secondCount = 0;
        mTimer.cancel();
        mTimerTask.cancel();
        mTimer = null;
        mTimerTask = null;
    }

    //显示运动信息
    void showSportInfoView() {
        // Slides the info panel up from its own height, then drops the pull-up button in from
        // above, by the container height minus the panel height.
        TranslateAnimation mAnim = new TranslateAnimation(0f, 0f, mShowRuningInfo.getHeight(), 0f);
        mAnim.setDuration(500);
        mAnim.setFillAfter(true);
        mShowRuningInfo.startAnimation(mAnim);
        mPullUpBtn.setVisibility(View.VISIBLE);
        TranslateAnimation pullUpBtnMAniim = new TranslateAnimation(0f, 0f, -(mContaner.getHeight() - mShowRuningInfo.getHeight()), 0f);
        pullUpBtnMAniim.setDuration(1000);
        pullUpBtnMAniim.setFillAfter(true);
        mPullUpBtn.startAnimation(pullUpBtnMAniim);
    }

    //GPS 良好
    void GPSIsHeight() {
        mGPSSignalDesc.setText("GPS " + getString(R.string.gsp_qiang));
        mGPSSignalDesc.setBackgroundResource(R.drawable.fit_gps_qiang_img);
        mGpsBackgroup.setBackgroundColor(00);
        mGpsRuoDesc.setVisibility(View.INVISIBLE);
    }

    //GPS 低
    void GPSIsLow() {
        int cusColor;
        cusColor = getResources().getColor(R.color.touming_gray);
        mGPSSignalDesc.setText("GPS " + getString(R.string.gsp_ruo));
        mGPSSignalDesc.setBackgroundResource(R.drawable.fit_gps_ruo_img);
        mGpsBackgroup.setBackgroundColor(cusColor);

        mGpsRuoDesc.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mPullUpBtn) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getRawX();
                    startY = event.getRawY();
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int curX = (int) event.getRawX();
                    int curY = (int) event.getRawY();

                    int dx = curX - lastX;
                    int dy = curY - lastY;

                    int left = v.getLeft();
                    int top = v.getTop();
                    left = left + 0;
                    top = top + dy;

                    int right = v.getRight();
                    int bottom = v.getBottom();
                    right = right + 0;
                    bottom = bottom + dy;

                    // Keeps the view fully inside the container: if an edge passes the container's
                    // bounds, that edge is pinned and the opposite edge is set from the view's
                    // size.
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }

                    if (right > mContaner.getWidth()) {
                        right = mContaner.getWidth();
                        left = right - v.getWidth();
                    }

                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }

                    if (bottom > mContaner.getHeight()) {
                        bottom = mContaner.getHeight();
                        top = bottom - v.getHeight();
                    }

                    v.layout(left, top, right, bottom);

                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_UP:

                    endX = event.getRawX();
                    endY = event.getRawY();

                    // Only a downward swipe of more than 200 px between touch down and up counts.
                    // For example, from y=300 to y=560 is 260 px and triggers it; an upward drag
                    // never does.
                    if (endY - startY > 200) {
                        pullUpAil();
                    }

                    break;
            }
        }

        return true;
    }

    //下拉 播放或者暂停
    void pullUpAil() {
        writeFile(SputilVari.FILE_NAME_GPS, "pull Up Ail");
        pauseTimer();
        boolean isHaveDis = isHaveDistance(travelId);
        if (!isHaveDis) {
            btnoversport = false;
            mPopupWindow.showAtLocation((View) findViewById(R.id.rl_recordtravel), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 20, 20);
            // setFillAfter(false) returns the view to its laid-out position after the animation,
            // so it is hidden explicitly just after the animation starts.
            TranslateAnimation mAnim = new TranslateAnimation(0f, 0f, 0f, 300f);
            mAnim.setDuration(500);
            mAnim.setFillAfter(false);
            mPullUpBtn.startAnimation(mAnim);
            mPullUpBtn.setVisibility(View.INVISIBLE);
        } else {
            TranslateAnimation mAnim = new TranslateAnimation(0f, 0f, 0f, endY - startY);
            mAnim.setDuration(500);
            mAnim.setFillAfter(false);
            mAnim.setAnimationListener(new Animation.AnimationListener() {
                //Animation动画静止后，动画的View布局没变化位置，需要在动画监听某方法里处理View，如onAnimationEnd
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    mRlButtons.setVisibility(View.VISIBLE);
                }
            });
            mPullUpBtn.startAnimation(mAnim);//mPullUpBtn有动画效果的下拉
            mPullUpBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True only once a second point has been accepted, because the first point of a session is
     * stored with distance 0. An empty list gives false.
     */
    public boolean isHaveDistance(String travelId) {
        List<LocationPoint> list = dao.getLoactionPoint(travelId);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDistance() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        // The MapView needs its lifecycle calls forwarded; onResume here matches mapView.onCreate
        // in onCreate.
        super.onResume();
        mapView.onResume();
        MobclickAgent.onPageStart(TAG_UMENT);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is paused and destroyed here rather than in onPause. The receiver, the timer and
        // the location client are released, each only if it is still set.
        mapView.onPause();
        mapView.onDestroy();

        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }

        if (mTimer != null) {
            stopTimer();
        }

        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }


    /**
     * Inner class, so it can call the activity's disposeUpdateDataAction directly. It ignores null
     * intents and any action other than UPDATE_DATA.
     */
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (Constants.INTENT_ACTION_UPDATE_DATA.equals(intent.getAction())) {
                disposeUpdateDataAction(intent);
                Logger.t(TAG).i("get broadcate disposeUpdateDataAction");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isStart) {
            // Any key pauses a running session. Only keyCode 4, which is KEYCODE_BACK, asks
            // whether to quit, and that key is consumed. Other keys are still passed to super.
            isBack = true;
            writeFile(SputilVari.FILE_NAME_GPS, "onKeyDown pauseTimer");
            pauseTimer();
            if (keyCode == 4) {
                // Confirming ends the session without saving and closes the screen; declining
                // resumes it. isBack set above keeps stopSportNotSave from showing the start
                // button again.
                DialogUtils.showDialog(this, getString(R.string.gps_remaining), getString(R.string.gps_gps_over), false, new DialogUtils.CallBack() {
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
     * Set when a pause comes from back or the title back button, and cleared by stopSportNotSave
     * or sportContinue.
     */
    boolean isBack = false;

    /**
     * Title-bar back: during a session it pauses and asks whether to quit without saving, with the
     * same dialog as the hardware back key; otherwise it just finishes.
     */
    void callbackEvent() {
        if (isStart) {
            isBack = true;
            pauseTimer();
            writeFile(SputilVari.FILE_NAME_GPS, "callbackEvent pauseTimer");
            DialogUtils.showDialog(this, getString(R.string.gps_remaining), getString(R.string.gps_gps_over), false, new DialogUtils.CallBack() {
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
        } else {
            finish();
        }
    }

    /**
     * Ends a session that has distance: pauses, stops the clock, puts an end marker at the last
     * stored point at zoom 16, and asks whether to save.
     */
    void stopSport() {//表示运动以结束
        writeFile(SputilVari.FILE_NAME_GPS, "stop Sport");

        pauseTimer();

        writeFile(SputilVari.FILE_NAME_GPS, "stopSport pauseTimer");
        stopTimer();
        // Uses the last point stored under travelId, which is the last accepted fix rather than
        // the last raw fix.
        LatLng tmpLastPoint = dao.getLastLatLng(travelId);
        MarkerOptions endIcon = new MarkerOptions()
                .position(tmpLastPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.fit_end_point));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(tmpLastPoint, 16));
        aMap.addMarker(endIcon);
        showSaveDiaglog();
        writeFile(SputilVari.FILE_NAME_GPS, "-------------------------stop Sport end----------------------");
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch, so the user must save or
     * discard. Either choice clears travelId and hides the done and continue buttons.
     */
    private void showSaveDiaglog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mStringContent)

                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The trip's end time is the last stored point's time, so its duration and
                        // pace match the span used by referSportInfo.
                        mTravel.setEndTime(dao.getLastPointTime(travelId));
                        double distance = getZongDistance();
                        mTravel.setDistnce(distance);
                        mTravel.setCal(getCal(distance));
                        long time;
                        try {
                            TimeDisBean timeDis = TimeUtil.getTimeDis(mTravel.getStartTime(), mTravel.getEndTime());
                            // Duration in seconds. For example, 0 h 25 min 30 s gives 30 + 25*60 +
                            // 0 = 1530.
                            time = timeDis.getS() + timeDis.getMin() * 60L + timeDis.getHour() * 3600L;
                            mTravel.setUseTimeInt((int) time);
                            mTravel.setUseTime(TimeUtil.TimeBean2String(timeDis));
                            String pase = GPSUtil.getPeiSu(distance, timeDis);
                            mTravel.setPeiSu(pase);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        boolean isTourist = SpUtil.getBoolean(mContext, "account_is_tourist", false);
                        // Accounts flagged as tourist in preferences skip the upload, but the trip
                        // is still saved locally below.
                        if (!isTourist) {//游客模式不上传
                            uploadGpsData();
                        }
                        mTravel.setDescription("des");
                        dao.saveTravel(mTravel);
                        travelId = "";
                        mRlButtons.setVisibility(View.INVISIBLE);
                    }
                }).setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {//取消
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Discarding deletes every point stored under this travelId, so nothing from the
                // session remains in the DAO.
                dao.deleteLocationPoint(travelId);
                travelId = "";
                mRlButtons.setVisibility(View.INVISIBLE);
            }
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Re-reads the account name from preferences and starts the upload through
     * HttpUploadGPS.getDataVersion.
     */
    private void uploadGpsData() {
        //当前登陆的账户名
        String accountName = SpUtil.getString(mContext, "info_account_name", "");
        HttpUploadGPS httpUploadGPS = new HttpUploadGPS(accountName);
        httpUploadGPS.getDataVersion();
    }

    /**
     * Ends the session without saving a Travel and deletes the points already written under
     * travelId. The start button is shown again only when the stop did not come from a back action.
     */
    void stopSportNotSave() {
        writeFile(SputilVari.FILE_NAME_GPS, "stop Sport Not Save");
        pauseTimer();
        writeFile(SputilVari.FILE_NAME_GPS, "stopSportNotSave  pauseTimer");
        if (points != null && points.size() > 0) {
            points.clear();
        }
        mPopupWindow.dismiss();
        // Slides the info panel down by its own height; fillAfter keeps it off screen until
        // startSportInit animates it back.
        TranslateAnimation mAnim = new TranslateAnimation(0f, 0f, 0f, mShowRuningInfo.getHeight());
        mAnim.setDuration(500);
        mAnim.setFillAfter(true);
        mShowRuningInfo.startAnimation(mAnim);
        if (!isBack) {
            mStartMoveBtn.setVisibility(View.VISIBLE);
        }
        isBack = false;
        dao.deleteLocationPoint(travelId);
        travelId = "";
        // The timer is stopped last, after travelId is cleared and the points are deleted.
        stopTimer();
    }

    /**
     * Resumes recording and counting with the existing Timer, travelId and route; it only resets
     * the flags set by pauseTimer and isBack.
     */
    void sportContinue() {
        writeFile(SputilVari.FILE_NAME_GPS, "sport Continue");
        isStart = true;
        isTimePause = false;
        isBack = false;
        writeFile(SputilVari.FILE_NAME_GPS, "sportContinue isStart=" + isStart);
    }

    LocationSource.OnLocationChangedListener mListener;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        writeFile(SputilVari.FILE_NAME_GPS, "activate");
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        writeFile(SputilVari.FILE_NAME_GPS, "deactivate");
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    /**
     * 定位成功后回调函数
     */
    @Override

    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            Logger.t(TAG).d("onLocationChanged,CODE=" + amapLocation.getErrorCode());
            // Error code 0 means success in AMap location; any other code is logged and shows the
            // weak-signal state.
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mLocationErrText.setVisibility(View.GONE);
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Recentres on every fix at the remembered zoom, so the map follows the user.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Logger.t(TAG).d(errText);
                GPSIsLow();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Every log call in the activity goes through here, and it returns at once when external
     * storage is not mounted.
     */
    private void writeFile(String path, String content) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
    }
}
