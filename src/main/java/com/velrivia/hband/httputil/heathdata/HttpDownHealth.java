/*
 * Persists one downloaded day of health data into the local ActiveAndroid database. The
 * constructor fixes the account, the device key (the record's UUID when present, else the given
 * Bluetooth address) and the record's calendar date; saveToSQL then writes a version marker, the
 * sport summary and each list category in turn. Each list saver converts the raw entries into
 * model beans, parsing their time text against that stored date, then saves each bean's time rows
 * before the bean itself inside one transaction per category. Version V1 sleep entries that
 * overlap an already stored sleep of the same account and day are left out.
 */
package com.velrivia.hband.httputil.heathdata;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.orhanobut.logger.Logger;
import com.evmero.hband.httputil.bean.HealthDataBean;
import com.evmero.hband.httputil.bean.TBlood;
import com.evmero.hband.httputil.bean.TDrink;
import com.evmero.hband.httputil.bean.THRV;
import com.evmero.hband.httputil.bean.TOxygens;
import com.evmero.hband.httputil.bean.TRate;
import com.evmero.hband.httputil.bean.TSleep;
import com.evmero.hband.httputil.bean.TSleepV1;
import com.evmero.hband.httputil.bean.TSport;
import com.evmero.hband.modle.BPBean;
import com.evmero.hband.modle.DateVersionDown;
import com.evmero.hband.modle.DrinkBean;
import com.evmero.hband.modle.HRVBean;
import com.evmero.hband.modle.HalfHourRate;
import com.evmero.hband.modle.InsomniaTimeBean;
import com.velrivia.hband.modle.SleepBean;
import com.velrivia.hband.modle.SleepInfoBean;
import com.evmero.hband.modle.SpohOriginalDailyBean;
import com.evmero.hband.modle.SportBean;
import com.evmero.hband.modle.TimeBean;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class HttpDownHealth {
    private static final String TAG = HttpDownHealth.class.getSimpleName();
    private Context mContext;
    /**
     * Calendar date of the whole record, parsed once in the constructor; getTimeBean and
     * getBloodTimeBean copy its year, month and day into every clock-only time they build, so it
     * must be set before any saver runs.
     */
    private TimeBean timebean;
    private HealthDataBean healthData;
    private String account;
    private String bluetoothAddress;


    public HttpDownHealth(Context context, HealthDataBean healthDataBean, String account, String bluetoothAddress) {
        this.mContext = context;
        this.healthData = healthDataBean;
        this.account = account;
        // A non-empty UUID in the record wins over the address passed in, so every row written by
        // this instance is keyed to that UUID instead.
        this.bluetoothAddress = (!TextUtils.isEmpty(healthDataBean.getUUID())) ? healthDataBean.getUUID() : bluetoothAddress;
        timebean = getDateBean(healthDataBean.getDate());
    }

    /**
     * Categories are written one after another, each in its own transaction where it has one. If a
     * save throws, that category's batch is rolled back and the exception leaves this method, so
     * the categories after it are not written.
     */
    public void saveToSQL() {
        saveDataVersion();
        saveSport(healthData.getSport());
        saveHalfRate(healthData.getFiveHearts());
        saveSleep(healthData.getSleeps());
        saveSleepV1(healthData.getSleepsV1());
        saveBP(healthData.getBloods());
        saveDrink(healthData.getDrinks());
        saveOxgens(healthData.getOxygens());
        saveHrv(healthData.getHrvs());
    }


    /**
     * Only days other than today get a DateVersionDown row carrying the record's data version;
     * today's download leaves no version row here.
     */
    private void saveDataVersion() {
        if (healthData != null && !healthData.getDate().equals(DateUtil.getToday())) {
            DateVersionDown dv = new DateVersionDown(healthData.getDate(), healthData.getDataVersion(), account, true);
            dv.save();
        }
    }

    /**
     * Sport is a single daily summary rather than a list, so it is saved directly with the
     * record's date and no transaction.
     */
    private void saveSport(TSport mSport) {
        Logger.t(TAG).i("saveSport");
        if (mSport != null) {
            int step = BaseUtil.getInterValue(mSport.getStep());
            double cal = BaseUtil.getDoubleValue(mSport.getCal());
            double dis = BaseUtil.getDoubleValue(mSport.getDis());

            SportBean pSport = new SportBean(account, timebean, step, cal, dis, bluetoothAddress, true);
            pSport.save();
        }

    }

    /**
     * Entry times arrive as clock text only; getTimeBean joins each one with the record's date. A
     * null or empty list writes nothing and opens no transaction.
     */
    private void saveHalfRate(List<TRate> mFiveRateList) {
        Logger.t(TAG).i("saveRate");
        List<HalfHourRate> hList = new ArrayList<>();
        if (mFiveRateList != null && !mFiveRateList.isEmpty()) {
            for (TRate tRate : mFiveRateList) {
                TimeBean time = getTimeBean(tRate.getTime());
                int rate = BaseUtil.getInterValue(tRate.getHeartValue());
                int SportValues = BaseUtil.getInterValue(tRate.getSportValue());
                int StepValues = BaseUtil.getInterValue(tRate.getStepValue());
                double cal = BaseUtil.getDoubleValue(tRate.getCalValue());
                double dis = BaseUtil.getDoubleValue(tRate.getDisValue());
                int protocolType = BaseUtil.getInterValue(tRate.getProtocolType());

                HalfHourRate halfRate = new HalfHourRate(account, time, rate, StepValues, SportValues, cal, dis, protocolType, bluetoothAddress, true);
                halfRate.setPpgCount(BaseUtil.getInterValue(tRate.getPpgCount()));
                halfRate.setEcgCount(BaseUtil.getInterValue(tRate.getEcgCount()));

                hList.add(halfRate);
            }
            // All beans are built first and written afterwards, so a conversion failure in the
            // loop above leaves the database untouched for this category.
            ActiveAndroid.beginTransaction();
            try {
                for (HalfHourRate halfHourRate : hList) {
                    // The time row is saved before the rate row so that it already has a database
                    // id when the rate row that refers to it is written.
                    halfHourRate.getTime().save();
                    halfHourRate.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
                hList.clear();
            }
        }
    }

    /**
     * Older sleep format: deep and light durations arrive in hours and are stored as whole
     * minutes, with their sum as the total. For example deep 1.5 and light 4.25 give 90 + 255 =
     * 345 minutes. Unlike saveSleepV1, no overlap check is made.
     */
    private void saveSleep(List<TSleep> mSleepList) {
        Logger.t(TAG).i("saveSleep");
        List<SleepBean> slist = new ArrayList<>();
        if (mSleepList != null && !mSleepList.isEmpty()) {
            for (TSleep tSleep : mSleepList) {
                int sleepQulity = BaseUtil.getInterValue(tSleep.getQuality());
                int wakeCount = BaseUtil.getInterValue(tSleep.getGetUpNum());
                int cali_flag = BaseUtil.getInterValue(tSleep.getHeartBasic());
                double DeepHour = BaseUtil.getDoubleValue(tSleep.getDeep());
                double lightHour = BaseUtil.getDoubleValue(tSleep.getLight());
                int deepSleepTime = getSleepIntVaule(DeepHour, 60);
                int lowSleepTime = getSleepIntVaule(lightHour, 60);
                String sleepLine = tSleep.getLine();
                // Sleep and wake times carry their own full date and clock text, so they are
                // parsed with getSleepTimeBean rather than against the record's date.
                TimeBean sleepDown = getSleepTimeBean(tSleep.getSleepTime());
                TimeBean sleepUp = getSleepTimeBean(tSleep.getWakeTime());
                SleepBean pSleep = new SleepBean(account, cali_flag, sleepQulity, wakeCount, deepSleepTime, lowSleepTime, deepSleepTime + lowSleepTime, sleepLine, sleepDown, sleepUp, bluetoothAddress, true);
                slist.add(pSleep);
            }
            ActiveAndroid.beginTransaction();
            try {
                for (SleepBean sleepBean : slist) {
                    // Both time rows go in before the sleep row that refers to them.
                    sleepBean.getSleepUp().save();
                    sleepBean.getSleepDown().save();
                    sleepBean.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
                slist.clear();
            }
        }

    }

    /**
     * Newer sleep format: scores and durations are copied across one by one, and the raw state
     * string is kept both as received and decoded into one digit per sample by getSleepLine.
     */
    private void saveSleepV1(List<TSleepV1> mSleepList) {
        Logger.t(TAG).i("saveSleepV1");
        List<SleepInfoBean> sleepList = new ArrayList<>();
        if (mSleepList != null && !mSleepList.isEmpty()) {
            for (TSleepV1 tSleepV1 : mSleepList) {

                SleepInfoBean baseSleepBean = new SleepInfoBean();
                TimeBean sleepTime = getSleepTimeBean(tSleepV1.getSleepTime());
                TimeBean wakeTime = getSleepTimeBean(tSleepV1.getWakeTime());
                baseSleepBean.setSIBFlag(account, bluetoothAddress, sleepTime, wakeTime);
                baseSleepBean.setSleepTag(BaseUtil.getInterValue(tSleepV1.getSleepTag()));
                baseSleepBean.setGetUpScore(BaseUtil.getInterValue(tSleepV1.getGetUpScore()));
                baseSleepBean.setDeepScore(BaseUtil.getInterValue(tSleepV1.getDeepScore()));
                baseSleepBean.setSleepEfficiencyScore(BaseUtil.getInterValue(tSleepV1.getSleepEfficiencyScore()));
                baseSleepBean.setFallAsleepScore(BaseUtil.getInterValue(tSleepV1.getFallAsleepScore()));
                baseSleepBean.setSleepTimeScore(BaseUtil.getInterValue(tSleepV1.getSleepTimeScore()));
                baseSleepBean.setExitSleepMode(BaseUtil.getInterValue(tSleepV1.getExitSleepMode()));
                baseSleepBean.setSleepQuality(BaseUtil.getInterValue(tSleepV1.getSleepQuality()));
                baseSleepBean.setGetUpTimes(BaseUtil.getInterValue(tSleepV1.getGetUpTimes()));
                baseSleepBean.setDeepAndLightMode(BaseUtil.getInterValue(tSleepV1.getDeepAndLightMode()));
                baseSleepBean.setDeepDuration(BaseUtil.getInterValue(tSleepV1.getDeepDuration()));
                baseSleepBean.setLightDuration(BaseUtil.getInterValue(tSleepV1.getLightDuration()));
                baseSleepBean.setOtherDuration(BaseUtil.getInterValue(tSleepV1.getOtherDuration()));
                baseSleepBean.setSleepDuration(BaseUtil.getInterValue(tSleepV1.getSleepDuration()));
                baseSleepBean.setFirstDeepDuration(BaseUtil.getInterValue(tSleepV1.getFirstDeepDuration()));
                baseSleepBean.setGetUpDuration(BaseUtil.getInterValue(tSleepV1.getGetUpDuration()));
                baseSleepBean.setGetUpToDeepAve(BaseUtil.getInterValue(tSleepV1.getGetUpToDeepAve()));
                baseSleepBean.setOnePointDuration(BaseUtil.getInterValue(tSleepV1.getOnePointDuration()));
                baseSleepBean.setInsomniaTag(BaseUtil.getInterValue(tSleepV1.getInsomniaTag()));
                baseSleepBean.setInsomniaScore(BaseUtil.getInterValue(tSleepV1.getInsomniaScore()));
                baseSleepBean.setInsomniaTimes(BaseUtil.getInterValue(tSleepV1.getInsomniaTimes()));
                // The insomnia duration, accuracy type and the next and last types are passed
                // through as received, without the BaseUtil conversion used for the other fields.
                baseSleepBean.setInsomniaDuration(tSleepV1.getInsomniaDuration());
                baseSleepBean.setAccurateType(tSleepV1.getAccurateType());
                baseSleepBean.setNext(tSleepV1.getNextType());
                baseSleepBean.setLaster(tSleepV1.getLastType());
                String sleepSourceLine = tSleepV1.getSleepLine();
                baseSleepBean.setSleepSourceLine(sleepSourceLine);
                baseSleepBean.setSleepLine(getSleepLine(sleepSourceLine));
                baseSleepBean.setInsomniaLength(BaseUtil.getInterValue(tSleepV1.getInsomniaLength()));
                List<InsomniaTimeBean> insomniaBeanList = tSleepV1.getInsomniaBeanList();
                baseSleepBean.setInsomniaBeanList(insomniaBeanList);
                sleepList.add(baseSleepBean);
            }
            ActiveAndroid.beginTransaction();
            try {
                for (SleepInfoBean sleepBean : sleepList) {
                    // An entry whose span overlaps a sleep already stored for the same account and
                    // day is dropped; its time rows are not saved either.
                    if (!conflictSleep(sleepBean)) {
                        sleepBean.getSleepTime().save();
                        sleepBean.getWakeTime().save();
                        sleepBean.save();
                    }
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
                sleepList.clear();
            }
        }
    }

    /**
     * Decodes the hex sleep string in groups of four characters, keeping only the top three bits
     * of each 16-bit value as a state digit capped at 4. For example "A123" is 0xA123, whose top
     * three bits are 101, that is 5, which is capped to 4; "4000" gives 2. A null or empty string
     * yields an empty result.
     */
    private String getSleepLine(String sleepSourceLine) {
        StringBuffer sb = new StringBuffer();
        String s;
        if (sleepSourceLine != null && sleepSourceLine.length() > 0) { //解析返回的字符串
            //每4位16进制字符为一个值，取其最高3位作为睡眠状态，大于4时按4处理
            int length = sleepSourceLine.length();
            char[] chars = sleepSourceLine.toCharArray();
            // Integer division drops a trailing group shorter than four characters, so a
            // 10-character string yields two digits and its last two characters are ignored.
            for (int i = 0; i < length / 4; i++) {
                char hexChar1 = chars[i * 4];
                char hexChar2 = chars[i * 4 + 1];
                char hexChar3 = chars[i * 4 + 2];
                char hexChar4 = chars[i * 4 + 3];
                String strHex = String.valueOf(hexChar1) + String.valueOf(hexChar2) + String.valueOf(hexChar3) + String.valueOf(hexChar4);
                int vlaue = 0;
                try {
                    // If parsing throws NumberFormatException, the value stays 0 and the digit 0
                    // is appended, so the output keeps one digit per group.
                    vlaue = ConvertHelper.hexStrToInt(strHex);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                int first3Bit = ((0xe000 & vlaue) >> 13);
                if (first3Bit > 4) first3Bit = 4;
                sb.append(first3Bit);
            }
            s = sb.toString();
        } else {
            s = sb.toString();
        }
        return s;
    }

    /*******************************
     * @parame mBloodList------量化血压的list
     * @Description 作用：保存血压
     */
    public void saveBP(List<TBlood> mBloodList) {
        Logger.t(TAG).i("saveBP");
        List<BPBean> aList = new ArrayList<>();
        if (mBloodList != null && !mBloodList.isEmpty()) {
            for (TBlood TBlood : mBloodList) {
                // Readings carry clock text only and get the record's date through
                // getBloodTimeBean.
                TimeBean time = getBloodTimeBean(TBlood.getTime());
                int highPressure = BaseUtil.getInterValue(TBlood.getSystolic());
                int lowPressure = BaseUtil.getInterValue(TBlood.getDiastolic());
                // Readings downloaded here are always stored as automatic, not manual, and as
                // bound to the device.
                boolean isManual = false;
                boolean isBinder = true;
                // Readings outside systolic 60 to 300 or diastolic 20 to 200, bounds included, are
                // dropped; 120/80 is kept, 50/30 is not. If every reading is dropped, an empty
                // transaction still runs.
                if (highPressure >= 60 && highPressure <= 300 &&
                        lowPressure >= 20 && lowPressure <= 200) {

                    BPBean bp = new BPBean(account, time, highPressure, lowPressure, isManual, bluetoothAddress, isBinder);
                    aList.add(bp);
                }
            }
            ActiveAndroid.beginTransaction();
            try {
                for (BPBean BPBean : aList) {
                    BPBean.getTime().save();
                    BPBean.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
                aList.clear();
            }
        }
    }

    /*************************************
     * @Description 作用：保存饮酒信息
     */
    private void saveDrink(List<TDrink> mDrinkList) {
        Logger.t(TAG).i("saveDrink");
        List<DrinkBean> aList = new ArrayList<>();
        if (mDrinkList != null && !mDrinkList.isEmpty()) {

            // Start and end carry full date and clock text; the start's date-and-clock string is
            // also passed to DrinkBean alongside the device key.
            for (TDrink tDrink : mDrinkList) {
                TimeBean drinkStartTime = getSleepTimeBean(tDrink.getDrinkTime());
                TimeBean drinkOverTime = getSleepTimeBean(tDrink.getDrinkOverTime());
                // Level and allergy flag are taken straight from the entry with no BaseUtil
                // conversion.
                int level = tDrink.getDrinkLevel();
                boolean isAllergy = tDrink.isDirnkAllergy();
                DrinkBean drinkBean = new DrinkBean(bluetoothAddress, drinkStartTime.getDateAndClockForDb(), true, account, drinkStartTime, drinkOverTime, level, isAllergy);
                aList.add(drinkBean);
            }

            ActiveAndroid.beginTransaction();
            try {
                for (DrinkBean drink : aList) {
                    // Both time rows go in before the drink row that refers to them.
                    drink.getDrinkStartTime().save();
                    drink.getDrinkWakeupTime().save();
                    drink.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
                aList.clear();
            }
        }
    }

    /**
     * Each blood oxygen sample gets its clock time joined with the record's date and is built from
     * its oxygen, heart, breathing and related readings; the protocol type is set after
     * construction.
     */
    private void saveOxgens(List<TOxygens> oxygensList) {
        Logger.t(TAG).i("saveRate");
        List<SpohOriginalDailyBean> spo2hOriginList = new ArrayList<>();
        if (oxygensList != null && !oxygensList.isEmpty()) {
            for (TOxygens tRate : oxygensList) {
                TimeBean time = getTimeBean(tRate.getTime());
                int heartvalue = BaseUtil.getInterValue(tRate.getHeartValue());
                int SportValues = BaseUtil.getInterValue(tRate.getSportValue());
                int StepValues = BaseUtil.getInterValue(tRate.getStepValue());
                int spo2hValue = BaseUtil.getInterValue(tRate.getOxygenValue());
                int apneaResult = BaseUtil.getInterValue(tRate.getApneaResult());
                int isHypoxia = BaseUtil.getInterValue(tRate.getIsHypoxia());
                int hypoxiaTime = BaseUtil.getInterValue(tRate.getHypoxiaTime());
                int hypopnea = BaseUtil.getInterValue(tRate.getHypopnea());
                int heartLoad = BaseUtil.getInterValue(tRate.getCardiacLoad());
                int heartVariation = BaseUtil.getInterValue(tRate.getHRV());

                int respirationRate = BaseUtil.getInterValue(tRate.getRespirationRate());
                int temp1 = BaseUtil.getInterValue(tRate.getTemp1());
                int protocolType = BaseUtil.getInterValue(tRate.getProtocolType());

                SpohOriginalDailyBean spo2hOrigin = new SpohOriginalDailyBean(bluetoothAddress, true, account, time, heartvalue, SportValues, spo2hValue,
                        apneaResult, isHypoxia, hypoxiaTime, hypopnea, heartLoad, heartVariation, StepValues, respirationRate, temp1);
                spo2hOrigin.setProtocolType(protocolType);

                spo2hOriginList.add(spo2hOrigin);
            }

            ActiveAndroid.beginTransaction();
            try {
                for (SpohOriginalDailyBean spo2hOrigins : spo2hOriginList) {
                    // The time row is saved before the sample row that refers to it.
                    spo2hOrigins.getmTime().save();
                    spo2hOrigins.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
                spo2hOriginList.clear();
            }
        }
    }


    /**
     * Each HRV entry's heart value list is turned into one string by BaseUtil.integerArrtoString
     * for storage, and its date key comes from the entry time, which carries the record's date.
     */
    private void saveHrv(List<THRV> thrvList) {
        Logger.t(TAG).i("saveHrv");
        List<HRVBean> hrvBeanList = new ArrayList<>();
        if (thrvList != null && !thrvList.isEmpty()) {

            for (THRV tRate : thrvList) {
                TimeBean time = getTimeBean(tRate.getTime());

                int hrvValue = BaseUtil.getInterValue(tRate.getHrvValue());
                int temp1 = BaseUtil.getInterValue(tRate.getTemp1());

                List<Integer> hearts = tRate.getHearts();
                String string = BaseUtil.integerArrtoString(hearts);

                HRVBean hrvBean = new HRVBean(bluetoothAddress, time.getDateForDb(), true, account, 1, time, string.toString(), hrvValue, temp1);
                // Test and protocol types are set after construction from the entry's own fields.
                hrvBean.setmTestType(BaseUtil.getInterValue(tRate.getTestType()));
                hrvBean.setmProtocolType(BaseUtil.getInterValue(tRate.getProtocolType()));

                hrvBeanList.add(hrvBean);
            }
            ActiveAndroid.beginTransaction();
            try {
                for (HRVBean hrvBean : hrvBeanList) {
                    // The time row is saved before the HRV row that refers to it.
                    hrvBean.getmTime().save();
                    hrvBean.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
                hrvBeanList.clear();
            }
        }
    }


    /**
     * Reads year from characters 0 to 3, month from 5 to 6 and day from 8 to 9 of text shaped like
     * yyyy-MM-dd; the separators are not checked. Text shorter than 10 characters gives a TimeBean
     * with no date set.
     */
    private TimeBean getDateBean(String dateText) {
        TimeBean time = new TimeBean();
        if (dateText.length() >= 10) {
            int year = BaseUtil.getInterValue(dateText.substring(0, 4));
            int month = BaseUtil.getInterValue(dateText.substring(5, 7));
            int day = BaseUtil.getInterValue(dateText.substring(8, 10));
            time.setYear(year);
            time.setMonth(month);
            time.setDay(day);
        }
        return time;
    }

    /**
     * Reads hour from characters 0 to 1 and minute from 3 to 4 of text shaped like HH:mm and takes
     * the date from timebean. Null, empty or shorter text gives a TimeBean with nothing set.
     */
    private TimeBean getTimeBean(String timeText) {
        TimeBean time = new TimeBean();
        if (!TextUtils.isEmpty(timeText) && timeText.length() >= 5) {
            int hour = BaseUtil.getInterValue(timeText.substring(0, 2));
            int minute = BaseUtil.getInterValue(timeText.substring(3, 5));
            time.setYear(timebean.getYear());
            time.setMonth(timebean.getMonth());
            time.setDay(timebean.getDay());
            time.setHour(hour);
            time.setMinute(minute);
        }
        return time;
    }

    /**
     * Scales by div and rounds to the nearest whole number, so 1.5 hours with div 60 becomes 90;
     * halves round up, so 0.5 minute becomes 1.
     */
    private int getSleepIntVaule(double value, int div) {
        return (int) ((double) Math.round(value * div));
    }

    /**
     * Needs at least 16 characters shaped like yyyy-MM-dd HH:mm: the date comes from the first 10
     * and the clock from characters 11 to 15. The date that getTimeBean copies from timebean is
     * overwritten here by the parsed date.
     */
    private TimeBean getSleepTimeBean(String dateTimeText) {
        TimeBean time = new TimeBean();
        if (!TextUtils.isEmpty(dateTimeText) && dateTimeText.length() >= 16) {
            TimeBean day = getDateBean(dateTimeText.substring(0, 10));
            TimeBean hour = getTimeBean(dateTimeText.substring(11, 16));
            time.setYear(day.getYear());
            time.setMonth(day.getMonth());
            time.setDay(day.getDay());
            time.setHour(hour.getHour());
            time.setMinute(hour.getMinute());
        }
        return time;
    }

    /**
     * Same parsing as getTimeBean, used for blood pressure readings: clock text joined with the
     * record's date.
     */
    public TimeBean getBloodTimeBean(String timeText) {
        TimeBean time = new TimeBean();
        if (!TextUtils.isEmpty(timeText) && timeText.length() >= 5) {
            int hour = BaseUtil.getInterValue(timeText.substring(0, 2));
            int minute = BaseUtil.getInterValue(timeText.substring(3, 5));
            time.setYear(timebean.getYear());
            time.setMonth(timebean.getMonth());
            time.setDay(timebean.getDay());
            time.setHour(hour);
            time.setMinute(minute);
        }
        return time;
    }

    /**
     * Loads the account's bound sleeps stored under the day that SleepInfoBean.getSleepDate
     * derives from the new span, then checks each for overlap.
     */
    private boolean conflictSleep(SleepInfoBean sleep) {
        boolean isConflist = false;
        String day = SleepInfoBean.getSleepDate(sleep.getSleepTime(), sleep.getWakeTime());
        List<SleepInfoBean> sqlSleep = new Select()
                .from(SleepInfoBean.class)
                .where("Accounts=?", account)
                .where("Dates=?", day)
                .where("isBinds=?", true)
                .execute();
        // Times are compared as strings from getDateAndClockForDb, so their order is the text
        // order of that output.
        String sleepDowntime = sleep.getSleepTime().getDateAndClockForDb();
        String sleepUpTime = sleep.getWakeTime().getDateAndClockForDb();
        for (SleepInfoBean sleepBean : sqlSleep) {
            String sqlDownTime = sleepBean.getSleepTime().getDateAndClockForDb();
            String sqlUpTime = sleepBean.getWakeTime().getDateAndClockForDb();
            //与数据库中已有的睡眠时间段重叠，不保存
            if (sleepDowntime.compareTo(sqlUpTime) < 0 && sleepUpTime.compareTo(sqlDownTime) > 0) {
                isConflist = true;
                break;
            }
        }
        return isConflist;
    }

}
