/*
 * Reads several days of five-minute records from a band over BLE, one day at a time, and turns
 * them into database rows. readOriginalFirst starts the sequence; setContent must have been called
 * first, because every command and save goes through the callbacks and the bind data. handlerCmd
 * buffers each 20-byte packet, and when a packet's count fields show the day is complete,
 * saveCurrentDayInfo cancels that day's 35-second timeout, stores a resume position, and parses
 * and saves a copy of the buffer on its own thread. It then asks for the next day or reports
 * completion. A StopTask timeout takes the same next-day-or-finish step when the band goes silent,
 * using the shared isStopByOverTime and mOverTimeDay flags.
 */
package com.evmero.hband.ble.readmanager;

import com.velrivia.hband.ble.readmanager.BaseHandler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.activeandroid.ActiveAndroid;
import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.callback.OnBleWriteCallback;
import com.evmero.hband.activity.callback.OnReadFinishCallBack;
import com.evmero.hband.modle.BPBean;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.DateVersionDown;
import com.evmero.hband.modle.DateVersionReadAgain;
import com.evmero.hband.modle.HalfHourRate;
import com.evmero.hband.modle.OriginalDailyBean;
import com.evmero.hband.modle.RateFiveThirtyBeanNew;
import com.evmero.hband.modle.SportBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.SportUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID and ORIGA_READ_TODAY are used unqualified and are not
 * declared here, so they come from the BaseHandler interface.
 */
public class OriginalHander implements BaseHandler {

    private static final String TAG = OriginalHander.class.getSimpleName();

    //默认读取3天的数据
    private static int ORIGIN_DATA_DAY = 3;
    /**
     * Delay in milliseconds (35,000) after which StopTask gives up on the day being read.
     */
    final int MAX_ONE_DAY_READING_TIME = 35 * 1000;
    /**
     * Zero count byte that isFinishToday treats as a day with no packets.
     */
    private final byte ORIGINAL_NULL = 0x00;
    /**
     * Packets of the day currently being read. handlerCmd appends to it from the BLE side;
     * needReadDay and readOriginalFirst empty it before each day's request; saveCurrentDayInfo
     * hands a clone to the save thread, so clearing for the next day does not touch packets still
     * being parsed.
     */
    List<byte[]> originOnedayData = Collections.synchronizedList(new ArrayList<byte[]>());
    //向蓝牙写数据 的回调监听器
    OnBleWriteCallback mBleWriterCall;
    //读取完成 的回调监听器
    OnReadFinishCallBack mReadFinishCallBack;
    //蓝牙绑定信息
    BindDataBean mBindDataBean;
    private Context mContext;
    /**
     * Record types held in the top field of bytes 2–3 of a drink packet: 1 is a regular record, 2
     * and 3 are the two drink parts. isFinishType's value 3 equals data_type_drink_2.
     */
    private int data_type_origin = 0x01;
    private int data_type_drink_1 = 0x02;
    private int data_type_drink_2 = 0x03;
    /**
     * Set together with mOverTimeDay by StopTask when a day times out, and reset by clearTime and
     * completeRead. A late end packet for that same day then only saves data and does not advance
     * the read a second time.
     */
    boolean isStopByOverTime = false;
    int mOverTimeDay = -1;
    /**
     * Timer of the day currently being read; clearTime and completeRead cancel it.
     */
    Timer mTimer = null;
    /**
     * Loaded from preferences in readOriginalFirst. Either the sport-model flag or protocol type 4
     * selects the multicolour layout, where byte 5 packs day and hour.
     */
    boolean isSportModelProject = false;
    int protoclType = 0;
    /**
     * Selects the drink layout. In that layout the day and packet count come from byte 1, the
     * position from bytes 4–6, and packets are grouped by time before parsing.
     */
    boolean isDrinkProject = false;
    /**
     * Used only in the default layout, where kcal and distance are derived from steps through
     * SportUtil.
     */
    boolean iskmNew = false;
    double height = 0.0;

    public OriginalHander(Context context) {
        mContext = context;
    }

    @Override
    public void setContent(OnBleWriteCallback onBleWriteCallback, OnReadFinishCallBack readFinishCallBack, BindDataBean bindDataBean) {
        mBindDataBean = bindDataBean;
        mBleWriterCall = onBleWriteCallback;
        mReadFinishCallBack = readFinishCallBack;

    }

    /**
     * Stores only the height and the iskmNew flag for SportUtil; it does not change
     * isSportModelProject, which readOriginalFirst reloads from preferences.
     */
    public void setSupportSportModel(double h, boolean kmNew) {
        height = h;
        iskmNew = kmNew;
    }

    public void setBindDataBean(BindDataBean bindDataBean) {
        mBindDataBean = bindDataBean;
    }

    /**
     * 原始数据读取处理
     * 共20个字节，
     *
     * @param data
     */
    @Override
    public void handlerCmd(byte[] data) {
        // Shorter packets are dropped before buffering, so the parsers can index up to byte 19 of
        // every buffered packet.
        if (data.length < 20) {
            Logger.t(TAG).e("原始数据长度有误");
            return;
        }
        // The end packet is buffered too, so it is part of the copy that gets parsed.
        originOnedayData.add(data);
        int day = getReadingDay(data);
        boolean isToday = isFinishToday(data);
        if (isToday) {
            saveCurrentDayInfo(data, day);
        }
    }

    //获取当前返回的数据是第几天
    private int getReadingDay(byte[] data) {
        int[] temp = ConvertHelper.byte2HexToIntArr(data);
        // In the plain layout, byte 5 is the day offset, where 0 is today and 2 is two days back.
        int day = temp[5];

        // Example: byte 5 = 69 gives day 69/32 = 2; getHour would give the hour 69%32 = 5.
        if (isSportModelProject || protoclType == 4) {
            //运动模式协议中该字节同时包含天和小时，天为除以32的部分
            day = getDay(day);
        }
        // The drink layout ignores byte 5 and takes the day from byte 1 through getFirstBit16,
        // overriding both rules above.
        if (isDrinkProject) {
            day = ConvertHelper.getFirstBit16(temp[1], 4);
        }
        return day;
    }

    //判断当天的数据是否读取完毕
    private boolean isFinishToday(byte[] data) {
        // Bytes 1–4 are read as two pairs. The day is finished when byte 1 equals byte 3 and byte
        // 2 equals byte 4, e.g. 05 00 05 00, or when either the pair 1/2 or the pair 3/4 is both
        // zero, e.g. 03 00 00 00. A packet such as 03 00 05 00 is not the end.
        boolean isFinish = false;

        byte firstPacketFlag = data[1];
        byte lastPacketFlag = data[3];
        byte firstcheckFlag = data[2];
        byte lastcheckFlag = data[4];
        if (firstPacketFlag == lastPacketFlag && firstcheckFlag == lastcheckFlag) {
            Logger.t(TAG).i("数据读取处理，正常包数相同");
            isFinish = true;
        } else {
            if ((lastPacketFlag == lastcheckFlag && lastPacketFlag == ORIGINAL_NULL)
                    || (firstPacketFlag == firstcheckFlag && firstPacketFlag == ORIGINAL_NULL)) {
                Logger.t(TAG).i("数据读取处理，不正常包数相同，都为0包");
                isFinish = true;
            }
        }

        //饮酒项目：包数为3时表示当天读取结束
        if (isDrinkProject) {
            // For drink packets a packet count of 3 also ends the day, in addition to the checks
            // above.
            int[] temp = ConvertHelper.byte2HexToIntArr(data);
            int packCount = ConvertHelper.getLastBit16(temp[1], 4);
            if (packCount == 3) {
                isFinish = true;
            }

        }
        return isFinish;
    }

    private void saveCurrentDayInfo(byte[] data, int readingDay) {
        // The position is bytes 2 and 1 joined as hex, high byte first. Example: byte 1 = 0x10 and
        // byte 2 = 0x01 give "0110" = 272. getByte later writes it back in the same two bytes to
        // resume the read.
        String[] temp = ConvertHelper.byte2HexToStrArr(data);
        String position = temp[2] + temp[1];
        int positionInt = Integer.valueOf(position, 16);

        //饮酒项目的包位置在第4到第6字节的高12位
        if (isDrinkProject) {
            // Bytes 4–6 are joined into one 24-bit hex value, and getFirstBit24 with 12 takes the
            // position from it.
            String positionDrink = temp[4] + temp[5] + temp[6];
            int positionDrinkInt = Integer.valueOf(positionDrink, 16);
            int firstBit = ConvertHelper.getFirstBit24(positionDrinkInt, 12);
            positionInt = firstBit;
        }
        // A late end packet of a day whose timeout already fired moves nothing on, because
        // StopTask did that.
        boolean stoppedByOverTime = isStopByOverTime && readingDay == mOverTimeDay;
        if (!stoppedByOverTime) {
            // Resets the overtime flag and cancels this day's timer before the next day's timer is
            // created in needReadDay.
            clearTime(readingDay);
        }

        Logger.t(TAG).i("数据读取处理，5分钟原始[心率]数据," + readingDay + "天，读取结束");

        if (!stoppedByOverTime) {
            // Records the position for the day's date string (readingDay days back). Today stays
            // resumable and past days are marked finished. This is skipped for a timed-out day so
            // that its stored state is not marked finished by this packet.
            saveDateVersion(DateUtil.getoffetday(-readingDay), positionInt);
        }
        long cloneStart = System.currentTimeMillis();
        // Snapshot taken before the next request. needReadDay clears the shared list about 100 ms
        // later, while the save thread may still be reading.
        final List<byte[]> bytes = BaseUtil.cloneList(originOnedayData);
        Logger.t(TAG).i("数据读取处理，" + bytes.size() + ",拷贝时长：" + (System.currentTimeMillis() - cloneStart));

        // Parsing and database writes run off the reading path, so the next day's BLE read
        // proceeds at the same time. Each finished day gets its own thread, so two days' saves can
        // overlap.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveByteData(bytes, readingDay);
            }
        }).start();
        // After a timeout, StopTask has already chosen the next step. Otherwise, with
        // ORIGIN_DATA_DAY = 3, the end packets of days 0 and 1 go to readNextDay and day 2's end
        // packet completes the read.
        if (stoppedByOverTime) {
            return;
        }
        //跳出时间
        if (readingDay > ORIGIN_DATA_DAY - 1) {
            //停止定时器
            completeRead();
        } else {
            //执行下一次读取
            readNextDay(readingDay + 1);
        }
    }

    //注册定时器，防止固件读数据卡定时器，app一直等待蓝牙读完的情况发生
    private void createTime(int days) {
        // A new Timer with one task that fires once, MAX_ONE_DAY_READING_TIME after the day's
        // request, unless clearTime or completeRead cancels it first.
        mTimer = new Timer();
        StopTask mStopTask = new StopTask(days);
        mTimer.schedule(mStopTask, MAX_ONE_DAY_READING_TIME);
        Logger.t(TAG).i("数据读取处理，添加" + days + "天的超时判断");
    }

    //停止定时器
    private void clearTime(int days) {
        isStopByOverTime = false;
        Logger.t(TAG).i("数据读取处理，清除" + days + "天的超时判断");
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * The list itself is synchronized; this method also locks the handler while emptying it.
     */
    public synchronized void clear() {
        if (!originOnedayData.isEmpty()) {
            originOnedayData.clear();
        }
    }

    //开始读取原始数据，默认指令向蓝牙设备下发，读取的是当天即第0天的数据
    public void readOriginalFirst() {
        // The layout flags are re-read at every start, so a preference change takes effect on the
        // next read.
        isSportModelProject = SpUtil.getBoolean(mContext, "fuction_sport_model", false);
        protoclType = SpUtil.getInt(mContext, "int_proticl_type", 0);
        //这里清除一下所有集合的数据
        Logger.t(TAG).i("数据读取处理，读取第0天数据");
        clear();

        // The number of days to read comes from preferences, and 0 is treated as the default 3.
        // Day offsets 0 to ORIGIN_DATA_DAY-1 are requested.
        ORIGIN_DATA_DAY = SpUtil.getInt(mContext, "fuction_data_day", 3);
        if (ORIGIN_DATA_DAY == 0) {
            ORIGIN_DATA_DAY = 3;
        }
        // Today's timeout is armed before the command is written, so a band that never answers
        // still ends in StopTask.
        createTime(0);
        DateVersionReadAgain dateVersionReadAgain = getDateVersionReadAgain(DateUtil.getToday());
        // With no stored record for today the default today command is sent; otherwise the read
        // resumes from the position saved by the last completed read of today.
        if (dateVersionReadAgain == null) {
            //该天首次读取
            mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, ORIGA_READ_TODAY);
        } else {
            //当初读今天续包的
            int position = dateVersionReadAgain.getOriginalPosition();
            // A stored position of 0 is sent as 1.
            if (position == 0) {
                position = 1;
            }
            byte[] current_data = getByte(position);
            mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, current_data);
        }
    }

    /**
     * Resume command: the same leading byte as needReadDay's command, the position split by
     * loUint16 and hiUint16 into bytes 1 and 2, and byte 3 = 0 for today. saveCurrentDayInfo reads
     * the position back from those same bytes 1 and 2.
     */
    private byte[] getByte(int position) {
        byte[] data = new byte[20];
        data[0] = -47;
        short positionShort = (short) position;
        byte positionByteLower = ConvertHelper.loUint16(positionShort);
        byte positionByteHight = ConvertHelper.hiUint16(positionShort);
        data[1] = positionByteLower;
        data[2] = positionByteHight;
        data[3] = 0;
        return data;
    }

    /**
     * 读取第nextDay天的数据，超过读取天数则结束读取，不需要读取的天直接跳到下一天
     */
    private void readNextDay(int nextDay) {
        // Recurses through days that need no read, so several skipped days are handled in one
        // call. The recursion stops when nextDay passes ORIGIN_DATA_DAY-1, e.g. at 3 when the
        // setting is 3.
        Logger.t(TAG).i("数据读取处理，读取第" + (nextDay) + "天数据");
        if (nextDay > ORIGIN_DATA_DAY - 1) { // 跳出时间
            completeRead();
        } else {
            // isNeedRead looks at the stored read and download records for the date nextDay days
            // back and may update them.
            boolean isNeedRead = isNeedRead(DateUtil.getoffetday(-nextDay));
            if (!isNeedRead) {
                Logger.t(TAG).i("数据读取处理，读取第" + nextDay + "天数据,无需读取");
                int finalNextDay2 = nextDay + 1;
                readNextDay(finalNextDay2);
            } else {
                final int finalNextDay = nextDay;
                // Days that must be read are requested after a 100 ms delay on a timer thread
                // rather than directly.
                needReadDayDelay(finalNextDay);
            }
        }
    }

    private void needReadDayDelay(int finalNextDay) {
        // A one-shot timer that cancels itself inside run so its thread ends; needReadDay then
        // runs on that timer thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                needReadDay(finalNextDay);
            }
        }, 100);
    }

    private void needReadDay(int finalNextDay) {
        // Empties the buffer and arms the day's timeout before writing, so every packet that
        // arrives belongs to this day and a missing answer still times out.
        clear();
        createTime(finalNextDay);

        // Four-byte command: bytes 1 and 2 set the start position to 1, and byte 3 carries the low
        // byte of the day offset, e.g. {-47, 1, 0, 2} for two days back.
        byte readLen = ConvertHelper.loUint16((short) finalNextDay);
        byte[] temp = new byte[]{-47, 1, 0, readLen};
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, temp);
    }


    //保存当前处理到那个包了   当前包是第几个
    private void saveDateVersion(String day, int currentPacket) {

        DateVersionReadAgain mDateVersionReadAgain = null;
        // Reuses the day's existing row, or creates one keyed by account, address, bind flag and
        // day string.
        boolean isDayExits = isDayReadExits(day);

        if (isDayExits) {
            Logger.t(TAG).i("the day is exits=" + day);
            mDateVersionReadAgain = getDateVersionReadAgain(day);
        } else {
            Logger.t(TAG).i("the day is not exits=" + day);
            mDateVersionReadAgain = new DateVersionReadAgain(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), day);
        }
        mDateVersionReadAgain.setOriginalPosition(currentPacket);
        // Today is stored unfinished with version 0, so the next readOriginalFirst resumes it from
        // the saved position. A past day is stored finished with version at least 1 (0 becomes 1,
        // 3 stays 3), so isNeedRead skips it next time.
        if (day.equals(DateUtil.getToday())) {
            //保存今天，今天特定保存
            mDateVersionReadAgain.setFinishOriginal(false);
            mDateVersionReadAgain.setDateVersion(0);
        } else {

            int dateVersion = mDateVersionReadAgain.getDateVersion();
            if (dateVersion <= 1) {
                dateVersion = 1;
            }
            mDateVersionReadAgain.setFinishOriginal(true);
            mDateVersionReadAgain.setDateVersion(dateVersion);
        }
        mDateVersionReadAgain.save();
    }


    /**
     * Runs on the thread started by saveCurrentDayInfo. It parses the packets with the layout's
     * parser, stores them, then rebuilds the blood pressure, daily sport and half-hour rows for
     * that day.
     */
    private void saveByteData(List<byte[]> bytes, int readingDay) {

        Logger.t(TAG).e("数据读取处理，开始保存第" + (readingDay) + "天数据,共" + bytes.size() + "条");
        if (bytes == null || bytes.isEmpty()) {
            return;
        }
        // A buffer of exactly one packet, such as the lone end packet of an empty day, produces
        // nothing.
        if (bytes.size() == 1) {
            return;
        }

        //3.处理数据，拿到相同包的
        List<OriginalDailyBean> normalData = new ArrayList<>();
        //饮酒项目中同一时间的数据包
        List<byte[]> drinkPart = new ArrayList<>();
        // Hour-and-minute string of the previous drink packet, used to tell where one time group
        // ends.
        String lastHM = "";
        for (int i = 0; i < bytes.size(); i++) {
            OriginalDailyBean oneBean = null;
            if (isSportModelProject || protoclType == 4) {
                oneBean = handOriginalDataForMulticolour(bytes.get(i));
            } else if (isDrinkProject) {
                byte[] value = bytes.get(i);
                String hm = getHMString(value);
                // Example: packets A (10:05, type 1), B (10:05, type 2), C (10:10, type 1). A and
                // B collect into drinkPart; at C the time changes, so [A, B] becomes one bean and
                // C starts the next group. A type-3 packet is added before the flush, so it closes
                // its own group.
                if (isNextPart(value, hm, lastHM)) {
                    boolean isFinish = isFinishType(value);
                    if (isFinish) {
                        drinkPart.add(value);
                    }
                    oneBean = handOriginalDataForDrink(drinkPart);
                    drinkPart.clear();
                    if (!isFinish) {
                        drinkPart.add(value);
                    }
                } else {
                    drinkPart.add(value);
                }
                lastHM = hm;
            } else {
                oneBean = handOriginalData(bytes.get(i));
            }
            if (oneBean != null) {
                normalData.add(oneBean);
            }
        }
        // The last group has no following packet to flush it, so it is parsed here.
        if (!drinkPart.isEmpty()) {
            OriginalDailyBean lastBean = handOriginalDataForDrink(drinkPart);
            if (lastBean != null) {
                normalData.add(lastBean);
            }
        }

        //4.被保存的数据
        List<OriginalDailyBean> toDbData = new ArrayList<>();
        toDbData.addAll(normalData);

        if (toDbData.isEmpty()) {
            return;
        }

        //5.保存计步，保存心率，保存血压，刷新当前的日期
        long current = System.currentTimeMillis();
        Logger.t(TAG).i("数据读取处理，保存原始数据，保存计步，保存血压");
        // The new records are stored first. Then all records stored for that day and device are
        // loaded, so blood pressure, sport totals and half-hour buckets cover rows kept from
        // earlier partial reads as well.
        saveOrgin(toDbData);
        List<OriginalDailyBean> original = SqlHelperUtil.getInstance((mContext)).
                getListOriginaArr(DateUtil.getoffetday(-readingDay),
                        mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
        saveBP(original);
        saveSport(original);
        // A failure while building half-hour rows is only printed, so today's UI broadcast is
        // still sent.
        try {
            saveRate(original, readingDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //通知界面刷新
        if (readingDay == 0) {
            Intent intent = new Intent("original_date_update");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
        Logger.t(TAG).i("刷新UI，original 保存数据=" + toDbData.size() + ",处理时长：" + (System.currentTimeMillis() - current));
        Logger.t(TAG).e("数据读取处理，结束保存第" + (readingDay) + "天数据");
        Logger.t(TAG).e("数据读取处理，********------********------********------********");
    }

    //时间变化或者遇到结束类型的包，说明是新的一组数据
    private boolean isNextPart(byte[] value, String hm, String lastHM) {
        // A new group starts when the time differs from a non-empty previous time, or when the
        // packet is of the finish type. For the first packet lastHM is empty, so only the finish
        // type starts a new group there.
        return (!TextUtils.isEmpty(lastHM) && !hm.equals(lastHM)) || isFinishType(value);
    }

    //获取包中的小时和分钟
    private String getHMString(byte[] value) {
        String[] hex = ConvertHelper.byte2HexToStrArr(value);
        // Bytes 2–3 form one 16-bit value. getMiddleBit16(…, 6, 5) gives the hour and
        // getLastBit16(…, 6) the minute, and the two are concatenated as decimal text without a
        // separator.
        int temp1 = Integer.valueOf(hex[2] + hex[3], 16);
        return "" + ConvertHelper.getMiddleBit16(temp1, 6, 5) + ConvertHelper.getLastBit16(temp1, 6);
    }

    private boolean isFinishType(byte[] value) {
        String[] hex = ConvertHelper.byte2HexToStrArr(value);
        int temp1 = Integer.valueOf(hex[2] + hex[3], 16);
        // The type field of bytes 2–3, taken with getFirstBit16(…, 5), is compared with 3.
        return ConvertHelper.getFirstBit16(temp1, 5) == 3;
    }

    private void saveOrgin(List<OriginalDailyBean> datas) {
        // All records are written in one transaction. A record without a time is skipped, and its
        // TimeBean is saved before the record so the record refers to a stored time row.
        ActiveAndroid.beginTransaction();
        try {
            for (OriginalDailyBean data : datas) {
                TimeBean time = data.getmTime();
                if (time == null) {
                    continue;
                }
                time.save();
                data.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }

    }

    //保存血压
    private void saveBP(List<OriginalDailyBean> arrList) {
        ActiveAndroid.beginTransaction();
        try {
            for (OriginalDailyBean mDayDb : arrList) {
                // Records without a valid date are skipped. The high value must be 60–300 and the
                // low value 20–200, bounds included: 120/80 is kept, while 50/40 and 320/90 are
                // dropped.
                if (isOriginalNotValit(mDayDb)) {
                    continue;
                }
                int h = mDayDb.getHighValue();
                int l = mDayDb.getLowValue();
                if (h < 60 || h > 300) {
                    continue;
                }
                if (l < 20 || l > 200) {
                    continue;
                }

                BPBean takeBp = new BPBean(mBindDataBean.getAccount(), mDayDb.getmTime(), h, l, false, mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
                takeBp.save();
                Logger.t(TAG).i("细节数据，血压时间:" + mDayDb.getmTime().getColck());
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    //保存计步
    private void saveSport(List<OriginalDailyBean> arrList) {
        // Sums every valid record of the day into one SportBean, stamped with the time of the
        // first valid record in list order.
        int totalStep = 0;
        int totalCal = 0;
        int totalDis = 0;

        //保存当前数据集合内第一条合法数据的时间
        TimeBean oldestInList = null;
        for (OriginalDailyBean mDayDb : arrList) {
            if (isOriginalNotValit(mDayDb)) {
                continue;
            }
            if (oldestInList == null) {
                oldestInList = mDayDb.getmTime();
            }
            totalStep += mDayDb.getStepValue();
            totalCal += mDayDb.getCalValue();
            totalDis += mDayDb.getDisValue();

        }
        double kcal;
        double distance;
        // Multicolour values are divided and rounded: totalCal 1234 gives 123.4, and totalDis 5678
        // gives 5.678. The default layout derives both from the step total, height and iskmNew
        // through SportUtil.
        if (isSportModelProject || protoclType == 4) {
            //五彩以原始值保存，四舍五入保留到小数点后一位
            kcal = ((double) totalCal) / 10.0;
            kcal = BaseUtil.getPositionDouble(kcal, 1);

            //五彩以米保存，四舍五入保留到小数点后三位
            distance = ((double) totalDis) / 1000.0;
            distance = BaseUtil.getPositionDouble(distance, 3);

        } else {
            //其他默认处理
            kcal = SportUtil.getKcal1(totalStep, height, iskmNew);
            distance = SportUtil.getDistance3(totalStep, height);
        }
        // If no record is valid, oldestInList stays null, the save call throws, and the catch
        // prints the error, so no SportBean row is written.
        try {
            SportBean sb = new SportBean(mBindDataBean.getAccount(), oldestInList, totalStep, kcal, distance, mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
            oldestInList.save();
            sb.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True means the record is skipped: it has no TimeBean, or its date-and-clock string fails
     * DateUtil.isDateVailt.
     */
    private boolean isOriginalNotValit(OriginalDailyBean originalDb) {

        TimeBean timeBean = originalDb.getmTime();
        if (timeBean == null) {
            return true;
        }
        String dateForDb = timeBean.getDateAndClockForDb();
        if (!DateUtil.isDateVailt(dateForDb)) {
            Logger.t(TAG).e("Original日期不合法：" + dateForDb);
            return true;
        }
        return false;
    }

    /**
     * One slot per half hour of the day, 48 in all, starting at zero.
     */
    private int[] initArrayzero() {
        int[] to = new int[48];
        for (int i : to) {
            i = 0;
        }
        return to;
    }

    //保存心率
    private void saveRate(List<OriginalDailyBean> arrList, int readingDay) {

        // Per half-hour accumulators: rate sum and valid-rate count for the average, record count
        // to find non-empty slots, and step, sport, calorie and distance sums.
        int[] rateTimes = initArrayzero();
        int[] rateStepTimes = initArrayzero();
        int[] rateAllTimes = initArrayzero();
        int[] rateCount = initArrayzero();
        int[] rateSportSum = initArrayzero();
        int[] rateCalSum = initArrayzero();
        int[] rateDisSum = initArrayzero();

        TimeBean tb = null;
        for (OriginalDailyBean mDayDb : arrList) {

            TimeBean time = mDayDb.getmTime();
            String dateForDB = time.getDateAndClockForDb();
            boolean vailtDate = DateUtil.isDateVailt(dateForDB);
            if (!vailtDate) {
                // One record with an invalid date ends the whole method, so no half-hour rows are
                // written for that day.
                return;
            }
            if (tb == null) {
                // The first record's date is used as the date of every half-hour row.
                tb = mDayDb.getmTime();
            }
            // Slot index is minutes since midnight divided by 30, e.g. 13:45 gives 825/30 = 27.
            int hour30 = (time.getHour() * 60 + time.getMinute()) / 30;
            rateAllTimes[hour30] = rateAllTimes[hour30] + 1;

            rateStepTimes[hour30] = rateStepTimes[hour30] + mDayDb.getStepValue();

            rateSportSum[hour30] = rateSportSum[hour30] + mDayDb.getSportValue();
            rateCalSum[hour30] = rateCalSum[hour30] + mDayDb.getCalValue();
            rateDisSum[hour30] = rateDisSum[hour30] + mDayDb.getDisValue();

            int rate = mDayDb.getRateValue();
            // Rates outside 30–200 do not enter the average, but the record's steps and other
            // values were already counted above.
            if (rate > 200 || rate < 30) {
                continue;
            }
            Logger.t(TAG).d("细节数据，合法心率=" + time.getDateAndClockForDb() + ",postion=" + hour30 + ",心率：" + rate);
            rateTimes[hour30] = rateTimes[hour30] + rate;
            rateCount[hour30] = rateCount[hour30] + 1;
        }

        if (tb == null) {
            return;
        }
        int hour = 47;
        // For today only slots up to the current one are written: at 09:10, (9*60+10)/30 = 18, so
        // slots 0–18.
        if (readingDay == 0) {
            //如果读取的是今天，那么超过当前时间的半小时范围应该取消
            hour = (TimeBean.getSysHour() * 60 + TimeBean.getSysMiute()) / 30;
        }
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i <= hour; i++) {
                //为零的时间点去掉。
                if (rateAllTimes[i] == 0) {
                    continue;
                }
                // The slot maps back to a clock time, e.g. slot 27 becomes 13:30 (27/2 = 13, odd
                // index gives 30).
                TimeBean time = new TimeBean();
                time.setYear(tb.getYear());
                time.setMonth(tb.getMonth());
                time.setDay(tb.getDay());
                time.setHour(i / 2);
                time.setMinute(i % 2 == 0 ? 0 : 30);
                time.save();

                //当前半小时没有合法心率，心率记为0
                int rateValue = 0;
                // Integer average of the valid rates, e.g. (72+75+80)/3 = 227/3 = 75. A slot with
                // no valid rate keeps 0.
                if (rateTimes[i] != 0 && rateCount[i] != 0) {
                    rateValue = rateTimes[i] / rateCount[i];
                    Logger.t(TAG).i("细节数据，半小时心率=" + time.getDateAndClockForDb() + "心率平均：" + rateTimes[i] + "/" + rateCount[i] + "=" + rateTimes[i] / rateCount[i]);
                }

                double kcaldb;
                double distancedb;
                int type;
                String dateForDb = time.getDateAndClockForDb();
                boolean vailtDate = DateUtil.isDateVailt(dateForDb);
                // Returning here skips setTransactionSuccessful, so endTransaction in the finally
                // block rolls back every row written in this transaction.
                if (!vailtDate) {
                    Logger.t(TAG).e("5分钟原始[心率]数据 日期不合法：" + dateForDb);
                    return;
                }
                // Type 1 marks multicolour values, scaled as in saveSport; type 0 marks values
                // derived from steps.
                if (isSportModelProject || protoclType == 4) {
                    kcaldb = ((double) rateCalSum[i]) / 10.0;
                    kcaldb = BaseUtil.getPositionDouble(kcaldb, 1);
                    distancedb = ((double) rateDisSum[i]) / 1000.0;
                    distancedb = BaseUtil.getPositionDouble(distancedb, 3);
                    type = 1;
                } else {
                    kcaldb = SportUtil.getKcal1(rateStepTimes[i], height, iskmNew);
                    distancedb = SportUtil.getDistance3(rateStepTimes[i], height);
                    type = 0;
                }
                HalfHourRate hhr = new HalfHourRate(mBindDataBean.getAccount(), time,
                        rateValue, rateStepTimes[i], rateSportSum[i],
                        kcaldb, distancedb, type, mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
                hhr.save();

                //同时保存到RateFiveThirtyBeanNew表中
                RateFiveThirtyBeanNew rateFiveThirtyBeanNew = getRateFiveThirtyBeanNew(hhr);
                // Each half-hour row is mirrored into RateFiveThirtyBeanNew, with its time row
                // saved before the bean.
                rateFiveThirtyBeanNew.getmTime().save();
                rateFiveThirtyBeanNew.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    private RateFiveThirtyBeanNew getRateFiveThirtyBeanNew(HalfHourRate rate) {
        TimeBean mTime = rate.getTime();
        // Copies the half-hour row's values for the same device and account, storing calories and
        // distance as strings.
        RateFiveThirtyBeanNew rateBean = new RateFiveThirtyBeanNew(mBindDataBean.getBluetoothAddress(),
                mTime.getDateForDb(),
                mBindDataBean.isBind(),
                mBindDataBean.getAccount(),
                mTime, 30,
                rate.getSportValue(),
                rate.getStepValue(), "" + rate.getCalValue(),
                "" + rate.getDisValue(), rate.getRate(), 0);
        return rateBean;
    }

    //完成读取
    private void completeRead() {
        // Ends the whole read. It runs after the last day, from readNextDay when the remaining
        // days need no read, and from StopTask when the band is disconnected. It cancels the
        // timer, clears the overtime flag and reports ORIGINAL to the finish callback.
        if (mTimer != null) {
            mTimer.cancel();
        }
        isStopByOverTime = false;

        Logger.t(TAG).e("数据读取处理，原始读取完成");
        mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.ORIGINAL);
    }

    //处理数据
    @Nullable
    private OriginalDailyBean handOriginalData(byte[] value) {

        // Plain layout: byte 5 is the read day, bytes 7–9 are day of month, hour and minute, 10–11
        // steps, 12–13 calories, 14 rate, 15–16 high and low values, 17–19 two extra values and
        // the wear flag.
        int[] temp = ConvertHelper.byte2HexToIntArr(value);
        String[] hex = ConvertHelper.byte2HexToStrArr(value);

        int readingDay = temp[5];

        int day = temp[7];
        int hour = temp[8];
        int minute = temp[9];

        int rateValue = temp[14];
        int highValue = temp[15];
        int lowValue = temp[16];

        String position = hex[2] + hex[1];
        int positionInt = Integer.valueOf(position, 16);

        String step = hex[10] + hex[11];
        int stepInt = Integer.valueOf(step, 16);

        String calValue = hex[12] + hex[13];
        int calValueInt = Integer.valueOf(calValue, 16);

        int tempOne = -1;
        int tempTwo = -1;
        int wearFlag = -1;

        // handlerCmd buffers only packets of at least 20 bytes, so this branch runs for every
        // buffered packet.
        if (value.length >= 20) {
            tempOne = temp[17];
            tempTwo = temp[18];
            wearFlag = temp[19];
        }

        String mDay = DateUtil.getoffetday(-readingDay);
        TimeBean mTimeBean = DateUtil.getDateBean(mDay);
        //日期与读取的天不一致，丢弃数据
        if (day != mTimeBean.getDay()) {
            return null;
        }

        TimeBean time = new TimeBean(mTimeBean.getYear(), mTimeBean.getMonth(), day, hour, minute);
        // The time row is saved here, and saveOrgin saves it again with the record.
        time.save();

        OriginalDailyBean originalBean = new OriginalDailyBean(mBindDataBean.getBluetoothAddress(), mBindDataBean.getAccount()
                , positionInt, time, rateValue, calValueInt, stepInt,
                highValue, lowValue, tempOne, tempTwo, wearFlag, mBindDataBean.isBind());
        originalBean.setProtocolType(protoclType);
        Logger.t(TAG).d("[心率]数据,细节" + (readingDay) + "天：" + originalBean.toString());
        return originalBean;
    }

    //判断是否需要读取蓝牙数据   isDayReadExits:是、否以前读取过
    //true   需要读取
    private boolean isNeedRead(String day) {
        // Decides whether a day must be requested. A stored read record decides first: unfinished
        // means read, finished means skip. Without a read record, a bound device with a download
        // record reads again only when the download version is 0. An unbound device, or one
        // without a download record, reads.
        String lasterMac = null;
        boolean isNeedRead = true;
        String currentBlueMac = mBindDataBean.getBluetoothAddress();
        boolean isDayExits = isDayReadExits(day);
        //读取上传这条记录存在，那么部分条件取读取上传
        if (isDayExits) {
            DateVersionReadAgain dvr = getDateVersionReadAgain(day);
            Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + day);
            lasterMac = dvr.getBluetoothAddress();
            if (!dvr.isFinishOriginal()) {
                isNeedRead = true;
                Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + day + ",读取没有结束，还要读取=" + isNeedRead + "，currentMac=" + currentBlueMac + ",lasterMac=" + lasterMac);
            } else {
                isNeedRead = false;
                Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + day + ", 并且标志读取结束，所以不要读取了，isNeedRead=" + isNeedRead);
                // A finished past day has its version raised to at least 1 and saved again.
                if (!day.equals(DateUtil.getToday())) {
                    //版本号至少保存为1
                    int currentVersion = dvr.getDateVersion();
                    if (currentVersion <= 1) {
                        currentVersion = 1;
                    }
                    dvr.setDateVersion(currentVersion);
                    dvr.save();
                }
            }
        } else {
            //读取上传这天记录都不存在，近当下载存在的情况处理
            boolean isBind = SpUtil.getBoolean(mContext, "ble_is_binder", true);
            if (isBind) {
                boolean isDownExits = isDayDownExits(day);
                if (isDownExits) {
                    lasterMac = "";
                    //下载存在，其他条件取下载
                    DateVersionDown dvd = getDateVersionDown(day);
                    if (dvd.getVersionInt() == 0) {
                        //下载为0，保留原始数据，下载不变，直接再读一遍
                        isNeedRead = true;
                        Logger.t(TAG).e("读取上传 isNeedRead 这天没有读取过了，但是下载过了，版本号为0，再读取一次=" + day + ", 还要读取=" + isNeedRead + "，currentMac=" + currentBlueMac + ",lasterMac=" + lasterMac);
                    } else {
                        //下载版本不为0，记为已读取，不再读取
                        saveDateVersion(day, 1);
                        isNeedRead = false;
                        Logger.t(TAG).e("读取上传 isNeedRead 这天没有读取过，但是下载过了，版本号不为0，不读取了=" + day);
                    }
                } else {
                    //下载这天不存在，该天没有读取过，需要读取
                    isNeedRead = true;
                }
            } else {
                isNeedRead = true;

            }
        }
        Logger.t(TAG).i("the day is isNeedRead=" + day + "," + isNeedRead);
        return isNeedRead;
    }

    private boolean isDayReadExits(String day) {
        DateVersionReadAgain dateVersionRead = getDateVersionReadAgain(day);
        return dateVersionRead != null;
    }

    private boolean isDayDownExits(String day) {
        DateVersionDown dateVersionDown = getDateVersionDown(day);
        return dateVersionDown != null;
    }

    private DateVersionReadAgain getDateVersionReadAgain(String day) {
        DateVersionReadAgain dateVersionRead = null;
        Logger.t(TAG).e("getDateVersionReadAgain=" + mBindDataBean.toString());
        // The lookup passes only the day string; mBindDataBean is only logged.
        dateVersionRead = SqlHelperUtil.getInstance(mContext).getDateVersionRead(day);
        return dateVersionRead;
    }

    private DateVersionDown getDateVersionDown(String day) {
        DateVersionDown dateVersionDown = null;
        Logger.t(TAG).e("getDateVersionDown=" + mBindDataBean.toString());
        dateVersionDown = SqlHelperUtil.getInstance(mContext).getDateVersionDown(day);
        return dateVersionDown;
    }

    /**
     * Multicolour byte 5 holds day*32 + hour; getDay takes the quotient and getHour the remainder,
     * e.g. 69 gives day 2 and hour 5.
     */
    private int getDay(int temp) {
        return temp / 32;
    }

    private int getHour(int temp) {
        return temp % 32;
    }

    //处理数据
    @Nullable
    private OriginalDailyBean handOriginalDataForMulticolour(byte[] value) {

        // Multicolour layout: byte 5 is day and hour, 6–7 calories, 8–9 distance, 10–11 steps,
        // 12–13 sport, 14 rate, 15–16 high and low values, 17–18 extra values, 19 minute.
        int[] temp = ConvertHelper.byte2HexToIntArr(value);
        String[] hex = ConvertHelper.byte2HexToStrArr(value);

        int readingDay = temp[5];
        int day = getDay(readingDay);
        int hour = getHour(readingDay);

        String calValue = hex[6] + hex[7];
        int calValueInt = Integer.valueOf(calValue, 16);

        String disValue = hex[8] + hex[9];
        int disValueInt = Integer.valueOf(disValue, 16);

        int rateValue = temp[14];
        int highValue = temp[15];
        int lowValue = temp[16];

        String position = hex[2] + hex[1];
        int positionInt = Integer.valueOf(position, 16);

        String step = hex[10] + hex[11];
        int stepInt = Integer.valueOf(step, 16);

        String sport = hex[12] + hex[13];
        int sportInt = Integer.valueOf(sport, 16);

        int minute = 0;
        int tempOne = -1;
        int tempTwo = -1;

        if (value.length >= 20) {
            tempOne = temp[17];
            tempTwo = temp[18];
            minute = temp[19];
        }
        // The date comes from the day offset alone and is not checked against a day-of-month byte,
        // unlike handOriginalData.
        TimeBean mTimeBean = DateUtil.getDateBean(DateUtil.getoffetday(-day));
        mTimeBean.setHour(hour);
        mTimeBean.setMinute(minute);
        mTimeBean.save();

        // No wear byte exists in this layout, so -1 is passed for it.
        OriginalDailyBean originalBean = new OriginalDailyBean(mBindDataBean.getBluetoothAddress(), mBindDataBean.getAccount()
                , positionInt, mTimeBean, rateValue, sportInt, stepInt,
                highValue, lowValue, tempOne, tempTwo, -1, mBindDataBean.isBind(), disValueInt,
                calValueInt, 1);
        Logger.t(TAG).d("[心率]数据,细节" + (day) + "天：" + originalBean.toString());
        return originalBean;
    }

    /**
     * Merges one time group into a single record. The first packet gives the day (byte 1) and the
     * time (bytes 2–3); each packet then fills fields according to its type.
     */
    private OriginalDailyBean handOriginalDataForDrink(List<byte[]> normalData) {
        if (normalData == null || normalData.isEmpty()) {
            return null;
        }

        byte[] value = normalData.get(0);
        int[] temp = ConvertHelper.byte2HexToIntArr(value);
        String[] hex = ConvertHelper.byte2HexToStrArr(value);

        String first2 = hex[2];
        String last2 = hex[3];
        int temp1 = Integer.valueOf(first2 + last2, 16);
        int last = ConvertHelper.getLastBit16(temp1, 6);
        int middle = ConvertHelper.getMiddleBit16(temp1, 6, 5);

        int readingDay = ConvertHelper.getFirstBit16(temp[1], 4);
        int day = readingDay;
        int hour = middle;
        int min5 = last;

        TimeBean mTimeBean = DateUtil.getDateBean(DateUtil.getoffetday(-day));
        mTimeBean.setHour(hour);
        mTimeBean.setMinute(min5);


        OriginalDailyBean originalBean = new OriginalDailyBean(mBindDataBean.getBluetoothAddress(), mBindDataBean.getAccount(), mTimeBean, mBindDataBean.isBind());

        for (int m = 0; m < normalData.size(); m++) {
            byte[] valueData = normalData.get(m);

            // Parsing of the group stops at the first null or short packet.
            if (valueData == null || valueData.length < 20) {
                break;
            }
            String[] hex1 = ConvertHelper.byte2HexToStrArr(valueData);
            int tempDrinkcount = ConvertHelper.getFirstBit16(temp[1], 4);

            int lastCount = ConvertHelper.getLastBit16(temp[1], 4);

            first2 = hex1[2];
            last2 = hex1[3];
            temp1 = Integer.valueOf(first2 + last2, 16);
            int datatype = ConvertHelper.getFirstBit16(temp1, 5);

            last = ConvertHelper.getLastBit16(temp1, 6);

            middle = ConvertHelper.getMiddleBit16(temp1, 6, 5);
            if (datatype == data_type_origin) {
                // Type 1 packet: bytes 4–6 hold the position (upper part through getFirstBit24),
                // 7–8 steps, 9–10 sport, 11–12 calories, 13–14 distance, 15 rate, 16–17 high and
                // low values. Byte 18 goes to the wear field and byte 19 to tempOne.
                String position = hex1[4] + hex1[5] + hex1[6];
                int positionInt = Integer.valueOf(position, 16);

                int positionType = ConvertHelper.getFirstBit24(positionInt, 12);

                int btVersion = ConvertHelper.getLastBit16(positionInt, 12);

                int[] tempData = ConvertHelper.byte2HexToIntArr(valueData);
                int rateValue = tempData[15];
                int step = Integer.valueOf(hex1[7] + hex1[8], 16);

                int sport = Integer.valueOf(hex1[9] + hex1[10], 16);

                int cal = Integer.valueOf(hex1[11] + hex1[12], 16);

                int dis = Integer.valueOf(hex1[13] + hex1[14], 16);

                int highValue = tempData[16];
                int lowValue = tempData[17];
                int tempOne = tempData[18];
                int tempTwo = tempData[19];
                originalBean.setPosition(positionType);
                originalBean.setStepValue(step);
                originalBean.setSportValue(sport);
                originalBean.setCalValue(cal);
                originalBean.setDisValue(dis);

                originalBean.setRateValue(rateValue);
                originalBean.setHighValue(highValue);
                originalBean.setLowValue(lowValue);
                originalBean.setWear(tempOne);
                originalBean.setTempOne(tempTwo);
            } else if (datatype == data_type_drink_1) {
                // Drink parts are stored whole as hex strings of the packet.
                originalBean.setDrinkPartOne(ConvertHelper.byte2Hex(valueData));
            } else if (datatype == data_type_drink_2) {
                originalBean.setDrinkPartTwo(ConvertHelper.byte2Hex(valueData));
            }

        }
        Logger.t(TAG).d("[心率]数据,[饮酒]细节" + (day) + "天：" + originalBean.toString());
        return originalBean;
    }

    /**
     * Runs on the day's timer thread when no end packet cancelled the timer within 35 seconds.
     */
    class StopTask extends TimerTask {
        int readDay;

        public StopTask(int sreadDay) {
            this.readDay = sreadDay;
        }

        @Override
        public void run() {
            Logger.t(TAG).e("数据读取处理,执行35秒超时判断");
            // The flags are set before moving on, so a late end packet for this day is parsed and
            // saved but does not advance the read again.
            isStopByOverTime = true;
            mOverTimeDay = readDay;
            // While the connection preference says connected, the stuck day is skipped and the
            // next day is requested; otherwise the whole read is reported finished.
            boolean isConnectbt = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
            if (isConnectbt) {
                Logger.t(TAG).e("数据读取处理,因为读取卡住了");
                //蓝牙仍连接但读取超时，继续读取下一天
                readNextDay(readDay + 1);
            } else {
                Logger.t(TAG).e("数据读取处理,因为读取到一半断开了");
                completeRead();
            }
        }
    }


}
