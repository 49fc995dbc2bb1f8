/*
 * Shows one saved ECG report and lets the user share it as an image. onCreate reads the date, flag
 * and disease extras from the launching intent, and getEcgResultSql picks the stored record whose
 * flag matches. updateView turns that record into four header strings and a trimmed sample array
 * for EcgRepoView. These values are kept in fields because share later hands them to RepoCutUtil,
 * which runs only on the first share, before OnekeyShare offers the image at
 * SputilVari.SHARE_PNG_PATH.
 */
package com.velrivia.hband.activity.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.config.SputilVari;
import com.velrivia.hband.modle.EcgResultSql;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.RepoCutUtil;
import com.velrivia.hband.view.EcgRepoView;

import java.util.HashMap;
import java.util.List;

public class EcgRepoActivity extends Activity {
    private static final String TAG = EcgRepoActivity.class.getSimpleName();
    @BindView(R.id.repoview)
    EcgRepoView repoView;
    @BindView(R.id.repo_result_1)
    TextView resultTv1;
    @BindView(R.id.repo_result_2)
    TextView resultTv2;
    @BindView(R.id.repo_result_3)
    TextView resultTv3;
    @BindView(R.id.repo_date)
    TextView dateTv;
    @BindView(R.id.repo_nick)
    TextView nickTv;


    Context mContext = this;
    /**
     * Becomes true after the first share, so the report image is cut at most once per activity
     * instance; later shares go straight to the share sheet.
     */
    boolean isGenerate = false;

    String nickStr, dateStr;
    String result1Str, result2Str, result3Str;
    String diseaseStr;
    int[] filterSignals;
    /**
     * Number of leading samples dropped from the signal. updateView resets it to 0 unless the
     * record type is 4, so only type-4 records are trimmed.
     */
    int filterSignals_4S = 1000;//去除前4秒
    String date = "", flag = "";

    @BindString(R.string.ai_test_time)
    String mTestTime;
    @BindString(R.string.profile_nickname)
    String mNickName;
    @BindString(R.string.ai_qt_interval_title)
    String mQt;
    @BindString(R.string.head_title_history_heart)
    String mHeart;
    @BindString(R.string.ai_ecg_speed)
    String mEcgSpeed;
    @BindString(R.string.ai_ecg_gain)
    String mEcgGain;
    @BindString(R.string.ai_ecg_frequency)
    String mEcgFrequency;
    @BindString(R.string.ai_lead)
    String mEcgLead;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ecgrepo);
        ButterKnife.bind(this);
        Logger.t(TAG).i(" onCreate");

        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        flag = intent.getStringExtra("flag");
        // With a missing flag extra the field is null, equals(null) matches no record in
        // getEcgResultSql, and the activity closes.
        diseaseStr = intent.getStringExtra("disease");

        EcgResultSql resultSql = getEcgResultSql();
        // Without a matching record there is nothing to draw, so the activity finishes and returns
        // before updateView touches any view.
        if (resultSql == null) {
            finish();
            return;
        }
        updateView(resultSql);

    }

    /**
     * The lifecycle overrides below only add logging around the superclass calls.
     */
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


    private void updateView(EcgResultSql resultsql) {

        int type = resultsql.getType();
        // Type 4 keeps the 1000-sample cut; any other type shows the signal from its first sample.
        if (type != 4) {
            filterSignals_4S = 0;
        }

        int lead = resultsql.getLeadSign();
        String nickstr = SqlHelperUtil.getUserbean(mContext).getNickname();
        nickStr = mNickName + ":" + nickstr;
        nickTv.setText(nickStr);

        int hrAveInt = resultsql.getAveHeart();
        String hrAveStr;
        // Both 0 and -1 mean no heart-rate value and print as "-- ". HRV instead treats -1 and 255
        // as empty, so an HRV of 0 prints as 0. Example: heart 72, QT 0 and HRV 255 give the heart
        // label with "72bpm", the QT label with "-- ms" and "hrv:-- ms".
        if (hrAveInt == -1 || hrAveInt == 0) {
            hrAveStr = "-- ";
        } else {
            hrAveStr = "" + hrAveInt;
        }
        int qtInt = resultsql.getAveQT();
        String qtStr;
        if (qtInt == -1 || qtInt == 0) {
            qtStr = "-- ";
        } else {
            qtStr = "" + qtInt;
        }
        int hrvInt = resultsql.getAveHrv();
        String hrvStr;
        if (hrvInt == -1 || hrvInt == 255) {
            hrvStr = "-- ";
        } else {
            hrvStr = "" + hrvInt;
        }

        result1Str = mHeart + ":" + hrAveStr + "bpm " + mQt + ":" + qtStr + "ms hrv:" + hrvStr + "ms";
        resultTv1.setText(result1Str);

        int[] sign = resultsql.getFilterSignals();
        // Copies the samples after the cut into a new array. For a type-4 record with 1500
        // samples, indices 1000 to 1499 become 0 to 499. With no more samples than the cut, the
        // record's own array is used as is.
        if (sign.length > filterSignals_4S) {
            filterSignals = new int[sign.length - filterSignals_4S];
            for (int i = filterSignals_4S; i < sign.length; i++) {
                filterSignals[i - filterSignals_4S] = sign[i];
            }
        } else {
            filterSignals = sign;
        }
        repoView.setOriginSign(filterSignals);

        TimeBean timebean = resultsql.getTimeBean();
        String datestr = timebean.getDateAndClockForSleepSecond();
        dateStr = mTestTime + ":" + datestr;
        dateTv.setText(dateStr);
        String leadstr = getLead(lead);
        // Speed and gain are fixed text; only the lead name and the frequency value come from the
        // record.
        result2Str = mEcgLead + ":" + leadstr + "  " + mEcgSpeed + ":25mm/s   " + mEcgGain + ":10mm/mv  " + mEcgFrequency + ":" + resultsql.getFrequency() + "Hz";
        resultTv2.setText(result2Str);

        // TextUtils.isEmpty covers both a null and an empty disease extra, and either leaves the
        // third line blank.
        if (TextUtils.isEmpty(diseaseStr)) {
            result3Str = "";
        } else {
            result3Str = diseaseStr;
        }
        resultTv3.setText(result3Str);


    }


    /**
     * Only lead value 2 maps to "V1"; every other value, including unknown ones, is labelled "I".
     */
    private String getLead(int lead) {
        String str = "I";
        if (lead == 2) {
            str = "V1";
        }
        return str;
    }

    /**
     * Scans the records returned for the date and returns the first whose EDBFlag equals flag. It
     * returns null when the list is empty or nothing matches.
     */
    private EcgResultSql getEcgResultSql() {
        List<EcgResultSql> mlist = SqlHelperUtil.getInstance(mContext).getEcgResult(date);
        EcgResultSql resultsql = null;
        for (int i = 0; i < mlist.size(); i++) {
            EcgResultSql result = mlist.get(i);
            if (result.getEDBFlag().equals(flag)) {
                resultsql = result;
                break;
            }
        }
        return resultsql;
    }

    @OnClick(R.id.ecg_back)
    public void finishView() {
        this.finish();
    }

    @OnClick(R.id.ecg_share)
    public void shareView() {
        share();
    }

    public void share() {

        Logger.t(TAG).i(" share");
        // setData passes the strings and samples built in updateView, which onCreate has already
        // run before any click can reach here.
        if (isGenerate == false) {
            RepoCutUtil repo = new RepoCutUtil(this);
            repo.setData(nickStr, dateStr, result1Str, result2Str, result3Str, filterSignals);
            repo.startCut();
            isGenerate = true;
        }

        // The SDK is initialised on every share call, before the share sheet is built.
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // Points the share at a fixed image path; on repeat shares that file is not cut again
        // here.
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);


        // The callbacks only log the outcome, and a failed or cancelled share leaves isGenerate
        // true.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.t(TAG).i("onComplete");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Logger.t(TAG).i("onError");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.t(TAG).i("onCancel");
            }
        });
        oks.show(mContext);


    }
}
