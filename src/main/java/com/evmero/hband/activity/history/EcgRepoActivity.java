/*
 * Shows one stored ECG record as a report and lets the user share it as an image. onCreate reads
 * the "date", "flag" and "disease" extras, loads the record matching the flag and closes the
 * screen if none exists. updateView formats the nickname, the averages, the lead, speed, gain and
 * frequency line and the disease text, and it trims the sample array for the chart. share passes
 * those same strings and samples to RepoCutUtil to render an image once, then opens a share
 * dialog. The string fields set in updateView are the state that share depends on.
 */
package com.evmero.hband.activity.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.EcgResultSql;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.RepoCutUtil;
import com.evmero.hband.view.EcgRepoView;

public class EcgRepoActivity extends AppCompatActivity {
    final private static String TAG = EcgRepoActivity.class.getSimpleName();
    Context mContext = this;

    @BindView(R.id.repo_date)
    TextView dateTv;
    @BindView(R.id.repoview)
    EcgRepoView repoView;
    @BindView(R.id.repo_result_1)
    TextView resultTv1;
    @BindView(R.id.repo_result_2)
    TextView resultTv2;
    @BindView(R.id.repo_result_3)
    TextView resultTv3;
    @BindView(R.id.repo_nick)
    TextView nickTv;

    /**
     * Set after the first render, so later shares reuse the existing image instead of drawing it
     * again.
     */
    boolean isGenerate = false;
    int[] filterSignals;
    /**
     * Count of leading samples dropped before charting. updateView sets it to 0 for any record
     * whose type is not 4.
     */
    int filterSignals_4S = 1000;//去掉前4秒采样点再给图片
    String date = "";
    String flag = "";

    /**
     * Filled by updateView and read again by share, so the shared image matches the text on
     * screen.
     */
    String dateStr;
    String result1Str;
    String result2Str;
    String result3Str;
    String nickStr;
    String diseaseStr;

    /**
     * Label texts placed before the ":" in each report line.
     */
    @BindString(R.string.ai_test_time)
    String mTestTime;//测试时间
    @BindString(R.string.profile_nickname)
    String mNickName;//昵称
    @BindString(R.string.ai_qt_interval_title)
    String mQt;//QT间期
    @BindString(R.string.head_title_history_heart)
    String mHeart;//心率
    @BindString(R.string.ai_ecg_speed)
    String mEcgSpeed;//心电图走纸速度
    @BindString(R.string.ai_ecg_gain)
    String mEcgGain;//心电图增益
    @BindString(R.string.ai_ecg_frequency)
    String mEcgFrequency;//心电图频率
    @BindString(R.string.ai_lead)
    String mEcgLead;//导联

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecgrepo);
        // Binding has to come before updateView, which writes into these views and reads these
        // labels.
        ButterKnife.bind(this);
        Logger.t(TAG).i(" onCreate");
        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        flag = intent.getStringExtra("flag");
        diseaseStr = intent.getStringExtra("disease");
        // The record is looked up by the "flag" extra. When it is missing, finish plus return
        // keeps updateView from ever running on null.
        EcgResultSql sql = SqlHelperUtil.getInstance(mContext).getEcgResultFormFlag(flag);
        if (sql == null) {
            finish();
            return;
        }
        updateView(sql);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.t(TAG).i(" onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.t(TAG).i(" onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.t(TAG).i(" onDestroy");
    }

    private void updateView(EcgResultSql sql) {

        // Only records of type 4 keep the 1000-sample cut.
        if (sql.getType() != 4) {
            this.filterSignals_4S = 0;
        }

        int lead = sql.getLeadSign();
        String nick = SqlHelperUtil.getUserbean(mContext).getNickname();
        nickStr = mNickName + ":" + nick;
        nickTv.setText(nickStr);

        String avghr = "";
        int avghrTemp = sql.getAveHeart();
        // -1 and 0 both mean no heart rate and show as "-- ". Any other value is shown as is, e.g.
        // 72 becomes "72".
        if (avghrTemp == -1 || avghrTemp == 0) {
            avghr = "-- ";
        } else {
            avghr = avghr + avghrTemp;
        }
        String avgqt = "";
        int avgqtTemp = sql.getAveQT();
        if (avgqtTemp == -1 || avgqtTemp == 0) {
            avgqt = "-- ";
        } else {
            avgqt = avgqt + avgqtTemp;
        }
        String avghrv = "";
        int avghrvTemp = sql.getAveHrv();
        // For HRV the missing markers are -1 and 255, not 0, so an HRV of 0 is displayed as 0.
        if (avghrvTemp == -1 || avghrvTemp == 255) {
            avghrv = "-- ";
        } else {
            avghrv = avghrv + avghrvTemp;
        }
        // Example: heart 72, QT 400 and HRV 255 give "<heart label>:72bpm <QT label>:400ms hrv:--
        // ms".
        result1Str = mHeart + ":" + avghr + "bpm " + mQt + ":" + avgqt + "ms hrv:" + avghrv + "ms";
        resultTv1.setText(result1Str);

        int[] origSign = sql.getFilterSignals();
        // Example: 2500 samples of type 4 give a new 1500-sample array copied from index 1000 on.
        // If the array is no longer than the cut, the original array is used untrimmed.
        if (origSign.length > filterSignals_4S) {
            filterSignals = new int[origSign.length - filterSignals_4S];
            for (int i = filterSignals_4S; i < origSign.length; i++) {
                filterSignals[i - filterSignals_4S] = origSign[i];
            }
        } else {
            filterSignals = origSign;
        }
        repoView.setOriginSign(filterSignals);

        // This local shadows the field; the field receives the label-prefixed text.
        String dateStr = sql.getTimeBean().getDateAndClockForSleepSecond();
        this.dateStr = mTestTime + ":" + dateStr;
        dateTv.setText(this.dateStr);

        //导联  车速  增益  频率
        result2Str = mEcgLead + ":" + getLead(lead)
                + "  " + mEcgSpeed + ":" + sql.getFrequency() / 10 + "mm/s   "
                + mEcgGain + ":" + "10" + "mm/mv  "
                + mEcgFrequency + ":" + sql.getFrequency() + "Hz";
        // The line above gives speed as frequency/10 in integer division, e.g. 250 Hz gives 25
        // mm/s. Gain is fixed at 10 mm/mV, and getLead turns lead sign 2 into "V1" and anything
        // else into "I".
        resultTv2.setText(result2Str);

        // A null or empty "disease" extra leaves the third line blank.
        if (TextUtils.isEmpty(diseaseStr)) {
            result3Str = "";
        } else {
            result3Str = diseaseStr;
        }
        resultTv3.setText(result3Str);
    }


    @OnClick(R.id.ecg_back)
    public void finishView() {
        finish();
    }

    @OnClick(R.id.ecg_share)
    public void shareView() {
        share();
    }

    /**
     * Only the first call renders the report through RepoCutUtil. Later calls skip it because
     * isGenerate is already true, then open the share dialog, which takes its image from
     * SputilVari.SHARE_PNG_PATH.
     */
    public void share() {
        Logger.t(TAG).i(" share");
        if (!isGenerate) {
            RepoCutUtil cutUtil = new RepoCutUtil(this);
            cutUtil.setData(nickStr, dateStr, result1Str, result2Str, result3Str, filterSignals);
            cutUtil.startCut();
            isGenerate = true;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
        oks.show(mContext);
    }

    /**
     * Only lead sign 2 is treated specially; every other value, including unexpected ones, shows
     * as lead I.
     */
    private String getLead(int lead) {
        String leadStr;
        if (lead == 2) {
            leadStr = "V1";
        } else {
            leadStr = "I";
        }
        return leadStr;
    }

}
