/*
 * Shows one recorded GPS trip: summary figures arrive as Intent extras and are written to text
 * views, and the route is drawn on a Google map. onCreate builds a MapView in code through
 * initGoogleMap and fills distance, time, pace and calories. It also derives average speed from
 * the StartTime and EndTime extras, switching distance and speed to miles when the length-inch
 * setting is on. When getMapAsync delivers the map, onMapReady loads the points stored under the
 * travelId extra from TravelDao, and drawLine adds start and end markers and a blue polyline. The
 * activity forwards its own lifecycle calls to the MapView.
 */
package com.evmero.hband.activity.gps;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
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
import com.evmero.hband.activity.gps.util.TimeUtil;
import com.evmero.hband.modle.LocationPoint;
import com.evmero.hband.modle.TimeDisBean;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.LButil;

import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;

import solid.ren.skinlibrary.base.SkinBaseActivity;

public class GoogleGpsHistoryActivity extends SkinBaseActivity implements OnMapReadyCallback {

    private static final String TAG = GoogleGpsHistoryActivity.class.getSimpleName();
    /**
     * Page name passed to MobclickAgent.onPageStart in onResume and to onPageEnd in onPause; both
     * calls use this same value.
     */
    private static final String TAG_UMENT = "Gps运动历史列表界面";

    LinearLayout mContainerLayout;
    MapView mGoogleMapView;
    Polyline mPolyline;
    private PolylineOptions mPolyLineOptions;
    private GoogleMap mGoogleMap;
    private TravelDao dao;
    private TextView mDistance;
    private TextView mDistanceUnit;
    private TextView mUserTime;
    private TextView mPeiSu;
    private TextView mKcal;
    private TextView mSpeed;
    /**
     * Read from the intent in onCreate and used by onMapReady as the key for asking TravelDao for
     * the route points.
     */
    private String travelId;
    /**
     * Read once in onCreate; when true, distance and speed are shown converted to miles instead of
     * km.
     */
    private boolean isOpenInch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_googlegps_history);
        getSupportActionBar().hide();
        Logger.t(TAG).i("GoogleGpsHistoryActivity onCreate");
        initGoogleMap();
        mDistance = (TextView) findViewById(R.id.tv_diantance_history);
        mDistanceUnit = (TextView) findViewById(R.id.gps_history_unit);
        mUserTime = (TextView) findViewById(R.id.tv_use_time);
        mPeiSu = (TextView) findViewById(R.id.tv_peisu);
        mKcal = (TextView) findViewById(R.id.tv_use_cal);
        mSpeed = (TextView) findViewById(R.id.tv_shi_su);

        isOpenInch = BaseUtil.isOpenLengthInch(this);
        travelId = this.getIntent().getStringExtra("travelId");
        // Missing numeric extras fall back to 0.0. The keys, including the spelling diantance,
        // must match what the caller puts in the intent.
        double disant = this.getIntent().getDoubleExtra("diantance", 0.0);
        String usetime = this.getIntent().getStringExtra("usetime");
        String peisu = this.getIntent().getStringExtra("peisu");
        double kcal = this.getIntent().getDoubleExtra("cal", 0.0);
        //距离
        double positionDouble = BaseUtil.getPositionDouble(disant, 2);
        // Km is written first, and the inch branch below overwrites both the number and the unit
        // label.
        mDistance.setText(String.valueOf(positionDouble));
        mDistanceUnit.setText("km");
        if(isOpenInch){
            // The mile figure is converted by LButil.kmToLBKM2 from the value returned by
            // getPositionDouble, not from the raw extra.
            mDistance.setText(String.valueOf(LButil.kmToLBKM2(positionDouble)));
            mDistanceUnit.setText("mile");
        }

        //用时间
        mUserTime.setText(usetime);
        //配速
        mPeiSu.setText(peisu);
        //热量卡
        mKcal.setText(String.valueOf(BaseUtil.getPositionDouble(kcal,2)));

        //速度
        String startTime = this.getIntent().getStringExtra("StartTime");
        // If TimeUtil.getTimeDis cannot parse these strings, the ParseException is caught below
        // and mSpeed keeps whatever text the layout gave it.
        String endTime = this.getIntent().getStringExtra("EndTime");
        try {
            TimeDisBean timeDis = TimeUtil.getTimeDis(startTime, endTime);
            // The total duration in seconds is split over two terms: s holds minutes and seconds,
            // and v holds hours. A gap of 0 h 2 min 5 s gives s = 125 and v = 0.
            double s = timeDis.getMin()*60+timeDis.getS();
            double v = 60L * 60L * timeDis.getHour();
            // Seconds to hours, then km per hour: 9 km over 5400 s (1.5 h) gives 6.0 km/h. A zero
            // duration leaves the speed view as it is.
            if (s + v > 0) {
                // Speed uses the unprocessed distance extra, not the value shown in mDistance.
                double speed = disant/((double)(s+v)/(60D*60D));
                double positionDoubless = BaseUtil.getPositionDouble(speed, 1);
                String s1 = String.valueOf(positionDoubless);
                mSpeed.setText(s1+"km/h");
                // In miles mode the km/h text is replaced, and the conversion starts from the
                // value already passed through getPositionDouble with one digit.
                if (isOpenInch) {
                    double v1 = LButil.kmToLBKM1(positionDoubless);
                    mSpeed.setText(v1+"mile/h");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // drawLine appends the route to whatever options object this field holds when onMapReady
        // runs: width 8, geodesic segments and blue.
        mPolyLineOptions = new PolylineOptions().width(8).geodesic(true)//是否是测地线
                .color(Color.BLUE);

    }

    /**
     * 初始化一次地图
     */
    private void initGoogleMap() {
        mContainerLayout = (LinearLayout) findViewById(R.id.map_container);
        // The camera starts at latitude 0, longitude 0 and zoom 16; drawLine moves it once the
        // route is known.
        LatLng code = new LatLng(0, 0);
        CameraPosition target = new CameraPosition(code, 16, 0, 0);
        GoogleMapOptions googleMapOptions = new GoogleMapOptions().camera(target);
        mGoogleMapView = new MapView(this, googleMapOptions);
        //生命周期改变要和mapview一起改变
        mGoogleMapView.onCreate(null);
        mGoogleMapView.onResume();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainerLayout.addView(mGoogleMapView, layoutParams);
        mPolyLineOptions = new PolylineOptions().width(8).geodesic(true)//是否是测地线
                .color(Color.BLUE);

        // Triggers onMapReady once the map is available, so nothing is drawn before then.
        mGoogleMapView.getMapAsync(this);

    }

    /**
     * 默认带上图标
     */
    public void drawLine(List<LocationPoint> list) {//定义集合，接受创造的经纬度
        LinkedList<LatLng> mLatLngs = new LinkedList<>();
        //遍历传进来的线上点集合，并得到经纬度的点，最后放进地图上的
        int size = list.size();
        // Points keep the order of the stored list, and that is the order in which the polyline
        // joins them.
        for (int i = 0; i < size; i++) {
            mLatLngs.add(new LatLng(
                    list.get(i).getLatitude(), list.get(i).getLongitutde()));
        }

        //添加起点
        int size1 = mLatLngs.size();
        Logger.t(TAG).i("size :" + size1);
        // A travel with no stored points draws nothing.
        if (mLatLngs.isEmpty()) {
            return;
        }
        LatLng mLatLng = mLatLngs.getFirst();//获得经纬度集合的头
        MarkerOptions options = new MarkerOptions();
        // The drawable must be a BitmapDrawable or this cast throws. Its bitmap is scaled to 34 by
        // 45 pixels without filtering.
        BitmapDrawable bmp = (BitmapDrawable) getResources().getDrawable(R.drawable.fit_start_point);
        Bitmap bm = bmp.getBitmap();
        Bitmap result = Bitmap.createScaledBitmap(bm, 34, 45, false);
        mGoogleMap.addMarker(options.position(mLatLng).icon(BitmapDescriptorFactory.fromBitmap(result)));
        //把照相机镜头对准起点位置。
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15.5f));

        //添加终点
        LatLng mLatLng2 = mLatLngs.getLast();//获得集合的最后一个
        // With a single point, the start and end markers sit at the same position.
        MarkerOptions options2 = new MarkerOptions();
        Bitmap endIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.fit_end_point)).getBitmap();//创建一个bitmap
        Bitmap result2 = Bitmap.createScaledBitmap(endIcon, 34, 45, false);//分别是输入位图资源，新位图的所需宽度，高度，是否当过滤波源而改变
        // The camera is moved again right after this end marker. That later move wins, so the view
        // ends centred on the end point at zoom 15.5.
        mGoogleMap.addMarker(options2.position(mLatLng2).icon(BitmapDescriptorFactory.fromBitmap(result2)));
        //把照相机镜头对准终点位置。
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng2, 15.5f));


        mPolyLineOptions.addAll(mLatLngs);//把线加进去
        mPolyline = mGoogleMap.addPolyline(mPolyLineOptions);//完成线的绘制
    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(TAG_UMENT);
        // Paired with the onPageEnd and onPause calls in onPause below.
        MobclickAgent.onResume(this);
        // Each MapView call is skipped when the view does not exist, and any exception it throws
        // is ignored, so the activity's own lifecycle still completes; onPause,
        // onSaveInstanceState and onDestroy do the same.
        if (mGoogleMapView != null)
            try {
                mGoogleMapView.onResume();
            } catch (Exception e) {
            }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGoogleMapView != null)
            try {
                mGoogleMapView.onPause();
            } catch (Exception e) {
            }
        MobclickAgent.onPageEnd(TAG_UMENT);
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mGoogleMapView != null)
            try {
                mGoogleMapView.onSaveInstanceState(outState);
            } catch (Exception e) {
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed only after super.onDestroy has run.
        if (mGoogleMapView != null)
            try {
                mGoogleMapView.onDestroy();
            } catch (Exception e) {
            }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // The route is read through the TravelDao singleton only once the map exists, on the main
        // thread where getMapAsync delivers this callback. The returned list must be non-null for
        // the size log below.
        dao = TravelDao.getInstance();
        List<LocationPoint> loactionPoint = dao.getLoactionPoint(travelId);
        Logger.t(TAG).i("travelId :" + travelId);
        Logger.t(TAG).i("loactionPoint :" + loactionPoint.size());
        drawLine(loactionPoint);
    }
}
