/*
 * Shows the day's heart-rate tile on the home screen. updateView reads half-hour heart-rate
 * records for a date on an IO thread, then on the main thread packs them into 48 slots for
 * HeartRateView, shows the latest non-zero reading with its clock time, and plays a progress
 * animation. changeTheme recolors the icon, text and chart from the current skin. A tap on the
 * tile opens the heart history screen for the holder's date. The view fields are filled by
 * HeartViewHolder_ViewBinding.
 */
package com.velrivia.hband.activity.homehold;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.history.HeartHistoryActivity;
import com.velrivia.hband.modle.HalfHourRate;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.ImageUtils;
import com.velrivia.hband.view.HeartRateView;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class HeartViewHolder extends BaseViewHolder {
    public static final String TAG = HeartViewHolder.class.getSimpleName();
    @BindView(R.id.fragment_home_heartview)
    HeartRateView heartRateView;
    @BindView(R.id.fgm_headimg_heart)
    ImageView mImgHeart;
    @BindView(R.id.fragment_home_lasterheart_heart)
    TextView mLasterHeartTimeTv0;
    @BindView(R.id.fragment_home_lastlay_heart)
    LinearLayout mHeartLasterLay;

    @BindString(R.string.fgm_home_block_bpm_laster)
    String mStrLaster;

    @BindView(R.id.fragment_home_lasterheart_time)
    TextView mLasterHeartTimeTv;
    @BindView(R.id.fragment_home_lasterheart)
    TextView mLaterheartTv;
    @BindView(R.id.fragment_home_lay_heart)
    LinearLayout mLayout;


    /**
     * The animator captures whatever heartRateView holds when this initializer runs, which is
     * after super(view) returns. It drives that view's heartProgress property from 0 to 1 over
     * 1500 ms, and this one instance is reused on every refresh.
     */
    ObjectAnimator heartObjectAnima = ObjectAnimator.ofFloat(heartRateView, "heartProgress", 0f, 1f).setDuration(1500);

    public HeartViewHolder(View view) {
        super(view);
        heartObjectAnima.setInterpolator(new AccelerateDecelerateInterpolator());

    }

    @Override
    void changeTheme() {
        // The icon tint and chart colors are read once here, while the three text views are
        // registered with the fragment under "textColor" so the skin library can recolor them
        // later.
        int iconColor = SkinResourcesUtils.getColor(R.color.app_color_helper_three);
        ImageUtils.setTintColor(mHomeContext, mImgHeart, R.drawable.fgm_home_rate, iconColor);
        mHomeFragment.dynamicAddView(mLasterHeartTimeTv0, "textColor", R.color.app_color_helper_three);
        mHomeFragment.dynamicAddView(mLasterHeartTimeTv, "textColor", R.color.app_color_helper_three);
        mHomeFragment.dynamicAddView(mLaterheartTv, "textColor", R.color.app_color_helper_three);

        int progressColor = SkinResourcesUtils.getColor(R.color.app_color_helper_three);
        // Progress uses the same color as the icon, and the track takes its color from the
        // separate app_color_helper_three_40 resource.
        int backgroundColor = SkinResourcesUtils.getColor(R.color.app_color_helper_three_40);
        heartRateView.setPaintColor(progressColor, backgroundColor);
    }

    @Override
    public void onClick(View v) {

        // A failure to start the history screen is printed and swallowed, so a tap cannot crash
        // the list; the "day" extra carries mHomeDate as it is at tap time.
        try {
            Intent intent = new Intent(mHomeActivity, HeartHistoryActivity.class);
            intent.putExtra("day", mHomeDate);
            mHomeActivity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(final boolean modelIs24, final String date) {
        super.updateView(modelIs24, date);
        // setOnClickListener replaces any earlier listener, so calling updateView repeatedly does
        // not stack clicks.
        mLayout.setOnClickListener(this);
        // The database read runs on the IO scheduler and the list is delivered on the main thread,
        // where every view change happens; the source emits one list and does not call
        // onCompleted.
        Observable.create(new Observable.OnSubscribe<List<HalfHourRate>>() {
            @Override
            public void call(Subscriber<? super List<HalfHourRate>> subscriber) {
                List<HalfHourRate> sportList = SqlHelperUtil.getInstance(mHomeActivity).getHalfRate(date);
                subscriber.onNext(sportList);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<HalfHourRate>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<HalfHourRate> heartList) {
                        int mBarCount;

                        // With no records, a null array goes to the chart and the latest-reading
                        // row is hidden; the animation is not started.
                        if (heartList == null || heartList.isEmpty()) {
                            int[] heart = null;
                            heartRateView.setHeartData(heart, modelIs24);//设置数据
                            mHeartLasterLay.setVisibility(View.GONE);
                            return;
                        } else {
                            mHeartLasterLay.setVisibility(View.VISIBLE);
                            mBarCount = heartList.size();
                            String timeStr = "";
                            int lasterHeartValue = 0;
                            // There are 48 slots of 30 each, and time/30 picks the slot, so 615
                            // lands in slot 20 and time must stay below 1440. A later record in
                            // the same slot overwrites an earlier one, and slots with no record
                            // stay 0.
                            int[] heart = new int[48];
                            int time;
                            for (int i = 0; i < mBarCount; i++) {
                                time = heartList.get(i).getTime().getHMValue();
                                heart[time / 30] = heartList.get(i).getRate();

                                // Only non-zero rates update the latest reading, so the value and
                                // time shown come from the last non-zero record in list order. If
                                // every rate is 0, the row shows "0bpm" and the label with no
                                // time.
                                if (heart[time / 30] != 0) {
                                    lasterHeartValue = heart[time / 30];
                                    if (modelIs24) {
                                        timeStr = heartList.get(i).getTime().getColck();
                                    } else {
                                        timeStr = heartList.get(i).getTime().getColck12();
                                    }
                                }

                            }
                            Logger.t(TAG).i("heart,mHomeDate=" + date + "-" + Arrays.toString(heart));
                            //可以开始动画啦。
                            heartRateView.setHeartData(heart, modelIs24);//设置数据

                            mLaterheartTv.setText(lasterHeartValue + "bpm");
                            mLasterHeartTimeTv.setText(mStrLaster + timeStr);
                            // Each refresh that has data replays the 0-to-1 sweep after a 200 ms
                            // delay.
                            heartObjectAnima.setStartDelay(200);
                            heartObjectAnima.start();
                        }
                    }
                });
    }
}
