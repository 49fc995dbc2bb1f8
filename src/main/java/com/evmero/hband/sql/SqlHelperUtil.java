/*
 * Reads, counts and deletes the app's ActiveAndroid tables of band data (sleep, steps, heart rate,
 * blood pressure, blood oxygen, HRV, ECG, PTT, sport modes, alarms, weather, calendar), and keeps
 * user profiles in shared preferences as JSON. Many queries pick their rows through static state
 * (mac, account, isConnected, isBinder) that the update methods copy from SpUtil, so those update
 * methods must run before the queries for the filter to match the current band or account. When
 * the band is connected but not bound, rows are matched by Bluetooth address with isBinds false;
 * in every other case by account with isBinds true. Many list readers run the query on a worker
 * thread, block until it finishes, and return an empty list on failure. Several readers also
 * delete other devices' rows when one account's rows span more than one address.
 */
package com.evmero.hband.sql;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.evmero.hband.modle.BPBean;
import com.evmero.hband.modle.BatterManagerBean;
import com.evmero.hband.modle.CalendarDataBean;
import com.evmero.hband.modle.DateVersionDown;
import com.evmero.hband.modle.DateVersionRead;
import com.evmero.hband.modle.DateVersionReadAgain;
import com.evmero.hband.modle.DrinkBean;
import com.evmero.hband.modle.EcgResultSql;
import com.evmero.hband.modle.FtgBean;
import com.evmero.hband.modle.GpsVcsBean;
import com.evmero.hband.modle.HRVBean;
import com.evmero.hband.modle.HalfHourRate;
import com.evmero.hband.modle.LocationPoint;
import com.evmero.hband.modle.LoginBean;
import com.evmero.hband.modle.MultiAlarmBean;
import com.evmero.hband.modle.OriginalDailyBean;
import com.evmero.hband.modle.PttDataBean;
import com.evmero.hband.modle.RateFiveThirtyBeanNew;
import com.evmero.hband.modle.SPBean;
import com.velrivia.hband.modle.SleepBean;
import com.velrivia.hband.modle.SleepInfoBean;
import com.evmero.hband.modle.SpohOriginalDailyBean;
import com.evmero.hband.modle.SportBean;
import com.evmero.hband.modle.SportModelHeadBean;
import com.evmero.hband.modle.SportModelOriginBean;
import com.evmero.hband.modle.SportModelVcsBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.modle.Travel;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.modle.WeatherBean;
import com.evmero.hband.modle.WomenBean;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.HRVOriginUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.SportUtil;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One instance per process, obtained through getInstance. Most state is static, so instance
 * methods and static helpers share the same device and account filter.
 */
public class SqlHelperUtil {
    private static final String TAG = SqlHelperUtil.class.getSimpleName();
    /**
     * Volatile so that the double-checked locking in getInstance never publishes the reference
     * before the constructed object is visible to other threads.
     */
    private volatile static SqlHelperUtil instance;
    /**
     * Application context set once by getInstance. Static helpers such as clearAllData, saveSport,
     * saveSportFormSportModel, getOriginSpo2hRelly and getOriginHRVRelly read it as well, so
     * getInstance must have run before any of them.
     */
    private static Context mContext;

    /**
     * Unbounded cached pool. The blocking list readers use it on API levels below N. getSpDate,
     * getPttBeanCount, getEcgResultFirst, getPttBean, getEcgResult(String), getEcgResultTime,
     * getSportModelHead() and getSportModelOrigin(int) use it on every level.
     */
    ExecutorService mExecutorService = Executors.newCachedThreadPool();

    /**
     * Bind flag loaded by updateBleBinder. The query branch uses it together with isConnected:
     * only the combination connected and not bound selects rows by address.
     */
    private static boolean isBinder;
    private static boolean isConnected;
    /**
     * Account name loaded by updateAccount. Every account-branch query matches the Accounts column
     * against it.
     */
    private static String account = "";
    /**
     * Starts true. updateAccount and both getUserbean methods overwrite it from the
     * account_is_tourist preference; the query branches never read it.
     */
    private static boolean isTourist = true;
    /**
     * Last connected address loaded by updateMac. Address-branch queries match it, and the
     * mixed-address pruning in the account branch keeps only rows carrying it.
     */
    private static String mac = "";
    /**
     * Built lazily by saveUserBean or getUserbean, whichever runs first, and then shared by both.
     */
    static Gson gson;


    private SqlHelperUtil(){ }

    /**
     * Double-checked locking. The unsynchronized check avoids the lock once the instance exists,
     * and the second check inside the lock stops two racing first callers from each creating an
     * instance. Only the first caller's context is kept; contexts passed on later calls are
     * ignored.
     */
    public static SqlHelperUtil getInstance(Context context){
        if(instance == null){
            synchronized (SqlHelperUtil.class){
                if(instance == null){
                    // Stores the application context, which outlives any Activity, so this static
                    // field does not keep the caller's screen alive.
                    mContext = context.getApplicationContext();
                    instance = new SqlHelperUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the last connected address into mac. The empty default applies until a connection has
     * been recorded.
     */
    public static void updateMac(Context context){
        mac = SpUtil.getString(context,"ble_last_connect_address","");
    }

    /**
     * Defaults to false when the key is absent, which keeps queries on the account branch until a
     * successful connection has been recorded.
     */
    public static void updateBleConnect(Context context){
        isConnected = SpUtil.getBoolean(context, "ble_is_connect_device_success",false);
    }
    /**
     * Defaults to true when the key is absent, which also keeps queries on the account branch.
     * saveSport reads the same key with default false instead.
     */
    public static void updateBleBinder(Context context){
        isBinder = SpUtil.getBoolean(context, "ble_is_binder",true);
    }
    /**
     * Logs the current filter state under the given label before a query. It reads no preferences
     * and changes no field, so it does not refresh the values the query uses.
     */
    public void updateBleInfo(String function,Context context){
        Logger.t(TAG).i("fucntion="+function+",isBinder="+isTourist+",isConnected="+isConnected+",mac="+mac+",account="+account);
    }

    /**
     * Refreshes isTourist and account together from preferences, so later account-branch queries
     * match the stored account name.
     */
    public static void updateAccount(Context context){
        isTourist = SpUtil.getBoolean(context, "account_is_tourist",false);
        account = SpUtil.getString(context, "info_account_name","");
        Logger.t(TAG).i("isTourist="+isTourist+",account="+account);
    }

    /**
     * Runs getSleepListData off the calling thread and blocks until it returns, so the caller
     * waits as long as a direct query would. On API N and up the task goes to CompletableFuture's
     * default pool; below N it goes to mExecutorService. Any ExecutionException or
     * InterruptedException is printed, and an immutable empty list is returned in its place.
     */
    public List<SleepBean> getSleepList(String strDate){
        updateBleInfo("getSleepList",mContext);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // supplyAsync without an executor argument runs the lambda on
            // ForkJoinPool.commonPool().
            CompletableFuture<List<SleepBean>> future = CompletableFuture.supplyAsync(()->getSleepListData(strDate));
            try {
                List<SleepBean> beans = future.get();
                return beans;
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }else{
            // CompletableFuture does not exist below API N, so the same work is wrapped in a
            // Callable for mExecutorService.
            Callable<List<SleepBean>> task = new Callable<List<SleepBean>>() {
                @Override
                public List<SleepBean> call() throws Exception {

                    return getSleepListData(strDate);
                }
            };
            // get on the returned Future blocks this thread until the query ends, just as the
            // CompletableFuture path does.
            Future<List<SleepBean>> submit = mExecutorService.submit(task);
            try {
                List<SleepBean> beans = submit.get();
                return beans;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

        }
        // Reached only after a caught exception. Collections.emptyList is immutable, so callers
        // must not add to the result.
        return Collections.emptyList();
    }

    /**
     * Chooses the filter. For example, isConnected true with isBinder false reads by address with
     * isBinds false. isConnected true with isBinder true reads by account with isBinds true.
     * isConnected false also reads by account, whatever isBinder holds.
     */
    private List<SleepBean> getSleepListData(String strDate) {
        List<SleepBean> result;
        if(isConnected&&!isBinder){
            Logger.t(TAG).i("连接情况示未绑定下");
            result = new Select().from(SleepBean.class).where("BluetoothAddresss=?", mac).where("Dates=?", strDate).where("isBinds=?", false).execute();
        }else {
            result = new Select().from(SleepBean.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?",true).execute();
        }
        return result;
    }

    /**
     * Counts the same rows that getSleepListData returns, but on the calling thread. The count
     * matches the list only if the static state does not change between the two calls.
     */
    public int getSleepSingle(String strDate) {
        updateBleInfo("getSleepSingle",mContext);
        int result;

        if(isConnected&&!isBinder){
            Logger.t(TAG).i("连接情况示未绑定下");
            result = new Select().from(SleepBean.class).where("BluetoothAddresss=?", mac).where("Dates=?", strDate).where("isBinds=?", false).count();
        }else {
            result = new Select().from(SleepBean.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?",true).count();
        }

        return result;
    }

    /**
     * Blocking off-thread reader for SleepInfoBean, built like getSleepList; an exception yields
     * an immutable empty list.
     */
    public List<SleepInfoBean> getSleepV1List(String strDate) {
        updateBleInfo("getSleepV1List",mContext);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompletableFuture<List<SleepInfoBean>> future = CompletableFuture.supplyAsync(() -> getSleepInfoListData(strDate));
            try {
                List<SleepInfoBean> beans = future.get();
                return beans;
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            Callable<List<SleepInfoBean>> task = new Callable<List<SleepInfoBean>>() {
                @Override
                public List<SleepInfoBean> call() throws Exception {
                    return getSleepInfoListData(strDate);
                }
            };
            Future<List<SleepInfoBean>> submit = mExecutorService.submit(task);
            try {
                List<SleepInfoBean> beans = submit.get();
                return beans;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        return Collections.emptyList();
    }
    /**
     * Same branch filter as getSleepListData, applied to SleepInfoBean. The rows are then sorted
     * in place by the bean's natural ordering; a null or empty result is returned without sorting.
     */
    @Nullable
    private List<SleepInfoBean> getSleepInfoListData(String strDate) {
        List<SleepInfoBean> result;
        if(isConnected&&!isBinder){
            Logger.t(TAG).i("连接情况未绑定下");
            result = new Select().from(SleepInfoBean.class).where("BluetoothAddresss=?", mac).where("Dates=?", strDate).where("isBinds=?", false).execute();
        }else{
            result = new Select().from(SleepInfoBean.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?", true).execute();
        }
        if(result != null && !result.isEmpty()){
            Collections.sort(result);
        }
        return result;
    }

    /**
     * Synchronous count of the SleepInfoBean rows that getSleepInfoListData reads for the date.
     */
    public int getSleepV1ListSingle(String strDate) {
        updateBleInfo("getSleepV1ListSingle",mContext);
        int result;

        if(isConnected&&!isBinder){
            Logger.t(TAG).i("连接情况未绑定下");
            result = new Select().from(SleepInfoBean.class).where("BluetoothAddresss=?", mac).where("Dates=?", strDate).where("isBinds=?", false).count();
        }else{
            result  = new Select().from(SleepInfoBean.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?", true).count();
        }

        return result;
    }


    /**
     * Reads every DrinkBean for the band or account on the calling thread, with no date filter. In
     * the account branch, if the rows carry more than one address, rows whose address differs from
     * mac are deleted from the table.
     */
    public List<DrinkBean> getDrinkList(){
        updateBleInfo("DrinkBean",mContext);
        List<DrinkBean> execute;

        if(isConnected&&!isBinder){
            execute = new Select().from(DrinkBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();
        }else {
            execute = new Select().from(DrinkBean.class).where("Accounts=?", account).where("isBinds=?",  true).execute();
            // The first pass only detects a mix by comparing each row's address with the first
            // row's. For example, addresses A, A, B with mac B set the flag and delete both A
            // rows. Addresses A, A with mac B set nothing and keep both rows, because a single
            // address never triggers deletion.
            if(execute != null && execute.size() > 0){
                String tmpMAC = execute.get(0).getBluetoothAddress();
                boolean needDeleteOther = false;
                for (DrinkBean bean : execute) {
                    if(!tmpMAC.equals(bean.getBluetoothAddress())){
                        needDeleteOther = true;
                        break;
                    }
                }
                if(needDeleteOther){
                    // delete removes the row from the table but not from this list, so the
                    // returned list is the one first read and still holds the deleted beans.
                    for (DrinkBean bean : execute) {
                        if(!bean.getBluetoothAddress().equals(mac)){
                            bean.delete();
                        }
                    }
                }
            }
        }

        return execute;
    }

    /**
     * Reads the date's SportBean rows off-thread and reduces them to one bean. With exactly one
     * row, that row is returned whatever its address. Otherwise the last row whose address equals
     * mac wins, and the result is null when none matches or the list is empty. For example, rows
     * A, B with mac B give B, and rows A, C with mac B give null.
     */
    public SportBean getSport(String strDate){
        updateBleInfo("getSport",mContext);
        List<SportBean> list = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            CompletableFuture<List<SportBean>> future = CompletableFuture.supplyAsync(() -> getSportListData(strDate));
            try {
                list = future.get();

            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }else {
            Callable<List<SportBean>> task = new Callable<List<SportBean>>() {
                @Override
                public List<SportBean> call() throws Exception {
                    return getSportListData(strDate);
                }
            };
            Future<List<SportBean>> submit = mExecutorService.submit(task);
            try {
                list = submit.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // A failed or interrupted query leaves list null, and the method then returns null.
        if(list == null) return null;
        SportBean resultBean = null;
        if(list.size() == 1){
            resultBean=list.get(0);
        }else {
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).getBluetoothAddress().equals(mac)){
                    resultBean = list.get(i);
                }
            }
        }
        return resultBean;
    }

    /**
     * Unlike the other readers, both branches here filter by account; the connected-and-unbound
     * branch only switches isBinds to false. The account branch runs the same mixed-address delete
     * as getDrinkList and returns the list as first read.
     */
    @Nullable
    private List<SportBean> getSportListData(String strDate) {
        List<SportBean> execute;
        if(isConnected&&!isBinder) {
            execute = new Select().from(SportBean.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?", false).execute();
        } else {
            execute = new Select().from(SportBean.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?", true).execute();
            if(execute != null&&execute.size() > 0){
                String macTmp = execute.get(0).getBluetoothAddress();
                boolean needDeleted = false;
                for (SportBean bean : execute) {
                    if(!macTmp.equals(bean.getBluetoothAddress())){
                        needDeleted = true;
                        break;
                    }
                }
                if(needDeleted){
                    for (SportBean bean : execute) {
                        if(!bean.getBluetoothAddress().equals(mac)){
                            bean.delete();
                        }
                    }
                }
            }
        }
        return execute;
    }

    /**
     * Counts the date's half-hour rows whose StepValues exceed 0. The result is the number of
     * slots with steps, not a step total.
     */
    public int getHalfRateSingleSteps(String strDate){
        updateBleInfo("getHalfRateSingleSteps",mContext);
        int steps;

        if(isConnected&&!isBinder) {

            steps = new Select().from(HalfHourRate.class).where("BluetoothAddresss=?", mac).where("Dates=?", strDate).where("isBinds=?", false).where("StepValues > ?","0").count();
        }else{
            steps = new Select().from(HalfHourRate.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?", true).where("StepValues > ?","0").count();
        }

        return steps;
    }

    /**
     * Counts half-hour rows whose Rates fall inside an inclusive range: 30 to 200 in the address
     * branch and 20 to 200 in the account branch. For example, a rate of 25 counts only in the
     * account branch, 200 counts in both, and 201 counts in neither.
     */
    public int getHalfRateSingleRate(String strDate){
        updateBleInfo("getHalfRateSingleRate",mContext);
         int rates;

        if(isConnected&&!isBinder){
            rates = new Select().from(HalfHourRate.class).where("BluetoothAddresss=?", mac).where("Dates=?", strDate).where("isBinds=?", false).where("Rates >= ?","30").where("Rates <= ?","200").count();
        }else {
            rates = new Select().from(HalfHourRate.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?", true).where("Rates >= ?","20").where("Rates <= ?","200").count();
        }

        return rates;
    }

    /**
     * Blocking off-thread reader of the RateFiveThirtyBeanNew rows whose mDataTypes is 30, logged
     * under the getHalfRate label. An exception gives an immutable empty list.
     */
    public List<RateFiveThirtyBeanNew> getRateFiveThirtyBeanNew30(String strDate){
        updateBleInfo("getHalfRate",mContext);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompletableFuture<List<RateFiveThirtyBeanNew>> future = CompletableFuture.supplyAsync(() -> getRateFiveThirtyListData(strDate));
            try {
                List<RateFiveThirtyBeanNew> rateNews = future.get();
                return rateNews;
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            Callable<List<RateFiveThirtyBeanNew>> task = new Callable<List<RateFiveThirtyBeanNew>>() {
                @Override
                public List<RateFiveThirtyBeanNew> call() throws Exception {
                    return getRateFiveThirtyListData(strDate);
                }
            };
            Future<List<RateFiveThirtyBeanNew>> submit = mExecutorService.submit(task);
            try {
                List<RateFiveThirtyBeanNew> beans = submit.get();
                return beans;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        return Collections.emptyList();
    }
    /**
     * Adds the mDataTypes 30 condition to the usual branch filter. The account branch applies the
     * mixed-address delete and returns the list as first read.
     */
    @Nullable
    private List<RateFiveThirtyBeanNew> getRateFiveThirtyListData(String strDate) {
        List<RateFiveThirtyBeanNew> rateNews;
        if(isConnected&&!isBinder){
            rateNews = new Select().from(RateFiveThirtyBeanNew.class).where("BluetoothAddresss=?", mac).where("Dates=?", strDate).where("isBinds=?", false).where("mDataTypes=?","30").execute();
        }else {
            rateNews = new Select().from(RateFiveThirtyBeanNew.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?", true).where("mDataTypes=?","30").execute();
            if(rateNews != null&&rateNews.size() > 0){

                String macTmp = rateNews.get(0).getBluetoothAddress();
                boolean needDeleted = false;
                for (RateFiveThirtyBeanNew bean : rateNews) {
                    if(!macTmp.equals(bean.getBluetoothAddress())){
                        needDeleted = true;
                        break;
                    }
                }
                if(needDeleted){
                    for (RateFiveThirtyBeanNew bean : rateNews) {
                        if(!bean.getBluetoothAddress().equals(mac)){
                            bean.delete();
                        }
                    }
                }
            }
        }
        return rateNews;
    }
    /**
     * Same as getRateFiveThirtyBeanNew30, but reads the rows whose mDataTypes is 5.
     */
    public List<RateFiveThirtyBeanNew> getRateFiveThirtyBeanNew5(String strDate){
        updateBleInfo("getHalfRate",mContext);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompletableFuture<List<RateFiveThirtyBeanNew>> future = CompletableFuture.supplyAsync(() -> getRateFiveThirtyBean5ListData(strDate));
            try {
                List<RateFiveThirtyBeanNew> rateNews5 = future.get();
                return rateNews5;
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }else{
            Callable<List<RateFiveThirtyBeanNew>> task = new Callable<List<RateFiveThirtyBeanNew>>() {
                @Override
                public List<RateFiveThirtyBeanNew> call() throws Exception {
                    return getRateFiveThirtyBean5ListData(strDate);
                }
            };
            Future<List<RateFiveThirtyBeanNew>> submit = mExecutorService.submit(task);
            try {
                List<RateFiveThirtyBeanNew> beans = submit.get();
                return beans;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        return Collections.emptyList();
    }
    /**
     * Branch filter plus the mDataTypes 5 condition, with the mixed-address delete in the account
     * branch.
     */
    @Nullable
    private List<RateFiveThirtyBeanNew> getRateFiveThirtyBean5ListData(String strDate) {
        List<RateFiveThirtyBeanNew> rateNews5;
        if(isConnected&&!isBinder) {
            rateNews5 = new Select().from(RateFiveThirtyBeanNew.class).where("BluetoothAddresss=?", mac).where("Dates=?", strDate).where("isBinds=?", false).where("mDataTypes=?","5").execute();
        }else {
            rateNews5 = new Select().from(RateFiveThirtyBeanNew.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?", true).where("mDataTypes=?","5").execute();
            if(rateNews5 != null && rateNews5.size() > 0){
                String macTmp = rateNews5.get(0).getBluetoothAddress();
                boolean needDelect = false;
                for (RateFiveThirtyBeanNew bean : rateNews5) {
                    if(!macTmp.equals(bean.getBluetoothAddress())){
                        needDelect = true;
                        break;
                    }
                }
                if(needDelect){
                    for (RateFiveThirtyBeanNew bean : rateNews5) {
                        if(!bean.getBluetoothAddress().equals(mac)){
                            bean.delete();
                        }
                    }
                }
            }
        }
        return rateNews5;
    }

    /**
     * Reads the date's rows of every data type. The filter-state log is written by
     * getRateFiveThirtyNewListData on the worker thread instead of here.
     */
    public List<RateFiveThirtyBeanNew> getRateFiveThirtyBeanNew(String strDate){
        List<RateFiveThirtyBeanNew> rateNews;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompletableFuture<List<RateFiveThirtyBeanNew>> future = CompletableFuture.supplyAsync(() -> getRateFiveThirtyNewListData(strDate));
            try {
                rateNews = future.get();
                return rateNews;
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }else{
            Callable<List<RateFiveThirtyBeanNew>> task = new Callable<List<RateFiveThirtyBeanNew>>() {
                @Override
                public List<RateFiveThirtyBeanNew> call() throws Exception {
                    return getRateFiveThirtyNewListData(strDate);
                }
            };
            Future<List<RateFiveThirtyBeanNew>> submit = mExecutorService.submit(task);
            try {
                List<RateFiveThirtyBeanNew> beans = submit.get();
                return beans;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        return Collections.emptyList();
    }
    /**
     * Applies no mDataTypes condition, so types 5 and 30 come back in one list. The account branch
     * deletes other devices' rows when the addresses are mixed.
     */
    @Nullable
    private List<RateFiveThirtyBeanNew> getRateFiveThirtyNewListData(String strDate) {
        List<RateFiveThirtyBeanNew> rateNews;
        updateBleInfo("getHalfRate",mContext);
        if(isConnected&&!isBinder){
            rateNews = new Select().from(RateFiveThirtyBeanNew.class).where("BluetoothAddresss=?", mac).where("Dates=?", strDate).where("isBinds=?", false).execute();
        }else {
            rateNews = new Select().from(RateFiveThirtyBeanNew.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?", true).execute();
            if(rateNews != null && rateNews.size() > 0){
                String macTmp = rateNews.get(0).getBluetoothAddress();
                boolean needDeleted = false;
                for (RateFiveThirtyBeanNew bean : rateNews) {

                    if(!macTmp.equals(bean.getBluetoothAddress())){
                        needDeleted = true;
                        break;
                    }
                }
                if(needDeleted){
                    for (RateFiveThirtyBeanNew bean : rateNews) {
                        if(!bean.getBluetoothAddress().equals(mac)){
                            bean.delete();
                        }
                    }
                }

            }
        }
        return rateNews;
    }

    /**
     * Blocking off-thread reader of the date's HalfHourRate rows; an exception gives an immutable
     * empty list.
     */
    public List<HalfHourRate> getHalfRate(String strDate){
        updateBleInfo("getHalfRate",mContext);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompletableFuture<List<HalfHourRate>> future = CompletableFuture.supplyAsync(() -> getHalfHourRateListData(strDate));
            try {
                List<HalfHourRate> halfHourRates = future.get();
                return halfHourRates;
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }else {
            Callable<List<HalfHourRate>> task = new Callable<List<HalfHourRate>>() {
                @Override
                public List<HalfHourRate> call() throws Exception {
                    return getHalfHourRateListData(strDate);
                }
            };
            Future<List<HalfHourRate>> submit = mExecutorService.submit(task);
            try {
                List<HalfHourRate> beans = submit.get();
                return beans;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

        }
        return Collections.emptyList();
    }
    /**
     * After deleting other devices' rows this reader queries again. Unlike the Drink, Sport, rate
     * and BP readers, its returned list therefore holds only rows still in the table.
     */
    @Nullable
    private List<HalfHourRate> getHalfHourRateListData(String strDate) {
        List<HalfHourRate> halfRates;
        if(isConnected&&!isBinder) {
            halfRates = new Select().from(HalfHourRate.class).where("BluetoothAddresss=?", mac).where("Dates=?", strDate).where("isBinds=?",false).execute();
        }else {
            halfRates = new Select().from(HalfHourRate.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?",true).execute();
            if(halfRates != null&&halfRates.size() > 0){
                String macTmp = halfRates.get(0).getBluetoothAddress();
                boolean needDeleted = false;
                for (HalfHourRate bean : halfRates) {
                    if(!macTmp.equals(bean.getBluetoothAddress())){
                        needDeleted = true;
                        break;
                    }
                }
                if(needDeleted){
                    for (HalfHourRate bean : halfRates) {
                        if(!bean.getBluetoothAddress().equals(mac)){
                            bean.delete();
                        }
                    }
                    // The re-read returns only the surviving rows, those whose address equals mac.
                    halfRates = new Select().from(HalfHourRate.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?",true).execute();
                }
            }
        }
        return halfRates;
    }
    /**
     * Synchronous count of the date's BPBean rows under the branch filter.
     */
    public int getBPSingle(String strDate){
        updateBleInfo("getBPSingle",mContext);
        int bps;
        if(isConnected&&!isBinder) {
            bps = new Select().from(BPBean.class).where("BluetoothAddresss=?", mac).where("Dates=?", strDate).where("isBinds=?",false).count();
        }else{
            bps = new Select().from(BPBean.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?",true).count();
        }
        return bps;
    }

    /**
     * Blocking off-thread reader of the date's BPBean rows; an exception gives an immutable empty
     * list.
     */
    public List<BPBean> getBP(String strDate){
        updateBleInfo("getBP",mContext);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompletableFuture<List<BPBean>> future = CompletableFuture.supplyAsync(()->getBpList(strDate));
            try {
                List<BPBean> bpBeans = future.get();
                return bpBeans;
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }else {
            Callable<List<BPBean>> task = new Callable<List<BPBean>>() {
                @Override
                public List<BPBean> call() throws Exception {
                    return getBpList(strDate);
                }
            };
            Future<List<BPBean>> future = mExecutorService.submit(task);
            try {
                List<BPBean> listBp = future.get();
                return listBp;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        return Collections.emptyList();

    }

    /**
     * Branch filter on BPBean. The account branch deletes rows from other addresses when the
     * date's rows are mixed, and returns the list as first read.
     */
    @Nullable
    private List<BPBean> getBpList(String strDate) {
        List<BPBean> listBp;
        if(isConnected&&!isBinder){
            listBp = new Select().from(BPBean.class).where("BluetoothAddresss=?", mac).where("Dates=?", strDate).where("isBinds=?",false).execute();
        }else {


            listBp = new Select().from(BPBean.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?", true).execute();
            if(listBp != null&&listBp.size() > 0){
                String tmpMac = listBp.get(0).getBluetoothAddress();
                boolean needDeleted = false;
                for (BPBean bean : listBp) {

                    if(!tmpMac.equals(bean.getBluetoothAddress())){
                        needDeleted = true;
                        break;
                    }
                }
                if(needDeleted){
                    for (BPBean bean : listBp) {
                        if(!bean.getBluetoothAddress().equals(mac)){
                            bean.delete();
                        }
                    }
                }

            }
        }
        return listBp;
    }

    /**
     * Static reader of blood-oxygen rows by account, isBinds true and date; the connection state
     * plays no part. When the rows are mixed, it deletes those whose address differs from the
     * address stored in preferences at call time (not the static mac) and then reads again. Each
     * call creates its own single-thread executor.
     */
    public static List<SpohOriginalDailyBean> getOriginSpo2hRelly(String mDay) {
        Callable<List<SpohOriginalDailyBean>> task = new Callable<List<SpohOriginalDailyBean>>() {
            @Override
            public List<SpohOriginalDailyBean> call() throws Exception {
                List<SpohOriginalDailyBean> result;
                result = new Select().from(SpohOriginalDailyBean.class).where("Accounts=?", account).where("isBinds=?", true).where("Dates=?", mDay).execute();

                if (result != null && result.size() > 0) {
                    String tmpMAC = result.get(0).getBluetoothAddress();
                    boolean neddSave = false;
                    for (SpohOriginalDailyBean bean : result) {
                        if (!tmpMAC.equals(bean.getBluetoothAddress())) {
                            neddSave = true;
                            break;
                        }
                    }
                    if (neddSave) {
                        // Read fresh from preferences, so updateMac need not have run; getInstance
                        // must have set mContext.
                        String tmpCurrent = SpUtil.getString(mContext, "ble_last_connect_address", "");
                        for (SpohOriginalDailyBean bean : result) {
                            if (!bean.getBluetoothAddress().equals(tmpCurrent)) {
                                bean.delete();
                            }
                        }
                        // Re-reads so that the deleted rows are not returned.
                        result = new Select().from(SpohOriginalDailyBean.class).where("Accounts=?", account).where("isBinds=?", true).where("Dates=?", mDay).execute();
                    }
                }

                return result;
            }
        };
        ExecutorService executor = Executors.newSingleThreadExecutor();
        List<SpohOriginalDailyBean> spohBeanResult = null;

        Future<List<SpohOriginalDailyBean>> future = executor.submit(task);
        // shutdown lets the already-submitted task finish while refusing new ones, so the
        // executor's thread ends after this one query. get still blocks for the result.
        executor.shutdown();
        try {
            spohBeanResult = future.get();
            return spohBeanResult;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return Collections.emptyList();
    }
    /**
     * Counts valid blood-oxygen rows, matched on BeyongDates rather than Dates and with IsVailts
     * true. It is synchronized on the singleton, so it runs one at a time with getOriginSpo2hShow
     * and getHRVShow.
     */
    public synchronized int getOriginSpo2hShowSingle(String strDate) {
        updateBleInfo("getOriginSpo2hShowSingle",mContext);

        int result;
        String beyondDate = strDate;

        if(isConnected&&!isBinder){
            result = new Select().from(SpohOriginalDailyBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("BeyongDates=?", beyondDate).where("IsVailts=?", true).count();
        }else {
            result = new Select().from(SpohOriginalDailyBean.class).where("Accounts=?", account).where("isBinds=?", true).where("BeyongDates=?", beyondDate).where("IsVailts=?", true).count();
        }
        return result;
    }


    /**
     * Blocking reader of valid blood-oxygen rows matched by BeyongDates. Because the method is
     * synchronized, the instance lock is held while it waits for the worker, so other synchronized
     * readers on this instance wait too. The worker itself takes no lock.
     */
    public synchronized List<SpohOriginalDailyBean> getOriginSpo2hShow(String strDate) {
        List<SpohOriginalDailyBean> beans;
        updateBleInfo("getOriginSpo2hShow",mContext);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompletableFuture<List<SpohOriginalDailyBean>> future = CompletableFuture.supplyAsync(()->getSpohOriginalDailyListData(strDate));
            try {
                beans = future.get();
                return beans;
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }else {
            Callable<List<SpohOriginalDailyBean>> task = new Callable<List<SpohOriginalDailyBean>>() {
                @Override
                public List<SpohOriginalDailyBean> call() throws Exception {
                    return getSpohOriginalDailyListData(strDate);
                }
            };
            Future<List<SpohOriginalDailyBean>> future = mExecutorService.submit(task);
            try {
                beans = future.get();
                return beans;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        return Collections.emptyList();
    }
    /**
     * Matches BeyongDates and IsVailts true in both branches. The account branch deletes other
     * devices' rows when the addresses are mixed and then reads again, so the result holds only
     * surviving rows.
     */
    @Nullable
    private List<SpohOriginalDailyBean> getSpohOriginalDailyListData(String strDate) {
        List<SpohOriginalDailyBean> sphList;
        String beyondDate;
        beyondDate = strDate;
        if(isConnected&&!isBinder){
            sphList = new Select().from(SpohOriginalDailyBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?",false).where("BeyongDates=?",beyondDate).where("IsVailts=?", true).execute();
        }else {
            sphList = new Select().from(SpohOriginalDailyBean.class).where("Accounts=?", account).where("isBinds=?", true).where("BeyongDates=?", beyondDate).where("IsVailts=?", true).execute();
            if(sphList != null&&sphList.size() > 0){
                String tmpMac = sphList.get(0).getBluetoothAddress();
                boolean needDeleted = false;
                for (SpohOriginalDailyBean bean : sphList) {
                    if(!tmpMac.equals(bean.getBluetoothAddress())){
                        needDeleted = true;
                        break;
                    }
                }
                if(needDeleted){
                    for (SpohOriginalDailyBean bean : sphList) {
                        if(!bean.getBluetoothAddress().equals(mac)){
                            bean.delete();
                        }
                    }
                        sphList = new Select().from(SpohOriginalDailyBean.class).where("Accounts=?", account).where("isBinds=?",  true).where("BeyongDates=?", beyondDate).where("IsVailts=?", true).execute();

                }
            }
        }
        return sphList;
    }
    /**
     * Static HRV counterpart of getOriginSpo2hRelly. It reads by account, isBinds true and date;
     * when the rows are mixed it deletes rows whose address differs from the stored last-connected
     * address, then reads again on a fresh single-thread executor.
     */
    public static List<HRVBean> getOriginHRVRelly(String mDay) {
        Callable<List<HRVBean>> task = new Callable<List<HRVBean>>() {
            @Override
            public List<HRVBean> call() throws Exception {
                List<HRVBean> result;
                result = new Select().from(HRVBean.class).where("Accounts=?", account).where("isBinds=?", true).where("Dates=?", mDay).execute();

                if (result != null && result.size() > 0) {
                    String tmpMAC = result.get(0).getBluetoothAddress();
                    boolean neddSave = false;
                    for (HRVBean bean : result) {
                        if (!tmpMAC.equals(bean.getBluetoothAddress())) {
                            neddSave = true;
                            break;
                        }
                    }
                    if (neddSave) {
                        // Uses the stored last-connected address, as getOriginSpo2hRelly does, and
                        // needs mContext from getInstance.
                        String tmpCurrent = SpUtil.getString(mContext, "ble_last_connect_address", "");
                        for (HRVBean bean : result) {
                            if (!bean.getBluetoothAddress().equals(tmpCurrent)) {
                                bean.delete();
                            }
                        }
                        result = new Select().from(HRVBean.class).where("Accounts=?", account).where("isBinds=?", true).where("Dates=?", mDay).execute();
                    }
                }

                return result;
            }
        };
        ExecutorService executor = Executors.newSingleThreadExecutor();
        List<HRVBean> spohBeanResult = null;
        Future<List<HRVBean>> future = executor.submit(task);
        // Same shutdown-then-get order as getOriginSpo2hRelly; the submitted task still runs to
        // completion.
        executor.shutdown();
        try {
            spohBeanResult = future.get();
            return spohBeanResult;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return Collections.emptyList();
    }
    /**
     * Blocking off-thread HRV reader that delegates to getHrvListData. It is synchronized on the
     * instance like getOriginSpo2hShow; an exception gives an immutable empty list.
     */
    public synchronized List<HRVBean> getHRVShow(String strDate) {
        updateBleInfo("final",mContext);
        List<HRVBean> result;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompletableFuture<List<HRVBean>> future = CompletableFuture.supplyAsync(()->getHrvListData(strDate));
            try {
                result = future.get();
                return result;
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }else {
            Callable<List<HRVBean>> task = new Callable<List<HRVBean>>() {
                @Override
                public List<HRVBean> call() throws Exception {
                    return getHrvListData(strDate);
                }
            };
            Future<List<HRVBean>> future = mExecutorService.submit(task);
            try {
                result = future.get();
                return result;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        return Collections.emptyList();
    }

    /**
     * Hour bound shared by getHrvListData and getHRVShowSingle. The first compares it in minutes
     * against getHMValue, the second against the hours column of the joined TimeBean. The field is
     * static and not final, so a change to it affects both.
     */
    static int HRV_HOUR_LIMIIT = 7;
    /**
     * Returns a new ArrayList holding only beans whose getHMValue() lies in [0,
     * HRV_HOUR_LIMIIT*60). With the limit at 7 that range is 0 to 419: a value of 419 is kept,
     * while 420 and any negative value are dropped. The account branch first runs the
     * mixed-address delete and a fresh read.
     */
    @NotNull
    private List<HRVBean> getHrvListData(String strDate){
        List<HRVBean> result;
        result = new ArrayList<>();
        if(isConnected&&!isBinder) {
            List<HRVBean> tempResult = new Select().from(HRVBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("Dates=?", strDate).execute();
            for (int i = 0; i < tempResult.size(); i++) {
                HRVBean oneBeanTemp = tempResult.get(i);
                int totalMinuteTemp = oneBeanTemp.getmTime().getHMValue();
                // The range check runs in Java after the query, so the SQL still reads every row
                // of the day.
                if(totalMinuteTemp >= 0 && totalMinuteTemp < HRV_HOUR_LIMIIT * 60)
                    result.add(oneBeanTemp);
            }
        }else {
            // The account branch collects all of the date's rows first, then may prune other
            // devices' rows before the time filter.
            List<HRVBean> tempResult = new Select().from(HRVBean.class).where("Accounts=?", account).where("isBinds=?", true).where("Dates=?", strDate).execute();

            if (tempResult != null && tempResult.size() > 0) {
                String tmpMAC = tempResult.get(0).getBluetoothAddress();
                boolean neddSave = false;
                for (HRVBean bean : tempResult) {
                    if (!tmpMAC.equals(bean.getBluetoothAddress())) {
                        neddSave = true;
                        break;
                    }
                }
                if (neddSave) {
                    for (HRVBean bean : tempResult) {
                        if (!bean.getBluetoothAddress().equals(mac))
                            bean.delete();
                    }
                    tempResult = new Select().from(HRVBean.class).where("Accounts=?", account).where("isBinds=?", true).where("Dates=?", strDate).execute();
                }

            }

            // Filters after the possible re-read, so only rows still in the table are considered.
            for (int i = 0; i < tempResult.size(); i++) {
                HRVBean oneBeanTemp = tempResult.get(i);
                int totalMinuteTemp = oneBeanTemp.getmTime().getHMValue();
                if(totalMinuteTemp >= 0 && totalMinuteTemp < HRV_HOUR_LIMIIT * 60)
                    result.add(oneBeanTemp);
            }
        }
        return result;
    }
    /**
     * Counts the date's HRV rows, joined to their TimeBean rows where the ids match, with hours
     * from 0 up to but not including HRV_HOUR_LIMIIT. It runs on the calling thread. With the
     * limit at 7, a row whose hours is 6 counts and one with 7 does not.
     */
    public int getHRVShowSingle(String strDate) {
        updateBleInfo("getHRVShowSingle",mContext);

        int result;
        if(isConnected&&!isBinder){
            result = new Select().from(HRVBean.class)
                    .innerJoin(TimeBean.class)
                    .on("HRVBeans.id=Time.id")
                    .where("hours>=?",0)
                    .where("hours<?",HRV_HOUR_LIMIIT)
                    .where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("Dates=?", strDate).count();
            Logger.t(TAG).i("sql unbinder count="+result);
        }else {
            From from = new Select().from(HRVBean.class)
                    .innerJoin(TimeBean.class)
                    .on("HRVBeans.id=Time.id")
                    .where("hours>=?",0)
                    .where("hours<?",HRV_HOUR_LIMIIT)
                    .where("Accounts=?", account)
                    .where("isBinds=?", true)
                    .where("Dates=?", strDate);
            BaseUtil.anchorPoint(TAG+"sql tocountsql before");

            result = from.count();
            // toCountSql renders the count query built on this From, so the log shows the SQL
            // behind the count.
            Logger.t(TAG).i("sql binder count="+result+",account="+account+",Dates="+strDate+",sql str="+from.toCountSql());
        }

        return result;
    }
    /**
     * Returns true only when the list is non-empty and HRVOriginUtil builds at least one
     * ten-minute entry from it. A null or empty list, or null or empty ten-minute data, gives
     * false.
     */
    private boolean isHaveHRVData(List<HRVBean> hrvBeanList){
        boolean result = false;
        if(hrvBeanList == null || hrvBeanList.isEmpty()) return result;
        HRVOriginUtil hrvOriginUtil = new HRVOriginUtil(hrvBeanList);
        List<Map<String, Float>> tenMinuteData = hrvOriginUtil.getTenMinuteData();
        if(tenMinuteData == null || tenMinuteData.isEmpty()) return result;
        return true;
    }

    /**
     * Single DateVersionReadAgain row for the date under the branch filter. executeSingle gives
     * the first matching row, or null when none matches.
     */
    public DateVersionReadAgain getDateVersionRead(String strDate){
        updateBleInfo("getDateVersionRead",mContext);
        DateVersionReadAgain bean;
        if(isConnected && !isBinder){
            bean = new Select().from(DateVersionReadAgain.class).where("BluetoothAddresss=?", mac).where("Dates=?", strDate).where("isBinds=?", false).executeSingle();
        }else {
            bean = new Select().from(DateVersionReadAgain.class).where("Accounts=?", account).where("Dates=?", strDate).where("isBinds=?", true).executeSingle();
        }
        return  bean;
    }
    /**
     * Returns null outright when connected and unbound. Otherwise it reads by account and date,
     * with no isBinds condition.
     */
    public DateVersionDown getDateVersionDown(String strDate){
        updateBleInfo("getDateVersionDown",mContext);
        DateVersionDown bean;
        if(isConnected && !isBinder){
            bean = null;
        }else {
            bean = new Select().from(DateVersionDown.class).where("Accounts=?", account).where("Dates=?", strDate).executeSingle();
        }

        return  bean;
    }
    /**
     * Reads every SPBean row for the band or account, with no date filter. The query runs on
     * mExecutorService at every API level; an exception gives an immutable empty list.
     */
    public List<SPBean> getSpDate() {
        updateBleInfo("SPBean",mContext);

        Callable<List<SPBean>> task = new Callable<List<SPBean>>() {
            @Override
            public List<SPBean> call() throws Exception {
                List<SPBean> beans;
                if(isConnected && !isBinder) {
                    beans = new Select().from(SPBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();
                }else {
                    beans = new Select().from(SPBean.class).where("Accounts=?", account).where("isBinds=?", true).execute();
                }
                return beans;
            }
        };

        Future<List<SPBean>> submit = mExecutorService.submit(task);
        try {
            List<SPBean> spBeans = submit.get();
            return spBeans;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * Blocking off-thread reader of all FtgBean rows under the branch filter, with no date
     * condition.
     */
    public List<FtgBean> getFtgDate() {
        updateBleInfo("FtgBean",mContext);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompletableFuture<List<FtgBean>> future = CompletableFuture.supplyAsync(() -> getFtgListData());
            try {
                List<FtgBean> ftgBeans = future.get();
                return ftgBeans;
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            Callable<List<FtgBean>> task = new Callable<List<FtgBean>>() {
                @Override
                public List<FtgBean> call() throws Exception {
                    return getFtgListData();
                }
            };
            Future<List<FtgBean>> future = mExecutorService.submit(task);
            try {
                List<FtgBean> beans = future.get();
                return beans;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        return Collections.emptyList();
    }

    /**
     * Synchronous query shared by both paths of getFtgDate.
     */
    private List<FtgBean> getFtgListData() {
        List<FtgBean> ftgBeans;
        if(isConnected && !isBinder){
            ftgBeans = new Select().from(FtgBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?",false).execute();
        }else {
            ftgBeans = new Select().from(FtgBean.class).where("Accounts=?", account).where("isBinds=?", true).execute();
        }
        return ftgBeans;
    }




    /**
     * Counts the date's PTT rows with states 1 and dataTypes 1, on mExecutorService, and waits for
     * the result. It returns 0 when the task fails. The address branch matches a column named
     * macs, not BluetoothAddresss.
     */
    public int getPttBeanCount(String strDate){
        updateBleInfo("getEcgResult",mContext);
        Callable<Integer> mCallable = new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int count;
                if(isConnected && !isBinder) {
                    count = new Select().from(PttDataBean.class).where("macs=?", mac).where("isBinds=?", false).where("states=?","1").where("dataTypes=?","1").where("Dates=?",strDate).count();
                }else {
                    count = new Select().from(PttDataBean.class).where("Accounts=?", account).where("isBinds=?", true).where("states=?","1").where("dataTypes=?","1").where("Dates=?",strDate).count();
                }
                return count;
            }
        };

        Future<Integer> submit = mExecutorService.submit(mCallable);
        try {
            Integer integer = submit.get();
            return integer;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Synchronous count of the date's ECG results with states 1.
     */
    public int getEcgResultSingle(String strDate){
        updateBleInfo("getEcgResultSingle",mContext);
        int count;
        if(isConnected && !isBinder) {
            count = new Select().from(EcgResultSql.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("states=?","1").where("Dates=?",strDate).count();
        }else {
            count =  new Select().from(EcgResultSql.class).where("Accounts=?", account).where("isBinds=?", true).where("states=?","1").where("Dates=?",strDate).count();
        }
        return count;
    }

    /**
     * Newest ECG result of the date, returned as a list of at most one element. The list is empty
     * when no row matches or when the task fails.
     */
    public List<EcgResultSql> getEcgResultFirst(String strDate){
        updateBleInfo("getEcgResultFirst",mContext);
        Callable<List<EcgResultSql>> mCallable = new Callable<List<EcgResultSql>>() {
            @Override
            public List<EcgResultSql> call() throws Exception {
                List<EcgResultSql> ecgs;
                if(isConnected && !isBinder) {
                    // Ordering by id DESC with limit 1 keeps only the row with the largest id.
                    ecgs = new Select().from(EcgResultSql.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("states=?","1").where("Dates=?",strDate).orderBy("id DESC").limit(1).execute();
                }else {
                    ecgs =  new Select().from(EcgResultSql.class).where("Accounts=?", account).where("isBinds=?", true).where("states=?","1").where("Dates=?",strDate).orderBy("id DESC").limit(1).execute();
                }
                return ecgs;
            }
        };

        Future<List<EcgResultSql>> submit = mExecutorService.submit(mCallable);
        List<EcgResultSql> result = null;
        try {
            result = submit.get();
            return result;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return Collections.emptyList();
    }

    /**
     * Deletes PTT rows with dataTypes 0 across all accounts and bands. Rows with dataTypes 1,
     * which getPttBean and getPttBeanCount read, are kept.
     */
    public static void clearPttCache(){
        new Delete().from(PttDataBean.class).where("dataTypes=?","0").execute();
    }
    /**
     * Blocking reader of the date's PTT rows with states 1 and dataTypes 1. As in getPttBeanCount,
     * the address branch matches the macs column.
     */
    public List<PttDataBean> getPttBean(String strDate) {
        updateBleInfo("getPttBean",mContext);
        Callable<List<PttDataBean>> callable = new Callable<List<PttDataBean>>() {
            @Override
            public List<PttDataBean> call() throws Exception {
                List<PttDataBean> pttBeans;
                if(isConnected && !isBinder) {
                    pttBeans = new Select().from(PttDataBean.class).where("macs=?", mac).where("isBinds=?", false).where("states=?","1").where("dataTypes=?","1").where("Dates=?",strDate).execute();
                }else {
                    pttBeans =  new Select().from(PttDataBean.class).where("Accounts=?", account).where("isBinds=?", true).where("states=?","1").where("dataTypes=?","1").where("Dates=?",strDate).execute();
                }
                return pttBeans;
            }
        };
        Future<List<PttDataBean>> submit = mExecutorService.submit(callable);
        try {
            List<PttDataBean> beans = submit.get();
            return beans;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }


    /**
     * Looks up one ECG result by its ECGRSlags value across all accounts and bands, without the
     * branch filter; returns null when no row matches.
     */
    public EcgResultSql getEcgResultFormFlag(String flag){
        EcgResultSql mEcgResultSql;
        mEcgResultSql = new Select().from(EcgResultSql.class).where("ECGRSlags=?",flag).executeSingle();
        return mEcgResultSql;
    }
    /**
     * Every ECG result of the date with states 1, largest id first.
     */
    public List<EcgResultSql> getEcgResult(String strDate){
        updateBleInfo("getEcgResult",mContext);
        Callable<List<EcgResultSql>> mCallable = new Callable<List<EcgResultSql>>() {
            @Override
            public List<EcgResultSql> call() throws Exception {
                List<EcgResultSql> ecgs;
                if(isConnected && !isBinder) {
                    ecgs = new Select().from(EcgResultSql.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("states=?","1").where("Dates=?",strDate).orderBy("id DESC").execute();
                }else {
                    ecgs =  new Select().from(EcgResultSql.class).where("Accounts=?", account).where("isBinds=?", true).where("states=?","1").where("Dates=?",strDate).orderBy("id DESC").execute();
                }
                return ecgs;
            }
        };

        Future<List<EcgResultSql>> submit = mExecutorService.submit(mCallable);
        List<EcgResultSql> result = null;
        try {
             result = submit.get();
             return result;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return Collections.emptyList();
    }

    /**
     * All ECG results for the band or account, of any date or state. The query runs on the calling
     * thread and the rows are sorted in place by the bean's natural ordering.
     */
    public List<EcgResultSql> getEcgResult() {
        updateBleInfo("EcgResultSql",mContext);
        List<EcgResultSql> ecgs;
        if(isConnected && !isBinder) {
            ecgs = new Select().from(EcgResultSql.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();
        }else {
            ecgs =  new Select().from(EcgResultSql.class).where("Accounts=?", account).where("isBinds=?", true).execute();
        }
        if(ecgs != null && !ecgs.isEmpty()){
            Collections.sort(ecgs);
        }
        return ecgs;
    }

    /**
     * ECG results of any date whose types column equals the given value. The rows are sorted on
     * the worker thread before being returned.
     */
    public List<EcgResultSql> getEcgResultTime(String type) {
        updateBleInfo("getEcgResultTime",mContext);
        Callable<List<EcgResultSql>> mCallable = new Callable<List<EcgResultSql>>() {
            @Override
            public List<EcgResultSql> call() throws Exception {
                List<EcgResultSql> ecgs;
                if(isConnected && !isBinder) {
                    ecgs = new Select().from(EcgResultSql.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("types=?",type).execute();
                }else {
                    ecgs =  new Select().from(EcgResultSql.class).where("Accounts=?", account).where("isBinds=?", true).where("types=?",type).execute();
                }
                if(ecgs != null && !ecgs.isEmpty()){
                    Collections.sort(ecgs);
                }
                return ecgs;
            }
        };
        Future<List<EcgResultSql>> submit = mExecutorService.submit(mCallable);
        try {
            List<EcgResultSql> beans = submit.get();
            return beans;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * First LoginBean row in the table, or null when the table is empty; there is no account
     * filter.
     */
    public static LoginBean getLogin() {
        LoginBean result = new Select().from(LoginBean.class).executeSingle();
        return result;
    }

    /**
     * Sport mode headers for the band or account, sorted by natural ordering. Hidden headers
     * (isHide 1) are removed from the returned list only; their rows stay in the table.
     */
    public List<SportModelHeadBean> getSportModelHead() {
        updateBleInfo("SportModelHeadBean",mContext);
        Callable<List<SportModelHeadBean>> task = new Callable<List<SportModelHeadBean>>() {
            @Override
            public List<SportModelHeadBean> call() throws Exception {
                List<SportModelHeadBean> headBeans;
                if (isConnected && !isBinder) {
                    headBeans = new Select().from(SportModelHeadBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();

                } else {
                    headBeans = new Select().from(SportModelHeadBean.class).where("Accounts=?", account).where("isBinds=?", true).execute();
                }

                // A null or empty list is returned as it is, without sorting or filtering.
                if (headBeans == null || headBeans.isEmpty())
                    return headBeans;

                // Sorting before filtering keeps the survivors in sorted order. Removing through
                // the iterator avoids the ConcurrentModificationException that removing from the
                // list inside a for-each would raise.
                Collections.sort(headBeans);
                Iterator<SportModelHeadBean> iterator = headBeans.iterator();
                while (iterator.hasNext()) {
                    SportModelHeadBean next = iterator.next();
                    if (next.getIsHide() == 1) {
                        iterator.remove();
                    }
                }

                return headBeans;
            }
        };


        Future<List<SportModelHeadBean>> submit = mExecutorService.submit(task);
        try {
            List<SportModelHeadBean> sportModelHeadBeans = submit.get();
            return sportModelHeadBeans;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return Collections.emptyList();
    }
    /**
     * Single header matched by crc under the branch filter, or null when none matches.
     */
    public SportModelHeadBean getSportModelHead(int crc){
        updateBleInfo("getSportModelHead",mContext);
        SportModelHeadBean bean;

        if (isConnected && !isBinder) {
            bean = new Select().from(SportModelHeadBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("crcs=?", crc).executeSingle();

        } else {
            bean = new Select().from(SportModelHeadBean.class).where("Accounts=?", account).where("isBinds=?", true).where("crcs=?", crc).executeSingle();
        }

        return bean;

    }
    /**
     * Deletes the header rows with this crc under the branch filter. Origin rows with the same crc
     * are not touched here.
     */
    public void delectSportModelHead(int crc){
        updateBleInfo("delectSportModelHead",mContext);
        if (isConnected && !isBinder) {
            new Delete().from(SportModelHeadBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("crcs=?", crc).execute();

        } else {
            new Delete().from(SportModelHeadBean.class).where("Accounts=?", account).where("isBinds=?", true).where("crcs=?", crc).execute();
        }
    }
    /**
     * Marks the header with this crc as hidden and saves it, so getSportModelHead() stops listing
     * it while the row stays. A matching row must exist, because the bean is used without a null
     * check.
     */
    public void hideSportModelHead(int crc){
        updateBleInfo("hideSportModelHead",mContext);
        if (isConnected && !isBinder) {
            SportModelHeadBean bean = new Select().from(SportModelHeadBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("crcs=?", crc).executeSingle();
            bean.setIsHide(1);
            bean.save();

        } else {
            SportModelHeadBean bean = new Select().from(SportModelHeadBean.class).where("Accounts=?", account).where("isBinds=?", true).where("crcs=?", crc).executeSingle();
            bean.setIsHide(1);
            bean.save();

        }
    }

    /**
     * All sport mode origin rows for the band or account, read synchronously with no crc
     * condition.
     */
    public List<SportModelOriginBean> getSportModelOrigin() {
        updateBleInfo("SportModelOriginBean",mContext);
        List<SportModelOriginBean> bodyBeans;

        if (isConnected && !isBinder) {
            bodyBeans = new Select().from(SportModelOriginBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).execute();

        } else {
            bodyBeans = new Select().from(SportModelOriginBean.class).where("Accounts=?", account).where("isBinds=?", true).execute();
        }
        return bodyBeans;
    }
    /**
     * Origin rows of one sport mode, selected by crc under the branch filter, read on
     * mExecutorService; an exception gives an immutable empty list.
     */
    public List<SportModelOriginBean> getSportModelOrigin(int crcs){
        updateBleInfo("getSportModelOrigin",mContext);
        Callable<List<SportModelOriginBean>> task = new Callable<List<SportModelOriginBean>>() {
            @Override
            public List<SportModelOriginBean> call() throws Exception {
                List<SportModelOriginBean> bodyBeans;
                if (isConnected && !isBinder) {
                    bodyBeans = new Select().from(SportModelOriginBean.class).where("BluetoothAddresss=?", mac).where("isBinds=?", false).where("crcs=?", crcs).execute();

                } else {
                    bodyBeans = new Select().from(SportModelOriginBean.class).where("Accounts=?", account).where("isBinds=?", true).where("crcs=?", crcs).execute();
                }
                return bodyBeans;
            }
        };


        Future<List<SportModelOriginBean>> submit = mExecutorService.submit(task);
        try {
            List<SportModelOriginBean> originBeans = submit.get();
            return originBeans;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }
    //清除今天的数据
    public static void clearTodaydata() {
        // Deletes today's rows from nine tables for every account and band, whatever isBinds
        // holds. The sleep, ECG, PTT and sport mode tables are left alone.
        String strToday = DateUtil.getToday();
        new Delete().from(SportBean.class).where("Dates=?", strToday).execute();
        new Delete().from(OriginalDailyBean.class).where("Dates=?", strToday).execute();
        new Delete().from(HalfHourRate.class).where("Dates=?", strToday).execute();
        new Delete().from(DateVersionRead.class).where("Dates=?", strToday).execute();
        new Delete().from(DateVersionReadAgain.class).where("Dates=?", strToday).execute();
        new Delete().from(BPBean.class).where("Dates=?", strToday).execute();
        new Delete().from(DrinkBean.class).where("Dates=?", strToday).execute();
        new Delete().from(SpohOriginalDailyBean.class).where("Dates=?", strToday).execute();
        new Delete().from(HRVBean.class).where("Dates=?", strToday).execute();

    }
    //清楚没有绑定手环的数据
    public static void clearAllUnBinder() {
        // Removes every row with isBinds false from fourteen tables, across all dates, accounts
        // and addresses. Rows saved for a bound band survive.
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

    /**
     * Empties each listed table with no condition, then clears the weather JSON kept in
     * preferences, which needs mContext from getInstance. FtgBean, LoginBean, UserBean,
     * WeatherBean, CalendarDataBean, WomenBean and TimeBean rows are not deleted here.
     */
    public static void clearAllData(){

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
        new Delete().from(PttDataBean.class).execute();
        new Delete().from(RateFiveThirtyBeanNew.class).execute();
        SpUtil.saveString(mContext,"weather_json","");
    }


    //成功之后删除旧的版本
    public static void updateSuccessClearReadVersion(String MAC){
        // Drops the rows of both read-version tables for the given address, whatever the account
        // or binding.
        new Delete().from(DateVersionRead.class).where("BluetoothAddresss=?",MAC).execute();
        new Delete().from(DateVersionReadAgain.class).where("BluetoothAddresss=?",MAC).execute();

    }
    //更新用户数据
    public static void saveUserBean(Context context,UserBean userBean){
        // Lazy build of the shared Gson, which leaves fields marked final, transient or static out
        // of the JSON.
        if(gson == null){
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL,Modifier.TRANSIENT,Modifier.STATIC);
            gson = gsonBuilder.create();
        }
        // The tourist flag read here decides which of two preference keys receives the JSON.
        // Tourist and logged-in profiles are therefore stored apart, and saving one never
        // overwrites the other.
        boolean tourist = SpUtil.getBoolean(context, "account_is_tourist", false);
        String jsonStr = gson.toJson(userBean);
        Logger.t(TAG).i("保存用户 jsonStr="+jsonStr);
        if(tourist){
            SpUtil.saveString(context, "account_gson_tourist",jsonStr);
        }else {
            SpUtil.saveString(context,"account_gson_someone",jsonStr);
        }

    }
    /**
     * Returns null at once when never_login_in is absent or true. Otherwise it parses the JSON
     * stored for the current role. It also overwrites the static isTourist from preferences, which
     * changes later logs but not the query branch.
     */
    public static UserBean getUserbean(Context context){
        boolean neverLogin = SpUtil.getBoolean(context, "never_login_in", true);
        if(neverLogin) return null;
        // Same lazy Gson setup as saveUserBean; whichever method runs first builds the shared
        // instance.
        if(gson == null){
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL,Modifier.TRANSIENT,Modifier.STATIC);
            gson = gsonBuilder.create();
        }
        isTourist = SpUtil.getBoolean(context.getApplicationContext(),
                "account_is_tourist", false);
        UserBean userBean;
        // The role comes from the freshly read flag, so the key matches the one saveUserBean wrote
        // under the same flag.
        if(isTourist){
            String touristStr = SpUtil.getString(context, "account_gson_tourist", "");
            Logger.t(TAG).i("获取游客用户 touristStr="+touristStr);
            userBean = gson.fromJson(touristStr,UserBean.class);
        }else{
            String someOneStr = SpUtil.getString(context, "account_gson_someone", "");
            Logger.t(TAG).i("获取登录用户 someOneStr="+someOneStr);
            userBean = gson.fromJson(someOneStr,UserBean.class);
        }

        return userBean;
    }

    /**
     * Reads the profile from the UserBean table instead of preferences: onlyOnes 1 for a logged-in
     * user, 0 for a tourist. The read runs inside an ActiveAndroid transaction that the finally
     * block always closes. Any exception is printed, and the method returns whatever was read,
     * possibly null.
     */
    public static UserBean getUserbean(Context context,String activiyName) {
        UserBean userBean = null;
        isTourist = SpUtil.getBoolean(context.getApplicationContext(),
                "account_is_tourist", false);
        try {
            ActiveAndroid.beginTransaction();
            if(!isTourist){
                // executeSingle returns the first matching row, so at most one profile per role is
                // read.
                userBean = new Select().from(UserBean.class).where("onlyOnes=?","1").executeSingle();
                Logger.t(TAG).i("登录用户="+userBean.toString()+",account="+account);
            }else{
                userBean = new Select().from(UserBean.class).where("onlyOnes=?","0").executeSingle();
                Logger.t(TAG).i("游客用户="+userBean.toString()+",account="+account);
            }
            // Reached only when both the read and the log succeed. endTransaction in finally then
            // commits; if this line is skipped, the transaction is rolled back.
            ActiveAndroid.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            ActiveAndroid.endTransaction();
        }
        return userBean;
    }
    /**
     * Alarms are keyed by the address read fresh from preferences rather than the static mac, so
     * they follow the last connected band even before updateMac has run.
     */
    public List<MultiAlarmBean> getMultiAlarmListbyMac(){
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        List<MultiAlarmBean> alarmBeanList = new Select().from(MultiAlarmBean.class).where("BluetoothAddresss=?", mac).execute();
        return alarmBeanList;
    }

    /**
     * One alarm, matched by alarmIds, on the last connected band; null when absent.
     */
    public MultiAlarmBean getMultiAlarmbyId(int id){
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        MultiAlarmBean multiAlarmBean  = new Select().from(MultiAlarmBean.class).where("BluetoothAddresss=?", mac).where("alarmIds=?", id).executeSingle();
        return multiAlarmBean;
    }

    /**
     * All alarms of all bands, ordered by address ascending so each band's alarms sit together.
     */
    public List<MultiAlarmBean> getMultiAlarmListAll(){
        List<MultiAlarmBean> alarmBeanList = new Select().from(MultiAlarmBean.class).orderBy("BluetoothAddresss ASC").execute();
        return alarmBeanList;
    }
    /**
     * Every blood-oxygen row in the table, with no filter of any kind.
     */
    public List<SpohOriginalDailyBean> getSpohHistoryListAll() {
        List<SpohOriginalDailyBean> spoh2hHistoryBeans = new Select().from(SpohOriginalDailyBean.class).execute();
        return spoh2hHistoryBeans;
    }
    /**
     * Deletes only the given alarm on the last connected band; the same id on other bands is kept.
     */
    public void clearMultiAlarmById(int alarmId){
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        new Delete().from(MultiAlarmBean.class).where("BluetoothAddresss=?",mac).where("alarmIds=?",alarmId).execute();
    }
    /**
     * Deletes every alarm of the last connected band and leaves other bands' alarms in place.
     */
    public void clearAllMultiAlarm(){
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        new Delete().from(MultiAlarmBean.class).where("BluetoothAddresss=?",mac).execute();
    }
    /**
     * Reads the account name from preferences on each call rather than using the static account,
     * so it works before updateAccount has run. Returns the first matching row, or null.
     */
    public WomenBean getWomen() {
        String nameAccount = SpUtil.getString(mContext, "info_account_name", "");
        Logger.t(TAG).i("getWomen account="+nameAccount);
        WomenBean womenBean = new Select().from(WomenBean.class).where("Accounts=?", nameAccount).executeSingle();
        return womenBean;
    }
    /**
     * Calendar rows of the static account, for all dates.
     */
    public List<CalendarDataBean> getCalendarData(){
        List<CalendarDataBean> beanResult = new Select().from(CalendarDataBean.class).where("Accounts=?", account).execute();
        return beanResult;
    }
    /**
     * All cached weather rows, for any location.
     */
    public List<WeatherBean> getWeatherList(){
        return new Select().from(WeatherBean.class).execute();
    }
    //获取指定GPS的天气数据
    public List<WeatherBean> getWeatherListByGps(String gpss) {
        // Weather rows whose locationGpss equals the given string exactly.
        return new Select().from(WeatherBean.class).where("locationGpss=?", gpss).execute();
    }
    //清除指定GPS的数据
    public void clearWeatherList(String gpss) {
        // Deletes the cached weather rows of one location string and leaves the others.
        new Delete().from(WeatherBean.class).where("locationGpss=?",gpss).execute();
    }

    /**
     * One calendar row of the static account for the date, or null.
     */
    public CalendarDataBean getCalendarDataBydate(String strDate) {
        CalendarDataBean calendarDataBeanResult = new Select().from(CalendarDataBean.class).where("Accounts=?", account).where("Dates=?", strDate).executeSingle();
        return calendarDataBeanResult;
    }
    /**
     * The account and mac parameters shadow the static fields, so this query matches exactly the
     * values passed on all four columns and ignores the connection state.
     */
    public List<OriginalDailyBean> getListOriginaArr(String strDailysDate,String account, String mac,boolean isBinder) {
        List<OriginalDailyBean> originalDailyBeans = new Select().from(OriginalDailyBean.class).where("Dates=?", strDailysDate).where("Accounts=?", account).where("BluetoothAddresss=?", mac).where("isBinds=?",isBinder).execute();
        return originalDailyBeans;
    }
    /**
     * Drink row for the date under the fixed account string demo_account, not the current account.
     */
    public static DrinkBean getDrink(String strDate) {
        DrinkBean result = new Select().from(DrinkBean.class).where("Dates=?", strDate).where("Accounts=?", "demo_account").executeSingle();

        return result;
    }
    /**
     * Saves one SportBean for today, but only when userInfo has a non-empty account; otherwise
     * nothing is written. The binding flag and address are read fresh from preferences, with the
     * binding defaulting to false here.
     */
    public static void saveSport(int btnIndex, UserBean userInfo){
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getAccount())){

            // Built from the system year, month and day, so the entry is dated the day of the
            // call.
            TimeBean timeBean = new TimeBean(TimeBean.getSysYear(),TimeBean.getSysMonth(),TimeBean.getSysDay());

            boolean isBinder1 = SpUtil.getBoolean(mContext, "ble_is_binder", false);

            String mac = SpUtil.getString(mContext,"ble_last_connect_address","");

            String account1 = userInfo.getAccount();
            double kgFloatValue = BaseUtil.getFloatValue(userInfo.getStature());

            boolean isNewKm = SpUtil.getBoolean(mContext, "km_is_new", false);
            SpUtil.getBoolean(mContext, "fuction_sport_model", false);
            // btnIndex and the value parsed from getStature() feed both SportUtil calculations;
            // the km_is_new flag goes only to getKcal1.
            double kcal = SportUtil.getKcal1(btnIndex, kgFloatValue, isNewKm);

            double distance3 = SportUtil.getDistance3(btnIndex, kgFloatValue);

            SportBean sportBeanResult = new SportBean(account1,timeBean,btnIndex,kcal,distance3,mac, isBinder1);

            // The TimeBean is saved before the SportBean built from it. ActiveAndroid stores a
            // related Model by its id, and the TimeBean has an id only after its own save.
            timeBean.save();
            sportBeanResult.save();


        }
    }
    /**
     * Like saveSport, but takes its values from the sport mode: kcals is divided by 10 and
     * distances by 1000 as doubles, and BaseUtil.getPositionDouble is then applied with 1 and 3.
     * For example, kcals 1234 and distances 2500 give 123.4 and 2.5 before that call.
     */
    public static void saveSportFormSportModel(int btnIndex,int kcals, int distances, UserBean userInfo){
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getAccount())){

            TimeBean timeBean = new TimeBean(TimeBean.getSysYear(),TimeBean.getSysMonth(),TimeBean.getSysDay());

            // Same preference reads as saveSport, with the binding defaulting to false.
            boolean isBinder1 = SpUtil.getBoolean(mContext, "ble_is_binder", false);

            String mac = SpUtil.getString(mContext,"ble_last_connect_address","");

            String account1 = userInfo.getAccount();
            double kcal = BaseUtil.getPositionDouble(kcals / 10D,1);
            double distance = BaseUtil.getPositionDouble(distances / 1000D,3);

            SportBean sportBeanResult = new SportBean(account1,timeBean,btnIndex,kcal,distance,mac, isBinder1);

            // Same save order as saveSport: the TimeBean first, so the SportBean can refer to its
            // id.
            timeBean.save();
            sportBeanResult.save();


        }
    }
}
