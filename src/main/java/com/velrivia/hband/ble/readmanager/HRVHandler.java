/*
 * Reads several days of five-minute HRV raw packets from the band, one day offset at a time, and
 * stores them through ActiveAndroid. readOriginalFirst requests day 0; each request is a 20-byte
 * 0xd9 command passed to the write callback, and handlerCmd buffers every incoming packet until
 * the packet index reaches the total or the counts are zero. saveCurrentDayInfo then snapshots the
 * buffer, saves it on a new thread, records the resume position in a DateVersionReadAgain row and
 * calls readNextDay, which skips days that isNeedRead finds complete. A Timer with a StopTask
 * limits each day to 35 seconds, and completeRead cancels it and reports readFinish. The BLE
 * callback thread and the timer thread share mTimer, mStopTask and isStopByOverTime, and both lock
 * the handler instance.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.activeandroid.ActiveAndroid;
import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.callback.OnBleWriteCallback;
import com.evmero.hband.activity.callback.OnReadFinishCallBack;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.DateVersionDown;
import com.evmero.hband.modle.DateVersionReadAgain;
import com.evmero.hband.modle.HRVBean;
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

public class HRVHandler implements BaseHandler {
    private static final String TAG = HRVHandler.class.getSimpleName();
    /**
     * Static, so the count set in readOriginalFirst is shared by all instances; offsets 0 to
     * ORIGIN_DATA_DAY - 1 are read, so 3 means today and the two days before.
     */
    private static int ORIGIN_DATA_DAY = 3;//原始数据的天数设定,默认3天
    BindDataBean mBindDataBean;
    OnBleWriteCallback mBleWriterCall;
    OnReadFinishCallBack mReadFinishCallBack;
    /**
     * Synchronized because packets are added by handlerCmd while saveCurrentDayInfo copies the
     * list; needReadDay empties it before each new day.
     */
    List<byte[]> originHrvOnedayData = Collections.synchronizedList(new ArrayList<byte[]>());//保存一天的原始数据

    /**
     * The limit covers a whole day's transfer: the timer is created once per day and is not
     * restarted by incoming packets.
     */
    final int MAX_ONE_DAY_READING_TIME = 35000;//一天的最大读取处理时间 35秒
    private final byte ORIGINAL_NULL = 0x00;//原始数据错误标志
    private Context mContext;

    public HRVHandler(Context context) {
        mContext = context;
    }

    @Override
    public void setContent(OnBleWriteCallback bleWriterCall, OnReadFinishCallBack readFinishCallBack, BindDataBean bindDataBean) {
        mBindDataBean = bindDataBean;
        mBleWriterCall = bleWriterCall;
        mReadFinishCallBack = readFinishCallBack;
    }

    public void setBindDataBean(BindDataBean bindDataBean) {
        mBindDataBean = bindDataBean;
    }

    @Override
    public void handlerCmd(byte[] value) {
        // Shorter packets are only logged, never buffered; handHrvData reads up to index 19, so it
        // needs all 20 bytes.
        if (value.length < 20) {
            Logger.t(TAG).e("HRV数据长度有误");
        } else {
            // Every packet of valid length is kept, whatever day it claims; saveCurrentDayInfo
            // filters by day only when it closes a day.
            originHrvOnedayData.add(value);//保存每个包
            // Byte 5 is the day offset: 0 is today, 1 is yesterday.
            int readingDay = ConvertHelper.byte2HexToIntArr(value)[5];
            // Bytes 1 and 2 hold the total packet count and bytes 3 and 4 the current index, so
            // matching byte pairs mean this is the last packet; for example a total of 0x0012 with
            // index 0x0012 ends the day.
            if (value[1] == value[3] && value[2] == value[4]) { //如果包数相等，是正常的，那就保存当天的数据
                Logger.t(TAG).i("HRV数据读取处理，正常包数相同");
                saveCurrentDayInfo(value, readingDay);
            } else if (value[3] == value[4] && value[3] == ORIGINAL_NULL
                    || value[1] == value[2] && value[1] == ORIGINAL_NULL) {//当开头到结束都为0
                //硬件返回包都为0，可能是天数没有数据回去，那也保存这一次读取的所有数据
                Logger.t(TAG).i("HRV数据读取处理，不正常包数相同，都为0包");
                // An all-zero index or an all-zero total means the band has nothing for this day,
                // so the day is closed with whatever is buffered.
                saveCurrentDayInfo(value, readingDay);
                Logger.t(TAG).i("5分钟HRV[HRV]数据," + readingDay + "天，为空读取结束||只有一包读取结束");
            }
        }
    }

    /**
     * Synchronized on the handler, the same lock StopTask.run takes, so a timeout and an end
     * packet cannot both move to the next day at once.
     */
    private synchronized void saveCurrentDayInfo(byte[] value, int readingDay) {
        // An end packet that arrives after completeRead has cleared mStopTask, or that is for a
        // day other than the one the timer is watching, is dropped so the sequence does not
        // advance twice.
        if (mStopTask == null || mStopTask.readDay != readingDay) {
            Logger.t(TAG).i("HRV数据读取处理，第" + readingDay + "天不在读取中，忽略");
            return;
        }
        String[] strArr = ConvertHelper.byte2HexToStrArr(value);
        // The hex strings of byte 2 then byte 1 are joined and parsed in base 16, for example 0x34
        // in byte 1 and 0x12 in byte 2 give 0x1234, which is 4660.
        int position = Integer.valueOf(strArr[2] + strArr[1], 16);//把总包数以16进制解析为10进制数据
        clearTime(readingDay);//1.清除超时判断
        Logger.t(TAG).i("HRV数据读取处理，5分钟HRV[HRV]数据," + readingDay + "天，读取结束");
        long start = System.currentTimeMillis();
        // The copy is what the background thread saves, so needReadDay can clear the shared list
        // for the next day while the save runs.
        final List<byte[]> bytes = BaseUtil.cloneList(originHrvOnedayData);
        Logger.t(TAG).i("数据读取处理，" + bytes.size() + ",拷贝时长：" + (System.currentTimeMillis() - start));
        //创建线程，保存当前天数的的数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveByteData(bytes, readingDay);//数据都保存起来，无论是否有数据返回
            }
        }).start();
        if (!isStopByOverTime) {//只有没有超时，才要记录时间pos//指的是超时结束读取
            // The position is stored under this day's date, so getDateBytes asks the band to
            // resume from it on the next read of that day.
            saveDateVersion(DateUtil.getoffetday(-readingDay), position);//保存数据
        }
        // With ORIGIN_DATA_DAY at 3, finishing day 2 ends the read, while finishing day 0 or 1
        // moves to the next offset.
        if (readingDay > ORIGIN_DATA_DAY - 1) {
            completeRead();
        } else {
            readNextDay(readingDay + 1);//读取下一天
        }
    }

    /**
     * 生成每天读取35秒的超时判断，正常结束见：
     * {@link #handlerCmd(byte[])}  包数相同||都为0包
     *
     * @param readDay
     */
    private void createTime(int readDay) {
        // A new Timer is made per day and cancelled in clearTime, completeRead or here before the
        // next one is made. StopTask runs on that timer's thread, not the caller's.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // Replacing mStopTask makes any older task that still fires see mStopTask != this and
        // return without acting.
        mStopTask = new StopTask(readDay);
        mTimer.schedule(mStopTask, MAX_ONE_DAY_READING_TIME);
        Logger.t(TAG).i("HRV数据读取处理，添加" + readDay + "天的超时判断");
    }

    /**
     * Only the timer is cancelled; mStopTask keeps the current day, so saveCurrentDayInfo can
     * still check it until createTime replaces it or completeRead clears it.
     */
    private void clearTime(int readDay) {
        isStopByOverTime = false;
        Logger.t(TAG).i("HRV数据读取处理，清除" + readDay + "天的超时判断");
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    Timer mTimer = null;
    StopTask mStopTask = null;

    class StopTask extends TimerTask {
        int readDay;

        public StopTask(int readDay) {
            this.readDay = readDay;
        }

        @Override
        public void run() {
            synchronized (HRVHandler.this) {
                // Drops a task that a newer createTime or completeRead has already replaced.
                if (mStopTask != this) {
                    return;
                }
                Logger.t(TAG).e("HRV数据读取处理,执行35秒超时判断");
                isStopByOverTime = true;
                // The connection flag comes from SpUtil preferences; while connected, the stuck
                // day is abandoned, and needReadDay clears its buffered packets without saving
                // them or their position.
                boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
                if (isConntcted) {
                    Logger.t(TAG).e("HRV数据读取处理,因为读取卡住了");
                    readNextDay(readDay + 1);
                } else {
                    Logger.t(TAG).e("HRV数据读取处理,因为读取到一半断开了");
                    // After a disconnect, the days that are left are not attempted and the whole
                    // read is reported finished.
                    completeRead();
                }
            }
        }
    }

    boolean isStopByOverTime = false;

    public synchronized void clear() {
        if (!originHrvOnedayData.isEmpty()) {
            originHrvOnedayData.clear();
        }
    }

    /**
     * Entry point; setContent must run first, or mBleWriterCall and mBindDataBean are null here.
     * Day 0 is requested without the isNeedRead check, so today is always read.
     */
    public void readOriginalFirst() {
        Logger.t(TAG).i("HRV数据读取处理，读取第0天数据");
        clear();
        ORIGIN_DATA_DAY = SpUtil.getInt(mContext, "fuction_data_day", 3);
        // A stored day count of 0 is treated as the default of 3.
        if (ORIGIN_DATA_DAY == 0) {
            ORIGIN_DATA_DAY = 3;
        }
        createTime(0);
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, getDateBytes(0));
    }

    private byte[] getDayByte(int nextDay, int position) {
        // Java zero-fills the array, so only bytes 0 to 3 are set: 0xd9, the two bytes of position
        // from ConvertHelper.loUint16 and hiUint16, then the day from loUint16.
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xd9;
        cmd[1] = ConvertHelper.loUint16((short) position);
        cmd[2] = ConvertHelper.hiUint16((short) position);
        cmd[3] = ConvertHelper.loUint16((short) nextDay);
        return cmd;
    }

    private void readNextDay(int nextDay) {
        // Recurses through days that need no read, so the depth is at most ORIGIN_DATA_DAY.
        if (nextDay > ORIGIN_DATA_DAY - 1) {
            completeRead();
        } else {
            Logger.t(TAG).i("HRV数据读取处理，读取第" + nextDay + "天数据");
            if (isNeedRead(DateUtil.getoffetday(-nextDay))) {//如果需要读取
                needReadDay(nextDay);
            } else {
                Logger.t(TAG).i("HRV数据读取处理，读取第" + nextDay + "天数据,无需读取");
                readNextDay(nextDay + 1);//那就读取下一天
            }
        }
    }

    private void needReadDay(int nextDay) {
        // Clearing before the timer starts keeps only the new day's packets in the buffer.
        clear();
        //需要读取的天就在这里处理超时时间
        createTime(nextDay);
        byte[] cmd = getDateBytes(nextDay);
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, cmd);
    }

    private byte[] getDateBytes(int nextDay) {
        byte[] cmd;
        DateVersionReadAgain dateVersionReadAgain = getDateVersionReadAgain(DateUtil.getoffetday(-nextDay));
        // The resume position is 1 when there is no record or a stored 0, otherwise the stored
        // value; a saved 57 asks for the day from 57.
        if (dateVersionReadAgain == null) {
            cmd = getDayByte(nextDay, 0x01);
        } else {
            int hrvPosition = dateVersionReadAgain.getHrvPosition();
            if (hrvPosition == 0) {
                hrvPosition = 0x01;
            }
            cmd = getDayByte(nextDay, hrvPosition);
        }
        return cmd;
    }

    //保存当天的读取位置与数据版本号
    private void saveDateVersion(String day,int position) {
        // Today's record stays unfinished with version 0 so it is read again next time; an older
        // day is marked finished with a version of at least 1, so a stored 0 becomes 1 and a 4
        // stays 4.
        DateVersionReadAgain dateVersionRead ;
        if (isDayReadExits(day)) {//存在当天的记录，那就更新
            Logger.t(TAG).i("the day is exits="+day);
            dateVersionRead = getDateVersionReadAgain(day);
        } else {//不存在那就新建
            Logger.t(TAG).i("the day is not exits="+day);
            dateVersionRead = new DateVersionReadAgain(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), day);
        }
        dateVersionRead.setHrvPosition(position);//再设置
        if (day.equals(DateUtil.getToday())) {//如果是当天，就再次读取当天的数据
            dateVersionRead.setIsFinishHRV(0);
            dateVersionRead.setDateVersion(0);
        }else {//如果不是当天，标记读取完成，版本号至少为1
            int version = dateVersionRead.getDateVersion();
            if (version <= 1) {
                version = 1;
            }
            dateVersionRead.setIsFinishHRV(1);
            dateVersionRead.setDateVersion(version);
        }
        dateVersionRead.save();
    }

    /**
     * 保存HRV5分钟原始数据
     *
     * @param hrvByteList 原始数据
     */
    private void saveByteData(List<byte[]> hrvByteList, int date) {
        // A null or empty list saves nothing and sends no broadcast.
        if (hrvByteList != null && !hrvByteList.isEmpty()) {
            Logger.t(TAG).e("HRV数据读取处理，开始保存第" + date + "天数据," + "共" + hrvByteList.size() + "条");
            List<HRVBean> hRVBeanList = new ArrayList<>();
            //以天为单位处理数据 之后只用保存一次数据
            for (int i = 0; i < hrvByteList.size(); i++) {
                // handHrvData saves a TimeBean for each packet here, before and outside the
                // transaction below.
                HRVBean odb = handHrvData(hrvByteList.get(i));
                hRVBeanList.add(odb);
            }
            long start = System.currentTimeMillis();
            // All beans go into one ActiveAndroid transaction; if a save throws, endTransaction
            // runs without setTransactionSuccessful and the batch is rolled back.
            ActiveAndroid.beginTransaction();
            try {
                for (HRVBean hrvBean : hRVBeanList) {
                    if (hrvBean != null) {
                        hrvBean.save();
                    }
                }
                Logger.t(TAG).i("HRV数据读取处理，保存HRV数据");
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
                // Sent in the finally block, so the update signal for day 0 goes out even when the
                // save fails.
                if (date == 0) {
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("original_date_update"));
                }
            }
            Logger.t(TAG).i("刷新UI，hrv保存数据1=" + hRVBeanList.size() + ",处理时长：" + (System.currentTimeMillis() - start));
            Logger.t(TAG).e("HRV数据读取处理，结束保存第" + date + "天数据");
            Logger.t(TAG).e("HRV数据读取处理，********------********------********------********");
        }
    }


    /**
     * Called from saveCurrentDayInfo, readNextDay and StopTask; clearing mStopTask makes any late
     * end packet or stale timer task do nothing.
     */
    private void completeRead() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mStopTask = null;
        isStopByOverTime = false;

        Logger.t(TAG).e("HRV数据读取处理，HRV读取完成");
        mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.HRV);
    }

    /**
     * 处理HRV 5分钟原始数据
     *
     * @param value HRV原始数据
     * @return HRV数据
     */
    @Nullable
    private HRVBean handHrvData(byte[] value) {
        String mRate;
        // Packet layout: bytes 1 and 2 total count, 3 and 4 index, 5 day offset, 6 hour, 7 minute,
        // 8 HRV, 9 to 18 ten heart rates, 19 the value stored as temp.
        int[] intArr = ConvertHelper.byte2HexToIntArr(value);
        String[] strArr = ConvertHelper.byte2HexToStrArr(value);
        int position = Integer.valueOf(strArr[2] + strArr[1], 16);//把总包数以16进制解析为10进制数据
        int index = Integer.valueOf(strArr[4] + strArr[3], 16);//当前包数

        int whichday = intArr[5];
        int hour = intArr[6];//一包的当天小时
        int minute = intArr[7];//一包的分钟开始
        int hrv = intArr[8];
        int temp;
        int[] rateArr = new int[10];
        for (int i = 0; i < rateArr.length; i++) {
            rateArr[i] = intArr[i + 9];
        }
        Logger.t(TAG).d("mRate arr：" + Arrays.toString(rateArr));
        mRate = BaseUtil.intArrtoString(rateArr);    // 10个心率
        Logger.t(TAG).d("mRate：" + mRate);
        temp = intArr[19];
        // The date comes from the packet's own day offset, not from the day that was requested.
        String phoneDay = DateUtil.getoffetday(-whichday);//当天应获取的日期
        TimeBean timeDay = DateUtil.getDateBean(phoneDay);//应该要保存的时间
        timeDay.setHour(hour);
        timeDay.setMinute(minute);
        timeDay.save();

        HRVBean hrvBean = new HRVBean(
                mBindDataBean.getBluetoothAddress(), timeDay.getDateForDb(), mBindDataBean.isBind(), mBindDataBean.getAccount(),
                position, timeDay, mRate, hrv, temp
        );
        Logger.t(TAG).d("[HRV]数据,细节" + whichday + "天：" + hrvBean.toString());
        return hrvBean;
    }

    /**
     * 判断是否需要读取
     *
     * @param day 读取日期
     * @return true, 需要读取
     */
    private boolean isNeedRead(String day) {
        String currentMac, lasterMac = "";
        currentMac = mBindDataBean.getBluetoothAddress();
        boolean isNeedRead = true;
        // A finished read record means skip, and for a past day its version is raised to at least
        // 1; an unfinished record means read again.
        if (isDayReadExits(day)) {
            DateVersionReadAgain read = getDateVersionReadAgain(day);
            Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + day);
            lasterMac = read.getBluetoothAddress();
            if (read.getIsFinishHRV() == 1) {//读取结束标志 为1 不需要读取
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
                Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + day + ",读取没有结束，还要读取=" + isNeedRead + "，currentMac=" + currentMac + ",lasterMac=" + lasterMac);
            }

        } else {
            String BLE_IS_BINDER = "ble_is_binder";
            boolean isBinder = SpUtil.getBoolean(mContext, BLE_IS_BINDER, true);
            // With no read record, a download record with version 0 means read; any other version
            // writes a record at position 1 and skips. With neither record, or when not bound, the
            // day is read.
            if (isBinder && isDayDownExits(day)) {//如果没有读取过了
                DateVersionDown dvd = getDateVersionDown(day);
                if (dvd.getVersionInt() == 0) {
                    isNeedRead = true;
                    Logger.t(TAG).e("读取上传 isNeedRead 这天没有读取过了，但是下载过了，版本号为0，再读取一次=" + day + ", 还要读取=" + isNeedRead + "，currentMac=" + currentMac + ",lasterMac=" + lasterMac);
                }else {//下载了不为零
                    saveDateVersion(day,1);//没有读取过，又是下载过的，那直接设置当前版本号正常，以后就不会进这里了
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
        return !(dvr == null);
    }

    private boolean isDayDownExits(String day) {
        DateVersionDown dvd = getDateVersionDown(day);
        return !(dvd == null);
    }

    /**
     * 根据天数获取上次保存的读取数据结果,不存在则是新的一天
     *
     * @param day 天数
     * @return 读取记录
     */
    private DateVersionReadAgain getDateVersionReadAgain(String day) {

        Logger.t(TAG).e("getDateVersionReadAgain=" + mBindDataBean.toString());
        // Returns null when no row exists, which callers take as a day never read; the log line
        // above needs mBindDataBean to be set first.
        DateVersionReadAgain dvr =
                SqlHelperUtil.getInstance(mContext).getDateVersionRead(day);

        return dvr;
    }

    private DateVersionDown getDateVersionDown(String day) {

        Logger.t(TAG).e("getDateVersionDown=" + mBindDataBean.toString());
        DateVersionDown dvd =
                SqlHelperUtil.getInstance(mContext).getDateVersionDown(day);
        return dvd;
    }
}
