/*
 * Shows one recorded GPS workout. Summary values come from the launching Intent and fill the text
 * views, switching to miles when the stored imperial flag is set. The average speed is worked out
 * from the start and end time strings. init() then loads the saved location points for travelId
 * from TravelDao, and drawLine() puts start and end markers and a blue polyline on the AMap 2D
 * map. Each activity lifecycle method passes the same event on to the MapView. options must be
 * built before init() runs, because drawLine() adds the path to it.
 */
package com.velrivia.hband.activity.gps;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.gps.sql.TravelDao;
import com.evmero.hband.activity.gps.util.TimeUtil;
import com.evmero.hband.modle.LocationPoint;
import com.evmero.hband.modle.TimeDisBean;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.LButil;
import com.evmero.hband.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import solid.ren.skinlibrary.base.SkinBaseActivity;

public class GpsHistoryActivity extends SkinBaseActivity {
    private static final String TAG = "GpsHistoryActivity";
    private MapView mapView;
    private AMap aMap;
    private TravelDao dao;
    /**
     * Key for the stored route, read from the "travelId" extra and passed to
     * TravelDao.getLoactionPoint in init().
     */
    private String travelId;
    private static final String TAG_UMENT = "Gps运动历史列表界面";
    /**
     * Shared polyline style, created in onCreate before init(); drawLine() adds its points to this
     * same object.
     */
    private PolylineOptions options;

    private TextView mDistance;
    private TextView mDistanceUnit;

    private TextView mUserTime;
    private TextView mPeiSu;
    private TextView mKcal;
    /**
     * Holds the last point of the path after drawLine() has found a non-empty route.
     */
    private LatLng pt;

    /**
     * True when the "is_open_fuction_inch" preference asks for miles instead of kilometres.
     */
    private boolean isOpenInch;
    private TextView mSpeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_history);
        getSupportActionBar().hide();

        mapView = (MapView) findViewById(R.id.map);
        mapView.setDrawingCacheEnabled(true);
        // Passes the saved state to the map view before init() asks it for its AMap.
        mapView.onCreate(savedInstanceState);
        /**
         * 初始化控件
         */
        mDistance = (TextView) findViewById(R.id.tv_diantance_history);
        mDistanceUnit = (TextView) findViewById(R.id.gps_history_unit);
        mUserTime = (TextView) findViewById(R.id.tv_use_time);
        mPeiSu = (TextView) findViewById(R.id.tv_peisu);
        mKcal = (TextView) findViewById(R.id.tv_use_cal);
        mSpeed = (TextView) findViewById(R.id.tv_shi_su);

        //是否是公制英制
        isOpenInch = SpUtil.getBoolean(this, "is_open_fuction_inch", false);

        travelId = getIntent().getStringExtra("travelId");
        // Extra keys are read exactly as the sender spells them; a missing numeric extra falls
        // back to 0.
        double distance = getIntent().getDoubleExtra("diantance", 0);
        String usetime = getIntent().getStringExtra("usetime");
        String peisu = getIntent().getStringExtra("peisu");
        double cal = getIntent().getDoubleExtra("cal", 0);

        // Distance is rounded to 2 places, then shown in km. In imperial mode the text and unit
        // are overwritten with the mile value of that rounded number.
        double positionDouble = BaseUtil.getPositionDouble(distance, 2);
        mDistance.setText(String.valueOf(positionDouble));
        mDistanceUnit.setText("km");
        if (isOpenInch) {
            mDistance.setText(String.valueOf(LButil.kmToLBKM2(positionDouble)));
            mDistanceUnit.setText("mile");
        }
        mUserTime.setText(usetime);
        mPeiSu.setText(peisu);
        mKcal.setText(String.valueOf(BaseUtil.getPositionDouble(cal, 2)));

        String startTime = getIntent().getStringExtra("StartTime");
        String endTime = getIntent().getStringExtra("EndTime");
        try {
            // If either time string fails to parse, the ParseException is caught below and the
            // speed view keeps its layout text.
            TimeDisBean timeDisBean = TimeUtil.getTimeDis(startTime, endTime);
            double min = timeDisBean.getMin();
            double s = timeDisBean.getS();
            double hour = timeDisBean.getHour();

            // Duration in hours. Example: 0 h 30 min 0 s gives 1800 / 3600 = 0.5, so 5 km gives
            // 10.0 km/h. A zero duration makes the division Infinity, or NaN when the distance is
            // also 0.
            double useTime = (hour * 60 * 60 + min * 60 + s) / 60.0 / 60.0;
            //公里
            double mSpeed = BaseUtil.getPositionDouble(distance / useTime, 1);
            String ms = String.valueOf(mSpeed);
            this.mSpeed.setText(ms + "km/h");
            if (isOpenInch) {
                double v = LButil.kmToLBKM1(mSpeed);
                this.mSpeed.setText(v + "mile/h");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Width 8, geodesic and blue; it has to exist before init() because drawLine() calls
        // options.addAll.
        options = new PolylineOptions().width(8).geodesic(true).color(Color.BLUE);
        init();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check runs map setup and route drawing only on the first call.
        if (aMap == null) {
            aMap = mapView.getMap();
            dao = TravelDao.getInstance();
            // Only a "zh" default locale gets Chinese map labels; every other language gets
            // English.
            if (Locale.getDefault().getLanguage().equals("zh")) {
                aMap.setMapLanguage("zh_cn");
            } else {
                aMap.setMapLanguage("en");
            }
            // Fetches the stored points for this travel, in the order the DAO returns them, which
            // is the order the line is drawn.
            List<LocationPoint> loactionPoint = dao.getLoactionPoint(travelId);
            Logger.t(TAG).i("travelId :" + travelId);
            Logger.t(TAG).i("loactionPoint :" + loactionPoint.size());
            drawLine(loactionPoint);
        }
    }

    /**
     * 运动路线
     */
    Polyline mPolyline;

    /**
     * 根据定位信息描绘运动路线
     */
    public void drawLine(List<LocationPoint> loactionPoint) {
        // Turns each stored point into an AMap LatLng in list order.
        List<LatLng> pathPoints = new ArrayList<LatLng>();
        int length = loactionPoint.size();
        for (int i = 0; i < length; i++) {
            LatLng pt = new LatLng(loactionPoint.get(i).getLatitude(),
                    loactionPoint.get(i).getLongitutde());
            pathPoints.add(pt);
        }
        int size = pathPoints.size();
        Logger.t(TAG).i("size :" + size);
        // With no points there are no markers, no camera move and no line, so the map keeps its
        // default view.
        if (size == 0) {
            return;
        }
        pt = pathPoints.get(size - 1);

        LatLng startSporLP = pathPoints.get(0);
        MarkerOptions startSportMK = new MarkerOptions().position(startSporLP)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_start_point));
        // The camera is moved twice. The second move, to the end point, wins, so the view ends
        // centred on the finish at zoom 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startSporLP, 16));
        aMap.addMarker(startSportMK);

        // With a single point, the start and end markers sit on the same spot.
        LatLng endSportLP = pathPoints.get(size - 1);
        MarkerOptions endSportMK = new MarkerOptions().position(endSportLP)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_end_point));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(endSportLP, 16));
        aMap.addMarker(endSportMK);

        // Points are added to the shared options object, so calling drawLine again would extend
        // the earlier path rather than replace it.
        options.addAll(pathPoints);
        mPolyline = aMap.addPolyline(options);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking under TAG_UMENT; onPause closes the page with onPageEnd.
        MobclickAgent.onPageStart(TAG_UMENT);
        MobclickAgent.onResume(this);
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
        MobclickAgent.onPause(this);
    }

    /**
     * 保存地图当前的状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }

}
