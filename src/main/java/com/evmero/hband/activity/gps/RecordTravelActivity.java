/*
 * Runs one workout at a time without a map. onCreate binds the views, starts LocationService2d and
 * listens for its location broadcasts, and the start button opens a session with a fresh random
 * travel id. While a session runs unpaused, each accurate, non-zero position goes through
 * savePoint into TravelDao and adds its metres to distance. Meanwhile a self-reposting one-second
 * Handler task counts seconds and calls referSportInfo to redraw time, distance, pace, speed and
 * calories. Pausing stops that task and continuing restarts it and forgets the last position; done
 * totals and saves the Travel, cancel deletes its points, and both return to the start state.
 */
package com.evmero.hband.activity.gps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.gps.service.Constants;
import com.evmero.hband.activity.gps.service.LocationService2d;
import com.evmero.hband.activity.gps.sql.TravelDao;
import com.evmero.hband.activity.gps.util.DialogUtils;
import com.evmero.hband.activity.gps.util.GPSUtil;
import com.evmero.hband.activity.gps.util.TimeUtil;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.httputil.gpsdata.HttpUploadGPS;
import com.evmero.hband.modle.LocationPoint;
import com.evmero.hband.modle.TimeDisBean;
import com.evmero.hband.modle.Travel;
import com.velrivia.hband.activity.gps.RecordTravelActivity_ViewBinder;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.LButil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;

import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * 记录一次运动（不带地图）：开始后把定位服务（LocationService2d）发来的点存入 TravelDao，
 * 每秒刷新用时、距离、配速、速度和卡路里；结束后可继续、完成（保存并上传）或放弃。
 * 视图由 RecordTravelActivity_ViewBinder 绑定，所以绑定的字段是 public 的。
 */
public class RecordTravelActivity extends SkinBaseActivity implements View.OnClickListener {
    private static final String TAG = RecordTravelActivity.class.getSimpleName();

    /**
     * 精度（米）不小于这个值的点信号弱，不记录
     */
    private static final float BAD_ACCURACY = 35;

    /**
     * Filled by RecordTravelActivity_ViewBinder in onCreate and null until then, so nothing may
     * touch them before that bind.
     */
    public TextView mShare;
    public TextView mStartMoveBtn;
    public TextView mGPSSignalDesc;
    public TextView mGpsRuoDesc;
    public LinearLayout mGpsBackgroup;
    public LinearLayout mShowRuningInfo;
    public TextView mPullUpBtn;
    public FrameLayout mContaner;
    public TextView mTVUseTime;
    public TextView mTVDiantance;
    public TextView mTVPeiSu;
    public TextView mTVcal;
    public Button mBtnOverSport;
    public Button mBtnCancle;
    public LinearLayout mRlButtons;
    public Button mBtnDone;
    public Button mBtnJiXu;
    public EditText mETGpsDesc;
    public TextView mSpeed;
    public ImageView mBack;

    private Context mContext = this;
    private TravelDao dao;
    private String accountName;
    /**
     * Read once in onCreate. referSportInfo uses it to choose miles or kilometres, so a unit
     * change shows only after the activity is recreated.
     */
    private boolean isOpenInch;

    /**
     * Created by startSport, given its start time by the first stored point in savePoint and its
     * totals by saveSport. It is null before the first start.
     */
    private Travel mTravel;
    /**
     * Empty outside a session, because showStartState clears it; cancelSport uses that empty check
     * to skip deleting.
     */
    private String travelId = "";
    private boolean isStart = false;
    private boolean isPause = false;
    /**
     * The last point actually stored. It is null at start and after continue, which makes the next
     * point count 0 m, so movement during a pause is not added.
     */
    private Location lastLocation;
    private double distance = 0;
    /**
     * Seconds of active time, counted only by mTimeRunnable, so paused time is excluded.
     */
    private int secondCount = 0;

    private final Handler mHandler = new Handler();
    /**
     * Counts one second, redraws, then reposts itself until removeCallbacks. pauseSport and
     * onDestroy remove it, and continueSport removes it before posting so continuing cannot start
     * a second chain that counts twice as fast.
     */
    private final Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            secondCount++;
            referSportInfo();
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_travel);
        getSupportActionBar().hide();
        // Must follow setContentView because the binder searches the window for the views. The
        // setOnClickListener calls below would hit null fields otherwise.
        new RecordTravelActivity_ViewBinder().bind(Finder.ACTIVITY, this, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        accountName = SpUtil.getString(mContext, "info_account_name", "");
        dao = TravelDao.getInstance();
        dao.setAccountName(accountName);
        isOpenInch = BaseUtil.isOpenLengthInch(mContext);

        mStartMoveBtn.setOnClickListener(this);
        mBtnOverSport.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);
        mBtnDone.setOnClickListener(this);
        mBtnJiXu.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mPullUpBtn.setOnClickListener(this);

        // Starts idle with zeros shown. The signal reads poor until a broadcast with accuracy
        // under 35 arrives.
        showStartState();
        referSportInfo();
        GPSIsLow();

        IntentFilter filter = new IntentFilter(Constants.INTENT_ACTION_UPDATE_DATA);
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out. The flagged overload exists only
        // from API 33, so older versions use the plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mLocationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mLocationReceiver, filter);
        }
        // Started before the user presses start, so the signal indicator updates while idle;
        // points are stored only once a session runs.
        startService(new Intent(mContext, LocationService2d.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each call undoes one from onCreate, so the timer and receiver stop touching views of a
        // destroyed activity.
        mHandler.removeCallbacks(mTimeRunnable);
        unregisterReceiver(mLocationReceiver);
        stopService(new Intent(mContext, LocationService2d.class));
    }

    @Override
    public void onBackPressed() {
        // Routed through back() so an active session asks before it is discarded.
        back();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                back();
                break;
            case R.id.rl_start_moving:
                startSport();
                break;
            case R.id.btn_over_sport:
                //暂停，选择继续或完成
                pauseSport();
                mRlButtons.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_jixu:
                continueSport();
                break;
            case R.id.btn_done:
                saveSport();
                break;
            case R.id.btn_cancle_thing:
                cancelSport();
                break;
            case R.id.tv_pull_up_btn:
                mShowRuningInfo.setVisibility(mShowRuningInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_fenxiang:
                share();
                break;
            default:
                break;
        }
    }

    private void back() {
        // With no session the activity closes at once. Otherwise the dialog's positive button
        // discards the session, deleting its points and saving nothing, and then closes.
        if (!isStart) {
            finish();
            return;
        }
        DialogUtils.showDialog(this, getString(R.string.gps_remaining), getString(R.string.gps_gps_over), false, new DialogUtils.CallBack() {
            @Override
            public void doPositiveButtonthing() {
                cancelSport();
                finish();
            }

            @Override
            public void doNegativeButtonthing() {
            }
        });
    }

    private void startSport() {
        Logger.t(TAG).i("startSport");
        mTravel = new Travel();
        // A new id per session. Every point savePoint stores carries it, which is how saveSport
        // and cancelSport find them.
        travelId = UUID.randomUUID().toString();
        // Totals are reset here and not in showStartState, so the finished session's figures stay
        // on screen until the next start.
        lastLocation = null;
        distance = 0;
        secondCount = 0;
        isStart = true;
        isPause = false;
        mStartMoveBtn.setVisibility(View.GONE);
        mBtnOverSport.setVisibility(View.VISIBLE);
        mBtnCancle.setVisibility(View.VISIBLE);
        mShare.setVisibility(View.INVISIBLE);
        referSportInfo();
        mHandler.postDelayed(mTimeRunnable, 1000);
    }

    private void pauseSport() {
        isPause = true;
        mHandler.removeCallbacks(mTimeRunnable);
    }

    private void continueSport() {
        isPause = false;
        lastLocation = null;
        mRlButtons.setVisibility(View.INVISIBLE);
        mHandler.removeCallbacks(mTimeRunnable);
        mHandler.postDelayed(mTimeRunnable, 1000);
    }

    /**
     * 完成：按记录的点算出距离、用时、配速和卡路里，保存运动（非游客再上传）；一个点也没有时不保存。
     */
    private void saveSport() {
        pauseSport();
        // Only the first stored point sets the start time, so an empty one means no accurate
        // position arrived. Nothing is saved then, and any points under this id are deleted.
        if (!TextUtils.isEmpty(mTravel.getStartTime())) {
            double km = distance / 1000;
            // End time is the last stored point's time, not when done was pressed, while useTime
            // comes from counted seconds, so the two can disagree.
            mTravel.setEndTime(dao.getLastPointTime(travelId));
            mTravel.setDistnce(km);
            mTravel.setCal(getCal(km));
            // Example: 2500 m in 900 s gives km 2.5, TimeDisBean (0, 15, 0) and calories 2.5 ×
            // 65.4 = 163.5.
            TimeDisBean timeDis = getTimeDis(secondCount);
            mTravel.setUseTimeInt(secondCount);
            mTravel.setUseTime(TimeUtil.TimeBean2String(timeDis));
            mTravel.setPeiSu(GPSUtil.getPeiSu(km, timeDis));
            String desc = mETGpsDesc.getText().toString().trim();
            // An empty description is stored as the literal "des".
            mTravel.setDescription(TextUtils.isEmpty(desc) ? "des" : desc);
            dao.saveTravel(mTravel);
            // Tourist accounts are only saved through the DAO; other accounts also start an upload
            // through HttpUploadGPS.
            if (!SpUtil.getBoolean(mContext, "account_is_tourist", false)) {
                new HttpUploadGPS(accountName).getDataVersion();
            }
            // Share appears only after a saved session, and startSport hides it again.
            mShare.setVisibility(View.VISIBLE);
        } else {
            dao.deleteLocationPoint(travelId);
        }
        showStartState();
    }

    /**
     * 放弃：删除本次记录的点，不保存运动
     */
    private void cancelSport() {
        pauseSport();
        if (!TextUtils.isEmpty(travelId)) {
            dao.deleteLocationPoint(travelId);
        }
        showStartState();
    }

    private void showStartState() {
        isStart = false;
        isPause = false;
        travelId = "";
        mStartMoveBtn.setVisibility(View.VISIBLE);
        mBtnOverSport.setVisibility(View.GONE);
        mBtnCancle.setVisibility(View.GONE);
        mRlButtons.setVisibility(View.INVISIBLE);
    }

    private final BroadcastReceiver mLocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Constants.INTENT_ACTION_UPDATE_DATA.equals(intent.getAction())) {
                return;
            }
            double latitude = intent.getDoubleExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LATITUDE, 0);
            double longitude = intent.getDoubleExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LONGITUDE, 0);
            // A missing accuracy extra defaults to 35, which counts as poor, so such a broadcast
            // is never stored.
            float accuracy = intent.getFloatExtra("accuracy", BAD_ACCURACY);
            // The indicator updates on every broadcast, in or out of a session. Storing needs a
            // running, unpaused session, good accuracy and a position other than exactly (0, 0),
            // which is also the default when the coordinate extras are missing.
            if (accuracy < BAD_ACCURACY) {
                GPSIsHeight();
            } else {
                GPSIsLow();
            }
            if (isStart && !isPause && accuracy < BAD_ACCURACY && !(latitude == 0 && longitude == 0)) {
                savePoint(latitude, longitude);
            }
        }
    };

    /**
     * 存一个点：第一个点和继续后的第一个点距离为 0，第一个点作为运动的开始时间，之后的点记下离上一个点的米数，没有移动的点不存
     */
    private void savePoint(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationPoint point = new LocationPoint();
        point.setTravelId(travelId);
        point.setLatitude(latitude);
        point.setLongitutde(longitude);
        point.setTime(TimeUtil.formmaterDate(new Date()));
        // After continue, lastLocation is null, so the first new point stores 0 m and leaves the
        // existing start time alone.
        if (lastLocation == null) {
            point.setDistance(0);
            if (TextUtils.isEmpty(mTravel.getStartTime())) {
                mTravel.setAccount(accountName);
                mTravel.setTravelId(travelId);
                mTravel.setStartTime(point.getTime());
            }
        } else {
            // distanceTo returns metres; for example, two positions 12.3 m apart add 12.3 to
            // distance.
            double meter = lastLocation.distanceTo(location);
            // A point with no movement is dropped without updating lastLocation, so repeated
            // identical positions add no rows.
            if (meter <= 0) {
                return;
            }
            point.setDistance(meter);
            distance += meter;
        }
        dao.saveLoactionPoint(point);
        // Updated only after a point is stored, so the next distance is measured from the last
        // stored point.
        lastLocation = location;
    }

    /**
     * 刷新用时、距离、配速、速度和卡路里
     */
    private void referSportInfo() {
        double km = distance / 1000;
        TimeDisBean timeDis = getTimeDis(secondCount);
        mTVUseTime.setText(TimeUtil.CalculateTime(secondCount));
        mTVPeiSu.setText(GPSUtil.getPeiSu(km, timeDis));
        mTVcal.setText(getCal(km) + getString(R.string.gps_kcal_s));
        // Speed is total distance over active seconds: 2.5 km in 900 s gives 2.5 × 3600 / 900 =
        // 10.0. At zero seconds it shows 0 rather than dividing by zero.
        double speed = secondCount > 0 ? km * 3600 / secondCount : 0;
        if (isOpenInch) {
            // In inch mode both values pass through LButil.kmToLBKM2 before rounding, distance to
            // 2 places and speed to 1.
            mTVDiantance.setText(BaseUtil.getPositionDouble(LButil.kmToLBKM2(km), 2) + "mile");
            mSpeed.setText(BaseUtil.getPositionDouble(LButil.kmToLBKM2(speed), 1) + "mile/h");
        } else {
            mTVDiantance.setText(BaseUtil.getPositionDouble(km, 2) + "km");
            mSpeed.setText(BaseUtil.getPositionDouble(speed, 1) + "km/h");
        }
    }

    private TimeDisBean getTimeDis(int second) {
        // Integer splits: 3725 s gives 3725 / 3600 = 1 h, 125 / 60 = 2 min and 3725 % 60 = 5 s.
        return new TimeDisBean(second / 3600, second % 3600 / 60, second % 60);
    }

    private double getCal(double km) {
        // Calories depend only on distance, 65.4 per km rounded to 2 places; elapsed time plays no
        // part.
        return BaseUtil.getPositionDouble(km * 65.4, 2);
    }

    void GPSIsHeight() {
        mGPSSignalDesc.setText("GPS " + getString(R.string.gsp_qiang));
        // Color 0 is fully transparent, which clears the grey backdrop GPSIsLow sets.
        mGpsBackgroup.setBackgroundColor(0);
        mGpsRuoDesc.setVisibility(View.INVISIBLE);
    }

    void GPSIsLow() {
        mGPSSignalDesc.setText("GPS " + getString(R.string.gsp_ruo));
        mGpsBackgroup.setBackgroundColor(getResources().getColor(R.color.touming_gray));
        mGpsRuoDesc.setVisibility(View.VISIBLE);
    }

    /**
     * 截屏保存到分享图片路径，再打开分享
     */
    private void share() {
        View root = getWindow().getDecorView();
        // Before layout the window's size is 0, and Bitmap.createBitmap rejects a zero size, so
        // nothing is shared then.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try {
            ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, bitmap);
        } catch (IOException e) {
            Logger.t(TAG).e("share saveImage:" + e.getMessage());
            // The share sheet is not opened after a failed save, since it reads the image from
            // that path.
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
        oks.show(mContext);
    }
}
