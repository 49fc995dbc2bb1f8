/*
 * Google Fit settings screen that connects to Google Play services, asks for Fit write access and
 * uploads the band's records for yesterday as Fit sessions. initData builds and connects a
 * GoogleApiClient, builds the FitnessOptions that checkAuthorization later checks against, and on
 * Android M and later asks for the body-sensor permission. Each upload button reads yesterday's
 * records through SqlHelperUtil. Half-hour records become step or heart-rate data points paired
 * into intervals between neighbouring records, while sleep segments are first stitched together by
 * getMergeSleepList. Every upload builds one Session over the data's time span and inserts it
 * through the Sessions client of the last signed-in account, logging only success or failure.
 */
package com.evmero.hband.activity.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.ConfigClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.modle.HalfHourRate;
import com.velrivia.hband.modle.SleepInfoBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleFitSportActivity extends BaseActivity {
    @Override
    public View initVew() {
        // Inflated with a null parent, so layout parameters on the root of activity_googlefit are
        // not resolved against any container.
        return  LayoutInflater.from(mContext).inflate(R.layout.activity_googlefit,null);
    }

    /**
     * The activity itself, used as the Context for inflation and for SqlHelperUtil.
     */
    private Context mContext = this;
    private static final String TAG = GoogleFitSportActivity.class.getSimpleName();

    /**
     * Header title, held as fixed text instead of a string resource.
     */
    String mStrHeadTitle = "Google Fit";
    /**
     * Request code given to GoogleSignIn.requestPermissions and matched again in onActivityResult.
     */
    public static final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 16;
    /**
     * Request code for the runtime BODY_SENSORS request made in initData.
     */
    public static final int BODY_SENSOR_PERMISSION_REQUEST_CODE = 32;

    /**
     * Order matters: mFitnessOptions must be built here before any button can call
     * checkAuthorization, which reads it.
     */
    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        initLoginGoogleAccount();
        initFitNessOption();

        // Runtime permissions exist only from Android M; on earlier versions the permission comes
        // from the manifest at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.BODY_SENSORS};
            requestPermissions(perms, BODY_SENSOR_PERMISSION_REQUEST_CODE);
        }
    }


    /**
     * With enableAutoManage the client's connection is managed along with this activity's
     * lifecycle.
     */
    GoogleApiClient mGoogleApiClient;
    private void initLoginGoogleAccount() {
       mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                    }
                })
                .addApi(Fitness.SESSIONS_API)
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.HISTORY_API)
                .addScope(new Scope(Scopes.FITNESS_ACTIVITY_READ_WRITE))
                .addScope(new Scope(Scopes.FITNESS_BODY_READ_WRITE))
                .addScope(new Scope(Scopes.FITNESS_BODY_READ_WRITE))
                .build();

        mGoogleApiClient.connect();
    }


    /**
     * Write access to activity segments, step deltas, heart rate and body fat; checkAuthorization
     * compares the signed-in account's grants against exactly this set.
     */
    FitnessOptions mFitnessOptions;
    private void initFitNessOption() {
        mFitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)//运动时长
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)//运动步数
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)//心率
                .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_WRITE)//脂肪率
                .build();
    }

    /**
     * If the last signed-in account lacks any of these grants, Google's consent flow starts and
     * its outcome comes back in onActivityResult under GOOGLE_FIT_PERMISSIONS_REQUEST_CODE;
     * otherwise the method only logs.
     */
    public void checkAuthorization() {
        final GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // Check if the user has authorization to write data.
        if (!GoogleSignIn.hasPermissions(account, mFitnessOptions)) {
            GoogleSignIn.requestPermissions(
                    this,
                    GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                    account,
                    mFitnessOptions);
            Logger.t(TAG).i( "没有认证");
        } else {
            //已授权
            Logger.t(TAG).i( "认证通过");

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the Fit permission request is logged; cancelled results and
        // other request codes pass without any action.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
                Logger.t(TAG).i( " onActivityResult 认证通过");
            }
        }
    }

    @OnClick(R.id.ll_google_account)
    public void bindGoogleAccount(){
        checkAuthorization();
    }

    @OnClick(R.id.ll_goole_fit_unbind)
    public void unbindGoogleFit(){
        // Works on the last signed-in account and asks Fit to disconnect this app for it; nothing
        // here waits on the returned task.
        ConfigClient client = Fitness.getConfigClient(this,GoogleSignIn.getLastSignedInAccount(this));
        client.disableFit();
    }

    @OnClick(R.id.ll_google_fit_step)
    public void updateTodayStep(){
        updateTodayStepHistory();
    }

    /**
     * Uploads the step values from yesterday's half-hour records as one session carrying a
     * step-count data set.
     */
    private void updateTodayStepHistory() {
        // Raw source owned by this app's package with stream name "hband"; every point added to
        // dataSet is created from this same source.
        DataSource dataSource = new DataSource.Builder()
                .setType(DataSource.TYPE_RAW)
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setAppPackageName(this)
                .setStreamName("hband")
                .build();

        // Build a dataset of step count points.
        DataSet dataSet = DataSet.create(dataSource);

        //0.获取昨日的半小时数据
        List<HalfHourRate> rateList = SqlHelperUtil.getInstance(mContext).getHalfRate(DateUtil.getYesterday());
        // These stay null or zero only while the list is empty, and the early return below stops
        // the upload before a session could use them.
        TimeBean tStart = null;
        TimeBean tStop = null;
        long start = 0;
        long stop = 0;
        if(rateList!=null && !rateList.isEmpty()){
            // Uses HalfHourRate's natural order; start is taken from the last element and stop
            // from the first, so start comes before stop only if that order puts later times
            // first.
            Collections.sort(rateList);
            int size = rateList.size();
            tStart = rateList.get(size-1).getTime(); //startTime
            tStop =  rateList.get(0).getTime();//stopTime
            start = tStart.getLongTime();
            stop = tStop.getLongTime();
            Logger.t(TAG).i("startT:" + tStart+",stopT:" + tStop);
            Logger.t(TAG).i("start:" + start+",stop:" + stop);


            Logger.t(TAG).i("updateTodayStepHistory size:" + size);
            // One point per neighbouring pair, so n records give n−1 points: for records r0, r1,
            // r2 the points span r1→r0 and r2→r1 and carry the step values of r0 and r1. The last
            // record contributes only its time, and a single record leaves the data set empty.
            for (int i = 0; i < size-1; i++) {
                HalfHourRate rate = rateList.get(i);
                DataPoint point = DataPoint.create(dataSource);
                // This record's steps are assigned to the interval that ends at its own time and
                // starts at the next record's time.
                int endSteps = rate.getStepValue();

                HalfHourRate nextRate = rateList.get(i+1);
                TimeBean ts = nextRate.getTime();
                TimeBean te = rate.getTime();

                point.setTimeInterval(ts.getLongTime(),te.getLongTime(), TimeUnit.MILLISECONDS);

                point.setIntValues(endSteps);
                dataSet.add(point);
            }

        }

        // Checked after the loop so that a missing or empty day ends the upload before any session
        // or request is built.
        if(rateList == null || rateList.isEmpty()){
            return;
        }

        //1 .构建Session
        // Build a session object with a start and end time.
        Session session = new Session.Builder()
                .setName("Step")
                .setIdentifier("identifier")
                .setDescription("des")
                .setStartTime(start, TimeUnit.MILLISECONDS)
                .setEndTime(stop, TimeUnit.MILLISECONDS)
                .setActivity("running")
                .build();
        // 2.将数据集和会话添加到SessionInsertRequest中。
        // Build a session insert request
        SessionInsertRequest insertRequest = new SessionInsertRequest.Builder()
                .setSession(session)
                .addDataSet(dataSet)
                .build();

        //3.插入
        // Then, invoke the Sessions API to insert the session and the data set.
        Logger.t(TAG).i("Inserting the session step in the Sessions API");
        // The session spans start to stop from the sorted list and carries the step data set; the
        // insert runs asynchronously and both listeners only log.
        Fitness.getSessionsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .insertSession(insertRequest)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        Logger.t(TAG).i( "" + "onSuccess");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Logger.t(TAG).i("" + "onFailure:" + e.getLocalizedMessage());
                    }
                });
    }



    @OnClick(R.id.ll_google_fit_sleep)
    public void updateTodaySleep(){
        updateTodaySleepHistory();
    }



    /**
     * Uploads yesterday's sleep as one Session with no data points, from the first merged
     * segment's sleep time to the last one's wake time.
     */
    private void updateTodaySleepHistory() {
        // 0.get the data
        List<SleepInfoBean> beanList = SqlHelperUtil.getInstance(mContext).getSleepV1List(DateUtil.getYesterday());
        long start = 0;
        long stop = 0;
        try {
            // Merging runs inside the try, so an exception thrown during it, such as from a
            // segment with no wake time, is logged and ends the upload.
            beanList = getMergeSleepList(beanList);
            if(beanList!=null && !beanList.isEmpty()) {
                int size = beanList.size();
                // The merged list keeps the order in which end segments appear in the database
                // list; first and last here follow that order, not a sort.
                SleepInfoBean beanS = beanList.get(0);
                SleepInfoBean beanE = beanList.get(size -1);
                TimeBean tStart = beanS.getSleepTime();
                TimeBean tStop =  beanE.getWakeTime();
                start = tStart.getLongTime();
                stop = tStop.getLongTime();
                Logger.t(TAG).i("startT:" + tStart+",stopT:" + tStop);
                Logger.t(TAG).i("start:" + start+",stop:" + stop);



            } else {
                // No complete sleep left after merging means nothing is inserted.
                return;
            }
        }catch (Exception e){
            Log.e(TAG, "updateTodaySleepHistory: merge failed", e);
            return;
        }


        //1. build the session
        Session session = new Session.Builder()
                .setName("Sleep")
                .setIdentifier("identifier")
                .setDescription("des")
                .setStartTime(start, TimeUnit.MILLISECONDS)
                .setEndTime(stop, TimeUnit.MILLISECONDS)
                .setActivity("sleep")
                .build();

        // 2.将会话添加到SessionInsertRequest中。
        SessionInsertRequest insertRequest = new SessionInsertRequest.Builder()
                .setSession(session)
                .build();

        //3.插入
        Logger.t(TAG).i( "Inserting the session sleep in the Sessions API");
        // The request holds only the session span, with no data set; the outcome is only logged.
        Fitness.getSessionsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .insertSession(insertRequest)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Logger.t(TAG).i( "" + "onSuccess");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Logger.t(TAG).i("" + "onFailure:" + e.getLocalizedMessage());
                    }
                });
    }

    @OnClick(R.id.ll_google_fit_heart)
    public void updateTodayHeart(){

        updateTodayHeartHistory();
    }
    private void updateTodayHeartHistory() {

        // Separate raw source with stream name "heart" and the heart-rate BPM type, built the same
        // way as the step source.
        DataSource dataSource = new DataSource.Builder()
                .setStreamName("heart")
                .setType(DataSource.TYPE_RAW)
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setAppPackageName(this)
                .build();

        DataSet dataSet = DataSet.create(dataSource);
        List<HalfHourRate> rateList = SqlHelperUtil.getInstance(mContext).getHalfRate(DateUtil.getYesterday());

        TimeBean tStart = null;
        TimeBean tStop = null;
        long start = 0;
        long stop = 0;
        // Same sorting and pairing as the step upload: start comes from the last sorted record and
        // stop from the first.
        if(rateList!=null && !rateList.isEmpty()){
            Collections.sort(rateList);
            int size = rateList.size();
            tStart = rateList.get(size-1).getTime(); //startTime
            tStop =  rateList.get(0).getTime();//stopTime
            start = tStart.getLongTime();
            stop = tStop.getLongTime();
            Logger.t(TAG).i("startT:" + tStart+",stopT:" + tStop);
            Logger.t(TAG).i("start:" + start+",stop:" + stop);


            Logger.t(TAG).i("updateTodayHeartHistory size:" + size);
            // n records give n−1 points, each holding record i's rate as a float over the span
            // from record i+1's time to record i's time; for example, rates 70, 72 and 75 produce
            // points of 70 and 72.
            for (int i = 0; i < size-1; i++) {
                HalfHourRate rate = rateList.get(i);
                DataPoint point = DataPoint.create(dataSource);
                float rateNumer = rate.getRate();



                HalfHourRate nextRate = rateList.get(i+1);
                TimeBean ts = nextRate.getTime();
                TimeBean te = rate.getTime();

                point.setTimeInterval(ts.getLongTime(),te.getLongTime(), TimeUnit.MILLISECONDS);
                point.setFloatValues(rateNumer);
                dataSet.add(point);
            }

        }


        // An empty or missing day returns here, before the session is built, so start and stop are
        // never left at zero.
        if(rateList == null || rateList.isEmpty()){
            return;
        }


        //1.构建Session
        // Build a session object with a start and end time.
        Session session = new Session.Builder()
                .setName("Heart")
                .setIdentifier("identifier")
                .setDescription("des")
                .setStartTime(start, TimeUnit.MILLISECONDS)
                .setEndTime(stop, TimeUnit.MILLISECONDS)
                .setActivity("sleep")
                .build();

        // 2.将数据集和会话添加到SessionInsertRequest中。
        SessionInsertRequest insertRequest = new SessionInsertRequest.Builder()
                .setSession(session)
                .addDataSet(dataSet)
                .build();

        //3.插入
        Logger.t(TAG).i("Inserting the session heart in the Sessions API");
        // The heart data set is attached to its own session; as with the other uploads, the
        // listeners only log the result.
        Fitness.getSessionsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .insertSession(insertRequest)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        Logger.t(TAG).i( "" + "onSuccess");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Logger.t(TAG).i("" + "onFailure:" + e.getLocalizedMessage());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this screen's label to BaseActivity's two-argument onResume; onPause below passes
        // the same label.
        onResume(this, TAG_UMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    /**
     * Label used only in the onResume and onPause calls above.
     */
    private static final String TAG_UMENT = "Google Fit设置界面";

    /**
     * 合并睡眠数据
     *
     * @param beanList 当天的睡眠数据
     */
    private List<SleepInfoBean> getMergeSleepList(List<SleepInfoBean> beanList) {
        // Stitches chained sleep segments. Each end segment (getNext() != 1) is either taken as is
        // when getLaster() != 1, or walked back through the segments whose wake time equals its
        // sleep time, with their sleep lines put in front of its own. Example: A 22:00–01:00 with
        // laster 0 and B 01:00–06:00 with laster 1 give one bean, 22:00–06:00, whose sleep line is
        // A's followed by B's.
        List<SleepInfoBean> newList = new ArrayList<>();

        List<SleepInfoBean> endsleeps = findEndSleep(beanList);
        // No end segment means there is no sleep to report; the empty list makes the caller
        // return.
        if (endsleeps.isEmpty()) {
            return newList;
        }
        for (SleepInfoBean bean : endsleeps) {

            // A single segment is added as the same object from beanList, not through
            // copySleepBean.
            if (bean.getLaster() != 1) {
                Log.i(TAG, " getMergeSleepList: singleSleep=" + bean.getSleepTime().getColckAndSecond() + "-" + bean.getWakeTime().getColckAndSecond());
                newList.add(bean);
            } else {

                Log.i(TAG, " getMergeSleepList: before merge=" + bean.getSleepTime().getColckAndSecond() + "-" + bean.getWakeTime().getColckAndSecond());

                // The walk starts from this segment's sleep time and looks for the segment that
                // woke at that exact time.
                TimeBean stime = bean.getSleepTime();
                SleepInfoBean istimes = findBeforeSleep(beanList, stime);
                // If no earlier segment matches at first, the loop body never runs and this end
                // segment does not reach the result.
                while (istimes != null) {
                    // Repeats the lookup for the current stime; on the first pass it returns the
                    // same match as the lookup above.
                    istimes = findBeforeSleep(beanList, stime);
                    if (istimes == null) {
                        newList.add(copySleepBean(bean));
                        break;
                    }
                    String beforeLine = istimes.getSleepLine();
                    String sleepLine = bean.getSleepLine();
                    // Changes the end segment inside beanList itself: its sleep time moves back
                    // and its sleep line grows with each merged piece.
                    bean.setSleepTime(istimes.getSleepTime());
                    bean.setSleepLine(beforeLine + sleepLine);


                    // The walk stops at the first segment whose laster flag is not 1, which is
                    // taken as the head of the chain.
                    if (istimes.getLaster() != 1) {
                        Log.i(TAG, " getMergeSleepList: after merge=" + bean.getSleepTime().getColckAndSecond() + "-" + bean.getWakeTime().getColckAndSecond() + ",SIBFlag=" + bean.getSIBFlag());
                        newList.add(copySleepBean(bean));
                        break;
                    }
                    // Otherwise the walk continues from the earlier segment's sleep time; a chain
                    // of k segments costs k lookups, each scanning the whole list.
                    stime = istimes.getSleepTime();
                }
            }
        }


        return newList;
    }

    /*查找醒来时间与给定时间相同的睡眠段*/
    private SleepInfoBean findBeforeSleep(List<SleepInfoBean> beans, TimeBean time) {
        // Linear scan that returns the first segment whose wake time matches; when two segments
        // share a wake time, the one earlier in the list wins.
        for (SleepInfoBean bean : beans) {
            TimeBean berforeTime = bean.getWakeTime();
            if (sameTime(time, berforeTime)) {
                return bean;
            }
        }
        return null;
    }

    private boolean sameTime(TimeBean one, TimeBean two) {
        Logger.t(TAG).i("sameTime: "+one.getDateAndClockAndSecondForDb() +","+two.getDateAndClockAndSecondForDb());
        // Times are compared as their formatted database strings, so the date and the clock both
        // have to match; every comparison is also logged.
        if ((one.getDateAndClockAndSecondForDb()).equals(two.getDateAndClockAndSecondForDb())) {
            return true;
        }

        return false;
    }


    /*查找最后的睡眠段，即没有下一段睡眠的睡眠段*/
    private List<SleepInfoBean> findEndSleep(List<SleepInfoBean> beanList) {
        List<SleepInfoBean> newList = new ArrayList<>();
        for (SleepInfoBean bean : beanList) {
            // Any value other than 1 counts as having no following segment.
            if (bean.getNext() != 1) {
                newList.add(bean);
            }
        }
        return newList;
    }


    //复制所有字段
    SleepInfoBean copySleepBean(SleepInfoBean sleepInfoBean){
        // A new bean is built and each listed field is read from the source, so the merged bean
        // added to newList is a separate object from the one the merge loop keeps changing.
        SleepInfoBean sb = new SleepInfoBean();
        sb.setDate(sleepInfoBean.getDate());                         //日期
        sb.setBind(sleepInfoBean.isBind());                         //是否绑定了设备
        sb.setAccount(sleepInfoBean.getAccount());                    //账号
        sb.setSleepTime(sleepInfoBean.getSleepTime());                  //入睡时间
        sb.setWakeTime(sleepInfoBean.getWakeTime());                    //醒来时间
        sb.setGetUpTimes(sleepInfoBean.getGetUpTimes());                 //醒来次数
        sb.setDeepDuration(sleepInfoBean.getDeepDuration());               //深睡时长
        sb.setLightDuration(sleepInfoBean.getLightDuration());              //浅睡时长
        sb.setSleepDuration(sleepInfoBean.getSleepDuration());              //睡眠时长
        sb.setSleepQuality(sleepInfoBean.getSleepQuality());               //睡眠质量
        sb.setGetUpToDeepAve(sleepInfoBean.getGetUpToDeepAve());
        sb.setFirstDeepDuration(sleepInfoBean.getFirstDeepDuration());          //首次深睡时长
        sb.setOtherDuration(sleepInfoBean.getOtherDuration());
        sb.setGetUpDuration(sleepInfoBean.getGetUpDuration());              //醒来时长
        sb.setSleepLine(sleepInfoBean.getSleepLine());                   //睡眠曲线
        sb.setSleepTag(sleepInfoBean.getSleepTag());                    //睡眠标签
        sb.setGetUpScore(sleepInfoBean.getGetUpScore());
        sb.setExitSleepMode(sleepInfoBean.getExitSleepMode());
        sb.setDeepScore(sleepInfoBean.getDeepScore());                  //深睡时长评分
        sb.setSleepEfficiencyScore(sleepInfoBean.getSleepEfficiencyScore());      //睡眠效率评分
        sb.setFallAsleepScore(sleepInfoBean.getFallAsleepScore());           //入睡时长评分
        sb.setSleepTimeScore(sleepInfoBean.getSleepTimeScore());            //睡眠时长评分
        sb.setBluetoothAddress(sleepInfoBean.getBluetoothAddress());          //设备的地址
        sb.setDeepAndLightMode(sleepInfoBean.getDeepAndLightMode());          //睡眠模式
        sb.setOnePointDuration(sleepInfoBean.getOnePointDuration());          //睡眠点所代表时间
        sb.setAccurateType(sleepInfoBean.getAccurateType());
        sb.setInsomniaTag(sleepInfoBean.getInsomniaTag());             //失眠的tag
        sb.setInsomniaScore(sleepInfoBean.getInsomniaScore());           //失眠的评分
        sb.setInsomniaTimes(sleepInfoBean.getInsomniaTimes());           //失眠的次数
        sb.setInsomniaLength(sleepInfoBean.getInsomniaLength());          //失眠的长度
        sb.setInsomniaDuration(sleepInfoBean.getInsomniaDuration());        //失眠时长
        sb.setLaster(sleepInfoBean.getLaster());
        sb.setNext(sleepInfoBean.getNext());                      //是否有下一段睡眠
        sb.setStartInsomniaTime(sleepInfoBean.getStartInsomniaTime());       //失眠开始的时间
        sb.setStopInsomniaTime(sleepInfoBean.getStopInsomniaTime());       //失眠结束的时间
        sb.setSleepSourceLine(sleepInfoBean.getSleepSourceLine());        //原始睡眠曲线
        return sb;
    }

}
