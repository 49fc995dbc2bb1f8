/*
 * Reads the band's stored five-minute records for today and the preceding days over BLE, one day
 * at a time, and stores them through ActiveAndroid. readOriginalFirst starts day 0, either from
 * the packet recorded for today or with a plain today command; each notification enters
 * handlerCmd, which buffers it until an end packet arrives. saveCurrentDayInfo then records
 * progress, hands the buffer to a background thread for parsing and saving, and asks for the next
 * day that isNeedRead says still needs reading. A 35-second Timer per day moves the read on, or
 * ends it, when no end packet arrives. Parsing follows one of three packet layouts picked by the
 * sport-model and drink flags, and each saved day also yields blood pressure, a daily sport total
 * and half-hour summaries.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.activity.callback.OnBleWriteCallback;
import com.velrivia.hband.activity.callback.OnReadFinishCallBack;
import com.velrivia.hband.modle.BPBean;
import com.velrivia.hband.modle.BindDataBean;
import com.velrivia.hband.modle.DateVersionDown;
import com.velrivia.hband.modle.DateVersionReadAgain;
import com.velrivia.hband.modle.HalfHourRate;
import com.velrivia.hband.modle.OriginalDailyBean;
import com.velrivia.hband.modle.SportBean;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.ConvertHelper;
import com.velrivia.hband.util.DateUtil;
import com.velrivia.hband.util.SpUtil;
import com.velrivia.hband.util.SportUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Packet buffer and timeout flags are touched both by the BLE callback thread through handlerCmd
 * and by the Timer thread through StopTask, while the layout flags are reloaded on each
 * readOriginalFirst.
 */
public class OriginalHander implements BaseHandler {
    private static final String TAG = OriginalHander.class.getSimpleName();
    private Context mContext;

    OnBleWriteCallback mBleWriterCall;
    OnReadFinishCallBack mReadFinishCallBack;
    BindDataBean mBindDataBean;

    /**
     * Packets of the day currently being read; emptied before each day's request and passed
     * through BaseUtil.cloneList before the background save.
     */
    List<byte[]> originOnedayData = Collections.synchronizedList(new ArrayList<byte[]>());

    /**
     * Milliseconds one day may take before StopTask runs; 35000 gives the 35 seconds shown in the
     * timeout log.
     */
    final int MAX_ONE_DAY_READING_TIME = 35000;

    /**
     * Number of days to read, today included; static, so all instances share it, and reset from
     * the fuction_data_day preference on each readOriginalFirst, where 0 falls back to 3. With 3,
     * days 0, 1 and 2 are read.
     */
    private static int ORIGIN_DATA_DAY = 3;
    private final byte ORIGINAL_NULL = 0x00;
    /**
     * Type codes from bytes 2–3 that handOriginalDataForDrink compares against: 1 carries measured
     * values, 2 and 3 the two halves of a drink record kept as hex.
     */
    private int data_type_origin = 0x01;
    private int data_type_drink_1 = 0x02;
    private int data_type_drink_2 = 0x03;
    /**
     * Set by StopTask when a day's timeout fires and cleared by clearTime or completeRead;
     * together with mOverTimeDay it lets saveCurrentDayInfo recognise a late end packet for the
     * day that timed out.
     */
    boolean isStopByOverTime = false;
    int mOverTimeDay = -1;
    Timer mTimer = null;

    /**
     * Choose the packet layout: isSportModelProject comes from the fuction_sport_model preference,
     * protoclType is copied into each default-layout record, and isDrinkProject switches to
     * grouped drink packets.
     */
    boolean isSportModelProject = false;
    int protoclType = 0;
    boolean isDrinkProject = false;
    /**
     * Body height and unit flag fed to SportUtil when calories and distance must be computed from
     * steps, that is outside the sport-model layout.
     */
    boolean iskmNew = false;
    double height = 0;


    public OriginalHander(Context context) {
        this.mContext = context;
    }

    /**
     * Must be called before any read: the write callback sends commands, the finish callback ends
     * a read, and the bind data supplies account, address and bind flag for every stored row.
     */
    @Override
    public void setContent(OnBleWriteCallback bleWriterCall, OnReadFinishCallBack readFinishCallBack,
                           BindDataBean bindDataBean) {
        this.mBindDataBean = bindDataBean;
        this.mBleWriterCall = bleWriterCall;
        this.mReadFinishCallBack = readFinishCallBack;
    }
    /**
     * Supplies the inputs SportUtil needs; set it before a read so saveSport and saveRate compute
     * with the right height.
     */
    public void setSupportSportModel(double height, boolean iskmNew){
        this.height = height;
        this.iskmNew = iskmNew;
    }

    public void setBindDataBean(BindDataBean bindDataBean) {
        this.mBindDataBean = bindDataBean;
    }

    @Override
    public void handlerCmd(byte[] value) {
        // The parsers index up to byte 19, so shorter packets are logged and dropped without
        // touching the buffer or the timer.
        if (value.length < 20) {
            Logger.t(TAG).e("原始数据长度有误");
            return;
        }

        // The packet is buffered before the end check, so the end packet itself is parsed along
        // with its day.
        originOnedayData.add(value);
        int readingDay = getReadingDay(value);
        // Only an end packet advances the read; otherwise the day's timer keeps running until the
        // next packet or its timeout.
        if (isFinishToday(value)) {
            saveCurrentDayInfo(value, readingDay);
        }


    }

    /**
     * Day offset of a packet, 0 being today: byte 5 in the default layout; in the sport-model
     * layout byte 5 packs day and hour, so 69 gives 69/32 = day 2; in the drink layout the part
     * getFirstBit16 takes from byte 1 with width 4.
     */
    private int getReadingDay(byte[] value) {
        int[] intArr = ConvertHelper.byte2HexToIntArr(value);
        int readingDay = intArr[5];
        if (isSportModelProject) {
            readingDay = getDay(readingDay);
        }

         /*判断是饮酒数据*/
        if (isDrinkProject) {
            readingDay = ConvertHelper.getFirstBit16(intArr[1], 4);
        }
        return readingDay;
    }

    /**
     * A packet ends the day when bytes 1–2 equal bytes 3–4, or when bytes 3 and 4 are both zero,
     * or bytes 1 and 2 are both zero; in the drink layout a type value of 3 taken from byte 1 also
     * ends it.
     */
    private boolean isFinishToday(byte[] value) {
        boolean flag = false;
        if (value[1] == value[3] && value[2] == value[4]) {
            Logger.t(TAG).i("数据读取处理，正常包数相同");
            flag = true;
        } else if (value[3] == value[4] && value[3] == 0x00 || (value[1] == value[2] && value[1] == 0x00)) {
            flag = true;
            Logger.t(TAG).i("数据读取处理，不正常包数相同，都为0包");
        }
        if (isDrinkProject) {
            int[] intArr = ConvertHelper.byte2HexToIntArr(value);
            int dateType = ConvertHelper.getLastBit16(intArr[1], 4);
            if (dateType == 0x03) {
                flag = true;
            }
        }
        return flag;
    }


    /**
     * 保存当天数据
     *
     * @param value
     * @param readingDay
     */
    private void saveCurrentDayInfo(byte[] value, int readingDay) {
        // The position below joins byte 2 then byte 1, low byte first in the packet: byte 1 = 2C
        // and byte 2 = 01 in hex give 012C, which is 300, the packet a later readOriginalFirst
        // resumes from.
        String[] strArr = ConvertHelper.byte2HexToStrArr(value);//转为String
        //包位置，低位在前
        int position = Integer.valueOf(strArr[2] + strArr[1], 16);
        /*进notify数据类型为饮酒数据*/
        if (isDrinkProject) {
            // Drink packets carry the position in bytes 4–6 instead, as the part getFirstBit24
            // extracts with width 12.
            position = ConvertHelper.getFirstBit24(Integer.valueOf(strArr[4] + strArr[5] + strArr[6], 16), 12);
        }

        // The timer is cancelled before anything else. Otherwise StopTask could fire while this
        // day is finishing and request a second next day. A late end packet of a day whose
        // timeout already fired moves nothing on, because StopTask did that.
        boolean stoppedByOverTime = isStopByOverTime && readingDay == mOverTimeDay;
        if (!stoppedByOverTime) {
            clearTime(readingDay);
        }
        Logger.t(TAG).i("数据读取处理，5分钟原始[心率]数据," + readingDay + "天，读取结束");

        // For today this stores the position with finish false, so the next readOriginalFirst
        // resumes there; an earlier day is marked finished.
        if (!stoppedByOverTime) {
            saveDateVersion(DateUtil.getoffetday(-readingDay), position);
        }

        long start = System.currentTimeMillis();
        // The buffer is cloned here because the next day's needReadDay clears originOnedayData
        // while the save thread may still be parsing.
        final List<byte[]> bytes = BaseUtil.cloneList(originOnedayData);
        Logger.t(TAG).i("数据读取处理，" + bytes.size() + ",拷贝时长：" + (System.currentTimeMillis() - start));
        // Parsing and database writes run on a new thread so the BLE callback returns at once;
        // saves of different days may therefore overlap.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveByteData(bytes, readingDay);
            }
        }).start();
        // A timed-out day only has its late data saved; StopTask has already requested the next
        // day or finished the read.
        if (stoppedByOverTime) {
            return;
        }

        // With ORIGIN_DATA_DAY 3, finishing day 2 ends the read, while finishing day 0 or 1 asks
        // readNextDay for the following day, which may skip days already complete.
        if (readingDay > ORIGIN_DATA_DAY - 1) {
            completeRead();
        } else {
            readNextDay(readingDay + 1);
        }
    }

    /**
     * Schedules a one-shot StopTask for the day 35 seconds out on a new Timer, kept in mTimer so
     * clearTime or completeRead can cancel it.
     */
    private void createTime(int readDay) {
        mTimer = new Timer();
        mTimer.schedule(new StopTask(readDay), MAX_ONE_DAY_READING_TIME);
        Logger.t(TAG).i("数据读取处理，添加" + readDay + "天的超时判断");
    }

    /**
     * Cancelling the Timer discards its pending StopTask; resetting the flag means only a new
     * timeout can set it again.
     */
    private void clearTime(int readDay) {
        isStopByOverTime = false;
        Logger.t(TAG).i("数据读取处理，清除" + readDay + "天的超时判断");
        if (mTimer != null) mTimer.cancel();
    }

    /**
     * Runs on the Timer's own thread when a day produced no end packet in time; mOverTimeDay lets
     * a late end packet of this day still be saved without advancing the read a second time.
     */
    class StopTask extends TimerTask {
        int readDay = 0;

        public StopTask(int readDay) {
            this.readDay = readDay;
        }

        @Override
        public void run() {
            Logger.t(TAG).e("数据读取处理,执行" + MAX_ONE_DAY_READING_TIME / 1000 + "秒超时判断");
            isStopByOverTime = true;
            mOverTimeDay = readDay;
            String connectKey = "ble_is_connect_device_success";
            boolean isConntcted = SpUtil.getBoolean(mContext, connectKey, false);
            // The connection preference is read at timeout time: connected means the band stalled
            // on this day, so reading moves on; disconnected ends the whole read.
            if (isConntcted) {
                Logger.t(TAG).e("数据读取处理,因为读取卡住了");
                readNextDay(readDay + 1);
            } else {
                Logger.t(TAG).e("数据读取处理,因为读取到一半断开了");
                completeRead();
            }
        }
    }

    /**
     * 清除数据
     */
    public synchronized void clear() {
        // Called before each day's request so packets of one day never mix into the next day's
        // buffer.
        if (!originOnedayData.isEmpty()){
            originOnedayData.clear();
        }
    }

    /**
     * 读取第一天的原始数据，第一天为今天
     */
    public void readOriginalFirst() {
        // Layout flag and protocol type are reloaded here, so preference changes take effect from
        // the next read.
        isSportModelProject = (boolean) SpUtil.getBoolean(mContext, "fuction_sport_model", false);
        protoclType= (int) SpUtil.getInt(mContext, "int_proticl_type", 0);
        Logger.t(TAG).i("数据读取处理，读取第0天数据");
        clear();//每一天读取之前都要进行清除操作
        //默认读取3天的数据
        String statusKey = "fuction_data_day";
        ORIGIN_DATA_DAY = SpUtil.getInt(mContext, statusKey, 3);
        if (ORIGIN_DATA_DAY == 0) ORIGIN_DATA_DAY = 3;

        // The timeout is armed before the first command is written, so a band that never answers
        // still ends in StopTask.
        createTime(0);
        //查找今天读到哪一包了
        DateVersionReadAgain dateVersionReadAgain = getDateVersionReadAgain(DateUtil.getToday());
        // No progress row for today means a full read with the today command; otherwise reading
        // resumes at the stored packet, with 0 raised to 1 because needReadDay also starts a day
        // at packet 1.
        if (dateVersionReadAgain == null) {
            mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID,
                    BATTERY_CONFIG_UUID,
                    ORIGA_READ_TODAY
            );
        } else {
            int originalPosition = dateVersionReadAgain.getOriginalPosition();
            if (originalPosition == 0) originalPosition = 1;
            mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID,
                    BATTERY_CONFIG_UUID,
                    getByte(originalPosition)
            );
        }

    }

    /**
     * Builds the 20-byte resume request: opcode 0xd1, the position split by loUint16 and hiUint16
     * into bytes 1 and 2, and day offset 0 in byte 3, so it always addresses today.
     */
    private byte[] getByte(int positon) {
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xd1;
        cmd[1] = ConvertHelper.loUint16((short) positon);
        cmd[2] = ConvertHelper.hiUint16((short) positon);
        cmd[3] = 0;
        return cmd;
    }


    /**
     * 读取第N天的数据
     */
    private void readNextDay(int nextDay) {
        Logger.t(TAG).i("数据读取处理，读取第" + nextDay + "天数据");
        // Walks forward recursively over days that isNeedRead rejects, at most ORIGIN_DATA_DAY
        // levels deep, until it requests one or passes the last day and completes.
        if (nextDay > ORIGIN_DATA_DAY - 1) {
            //读取结束
            completeRead();
        } else {
            /*判断是否需要读取*/
            if (isNeedRead(DateUtil.getoffetday(-nextDay))) {
                //读取
                needReadDay(nextDay);
            } else {
                Logger.t(TAG).i("数据读取处理，读取第" + nextDay + "天数据,无需读取");
                //读取下一天的数据
                readNextDay(nextDay + 1);
            }
        }

    }

    /**
     * 进行读取当天数据
     *
     * @param nextDay
     */
    private void needReadDay(int nextDay) {
        clear();//每一天读取之前都要进行清除操作
        createTime(nextDay);
        byte lowByte = ConvertHelper.loUint16((short) nextDay);
        // Requests the day from packet 1 (01 00 in bytes 1–2) with the day offset in byte 3;
        // unlike getByte this command is only 4 bytes long.
        byte[] cmd = {(byte) 0xd1, 0x01, 0x00, lowByte};
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID,
                BATTERY_CONFIG_UUID,
                cmd);
    }

    /**
     * 保存或者更新读取的日期，和读取的包数
     *
     * @param day
     * @param position
     */
    private void saveDateVersion(String day, int position) {
        // Reuses the day's existing progress row or creates one from the bind data, then
        // overwrites its position.
        DateVersionReadAgain dateVersion;
        if (isDayReadExits(day)) {
            Logger.t(TAG).i("the day is exits=" + day);
            //读取过了
            dateVersion = getDateVersionReadAgain(day);
        } else {
            Logger.t(TAG).i("the day is not exits=" + day);
            //没有读取
            dateVersion = new DateVersionReadAgain(mBindDataBean.getAccount(),
                    mBindDataBean.getBluetoothAddress(),
                    mBindDataBean.isBind(),
                    day);
        }
        //保存读取到第几包
        dateVersion.setOriginalPosition(position);
        // Today's row keeps finish false and version 0 so it is read again on every sync; a past
        // day becomes finished with a version of at least 1, so a stored 0 becomes 1 while 4 stays
        // 4.
        if (day.equals(DateUtil.getToday())) {
            //当天
        /*如果是当天，每次读取不保存版本号*/
            dateVersion.setFinishOriginal(false);
            dateVersion.setDateVersion(0);
        } else {
            /*如果非当天，保存版本号，版本号至少为1*/
            int version = dateVersion.getDateVersion();
            if (version <= 1) version = 1;
            dateVersion.setFinishOriginal(true);
            dateVersion.setDateVersion(version);
        }
        dateVersion.save();
    }

    /**
     * 保存原始数据
     *
     * @param original
     * @param date
     */

    private void saveByteData(List<byte[]> original, int date) {
        Logger.t(TAG).e("数据读取处理，开始保存第" + date + "天数据,共" + original.size() + "条");
        // A single packet is ignored as well, so a day that delivered only its end packet stores
        // nothing.
        if (original == null || original.isEmpty() || original.size() == 1) {
            return;
        }
        List<OriginalDailyBean> mListOriginaArr = new ArrayList<>();
        String lastHm = "";
        List<byte[]> originalParts = new ArrayList<byte[]>();
        // One parser per packet, picked by the flags; the sport-model layout wins when both it and
        // the drink flag are set.
        for (int i = 0; i < original.size(); i++) {
            OriginalDailyBean odb = null;
            if (isSportModelProject) {
                odb = handOriginalDataForMulticolour(original.get(i));
            } else {
                /*判断是饮酒数据*/
                if (isDrinkProject) {
                    byte[] bytes = original.get(i);
                    // Drink packets are grouped by hour-minute: a change from the previous
                    // packet's value, or a finish-type packet, closes the current group; a finish
                    // packet joins the group it closes, any other packet starts the next one.
                    String currentHm = getHMString(bytes);
                    /*判断一组包*/
                    if (isNextPart(bytes, currentHm, lastHm)) {
                        boolean isFinish = isFinishType(bytes);
                        if (isFinish) {
                            originalParts.add(bytes);
                        }
                        odb = handOriginalDataForDrink(originalParts);
                        originalParts.clear();
                        if (!isFinish) {
                            originalParts.add(bytes);
                        }
                    } else {
                        /*继续添加*/
                        originalParts.add(bytes);
                    }
                    lastHm = currentHm;
                } else {
                    /*原生默认解析方案*/
                    odb = handOriginalData(original.get(i));
                }
            }

            if (odb != null) {
                mListOriginaArr.add(odb);
            }
        }
        // The trailing group never met a boundary inside the loop, so it is parsed here.
        if (!originalParts.isEmpty()) {
            OriginalDailyBean lastOdb = handOriginalDataForDrink(originalParts);
            if (lastOdb != null) {
                mListOriginaArr.add(lastOdb);
            }
        }
        // When every packet was rejected, nothing is saved and no broadcast is sent.
        if (mListOriginaArr.isEmpty()) return;
        long start = System.currentTimeMillis();
        Logger.t(TAG).i("数据读取处理，保存原始数据，保存计步，保存血压");
        saveOrgin(mListOriginaArr);
        String dateStr = DateUtil.getoffetday(-date);
        // After the new records are stored, the whole date is queried back by date, account,
        // address and bind flag, so blood pressure, totals and half-hour rows are built from all
        // records of that day, including ones from earlier reads.
        List<OriginalDailyBean> mOriginList = SqlHelperUtil.getInstance(mContext).getListOriginaArr(dateStr,
                mBindDataBean.getAccount(),
                mBindDataBean.getBluetoothAddress(),
                mBindDataBean.isBind());
        saveBP(mOriginList);
        saveSport(mOriginList);
        // A failure in the half-hour summary is printed and swallowed so the broadcast below still
        // happens.
        try {
            saveRate(mOriginList, date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only today's data triggers the original_date_update broadcast.
        if (date == 0)
            //当天数据的时候刷新UI
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("original_date_update"));
        Logger.t(TAG).i("刷新UI，original 保存数据=" + mListOriginaArr.size() + ",处理时长：" + (System.currentTimeMillis() - start));

        Logger.t(TAG).e("数据读取处理，结束保存第" + date + "天数据");
        Logger.t(TAG).e("数据读取处理，********------********------********------********");
    }

    private boolean isNextPart(byte[] bytes, String currentHm, String lastHm) {
        // A group boundary needs a previous hour-minute to compare with, so the first packet only
        // starts a group unless it is itself finish-type.
        return (!TextUtils.isEmpty(lastHm)
                && !currentHm.equals(lastHm))
                || isFinishType(bytes);
    }

    /**
     * Hour and minute come from bytes 2–3 read as one 16-bit value: minute is the part
     * getLastBit16 takes with width 6, hour the part getMiddleBit16 takes with widths 6 and 5;
     * both are joined as decimal text with no separator.
     */
    private String getHMString(byte[] bytes) {
        //第3、4个byte包含时分
        String[] strArr = ConvertHelper.byte2HexToStrArr(bytes);//转为String
        int mpHM;
        mpHM = Integer.valueOf(strArr[2] + strArr[3], 16);
        int hour = ConvertHelper.getMiddleBit16(mpHM, 6, 5);
        int minute = ConvertHelper.getLastBit16(mpHM, 6);
        String currentHm = "" + hour + minute;
        return currentHm;
    }

    /**
     * The type is the part of the same 16-bit value that getFirstBit16 takes with width 5; 3 is
     * the type handOriginalDataForDrink stores as the second drink half.
     */
    private boolean isFinishType(byte[] bytes) {
        String[] strArr = ConvertHelper.byte2HexToStrArr(bytes);//转为String
        int mpHM = Integer.valueOf(strArr[2] + strArr[3], 16);
        int dataType = ConvertHelper.getFirstBit16(mpHM, 5);
        return dataType == 0x03;
    }

    /**
     * 保存原始数据中的时分秒数据
     *
     * @param listOriginaArr
     */
    private void saveOrgin(List<OriginalDailyBean> listOriginaArr) {
        // One transaction for the batch; records without a TimeBean are skipped, and each TimeBean
        // is saved before its record so the record can refer to it.
        ActiveAndroid.beginTransaction();
        try {
            for (OriginalDailyBean original : listOriginaArr) {
                TimeBean time = original.getmTime();
                if (time != null) {
                    time.save();
                    original.save();
                }

            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * 保存原始数据中的血压数据
     *
     * @param listOriginaArr
     */
    private void saveBP(List<OriginalDailyBean> listOriginaArr) {
        // Only records with a valid date and pressures within 60–300 systolic and 20–200 diastolic
        // become BPBean rows; 120/80 is kept, 50/30 is skipped for its low systolic value.
        ActiveAndroid.beginTransaction();
        try {
            for (OriginalDailyBean original : listOriginaArr) {
                if (isOriginalNotValit(original)) {
                    continue;
                }
                //保存血压
                int highPressure = original.getHighValue();
                int lowPressure = original.getLowValue();
                if (highPressure < 60 || highPressure > 300 || lowPressure < 20 || lowPressure > 200) {
                    //血压值保存越界处理
                    continue;
                }
                BPBean bloodPressure = new BPBean(
                        mBindDataBean.getAccount(),
                        original.getmTime(),
                        highPressure,
                        lowPressure,
                        false,
                        mBindDataBean.getBluetoothAddress(),
                        mBindDataBean.isBind());
                bloodPressure.save();
                Logger.t(TAG).i("细节数据，血压时间:" + original.getmTime().getColck());
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    /**
     * 保存原始数据中的SportBean，保存总的计步，卡路里，公里等
     *
     * @param listOriginaArr
     */
    private void saveSport(List<OriginalDailyBean> listOriginaArr) {
        // Sums steps, calories and distance over the day's valid records into one SportBean
        // stamped with the first valid record's time.
        TimeBean timeBean = null;
        int step = 0;
        int cal = 0;
        int dis = 0;
        for (OriginalDailyBean original : listOriginaArr) {
            if (isOriginalNotValit(original)) {
                continue;
            }
            if (timeBean == null)
                timeBean = original.getmTime();
            step += original.getStepValue();
            /*多彩设备有卡路里和距离单位生成，其他设备需计算*/
            cal += original.getCalValue();
            dis += original.getDisValue();
        }
        double calvalue = 0.0;
        double disvalue = 0.0;
        // Sport-model devices report calories in tenths and distance in metres: 1234 becomes 123.4
        // and 5678 becomes 5.678 km. Other devices get both values computed from the step total
        // and height.
        if (isSportModelProject) {
            calvalue = BaseUtil.getPositionDouble((cal / 10.00), 1);
            /*距离为3位小数单位米，转换为统一单位公里*/
            disvalue = BaseUtil.getPositionDouble((dis / 1000.00), 3);
        } else {
            calvalue = SportUtil.getKcal1(step, height, iskmNew);
            disvalue = SportUtil.getDistance3(step, height);
        }
        // With no valid record timeBean is still null, so timeBean.save() throws, the catch prints
        // it, and no SportBean is stored for that day.
        try {
            SportBean sporty = new SportBean(
                    mBindDataBean.getAccount(),
                    timeBean,
                    step,
                    calvalue,
                    disvalue,
                    mBindDataBean.getBluetoothAddress(),
                    mBindDataBean.isBind()
            );
            timeBean.save();
            sporty.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A record counts as invalid when it has no TimeBean or its date-and-clock string fails
     * DateUtil.isDateVailt.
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
        }else return true;
    }

    /**
     * One slot per half hour of the day, 48 in all; Java already fills a new int array with zeros.
     */
    private int[] initArrayzero() {
        int[] datas = new int[48];
        for (int i : datas) {
            i = 0;
        }
        return datas;
    }

    /**
     * 保存半小时心率
     *
     * @param originalist
     * @param date
     */
    private void saveRate(List<OriginalDailyBean> originalist, int date) {
        // Records are bucketed by minute of day: 13:45 is 825 minutes, 825/30 = 27, so slot 27,
        // later written back as 13:30.
        Iterator<OriginalDailyBean> originalData = originalist.iterator();
        TimeBean timeBeans = null;
        int[] rateValue = initArrayzero();
        int[] stepValue = initArrayzero();
        int[] rateCount = initArrayzero();//每半小时心率的个数
        int[] sportValue = initArrayzero();
        int[] calValue = initArrayzero();
        int[] disValue = initArrayzero();
        int[] timeCount = initArrayzero();//每半小时数据的个数
        while (originalData.hasNext()) {
            OriginalDailyBean originaflag = originalData.next();
            TimeBean timeBean = originaflag.getmTime();
            // One record with an invalid date aborts the whole summary before anything is written.
            if (!DateUtil.isDateVailt(timeBean.getDateAndClockForDb())) {
                return;
            }
            if (timeBeans == null)
                timeBeans = originaflag.getmTime();
            int time = timeBean.getHour() * 60 + timeBean.getMinute();
            int position = time / 30;//第position个半小时，共48个半小时
            timeCount[position] = timeCount[position] + 1;
            stepValue[position] = stepValue[position] + originaflag.getStepValue();
            sportValue[position] = sportValue[position] + originaflag.getSportValue();
            calValue[position] = calValue[position] + originaflag.getCalValue();
            disValue[position] = disValue[position] + originaflag.getDisValue();
            // Only heart rates from 30 to 200 count toward the average; steps, sport, calories and
            // distance include every record in the slot.
            if (originaflag.getRateValue() <= 200 && originaflag.getRateValue() >= 30) {
                //合法的心率才计入
                rateValue[position] = rateValue[position] + originaflag.getRateValue();
                rateCount[position] = rateCount[position] + 1;
                Logger.t(TAG).d("细节数据，合法心率=" + timeBean.getDateAndClockForDb() + ",postion=" + position + ",心率：" + originaflag.getRateValue());
            }
        }
        if (timeBeans == null) return;
        // Past days write slots 0–47; today stops at the slot holding the current time, so at
        // 09:10 that is 550/30 = 18.
        int rateDayCount = 47;
        if (date == 0) {
            rateDayCount = (TimeBean.getSysHour() * 60 + TimeBean.getSysMiute()) / 30;
        }
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i <= rateDayCount; i++) {
                //计算每30分钟的平均值和计数
                if (timeCount[i] != 0) {
                    TimeBean time = new TimeBean();
                    time.setYear(timeBeans.getYear());
                    time.setMonth(timeBeans.getMonth());
                    time.setDay(timeBeans.getDay());
                    time.setHour(i / 2);
                    time.setMinute((i % 2 == 0 ? 0 : 30));
                    time.save();
                    int ratevalue = 0;
                    if (rateValue[i] != 0 && rateCount[i] != 0) {
                        // Integer average: 72, 75 and 80 sum to 227, and 227/3 = 75.
                        ratevalue = rateValue[i] / rateCount[i];
                        Logger.t(TAG).i("细节数据，半小时心率=" + time.getDateAndClockForDb() + "心率平均：" + rateValue[i] + "/" + rateCount[i] + "=" + rateValue[i] / rateCount[i]);
                    }
                    String timeStr = time.getDateAndClockForDb();
                    if (!DateUtil.isDateVailt(timeStr)) {
                        Logger.t(TAG).e("5分钟原始[心率]数据 日期不合法：" + timeStr);
                        // Returning here skips setTransactionSuccessful, so endTransaction in the
                        // finally block rolls back the rows of earlier slots in this call.
                        return;
                    }
                    int protocolType = 0;
                    double calvalue = 0.0;
                    double disvalue = 0.0;
                    // protocolType 1 marks sport-model rows, whose calories and distance are
                    // scaled per slot as in saveSport; other rows compute them from the slot's
                    // steps.
                    if (isSportModelProject) {
                        protocolType = 1;
                        calvalue = BaseUtil.getPositionDouble((calValue[i] / 10.00), 1);
                        disvalue = BaseUtil.getPositionDouble((disValue[i] / 1000.00), 3);
                    } else {
                        calvalue = SportUtil.getKcal1(stepValue[i], height, iskmNew);
                        disvalue = SportUtil.getDistance3(stepValue[i], height);
                    }
                    HalfHourRate halfHourRate = new HalfHourRate(
                            mBindDataBean.getAccount(),
                            time,
                            ratevalue,//心率
                            stepValue[i],//步数
                            sportValue[i],//运动量
                            calvalue,//卡路里
                            disvalue,//距离
                            protocolType,
                            mBindDataBean.getBluetoothAddress(),
                            mBindDataBean.isBind()
                    );
                    halfHourRate.save();
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * 整个所有天的读取数据结束
     */
    private void completeRead() {
        // Reachable from both the BLE thread and the Timer thread; cancelling the timer and
        // clearing the flag first keeps a pending timeout from acting after the finish is
        // reported.
        if (mTimer != null) mTimer.cancel();
        isStopByOverTime = false;
        Logger.t(TAG).e("数据读取处理，原始读取完成");
        mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.ORIGINAL);

    }

    /**
     * 处理原始数据
     *
     * @param value
     */
    @Nullable
    private OriginalDailyBean handOriginalData(byte[] value) {
        // Default layout: byte 5 day offset, byte 7 day of month, bytes 8 and 9 hour and minute,
        // bytes 10–11 steps and 12–13 sport with the high byte first, byte 14 rate, 15 and 16 high
        // and low pressure, 17 wear, 18–19 two extra values.
        int[] intArr = ConvertHelper.byte2HexToIntArr(value);//转为int数组
        String[] strArr = ConvertHelper.byte2HexToStrArr(value);//转为String
        int whichday = intArr[5];
        int day = intArr[7];
        int hour = intArr[8];
        int minute = intArr[9];
        int rate = intArr[14];
        int highvalue = intArr[15];
        int lowvalue = intArr[16];
        int position = Integer.valueOf(strArr[2] + strArr[1], 16);
        int step = Integer.valueOf(strArr[10] + strArr[11], 16);
        int sport = Integer.valueOf(strArr[12] + strArr[13], 16);
        int wear = -1;
        int tempOne = -1;
        int tempTwo = -1;
        if (value.length >= 20) {
            //第18个byte是佩戴状态
            wear = intArr[17];
            //第19个byte
            tempOne = intArr[18];
            //第20个byte
            tempTwo = intArr[19];
        }

        String phoneDay = DateUtil.getoffetday(-whichday);
        TimeBean timeDay = DateUtil.getDateBean(phoneDay);
        // The record is dropped when the packet's day of month differs from the phone's date for
        // that offset; offset 1 on the 10th expects day 9.
        if (day != timeDay.getDay()) {
            /*天数不对不存数据库*/
            return null;
        }else {
            TimeBean time = new TimeBean(timeDay.getYear(), timeDay.getMonth(), day, hour, minute);
            time.save();
            OriginalDailyBean originalDailyBean = new OriginalDailyBean(mBindDataBean.getBluetoothAddress(), mBindDataBean.getAccount(), position, time, rate, sport, step, highvalue, lowvalue, wear, tempOne, tempTwo, mBindDataBean.isBind());
            // protoclType is the value loaded by readOriginalFirst.
            originalDailyBean.setProtocolType(protoclType);
            Logger.t(TAG).d("[心率]数据,细节" + whichday + "天：" + originalDailyBean.toString());
            return originalDailyBean;
        }
    }

    /**
     * 判断是否需要读取，下载过但版本号为0则再次读取
     *
     * @param day
     */
    private boolean isNeedRead(String day) {
        String lasterMac = "";
        String currentMac = mBindDataBean.getBluetoothAddress();
        boolean isNeedRead = true;
        // A progress row decides first: finished means skip, unfinished means read again to
        // continue; a finished past day also has its version raised to at least 1.
        if (isDayReadExits(day)) {
            //从DateVersionReadAgain获取这一天的数据
            DateVersionReadAgain read = getDateVersionReadAgain(day);
            Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + day);
            lasterMac = read.getBluetoothAddress();
            //该天读取完毕
            if (read.isFinishOriginal()) {
                isNeedRead = false;
                Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + day + ", 并且标志读取结束，所以不要读取了，isNeedRead=" + isNeedRead);
                //如果非当天，保存版本号
                if (!day.equals(DateUtil.getToday())) {
                    int version = read.getDateVersion();
                    if (version <= 1) version = 1;
                    read.setDateVersion(version);
                    read.save();
                }
            } else {
                //上一次没有读完，只需要续上
                isNeedRead = true;
                Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + day + ",读取没有结束，还要读取=" + isNeedRead + "，currentMac=" + currentMac + ",lasterMac=" + lasterMac);
            }

        } else {
            // Without a progress row, a download record (checked only while the ble_is_binder
            // preference, default true, holds) with version 0 forces a read, while a nonzero
            // version writes a finished row at position 1 and skips the day. With neither row the
            // day is read.
            boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
            if (isBinder && isDayDownExits(day)) {
                DateVersionDown dvd = getDateVersionDown(day);
                if (dvd.getVersionInt() == 0) {
                    //再次读取
                    isNeedRead = true;
                    Logger.t(TAG).e("读取上传 isNeedRead 这天没有读取过了，但是下载过了，版本号为0，再读取一次=" + day + ", 还要读取=" + isNeedRead + "，currentMac=" + currentMac + ",lasterMac=" + lasterMac);
                } else {
                    //下载过且版本号不为0，标记为已读取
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
        // The lookup uses only the day string; the bind data appears only in the log line, as in
        // getDateVersionDown.
        DateVersionReadAgain dvr = SqlHelperUtil.getInstance(mContext).getDateVersionRead(day);
        return dvr;
    }

    private DateVersionDown getDateVersionDown(String day) {
        Logger.t(TAG).e("getDateVersionDown=" + mBindDataBean.toString());
        DateVersionDown dvd = SqlHelperUtil.getInstance(mContext).getDateVersionDown(day);
        return dvd;
    }


    /**
     * 计算第几天
     *
     * @param value
     */
    private int getDay(int value) {
        // Sport-model byte 5 packs day and hour: dividing by 32 gives the day and getHour's
        // remainder the hour, so 69 means day 2, hour 5.
        return value / 32;
    }

    /**
     * 计算多彩小时
     *
     * @param value
     */
    private int getHour(int value) {

        return value % 32;
    }

    /**
     * 处理多彩的原始数据
     *
     * @param value
     */
    @Nullable
    private OriginalDailyBean handOriginalDataForMulticolour(byte[] value) {
        // Sport-model layout: byte 5 packs day and hour, bytes 6–7 calories and 8–9 distance with
        // the high byte first, and byte 19 holds the minute, so tempTwo stays -1; unlike the
        // default layout, records are not checked against the phone date.
        int[] intArr = ConvertHelper.byte2HexToIntArr(value);//转为int数组
        String[] strArr = ConvertHelper.byte2HexToStrArr(value);//转为String
        int dayandhour = intArr[5];
        int whichday = getDay(dayandhour);
        int hour = getHour(dayandhour);
        int minute = 0;
        int cal = Integer.valueOf(strArr[6] + strArr[7], 16);
        int dis = Integer.valueOf(strArr[8] + strArr[9], 16);
        int rate = intArr[14];
        int highvalue = intArr[15];
        int lowvalue = intArr[16];
        int position = Integer.valueOf(strArr[2] + strArr[1], 16);
        int step = Integer.valueOf(strArr[10] + strArr[11], 16);
        int sport = Integer.valueOf(strArr[12] + strArr[13], 16);
        int wear = -1;
        int tempOne = -1;
        int tempTwo = -1;
        if (value.length >= 20) {
            //第18个byte是佩戴状态
            wear = intArr[17];
            //第19个byte
            tempOne = intArr[18];
            //第20个byte是分钟
            minute = intArr[19];
        }
        int isMultColorDevice = 1;

        String phoneDay = DateUtil.getoffetday(-whichday);
        TimeBean timeDay = DateUtil.getDateBean(phoneDay);
        timeDay.setHour(hour);
        timeDay.setMinute(minute);
        timeDay.save();
        OriginalDailyBean originalDailyBean = new OriginalDailyBean(mBindDataBean.getBluetoothAddress(),
                mBindDataBean.getAccount(),
                position,
                timeDay,
                rate,
                sport,
                step,
                highvalue,
                lowvalue,
                wear,
                tempOne,
                tempTwo,
                mBindDataBean.isBind(),
                dis,
                cal,
                isMultColorDevice);
        Logger.t(TAG).d("[心率]数据,细节" + whichday + "天：" + originalDailyBean.toString());
        return originalDailyBean;
    }

    /**
     * 处理饮酒状态数据
     *
     * @param valueList
     */
    private OriginalDailyBean handOriginalDataForDrink(List<byte[]> valueList) {
        if (valueList == null || valueList.isEmpty())
            return null;
        // Date and hour-minute come from the group's first packet; each packet then fills fields
        // of one shared record until the first null or short packet.
        byte[] bytes = valueList.get(0);
        int[] intArr = ConvertHelper.byte2HexToIntArr(bytes);//转为int数组
        String[] strArr = ConvertHelper.byte2HexToStrArr(bytes);//转为String
        int whichday = ConvertHelper.getFirstBit16(intArr[1], 4);

        String phoneDay = DateUtil.getoffetday(-whichday);
        TimeBean timeDay = DateUtil.getDateBean(phoneDay);


        int mpHM = Integer.valueOf(strArr[2] + strArr[3], 16);
        int minute = ConvertHelper.getLastBit16(mpHM, 6);
        int hour = ConvertHelper.getMiddleBit16(mpHM, 6, 5);
        timeDay.setHour(hour);
        timeDay.setMinute(minute);
        // timeDay is not saved here; saveOrgin saves it inside its transaction.
        OriginalDailyBean originalDailyBean = new OriginalDailyBean(mBindDataBean.getBluetoothAddress(),
                mBindDataBean.getAccount(),
                timeDay);
        for (int i = 0; i < valueList.size(); i++) {
            byte[] value = valueList.get(i);
            if (value == null || value.length < 20)
                break;
            String[] strarr = ConvertHelper.byte2HexToStrArr(value);
            int[] intarr = ConvertHelper.byte2HexToIntArr(value);
            int dayxx = ConvertHelper.getFirstBit16(intArr[1], 4);
            int dateType = ConvertHelper.getLastBit16(intArr[1], 4);
            int mphm = Integer.valueOf(strarr[2] + strarr[3], 16);
            int datatype = ConvertHelper.getFirstBit16(mphm, 5);
            int minutexx = ConvertHelper.getLastBit16(mphm, 6);
            int hourxx = ConvertHelper.getMiddleBit16(mphm, 6, 5);
            // Type 1 packets carry values: bytes 4–6 hold a 24-bit field whose getFirstBit24 part
            // with width 12 becomes the position, bytes 7–14 steps, sport, calories and distance
            // as 16-bit pairs, and bytes 15–19 rate, systolic, diastolic, wear and a sleep value
            // kept in tempOne.
            if (datatype == data_type_origin) {
                int cpTp = Integer.valueOf(strarr[4] + strarr[5] + strarr[6], 16);
                int currentMinute = ConvertHelper.getFirstBit24(cpTp, 12);
                int numeber = ConvertHelper.getLastBit16(cpTp, 12);
                int steps = Integer.valueOf(strarr[7] + strarr[8], 16);
                int sports = Integer.valueOf(strarr[9] + strarr[10], 16);
                int cal = Integer.valueOf(strarr[11] + strarr[12], 16);
                int dis = Integer.valueOf(strarr[13] + strarr[14], 16);
                int heart = intarr[15];
                int systolic = intarr[16];
                int diastolic = intarr[17];
                int wear = intarr[18];
                int sleepError = intarr[19];

                originalDailyBean.setPosition(currentMinute);
                originalDailyBean.setStepValue(steps);//步数 2byte
                originalDailyBean.setSportValue(sports);//运动量 2byte
                originalDailyBean.setCalValue(cal);//消耗
                originalDailyBean.setDisValue(dis);//距离
                originalDailyBean.setRateValue(heart);//心率
                originalDailyBean.setHighValue(systolic);// 收缩压
                originalDailyBean.setLowValue(diastolic);//舒张压
                originalDailyBean.setWear(wear);
                originalDailyBean.setTempOne(sleepError);

            } else if (datatype == data_type_drink_1) {
                String stringHex0 = ConvertHelper.byte2Hex(value);
                originalDailyBean.setDrinkPartOne(stringHex0);
            } else if (datatype == data_type_drink_2) {
                String stringHex1 = ConvertHelper.byte2Hex(value);
                originalDailyBean.setDrinkPartTwo(stringHex1);
            }
        }

        // The record is returned even when the group held no type 1 packet, then lacking the
        // values such a packet would set.
        Logger.t(TAG).d("[心率]数据,[饮酒]细节" + whichday + "天：" + originalDailyBean.toString());
        return originalDailyBean;
    }
}
