/*
 * Builds and caches the Retrofit HttpService for the account, app, firmware, theme, weather, log,
 * payment and download calls. It also provides package-level helpers that other classes in this
 * package reuse: the base URL, a shared OkHttpClient, the Retrofit factory, scheduling and
 * parameter conversion. Each public method gets a service bound to the current base URL from
 * service() and passes the call's Observable to subscribe(), which runs it on the io scheduler and
 * delivers results on the main thread. The base URL and client are static and guarded by the class
 * lock, and service() rebuilds the Retrofit service whenever the URL differs from the one it was
 * built with. Downloads are the exception: they use a one-off client with a progress interceptor
 * and deliver on the io thread.
 */
package com.evmero.hband.httputil;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.callback.OnDownLoadProgressListener;
import com.evmero.hband.httputil.bean.TAppAvailable;
import com.evmero.hband.httputil.bean.TClientNumber;
import com.evmero.hband.httputil.bean.TLoginBean;
import com.evmero.hband.httputil.bean.TPayReq;
import com.evmero.hband.httputil.bean.TUiTheme;
import com.evmero.hband.httputil.bean.TWeather;
import com.evmero.hband.modle.AppVersion;
import com.evmero.hband.modle.OadBean;
import com.evmero.hband.modle.WechatSportBean;
import com.evmero.hband.util.SpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * App 与设备相关的接口（账户、版本、固件、表盘、天气、日志、文件下载），
 * 以及本包共用的服务器地址和 Retrofit 的创建。
 * <p>
 * 服务器地址：设置 "custom_service_host" 有值时用它，否则用 BASE_URL；
 * CHttpUtilCommon.changeApiBaseUrl 切换后，两个工具类的下一次请求都走新地址。
 */
public class HttpUtil {
    private static final String TAG = HttpUtil.class.getSimpleName();

    /**
     * 没有设置自定义服务器时的默认地址。这里没有固定的服务器（.invalid 不会被解析），
     * 请求会走 onError；真正的地址由设置 "custom_service_host" 给出。
     */
    public static final String BASE_URL = "http://hband.invalid/";
    /**
     * 天气接口签名用的密钥：sign = MD5(参数串 + "&secret=" + app_secret) 大写。
     */
    public static final String app_secret = "hband_weather_secret";

    /**
     * Null means the settings have not been read yet. getBaseUrl fills it on first use, and
     * setBaseUrl replaces it; both run under the class lock.
     */
    private static String sBaseUrl;
    /**
     * Created once and passed to every Retrofit service built by service(). downloadFile derives
     * per-call copies with newBuilder(), so this client keeps its timeouts and never gets the
     * progress interceptor.
     */
    private static OkHttpClient sClient;
    private static HttpUtil sInstance;

    /**
     * The service and the base URL it was built with. service() compares the two to decide when to
     * rebuild.
     */
    private HttpService mService;
    private String mServiceUrl;

    private HttpUtil() {
    }

    public static synchronized HttpUtil getInstance() {
        if (sInstance == null) {
            sInstance = new HttpUtil();
        }
        return sInstance;
    }

    /*----------------------------- 包内共用 -----------------------------*/

    /**
     * 当前服务器地址。第一次使用时读取设置 "custom_service_host"，没有则为 BASE_URL。
     */
    static synchronized String getBaseUrl() {
        // The setting is read only on the first call. After that, only setBaseUrl changes the
        // value, so later edits to the stored setting are not seen.
        if (sBaseUrl == null) {
            String host = null;
            Context context = appContext();
            // If reflection gave no Context, host stays null, normalizeUrl returns null and
            // BASE_URL is used.
            if (context != null) {
                host = SpUtil.getString(context, "custom_service_host", "");
            }
            String url = normalizeUrl(host);
            sBaseUrl = url != null ? url : BASE_URL;
            Logger.t(TAG).i("baseUrl=" + sBaseUrl);
        }
        return sBaseUrl;
    }

    static synchronized void setBaseUrl(String url) {
        String normalized = normalizeUrl(url);
        // Empty or unparseable input is logged and ignored, so the previous base URL stays in use.
        // The new value lives only in memory and is not written to the settings.
        if (normalized == null) {
            Logger.t(TAG).e("无效的服务器地址:" + url);
            return;
        }
        sBaseUrl = normalized;
        Logger.t(TAG).i("changeApiBaseUrl=" + sBaseUrl);
    }

    /**
     * 补上 "http://" 和末尾的 "/"，Retrofit 要求 baseUrl 以 "/" 结尾；无法解析时返回 null。
     */
    private static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String u = url.trim();
        if (!u.startsWith("http://") && !u.startsWith("https://")) {
            u = "http://" + u;
        }
        if (!u.endsWith("/")) {
            u = u + "/";
        }
        // HttpUrl.parse returns null for text OkHttp cannot read as an http or https URL, so a
        // malformed host yields null and callers fall back or refuse it.
        return HttpUrl.parse(u) == null ? null : u;
    }

    /**
     * 这些工具类的 getInstance 不带 Context，这里取进程的 Application。
     */
    private static Context appContext() {
        try {
            // Calls the framework's static ActivityThread.currentApplication() through reflection.
            // Any exception, including a missing class or method, gives null, and getBaseUrl then
            // skips the settings.
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses a 15 s connect timeout and 30 s read and write timeouts. Clients built with
     * newBuilder() in downloadFile start from these same timeouts.
     */
    static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    static HttpService createService(String baseUrl, OkHttpClient client) {
        // The scalars converter is registered before Gson, and Retrofit tries converters in order,
        // so String bodies are sent and read as plain text while every other type goes through
        // Gson. The RxJava adapter lets HttpService methods return Observable.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HttpService.class);
    }

    /** 在 io 线程请求，在主线程回调 */
    static <T> void subscribe(Observable<T> observable, Subscriber<? super T> subscriber) {
        // Nothing is sent until this subscribe call; each call runs the request once.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** 去掉值为 null 的参数（Retrofit 不接受 null 的 QueryMap 值） */
    static Map<String, String> query(Map<String, String> map) {
        // Returns a new map and leaves the caller's map unchanged; a null map gives an empty map,
        // which means no query parameters. Example: {a=1, b=null} becomes {a=1}.
        Map<String, String> result = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }

    /** 以 JSON 对象提交 Map 参数 */
    static JsonObject json(Map<String, String> map) {
        JsonObject jsonObject = new JsonObject();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Unlike query(), this keeps null values: addProperty stores them as JSON null, so
                // {a=null} is sent as {"a":null}.
                jsonObject.addProperty(entry.getKey(), entry.getValue());
            }
        }
        return jsonObject;
    }

    private synchronized HttpService service() {
        String baseUrl = getBaseUrl();
        // The service is rebuilt when none exists or when the base URL has changed since the last
        // build, so a switched server takes effect on the next call.
        if (mService == null || !baseUrl.equals(mServiceUrl)) {
            mService = createService(baseUrl, client());
            mServiceUrl = baseUrl;
        }
        return mService;
    }

    /**
     * 登录、注册：网络错误的信息为 "网络请求错误"，400 的信息为服务器返回的 Message
     * （如 "用户不存在"、"用户已经存在"），都走 onError；其他状态码交给 onNext。
     */
    private static <T> Observable<Response<T>> withServerMessage(Observable<Response<T>> observable) {
        // onErrorResumeNext sits upstream of flatMap, so only transport IOExceptions are rewrapped
        // with the generic message, keeping the original as the cause. The 400 error created
        // afterwards keeps the server text. Example: a 400 body {"Message":"x"} reaches onError as
        // "x", while a 500 still reaches onNext.
        return observable
                .onErrorResumeNext(e -> Observable.error(e instanceof IOException ? new IOException("网络请求错误", e) : e))
                .flatMap(response -> response.code() == 400
                        ? Observable.<Response<T>>error(new IOException(errorMessage(response)))
                        : Observable.just(response));
    }

    private static String errorMessage(Response<?> response) {
        String text = "";
        try {
            if (response.errorBody() != null) {
                text = response.errorBody().string();
            }
            // Non-object results and parse exceptions both fall through to returning the raw text,
            // which may be empty. Example: a body "oops" yields "oops".
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject() && element.getAsJsonObject().has("Message")) {
                return element.getAsJsonObject().get("Message").getAsString();
            }
        } catch (Exception ignored) {
            // 不是 JSON 时直接用文本
        }
        return text;
    }

    /*----------------------------- 账户 -----------------------------*/

    public void register(String username, Map<String, String> map, Subscriber<Response<String>> subscriber) {
        // register and login are the only calls here wrapped in withServerMessage, so a 400
        // reaches onError and not onNext.
        subscribe(withServerMessage(service().register(username, json(map))), subscriber);
    }

    public void login(String username, Map<String, String> map, Subscriber<Response<TLoginBean>> subscriber) {
        subscribe(withServerMessage(service().login(username, json(map))), subscriber);
    }

    /** 参数 UserName, Password, ClientServerNumber, UUID, ImeiCode, SysType, SysVersion, PhoneBand */
    public void convertDevice(Map<String, String> map, Subscriber<Response<TLoginBean>> subscriber) {
        // There is no withServerMessage here, so every status, 400 included, arrives in onNext and
        // the caller must check response.code().
        subscribe(service().convertDevice(json(map)), subscriber);
    }

    /** 忘记密码：向账户发送验证码，成功 204，账户不存在 400 */
    public void sendVerifyCode(String account, Subscriber<Response<String>> subscriber) {
        JsonObject body = new JsonObject();
        body.addProperty("account", account);
        // The status is not mapped, so the caller distinguishes 204 from 400 by response.code() in
        // onNext. resetPassword behaves the same way.
        subscribe(service().sendVerifyCode(body), subscriber);
    }

    /** 忘记密码：用验证码重置密码，成功 204，验证码错误或过期 400 */
    public void resetPassword(String account, String code, String password, Subscriber<Response<String>> subscriber) {
        JsonObject body = new JsonObject();
        body.addProperty("account", account);
        body.addProperty("code", code);
        body.addProperty("password", password);
        subscribe(service().resetPassword(body), subscriber);
    }

    /*----------------------------- App 与设备 -----------------------------*/

    public void getAppChinaVersion(Subscriber<Response<AppVersion>> subscriber, String appType, String deviceNumber, String version) {
        subscribe(service().getAppVersion(appType, deviceNumber, version), subscriber);
    }

    public void customAppaVailable(Subscriber<Response<TAppAvailable>> subscriber, String appName, String deviceNumber, String system) {
        subscribe(service().customAppaVailable(appName, deviceNumber, system), subscriber);
    }

    public void getDeviceNumber(String deviceNumber, Subscriber<Response<TClientNumber>> subscriber) {
        subscribe(service().getDeviceNumber(deviceNumber), subscriber);
    }

    public void getOadVersion(Map<String, String> map, Subscriber<Response<OadBean>> subscriber) {
        // Parameters go through query(), so null values are left out of the request instead of
        // making Retrofit reject it.
        subscribe(service().getOadVersion(query(map)), subscriber);
    }

    public void getUiTheme(Map<String, String> map, Subscriber<Response<List<TUiTheme>>> subscriber) {
        subscribe(service().getUiTheme(query(map)), subscriber);
    }

    public void getWeatherList(Map<String, String> map, String sign, String timestamp, Subscriber<Response<TWeather>> subscriber) {
        // sign is forwarded as given, together with timestamp; it is not computed or checked here.
        subscribe(service().getWeatherList(query(map), sign, timestamp), subscriber);
    }

    /**
     * 下载文件。进度在 io 线程回调 listener(已读字节, 总字节, 是否完成)；
     * onNext 也在 io 线程，调用者在那里把 body 写到磁盘。
     */
    public void downloadFile(String url, final OnDownLoadProgressListener listener, Subscriber<Response<ResponseBody>> subscriber) {
        // A per-call client is derived from the shared one, with a network interceptor that wraps
        // each response body in ProgressResponseBody.
        OkHttpClient client = client().newBuilder()
                .addNetworkInterceptor(chain -> {
                    okhttp3.Response response = chain.proceed(chain.request());
                    return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
                })
                .build();
        // A fresh service is built for each download so the interceptor applies only to this
        // request. observeOn(io) keeps onNext off the main thread, so writing the body there does
        // not block the UI.
        createService(getBaseUrl(), client).downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public void addPowerInfo(JsonArray jsonArray, Subscriber<Response<String>> subscriber) {
        subscribe(service().addPowerInfo(jsonArray), subscriber);
    }

    public void updateErrorSleep(JsonObject jsonObject, Subscriber<Response<String>> subscriber) {
        subscribe(service().updateErrorSleep(jsonObject), subscriber);
    }

    public void updateErrorOad(JsonObject jsonObject, Subscriber<Response<String>> subscriber) {
        subscribe(service().updateErrorOad(jsonObject), subscriber);
    }

    public void updateVersionAfterConnect(JsonObject jsonObject, Subscriber<Response<String>> subscriber) {
        subscribe(service().updateVersionAfterConnect(jsonObject), subscriber);
    }

    public void uploadCrashLog(JsonObject jsonObject, Subscriber<Response<String>> subscriber) {
        subscribe(service().uploadCrashLog(jsonObject), subscriber);
    }

    /** 意见反馈：{"content","contact","images":[Base64 图片]} */
    public void postFeedback(JsonObject jsonObject, Subscriber<Response<String>> subscriber) {
        subscribe(service().postFeedback(jsonObject), subscriber);
    }

    public void getPayInfo(JsonObject jsonObject, Subscriber<Response<TPayReq>> subscriber) {
        subscribe(service().getPayInfo(jsonObject), subscriber);
    }

    public void binderWechatSport(JsonObject jsonObject, Subscriber<Response<WechatSportBean>> subscriber) {
        subscribe(service().binderWechatSport(jsonObject), subscriber);
    }

    /**
     * 读取时统计字节数并回调进度；没有 Content-Length 时不回调（调用者按总长度做除法）。
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody mBody;
        private final OnDownLoadProgressListener mListener;
        private BufferedSource mSource;

        ProgressResponseBody(ResponseBody body, OnDownLoadProgressListener listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The counting source is created once and cached, so repeated source() calls share one
            // byte counter.
            if (mSource == null) {
                mSource = Okio.buffer(new ForwardingSource(mBody.source()) {
                    long mRead = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        // At end of stream read is -1, which is not added, so mRead equals the
                        // bytes delivered. Example: a 1000-byte body read as 600 then 400 reports
                        // (600,1000,false), (1000,1000,false) and then (1000,1000,true).
                        long read = super.read(sink, byteCount);
                        mRead += read != -1 ? read : 0;
                        long total = contentLength();
                        // The total > 0 test also skips a zero-length body, so no done=true call
                        // is made for it.
                        if (mListener != null && total > 0) {
                            mListener.update(mRead, total, read == -1);
                        }
                        return read;
                    }
                });
            }
            return mSource;
        }
    }
}
