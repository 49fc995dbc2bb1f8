/*
 * Records a workout route on a Google map. A MapView built in code requests fused location fixes
 * every 2 seconds once the map is ready. Each fix is passed through
 * GPSConverterUtils.gps84_To_Gcj02, recentres the camera and sets a signal indicator from its
 * accuracy. While isStart is true, drawLine filters each fix by that accuracy, stores accepted
 * points through TravelDao under a random travelId, and extends the start marker and polyline. A
 * one-second Timer updates elapsed time and, on even seconds, recomputes distance, calories, pace
 * and speed from the stored points. Dragging the pull-up button down pauses; the popup, back
 * paths, done and continue buttons then resume, discard, or finish and optionally save the Travel
 * record.
 */
package com.evmero.hband.activity.gps;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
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

import com.amap.api.maps.AMapUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.evmero.hband.R;
import com.evmero.hband.activity.gps.sql.TravelDao;
import com.evmero.hband.activity.gps.util.DialogUtils;
import com.evmero.hband.activity.gps.util.GPSUtil;
import com.evmero.hband.activity.gps.util.TimeUtil;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.httputil.gpsdata.HttpUploadGPS;
import com.evmero.hband.modle.LocationPoint;
import com.evmero.hband.modle.TimeDisBean;
import com.evmero.hband.modle.Travel;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.GPSConverterUtils;
import com.evmero.hband.util.ImageUtils;
import com.velrivia.hband.util.LButil;
import com.evmero.hband.util.SpUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import solid.ren.skinlibrary.base.SkinBaseActivity;

public class GoogleMapActivity extends SkinBaseActivity implements View.OnClickListener, View.OnTouchListener, OnMapReadyCallback, GoogleMap.OnCameraMoveListener {
    /**
     * Page name passed to MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so both
     * calls must use the same value.
     */
    private static final String TAG_UMENT = "Gps界面";
    protected static final int URL_OK = 6;
    private static final String TAG = "GoogleMapActivity";
    @BindView(R.id.rl_recordtravel)
    RelativeLayout rootview;
    @BindView(R.id.fl_contaner)
    FrameLayout mContaner;
    @BindView(R.id.btn_done)
    Button mBtnDone;
    @BindView(R.id.ll_buttons)
    LinearLayout mRlButtons;
    @BindView(R.id.rl_gps_title)
    RelativeLayout mHomeLayout;
    @BindView(R.id.title_back)
    RelativeLayout mBack;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;
    @BindView(R.id.ll_gps_desc)
    LinearLayout mGpsBackgroup;
    @BindView(R.id.tv_gongli)
    TextView mTVDiantance;
    @BindView(R.id.tv_gongli_unit)
    TextView mTVDiantanceUnit;
    @BindView(R.id.tv_shi_su)
    TextView mSpeed;
    @BindView(R.id.tv_use_time)
    TextView mTVUseTime;
    @BindView(R.id.tv_use_cal)
    TextView mTVcal;
    @BindView(R.id.tv_peisu)
    TextView mTVPeiSu;
    @BindView(R.id.rl_start_moving)
    TextView mStartMoveBtn;
    @BindView(R.id.tv_gps_signal_desc)
    TextView mGPSSignalDesc;
    @BindView(R.id.ll_show_runing_info)
    LinearLayout mShowRuningInfo;
    @BindView(R.id.tv_pull_up_btn)
    TextView mPullUpBtn;

    @BindString(R.string.google_service_unuse)
    String mGoogleSeviceUnuse;
    @BindString(R.string.command_pop_ok)
    String mOk;
    @BindString(R.string.fgm_home_binder_dialog_no)
    String mStringNo;
    @BindString(R.string.main_oad_dialog_ok)
    String mStringOk;
    @BindString(R.string.main_oad_dialog_title)
    String mStringTitle;
    @BindString(R.string.ask_save_sport)
    String mStringContent;
    @BindView(R.id.head_gps_img_right)
    ImageView mImageViewShare;
    @BindView(R.id.tv_gps_ruo_desc)
    TextView mGpsRuoDesc;

    private GoogleMap mGoogleMap;
    private MapView mGoogleMapView;
    private LinearLayout mContainerLayout;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest locationRequest;
    private String travelId;

    /**
     * Raw screen coordinates of the pull-up drag; endY - startY decides in onTouch whether the
     * drag pauses recording, and pullUpAil reuses it as the slide-out distance.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private PopupWindow mPopupWindow;
    /**
     * Raw coordinates of the previous touch event, so each ACTION_MOVE applies only the change
     * since the last move rather than since the press.
     */
    private int lastX;
    private int lastY;
    private TravelDao dao;
    private String accountName;
    private PolylineOptions polylineOptions;
    /**
     * Set true by the popup's end button before it dismisses the popup, so the dismiss listener
     * does not resume recording; pullUpAil resets it to false each time the popup is shown.
     */
    private boolean btnoversport = false;
    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * Cached once in initInchUI and used for the unit labels and distance text; updateSportUi
     * queries BaseUtil.isOpenLengthInch again for the speed text on each update.
     */
    private boolean isOpenInchs = false;
    /**
     * Gate for recording: updateCustomView only calls drawLine while it is true. Clearing it stops
     * new points from being stored but does not stop the timer; only stopTimer does that, so
     * elapsed time keeps counting during a pause.
     */
    private boolean isStart = false;
    /**
     * Seconds since startTimer. It is only incremented inside the runnable posted to the UI
     * thread, and it is reset by startTimer and stopTimer.
     */
    private int secondCount = 0;
    /**
     * Time in milliseconds of the last share that was allowed, used for the 2-second debounce in
     * onClick(); its starting value of 0 lets the first tap through.
     */
    private long mPressedTime = 0;

    /**
     * Accepted points of the current trip, in order. drawLine appends each candidate and removes
     * it again if rejected, so the last element is always the newest accepted point. The list is
     * cleared when a trip starts and when one ends without saving.
     */
    LinkedList<LatLng> mLocationPoints;
    /**
     * Created fresh in startSportInit. drawLine fills its account, id and start time on the first
     * point, and the save dialog completes and stores it.
     */
    private Travel mTravel;
    /**
     * Newest accepted point. It is the origin for the next distance and the position of the finish
     * marker in stopSport; it stays null until a point is accepted.
     */
    private LatLng lastPoint;
    private Context mContext = this;
    /**
     * Accuracy of the latest fix from Location.getAccuracy, in meters. It starts at 0, which
     * gpsIsGood classes as GOOD.
     */
    private float accuracy;

    /**
     * Zoom level used for every camera move in this class.
     */
    float zoom = 15.5f;

    /**
     * Runs on the UI thread's looper, because onMapReady passes Looper.myLooper() when it requests
     * updates. Each result converts the fix, refreshes the signal views and, while recording,
     * feeds drawLine.
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Only the newest location of a batched result is used; earlier ones in the same
            // result are ignored.
            Location location = locationResult.getLastLocation();
            accuracy = location.getAccuracy();
            // updateLocation overwrites the Location's coordinates with the converted values, so
            // the accuracy must be read before this call or taken from the same object.
            LatLng Latlng = updateLocation(location);
            updateCustomView(Latlng);
            String logcat = "onLocationResult," + location.getAccuracy() + "," + location.getLatitude() + "," + location.getLongitude() + ",isStart=" + isStart;
            writeFile(SputilVari.FILE_NAME_GPS, logcat);
            Logger.t(TAG).d(logcat);
        }

        // Converts the fix and writes the converted coordinates back into the Location. This keeps
        // the map's my-location dot, fed through the LocationSource, on the same coordinates as
        // the drawn route. The camera is recentred at every fix, so a user's manual panning is
        // overridden about every 2 seconds.
        private LatLng updateLocation(final Location location) {
            LatLng latLng = GPSConverterUtils.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());
            LatLng Latlng = new LatLng(latLng.latitude, latLng.longitude);
            location.setLatitude(latLng.latitude);
            location.setLongitude(latLng.longitude);
            // A new one-shot source is installed for each fix. activate pushes just this location
            // to the map; deactivate has nothing to release because the source holds no listener.
            LocationSource locationSource = new LocationSource() {
                @Override
                public void activate(OnLocationChangedListener onLocationChangedListener) {
                    onLocationChangedListener.onLocationChanged(location);
                }

                @Override
                public void deactivate() {

                }
            };
            mGoogleMap.setLocationSource(locationSource);
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Latlng, zoom));
            return Latlng;
        }

        @Override
        public void onLocationAvailability(final LocationAvailability locationAvailability) {
            Log.i(TAG, "onLocationAvailability");
        }
    };

    /**
     * ButterKnife.bind must run before initUi, because every step of initUi uses bound views or
     * bound strings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.t(TAG).i("onCreate");
        setContentView(R.layout.activity_goolemap);
        ButterKnife.bind(this);
        mImageViewShare.setVisibility(View.VISIBLE);
        initUi();
        initParams();
    }

    private void initUi() {
        initHeadView();
        initGoogleMap();
        initInchUI();
        initPopWindow();
        isShowShare();
    }

    private void initParams() {
        // The account name scopes the DAO's stored points and is written into each Travel record.
        accountName = (String) SpUtil.getString(mContext, "info_account_name", "");
        mLocationPoints = new LinkedList<>();
        dao = TravelDao.getInstance();
        dao.setAccountName(accountName);
        // The pull-up button handles its own drag through onTouch instead of a click listener.
        mPullUpBtn.setOnTouchListener(this);
    }

    private void initHeadView() {
        getSupportActionBar().hide();
        // Keeps the screen on while this activity is visible, so the display does not sleep during
        // a recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dynamicAddView(mHomeLayout, "background", R.color.app_background);
    }

    private void isShowShare() {
        mBack.setVisibility(View.VISIBLE);
    }

    private void initInchUI() {
        // Only the initial labels are set here. The distance unit stays fixed, while the speed
        // text is later rebuilt with its own unit suffix.
        isOpenInchs = BaseUtil.isOpenLengthInch(mContext);
        if (isOpenInchs) {
            mSpeed.setText("0.0mile");
            mTVDiantanceUnit.setText("mile");
        } else {
            mSpeed.setText("0.0km/h");
            mTVDiantanceUnit.setText("km");
        }
        mTVcal.setText("0.0" + getString(R.string.gps_kcal_s));
    }

    /**
     * The MapView is built in code with a starting camera at 0,0 and zoom 16. Since it is not
     * inflated from the layout, onCreate(null) and onResume are forwarded by hand. The 2000 ms
     * high-accuracy request is only prepared here; it is issued in onMapReady, so the callback
     * never runs before mGoogleMap is set.
     */
    private void initGoogleMap() {
        mContainerLayout = (LinearLayout) findViewById(R.id.map_container);
        LatLng latLng = new LatLng(0, 0);
        CameraPosition cameraPosition = new CameraPosition(latLng, 16, 0, 0);
        mGoogleMapView = new MapView(this, new GoogleMapOptions().camera(cameraPosition));
        mGoogleMapView.onCreate(null);
        mGoogleMapView.onResume();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mContainerLayout.addView(mGoogleMapView, layoutParams);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = new LocationRequest();
        locationRequest.setInterval(2000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // These options are replaced by drawPointsOld when the second point of a trip arrives.
        polylineOptions = new PolylineOptions().width(8).geodesic(true).color(Color.BLUE);
        mGoogleMapView.getMapAsync(this);
        Logger.t(TAG).d("getMapAsync");
    }

    /**
     * Only GOOD shows the strong label on a clear background. NOTBAD and BAD both show the weak
     * label, a grey overlay and the weak-signal note. The point is drawn only while recording.
     */
    private void updateCustomView(LatLng latLng) {
        GpsLevel goodFit = gpsIsGood(accuracy);
        if (goodFit == GpsLevel.GOOD) {
            mGPSSignalDesc.setText("GPS " + getString(R.string.gsp_qiang));
            mGPSSignalDesc.setBackgroundResource(R.drawable.fit_gps_qiang_img);
            mGpsBackgroup.setBackgroundColor(Color.TRANSPARENT);
            mGpsRuoDesc.setVisibility(View.INVISIBLE);
        } else {
            int color = getResources().getColor(R.color.touming_gray);
            mGPSSignalDesc.setText("GPS " + getString(R.string.gsp_ruo));
            mGPSSignalDesc.setBackgroundResource(R.drawable.fit_gps_ruo_img);
            mGpsBackgroup.setBackgroundColor(color);
            mGpsRuoDesc.setVisibility(View.VISIBLE);
        }
        if (isStart) {
            drawLine(latLng.latitude, latLng.longitude, goodFit);
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        Logger.t(TAG).d("onMapReady");
        this.mGoogleMap = googleMap;
        mGoogleMap.setMyLocationEnabled(true);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    /**
     * The popup is created focusable (last constructor argument), so it takes input while shown.
     * Its dismiss listener resumes recording unless btnoversport was set by the end button, so a
     * dismissal by any other means counts as "continue".
     */
    private void initPopWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_layout, null);
        Button btnSportOver = popView.findViewById(R.id.btn_over_sport);
        Button btnCancleSport = popView.findViewById(R.id.btn_cancle_thing);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        btnCancleSport.setOnClickListener(this);
        btnSportOver.setOnClickListener(this);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                if (!btnoversport) {
                    isStart = true;
                    mPullUpBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Accuracy bands in meters: below 15 is GOOD, 15 up to below 35 is NOTBAD, 35 or more is BAD.
     * For example, 20 gives NOTBAD. Before any fix, accuracy is 0, which gives GOOD.
     */
    private GpsLevel gpsIsGood(float gpsLevel) {
        if (gpsLevel < 15) {
            return GpsLevel.GOOD;
        } else if (gpsLevel < 35) {
            return GpsLevel.NOTBAD;
        } else {
            return GpsLevel.BAD;
        }
    }

    enum GpsLevel {
        GOOD, NOTBAD, BAD
    }

    /**
     * Filters one converted fix and records it. The first point of a trip is always kept with
     * distance 0 and starts the Travel. Later points are dropped if identical to lastPoint or if
     * BAD. GOOD points are kept with their distance from lastPoint. NOTBAD points are kept only
     * when that distance is between 2 and 100 meters. Every kept point is saved through the DAO,
     * and lastPoint and the map are then refreshed.
     */
    private synchronized void drawLine(double lat, double lon, GpsLevel gpsLevel) {
        writeFile(SputilVari.FILE_NAME_GPS, "draw Line");
        // Skips a fix whose coordinates are both exactly 0.
        if (lat == lon && lat == 0) {
            return;
        }
        // The formatted time is what later yields the trip's first and last point times, which
        // drive pace, speed and the saved duration.
        Date date = new Date();
        LocationPoint locationPoint = new LocationPoint();
        locationPoint.setTravelId(travelId);
        locationPoint.setLatitude(lat);
        locationPoint.setLongitutde(lon);
        locationPoint.setTime(TimeUtil.formmaterDate(date));
        LatLng latLngleft = new LatLng(lat, lon);
        mLocationPoints.addLast(latLngleft);
        Logger.t(TAG).i("mLocationPoints.size=" + mLocationPoints.size());
        // The first point is taken whatever its signal level, because there is no previous point
        // to measure against.
        if (mLocationPoints.size() == 1) {
            writeFile(SputilVari.FILE_NAME_GPS, "start mLocationPoints 1");
            locationPoint.setDistance(0);
            mTravel.setAccount(accountName);
            mTravel.setTravelId(travelId);
            mTravel.setStartTime(locationPoint.getTime());//设置保存的时间
            dao.saveLoactionPoint(locationPoint);
            String drawLine = lat + "-->start" + ":" + 0.0 + ",gps=" + accuracy + "," + gpsLevel.toString();
            writeFile(SputilVari.FILE_NAME_GPS, drawLine);
        } else if (mLocationPoints.size() >= 2) {
            // LatLng equality compares the coordinates, so a repeated identical fix is removed
            // without being saved.
            if (latLngleft.equals(lastPoint)) {
                mLocationPoints.pollLast();
            } else {
                switch (gpsLevel) {
                    case GOOD:
                        locationPoint.setDistance(diffLocationDis(lastPoint, latLngleft));
                        savePoint(locationPoint, gpsLevel);

                        break;

                    case NOTBAD:
                        double distance = diffLocationDis(lastPoint, latLngleft);
                        Logger.t(TAG).i("distance=" + distance);
                        // Example: a NOTBAD fix 50 m from lastPoint is saved with distance 50; one
                        // 1.5 m or 150 m away is removed from the list and not saved.
                        if (distance > 2 && distance < 100) {
                            locationPoint.setDistance(distance);
                            savePoint(locationPoint, gpsLevel);
                        } else {
                            mLocationPoints.pollLast();
                        }

                        break;
                    case BAD:
                        mLocationPoints.pollLast();
                        break;
                }
            }
        }
        // When the candidate was removed, getLast returns the previous accepted point, so
        // lastPoint is unchanged for rejected fixes.
        lastPoint = mLocationPoints.getLast();
        drawPointsOld(mLocationPoints);
    }

    /**
     * Persists the point, then builds a log line. It must run before lastPoint is reassigned,
     * because the log line pairs the previous point with the new one.
     */
    private void savePoint(LocationPoint localPoint, GpsLevel gpsLevel) {
        dao.saveLoactionPoint(localPoint);
        String drawLine = lastPoint.toString() + "--" + localPoint.toString() + ":" + localPoint.getDistance() + ",信号强度=" + gpsLevel.toString();
        writeFile(SputilVari.FILE_NAME_GPS, drawLine);
    }

    /**
     * Null until a trip's second point is drawn; the popup's end button removes it from the map
     * and resets it to null.
     */
    Polyline mPolyline = null;

    /**
     * Draws from the newest point. With one point and no start marker, it adds a 34x45 start icon
     * and centres on it. With two points and no polyline, it creates the polyline from both
     * points. Otherwise it appends the newest point to polylineOptions and pushes the full point
     * list into the existing polyline, or creates the polyline if none exists yet.
     */
    private void drawPointsOld(LinkedList<LatLng> locationPoints) {
        if (locationPoints == null || locationPoints.size() < 1) {
            return;
        }
        int size = locationPoints.size();
        LatLng point = locationPoints.getLast();

        if (size == 1 && markerStart == null) {
            markerStart = new MarkerOptions();
            Bitmap mBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.fit_start_point)).getBitmap();  //这里以读取到一张bitmap
            mBitmap = Bitmap.createScaledBitmap(mBitmap, 34, 45, false);
            mGoogleMap.addMarker(markerStart.position(point).icon(BitmapDescriptorFactory.fromBitmap(mBitmap)));
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, zoom));
            writeFile(SputilVari.FILE_NAME_GPS, "set startIcon");
        } else if (size == 2 && mPolyline == null) {
            polylineOptions = new PolylineOptions().width(8).geodesic(true).color(Color.BLUE);
            polylineOptions.addAll(locationPoints);
            writeFile(SputilVari.FILE_NAME_GPS, "get ployLine");
            mPolyline = mGoogleMap.addPolyline(polylineOptions);
        } else {
            polylineOptions.add(point);
            if (mPolyline != null) {
                mPolyline.setPoints(polylineOptions.getPoints());
                writeFile(SputilVari.FILE_NAME_GPS, "ployLine set mLocationPoints");

            } else {
                writeFile(SputilVari.FILE_NAME_GPS, "ployLine is null,add the polyline");
                polylineOptions.addAll(locationPoints);
                mPolyline = mGoogleMap.addPolyline(polylineOptions);
            }
        }
    }

    /**
     * 计算两点距离
     */
    double diffLocationDis(LatLng startLatLng, LatLng endLatLng) {
        // Returns the distance between the two points. A null start, as when there is no previous
        // point yet, gives 0. The result is treated as meters: getSumDistance divides the stored
        // sum by 1000 to get km.
        double difflatitude, difflongitude;
        if (startLatLng == null) {
            return 0.0;
        }
        difflatitude = startLatLng.latitude;
        difflongitude = startLatLng.longitude;
        double difflatitude1 = endLatLng.latitude;
        double difflongitude1 = endLatLng.longitude;
        if (difflatitude == difflatitude1 && difflongitude == difflongitude1) {
            return 0.0;
        } else {
            // The points are copied into the AMap LatLng type only to use
            // AMapUtils.calculateLineDistance; Math.abs keeps the stored distance from being
            // negative.
            com.amap.api.maps.model.LatLng amS = new com.amap.api.maps.model.LatLng(startLatLng.latitude, startLatLng.longitude);
            com.amap.api.maps.model.LatLng amE = new com.amap.api.maps.model.LatLng(endLatLng.latitude, endLatLng.longitude);
            float distanceFloat = AMapUtils.calculateLineDistance(amS, amE);
            double distance = Math.abs((double) distanceFloat);
            return distance;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the two popup buttons. The end button sets btnoversport before dismissing, so
        // the dismiss listener does not restart recording. The cancel button resumes recording
        // directly; its dismiss listener would also set isStart.
        switch (v.getId()) {
            case R.id.btn_over_sport:
                if (mPolyline != null) {
                    mPolyline.remove();
                    mPolyline = null;
                }
                btnoversport = true;
                stopSportNotSave();
                mPopupWindow.dismiss();
                mTVUseTime.setText("00:00:00");
                break;
            case R.id.btn_cancle_thing:
                mPopupWindow.dismiss();
                sportContinue();
                mPullUpBtn.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * 获取卡路里
     */
    public double getCal(double d) {
        // Calories are distance in km times 65.4, then passed to BaseUtil.getPositionDouble with
        // 2. For example, 1.5 km gives 98.1 before that call.
        double cal = d * 65.4;
        return BaseUtil.getPositionDouble(cal, 2);
    }

    /**
     * Sums the per-point distances stored for the current travelId and converts meters to km. For
     * example, points of 0, 12.5 and 7.5 m give 20 m, returned as 0.02.
     */
    private double getSumDistance() {
        List<LocationPoint> list = dao.getLoactionPoint(travelId);
        double zongDistance = 0;
        for (int i = 0; i < list.size(); i++) {
            double distance = list.get(i).getDistance();
            zongDistance = zongDistance + distance;
        }
        zongDistance = zongDistance / 1000; // (km)
        return zongDistance;
    }

    /**
     * A null markerStart means the start icon has not been drawn yet for this trip; startSport
     * resets both markers before each new trip.
     */
    MarkerOptions markerStart = null;
    MarkerOptions markerFinish = null;

    @OnClick({R.id.rl_start_moving})
    public void startSport() {
        markerStart = null;
        markerFinish = null;
        GpsLevel gpsLevel = gpsIsGood(accuracy);
        if (gpsLevel == GpsLevel.GOOD) {
            startSportInit();
        } else {
            DialogUtils.showDialog(this, getString(R.string.gps_remaining),
                    getString(R.string.gps_out_sport), false, new DialogUtils.CallBack() {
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
     * Starts each trip with a new random travelId and an empty point list, so points and totals
     * from an earlier trip are not counted. isStart is set before the timer starts, so fixes are
     * recorded from now on.
     */
    private void startSportInit() {
        writeFile(SputilVari.FILE_NAME_GPS, "-------------------------start Sport Init----------------------");
        isStart = true;
        writeFile(SputilVari.FILE_NAME_GPS, "startSportInit isStart=" + isStart);
        mStartMoveBtn.setVisibility(View.INVISIBLE);
        showSportInfoView();
        if (mLocationPoints != null && mLocationPoints.size() > 0) {
            mLocationPoints.clear();
        }
        mTravel = new Travel();
        travelId = UUID.randomUUID().toString();
        startTimer();
    }

    /**
     * The first tick comes after 1 second and then one tick every second. TimerTask runs on the
     * Timer's own thread, so the count and the UI update are posted to the UI thread.
     */
    private void startTimer() {
        writeFile(SputilVari.FILE_NAME_GPS, "start timer,mTimerTask");
        secondCount = 0;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        secondCount++;
                        updateSportUi();
                    }
                });

            }
        };
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Elapsed time is shown every tick, while the DB-based figures are refreshed only on even
     * seconds. Pace and speed use the span between the first and last stored point times, not
     * secondCount, so paused time with no new points does not lower the speed.
     */
    private void updateSportUi() {
        String IntToTime = TimeUtil.CalculateTime(secondCount);
        mTVUseTime.setText(IntToTime);
        if (secondCount % 2 == 0) {
            double distance = getSumDistance();
            String dis = getDistanceStr(distance);
            mTVDiantance.setText(dis);
            double cal = getCal(distance);
            mTVcal.setText(cal + getString(R.string.gps_kcal_s));
            String startTime = dao.getFistPointTime(travelId);
            String endTime = dao.getLastPointTime(travelId);
            try {
                TimeDisBean timeDis = TimeUtil.getTimeDis(startTime, endTime);
                // Span in seconds; for example, 0 h 10 min 0 s gives 600.
                double timeThis = timeDis.getMin() * 60 + timeDis.getS() + timeDis.getHour() * 60 * 60; // s
                // With no span yet, such as a single stored point, the pace shows zero, and the
                // early return leaves the speed text as it was.
                if (timeThis == 0) {
                    mTVPeiSu.setText("00'00''");
                    return;
                }
                String peiSu = GPSUtil.getPeiSu(distance, timeDis);
                mTVPeiSu.setText(peiSu);
                // Speed is km divided by hours. For example, 1.2 km over 600 s gives 1.2 /
                // (600/3600) = 7.2 km/h, which is then passed to BaseUtil.getPositionDouble with
                // 1.
                double dv = distance / (timeThis / 60 / 60);
                String str = "";
                dv = BaseUtil.getPositionDouble(dv, 1);
                if (BaseUtil.isOpenLengthInch(mContext)) {
                    str = LButil.kmToLBKM1(dv) + "mile/h";
                } else {
                    str = dv + "km/h";
                }
                mSpeed.setText(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The km value is first passed to BaseUtil.getPositionDouble with 2. Imperial output goes
     * through LButil.kmToLBKM2. Metric output shows zero as "0.00" and any other value as the
     * plain double text.
     */
    private String getDistanceStr(double distance) {
        String str = "";
        double dis = BaseUtil.getPositionDouble(distance, 2);
        Logger.t(TAG).i("distance zongDistance=" + distance + "-->dis=" + dis);
        if (isOpenInchs) {
            return String.valueOf(LButil.kmToLBKM2(dis));
        } else {
            if (dis == 0) {
                str = "0.00";
            } else {
                str = "" + dis;
            }
            return str;
        }
    }

    /**
     * The null check makes repeated calls harmless, as when stopSport is followed by onDestroy.
     * Both the Timer and its task are cancelled and dropped, so startTimer can build new ones.
     */
    public void stopTimer() {
        if (mTimer == null) {
            return;
        }
        writeFile(SputilVari.FILE_NAME_GPS, "stop timer");
        secondCount = 0;
        mTimer.cancel();
        mTimerTask.cancel();
        mTimer = null;
        mTimerTask = null;

    }

    /**
     * The info panel slides up from one panel height below its place. The pull-up button slides
     * down from the top of the container by the container height minus the panel height.
     * setFillAfter keeps both views at their end positions.
     */
    private void showSportInfoView() {
        TranslateAnimation transAnimation = new TranslateAnimation(0, 0, mShowRuningInfo.getHeight(), 0);
        transAnimation.setDuration(500);
        transAnimation.setFillAfter(true);
        mShowRuningInfo.startAnimation(transAnimation);
        mPullUpBtn.setVisibility(View.VISIBLE);
        TranslateAnimation transbtn = new TranslateAnimation(0, 0, -(mContaner.getHeight() - mShowRuningInfo.getHeight()), 0);
        transbtn.setDuration(1000);
        transbtn.setFillAfter(true);
        mPullUpBtn.startAnimation(transbtn);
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
                    // only vertical dragging moves the button
                    int Y = (int) event.getRawY();
                    int dy = Y - lastY;
                    int l = v.getLeft();
                    int top = v.getTop() + dy;
                    int r = v.getRight();
                    int bottom = v.getBottom();
                    int b = bottom + dy;
                    int w = v.getWidth();
                    int h = v.getHeight();
                    // Clamping example: with a container 1000 px high and a 100 px button, a move
                    // that would put the bottom at 1050 sets the bottom to 1000 and the top to
                    // 900.
                    if (l < 0) {
                        l = 0;
                        r = l + w;
                    }
                    if (r > mContaner.getWidth()) {
                        r = mContaner.getWidth();
                        l = r - w;
                    }
                    if (top < 0) {
                        top = 0;
                        b = h + top;
                    }
                    if (b > mContaner.getHeight()) {
                        b = mContaner.getHeight();
                        top = b - h;
                    }
                    v.layout(l, top, r, b);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    endX = event.getRawX();
                    endY = event.getRawY();
                    if ((endY - startY) > 200) {
                        pullUpAil();
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Pauses recording. If no stored point has a positive distance yet, it shows the end/continue
     * popup and slides the button out by 300. Otherwise it slides the button out by the drag
     * distance and reveals the continue and done buttons once the animation ends. The button is
     * hidden in both cases.
     */
    private void pullUpAil() {
        isStart = false;
        writeFile(SputilVari.FILE_NAME_GPS, "pull Up Ail");
        writeFile(SputilVari.FILE_NAME_GPS, "pauseTimer isStart=" + isStart);
        if (!isHaveDistance(travelId)) {
            btnoversport = false;
            mPopupWindow.showAtLocation((View) findViewById(R.id.rl_recordtravel), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 20, 20);
            TranslateAnimation transAnimation = new TranslateAnimation(0, 0, 0, 300);
            transAnimation.setDuration(500);
            transAnimation.setFillAfter(false);
            mPullUpBtn.startAnimation(transAnimation);
            mPullUpBtn.setVisibility(View.INVISIBLE);
        } else {
            TranslateAnimation transAnimation = new TranslateAnimation(0, 0, 0, endY - startY);
            transAnimation.setDuration(500);
            transAnimation.setFillAfter(false);
            transAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    mRlButtons.setVisibility(View.VISIBLE);
                }
            });
            mPullUpBtn.startAnimation(transAnimation);
            mPullUpBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True as soon as any stored point of the trip has a distance above 0. The first point is
     * always saved with 0, so at least two saved points a distance apart are needed; an empty list
     * gives false.
     */
    public boolean isHaveDistance(String traveliD) {
        List<LocationPoint> list = dao.getLoactionPoint(traveliD);
        for (int i = 0; i < list.size(); i++) {
            double distance = list.get(i).getDistance();
            if (distance > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set when a pause comes from the back key or the title back button, whose confirm path
     * finishes the activity. While it is true, stopSportNotSave leaves the start button hidden;
     * sportContinue clears it.
     */
    private boolean isBack = false;

    /**
     * While recording, any key pauses, but only the back key asks whether to end. The super result
     * is returned except when the back dialog is shown, which consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isStart) {
            isBack = true;
            isStart = false;
            writeFile(SputilVari.FILE_NAME_GPS, "onKeyDown pauseTimer");
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogUtils.showDialog(this, getString(R.string.gps_remaining),
                        getString(R.string.gps_gps_over), false, new DialogUtils.CallBack() {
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

    @OnClick({R.id.title_back})
    public void callbackEvent() {
        if (isStart) {
            isBack = true;
            isStart = false;
            writeFile(SputilVari.FILE_NAME_GPS, "callbackEvent pauseTimer");
            DialogUtils.showDialog(this, getString(R.string.gps_remaining),
                    getString(R.string.gps_gps_over), false, new DialogUtils.CallBack() {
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

    @OnClick({R.id.btn_done})
    public void stopSport() {
        isStart = false;
        writeFile(SputilVari.FILE_NAME_GPS, "stop Sport");
        writeFile(SputilVari.FILE_NAME_GPS, "stopSport pauseTimer");
        stopTimer();
        markerFinish = new MarkerOptions();
        Bitmap mBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.fit_end_point)).getBitmap();  //这里以读取到一张bitmap
        mBitmap = Bitmap.createScaledBitmap(mBitmap, 34, 45, false);
        mGoogleMap.addMarker(markerFinish.position(lastPoint).icon(BitmapDescriptorFactory.fromBitmap(mBitmap)));
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastPoint, zoom));
        showSaveDiaglog();
        writeFile(SputilVari.FILE_NAME_GPS, "-------------------------stop Sport end----------------------");
        if (fusedLocationProviderClient != null && locationCallback != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * The dialog cannot be cancelled, so the trip must be saved or discarded. Saving takes the end
     * time from the last stored point, fills distance, calories, duration and pace, triggers
     * HttpUploadGPS for non-tourist accounts before the Travel is saved, and then clears travelId.
     * Discarding deletes the trip's stored points.
     */
    private void showSaveDiaglog() {
        AlertDialog ad = new AlertDialog.Builder(mContext)
                .setTitle(mStringTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mStringContent)
                .setPositiveButton(mStringOk,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                String str = dao.getLastPointTime(travelId);
                                mTravel.setEndTime(str);
                                double distance = getSumDistance();
                                mTravel.setDistnce(distance);
                                double cal = getCal(distance);
                                mTravel.setCal(cal);
                                try {
                                    TimeDisBean timeDis = TimeUtil.getTimeDis(mTravel.getStartTime(),
                                            mTravel.getEndTime());
                                    // Duration in seconds; for example, 0 h 12 min 30 s gives 750.
                                    long timelong = timeDis.getS() + timeDis.getMin() * 60 + timeDis.getHour() * 60 * 60;
                                    mTravel.setUseTimeInt((int) timelong);
                                    mTravel.setUseTime(TimeUtil.TimeBean2String(timeDis));
                                    String peiSu = GPSUtil.getPeiSu(distance, timeDis);
                                    mTravel.setPeiSu(peiSu);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                boolean isAccountTourest = (boolean) SpUtil.getBoolean(mContext, "account_is_tourist", false);
                                if (!isAccountTourest) {
                                    uploadGpsData();
                                }
                                mTravel.setDescription("google");
                                dao.saveTravel(mTravel);
                                travelId = "";
                                mRlButtons.setVisibility(View.INVISIBLE);
                            }

                        })
                .setNegativeButton(mStringNo,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dao.deleteLocationPoint(travelId);
                                travelId = "";
                                mRlButtons.setVisibility(View.INVISIBLE);
                            }
                        })
                .create();
        ad.setCanceledOnTouchOutside(false);
        ad.show();
    }

    private void uploadGpsData() {
        String accountName = (String) SpUtil.getString(mContext, "info_account_name", "");
        new HttpUploadGPS(accountName).getDataVersion();
    }

    /**
     * Discards the current trip. It clears the in-memory points, deletes the stored ones for
     * travelId, clears travelId, slides the info panel down and stops the timer. The start button
     * comes back only when the discard did not come from a back path.
     */
    private void stopSportNotSave() {
        writeFile(SputilVari.FILE_NAME_GPS, "stop Sport Not Save");
        writeFile(SputilVari.FILE_NAME_GPS, "stopSportNotSave  pauseTimer");
        if (mLocationPoints != null && mLocationPoints.size() > 0) {
            mLocationPoints.clear();
        }
        mPopupWindow.dismiss();
        TranslateAnimation transAnimation = new TranslateAnimation(0, 0, 0,
                mShowRuningInfo.getHeight());
        transAnimation.setDuration(500);
        transAnimation.setFillAfter(true);
        isStart = false;
        mShowRuningInfo.startAnimation(transAnimation);
        if (!isBack) {
            mStartMoveBtn.setVisibility(View.VISIBLE);
            isBack = false;
        }
        dao.deleteLocationPoint(travelId);
        travelId = "";
        stopTimer();
    }

    @OnClick({R.id.btn_continue})
    public void stopContinueAnd() {
        sportContinue();
        mPullUpBtn.setVisibility(View.VISIBLE);
        mRlButtons.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the flags change, since the timer keeps running through a pause and location updates
     * stay active.
     */
    private void sportContinue() {
        writeFile(SputilVari.FILE_NAME_GPS, "sport Continue");
        isBack = false;
        isStart = true;
        writeFile(SputilVari.FILE_NAME_GPS, "sportContinue isStart=" + isStart);
    }

    private void writeFile(String filePath, String content) {
        boolean isSDCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断是否有内存卡
        if (isSDCardExist) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.t(TAG).i("onResume");
        if (mGoogleMapView != null) {
            try {
                mGoogleMapView.onResume();
            } catch (Exception e) {

            }
        }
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
        if (mGoogleMapView != null) {
            try {
                mGoogleMapView.onSaveInstanceState(outState);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fusedLocationProviderClient != null && locationCallback != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
        stopTimer();
        if (mGoogleMapView != null) {
            mGoogleMapView.onDestroy();
        }
    }

    @Override
    public void onCameraMove() {

    }

    @OnClick(R.id.head_gps_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mPressedTime) > 2 * 1000) {
            showShareView();
            mPressedTime = currentTime;
        }
    }

    /**
     * The screenshot is drawn from the root view on the UI thread. The file write runs on a worker
     * thread, and the share sheet is opened back on the UI thread with the saved image path. A
     * failed save is only logged, and the share sheet is still shown.
     */
    private void showShareView() {
        final Bitmap screenShot;
        try {
            // 获取屏幕
            screenShot = Bitmap.createBitmap(rootview.getWidth(),
                    rootview.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenShot);
            rootview.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, screenShot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
            }
        }).start();
    }

    private boolean isInArea(double latitude, double longitude) {
        // True only when the latitude lies strictly between 3.837031 and 53.563624 and the
        // longitude strictly between 73.502355 and 135.09567.
        if (latitude > 3.837031 && latitude < 53.563624 && longitude < 135.09567 && longitude > 73.502355) {
            return true;
        } else {
            return false;
        }
    }
}
