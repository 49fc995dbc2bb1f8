/*
 * Reads raw five-minute "DF" records from a BLE device one day at a time, going back from today,
 * and stores them as several derived tables. readOriginalDfFirst starts at day 0 and writes a
 * request through mBleWriterCall. handlerCmd buffers every packet in originOnedayData until an end
 * packet, then saveCurrentDayInfo records the read position, parses and saves a snapshot of the
 * buffer on a new thread, and asks for the next day or reports completion. A per-day Timer runs
 * StopTask if no end packet comes within five minutes. readNextDay skips days the database already
 * marks as read or downloaded. setContent must be called before reading, because mBleWriterCall,
 * mReadFinishCallBack and mBindDataBean are used without null checks.
 */
package com.evmero.hband.ble.readmanager;

import com.velrivia.hband.ble.readmanager.BaseHandler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.activeandroid.ActiveAndroid;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.callback.OnBleWriteCallback;
import com.evmero.hband.activity.callback.OnReadFinishCallBack;
import com.evmero.hband.modle.BPBean;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.DateVersionDown;
import com.evmero.hband.modle.DateVersionReadAgain;
import com.evmero.hband.modle.FiveMinuteBean;
import com.evmero.hband.modle.HRVBean;
import com.evmero.hband.modle.HRVFiveMinuteBean;
import com.evmero.hband.modle.HalfHourRate;
import com.evmero.hband.modle.OriginalDailyBean;
import com.evmero.hband.modle.RateFiveThirtyBeanNew;
import com.evmero.hband.modle.Spo2hMinuteBean;
import com.evmero.hband.modle.SpohOriginalDailyBean;
import com.evmero.hband.modle.SportBean;
import com.evmero.hband.modle.SportFiveMinuteBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OriginalDFHander implements BaseHandler {
    private static final String TAG = "OriginalDFHander";

    private Context mContext;
    BindDataBean mBindDataBean;
    OnBleWriteCallback mBleWriterCall;
    OnReadFinishCallBack mReadFinishCallBack;

    //temp list

    List<byte[]> originOnedayData = Collections.synchronizedList(new ArrayList<byte[]>());

    /**
     * Packets that are not end packets and have this value in byte 3 carry the index of the day
     * being sent in byte 7.
     */
    final private byte ORIGINAL_NULL = 0;

    /**
     * Delay in milliseconds (300000 = five minutes) before StopTask gives up on a day that has not
     * sent its end packet.
     */
    final int MAX_ONE_DAY_READING_TIME = 300 * 1000;//超时：一天中的数据没有完整发送完成，最长时间为5分钟

    /**
     * Number of days to read, covering day indices 0 to ORIGIN_DATA_DAY - 1. It is static, so it
     * is shared by every instance, and it is overwritten by each readOriginalDfFirst call.
     */
    private static int ORIGIN_DATA_DAY = 1;

    /**
     * Set by StopTask for the day whose timeout fired. saveCurrentDayInfo uses the pair to keep a
     * late end packet for that day from moving the read on a second time. clearTime and
     * completeRead reset the flag.
     */
    boolean isStopByOverTime = false;
    int mOverTimeDay = -1;

    /**
     * Timeout timer for the day being read. createTime replaces it for each day, since a cancelled
     * java.util.Timer cannot schedule new tasks.
     */
    Timer mTimer = null;

    /**
     * Day index of the packets now arriving. It is reset to -1 after each end packet, so an end
     * packet with no day-start packet before it supplies the day itself.
     */
    int readingDayt = 0;


    /**
     * Turns one day's list of raw packets into FiveMinuteBean records for saveByteData.
     */
    FiveMinuteHandler fiveMinuteHandler;

    public OriginalDFHander(Context context) {
        this.mContext = context;
        fiveMinuteHandler = new FiveMinuteHandler();
    }

    @Override
    public void setContent(OnBleWriteCallback writterCallBack, OnReadFinishCallBack readFinishCallBack, BindDataBean dataBean) {
        this.mBindDataBean = dataBean;
        this.mBleWriterCall = writterCallBack;
        this.mReadFinishCallBack = readFinishCallBack;
    }

    /**
     * Replaces only the account/device binding used for new rows and lookups. The callbacks stay
     * as they are.
     */
    public void setBindDataBean(BindDataBean mBindDataBean) {
        this.mBindDataBean = mBindDataBean;
    }


    @Override
    public void handlerCmd(byte[] value) {
        if (value.length < 20) {
            Logger.t(TAG).e("\u539f\u59cb\u6570\u636e\u957f\u5ea6\u6709\u8bef");
            return;
        }

        originOnedayData.add(value);

        int[] b1 = ConvertHelper.byte2HexToIntArr(value);


        // An end packet has 0xff in both byte 1 and byte 2. For example, a packet of df ff ff ...
        // is an end packet, and the read of that day finishes.
        boolean isFinish = value[1] == value[2] && value[2] == (byte) 0xff;//结束包

        //当前读取天数
        if (!isFinish && value[3] == ORIGINAL_NULL) {
            // Only day-start packets update the day index, which is read from byte 7 as an int.
            readingDayt = b1[7];
        }

        //当天读取结束
        if (isFinish) {
            //没有接收到0x00，直接接收到0xff的情况，从结束包取天数
            if (readingDayt == -1) {
                readingDayt = b1[7];
            }
            Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u7ed3\u675f:" + ConvertHelper.byte2HexForShow(value) + ",readingDay:" + readingDayt);
            // The end packet is passed on because its bytes 3 and 4 carry the read position that
            // saveCurrentDayInfo stores.
            saveCurrentDayInfo(value, readingDayt);
            readingDayt = -1;
        }
    }

    /**
     * @param value
     * @param readingDay 0为当天
     */
    private void saveCurrentDayInfo(byte[] value, final int readingDay) {

        String[] sArr = ConvertHelper.byte2HexToStrArr(value);
        // The position is little-endian across bytes 3 (low) and 4 (high). For example,
        // sArr[3]="34" and sArr[4]="12" give "1234" in hex, which is 4660. readOriginalDfFirst
        // later sends this value back as the start position for today.
        int version = Integer.valueOf(sArr[4] + sArr[3], 16);

        // The day's timeout is cancelled first. Otherwise StopTask could also fire and request the
        // next day a second time. A late end packet of a day whose timeout already fired moves
        // nothing on, because StopTask did that.
        boolean stoppedByOverTime = isStopByOverTime && readingDay == mOverTimeDay;
        if (!stoppedByOverTime) {
            clearTime(readingDay);
        }
        Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c5\u5206\u949f\u539f\u59cb[\u5fc3\u7387]\u6570\u636e," + readingDay + "\u5929\uff0c\u8bfb\u53d6\u7ed3\u675f");

        if (!stoppedByOverTime) {
            // The date key here is built the same way as in readNextDay, so isNeedRead finds this
            // row for the same day index.
            saveDateVersion(DateUtil.getoffetday(-readingDay), version);
        }

        final long time = System.currentTimeMillis();

        // The background thread works on the list returned by cloneList and not on
        // originOnedayData. needReadDay clears originOnedayData as soon as the next day is
        // requested, which may happen before the save finishes.
        List<byte[]> bytes = BaseUtil.cloneList(originOnedayData);

        Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c" + bytes.size() + ",\u62f7\u8d1d\u65f6\u957f\uff1a" + (System.currentTimeMillis() - time));
        // 将数据的处理放到后端执行
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveByteData(bytes, readingDay);
            }
        }).start();


        if (stoppedByOverTime) {
            return;
        }
        // With ORIGIN_DATA_DAY = 3, the end of day 2 completes here. The end of day 1 asks for day
        // 2, subject to readNextDay's skip checks.
        if (readingDay > (ORIGIN_DATA_DAY - 1)) {
            completeRead();
        } else {
            readNextDay(readingDay + 1);
        }
    }

    /**
     * Arms the timeout for one day. Callers cancel the previous timer first, through clearTime or
     * completeRead, before a new one is assigned.
     */
    private void createTime(int readingDay) {
        mTimer = new Timer();
        mTimer.schedule(new StopTask(readingDay), MAX_ONE_DAY_READING_TIME);

        Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u6dfb\u52a0" + readingDay + "\u5929\u7684\u8d85\u65f6\u5224\u65ad");
    }

    /**
     * Cancels the current day's timeout and clears the overtime flag, so the next end packet goes
     * through the normal path.
     */
    private void clearTime(int readingDay) {
        isStopByOverTime = false;
        Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u6e05\u9664" + readingDay + "\u5929\u7684\u8d85\u65f6\u5224\u65ad");
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    /**
     * Runs on the Timer's thread when a day takes longer than MAX_ONE_DAY_READING_TIME. It flags
     * that day, so a late end packet only saves data. It then moves on to the next day if the
     * stored connection flag says a device is connected; otherwise it ends the whole read.
     */
    class StopTask extends TimerTask {
        int readDay;

        public StopTask(int readDay) {
            this.readDay = readDay;
        }

        @Override
        public void run() {
            Logger.t(TAG).e("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406,\u6267\u884c35\u79d2\u8d85\u65f6\u5224\u65ad");
            isStopByOverTime = true;
            mOverTimeDay = readDay;
            boolean isDeviceConnection = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);

            if (isDeviceConnection) {
                Logger.t(TAG).e("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406,\u56e0\u4e3a\u8bfb\u53d6\u5361\u4f4f\u4e86");
                readNextDay(readDay + 1);
            } else {
                Logger.t(TAG).e("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406,\u56e0\u4e3a\u8bfb\u53d6\u5230\u4e00\u534a\u65ad\u5f00\u4e86");
                completeRead();
            }

        }
    }

    /**
     * Drops the buffered packets. It is called before each day is requested, so a day's buffer
     * only holds packets sent after its request.
     */
    public synchronized void clear() {
        if (!originOnedayData.isEmpty()) {
            originOnedayData.clear();
        }
    }

    /**
     * Entry point of a read. Day 0 is always requested, without the isNeedRead check that later
     * days go through. The timeout is armed before the write, so a device that never answers still
     * ends in StopTask.
     */
    public void readOriginalDfFirst() {
        Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u8bfb\u53d6\u7b2c0\u5929\u6570\u636e");
        clear();

        int fuction = SpUtil.getInt(mContext, "fuction_data_day", 3);
        // A stored value of 0 is treated as 3. For example, 7 reads days 0 to 6, and the default
        // gives days 0 to 2.
        int getDay = (fuction == 0 ? 3 : fuction);
        ORIGIN_DATA_DAY = getDay;

        createTime(0);
        DateVersionReadAgain dateVersionReadAgain = getDateVersionReadAgain(DateUtil.getToday());
        // With no progress row for today, the fixed start command is sent. Otherwise the request
        // resumes from the stored position.
        if (null == dateVersionReadAgain) {
            mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, ORIGA_DF_READ_TODAY);
            return;
        }
        int position = dateVersionReadAgain.getOriginalPosition();

        // A stored position of 0 is sent as 1.
        if (position == 0) {
            position = 1;
        }
        byte[] value = getByte(position);
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, value);

    }

    @NonNull
    private byte[] getByte(int position) {
        byte[] value = new byte[20];
        value[0] = (byte) 0xdf;
        value[1] = ConvertHelper.loUint16((short) position);
        value[2] = ConvertHelper.hiUint16((short) position);
        value[3] = 0;
        return value;
    }

    /**
     * Advances to the first day from readingDay onward that isNeedRead says must be read, or
     * completes once the index passes the last day. Recursion depth is bounded by ORIGIN_DATA_DAY.
     * For example, with 3 days and day 1 already finished, a call with 1 recurses to 2.
     */
    private void readNextDay(int readingDay) {
        Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u8bfb\u53d6\u7b2c" + readingDay + "\u5929\u6570\u636e");

        if (readingDay > (ORIGIN_DATA_DAY - 1)) {
            completeRead();
            return;
        }

        final String day = DateUtil.getoffetday(-readingDay);

        boolean isneedRead = isNeedRead(day);
        if (isneedRead) {
            needReadDayDelay(readingDay);
        } else {
            Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u8bfb\u53d6\u7b2c" + readingDay + "\u5929\u6570\u636e,\u65e0\u9700\u8bfb\u53d6");
            readNextDay(readingDay + 1);
        }

    }

    /**
     * Sends the day request after 100 ms on a one-shot Timer. The finally block cancels that
     * Timer, so its thread ends even if needReadDay throws.
     */
    private void needReadDayDelay(final int finalNextDay) {
        final Timer delayTimer = new Timer();
        delayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    needReadDay(finalNextDay);
                } finally {
                    delayTimer.cancel();
                }
            }
        }, 100);
    }

    /**
     * Starts a past day. It clears the buffer and arms the timeout before writing, so no packet or
     * stall is missed. The request is 0xdf, 0x01, 0x00 and the low byte of the day index; day 2,
     * for example, sends df 01 00 02.
     */
    private void needReadDay(int finalNextDay) {
        clear();
        createTime(finalNextDay);

        byte[] value = new byte[4];
        value[0] = (byte) 0xdf;
        value[1] = (byte) 0x01;
        value[2] = 0;
        value[3] = ConvertHelper.loUint16((short) finalNextDay);
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, value);
    }

    /**
     * @param version 原始数据读取位置
     */
    private void saveDateVersion(String queryDay, int version) {
        DateVersionReadAgain dateVersionReadAgain;
        if ((isDayReadExits(queryDay))) {
            Logger.t(TAG).i("the day is exits=" + queryDay);
            dateVersionReadAgain = getDateVersionReadAgain(queryDay);

        } else {
            Logger.t(TAG).i("the day is not exits=" + queryDay);
            dateVersionReadAgain = new DateVersionReadAgain(mBindDataBean.getAccount(),
                    mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), queryDay
            );
        }
        dateVersionReadAgain.setOriginalPosition(version);
        if (queryDay.equals(DateUtil.getToday())) {
            dateVersionReadAgain.setFinishOriginal(false);
            dateVersionReadAgain.setDateVersion(0);
        } else {
            int daveVersion = dateVersionReadAgain.getDateVersion();
            dateVersionReadAgain.setFinishOriginal(true);
            dateVersionReadAgain.setDateVersion(daveVersion > 1 ? daveVersion : 1);
        }
        dateVersionReadAgain.save();
    }

    //保存原始数据
    private void saveByteData(List<byte[]> orginBytes, int readDay) {
        Logger.t(TAG).w("--------\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u4fdd\u5b58\u6570\u636e-----------");

        if (null == orginBytes || orginBytes.isEmpty()) {
            Logger.t(TAG).i("saveByteData original: null");
            return;
        }

        List<FiveMinuteBean> fiveMinuteBeans = fiveMinuteHandler.handlerDayBytesList(orginBytes);

        Logger.t(TAG).w("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u5f00\u59cb\u4fdd\u5b58\u7b2c" + readDay + "\u5929\u6570\u636e,\u539f\u59cbbyte\u5171" + orginBytes.size() + "\u6761");

        if (null == fiveMinuteBeans || fiveMinuteBeans.isEmpty()) {
            Logger.t(TAG).e("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0cfiveMinuteBeanList\u6570\u636e\u4e3a\u7a7a");
            return;
        }

        List<OriginalDailyBean> listOrigin = getOriginalList(fiveMinuteBeans);
        // saveOrgin also rebuilds the day's blood-pressure, step and half-hour rows from the
        // database, so the raw rows must be stored before anything reads them back.
        saveOrgin(listOrigin, readDay);
        List<RateFiveThirtyBeanNew> listRate = getRateList(fiveMinuteBeans);
        saveRate(listRate);
        List<HRVBean> listHrv = getHrvList(fiveMinuteBeans);
        saveHrv(listHrv);


        Logger.t(TAG).w("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u5f00\u59cb\u4fdd\u5b58\u7b2c" + readDay + "\u5929\u6570\u636e,originalDailyBean\u5171" + listOrigin.size() + "\u6761");


        // 5分钟血氧数据存储
        List<SpohOriginalDailyBean> listSpo2h = getSpo2hList(fiveMinuteBeans);
        saveSpo2h(listSpo2h);

        if (0 == readDay) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("original_date_update"));
        }
        Logger.t(TAG).w("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u7ed3\u675f\u4fdd\u5b58\u7b2c" + readDay + "\u5929\u6570\u636e");
        Logger.t(TAG).w("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c********------********------********------********");
    }


    /**
     * Makes one rate row per five-minute record, in the same order.
     */
    private List<RateFiveThirtyBeanNew> getRateList(List<FiveMinuteBean> fiveMinuteBeans) {
        List<RateFiveThirtyBeanNew> list = new ArrayList<>();
        if (null == fiveMinuteBeans || fiveMinuteBeans.isEmpty()) {
            return list;
        }
        for (FiveMinuteBean fiveMinuteBean : fiveMinuteBeans) {
            RateFiveThirtyBeanNew fiveMinute = getRateFromFiveMinute(fiveMinuteBean);
            list.add(fiveMinute);
        }
        return list;
    }

    /**
     * The heart and rate arrays are stored as JSON text. Calories and distance are stored as
     * strings, and the fixed 5 is passed as the interval argument.
     */
    private RateFiveThirtyBeanNew getRateFromFiveMinute(FiveMinuteBean fiveMinuteBean) {

        Gson gson = new Gson();

        SportFiveMinuteBean sportFiveMinuteBean = fiveMinuteBean.getSportFiveMinuteBean();
        TimeBean timeBean = fiveMinuteBean.getTimeBean();
        int[] bp50 = fiveMinuteBean.getHeart();
        int[] ppg50 = fiveMinuteBean.getRate();

        return new RateFiveThirtyBeanNew(mBindDataBean.getBluetoothAddress(), timeBean.getDateForDb(),
                mBindDataBean.isBind(), mBindDataBean.getAccount(), timeBean, 5, sportFiveMinuteBean.getSport(),
                sportFiveMinuteBean.getStep(), sportFiveMinuteBean.getKal() + "", sportFiveMinuteBean.getDis() + "",
                gson.toJson(bp50), gson.toJson(ppg50), sportFiveMinuteBean.getWear()
        );
    }

    /**
     * Saves all rows in one transaction. Each row's TimeBean is saved before the row that refers
     * to it, and null entries are skipped.
     */
    private void saveRate(List<RateFiveThirtyBeanNew> listRate) {
        if (null == listRate || listRate.isEmpty()) {
            return;
        }
        ActiveAndroid.beginTransaction();
        try {
            for (RateFiveThirtyBeanNew rate : listRate) {
                if (null != rate) {
                    rate.getmTime().save();
                    rate.save();
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    /**
     * Saves blood-oxygen rows in one transaction, saving each TimeBean before its row.
     */
    private void saveSpo2h(List<SpohOriginalDailyBean> listSpo2h) {
        Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u4fdd\u5b58\u8840\u6c27\u6570\u636e:" + listSpo2h.size());
        if (null == listSpo2h || listSpo2h.isEmpty()) {
            return;
        }
        ActiveAndroid.beginTransaction();
        try {
            for (SpohOriginalDailyBean spo2h : listSpo2h) {
                if (null != spo2h) {
                    spo2h.getmTime().save();
                    spo2h.save();
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    /**
     * Saves HRV rows in one transaction, saving each TimeBean before its row.
     */
    private void saveHrv(List<HRVBean> hrvList) {
        Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u4fdd\u5b58HRV\u6570\u636e:" + hrvList.size());
        if (null == hrvList || hrvList.isEmpty()) {
            return;
        }
        ActiveAndroid.beginTransaction();
        try {
            for (HRVBean hrvBean : hrvList) {
                if (null != hrvBean) {
                    hrvBean.getmTime().save();
                    hrvBean.save();
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    /**
     * Rows without a TimeBean are skipped. The half-hour rebuild runs in finally, after the
     * transaction has ended, so it runs even if a save throws, and it reads whatever the database
     * then holds for that date.
     */
    private void saveOrgin(List<OriginalDailyBean> originList, int readingDay) {
        if (null == originList || originList.isEmpty()) {
            return;
        }
        Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u4fdd\u5b58\u539f\u59cb\u6570\u636e");
        ActiveAndroid.beginTransaction();
        try {
            for (OriginalDailyBean originalDailyBean : originList) {
                if (null != originalDailyBean.getmTime()) {
                    originalDailyBean.getmTime().save();
                    originalDailyBean.save();
                } else {
                    continue;
                }

            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
            saveHalfHourHeathDataBySql(readingDay);
        }
    }

    /**
     * 将数据库里的当天数据取出,进行血压,运动计算
     *
     * @param readingDay
     */
    private void saveHalfHourHeathDataBySql(int readingDay) {
        String dateDayReadOnly = DateUtil.getoffetday(-readingDay);
        String account = mBindDataBean.getAccount();
        String currentMac = mBindDataBean.getBluetoothAddress();
        boolean isBind = mBindDataBean.isBind();
        List<OriginalDailyBean> mOriginList = SqlHelperUtil.getInstance(mContext).getListOriginaArr(dateDayReadOnly, account, currentMac, isBind);
        Logger.t(TAG).i("saveHalfHourBySql: mOriginList=" + mOriginList.size());
        saveOneDayBP(mOriginList);
        saveOneDaySport(mOriginList);
        try {
            saveHalfData(mOriginList, readingDay);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Adds a blood-pressure row only when high is in 60..300 and low is in 20..200. For example,
     * 120/80 is saved, while 50/30 is dropped because high is below 60. Rows with a missing or
     * invalid date are skipped.
     */
    private void saveOneDayBP(List<OriginalDailyBean> uploadOriginalData) {
        Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u4fdd\u5b58\u8840\u538b");
        ActiveAndroid.beginTransaction();
        try {
            for (OriginalDailyBean originalDailyBean : uploadOriginalData) {

                if (isOriginalNotValit(originalDailyBean)) {
                    continue;
                }
                //细节的血压数据
                int highValue = originalDailyBean.getHighValue();
                int lowValue = originalDailyBean.getLowValue();
                if (highValue >= 60 && highValue <= 300 && lowValue >= 20 && lowValue <= 200) {
                    new BPBean(mBindDataBean.getAccount(), originalDailyBean.getmTime(), highValue, lowValue,
                            false, mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind()).save();
                    Logger.t(TAG).i("\u7ec6\u8282\u6570\u636e\uff0c\u8840\u538b\u65f6\u95f4:" + originalDailyBean.getmTime().getColck());
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }

    }


    //=================================================================运动 步数 卡路里
    private void saveOneDaySport(List<OriginalDailyBean> uploadOriginalData) {
        Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u4fdd\u5b58\u8ba1\u6b65");

        int allStep = 0;
        int allKcal = 0;
        int allDistance = 0;
        TimeBean timeBean = null;

        for (OriginalDailyBean bean : uploadOriginalData) {
            if (isOriginalNotValit(bean)) {
                continue;
            }

            if (null == timeBean) {
                timeBean = bean.getmTime();
            }

            allStep += bean.getStepValue();
            allKcal += bean.getCalValue();
            allDistance += bean.getDisValue();
        }

        // Calories are divided by 10 and rounded to one decimal, and distance is divided by 1000
        // to three decimals. For example, a kcal sum of 1234 gives 123.4, and a distance sum of
        // 5678 gives 5.678.
        double allClorire = BaseUtil.getPositionDouble(allKcal / 10.0, 1);
        double allD = BaseUtil.getPositionDouble(allDistance / 1000.0, 3);

        try {
            if (null != timeBean) {
                SportBean sportBean = new SportBean(
                        mBindDataBean.getAccount(), timeBean, allStep, allClorire, allD
                        , mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
                //存入该天时间
                timeBean.save();
                sportBean.save();
            } else {
                Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406: time is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=========================================================每隔半小时数据数据
    private void saveHalfData(List<OriginalDailyBean> uploadOriginalData, int readingDay) {


        Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u4fdd\u5b5830\u5206\u949f:" + uploadOriginalData.size());

        if (null == uploadOriginalData || uploadOriginalData.isEmpty()) {
            return;
        }

        TimeBean timeBean = null;

        int[] ecgRateValue = new int[48];
        int[] ecgRateCount = new int[48];

        int[] ppgValue = new int[48];
        int[] rateCount = new int[48];

        int[] stepValue = new int[48];
        int[] sportValue = new int[48];
        int[] calValue = new int[48];
        int[] disValue = new int[48];

        for (OriginalDailyBean bean : uploadOriginalData) {

            TimeBean beanTime = bean.getmTime();

            if (null == beanTime) {
                continue;
            }

            Logger.t(TAG).i("saveHalfData: timeBean=" + beanTime);

            if (!isOriginalNotValit(bean)) {
                if (null == timeBean) {
                    timeBean = bean.getmTime();
                }
            }

            // For example, 13:45 gives (13*60+45)/30 = 825/30 = slot 27.
            int itemPosition = (beanTime.getHour() * 60 + beanTime.getMinute()) / 30;

            stepValue[itemPosition] += bean.getStepValue();

            sportValue[itemPosition] += bean.getSportValue();
            calValue[itemPosition] += bean.getCalValue();
            disValue[itemPosition] += bean.getDisValue();

            //获取心电和心率
            int[] heartRate = bean.getEcgs();
            int[] rate = bean.getPpgs();
            if (null != heartRate && heartRate.length > 0) {
                for (int i = 0; i < heartRate.length; i++) {
                    int item = heartRate[i];
                    if (item <= 200 && item >= 30) {
                        ecgRateValue[itemPosition] += item;
                        ecgRateCount[itemPosition] += 1;
                        Logger.t(TAG).d("saveHalfData\uff0c\u5408\u6cd5\u5fc3\u7387=" + beanTime.getDateAndClockForDb()
                                + ",postion=" + itemPosition
                                + ",\u5fc3\u7387sum\uff1a" + ecgRateValue[itemPosition] + ",\u5fc3\u7387itemcount\uff1a" + ecgRateCount[itemPosition]
                        );
                    }
                }
            }
            if (null != rate && rate.length > 0) {
                for (int i = 0; i < rate.length; i++) {
                    int item = rate[i];
                    if (item <= 200 && item >= 30) {
                        ppgValue[itemPosition] += item;
                        rateCount[itemPosition] += 1;
                        Logger.t(TAG).d("saveHalfData\uff0c\u5408\u6cd5\u8109\u7387=" + beanTime.getDateAndClockForDb()
                                + ",postion=" + itemPosition + ",\u8109\u7387\uff1a" + ppgValue);
                    }
                }
            }


        }
        Logger.t(TAG).i("saveHalfData: ppgValue:" + Arrays.toString(ppgValue));
        Logger.t(TAG).i("saveHalfData: ecgRateValue:" + Arrays.toString(ecgRateValue));

        Logger.t(TAG).i("saveHalfData: ppgValue:" + Arrays.toString(ppgValue));

        Logger.t(TAG).i("saveHalfData: stepValue:" + Arrays.toString(stepValue));
        Logger.t(TAG).i("saveHalfData: sportValue:" + Arrays.toString(sportValue));
        Logger.t(TAG).i("saveHalfData: calValue:" + Arrays.toString(calValue));

        //获取当前时间位置
        int maxcount = 47;
        // Today only fills slots up to the current time. At 09:10, for example, the slots are
        // 0..18, since 550/30 = 18; past days fill all 48.
        if (readingDay == 0) {
            maxcount = (TimeBean.getSysHour() * 60 + TimeBean.getSysMiute()) / 30;
        }

        ActiveAndroid.beginTransaction();
        try {
            // Every slot gets a row, and slots without data get zeros. The date comes from the
            // first valid raw row.
            for (int i = 0; i <= maxcount; i++) {

                TimeBean tempTimeBean = new TimeBean();
                tempTimeBean.setYear(timeBean.getYear());
                tempTimeBean.setMonth(timeBean.getMonth());
                tempTimeBean.setDay(timeBean.getDay());
                // For example, slot 27 becomes 13:30.
                tempTimeBean.setHour(i / 2);
                tempTimeBean.setMinute(i % 2 == 0 ? 0 : 30);
                //存入该天时间
                tempTimeBean.save();
                int rateValue = 0;

                // Slots with no valid samples keep rate 0, which also avoids dividing by zero. For
                // example, ECG samples 70 and 80 with PPG sample 90 give (150+90)/(2+1) = 80.
                if (ecgRateValue[i] + ppgValue[i] == 0 || (ecgRateCount[i] + rateCount[i] == 0)) {

                } else {
                    rateValue = (ecgRateValue[i] + ppgValue[i]) / (ecgRateCount[i] + rateCount[i]);
                    Logger.t(TAG).i("saveHalfData\uff0call=" + i + "," + tempTimeBean.getDateAndClockForDb() +
                            "ecgRateValue[i]=" + ecgRateValue[i] + "ecgRateValue[i]=" + ecgRateValue[i] +
                            "ppgValue[i]=" + ppgValue[i] + "heartCount[i]=" + ecgRateCount[i] +
                            "rateCount[i]=" + rateCount[i] + "\u5fc3\u7387\u5e73\u5747\uff1a" + (ecgRateValue[i] + ppgValue[i]) +
                            "/" + (ecgRateCount[i] + rateCount[i]) + "=" + rateValue);

                }
                String postime = tempTimeBean.getDateAndClockForDb();
                // Returning here skips setTransactionSuccessful, so endTransaction rolls back
                // every row this loop saved, the TimeBeans included.
                if (!DateUtil.isDateVailt(postime)) {
                    Logger.t(TAG).e("\u4fdd\u5b5830\u5206\u949f\u6570\u636e,\u65e5\u671f\u4e0d\u5408\u6cd5\uff1a" + postime);
                    // 日期不合法时放弃整个事务
                    return;
                }
                int protocolType = SpUtil.getInt(mContext, "int_proticl_type", 0);
                double clorire = BaseUtil.getPositionDouble(calValue[i] / 10.0, 1);
                double distance = BaseUtil.getPositionDouble(disValue[i] / 1000.0, 3);
                HalfHourRate halfHourRate =
                        new HalfHourRate(mBindDataBean.getAccount(), tempTimeBean, rateValue, stepValue[i]
                                , sportValue[i], clorire, distance, protocolType, mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
                halfHourRate.setPpgCount(rateCount[i]);
                halfHourRate.setEcgCount(ecgRateCount[i]);
                halfHourRate.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }



    /**
     * Single exit of a read, reached from saveCurrentDayInfo, readNextDay or StopTask's thread. It
     * cancels the timeout, clears the overtime flag and reports ORIGINAL to the finish callback.
     */
    private void completeRead() {
        if (null != mTimer) {
            mTimer.cancel();
        }
        isStopByOverTime = false;
        Logger.t(TAG).e("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u539f\u59cb\u8bfb\u53d6\u5b8c\u6210");
        mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.ORIGINAL);
    }


    //create new OriginalDailyBean

    @NonNull
    private List<OriginalDailyBean> getOriginalList(List<FiveMinuteBean> fiveMinuteBeanList) {
        // Records without a TimeBean are left out.
        List<OriginalDailyBean> list = new ArrayList<>();
        for (int i = 0; i < fiveMinuteBeanList.size(); i++) {
            FiveMinuteBean fiveMinuteBean = fiveMinuteBeanList.get(i);
            TimeBean tempTimeBean = fiveMinuteBean.getTimeBean();
            if (null == tempTimeBean) {
                Logger.t(TAG).i("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0cgetOriginalList: null");
                continue;
            }
            OriginalDailyBean bean = getOriginBean(fiveMinuteBean);
            if (null != bean) {
                list.add(bean);
            }
        }

        return list;
    }

    /**
     * Flattens the per-record blood-oxygen rows into one list, keeping record order.
     */
    private List<SpohOriginalDailyBean> getSpo2hList(List<FiveMinuteBean> fiveMinuteBeanList) {
        List<SpohOriginalDailyBean> list = new ArrayList<>();

        for (int i = 0; i < fiveMinuteBeanList.size(); i++) {
            FiveMinuteBean fiveMinuteBean = fiveMinuteBeanList.get(i);
            List<SpohOriginalDailyBean> spo2hList = getSpo2hOrigin(fiveMinuteBean);
            if (null != spo2hList) {
                list.addAll(spo2hList);
            }
        }
        return list;
    }

    /**
     * Makes one row per entry of the SpO2 value array, and records without SpO2 data give none.
     * Entry s is dated with an offset of s*60 from the record's time, and the other arrays are
     * read at the same index s, so they need at least as many entries.
     */
    private List<SpohOriginalDailyBean> getSpo2hOrigin(FiveMinuteBean fiveMinuteBean) {
        List<SpohOriginalDailyBean> list = new ArrayList<>();

        Spo2hMinuteBean spo2hMinuteBean = fiveMinuteBean.getSpo2hMinuteBean();
        if (null == spo2hMinuteBean) {
            Logger.t(TAG).e("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0cgetSpo2hOrigin: null");
            return list;
        }
        TimeBean beanTime = fiveMinuteBean.getTimeBean();

        int[] ppgs = fiveMinuteBean.getRate();
        int[] hearts = fiveMinuteBean.getHeart();
        int[] breaths = fiveMinuteBean.getBreath();
        int[] sportTypes = fiveMinuteBean.getSleepSport();
        HRVFiveMinuteBean hrvFiveMinuteBean = fiveMinuteBean.getHrvFiveMinuteBean();
        int[] hrvs = null;
        if (null != hrvFiveMinuteBean) {
            hrvs = hrvFiveMinuteBean.getHrv5();
        }

        int[] oxygens = spo2hMinuteBean.getSpo2hValue();
        int[] apneaResults = spo2hMinuteBean.getApneaCount();
        int[] isOxygens = spo2hMinuteBean.getApneaResult();
        int[] hypoxiaTime = spo2hMinuteBean.getHypoxiaTime();

        int[] corrects = spo2hMinuteBean.getCheckFlag();
        int[] cardiacLoads = spo2hMinuteBean.getCardiacLoad();


        for (int s = 0; s < oxygens.length; s++) {
            //血氧数据
            TimeBean endTimeBean = BaseUtil.getEndTimeBean(beanTime, s * 60);

            int cardiacLoad = cardiacLoads[s];
            int oxygen = oxygens[s];
            int apneaResult = apneaResults[s];
            int isOxygen = isOxygens[s];
            int hypoxiaTim = hypoxiaTime[s];
            int correct = corrects[s];

            int hrv = 0;
            if (null != hrvs) {
                hrv = hrvs[s];
            }

            int breath = (null == breaths) ? 0 : breaths[s];

            int sportType = (null == sportTypes || sportTypes.length <= 0) ? 0 : sportTypes[s];

            // Uses the ECG heart value when it is in 30..200. Otherwise it falls back to the PPG
            // value without a range check, and to 0 when there is no PPG array.
            int heart = 0;
            if (null != hearts && hearts[s] >= 30 && hearts[s] <= 200) {
                heart = hearts[s];
            } else if (null != ppgs) {
                heart = ppgs[s];
            }

            SpohOriginalDailyBean bean = new SpohOriginalDailyBean(mBindDataBean.getBluetoothAddress(),
                    mBindDataBean.isBind(), mBindDataBean.getAccount(),
                    endTimeBean, heart, sportType, oxygen, apneaResult, isOxygen, hypoxiaTim, 0, cardiacLoad, hrv, 0, breath, correct
            );
            //细节的血氧数据
            int protocolType = SpUtil.getInt(mContext, "int_proticl_type", 0);
            bean.setProtocolType(protocolType);
            list.add(bean);
            Logger.t(TAG).d("[SpohOriginalDailyBean]\u6570\u636e,\u7ec6\u8282,endTimeBean=" + endTimeBean.getDateAndClockAndSecondForDb());
        }

        return list;
    }

    /**
     * Flattens the per-record HRV rows into one list, keeping record order.
     */
    private List<HRVBean> getHrvList(List<FiveMinuteBean> fiveMinuteBeanList) {

        Logger.t(TAG).e("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0cfiveMinuteBeanList:" + fiveMinuteBeanList.size());

        List<HRVBean> list = new ArrayList<>();
        for (int i = 0; i < fiveMinuteBeanList.size(); i++) {
            FiveMinuteBean fiveMinuteBean = fiveMinuteBeanList.get(i);
            List<HRVBean> hrvBean = getHrvBean(fiveMinuteBean);
            if (null != hrvBean) {
                list.addAll(hrvBean);
            }
        }
        Logger.t(TAG).e("\u6570\u636eDF\u8bfb\u53d6\u5904\u7406\uff0c\u5f00\u59cb\u83b7\u53d6HRVlist:" + list.size());

        return list;
    }

    /*5min 一条数据*/
    private List<HRVBean> getHrvBean(FiveMinuteBean fiveMinuteBean) {
        List<HRVBean> arr = new ArrayList<>();
        HRVFiveMinuteBean hrvFiveMinuteBean = fiveMinuteBean.getHrvFiveMinuteBean();
        TimeBean beanTime = fiveMinuteBean.getTimeBean();
        if (null == hrvFiveMinuteBean) {
            return arr;
        }

        int hrvType = hrvFiveMinuteBean.getHrvType();

        int protocolType = SpUtil.getInt(mContext, "int_proticl_type", 0);

        int[] hrv5 = hrvFiveMinuteBean.getHrv5();
        int[] rr50 = hrvFiveMinuteBean.getRr50();

        for (int i = 0; i < hrv5.length; i++) {
            TimeBean endTimeBean = BaseUtil.getEndTimeBean(beanTime, i * 60);
            HRVBean hrvBean = new HRVBean(mBindDataBean.getBluetoothAddress(), beanTime.getDateForDb(),
                    mBindDataBean.isBind(), mBindDataBean.getAccount(), endTimeBean);
            hrvBean.setmTempOne(0);
            hrvBean.setmHRV(hrv5[i]);
            hrvBean.setmRate(getRate(rr50, i));
            hrvBean.setPosition(0);
            hrvBean.setmProtocolType(protocolType);
            hrvBean.setmTestType(hrvType);

            arr.add(hrvBean);
        }

        return arr;
    }


    /**
     * Joins block j of ten RR values with commas and no trailing comma. For example, j = 1 joins
     * rr[10] to rr[19].
     */
    private String getRate(int[] rr, int j) {
        int startPosition = j * 10;
        String result = "";
        for (int i = startPosition; i < startPosition + 10; i++) {
            result += rr[i];
            if (i != startPosition + 10 - 1) {
                result += ",";
            }
        }
        return result;
    }

    /**
     * Copies one record's sport, blood-pressure (bp[0] high, bp[1] low), heart, breath, sleep and
     * reboot fields into a raw row. The SpO2-related fields stay unset when the record has no SpO2
     * data.
     */
    private OriginalDailyBean getOriginBean(FiveMinuteBean fiveMinuteBean) {

        TimeBean tempTimeBean = fiveMinuteBean.getTimeBean();

        OriginalDailyBean originalDailyBean = new OriginalDailyBean(mBindDataBean.getBluetoothAddress(),
                mBindDataBean.getAccount(), tempTimeBean, mBindDataBean.isBind()
        );

        originalDailyBean.setWear(fiveMinuteBean.getSportFiveMinuteBean().getWear());

        SportFiveMinuteBean sportFiveMinuteBean = fiveMinuteBean.getSportFiveMinuteBean();
        originalDailyBean.setSportValue(sportFiveMinuteBean.getSport());
        originalDailyBean.setStepValue(sportFiveMinuteBean.getStep());
        originalDailyBean.setDisValue(sportFiveMinuteBean.getDis());
        originalDailyBean.setCalValue(sportFiveMinuteBean.getKal());

        originalDailyBean.setHighValue(fiveMinuteBean.getBp()[0]);
        originalDailyBean.setLowValue(fiveMinuteBean.getBp()[1]);


        int[] heartRate = fiveMinuteBean.getHeart();

        originalDailyBean.setPpgs(fiveMinuteBean.getRate());

        originalDailyBean.setEcgs(heartRate);

        originalDailyBean.setResRates(fiveMinuteBean.getBreath());

        originalDailyBean.setSleepStates(fiveMinuteBean.getSleep());

        originalDailyBean.setSleepStates2(fiveMinuteBean.getSleepState2());

        originalDailyBean.setRebootStatus(fiveMinuteBean.getRebootStatus());


        Spo2hMinuteBean spo2hMinuteBean = fiveMinuteBean.getSpo2hMinuteBean();

        if (null == spo2hMinuteBean) {
            return originalDailyBean;
        }

        originalDailyBean.setOxygens(spo2hMinuteBean.getSpo2hValue());

        originalDailyBean.setApneaResults(spo2hMinuteBean.getApneaCount());

        originalDailyBean.setHypoxiaTimes(spo2hMinuteBean.getHypoxiaTime());

        originalDailyBean.setIsHypoxias(spo2hMinuteBean.getApneaResult());

        originalDailyBean.setCardiacLoads(spo2hMinuteBean.getCardiacLoad());

        originalDailyBean.setCorrects(spo2hMinuteBean.getCheckFlag());


        return originalDailyBean;
    }


    /**
     * @param value
     * @return true:不合法数据
     */
    private boolean isOriginalNotValit(OriginalDailyBean value) {
        // A row is invalid when it has no TimeBean or its date-and-clock string fails
        // DateUtil.isDateVailt. The summary methods skip such rows.
        TimeBean timeBean = value.getmTime();
        if (null == timeBean) {
            return true;
        }
        String posTime = timeBean.getDateAndClockForDb();
        if (!DateUtil.isDateVailt(posTime)) {
            Logger.t(TAG).e("Original\u65e5\u671f\u4e0d\u5408\u6cd5\uff1a" + posTime);
            return true;
        }
        return false;
    }


    /**
     * 是否需要读取这天
     *
     * @return true:需要读取，false 不需要
     */
    private boolean isNeedRead(String day) {

        // Decides whether a past day is requested. If a progress row exists, the day is read
        // unless the row is marked finished. If no such row exists, the stored bound flag (default
        // true) is set and a download row exists, the day is read only when that row's version is
        // 0; otherwise position 1 is recorded and the day is skipped. With neither row, the day is
        // read.
        String currentMac = mBindDataBean.getBluetoothAddress();
        boolean isNeedRead = true;
        if (isDayReadExits(day)) {
            DateVersionReadAgain reRead = getDateVersionReadAgain(day);
            Logger.t(TAG).e("\u8bfb\u53d6\u4e0a\u4f20 isNeedRead \u8fd9\u5929\u8bfb\u53d6\u8fc7\u4e86=" + day);
            String lastMac = reRead.getBluetoothAddress();
            if (!reRead.isFinishOriginal()) {
                Logger.t(TAG).e("\u8bfb\u53d6\u4e0a\u4f20 isNeedRead \u8fd9\u5929\u8bfb\u53d6\u8fc7\u4e86=" + day + ",\u8bfb\u53d6\u6ca1\u6709\u7ed3\u675f\uff0c\u8fd8\u8981\u8bfb\u53d6=true\uff0ccurrentMac="
                        + currentMac + ",lasterMac=" + lastMac);
            } else {
                Logger.t(TAG).e("\u8bfb\u53d6\u4e0a\u4f20 isNeedRead \u8fd9\u5929\u8bfb\u53d6\u8fc7\u4e86=" + day +
                        ", \u5e76\u4e14\u6807\u5fd7\u8bfb\u53d6\u7ed3\u675f\uff0c\u6240\u4ee5\u4e0d\u8981\u8bfb\u53d6\u4e86\uff0cisNeedRead=false");
                //存在且完整读取结束标志读完，不需要读取，所以需要跟新下数据库里的版本
                if (!day.equals(DateUtil.getToday())) {
                    int daveVersion = reRead.getDateVersion();
                    reRead.setDateVersion(daveVersion > 1 ? daveVersion : 1);
                    reRead.save();
                }
                isNeedRead = false;
            }
        } else if (SpUtil.getBoolean(mContext, "ble_is_binder", true) && isDayDownExits(day)) {
            //读取上传里面没有，但是下载里面有数据：版本号为0也读取一次，其他更新版本不再读取
            DateVersionDown reDown = getDateVersionDown(day);
            int daveVersion = reDown.getVersionInt();
            String lastMac = "";
            if (daveVersion == 0) {
                Logger.t(TAG).e("\u8bfb\u53d6\u4e0a\u4f20 isNeedRead \u8fd9\u5929\u6ca1\u6709\u8bfb\u53d6\u8fc7\u4e86\uff0c\u4f46\u662f\u4e0b\u8f7d\u8fc7\u4e86\uff0c\u7248\u672c\u53f7\u4e3a0\uff0c\u518d\u8bfb\u53d6\u4e00\u6b21="
                        + day + ", \u8fd8\u8981\u8bfb\u53d6=true\uff0ccurrentMac=" + currentMac + ",lasterMac=" + lastMac);
            } else {
                // saveDateVersion marks this past day finished, so the next run skips it through
                // the first branch.
                saveDateVersion(day, 1);
                isNeedRead = false;
                Logger.t(TAG).e("\u8bfb\u53d6\u4e0a\u4f20 isNeedRead \u8fd9\u5929\u6ca1\u6709\u8bfb\u53d6\u8fc7\uff0c\u4f46\u662f\u4e0b\u8f7d\u8fc7\u4e86\uff0c\u7248\u672c\u53f7\u4e0d\u4e3a0\uff0c\u4e0d\u8bfb\u53d6\u4e86=" + day);
            }
        }

        Logger.t(TAG).i("the day is isNeedRead=" + day + "," + isNeedRead);
        return isNeedRead;
    }

    /**
     * 这天是否存在
     *
     * @param day
     * @return true 存在
     */
    private boolean isDayReadExits(String day) {
        boolean isExits = (null != getDateVersionReadAgain(day));
        return isExits;
    }

    private boolean isDayDownExits(String day) {
        boolean isExits = (null != getDateVersionDown(day));
        return isExits;
    }

    /**
     * The lookup passes only the day string; mBindDataBean is only logged.
     */
    private DateVersionReadAgain getDateVersionReadAgain(String day) {
        Logger.t(TAG).e("getDateVersionReadAgain=" + mBindDataBean.toString());
        return SqlHelperUtil.getInstance(mContext).getDateVersionRead(day);
    }


    /**
     * As with the progress lookup, only the day string is passed to the query.
     */
    private DateVersionDown getDateVersionDown(String day) {
        Logger.t(TAG).e("getDateVersionDown=" + mBindDataBean.toString());
        return SqlHelperUtil.getInstance(mContext).getDateVersionDown(day);
    }

}
