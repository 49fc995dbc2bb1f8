/*
 * Gets one high-accuracy location fix, turns it into a CityAddress and decides whether the watch
 * needs new weather. The address is looked up by trying the platform Geocoder first, then AMap
 * reverse geocoding, then a Google geocoding HTTP request, and each step runs the next only when
 * it fails. getWeatherInfo compares the cached weather JSON in SpUtil with the current location
 * and with the forecast coverage that the stored weather type demands. It then either resends the
 * cache, does nothing, or asks the server for new data. Server data is converted, signed with a
 * CRC, saved under "weather_json" and passed to WeatherHandlerPackage.tellTheWatch.
 */
package com.evmero.hband.util;

import com.velrivia.hband.util.BaseUtil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.handler.WeatherHandlerPackage;
import com.evmero.hband.httputil.HttpGoogleUtil;
import com.evmero.hband.httputil.HttpUtil;
import com.evmero.hband.httputil.bean.TGoogleAddressResult;
import com.evmero.hband.httputil.bean.TWeather;
import com.evmero.hband.modle.CityAddress;
import com.evmero.hband.modle.TimeBeanJson;
import com.evmero.hband.modle.WeatherBean;
import com.evmero.hband.modle.WeatherBeanKt;
import com.evmero.hband.modle.WeatherEvery3Hour;
import com.evmero.hband.modle.WeatherEveryDay;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import rx.Subscriber;

/**
 * 天气与手表绑定信息通信，为手表提供天气的相关信息
 */

public class WeatherUtil implements AMapLocationListener {
    private static final String TAG = "WeatherUtil";
    /**
     * Used for the location client, both geocoders, SpUtil preferences and string resources, so it
     * must outlive any lookup still in flight.
     */
    private Context mContext;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Coordinates of the last successful fix, 0 until one arrives; the worker thread and the
     * posted runnable in onLocationChanged read these fields when they run.
     */
    double gaodeLatitude = 0;
    double gaodeLongitude = 0;

    /**
     * Sends a WeatherBeanKt to the watch; it is used both when cached data is resent after a CRC
     * mismatch and when fresh server data arrives.
     */
    WeatherHandlerPackage weatherHandlerPackage=new WeatherHandlerPackage();
    /**
     * Only stores the context; no location work starts until startLocation is called.
     */
    public WeatherUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Destroys any previous client first, so only one listener is live, then builds a
     * Hight_Accuracy client with this object as listener. The fix comes back through
     * onLocationChanged, which stops the client after the first result, so each call yields at
     * most one weather round.
     */
    public void startLocation() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mlocationClient = new AMapLocationClient(mContext);
        mlocationClient.setLocationListener(this);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }


    /**
     * On a null or failed fix it stops the client and returns, so this round ends with no weather,
     * and only a new startLocation call retries. On success the fix is stored in the fields before
     * the geocoding chain starts.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            Logger.t(TAG).i("天气:获取高德GPS失败=" + (aMapLocation == null ? "null" : aMapLocation.getErrorCode()));
            mlocationClient.stopLocation();
            return;
        }
        gaodeLatitude = aMapLocation.getLatitude();
        gaodeLongitude = aMapLocation.getLongitude();
        Logger.t(TAG).i("天气:获取高德GPS:onLocationChanged" + "+" + gaodeLatitude + ",longtude=" + gaodeLongitude);


        // Stopping before geocoding keeps further fixes from starting parallel lookup chains for
        // the same round.
        mlocationClient.stopLocation();
        //若本地解析成功：就不用去用高得解析了
        //判断byLocal是否为null 为null时则使用高德地图进行获取
        // The platform Geocoder blocks, so it runs on a worker thread; the result is handed back
        // to the main thread, where the fix came in.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null result means the Geocoder threw IOException or found no address.
                final CityAddress byLocal = getXLocalInfo(gaodeLatitude, gaodeLongitude);
                // Posting to the main looper means the AMap search, the HTTP requests and the
                // cache logic all start from the main thread, whatever thread the Geocoder ran on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (byLocal == null) {
                            getXLocalGaode(gaodeLatitude, gaodeLongitude);
                            return;
                        }
                        getWeatherInfo(gaodeLatitude, gaodeLongitude, byLocal);
                    }
                });
            }
        }).start();
    }


    /**
     * Asks the platform Geocoder for one address in English and maps country code, country name,
     * admin area, locality and sub-locality into a CityAddress, in that order. It returns null on
     * IOException or on an empty list. Any single field may still be null; requestWeatherHttp
     * turns such nulls into "".
     */
    private CityAddress getXLocalInfo(double gaodeLatitude, double gaodeLongitude) {
        Geocoder geocoder = new Geocoder(mContext, Locale.ENGLISH);
        List<Address> addressList = null;
        try {
            addressList = geocoder.getFromLocation(gaodeLatitude, gaodeLongitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        CityAddress cityAddress = null;
        if (addressList != null && addressList.size() > 0) {
            Address address = addressList.get(0);
            String countryCode = address.getCountryCode();
            String countryNmae = address.getCountryName();
            //省
            String adminArea = address.getAdminArea();
            //城市
            String cityName = address.getLocality();
            //区／县
            String subLocality = address.getSubLocality();

            cityAddress = new CityAddress(countryCode, countryNmae, adminArea, cityName, subLocality);
            Logger.t(TAG).i("天气:获取本地解析成功=" + cityAddress.toString());
        }
        return cityAddress;
    }

    private void getXLocalGaode(double latitude, double longtude) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longtude);
        // Sets the AMap service language to English on a shared singleton, so other AMap searches
        // in the process also get English results from here on.
        ServiceSettings.getInstance().setLanguage("en");
        // Queries a 200-metre radius around the point, with the coordinates taken as AMap's own
        // system, the same one the location client returned.
        RegeocodeQuery geocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        //创建逆地理编码类
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        //设置查询监听
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            //逆地理编码查询回调
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // The buffer only gathers log text, starting with the result code.
                StringBuffer sb = new StringBuffer();
                sb.append(rCode);
                RegeocodeAddress regeocodeAddress = regeocodeResult == null ? null : regeocodeResult.getRegeocodeAddress();

                // Success needs rCode 1000, a non-null address and a non-empty formatted address;
                // anything else passes on to the Google lookup with the same coordinates.
                if (rCode != 1000 || regeocodeAddress == null || TextUtils.isEmpty(regeocodeAddress.getFormatAddress())) {
                    sb.append("result null");
                    Logger.t(TAG).i("天气:获取高德解析失败=" + sb.toString());
                    //解析失败
                    getXLocalGoogle(latitude,longtude);
                } else {
                    //解析成功
                    StringBuffer buffer = sb
                            //国家
                            .append(";countryName=" + regeocodeAddress.getCountry())
                            //省，直辖市   北京市
                            .append(";provinceName=" + regeocodeAddress.getProvince())
                            //地级市，区或县；北京市市辖区   丰台区  北京市辖区
                            .append(";cityName=" + regeocodeAddress.getCity())
                            //市辖区或地级市 同上
                            .append(";districtName=" + regeocodeAddress.getDistrict())
                            .append(";getTownship=" + regeocodeAddress.getTownship());
                    Logger.t(TAG).i("天气:获取高德解析成功=" + sb.toString());
                    // The first CityAddress slot gets AMap's city code here, a country code on the
                    // platform path and "" on the Google path. The remaining four slots line up
                    // with country, admin area, locality and sub-locality.
                    CityAddress cityAddress = new CityAddress(regeocodeAddress.getCityCode(), regeocodeAddress.getCountry(), regeocodeAddress.getProvince()
                            , regeocodeAddress.getCity(), regeocodeAddress.getDistrict());
                    getWeatherInfo(latitude,longtude,cityAddress);

                }


            }

            // Only reverse lookups are sent through this GeocodeSearch, so the forward-geocode
            // callback has nothing to handle.
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }

        });
        //发起异步逆地理编码请求函数
        geocodeSearch.getFromLocationAsyn(geocodeQuery);
    }

    /**
     * Last fallback: sends latlng and key to the Google geocoding endpoint through HttpGoogleUtil.
     * Only an "OK" status with at least one result goes on to getWeatherInfo; an error or any
     * other status ends this round with no weather.
     */
    private void getXLocalGoogle(double latitude,double longtude){
        ApplicationInfo appInfo = null;
        String googlemap_key="YOUR_GOOGLE_MAPS_API_KEY";
        try {
            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Logger.t(TAG).i("天气:获取Google解析");
        } catch (PackageManager.NameNotFoundException e) {

        }


        Map<String, String> map = new ArrayMap<>();
        // The coordinates are joined with a comma in latitude-first order; for example 31.2 and
        // 121.4 give "31.2,121.4".
        map.put("latlng",latitude+","+longtude);
        map.put("key",googlemap_key);

        HttpGoogleUtil.getInstance(mContext.getString(R.string.app_name)).getCountryInfo(map, new Subscriber<Response<TGoogleAddressResult>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Response<TGoogleAddressResult> tGoogleAddressResultResponse) {
                TGoogleAddressResult tGoogleAddressResult =   tGoogleAddressResultResponse.body();
                    String status =  tGoogleAddressResult.getStatus();
                // Compared with equals on the status text, so only the exact upper-case "OK"
                // passes.
                if(status.equals("OK")){
                    List<TGoogleAddressResult.ResultsBean> results = tGoogleAddressResult.getResults();
                    if(results!=null&&results.size()>0){

                        String [] strings=getCityArrayGoogle(tGoogleAddressResult);
                        // getCityArrayGoogle returns country, admin area, locality and
                        // sub-locality in that order; any part it did not find is "".
                        CityAddress cityAddress =new CityAddress("",strings[0],strings[1],strings[2],strings[3]);
                        getWeatherInfo(latitude,longtude,cityAddress);
                    }

                }
            }
        });




    }



    /**
     * Decides between three outcomes: request new data, resend the cache, or do nothing. The
     * CityAddress string (localtion4) serves as the location key here, in the CRC and in the saved
     * bean. Gson gives null for the empty default string, so a first run always goes to the
     * server.
     */
    private void getWeatherInfo(double latitude,double longtitude,CityAddress cityAddress){
        //--------------当前要订阅的城市

        String localtion4 = cityAddress.toString();
        String weatherSP = SpUtil.getString(mContext, "weather_json", "");
        Gson gson = new Gson();
        WeatherBeanKt fromJson = gson.fromJson(weatherSP, WeatherBeanKt.class);

        //数据中没有历史末城市数据，则重新进行数据请求
        if (fromJson == null) {
            Logger.t(TAG).i("天气:数据库不存数据");
            requestWeatherHttp(cityAddress, latitude, longtitude, localtion4);
            return;
        }
        // A different location makes the cache useless whatever its dates, so it is checked before
        // forecast coverage.
        boolean isLocationValit = isLocationValit(fromJson, latitude, longtitude, localtion4);
        if (!isLocationValit) {
            Logger.t(TAG).i("天气:地理编码不一致");
            requestWeatherHttp(cityAddress, latitude, longtitude, localtion4);
            return;
        }
        // The type sets which lists must be valid: 1 needs both the daily and the 3-hour lists, 3
        // needs only the daily list. Any other value, including the default 0, sets both flags
        // false, which makes isWeatherDataValit false, so the cache is always refetched.
        int weatherType = SpUtil.getInt(mContext, "int_weather_type", 0);
        boolean weatherHasType = false;
        boolean weatherHasHour = false;
        if (weatherType == 1) {
            weatherHasHour = true;
            weatherHasType = true;
        } else if (weatherType == 3) {
            weatherHasType = true;
            weatherHasHour = false;
        } else {
            weatherHasType = false;
            weatherHasHour = false;
        }
        //检测 3day 和 hour 的数据是否有
        boolean isWeatherDateValit = isWeatherDataValit(fromJson, weatherHasType, weatherHasHour);
        if (isWeatherDateValit) {
            // A cached bean whose CRC differs from the value stored under "weather_crc" (default
            // 0) is resent as it is, without a new request.
            int saveWeatherCrc = SpUtil.getInt(mContext, "weather_crc", 0);
            if (saveWeatherCrc != fromJson.getCrc()) {
                //数据有效，crc不一致，则需要重新发送天气
                Logger.t(TAG).i("天气:数据有效，crc不一致，需要重新发送");
                weatherHandlerPackage.tellTheWatch(fromJson,  mContext);
            } else {
                //数据有效，crc一致，则无需另外操作
                Logger.t(TAG).i("天气:数据有效，crc一致,无需操作");
            }
        } else {
            Logger.t(TAG).i("天气:数据无效");
            //数据无效，重新请求
            requestWeatherHttp(cityAddress, latitude, longtitude, localtion4);
        }
    }


    /**
     * Sends the location names, device details and weather type to the weather server, signed,
     * then saves and forwards the converted reply. Null address parts become "" so that the map
     * and its signature never carry null values.
     */
    private void requestWeatherHttp(CityAddress cityAddress, final double latitude, final double longitude, final String localtion4) {
        String newVersion = SpUtil.getString(mContext, "info_oadverison_fortest", "");
        String string = mContext.getString(R.string.http_app_type);
        String admin = cityAddress.getAdminArea();
        String locality = cityAddress.getLocality();
        String countryName = cityAddress.getCountryName();
        String subLocality = cityAddress.getSubLocality();

        if (countryName == null) countryName = "";
        if (admin == null) admin = "";
        if (locality == null) locality = "";
        if (subLocality == null) subLocality = "";
        final String finalLocality = locality;
        final String finalCountryName = countryName;
        final String finalAdmin = admin;
        final String finalSubLocality = subLocality;

        Logger.t(TAG).i("天气:获取服务器天气");
        Map<String, String> map = new HashMap<>();
        // Read again from the same preference key that getWeatherInfo used, so the server is asked
        // for the list kinds that the cache check expects.
        int type = SpUtil.getInt(mContext, "int_weather_type", 0);
        map.put("lon", longitude + "");
        map.put("lat", latitude + "");
        map.put("cnty", finalCountryName);
        map.put("admin", finalAdmin);
        map.put("locality", finalLocality);
        map.put("subLocality",finalSubLocality);
        // Device number, firmware version (info_oadverison_fortest) and app version take part in
        // the signature like every other entry.
        map.put("deviceNumber", BleInfoUtil.getDeviceNumber(mContext));
        map.put("deviceVersion",newVersion);
        map.put("system", "Android");
        map.put("appVer", BaseUtil.getAppVersion(mContext));
        map.put("type", String.valueOf(type));
        map.put("appType", string);
        // Unix time in whole seconds; for example 1234567 ms gives "1234".
        String timestamp = "" + System.currentTimeMillis() / 1000;
        // The sign is the text that BaseUtil.getMapSecret builds from the map and timestamp,
        // followed by "&secret=" and the app secret, then MD5-hashed and upper-cased.
        String mapSecret = BaseUtil.getMapSecret(map, timestamp);
        String stringSignTemp = mapSecret + "&secret=" + HttpUtil.app_secret;
        String stringSign = MD5.stringToMD5(stringSignTemp).toUpperCase();

        Logger.t(TAG).i("stringSignTemp:" + mapSecret);
        // Any timestamp or key entries are taken out before sending, because the signature and
        // timestamp travel as separate arguments.
        map.remove("timestamp");
        map.remove("key");
        HttpUtil.getInstance().getWeatherList(map,stringSign,timestamp, new Subscriber<Response<TWeather>>() {
            @Override
            public void onCompleted() {

            }

            // It only logs each stack frame; there is no retry, so the cache stays as it was until
            // the next location round.
            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("天气:获取服务器天气错误");

                StackTraceElement[] stackTrace = e.getStackTrace();
                for (StackTraceElement stackTraceElement : stackTrace) {
                    Logger.t(TAG).i("天气错误:" + stackTraceElement.toString());
                }
                //接口访问失败

            }

            @Override
            public void onNext(Response<TWeather> stringResponse) {
                int code = stringResponse.code();
                // String.valueOf turns the error body into text; on a successful reply this logs
                // "null".
                String status = String.valueOf(stringResponse.errorBody());

                Logger.t(TAG).i("stringResponse code:" + code + ",status:" + status);

                // Only a 2xx reply is used. The bean is saved before it is sent, so the next
                // getWeatherInfo sees exactly what the watch got. Any exception while converting
                // skips both steps.
                if (stringResponse.isSuccessful()) {
                    try {
                        //保存天气数据
                        WeatherBeanKt weatherBean = getWeathers(stringResponse, latitude, longitude, localtion4);
                        saveWeather(weatherBean);
                        //发送天气
                        Logger.t(TAG).i("天气:保存并下发服务器天气："+weatherBean);
                        weatherHandlerPackage.tellTheWatch(weatherBean, mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * With an empty location string it falls back to distance: the stored lat/lon strings are
     * parsed and the data counts as valid when calcGpsDistance gives at most 30000. Otherwise it
     * needs an exact, case-sensitive match with the stored location4 string.
     */
    private boolean isLocationValit(WeatherBeanKt fromJson, double latitude, double longitude, String locationStr) {
        boolean result;
        if (TextUtils.isEmpty(locationStr)) {
            double localtude = BaseUtil.getDoubleValue(fromJson.getLat());
            double localLongtitude = BaseUtil.getDoubleValue(fromJson.getLon());
            LatLng jsonLatlon = new LatLng(localtude, localLongtitude);
            LatLng currentLatLon = new LatLng(latitude, longitude);
            double distance = GPSConverterUtils.calcGpsDistance(jsonLatlon, currentLatLon);
            if (distance <= 30000) {
                result = true;
            } else {
                result = false;
            }

        } else {
            String localtion4 = fromJson.getLocation4();
            result = locationStr.equals(localtion4);
        }
        return result;
    }

    @NotNull
    private boolean isWeatherDataValit(WeatherBeanKt fromJson, boolean weathereverdayHasType, boolean weather3HourHasType) {
        boolean isWeatherEverdayValit = isEveryDayWeatherValit(fromJson.getWeatherEverdayList());
        boolean is3HourWeatherValit = is3HourWeatherVailt(fromJson.getWeatherEvery3HourList());
        if (weathereverdayHasType && weather3HourHasType) {
            return isWeatherEverdayValit && is3HourWeatherValit ? true : false;
        } else if (weathereverdayHasType) {
            return isWeatherEverdayValit;
        } else if (weather3HourHasType) {
            return is3HourWeatherValit;
        } else {
            return false;
        }
    }



    /**
     * Valid only when at least one entry is more than 180 minutes from now and at least one is at
     * or below 0 minutes, as measured by DateUtil.getDiffDaybetweenMinute(entry, now). For
     * example, differences of -60, 120 and 240 pass, while 120 and 240 alone fail because no entry
     * has a non-positive difference. A null or empty list is invalid.
     */
    private boolean is3HourWeatherVailt(List<WeatherEvery3Hour> weatherEvery3HourList) {
        boolean haslessData = false;
        boolean hasBiggeData = false;
        boolean result = false;
        if (weatherEvery3HourList == null || weatherEvery3HourList.isEmpty()) {
            return false;
        }

        for (WeatherEvery3Hour weatherEvery3Hour : weatherEvery3HourList) {
            TimeBeanJson time = weatherEvery3Hour.getTimeBean();
            String parse1 = time.getDateAndClockForSleepSecond();
            // The current time is read again for each entry, so a slow loop measures later entries
            // against a slightly later now.
            String currentTime = DateUtil.getSystemTime();
            int daybetweenMinute = DateUtil.getDiffDaybetweenMinute(parse1, currentTime);
            //请求的第一个天气时间比当前时间大三个小时
            boolean isValit1 = daybetweenMinute > 60*3;
            if (isValit1) {
                hasBiggeData = true;
            }
            //请求的第二个天气时间比当前时间小
            boolean isValit2 = daybetweenMinute <= 0;
            if (isValit2) {
                haslessData = true;
            }
        }
        if (hasBiggeData && haslessData) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Nullable
    private Boolean isEveryDayWeatherValit(List<WeatherEveryDay> weatherEveryDayList) {

        //数据不为空情况下再进行判断
        if (weatherEveryDayList == null || weatherEveryDayList.isEmpty()) {
            return false;
        }
        String currentTime = DateUtil.getToday();
        boolean result = false;
        boolean hasBiggerToday = false;
        boolean hasToday = false;
        for (WeatherEveryDay weatherEveryDay : weatherEveryDayList) {
            String  parse1 = weatherEveryDay.getTimeBean().getDateForDb();
            int daybetweenDay = DateUtil.getDiffDaybetweenDate(currentTime, parse1);
            boolean isTodaybool = parse1.equals(currentTime);
            if (isTodaybool) {
                hasToday = true;
            }
            boolean isValitbool = daybetweenDay >= 1;
            if (isValitbool) {
                hasBiggerToday = true;
            }
        }
        if (hasToday && hasBiggerToday) {
            result = true;
        }
        return result;
    }


    @NonNull
    private WeatherBeanKt getWeathers(Response<TWeather> tWeatherResponse, double latitude, double longitude, String localtion4) {
        WeatherBeanKt weatherBean;
        TWeather tWeather = tWeatherResponse.body();
        String update = tWeather.getUpdate();

        //update 为国际时间，转为本地时间

        TimeBeanJson updateTimeBeanJson = changeTimeZone(update);


        String crcTemp = updateTimeBeanJson.getDateForDb() + "," + localtion4;

        int alarmCrc16 = 0;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run; if it did, the CRC would stay 0.
            alarmCrc16 = AlarmCrcUtil.getAlarmCrc16(crcTemp.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String city = tWeather.getCity();
        int intValue = BaseUtil.getInterValue(tWeather.getType());
        List<TWeather.TEveryDayWeather> forecast = tWeather.getForecast();
        List<TWeather.THour3Weather> hourly = tWeather.getHourly();
        String lon = "" + longitude;
        String lat = "" + latitude;
        String location = tWeather.getLocation();
        //判断数据的类型，根据每日天气为空，或者3小时天气为空选择返回为空还是有值
        List<WeatherEvery3Hour> weatherEvery3HourList = getHour3WeatherList(hourly);
        List<WeatherEveryDay> weatherEveryDays = getWeatherEveryDayList(forecast);
        weatherBean = new WeatherBeanKt(alarmCrc16, city, intValue, updateTimeBeanJson, weatherEvery3HourList, weatherEveryDays, lon, lat, location, localtion4);
        return weatherBean;
    }



    /**
     * Keeps the server order, one converted entry per source entry.
     */
    private List<WeatherEvery3Hour> getHour3WeatherList(List<TWeather.THour3Weather> hourly) {
        List<WeatherEvery3Hour> weatherEvery3HourList = new ArrayList<>();
        if (hourly != null && !hourly.isEmpty()) {
            for (TWeather.THour3Weather tWeatherEvery3Hour : hourly) {
                WeatherEvery3Hour weatherHour3 = getHour3Weather(tWeatherEvery3Hour);
                weatherEvery3HourList.add(weatherHour3);
            }
        }
        return weatherEvery3HourList;
    }

    private List<WeatherEveryDay> getWeatherEveryDayList(List<TWeather.TEveryDayWeather> forecast) {
        List<WeatherEveryDay> weatherEveryDayList = new ArrayList<>();
        if (forecast != null && !forecast.isEmpty()) {
            for (TWeather.TEveryDayWeather tEveryDayWeather : forecast) {
                WeatherEveryDay weatherEveryDay = getWeatherEveryDay(tEveryDayWeather);
                weatherEveryDayList.add(weatherEveryDay);
            }
        }
        return weatherEveryDayList;
    }

    /**
     * The server's temp is read as Fahrenheit and kept as fTemp, and its Celsius form is stored
     * next to it. For example, 78 gives (78-32)/1.8 = 25.56, which rounds to 26. The time text
     * must start with "yyyy-MM-dd HH:mm", or the time is left at its defaults.
     */
    private WeatherEvery3Hour getHour3Weather(TWeather.THour3Weather tWeatherEvery3Hour) {
        WeatherEvery3Hour weatherHour3;
        String astro = tWeatherEvery3Hour.getUvi();

        int i = BaseUtil.getInterValue(astro);
        String vis = tWeatherEvery3Hour.getVis();

        String time = tWeatherEvery3Hour.getTime();
        TimeBeanJson updateTimeBean = getUpdateTimeBean(time);
        String feels_like_fahrenheit = tWeatherEvery3Hour.getTemp();
        int fTemp = BaseUtil.getInterRoundValue(feels_like_fahrenheit);
        String icon = tWeatherEvery3Hour.getCode();
        int intvalueIcon = BaseUtil.getInterValue(icon);
        //hour3只存摄氏度
        int temp = tempTureFtoC(fTemp);
        String wind_sc = tWeatherEvery3Hour.getWind_sc();
        weatherHour3 = new WeatherEvery3Hour(
                updateTimeBean,
                fTemp,
                temp,
                i,
                intvalueIcon,
                wind_sc,
                vis
        );
        return weatherHour3;
    }

    /**
     * Keeps both Fahrenheit and Celsius for the maximum and minimum, in the constructor order
     * maxF, minF, maxC, minC. For example, a minimum of 31 gives -0.56, which Math.round makes -1.
     * The date text goes through getDateBean, so anything shorter than 10 characters leaves the
     * date at its defaults.
     */
    private WeatherEveryDay getWeatherEveryDay(TWeather.TEveryDayWeather tEveryDayWeather) {
        WeatherEveryDay weatherEveryDay;
        String time = tEveryDayWeather.getDate();
        TimeBeanJson dateBean = getDateBean(time);
        String max_temp_fahrenheit = tEveryDayWeather.getMaxTemp();
        String min_temp_fahrenheit = tEveryDayWeather.getMinTemp();

        int maxFater = BaseUtil.getInterRoundValue(max_temp_fahrenheit);
        int maxTemp = tempTureFtoC(maxFater);
        int minaFater = BaseUtil.getInterRoundValue(min_temp_fahrenheit);
        int minTemp = tempTureFtoC(minaFater);
        String uvIndex = tEveryDayWeather.getUvi();
        //每日天气支持两种天气类型，一种为摄氏度，一种为华氏度
        String dayIcon = tEveryDayWeather.getDayCode();
        int dayIconInt = BaseUtil.getInterValue(dayIcon);
        String night_icon = tEveryDayWeather.getNightCode();
        int nightIconInt = BaseUtil.getInterValue(night_icon);
        String wind_sc = tEveryDayWeather.getWind_sc();
        String vis = tEveryDayWeather.getVis();
        weatherEveryDay = new WeatherEveryDay(
                dateBean,
                maxFater,
                minaFater,
                maxTemp,
                minTemp,
                BaseUtil.getInterValue(uvIndex),
                dayIconInt,
                nightIconInt,
                wind_sc,
                vis
        );

        return weatherEveryDay;
    }


    /**
     * Splits a Chinese address at 省, 市 and 区/县 into province, city and district. For example,
     * "广东省深圳市南山区" gives ["广东省", "深圳市", "南山区"]. A first 市 fills slot 1 while it still holds the
     * initial literal, and a second 市 fills slot 2. Since the buffer is not cleared at 区 or 县, a
     * later match there overwrites slot 2 with all text since the last 省 or 市.
     */
    private String[] getCityArrayGaode(String address) {
        StringBuffer buffer = new StringBuffer();
        char[] chars = address.toCharArray();
        String[] ads = {"", "", ""};
        for (int i = 0; i < chars.length; i++) {
            buffer.append(chars[i]);
            if (chars[i] == '省') {
                ads[0] = buffer.toString();
                buffer.setLength(0);
                continue;
            }
            if (chars[i] == '市') {
                if ("" == ads[1]) {
                    ads[1] = buffer.toString();
                } else {
                    ads[2] = buffer.toString();
                }
                buffer.setLength(0);
                continue;
            }
            if (chars[i] == '区' || chars[i] == '县') {
                ads[2] = buffer.toString();
            }
        }
        return ads;
    }

    /**
     * Scans the results in order, and for each wanted type the first long_name found wins. A
     * component matches at most one branch, checked in the order sublocality, locality, country,
     * admin level 1. It stops once all four are filled; anything never found stays "". The order
     * of the returned array is what the caller's CityAddress arguments rely on.
     */
    private String[] getCityArrayGoogle(TGoogleAddressResult tGoogleAddressResult){
        String country = "";
        String subLocality = "";
        String locality = "";
        String adminArea = "";
       List<TGoogleAddressResult.ResultsBean> results =  tGoogleAddressResult.getResults();
        if(results==null||results.isEmpty()){
            return new String[]{country, adminArea, locality, subLocality};
        }
       for(int i=0;i<results.size();i++){
            List<TGoogleAddressResult.ResultsBean.AddressComponentsBean> address_components =  results.get(i).getAddress_components();
            for(int j=0;j<address_components.size();j++){
                List<String> types =  address_components.get(j).getTypes();
                String long_name =  address_components.get(j).getLong_name();
                if(types.contains("sublocality")&&TextUtils.isEmpty(subLocality)){//区
                    subLocality = long_name;
                }else if(types.contains("locality")&&TextUtils.isEmpty(locality)){//市
                    locality = long_name;
                }else if(types.contains("country")&&TextUtils.isEmpty(country)){//国
                    country = long_name;
                }else if(types.contains("administrative_area_level_1")&&TextUtils.isEmpty(adminArea)){//省
                    adminArea = long_name;
                }
            }
           if(!TextUtils.isEmpty(subLocality)&&!TextUtils.isEmpty(country)&&!TextUtils.isEmpty(locality)&&!TextUtils.isEmpty(adminArea)){
               break;
           }
       }

        return new String[]{country, adminArea, locality, subLocality};
    }


    /**
     * The server time is UTC. It is parsed as if it were local, then shifted by the zone's
     * offset in minutes, daylight saving included. For example, "12:00" at UTC+8 becomes 20:00.
     * A shift past midnight rolls into the next day.
     */
    private TimeBeanJson changeTimeZone(String time) {
        Calendar calendar = parseUTCCalendar(time);
        int timeZone = getTimeZone(calendar);
        calendar.add(Calendar.MINUTE, timeZone);

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12 for TimeBeanJson.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        return new TimeBeanJson(year, month, day, hour, minute, second);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" in the phone's default zone, so seconds are 0. DateFormat.parse
     * reads from the start and ignores any trailing text. It returns null when the text does not
     * parse.
     */
    public static Calendar parseUTCCalendar(String dateStr) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");//用于  自定义时间
        Date date = null;
        Calendar cld = null;
        try {
            date = format.parse(dateStr);
            cld = Calendar.getInstance();
            cld.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cld;
    }

    /**
     * Zone offset in minutes at the calendar's time, daylight saving included. For example,
     * 19800000 ms (UTC+5:30) gives 330.
     */
    private int getTimeZone(Calendar calendar) {
        int rawOffset = calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
        int timeUtcZone = rawOffset / 1000 / 60;
        return timeUtcZone;
    }

    /**
     * Sets HOUR_OF_DAY past 23 on a lenient Calendar, which rolls into the next day when the
     * fields are recomputed; for example, 22 plus 3 becomes 01:00 the next day.
     */
    private void addHour(Calendar calendar, int hour) {
        int i = calendar.get(Calendar.HOUR_OF_DAY);
        calendar.set(Calendar.HOUR_OF_DAY, i + hour);
    }

    @NonNull
    private TimeBeanJson getUpdateTimeBean(String updataTime) {
        TimeBeanJson timeBeanJson = new TimeBeanJson();
        if(TextUtils.isEmpty(updataTime))return timeBeanJson;

        if(updataTime.length()<16)return timeBeanJson;
        TimeBeanJson dateBeanJson = getDateBean(updataTime.substring(0,10));
        TimeBeanJson timeBeanJson1 = getTimeBean(updataTime.substring(11,16));

        timeBeanJson.setYear(dateBeanJson.getYear());
        timeBeanJson.setMonth(dateBeanJson.getMonth());
        timeBeanJson.setDay(dateBeanJson.getDay());
        timeBeanJson.setHour(timeBeanJson1.getHour());
        timeBeanJson.setMinute(timeBeanJson1.getMinute());

        return timeBeanJson;
    }

    /**
     * Reads hour from characters 0–2 and minute from 3–5, so "07:30" gives 7 and 30; input shorter
     * than 5 characters returns the defaults.
     */
    private TimeBeanJson getTimeBean(String timeStr) {
        TimeBeanJson timeBeanJson = new TimeBeanJson();
        if(TextUtils.isEmpty(timeStr)){
            return timeBeanJson;
        }
        if(timeStr.length()<5)return timeBeanJson;
        int hour = BaseUtil.getInterValue( timeStr.substring(0, 2));
        int minuteCur = BaseUtil.getInterValue(timeStr.substring(3, 5));
        timeBeanJson.setHour(hour);
        timeBeanJson.setMinute(minuteCur);
        return timeBeanJson;
    }

    /**
     * Reads year, month and day from fixed positions in "yyyy-MM-dd"; text shorter than 10
     * characters returns the defaults.
     */
    private TimeBeanJson getDateBean(String timeStr) {
        TimeBeanJson curHisTiem = new TimeBeanJson();
        if(timeStr.length()<10)return curHisTiem;
        int yearCur = BaseUtil.getInterValue(timeStr.substring(0, 4));
        int monthCur = BaseUtil.getInterValue( timeStr.substring(5, 7));
        int dayCur = BaseUtil.getInterValue( timeStr.substring(8, 10));
        curHisTiem.setYear(yearCur);
        curHisTiem.setMonth(monthCur);
        curHisTiem.setDay(dayCur);
        return curHisTiem;
    }


    /**
     * Overwrites the single cached entry that getWeatherInfo reads next time; it does not touch
     * "weather_crc".
     */
    private void saveWeather(WeatherBeanKt weatherBean) {
        if (weatherBean == null) return;
        Gson gson = new Gson();
        String json = gson.toJson(weatherBean);
        SpUtil.saveString(mContext, "weather_json", json);
    }



    //华氏度转摄氏度
    private int tempTureFtoC(int fTemp) {
       // Rounds half up on the Celsius value, so -40 stays -40 and 78 gives 26.
       return (int)Math.round((((double) fTemp - 32.0) / 1.8));
    }

    //摄氏度转华氏度
    private int tempTureCtoF(int celiusTeur) {
        // Casting to int truncates toward zero, so 21 gives 69.8, which becomes 69, and -20 gives
        // -4.
        return (int)(celiusTeur * 1.8 + 32);
    }


    private void isNeedSettingWatch(List<WeatherBean> weatherBeans, int flag) {
    }
}
