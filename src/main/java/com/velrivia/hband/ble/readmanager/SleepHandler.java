/*
 * Reads several days of sleep records from a band over BLE, one day at a time, then decodes them
 * and stores them in the local database. readSleepFirst asks for today's data, and handlerCmd
 * collects raw packets until a packet numbered 0 closes the day. saveCurrentDayInfo then marks the
 * day as read, decodes its packets and asks for the next day that still needs reading, until the
 * configured day count is reached and the finish callback fires. Packets are decoded either by
 * SleepV1Handler (protocol type 3) or here into SleepBean records, which are checked for overlap
 * with stored sleep before saving. setContent must be called before readSleepFirst, since the
 * write and finish callbacks are used without null checks.
 */
package com.velrivia.hband.ble.readmanager;

import com.evmero.hband.ble.readmanager.SleepV1Handler;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.callback.OnBleWriteCallback;
import com.evmero.hband.activity.callback.OnReadFinishCallBack;
import com.evmero.hband.httputil.HttpUtil;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.DateVersionDown;
import com.evmero.hband.modle.DateVersionReadAgain;
import com.velrivia.hband.modle.SleepBean;
import com.velrivia.hband.modle.SleepItemBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscriber;

public class SleepHandler implements BaseHandler {

    private static final String TAG = SleepHandler.class.getSimpleName();

    /**
     * Protocol type read from preferences in readSleepFirst; the value 3 sends packets to
     * SleepV1Handler instead of the local decoder.
     */
    int protoclType;
    /**
     * Number of days to read (today is day 0). It is static, so every instance shares it, and
     * readSleepFirst overwrites it from preferences, with 0 replaced by 3.
     */
    private static int SLEEP_DATA_DAY = 3;
    /**
     * Package number that ends a day. handlerCmd compares it with the int package number, so only
     * a packet whose byte 1 is zero ends the day.
     */
    private byte SLEEP_READ_END = 0x00;//一天最后一个包的序号
    /**
     * Raw 20-byte packets of the day being read. It is cleared before each day request and when
     * reading completes, so packets from two days are never mixed.
     */
    List<byte[]> sleepOneDayList = new ArrayList<>();
    BindDataBean mBindDataBean;
    private Context mContext;
    OnBleWriteCallback mBleWriterCall;
    OnReadFinishCallBack mReadFinishCallBack;

    public SleepHandler(Context context) {
        mContext = context;
    }

    /**
     * Sets the BLE writer, the finish listener and the binding data. The sleep beans and
     * read-version records created later take their account, address and bind flag from this
     * binding data.
     */
    @Override
    public void setContent(OnBleWriteCallback bleWriterCall, OnReadFinishCallBack readFinishCallBack, BindDataBean bindDataBean) {
        this.mBleWriterCall = bleWriterCall;
        this.mReadFinishCallBack = readFinishCallBack;
        this.mBindDataBean = bindDataBean;
    }

    public void setBindDataBean(BindDataBean bindDataBean) {
        this.mBindDataBean = bindDataBean;
    }

    /**
     * Starts the read cycle. It loads the settings, empties the packet buffer, resets the update
     * flag and sends the read-today command, whose reply packets arrive through handlerCmd.
     */
    public void readSleepFirst() {//进入读取睡眠流程
        protoclType = SpUtil.getInt(mContext, "int_proticl_type", 0);
        SLEEP_DATA_DAY = SpUtil.getInt(mContext, "fuction_data_day", 3);
        protoclType = SpUtil.getInt(mContext, "int_proticl_type", 0);
        // A stored day count of 0 would finish the cycle right after day 0, so it falls back to 3
        // days.
        if (SLEEP_DATA_DAY == 0) {
            SLEEP_DATA_DAY = 3;
        }
        clearSleepItem();
        Logger.t(TAG).i("数据读取处理，读取0天数据");
        // conflictSleep sets this flag to true when a new, non-overlapping sleep is accepted.
        // Resetting it here lets callers tell whether this cycle added anything.
        SpUtil.saveBoolean(mContext, "is_sleep_update", false);//本次睡眠没有增加
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, BaseHandler.SLEEP_READ_TODAY);
    }

    public void clearSleepItem() {
        if (!sleepOneDayList.isEmpty()) {
            sleepOneDayList.clear();
        }
    }

    @Override
    public void handlerCmd(byte[] value) {
        // Packets shorter than 20 bytes are only logged and dropped; they do not end the day, so
        // the cycle waits for the next valid packet.
        if (value.length < 20) {
            String err = "睡眠数据长度有误";
            Logger.t(TAG).e(err);
        } else {
            int[] valueInt = ConvertHelper.byte2HexToIntArr(value);

            // Byte 1 is the package number, and byte 3 is the day index (0 means today).
            int sleepPackageNumber = valueInt[1];//包序号
            int sleepDayNumber = valueInt[3];//天数
            // Every valid packet is buffered, including the closing packet numbered 0, before the
            // end test.
            sleepOneDayList.add(value);

            if (sleepPackageNumber == SLEEP_READ_END) {
                saveCurrentDayInfo(sleepDayNumber);
            }
        }
    }

    /**
     * 保存当前天数的睡眠信息，然后读取下一个天数的数据
     *
     * @param sleepDayNumber
     */
    private void saveCurrentDayInfo(int sleepDayNumber) {
        // Order matters here. The day is marked as read first, then the buffered packets are
        // decoded, and only then is the next day requested; needReadDay clears the buffer.
        Logger.t(TAG).i("读取" + sleepDayNumber + "睡眠结束");
        saveDateVersion(sleepDayNumber);//存取数据状态
        saveByteData(sleepOneDayList);
        readNextDay(++sleepDayNumber);
    }

    /**
     * 读取下一天睡眠数据
     */
    private void readNextDay(int nextDay) {
        Logger.t(TAG).i("数据读取处理，读取" + nextDay + "天数据");
        // With the default of 3 days, days 0, 1 and 2 are read, and nextDay 3 completes the cycle.
        if (nextDay > SLEEP_DATA_DAY - 1) {
            completeRead();
        } else {
            // Days already marked as read are skipped by recursion without a BLE request. For
            // example, with 3 days where day 2 is done, readNextDay(2) moves on to readNextDay(3)
            // and finishes.
            if (isNeedRead(nextDay)) {
                needReadDay(nextDay);
            } else {
                Logger.t(TAG).i("数据读取处理，读取" + nextDay + "天数据,无需读取");
                readNextDay(++nextDay);
            }
        }
    }

    private void needReadDay(int nextDay) {
        clearSleepItem();
        // The request is the command byte 0xe0 followed by the day index, as converted by
        // loUint16.
        byte cmd = ConvertHelper.loUint16((short) nextDay);
        byte[] CMD = {(byte) 0xe0, cmd};
        mBleWriterCall.bleWritecallback(BATTERY_SERVICE_UUID, BATTERY_CONFIG_UUID, CMD);
    }

    private void saveByteData(List<byte[]> sleepByteData) {
        // Fewer than 6 packets for a day is treated as no usable data. Nothing is decoded, but
        // saveDateVersion has already marked the day as read.
        if (sleepByteData.size() >= 6) {//包的数量足够才视为有效
            Logger.t(TAG).i("saveByteData: " + protoclType);
            // For protocol type 3 the 16-byte payloads are joined and passed to SleepV1Handler.
            // Any exception it throws is printed and the cycle goes on.
            if (protoclType == 3) {
                SleepV1Handler sleepV1Handler = new SleepV1Handler();
                sleepV1Handler.setContext(mContext);
                sleepV1Handler.setBindDataBean(mBindDataBean);
                byte[] bytesByList = getBytesByList(sleepByteData);
                try {
                    sleepV1Handler.handelr(bytesByList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Otherwise each packet becomes a SleepItemBean holding its header fields and its
                // 32-hex-character payload, and the day is decoded in handlerOneDayData.
                List<SleepItemBean> sleepItemlist = new ArrayList<>();
                sleepItemlist.clear();
                for (int i = 0; i < sleepByteData.size(); i++) {
                    SleepItemBean sleepItemBean = handSleepData(sleepByteData.get(i));
                    sleepItemlist.add(sleepItemBean);
                }
                handlerOneDayData(sleepItemlist);

            }
        }
    }

    /**
     * Strips the 4-byte header from each packet and joins the payloads in order. It assumes
     * 20-byte packets, so packet i fills bytes i*16 to i*16+15; for example, 6 packets give 96
     * bytes.
     */
    private byte[] getBytesByList(List<byte[]> sleepByteList) {
        byte[] bytes = null;
        if (sleepByteList.isEmpty()) {
            bytes = new byte[0];
        } else {
            bytes = new byte[sleepByteList.size() * 16];
            for (int i = 0; i < sleepByteList.size(); i++) {
                byte[] byteItem = sleepByteList.get(i);
                for (int j = 4; j < byteItem.length; j++) {
                    bytes[i * 16 + j - 4] = byteItem[j];
                }
            }
        }
        return bytes;
    }

    private void saveDateVersion(int day) {
        // Days 0 and 1 are never recorded, which matches isNeedRead always re-reading them. Older
        // days get a read-version record marked finishSleep, so later cycles skip them.
        if (day != 0 && day != 1) {
            String dayString = DateUtil.getoffetday(-day);
            DateVersionReadAgain dateVersionRead = null;
            // An existing record for that date is reused, so only the finishSleep flag changes and
            // its version is kept.
            if (isDayExits(dayString)) {//当前天数已经存取过，需要更新，不是第一次。
                Logger.t(TAG).i("读取上传 the day is exits=" + day);
                dateVersionRead = getDateVersionReadAgain(dayString);
            } else {//当前天数没有保存，是第一次
                Logger.t(TAG).i("读取上传 the day is not exits=" + day);
                // A new record starts at version 1. It is marked as having its original data
                // finished only when the download table holds a non-zero version for that date.
                dateVersionRead = new DateVersionReadAgain(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), dayString);
                dateVersionRead.setDateVersion(1);
                DateVersionDown dvd = SqlHelperUtil.getInstance(mContext).getDateVersionDown(dayString);
                if (dvd != null) { //如果读取表里面没有，但是下载表里有
                    if (dvd.getVersionInt() != 0) {
                        dateVersionRead.setFinishOriginal(true);
                        dateVersionRead.setFinishspo2hOriginal(1);
                    }
                }
            }
            dateVersionRead.setFinishSleep(true);
            dateVersionRead.save();
        }
    }

    private boolean isNeedRead(int day) {
        boolean isNeedRead = true;
        // Days 0 and 1 are always read. An older day is skipped only when its read record exists
        // and finishSleep is set, so a missing record means it is read.
        if (day != 0 && day != 1) {
            String dayString = DateUtil.getoffetday(-day);
            if (isDayExits(dayString)) {
                if (getDateVersionReadAgain(dayString).isFinishSleep()) {
                    isNeedRead = false;
                } else {
                    isNeedRead = true;
                }
            }
            Logger.t(TAG).i("读取上传 the day is isNeedRead=" + day + "," + isNeedRead);
        }
        return isNeedRead;
    }

    private boolean isDayExits(String day) {
        DateVersionReadAgain dv = getDateVersionReadAgain(day);
        return dv != null;
    }

    private DateVersionReadAgain getDateVersionReadAgain(String day) {
        DateVersionReadAgain dvr = SqlHelperUtil.getInstance(mContext).getDateVersionRead(day);
        return dvr;
    }

    private SleepItemBean handSleepData(byte[] value) {
        int[] intArr = ConvertHelper.byte2HexToIntArr(value);
        String[] strArr = ConvertHelper.byte2HexToStrArr(value);
        // Header layout: byte 1 is the package number, byte 2 is the count of sleep segments in
        // the day, byte 3 is the day index. The content is the hex of bytes 4 to 19, so 32
        // characters.
        int position = intArr[1];
        int whichday = intArr[3];
        int sleepCount = intArr[2];
        String content = "";
        for (int i = 4; i < 20; i++) {
            content += strArr[i];
        }
        SleepItemBean sleepItemBean = new SleepItemBean(position, sleepCount, whichday, content);
        return sleepItemBean;
    }

    /**
     * Ends the cycle. It clears the buffer and reports SLEEP to the finish listener, which is the
     * last step of the chain started by readSleepFirst.
     */
    private void completeRead() {
        clearSleepItem();
        Logger.t(TAG).e("睡眠读取完成");
        mReadFinishCallBack.readFinish(OnReadFinishCallBack.Oprate.SLEEP);
    }

    private void handlerOneDayData(List<SleepItemBean> sleepItemList) {
        // The segment count is taken from the last item, since each loop pass overwrites it, and
        // the payload hex of every packet is joined in order.
        int sleepCount = 1;
        StringBuffer sleepContentStr = new StringBuffer();
        if (sleepContentStr.length() != 0) {
            sleepContentStr.setLength(0);
        }
        for (SleepItemBean sleepItem : sleepItemList) {
            Logger.t(TAG).i(sleepItem.getContent());
            sleepCount = sleepItem.getSleepCount();
            sleepContentStr.append(sleepItem.getContent());
        }
        Logger.t(TAG).i("mult,content=" + sleepContentStr.toString());
        Logger.t(TAG).i("mult,sleepCount=" + sleepCount);
        // Each sleep segment is 192 hex characters (96 bytes, 6 packets). For example, with a
        // count of 2 the content needs 384 characters, and segment 1 is characters 192 to 383. A
        // count of 0 saves nothing.
        String[] multSleep = new String[sleepCount];
        for (int i = 0; i < sleepCount; i++) {
            try {
                multSleep[i] = sleepContentStr.substring(i * 192, (i + 1) * 192);
                Logger.t(TAG).i("singleContentArr=" + multSleep[i]);
                String[] singleContentArr = ConvertHelper.spilt2word(multSleep[i]);
                SleepBean sleep = getSleepBean(singleContentArr);
                Logger.t(TAG).i(" Save the Data,SleepBean=" + sleep.toString());
                saveSleep(sleep);
            } catch (StringIndexOutOfBoundsException e) {
                String err = "多断睡眠截取出错-StringIndexOutOfBoundsException";
                Logger.t(TAG).e(err);
                updateErrorSleep(err, sleepContentStr.toString());
                e.printStackTrace();
                break;
            } catch (ArrayIndexOutOfBoundsException e) {
                String err = "多断睡眠截取出错-ArrayIndexOutOfBoundsException";
                Logger.t(TAG).e(err);
                updateErrorSleep(err, sleepContentStr.toString());
                e.printStackTrace();
                break;
            } catch (Exception e) {
                String err = "多断睡眠截取出错-Exception";
                Logger.t(TAG).e(err);
                updateErrorSleep(err, sleepContentStr.toString());
                e.printStackTrace();
                break;
            }
        }
    }

    private void saveSleep(SleepBean sleep) {
        // Beans with an empty flag are not saved; getSleepBean returns new SleepBean() on each of
        // its error paths.
        if (!TextUtils.isEmpty(sleep.getSBFlag())) {
            String sleepdownstr = sleep.getSleepDown().getDateAndClockForDb();
            String sleepupstr = sleep.getSleepUp().getDateAndClockForDb();
            if (!DateUtil.isDateVailt(sleepdownstr)) {
                String err = "睡眠日期不合法，睡下：" + sleepdownstr;
                Logger.t(TAG).e(err);
            } else if (!DateUtil.isDateVailt(sleepupstr)) {
                String err = "睡眠日期不合法，起床：" + sleepupstr;
                Logger.t(TAG).e(err);
            } else if (sleep.getSleepQulity() == 0XFF) {//判断是否是ff的睡眠质量
                String err = "睡眠质量等级是FF=" + sleep.getSleepQulity();
                Logger.t(TAG).e(err);
            } else {//数据合法，开始进行过滤条件
                if(sleep.getSleepQulity()>5 ||sleep.getSleepQulity()<1){
                    String err = "睡眠质量等级不是1-5=" + sleep.getSleepQulity();
                    Logger.t(TAG).e(err);
                }
                // The two TimeBeans are saved before the SleepBean that refers to them. Note that
                // conflictSleep already updates the flags and version records before this save.
                if (!conflictSleep(sleep)) {//没有冲突保存睡眠
                    sleep.getSleepUp().save();
                    sleep.getSleepDown().save();
                    sleep.save();
                    Logger.t(TAG).e("睡眠保存");
                } else {
                    Logger.t(TAG).e("睡眠跟当中睡眠有冲突，不保存");
                }
            }
        }
    }

    /**
     * 当前睡眠，和数据库当天睡眠进行冲突判断
     *
     * @param sleep
     */
    private boolean conflictSleep(SleepBean sleep) {
        // Two sleeps overlap when the new one starts before the stored one ends and ends after the
        // stored one starts, comparing the date-clock strings. A sleep starting exactly at
        // another's wake-up time is not a conflict.
        boolean isConflist = false;
        String day = SleepBean.getSleepDate(sleep.getSleepDown());
        List<SleepBean> sqlSleep = SqlHelperUtil.getInstance(mContext).getSleepList(day);
        String sleepDowntime = sleep.getSleepDown().getDateAndClockForDb();
        String sleepUpTime = sleep.getSleepUp().getDateAndClockForDb();
        for (SleepBean sleepBean : sqlSleep) {
            String sqlDownTime = sleepBean.getSleepDown().getDateAndClockForDb();
            String sqlUpTime = sleepBean.getSleepUp().getDateAndClockForDb();
            if ((sleepDowntime.compareTo(sqlUpTime) < 0) && (sleepUpTime.compareTo(sqlDownTime) > 0)) {
                isConflist = true;
                break;
            }
        }
        // Accepting a sleep sets the update flag and, for a bound device, raises the read-version
        // of its date so the change can be uploaded.
        if (!isConflist) {
            SpUtil.saveBoolean(mContext, "is_sleep_update", true);

            String account = SpUtil.getString(mContext, "info_account_name", "");
            boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", false);
            if (isBinder) {
                // This lookup uses the account stored in preferences, while new records take the
                // account from the binding data.
                DateVersionReadAgain read = new Select().from(DateVersionReadAgain.class)
                        .where("Accounts=?", account)
                        .where("isBinds=?", true)
                        .where("Dates=?", day)
                        .executeSingle();
                if (read == null) {
                    DateVersionDown dateVersionDown = new Select().from(DateVersionDown.class)
                            .where("Accounts=?", account)
                            .where("Dates=?", day)
                            .executeSingle();
                    if (dateVersionDown != null) {
                        Logger.t(TAG).i("读取上传插入睡眠,即不存在读取表，但存在下载表");
                        // A new read record is placed one version above the download table's
                        // record. For example, download version 4 gives read version 5 with its
                        // original data marked as finished, while download version 0 gives 1 with
                        // it unfinished.
                        int versionInt = dateVersionDown.getVersionInt();
                        DateVersionReadAgain dateVersionRead = new DateVersionReadAgain(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), day);
                        dateVersionRead.setDateVersion(versionInt + 1);
                        if (versionInt == 0) {
                            dateVersionRead.setFinishOriginal(false);
                            dateVersionRead.setFinishspo2hOriginal(0);
                        } else {
                            dateVersionRead.setFinishOriginal(true);
                            dateVersionRead.setFinishspo2hOriginal(1);
                        }
                        dateVersionRead.save();
                    } else {
                        Logger.t(TAG).i("读取上传插入睡眠,即不存在读取表，也不存在下载表");
                        DateVersionReadAgain dateVersionRead = new DateVersionReadAgain(mBindDataBean.getAccount(), mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind(), day);
                        dateVersionRead.setDateVersion(1);
                        dateVersionRead.setFinishOriginal(false);
                        dateVersionRead.setFinishspo2hOriginal(0);
                        dateVersionRead.save();
                    }
                } else {
                    Logger.t(TAG).i("读取上传插入睡眠,存在读取表,版本号自动加1");
                    // An existing read record just has its version raised by one, for example from
                    // 2 to 3.
                    int dateVersion = read.getDateVersion();
                    dateVersion++;
                    read.setDateVersion(dateVersion);
                    read.save();
                }
            }
        }
        return isConflist;
    }

    /**
     * 这样截取，若出错，选择放弃保存该段数据
     *
     * @param content
     * @return
     */
    private SleepBean getSleepBean(String[] content) {
        SleepBean bean;
        TimeBean sleepDown;
        TimeBean sleepUp;
        // The precision flag stays 0; nothing in this method changes it.
        int squilyfalg = 0;//时间精度睡眠标志
        int sleepQuality;
        int sleeptime_deep;
        int sleeptime_liget;
        int sleepanalytic;
        String sleepanalyticesmall = "";
        int sleepanalyticesmall_allday;//睡眠点总数
        String sleep_weakstart = "";
        String sleep_weakstop = "";

        // Each 2-character word is parsed as hex into 0 to 255, so every count and index below
        // lies in that range.
        int[] content_int = new int[content.length];
        for (int i = 0; i < content.length; i++) {
            content_int[i] = Integer.valueOf(content[i], 16);
        }
        // Words 1 to 4 give the sleep-down time and words 5 to 8 give the wake-up time. When down
        // is later than up, the segment is rejected and an empty bean is returned.
        sleepDown = new TimeBean(content_int[1], content_int[2], content_int[3], content_int[4]);
        sleepUp = new TimeBean(content_int[5], content_int[6], content_int[7], content_int[8]);
        if ((sleepDown.getDateAndClockForDb().compareTo(sleepUp.getDateAndClockForDb())) > 0) {
            String err = "入睡时间大于起床时间,入睡=" + sleepDown.getDateAndClockForDb() + ",起床=" + sleepUp.getDateAndClockForDb();
            Logger.t(TAG).e(err);
            bean = new SleepBean();
        } else {
            sleeptime_deep = content_int[9];
            sleeptime_liget = content_int[10];
            sleepQuality = content_int[11];//睡眠质量等级
            // Words 12 to 42 are 31 bytes of the sleep curve, which makes 62 hex characters and so
            // 248 bits, one bit per point.
            for (int i = 12; i < 43; i++) {
                sleepanalyticesmall += content[i];
            }
            // Word 43 is the number of valid curve points. More than 248 cannot fit in the curve
            // and is rejected. Otherwise the bit string is cut to that length; for example, 96
            // gives the first 96 bits.
            sleepanalyticesmall_allday = content_int[43];
            Logger.t(TAG).e("1.16进制，总长31->" + sleepanalyticesmall);

            //-------------第一步，将16进制转为二进制
            sleepanalyticesmall = hexString2binaryString(sleepanalyticesmall);
            Logger.t(TAG).e("2.16进制转8位，总共248->" + sleepanalyticesmall);
            if (sleepanalyticesmall_allday > 248) {
                String err = "2.截取超过248";
                Logger.t(TAG).e(err);
                bean = new SleepBean();
            } else {
                sleepanalyticesmall = sleepanalyticesmall.substring(0, sleepanalyticesmall_allday);
                Logger.t(TAG).e("3.16进制转8位，总共248，截取" + sleepanalyticesmall_allday + "位->" + sleepanalyticesmall);
                //-------------第一步处理完毕

                //-------------第二步，获取苏醒次数
                sleepanalytic = content_int[55];
                // Word 55 is the wake count. More than 6 is only logged and the value is still
                // used.
                if (sleepanalytic > 6) {
                    String err = "苏醒时间大于6次";
                    Logger.t(TAG).e(err);
                }

                //-------------第三步苏醒起始点
                for (int i = 44; i <= 54; i++) {
                    sleep_weakstart += content[i];
                }
                //-------------第四步苏醒结束点
                for (int i = 56; i <= 66; i++) {
                    sleep_weakstop += content[i];
                }

                // The per-wake start points come from word 45 onward and the stop points from word
                // 57 onward, one pair for each wake.
                int[] sleep_weakstart_perarry = new int[sleepanalytic];
                int[] sleep_weakstop_perarry = new int[sleepanalytic];
                //-------------第五步 获取苏醒起始点
                for (int i = 0; i < sleepanalytic; i++) {
                    Logger.t(TAG).e("4.拿到睡眠起始点" + i + "," + content_int[i + 45]);
                    sleep_weakstart_perarry[i] = content_int[i + 45];
                }
                //-------------第六步 获取苏醒结束点
                for (int i = 0; i < sleepanalytic; i++) {
                    Logger.t(TAG).e("5.拿到睡眠结束点" + i + "," + content_int[i + 57]);
                    sleep_weakstop_perarry[i] = content_int[i + 57];
                }

                //从精确睡眠时间里面替换数据
                if (sleeptime_deep != 0) {
                    try {
                        sleepanalyticesmall = insertWakeTime(sleepanalytic, sleep_weakstart_perarry, sleep_weakstop_perarry, sleepanalyticesmall, sleeptime_liget);
                    } catch (Exception e) {
                        String err = "多断睡眠截取出错-StringIndexOutOfBoundsException";
                        Logger.t(TAG).e(err);
                        return new SleepBean();
                    }
                }
                Logger.t(TAG).e("8.最终结果：" + sleepanalyticesmall);
                // The deep, light and total values are multiplied by 5 before storing. For
                // example, a point count of 96 is stored as 480.
                bean = new SleepBean(mBindDataBean.getAccount(), squilyfalg, sleepQuality, sleepanalytic, sleeptime_deep * 5, sleeptime_liget * 5, sleepanalyticesmall_allday * 5,
                        sleepanalyticesmall, sleepDown, sleepUp, mBindDataBean.getBluetoothAddress(), mBindDataBean.isBind());
            }
        }
        return bean;
    }

    /**
     * For each wake i, the span from startArr[i] to stopArr[i] is overwritten with '2', but only
     * when its length is no more than level_liget. For example, start 10, stop 14 and level 5 set
     * points 10 to 13, while a span of 6 would be left unchanged.
     */
    private String insertWakeTime(int weakcount, int[] startArr, int[] stopArr, String line, int level_liget) {
        Logger.t(TAG).e("6..----替换" + weakcount + "次曲线");
        for (int i = 0; i < weakcount; i++) {
            if (level_liget >= stopArr[i] - startArr[i]) {
                line = repalce(line, startArr[i], stopArr[i] - startArr[i]);
            }
            Logger.t(TAG).e("7.----替换" + i + "次曲线：" + line);
        }
        return line;
    }

    /**
     * Expands each hex digit into 4 bits with leading zeros kept, so "A3" becomes "10100011".
     * Input that is null or of odd length returns null.
     */
    public static String hexString2binaryString(String hexString) {
        if (hexString == null || hexString.length() % 2 != 0) {
            return null;
        }
        String bString = "", tmp;
        for (int i = 0; i < hexString.length(); i++) {
            tmp = "0000" + Integer.toBinaryString(Integer.parseInt(hexString.substring(i, i + 1), 16));
            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;
    }

    /**
     * 指定位置和长度 替换
     */
    public static String repalce(String line, int positon, int length) {
        Logger.t(TAG).e("position=" + positon + ",length=" + length);
        char[] schar = line.toCharArray();
        for (int i = positon; i < positon + length; i++) {
            schar[i] = '2';
        }
        return new String(schar);
    }

    /**
     * Posts a decoding error and the failing day's hex to the server. The subscriber only logs the
     * result, so a failed upload has no effect on reading.
     */
    public void updateErrorSleep(String errMsg, String byteDataError) {
        Subscriber<Response<String>> subscriber = new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("onError");
            }

            @Override
            public void onNext(Response<String> response) {
                Logger.t(TAG).i("onNext");
            }
        };
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("DataType", "睡眠错误-Android");
        // The MAC field is added only when binding data exists; the other fields are always sent.
        if (mBindDataBean != null) {
            mJsonObject.addProperty("Mac", mBindDataBean.getBluetoothAddress());
        }
        mJsonObject.addProperty("ErrorNote", errMsg);
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(byteDataError);
        mJsonObject.add("Data", jsonArray);
        HttpUtil.getInstance().updateErrorSleep(mJsonObject, subscriber);
    }
}
