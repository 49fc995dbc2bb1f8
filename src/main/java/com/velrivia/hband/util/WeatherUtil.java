/*
 * Finds the phone's position with the AMap location client, turns it into a place name, then
 * supplies weather to the watch. A fix in onLocationChanged leads to AMap reverse geocoding. If
 * that yields no address or a code other than 1000, Google geocoding is tried instead. Both paths
 * end in getWeatherInfo. If the first cached entry after sorting is at most two days older than
 * today, getWeatherInfo reuses the cache and resends it only when its CRC differs from the one
 * stored under "weather_crc". Otherwise it clears the cache for the location, fetches a forecast
 * from the server, stores it and sends it to the watch.
 */
package com.velrivia.hband.util;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.ble.readmanager.WeatherHandler;
import com.velrivia.hband.httputil.HttpGoogleUtil;
import com.velrivia.hband.httputil.HttpUtil;
import com.velrivia.hband.httputil.bean.TGoogleAddressResult;
import com.velrivia.hband.httputil.bean.TWeather;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.modle.WeatherBean;
import com.velrivia.hband.sql.SqlHelperUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

import rx.Subscriber;

public class WeatherUtil implements AMapLocationListener {
    private static final String TAG = WeatherUtil.class.getSimpleName();
    /**
     * Context used to build the location client, the geocoder, database access and preference
     * reads.
     */
    private Context mContext;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    /**
     * Last fix from onLocationChanged; the Google fallback reads these fields rather than its
     * caller's parameters, and they hold the same values.
     */
    double gaodeLatitude = 0;
    double gaodeLongitude = 0;
    Timer timer = new Timer();

    public WeatherUtil(Context context) {
        this.mContext = context;
    }


    //----------gaode-----------------

    public void getGaodeGps() {
        //初化客户端
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(mContext);
        mlocationClient.setLocationListener(this);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A nonzero error code ends the flow here, so no weather request is made for a failed fix.
        if (aMapLocation.getErrorCode() != 0) {
            Logger.t(TAG).i("天气:获取高德GPS失败,errorCode=" + aMapLocation.getErrorCode());
            mlocationClient.stopLocation();
            return;
        }
        gaodeLatitude = aMapLocation.getLatitude();
        gaodeLongitude = aMapLocation.getLongitude();
        Logger.t(TAG).i("天气:获取高德GPS:onLocationChanged+" + gaodeLatitude + ",longtude=" + gaodeLongitude);
        // Location is stopped after the first fix, so each getGaodeGps call yields at most one
        // geocode and one weather lookup.
        mlocationClient.stopLocation();
        getXLocalGaode(gaodeLatitude, gaodeLongitude);
    }

    private void startTimer() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //定位超时
            }
        }, 600);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    //--------------地址转换---------------
    private void getXLocalGaode(final double latitude, final double longitude) {
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, "autonavi");
        GeocodeSearch mGencodeSearch = new GeocodeSearch(mContext);
        mGencodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Buffer is only for the log line; it starts with the result code so failures show
                // why.
                StringBuffer sb = new StringBuffer();
                sb.append(rCode);
                RegeocodeAddress regeocodeAddress = result == null ? null : result.getRegeocodeAddress();
                String formatAddress = regeocodeAddress == null ? null : regeocodeAddress.getFormatAddress();
                if (TextUtils.isEmpty(formatAddress) || rCode != 1000) {
                    sb.append("result null");
                    Logger.t(TAG).i("天气:获取高德解析完成=" + sb.toString());
                    getXLocalGoogle(gaodeLatitude, gaodeLongitude);
                } else {
                    String cityCode = regeocodeAddress.getCityCode();
                    String adCode = regeocodeAddress.getAdCode();
                    sb.append(";getCityCode=" + cityCode);
                    sb.append(";getAdCode=" + adCode);
                    sb.append(";getFormatAddress=" + formatAddress);
                    sb.append(";getTowncode=" + regeocodeAddress.getTowncode() + ";");
                    // Slots may stay empty when the address lacks the matching marker characters;
                    // getWeatherInfo still accepts the empty strings.
                    String[] array = getCityArrayGaode(formatAddress);
                    Logger.t(TAG).i("天气:获取高德解析完成=" + sb.toString());
                    getWeatherInfo(latitude, longitude, "中国", array[0], array[1], array[2]);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        mGencodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Asks the Google geocoding service for the coordinates. Each outcome still calls
     * getWeatherInfo: an error or non-"ok" status passes four empty names, so the server gets only
     * coordinates, and an "ok" reply passes the parsed country, region, city and sublocality.
     */
    private void getXLocalGoogle(final double latitude, final double longitude) {
        Map<String, String> map = new HashMap<>();
        map.put("latlng", latitude + "" + "," + longitude + "");
        map.put("key", "YOUR_GOOGLE_API_KEY");
        Logger.t(TAG).i("天气:获取Google解析");

        HttpGoogleUtil.getInstance().getCountryInfo(map, new Subscriber<Response<TGoogleAddressResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("天气:获取Google解析有误");
                getWeatherInfo(latitude, longitude, "", "", "", "");
            }

            @Override
            public void onNext(Response<TGoogleAddressResult> tGoogleAddressResultResponse) {
                TGoogleAddressResult body = tGoogleAddressResultResponse.body();
                Logger.t(TAG).i("天气:获取Google解析完成");
                String status = body.getStatus();
                // Status is read from the body before isSuccessful is checked, so a reply without
                // a body throws here instead of taking the empty-name branch.
                if (tGoogleAddressResultResponse.isSuccessful() && status.equalsIgnoreCase("ok")) {
                    try {
                        String[] cityGoogle = getCityArrayGoogle(body);
                        getWeatherInfo(latitude, longitude, cityGoogle[0], cityGoogle[1], cityGoogle[2], cityGoogle[3]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getWeatherInfo(latitude, longitude, "", "", "", "");
                }
            }
        });
    }

//------------------网络请求天气------------------------

    private void getWeatherInfo(double latitude, double longitude, String country, String adminstrativeArea, String locality, String subLocality) {
        final String localGpsStr = getWeartherString(country, adminstrativeArea, locality, subLocality);
        // 先从数据库查询,若查询不到,则到网络请求
        List<WeatherBean> mWeatherList = SqlHelperUtil.getInstance(mContext).getWeatherList();
        if (mWeatherList != null && !mWeatherList.isEmpty()) {
            Logger.t(TAG).e("天气:此手表的[位置信息]存在数据库中");
            // Sorting relies on WeatherBean's own ordering; only the first element's date and CRC
            // decide whether the cache is still fresh.
            Collections.sort(mWeatherList);
            WeatherBean weatherBean = mWeatherList.get(0);
            String weatherDay = weatherBean.getTimeBean().getDate();
            int crcSql = weatherBean.getCrc();
            // Reuse holds while the first cached day is no more than two days before today. A
            // first day three days back falls through to a new download.
            if (DateUtil.getDiffDaybetweenDate(weatherDay, DateUtil.getToday()) <= 2) {//还有两天以内
                //判断下发天气的crc和本地crc
                int watchWeatherCrc = SpUtil.getInt(mContext, "weather_crc",0);
                Logger.t(TAG).e("天气:crcSql="+crcSql+",watchWeatherCrc="+watchWeatherCrc);
                // Equal CRCs mean the watch already holds this forecast, so nothing is sent;
                // either way the method returns without a network call.
                if (crcSql != watchWeatherCrc) {
                    new WeatherHandler(mContext).settingWeatherToWatch(mWeatherList);
                }
                return;
            }
        }
        // Runs only when there is no cache or it is stale, so old rows for this location are gone
        // before the new forecast is saved.
        SqlHelperUtil.getInstance(mContext).clearWeatherList(localGpsStr);
        Logger.t(TAG).i("天气:获取服务器天气");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("country", country);
        jsonObject.addProperty("administrativeArea", adminstrativeArea);
        jsonObject.addProperty("locality", locality);
        jsonObject.addProperty("subLocality", subLocality);
        jsonObject.addProperty("longitude", longitude + "");
        jsonObject.addProperty("latitude", latitude + "");
        jsonObject.addProperty("system", "Android");
        jsonObject.addProperty("deviceVersion", BleInfoUtil.getDeviceNumber(mContext));
        jsonObject.addProperty("appVersion", BaseUtil.getAppVersion(mContext));
        // weatherType comes from preferences with 0 as default; the remaining fields describe the
        // location, device and app build.
        jsonObject.addProperty("weatherType", SpUtil.getInt(mContext, "int_weather_type",0));
        HttpUtil.getInstance().getWeatherList(jsonObject, new Subscriber<Response<TWeather>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Errors are only logged; the cache stays cleared and nothing is sent to the
                // watch.
                Logger.t(TAG).i("天气:获取服务器天气错误");
            }

            @Override
            public void onNext(Response<TWeather> stringResponse) {
                if (stringResponse.isSuccessful()) {
                    Logger.t(TAG).i("天气:保存并下发服务器天气");
                    try {
                        // Saving comes before sending, so the next getWeatherInfo call can compare
                        // this CRC with the one the watch reports.
                        List<WeatherBean> weathers = getWeathers(stringResponse, localGpsStr);
                        saveWeather(weathers);
                        new WeatherHandler(mContext).settingWeatherToWatch(weathers);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void isNeedSettingWatch(List<WeatherBean> mWeatherList, int crcSql) {

    }

    @NonNull
    private List<WeatherBean> getWeathers(Response<TWeather> stringResponse, String localGps) {
        List<WeatherBean> weatherList = new ArrayList<>();
        List<TWeather.TWeathersBean> weathers = stringResponse.body().getWeathers();
        for (int i = 0; i < weathers.size(); i++) {
            TWeather.TWeathersBean tWeathersBean = weathers.get(i);
            TimeBean timeBean = getDateBean(tWeathersBean.getDate());
            int highTem = BaseUtil.getInterValue(tWeathersBean.getHighTem());
            int lowTem = BaseUtil.getInterValue(tWeathersBean.getLowTem());
            int weatherCode = BaseUtil.getInterValue(tWeathersBean.getWeatherCode());
            WeatherBean weather = new WeatherBean(timeBean, weatherCode, highTem, lowTem);
            weatherList.add(weather);
        }
        //设置CRC
        int crcValue = 0;
        if (weatherList != null && !weatherList.isEmpty()) {
            Collections.sort(weatherList);
            WeatherBean weatherBean = weatherList.get(0);
            // CRC input is the earliest day's database date, a comma, then the location string. A
            // new start day or a new place therefore changes the CRC.
            String s = weatherBean.getTimeBean().getDateForDb() + ',' + localGps;
            try {
                byte[] byteUtfArray = s.getBytes("UTF-8");
                crcValue = AlarmCrcUtil.getAlarmCrc16(byteUtfArray);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Logger.t(TAG).i("天气:设置CRC以及位置=" + crcValue);

        for (WeatherBean weatherBean : weatherList) {
            weatherBean.setCrc(crcValue);
            weatherBean.setLocationGps(localGps);
        }
        return weatherList;
    }

    /**
     * Splits an AMap formatted address on marker characters. Text up to '省' becomes the province.
     * The first '市' segment becomes the city, and a later '市' segment replaces the district. On
     * '区' or '县' the district slot is set to the text since the last '省' or '市', without resetting
     * the buffer.
     */
    private String[] getCityArrayGaode(String str) {
        String[] arrayStr = {"", "", ""};
        StringBuffer stringBuffer = new StringBuffer();
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            stringBuffer.append(chars[i]);
            if (chars[i] == '省') {
                arrayStr[0] = stringBuffer.toString();
                stringBuffer.setLength(0);
            } else if (chars[i] == '市') {
                // arrayStr[1] still holds the initial literal until the first '市' is seen, so the
                // comparison sends only the first city segment to slot 1.
                if ("" == arrayStr[1]) {
                    arrayStr[1] = stringBuffer.toString();
                } else {
                    arrayStr[2] = stringBuffer.toString();
                }
                stringBuffer.setLength(0);
            } else if (chars[i] == '区' || chars[i] == '县') {
                arrayStr[2] = stringBuffer.toString();
            }
        }
        return arrayStr;
    }

    //GoogleAddressResult
    private String[] getCityArrayGoogle(TGoogleAddressResult mGoogleAddressResult) {
        String country = "";
        String administrative = "";
        String locality = "";
        String sublocatity = "";
        List<TGoogleAddressResult.ResultsBean> resultsBeanList = mGoogleAddressResult.getResults();
        if (resultsBeanList == null || resultsBeanList.isEmpty()) {
        } else {
            for (int i = 0; i < resultsBeanList.size(); i++) {
                TGoogleAddressResult.ResultsBean resultsBean = resultsBeanList.get(i);
                List<TGoogleAddressResult.ResultsBean.AddressComponentsBean> address_components = resultsBean.getAddress_components();
                /*
                country,
administrative_area_level_1
locality
sublocality
				 */
                for (int i1 = 0; i1 < address_components.size(); i1++) {
                    List<String> types = address_components.get(i1).getTypes();
                    String addressComponentsBeanName = address_components.get(i1).getLong_name();
                    // The else-if chain lets a component fill at most one slot per pass, checked
                    // in the order sublocality, locality, country, region.
                    if (types.contains("sublocality") && TextUtils.isEmpty(sublocatity)) {
                        sublocatity = addressComponentsBeanName;
                    } else if (types.contains("locality") && TextUtils.isEmpty(locality)) {
                        locality = addressComponentsBeanName;
                    } else if (types.contains("country") && TextUtils.isEmpty(country)) {
                        country = addressComponentsBeanName;
                    } else if (types.contains("administrative_area_level_1") && TextUtils.isEmpty(administrative)) {
                        administrative = addressComponentsBeanName;
                    }
                }
                if (!TextUtils.isEmpty(sublocatity) && !TextUtils.isEmpty(country) && !TextUtils.isEmpty(locality) && !TextUtils.isEmpty(administrative)) {
                    break;
                }
            }
        }
        String[] stringArr = {country, administrative, locality, sublocatity};
        return stringArr;
    }

    /**
     * Reads year, month and day at fixed offsets of a yyyy-MM-dd prefix. A string shorter than 10
     * characters gives a TimeBean with none of them set, and a longer string has its tail ignored.
     */
    private TimeBean getDateBean(String str) {
        TimeBean time = new TimeBean();
        if (str.length() >= 10) {
            //遵循ISO 8601标准；套用后台处理的格式yyyy-MM-dd
            int year = BaseUtil.getInterValue(str.substring(0, 4));
            int month = BaseUtil.getInterValue(str.substring(5, 7));
            int day = BaseUtil.getInterValue(str.substring(8, 10));
            time.setYear(year);
            time.setMonth(month);
            time.setDay(day);
        }
        return time;
    }

    /**
     * For each forecast day the TimeBean is saved before its WeatherBean; an empty list saves
     * nothing.
     */
    private void saveWeather(List<WeatherBean> weathers) {
        if (!weathers.isEmpty()) {
            for (int i = 0; i < weathers.size(); i++) {
                WeatherBean weatherBean = weathers.get(i);
                weatherBean.getTimeBean().save();
                weatherBean.save();
            }
        }
    }


    /**
     * Appends the non-empty names with no separator, so all-empty input gives an empty string.
     */
    private String getWeartherString(String country, String adminstrativeArea, String locality, String subLocality) {
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(country)) {
            stringBuffer.append(country);
        }
        if (!TextUtils.isEmpty(adminstrativeArea)) {
            stringBuffer.append(adminstrativeArea);
        }
        if (!TextUtils.isEmpty(locality)) {
            stringBuffer.append(locality);
        }
        if (!TextUtils.isEmpty(subLocality)) {
            stringBuffer.append(subLocality);
        }
        return stringBuffer.toString();
    }
}
