/*
 * Fills the home-screen step card for one day. updateView loads that day's half-hour records on
 * the io thread, then on the main thread places each record's step count into a 48-slot array
 * keyed by its time of day. It shows the largest count and animates the SportBarView. changeTheme
 * colours the text views and step icon from the skin, and a click opens SportHistroyActivity for
 * mHomeDate.
 */
package com.velrivia.hband.activity.homehold;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.history.SportHistroyActivity;
import com.velrivia.hband.modle.HalfHourRate;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.ImageUtils;
import com.velrivia.hband.view.SportBarView;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class SportViewHolder extends BaseViewHolder {
    public static final String TAG = SportViewHolder.class.getSimpleName();
    //Sport
    @BindView(R.id.fragment_home_lastlay_sport)
    LinearLayout mSporLasterLay;
    @BindView(R.id.fgm_headimg_sport)
    ImageView mImgSport;
    @BindView(R.id.fragment_home_lastsport)
    TextView mLargestSprotTv;
    @BindView(R.id.fragment_home_sport)
    LinearLayout mLayout;
    @BindView(R.id.fragment_home_sportview)
    SportBarView sportBarView;

    @BindView(R.id.fragment_home_sport_tv1)
    TextView mLargestSprotTv1;
    @BindView(R.id.fragment_home_sport_tv2)
    TextView mLargestSprotTv2;
    @BindView(R.id.fragment_home_sport_tv3)
    TextView mLargestSprotTv3;

    /**
     * Field initialisers run right after super(view) returns, so the animator targets whatever
     * sportBarView holds then. It drives the view's barAnimaProgress from 0 to 1 over 1000 ms.
     */
    ObjectAnimator sportObjectAnima = ObjectAnimator.ofFloat(sportBarView, "barAnimaProgress", 0, 1f).setDuration(1000);

    public SportViewHolder(View view) {
        super(view);
        // The bars start growing slowly and speed up towards the end of the second.
        sportObjectAnima.setInterpolator(new AccelerateInterpolator());
    }

    @Override
    void changeTheme() {
        // All four text views and the step icon tint use app_color_helper_one, so a skin change
        // keeps them matched.
        mHomeFragment.dynamicAddView(mLargestSprotTv, "textColor", R.color.app_color_helper_one);
        mHomeFragment.dynamicAddView(mLargestSprotTv1, "textColor", R.color.app_color_helper_one);
        mHomeFragment.dynamicAddView(mLargestSprotTv2, "textColor", R.color.app_color_helper_one);
        mHomeFragment.dynamicAddView(mLargestSprotTv3, "textColor", R.color.app_color_helper_one);

        int color = SkinResourcesUtils.getColor(R.color.app_color_helper_one);
        ImageUtils.setTintColor(mHomeContext, mImgSport, R.drawable.fgm_home_steps, color);
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(mHomeActivity, SportHistroyActivity.class);
            intent.putExtra("day", mHomeDate);
            mHomeActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(final boolean modelIs24, final String date) {
        super.updateView(modelIs24,date);
        // Only the outer card layout opens the history screen; the bar view itself has no listener
        // here.
        mLayout.setOnClickListener(this);
        // The returned Subscription is not kept, so each call's query runs to completion and
        // renders when it arrives.
        Observable.create(new Observable.OnSubscribe<List<HalfHourRate>>() {
            @Override
            public void call(Subscriber<? super List<HalfHourRate>> subscriber) {
                List<HalfHourRate> sportList = SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext()).getHalfRate(date);
                subscriber.onNext(sportList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<HalfHourRate>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<HalfHourRate> sportList) {
                // Re-read from the skin on every result so empty bars follow the current theme.
                int color = SkinResourcesUtils.getColor(R.color.app_color_helper_one);
                sportBarView.setNullPaintColor(color);
                // Tracks the highest step count seen; it stays 0 and is shown as "0" when the day
                // has no records.
                int lastSport = 0;
                if (sportList != null && !sportList.isEmpty()) {
                    mSporLasterLay.setVisibility(View.VISIBLE);
                    int sportBarCount = sportList.size();//max:48
                    int[] sport = new int[48];
                    for (int i = 0; i < sportBarCount; i++) {
                        // Slots are 30 minutes wide, so HM value 630 lands in slot 21 (630 / 30).
                        // Slots 0 to 47 cover values 0 to 1439, and a later record with the same
                        // slot replaces the earlier one.
                        int time = sportList.get(i).getTime().getHMValue();// 0 ,30 ,60,90,120...
                        int stepCount = sportList.get(i).getStepValue();
                        if (stepCount > lastSport) {
                            lastSport = stepCount;
                        }
                        // Slots with no record stay 0 from array creation.
                        sport[time / 30] = stepCount;
                    }
                    sportBarView.setSportData(sport, modelIs24);
                    mLargestSprotTv.setText(lastSport + "");

                    // Each refresh restarts the same animator after a 200 ms pause, so bars regrow
                    // from zero on every update.
                    sportObjectAnima.setStartDelay(200);
                    sportObjectAnima.start();
                } else {
                    mLargestSprotTv.setText(lastSport + "");
                    // Null tells the bar view there is no data. INVISIBLE keeps the panel's space
                    // in the layout, unlike GONE.
                    sportBarView.setSportData(null, modelIs24);
                    mSporLasterLay.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

}
