/*
 * Collects a device position from the platform LocationManager and from the AMap SDK, turns it
 * into addresses with three reverse-geocoding services, and hands the results to an OnGpsCallback
 * as one GpsXData. The constructor starts everything: getLocalGps registers a platform listener
 * and reads the last known fix, then getGaodeGps starts AMap. AMap's first fix in
 * onLocationChanged runs getXGps on a worker thread, which fills the platform-Geocoder strings and
 * then starts a chain of AMap lookups. That chain in turn starts a chain of Google lookups through
 * next. The last Google step removes the platform listener and delivers finish(), so setCallback
 * must be called before that step runs.
 */
package com.evmero.hband.util;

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
import android.util.ArrayMap;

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
import com.evmero.hband.R;
import com.evmero.hband.activity.callback.OnGpsCallback;
import com.evmero.hband.httputil.HttpGoogleUtil;
import com.evmero.hband.httputil.bean.TGoogleAddressResult;
import com.evmero.hband.modle.GpsXData;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

/**
 * Acts as its own AMap listener. All results live in instance fields that the callbacks write and
 * finish() reads, so one instance serves one lookup run.
 */
public class GpsDataUtil implements AMapLocationListener {
    private static final String TAG = GpsDataUtil.class.getSimpleName();
    private Context mContext;

    /*和高德获取的经纬度*/
    double gaodeLatitude = 0;
    /**
     * Stays 0 until an AMap fix arrives. The later lookups treat a value that is not positive as
     * "no fix".
     */
    double gaodeLongitude = 0;

    /*手机获取的经纬度*/
    double localLatitude = 0;
    /**
     * Set from the last known fix and then kept current by MyLocationListener until next removes
     * it, so later reads can see newer values than getXGps used.
     */
    double localLongitude = 0;

    /*固定的经纬度*/
    double staticLatitude = 22.551598;
    /**
     * The fixed point is looked up with every service whatever fixes arrive, so each run has at
     * least one result to compare.
     */
    double staticLongitude = 113.937661;

    /*手机本地逆向地址*/
    private String xLocallocal;
    /*和高德本地逆向地址*/
    private String xLocalGaode;
    /*和谷歌本地逆向地址*/
    private String xLocalGoogle;

    /*高德和手机本地逆向地址*/
    private String xGaodelocal;
    /*高德和高德本地逆向地址*/
    private String xGaodeGaode;
    /*高德和谷歌本地逆向地址*/
    private String xGaodeGoogle;

    /*固定的和手机本地逆向地址*/
    private String xStaticlocal;
    /*固定的和高德本地逆向地址*/
    private String xStaticGaode;
    /*固定的和谷歌本地逆向地址*/
    private String xStaticGoogle;

    /*调用顺序1*/
    int localGaodeType = 1;
    int GaoGaodeType = 2;
    int staticGaodeType = 3;


    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Kept as a field so that next can unregister exactly this listener when the run ends.
     */
    private MyLocationListener locationListener;

    public GpsDataUtil(Context context) {
        this.mContext = context;
        getLocalGps();
    }

    /**
     * Registers for platform updates before reading the last known fix, so the listener can
     * replace the coordinates while the AMap lookups are still running.
     */
    private void getLocalGps() {
        Logger.t(TAG).i("getLocation");
        LocationManager locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider while GPS is on, else the passive provider.
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ?
                LocationManager.GPS_PROVIDER : LocationManager.PASSIVE_PROVIDER;

        locationListener = new MyLocationListener();
        // On API levels above 22 the runtime permissions are checked. If neither fine nor coarse
        // location is granted, the method returns here, AMap is never started and the callback
        // never fires.
        if (Build.VERSION.SDK_INT > 22) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // 监视地理位置变化
        locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
        locationManager.requestLocationUpdates(provider, 0, 1, locationListener);

        //第一次进入一般可以读取到经纬度信息
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // The GPS provider's cached fix is preferred. If it is null, the passive provider is
        // tried, and if both are null the local coordinates stay 0 and the local lookups are
        // skipped later.
        if (location != null) {
            //不为空,记录经纬度
            localLatitude = location.getLatitude();
            localLongitude = location.getLongitude();

            Logger.t(TAG).i("获取本地GPS,GPS_PROVIDER,localLatitude=" + localLatitude
                    + ",localLongitude=" + localLongitude);
        } else {
            location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (location != null) {
                //不为空,记录经纬度
                localLatitude = location.getLatitude();
                localLongitude = location.getLongitude();
                Logger.t(TAG).i("获取本地GPS,PASSIVE_PROVIDER,localLatitude=" + localLatitude
                        + ",localLongitude=" + localLongitude);
            }
        }

        Logger.t(TAG).i("获取本地GPS");

        // AMap is started only after the permission check has passed.
        getGaodeGps();
    }

    /**
     * Starts a high-accuracy AMap request whose results go to this object's onLocationChanged,
     * which stops the client after the first fix.
     */
    private void getGaodeGps() {
        //初始化定位
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mlocationClient = new AMapLocationClient(mContext);
        mlocationClient.setLocationListener(this);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * Runs on the worker thread started in onLocationChanged, because the platform Geocoder
     * blocks. A point is looked up only when both its coordinates are positive, so for example a
     * local fix at longitude -0.12 leaves xLocallocal null.
     */
    private void getXGps() {
        String localaddress = "";
        /*手机GPS经纬度，逆向手机本地，逆向高德，逆向谷歌*/
        //xLocallocal
        if (localLongitude > 0 && localLatitude > 0) {
            localaddress = getXLocalInfo(localLatitude, localLongitude);
            xLocallocal = localaddress;
        }

        /*高德GPS经纬度，逆向手机本地，逆向高德，逆向谷歌*/
        String gaodeaddress = "";
        // xGaodelocal
        if (gaodeLatitude > 0 && gaodeLongitude > 0) {
            gaodeaddress = getXLocalInfo(gaodeLatitude, gaodeLongitude);
            xGaodelocal = gaodeaddress;
        }
        /*固定GPS经纬度，逆向手机本地，逆向高德，逆向谷歌*/
        String staticaddress = "";
        //xStaticlocal
        staticaddress = getXLocalInfo(staticLatitude, staticLongitude);
        // The fixed point needs no check and is always looked up.
        xStaticlocal = staticaddress;
        Logger.t(TAG).i("获取本地解析完成");

        // The AMap chain always starts with the local coordinates, even when they are 0. It is
        // handed back to the main thread, where the AMap fix came in.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getXLocalGaode(localLatitude, localLongitude, 1);
            }
        });
    }

    /*经纬度逆向本地*/
    private String getXLocalInfo(double latitude, double longitude) {
        // Asks the blocking platform Geocoder, in English, for at most one address. An IOException
        // or an empty reply returns "". Otherwise the result reads like
        // "getCountryCode=..;getCountryName=..;getAdminArea=..;getLocality=..;".
        StringBuffer sb = new StringBuffer();
        // 逆向地理编码
        Geocoder coder = new Geocoder(mContext, Locale.ENGLISH);
        List<Address> places = null;
        try {
            //逆向地理编码
            places = coder.getFromLocation(latitude,
                    longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (places != null && places.size() > 0) {
            for (int i = 0; i < places.size(); i++) {
                Address address = places.get(i);
                sb.append("getCountryCode=" + address.getCountryCode());
                sb.append(";getCountryName=" + address.getCountryName());
                sb.append(";getAdminArea=" + address.getAdminArea());
                sb.append(";getLocality=" + address.getLocality() + ";");
                Logger.t(TAG).i("address=" + address.toString());
            }
            Logger.t(TAG).i("--------------");
        }
        return sb.toString();
    }

    /*经纬度逆向高德*/
    private void getXLocalGaode(double latitude, double longitude, int type) {
        // The type goes into a shared field before the query is sent, because the one listener
        // created below reads it when the reply arrives to decide which step follows.
        this.localGaodeType = type;
        final LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        final GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
        Logger.t(TAG).i("获取高德解析=" + type);

        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(final GeocodeResult result, int i) {

            }

            @Override
            public void onRegeocodeSearched(final RegeocodeResult result, int rCode) {
                StringBuffer sb = new StringBuffer();
                // The stored text begins with the raw result code. Any code other than 1000 is
                // appended again, so a code n with no address gives "nrCode=nresult null".
                sb.append(rCode);
                if (rCode != 1000) {
                    Logger.t(TAG).i("onRegeocodeSearched rCode error");
                    sb.append("rCode=" + rCode);
                }
                if (result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {

                    String citycode = result.getRegeocodeAddress().getCityCode(); //城市编码
                    String adcode = result.getRegeocodeAddress().getAdCode(); //地区编码
                    sb.append(";getCityCode=" + citycode);
                    sb.append(";getAdCode=" + adcode);
                    sb.append(";getFormatAddress=" + result.getRegeocodeAddress().getFormatAddress());
                    sb.append(";getTowncode=" + result.getRegeocodeAddress().getTowncode() + ";");
                } else {
                    sb.append("result null");
                }
                // Only one branch runs per callback. The calls inside it set localGaodeType
                // synchronously for the query they start.
                if (localGaodeType == 1) {
                    // Step 1 moves on to the AMap fix as step 2 when there is one. Without one,
                    // the AMap chain ends here and the Google chain starts directly at its static
                    // step, so xGaodeGaode, xStaticGaode, xLocalGoogle and xGaodeGoogle stay null.
                    if (gaodeLatitude > 0 && gaodeLongitude > 0) {
                        getXLocalGaode(gaodeLatitude, gaodeLongitude, 2);
                    } else {
                        getXLocalGoogle(staticLatitude, staticLongitude, 3);
                    }
                    xLocalGaode = sb.toString();
                } else if (localGaodeType == 2) {
                    // Two requests start here: the AMap lookup of the fixed point as step 3, and
                    // the Google chain from the local coordinates as its step 1.
                    getXLocalGaode(staticLatitude, staticLongitude, 3);
                    getXLocalGoogle(localLatitude, localLongitude, 1);
                    xGaodeGaode = sb.toString();
                } else if (localGaodeType == 3) {
                    // Step 3 only records its text and ends the AMap chain; the result is
                    // delivered by the Google chain.
                    xStaticGaode = sb.toString();
                    Logger.t(TAG).i("获取高德解析完成");
                }

            }
        });
        geocoderSearch.getFromLocationAsyn(query);

    }

    /*经纬度逆向谷歌*/
    private void getXLocalGoogle(final double latitude, final double longitude, final int type) {
        // Builds the query parameters, where latlng is "latitude,longitude", for example
        // "22.551598,113.937661" for the fixed point.
        Map<String, String> map = new ArrayMap<>();
        map.put("latlng", latitude + "," + longitude);
        map.put("key", "YOUR_GOOGLE_API_KEY");

        Logger.t(TAG).i("获取Google解析=" + type);
        HttpGoogleUtil.getInstance(mContext.getString(R.string.app_name))
                .getCountryInfo(map, new Subscriber<Response<TGoogleAddressResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is passed on as a marker such as "3,error", so the
                        // chain still reaches step 3 and delivers its result.
                        next(type + ",error", type);
                    }

                    @Override
                    public void onNext(Response<TGoogleAddressResult> googleAddressBeanResponse) {
                        TGoogleAddressResult result = googleAddressBeanResponse.body();
                        // The address is stored only for status "OK" with at least one result.
                        // Any other reply, or none, is stored as on error and the chain carries on.
                        if (result != null && result.getStatus().equals("OK")) {
                            List<TGoogleAddressResult.ResultsBean> mResult = result.getResults();
                            if (mResult != null && mResult.size() > 0) {
                                String address = mResult.get(0).getFormatted_address();
                                next(address, type);
                                return;
                            }
                        }
                        next(type + ",error", type);
                    }
                });
    }

    /**
     * Advances the Google chain. Step 1 goes to step 2 when an AMap fix exists, otherwise straight
     * to step 3, and step 2 always goes to step 3. Step 3 stores its address, stops the platform
     * updates and delivers the result.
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

            ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
            // mOnReadFinishCallBack must already be set through setCallback. The data passed on is
            // the snapshot built by finish() at this moment.
            mOnReadFinishCallBack.OnGpsCallback(finish());
        }

    }

    /**
     * Copies the current coordinates and address strings into a new GpsXData. Any lookup that was
     * skipped or has not yet finished appears as null, and a missing fix appears as 0.
     */
    public GpsXData finish() {
        GpsXData data = new GpsXData();
        data.setLang(Locale.getDefault().getLanguage());
        data.setBand(android.os.Build.MANUFACTURER + PhoneUtil.getBand());
        data.setLocalLatitude(localLatitude);
        data.setLocalLongitude(localLongitude);

        data.setGaodeLatitude(gaodeLatitude);
        data.setGaodeLongitude(gaodeLongitude);

        data.setStaticLatitude(staticLatitude);
        data.setStaticLongitude(staticLongitude);

        data.setxLocallocal(xLocallocal);
        data.setxLocalGaode(xLocalGaode);
        data.setxLocalGoogle(xLocalGoogle);

        data.setxGaodelocal(xGaodelocal);
        data.setxGaodeGaode(xGaodeGaode);
        data.setxGaodeGoogle(xGaodeGoogle);

        data.setxStaticlocal(xStaticlocal);
        data.setxStaticGaode(xStaticGaode);
        data.setxStaticGoogle(xStaticGoogle);

        return data;
    }

    /**
     * Receives the AMap fix requested in getGaodeGps.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        gaodeLatitude = amapLocation.getLatitude();
        gaodeLongitude = amapLocation.getLongitude();
        Logger.t(TAG).i("获取高德GPS");

        Logger.t(TAG).i("onLocationChanged=" + gaodeLatitude + ",longtude=" + gaodeLongitude);
        // Each AMap fix starts a full lookup run, and stopping after the first keeps it to one run
        // per instance. getXGps runs on a worker thread, as it blocks on the platform Geocoder.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getXGps();
            }
        }).start();

        //定位结束后停止
        mlocationClient.stopLocation();
    }

    OnGpsCallback mOnReadFinishCallBack;

    public void setCallback(OnGpsCallback onReadFinishCallBack) {
        this.mOnReadFinishCallBack = onReadFinishCallBack;
    }


    //位置监听器
    public class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // Overwrites the local coordinates on every platform update. Later Google step-1
            // lookups and finish() use whatever value is current at that moment.
            localLatitude = location.getLatitude();
            localLongitude = location.getLongitude();
            Logger.t(TAG).i("获取本地GPS,MyLocationListener,localLatitude=" + localLatitude
                    + ",localLongitude=" + localLongitude);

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

}
