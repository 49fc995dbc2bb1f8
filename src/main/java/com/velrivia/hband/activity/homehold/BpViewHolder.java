/*
 * Home-screen blood pressure card: each updateView loads that day's readings off the main thread
 * and feeds up to 20 of them to BPView as parallel high, low and time arrays. The last array entry
 * is shown as the latest reading. A tap opens BPHistoryActivity for the stored date. A null or
 * empty result clears the chart and hides the latest-reading row.
 */
package com.velrivia.hband.activity.homehold;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.history.BPHistoryActivity;
import com.velrivia.hband.modle.BPBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.view.BPView;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BpViewHolder extends BaseViewHolder implements View.OnClickListener {
    private static final String TAG = BpViewHolder.class.getSimpleName();
    @BindView(R.id.fragment_home_lay_bp)
    LinearLayout mBpLinerview;
    @BindView(R.id.fragment_home_lastlay_bp)
    LinearLayout mBPLasterLay;
    @BindView(R.id.fragment_home_lasterbp_time)
    TextView mLaterBpTimeTv;
    @BindView(R.id.fragment_home_lasterbp)
    TextView mLaterBpTv;
    @BindView(R.id.fragment_home_bpview)
    BPView bpView;
    @BindString(R.string.fgm_home_block_bpm_laster)
    String mStrLaster;

    public BpViewHolder(View view) {
        super(view);
    }

    @Override
    void changeTheme() {

    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(mHomeActivity, BPHistoryActivity.class);
            intent.putExtra("day", mHomeDate);
            mHomeActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(final boolean modelIs24, final String date) {
        super.updateView(modelIs24, date);
        // The listener is set again on each update; this holder's onClick handles it.
        mBpLinerview.setOnClickListener(this);
        bpView.isDrawLine(false);
        // The query runs on the io scheduler and the result arrives on the main thread; onError is
        // empty, so a failed query leaves the card as it was.
        Observable.create(new Observable.OnSubscribe<List<BPBean>>() {
            @Override
            public void call(Subscriber<? super List<BPBean>> subscriber) {
                List<BPBean> bplist = SqlHelperUtil.getInstance(mHomeContext).getBP(date);
                subscriber.onNext(bplist);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BPBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<BPBean> bplist) {
                        int[] mBPHight = null;
                        int mBPLow[] = null;
                        String time[] = null;
                        if (bplist == null || bplist.isEmpty()) {
                            // All three arrays are null here, which is how the chart is given no
                            // data.
                            bpView.setBPdata(mBPHight, mBPLow, time);
                            mBPLasterLay.setVisibility(View.GONE);
                        } else {
                            mBPLasterLay.setVisibility(View.VISIBLE);
                            // The list is ordered by BPBean's own comparison, and the first 20 in
                            // that order are kept.
                            Collections.sort(bplist);
                            int size = bplist.size();
                            if (size > 20) {//显示最新20条数据
                                size = 20;
                            }
                            mBPHight = new int[size];
                            mBPLow = new int[size];
                            time = new String[size];
                            for (int i = 0; i < size; i++) {
                                mBPHight[i] = bplist.get(i).getHighValue();
                                mBPLow[i] = bplist.get(i).getLowValue();
                                // The 24-hour flag picks between the two clock strings of each
                                // reading.
                                if (modelIs24) {
                                    time[i] = bplist.get(i).getTime().getColck();
                                } else {
                                    time[i] = bplist.get(i).getTime().getColck12();
                                }
                            }
                            // Reversal moves the first sorted reading to the end. With 25
                            // readings, size is 20, and after reversing index 19 holds sorted item
                            // 0, which is what the latest-reading labels below read.
                            BaseUtil.reverseInt(mBPHight);
                            BaseUtil.reverseInt(mBPLow);
                            BaseUtil.reverseStr(time);
                            bpView.setBPdata(mBPHight, mBPLow, time);
                            // size is at least 1 in this branch, so index size - 1 is valid, and
                            // all three arrays share that length.
                            mLaterBpTimeTv.setText(mStrLaster + time[size - 1]);
                            mLaterBpTv.setText("" + mBPHight[mBPHight.length - 1] + "/" + mBPLow[mBPLow.length - 1] + "mmHg");
                        }
                    }
                });
    }
}
