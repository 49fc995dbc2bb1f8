/*
 * Shows locally stored records as a plain numbered text list, where the intent extra "view" picks
 * which table is listed. initData sets up the shared RecyclerList, reads that extra and calls one
 * loader. Most loaders read every row of one table, either with an ActiveAndroid Select or through
 * SqlHelperUtil. Some of them sort the rows, then each row becomes a line of the form "【index】."
 * plus its string form. The lines go into a fresh ShowDataBaseAdapter that replaces the
 * showDataBaseAdapter field and is set on RecyclerList. RecyclerList must already be bound to the
 * inflated layout before initData runs, because every loader writes to it.
 */
package com.velrivia.hband.activity.connected;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.activeandroid.query.Select;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.adapter.DividerItemDecoration;
import com.evmero.hband.adapter.LinearLayoutManager;
import com.evmero.hband.adapter.ShowDataBaseAdapter;
import com.evmero.hband.modle.BPBean;
import com.evmero.hband.modle.DateVersionDown;
import com.evmero.hband.modle.DateVersionRead;
import com.evmero.hband.modle.DateVersionReadAgain;
import com.evmero.hband.modle.DateVersionUpload;
import com.evmero.hband.modle.DrinkBean;
import com.evmero.hband.modle.EcgResultSql;
import com.evmero.hband.modle.EcgResultVersion;
import com.evmero.hband.modle.GpsVcsBean;
import com.evmero.hband.modle.HRVBean;
import com.evmero.hband.modle.HalfHourRate;
import com.evmero.hband.modle.LocationPoint;
import com.evmero.hband.modle.MultiAlarmBean;
import com.evmero.hband.modle.OriginalDailyBean;
import com.velrivia.hband.modle.SleepBean;
import com.velrivia.hband.modle.SleepInfoBean;
import com.evmero.hband.modle.SpohOriginalDailyBean;
import com.evmero.hband.modle.SportBean;
import com.evmero.hband.modle.SportModelHeadBean;
import com.evmero.hband.modle.SportModelOriginBean;
import com.evmero.hband.modle.SportModelVcsBean;
import com.evmero.hband.modle.Travel;
import com.evmero.hband.modle.WeatherBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.HrvDescripterUtil;
import com.evmero.hband.util.SpUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A debug screen that holds no data of its own: each call to initData shows one table, chosen by
 * the intent, and nothing is kept between visits except the adapter field.
 */
public class ShowDataActivity extends BaseActivity {
    /**
     * ButterKnife injects this field with the RecyclerView whose id matches in the inflated
     * layout; it is null until that binding has run, and initData and every loader use it
     * directly.
     */
    @BindView(R.id.show_itemsRecyclerView)
    RecyclerView RecyclerList;
    /**
     * Set to the activity itself when the instance is built, so the inflater, the adapters and
     * SqlHelperUtil all get this activity as their Context.
     */
    private Context mContext = this;

    @Override
    public View initVew() {
        // Inflated with a null root, so the layout's root gets no parent layout params here;
        // whoever calls initVew attaches the returned view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_showdata, null);
        return view;
    }

    /**
     * The simple class name, used as the Logger tag so this screen's log lines can be filtered.
     */
    private static final String TAG = ShowDataActivity.class.getSimpleName();

    /**
     * Replaced by each loader that finds rows. When the chosen table is empty, most loaders leave
     * it null and set no adapter, so the list stays blank.
     */
    ShowDataBaseAdapter showDataBaseAdapter;

    @Override
    public void initData() {
        // A default title; each matched key below overwrites it, so a key that matches no branch
        // keeps this title and shows an empty list.
        initHeadView("历史数据");
        /**
         * 设置列表的展现
         */
        RecyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerList.setItemAnimator(new DefaultItemAnimator());
        // The decoration gets the activity context and its other two arguments exactly as written;
        // they are passed straight to the project's own DividerItemDecoration.
        RecyclerList.addItemDecoration(new DividerItemDecoration(mContext, 1, true));

        // The starting intent must carry a "view" string extra, because equals is called on the
        // value right away; a missing extra throws NullPointerException before any title is set.
        String view = getIntent().getStringExtra("view");
        // The keys are compared exactly and are case-sensitive, and only the first match runs. For
        // example, "rate" sets the half-hour heart-rate title and then calls getRateListView,
        // which lists the sorted HalfHourRate rows.
        if (view.equals("sport")) {
            initHeadView("计步");
            getSportListView();
        } else if (view.equals("rate")) {
            initHeadView("半小时心率列表");
            getRateListView();
        } else if (view.equals("origin")) {
            initHeadView("原始数据列表");
            getOriginListView();
        } else if (view.equals("sleep")) {
            initHeadView("睡眠列表");
            getSleepListView();
        } else if (view.equals("bp")) {
            initHeadView("血压列表");
            getBPListView();
        }else if (view.equals("drink")) {
            initHeadView("饮酒列表");
            getDrinkListView();
        }else if (view.equals("readagin")) {
            initHeadView("读取信息");
            getReadListViewAgain();
        }else if (view.equals("read")) {
            initHeadView("读取新信息");
            getReadListView();
        }else if (view.equals("download")) {
            initHeadView("下载信息");
            getdownLoadListView();
        }else if (view.equals("uploadtime")) {
            initHeadView("上传包信息");
            getUploadTimeListView();
        }else if (view.equals("alarm")) {
            initHeadView("闹钟信息");
            getAlarmListView();
        }else if (view.equals("spo2hdb")) {
            initHeadView("血氧原始信息-10分钟");
            getSpo2hListView();
        }else if (view.equals("spo2hdball")) {
            initHeadView("血氧原始信息-全");
            getSpo2hAllListView();
        }else if (view.equals("binder")) {
            initHeadView("绑定列表");
            getBindBlues();
        }else if (view.equals("travel")) {
            initHeadView("GPS列表");
            getTravelList();
        }else if (view.equals("model_head")) {
            initHeadView("运动模式head");
            getSportModleHead();
        }else if (view.equals("model_origin")) {
            initHeadView("运动模式origin");
            getSportModleOrigin();
        }else if (view.equals("sport_model_vcs")) {
            initHeadView("运动模式数据版本控制");
            getSportModleVCS();
        }else if (view.equals("gps_head")) {
            initHeadView("GPS Head");
            getGpsHead();
        }else if (view.equals("gps_vcs")) {
            initHeadView("GPS数据版本控制");
            getGpsVcs();
        }else if (view.equals("weather")) {
            initHeadView("天气");
            getWeather();
        }else if (view.equals("hrv")) {
            initHeadView("HRV");
            gerHrv();
        }else if (view.equals("hrvstr")) {
            initHeadView("HRV翻译");
            gerHrvstr();
        }else if (view.equals("ecg_app")) {
            initHeadView("ECG App");
            getEcgApp();
        }else if (view.equals("cute_sleep")) {
            initHeadView("精准睡眠");
            getCuteSleep();
        }else if (view.equals("ecg_handler")) {
            initHeadView("ECG Handler");
        }else if (view.equals("ecg_auto")) {
            initHeadView("ECG Auto");
        }else if (view.equals("ecg_version")) {
            initHeadView("ECG Version");
            getEcgVersion();
        }
    }

    /**
     * Lists every SportBean row in the order the query returns them, with no sort. For three rows
     * the lines read "【0】.…", "【1】.…" and "【2】.…", each built from toString.
     */
    private void getSportListView() {
        List<SportBean> sportLists = new Select().from(SportBean.class).execute();
        // A null or empty result skips the whole block, so no adapter is created and the screen
        // shows only its title.
        if (sportLists != null && !sportLists.isEmpty()) {
            // Sized to the row count, so the loop below fills it without resizing; the same
            // pattern repeats in the other loaders.
            List<String> sportListStr = new ArrayList(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {
                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }

            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sorts HalfHourRate rows by their own natural order before numbering, so the index shows
     * position after the sort, not the order in the table.
     */
    private void getRateListView() {
        List<HalfHourRate> rateLists = new Select().from(HalfHourRate.class).execute();
        if (rateLists != null && !rateLists.isEmpty()) {
            // Collections.sort changes the list that the query returned, in place; it needs
            // HalfHourRate to be Comparable and keeps equal elements in their query order.
            Collections.sort(rateLists);
            List<String> rateListStr = new ArrayList(rateLists.size());
            for (int i = 0; i < rateLists.size(); i++) {
                rateListStr.add("【" + i + "】." + rateLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, rateListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Lists every OriginalDailyBean row unsorted and logs the row count and the full formatted
     * list under TAG, which helps when a list is long.
     */
    private void getOriginListView() {
        Logger.t(TAG).i("getOriginListView");
        List<OriginalDailyBean> orginLists = new Select().from(OriginalDailyBean.class).execute();
        if (orginLists != null && !orginLists.isEmpty()) {
            Logger.t(TAG).i("originlist=" + orginLists.size());

            List<String> orginListStr = new ArrayList(orginLists.size());
            for (int i = 0; i < orginLists.size(); i++) {
                orginListStr.add("【" + i + "】." + orginLists.get(i).toString());
            }
            // The whole list of strings goes into a single log call, so the log entry grows with
            // the table.
            Logger.t(TAG).i("originlist," + orginListStr);
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, orginListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
        }
    }

    /**
     * Lists SleepInfoBean rows after sorting them by natural order, each formatted with
     * toLogString instead of toString.
     */
    private void getCuteSleep() {
        // The log tag text matches getSleepListView's, so these two loaders log the same entry
        // line.
        Logger.t(TAG).i("getsleepListView");
        List<SleepInfoBean> sleepInfoBeans = new Select().from(SleepInfoBean.class).execute();
        if (sleepInfoBeans != null && !sleepInfoBeans.isEmpty()) {
            Collections.sort(sleepInfoBeans);
            Logger.t(TAG).i("sleepInfoBeans=" + sleepInfoBeans.size());
            List<String> sleepListStr = new ArrayList(sleepInfoBeans.size());
            for (int i = 0; i < sleepInfoBeans.size(); i++) {
                sleepListStr.add("【" + i + "】." + sleepInfoBeans.get(i).toLogString());
            }
            Logger.t(TAG).i("sleepListStr," + sleepListStr);
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sleepListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
        }
    }

    /**
     * Lists SleepBean rows sorted by natural order and formatted with toLogString; it logs the
     * count and the formatted list like getOriginListView.
     */
    private void getSleepListView() {
        Logger.t(TAG).i("getsleepListView");
        List<SleepBean> sleepLists = new Select().from(SleepBean.class).execute();
        if (sleepLists != null && !sleepLists.isEmpty()) {
            Collections.sort(sleepLists);
            Logger.t(TAG).i("sleepLists=" + sleepLists.size());
            List<String> sleepListStr = new ArrayList(sleepLists.size());
            for (int i = 0; i < sleepLists.size(); i++) {
                sleepListStr.add("【" + i + "】." + sleepLists.get(i).toLogString());
            }
            Logger.t(TAG).i("sleepListStr," + sleepListStr);
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sleepListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
        }
    }

    /**
     * Lists BPBean rows sorted by natural order, each formatted with toLogString, and numbered
     * after the sort.
     */
    private void getBPListView() {
        List<BPBean> bpLists = new Select().from(BPBean.class).execute();
        if (bpLists != null && !bpLists.isEmpty()) {
            Collections.sort(bpLists);
            List<String> bpListStr = new ArrayList(bpLists.size());
            for (int i = 0; i < bpLists.size(); i++) {
                bpListStr.add("【" + i + "】." + bpLists.get(i).toLogString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, bpListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lists DrinkBean rows in query order without sorting, formatted with toLogString.
     */
    private void getDrinkListView() {
        List<DrinkBean> drinkLists = new Select().from(DrinkBean.class).execute();
        if (drinkLists != null && !drinkLists.isEmpty()) {
            List<String> drinkListStr = new ArrayList(drinkLists.size());
            for (int i = 0; i < drinkLists.size(); i++) {
                drinkListStr.add("【" + i + "】." + drinkLists.get(i).toLogString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, drinkListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lists DateVersionRead rows unsorted, formatted with toLogString; the next three loaders do
     * the same for the other date-version tables.
     */
    private void getReadListView() {
        List<DateVersionRead> readLists = new Select().from(DateVersionRead.class).execute();
        if (readLists != null && !readLists.isEmpty()) {
            List<String> readListStr = new ArrayList(readLists.size());
            for (int i = 0; i < readLists.size(); i++) {
                readListStr.add("【" + i + "】." + readLists.get(i).toLogString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, readListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Same as getReadListView but reads the DateVersionReadAgain table; it is reached through the
     * "readagin" key.
     */
    private void getReadListViewAgain() {
        List<DateVersionReadAgain> readLists = new Select().from(DateVersionReadAgain.class).execute();
        if (readLists != null && !readLists.isEmpty()) {
            List<String> readListStr = new ArrayList(readLists.size());
            for (int i = 0; i < readLists.size(); i++) {
                readListStr.add("【" + i + "】." + readLists.get(i).toLogString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, readListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lists DateVersionDown rows unsorted with toLogString, for the "download" key.
     */
    private void getdownLoadListView() {
        List<DateVersionDown> downLists = new Select().from(DateVersionDown.class).execute();
        if (downLists != null && !downLists.isEmpty()) {
            List<String> downListStr = new ArrayList(downLists.size());
            for (int i = 0; i < downLists.size(); i++) {
                downListStr.add("【" + i + "】." + downLists.get(i).toLogString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, downListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lists DateVersionUpload rows unsorted with toLogString, for the "uploadtime" key; its local
     * names are the same ones getdownLoadListView uses.
     */
    private void getUploadTimeListView() {
        List<DateVersionUpload> downLists = new Select().from(DateVersionUpload.class).execute();
        if (downLists != null && !downLists.isEmpty()) {
            List<String> downListStr = new ArrayList(downLists.size());
            for (int i = 0; i < downLists.size(); i++) {
                downListStr.add("【" + i + "】." + downLists.get(i).toLogString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, downListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Gets alarms through SqlHelperUtil instead of a direct Select, so the row set and its order
     * come from that helper. Each alarm is shown with toString.
     */
    private void getAlarmListView() {
        List<MultiAlarmBean> multiAlarmBeanList = SqlHelperUtil.getInstance(mContext).getMultiAlarmListAll();
        if (multiAlarmBeanList != null && !multiAlarmBeanList.isEmpty()) {
            List<String> downListStr = new ArrayList(multiAlarmBeanList.size());
            for (int i = 0; i < multiAlarmBeanList.size(); i++) {
                downListStr.add("【" + i + "】." + multiAlarmBeanList.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, downListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    private void getSpo2hListView() {
    }

    /**
     * Gets the full blood-oxygen history through SqlHelperUtil's getSpohHistoryListAll and shows
     * each entry with toString, unsorted.
     */
    private void getSpo2hAllListView() {
        List<SpohOriginalDailyBean> spo2hList = SqlHelperUtil.getInstance(mContext).getSpohHistoryListAll();
        if (spo2hList != null && !spo2hList.isEmpty()) {
            List<String> downListStr = new ArrayList(spo2hList.size());
            for (int i = 0; i < spo2hList.size(); i++) {
                downListStr.add("【" + i + "】." + spo2hList.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, downListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    StringBuffer sb = new StringBuffer();

    /**
     * Lists bonded Bluetooth devices, but only while the adapter reports itself connected. Unlike
     * the table loaders, it always installs an adapter, even an empty one.
     */
    private void getBindBlues() {
        List<String> downListStr = new ArrayList<>();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //得到已配对设备的集合
        Set<BluetoothDevice> set = bluetoothAdapter.getBondedDevices();
        try {
            // getConnectionState is not in the public SDK, so it is looked up by name as a
            // no-argument method and then made accessible before it is called.
            Method isConnectedMethod = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            isConnectedMethod.setAccessible(true);
            // The result is an adapter-wide state, not a per-device one. When it equals
            // STATE_CONNECTED, every bonded device is added, whether or not that device is the
            // connected one.
            boolean isConnect = ((Integer) isConnectedMethod.invoke(bluetoothAdapter, (Object[]) null)).intValue() == BluetoothAdapter.STATE_CONNECTED;
            if (isConnect) {
                for (BluetoothDevice device : set) {
                    System.out.println("add the STATE_CONNECTED");
                    // BluetoothDevice.toString returns the hardware address, so a bonded device
                    // named "Band" gives a line like "Band-" followed by its address.
                    downListStr.add(device.getName() + "-" + device.toString());
                }
            }
        } catch (Exception ex) {
            // Catches any failure of the reflective lookup, access or call, including a missing
            // method or a failed cast. The stack trace is printed and the list keeps whatever was
            // added before the failure.
            ex.printStackTrace();
        }
        // Runs on every path, so a disconnected adapter or a reflection failure still gives an
        // empty list rather than no adapter.
        showDataBaseAdapter = new ShowDataBaseAdapter(mContext, downListStr);
        RecyclerList.setAdapter(showDataBaseAdapter);
        showDataBaseAdapter.notifyDataSetChanged();

    }

    private void addAlarm() {
        String lastermac = SpUtil.getString(mContext, "ble_last_connect_address", "");

        MultiAlarmBean multiAlarmBean1 = new MultiAlarmBean(lastermac, 5, 1, 1, "0111111", 5, "0000-00-00", true);
        multiAlarmBean1.save();
        MultiAlarmBean multiAlarmBean2 = new MultiAlarmBean(lastermac, 3, 2, 2, "0000000", 3, "2017-10-08", true);
        multiAlarmBean2.save();
        MultiAlarmBean multiAlarmBean3 = new MultiAlarmBean(lastermac, 4, 3, 3, "0000000", 4, "2016-09-03", true);
        multiAlarmBean3.save();
        MultiAlarmBean multiAlarmBean4 = new MultiAlarmBean(lastermac, 1, 4, 4, "0111111", 1, "0000-00-00", false);
        multiAlarmBean4.save();
        MultiAlarmBean multiAlarmBean5 = new MultiAlarmBean(lastermac, 2, 5, 5, "0000000", 2, "0000-00-00", false);
        multiAlarmBean5.save();
        MultiAlarmBean multiAlarmBean6 = new MultiAlarmBean(lastermac, 6, 6, 6, "0000000", 6, "2017-05-11", true);
        multiAlarmBean6.save();
    }

    /**
     * Lists LocationPoint rows in query order with toString, for the "travel" key.
     */
    private void getTravelList() {
        List<LocationPoint> sportLists = new Select().from(LocationPoint.class).execute();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {
                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }

            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lists SportModelHeadBean rows unsorted with toString.
     */
    private void getSportModleHead() {
        List<SportModelHeadBean> sportLists = new Select().from(SportModelHeadBean.class).execute();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {

                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lists SportModelOriginBean rows unsorted with toString.
     */
    private void getSportModleOrigin() {
        List<SportModelOriginBean> sportLists = new Select().from(SportModelOriginBean.class).execute();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {

                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Lists SportModelVcsBean rows unsorted with toString, for the "sport_model_vcs" key.
     */
    private void getSportModleVCS() {
        List<SportModelVcsBean> sportLists = new Select().from(SportModelVcsBean.class).execute();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {

                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The "gps_head" key is served from the Travel table, not from a table with a GPS head name;
     * rows are shown unsorted with toString.
     */
    private void getGpsHead() {
        List<Travel> sportLists = new Select().from(Travel.class).execute();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {

                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Lists GpsVcsBean rows unsorted with toString.
     */
    private void getGpsVcs() {
        List<GpsVcsBean> sportLists = new Select().from(GpsVcsBean.class).execute();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {

                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Lists HRVBean rows unsorted with toString, for the "hrv" key.
     */
    private void gerHrv() {
        List<HRVBean> sportLists = new Select().from(HRVBean.class).execute();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {

                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Gets weather entries through SqlHelperUtil's getWeatherList and shows each with toString, in
     * the order the helper returns them.
     */
    private void getWeather() {
        List<WeatherBean> sportLists = SqlHelperUtil.getInstance(mContext).getWeatherList();
        if (sportLists != null && !sportLists.isEmpty()) {
            List<String> sportListStr = new ArrayList(sportLists.size());
            for (int i = 0; i < sportLists.size(); i++) {

                sportListStr.add("【" + i + "】." + sportLists.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Builds a list from HrvDescripterUtil instead of a table: first every report title, then one
     * line for each entry of its info map. It always installs an adapter, even when both are
     * empty.
     */
    private void gerHrvstr() {
        HrvDescripterUtil hrv = new HrvDescripterUtil(this);
        int size = hrv.getInfoMap().size();
        // The capacity is only a starting size; the list grows if the titles and the map entries
        // together go past it.
        List<String> sportListStr = new ArrayList(size + 5);
        Map<Integer, String> infoMap = hrv.getInfoMap();
        Set<Map.Entry<Integer, String>> listEntries = infoMap.entrySet();
        Iterator<Map.Entry<Integer, String>> it = listEntries.iterator();
        String[] repoTitle = hrv.getRepoTitle();
        // The titles are added before any map entry, so they always sit at the top of the list in
        // their array order.
        for (int i = 0; i < repoTitle.length; i++) {
            sportListStr.add(repoTitle[i]);
        }
        // The map entries follow in the map's own iteration order, which the map type returned by
        // getInfoMap decides.
        while (it.hasNext()) {
            Map.Entry<Integer, String> next = it.next();
            Integer key = next.getKey();
            String value = next.getValue();
            // The integer key is split into key / 100 and key % 100. For key 305 the line starts
            // "[3维5,星级[" and then holds getLevel(305), "]:" and the entry text.
            sportListStr.add("[" + (key / 100) + "维" + (key % 100) + ",星级[" + hrv.getLevel(key) + "]:" + value);
        }
        showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
        RecyclerList.setAdapter(showDataBaseAdapter);
        showDataBaseAdapter.notifyDataSetChanged();
    }

    /**
     * Lists EcgResultSql rows unsorted with toString; when there are none it only writes a log
     * line, and no adapter is set.
     */
    private void getEcgApp() {
        List<EcgResultSql> ecgsq = new Select().from(EcgResultSql.class).execute();
        if (ecgsq != null && !ecgsq.isEmpty()) {
            List<String> sportListStr = new ArrayList(ecgsq.size());
            for (int i = 0; i < ecgsq.size(); i++) {

                sportListStr.add("【" + i + "】." + ecgsq.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }else {
            Logger.t(TAG).i("getEcgApp: null");
        }
    }

    /**
     * Lists EcgResultVersion rows unsorted with toString; when the table is empty it only logs and
     * sets no adapter.
     */
    private void getEcgVersion() {
        List<EcgResultVersion> ecgsq = new Select().from(EcgResultVersion.class).execute();
        if (ecgsq != null && !ecgsq.isEmpty()) {
            List<String> sportListStr = new ArrayList(ecgsq.size());
            for (int i = 0; i < ecgsq.size(); i++) {

                sportListStr.add("【" + i + "】." + ecgsq.get(i).toString());
            }
            showDataBaseAdapter = new ShowDataBaseAdapter(mContext, sportListStr);
            RecyclerList.setAdapter(showDataBaseAdapter);
            showDataBaseAdapter.notifyDataSetChanged();
        }else {
            Logger.t(TAG).i("getEcgApp: null");
        }

    }

}
