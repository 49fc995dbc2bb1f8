/*
 * Singleton around an HttpService built once for the fixed Google Maps base URL, so it is not
 * affected when HttpUtil switches servers; getCountryInfo turns the parameter map into query
 * parameters and subscribes the caller.
 */
package com.evmero.hband.httputil;

import com.orhanobut.logger.Logger;
import com.evmero.hband.httputil.bean.TGoogleAddressResult;

import java.util.Map;

import retrofit2.Response;
import rx.Subscriber;

/**
 * Google 逆地理编码（经纬度转地址），参数 latlng="纬度,经度" 和 key。
 */
public class HttpGoogleUtil {
    private static final String TAG = HttpGoogleUtil.class.getSimpleName();
    public static final String GOOGLE_URL = "https://maps.googleapis.com/";

    private static HttpGoogleUtil sInstance;

    private final HttpService mService;

    /**
     * appName is only logged; it does not change the requests.
     */
    private HttpGoogleUtil(String appName) {
        Logger.t(TAG).i("HttpGoogleUtil for " + appName);
        mService = HttpUtil.createService(GOOGLE_URL, HttpUtil.client());
    }

    /**
     * Only the first call's appName is used; later names are ignored once the instance exists.
     */
    public static synchronized HttpGoogleUtil getInstance(String appName) {
        if (sInstance == null) {
            sInstance = new HttpGoogleUtil(appName);
        }
        return sInstance;
    }

    /**
     * Creates the instance with a null name if none exists yet.
     */
    public static HttpGoogleUtil getInstance() {
        return getInstance(null);
    }

    public void getCountryInfo(Map<String, String> map, Subscriber<Response<TGoogleAddressResult>> subscriber) {
        HttpUtil.subscribe(mService.getCountryInfo(HttpUtil.query(map)), subscriber);
    }
}
