/*
 * Uploads bound sport-mode records one day at a time, starting as soon as the object is created.
 * getDataVersion collects the server's record count for each date into a map and passes it to
 * upload. upload groups this account's bound heads by date and skips any day on which the server
 * already has at least as many records. For every other day it builds a TSportModelData whose
 * version is the local count and whose objects come from getHead, which also adds each head's
 * minute rows. uploadDay then sends each such day in its own request.
 */
package com.evmero.hband.httputil.sportmodeldata;

import com.activeandroid.query.Select;
import com.orhanobut.logger.Logger;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.bean.SportModelDataBean;
import com.evmero.hband.httputil.bean.TSportModelData;
import com.evmero.hband.httputil.bean.TSportModelHead;
import com.evmero.hband.httputil.bean.TSportModelOrigin;
import com.evmero.hband.modle.SportModelHeadBean;
import com.evmero.hband.modle.SportModelOriginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import rx.Subscriber;

/**
 * 上传运动模式数据（已绑定设备的记录）。数据版本为当天的记录条数：
 * 本地某天的条数多于服务器的，就把这一天的全部记录连同每分钟数据上传。
 * 创建即开始。
 */
public class HttpUploadSportModel {
    private static final String TAG = HttpUploadSportModel.class.getSimpleName();
    private final String mAccount;
    /**
     * Used as the MAC of any head whose stored bluetooth address is null.
     */
    private final String mMac;
    /**
     * mTestVersion and mDeviceNumber are put unchanged on every uploaded head.
     */
    private final String mTestVersion;
    private final String mDeviceNumber;

    public HttpUploadSportModel(String account, String mac, String testVersion, String deviceNumber) {
        this.mAccount = account;
        this.mMac = mac;
        this.mTestVersion = testVersion;
        this.mDeviceNumber = deviceNumber;
        getDataVersion();
    }

    private void getDataVersion() {
        CHttpUtilCommon.getInstance().getSportModelVersion(new Subscriber<Response<List<SportModelDataBean>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("getDataVersion onError:" + e.getMessage());
            }

            @Override
            public void onNext(Response<List<SportModelDataBean>> response) {
                // A failed version request stops the run, and nothing is uploaded.
                if (!response.isSuccessful()) {
                    Logger.t(TAG).i("getDataVersion code=" + response.code());
                    return;
                }
                // Maps a date to the server's record count. A null body leaves the map empty, so
                // every local day gets uploaded.
                Map<String, Integer> serverVersion = new HashMap<>();
                if (response.body() != null) {
                    for (SportModelDataBean bean : response.body()) {
                        serverVersion.put(bean.getDate(), bean.getDataVersionInt());
                    }
                }
                upload(serverVersion);
            }
        });
    }

    private void upload(Map<String, Integer> serverVersion) {
        List<SportModelHeadBean> heads = new Select().from(SportModelHeadBean.class)
                .where("Accounts=?", mAccount).where("isBinds=?", true).execute();
        // A LinkedHashMap keeps the days in the order their first head came back from the query,
        // and the uploads are started in that order.
        Map<String, List<SportModelHeadBean>> days = new LinkedHashMap<>();
        for (SportModelHeadBean head : heads) {
            if (!days.containsKey(head.getDate())) {
                days.put(head.getDate(), new ArrayList<SportModelHeadBean>());
            }
            // The get never returns null, because the key was added just above if it was missing.
            days.get(head.getDate()).add(head);
        }
        for (Map.Entry<String, List<SportModelHeadBean>> day : days.entrySet()) {
            Integer version = serverVersion.get(day.getKey());
            // With 2 records on the server and 3 stored locally, the whole day is resent, all 3
            // records. With 3 and 3, the day is skipped. A date the server does not list is always
            // uploaded.
            if (version != null && version >= day.getValue().size()) {
                continue;
            }
            TSportModelData data = new TSportModelData();
            // The version sent is the local record count, which is the same number the download
            // side compares against its own count.
            data.setDataVersion("" + day.getValue().size());
            List<TSportModelHead> dataObject = new ArrayList<>();
            for (SportModelHeadBean head : day.getValue()) {
                dataObject.add(getHead(head));
            }
            data.setDataObject(dataObject);
            uploadDay(day.getKey(), data);
        }
    }

    /**
     * Each day goes out in its own request, responses may arrive in any order, and the result is
     * only logged.
     */
    private void uploadDay(final String date, TSportModelData data) {
        Logger.t(TAG).i("upload " + date + ",count=" + data.getDataVersion());
        CHttpUtilCommon.getInstance().uploadSportModel(date, data, new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("upload onError:" + e.getMessage());
            }

            @Override
            public void onNext(Response<String> response) {
                Logger.t(TAG).i("upload " + date + " code=" + response.code());
            }
        });
    }

    private TSportModelHead getHead(SportModelHeadBean head) {
        TSportModelHead tHead = new TSportModelHead();
        tHead.setType("" + head.getSportType());
        tHead.setIsHide("" + head.getIsHide());
        // Only a null address falls back to mMac; an empty address is sent as it is.
        tHead.setMac(head.getBluetoothAddress() != null ? head.getBluetoothAddress() : mMac);
        tHead.setTestVersion(mTestVersion);
        tHead.setDeviceNumber(mDeviceNumber);
        tHead.setTotalTime("" + head.getSportTime());
        tHead.setBeginTime(head.getStartTime().getDateAndClockForSleepSecond());
        tHead.setEndTime(head.getStopTime().getDateAndClockForSleepSecond());
        tHead.setAverPace("" + head.getPeisuInt());
        tHead.setAerobTime("" + head.getOxsporttimes());
        tHead.setTotalSport("" + head.getSportCount());
        tHead.setTotalStep("" + head.getStepCount());
        tHead.setTotalCal("" + head.getCal());
        tHead.setTotalDis("" + head.getDistance());
        tHead.setAverHeart("" + head.getAverrate());
        tHead.setRecordCount("" + head.getRecordCount());
        tHead.setPauseTime("" + head.getPauseTime());
        tHead.setPauseCount("" + head.getPauseCount());
        tHead.setCrcValue("" + head.getCrc());
        // Minute rows are matched to a head by account, bound flag, date and crc, so two heads
        // that share a date and a crc get the same rows.
        List<SportModelOriginBean> origins = new Select().from(SportModelOriginBean.class)
                .where("Accounts=?", mAccount).where("isBinds=?", true)
                .where("Dates=?", head.getDate()).where("crcs=?", head.getCrc()).execute();
        List<TSportModelOrigin> minutes = new ArrayList<>();
        for (SportModelOriginBean origin : origins) {
            TSportModelOrigin minute = new TSportModelOrigin();
            // The minute index goes into packagecount, the field the download side reads back as
            // the row index.
            minute.setPackagecount("" + origin.getMinute());
            minute.setHeartValue("" + origin.getRate());
            minute.setSportValue("" + origin.getSportCount());
            minute.setStepValue("" + origin.getStepCount());
            minute.setCalValue("" + origin.getKcal());
            minute.setDisValue("" + origin.getDistance());
            minute.setIsPause("" + origin.getBeathPause());
            minutes.add(minute);
        }
        tHead.setOneMinuteData(minutes);
        return tHead;
    }
}
