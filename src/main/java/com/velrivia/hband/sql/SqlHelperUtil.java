/*
 * Reads, counts and deletes ActiveAndroid rows for a wearable app's health, sleep, sport, ECG,
 * alarm and user records. Each query's scope comes from static state that the update* methods copy
 * out of SpUtil preferences. Most instance readers log that state first. They then filter by the
 * cached Bluetooth address with isBinds false when a device is connected but not bound, and
 * otherwise by the cached account with isBinds true. Several bound-account readers also prune:
 * when a result mixes addresses, rows whose address differs from the current one are deleted. The
 * scope is only as fresh as the last updateMac, updateBleConnect, updateBleBinder and
 * updateAccount calls, and getInstance must run before any method that uses the stored context.
 */
package com.velrivia.hband.sql;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.modle.BPBean;
import com.velrivia.hband.modle.BatterManagerBean;
import com.velrivia.hband.modle.CalendarDataBean;
import com.velrivia.hband.modle.DateVersionDown;
import com.velrivia.hband.modle.DateVersionRead;
import com.velrivia.hband.modle.DateVersionReadAgain;
import com.velrivia.hband.modle.DrinkBean;
import com.velrivia.hband.modle.EcgResultSql;
import com.velrivia.hband.modle.FtgBean;
import com.velrivia.hband.modle.GpsVcsBean;
import com.velrivia.hband.modle.HRVBean;
import com.velrivia.hband.modle.HalfHourRate;
import com.velrivia.hband.modle.LocationPoint;
import com.velrivia.hband.modle.LoginBean;
import com.velrivia.hband.modle.MultiAlarmBean;
import com.velrivia.hband.modle.OriginalDailyBean;
import com.velrivia.hband.modle.SPBean;
import com.velrivia.hband.modle.SleepBean;
import com.velrivia.hband.modle.SleepInfoBean;
import com.velrivia.hband.modle.SpohOriginalDailyBean;
import com.velrivia.hband.modle.SportBean;
import com.velrivia.hband.modle.SportModelHeadBean;
import com.velrivia.hband.modle.SportModelOriginBean;
import com.velrivia.hband.modle.SportModelVcsBean;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.modle.Travel;
import com.velrivia.hband.modle.UserBean;
import com.velrivia.hband.modle.WeatherBean;
import com.velrivia.hband.modle.WomenBean;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.DateUtil;
import com.velrivia.hband.util.HRVOriginUtil;
import com.velrivia.hband.util.SpUtil;
import com.velrivia.hband.util.SportUtil;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Keeps its query scope in static fields, so the singleton and the static helpers all share one
 * view of the current device and account.
 */
public class SqlHelperUtil {

    /**
     * Log tag passed to Logger.t so this class's messages can be filtered together.
     */
    private static final String TAG = SqlHelperUtil.class.getSimpleName();
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a reference to
     * a half-built object.
     */
    private static volatile SqlHelperUtil instance = null;
    /**
     * Application context kept from the first getInstance call. Static helpers such as saveSport,
     * getOriginSpo2hRelly and getOriginHRVRelly read preferences through it, so getInstance must
     * have run before them.
     */
    private static Context mContext;
    /**
     * Copied from "ble_is_binder" by updateBleBinder. It starts false, but isConnected also starts
     * false, so before any update the scope test isConnected && !isBinder fails and queries use
     * the account branch.
     */
    private static boolean isBinder = false;
    /**
     * Copied from "ble_is_connect_device_success" by updateBleConnect; it is one half of the scope
     * test used by nearly every reader.
     */
    private static boolean isConnected = false;
    /**
     * Address of the last connected device. It is the filter in the unbound branch and the address
     * kept when mixed rows are pruned. It stays empty until updateMac runs.
     */
    private static String mac = "";
    /**
     * Set by updateAccount and by both getUserbean overloads. It starts true, while preference
     * reads here default to false when the key is missing.
     */
    private static boolean isTourist = true;
    /**
     * Account name used by every bound-branch query. It stays empty until updateAccount runs, so
     * bound queries made before then match only rows whose Accounts column equals the empty
     * string.
     */
    private static String account = "";
    /**
     * Upper hour of the HRV night window, exclusive. getHRVShowSingle compares it with hours (0 to
     * 6 kept), and getHRVShow compares it in minutes as 7 * 60 = 420.
     */
    static int HRV_HOUR_LIMIIT = 7;
    /**
     * Shared Gson, built lazily by saveUserBean or getUserbean with final, transient and static
     * fields excluded, so both directions use the same field set.
     */
    static Gson gson = null;

    //获取单例
    private SqlHelperUtil() {
    }

    /**
     * Double-checked locking: the first test skips the lock once the object exists, and the second
     * test inside the lock stops two racing threads from both constructing it. Only the first
     * caller's context is kept, converted to the application context so no Activity is retained.
     * Later context arguments are ignored.
     */
    public static SqlHelperUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SqlHelperUtil.class) {
                if (instance == null) {
                    instance = new SqlHelperUtil();
                    mContext = context.getApplicationContext();
                }
            }
        }
        return instance;
    }

    /**
     * Refreshes the cached address; a missing key gives the empty string, which then matches only
     * rows stored with an empty address.
     */
    public static void updateMac(Context context) {
        mac = SpUtil.getString(context, "ble_last_connect_address", "");
    }

    /**
     * Refreshes the connection flag; a missing key counts as not connected, which sends queries to
     * the account branch.
     */
    public static void updateBleConnect(Context context) {
        isConnected = SpUtil.getBoolean(context, "ble_is_connect_device_success", false);
    }

    /**
     * A missing key counts as bound here (default true). saveSport and saveSportFormSportModel
     * read the same key with default false.
     */
    public static void updateBleBinder(Context context) {
        isBinder = SpUtil.getBoolean(context, "ble_is_binder", true);

    }

    /**
     * Only logs the caller's label with the cached flags and address. It reads no preferences and
     * changes nothing, so the query that follows uses whatever the update* methods last stored.
     */
    public void updateBleInfo(String fucntion, Context context) {
        Logger.t(TAG).i(
                "fucntion=" + fucntion + ",isBinder=" + isBinder + ",isConnected=" + isConnected + ",mac=" + mac);
    }

    /**
     * Refreshes both account fields together from preferences and logs them. A missing tourist key
     * means logged-in user, and a missing name gives the empty string.
     */
    public static void updateAccount(Context context) {
        isTourist = SpUtil.getBoolean(context, "account_is_tourist", false);
        account = SpUtil.getString(context, "info_account_name", "");
        Logger.t(TAG).i("isTourist=" + isTourist + ",account=" + account);
    }

    /**
     * Scope rule shared by the date readers below. For example, isConnected true with isBinder
     * false reads rows for the cached mac with isBinds false. Any other combination (not
     * connected, or bound) reads rows for the cached account with isBinds true.
     */
    public List<SleepBean> getSleepList(String date) {
        updateBleInfo("getSleepList", mContext);
        List<SleepBean> sleepList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的
            Logger.t(TAG).i("连接情况示未绑定下");
            sleepList = new Select().from(SleepBean.class)
                    .where("BluetoothAddresss=?", mac).where("Dates=?", date).where("isBinds=?", false).execute();
        } else {
            //绑定下帐号的的
            sleepList = new Select().from(SleepBean.class)
                    .where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).execute();
        }

        return sleepList;
    }

    /**
     * Same filter as getSleepList but returns only the row count, so callers can test a date for
     * data without loading rows; it is 0 when nothing matches.
     */
    public int getSleepSingle(String date) {
        updateBleInfo("getSleepSingle", mContext);
        int sleepCount = 0;
        if (isConnected && !isBinder) {

            Logger.t(TAG).i("连接情况示未绑定下");

            sleepCount = new Select().from(SleepBean.class)
                    .where("BluetoothAddresss=?", mac).where("Dates=?", date).where("isBinds=?", false).count();
        } else {
            //绑定下帐号的的
            sleepCount = new Select().from(SleepBean.class)
                    .where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).count();
        }

        return sleepCount;
    }

    /**
     * Applies the getSleepList scope rule to the SleepInfoBean table for one date; no pruning is
     * done.
     */
    public List<SleepInfoBean> getSleepV1List(String date) {
        updateBleInfo("getSleepV1List", mContext);
        List<SleepInfoBean> sleepInfoList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的
            Logger.t(TAG).i("连接情况未绑定下");
            sleepInfoList = new Select().from(SleepInfoBean.class)
                    .where("BluetoothAddresss=?", mac).where("Dates=?", date).where("isBinds=?", false).execute();
        } else {
            //绑定下帐号的的
            sleepInfoList = new Select().from(SleepInfoBean.class)
                    .where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).execute();
        }

        return sleepInfoList;
    }

    /**
     * Count-only form of getSleepV1List with the same filters; it returns 0 for a date with no
     * rows.
     */
    public int getSleepV1ListSingle(String date) {
        updateBleInfo("getSleepV1ListSingle", mContext);
        int sleepInfoCount = 0;
        if (isConnected && !isBinder) {
            // 未绑定下的
            Logger.t(TAG).i("连接情况未绑定下");
            sleepInfoCount = new Select().from(SleepInfoBean.class)
                    .where("BluetoothAddresss=?", mac).where("Dates=?", date).where("isBinds=?", false).count();
        } else {
            //绑定下帐号的的
            sleepInfoCount = new Select().from(SleepInfoBean.class)
                    .where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).count();
        }

        return sleepInfoCount;
    }

    /**
     * Not date-scoped: it returns every drink row in scope. Only the bound branch prunes rows left
     * by other devices.
     */
    public List<DrinkBean> getDrinkList() {
        updateBleInfo("DrinkBean", mContext);
        List<DrinkBean> drinklist = null;

        if (isConnected && !isBinder) {
            // 未绑定下的

            drinklist = new Select().from(DrinkBean.class)
                    .where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();
        } else {
            //绑定下帐号的的

            drinklist = new Select().from(DrinkBean.class)
                    .where("Accounts=?", account).where("isBinds=?", true).execute();

        // Pruning runs only when the rows mix addresses. For example, addresses [A, A, B] with
        // current mac A delete the B row. Rows [B, B] with mac A are all kept, because nothing
        // differs from the first row.
        boolean isHaveMultMac =false;
            if(drinklist!=null&&drinklist.size()>0) {

                // The first row's address is the reference; the scan stops at the first row that
                // differs from it.
                String  oldMac=drinklist.get(0).getBluetoothAddress();
                for (DrinkBean spohOriginalDailyBean : drinklist) {
                    // This local mac shadows the static field, which is why the delete test below
                    // names SqlHelperUtil.mac explicitly.
                    String  mac=spohOriginalDailyBean.getBluetoothAddress();
                    if(!oldMac.equals(mac)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                //再删除不是当前mac下的数据
                if(isHaveMultMac){
                    for (DrinkBean spohOriginalDailyBean : drinklist) {
                        String  mac=spohOriginalDailyBean.getBluetoothAddress();
                        if(!mac.equals(SqlHelperUtil.mac)) {
                            // delete() removes the database row, but the object stays in
                            // drinklist. The list is not read again, so the caller receives the
                            // rows as first loaded, including the ones just deleted.
                            spohOriginalDailyBean.delete();
                        }
                    }

                }

                return drinklist;
            }
        }

        return drinklist;
    }

    /**
     * Both branches filter by account and date and differ only in the isBinds value. The bound
     * branch prunes mixed addresses as in getDrinkList, without reading the list again.
     */
    public SportBean getSport(String date) {
        updateBleInfo("getSport", mContext);
        List<SportBean> sportList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

            sportList = new Select().from(SportBean.class).where("Accounts=?", account)
                    .where("Dates=?", date)
                    .where("isBinds=?", false).execute();


        } else {
            //绑定下帐号的的

            sportList = new Select().from(SportBean.class).where("Accounts=?", account)
                    .where("Dates=?", date).where("isBinds=?", true).execute();

            boolean isHaveMultMac =false;
            if(sportList!=null&&sportList.size()>0) {

                String  oldMac=sportList.get(0).getBluetoothAddress();
                for (SportBean spohOriginalDailyBean : sportList) {
                    String  mac=spohOriginalDailyBean.getBluetoothAddress();
                    if(!oldMac.equals(mac)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                //再删除不是当前mac下的数据
                if(isHaveMultMac){
                    for (SportBean spohOriginalDailyBean : sportList) {
                        String  mac=spohOriginalDailyBean.getBluetoothAddress();
                        if(!mac.equals(SqlHelperUtil.mac)) {
                            spohOriginalDailyBean.delete();
                        }
                    }

                }
            }
        }


        // Reduces the list to one SportBean: null for a null result, the only row when there is
        // exactly one, and otherwise the last row whose address equals the cached mac. For
        // example, rows from A and B with mac B return the B row. An empty list goes through the
        // loop and returns null.
        if (sportList == null) {
            return null;
        } else {

            if (sportList.size() == 1) {
                return sportList.get(0);
            } else {
                SportBean SportBean =null;
                for (int i = 0; i < sportList.size(); i++) {

                    if (sportList.get(i).getBluetoothAddress().equals(mac)) {
                        SportBean = sportList.get(i);;
                    }
                }
                return SportBean;
            }
        }


    }

    /**
     * Counts the day's half-hour slots with a step value above zero, giving the number of active
     * slots rather than a step total.
     */
    public int getHalfRateSingleSteps(String date) {
        updateBleInfo("getHalfRateSingleSteps", mContext);
        int count = 0;
        if (isConnected && !isBinder) {

            count = new Select().from(HalfHourRate.class)
                    .where("BluetoothAddresss=?", mac)
                    .where("Dates=?", date).where("isBinds=?", false).where("StepValues > ?", "0")
                    .count();
        } else {


            count = new Select().from(HalfHourRate.class).where("Accounts=?", account).where("Dates=?",
                    date).where("isBinds=?", true).where("StepValues > ?", "0").count();
        }
        return count;
    }

    /**
     * Counts slots whose rate lies in an inclusive range. The lower bound is 30 in the unbound
     * branch and 20 in the bound branch, and the upper bound is 200 in both. For example, a value
     * of 25 counts only in bound scope, 200 counts in both, and 201 in neither.
     */
    public int getHalfRateSingleRate(String date) {
        updateBleInfo("getHalfRateSingleRate", mContext);
        int halfHourRateCount = 0;
        if (isConnected && !isBinder) {
            // 未绑定下的

            halfHourRateCount = new Select().from(HalfHourRate.class).where("BluetoothAddresss=?", mac).where("Dates=?",
                    date).where("isBinds=?", false).where("Rates >= ?", "30").where("Rates <= ?", "200").count();
        } else {
            //绑定下帐号的的

            halfHourRateCount = new Select().from(HalfHourRate.class).where("Accounts=?", account).where("Dates=?",
                    date).where("isBinds=?", true).where("Rates >= ?", "20").where("Rates <= ?", "200").count();
        }
        return halfHourRateCount;
    }

    /**
     * Loads the day's half-hour rows. When the bound rows mix addresses, foreign ones are deleted
     * and the list is read again.
     */
    public List<HalfHourRate> getHalfRate(String date) {
        updateBleInfo("getHalfRate", mContext);
        List<HalfHourRate> heartList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

            heartList = new Select().from(HalfHourRate.class).where("BluetoothAddresss=?", mac).where("Dates=?", date).where("isBinds=?", false).execute();
        } else {
            //绑定下帐号的的

            heartList = new Select().from(HalfHourRate.class).where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).execute();
            boolean isHaveMultMac =false;
            if(heartList!=null&&heartList.size()>0) {

             // The first row's address is the reference for detecting rows from more than one
             // device.
             String  oldMac=   heartList.get(0).getBluetoothAddress();
                for (HalfHourRate halfHourBean : heartList) {
                    String  mac=halfHourBean.getBluetoothAddress();
                    if(!oldMac.equals(mac)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                //再删除不是当前mac下的数据
                if(isHaveMultMac){
                    for (HalfHourRate halfHourBean : heartList) {
                        String  mac=halfHourBean.getBluetoothAddress();
                        if(!mac.equals(SqlHelperUtil.mac)) {
                            halfHourBean.delete();
                        }
                    }
                    // Read again after the deletes, so the returned list holds only rows still in
                    // the table, unlike getDrinkList and getBP.
                    heartList = new Select().from(HalfHourRate.class).where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).execute();

                }

                return heartList;
            }
        }
        return heartList;
    }

    /**
     * Count-only blood-pressure check for one date with the shared scope rule; it returns 0 when
     * there are no rows.
     */
    public int getBPSingle(String date) {
        updateBleInfo("getBPSingle", mContext);
        int bpCount = 0;
        if (isConnected && !isBinder) {
            // 未绑定下的

            bpCount = new Select().from(BPBean.class).where("BluetoothAddresss=?", mac).where("Dates=?", date).where("isBinds=?", false).count();
        } else {
            //绑定下帐号的的

            bpCount = new Select().from(BPBean.class).where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).count();
        }
        return bpCount;
    }

    /**
     * Loads a day's blood-pressure rows; the bound branch prunes mixed addresses but returns the
     * list as first read.
     */
    public List<BPBean> getBP(String date) {
        updateBleInfo("getBP", mContext);
        List<BPBean> bpList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

            bpList = new Select().from(BPBean.class).where("BluetoothAddresss=?", mac).where("Dates=?", date).where("isBinds=?", false).execute();
        } else {
            //绑定下帐号的的

            bpList = new Select().from(BPBean.class).where("Accounts=?", account).where("Dates=?", date).where("isBinds=?", true).execute();
            boolean isHaveMultMac =false;
            if(bpList!=null&&bpList.size()>0) {

                String oldMac = bpList.get(0).getBluetoothAddress();
                for (BPBean bpBean : bpList) {
                    String mac = bpBean.getBluetoothAddress();
                    if (!oldMac.equals(mac)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                //再删除不是当前mac下的数据
                if (isHaveMultMac) {
                    for (BPBean bpBean : bpList) {
                        String mac = bpBean.getBluetoothAddress();
                        if (!mac.equals(SqlHelperUtil.mac)) {
                            bpBean.delete();
                        }
                    }

                }
                // Returned without a fresh query, so any deleted rows are still in the list.
                return bpList;
            }
        }
        return bpList;
    }

    /**
     * @param mDay 根据日期获取接口返回数据
     * @return
     */
    public static List<SpohOriginalDailyBean> getOriginSpo2hRelly(String mDay) {
        // Static: it skips updateBleInfo and the scope choice, and always reads bound rows for the
        // cached account on the Dates column. When rows mix addresses, the address to keep comes
        // straight from preferences rather than the cached mac, so pruning follows the stored
        // address even if updateMac has not run. The list is read again afterwards.
        List<SpohOriginalDailyBean> spohOriginalList = null;

        spohOriginalList = new Select().from(SpohOriginalDailyBean.class).where("Accounts=?", account).where("isBinds=?",
                true).where("Dates=?", mDay).execute();
        boolean isHaveMultMac =false;
        if(spohOriginalList!=null&&spohOriginalList.size()>0) {

            String oldMac = spohOriginalList.get(0).getBluetoothAddress();
            for (SpohOriginalDailyBean spohOriginalDailyBean : spohOriginalList) {
                String mac = spohOriginalDailyBean.getBluetoothAddress();
                if (!oldMac.equals(mac)) {
                    isHaveMultMac = true;
                    break;
                }
            }
            //再删除不是当前mac下的数据
            if (isHaveMultMac) {
                // Local mac read at call time; the loop variable is named mac1 to keep the two
                // apart.
                String mac= SpUtil.getString(mContext,"ble_last_connect_address","");
                for (SpohOriginalDailyBean spohOriginalDailyBean : spohOriginalList) {
                    String mac1 = spohOriginalDailyBean.getBluetoothAddress();
                    if (!mac1.equals(mac)) {
                        spohOriginalDailyBean.delete();
                    }
                }
                spohOriginalList = new Select().from(SpohOriginalDailyBean.class).where("Accounts=?", account).where("isBinds=?",
                        true).where("Dates=?", mDay).execute();
            }

            return spohOriginalList;
        }
        return spohOriginalList;
    }

    /**
     * 按日期统计有效的血氧数据条数
     *
     * @param mDay
     * @return
     */
    public synchronized int getOriginSpo2hShowSingle(String mDay) {
        // Filters on BeyongDates rather than Dates and counts only rows whose IsVailts is true.
        // Being synchronized on the singleton, it never overlaps getOriginSpo2hShow or getHRVShow.
        updateBleInfo("getOriginSpo2hShowSingle", mContext);
        int mSpohOriginalDailyBean = 0;
        if (isConnected && !isBinder) {
            mSpohOriginalDailyBean = new Select().from(SpohOriginalDailyBean.class).where("BluetoothAddresss=?", mac).where(
                    "isBinds=?",
                    false).where("BeyongDates=?", mDay).where("IsVailts=?", true).count();
        } else {

            mSpohOriginalDailyBean = new Select().from(SpohOriginalDailyBean.class).where("Accounts=?", account).where(
                    "isBinds=?",
                    true).where("BeyongDates=?", mDay).where("IsVailts=?", true).count();
        }

        return mSpohOriginalDailyBean;
    }

    /**
     * 按日期获取有效的血氧数据
     *
     * @param mDay
     * @return
     */
    public synchronized List<SpohOriginalDailyBean> getOriginSpo2hShow(String mDay) {
        // Loads the rows that getOriginSpo2hShowSingle counts. The bound branch prunes mixed
        // addresses against the cached mac and then reads again with the same four filters.
        updateBleInfo("getOriginSpo2hShow", mContext);
        List<SpohOriginalDailyBean> spohOriginalList = null;
        if (isConnected && !isBinder) {
            spohOriginalList = new Select().from(SpohOriginalDailyBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("BeyongDates=?", mDay).where("IsVailts=?", true).execute();
        } else {
            spohOriginalList = new Select().from(SpohOriginalDailyBean.class).where("Accounts=?", account).where("isBinds=?", true).where("BeyongDates=?", mDay).where("IsVailts=?", true).execute();
            boolean isHaveMultMac =false;
            if(spohOriginalList!=null&&spohOriginalList.size()>0) {

                String oldMac = spohOriginalList.get(0).getBluetoothAddress();
                for (SpohOriginalDailyBean spohOriginalDailyBean : spohOriginalList) {
                    String mac = spohOriginalDailyBean.getBluetoothAddress();
                    if (!oldMac.equals(mac)) {
                        isHaveMultMac = true;
                        break;
                    }
                }
                //再删除不是当前mac下的数据
                if (isHaveMultMac) {
                    for (SpohOriginalDailyBean spohOriginalDailyBean : spohOriginalList) {
                        String mac = spohOriginalDailyBean.getBluetoothAddress();
                        if (!mac.equals(SqlHelperUtil.mac)) {
                            spohOriginalDailyBean.delete();
                        }
                    }
                    // The second read repeats the BeyongDates and IsVailts filters, so the result
                    // stays limited to valid rows for the date.
                    spohOriginalList = new Select().from(SpohOriginalDailyBean.class).where("Accounts=?",
                            account).where("isBinds=?",
                            true)
                            .where("BeyongDates=?", mDay).where("IsVailts=?", true).execute();

                }
            }
        }
        return spohOriginalList;
    }

    /**
     * Static HRV form of getOriginSpo2hRelly: it always uses the bound account scope on Dates,
     * prunes mixed addresses against the address held in preferences, and reads again after
     * deleting.
     */
    public static List<HRVBean> getOriginHRVRelly(String mDay) {
        List<HRVBean> hrvBeanList = null;

        hrvBeanList = new Select().from(HRVBean.class).where("Accounts=?", account).where("isBinds=?",
                true).where("Dates=?", mDay).execute();
        boolean isHaveMultMac =false;
        if(hrvBeanList!=null&&hrvBeanList.size()>0) {

            String oldMac = hrvBeanList.get(0).getBluetoothAddress();
            for (HRVBean spohOriginalDailyBean : hrvBeanList) {
                String mac = spohOriginalDailyBean.getBluetoothAddress();
                if (!oldMac.equals(mac)) {
                    isHaveMultMac = true;
                    break;
                }
            }
            //再删除不是当前mac下的数据
            if (isHaveMultMac) {
                String mac= SpUtil.getString(mContext,"ble_last_connect_address","");
                for (HRVBean spohOriginalDailyBean : hrvBeanList) {
                    String mac1 = spohOriginalDailyBean.getBluetoothAddress();
                    if (!mac1.equals(mac)) {
                        spohOriginalDailyBean.delete();
                    }
                }
                hrvBeanList = new Select().from(HRVBean.class).where("Accounts=?",
                        account).where("isBinds=?",
                        true) .where("Dates=?",mDay).execute();
            }
            return hrvBeanList;
        }
        return hrvBeanList;
    }

    /**
     * 统计0点到HRV_HOUR_LIMIIT点之间的数据
     *
     * @param mDay
     * @return
     */
    public synchronized List<HRVBean> getHRVShow(String mDay) {
        // Runs the query on a newly created cached thread pool but blocks on Future.get, so the
        // calling thread still waits for the result while holding the singleton lock. If the wait
        // is interrupted or the task throws, the stack trace is printed and an empty list is
        // returned.
        updateBleInfo("final", mContext);
        Callable<List<HRVBean>> callable = new Callable<List<HRVBean>>() {

            @Override
            public List<HRVBean> call() throws Exception {

                List<HRVBean> hrvBeen;
                List<HRVBean> hrvList08;
                // The Callable reads the static scope fields when it runs on the pool thread, not
                // when it is created.
                if (isConnected && !isBinder) {
                    hrvBeen = new Select().from(HRVBean.class).where(
                            "BluetoothAddresss=?",
                            mac).where("isBinds=?", false).where("Dates=?", mDay).execute();
                    hrvList08 = new ArrayList<>();
                    for (int i = 0; i < hrvBeen.size(); i++) {
                        HRVBean hrvBean = hrvBeen.get(i);
                        // Keeps rows whose getHMValue lies in [0, 420). With the limit of 7, a
                        // value of 419 is kept and 420 is dropped.
                        int tempHumber = hrvBean.getmTime().getHMValue();
                        if (tempHumber >= 0 && tempHumber < HRV_HOUR_LIMIIT * 60) {
                            hrvList08.add(hrvBean);
                        }
                    }

                } else {
                    hrvBeen = new Select().from(HRVBean.class).where("Accounts=?", account).where("isBinds=?",
                            true).where("Dates=?", mDay).execute();
                    // Only the bound branch prunes; unbound rows are already limited to the cached
                    // mac by the query.
                    boolean isHaveMultMac = false;
                    if (hrvBeen != null && hrvBeen.size() > 0) {

                        String oldMac = hrvBeen.get(0).getBluetoothAddress();
                        for (HRVBean spohOriginalDailyBean : hrvBeen) {
                            String mac = spohOriginalDailyBean.getBluetoothAddress();
                            if (!oldMac.equals(mac)) {
                                isHaveMultMac = true;
                                break;
                            }
                        }
                        //再删除不是当前mac下的数据
                        if (isHaveMultMac) {
                            for (HRVBean spohOriginalDailyBean : hrvBeen) {
                                String mac1 = spohOriginalDailyBean.getBluetoothAddress();
                                // Here mac is the static field: the first scan's local mac ended
                                // with its loop body, so rows are compared with the cached
                                // address.
                                if (!mac1.equals(mac)) {
                                    spohOriginalDailyBean.delete();
                                }
                            }
                            hrvBeen = new Select().from(HRVBean.class).where("Accounts=?",
                                    account).where("isBinds=?",
                                    true).where("Dates=?", mDay).execute();
                        }
                    }
                    hrvList08 = new ArrayList<>();
                    // The same time-window filter as the unbound branch, applied after pruning to
                    // the list that was read again.
                    for (int i = 0; i < hrvBeen.size(); i++) {
                        HRVBean hrvBean = hrvBeen.get(i);
                        int tempHumber = hrvBean.getmTime().getHMValue();
                        if (tempHumber >= 0 && tempHumber < HRV_HOUR_LIMIIT * 60) {
                            hrvList08.add(hrvBean);
                        }
                    }
                }
                return hrvList08;
            }
        };
        ExecutorService executorService = Executors.newCachedThreadPool();
        Future<List<HRVBean>> submit = executorService.submit(callable);
        try {

            // get waits until call() finishes; an exception thrown inside call arrives here
            // wrapped in ExecutionException.
            return submit.get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }



    /**
     * Counts night-window HRV rows in SQL instead of loading them. It joins HRVBeans to Time on
     * equal id and keeps hours 0 to 6. Nothing is pruned, so in bound scope the count can include
     * rows from other devices that getHRVShow would delete.
     */
    public int getHRVShowSingle(String mDay) {
        updateBleInfo("getHRVShowSingle", mContext);
        int count = 0;
        if (isConnected && !isBinder) {

            From sql = new Select().from(HRVBean.class)
                    .innerJoin(TimeBean.class)
                    .on("HRVBeans.id=Time.id").where(
                            "hours>=?", 0).where("hours<?", HRV_HOUR_LIMIIT)
                    .where("BluetoothAddresss=?",
                            mac).where("isBinds=?", false).where("Dates=?", mDay)
                    ;

            // count runs the built From as a COUNT query; no rows are loaded.
            count= sql.count();

            Logger.t(TAG).i("sql unbinder count=" + count);

        } else {


            From sql = new Select().from(HRVBean.class)
                    .innerJoin(TimeBean.class)
                    .on("HRVBeans.id=Time.id").where(
                            "hours>=?", 0).where("hours<?", HRV_HOUR_LIMIIT).where("Accounts=?",
                            account).where("isBinds=?",
                            true).where("Dates=?", mDay);
            BaseUtil.anchorPoint(TAG+"sql tocountsql before");
            count= sql.count();
            // toCountSql logs the generated statement, so the count can be checked against the
            // exact SQL that produced it.
            Logger.t(TAG).i("sql binder count=" + count+",account="+account+",Dates="+mDay+",sql str="+sql.toCountSql());

        }
        return count;
    }

    /**
     * Returns true only when the list is non-empty and HRVOriginUtil yields at least one
     * ten-minute group. Null or empty input returns false without building the util.
     */
    private boolean isHaveHRVData(List<HRVBean> orginlist) {
        boolean isHave = false;
        if (orginlist != null && !orginlist.isEmpty()) {
            HRVOriginUtil mHrvOriginUtil = new HRVOriginUtil(orginlist);
            //10分钟数据--统计所有十分钟数据
            List<Map<String, Float>> tenMinuteData = mHrvOriginUtil.getTenMinuteData();
            if (tenMinuteData != null && !tenMinuteData.isEmpty()) {

                isHave = true;
            }
        }
        return isHave;
    }

    /**
     * Returns the first matching row from the DateVersionReadAgain table for the date, or null
     * when there is none.
     */
    public DateVersionReadAgain getDateVersionRead(String date) {
        updateBleInfo("getDateVersionRead", mContext);
        DateVersionReadAgain getDateversionRead = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

            getDateversionRead = new Select().from(DateVersionReadAgain.class).where("BluetoothAddresss=?", mac).where(
                    "Dates=?",
                    date)
                    .where("isBinds=?",
                            false).executeSingle();
        } else {
            //绑定下帐号的的

            getDateversionRead = new Select().from(DateVersionReadAgain.class).where("Accounts=?", account)
                    .where("Dates=?", date).where("isBinds=?", true)
                    .executeSingle();
        }
        return getDateversionRead;
    }

    /**
     * Only the bound branch queries, so the unbound scope always returns null. The bound query
     * filters by account and date without an isBinds condition.
     */
    public DateVersionDown getDateVersionDown(String date) {
        updateBleInfo("getDateVersionDown", mContext);
        DateVersionDown getDateversiondown = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

        } else {
            //绑定下帐号的的

            getDateversiondown = new Select().from(DateVersionDown.class).where("Accounts=?", account)
                    .where("Dates=?", date).executeSingle();

        }
        return getDateversiondown;
    }

    /**
     * Returns every SPBean row in scope with no date filter, or an empty result when none exist.
     */
    public List<SPBean> getSpDate() {
        updateBleInfo("SPBean", mContext);

        List<SPBean> spList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

            spList = new Select().from(SPBean.class).where("BluetoothAddresss=?", mac)
                    .where("isBinds=?", false).execute();
        } else {
            //绑定下帐号的的

            spList = new Select().from(SPBean.class).where("Accounts=?", account)
                    .where("isBinds=?", true).execute();
        }
        return spList;
    }

    /**
     * Returns every FtgBean row in scope with no date filter, using the same scope rule.
     */
    public List<FtgBean> getFtgDate() {
        updateBleInfo("FtgBean", mContext);
        List<FtgBean> ftgList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

            ftgList = new Select().from(FtgBean.class).where("BluetoothAddresss=?", mac)
                    .where("isBinds=?", false).execute();
        } else {
            //绑定下帐号的的

            ftgList = new Select().from(FtgBean.class).where("Accounts=?", account)
                    .where("isBinds=?", true).execute();
        }
        return ftgList;
    }

    /**
     * Counts the date's ECG rows whose states value is "1"; rows in any other state are ignored.
     */
    public int getEcgResultSingle(String date) {
        updateBleInfo("getEcgResultSingle", mContext);
        int ftgList = 0;
        if (isConnected && !isBinder) {
            // 未绑定下的

            ftgList = new Select().from(EcgResultSql.class).where("BluetoothAddresss=?", mac)
                    .where("isBinds=?", false)
                    .where("states=?", "1")
                    .where("Dates=?", date)
                    .count();
        } else {
            //绑定下帐号的的

            ftgList = new Select().from(EcgResultSql.class).where("Accounts=?", account)
                    .where("isBinds=?", true)
                    .where("states=?", "1")
                    .where("Dates=?", date)
                    .count();
        }
        return ftgList;
    }

    /**
     * Ordering by id DESC with limit 1 gives a list of at most one element: the state-1 row with
     * the highest id for that date.
     */
    public List<EcgResultSql> getEcgResultFirst(String date) {
        updateBleInfo("getEcgResultFirst", mContext);
        List<EcgResultSql> ftgList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

            ftgList = new Select().from(EcgResultSql.class).where("BluetoothAddresss=?", mac)
                    .where("isBinds=?", false)
                    .where("states=?", "1")
                    .where("Dates=?", date).orderBy("id DESC").limit(1)
                    .execute();
        } else {
            //绑定下帐号的的

            ftgList = new Select().from(EcgResultSql.class).where("Accounts=?", account)
                    .where("isBinds=?", true)
                    .where("states=?", "1")
                    .where("Dates=?", date).orderBy("id DESC").limit(1)
                    .execute();
        }
        return ftgList;
    }

    /**
     * All of the date's state-1 ECG rows, highest id first.
     */
    public List<EcgResultSql> getEcgResult(String date) {
        updateBleInfo("getEcgResult", mContext);
        List<EcgResultSql> ftgList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

            ftgList = new Select().from(EcgResultSql.class).where("BluetoothAddresss=?", mac)
                    .where("isBinds=?", false)
                    .where("states=?", "1")
                    .where("Dates=?", date).orderBy("id DESC")
                    .execute();
        } else {
            //绑定下帐号的的

            ftgList = new Select().from(EcgResultSql.class).where("Accounts=?", account)
                    .where("isBinds=?", true)
                    .where("states=?", "1")
                    .where("Dates=?", date).orderBy("id DESC")
                    .execute();
        }
        return ftgList;
    }

    /**
     * All ECG rows in scope regardless of date or state, put in EcgResultSql's natural order.
     * Sorting is skipped for a null or empty result.
     */
    public List<EcgResultSql> getEcgResult() {
        updateBleInfo("EcgResultSql", mContext);
        List<EcgResultSql> ftgList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

            ftgList = new Select().from(EcgResultSql.class).where("BluetoothAddresss=?", mac)
                    .where("isBinds=?", false).execute();
        } else {
            //绑定下帐号的的

            ftgList = new Select().from(EcgResultSql.class).where("Accounts=?", account)
                    .where("isBinds=?", true).execute();
        }
        if (ftgList != null && !ftgList.isEmpty()) {
            Collections.sort(ftgList);
        }
        return ftgList;
    }

    /**
     * Same as getEcgResult() but limited to one types value, then sorted by the same natural
     * order.
     */
    public List<EcgResultSql> getEcgResultTime(String type) {
        updateBleInfo("getEcgResultTime", mContext);
        List<EcgResultSql> ftgList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

            ftgList = new Select().from(EcgResultSql.class).where("BluetoothAddresss=?", mac)
                    .where("isBinds=?", false).where("types=?", type).execute();
        } else {
            //绑定下帐号的的

            ftgList = new Select().from(EcgResultSql.class).where("Accounts=?", account)
                    .where("isBinds=?", true).where("types=?", type).execute();
        }
        if (ftgList != null && !ftgList.isEmpty()) {
            Collections.sort(ftgList);
        }
        return ftgList;
    }

    /**
     * Returns the first LoginBean row with no scope filter, or null when the table is empty.
     */
    public static LoginBean getLogin() {
        LoginBean loginBean = new Select().from(LoginBean.class).executeSingle();
        return loginBean;

    }

    public List<SportModelHeadBean> getSportModelHead() {
        updateBleInfo("SportModelHeadBean", mContext);
        List<SportModelHeadBean> spList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

            spList = new Select().from(SportModelHeadBean.class).where("BluetoothAddresss=?", mac)
                    .where("isBinds=?", false).execute();
        } else {
            //绑定下帐号的的

            spList = new Select().from(SportModelHeadBean.class).where("Accounts=?", account)
                    .where("isBinds=?", true).execute();
        }
        // Sorts first, then removes rows with isHide == 1 through the iterator, which allows
        // removal during the walk without ConcurrentModificationException. Hidden rows stay in the
        // table; they are only left out of this list.
        if (spList != null && !spList.isEmpty()) {
            Collections.sort(spList);
            Iterator<SportModelHeadBean> iterator = spList.iterator();
            while (iterator.hasNext()) {
                SportModelHeadBean protocolParse = iterator.next();
                int isHide = protocolParse.getIsHide();
                if (isHide == 1) {
                    //移除隐藏的
                    iterator.remove();
                }
            }
        }
        return spList;
    }

    /**
     * Looks up one head by crc within scope; executeSingle gives the first match or null.
     */
    public SportModelHeadBean getSportModelHead(int crc) {
        updateBleInfo("getSportModelHead", mContext);
        SportModelHeadBean spList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

            spList = new Select().from(SportModelHeadBean.class).where("BluetoothAddresss=?", mac)
                    .where("isBinds=?", false).where("crcs=?", crc).executeSingle();
        } else {
            //绑定下帐号的的

            spList = new Select().from(SportModelHeadBean.class).where("Accounts=?", account)
                    .where("isBinds=?", true).where("crcs=?", crc).executeSingle();
        }
        return spList;
    }

    /**
     * Removes the row from the database, unlike hideSportModelHead, which keeps the row and only
     * flags it.
     */
    public void delectSportModelHead(int crc) {
        updateBleInfo("delectSportModelHead", mContext);
        if (isConnected && !isBinder) {
            // 未绑定下的

            new Delete().from(SportModelHeadBean.class)
                    .where("BluetoothAddresss=?", mac)
                    .where("isBinds=?", false).where("crcs=?", crc).execute();
        } else {
            //绑定下帐号的的

            new Delete().from(SportModelHeadBean.class).where("Accounts=?", account)
                    .where("isBinds=?", true).where("crcs=?", crc).execute();
        }
    }

    /**
     * Flags a head so getSportModelHead() no longer lists it while its data stays stored. A row
     * with this crc must exist in scope, because the query result is used directly.
     */
    public void hideSportModelHead(int crc) {
        updateBleInfo("hideSportModelHead", mContext);
        if (isConnected && !isBinder) {
            // 未绑定下的

            SportModelHeadBean sportModelBean = new Select().from(SportModelHeadBean.class).where("BluetoothAddresss=?",
                    mac)
                    .where("isBinds=?", false).where("crcs=?", crc).executeSingle();
            sportModelBean.setIsHide(1);
            sportModelBean.save();
        } else {
            //绑定下帐号的的

            SportModelHeadBean sportModelBean = new Select().from(SportModelHeadBean.class).where("Accounts=?", account)
                    .where("isBinds=?", true).where("crcs=?", crc).executeSingle();
            sportModelBean.setIsHide(1);
            sportModelBean.save();
        }
    }

    /**
     * Returns every sport-model origin row in scope; no crc or date filter is applied.
     */
    public List<SportModelOriginBean> getSportModelOrigin() {
        updateBleInfo("SportModelOriginBean", mContext);
        List<SportModelOriginBean> spList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

            spList = new Select().from(SportModelOriginBean.class).where("BluetoothAddresss=?", mac)
                    .where("isBinds=?", false).execute();
        } else {
            //绑定下帐号的的

            spList = new Select().from(SportModelOriginBean.class).where("Accounts=?", account)
                    .where("isBinds=?", true).execute();
        }
        return spList;
    }

    /**
     * Origin rows that share one crc within scope, letting callers fetch the records that belong
     * to a single head.
     */
    public List<SportModelOriginBean> getSportModelOrigin(int crcs) {
        updateBleInfo("getSportModelOrigin", mContext);
        List<SportModelOriginBean> spList = null;
        if (isConnected && !isBinder) {
            // 未绑定下的

            spList = new Select().from(SportModelOriginBean.class).where("BluetoothAddresss=?", mac)
                    .where("isBinds=?", false).where("crcs=?", crcs).execute();
        } else {
            //绑定下帐号的的

            spList = new Select().from(SportModelOriginBean.class).where("Accounts=?", account)
                    .where("isBinds=?", true).where("crcs=?", crcs).execute();
        }
        return spList;
    }


    /**
     * 清除今天的所有数据
     */
    public static void clearTodaydata() {
        // Deletes today's rows from nine tables for every account and device; no isBinds or
        // address filter is applied.
        String today = DateUtil.getToday();
        new Delete().from(SportBean.class).where("Dates=?", today).execute();
        new Delete().from(OriginalDailyBean.class).where("Dates=?", today).execute();
        new Delete().from(HalfHourRate.class).where("Dates=?", today).execute();
        new Delete().from(DateVersionRead.class).where("Dates=?", today).execute();
        new Delete().from(DateVersionReadAgain.class).where("Dates=?", today).execute();
        new Delete().from(BPBean.class).where("Dates=?", today).execute();
        new Delete().from(DrinkBean.class).where("Dates=?", today).execute();
        new Delete().from(SpohOriginalDailyBean.class).where("Dates=?", today).execute();
        new Delete().from(HRVBean.class).where("Dates=?", today).execute();
    }

    public static void clearAllUnBinder() {
        // Deletes rows with isBinds false from fourteen tables for all addresses; bound rows
        // remain.
        new Delete().from(SportBean.class).where("isBinds=?", false).execute();
        new Delete().from(OriginalDailyBean.class).where("isBinds=?", false).execute();
        new Delete().from(HalfHourRate.class).where("isBinds=?", false).execute();
        new Delete().from(DateVersionRead.class).where("isBinds=?", false).execute();
        new Delete().from(DateVersionReadAgain.class).where("isBinds=?", false).execute();
        new Delete().from(SleepBean.class).where("isBinds=?", false).execute();
        new Delete().from(BPBean.class).where("isBinds=?", false).execute();
        new Delete().from(DrinkBean.class).where("isBinds=?", false).execute();
        new Delete().from(SpohOriginalDailyBean.class).where("isBinds=?", false).execute();
        new Delete().from(SportModelHeadBean.class).where("isBinds=?", false).execute();
        new Delete().from(SportModelOriginBean.class).where("isBinds=?", false).execute();
        new Delete().from(HRVBean.class).where("isBinds=?", false).execute();
        new Delete().from(EcgResultSql.class).where("isBinds=?", false).execute();
        new Delete().from(SleepInfoBean.class).where("isBinds=?", false).execute();

    }

    public static void clearAllData() {
        // Empties the device, health, alarm, location and travel tables regardless of account.
        // User, login, women, calendar, weather and time tables are not touched here.
        new Delete().from(SportBean.class).execute();
        new Delete().from(DateVersionRead.class).execute();

        new Delete().from(DateVersionReadAgain.class).execute();
        new Delete().from(DateVersionDown.class).execute();
        new Delete().from(OriginalDailyBean.class).execute();
        new Delete().from(HalfHourRate.class).execute();
        new Delete().from(BPBean.class).execute();
        new Delete().from(DrinkBean.class).execute();
        new Delete().from(SleepBean.class).execute();
        new Delete().from(SleepInfoBean.class).execute();
        new Delete().from(MultiAlarmBean.class).execute();
        new Delete().from(SPBean.class).execute();

        new Delete().from(SpohOriginalDailyBean.class).execute();
        new Delete().from(LocationPoint.class).execute();
        new Delete().from(SportModelHeadBean.class).execute();
        new Delete().from(SportModelOriginBean.class).execute();
        new Delete().from(SportModelVcsBean.class).execute();

        new Delete().from(GpsVcsBean.class).execute();
        new Delete().from(Travel.class).execute();
        new Delete().from(LocationPoint.class).execute();
        new Delete().from(HRVBean.class).execute();
        new Delete().from(EcgResultSql.class).execute();

        new Delete().from(BatterManagerBean.class).execute();
    }

    /**
     * 清除该设备已读的日期
     */
    public static void updateSuccessClearReadVersion(String address) {
        // Removes read-date records from both read tables for one address only; other devices'
        // records are kept.
        new Delete().from(DateVersionRead.class).where("BluetoothAddresss=?", address).execute();
        new Delete().from(DateVersionReadAgain.class).where("BluetoothAddresss=?", address).execute();

    }

    /**
     * Serializes the profile with the shared Gson. Tourist and logged-in profiles go to separate
     * keys, so saving one never overwrites the other.
     */
    public static void saveUserBean(Context context, UserBean userBean) {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
            gson = builder.create();
        }
        // This local isTourist shadows the static field, so it only picks the key and leaves the
        // cached value unchanged.
        boolean isTourist = SpUtil.getBoolean(context, "account_is_tourist", false);
        String jsonStr = gson.toJson(userBean);
        Logger.t(TAG).i("保存用户 jsonStr=" + jsonStr);
        if (isTourist) {
            SpUtil.saveString(context, "account_gson_tourist", jsonStr);
        } else {
            SpUtil.saveString(context, "account_gson_someone", jsonStr);
        }

    }

    public static UserBean getUserbean(Context context) {

        // A missing "never_login_in" key counts as never logged in, so the method returns null.
        boolean isNeverLogin = SpUtil.getBoolean(context, "never_login_in", true);
        if (isNeverLogin) {
            return null;
        } else {
            if (gson == null) {
                GsonBuilder builder = new GsonBuilder();
                builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
                gson = builder.create();
            }
            // Refreshes the static isTourist as a side effect before choosing which stored profile
            // to read.
            isTourist = SpUtil.getBoolean(context.getApplicationContext(), "account_is_tourist", false);
            UserBean transFromJson;
            if (isTourist) {
                String touristStr = SpUtil.getString(context, "account_gson_tourist", "");
                Logger.t(TAG).i("获取游客用户 touristStr=" + touristStr);
                // Gson returns null for an empty string, so a missing stored profile gives a null
                // result rather than an exception.
                transFromJson = gson.fromJson(touristStr, UserBean.class);
            } else {
                String someOneStr = SpUtil.getString(context, "account_gson_someone", "");
                Logger.t(TAG).i("获取登录用户 someOneStr=" + someOneStr);
                transFromJson = gson.fromJson(someOneStr, UserBean.class);
            }
            return transFromJson;

        }
    }


    /**
     * Reads the profile from the UserBean table rather than preferences: onlyOnes "1" for a
     * logged-in user and "0" for a tourist. If no row matches, the toString call in the log
     * throws. The catch prints it, the transaction ends without being marked successful, and null
     * is returned.
     */
    public static UserBean getUserbean(Context mContext, String extra) {
        UserBean user = null;

        isTourist = SpUtil.getBoolean(mContext.getApplicationContext(), "account_is_tourist", false);
        try {
            ActiveAndroid.beginTransaction();
            if (!isTourist) {

                user = new Select().from(UserBean.class).where("onlyOnes=?", "1").executeSingle();

                Logger.t(TAG).i("登录用户=" + user.toString() + ",account=" + account);

            } else {

                user = new Select().from(UserBean.class).where("onlyOnes=?", "0").executeSingle();
                Logger.t(TAG).i("游客用户=" + user.toString() + ",account=" + account);
            }
            // Marks the transaction successful only after the read and the log line complete;
            // otherwise endTransaction in finally ends it unsuccessfully.
            ActiveAndroid.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();
        }


        return user;
    }


    /**
     * Alarms are keyed by the address read from preferences at call time, not the cached mac, so
     * they follow the stored device even without updateMac.
     */
    public List<MultiAlarmBean> getMultiAlarmListbyMac() {
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        List<MultiAlarmBean> multiListData = null;
        multiListData = new Select().from(MultiAlarmBean.class).where("BluetoothAddresss=?", mac).execute();

        return multiListData;
    }

    /**
     * Finds one alarm by id for the current address; executeSingle returns null when none matches.
     */
    public MultiAlarmBean getMultiAlarmbyId(int id) {
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        MultiAlarmBean multiAlarmBean;

        multiAlarmBean = new Select().from(MultiAlarmBean.class).where("BluetoothAddresss=?", mac)
                .where("alarmIds=?", id).executeSingle();

        return multiAlarmBean;
    }

    /**
     * Alarms for all devices, ordered by address ascending so each device's alarms come out
     * together.
     */
    public List<MultiAlarmBean> getMultiAlarmListAll() {
        List<MultiAlarmBean> multiListData = null;
        multiListData = new Select().from(MultiAlarmBean.class).orderBy("BluetoothAddresss ASC").execute();

        return multiListData;
    }

    /**
     * Every stored SpohOriginalDailyBean row with no account, device or date filter.
     */
    public List<SpohOriginalDailyBean> getSpohHistoryListAll() {
        List<SpohOriginalDailyBean> spohOriginalList = null;
        spohOriginalList = new Select().from(SpohOriginalDailyBean.class).execute();

        return spohOriginalList;
    }

    /**
     * Deletes only the alarm with this id for the current address; the same id under other
     * addresses is kept.
     */
    public void clearMultiAlarmById(int id) {
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        new Delete().from(MultiAlarmBean.class).where("BluetoothAddresss=?", mac).where("alarmIds=?", id).execute();
    }

    /**
     * Deletes every alarm of the current address; alarms of other devices stay.
     */
    public void clearAllMultiAlarm() {
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        new Delete().from(MultiAlarmBean.class).where("BluetoothAddresss=?", mac).execute();
    }

    public WomenBean getWomen() {

        // The account is read from preferences into a local that shadows the static field, so this
        // lookup works even before updateAccount runs.
        String account = SpUtil.getString(mContext, "info_account_name", "");
        Logger.t(TAG).i("getWomen account=" + account);
        WomenBean womenbean = null;
        womenbean = new Select().from(WomenBean.class).where("Accounts=?", account).executeSingle();
        return womenbean;

    }

    /**
     * Uses the cached account, so it depends on updateAccount having run.
     */
    public List<CalendarDataBean> getCalendarData() {
        List<CalendarDataBean> calendarList;
        calendarList = new Select().from(CalendarDataBean.class).where("Accounts=?", account).execute();
        return calendarList;
    }

    public List<WeatherBean> getWeatherList() {

        List<WeatherBean> weatherBeanLists;

        weatherBeanLists = new Select().from(WeatherBean.class).execute();

        return weatherBeanLists;
    }

    /**
     * Exact match on locationGpss; the parameter must match the stored string.
     */
    public List<WeatherBean> getWeatherListByGps(String locationGps) {

        return new Select().from(WeatherBean.class).where("locationGpss=?", locationGps).execute();

    }

    public void clearWeatherList(String locationGps) {

        new Delete().from(WeatherBean.class).where("locationGpss=?", locationGps).execute();


    }


    public CalendarDataBean getCalendarDataBydate(String date) {
        CalendarDataBean calendar;
        // One calendar row for the cached account and date, or null when none exists.
        calendar = new Select().from(CalendarDataBean.class).where("Accounts=?", account).where("Dates=?", date).executeSingle();
        return calendar;
    }

    /**
     * The scope is given by the caller instead of the cached state; all four filters apply
     * together.
     */
    public List<OriginalDailyBean> getListOriginaArr(String date, String account, String mac, boolean binder) {

        return new Select().from(OriginalDailyBean.class).where("Dates=?", date).where("Accounts=?", account).where(
                "BluetoothAddresss=?", mac)
                .where("isBinds=?", binder).execute();

    }

    /**
     * Static lookup by date under a fixed account literal rather than the cached account.
     */
    public static DrinkBean getDrink(String drinkDate) {
        DrinkBean drink = new Select().from(DrinkBean.class).where("Dates=?", drinkDate).where("Accounts=?",
                "velrivia").executeSingle();
        return drink;
    }

    public static void saveSport(int step, UserBean user) {

        // Saves nothing when the user is null or has an empty account.
        if (user != null && !TextUtils.isEmpty(user.getAccount())) {
            TimeBean mTimeBean = new TimeBean(TimeBean.getSysYear(), TimeBean.getSysMonth(), TimeBean.getSysDay());
            // Scope flags are read from preferences here; a missing "ble_is_binder" key means
            // unbound, unlike updateBleBinder.
            boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", false);
            String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
            String account = user.getAccount();
            String stature = user.getStature();
            // Stature is turned into a number because SportUtil needs height to derive both
            // calories and distance from the step count.
            double height = BaseUtil.getFloatValue(stature);
            boolean kmisnew = SpUtil.getBoolean(mContext, "km_is_new", false);
            SpUtil.getBoolean(mContext, "fuction_sport_model", false);
            double calvalue = SportUtil.getKcal1(step, height, kmisnew);
            double disvalue = SportUtil.getDistance3(step, height);
            SportBean mSportBean = new SportBean(account, mTimeBean, step, calvalue, disvalue, mac, isBinder);

            // Saving the TimeBean first gives it a row id before the SportBean built with it is
            // written.
            mTimeBean.save();
            mSportBean.save();
        }

    }

    public static void saveSportFormSportModel(int step, int cal, int distance, UserBean user) {

        if (user != null && !TextUtils.isEmpty(user.getAccount())) {
            TimeBean mTimeBean = new TimeBean(TimeBean.getSysYear(), TimeBean.getSysMonth(), TimeBean.getSysDay());
            boolean isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", false);
            String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
            String account = user.getAccount();
            // Device values are scaled before storage: cal 1234 gives 123.4, passed with 1 as the
            // place count. Distance 2500 gives 2.5, passed with 3.
            double calvalue = BaseUtil.getPositionDouble((double) cal / 10.0f, 1);
            double disvalue = BaseUtil.getPositionDouble((double) distance / 1000.0f, 3);

            SportBean mSportBean = new SportBean(account, mTimeBean, step, calvalue, disvalue, mac, isBinder);

            mTimeBean.save();
            mSportBean.save();


        }

    }


}
