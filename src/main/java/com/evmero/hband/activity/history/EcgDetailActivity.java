/*
 * Shows one stored ECG measurement. It loads the record named by the "flag" intent extra from the
 * local database, fills the heart-rate, HRV and QT readouts with low/high arrows, and lists the
 * decoded disease findings. The filtered waveform comes from the record; when it is absent, it is
 * downloaded, saved back to the record and then drawn. Replay runs a Timer that, every 100 ms on
 * the UI thread, hands the chart the next slice of the waveform, with the slice size set by the
 * speed buttons. The shared fields playCount, isStop and laster hold replay state, and several
 * navigation actions are refused with a toast while a replay is active.
 */
package com.evmero.hband.activity.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.adapter.EcgGloassAdapter;
import com.evmero.hband.adapter.LinearLayoutManager;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.bean.TEcgFilter;
import com.evmero.hband.modle.EcgResultSql;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.EcgFliterUtils;
import com.evmero.hband.view.EcgHeartDetailView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class EcgDetailActivity extends BaseActivity implements View.OnClickListener, OnRecycleViewClickCallback{
    private static final String TAG = "EcgDetailActivity";
    Context mContext=this;
    /**
     * Number of leading samples dropped from the filtered waveform before it is shown. It stays
     * 1000 only for records of type 4; updateView sets it to 0 for every other type.
     * setEcgFilterView also uses it as the length the trimmed waveform must exceed for the menus
     * to appear.
     */
    int filterSignals_4S=1000;
    /**
     * Waveform actually drawn and replayed, set by setEcgFilterView. It stays null until data
     * arrives, which onPlay and onLand check before doing anything.
     */
    int[] filterSignals;
    String date;
    /**
     * True when the activity was set up in landscape. It decides whether updateView stops after
     * the waveform and which views the back handlers reset.
     */
    boolean isLand=false;
    /**
     * 缩放比例
     */
    int setSpeed=1;
    /**
     * Record loaded in updateView. After a successful download, its filter fields are filled and
     * it is saved again.
     */
    EcgResultSql ecgResult=null;
    /**
     * Disease type codes (decoded value divided by 10) built by updateDisease. They back the list
     * adapter, the position lookup in OnRecycleViewClick and the report text from getDiseaStr.
     */
    List<Integer> diseaseListData;
    int bpHeadBackColor;

    /**
     * 心率、hrv、qt的UI
     */
    TextView mFrequencyTv,mWalkspeed,mGain,mHeartTv,mHrvTv,mQtTv;
    /**
     * Looked up only in portrait. In landscape, updateView returns before touching them.
     */
    ImageView mHrvImg,mQTImg,mRateImg;
    /**
     * 正常、或异常底部的layout
     */
    RelativeLayout mNormalRel;
    RecyclerView diseaseListView;
    /**
     * Averages copied from the record for the tiles and getDesText. -1, and for some tiles 0 or
     * 255, mean no value.
     */
    int rateValue=0;
    int hrvValue=0;
    int qtValue=0;

    @BindString(R.string.ai_no_ecg_singal_data_tip)
    String noEcgSignal;
    @BindString(R.string.ai_please_stop_replay)
    String mStrStopReplay;
    @BindString(R.string.ai_ecg_bpm)
    String mStrTime;
    @BindString(R.string.ai_msec)
    String mStrMsec;
    @BindString(R.string.ai_ecg_detail_title)
    String headEcg;

    @BindString(R.string.command_nodata)
    String mNoData;
    @BindString(R.string.ai_ecg_test_normal_new_tip)
    String normalStr;
    @BindString(R.string.ai_ecg_test_noresult_tip)
    String unNormalStr;


    /**
     * Replay progress as a percentage of filterSignals. It is reset to 0 on stop and on each
     * orientation change.
     */
    @BindView(R.id.ecg_detail_progress)
    ProgressBar mProgressBar;
    /**
     * This bar and the bottom report bar are visible only when the trimmed waveform is longer than
     * filterSignals_4S.
     */
    @BindView(R.id.menus)
    RelativeLayout mMenu;
    @BindView(R.id.view_bottom_repo)
    RelativeLayout mBottomRepo;
    /**
     * Text for "no signal". It is shown when the waveform is missing, too short or failed to
     * download.
     */
    @BindView(R.id.no_ecg_text)
    TextView mEcgText;
    @BindView(R.id.history_ecg_head)
    RelativeLayout headLayout;
    /**
     * Header back button. In portrait it stops replay and closes. In landscape it is refused until
     * replay is stopped; it then returns to portrait with a 1000-point chart instead of closing,
     * and closes only if the requested orientation is not landscape.
     */
    @OnClick(R.id.history_detail_back_action)
    @Override
    public void back() {

        if(!isLand){
            // This is the replay stop handler below, not the lifecycle onStop. It resets replay
            // state and cancels the timer before the activity finishes.
            onStop(null);
            finish();

        }else {
            if(!isStop){
                Toast.makeText(mContext,mStrStopReplay,Toast.LENGTH_SHORT).show();
                return;
            }
            if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                isLand=false;
                mProgressBar.setProgress(0);
                // The chart uses 1000 points in portrait and 2000 in landscape, matching initData.
                ecgHeartDetailView.setCount(1000);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }else {
                finish();
            }
        }

    }

    /**
     * Same logic as back(), so the system back key and the header arrow behave alike.
     */
    @Override
    public void onBackPressed() {
        if(!isLand){
            onStop(null);
            finish();

        }else {
            if(!isStop){
                Toast.makeText(mContext,mStrStopReplay,Toast.LENGTH_SHORT).show();
                return;
            }
            if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                isLand=false;
                mProgressBar.setProgress(0);
                ecgHeartDetailView.setCount(1000);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }else {
                finish();
            }
        }
    }

    /**
     * Chart view. It gets the full waveform through setData, a point count through setCount (1000
     * portrait, 2000 landscape) and replay slices through changeData.
     */
    @BindView(R.id.ecg_list_ecgresult)
    EcgHeartDetailView ecgHeartDetailView;
    @BindView(R.id.detail_result_des)
    TextView desTv;
    @BindView(R.id.ecg_detail_screen_small)
    ImageView screenImg;
    @BindView(R.id.ecg_detail_play)
    ImageView playView;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_detail_ecg,null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the header colour that initData read from the skin to the status bar on every
        // resume.
        BaseUtil.setWindowStatusColor(this, bpHeadBackColor);
    }

    @BindView(R.id.ecg_detail_speed_tv)
    TextView speedTv;
    /**
     * Spinner shown only while the waveform is being fetched from the server; it is separate from
     * the replay progress bar.
     */
    @BindView(R.id.progress)
    ProgressBar progressBar;
    /**
     * Order matters: the text views and header colour are set first, the mode is chosen from the
     * requested orientation, and updateView runs last because it needs both the views and isLand.
     */
    @Override
    public void initData() {
        initHeadView(headEcg);
        initTv();
        bpHeadBackColor = SkinResourcesUtils.getColor(R.color.ecg_color_them_head);
        mHeadLayout.setBackgroundColor(bpHeadBackColor);
        progressBar.setVisibility(View.GONE);
        // Portrait shows the header, wires the three metric tiles and uses a 1000-point chart.
        // Landscape hides the header and uses 2000 points.
        if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            headLayout.setVisibility(View.VISIBLE);
            setOnClick();
            isLand=false;
            ecgHeartDetailView.setCount(1000);

        }else {
            headLayout.setVisibility(View.GONE);
            isLand=true;
            ecgHeartDetailView.setCount(2000);

        }
        updateView();
    }

    /**
     * 降低倍数
     */
    @OnClick(R.id.ecg_detail_jian)
    public void leftLevel(){
        // Speed never drops below x1; presses at x1 are ignored.
        if(setSpeed <=1){
            return;
        }
        setSpeed=setSpeed-1;
        getSpeed(setSpeed);
        speedTv.setText("x"+setSpeed);
    }

    /**
     * 增大倍数
     */
    @OnClick(R.id.ecg_detail_jia)
    public void leftRight(){
        // Speed is capped at x5; presses at x5 are ignored.
        if(setSpeed >=5){
            return;
        }
        setSpeed=setSpeed+1;
        getSpeed(setSpeed);
        speedTv.setText("x"+setSpeed);
    }

    /**
     * 下面处理倍数
     * @param speed
     */
    int item_content=25;
    /**
     * Maps the speed level to samples taken per 100 ms timer tick: 25 + 10 × (speed − 1). For
     * example, x3 gives 45 samples per tick, or 450 per second. Any other value falls back to 25.
     */
    void getSpeed(int speed){
        switch (speed){
            case 1:
                item_content= 25;
                break;
            case 2:
                item_content= 35;
                break;
            case 3:
                item_content= 45;
                break;
            case 4:
                item_content= 55;
                break;
            case 5:
                item_content= 65;
                break;
            default:item_content= 25;
            break;
        }
    }

    /**
     * 初始化数据
     */
    private void  initTv(){
        // The three value labels are always looked up. The arrows, the normal-result panel and the
        // disease list are looked up only when isLand is false.
        mFrequencyTv=(TextView)findViewById(R.id.detail_frequency);
        mWalkspeed=(TextView)findViewById(R.id.detail_walkspeed);
        mGain=(TextView)findViewById(R.id.detail_gain);
        mHeartTv=(TextView)findViewById(R.id.ecg_detail_rate_value);
        mHrvTv=(TextView)findViewById(R.id.ecg_detail_hrv_value);
        mQtTv=(TextView)findViewById(R.id.ecg_detail_qt_value);
        if(!isLand){
            mHrvImg=(ImageView)findViewById(R.id.ecg_detail_hrv_arrow_up);
            mQTImg=(ImageView)findViewById(R.id.ecg_detail_qt_arrow_up);
            mRateImg=(ImageView)findViewById(R.id.ecg_detail_rate_arrow_up);
            mNormalRel=(RelativeLayout)findViewById(R.id.detect_normal);
            diseaseListView=(RecyclerView)findViewById(R.id.ecg_detai_list);
        }


    }

    /**
     * 刷新顶部的UI，如果是横屏，则只更新滤波数据
     */
    @SuppressLint("SetTextI18n")
    private void updateView() {
        String bloodFlag=getIntent().getStringExtra("flag");
        ecgResult= SqlHelperUtil.getInstance(mContext).getEcgResultFormFlag(bloodFlag);
        // With no matching record, nothing is filled and filterSignals stays null, so play and
        // rotate only show the no-data toast.
        if(ecgResult==null){
            return;
        }
        // Only type 4 records keep the 1000-sample lead-in trimmed; all others are shown from
        // their first sample.
        if(ecgResult.getType()!=4){
            filterSignals_4S=0;
        }
        //底部显示UI
        mFrequencyTv.setText(ecgResult.getFrequency()+"Hz");
        // The displayed paper speed is a tenth of the sampling frequency; the gain label is fixed.
        mWalkspeed.setText((ecgResult.getFrequency() /10)+"mm/s");
        mGain.setText("10mm/mv");
        //头部显示UI
        int heartV=ecgResult.getAveHeart();
        int hrvV=ecgResult.getAveHrv();
        int qTV=ecgResult.getAveQT();
        rateValue=heartV;
        hrvValue=hrvV;
        qtValue=qTV;
        //更新心电滤波图
        updateFilterSign();
        //横屏
        if(isLand){
            return;
        }
        //竖屏
        if(heartV==-1||heartV==0){
            mHeartTv.setText("--"+mStrTime);
            mRateImg.setVisibility(View.GONE);
        }else{
            mHeartTv.setText(heartV+mStrTime);
            //判断是否显示箭头
            updateRateArrow(heartV);
        }
        if(qTV==-1||qTV==0){
            mQtTv.setText("--"+mStrMsec);
            mQTImg.setVisibility(View.GONE);
        }else{
            mQtTv.setText(qTV+mStrMsec);
            //判断是否显示箭头
            updateQTArrow(qTV);
        }
        // HRV treats 255 as missing instead of 0.
        if(hrvV==-1||hrvV==255){
            mHrvTv.setText("--"+mStrMsec);
            mHrvImg.setVisibility(View.GONE);
        }else{
            mHrvTv.setText(hrvV+mStrMsec);
            //判断是否显示箭头
            updateHRVArrow(hrvV);
        }
        // Encoded disease results for this record. They drive both the list and the report text.
        int[] result8=ecgResult.getResult8();
        Logger.t(TAG).i("updateSpo2hView: result8="+ Arrays.toString(result8));
        desTv.setText(getDesText(rateValue,hrvValue,qtValue));
        updateDisease(result8);
    }

    /**
     * 更新滤波数据
     */
    private void updateFilterSign() {
        // Prefers the waveform stored in the record. The download path runs only when that array
        // is null or empty.
        int[] sign=ecgResult.getFilterSignals();
        if(sign!=null&&sign.length!=0) {
            setEcgFilterView(sign);
        }else {
            //本地没有滤波数据，从服务器下载
            progressBar.setVisibility(View.VISIBLE);
            int count=ecgResult.getFilterCount();
            String requestID=ecgResult.getRequestId();
            // A filter count of -1 or no request id means there is nothing to fetch, so the
            // no-signal text replaces the spinner.
            if(count==-1||TextUtils.isEmpty(requestID)){
                progressBar.setVisibility(View.GONE);
                mEcgText.setVisibility(View.VISIBLE);
                return;
            }
            Subscriber<TEcgFilter> sub = new Subscriber<TEcgFilter>() {
                @Override
                public void onCompleted() {
                    Logger.t(TAG).i("onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    // A failed download ends in the same state as having no server data.
                    Logger.t(TAG).i("onError");
                    progressBar.setVisibility(View.GONE);
                    mEcgText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(TEcgFilter tEcgFilter) {
                    int[] filterSignals=tEcgFilter.getFilterSignals();
                    progressBar.setVisibility(View.GONE);
                    Logger.t(TAG).i("filterSignals="+filterSignals);
                    // The array is stored as Gson JSON together with its length and saved, so the
                    // next visit takes the local branch. A null array just hides the spinner and
                    // draws nothing.
                    if(filterSignals!=null){
                        Gson gson=new Gson();
                        String json=gson.toJson(filterSignals);
                        ecgResult.setFilterSignals(json);
                        ecgResult.setFilterCount(filterSignals.length);
                        ecgResult.save();
                        setEcgFilterView(filterSignals);
                    }
                }
            };
            CHttpUtilCommon.getInstance().downloadEcgFilterData(requestID,sub);
        }
    }

    /**
     * 刷新滤波UI，
     * @param sign
     */
    private void setEcgFilterView(int[] sign) {
        // Copies everything after the first filterSignals_4S samples. For example, 7500 samples of
        // a type 4 record become 6500. An array no longer than the trim length is kept whole, but
        // the check below then hides the menus and shows the no-signal text; the chart still
        // receives the data.
        int allLenth=sign.length;
        if(allLenth> filterSignals_4S){
            filterSignals=new int[sign.length-filterSignals_4S];
            for(int i= filterSignals_4S;i<sign.length;i++){
                filterSignals[i-filterSignals_4S]=sign[i];
            }
        }else {
            filterSignals=sign;
        }
        if(filterSignals.length<= filterSignals_4S){
            mMenu.setVisibility(View.GONE);
            mBottomRepo.setVisibility(View.GONE);
            mEcgText.setVisibility(View.VISIBLE);
        }else {
            mMenu.setVisibility(View.VISIBLE);
            mBottomRepo.setVisibility(View.VISIBLE);
            mEcgText.setVisibility(View.GONE);
        }
        // Landscape never shows the bottom report bar, even when the waveform is long enough.
        if(isLand){//横屏不显示底部UI
            mBottomRepo.setVisibility(View.GONE);
        }
        ecgHeartDetailView.setData(filterSignals);
        ecgHeartDetailView.invalidate();
    }

    /**
     * 本地实时解析数据
     * @return
     */
    private int[] getFliter() {
        String[] powerSigns=ecgResult.getMaxpower();
        int[] result=ecgResult.getOriginSignals();
        int[] maxSigns=new int[result.length];
        for(int i=0;i<powerSigns.length;i++){
            String[] maxStrs=powerSigns[i].split("$");
            if(maxStrs==null||maxStrs.length<=1){
                continue;
            }
            maxSigns[i]=Integer.valueOf(maxStrs[1]);
        }
        int[] filterSignals=EcgFliterUtils.filterOrigin(result,maxSigns, 250);
        return filterSignals;
    }




    /**
     * Odd means playing, even and nonzero means paused, and 0 means stopped or never started.
     */
    int playCount=0;//播放按钮点击次数
    /**
     * True only after a stop or after the end of data. Pausing leaves it false, so rotation, the
     * landscape back action and disease list clicks stay blocked until replay is stopped.
     */
    boolean isStop=true;
    @OnClick({R.id.view_repo,R.id.view_date})
    public void onRepo(){
        if(playCount % 2==1){
            Toast.makeText(mContext,mStrStopReplay,Toast.LENGTH_SHORT).show();
            return;
        }
        String ecgFlag=ecgResult.getEDBFlag();
        Intent intent = new Intent(this, EcgRepoActivity.class);
        intent.putExtra("flag",ecgFlag);

        int[] resule8=ecgResult.getResult8();
        String disease="";
        // When the disease list is showing, the disease names are joined. Otherwise the summary
        // sentence in desTv is sent.
        if(resule8!=null&&mNormalRel.getVisibility()==View.GONE){
            disease=getDiseaStr(resule8,diseaseListData);
        }else{
            disease=desTv.getText().toString();
        }
        intent.putExtra("disease",disease);
        intent.putExtra("date",date);
        startActivity(intent);

    }
    /**
     *
     * @param bloodV
     */
    private void updateRateArrow(int bloodV) {
        // The heart-rate arrow is low below 60 and high above 100, with no arrow from 60 to 100.
        // For example, 58 shows the low arrow.
        if(bloodV<60){
            mRateImg.setVisibility(View.VISIBLE);
            mRateImg.setImageResource(R.drawable.ecg_detail_item_low);
        }else if(bloodV>100){
            mRateImg.setVisibility(View.VISIBLE);
            mRateImg.setImageResource(R.drawable.ecg_detail_item_high);
        }else{
            mRateImg.setVisibility(View.GONE);
        }
    }

    /**
     *
     * @param bloodV
     */
    private void updateHRVArrow(int bloodV) {
        // HRV has only a high arrow, shown above 230. Negative values and 0–230 hide it.
        if (bloodV<0) {
            mHrvImg.setVisibility(View.GONE);
        } else if (bloodV> 230) {
            mHrvImg.setVisibility(View.VISIBLE);
            mHrvImg.setImageResource(R.drawable.ecg_detail_item_high);
        } else {
            mHrvImg.setVisibility(View.GONE);
        }
    }
    /**
     *
     * @param bloodV
     */
    private void updateQTArrow(int bloodV) {
        // The QT arrow is low below 300 and high above 450.
        if(bloodV<300){
            mQTImg.setVisibility(View.VISIBLE);
            mQTImg.setImageResource(R.drawable.ecg_detail_item_low);
        }else if(bloodV>450){
            mQTImg.setVisibility(View.VISIBLE);
            mQTImg.setImageResource(R.drawable.ecg_detail_item_high);
        }else{
            mQTImg.setVisibility(View.GONE);
        }

    }



    /**
     * 为三个view添加监听事件
     */
    public void setOnClick() {
        // Routes the three metric tiles to onClick. initData calls this only in portrait.
        RelativeLayout firstTest = (RelativeLayout) this.findViewById(R.id.ecg_detail_rate);
        RelativeLayout secondTest = (RelativeLayout) this.findViewById(R.id.ecg_detail_hrv);
        RelativeLayout thirdTest = (RelativeLayout) this.findViewById(R.id.ecg_detail_qt);


        firstTest.setOnClickListener(this);
        secondTest.setOnClickListener(this);
        thirdTest.setOnClickListener(this);
    }

    @OnClick(R.id.ecg_detail_stop)
    public void onStop(View view){
        // Resets replay to the beginning. The next play starts from sample 0 with chart recording
        // turned back on, since playCount becomes 1 again.
        playCount=0;
        laster=0;
        isStop=true;
        playView.setImageResource(R.drawable.ecg_detail_record_play);
        Logger.t(TAG).i("stop");
        ecgHeartDetailView.setRecoder(false);
        mProgressBar.setProgress(0);
        clearTimeUi();
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the reference is dropped and onPlay
     * creates a fresh one each time.
     */
    private void clearTimeUi() {
        if (timerUI != null) {
            timerUI.cancel();
            timerUI = null;
        }
    }

    @OnClick(R.id.ecg_detail_play)
    public void onPlay(){
        if(filterSignals==null||filterSignals.length<=0){
            Toast.makeText(mContext,mNoData,Toast.LENGTH_SHORT).show();
            return;
        }
        Logger.t(TAG).i("onPlay: filterSignals="+filterSignals.length);
        Logger.t(TAG).i("play");
        playCount++;
        if(playCount==1){

            ecgHeartDetailView.setRecoder(true);
        }

        if(playCount % 2==1){
            playView.setImageResource(R.drawable.ecg_detail_record_pause);
            timerUI = new Timer();
            TimerTask task = new TimerTask() {

                @Override
                public void run() {
                    EcgDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int[] data=getEcgRealViewData(item_content);
                            // End of data: the counters return to the stopped state and both this
                            // task and the timer are cancelled, so the next press replays from the
                            // start.
                            if(data==null||data.length==0){
                                playCount=0;
                                Logger.t(TAG).i("cancle");
                                cancel();
                                clearTimeUi();
                                isStop=true;
                                laster=0;
                                return;
                            }
                            ecgHeartDetailView.changeData(data);
                            Logger.t(TAG).i("run");
                            isStop=false;
                        }
                    });
                }
            };
            timerUI.schedule(task, 1000, 100);
        }else {
            isStop=false;
            clearTimeUi();
            playView.setImageResource(R.drawable.ecg_detail_record_play);
        }

    }

    /**
     * Read position in filterSignals for replay. Because it is static, its value is shared by
     * every instance of this activity in the process.
     */
    static int laster=0;
    /**
     * 根据位置，每次往下取count个点进行展示
     * @return
     */
    private int[] getEcgRealViewData(int count) {
        if(filterSignals==null){
            return null;
        }
        int last=laster;
        int eachCount=count;
        int[] eachRealArray = null;
        int signCount=filterSignals.length;
        if(signCount>= last +eachCount){
            eachRealArray = new int[eachCount];
            for (int i = last; i < eachCount+ last; i++) {
                eachRealArray[i- laster] = filterSignals[i];
            }
            laster=(last+eachCount);
            // Integer percentage: 3250 × 100 / 6500 = 50.
            mProgressBar.setProgress((laster*100)/signCount);
        }else {
            playView.setImageResource(R.drawable.ecg_detail_record_play);
            return null;
        }
        return eachRealArray;
    }

    /**
     * 横竖屏幕切换
     */
    @OnClick(R.id.ecg_detail_screen_small)
    public void onLand(){
        // Rotation needs a waveform and a stopped replay. It resets progress and the chart point
        // count, then requests the other orientation.
        if(filterSignals==null||filterSignals.length<=0){
            Toast.makeText(mContext,mNoData,Toast.LENGTH_SHORT).show();
            return;
        }
        Logger.t(TAG).i("onLand: filterSignals="+filterSignals.length);

        if(!isStop){
            Toast.makeText(mContext, mStrStopReplay,Toast.LENGTH_SHORT).show();
            return;
        }
        if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            isLand=false;
            mProgressBar.setProgress(0);
            ecgHeartDetailView.setCount(1000);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            isLand=true;
            mProgressBar.setProgress(0);
            ecgHeartDetailView.setCount(2000);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    /**
     * 定时器变量
     */
    Timer timerUI;

    /**
     * 点击事件处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Tiles are refused while playing. Each opens the glossary with a type (1 rate, 2 HRV, 3
        // QT) and its value; a missing value opens nothing.
        if(playCount % 2==1){
            Toast.makeText(mContext,mStrStopReplay,Toast.LENGTH_SHORT).show();
            return;
        }

        int id = v.getId();
        Intent intent = new Intent(this, EcgGloassaryActivity.class);

        switch (id) {
            case R.id.ecg_detail_rate:// rate
                intent.putExtra("type", 1);
                intent.putExtra("value",rateValue);
                if(rateValue==-1||rateValue==0){
                    return;
                }
                break;
            case R.id.ecg_detail_qt:
                intent.putExtra("type", 3);
                intent.putExtra("value",qtValue);

                if(qtValue==-1||qtValue==0){
                    return;
                }
                break;
            case R.id.ecg_detail_hrv:
                intent.putExtra("type", 2);
                intent.putExtra("value",hrvValue);
                // HRV counts 0, -1 and 255 as missing here.
                if(hrvValue==-1||hrvValue==0||hrvValue==255){
                    return;
                }
                break;
        }
        startActivity(intent);
    }

    /**
     * 对应数值，显示相应的描述
     *
     * @param bloodV
     * @param spo2h
     * @param pah
     * @return
     */
    private String getDesText(int bloodV, int spo2h, int pah) {
        // Called with the heart rate, HRV and QT averages. If any is -1, it returns the no-result
        // text; otherwise it returns the normal text, so 0 and 255 still count as normal.
        if (bloodV == -1 || spo2h == -1 || pah == -1) {
            return unNormalStr;
        }
        return normalStr;
    }


    /**
     * 获取疾病描述字符串
     */

    private String getDiseaStr(int[] result8, List<Integer> diseaseListData) {
        // An empty or null list gives the normal-result tip. Otherwise it repeats the decoding in
        // updateDisease and appends each kept code's name followed by a comma, so the text ends
        // with a comma and codes without a name add just a comma.
        if(diseaseListData==null||diseaseListData.isEmpty()){
            return mContext.getString(R.string.ai_ecg_test_normal_tip);
        }
        StringBuffer diseaseBuff = new StringBuffer();
        for (int i = 0; i < result8.length; i++) {
            int[] eachResult = BaseUtil.getDiseaseArr(result8[i], i);
            for (int j = 0; j < eachResult.length; j++) {
                if (BaseUtil.fliterDisease(eachResult[j])) {//过滤无效疾病
                    diseaseBuff.append(getType2String(eachResult[j] / 10)).append(",");
                }
            }
        }
        return diseaseBuff.toString();
    }

    /**
     * 更新疾病数据
     *
     * @param result
     */
    private void updateDisease(int[] result) {
        // Each result8 entry is decoded with its index through BaseUtil.getDiseaseArr. Values
        // passing fliterDisease are kept divided by 10. If nothing is kept, the normal panel is
        // shown instead of the list.
        if(result==null||result.length==0){
            diseaseListView.setVisibility(View.GONE);
            mNormalRel.setVisibility(View.VISIBLE);
            return;
        }
        mNormalRel.setVisibility(View.GONE);
        diseaseListView.setVisibility(View.VISIBLE);
        diseaseListData = new ArrayList<>();
        for (int i = 0; i < result.length; i++) {
            int[] eachResult = BaseUtil.getDiseaseArr(result[i], i);
            for (int j = 0; j < eachResult.length; j++) {
                if (BaseUtil.fliterDisease(eachResult[j])) {//过滤无效疾病
                    diseaseListData.add(eachResult[j] / 10);
                }
            }
        }

        Logger.t(TAG).i("updateDisease: result="+Arrays.toString(result));
        for (int i = 0; i < diseaseListData.size(); i++) {
            Logger.t(TAG).i("updateDisease: result="+String.valueOf(diseaseListData.get(i)));
        }
        // The list is given a layout manager with setCanScroolList(false) and an adapter whose
        // item clicks come back to OnRecycleViewClick.
        if(diseaseListData!=null&&!diseaseListData.isEmpty()){
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setCanScroolList(false);
            diseaseListView.setLayoutManager(manager);
            EcgGloassAdapter gloassAdapter = new EcgGloassAdapter(mContext, diseaseListData);
            gloassAdapter.setItemOnclick(this);
            diseaseListView.setFocusable(false);
            diseaseListView.setHasFixedSize(true);
            diseaseListView.setAdapter(gloassAdapter);
            diseaseListView.setItemAnimator(new DefaultItemAnimator());
            gloassAdapter.notifyDataSetChanged();
        }else{
            diseaseListView.setVisibility(View.GONE);
            mNormalRel.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 将疾病类型转换成string
     *
     * @param type
     * @return
     */
    private String getType2String(int type) {
        // Maps a disease type code to its title string. Codes not listed give an empty string.
        String typeStr = "";
        switch (type) {
            case 11:
                typeStr = mContext.getResources().getString(R.string.ai_sinus_tachycardia_title);
                break;
            case 12:
                typeStr = mContext.getResources().getString(R.string.ai_sinus_bradycardia_title);
                break;
            case 13:
                typeStr = mContext.getResources().getString(R.string.ai_sinus_arrhythmia_title);
                break;
            case 14:
                typeStr = mContext.getResources().getString(R.string.ai_sinus_arrest_title);
                break;
            case 21:
                typeStr = mContext.getResources().getString(R.string.ai_ventricular_premature_contraction_title);
                break;
            case 22:
                typeStr = mContext.getResources().getString(R.string.ai_bigeminy_title);
                break;
            case 23:
                typeStr = mContext.getResources().getString(R.string.ai_trigeminy_title);
                break;
            case 33:
                typeStr = mContext.getResources().getString(R.string.ai_paroxysmal_ventricular_tachycardia_title);
                break;
            case 34:
                typeStr = mContext.getResources().getString(R.string.ai_atrial_flutter_title);
                break;
            case 42:
                typeStr = mContext.getResources().getString(R.string.ai_ventricular_flutter_title);
                break;
            case 63:
                typeStr = mContext.getResources().getString(R.string.ai_ventricular_escape_title);
                break;
            case 64:
                typeStr = mContext.getResources().getString(R.string.ai_atrial_escape_title);
                break;
            case 52:
                typeStr = mContext.getResources().getString(R.string.ai_myocardialz_ischemia_title);
                break;
            default:
                typeStr = "";
        }
        return typeStr;
    }



    @Override
    public void OnRecycleViewClick(int postion) {
        if(!isStop){
            Toast.makeText(mContext,mStrStopReplay,Toast.LENGTH_SHORT).show();
            return;
        }
        Integer type = diseaseListData.get(postion);
        Intent intent = new Intent(EcgDetailActivity.this, EcgGloassaryActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("value",0);
        startActivity(intent);
    }

    /**
     * 保存倍速
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the speed level survives recreation. Replay position lives in the static laster,
        // and everything else is rebuilt by initData.
        super.onSaveInstanceState(outState);
        //屏幕切换上下文数据
        //控制屏幕切换数据
        outState.putInt("setSpeed", setSpeed);

    }

    /**
     * 恢复倍速
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reapplies the saved level to the samples-per-tick value and the label, since the
        // restored field alone would not change item_content.
        setSpeed = savedInstanceState.getInt("setSpeed");
        getSpeed(setSpeed);
        speedTv.setText("x"+setSpeed);
    }

}
