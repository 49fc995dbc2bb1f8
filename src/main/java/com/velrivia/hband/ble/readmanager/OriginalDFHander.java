/*
 * Reads several days of raw five-minute health records from a band over BLE, one day at a time,
 * and stores them through ActiveAndroid. readOriginalDfFirst starts with today, resuming from a
 * saved packet position, and handlerCmd buffers each packet until an end packet arrives.
 * saveCurrentDayInfo then records the read position, hands a copy of the packets to a background
 * thread for parsing and saving, and moves on to the next day that isNeedRead still wants, until
 * completeRead fires the finish callback. A 35-second StopTask per day skips a stalled day, or
 * ends the session when the connection flag is off. Saving turns packets into five-minute beans,
 * then into original, HRV and SpO2 rows, plus blood pressure, a daily sport total and half-hour
 * slots rebuilt from that day's stored originals.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.activeandroid.ActiveAndroid;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.activity.callback.OnBleWriteCallback;
import com.velrivia.hband.activity.callback.OnReadFinishCallBack;
import com.velrivia.hband.modle.BPBean;
import com.velrivia.hband.modle.BindDataBean;
import com.velrivia.hband.modle.DateVersionDown;
import com.velrivia.hband.modle.DateVersionReadAgain;
import com.velrivia.hband.modle.FiveMinuteBean;
import com.velrivia.hband.modle.HRVBean;
import com.velrivia.hband.modle.HRVFiveMinuteBean;
import com.velrivia.hband.modle.HalfHourRate;
import com.velrivia.hband.modle.OriginalDailyBean;
import com.velrivia.hband.modle.Spo2hMinuteBean;
import com.velrivia.hband.modle.SpohOriginalDailyBean;
import com.velrivia.hband.modle.SportBean;
import com.velrivia.hband.modle.SportFiveMinuteBean;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.DateUtil;
import com.velrivia.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Its fields are shared by every day of a session: the packet buffer, the current day offset, the
 * timer and the timeout flag. They are reset only by clear, clearTime and completeRead.
 */
public class OriginalDFHander implements BaseHandler {
    private static final String TAG = OriginalDFHander.class.getSimpleName();
    /**
     * Static, so the day count loaded by readOriginalDfFirst is shared by all instances. Days 0 to
     * ORIGIN_DATA_DAY-1 back from today are read, e.g. 3 means today, yesterday and the day
     * before.
     */
    private static int ORIGIN_DATA_DAY = 1;
    /**
     * Supplies the account, Bluetooth address and bind flag stamped on every saved row. It must be
     * set through setContent or setBindDataBean before reading, because saving, isNeedRead and the
     * lookups dereference it.
     */
    BindDataBean mBindDataBean;
    private Context mContext;
    // 5分钟分割的数据
    FiveMinuteHandler fiveMinuteHandler;
    // 所有的byte集合
    List<byte[]> originOnedayData = Collections.synchronizedList(new ArrayList<byte[]>());
    /**
     * Milliseconds a single day may take before StopTask gives up on it.
     */
    final int MAX_ONE_DAY_READING_TIME = 35 * 1000;
    private final byte ORIGINAL_NULL = 0X00;
    OnBleWriteCallback mBleWriterCall;
    OnReadFinishCallBack mReadFinishCallBack;
    /**
     * Set by StopTask together with mOverTimeDay and cleared by clearTime and completeRead.
     * saveCurrentDayInfo uses the pair to recognise a late end packet of a day already abandoned.
     */
    boolean isStopByOverTime = false;
    int mOverTimeDay = -1;
    /**
     * Replaced on every createTime. clearTime and completeRead cancel whichever timer it holds at
     * that moment.
     */
    Timer mTimer = null;
    /**
     * Day offset of the transfer in progress, read from byte 7 of a packet. -1 after an end packet
     * means the next end packet supplies the day itself. It starts at 0, so the first day defaults
     * to today.
     */
    int readingDayt = 0;

    /**
     * 所有的方法调用之前必须先执行构造方法，完成上下文属性的赋值
     */
    public OriginalDFHander(Context mContext) {
        this.mContext = mContext;
        // One parser reused for every day to split a day's buffered packets into five-minute
        // beans.
        fiveMinuteHandler = new FiveMinuteHandler();
    }

    @Override
    public void setContent(OnBleWriteCallback bleWriterCall, OnReadFinishCallBack readFinishCallBack, BindDataBean bindDataBean) {
        // mBleWriterCall sends every read request and mReadFinishCallBack is told when the session
        // ends, so both must be set before readOriginalDfFirst.
        this.mBindDataBean = bindDataBean;
        this.mBleWriterCall = bleWriterCall;
        this.mReadFinishCallBack = readFinishCallBack;
    }

    public void setBindDataBean(BindDataBean mBindDataBean) {
        this.mBindDataBean = mBindDataBean;
    }

    /**
     * Packets shorter than 20 bytes are dropped without buffering; all others go into
     * originOnedayData. A packet whose bytes 1 and 2 are both 0xFF is the day's end packet and
     * triggers parsing and the move to the next day.
     */
    @Override
    public void handlerCmd(byte[] value) {
        if (value.length < 20) {
            Logger.t(TAG).e("原始数据长度有误");
            return;
        }
        // Buffered before the end check, so the end packet itself is part of the list handed on
        // for parsing.
        originOnedayData.add(value);//不管数据为未空，全部加到列表中再说
        int[] receiverData = ConvertHelper.byte2HexToIntArr(value);
        //第1、2字节都为0xFF时，说明一天的数据已经发完
        boolean isSubpack = value[1] == value[2] && value[2] == (byte) 0xFF;
        // A data packet with byte 3 equal to 0 refreshes the day offset from byte 7. Packets with
        // any other byte 3 leave it unchanged.
        if (!isSubpack && value[3] == (byte) 0x00) {
            readingDayt = receiverData[7];
        }
        //说明包发完了，可以执行数据解析工作了
        if (isSubpack) {
            // The end packet's own byte 7 decides the day only when no data packet has set it
            // since the last end packet.
            if (readingDayt == -1) {
                readingDayt = receiverData[7];
            }
            saveCurrentDayInfo(value, readingDayt);
            // Reset so that the next day's packets must set the day again.
            readingDayt = -1;
        }
    }

    /**
     * Closes one day: stores how far it was read, saves its packets on a new thread, then requests
     * the next day or finishes. For a day whose timeout already fired, only the data is saved.
     */
    private void saveCurrentDayInfo(byte[] value, final int readingDay) {
        String[] bytePackNub = ConvertHelper.byte2HexToStrArr(value);
        // Hex strings of bytes 4 and 3 are joined with byte 4 first and parsed as one base-16
        // number. For example, strings "01" and "2C" give 0x012C = 300.
        final int dataPosition = Integer.valueOf(bytePackNub[4] + bytePackNub[3], 16);
        // A late end packet of a day whose timeout already fired moves nothing on, because
        // StopTask did that.
        boolean stoppedByOverTime = isStopByOverTime && readingDay == mOverTimeDay;
        // On a normal end this cancels the day's timer before any further request, so StopTask
        // cannot also advance the session.
        if (!stoppedByOverTime) {
            clearTime(readingDay);
        }
        Logger.t(TAG).i("数据DF读取处理，5分钟原始[心率]数据," + readingDay + "天，读取结束");
        if (!stoppedByOverTime) {
            // Stored for the date readingDay days before today. readOriginalDfFirst resumes today
            // from this position, and isNeedRead reads the finish flag it sets.
            saveDateVersion(DateUtil.getoffetday(-readingDay), dataPosition);
        }
        long startTime = System.currentTimeMillis();
        // The thread gets the list returned by cloneList, not originOnedayData itself, which
        // needReadDay clears when the next day is requested.
        final List<byte[]> bytes = BaseUtil.cloneList(originOnedayData);
        Logger.t(TAG).i("数据DF读取处理，" + bytes.size() + ",拷贝时长：" + ((System.currentTimeMillis() - startTime)));
        // Nothing waits for this thread, so one day can be parsed and saved while the next day is
        // being read.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //在新线程中处理并保存数据
                saveByteData(bytes, readingDay);
            }
        }).start();
        // StopTask has already moved on for this day, so advancing again would request a day
        // twice.
        if (stoppedByOverTime) {
            return;
        }
        // With ORIGIN_DATA_DAY 3, day 2 goes to readNextDay(3), which also ends the session. Only
        // a day offset of 3 or more from the band finishes here directly.
        if (readingDay > ORIGIN_DATA_DAY - 1) { //已读到最后一天，读取结束
            completeRead();
        } else {
            //循环读取下一天
            readNextDay(readingDay + 1);
        }
    }

    /**
     * 创建每天读取的超时计算
     */
    private void createTime(int readDay) {
        // Each call creates a new Timer whose single StopTask fires after
        // MAX_ONE_DAY_READING_TIME, unless clearTime or completeRead cancels it first.
        mTimer = new Timer();
        mTimer.schedule(new StopTask(readDay), MAX_ONE_DAY_READING_TIME);
        Logger.t(TAG).i("数据DF读取处理，添加" + readDay + "天的超时判断");
    }

    /**
     * 去除每天读取的超时计算，清除标志为正常读取结束
     */
    private void clearTime(int readDay) {
        // Clearing the flag here keeps a timeout of an earlier day from affecting later end
        // packets.
        isStopByOverTime = false;
        Logger.t(TAG).i("数据DF读取处理，清除" + readDay + "天的超时判断");
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Called before each day's request so the buffer holds only that day's packets.
     */
    public synchronized void clear() {
        if (!originOnedayData.isEmpty()) {
            originOnedayData.clear();
        }
    }

    /**
     * Starts a session: loads the day count, arms the day-0 timeout and asks the band for today.
     * If today has a read record, the request starts from its stored position instead of from the
     * beginning.
     */
    public void readOriginalDfFirst() {
        Logger.t(TAG).i("数据DF读取处理，读取第0天数据");
        clear();
        // The preference defaults to 3 and a stored 0 is also replaced by 3, e.g. a stored 7 reads
        // days 0 to 6.
        ORIGIN_DATA_DAY = SpUtil.getInt(mContext, "fuction_data_day", 3);
        if (ORIGIN_DATA_DAY == 0) {
            ORIGIN_DATA_DAY = 3;
        }

        // Armed before the write, so a request that gets no answer still ends through StopTask.
        createTime(0);
        //判断今天是否读取过，读取过则从上次的位置继续读
        DateVersionReadAgain dateVersion = getDateVersionReadAgain(DateUtil.getToday());
        // With no read record, today is requested with the fixed ORIGA_DF_READ_TODAY command.
        if (dateVersion == null) {
            //如果数据为空，说明没有，就从这天的开始读最新数据
            mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, ORIGA_DF_READ_TODAY);
        } else {
            //如果不为空，就先读取这个最新数据之后的数据
            int originalPos = dateVersion.getOriginalPosition() == 0 ? 1 : dateVersion.getOriginalPosition();
            // A stored position of 0 is sent as 1, so the resume request never asks for position
            // 0.
            mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID
                    , BATTERY_CONFIG_UUID
                    , getByte(originalPos)
            );
        }
    }

    /**
     * Builds a 20-byte request: 0xDF, then the loUint16 and hiUint16 parts of the position, and
     * 0x00 in byte 3 for today. The remaining bytes stay 0.
     */
    private byte[] getByte(int positon) {
        byte[] CMD = new byte[20];
        CMD[0] = (byte) 0xDF;
        CMD[1] = ConvertHelper.loUint16((short) positon);
        CMD[2] = ConvertHelper.hiUint16((short) positon);
        CMD[3] = 0x00;
        return CMD;
    }

    /**
     * Walks forward from nextDay, skipping days isNeedRead rejects, until it finds one to request
     * or passes the last day. Recursion depth is at most ORIGIN_DATA_DAY.
     */
    private void readNextDay(final int nextDay) {
        Logger.t(TAG).i("数据DF读取处理，读取第" + nextDay + "天数据");
        // With ORIGIN_DATA_DAY 3, nextDay 3 ends the session and nextDay 2 is still checked.
        if (nextDay > ORIGIN_DATA_DAY - 1) {
            //已超过需要读取的天数，读取结束
            completeRead();
        } else {
            //判断是否要读取这一天
            boolean isNeed = isNeedRead(DateUtil.getoffetday(-nextDay));
            if (isNeed) {
                needReadDay(nextDay);
            } else {
                Logger.t(TAG).i("数据DF读取处理，读取第" + nextDay + "天数据,无需读取");
                // E.g. if days 1 and 2 are both finished, readNextDay(1) recurses to
                // readNextDay(3), which calls completeRead.
                readNextDay(nextDay + 1);
            }

        }
    }

    /**
     * Unlike today, earlier days are always requested with the fixed bytes 0x01 and 0x00 after
     * 0xDF, never from a saved position. The day offset goes in byte 3.
     */
    private void needReadDay(int nextDay) {
        // Emptied first so the new day's packets are not mixed with the previous day's.
        clear();
        createTime(nextDay);
        // Only the part loUint16 returns fits in the single command byte.
        byte day = ConvertHelper.loUint16((short) (nextDay));
        byte[] CMD = {(byte) 0xDF, 0x01, 0x00, 0x00};
        CMD[3] = day;
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, CMD);
    }

    /**
     * 存已经读取过的
     */
    private void saveDateVersion(String day, int position) {
        // Reuses the day's existing read record if there is one, otherwise creates one from the
        // bind data. Either way it overwrites the stored position.
        DateVersionReadAgain dateVersion;
        if (isDayReadExits(day)) {
            Logger.t(TAG).i("the day is exits=" + day);
            dateVersion = getDateVersionReadAgain(day);
        } else {
            Logger.t(TAG).i("the day is not exits=" + day);
            dateVersion = new DateVersionReadAgain(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(),
                    mBindDataBean.isBind(), day);
        }
        dateVersion.setOriginalPosition(position);
        // Today stays unfinished with version 0, so every session reads it again from the stored
        // position. A past day is marked finished, so isNeedRead skips it later.
        if (day.equals(DateUtil.getToday())) {
            dateVersion.setFinishOriginal(false);
            dateVersion.setDateVersion(0);
        } else {
            int version = dateVersion.getDateVersion();
            //版本号至少为1
            if (version <= 1) {
                version = 1;
            }
            dateVersion.setFinishOriginal(true);
            dateVersion.setDateVersion(version);
        }
        dateVersion.save();
    }

    /**
     * 保存字节数组信息到指定的日期内
     */
    private void saveByteData(List<byte[]> original, int date) {
        // Runs on the worker thread started by saveCurrentDayInfo. It saves originals, with their
        // derived blood pressure, sport and half-hour rows, then HRV, then SpO2, all from one
        // parse of the day's packets.
        Logger.t(TAG).w("--------数据DF读取处理，保存数据-----------");
        if (original == null || original.isEmpty()) {
            Logger.t(TAG).i("saveByteData original: null");
            return;
        }

        //五分钟隔值
        List<FiveMinuteBean> fiveMinuteBeanList = fiveMinuteHandler.handlerDayBytesList(original);
        Logger.t(TAG).w("数据DF读取处理，开始保存第" + date + "天数据,原始byte共" + original.size() + "条");

        // If the parser yields no five-minute bean, nothing is saved for the day and no broadcast
        // is sent.
        if (fiveMinuteBeanList == null || fiveMinuteBeanList.isEmpty()) {
            Logger.t(TAG).e("数据DF读取处理，fiveMinuteBeanList数据为空");
            return;
        }

        //获取原始数据
        List<OriginalDailyBean> mListOriginaArr = getOriginalList(fiveMinuteBeanList);
        // Must run first: an exception thrown from its blood-pressure or sport step ends this
        // thread before HRV and SpO2 are saved.
        saveOrgin(mListOriginaArr, date);

        //获取hrv数据
        List<HRVBean> mHrvBeanArr = getHrvList(fiveMinuteBeanList);
        saveHrv(mHrvBeanArr);
        Logger.t(TAG).w("数据DF读取处理，开始保存第" + date + "天数据,originalDailyBean共" + mListOriginaArr.size() + "条");

        //获取血氧数据
        List<SpohOriginalDailyBean> mSpo2hArr = getSpo2hList(fiveMinuteBeanList);
        saveSpo2h(mSpo2hArr);

        // Only today's data triggers the local broadcast. Earlier days are saved silently.
        if (date == 0) {//通知今天的数据已经更新
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("original_date_update"));
        }
        Logger.t(TAG).w("数据DF读取处理，结束保存第" + date + "天数据");
        Logger.t(TAG).w("数据DF读取处理，********------********------********------********");
    }

    /**
     * All rows are saved in one transaction, each TimeBean before the bean that refers to it. If
     * any save throws, setTransactionSuccessful is skipped and endTransaction rolls the whole
     * batch back.
     */
    private void saveSpo2h(List<SpohOriginalDailyBean> spo2hList) {
        Logger.t(TAG).i("数据DF读取处理，保存血氧数据:" + spo2hList.size());
        if (spo2hList == null || spo2hList.isEmpty()) return;
        ActiveAndroid.beginTransaction();
        try {
            for (SpohOriginalDailyBean spo2hOrigin : spo2hList) {
                if (spo2hOrigin != null) {
                    spo2hOrigin.getmTime().save();
                    spo2hOrigin.save();
                }
            }
            ActiveAndroid.setTransactionSuccessful();

        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * Same pattern as saveSpo2h: one transaction per day, TimeBean saved before each HRV row,
     * rolled back as a whole if a save throws.
     */
    private void saveHrv(List<HRVBean> mHrvBeanArr) {
        Logger.t(TAG).i("数据DF读取处理，保存HRV数据:" + mHrvBeanArr.size());
        if (mHrvBeanArr == null || mHrvBeanArr.isEmpty()) return;
        ActiveAndroid.beginTransaction();
        try {
            for (HRVBean hrvBean : mHrvBeanArr) {
                if (hrvBean != null) {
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
     * 保存原始数据
     */
    private void saveOrgin(List<OriginalDailyBean> listOriginaArr, int day) {
        // Entries without a TimeBean are skipped, since they have no time to save.
        if (listOriginaArr == null || listOriginaArr.isEmpty()) return;
        Logger.t(TAG).i("数据DF读取处理，保存原始数据");
        ActiveAndroid.beginTransaction();
        try {

            for (OriginalDailyBean original : listOriginaArr) {
                if (original.getmTime() != null) {
                    original.getmTime().save();
                    original.save();
                }
            }

            ActiveAndroid.setTransactionSuccessful();

        } finally {
            ActiveAndroid.endTransaction();
        }

        // Runs after the commit, so the read-back below includes the rows just saved, plus any
        // saved earlier for that day.
        saveHalfHourHeathDataBySql(day);
    }

    /**
     * Reads the day's originals back from the database by date, account, address and bind state,
     * instead of using the list just built. Only saveHalfData's exceptions are caught and printed
     * here.
     */
    private void saveHalfHourHeathDataBySql(int date) {
        String currentDay = DateUtil.getoffetday(-date);
        List<OriginalDailyBean> mOriginList = SqlHelperUtil.getInstance(mContext)
                .getListOriginaArr(currentDay, mBindDataBean.getAccount(),
                        mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
        Logger.t(TAG).i("saveHalfHourBySql: mOriginList=" + mOriginList.size());
        saveOneDayBP(mOriginList);
        saveOneDaySport(mOriginList);
        try {
            saveHalfData(mOriginList, date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存一天的血压数据
     */
    private void saveOneDayBP(List<OriginalDailyBean> listOriginaArr) {
        // Saves one blood-pressure row for each original with a valid time and both values in
        // range, all in one transaction.
        Logger.t(TAG).i("数据DF读取处理，保存血压");
        ActiveAndroid.beginTransaction();
        try {
            for (OriginalDailyBean original : listOriginaArr) {
                if (isOriginalNotValit(original)) {
                    continue;
                }
                int h = original.getHighValue();
                int l = original.getLowValue();
                // Ranges are inclusive. E.g. 120/80 is saved, while 55/40 is skipped because 55 is
                // below 60.
                if (h < 60 || h > 300) {
                    continue;
                }

                if (l < 20 || l > 200) {
                    continue;
                }
                BPBean bloodPressure = new BPBean(mBindDataBean.getAccount(),
                        original.getmTime(), h, l, false, mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
                bloodPressure.save();
                Logger.t(TAG).i("细节数据，血压时间:" + original.getmTime().getColck());
            }
            ActiveAndroid.setTransactionSuccessful();

        } finally {
            ActiveAndroid.endTransaction();
        }


    }

    /**
     * 保存一天的运动数据
     */
    private void saveOneDaySport(List<OriginalDailyBean> listOriginaArr) {
        // Sums steps, calories and distance over the day's valid originals into a single
        // SportBean, stamped with the first valid record's time.
        Logger.t(TAG).i("数据DF读取处理，保存计步");
        TimeBean timeBean = null;

        //sport
        int step = 0;
        int cal = 0;
        int dis = 0;
        for (OriginalDailyBean original : listOriginaArr) {
            if (isOriginalNotValit(original)) {
                continue;
            }
            // Only the first valid record's time is kept; later records only add to the totals.
            if (timeBean == null) {
                timeBean = original.getmTime();
            }
            step += original.getStepValue();
            cal += original.getCalValue();
            dis += original.getDisValue();
        }

        // Raw totals are scaled before saving. E.g. cal 1234 gives 1234 / 10.0 = 123.4, and dis
        // 5678 gives 5678 / 1000.0 = 5.678.
        double calvalue = BaseUtil.getPositionDouble(cal / 10.0, 1);
        double disvalue = BaseUtil.getPositionDouble(dis / 1000.0, 3);
        try {
            // When no original has a valid time, no sport row is saved for the day.
            if (timeBean != null) {
                SportBean sporty = new SportBean(mBindDataBean.getAccount(), timeBean, step, calvalue, disvalue, mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
                timeBean.save();
                sporty.save();

            } else { //time is null
                Logger.t(TAG).i("数据DF读取处理: time is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存详细数据，保存一天中48个时间段的信息
     */
    private void saveHalfData(List<OriginalDailyBean> originalist, int date) {
        // Buckets every original of the day into 48 half-hour slots and saves one HalfHourRate per
        // slot up to the last slot due, in one transaction.
        Logger.t(TAG).i("数据DF读取处理，保存30分钟:" + originalist.size());
        if (originalist == null || originalist.isEmpty()) return;

        // All slots take year, month and day from the first original with a valid time.
        TimeBean timeBeansDayFlag = null;//用于取出年月日
        int[] ecgRateValue = new int[48];
        int[] heartCount = new int[48];
        int[] ppgValue = new int[48];
        int[] rateCount = new int[48];
        int[] stepValue = new int[48];
        int[] sportValue = new int[48];
        int[] calValue = new int[48];
        int[] disValue = new int[48];

        //统计一天中每30分钟的数据
        Iterator<OriginalDailyBean> originalData = originalist.iterator();
        while (originalData.hasNext()) { //逐条遍历原始数据
            OriginalDailyBean originaflag = originalData.next();
            TimeBean timeBean = originaflag.getmTime();
            // Only a null time skips a record. Records whose date fails validation are still
            // counted in the slots.
            if (timeBean == null) continue;
            Logger.t(TAG).i("saveHalfData: timeBean=" + timeBean);

            if (!isOriginalNotValit(originaflag)) {
                if (timeBeansDayFlag == null) {
                    timeBeansDayFlag = originaflag.getmTime();//用作存储时的年月日时间
                }
            }

            // E.g. 13:45 gives 13 * 60 + 45 = 825 minutes, and 825 / 30 = slot 27. An hour or
            // minute outside one day gives a slot of 48 or more, which is out of range for the
            // arrays.
            int clock = timeBean.getHour() * 60 + timeBean.getMinute();//一天中的分钟数
            int position = clock / 30;//48等份，24 * 2
            stepValue[position] += originaflag.getStepValue();
            sportValue[position] += originaflag.getSportValue();
            calValue[position] += originaflag.getCalValue();
            disValue[position] += originaflag.getDisValue();

            int[] ecgs = originaflag.getEcgs();
            int[] ppgs = originaflag.getPpgs();

            // Only heart values from 30 to 200 inclusive are summed and counted. The same rule
            // applies to pulse values below.
            for (int i = 0; i < ecgs.length; i++) {
                int ecgv = ecgs[i];
                if (ecgv > 200 || ecgv < 30) {
                    continue;
                }
                ecgRateValue[position] += ecgv;
                heartCount[position]++;
                Logger.t(TAG).d("saveHalfData，合法心率=" + timeBean.getDateAndClockForDb() + ",postion=" + position + ",心率sum："
                        + ecgRateValue[position] + ",心率itemcount：" + heartCount[position]);
            }

            for (int i = 0; i < ppgs.length; i++) {
                int ppgv = ppgs[i];
                if (ppgv > 200 || ppgv < 30) {
                    continue;
                }
                ppgValue[position] += ppgv;
                rateCount[position]++;
                Logger.t(TAG).d("saveHalfData，合法脉率=" + timeBean.getDateAndClockForDb() + ",postion=" + position + ",脉率："
                        + ppgValue);

            }
        }

        Logger.t(TAG).i("saveHalfData: ppgValue:" + Arrays.toString(ppgValue));
        Logger.t(TAG).i("saveHalfData: ecgRateValue:" + Arrays.toString(ecgRateValue));
        Logger.t(TAG).i("saveHalfData: ppgValue:" + Arrays.toString(ppgValue));
        Logger.t(TAG).i("saveHalfData: stepValue:" + Arrays.toString(stepValue));
        Logger.t(TAG).i("saveHalfData: sportValue:" + Arrays.toString(sportValue));
        Logger.t(TAG).i("saveHalfData: calValue:" + Arrays.toString(calValue));

        // Past days get all 48 slots, 0 to 47.
        int rateDayCount = 47;
        if (date == 0) {
            // For today only slots up to now are written, e.g. at 10:20 the position is 620 / 30 =
            // 20, so slots 0 to 20, up to 10:00.
            int nowPostion = (TimeBean.getSysHour() * 60 + TimeBean.getSysMiute()) / 30;
            rateDayCount = nowPostion;
        }
        ActiveAndroid.beginTransaction();
        try {
            // The bound is inclusive, so rateDayCount 47 yields 48 slots.
            for (int i = 0; i <= rateDayCount; i++) { //按照30分钟给数据分段
                TimeBean time = new TimeBean();

                time.setYear(timeBeansDayFlag.getYear());
                time.setMonth(timeBeansDayFlag.getMonth());
                time.setDay(timeBeansDayFlag.getDay());

                // Even slots start on the hour and odd ones at half past, e.g. slot 27 becomes
                // 13:30.
                time.setHour(i / 2);
                int minute = i % 2 == 0 ? 0 : 30;
                time.setMinute(minute);
                time.save();
                int ratevalue = 0;
                // Heart and pulse readings are averaged together with integer division. E.g. heart
                // sum 150 over 2 readings and pulse sum 80 over 1 give 230 / 3 = 76. Slots with no
                // valid reading get 0.
                if ((ecgRateValue[i] + ppgValue[i]) != 0 && (heartCount[i] + rateCount[i]) != 0) {
                    ratevalue = (ecgRateValue[i] + ppgValue[i]) / (heartCount[i] + rateCount[i]);
                    Logger.t(TAG).i("saveHalfData，all=" + i + "," + time.getDateAndClockForDb() + "ecgRateValue[i]=" + ecgRateValue[i] + "ecgRateValue[i]=" + ecgRateValue[i] + "ppgValue[i]="
                            + ppgValue[i] + "heartCount[i]=" + heartCount[i] + "rateCount[i]=" + rateCount[i] + "心率平均：" + (ecgRateValue[i] + ppgValue[i]) + "/" + (heartCount[i] + rateCount[i]) + "=" + ratevalue);
                }

                String timeStr = time.getDateAndClockForDb();
                // The return still runs the finally block, so every slot and TimeBean already
                // saved in this call is rolled back too.
                if (!DateUtil.isDateVailt(timeStr)) {
                    //日期不合法时结束保存，不提交事务
                    Logger.t(TAG).e("保存30分钟数据,日期不合法：" + timeStr);
                    return;
                }

                // The protocol type is read from preferences again for each slot and stored on the
                // row.
                int protoclType = SpUtil.getInt(mContext, "int_proticl_type", 0);// 获取协议
                double calvalue = BaseUtil.getPositionDouble(calValue[i] / 10.0, 1);
                double disvalue = BaseUtil.getPositionDouble(disValue[i] / 1000.0, 3);
                HalfHourRate halfHourRate = new HalfHourRate(mBindDataBean.getAccount(), time, ratevalue
                        , stepValue[i], sportValue[i], calvalue, disvalue, protoclType, mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
                // The counts of valid pulse and heart readings behind the average are kept with
                // the slot.
                halfHourRate.setPpgCount(rateCount[i]);
                halfHourRate.setEcgCount(heartCount[i]);
                halfHourRate.save();
            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * 读取完成
     */
    private void completeRead() {
        // Ends the session from either the data path or StopTask's timer thread: the timer is
        // cancelled and the flag cleared before the finish callback.
        if (mTimer != null) {
            mTimer.cancel();
        }
        isStopByOverTime = false;
        Logger.t(TAG).e("数据DF读取处理，原始读取完成");
        mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.ORIGINAL);
    }

    /**
     * 获取原始数据保存列表
     */
    @NonNull
    private List<OriginalDailyBean> getOriginalList(List<FiveMinuteBean> fiveMinuteBeanList) {
        // Five-minute beans without a time are dropped. Every other bean becomes one
        // OriginalDailyBean, in input order.
        List<OriginalDailyBean> mListOriginaArr = new ArrayList<>();
        for (int i = 0; i < fiveMinuteBeanList.size(); i++) {
            FiveMinuteBean fiveMinuteBean = fiveMinuteBeanList.get(i);

            TimeBean timeBean = fiveMinuteBean.getTimeBean();
            if (timeBean == null) {
                Logger.t(TAG).i("数据DF读取处理，getOriginalList: null");
                continue;
            }

            OriginalDailyBean originalDailyBean = getOriginBean(fiveMinuteBean);
            if (originalDailyBean != null) {
                mListOriginaArr.add(originalDailyBean);
                Logger.t(TAG).i("数据DF读取处理:originalDailyBean= " + originalDailyBean.toLogString());
            }
        }
        return mListOriginaArr;
    }

    /**
     * Concatenates the per-minute SpO2 rows of every five-minute bean, in input order.
     */
    private List<SpohOriginalDailyBean> getSpo2hList(List<FiveMinuteBean> fiveMinuteBeanList) {
        Logger.t(TAG).e("数据DF读取处理，fiveMinuteBeanList:" + fiveMinuteBeanList.size());
        List<SpohOriginalDailyBean> mSpo2hBeanArr = new ArrayList<>();
        for (int i = 0; i < fiveMinuteBeanList.size(); i++) {
            FiveMinuteBean fiveMinuteBean = fiveMinuteBeanList.get(i);
            List<SpohOriginalDailyBean> spo2hList = getSpo2hOrigin(fiveMinuteBean);
            if (spo2hList != null) {
                mSpo2hBeanArr.addAll(spo2hList);
            }
        }
        Logger.t(TAG).e("数据DF读取处理，开始获取HRVlist:" + mSpo2hBeanArr.size());
        return mSpo2hBeanArr;
    }

    /**
     * Builds one SpO2 row per entry of spo2hValue, one for each minute of the five-minute bean. A
     * bean without SpO2 data yields an empty list.
     */
    private List<SpohOriginalDailyBean> getSpo2hOrigin(FiveMinuteBean fiveMinuteBean) {
        List<SpohOriginalDailyBean> spohOriginalDailyBeanList = new ArrayList<>();
        Spo2hMinuteBean spo2hMinuteBean = fiveMinuteBean.getSpo2hMinuteBean();
        if (spo2hMinuteBean == null) {
            Logger.t(TAG).e("数据DF读取处理，getSpo2hOrigin: null");
            return spohOriginalDailyBeanList;
        }
        TimeBean timeBean = fiveMinuteBean.getTimeBean();
        int[] rate = fiveMinuteBean.getRate();
        int[] heart = fiveMinuteBean.getHeart();
        int[] breath = fiveMinuteBean.getBreath();
        HRVFiveMinuteBean hrvFiveMinuteBean = fiveMinuteBean.getHrvFiveMinuteBean();
        int[] hrv5 = null;
        if (hrvFiveMinuteBean != null) {
            hrv5 = hrvFiveMinuteBean.getHrv5();
        }
        int[] sleepSport = fiveMinuteBean.getSleepSport();
        /*血氧*/
        int[] spo2hValueArray = spo2hMinuteBean.getSpo2hValue();
        int[] apneaCountArray = spo2hMinuteBean.getApneaCount();
        int[] apneaResultArray = spo2hMinuteBean.getApneaResult();
        int[] hypoxiaTimeArray = spo2hMinuteBean.getHypoxiaTime();
        int[] cardiacLoadArray = spo2hMinuteBean.getCardiacLoad();
        int[] checkFlagArray = spo2hMinuteBean.getCheckFlag();
        // The other per-minute arrays are indexed with the same i, so rate, heart, breath, the
        // SpO2 arrays and hrv5 when present need at least as many entries as spo2hValue.
        for (int i = 0; i < spo2hValueArray.length; i++) {
            // The minute's time is the bean's start time shifted by i * 60, e.g. i = 3 is the
            // bean's start shifted by 180.
            TimeBean endTimeBean = BaseUtil.getEndTimeBean(timeBean, i * 60);
            int cardiacLoad = cardiacLoadArray[i];
            int oxygenValue = spo2hValueArray[i];

            // apneaCount feeds apneaResult and apneaResult feeds isHypoxia, the same mapping
            // getOriginBean uses.
            int apneaResult = apneaCountArray[i];
            int  isHypoxia= apneaResultArray[i];
            int hypoxiaTime = hypoxiaTimeArray[i];
            int temp1 = checkFlagArray[i];

            int HRVar = 0;
            // Without HRV data the minute's HRV value is 0.
            if (hrv5 != null) {
                HRVar = hrv5[i];
            }

            int respirationRate = breath[i];
            int stepValue = 0;
            // A missing or shorter sleepSport array gives 0 for that minute, unlike the other
            // arrays.
            int sportValue = sleepSport == null || sleepSport.length <= i ? 0 : sleepSport[i];

            // Step and hypopnea are always stored as 0 in these rows.
            int hypopnea = 0;

            //心率和脉率选择其中有效的进行统计
            int heartValue = heart[i] < 30 || heart[i] > 200 ? rate[i] : heart[i];
            // heartValue uses heart unless it is outside 30 to 200, otherwise rate, which is not
            // range-checked. E.g. heart 0 with rate 72 gives 72, and heart 65 gives 65.
            SpohOriginalDailyBean spohOriginalDailyBean = new SpohOriginalDailyBean(mBindDataBean.getBluetoothAddress(),
                    mBindDataBean.isBind(),
                    mBindDataBean.getAccount(),
                    endTimeBean,
                    heartValue,
                    sportValue,
                    oxygenValue,
                    apneaResult,
                    isHypoxia,
                    hypoxiaTime,
                    hypopnea,
                    cardiacLoad, HRVar,
                    stepValue,
                    respirationRate,
                    temp1);
            // Read from preferences once per minute row.
            int protoclType = SpUtil.getInt(mContext, "int_proticl_type", 0);// 获取协议
            spohOriginalDailyBean.setProtocolType(protoclType);
            spohOriginalDailyBeanList.add(spohOriginalDailyBean);
            Logger.t(TAG).d("[SpohOriginalDailyBean]数据,细节,endTimeBean=" + endTimeBean.getDateAndClockAndSecondForDb());
        }

        return spohOriginalDailyBeanList;
    }

    private List<HRVBean> getHrvList(List<FiveMinuteBean> fiveMinuteBeanList) {
        Logger.t(TAG).e("数据DF读取处理，fiveMinuteBeanList:" + fiveMinuteBeanList.size());
        List<HRVBean> mHrvBeanArr = new ArrayList<>();
        for (int i = 0; i < fiveMinuteBeanList.size(); i++) {
            FiveMinuteBean fiveMinuteBean = fiveMinuteBeanList.get(i);

            List<HRVBean> hrvBeanList = getHrvBean(fiveMinuteBean);
            if (hrvBeanList != null) {
                mHrvBeanArr.addAll(hrvBeanList);
            }
        }
        Logger.t(TAG).e("数据DF读取处理，开始获取HRVlist:" + mHrvBeanArr.size());
        return mHrvBeanArr;
    }

    /**
     * Builds one HRV row per entry of hrv5, each with its minute's time and ten values from rr50.
     * A bean without HRV data yields an empty list.
     */
    private List<HRVBean> getHrvBean(FiveMinuteBean fiveMinuteBean) {
        List<HRVBean> hrvBeanList = new ArrayList<>();
        HRVFiveMinuteBean hrvFiveMinuteBean = fiveMinuteBean.getHrvFiveMinuteBean();
        TimeBean timeBean = fiveMinuteBean.getTimeBean();
        if (hrvFiveMinuteBean == null) return hrvBeanList;
        int hrvType = hrvFiveMinuteBean.getHrvType();
        int protoclType = SpUtil.getInt(mContext, "int_proticl_type", 0);// 获取协议
        int[] rr5 = hrvFiveMinuteBean.getHrv5();
        int[] rr50 = hrvFiveMinuteBean.getRr50();
        // rr50 must hold at least ten times as many entries as hrv5, because getRate reads ten per
        // index.
        for (int i = 0; i < rr5.length; i++) {
            //每分钟一条数据的时间
            TimeBean endTimeBean = BaseUtil.getEndTimeBean(timeBean, i * 60);


            // The row's date string comes from the bean's start time, while its own time is the
            // shifted endTimeBean.
            HRVBean hrvBean = new HRVBean(mBindDataBean.getBluetoothAddress(), timeBean.getDateForDb(), mBindDataBean.isBind(), mBindDataBean.getAccount(), endTimeBean);
            hrvBean.setmTempOne(0);
            hrvBean.setmHRV(rr5[i]);
            hrvBean.setmRate(getRate(rr50, i));
            hrvBean.setPosition(0);
            hrvBean.setmProtocolType(protoclType);
            hrvBean.setmTestType(hrvType);
            hrvBeanList.add(hrvBean);
        }
        return hrvBeanList;
    }

    /**
     * 取rr50中第posi组的10个值，用逗号连接
     */
    private String getRate(int[] rr50, int posi) {
        // E.g. posi 2 joins rr50[20] through rr50[29] with commas, with no trailing comma.
        String rate = "";
        for (int i = posi * 10; i < posi * 10 + 10; i++) {
            rate += rr50[i];
            if (i != posi * 10 + 10 - 1) {
                rate += ",";
            }
        }
        return rate;

    }

    /**
     * Copies one five-minute bean into an OriginalDailyBean. The sport bean and a bp array with at
     * least two entries must be present, since they are read without checks. SpO2 fields are
     * filled only when that part exists.
     */
    private OriginalDailyBean getOriginBean(FiveMinuteBean fiveMinuteBean) {
        Logger.t(TAG).i("getOriginBean: fiveMinuteBean=" + fiveMinuteBean.toString());
        TimeBean timeBean = fiveMinuteBean.getTimeBean();
        Logger.t(TAG).i("getOriginBean: timeBean=" + timeBean.toString());
        //获取原始数据
        OriginalDailyBean originalDailyBean = new OriginalDailyBean(mBindDataBean.getBluetoothAddress(), mBindDataBean.getAccount(), timeBean);
        originalDailyBean.setBind(mBindDataBean.isBind());
        originalDailyBean.setWear(fiveMinuteBean.getSportFiveMinuteBean().getWear());
        SportFiveMinuteBean sportFiveMinuteBean = fiveMinuteBean.getSportFiveMinuteBean();
        originalDailyBean.setSportValue(sportFiveMinuteBean.getSport());
        originalDailyBean.setStepValue(sportFiveMinuteBean.getStep());
        originalDailyBean.setDisValue(sportFiveMinuteBean.getDis());
        originalDailyBean.setCalValue(sportFiveMinuteBean.getKal());
        // bp[0] becomes the high value and bp[1] the low value, which saveOneDayBP later
        // range-checks.
        originalDailyBean.setHighValue(fiveMinuteBean.getBp()[0]);
        originalDailyBean.setLowValue(fiveMinuteBean.getBp()[1]);
        int[] heart = fiveMinuteBean.getHeart();
        int[] rate = fiveMinuteBean.getRate();
        // rate is stored as ppgs and heart as ecgs. saveHalfData averages the two together.
        originalDailyBean.setPpgs(rate);
        originalDailyBean.setEcgs(heart);
        originalDailyBean.setResRates(fiveMinuteBean.getBreath());
        originalDailyBean.setSleepStates(fiveMinuteBean.getSleep());

        Spo2hMinuteBean spo2hMinuteBean = fiveMinuteBean.getSpo2hMinuteBean();
        if (spo2hMinuteBean != null) {
            int[] spo2hValue = spo2hMinuteBean.getSpo2hValue();
            originalDailyBean.setOxygens(spo2hValue);
            int[] apneaCount = spo2hMinuteBean.getApneaCount();
            originalDailyBean.setApneaResults(apneaCount);
            int[] hypoxiaTime = spo2hMinuteBean.getHypoxiaTime();
            originalDailyBean.setHypoxiaTimes(hypoxiaTime);
            int[] apneaResult = spo2hMinuteBean.getApneaResult();
            originalDailyBean.setIsHypoxias(apneaResult);
            int[] cardiacLoad = spo2hMinuteBean.getCardiacLoad();
            originalDailyBean.setCardiacLoads(cardiacLoad);
            int[] checkFlag = spo2hMinuteBean.getCheckFlag();
            originalDailyBean.setCorrects(checkFlag);
        }
        return originalDailyBean;

    }

    /**
     * Returns true for an invalid record: either it has no time, or its date-and-clock string
     * fails DateUtil.isDateVailt.
     */
    private boolean isOriginalNotValit(OriginalDailyBean original) {
        TimeBean timeBean = original.getmTime();
        if (timeBean != null) {
            String timeStr = timeBean.getDateAndClockForDb();
            if (!DateUtil.isDateVailt(timeStr)) {
                Logger.t(TAG).e("Original日期不合法：" + timeStr);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * 判断是否要读取，如果没有读取，就读取这天，反正就不需要读取了
     *
     * @param day 哪天的数据
     * @return 是否需要读取
     */
    private boolean isNeedRead(String day) {
        // lasterMac and currentMac are only logged; they never affect the decision.
        String lasterMac = "";
        String currentMac = mBindDataBean.getBluetoothAddress();
        
        boolean isNeedRead = true;
        // A day with a read record is skipped once it is marked finished. An unfinished one, which
        // includes today after any session, is read again.
        if (isDayReadExits(day)) {
            DateVersionReadAgain dateVersion = getDateVersionReadAgain(day);
            Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + day);
            lasterMac = dateVersion.getBluetoothAddress();
            // A finished past day also has its version raised to at least 1 and saved, e.g. 0
            // becomes 1.
            if (dateVersion.isFinishOriginal()) {
                isNeedRead = false;
                Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + day + ", 并且标志读取结束，所以不要读取了，isNeedRead=" + isNeedRead);
                if (!day.equals(DateUtil.getToday())) {
                    // 非今天的数据，版本号至少为1
                    int version = dateVersion.getDateVersion();
                    if (version <= 1) {
                        version = 1;
                    }
                    dateVersion.setDateVersion(version);
                    dateVersion.save();
                }
            } else {
                isNeedRead = true;
                Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + day
                        + ",读取没有结束，还要读取=" + isNeedRead
                        + "，currentMac=" + currentMac + ",lasterMac=" + lasterMac);
            }
        } else {
            //已绑定时才判断这天是否下载过
            boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
            // The preference defaults to true. When it is false, or the day has no download
            // record, the day is read.
            if (isBinder) {
                if (isDayDownExits(day)) {
                    DateVersionDown dvd = getDateVersionDown(day);
                    // A download record with version 0 forces a read. Any other version skips the
                    // day.
                    if (dvd.getVersionInt() == 0) {
                        isNeedRead = true;
                        Logger.t(TAG).e("读取上传 isNeedRead 这天没有读取过了，但是下载过了，版本号为0，再读取一次=" + day
                                + ", 还要读取=" + isNeedRead
                                + "，currentMac=" + currentMac + ",lasterMac=" + lasterMac);
                    } else {
                        // Writes a read record with position 1, so the next isNeedRead for this
                        // day takes the read-record branch instead. A past day is marked finished
                        // there.
                        saveDateVersion(day, 1);
                        isNeedRead = false;
                        Logger.t(TAG).e("读取上传 isNeedRead 这天没有读取过，但是下载过了，版本号不为0，不读取了=" + day);
                    }
                }
            }
        }
        Logger.t(TAG).i("the day is isNeedRead=" + day + "," + isNeedRead);
        return isNeedRead;
    }

    /**
     * True when a read record exists for the day.
     */
    private boolean isDayReadExits(String day) {
        DateVersionReadAgain dvr = getDateVersionReadAgain(day);
        return !(dvr == null);
    }

    /**
     * True when a download record exists for the day.
     */
    private boolean isDayDownExits(String day) {
        DateVersionDown dvd = getDateVersionDown(day);
        return !(dvd == null);
    }

    /**
     * The lookup uses only the date; the bind data is only logged.
     */
    private DateVersionReadAgain getDateVersionReadAgain(String day) {
        Logger.t(TAG).e("getDateVersionReadAgain=" + mBindDataBean.toString());
        DateVersionReadAgain dvr = SqlHelperUtil.getInstance(mContext).getDateVersionRead(day);
        return dvr;
    }

    /**
     * Like getDateVersionReadAgain, it looks up by date alone and only logs the bind data.
     */
    private DateVersionDown getDateVersionDown(String day) {
        Logger.t(TAG).e("getDateVersionDown=" + mBindDataBean.toString());
        DateVersionDown dvd = SqlHelperUtil.getInstance(mContext).getDateVersionDown(day);
        return dvd;
    }

    /**
     * 单天读取时间超过MAX_ONE_DAY_READING_TIME时执行的超时任务
     */
    class StopTask extends TimerTask {
        /**
         * The day offset this task guards, copied into mOverTimeDay when it fires.
         */
        int readDay = 0;

        public StopTask(int day) {
            this.readDay = day;
        }

        /**
         * Runs on the Timer's own thread, so readNextDay or completeRead may be called from there
         * rather than from the BLE callback path.
         */
        @Override
        public void run() {
            Logger.t(TAG).e("数据DF读取处理,执行35秒超时判断");
            // Set before moving on, so that a late end packet of this day saves its data without
            // advancing the session a second time.
            isStopByOverTime = true;
            mOverTimeDay = readDay;
            // 判断是又断开了还是因为读取卡住了
            boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);

            // If the connection flag is still true, the stalled day is skipped and the next one
            // requested. Otherwise the session ends as finished.
            if (isConntcted) {
                Logger.t(TAG).e("数据DF读取处理,因为读取卡住了");
                readNextDay(readDay + 1);
            } else {
                Logger.t(TAG).e("数据DF读取处理,因为读取到一半断开了");
                completeRead();
            }

        }
    }

}
