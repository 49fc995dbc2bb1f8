/*
 * Shows one stored ECG record. updateView loads the day's records named in the intent and picks
 * one by position or by flag. It trims leading points from type-4 records, hands the waveform to
 * the view, and in portrait fills the heart rate, HRV and QT tiles and a disease list decoded from
 * result8. onPlay starts a Timer that feeds the view fixed-size chunks through getEcgRealViewData,
 * advancing the static cursor laster by a chunk size the speed buttons choose. The parity of
 * playCount tells whether replay runs, isStop gates rotation, back and list clicks, and onStop or
 * the end of data resets both.
 */
package com.velrivia.hband.activity.history;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity;
import com.velrivia.hband.activity.callback.OnRecycleViewClickCallback;
import com.velrivia.hband.adapter.EcgGloassAdapter;
import com.velrivia.hband.adapter.LinearLayoutManager;
import com.velrivia.hband.modle.EcgResultSql;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.EcgFliterUtils;
import com.velrivia.hband.view.EcgHeartDetailView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EcgDetailActivity extends BaseActivity implements View.OnClickListener,OnRecycleViewClickCallback {
    private static final String TAG = EcgDetailActivity.class.getSimpleName();
    @BindView(R.id.ecg_list_ecgresult)
    EcgHeartDetailView ecgHeartDetailView;
    @BindView(R.id.detail_result_des)
    TextView desTv;
    @BindView(R.id.history_ecg_head)
    RelativeLayout headLayout;
    @BindView(R.id.view_bottom_repo)
    RelativeLayout mBottomRepo;
    @BindView(R.id.no_ecg_text)
    TextView mEcgText;
    @BindView(R.id.menus)
    RelativeLayout mMenu;
    @BindView(R.id.ecg_detail_play)
    ImageView playView;
    @BindString(R.string.command_nodata)
    String mNoData;
    @BindString(R.string.ai_ecg_detail_title)
    String headEcg;
    @BindString(R.string.ai_ecg_test_normal_new_tip)
    String normalStr;
    @BindString(R.string.ai_ecg_test_noresult_tip)
    String unNormalStr;
    @BindString(R.string.ai_no_ecg_singal_data_tip)
    String noEcgSignal;
    @BindString(R.string.ai_please_stop_replay)
    String mStrStopReplay;
    @BindString(R.string.ai_ecg_bpm)
    String mStrTime;
    @BindString(R.string.ai_msec)
    String mStrMsec;
    @BindColor(R.color.ecg_color_them_head)
    int bpHeadBackColor;
    @BindView(R.id.ecg_detail_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.ecg_detail_screen_small)
    ImageView screenImg;

    @BindView(R.id.ecg_detail_speed_tv)
    TextView speedTv;
    
    /**
     * Up or down arrow images beside the three metric values; looked up only in initTv's portrait
     * branch.
     */
    ImageView mRateImg;
    ImageView mHrvImg;
    ImageView mQTImg;
    /**
     * Replay timer; clearTimeUi cancels it and drops the reference, so onPlay creates a fresh one
     * on each start or resume.
     */
    Timer timerUI;

    /**
     * Shown instead of diseaseListView when result8 is empty or decodes to no listed disease;
     * onRepo reads its visibility to choose the report text.
     */
    RelativeLayout mNormalRel;
    RecyclerView diseaseListView;
    Context mContext = this;
    //不显示的前4S信号点数
    int filterSignals_4S = 1000;
    /**
     * Set by initData from the requested orientation; back and onBackPressed use it to decide
     * between finishing at once and the landscape handling.
     */
    boolean isLand = false;

    TextView mFrequencyTv;
    TextView mWalkspeed;
    TextView mGain;
    TextView mHeartTv;
    TextView mHrvTv;
    TextView mQtTv;

    /**
     * Replay speed level, kept within 1..5 by the arrow buttons; getSpeed turns it into
     * item_content, and it is the only value saved across recreation.
     */
    int setSpeed = 1 ;
    /**
     * Record on screen; stays null when no stored record matches the flag, and updateView then
     * leaves the views unfilled.
     */
    EcgResultSql ecgResult = null;
    /**
     * Value of the "day" extra, used for the database query and passed on to the report screen.
     */
    String date;
    /**
     * Disease codes in tens form such as 11 or 21, built by updateDisease; the list adapter and
     * list clicks read it, and getDiseaStr checks it for emptiness.
     */
    List<Integer> diseaseListData;

    //用于显示的波形
    int[] filterSignals;
    /**
     * Averages copied from the record so click handlers and getDesText can use them later; -1 and
     * 0 mark a missing value, and 255 also does for HRV.
     */
    int rateValue = 0;
    int hrvValue = 0;
    int qtValue=0;
    //回放时每次刷新的点数 默认为25
    int item_content = 25;
    /**
     * Replay read cursor into filterSignals. Being static, it is shared by all instances and
     * outlives any one of them, so onStop and the end-of-data branch reset it to 0.
     */
    static int laster=0;
    /**
     * Play-button presses since the last stop or end of data: odd means replay is running, even
     * means paused or stopped.
     */
    int playCount = 0;
    /**
     * Becomes false once a replay tick draws data or replay is paused, true after stop or end of
     * data; rotation, back in landscape and list clicks are refused while it is false.
     */
    boolean isStop = true;
    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_detail_ecg, null);
        return view;
    }

    @Override
    public void initData() {
        // initTv runs before this method assigns isLand, so it sees the value the field already
        // holds, which on a new instance is false.
        initHeadView(headEcg);
        initTv();
        mHeadLayout.setBackgroundColor(bpHeadBackColor);
        // Only the portrait branch attaches the tile click listeners; the view count is 1000 in
        // portrait and 2000 in landscape.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            headLayout.setVisibility(View.VISIBLE);
            setOnClick();
            isLand = false;
            ecgHeartDetailView.setCount(1000);
        }else {
            headLayout.setVisibility(View.GONE);
            isLand = true;
            ecgHeartDetailView.setCount(2000);
        }
        // Runs last because it fills the views initTv has just looked up.
        updateView();
    }
    /**
     * Lowers the level by one, stopping at 1, and refreshes the chunk size and the "x" label; a
     * running replay uses the new item_content on its next tick, since the timer task reads the
     * field each time.
     */
    @OnClick(R.id.ecg_detail_level_left)
    public void leftLevel(){
        if (setSpeed > 1){
            setSpeed = setSpeed - 1;
            getSpeed(setSpeed);
            speedTv.setText("x" + setSpeed);
        }
    }

    /**
     * Raises the level by one, stopping at 5, the mirror of leftLevel.
     */
    @OnClick(R.id.ecg_detail_level_right)
    public void leftRight(){
        if (setSpeed < 5 ){
            setSpeed = setSpeed + 1;
            getSpeed(setSpeed);
            speedTv.setText("x" + setSpeed);
        }
    }

    /**
     * Maps levels 1 to 5 onto 25, 35, 45, 55 and 65 points per tick, that is 25 + 10 * (level -
     * 1); anything else falls back to 25. With a tick every 100 ms, level 3 moves 450 points per
     * second.
     */
    void getSpeed(int speed){
        switch (speed){
            case 1:
                item_content = 25;
                break;
            case 2:
                item_content = 35;
                break;
            case 3:
                item_content = 45;
                break;
            case 4:
                item_content = 55;
                break;
            case 5:
                item_content = 65;
                break;
            default:
                item_content = 25;
                break;

        }
    }

    /**
     * Finds the frequency, speed, gain and three average text views, and only when isLand is false
     * the arrow images, the normal-result layout and the disease list that the portrait paths use.
     */
    private void initTv() {
        mFrequencyTv = (TextView)findViewById(R.id.detail_frequency);
        mWalkspeed = (TextView) findViewById(R.id.detail_walkspeed);
        mGain = (TextView) findViewById(R.id.detail_gain);
        mHeartTv = (TextView) findViewById(R.id.ecg_detail_rate_value);
        mHrvTv = (TextView) findViewById(R.id.ecg_detail_hrv_value);
        mQtTv = (TextView) findViewById(R.id.ecg_detail_qt_value);
       if (!isLand){
           mHrvImg = (ImageView) findViewById(R.id.ecg_detail_hrv_arrow_up);
           mQTImg = (ImageView) findViewById(R.id.ecg_detail_qt_arrow_up);
           mRateImg = (ImageView) findViewById(R.id.ecg_detail_rate_arrow_up);
           mNormalRel = (RelativeLayout) findViewById(R.id.detect_normal);
           diseaseListView = (RecyclerView) findViewById(R.id.ecg_detai_list);
       }
    }

    private void updateView() {
        // A "position" of -1 means the caller gave a "flag" instead of an index into the day's
        // list.
        date = getIntent().getStringExtra("day");
        List<EcgResultSql> ecgResultList = SqlHelperUtil.getInstance(mContext).getEcgResult(date);
        int position = getIntent().getIntExtra("position",-1);
        if (ecgResultList != null && !ecgResultList.isEmpty()){
            if (position == -1){
                String flag = getIntent().getStringExtra("flag");
                // No break, so when several records share the flag the last match wins.
                for (int i = 0 ; i < ecgResultList.size();i++){
                    EcgResultSql ecgResultSql = ecgResultList.get(i);
                    if (ecgResultSql.getEDBFlag().equals(flag)){
                        ecgResult = ecgResultSql;
                    }
                }
            }else {
                // The position is used directly as an index, so it must lie within the day's list.
                ecgResult = ecgResultList.get(position);
            }
            if (ecgResult != null){
                if(ecgResult.getType()!=4){//只有类型4需要去掉前4s
                    filterSignals_4S = 0 ;
                }
                // Walk speed and gain labels are fixed text; only the frequency comes from the
                // record.
                mFrequencyTv.setText(ecgResult.getFrequency() + "Hz");
                mWalkspeed.setText("25mm/s");
                mGain.setText("10mm/mv");
                int aveHeart = ecgResult.getAveHeart();
                int aveHrv = ecgResult.getAveHrv();
                int aveQT = ecgResult.getAveQT();
                rateValue = aveHeart;
                hrvValue = aveHrv;
                qtValue = aveQT;
                int[] sign = ecgResult.getFilterSignals();

                    // Copies everything after the first filterSignals_4S points; a type-4 record
                    // of 3500 points keeps points 1000..3499, 2500 in all, while a record no
                    // longer than the cut is kept whole.
                    if (sign.length > filterSignals_4S){
                        filterSignals = new int[sign.length - filterSignals_4S];
                        for (int i = filterSignals_4S ; i < sign.length ; i++){
                            filterSignals[i - filterSignals_4S] = sign[i];
                        }
                    }else {
                        filterSignals = sign;
                    }
                // Data no longer than the cut counts as no signal: a type-4 record of 1800 points
                // keeps 800, which is at most 1000, so the menu and report hide and the no-signal
                // text shows. For other types the cut is 0, so only an empty array lands here.
                if (filterSignals.length <= filterSignals_4S) {
                    mMenu.setVisibility(View.GONE);
                    mBottomRepo.setVisibility(View.GONE);
                    mEcgText.setVisibility(View.VISIBLE);
                } else {
                    mMenu.setVisibility(View.VISIBLE);
                    mBottomRepo.setVisibility(View.VISIBLE);
                    mEcgText.setVisibility(View.GONE);
                }
                // The report button is hidden in landscape whatever the data length.
                if (isLand) {
                    mBottomRepo.setVisibility(View.GONE);
                }
               ecgHeartDetailView.setData(filterSignals);
                // Tiles, arrows, conclusion and disease list are filled only in portrait.
                if (!isLand) {
                    // Heart rate and QT treat -1 and 0 as missing and show "--" with no arrow; HRV
                    // below uses -1 and 255 instead.
                    if (aveHeart == -1 || aveHeart == 0) {
                        mHeartTv.setText("--" + mStrTime);
                        mRateImg.setVisibility(View.GONE);
                    } else {
                        mHeartTv.setText(aveHeart + mStrTime);
                        updateRateArrow(aveHeart);
                    }
                    if (aveQT == -1 || aveQT == 0) {
                        mQtTv.setText("--" + mStrMsec);
                        mQTImg.setVisibility(View.GONE);
                    } else {
                        mQtTv.setText(aveQT + mStrMsec);
                        updateQTArrow(aveQT);
                    }
                    if (aveHrv == -1 || aveHrv == 255) {
                        mHrvTv.setText("--" + mStrMsec);
                        mHrvImg.setVisibility(View.GONE);
                    } else {
                        mHrvTv.setText(aveHrv + mStrMsec);
                        updateHRVArrow(aveHrv);
                    }
                    int[] result8 = ecgResult.getResult8();
                    Logger.t(TAG).i("updateSpo2hView: result8="+Arrays.toString(result8));
                    // getDesText checks only for -1, so 0 or 255 still yields the normal
                    // conclusion.
                    desTv.setText(getDesText(rateValue, hrvValue, qtValue));
                    updateDisease(result8);
                }
            }
        }
    }
    //通过MaxPower中的波形范围 对原始波形进行滤波
    private int[] getFliter(){
        String[] maxpower = ecgResult.getMaxpower();
        int[] originSignals = ecgResult.getOriginSignals();
        int powerSign[] = new int[originSignals.length];
        for (int i = 0 ; i < maxpower.length;i++){
            String split[] = maxpower[i].split("$");
            if (split == null || split.length <= 1) {
                continue;
            }
            powerSign[i] = Integer.valueOf(split[1]);
        }
        int[] filterSignal = EcgFliterUtils.filterOrigin(originSignals ,powerSign,250);
        return filterSignal;
    }

    /**
     * Opens the report with the record's flag, the day and a disease text, refused with a toast
     * while replay runs. The text is the conclusion line when result8 is null or the normal layout
     * is showing, otherwise the comma-joined names from getDiseaStr.
     */
    @OnClick({R.id.view_bottom_repo, R.id.ecg_foot_layout_repo})
    public void onRepo() {
        if (playCount % 2 == 1){
            Toast.makeText(mContext,mStrStopReplay,Toast.LENGTH_SHORT).show();
        }else {
            String edbFlag = ecgResult.getEDBFlag();
            String disease;
            int[] result8 = ecgResult.getResult8();
            if (result8 == null || mNormalRel.getVisibility() != View.GONE) {
                disease = desTv.getText().toString();
            } else {

                disease = getDiseaStr(result8,diseaseListData);
            }
            Intent intent = new Intent(this, EcgRepoActivity.class);
            intent.putExtra("flag", edbFlag);
            intent.putExtra("disease", disease);
            intent.putExtra("date", date);
            startActivity(intent);
        }
    }

    /**
     * Below 60 shows the low image, above 100 the high image, and 60..100 hides it; 55 gives low,
     * 120 gives high.
     */
    private void updateRateArrow(int value) {
        if (value < 60) {
            mRateImg.setVisibility(View.VISIBLE);
            mRateImg.setImageResource(R.drawable.ecg_detail_item_low);
        } else if (value > 100) {
            mRateImg.setVisibility(View.VISIBLE);
            mRateImg.setImageResource(R.drawable.ecg_detail_item_high);
        } else {
            mRateImg.setVisibility(View.GONE);
        }
    }

    /**
     * HRV has only a high arrow, shown above 230; negative and in-range values hide it.
     */
    private void updateHRVArrow(int value) {
        if (value < 0) {
            mHrvImg.setVisibility(View.GONE);
        } else if (value > 230) {
            mHrvImg.setVisibility(View.VISIBLE);
            mHrvImg.setImageResource(R.drawable.ecg_detail_item_high);
        } else {
            mHrvImg.setVisibility(View.GONE);
        }
    }

    /**
     * Below 300 shows low, above 450 high, and 300..450 hides the arrow; 480 gives high.
     */
    private void updateQTArrow(int value) {
        if (value < 300){
            mQTImg.setVisibility(View.VISIBLE);
            mQTImg.setImageResource(R.drawable.ecg_detail_item_low);
        }else if (value > 450){
            mQTImg.setVisibility(View.VISIBLE);
            mQTImg.setImageResource(R.drawable.ecg_detail_item_high);
        }else {
            mQTImg.setVisibility(View.GONE);
        }
    }
    /**
     * Routes taps on the three metric tiles to onClick, which tells them apart by view id;
     * viewByIdqt holds the HRV tile and viewByIdp the QT tile.
     */
    public void setOnClick() {
        RelativeLayout viewByIdheart =(RelativeLayout) this.findViewById(R.id.ecg_detail_rate);
        RelativeLayout viewByIdqt = (RelativeLayout) this.findViewById(R.id.ecg_detail_hrv);
        RelativeLayout viewByIdp = (RelativeLayout) this.findViewById(R.id.ecg_detail_qt);
        viewByIdheart.setOnClickListener(this);
        viewByIdqt.setOnClickListener(this);
        viewByIdp.setOnClickListener(this);
    }
    /**
     * This overload takes a View, so it is separate from the lifecycle onStop(). It zeroes
     * playCount and the cursor, marks replay stopped, restores the play icon, ends the view's
     * recorder mode, clears progress and cancels the timer. back and onBackPressed pass null,
     * which works because the argument is not read.
     */
    @OnClick(R.id.ecg_detail_stop)
    public void onStop(View view){
        playCount = 0 ;
        laster = 0;
        isStop = true;
        playView.setImageResource(R.drawable.ecg_detail_record_play);
        Logger.t(TAG).i("stop");
        ecgHeartDetailView.setRecoder(false);
        mProgressBar.setProgress(0);
        clearTimeUi();
    }

    /**
     * Has no effect when no timer exists, so stop, pause and end of data can each call it.
     */
    private void clearTimeUi(){
        if (timerUI!=null) {
            timerUI.cancel();
            timerUI=null;
        }
    }
    /**
     * Each press bumps playCount, and the first press after a stop puts the view in recorder mode.
     * Odd counts start a Timer that waits 1000 ms, then every 100 ms switches to the UI thread and
     * draws the next chunk. Even counts pause by cancelling the timer while laster keeps its
     * place, so the next press resumes there.
     */
    @OnClick(R.id.ecg_detail_play)
    public void onPlay(){
        Logger.t(TAG).i("onPlay: filterSignals="+(filterSignals == null ? 0 : filterSignals.length));
        if (filterSignals != null && filterSignals.length > 0) {
            Logger.t(TAG).i("play");
            playCount ++;
            if (playCount == 1){
                ecgHeartDetailView.setRecoder(true);
            }
            if (playCount % 2 == 1) {
                playView.setImageResource(R.drawable.ecg_detail_record_pause);
                timerUI=new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int[] ecgData = getEcgRealViewData(item_content);
                                if (ecgData == null || ecgData.length == 0) {
                                    playCount = 0;
                                    Logger.t(TAG).i("cancle");
                                    // cancel() is the enclosing TimerTask's; with clearTimeUi it
                                    // ends the ticks once data runs out, and resetting playCount,
                                    // isStop and laster lets the next press replay from the start.
                                    cancel();
                                    clearTimeUi();
                                    playView.setImageResource(R.drawable.ecg_detail_record_play);
                                    isStop = true;
                                    laster = 0;
                                } else {
                                    ecgHeartDetailView.changeData(ecgData);
                                    Logger.t(TAG).i("run");
                                    isStop = false;
                                }
                            }
                        });
                    }
                };
                timerUI.schedule(timerTask,1000,100);
            }else {
                // Pausing leaves isStop false, so rotation, back in landscape and list clicks stay
                // refused until replay is stopped or reaches the end.
                isStop = false;
                clearTimeUi();
                playView.setImageResource(R.drawable.ecg_detail_record_play);
            }
        }else {
            Toast.makeText(mContext,mNoData,Toast.LENGTH_SHORT).show();
        }
    }

    //模拟实时获取波形的方法
    private int[] getEcgRealViewData(int item_content) {
        // Returns the next item_content points from laster and advances it, or null when fewer
        // remain, so a short tail is never drawn: 2500 points at 65 per chunk give 38 chunks
        // ending at 2470, progress 98, and 30 points stay unshown.
        int[] ecgData = null;
        if (filterSignals != null) {
            int size = filterSignals.length;
            // Inclusive comparison: a chunk is taken while at least item_content points are
            // left. With 1000 points at 25 per chunk the last chunk ends at 1000, and the next call
            // returns null, which ends replay.
            if (size >= laster +item_content){
                ecgData = new int[item_content];
                int end = laster + item_content;
                for (int i = laster ; i < end ; i++){
                    ecgData[i - laster] = filterSignals[i];
                }
                laster = end ;
                // Integer percent of points shown; 1000 * 100 / 1000 gives 100.
                mProgressBar.setProgress(end * 100 / size);
            }
        }
        return ecgData;
    }

    /**
     * Refused with a toast when there is no data or replay has not been stopped. Otherwise it
     * clears progress and sets the view count, then requests the other orientation: landscape when
     * the current request is anything else, portrait when it is landscape.
     */
    @OnClick(R.id.ecg_detail_screen_small)
    public void onLand(){
        Logger.t(TAG).i("onLand: filterSignals="+(filterSignals == null ? 0 : filterSignals.length));
        if (filterSignals != null && filterSignals.length > 0) {
            if (!isStop) {
                Toast.makeText(mContext, mStrStopReplay, Toast.LENGTH_SHORT).show();
            } else {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    isLand = false;
                    mProgressBar.setProgress(0);
                    ecgHeartDetailView.setCount(1000);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    isLand = true;
                    mProgressBar.setProgress(0);
                    ecgHeartDetailView.setCount(2000);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }else {
            Toast.makeText(mContext,mNoData,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same branches as onBackPressed: with isLand false it stops replay and finishes; otherwise it
     * refuses while replay is not stopped, turns a landscape request back to portrait, and
     * finishes in any other case.
     */
    @OnClick(R.id.ecg_back)
    @Override
    public void back() {
        if (!isLand) {
            onStop(null);
            finish();
        } else {
            if (!isStop) {
                Toast.makeText(mContext, mStrStopReplay, Toast.LENGTH_SHORT).show();
            } else {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    isLand = false;
                    mProgressBar.setProgress(0);
                    ecgHeartDetailView.setCount(1000);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Mirrors back() so the system back key and the on-screen arrow behave alike.
     */
    @Override
    public void onBackPressed() {
        if (!isLand) {
            onStop(null);
            finish();
        } else {
            if (!isStop) {
                Toast.makeText(mContext, mStrStopReplay, Toast.LENGTH_SHORT).show();
            } else {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    isLand = false;
                    mProgressBar.setProgress(0);
                    ecgHeartDetailView.setCount(1000);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Opens the glossary for a tapped tile with a type, 1 rate, 2 HRV or 3 QT, and the tile's
     * value. It is refused while replay runs and returns without opening when the value is
     * missing; here HRV also treats 0 as missing.
     */
    @Override
    public void onClick(View v) {
        // 开启图解
        if (playCount % 2 == 1){
            Toast.makeText(mContext,mStrStopReplay,Toast.LENGTH_SHORT).show();
            return;
        }
        int id = v.getId();
        Intent intent = new Intent(this,EcgGloassaryActivity.class);
        switch (id) {

            case R.id.ecg_detail_rate:
                intent.putExtra("type", 1);
                intent.putExtra("value", rateValue);
                if (rateValue == -1 || rateValue == 0) {
                    return;
                }
                break;
            case R.id.ecg_detail_qt:
                intent.putExtra("type", 3);
                intent.putExtra("value", qtValue);
                if (qtValue == -1 || qtValue == 0) {
                    return;
                }
                break;
            case R.id.ecg_detail_hrv:
                intent.putExtra("type", 2);
                intent.putExtra("value", hrvValue);
                if (hrvValue == -1 || hrvValue == 0 || hrvValue == 255) {
                    return;
                }
                break;
        }
        startActivity(intent);
    }
    /**
     * 获取结论
     * @param rateValue
     * @param hrvValue
     * @param qtValue
     * @return
     */
    private String getDesText(int rateValue,int hrvValue,int qtValue){
        // Returns the no-result tip when any of the three averages is -1, otherwise the normal
        // tip; (72, -1, 400) gives the no-result tip.
        String text ;
        if (rateValue == -1 || hrvValue == -1 || qtValue == -1){
            text = unNormalStr;
        }else {
            text =normalStr;
        }
        return text;
    }

    /**
     * 获取疾病详情字符串
     * @param result
     * @param diseaseListData
     * @return
     */
    private String getDiseaStr(int[] result,List<Integer> diseaseListData){
        // Falls back to the normal tip when diseaseListData is null or empty; otherwise decodes
        // result again as updateDisease does and appends each title followed by a comma, so codes
        // 11 and 12 give both titles with a trailing comma.
        String diseaStr;
        StringBuffer sb;
        if (diseaseListData == null || diseaseListData.isEmpty()){
            diseaStr = mContext.getString(R.string.ai_ecg_test_normal_tip);
            return diseaStr;
        }
        sb = new StringBuffer();
        for (int i = 0 ; i < result.length ; i ++){
            int[] diseaseArray = getDiseaseArr(result[i], i);
            for (int j =0 ;j< diseaseArray.length;j++){
                if(fliterDisease(diseaseArray[j])){
                    String type2String = getType2String(diseaseArray[j] / 10);
                    sb.append(type2String);
                    sb.append(",");
                }
            }
        }
        diseaStr = sb.toString();
        return diseaStr;
    }

    /**
     * 更新疾病详情列表
     */
    private void updateDisease(int[] result){
        // Null or empty result shows the normal layout. Otherwise each byte is split into four
        // two-bit fields by getDiseaseArr, codes found in the disease table are kept in tens form,
        // and the normal layout returns when none survive.
        if (result == null || result.length ==0){
            diseaseListView.setVisibility(View.GONE);
            mNormalRel.setVisibility(View.VISIBLE);
            return;
        }
        mNormalRel.setVisibility(View.GONE);
        diseaseListView.setVisibility(View.VISIBLE);
        diseaseListData = new ArrayList<>();
        for (int i = 0 ; i < result.length ; i ++){
            int[] diseaseArray = getDiseaseArr(result[i], i);
            for (int j =0 ;j< diseaseArray.length;j++){
                if(fliterDisease(diseaseArray[j])){
                    diseaseListData.add(diseaseArray[j]/10);
                }
            }
        }
        Logger.t(TAG).i("updateDisease: result="+Arrays.toString(result));
        for (int i =0 ; i<diseaseListData.size();i++){
            Logger.t(TAG).i("updateDisease: result="+String.valueOf(diseaseListData.get(i)));
        }
        if (diseaseListData == null || diseaseListData.isEmpty()){
            diseaseListView.setVisibility(View.GONE);
            mNormalRel.setVisibility(View.VISIBLE);
            return;
        }
        // The layout manager is told not to scroll the list itself, and the adapter reports row
        // taps back through OnRecycleViewClick.
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setCanScroolList(false);
        diseaseListView.setLayoutManager(layout);
        EcgGloassAdapter bpListAdaper = new EcgGloassAdapter(mContext, diseaseListData);
        bpListAdaper.setItemOnclick(this);
        diseaseListView.setFocusable(false);
        diseaseListView.setHasFixedSize(true);
        diseaseListView.setAdapter(bpListAdaper);
        diseaseListView.setItemAnimator(new DefaultItemAnimator());
        bpListAdaper.notifyDataSetChanged();
    }

    /**
     * Tens-form codes: the first digit is the result byte's index plus one, the second the two-bit
     * field's index plus one. Codes outside this table are dropped by fliterDisease.
     */
    private int[] disease = {11, 12, 13, 14, 21, 22, 23, 33, 34, 42, 52, 63, 64};
    /**
     * Divides a three-digit code by 10 and looks the quotient up in the disease table; 112 becomes
     * 11 and is kept, 100 becomes 10 and is not.
     */
    private boolean fliterDisease(int value){
        boolean isContain = false;
        value = value/10 ;
        for (int j = 0 ; j < disease.length ; j++){
            if(disease[j] == value){
                isContain =  true;
            }
        }
        return isContain;
    }

    /**
     * Builds four codes head + s*10 + bit, with head = (position + 1) * 100 and s the field index
     * plus one, or 0 when the field is 0. For 0x90 at position 0 the fields are 2, 1, 0, 0, giving
     * 112, 121, 100, 100.
     */
    private int[] getDiseaseArr(int values,int position){
        int head = (position+1)*100;
        int[] diseaseArr = new int[4];
        for (int i = 0 ; i < diseaseArr.length ; i++){
            int bit = getBitValue(values, i);
            int s = i + 1;
            if (bit==0){
                s = 0;
            }
            diseaseArr[i] = head + s*10 + bit;
        }
        return diseaseArr;
    }

    /**
     * Field 0 is the top two bits and field 3 the lowest two; the mask is applied, then a right
     * shift of 6 - 2 * bitPosition. The byte masks widen to int with sign extension, so for values
     * in 0..255 the result is 0..3; 0x90 gives 2 for field 0 and 1 for field 1.
     */
    private int getBitValue(int values,int bitPosition){
        int bit ;
        byte mode = (byte)0x00;
        switch (bitPosition){
            case 0:
                mode = (byte) 0xc0;
                break;
            case 1:
                mode = (byte) 0x30;
                break;
            case 2:
                mode = (byte) 0x0c;
                break;
            case 3:
                mode = (byte) 0x03;
                break;
        }
        bit = (values & mode) >> (6-2*bitPosition);

        return bit;
    }

    /**
     * Opens the glossary for a tapped row, passing its tens code as "type" and 0 as "value",
     * refused while isStop is false; position indexes diseaseListData, the list the adapter was
     * built from.
     */
    @Override
    public void OnRecycleViewClick(int position) {
        if (!isStop){
            Toast.makeText(mContext,mStrStopReplay,Toast.LENGTH_SHORT).show();
            return;
        }
        Integer integer = diseaseListData.get(position);
        Intent intent = new Intent(this,EcgGloassaryActivity.class);
        intent.putExtra("type",integer);
        intent.putExtra("value",0);
        startActivity(intent);
    }

    /**
     * Only the speed level is saved; other instance fields start from their initial values, and
     * updateView reloads the record.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("setSpeed",setSpeed);
    }

    /**
     * Reapplies the saved level to item_content and the speed label.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        setSpeed = savedInstanceState.getInt("setSpeed");
        getSpeed(setSpeed);
        speedTv.setText("x"+setSpeed);
    }

    /**
     * Maps a code from the disease table to its title string; any other code gives an empty
     * string.
     */
    private String getType2String(int type) {
        String head = "";
        switch (type){
            case 11:
                head = mContext.getResources().getString(R.string.ai_sinus_tachycardia_title);
                break;
            case 12:
                head = mContext.getResources().getString(R.string.ai_sinus_bradycardia_title);
                break;
            case 13:
                head = mContext.getResources().getString(R.string.ai_sinus_arrhythmia_title);
                break;
            case 14:
                head = mContext.getResources().getString(R.string.ai_sinus_arrest_title);
                break;
            case 21:
                head = mContext.getResources().getString(R.string.ai_ventricular_premature_contraction_title);
                break;
            case 22:
                head = mContext.getResources().getString(R.string.ai_bigeminy_title);
                break;
            case 23:
                head = mContext.getResources().getString(R.string.ai_trigeminy_title);
                break;
            case 33:
                head = mContext.getResources().getString(R.string.ai_paroxysmal_ventricular_tachycardia_title);
                break;
            case 34:
                head = mContext.getResources().getString(R.string.ai_atrial_flutter_title);
                break;
            case 42:
                head = mContext.getResources().getString(R.string.ai_ventricular_flutter_title);
                break;
            case 52:
                head = mContext.getResources().getString(R.string.ai_myocardialz_ischemia_title);
                break;
            case 63:
                head = mContext.getResources().getString(R.string.ai_ventricular_escape_title);
                break;
            case 64:
                head = mContext.getResources().getString(R.string.ai_atrial_escape_title);
                break;
        }
        return head;
    }
}
