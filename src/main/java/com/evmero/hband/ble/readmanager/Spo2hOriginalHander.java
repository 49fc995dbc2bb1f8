/*
 * Reads a band's per-day blood-oxygen raw packets over BLE and stores them with ActiveAndroid,
 * walking from the configured number of days back down to day 0. readSpo2hOriginalFirst starts the
 * walk. readNextDay asks isNeedRead whether the saved DateVersionReadAgain and DateVersionDown
 * records still call for a day. If so, needReadDay writes a request and arms a one-shot timeout.
 * Replies reach handlerCmd and collect in spo2hOriginOnedayData until an end packet, when
 * saveCurrentDayInfo records the resume position, saves a copy on a background thread and moves to
 * the next day or finishes. setContent must run first, since its callbacks and bind data are used
 * throughout.
 */
package com.evmero.hband.ble.readmanager;

import com.velrivia.hband.ble.readmanager.BaseHandler;

import android.content.Context;

import androidx.annotation.Nullable;

import com.activeandroid.ActiveAndroid;
import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.callback.OnBleWriteCallback;
import com.evmero.hband.activity.callback.OnReadFinishCallBack;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.DateVersionDown;
import com.evmero.hband.modle.DateVersionReadAgain;
import com.evmero.hband.modle.SpohOriginalDailyBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Spo2hOriginalHander implements BaseHandler {
    private static final String TAG = Spo2hOriginalHander.class.getSimpleName();
    /**
     * Static, so it is shared by every instance; readSpo2hOriginalFirst reloads it from
     * preferences on each run.
     */
    private static int ORIGIN_DATA_DAY = 3;

    BindDataBean mBindDataBean;
    OnBleWriteCallback mBleWriterCall;
    OnReadFinishCallBack mReadFinishCallBack;
    /**
     * Holds the packets of the day being read. needReadDay clears it before each request, and
     * StopTask can reach that clear from the Timer thread, hence the synchronized wrapper.
     */
    List<byte[]> spo2hOriginOnedayData = Collections
            .synchronizedList(new ArrayList<byte[]>());

    final int MAX_ONE_DAY_READING_TIME = 70000;// 读取一天数据的超时时间（毫秒）
    private final byte ORIGINAL_NULL = 0x00;
    /**
     * Together with mOverTimeDay this marks the day whose timeout already fired, so
     * saveCurrentDayInfo can tell a late end packet from a normal one; -1 matches no day.
     */
    boolean isStopByOverTime = false;
    int mOverTimeDay = -1;
    Timer mTimer = null;

    private Context mContext = null;

    public Spo2hOriginalHander(Context context) {
        this.mContext = context;
    }

    @Override
    public void setContent(OnBleWriteCallback bleWriterCall,
                           OnReadFinishCallBack readFinishCallBack, BindDataBean bindData) {
        this.mBindDataBean = bindData;
        this.mBleWriterCall = bleWriterCall;
        this.mReadFinishCallBack = readFinishCallBack;
    }

    public void setBindDataBean(BindDataBean bindDataBean) {
        this.mBindDataBean = bindDataBean;
    }

    @Override
    public void handlerCmd(byte[] data) {
        // Short packets are dropped before buffering, so handSpo2hOriginalData can index up to
        // byte 19 without bounds checks.
        if (data.length < 20) {
            // 首先判断数据是否完整。
            Logger.t(TAG).e("血氧原始数据长度有误");
            return;
        }

        spo2hOriginOnedayData.add(data);// 分包存储
        byte readingDay = data[5];// 得到00第几天
        // Bytes 1 and 2 hold the current packet number and bytes 3 and 4 the total, paired byte by
        // byte; comparing the raw signed bytes is enough for equality.
        int serialNumberAll = data[3];
        int serialNumberCorrent = data[1];
        int serialNumberAll2 = data[4];
        int serialNumberCorrent2 = data[2];

        // Last packet of the day: both bytes of the current number match the total, e.g. current
        // 0x0105 with total 0x0105. A packet matching neither branch just stays buffered.
        if ((serialNumberCorrent == serialNumberAll)
                && (serialNumberCorrent2 == serialNumberAll2)) {
            // 正常包数相同
            Logger.t(TAG).i("数据读取处理，正常包数相同");
            saveCurrentDayInfo(data);

        } else if (serialNumberAll == serialNumberAll2
                && serialNumberAll == ORIGINAL_NULL
                || (serialNumberCorrent == serialNumberCorrent2 && serialNumberCorrent == ORIGINAL_NULL)) {

            // 不正常包数相同，都为0包
            Logger.t(TAG).i("数据读取处理，不正常包数相同，都为0包");
            // Reached when both total bytes or both current bytes are zero, i.e. the band has
            // nothing more for the day; && binds tighter than ||, which gives the grouping written
            // above.
            saveCurrentDayInfo(data);
            String str = "5分钟血氧原始[心率]数据," + (int) readingDay + "天，为空读取结束||只有一包读取结束";
            Logger.t(TAG).i(str);

        }
    }

    private void saveCurrentDayInfo(byte[] data) {
        String[] strdata = ConvertHelper.byte2HexToStrArr(data);
        // strdata[2] goes ahead of strdata[1] before the base-16 parse, so byte 2 is the high part
        // of the packet number, the same order getByte uses for the position.
        String serialNum = strdata[2] + strdata[1];
        int serialNumber = Integer.valueOf(serialNum, 16);
        int[] intdata = ConvertHelper.byte2HexToIntArr(data);
        final int readingDay = intdata[5];

        // A late end packet of a day whose timeout already fired moves nothing on, because
        // StopTask did that.
        boolean stoppedByOverTime = isStopByOverTime && readingDay == mOverTimeDay;
        if (!stoppedByOverTime) {
            // clearTime cancels mTimer, which after a timeout already belongs to the next day's
            // request, so it is skipped then.
            clearTime(readingDay);
        }

        Logger.t(TAG).i("数据读取处理，5分钟血氧原始[心率]数据," + readingDay + "天，读取结束");

        String timeDay = DateUtil.getoffetday(-readingDay);
        if (!stoppedByOverTime) {
            // Stores this end packet's number as the date's resume position; needReadDay restarts
            // from it next time.
            saveDateVersion(timeDay, serialNumber);

        }

        long beginTime = System.currentTimeMillis();
        // Copied before readNextDay runs, because needReadDay clears the live list for the next
        // day while the background thread is still saving.
        final List<byte[]> byteDatas = BaseUtil.cloneList(spo2hOriginOnedayData);
        Logger.t(TAG).i(
                "数据读取处理，" + byteDatas.size()
                        + ",拷贝时长："
                        + (System.currentTimeMillis() - beginTime)
        );
        // Parsing and the database transaction run off the calling thread and nothing waits for
        // them, so the next request can go out before this day is stored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveByteData(byteDatas, readingDay);

            }
        }).start();
        // After a timeout StopTask has already taken the next step; taking it again would send a
        // second request or completion.
        if (stoppedByOverTime) {
            return;
        }
        // Day 0 is the last one read because readNextDay counts down; any higher day continues
        // with the next lower one.
        if (readingDay <= 0) {
            completeRead();
        } else {
            readNextDay(readingDay);
        }

    }

    /**
     * Each call cancels the last Timer and creates a new one. clearTime and completeRead cancel it.
     */
    private void createTime(int readDay) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        TimerTask task = new StopTask(readDay);
        // Fires once after 70000 ms. A cancelled java.util.Timer cannot take new tasks, so
        // createTime builds a fresh Timer each time.
        mTimer.schedule(task, MAX_ONE_DAY_READING_TIME);// 只延时一次
        Logger.t(TAG).i("数据读取处理，添加" + readDay + "天的超时判断");
    }

    private void clearTime(int readDay) {
        // Resetting the flag lets a later day's end packet be handled normally.
        isStopByOverTime = false;
        Logger.t(TAG).i("数据读取处理，清除" + readDay + "天的超时判断");
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Timeout for one day's read, run on the Timer's own thread; it sets the flags that
     * saveCurrentDayInfo checks for that day's late end packet.
     */
    class StopTask extends TimerTask {
        int readDay;

        public StopTask(int day) {
            this.readDay = day;
        }

        @Override
        public void run() {
            Logger.t(TAG).e("数据读取处理,执行35秒超时判断");
            isStopByOverTime = true;
            mOverTimeDay = readDay;
            // If the stored connection flag is still set, the read counts as stuck and the walk
            // goes on to the next lower day; otherwise the whole read finishes early.
            boolean isConnect = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
            if (isConnect) {
                Logger.t(TAG).e("数据读取处理,因为读取卡住了");
                readNextDay(readDay);
            } else {
                Logger.t(TAG).e("数据读取处理,因为读取到一半断开了");
                completeRead();
            }
        }
    }

    public synchronized void clear() {
        if (!spo2hOriginOnedayData.isEmpty()) {
            spo2hOriginOnedayData.clear();
        }
    }

    public void readSpo2hOriginalFirst() {
        Logger.t(TAG).i("read_battery_spo2h_original,start");
        //清理原始数据
        clear();

        // A stored 0 falls back to 3. With 3, readNextDay requests days 2, 1 and 0.
        ORIGIN_DATA_DAY = SpUtil.getInt(mContext, "fuction_data_day", 3);
        if (ORIGIN_DATA_DAY == 0) {//默认为3天
            ORIGIN_DATA_DAY = 3;
        }
        readNextDay(ORIGIN_DATA_DAY);
    }

    /**
     * @param readDay 从今天之前3天（2，1，0）
     */
    private void readNextDay(int readDay) {
        // Takes the number of days still to read, not the day itself: it decrements first, so
        // readNextDay(1) reads day 0 and readNextDay(0) completes.
        if (readDay <= 0) {
            completeRead();
            return;
        }

        readDay--;
        Logger.t(TAG).i("数据读取处理，读取第" + readDay + "天数据");
        String needDay = DateUtil.getoffetday(-readDay);
        boolean isNeedRead = isNeedRead(needDay);
        if (isNeedRead) {
            Logger.t(TAG).i("数据读取处理，读取" + readDay + "天数据,需要读取");
            needReadDay(readDay);
        } else {
            Logger.t(TAG).i("数据读取处理，读取" + readDay + "天数据,无需读取");
            // Skipped days recurse directly, so no request or timer is created for them.
            readNextDay(readDay);
        }
    }

    private void needReadDay(int nextDay) {
        Logger.t(TAG).i("read_battery_spo2h_original,nextDay=" + nextDay);

        //清理原始数据
        clear();
        // The timeout is armed before the write, so a request that never gets an answer still
        // moves the walk on.
        createTime(nextDay);

        String day = DateUtil.getoffetday(-nextDay);
        byte[] content = null;
        DateVersionReadAgain dvr = getDateVersionReadAgain(day);
        // A stored position restarts the day at the last packet number saveCurrentDayInfo recorded
        // for it; 0 counts as no position.
        if (dvr == null) {
            //从第一包开始读
            content = getByte(1, nextDay);
        } else {
            int position = dvr.getSpo2hOriginalPosition();
            if (position == 0) {
                position = 1;//从第一包开始读
            }
            content = getByte(position, nextDay);
        }

        // The request goes out through the write callback from setContent; the replies come back
        // through handlerCmd.
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID,
                BATTERY_CONFIG_UUID, content);
    }

    private byte[] getByte(int positon, int day) {
        // Byte 0 is a fixed command value; bytes 1 and 2 take the start packet through loUint16
        // and hiUint16, and byte 3 the day. The other bytes stay 0, as Java zero-fills new arrays.
        byte[] content = new byte[20];
        content[0] = -46;
        content[1] = ConvertHelper.loUint16((short) positon);
        content[2] = ConvertHelper.hiUint16((short) positon);
        content[3] = ConvertHelper.loUint16((short) day);
        return content;
    }

    /**
     * 更新数据读取最后的位置
     *
     * @param day
     * @param position
     */
    private void saveDateVersion(String day, int position) {
        // Reuses the date's stored record if there is one, otherwise creates one tied to the bound
        // account, address and bind flag, which setContent must have supplied.
        DateVersionReadAgain dvr = null;
        if (isDayReadExits(day)) {
            Logger.t(TAG).i("the day is exits=" + day);
            dvr = getDateVersionReadAgain(day);
        } else {
            Logger.t(TAG).i("the day is not exits=" + day);
            dvr = new DateVersionReadAgain(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), day);
        }
        dvr.setSpo2hOriginalPosition(position);
        // Today's record stays unfinished with version 0, so isNeedRead requests today again on
        // every run. Past days are marked finished with a version of at least 1, e.g. 0 becomes 1
        // and 5 stays 5.
        if (day.equals(DateUtil.getToday())) {
            //今天的表示：拿到数据，但是没有拿完；
            //（如果position为1，表示，没有拿到数据，dateverson没有被更改过）
            dvr.setFinishspo2hOriginal(0);
            dvr.setDateVersion(0);
        } else {
            //之前的表示取了，但是取了多少不知道；
            int dateversion = dvr.getDateVersion();
            if (dateversion <= 1) {
                dateversion = 1;//如果小于1（可能是0或者1），为了区别今天，强制设置为1，
            }
            dvr.setFinishspo2hOriginal(1);
            dvr.setDateVersion(dateversion);
        }
        dvr.save();

    }

    private void saveByteData(List<byte[]> bytes, int readingDay) {
        // A null or empty copy saves nothing.
        if (bytes != null && !bytes.isEmpty()) {
            Logger.t(TAG).e("数据读取处理，开始保存第" + readingDay + "天数据,共" + bytes.size() + "条");
            //当前一天的数据全部读取完毕
            List<SpohOriginalDailyBean> beans = getSpohOriginalDailyBeen(bytes);
            saveListSpo2hOrigina(beans);
        }
    }

    private void saveListSpo2hOrigina(List<SpohOriginalDailyBean> beans) {
        if (beans == null || beans.size() <= 0) {
            return;
        }

        //需要批量处理下
        long start = System.currentTimeMillis();
        // A day's beans are written in one transaction. If a save throws, setTransactionSuccessful
        // is skipped and the endTransaction in finally ends it without committing.
        ActiveAndroid.beginTransaction();
        try {
            Logger.t(TAG).i("数据读取处理，保存血氧原始数据");
            for (SpohOriginalDailyBean bean : beans) {
                bean.save();
            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }

        long end = System.currentTimeMillis();
        Logger.t(TAG).i("刷新UI，spo2h保存数据1=" + beans.size() + ",处理时长：" + (end - start));

    }

    @Nullable
    private List<SpohOriginalDailyBean> getSpohOriginalDailyBeen(List<byte[]> bytes) {
        List<SpohOriginalDailyBean> beans = new ArrayList<>();
        for (int i = 0; i < bytes.size(); i++) {
            byte[] data = bytes.get(i);
            // Packets that fail the checks in handSpo2hOriginalData come back null and are left
            // out, so the list can be shorter than the packet count.
            SpohOriginalDailyBean bean = handSpo2hOriginalData(data);
            if (bean != null) {
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * 读取数据完成
     */
    private void completeRead() {
        Logger.t(TAG).i("read_battery_spo2h_original,completeRead");
        // Drops any pending timeout and clears the flag before reporting the finish.
        if (mTimer != null) {
            mTimer.cancel();
        }
        isStopByOverTime = false;
        Logger.t(TAG).e("数据读取处理，血氧原始读取完成");
        // 数据读取完成
        mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.SPO2H_ORIGINAL);
    }

    /**
     * 处理血氧原始数据
     *
     * @param data
     */
    private SpohOriginalDailyBean handSpo2hOriginalData(byte[] data) {
        // Byte layout: bytes 1-2 packet number, bytes 3-4 packet total (the second byte of each
        // pair is the high part), byte 5 day offset, byte 6 hour, byte 7 minute, bytes 8-15 eight
        // pulse values, bytes 16-19 four blood values.
        int[] wholeDatas = ConvertHelper.byte2HexToIntArr(data);
        String[] strdata = ConvertHelper.byte2HexToStrArr(data);
        String serialNum = strdata[2] + strdata[1];
        int serialNumber = Integer.valueOf(serialNum, 16);
        String sumPacket = strdata[4] + strdata[3];
        int sumSerialBag = Integer.valueOf(sumPacket, 16);
        int readingDay = wholeDatas[5];
        int hour = wholeDatas[6];
        int min = wholeDatas[7];
        int pulse1 = wholeDatas[8];
        int pulse2 = wholeDatas[9];
        int pulse3 = wholeDatas[10];
        int pulse4 = wholeDatas[11];
        int pulse5 = wholeDatas[12];
        int pulse6 = wholeDatas[13];
        int pulse7 = wholeDatas[14];
        int pulse8 = wholeDatas[15];
        int blood1 = wholeDatas[16];
        int blood2 = wholeDatas[17];
        int blood3 = wholeDatas[18];
        int blood4 = wholeDatas[19];

        String timeDay = DateUtil.getoffetday(-readingDay);
        TimeBean tb = DateUtil.getDateBean(timeDay);
        tb.setHour(hour);
        tb.setMinute(min);


        SpohOriginalDailyBean sodBean = null;
        // Rejects impossible times and any packet whose total is 0, such as the empty-day end
        // packet that handlerCmd accepts. Only packets that pass save their TimeBean.
        boolean isDataCorrect = hour < 24 && min < 60 && sumSerialBag != 0;
        if (isDataCorrect) {
            tb.save();
            sodBean = new SpohOriginalDailyBean(mBindDataBean.getBluetoothAddress(),
                    mBindDataBean.isBind(), mBindDataBean.getAccount(), tb, blood1, pulse8, pulse1, pulse2, pulse3, pulse4, pulse5, pulse6, pulse7, blood2, blood3, blood4);
            Logger.t(TAG).d("[SpohOriginalDailyBean]数据,细节" + readingDay + "天：" + sodBean.toString() + ",timeDay=" + tb.getDateAndClockAndSecondForDb());
        }

        return sodBean;
    }

    //判断某一天是否需要重新读取
    private boolean isNeedRead(String timeDay) {
        // Defaults to reading; only the two branches below that set false skip a day.
        boolean isNeedReadDay = true;
        String currentMac = mBindDataBean.getBluetoothAddress();
        boolean isDayExits = isDayReadExits(timeDay);//读取的日期记录也记录过

        // With no read record, the day is skipped only when the binder preference is set (default
        // true) and a downloaded record has a non-zero version; a read record at position 1 is
        // then written. Version 0, no downloaded record or an unbound state keeps the read.
        if (!isDayExits) {
            //如果没有记录数据读取到哪里
            //判断，记录日期对应的版本好，没有记录，需要读取
            boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
            if (isBinder) {//如果是绑过的数据进行读取
                boolean isDownExits = isDayDownExits(timeDay);
                if (isDownExits) {
                    DateVersionDown dvd = getDateVersionDown(timeDay);
                    int versionInt = dvd.getVersionInt();
                    if (versionInt == 0) {
                        //没有读取，但是下载了服务数据，版本号为0，需要读取一次
                        Logger.t(TAG).e("读取上传 isNeedRead 这天没有读取过了，但是下载过了，版本号为0，再读取一次=" + timeDay + ", 还要读取=true，currentMac=" + currentMac);
                    } else {
                        saveDateVersion(timeDay, 1);//读取的时候，从第一包开始读
                        Logger.t(TAG).e("读取上传 isNeedRead 这天没有读取过，但是下载过了，版本号不为0，不读取了=" + timeDay);
                        isNeedReadDay = false;
                    }
                }
            }
        } else {
            DateVersionReadAgain dvr = getDateVersionReadAgain(timeDay);
            Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + timeDay);
            int isFinishRead = dvr.isFinishspo2hOriginal();
            // A read record that is not finished is read again; saveDateVersion leaves today's
            // record in that state.
            if (isFinishRead != 1) {
                Logger.t(TAG)
                        .e("读取上传 isNeedRead 这天读取过了="
                                + timeDay
                                + ",读取没有结束，还要读取=true，currentMac="
                                + currentMac);
            } else {
                Logger.t(TAG).e("读取上传 isNeedRead 这天读取过了=" + timeDay + ", 并且标志读取结束，所以不要读取了，isNeedRead=false");
                // For past days the finished record's version is raised to at least 1 and saved;
                // today's record is left untouched.
                if (!timeDay.equals(DateUtil.getToday())) {//如果是今天的信息，不更新最后一天的信息
                    int vesion = dvr.getDateVersion();
                    if (vesion <= 1) {
                        vesion = 1;
                    }
                    dvr.setDateVersion(vesion);//强制更新
                    dvr.save();//更新到读取表
                }
                isNeedReadDay = false;
            }
        }

        Logger.t(TAG).i("the day is isNeedRead=" + timeDay + "," + isNeedReadDay);
        return isNeedReadDay;
    }

    private boolean isDayReadExits(String day) {
        DateVersionReadAgain dvd = getDateVersionReadAgain(day);
        return dvd != null;
    }

    private boolean isDayDownExits(String day) {
        DateVersionDown dvd = getDateVersionDown(day);
        return dvd != null;
    }

    private DateVersionReadAgain getDateVersionReadAgain(String day) {
        Logger.t(TAG).e("getDateVersionReadAgain=" + mBindDataBean.toString());
        // The lookup passes only the day string; mBindDataBean here only feeds the log.
        return SqlHelperUtil.getInstance(mContext).getDateVersionRead(day);
    }

    private DateVersionDown getDateVersionDown(String day) {
        Logger.t(TAG).e("getDateVersionDown=" + mBindDataBean.toString());
        return SqlHelperUtil.getInstance(mContext).getDateVersionDown(day);
    }
}
