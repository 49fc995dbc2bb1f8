/*
 * Copies one account's GPS tracks from the server into local storage through TravelDao.
 * getDataVersion fetches the list of server tracks, compares each track's begin time with the
 * start times already saved locally, and calls download for each missing one. save turns each
 * downloaded track into LocationPoint rows and one Travel row that share a new random id. Every
 * DAO use first sets the account name on TravelDao.getInstance(), so the right account is selected
 * before each read or write. Errors and unsuccessful responses are only logged.
 */
package com.evmero.hband.httputil.gpsdata;

import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.gps.sql.TravelDao;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.bean.TGpsPoint;
import com.evmero.hband.httputil.bean.TGpsTravel;
import com.evmero.hband.modle.LocationPoint;
import com.evmero.hband.modle.Travel;
import com.velrivia.hband.util.BaseUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import retrofit2.Response;
import rx.Subscriber;

/**
 * 下载服务器上的 GPS 轨迹：先取服务器已有的轨迹，本地没有的（以开始时间区分）逐条下载并保存。
 */
public class HttpDownGPS {
    private static final String TAG = HttpDownGPS.class.getSimpleName();
    private final String mAccount;

    public HttpDownGPS(String account) {
        this.mAccount = account;
    }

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
                // A non-2xx code or an empty body ends this sync run; nothing is retried until
                // getDataVersion is called again.
                if (!response.isSuccessful() || response.body() == null) {
                    Logger.t(TAG).i("getDataVersion code=" + response.code());
                    return;
                }
                // Matching is plain string equality in a HashSet, so begin times must match local
                // start times exactly. Example: local {A, B} and server A, B, C downloads only C.
                Set<String> local = getLocalStartTimes();
                for (TGpsTravel travel : response.body()) {
                    if (!local.contains(travel.getBeginTime())) {
                        // Downloads start one per missing track without waiting, so saves may
                        // finish in any order. The local set is not updated here, so a begin time
                        // listed twice by the server is downloaded twice.
                        download(travel.getBeginTime());
                    }
                }
            }
        });
    }

    private Set<String> getLocalStartTimes() {
        TravelDao dao = TravelDao.getInstance();
        dao.setAccountName(mAccount);
        Set<String> startTimes = new HashSet<>();
        List<Travel> travels = dao.getTravel();
        // A null list from the DAO counts as no local tracks, so every server track is downloaded.
        if (travels != null) {
            for (Travel travel : travels) {
                startTimes.add(travel.getStartTime());
            }
        }
        return startTimes;
    }

    private void download(String beginTime) {
        CHttpUtilCommon.getInstance().downloadGps(beginTime, new Subscriber<Response<TGpsTravel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("download onError:" + e.getMessage());
            }

            @Override
            public void onNext(Response<TGpsTravel> response) {
                // Failed or empty responses are dropped; the track stays missing locally and is
                // picked up again on the next getDataVersion.
                if (response.isSuccessful() && response.body() != null) {
                    save(response.body());
                }
            }
        });
    }

    private void save(TGpsTravel gpsTravel) {
        Logger.t(TAG).i("save travel " + gpsTravel.getBeginTime());
        TravelDao dao = TravelDao.getInstance();
        dao.setAccountName(mAccount);
        // The id is random, not taken from server data, so the same track saved twice gets two
        // unrelated ids.
        String travelId = UUID.randomUUID().toString();
        List<TGpsPoint> points = gpsTravel.getLocations();
        // Null locations still produce a Travel row, just without points.
        if (points != null) {
            for (TGpsPoint point : points) {
                LocationPoint locationPoint = new LocationPoint();
                locationPoint.setTravelId(travelId);
                locationPoint.setLatitude(BaseUtil.getDoubleValue(point.getLatitude()));
                locationPoint.setLongitutde(BaseUtil.getDoubleValue(point.getLongitude()));
                locationPoint.setTime(point.getTime());
                locationPoint.setDistance(BaseUtil.getDoubleValue(point.getDistance()));
                dao.saveLoactionPoint(locationPoint);
            }
        }
        // The Travel row is written after all of its points.
        Travel travel = new Travel();
        travel.setAccount(mAccount);
        travel.setTravelId(travelId);
        travel.setStartTime(gpsTravel.getBeginTime());
        travel.setEndTime(gpsTravel.getEndTime());
        travel.setDistnce(BaseUtil.getDoubleValue(gpsTravel.getTotalDis()));
        travel.setCal(BaseUtil.getDoubleValue(gpsTravel.getTotalCal()));
        // Total time goes through getInterValue for an int field; distance and calories are
        // converted as doubles.
        travel.setUseTimeInt(BaseUtil.getInterValue(gpsTravel.getTotalTime()));
        travel.setUseTime(gpsTravel.getUseTime());
        travel.setPeiSu(gpsTravel.getPeiSu());
        // Every downloaded track gets the fixed description "des".
        travel.setDescription("des");
        dao.saveTravel(travel);
    }
}
