/*
 * Home-screen ECG card: updateView fetches the first ECG result for the date off the main thread.
 * It then either shows a no-data label or fills heart rate, QT and HRV values with arrow markers.
 * updateEcgData reads only the list's first element. changeTheme, run from the base updateView,
 * resizes the no-data text, and a tap opens ECGHistoryActivity for the stored date.
 */
package com.velrivia.hband.activity.homehold;

import android.content.Intent;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.history.ECGHistoryActivity;
import com.velrivia.hband.modle.EcgResultSql;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EcgViewHolder extends BaseViewHolder {
    private static final String TAG = EcgViewHolder.class.getSimpleName();
    @BindView(R.id.fgm_headimg_ecg)
    ImageView mImgECG;
    @BindView(R.id.fragment_home_lay_ecg)
    LinearLayout mECGLayout;
    @BindView(R.id.fragment_home_lastlay_ecg)
    LinearLayout mECGDataLayout;
    @BindView(R.id.fragment_home_lasterecg_time)
    TextView mEcgLasterTimeTv;
    @BindView(R.id.fragment_home_lasterecg_value)
    TextView mEcgTextTimeTv;
    @BindView(R.id.ecg_heart_tv)
    TextView mEcgHeartTv;
    @BindView(R.id.ecg_heart_updown)
    TextView mEcgHeartUpdownTv;
    @BindView(R.id.ecg_qt_tv)
    TextView mEcgQtTv;
    @BindView(R.id.ecg_qt_updown)
    TextView mEcgQtUpdownTv;
    @BindView(R.id.ecg_hrv_tv)
    TextView mEcgHrvTv;
    @BindView(R.id.ecg_hrv_updown)
    TextView mEcgHrvUpdownTv;
    @BindView(R.id.ecg_nodata)
    TextView mEcgNodata;

    public EcgViewHolder(View view) {
        super(view);
    }

    @Override
    void changeTheme() {
        // The size comes from BaseUtil.spToPx and is set on the TextPaint directly, in pixels.
        TextPaint tp = mEcgNodata.getPaint();
        tp.setTextSize(BaseUtil.spToPx(mHomeContext));
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(mHomeActivity, ECGHistoryActivity.class);
            intent.putExtra("day", mHomeDate);
            mHomeActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(final boolean modelIs24, final String date) {
        super.updateView(modelIs24, date);
        // The click listener is reattached on each update; onClick here uses the date saved by the
        // base updateView.
        mECGLayout.setOnClickListener(this);
        // The query runs on the io scheduler and the result is handled on the main thread. An
        // error shows the no-data state.
        Observable.create(new Observable.OnSubscribe<List<EcgResultSql>>() {
            @Override
            public void call(Subscriber<? super List<EcgResultSql>> subscriber) {
                List<EcgResultSql> ecgResult = SqlHelperUtil.getInstance(
                        mHomeContext).getEcgResultFirst(date);
                subscriber.onNext(ecgResult);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<EcgResultSql>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mEcgTextTimeTv.setText("--");
                        mEcgNodata.setVisibility(View.VISIBLE);
                        mECGDataLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(List<EcgResultSql> ecgResult) {
                        // Null and empty lists both take the no-data path, the same one onError
                        // uses.
                        if (ecgResult == null || ecgResult.isEmpty()) {
                            mEcgTextTimeTv.setText("--");
                            mEcgNodata.setVisibility(View.VISIBLE);
                            mECGDataLayout.setVisibility(View.GONE);
                            return;
                        }
                        mECGDataLayout.setVisibility(View.VISIBLE);
                        mEcgNodata.setVisibility(View.GONE);
                        updateEcgData(ecgResult, modelIs24);
                    }
                });
    }

    /**
     * Callers pass a non-empty list, and only index 0 is used.
     */
    private void updateEcgData(List<EcgResultSql> ecgResult, boolean modelIs24) {
        EcgResultSql ecgResultSql = ecgResult.get(0);
        int ecgHeart = ecgResultSql.getAveHeart();
        int ecgQt = ecgResultSql.getAveQT();
        int ecgHrv = ecgResultSql.getAveHrv();
        TimeBean timeBean = ecgResultSql.getTimeBean();
        mEcgTextTimeTv.setText(timeBean.getColckAndSecond());
        mEcgHeartTv.setText(ecgHeart + "");
        // An arrow marks a heart rate under 60 or over 100 and is cleared otherwise, so a reused
        // view never keeps an old arrow.
        if (ecgHeart < 60) {
            mEcgHeartUpdownTv.setText("↓");
        } else if (ecgHeart > 100) {
            mEcgHeartUpdownTv.setText("↑");
        } else {
            mEcgHeartUpdownTv.setText("");
        }
        // (byte) 0xff is -1 once widened to int, so -1 and 0 show "--". This runs after the arrow
        // step and overrides it: a rate of 0 first gets "↓", then "--" with no arrow.
        if (ecgHeart == (byte) 0xff || ecgHeart == 0) {
            mEcgHeartTv.setText("--");
            mEcgHeartUpdownTv.setText("");
        }
        mEcgQtTv.setText(ecgQt + "");
        // QT below 300 gets a down arrow and above 450 an up arrow; -1 and 0 are then replaced by
        // "--" as for heart rate.
        if (ecgQt < 300) {
            mEcgQtUpdownTv.setText("↓");
        } else if (ecgQt > 450) {
            mEcgQtUpdownTv.setText("↑");
        } else {
            mEcgQtUpdownTv.setText("");
        }
        if (ecgQt == (byte) 0xff || ecgQt == 0) {
            mEcgQtTv.setText("--");
            mEcgQtUpdownTv.setText("");
        }
        mEcgHrvTv.setText(ecgHrv + "");
        // Only the two arrow branches make the view visible; the else branch leaves its visibility
        // as it was.
        if (ecgHrv < 0) {
            mEcgHrvUpdownTv.setVisibility(View.VISIBLE);
            mEcgHrvUpdownTv.setText("↓");
        } else if (ecgHrv > 230) {
            mEcgHrvUpdownTv.setVisibility(View.VISIBLE);
            mEcgHrvUpdownTv.setText("↑");
        } else {
            mEcgHrvUpdownTv.setText("");
        }
        // The two tests match -1 and 255, and unlike the other values, 0 is shown as "0". A value
        // of 255 first passes the > 230 test and gets "↑", then this block replaces it with "--"
        // and no arrow.
        if (ecgHrv == (byte) 0xff || ecgHrv == 0xff) {
            mEcgHrvTv.setText("--");
            mEcgHrvUpdownTv.setText("");
        }
    }
}
