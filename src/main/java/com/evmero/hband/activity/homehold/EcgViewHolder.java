/*
 * Shows the ECG card for one date. updateView builds a Subscriber, then an Observable that reads
 * ECG result rows and PTT rows through SqlHelperUtil on an io thread. It maps each row with a
 * getEcgItem overload and delivers one combined list on the main thread. The subscriber sorts a
 * non-empty list and passes it to updateEcgData, which shows the first item's time, heart, QT and
 * HRV with arrows against fixed bounds; otherwise it shows the no-data text. mSubscriber is the
 * handle that onFragmentPause and later updateView calls unsubscribe.
 */
package com.evmero.hband.activity.homehold;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmero.hband.R;
import com.velrivia.hband.activity.history.ECGHistoryActivity;
import com.evmero.hband.httputil.EcgItemsBean;
import com.evmero.hband.modle.EcgResultSql;
import com.evmero.hband.modle.PttDataBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;

import java.util.ArrayList;
import java.util.Collections;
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

    /**
     * Replaced on each updateView; null until the first one.
     */
    Subscriber<List<EcgItemsBean>> mSubscriber;

    public EcgViewHolder(View view) {
        super(view);
    }

    @Override
    void changeTheme() {
        // Uses mHomeContext, so setContext must come before updateView.
        mEcgNodata.getPaint().setTextSize(BaseUtil.spToPx(mHomeContext));
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {
        // A result arriving after this is dropped. onFragmentResume is empty, so only a new
        // updateView reloads the card.
        if (mSubscriber != null) mSubscriber.unsubscribe();
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(mHomeActivity, ECGHistoryActivity.class);
            intent.putExtra("day", mHomeDate);
            mHomeActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(boolean modelIs24, String date) {
        super.updateView(modelIs24, date);
        mECGLayout.setOnClickListener(this);
        // A load still pending for an earlier date is cancelled, so it cannot overwrite this one.
        if (mSubscriber != null) mSubscriber.unsubscribe();
        // An unsubscribed RxJava 1 Subscriber stays unsubscribed, so a fresh one is needed for
        // each load.
        mSubscriber = new Subscriber<List<EcgItemsBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error gives the same display as an empty list.
                mEcgTextTimeTv.setText("--");
                mEcgNodata.setVisibility(View.VISIBLE);
                mECGDataLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNext(List<EcgItemsBean> list) {
                if (list == null || list.isEmpty()) {
                    mEcgTextTimeTv.setText("--");
                    mEcgNodata.setVisibility(View.VISIBLE);
                    mECGDataLayout.setVisibility(View.GONE);
                } else {
                    // Order comes from EcgItemsBean's compareTo, and updateEcgData shows only
                    // element 0.
                    Collections.sort(list);
                    mECGDataLayout.setVisibility(View.VISIBLE);
                    mEcgNodata.setVisibility(View.GONE);
                    updateEcgData(list, modelIs24);
                }
                // The source never calls onCompleted, so the subscriber releases itself after the
                // single list.
                unsubscribe();
            }
        };

        Observable.create(new Observable.OnSubscribe<List<EcgItemsBean>>() {
            @Override
            public void call(Subscriber<? super List<EcgItemsBean>> subscriber) {
                // Both queries run on the io thread for the captured date. A null result from
                // either counts as empty, and ECG rows go in before PTT rows until the sort
                // reorders them.
                List<EcgResultSql> ecgResultInfos = SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext()).getEcgResultFirst(date);
                List<PttDataBean> pttDatas = SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext()).getPttBean(date);
                List<EcgItemsBean> ecgItemsBeans = new ArrayList<>();
                if (ecgResultInfos != null && !ecgResultInfos.isEmpty()) {
                    for (EcgResultSql ecgResultSql : ecgResultInfos) {
                        EcgItemsBean ecgItem = getEcgItem(ecgResultSql);
                        ecgItemsBeans.add(ecgItem);
                    }
                }
                if (pttDatas != null && !pttDatas.isEmpty()) {
                    for (PttDataBean ptt : pttDatas) {
                        EcgItemsBean ecgItem = getEcgItem(ptt);
                        ecgItemsBeans.add(ecgItem);
                    }
                }

                // Exactly one onNext and no onCompleted; an exception thrown inside call is routed
                // by RxJava to onError.
                subscriber.onNext(ecgItemsBeans);

            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscriber);
    }

    private void updateEcgData(List<EcgItemsBean> ecgItemsBeans, boolean modelIs24) {
        EcgItemsBean bean = ecgItemsBeans.get(0);
        int heart = bean.getHeartValue();
        int qt = bean.getQtValue();
        int hrv = bean.getHrvValue();
        TimeBean startTime = bean.getStartTime();
        // The first item needs a non-null start time; mEcgLasterTimeTv is never written here.
        String strStart = startTime.getColckAndSecond();
        mEcgTextTimeTv.setText(strStart);
        mEcgHeartTv.setText(heart + "");
        // Below 60 shows ↓ and above 100 shows ↑. The check that follows overrides 0 and -1 with
        // "--" and no arrow, so 0 never keeps its ↓.
        if (heart < 60) {
            mEcgHeartUpdownTv.setText("↓");
        } else if (heart > 100) {
            mEcgHeartUpdownTv.setText("↑");
        } else {
            mEcgHeartUpdownTv.setText("");//NORMAL
        }
        if (heart == -1 || heart == 0) {
            mEcgHeartTv.setText("--");
            mEcgHeartUpdownTv.setText("");
        }


        mEcgQtTv.setText(qt + "");
        // Same scheme with bounds 300 and 450; 0 and -1 show "--".
        if (qt < 300) {
            mEcgQtUpdownTv.setText("↓");
        } else if (qt > 450) {
            mEcgQtUpdownTv.setText("↑");
        } else {
            mEcgQtUpdownTv.setText("");
        }
        if (qt == -1 || qt == 0) {
            mEcgQtTv.setText("--");
            mEcgQtUpdownTv.setText("");
        }

        mEcgHrvTv.setText(hrv + "");
        // Only negative HRV gets ↓ and only values over 230 get ↑. The next check turns -1 and 255
        // into "--" with no arrow, so -5 shows ↓ but -1 does not. The blank branch leaves the
        // arrow view's visibility unchanged.
        if (hrv < 0) {
            mEcgHrvUpdownTv.setVisibility(View.VISIBLE);
            mEcgHrvUpdownTv.setText("↓");
        } else if (hrv > 230) {
            mEcgHrvUpdownTv.setVisibility(View.VISIBLE);
            mEcgHrvUpdownTv.setText("↑");
        } else {
            mEcgHrvUpdownTv.setText("");
        }
        if (hrv == -1 || hrv == 255) {
            mEcgHrvTv.setText("--");
            mEcgHrvUpdownTv.setText("");
        }

    }

    /**
     * Maps a PTT row. The key comes from getPdbFlag, the name joins the test and stop times (clock
     * with seconds) with a hyphen, and the averages fill the values. The test time is kept as the
     * start time that updateEcgData displays.
     */
    private EcgItemsBean getEcgItem(PttDataBean ptt) {
        String key = ptt.getPdbFlag();
        TimeBean testTime = ptt.getTestTime();
        TimeBean stopTime = ptt.getStopTime();
        String startNameTime = testTime.getColckAndSecond();
        String endNameTime = stopTime.getColckAndSecond();
        String name = startNameTime + "-" + endNameTime;
        int heart = ptt.getAveHeart();
        int qt = ptt.getAveQt();
        int hrv = ptt.getAveHrv();
        EcgItemsBean ecgItemsBean = new EcgItemsBean(key, name, heart, qt, hrv);
        ecgItemsBean.setStartTime(testTime);
        return ecgItemsBean;
    }

    /**
     * Same mapping for an ECG result row, using its own flag, time and average getters.
     */
    private EcgItemsBean getEcgItem(EcgResultSql ecgResultSql) {
        String key = ecgResultSql.getEDBFlag();
        TimeBean starttime = ecgResultSql.getTimeBean();
        TimeBean edTime = ecgResultSql.getEndTimeBean();
        String startNameTime = starttime.getColckAndSecond();
        String endNameTime = edTime.getColckAndSecond();
        String name = startNameTime + "-" + endNameTime;
        int heart = ecgResultSql.getAveHeart();
        int qt = ecgResultSql.getAveQT();
        int hrv = ecgResultSql.getAveHrv();
        EcgItemsBean ecgItemsBean = new EcgItemsBean(key, name, heart, qt, hrv);
        ecgItemsBean.setStartTime(starttime);
        return ecgItemsBean;
    }
}
