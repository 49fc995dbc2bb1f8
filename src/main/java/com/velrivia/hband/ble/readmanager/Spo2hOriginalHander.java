/*
 * Reads several days of raw blood-oxygen packets from the band, one day per request, and stores
 * them through ActiveAndroid. readSpo2hOriginalFirst starts the chain, and readNextDay walks the
 * day offsets down toward 0, skipping days whose stored read records say they are done.
 * needReadDay sends a request and arms a 70-second timer. handlerCmd buffers packets until it sees
 * the final one, then saveCurrentDayInfo records progress, saves that day on a worker thread and
 * requests the next day. The packet buffer, the timer, isStopByOverTime and mReadingDay are shared
 * between the BLE callback path and the timer thread. Every path ends with completeRead notifying
 * the read-finish callback.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import androidx.annotation.Nullable;

import com.activeandroid.ActiveAndroid;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.activity.callback.OnBleWriteCallback;
import com.velrivia.hband.activity.callback.OnReadFinishCallBack;
import com.velrivia.hband.modle.BindDataBean;
import com.velrivia.hband.modle.DateVersionDown;
import com.velrivia.hband.modle.DateVersionReadAgain;
import com.velrivia.hband.modle.SpohOriginalDailyBean;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.DateUtil;
import com.velrivia.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Spo2hOriginalHander implements BaseHandler {
    private static final String TAG = Spo2hOriginalHander.class.getSimpleName();
    /**
     * This value is overwritten on each readSpo2hOriginalFirst call from the "fuction_data_day"
     * preference.
     */
    private static int ORIGIN_DATA_DAY = 3;
    /**
     * Holds every packet of at least 20 bytes for the day being read. needReadDay empties it
     * before each new request.
     */
    List<byte[]> spo2hOriginOnedayData = Collections.synchronizedList(new ArrayList<byte[]>());
    /**
     * This is the time in milliseconds that one day's read may take before StopTask gives up on
     * it.
     */
    final int MAX_ONE_DAY_READING_TIME = 70000;
    BindDataBean mBindDataBean;
    OnBleWriteCallback mBleWriterCall;
    OnReadFinishCallBack mReadFinishCallBack;

    private Context mContext;
    private final byte ORIGINAL_NULL = 0x00;
    /**
     * StopTask sets this flag to true. clearTime and completeRead reset it to false.
     */
    boolean isStopByOverTime = false;
    Timer mTimer = null;
    /**
     * Holds the day offset of the request most recently sent. It is used to drop a late final
     * packet from a day that has already timed out.
     */
    int mReadingDay = -1;


    public Spo2hOriginalHander(Context context) {
        this.mContext = context;
    }

    @Override
    public void setContent(OnBleWriteCallback bleWriterCall, OnReadFinishCallBack readFinishCallBack, BindDataBean bindDataBean) {
        this.mBindDataBean = bindDataBean;
        this.mBleWriterCall = bleWriterCall;
        this.mReadFinishCallBack = readFinishCallBack;
    }

    public void setBindDataBean(BindDataBean bindDataBean) {
        this.mBindDataBean = bindDataBean;
    }

    @Override
    public void handlerCmd(byte[] value) {
        // Shorter packets are not buffered and do not end the day's read.
        if (value.length < 20) {
            Logger.t(TAG).e("血氧原始数据长度有误");
        } else {
            spo2hOriginOnedayData.add(value);
            byte sp2ohOriginDay = value[5];
            // Bytes 1-2 hold the packet index and bytes 3-4 the total count, compared byte by
            // byte. An index equal to the total marks the last packet. Because && binds tighter
            // than ||, the next condition is (total zero) or (index zero), which covers a day with
            // no data.
            if (value[1] == value[3] && value[2] == value[4]) {
                Logger.t(TAG).i("数据读取处理，正常包数相同");
                saveCurrentDayInfo(value);
            } else if (value[3] == value[4] && value[3] == ORIGINAL_NULL || value[1] == value[2] && value[1] == ORIGINAL_NULL) {
                Logger.t(TAG).i("数据读取处理，不正常包数相同，都为0包");
                saveCurrentDayInfo(value);
                Logger.t(TAG).i("5分钟血氧原始[心率]数据," + sp2ohOriginDay + "天，为空读取结束||只有一包读取结束");
            }
        }
    }

    private void saveCurrentDayInfo(byte[] value) {
        String[] strArr = ConvertHelper.byte2HexToStrArr(value);
        // The hex string of byte 2 is placed before that of byte 1, so byte 2 is the high part.
        // For example, hex strings "01" and "2C" parse "012C" to 300.
        int position = Integer.valueOf(strArr[2] + strArr[1], 16);
        int readingDay = ConvertHelper.byte2HexToIntArr(value)[5];
        // A final packet for a day whose timeout already moved the read on belongs to no current read.
        if (isStopByOverTime && readingDay != mReadingDay) {
            return;
        }
        // The timer is cancelled before the next request, so it cannot fire for a day that has
        // already finished.
        clearTime(readingDay);
        Logger.t(TAG).i("数据读取处理，5分钟血氧原始[心率]数据," + readingDay + "天，读取结束");
        if (!isStopByOverTime) {
            saveDateVersion(DateUtil.getoffetday(-readingDay), position);
        }
        long start = System.currentTimeMillis();
        // The worker thread saves the list returned here, while readNextDay below goes on to clear
        // the shared buffer for the next day's request.
        final List<byte[]> bytes = BaseUtil.cloneList(spo2hOriginOnedayData);
        Logger.t(TAG).i("数据读取处理，" + bytes.size() + ",拷贝时长：" + (System.currentTimeMillis() - start));
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveByteData(bytes, readingDay);
            }
        }).start();
        // Day 0 is the last day in the chain. Any higher day continues with readNextDay, which
        // requests readingDay - 1.
        if (readingDay <= 0) {
            completeRead();
        } else {
            readNextDay(readingDay);
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so a new Timer replaces the old one for
     * each day.
     */
    private void createTime(int readDay) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new StopTask(readDay), MAX_ONE_DAY_READING_TIME);
        Logger.t(TAG).i("数据读取处理，添加" + readDay + "天的超时判断");
    }

    private void clearTime(int readDay) {
        isStopByOverTime = false;
        Logger.t(TAG).i("数据读取处理，清除" + readDay + "天的超时判断");
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public synchronized void clear() {
        if (!spo2hOriginOnedayData.isEmpty()) {
            spo2hOriginOnedayData.clear();
        }
    }

    /**
     * The stored day count N is passed to readNextDay, which first requests N - 1. For example, N
     * = 3 asks for day offsets 2, 1 and 0. A stored 0 falls back to 3.
     */
    public void readSpo2hOriginalFirst() {
        Logger.t(TAG).i("read_battery_spo2h_original,start");
        clear();//先清空之前的数据
        ORIGIN_DATA_DAY = SpUtil.getInt(mContext, "fuction_data_day", 3);
        if (ORIGIN_DATA_DAY == 0) {
            ORIGIN_DATA_DAY = 3;
        }
        readNextDay(ORIGIN_DATA_DAY);
    }

    /**
     * This method recurses through days that need no read, so a run where no day needs reading
     * ends in completeRead without sending any command.
     */
    private void readNextDay(int readDay) {
        if (readDay <= 0) {
            completeRead();
        } else {
            final int nextDay = (readDay - 1);
            Logger.t(TAG).i("数据读取处理，读取第" + nextDay + "天数据");
            if (isNeedRead(DateUtil.getoffetday(-nextDay))) {
                Logger.t(TAG).i("数据读取处理，读取" + nextDay + "天数据,需要读取");
                needReadDay(nextDay);
            } else {
                Logger.t(TAG).i("数据读取处理，读取" + nextDay + "天数据,无需读取");
                readNextDay(nextDay);
            }
        }
    }

    /**
     * The day number is recorded and the buffer cleared before the timer is armed and the command
     * written. This way the timeout and the late-packet check in saveCurrentDayInfo both refer to
     * this day.
     */
    private void needReadDay(int nextDay) {
        Logger.t(TAG).i("read_battery_spo2h_original,nextDay=" + nextDay);
        mReadingDay = nextDay;
        clear();//先清空之前的数据
        createTime(nextDay);
        DateVersionReadAgain dateVersionReadAgain = getDateVersionReadAgain(DateUtil.getoffetday(-nextDay));
        byte[] CMD;
        if (dateVersionReadAgain == null) {
            CMD = getByte(1, nextDay);
        } else {
            int originalSpo2hPosition = dateVersionReadAgain.getSpo2hOriginalPosition();
            // A stored position of 0 is sent as 1, the same start used when no record exists.
            if (originalSpo2hPosition == 0) {
                originalSpo2hPosition = 1;
            }
            CMD = getByte(originalSpo2hPosition, nextDay);
        }
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, CMD);
    }

    /**
     * Byte 0 is 0xd2, bytes 1-2 carry the start position low byte first, and byte 3 carries the
     * day. For example, position 300 gives 0x2C then 0x01.
     */
    private byte[] getByte(int positon, int nextDay) {
        byte CMD[] = new byte[20];
        CMD[0] = (byte) 0xd2;
        CMD[1] = ConvertHelper.loUint16((short) positon);
        CMD[2] = ConvertHelper.hiUint16((short) positon);
        CMD[3] = ConvertHelper.loUint16((short) nextDay);
        return CMD;
    }

    /**
     * Today's record is left with finish 0 and version 0, so isNeedRead asks for today again on
     * the next run. Past days are marked finished, with a version of at least 1.
     */
    private void saveDateVersion(String day, int position) {
        DateVersionReadAgain dateVersionReadAgain;
        if (isDayReadExits(day)) {
            Logger.t(TAG).i("the day is exits=" + day);
            dateVersionReadAgain = getDateVersionReadAgain(day);
        } else {
            Logger.t(TAG).i("the day is not exits=" + day);
            dateVersionReadAgain = new DateVersionReadAgain(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), day);
        }

        dateVersionReadAgain.setSpo2hOriginalPosition(position);
        if (day.equals(DateUtil.getToday())) {
            dateVersionReadAgain.setFinishspo2hOriginal(0);
            dateVersionReadAgain.setDateVersion(0);
        } else {
            int version = dateVersionReadAgain.getDateVersion();
            if (version <= 1) {
                version = 1;
            }
            dateVersionReadAgain.setFinishspo2hOriginal(1);
            dateVersionReadAgain.setDateVersion(version);
        }
        dateVersionReadAgain.save();
    }


    /**
     * This runs on the worker thread started in saveCurrentDayInfo. A null or empty list writes
     * nothing.
     */
    private void saveByteData(List<byte[]> original, int date) {
        if (original != null && !original.isEmpty()) {
            Logger.t(TAG).e("数据读取处理，开始保存第" + date + "天数据,共" + original.size() + "条");
            final List<SpohOriginalDailyBean> mListSpo2hOriginaArr = getSpohOriginalDailyBeen(original);
            saveListSpo2hOrigina(mListSpo2hOriginaArr);
        }
    }


    /**
     * 保存血氧原始数据
     *
     * @param mListSpo2hOriginaArr
     */
    private void saveListSpo2hOrigina(List<SpohOriginalDailyBean> mListSpo2hOriginaArr) {
        if (mListSpo2hOriginaArr != null && mListSpo2hOriginaArr.size() > 0) {
            long start1 = System.currentTimeMillis();
            // All rows go in one transaction. If any save throws, setTransactionSuccessful is
            // skipped and endTransaction in the finally block rolls the batch back.
            ActiveAndroid.beginTransaction();
            try {
                Logger.t(TAG).i("数据读取处理，保存血氧原始数据");
                for (SpohOriginalDailyBean spohOriginalDailyBean : mListSpo2hOriginaArr) {
                    spohOriginalDailyBean.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
            Logger.t(TAG).i("刷新UI，spo2h保存数据1=" + mListSpo2hOriginaArr.size() + ",处理时长：" + (System.currentTimeMillis() - start1));
        }
    }

    @Nullable
    private List<SpohOriginalDailyBean> getSpohOriginalDailyBeen(List<byte[]> original) {
        List<SpohOriginalDailyBean> mListSpo2hOriginaArr = new ArrayList<>();
        for (int i = 0; i < original.size(); i++) {
            SpohOriginalDailyBean odb = handSpo2hOriginalData(original.get(i));
            if (odb != null) {
                mListSpo2hOriginaArr.add(odb);
            }
        }
        return mListSpo2hOriginaArr;
    }


    /**
     * This cancels any pending timeout and resets the flag, so a later run starts clean, then
     * reports SPO2H_ORIGINAL to the read-finish callback.
     */
    private void completeRead() {
        Logger.t(TAG).i("read_battery_spo2h_original,completeRead");
        if (mTimer != null) {
            mTimer.cancel();
        }
        isStopByOverTime = false;
        Logger.t(TAG).e("数据读取处理，血氧原始读取完成");
        mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.SPO2H_ORIGINAL);
    }

    /**
     * Bytes 1-2 and 3-4 are 16-bit values built the same way as in saveCurrentDayInfo. Bytes 6 to
     * 19 each map to one measurement.
     */
    private SpohOriginalDailyBean handSpo2hOriginalData(byte[] value) {
        SpohOriginalDailyBean originalDailyBean;
        int[] intArr = ConvertHelper.byte2HexToIntArr(value);
        String[] strArr = ConvertHelper.byte2HexToStrArr(value);
        String range1 = strArr[2] + strArr[1];
        int peronalnum = Integer.valueOf(range1, 16);
        String range2 = strArr[4] + strArr[3];
        int allposition = Integer.valueOf(range2, 16);
        int whichday = intArr[5];//时间偏移量，0为当日，1为前一天
        int hour = intArr[6];
        int minute = intArr[7];
        int spo2hValue = intArr[8];
        int breatheStop = intArr[9];
        int isHypoxia = intArr[10];
        int hypoxiaTime = intArr[11];
        int hypopnea = intArr[12];
        int heartLoad = intArr[13];
        int heartVariation = intArr[14];
        int sportValue = intArr[15];
        int rateValue = intArr[16];
        int stepValue = intArr[17];
        int respirationRate = intArr[18];
        int temp1 = intArr[19];
        String phoneDay = DateUtil.getoffetday(-whichday);
        TimeBean timeDay = DateUtil.getDateBean(phoneDay);
        timeDay.setHour(hour);
        timeDay.setMinute(minute);
        // A packet with hour 24 or more, minute 60 or more, or a total count of 0 yields no
        // record. This includes the empty-day packets that ended a read in handlerCmd.
        if (hour >= 24 || minute >= 60 || allposition == 0) {
            originalDailyBean = null;
        } else {
            // The TimeBean is saved first so the record below refers to a stored time. This
            // happens inside the transaction opened by saveListSpo2hOrigina.
            timeDay.save();
            originalDailyBean = new SpohOriginalDailyBean(mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), mBindDataBean.getAccount()
                    , timeDay, rateValue, sportValue, spo2hValue, breatheStop, isHypoxia, hypoxiaTime, hypopnea, heartLoad, heartVariation, stepValue, respirationRate, temp1);
            Logger.t(TAG).d("[SpohOriginalDailyBean]数据,细节" + whichday + "天：" + originalDailyBean.toString() + ",timeDay=" + timeDay.getDateAndClockAndSecondForDb());
        }
        return originalDailyBean;
    }

    /**
     * A day with a finished read record is skipped, and a past day's version is raised to at least
     * 1. An unfinished record is read again. With no read record, a bound band that has a download
     * record with a version other than 0 gets a read record at position 1 and is skipped. Every
     * other case is read.
     */
    private boolean isNeedRead(String day) {
        boolean isNeedRead = true;
        String currentMac = mBindDataBean.getBluetoothAddress();
        if (isDayReadExits(day)) {
            DateVersionReadAgain read = getDateVersionReadAgain(day);
            Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + day);
            if (read.isFinishspo2hOriginal() == 1) {
                isNeedRead = false;
                Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + day + ", 并且标志读取结束，所以不要读取了，isNeedRead=" + isNeedRead);
                if (!day.equals(DateUtil.getToday())) {
                    int version = read.getDateVersion();
                    if (version <= 1) {
                        version = 1;
                    }
                    read.setDateVersion(version);
                    read.save();
                }
            } else {
                isNeedRead = true;
                Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + day + ",读取没有结束，还要读取=" + isNeedRead + "，currentMac=" + currentMac);
            }
        } else {//没有读取过的
            // When the "ble_is_binder" preference is missing, it counts as bound.
            boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
            if (isBinder && isDayDownExits(day)) {
                DateVersionDown dvd = getDateVersionDown(day);
                if (dvd.getVersionInt() == 0) {
                    isNeedRead = true;
                    Logger.t(TAG).e("读取上传 isNeedRead 这天没有读取过了，但是下载过了，版本号为0，再读取一次=" + day + ", 还要读取=" + isNeedRead + "，currentMac=" + currentMac);
                } else {
                    saveDateVersion(day, 1);
                    isNeedRead = false;
                    Logger.t(TAG).e("读取上传 isNeedRead 这天没有读取过，但是下载过了，版本号不为0，不读取了=" + day);
                }
            }
        }
        Logger.t(TAG).i("the day is isNeedRead=" + day + "," + isNeedRead);
        return isNeedRead;
    }

    private boolean isDayReadExits(String day) {
        DateVersionReadAgain dvr = getDateVersionReadAgain(day);
        return dvr != null;
    }

    private boolean isDayDownExits(String day) {
        DateVersionDown dvd = getDateVersionDown(day);
        return dvd != null;
    }

    private DateVersionReadAgain getDateVersionReadAgain(String day) {
        Logger.t(TAG).e("getDateVersionReadAgain=" + mBindDataBean.toString());
        DateVersionReadAgain dvr = SqlHelperUtil.getInstance(mContext).getDateVersionRead(day);
        return dvr;
    }

    private DateVersionDown getDateVersionDown(String day) {
        Logger.t(TAG).e("getDateVersionDown=" + mBindDataBean.toString());
        DateVersionDown dvd = SqlHelperUtil.getInstance(mContext).getDateVersionDown(day);
        return dvd;
    }

    class StopTask extends TimerTask {
        int readDay;

        public StopTask(int readDay) {
            this.readDay = readDay;
        }

        @Override
        public void run() {
            Logger.t(TAG).e("数据读取处理,执行35秒超时判断");
            isStopByOverTime = true;
            boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
            if (isConntcted) {
                Logger.t(TAG).e("数据读取处理,因为读取卡住了");
                readNextDay(readDay);
            } else {
                Logger.t(TAG).e("数据读取处理,因为读取到一半断开了");
                completeRead();
            }

        }
    }
}
