/*
 * Gathers the phone's position from three kinds of coordinates, resolves each to address text, and
 * delivers everything as one GpsXData to an OnGpsCallback. The constructor requests Android
 * location updates, reads the last known fix, then starts an AMap location client. The first AMap
 * fix triggers on-device Geocoder lookups on a worker thread. After those come AMap
 * reverse-geocode queries and Google geocoding HTTP requests, each started from the previous one's
 * callback. Type 1 stands for the Android fix, 2 for the AMap fix and 3 for the fixed pair; the
 * chain ends at the Google type 3 result, which removes the Android listener and calls the
 * callback, so setCallback must come before that.
 */
package com.velrivia.hband.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.activity.callback.OnGpsCallback;
import com.velrivia.hband.httputil.HttpGoogleUtil;
import com.velrivia.hband.httputil.bean.TGoogleAddressResult;
import com.velrivia.hband.modle.GpsXData;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class GpsDataUtil implements AMapLocationListener {
    private Context mContext;
    private static final String TAG = GpsDataUtil.class.getSimpleName();

    /**
     * The AMap fix is written by onLocationChanged and the Android fix by MyLocationListener; 0.0
     * means no fix has arrived.
     */
    double gaodeLatitude = 0.0, gaodeLongitude = 0.0;//纬度,经度
    double localLatitude = 0.0, localLongitude = 0.0;//纬度,经度
    /**
     * This fixed pair is resolved as type 3 by all three geocoders, whether or not a real fix
     * exists.
     */
    double staticLatitude = 22.551598, staticLongitude = 113.937661;//纬度,经度
    /**
     * Rewritten by each getXLocalGaode call and read in that query's callback to pick the next
     * step, so only one AMap query may be in flight when its callback runs.
     */
    int localGaodeType = 1;
    int GaoGaodeType = 2;
    int staticGaodeType = 3;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationListener mlocListener;
    //gps情报
    private String xLocallocal;
    /**
     * In these nine strings the first word names the coordinates (Local, Gaode, Static) and the
     * second the resolver: local for Geocoder, Gaode for AMap, Google for the HTTP lookup. Each
     * stays null until its step completes.
     */
    private String xLocalGaode;
    private String xLocalGoogle;

    private String xGaodelocal;
    private String xGaodeGaode;
    private String xGaodeGoogle;

    private String xStaticlocal;
    private String xStaticGaode;
    private String xStaticGoogle;


    /**
     * Everything starts here; the constructor also decides, through the permission check, whether
     * any result ever reaches the callback.
     */
    public GpsDataUtil(Context context) {
        this.mContext = context;
        getLocalGps();


    }

    private void getLocalGps() {
        Logger.t(TAG).i("getLocation");
        String best = null;
        LocationManager locationManager = (LocationManager) mContext.getSystemService(mContext.LOCATION_SERVICE);
        // GPS is preferred when enabled; otherwise the passive provider is used.
        if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            best = LocationManager.GPS_PROVIDER;
        } else {
            best = locationManager.PASSIVE_PROVIDER;
        }
        mlocListener = new MyLocationListener();
        // On API 23 and above, without fine or coarse location permission, neither Android updates
        // nor the AMap client start, so the callback never fires.
        if (Build.VERSION.SDK_INT <= 22
                || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(best, 0, 0, mlocListener);
            locationManager.requestLocationUpdates(best, 0, 1, mlocListener);
            // The last known GPS fix is tried first, then the passive one; if both are null the
            // Android fix stays 0.0 until MyLocationListener reports.
            Location locate = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (locate != null) {
                localLatitude = locate.getLatitude();
                localLongitude = locate.getLongitude();
                Logger.t(TAG).i("获取本地GPS,GPS_PROVIDER,localLatitude=" + localLatitude + ",localLongitude=" + localLongitude);
            } else {
                locate = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                if (locate != null) {
                    localLatitude = locate.getLatitude();
                    localLongitude = locate.getLongitude();
                    Logger.t(TAG).i("获取本地GPS,PASSIVE_PROVIDER,localLatitude=" + localLatitude + ",localLongitude=" + localLongitude);
                }
            }
            Logger.t(TAG).i("获取本地GPS");
            // The AMap client is started only after the Android listener is registered, so both
            // sources may already hold values when the chain begins.
            getGaodeGps();
        }
    }

    private void getGaodeGps() {
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mlocationClient = new AMapLocationClient(mContext);

        mlocationClient.setLocationListener(this);
        mlocationClient.setLocationOption(mLocationOption);
        // Results arrive in onLocationChanged of this class, which was registered as the listener
        // above.
        mlocationClient.startLocation();

    }

    /**
     * 将GEO 逆向解析
     */


    private void getXGps() {
        StringBuffer xPositionStr = new StringBuffer();
        // A coordinate pair is used only when both values are greater than zero, which also
        // excludes the 0.0 defaults.
        if (localLongitude > 0 && localLatitude > 0) {

            xLocallocal = getXLocalInfo(localLatitude, localLongitude);
        }
        if (gaodeLatitude > 0 && gaodeLongitude > 0) {

            xGaodelocal = getXLocalInfo(gaodeLatitude, gaodeLongitude);
        }

        // The fixed pair is always resolved, so xStaticlocal is set even when no real fix exists.
        xStaticlocal = getXLocalInfo(staticLatitude, staticLongitude);
        Logger.t(TAG).i("获取本地解析完成");
        //地址解析
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The AMap chain is started on the main looper rather than on the worker thread
                // that ran getXGps. It always begins with the Android coordinates as type 1, even
                // if they are still 0.0.
                getXLocalGaode(localLatitude, localLongitude, 1);
            }
        });
    }

    private String getXLocalInfo(double localLatitude, double localLongitude) {
        List<Address> addList = null;

        Geocoder ge = new Geocoder(mContext);
        try {
            // Geocoder is asked for at most one address; an IOException leaves the list null and
            // the method returns an empty string.
            addList = ge.getFromLocation(localLatitude, localLongitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        StringBuffer sb = new StringBuffer();
        if (addList != null && addList.size() > 0) {
            for (int i = 0; i < addList.size(); i++) {
                Address ad = addList.get(i);
                // Each address becomes text such as
                // "getCountryCode=..;getCountryName=..;getAdminArea=..;getLocality=..;".
                sb.append("getCountryCode=" + ad.getCountryCode());
                sb.append(";getCountryName=" + ad.getCountryName());
                sb.append(";getAdminArea=" + ad.getAdminArea());
                sb.append(";getLocality=" + ad.getLocality() + ";");
                Logger.t(TAG).i("address=" + ad.toString());

            }
            Logger.t(TAG).i("--------------");
        }
        return sb.toString();
    }

    private void getXLocalGaode(double latitude, double longitude, int type) {
        // The type is stored in the field, not captured, because the callback below reads the
        // field when the result arrives.
        localGaodeType = type;
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        //经纬度查询：这里第二个参数表示范围，第三个表示坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");

        GeocodeSearch mGencodeSearch = new GeocodeSearch(mContext);
        Logger.t(TAG).i("获取高德解析=" + type);
        //解析结果回调监听：逆地理编码在这里面
        mGencodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                StringBuffer sb = new StringBuffer();
                sb.append(rCode);
                // The result code always leads the text; any code other than 1000 is logged and
                // appended again after an "rCode=" prefix.
                if (rCode == 1000) {
                } else {
                    Logger.t(TAG).i("onRegeocodeSearched rCode error");
                    sb.append("rCode=" + rCode);
                }

                // Without an address, "result null" is appended, and the chain still continues
                // below.
                if (result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {
                    String cityCode = result.getRegeocodeAddress().getCityCode();
                    String adCode = result.getRegeocodeAddress().getAdCode();
                    sb.append(";getCityCode=" + cityCode);
                    sb.append(";getAdCode=" + adCode);
                    sb.append(";getFormatAddress=" + result.getRegeocodeAddress().getFormatAddress());
                    sb.append(";getTowncode=" + result.getRegeocodeAddress().getTowncode() + ";");
                } else {
                    sb.append("result null");
                }
                // From type 1 the chain goes to AMap type 2 when an AMap fix exists; otherwise it
                // jumps straight to Google type 3. In that case xLocalGoogle, xGaodeGaode and
                // xStaticGaode stay null.
                if (localGaodeType == 1) {
                    if (gaodeLatitude > 0 && gaodeLongitude > 0) {
                        getXLocalGaode(gaodeLatitude, gaodeLongitude, 2);
                    } else {
                        getXLocalGoogle(staticLatitude, staticLongitude, 3);
                    }
                    xLocalGaode = sb.toString();

                } else if (localGaodeType == 2) {
                    // Type 2 forks two chains: the AMap query for the fixed pair and the Google
                    // chain starting at type 1. The type 3 call sets localGaodeType at once,
                    // before this callback stores its own text.
                    getXLocalGaode(staticLatitude, staticLongitude, 3);
                    getXLocalGoogle(localLatitude, localLongitude, 1);
                    xGaodeGaode = sb.toString();
                } else if (localGaodeType == 3) {
                    // This AMap branch ends here; the Google chain alone calls the callback, so
                    // xStaticGaode may still be null when finish runs.
                    xStaticGaode = sb.toString();
                    Logger.t(TAG).i("获取高德解析完成");
                }


            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }


        });

        mGencodeSearch.getFromLocationAsyn(query);//开始执行异步查询

    }

    private void getXLocalGoogle(double latitude, double longitude, int type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("latlng", latitude + "," + longitude);
        map.put("key", "YOUR_GOOGLE_API_KEY");
        Logger.t(TAG).i("获取Google解析=" + type);
        // Every outcome, success or error, calls next with the same type, so the chain never stops
        // on a failed request.
        HttpGoogleUtil.getInstance().getCountryInfo(map, new Subscriber<Response<TGoogleAddressResult>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                next(type + ",error", type);
            }

            @Override
            public void onNext(Response<TGoogleAddressResult> tGoogleAddressResultResponse) {
                TGoogleAddressResult body = tGoogleAddressResultResponse.body();
                // If there is no body, the status is not OK or there are no results, "<type>,error"
                // is stored as on error and the chain goes on.
                if (body != null && body.getStatus().equals("OK")) {
                    List<TGoogleAddressResult.ResultsBean> results = body.getResults();
                    if (results != null && results.size() > 0) {
                        //根据定位信息，获取当前位置信息
                        String address = results.get(0).getFormatted_address();
                        next(address, type);
                        return;
                    }
                }
                next(type + ",error", type);
            }
        });


    }

    /**
     * Stores the Google text for this type and starts the next request: type 1 goes to 2 when an
     * AMap fix exists, otherwise to 3, and type 2 goes to 3. Type 3 ends the chain.
     */
    private void next(String address, int type) {
        if (type == 1) {
            xLocalGoogle = address;
            if (gaodeLatitude > 0 && gaodeLongitude > 0) {
                getXLocalGoogle(gaodeLatitude, gaodeLongitude, 2);
            } else {
                getXLocalGoogle(staticLatitude, staticLongitude, 3);
            }

        } else if (type == 2) {
            getXLocalGoogle(staticLatitude, staticLongitude, 3);
            xGaodeGoogle = address;
        } else if (type == 3) {
            xStaticGoogle = address;
            Logger.t(TAG).i("获取Google解析完成");
            ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mlocListener);
            // mOnReadFinishCallBack must have been set through setCallback before this point.
            mOnReadFinishCallBack.OnGpsCallback(finish());
        }

    }


    /**
     * Copies the current coordinates and text fields into a new GpsXData; it can be called at any
     * time, and steps not yet finished appear as null strings.
     */
    public GpsXData finish() {
        GpsXData gpsXData = new GpsXData();
        gpsXData.setLang(Locale.getDefault().getLanguage());
        // Manufacturer and PhoneUtil.getBand() are concatenated without a separator.
        gpsXData.setBand(Build.MANUFACTURER + PhoneUtil.getBand());
        gpsXData.setLocalLatitude(localLatitude);
        gpsXData.setLocalLongitude(localLongitude);

        gpsXData.setGaodeLatitude(gaodeLatitude);
        gpsXData.setGaodeLongitude(gaodeLongitude);

        gpsXData.setStaticLatitude(staticLatitude);
        gpsXData.setStaticLongitude(staticLongitude);

        gpsXData.setxLocallocal(xLocallocal);
        gpsXData.setxLocalGaode(xLocalGaode);
        gpsXData.setxLocalGoogle(xLocalGoogle);

        gpsXData.setxGaodelocal(xGaodelocal);
        gpsXData.setxGaodeGaode(xGaodeGaode);
        gpsXData.setxGaodeGoogle(xGaodeGoogle);

        gpsXData.setxStaticlocal(xStaticlocal);
        gpsXData.setxStaticGaode(xStaticGaode);
        gpsXData.setxStaticGoogle(xStaticGoogle);
        return gpsXData;
    }

    /**
     * 获取高德GPS数据
     */

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only the first AMap fix matters, because the client is stopped right after it.
        gaodeLatitude = aMapLocation.getLatitude();
        gaodeLongitude = aMapLocation.getLongitude();
        Logger.t(TAG).i("获取高德GPS");
        Logger.t(TAG).i("onLocationChanged=" + gaodeLatitude + ",longtude=" + gaodeLongitude);
        //经纬度逆向解析
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Geocoder lookups run on this new thread instead of the AMap callback's thread.
                getXGps();
            }
        }).start();
        // Stopping after the first fix keeps the whole chain from starting more than once.
        mlocationClient.stopLocation();

    }

    /**
     * Keeps the Android coordinates current from the updates requested in getLocalGps; the other
     * callbacks only log.
     */
    public class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location loc) {
            localLatitude = loc.getLatitude();
            localLongitude = loc.getLongitude();
            Logger.t(TAG).i("获取本地GPS,MyLocationListener,localLatitude=" + localLatitude + ",localLongitude=" + localLongitude);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Logger.t(TAG).i("获取本地GPS,MyLocationListener,onProviderDisabled=" + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Logger.t(TAG).i("获取本地GPS,MyLocationListener,onProviderEnabled=" + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Logger.t(TAG).i("获取本地GPS,MyLocationListener,onStatusChanged=" + provider);
        }

    }

    /**
     * Receives the final GpsXData; it stays null until setCallback is called.
     */
    OnGpsCallback mOnReadFinishCallBack;

    public void setCallback(OnGpsCallback OnGpsCallback) {
        this.mOnReadFinishCallBack = OnGpsCallback;
    }

}
