/*
 * Uploads the GPS travels recorded on the phone that the server does not yet have. getDataVersion
 * asks the server for its travel list and collects each travel's begin time into a set. upload
 * then reads this account's travels through TravelDao and keeps only the finished ones whose start
 * time is not in that set. It turns each kept travel and its location points into a TGpsTravel and
 * sends all of them as one JSON array in a single request. The start time identifies a travel on
 * both sides, and every result is only logged.
 */
package com.evmero.hband.httputil.gpsdata;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.gps.sql.TravelDao;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.bean.TGpsPoint;
import com.evmero.hband.httputil.bean.TGpsTravel;
import com.evmero.hband.modle.LocationPoint;
import com.evmero.hband.modle.Travel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Response;
import rx.Subscriber;

/**
 * 上传本地的 GPS 轨迹：先取服务器已有的轨迹（以开始时间区分），再把服务器没有的轨迹连同轨迹点上传。
 */
public class HttpUploadGPS {
    private static final String TAG = HttpUploadGPS.class.getSimpleName();
    /**
     * Account whose travels are read; travels stored under any other account are skipped during
     * upload.
     */
    private final String mAccount;

    public HttpUploadGPS(String account) {
        this.mAccount = account;
    }

    /**
     * Call this to start the sync. Nothing is read or sent until the server's travel list arrives.
     */
    public void getDataVersion() {
        CHttpUtilCommon.getInstance().getGpsVersion(new Subscriber<Response<List<TGpsTravel>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("getDataVersion onError:" + e.getMessage());
            }

            @Override
            public void onNext(Response<List<TGpsTravel>> response) {
                // An HTTP error ends the run before any local data is read, so nothing is
                // uploaded.
                if (!response.isSuccessful()) {
                    Logger.t(TAG).i("getDataVersion code=" + response.code());
                    return;
                }
                Set<String> uploaded = new HashSet<>();
                // A null body leaves the set empty, so every finished travel of this account is
                // treated as new and uploaded.
                if (response.body() != null) {
                    for (TGpsTravel travel : response.body()) {
                        uploaded.add(travel.getBeginTime());
                    }
                }
                upload(uploaded);
            }
        });
    }

    private void upload(Set<String> uploaded) {
        TravelDao dao = TravelDao.getInstance();
        dao.setAccountName(mAccount);
        List<Travel> travels = dao.getTravel();
        JsonArray array = new JsonArray();
        Gson gson = new Gson();
        if (travels != null) {
            for (Travel travel : travels) {
                // 只上传本账户已结束、服务器还没有的轨迹
                if (!TextUtils.equals(mAccount, travel.getAccount()) || TextUtils.isEmpty(travel.getStartTime())
                        || TextUtils.isEmpty(travel.getEndTime()) || uploaded.contains(travel.getStartTime())) {
                    continue;
                }
                // Each travel is added as a Gson tree, so the request body is one array that holds
                // every travel to upload.
                array.add(gson.toJsonTree(getGpsTravel(dao, travel)));
            }
        }
        Logger.t(TAG).i("upload travels=" + array.size());
        // When no travel is left after filtering, no upload request is made.
        if (array.size() == 0) {
            return;
        }
        // The outcome is only logged. If this request fails, the server still lacks those start
        // times, so the next run selects the same travels again.
        CHttpUtilCommon.getInstance().uploadGps(array, new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("upload onError:" + e.getMessage());
            }

            @Override
            public void onNext(Response<String> response) {
                Logger.t(TAG).i("upload code=" + response.code());
            }
        });
    }

    /**
     * Copies a travel's times and totals into the upload bean. Numbers become decimal strings
     * through "" + value, so a distance of 1.5 is sent as "1.5". Points are looked up by travel
     * id, and a null result gives an empty locations list rather than null.
     */
    private TGpsTravel getGpsTravel(TravelDao dao, Travel travel) {
        TGpsTravel gpsTravel = new TGpsTravel();
        gpsTravel.setBeginTime(travel.getStartTime());
        gpsTravel.setEndTime(travel.getEndTime());
        gpsTravel.setTotalTime("" + travel.getUseTimeInt());
        gpsTravel.setTotalCal("" + travel.getCal());
        gpsTravel.setTotalDis("" + travel.getDistnce());
        gpsTravel.setUseTime(travel.getUseTime());
        gpsTravel.setPeiSu(travel.getPeiSu());
        List<TGpsPoint> points = new ArrayList<>();
        List<LocationPoint> locationPoints = dao.getLoactionPoint(travel.getTravelId());
        if (locationPoints != null) {
            for (LocationPoint point : locationPoints) {
                // Each point is sent as latitude, longitude, time and distance. The time is passed
                // through unchanged and the other three are turned into strings.
                points.add(new TGpsPoint("" + point.getLatitude(), "" + point.getLongitutde(), point.getTime(), "" + point.getDistance()));
            }
        }
        gpsTravel.setLocations(points);
        return gpsTravel;
    }
}
