/*
 * Fills the home screen's heart-rate card for one date. updateView reads half-hour rate rows from
 * SqlHelperUtil, spreads them into a 48-slot array for HeartRateView, shows the last nonzero rate
 * with its time, and starts a property animation on the chart. changeTheme tints the card's icon,
 * text and chart from skin colors. A tap on the card opens RateHistoryActivity for the date held
 * by the base class. Because updateView sets the click listener, the card only reacts to taps
 * after its first update.
 */
package com.evmero.hband.activity.homehold;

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
import com.evmero.hband.R;
import com.evmero.hband.activity.history.RateHistoryActivity;
import com.evmero.hband.modle.HalfHourRate;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.ImageUtils;
import com.velrivia.hband.view.HeartRateView;

import java.util.Arrays;
import java.util.List;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class HeartViewHolder extends BaseViewHolder {
    public static final String TAG = "HeartViewHolder";
    @BindView(R.id.fragment_home_heartview)
    HeartRateView heartRateView;
    /**
     * Animates the view's "heartProgress" property over 1500 ms; the constructor sets the
     * interpolator and updateView adds a 200 ms start delay before each start.
     */
    ObjectAnimator heartObjectAnima = ObjectAnimator.ofFloat(heartRateView, "heartProgress",
            new float[]{1f, 1f})
            .setDuration(1500);
    @BindView(R.id.fgm_headimg_heart)
    ImageView mImgHeart;
    @BindView(R.id.fragment_home_lasterheart_heart)
    TextView mLasterHeartTimeTv0;
    @BindView(R.id.fragment_home_lastlay_heart)
    LinearLayout mHeartLasterLay;
    @BindView(R.id.fragment_home_lasterheart_time)
    TextView mLasterHeartTimeTv;
    @BindView(R.id.fragment_home_lasterheart)
    TextView mLaterheartTv;
    @BindView(R.id.fragment_home_lay_heart)
    LinearLayout mLayout;
    @BindString(R.string.fgm_home_block_bpm_laster)
    String mStrLaster;

    public HeartViewHolder(View itemView) {
        super(itemView);
        heartObjectAnima.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    void changeTheme() {
        int color = SkinResourcesUtils.getColor(R.color.app_color_helper_three);
        ImageUtils.setTintColor(mHomeContext, mImgHeart, R.drawable.fgm_home_rate, color);
        //文字
        mHomeFragment.dynamicAddView(mLasterHeartTimeTv0,"textColor",R.color.app_color_helper_three);
        mHomeFragment.dynamicAddView(mLasterHeartTimeTv,"textColor",R.color.app_color_helper_three);
        mHomeFragment.dynamicAddView(mLaterheartTv,"textColor",R.color.app_color_helper_three);
        //心率小图
        int paintColorLarge = SkinResourcesUtils.getColor(R.color.app_color_helper_three);
        // HeartRateView gets two shades: the full helper color and its _40 variant.
        int paintColorSmall = SkinResourcesUtils.getColor(R.color.app_color_helper_three_40);
        heartRateView.setPaintColor(paintColorLarge, paintColorSmall);
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(mHomeActivity, RateHistoryActivity.class);
            // The history screen receives the date under the "day" extra; any exception while
            // starting it is only printed.
            intent.putExtra("day", mHomeDate);
            mHomeActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(boolean isSupport, String date) {
        super.updateView(isSupport, date);
        mLayout.setOnClickListener(this);
        List<HalfHourRate> halfrates = SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext()).getHalfRate(date);
        // A null or empty result clears the chart, still passing isSupport, and hides the
        // last-reading row.
        if (halfrates == null || halfrates.isEmpty()) {
            heartRateView.setHeartData(null, isSupport);
            mHeartLasterLay.setVisibility(View.GONE);
        } else {
            mHeartLasterLay.setVisibility(View.VISIBLE);
            //有数据才显示，最后一个时间和时间
            int size = halfrates.size();
            // One slot per half hour; slots with no row stay 0.
            int[] halfdata = new int[48];
            int laterRate = 0;
            String timeStr = "";
            for (int i = 0; i < size; i++) {
                // Dividing the time value by 30 picks the slot, e.g. 825 → 27 and 1439 → 47; rows
                // sharing a slot overwrite each other in list order.
                int index = halfrates.get(i).getTime().getHMValue() / 30;
                halfdata[index] = halfrates.get(i).getRate();
                // Only nonzero rates update the last reading, so laterRate and timeStr end up from
                // the last row, in list order, whose rate is nonzero. If every rate is zero, the
                // card shows "0bpm" and mStrLaster with an empty time.
                if (halfdata[index] != 0) {
                    laterRate = halfdata[index];
                    // isSupport chooses between getColck and getColck12 for the time text.
                    if (isSupport) {
                        timeStr = halfrates.get(i).getTime().getColck();
                    } else {
                        timeStr = halfrates.get(i).getTime().getColck12();
                    }
                }
            }
            Logger.t(TAG).i("heart,mHomeDate="+date+"-"+Arrays.toString(halfdata));
            heartRateView.setHeartData(halfdata, isSupport);
            mLaterheartTv.setText(laterRate + "bpm");
            mLasterHeartTimeTv.setText(mStrLaster + timeStr);
            heartObjectAnima.setStartDelay(200);
            heartObjectAnima.start();
        }
    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onFragmentResume() {

    }

}
