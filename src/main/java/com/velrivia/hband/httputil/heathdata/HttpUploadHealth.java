/*
 * Builds one JSON payload of a band's health data for a single day from the local ActiveAndroid
 * tables of the bound account. The constructor stores the binding, the day, the version strings
 * and the upload positions. getUploadString then calls one builder per category and attaches only
 * the sections that have data, under fixed keys. Several builders check whether the day's rows
 * come from more than one Bluetooth address; if so, they delete the rows whose address differs
 * from the bound one and re-query, so building the payload can change the database. When isToday
 * is set, the half-hour, original, oxygen and HRV records before the stored upload positions are
 * skipped, so only newer points are sent.
 */
package com.velrivia.hband.httputil.heathdata;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.BPBean;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.DateVersionUpload;
import com.evmero.hband.modle.DrinkBean;
import com.evmero.hband.modle.HRVBean;
import com.evmero.hband.modle.HalfHourRate;
import com.evmero.hband.modle.InsomniaTimeBean;
import com.evmero.hband.modle.OriginalDailyBean;
import com.velrivia.hband.modle.SleepBean;
import com.velrivia.hband.modle.SleepInfoBean;
import com.evmero.hband.modle.SpohOriginalDailyBean;
import com.evmero.hband.modle.SportBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;

import java.util.List;

/**
 * All state is set in the constructor and only read by the builder methods, so one instance
 * describes one account, device and day.
 */
public class HttpUploadHealth {
    private static final String TAG = HttpUploadHealth.class.getSimpleName();
    BindDataBean mBindDataBean;
    String mDay;
    UserBean userBean;

    String mDeviceVersion;
    String mDataVersion;
    /**
     * Upload position from deviceUpload.getPositionTime(), compared with getHMValue() results in
     * the half-hour and original filters; it stays 0 when no deviceUpload is given.
     */
    int orginMaxTime = 0;
    /**
     * Cutoff position for both the oxygen and the HRV builders; it stays 0 when deviceUpload is
     * null.
     */
    int spo2hMaxTime = 0;
    /**
     * Only turns on the position filters; getSportJsonObj does not read it and instead compares
     * mDay with DateUtil.getToday().
     */
    boolean isToday = false;
    boolean kmisnew = false;

    /**
     * 手环健康数据上传.
     *
     * @param mContext      上下文
     * @param bindDataBean  绑定对象
     * @param day           哪天的
     * @param deviceVersion 设备版本号
     * @param dataVersion   数据版本号
     * @param deviceUpload  数据版本信息
     * @param isToday       是否是今天
     * @param kmisnew       是否更新
     */
    public HttpUploadHealth(Context mContext, BindDataBean bindDataBean, String day, String deviceVersion, String dataVersion,
                            DateVersionUpload deviceUpload, boolean isToday, boolean kmisnew) {
        this.mBindDataBean = bindDataBean;
        this.mDay = day;
        userBean = SqlHelperUtil.getUserbean(mContext);
        this.mDeviceVersion = deviceVersion;
        this.mDataVersion = dataVersion;
        // With a null deviceUpload both positions keep their default of 0, so the isToday filters
        // keep every record whose position is not below 0 (for the half-hour filter the threshold
        // becomes -30).
        if (deviceUpload != null) {
            this.orginMaxTime = deviceUpload.getPositionTime();
            this.spo2hMaxTime = deviceUpload.getPositionTimeSpo2h();
        }
        this.isToday = isToday;
        this.kmisnew = kmisnew;
    }

    /**
     * 获取健康数据
     *
     * @return JsonObject
     */
    public JsonObject getUploadString() {
        JsonObject uploadJson = new JsonObject();
        JsonObject sport = null;
        // getSportJsonObj can throw IndexOutOfBoundsException when it reads the first sport row;
        // the exception is swallowed here, sport stays null and the "Sport" key is left out.
        try {
            sport = getSportJsonObj();
        } catch (IndexOutOfBoundsException ignored) {

        }
        // Each builder runs its own query on the same account, day and bound flag. The sport,
        // half-hour, original and blood-pressure builders may delete rows from other addresses
        // before they read.
        JsonArray sleep = getSleepJsonObj();
        JsonArray sleepV1 = getSleepV1JsonObj();
        JsonArray heart = getHalfHeartJsonObj();
        JsonArray origin = getOriginalJsonObj();
        JsonArray blood = getBloodJsonObj();
        JsonArray drink = getDrinkJsonObj();
        JsonArray spo2h = getSpo2hJsonObj();
        JsonArray hrv = getHrvsonObj();
        // The "UUID" field carries the bound device's Bluetooth address, not the address stored on
        // the individual rows.
        final String cuurentMac = mBindDataBean.getBluetoothAddress();
        uploadJson.addProperty("UUID", cuurentMac);
        uploadJson.addProperty("Date", mDay);
        uploadJson.addProperty("DataVersion", mDataVersion);
        uploadJson.addProperty("DeviceVersion", mDeviceVersion);
        if (sport != null) {
            uploadJson.add("Sport", sport);
        }
        // Empty arrays are left out of the payload rather than sent as [], so a missing key means
        // no records, or every record was filtered out by the isToday cutoffs.
        if (sleep.size() > 0) {
            uploadJson.add("Sleeps", sleep);
        }
        if (sleepV1.size() > 0) {
            uploadJson.add("SleepsV1", sleepV1);
        }

        if (heart.size() > 0) {
            uploadJson.add("FiveHearts", heart);
        }
        if (origin.size() > 0) {
            uploadJson.add("OrigDataTwos", origin);
        }
        if (blood.size() > 0) {
            uploadJson.add("Bloods", blood);
        }
        if (drink.size() > 0) {
            uploadJson.add("Drinks", drink);
        }
        if (spo2h.size() > 0) {
            uploadJson.add("Oxygens", spo2h);
        }
        if (hrv.size() > 0) {
            uploadJson.add("hrvs", hrv);
        }

        Logger.t(TAG).i("getUploadString: " + uploadJson);
        return uploadJson;
    }


    /**
     * 运动数据
     *
     * @return JsonObject
     * @throws IndexOutOfBoundsException 运动列表为空时
     */
    public JsonObject getSportJsonObj() throws IndexOutOfBoundsException {
        // Reads the day's sport rows for the bound account; the rows can come from several
        // Bluetooth addresses.
        List<SportBean> sportList = new Select().from(SportBean.class)
                .where("Accounts=?", mBindDataBean.getAccount())
                .where("Dates=?", mDay).where("isBinds=?", true).execute();
        JsonObject sport = null;
        boolean isHaveMultMac = false;
        // Mixed-address check: each row's address is compared with the first row's, and the first
        // mismatch sets the flag. Rows with addresses A, A, B set it at the third row.
        if (sportList != null && (sportList.size() > 0)) {
            String bluetoothAddress = sportList.get(0).getBluetoothAddress();
            for (SportBean halfHourBean : sportList) {
                String bluetoothAddres = halfHourBean.getBluetoothAddress();
                if (!bluetoothAddress.equals(bluetoothAddres)) {
                    isHaveMultMac = true;
                    break;
                }
            }
            // Deletes every row not from the bound device, then queries again so that the list
            // holds only that device's rows.
            if (isHaveMultMac) {
                for (SportBean halfHourBean : sportList) {
                    String bluetoothAddres = halfHourBean.getBluetoothAddress();
                    if (!bluetoothAddres.equals(mBindDataBean.getBluetoothAddress())) {
                        halfHourBean.delete();
                    }
                }
                sportList = new Select().from(SportBean.class).where("accounts=?", mBindDataBean.getAccount())
                        .where("isBinds=?", true)
                        .where("dates=?", mDay).execute();
            }
        }

        // Step, Cal and Dis are taken from the first remaining row only; any further sport rows
        // for the day are ignored.
        if (sportList != null && sportList.size() > 0) {
            sport = new JsonObject();
            int stepCount = sportList.get(0).getStepCount();
            BaseUtil.getFloatValue(userBean.getStature());
            sport.addProperty("Step", stepCount);
            sport.addProperty("Cal", sportList.get(0).getCalValue());
            sport.addProperty("Dis", sportList.get(0).getDisValue());
        }
        // For any day other than today the step count is recomputed from the half-hour rows, after
        // the same address purge on HalfHourRate. This also deletes half-hour rows before
        // getHalfHeartJsonObj reads them.
        if (!mDay.equals(DateUtil.getToday())) {
            List<HalfHourRate> HalfHourRateList = new Select().from(HalfHourRate.class).where("accounts=?", mBindDataBean.getAccount())
                    .where("isBinds=?", true)
                    .where("dates=?", mDay).execute();
            isHaveMultMac = false;
            if (HalfHourRateList != null && (HalfHourRateList.size() > 0)) {
                String bluetoothAddress = HalfHourRateList.get(0).getBluetoothAddress();
                for (HalfHourRate halfHourBean : HalfHourRateList) {
                    String bluetoothAddres = halfHourBean.getBluetoothAddress();
                    if (!bluetoothAddress.equals(bluetoothAddres)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                if (isHaveMultMac) {
                    for (HalfHourRate halfHourBean : HalfHourRateList) {
                        String bluetoothAddres = halfHourBean.getBluetoothAddress();
                        if (!bluetoothAddres.equals(mBindDataBean.getBluetoothAddress())) {
                            halfHourBean.delete();
                        }
                    }
                    HalfHourRateList = new Select().from(HalfHourRate.class).where("accounts=?", mBindDataBean.getAccount())
                            .where("isBinds=?", true)
                            .where("dates=?", mDay).execute();
                }

            }
            if (HalfHourRateList != null && !HalfHourRateList.isEmpty()) {
                // Replaces the sport object built above. Cal and Dis still come from
                // sportList.get(0), so if no sport row exists for the day this throws
                // IndexOutOfBoundsException, the case declared on this method and caught in
                // getUploadString.
                sport = new JsonObject();
                int stepCount = 0;
                // Step is the sum of every half-hour stepValue: values 120, 0 and 300 give Step
                // 420.
                for (int i = 0; i < HalfHourRateList.size(); i++) {
                    stepCount = stepCount + HalfHourRateList.get(i).getStepValue();


                }
                BaseUtil.getFloatValue(userBean.getStature());
                sport.addProperty("Step", stepCount);
                sport.addProperty("Cal", sportList.get(0).getCalValue());
                sport.addProperty("Dis", sportList.get(0).getDisValue());
            }
        }

        return sport;
    }

    /**
     * 睡眠数据
     *
     * @return 睡眠的Json数组
     */
    public JsonArray getSleepJsonObj() {
        // Sleep rows are read for the account and day with no address purge, so rows from any
        // address the account has bound are included.
        List<SleepBean> sleepBeanList = new Select().from(SleepBean.class)
                .where("accounts=?", mBindDataBean.getAccount())
                .where("isBinds=?", true)
                .where("dates=?", mDay).execute();
        JsonArray sleepArray = new JsonArray();
        if (sleepBeanList != null && !sleepBeanList.isEmpty()) {
            for (SleepBean sleep : sleepBeanList) {
                JsonObject sleepObj = new JsonObject();
                // Divides by 60 and rounds to three decimals: 95 gives 95/60 = 1.58333…, which
                // becomes 1.583.
                double deepSleepHour = getSleepDoubleVaule(sleep.getDeepSleepTime(), 60, 3);//保留三位小数
                double lowSleepHour = getSleepDoubleVaule(sleep.getLowSleepTime(), 60, 3);
                // The numbers are concatenated with "" so the server receives Deep, Light, Quality
                // and GetUpNum as JSON strings.
                sleepObj.addProperty("Deep", "" + deepSleepHour);
                sleepObj.addProperty("Light", "" + lowSleepHour);
                sleepObj.addProperty("SleepTime", sleep.getSleepDown().getDateAndClockForSleep());
                sleepObj.addProperty("WakeTime", sleep.getSleepUp().getDateAndClockForSleep());
                sleepObj.addProperty("Quality", "" + sleep.getSleepQulity());
                sleepObj.addProperty("Line", sleep.getSleepLine());
                sleepObj.addProperty("GetUpNum", "" + sleep.getWakeCount());
                // HeartBasic is always sent as the number 0, regardless of the row.
                sleepObj.addProperty("HeartBasic", 0);

                sleepArray.add(sleepObj);
            }

        }
        return sleepArray;
    }

    /**
     * 新睡眠算法V1的数据
     *
     * @return json 数组
     */
    public JsonArray getSleepV1JsonObj() {
        JsonArray sleepArray = new JsonArray();
        // Reads the V1 sleep records for the account and day; like the older sleep builder it does
        // no address purge.
        List<SleepInfoBean> sleepBeanList = new Select()
                .from(SleepInfoBean.class)
                .where("accounts=?", mBindDataBean.getAccount())
                .where("isBinds=?", true)
                .where("dates=?", mDay)
                .execute();
        Logger.t(TAG).i("getSleepV1JsonObj: sleepBeanList=" + sleepBeanList.size());
        if (sleepBeanList != null && !sleepBeanList.isEmpty()) {
            for (SleepInfoBean tSleepV1 : sleepBeanList) {
                JsonObject sleepObj = new JsonObject();
                // Every V1 entry carries the constant sleepType "v1", alongside the older records
                // under "Sleeps".
                sleepObj.addProperty("sleepType", "v1");//睡眠类型
                sleepObj.addProperty("sleepTime", "" + tSleepV1.getSleepTime().getDateAndClockForSleep());//入睡时间
                sleepObj.addProperty("wakeTime", "" + tSleepV1.getWakeTime().getDateAndClockForSleep());//醒来时间
                sleepObj.addProperty("sleepTag", "" + tSleepV1.getSleepTag());//睡眠结构是否完整
                sleepObj.addProperty("getUpScore", "" + tSleepV1.getGetUpScore());//醒来次数分数
                sleepObj.addProperty("deepScore", "" + tSleepV1.getDeepScore());//深睡比例分数
                sleepObj.addProperty("sleepEfficiencyScore", "" + tSleepV1.getSleepEfficiencyScore());//睡眠效率分数
                sleepObj.addProperty("fallAsleepScore", "" + tSleepV1.getFallAsleepScore());//入睡速度分数
                sleepObj.addProperty("sleepTimeScore", "" + tSleepV1.getSleepTimeScore());//睡眠时间分数
                sleepObj.addProperty("exitSleepMode", "" + tSleepV1.getExitSleepMode());//退出入睡模式时间
                sleepObj.addProperty("sleepQuality", "" + tSleepV1.getSleepQuality());//睡眠质量指数
                sleepObj.addProperty("getUpTimes", "" + tSleepV1.getGetUpTimes());//醒来次数
                sleepObj.addProperty("deepAndLightMode", "" + tSleepV1.getDeepAndLightMode());//深浅睡眠质量模式
                sleepObj.addProperty("deepDuration", "" + tSleepV1.getDeepDuration());//深睡时长
                sleepObj.addProperty("lightDuration", "" + tSleepV1.getLightDuration());    //浅睡时长
                sleepObj.addProperty("otherDuration", "" + tSleepV1.getOtherDuration());     //活动时长
                sleepObj.addProperty("sleepDuration", "" + tSleepV1.getSleepDuration());    //睡眠时长
                sleepObj.addProperty("firstDeepDuration", "" + tSleepV1.getFirstDeepDuration());    //第一次从浅睡到深睡的时长
                sleepObj.addProperty("getUpDuration", "" + tSleepV1.getGetUpDuration());      //平均醒来时长
                sleepObj.addProperty("getUpToDeepAve", "" + tSleepV1.getGetUpToDeepAve());     //平均每次从醒来到入睡的时长
                sleepObj.addProperty("onePointDuration", "" + tSleepV1.getOnePointDuration());   //入睡1个点的时长
                // The key strings "accurateType " and "insomniaDuration " end with a space, and
                // that space is part of the key name sent; changing it changes the payload.
                sleepObj.addProperty("accurateType ", "" + tSleepV1.getAccurateType());  //一键报告结论
                sleepObj.addProperty("insomniaDuration ", "" + tSleepV1.getInsomniaDuration());  //当次失眠时长
                sleepObj.addProperty("insomniaTag", "" + tSleepV1.getInsomniaTag());  //失眠标签
                sleepObj.addProperty("insomniaScore", "" + tSleepV1.getInsomniaScore());  //失眠分数
                sleepObj.addProperty("insomniaTimes", "" + tSleepV1.getInsomniaTimes());  //失眠次数
                sleepObj.addProperty("insomniaLength", "" + tSleepV1.getInsomniaLength());  //失眠时间长度
                sleepObj.addProperty("mac", "" + tSleepV1.getBluetoothAddress());  //mac
                sleepObj.addProperty("lastType", "" + tSleepV1.getLaster());  //lastType
                sleepObj.addProperty("nextType", "" + tSleepV1.getNext());  //nextType
                // The insomnia spans are nested as an "insomniaRecord" array, which is empty when
                // the record has no spans or a null list.
                List<InsomniaTimeBean> insomniaBeanList = tSleepV1.getInsomniaBeanList();
                JsonArray sleepV1JsonElements = getSleepV1JsonElements(insomniaBeanList);
                sleepObj.add("insomniaRecord", sleepV1JsonElements);
                sleepObj.addProperty("sleepLine", "" + tSleepV1.getSleepSourceLine());  //sleepLine
                sleepArray.add(sleepObj);
            }
        }
        return sleepArray;
    }

    //睡眠算法V1专用
    private JsonArray getSleepV1JsonElements(List<InsomniaTimeBean> insomniaTimeBeanList) {
        // Turns each insomnia span into an object with beginTime and endTime as strings, in list
        // order; a null or empty list gives an empty array.
        JsonArray insomniaArray = new JsonArray();
        if (insomniaTimeBeanList != null && !insomniaTimeBeanList.isEmpty()) {
            for (int i = 0; i < insomniaTimeBeanList.size(); i++) {
                InsomniaTimeBean insomniaTimeBean = insomniaTimeBeanList.get(i);
                JsonObject insomnia = new JsonObject();
                insomnia.addProperty("beginTime", "" + insomniaTimeBean.getStartTime());
                insomnia.addProperty("endTime", "" + insomniaTimeBean.getStopTime());
                insomniaArray.add(insomnia);

            }
        }
        return insomniaArray;
    }

    /**
     * 获取心率数据
     *
     * @return json对象
     */
    public JsonArray getHalfHeartJsonObj() {
        // The half-hour rows go through the same mixed-address purge as in getSportJsonObj before
        // they are read again.
        List<HalfHourRate> HalfHourRateList = new Select().from(HalfHourRate.class)
                .where("accounts=?", mBindDataBean.getAccount())
                .where("isBinds=?", true)
                .where("dates=?", mDay).execute();
        JsonArray halfHeartArray = new JsonArray();
        Logger.t(TAG).i("HalfHourRateList=" + HalfHourRateList.size());
        boolean isHaveMultMac = false;
        if (HalfHourRateList != null && (HalfHourRateList.size() > 0)) {
            String bluetoothAddress = HalfHourRateList.get(0).getBluetoothAddress();
            for (HalfHourRate halfHourBean : HalfHourRateList) {
                String bluetoothAddres = halfHourBean.getBluetoothAddress();
                // Compares each row's address with the first row's; any mismatch marks the day as
                // holding data from several devices.
                if (!bluetoothAddress.equals(bluetoothAddres)) {
                    isHaveMultMac = true;
                    break;
                }
            }
            // Deletes the rows of other devices and re-queries, so the logged count after this
            // block is the number of rows left after deletion.
            if (isHaveMultMac) {
                for (HalfHourRate halfHourBean : HalfHourRateList) {
                    String bluetoothAddres = halfHourBean.getBluetoothAddress();
                    if (!bluetoothAddres.equals(mBindDataBean.getBluetoothAddress())) {
                        halfHourBean.delete();
                    }
                }
                HalfHourRateList = new Select().from(HalfHourRate.class).where("accounts=?", mBindDataBean.getAccount())
                        .where("isBinds=?", true)
                        .where("dates=?", mDay).execute();
            }

        }

        Logger.t(TAG).i("HalfHourRateList delete=" + HalfHourRateList.size());
        if (HalfHourRateList != null && !HalfHourRateList.isEmpty()) {
            for (HalfHourRate halfHourRate : HalfHourRateList) {

                int positionTime = halfHourRate.getTime().getHMValue();
                // For today, a 30-unit margin before orginMaxTime is re-sent. With orginMaxTime
                // 600, a row at 565 is skipped (565 < 570) and a row at 570 is kept.
                if (isToday && positionTime < (orginMaxTime - 30)) {
                    Logger.t(TAG).i("不要上传[心率]：" + orginMaxTime + "," + halfHourRate.getTime().getColck() + "," + positionTime);
                    continue;
                }
                JsonObject halfObj = new JsonObject();
                // Time is the clock string from getColck(); the numeric getHMValue() is used only
                // for the cutoff.
                halfObj.addProperty("Time", halfHourRate.getTime().getColck());
                halfObj.addProperty("HeartValue", halfHourRate.getRate());
                halfObj.addProperty("SportValue", halfHourRate.getSportValue());
                halfObj.addProperty("stepValue", halfHourRate.getStepValue());
                halfObj.addProperty("calValue", halfHourRate.getCalValue());
                halfObj.addProperty("disValue", halfHourRate.getDisValue());
                halfObj.addProperty("protocolType", halfHourRate.getProtocolType());
                halfObj.addProperty("ppgCount", halfHourRate.getPpgCount());
                halfObj.addProperty("ecgCount", halfHourRate.getEcgCount());
                halfHeartArray.add(halfObj);
            }
        }
        return halfHeartArray;
    }

    public JsonArray getSpo2hJsonObj() {
        Logger.t(TAG).i("上传血氧");
        // Oxygen records come from SqlHelperUtil by day only; no account filter or address purge
        // is applied in this method.
        List<SpohOriginalDailyBean> spohOriginalList = SqlHelperUtil.getOriginSpo2hRelly(mDay);
        Logger.t(TAG).i("getSpo2hJsonObj=" + spohOriginalList.size());

        JsonArray originArray = new JsonArray();
        if (spohOriginalList != null && !spohOriginalList.isEmpty()) {
            for (SpohOriginalDailyBean SpohOriginalDailyBean : spohOriginalList) {
                int positionTime = SpohOriginalDailyBean.getmTime().getHMValue();
                // Strict cutoff with no margin: with spo2hMaxTime 600, a record at 599 is dropped
                // and one at 600 is sent.
                if (isToday && positionTime < spo2hMaxTime) {
                    continue;
                }
                JsonObject originObj = new JsonObject();
                originObj.addProperty("Time", SpohOriginalDailyBean.getmTime().getColck());
                originObj.addProperty("OxygenValue", SpohOriginalDailyBean.getOxygenValue());
                originObj.addProperty("ApneaResult", SpohOriginalDailyBean.getApneaResult());
                originObj.addProperty("IsHypoxia", SpohOriginalDailyBean.getIsHypoxia());
                originObj.addProperty("HypoxiaTime", SpohOriginalDailyBean.getHypoxiaTime());
                originObj.addProperty("Hypopnea", SpohOriginalDailyBean.getHypopnea());
                originObj.addProperty("CardiacLoad", SpohOriginalDailyBean.getCardiacLoad());
                originObj.addProperty("HRV", SpohOriginalDailyBean.getHRVariation());
                originObj.addProperty("SportValue", SpohOriginalDailyBean.getSportValue());
                originObj.addProperty("HeartValue", SpohOriginalDailyBean.getHeartValue());
                originObj.addProperty("StepValue", SpohOriginalDailyBean.getStepValue());
                originObj.addProperty("RespirationRate", SpohOriginalDailyBean.getRespirationRate());
                originObj.addProperty("Temp1", SpohOriginalDailyBean.getTemp1());
                // This key, "protocolType ", has a trailing space, unlike the half-hour and
                // original builders that use "protocolType".
                originObj.addProperty("protocolType ", SpohOriginalDailyBean.getProtocolType());
                originArray.add(originObj);
            }
        }
        return originArray;
    }

    public JsonArray getHrvsonObj() {
        Logger.t(TAG).i("上传HRV");
        // HRV records are also fetched by day through SqlHelperUtil, without address handling
        // here.
        List<HRVBean> hrvBeanList = SqlHelperUtil.getOriginHRVRelly(mDay);
        Logger.t(TAG).i("getHrvsonObj=" + hrvBeanList.size());
        JsonArray hrvOriginArray = new JsonArray();
        if (hrvBeanList != null && !hrvBeanList.isEmpty()) {
            for (HRVBean hrvBean : hrvBeanList) {
                int positionTime = hrvBean.getmTime().getHMValue();
                // HRV filtering reuses the oxygen cutoff spo2hMaxTime, not orginMaxTime.
                if (isToday && positionTime < spo2hMaxTime) {
                    continue;
                }
                JsonObject originObj = new JsonObject();
                originObj.addProperty("time", hrvBean.getmTime().getColck());
                originObj.addProperty("hrvValue", hrvBean.getmHRV());
                originObj.addProperty("temp1", hrvBean.getmTempOne());
                originObj.addProperty("testType", hrvBean.getmTestType());
                originObj.addProperty("protocolType ", hrvBean.getmProtocolType());

                String mRate2 = hrvBean.getmRate();
                // The stored heart-rate string becomes the nested "hearts" array; an empty or null
                // string gives an empty array.
                JsonArray hrvRateArray = getJsonElements(mRate2);
                originObj.add("hearts", hrvRateArray);

                hrvOriginArray.add(originObj);
            }
        }
        return hrvOriginArray;
    }

    @NonNull
    private JsonArray getJsonElements(String str) {
        JsonArray hrvRateArray = new JsonArray();
        if (!TextUtils.isEmpty(str)) {
            int[] ints = BaseUtil.stringToIntArr(str);
            for (int i = 0; i < ints.length; i++) {
                hrvRateArray.add("" + ints[i]);
            }
        }
        return hrvRateArray;
    }

    /**
     * 每分钟数据
     *
     * @return JsonArray
     * @see OriginalDailyBean
     */
    public JsonArray getOriginalJsonObj() {
        Logger.t(TAG).i("getOriginalJsonObj");
        // Original-data rows are read for the account and day, then go through the same address
        // purge as the half-hour and blood-pressure rows.
        List<OriginalDailyBean> OriginalDailyList = new Select().from(OriginalDailyBean.class)
                .where("Accounts=?", mBindDataBean.getAccount())
                .where("isBinds=?", true)
                .where("Dates=?", mDay).execute();
        boolean isHaveMultMac = false;
        if (OriginalDailyList != null && (OriginalDailyList.size() > 0)) {
            String bluetoothAddress = OriginalDailyList.get(0).getBluetoothAddress();
            for (OriginalDailyBean bpBean : OriginalDailyList) {
                String bluetoothAddres = bpBean.getBluetoothAddress();
                if (!bluetoothAddress.equals(bluetoothAddres)) {
                    isHaveMultMac = true;
                    break;
                }
            }

            if (isHaveMultMac) {
                for (OriginalDailyBean bpBean : OriginalDailyList) {
                    String bluetoothAddres = bpBean.getBluetoothAddress();
                    if (!bluetoothAddres.equals(mBindDataBean.getBluetoothAddress())) {
                        bpBean.delete();
                    }
                }
                OriginalDailyList = new Select().from(OriginalDailyBean.class)
                        .where("Accounts=?", mBindDataBean.getAccount())
                        .where("isBinds=?", true)
                        .where("Dates=?", mDay).execute();
            }
        }

        Logger.t(TAG).i("getOriginalJsonObj=" + OriginalDailyList.size());
        JsonArray originArray = new JsonArray();
        if (OriginalDailyList != null && !OriginalDailyList.isEmpty()) {
            for (OriginalDailyBean originalDaily : OriginalDailyList) {
                int positionTime = originalDaily.getmTime().getHMValue();
                // Strict cutoff against orginMaxTime with no 30-unit margin, unlike the half-hour
                // filter: with orginMaxTime 600, a record at 599 is dropped.
                if (isToday && positionTime < orginMaxTime) {
                    continue;
                }
                JsonObject originObj = new JsonObject();
                originObj.addProperty("Time", originalDaily.getmTime().getColck());
                originObj.addProperty("HeartValue", originalDaily.getRateValue());
                originObj.addProperty("SportValue", originalDaily.getSportValue());
                originObj.addProperty("Step", originalDaily.getStepValue());
                originObj.addProperty("systolic", originalDaily.getHighValue());
                originObj.addProperty("diastolic", originalDaily.getLowValue());
                originObj.addProperty("Wear", originalDaily.getWear());
                originObj.addProperty("TempOne", originalDaily.getTempOne());
                originObj.addProperty("TempTwo", originalDaily.getTempTwo());
                originObj.addProperty("calValue", originalDaily.getCalDouble());
                originObj.addProperty("disValue", originalDaily.getDisValue());
                originObj.addProperty("protocolType", originalDaily.getProtocolType());
                originObj.addProperty("gesture", originalDaily.getGesture());
                // These series are added with Gson's addProperty, which takes only primitive
                // values, so each goes into the payload as a single value rather than as a nested
                // JSON element.
                originObj.addProperty("ppgs", originalDaily.getPpgsjson());
                originObj.addProperty("ecgs", originalDaily.getECGJson());
                originObj.addProperty("resRates", originalDaily.getRerRateJson());
                originObj.addProperty("sleepStates", originalDaily.getSleepStateJson());
                originObj.addProperty("oxygens", originalDaily.getOxygensJson());
                originObj.addProperty("apneaResults", originalDaily.getApneaResultJson());
                originObj.addProperty("hypoxiaTimes", originalDaily.getHypoxiaTimesJson());
                originObj.addProperty("cardiacLoads", originalDaily.getCardiacLoadJson());
                originObj.addProperty("isHypoxias", originalDaily.getIsHypoxiasJson());
                originObj.addProperty("corrects", originalDaily.getCorrectsJson());

                originArray.add(originObj);
            }
        }
        return originArray;
    }

    /**
     * 血压的数据
     *
     * @return JsonArray
     * @see BPBean
     */
    public JsonArray getBloodJsonObj() {
        Logger.t(TAG).i("getBloodJsonObj");
        // Reads the day's blood-pressure rows; the mixed-address purge below runs before they are
        // serialised.
        List<BPBean> BpDataList = new Select().from(BPBean.class).where("Accounts=?", mBindDataBean.getAccount())
                .where("isBinds=?", true)
                .where("Dates=?", mDay).execute();
        Logger.t(TAG).i("getBloodJsonObj=" + BpDataList.size());
        boolean isHaveMultMac = false;
        if (BpDataList != null && (BpDataList.size() > 0)) {
            String bluetoothAddress = BpDataList.get(0).getBluetoothAddress();
            for (BPBean bpBean : BpDataList) {
                String bluetoothAddres = bpBean.getBluetoothAddress();
                if (!bluetoothAddress.equals(bluetoothAddres)) {
                    isHaveMultMac = true;
                    break;
                }
            }

            if (isHaveMultMac) {
                for (BPBean bpBean : BpDataList) {
                    String bluetoothAddres = bpBean.getBluetoothAddress();
                    if (!bluetoothAddres.equals(mBindDataBean.getBluetoothAddress())) {
                        bpBean.delete();
                    }
                }
                BpDataList = new Select().from(BPBean.class).where("Accounts=?", mBindDataBean.getAccount())
                        .where("isBinds=?", true)
                        .where("Dates=?", mDay).execute();
            }
        }
        JsonArray originArray = new JsonArray();
        // Every remaining blood-pressure row is sent, with no isToday cutoff; this is what the log
        // line marks as a full upload.
        if (BpDataList != null && !BpDataList.isEmpty()) {
            Logger.t(TAG).i("[血压全上传]");
            for (BPBean bpBean : BpDataList) {
                JsonObject originObj = new JsonObject();
                originObj.addProperty("Time", bpBean.getTime().getColck());
                originObj.addProperty("systolic", bpBean.getHighValue());
                originObj.addProperty("diastolic", bpBean.getLowValue());
                // isManual is sent as a JSON boolean from BPBean.isManual().
                originObj.addProperty("isManual", bpBean.isManual());
                originArray.add(originObj);
            }
        }
        return originArray;
    }

    /**
     * 饮酒的 数据
     *
     * @return JsonArray
     */
    public JsonArray getDrinkJsonObj() {
        Logger.t(TAG).i("getDrinkJsonObj");
        // Drink rows are filtered by the bound Bluetooth address in the query itself, so this
        // builder needs no purge step and never deletes rows.
        List<DrinkBean> drinkDataList = new Select().from(DrinkBean.class).where("Accounts=?",
                mBindDataBean.getAccount()).where("BluetoothAddresss=?", mBindDataBean.getBluetoothAddress())
                .where("isBinds=?", true)
                .where("Dates=?", mDay).execute();
        Logger.t(TAG).i("getDrinkJsonObj=" + drinkDataList.size());
        JsonArray originArray = new JsonArray();
        if (drinkDataList != null && !drinkDataList.isEmpty()) {
            for (DrinkBean drirnkBean : drinkDataList) {
                JsonObject originObj = new JsonObject();
                originObj.addProperty("DrinkLevel", drirnkBean.getDrinkLevel());
                originObj.addProperty("DirnkAllergy", drirnkBean.getIsDrinkAllergy());
                // DrinkDamageKidney is always the string "0".
                originObj.addProperty("DrinkDamageKidney", "0");
                // Start and end are formatted with getDateAndClockForSleep(), the same format the
                // sleep builders use for their times.
                originObj.addProperty("DrinkTime", drirnkBean.getDrinkStartTime().getDateAndClockForSleep());
                originObj.addProperty("DrinkOverTime", drirnkBean.getDrinkWakeupTime().getDateAndClockForSleep());
                originArray.add(originObj);
            }
        }
        return originArray;
    }

    /**
     * Divides value by div in double arithmetic, then rounds half-up to the given number of
     * decimals via Math.round. For 100, 60 and 2: 1.6666… × 100 = 166.67, which rounds to 167 and
     * returns 1.67. A div of 0 does not throw: 0/0 gives NaN, which rounds to 0.
     */
    public static double getSleepDoubleVaule(int value, int div, int position) {
        double pValue = (double) value / div;

        double positionValue = Math.pow(10, position);
        // Math.round returns a long; storing it in a double keeps the division below
        // floating-point, so the decimals are restored.
        double round = Math.round(pValue * positionValue);
        return round / positionValue;
    }

}
