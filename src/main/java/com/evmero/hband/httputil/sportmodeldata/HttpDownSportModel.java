/*
 * Downloads sport-mode records from the server, starting as soon as the object is created.
 * getDataVersion gets a version for each day, which is a record count, and compares it with the
 * number of bound heads stored locally for this account on that day. Each day where the server has
 * more triggers its own download request. save writes that day's heads, their start and stop
 * TimeBeans and their per-minute rows inside one ActiveAndroid transaction. The requests for
 * different days run independently, and failures are only logged.
 */
package com.evmero.hband.httputil.sportmodeldata;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.orhanobut.logger.Logger;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.bean.SportModelDataBean;
import com.evmero.hband.httputil.bean.TSportModelData;
import com.evmero.hband.httputil.bean.TSportModelHead;
import com.evmero.hband.httputil.bean.TSportModelOrigin;
import com.evmero.hband.modle.SportModelHeadBean;
import com.evmero.hband.modle.SportModelOriginBean;
import com.evmero.hband.modle.TimeBean;
import com.velrivia.hband.util.BaseUtil;

import java.util.List;

import retrofit2.Response;
import rx.Subscriber;

/**
 * 下载运动模式数据：服务器某天的记录条数多于本地的，就下载这一天并保存（记录按开始时间替换，不会重复）。
 * 创建即开始。
 */
public class HttpDownSportModel {
    private static final String TAG = HttpDownSportModel.class.getSimpleName();
    private final String mAccount;
    /**
     * Fallback device address, used for server heads that carry an empty or null MAC.
     */
    private final String mMac;

    public HttpDownSportModel(String account, String mac) {
        this.mAccount = account;
        this.mMac = mac;
        // The version request is sent from the constructor, so creating the object is enough to
        // start the sync.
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
                // An HTTP error or a null body stops the run here, and no day is downloaded.
                if (!response.isSuccessful() || response.body() == null) {
                    Logger.t(TAG).i("getDataVersion code=" + response.code());
                    return;
                }
                for (SportModelDataBean bean : response.body()) {
                    // Counts this account's bound heads on the given day; that count serves as the
                    // local version for the comparison below.
                    int localCount = new Select().from(SportModelHeadBean.class).where("Accounts=?", mAccount)
                            .where("isBinds=?", true).where("Dates=?", bean.getDate()).count();
                    // The server count must be strictly greater. With 3 on the server and 2 stored
                    // locally, the day is downloaded; with 3 and 3, it is skipped.
                    if (bean.getDataVersionInt() > localCount) {
                        download(bean.getDate());
                    }
                }
            }
        });
    }

    private void download(final String date) {
        CHttpUtilCommon.getInstance().downloadSportModel(date, new Subscriber<Response<TSportModelData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("download onError:" + e.getMessage());
            }

            @Override
            public void onNext(Response<TSportModelData> response) {
                // Only a successful response that carries a data list is saved. Other responses
                // are dropped without a log line.
                if (response.isSuccessful() && response.body() != null && response.body().getDataObject() != null) {
                    Logger.t(TAG).i("download " + date + ",count=" + response.body().getDataObject().size());
                    save(response.body().getDataObject());
                }
            }
        });
    }

    private void save(List<TSportModelHead> heads) {
        // If any save inside the loop throws, endTransaction runs without
        // setTransactionSuccessful, so nothing from this day's batch is kept.
        ActiveAndroid.beginTransaction();
        try {
            for (TSportModelHead tHead : heads) {
                // An empty or null MAC from the server falls back to the device address passed to
                // the constructor.
                String mac = TextUtils.isEmpty(tHead.getMac()) ? mMac : tHead.getMac();
                TimeBean startTime = getTimeBean(tHead.getBeginTime());
                TimeBean stopTime = getTimeBean(tHead.getEndTime());
                // The same crc is stored on the head and on each of its minute rows. The upload
                // side uses it, together with the date, to find those minute rows again.
                int crc = BaseUtil.getInterValue(tHead.getCrcValue());
                SportModelHeadBean head = new SportModelHeadBean(mAccount, mac, true, startTime, stopTime,
                        BaseUtil.getInterValue(tHead.getTotalStep()), BaseUtil.getInterValue(tHead.getTotalDis()),
                        BaseUtil.getInterValue(tHead.getTotalCal()), BaseUtil.getInterValue(tHead.getTotalSport()),
                        BaseUtil.getInterValue(tHead.getRecordCount()), BaseUtil.getInterValue(tHead.getPauseCount()),
                        BaseUtil.getInterValue(tHead.getPauseTime()), crc, BaseUtil.getInterValue(tHead.getIsHide()),
                        BaseUtil.getInterValue(tHead.getType()));
                head.setAverrate(BaseUtil.getInterValue(tHead.getAverHeart()));
                head.setOxsporttimes(BaseUtil.getInterValue(tHead.getAerobTime()));
                // Both time beans are saved before the minute rows and the head that refer to them
                // are saved.
                startTime.save();
                stopTime.save();
                if (tHead.getOneMinuteData() != null) {
                    for (TSportModelOrigin minute : tHead.getOneMinuteData()) {
                        // packagecount gives the minute index, which is passed into both index
                        // arguments of the row.
                        int index = BaseUtil.getInterValue(minute.getPackagecount());
                        new SportModelOriginBean(mAccount, mac, true, startTime, index, index,
                                BaseUtil.getInterValue(minute.getHeartValue()), BaseUtil.getInterValue(minute.getStepValue()),
                                BaseUtil.getInterValue(minute.getSportValue()), BaseUtil.getInterValue(minute.getDisValue()),
                                BaseUtil.getInterValue(minute.getCalValue()), BaseUtil.getInterValue(minute.getIsPause()), crc).save();
                    }
                }
                // The head is saved last, after all of its minute rows.
                head.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为 TimeBean
     */
    private static TimeBean getTimeBean(String time) {
        // The string is split on '-', ' ' or ':', and its parts fill year, month, day, hour,
        // minute and second in that order. Missing parts stay 0 and parts beyond the sixth are
        // ignored. An empty or null string gives all zeros, and a string with only three parts
        // leaves the clock at 0:00:00.
        int[] values = new int[6];
        if (!TextUtils.isEmpty(time)) {
            String[] parts = time.trim().split("[- :]");
            for (int i = 0; i < parts.length && i < values.length; i++) {
                values[i] = BaseUtil.getInterValue(parts[i]);
            }
        }
        return new TimeBean(values[0], values[1], values[2], values[3], values[4], values[5]);
    }
}
