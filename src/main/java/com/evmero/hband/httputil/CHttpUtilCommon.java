/*
 * Sends the token-protected user-data requests through one cached HttpService and hands each
 * Observable, together with the caller's subscriber, to HttpUtil.subscribe. service() rebuilds the
 * Retrofit service whenever HttpUtil's base URL has changed, so changeApiBaseUrl takes effect on
 * the next request. Most methods read the token from the stored login at call time through
 * getAuthorization; getPersonInfo takes it as an argument instead. downloadHealthData chains a
 * version query into ordered per-day downloads, and the ECG calls pass through body() so their
 * subscribers receive the bare result or an error.
 */
package com.evmero.hband.httputil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.evmero.hband.httputil.bean.HealthDataBean;
import com.evmero.hband.httputil.bean.HealthMonthDataBean;
import com.evmero.hband.httputil.bean.SportModelDataBean;
import com.evmero.hband.httputil.bean.TEcg;
import com.evmero.hband.httputil.bean.TEcgFilter;
import com.evmero.hband.httputil.bean.TEcgRepson;
import com.evmero.hband.httputil.bean.TGpsTravel;
import com.evmero.hband.httputil.bean.TSportModelData;
import com.evmero.hband.httputil.bean.TUserBean;
import com.evmero.hband.modle.DateVersionDown;
import com.evmero.hband.modle.HistoryBean;
import com.evmero.hband.modle.LoginBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;

/**
 * 需要登录 token 的用户数据接口：个人信息、健康数据、历史统计、ECG、GPS 轨迹、运动模式。
 * 请求在 io 线程，回调在主线程。
 */
public class CHttpUtilCommon {
    private static final String TAG = CHttpUtilCommon.class.getSimpleName();

    /**
     * Lazily created singleton; the cached service lives in it.
     */
    private static CHttpUtilCommon sInstance;

    /**
     * mService is reused only while mServiceUrl still equals HttpUtil's current base URL.
     */
    private HttpService mService;
    private String mServiceUrl;

    private CHttpUtilCommon() {
    }

    /**
     * Synchronized so concurrent first callers still share one instance.
     */
    public static synchronized CHttpUtilCommon getInstance() {
        if (sInstance == null) {
            sInstance = new CHttpUtilCommon();
        }
        return sInstance;
    }

    /**
     * 切换服务器地址（自定义服务器、设备所属服务器），HttpUtil 也随之切换。
     */
    public void changeApiBaseUrl(String url) {
        HttpUtil.setBaseUrl(url);
    }

    /**
     * 登录时保存的 token（"token " + Base64(AccessToken)），没有登录时为 ""。
     */
    public String getAuthorization() {
        LoginBean loginBean = SqlHelperUtil.getLogin();
        // With no stored login or no token this returns "" rather than null, so callers can always
        // pass the result as the Authorization header.
        if (loginBean == null || loginBean.getAccessToken() == null) {
            return "";
        }
        return loginBean.getAccessToken();
    }

    /**
     * Synchronized so mService and mServiceUrl change together and two threads cannot pair a
     * service with the wrong URL.
     */
    private synchronized HttpService service() {
        String baseUrl = HttpUtil.getBaseUrl();
        // For example, after changeApiBaseUrl switches servers, the next call finds the URL
        // differs from mServiceUrl and builds a fresh service for the new address.
        if (mService == null || !baseUrl.equals(mServiceUrl)) {
            mService = HttpUtil.createService(baseUrl, HttpUtil.client());
            mServiceUrl = baseUrl;
        }
        return mService;
    }

    /** 不带 Response 的回调：成功时给出 body，其他情况走 onError */
    private static <T> Observable<T> body(Observable<Response<T>> observable) {
        // A non-2xx response or an empty body becomes an HttpException, so a 404, for instance,
        // reaches onError instead of onNext.
        return observable.map(response -> {
            if (!response.isSuccessful() || response.body() == null) {
                throw new HttpException(response);
            }
            return response.body();
        });
    }

    /*----------------------------- 个人信息 -----------------------------*/

    public void getPersonInfo(Subscriber<Response<TUserBean>> subscriber, String auth) {
        HttpUtil.subscribe(service().getPersonInfo(auth), subscriber);
    }

    public void updatePersonInfo(Map<String, String> map, Subscriber<Response<TUserBean>> subscriber) {
        HttpUtil.subscribe(service().updatePersonInfo(getAuthorization(), HttpUtil.json(map)), subscriber);
    }

    /*----------------------------- 健康数据 -----------------------------*/

    /**
     * 先取服务器上每天的数据版本（参数 UserName, Days），再逐天下载比本地已下载版本新的数据，
     * 每天一次 onNext，全部完成后 onCompleted。token 失效时给出一次 401 的 Response。
     */
    public void downloadHealthData(String account, Map<String, String> map, List<DateVersionDown> downList,
                                   Subscriber<Response<HealthDataBean>> subscriber) {
        // Maps date to the locally downloaded version; if downList holds the same date twice, the
        // later entry wins.
        final Map<String, Integer> localVersion = new HashMap<>();
        if (downList != null) {
            for (DateVersionDown down : downList) {
                localVersion.put(down.getDate(), down.getVersionInt());
            }
        }
        // The token and service are captured once, so every per-day request in this chain uses
        // them even if the login or base URL changes meanwhile.
        final String auth = getAuthorization();
        final HttpService service = service();
        Logger.t(TAG).i("downloadHealthData account=" + account + ",local days=" + localVersion.size());
        Observable<Response<HealthDataBean>> days = service.getHealthVersion(auth, HttpUtil.query(map))
                .concatMap(response -> {
                    // An expired token is delivered as one 401 Response through onNext rather than
                    // onError, and no per-day requests are made.
                    if (response.code() == 401) {
                        return Observable.just(Response.<HealthDataBean>error(response.errorBody(), response.raw()));
                    }
                    // Any other failure of the version query ends the chain through onError.
                    if (!response.isSuccessful() || response.body() == null) {
                        return Observable.<Response<HealthDataBean>>error(new HttpException(response));
                    }
                    List<String> dates = new ArrayList<>();
                    for (HealthMonthDataBean month : response.body()) {
                        Integer version = localVersion.get(month.getDate());
                        // Worked case: with local version 3 for a date, a server version that
                        // converts to 5 is downloaded, one that converts to 3 is skipped, and a
                        // date absent locally is always downloaded.
                        if (version == null || BaseUtil.getInterValue(month.getDataversion()) > version) {
                            dates.add(month.getDate());
                        }
                    }
                    Logger.t(TAG).i("downloadHealthData days=" + dates);
                    // concatMap requests the days one after another and emits them in date-list
                    // order; an empty list completes without any onNext. The filter drops failed
                    // days other than 401, so the subscriber can receive fewer days than were
                    // requested.
                    return Observable.from(dates)
                            .concatMap(date -> service.getHealthData(auth, date))
                            .filter(day -> day.code() == 401 || (day.isSuccessful() && day.body() != null));
                });
        HttpUtil.subscribe(days, subscriber);
    }

    /** 上传多天的健康数据，每个元素为 HttpUploadHealth.getUploadString() */
    public void uploadMultHealthData(JsonArray jsonArray, Subscriber<Response<String>> subscriber) {
        HttpUtil.subscribe(service().uploadMultHealthData(getAuthorization(), jsonArray), subscriber);
    }

    /** 周、月、年的统计，type 为 week, month, year */
    public void getHistoryData(String user, String type, Subscriber<Response<HistoryBean>> subscriber) {
        HttpUtil.subscribe(service().getHistoryData(getAuthorization(), user, type), subscriber);
    }

    /*----------------------------- ECG -----------------------------*/

    public void downloadEcgData(Map<String, String> map, Subscriber<TEcg> subscriber) {
        // body() unwraps the Response, so this subscriber receives TEcg directly and any HTTP
        // failure as an error.
        HttpUtil.subscribe(body(service().downloadEcgData(getAuthorization(), HttpUtil.query(map))), subscriber);
    }

    public void uploadEcgData(JsonObject jsonObject, Subscriber<TEcgRepson> subscriber) {
        HttpUtil.subscribe(body(service().uploadEcgData(getAuthorization(), jsonObject)), subscriber);
    }

    public void downloadEcgFilterData(String requestId, Subscriber<TEcgFilter> subscriber) {
        HttpUtil.subscribe(body(service().downloadEcgFilterData(getAuthorization(), requestId)), subscriber);
    }

    /*----------------------------- GPS 轨迹 -----------------------------*/

    public void getGpsVersion(Subscriber<Response<List<TGpsTravel>>> subscriber) {
        HttpUtil.subscribe(service().getGpsVersion(getAuthorization()), subscriber);
    }

    public void downloadGps(String beginTime, Subscriber<Response<TGpsTravel>> subscriber) {
        HttpUtil.subscribe(service().downloadGps(getAuthorization(), beginTime), subscriber);
    }

    public void uploadGps(JsonArray travels, Subscriber<Response<String>> subscriber) {
        HttpUtil.subscribe(service().uploadGps(getAuthorization(), travels), subscriber);
    }

    /*----------------------------- 运动模式 -----------------------------*/

    public void getSportModelVersion(Subscriber<Response<List<SportModelDataBean>>> subscriber) {
        HttpUtil.subscribe(service().getSportModelVersion(getAuthorization()), subscriber);
    }

    public void downloadSportModel(String date, Subscriber<Response<TSportModelData>> subscriber) {
        HttpUtil.subscribe(service().downloadSportModel(getAuthorization(), date), subscriber);
    }

    public void uploadSportModel(String date, TSportModelData data, Subscriber<Response<String>> subscriber) {
        HttpUtil.subscribe(service().uploadSportModel(getAuthorization(), date, data), subscriber);
    }
}
