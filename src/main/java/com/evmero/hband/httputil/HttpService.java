/*
 * Retrofit interface for the backend, with every call returning Observable<Response<T>>, so
 * callers read status codes and error bodies themselves and only transport failures arrive as
 * errors. Relative paths resolve against the base URL the service was built with, so the same
 * interface serves the current server and, through HttpGoogleUtil, the geocoding host.
 * Authorization is sent only on the account-info and user-data calls; the app, device, log,
 * feedback and payment calls carry no token.
 */
package com.evmero.hband.httputil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evmero.hband.httputil.bean.HealthDataBean;
import com.evmero.hband.httputil.bean.HealthMonthDataBean;
import com.evmero.hband.httputil.bean.SportModelDataBean;
import com.evmero.hband.httputil.bean.TAppAvailable;
import com.evmero.hband.httputil.bean.TClientNumber;
import com.evmero.hband.httputil.bean.TEcg;
import com.evmero.hband.httputil.bean.TEcgFilter;
import com.evmero.hband.httputil.bean.TEcgRepson;
import com.evmero.hband.httputil.bean.TGoogleAddressResult;
import com.evmero.hband.httputil.bean.TGpsTravel;
import com.evmero.hband.httputil.bean.TLoginBean;
import com.evmero.hband.httputil.bean.TPayReq;
import com.evmero.hband.httputil.bean.TSportModelData;
import com.evmero.hband.httputil.bean.TUiTheme;
import com.evmero.hband.httputil.bean.TUserBean;
import com.evmero.hband.httputil.bean.TWeather;
import com.evmero.hband.modle.AppVersion;
import com.evmero.hband.modle.HistoryBean;
import com.evmero.hband.modle.OadBean;
import com.evmero.hband.modle.WechatSportBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/**
 * 后台接口定义。所有路径都相对于当前的服务器地址（见 HttpUtil），
 * 带 Authorization 的接口使用登录时保存的 token（"token " + Base64(AccessToken)）。
 * String 结果由 scalars 转换，其余由 Gson 转换。
 */
public interface HttpService {

    /*----------------------------- 账户 -----------------------------*/

    /** 注册成功返回 204，账户已存在返回 400 {"Message":"用户已经存在"} */
    @POST("api/account/register")
    Observable<Response<String>> register(@Query("username") String username, @Body JsonObject body);

    /** 用户不存在返回 400 {"Message":"用户不存在"}，密码错误返回 401 */
    @POST("api/account/login")
    Observable<Response<TLoginBean>> login(@Query("username") String username, @Body JsonObject body);

    /** 切换到设备所属服务器时重新登录 */
    @POST("api/account/convert")
    Observable<Response<TLoginBean>> convertDevice(@Body JsonObject body);

    /** 忘记密码：发送验证码，body {"account"} */
    @POST("api/account/verifycode")
    Observable<Response<String>> sendVerifyCode(@Body JsonObject body);

    /** 忘记密码：重置，body {"account","code","password"} */
    @POST("api/account/resetpwd")
    Observable<Response<String>> resetPassword(@Body JsonObject body);

    /**
     * Same path as updatePersonInfo; the HTTP method alone separates reading from writing.
     */
    @GET("api/account/info")
    Observable<Response<TUserBean>> getPersonInfo(@Header("Authorization") String auth);

    /** 只更新 body 中出现的字段，返回更新后的个人信息 */
    @POST("api/account/info")
    Observable<Response<TUserBean>> updatePersonInfo(@Header("Authorization") String auth, @Body JsonObject body);

    /*----------------------------- App 与设备 -----------------------------*/

    @GET("api/app/version")
    Observable<Response<AppVersion>> getAppVersion(@Query("appType") String appType, @Query("deviceNumber") String deviceNumber,
                                                  @Query("version") String version);

    /**
     * Parameters are appName, deviceNumber and system; sent without a token.
     */
    @GET("api/app/available")
    Observable<Response<TAppAvailable>> customAppaVailable(@Query("appName") String appName, @Query("deviceNumber") String deviceNumber,
                                                          @Query("system") String system);

    @GET("api/device/client")
    Observable<Response<TClientNumber>> getDeviceNumber(@Query("deviceNumber") String deviceNumber);

    /** 参数 type, devicetype, testVersion, lang */
    @GET("api/device/oad")
    Observable<Response<OadBean>> getOadVersion(@QueryMap Map<String, String> params);

    /** 参数 dialShape, binProtocol, maxLength, deviceNumber, deviceVersion, appType, appVersion */
    @GET("api/device/uitheme")
    Observable<Response<List<TUiTheme>>> getUiTheme(@QueryMap Map<String, String> params);

    /**
     * sign and timestamp are added as separate query parameters after the map's entries.
     */
    @GET("api/weather")
    Observable<Response<TWeather>> getWeatherList(@QueryMap Map<String, String> params, @Query("sign") String sign,
                                                  @Query("timestamp") String timestamp);

    /** 文件下载（固件、表盘、安装包），url 为服务器返回的完整地址 */
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String url);

    /**
     * The body is an array, so several power records go in one request.
     */
    @POST("api/log/power")
    Observable<Response<String>> addPowerInfo(@Body JsonArray body);

    /**
     * The log endpoints take plain JSON bodies and no Authorization header.
     */
    @POST("api/log/sleep")
    Observable<Response<String>> updateErrorSleep(@Body JsonObject body);

    @POST("api/log/oad")
    Observable<Response<String>> updateErrorOad(@Body JsonObject body);

    @POST("api/log/connect")
    Observable<Response<String>> updateVersionAfterConnect(@Body JsonObject body);

    @POST("api/log/crash")
    Observable<Response<String>> uploadCrashLog(@Body JsonObject body);

    /** 意见反馈 body {"content","contact","images":[Base64...]} */
    @POST("api/feedback")
    Observable<Response<String>> postFeedback(@Body JsonObject body);

    /**
     * Returns TPayReq parsed by Gson from the JSON response.
     */
    @POST("api/pay/wechat")
    Observable<Response<TPayReq>> getPayInfo(@Body JsonObject body);

    @POST("api/wechat/sport")
    Observable<Response<WechatSportBean>> binderWechatSport(@Body JsonObject body);

    /*----------------------------- 用户数据（需要 token） -----------------------------*/

    /** 参数 UserName, Days；返回每天的日期与数据版本 */
    @GET("api/health/version")
    Observable<Response<List<HealthMonthDataBean>>> getHealthVersion(@Header("Authorization") String auth,
                                                                     @QueryMap Map<String, String> params);

    /**
     * One day per request; downloadHealthData calls this once per date whose server version is
     * newer than the local one.
     */
    @GET("api/health/day")
    Observable<Response<HealthDataBean>> getHealthData(@Header("Authorization") String auth, @Query("Date") String date);

    /**
     * Each array element carries one day's data.
     */
    @POST("api/health/upload")
    Observable<Response<String>> uploadMultHealthData(@Header("Authorization") String auth, @Body JsonArray body);

    /** type 为 week, month, year */
    @GET("api/health/history")
    Observable<Response<HistoryBean>> getHistoryData(@Header("Authorization") String auth, @Query("UserName") String user,
                                                     @Query("type") String type);

    /** 参数 dataType, time, dataCount, dayCount；返回 time 之后上传的记录 */
    @GET("api/ecg/download")
    Observable<Response<TEcg>> downloadEcgData(@Header("Authorization") String auth, @QueryMap Map<String, String> params);

    /**
     * Returns TEcgRepson; CHttpUtilCommon unwraps it with body().
     */
    @POST("api/ecg/upload")
    Observable<Response<TEcgRepson>> uploadEcgData(@Header("Authorization") String auth, @Body JsonObject body);

    /**
     * Filtered data is looked up by the requestId query parameter alone.
     */
    @GET("api/ecg/filter")
    Observable<Response<TEcgFilter>> downloadEcgFilterData(@Header("Authorization") String auth, @Query("requestId") String requestId);

    /** 服务器上已有的轨迹（不含轨迹点） */
    @GET("api/gps/version")
    Observable<Response<List<TGpsTravel>>> getGpsVersion(@Header("Authorization") String auth);

    /**
     * beginTime selects a single travel; the version list gives travels without their points.
     */
    @GET("api/gps/download")
    Observable<Response<TGpsTravel>> downloadGps(@Header("Authorization") String auth, @Query("beginTime") String beginTime);

    /**
     * Several travels are uploaded in one array.
     */
    @POST("api/gps/upload")
    Observable<Response<String>> uploadGps(@Header("Authorization") String auth, @Body JsonArray body);

    /** 每天的运动模式记录条数作为数据版本 */
    @GET("api/sportmodel/version")
    Observable<Response<List<SportModelDataBean>>> getSportModelVersion(@Header("Authorization") String auth);

    /**
     * Date selects one day's sport-mode data.
     */
    @GET("api/sportmodel/download")
    Observable<Response<TSportModelData>> downloadSportModel(@Header("Authorization") String auth, @Query("Date") String date);

    /**
     * Date goes in the query while the data is serialized by Gson as the JSON body.
     */
    @POST("api/sportmodel/upload")
    Observable<Response<String>> uploadSportModel(@Header("Authorization") String auth, @Query("Date") String date,
                                                  @Body TSportModelData body);

    /*----------------------------- Google 逆地理编码 -----------------------------*/

    /** 参数 latlng, key；基地址见 HttpGoogleUtil */
    @GET("maps/api/geocode/json")
    Observable<Response<TGoogleAddressResult>> getCountryInfo(@QueryMap Map<String, String> params);
}
