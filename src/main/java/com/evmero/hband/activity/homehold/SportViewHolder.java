/*
 * Fills the home screen's step card for one day. updateView reads that day's half-hour records
 * from the database, places their step values into 48 half-hour slots and hands the slots to
 * SportBarView. It shows the largest slot value in a label and starts a one-second bar animation.
 * With no records it shows 0, passes null to the bar view and hides the detail row. A tap opens
 * the step history screen for the home date, and changeTheme ties the labels and icon to the
 * current skin color.
 */
package com.evmero.hband.activity.homehold;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.history.SportHistroyActivity;
import com.evmero.hband.modle.HalfHourRate;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.view.SportBarView;

import java.util.List;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Uses mHomeActivity, mHomeContext, mHomeFragment and mHomeDate from BaseViewHolder, so those must
 * be set before updateView, onClick or changeTheme run.
 */
public class SportViewHolder extends BaseViewHolder {
    public static final String TAG = SportViewHolder.class.getSimpleName();


    @BindView(R.id.fragment_home_sportview)
    SportBarView sportBarView;
    @BindView(R.id.fragment_home_sport)
    LinearLayout mLayout;
    @BindView(R.id.fragment_home_lastlay_sport)
    LinearLayout mSporLasterLay;//运动的底层布局

    @BindView(R.id.fgm_headimg_sport)
    ImageView mImgSport;
    @BindView(R.id.fragment_home_lastsport)
    TextView mLargestSprotTv;
    @BindView(R.id.fragment_home_sport_tv1)
    TextView mLargestSprotTv1;
    @BindView(R.id.fragment_home_sport_tv2)
    TextView mLargestSprotTv2;
    @BindView(R.id.fragment_home_sport_tv3)
    TextView mLargestSprotTv3;

    /**
     * Copy of the 24-hour flag from the latest updateView call.
     */
    boolean modelIs24 = false;

    /**
     * ObjectAnimator drives the property by calling setBarAnimaProgress on the target view through
     * reflection over 1000 ms.
     */
    ObjectAnimator sportObjectAnima = ObjectAnimator.ofFloat(sportBarView, "barAnimaProgress", 1, 1).setDuration(1000);


    public SportViewHolder(View view) {
        super(view);
        // Accelerate interpolation makes the bars start slowly and finish fast.
        sportObjectAnima.setInterpolator(new AccelerateInterpolator());
    }

    @Override
    void changeTheme() {
        // If the holder has no fragment yet, the theme is left unchanged.
        if (null != mHomeFragment) {
            mHomeFragment.dynamicAddView(mLargestSprotTv, "textColor", R.color.app_color_helper_one);//最大的计步
            mHomeFragment.dynamicAddView(mLargestSprotTv1, "textColor", R.color.app_color_helper_one);//最大的计步
            mHomeFragment.dynamicAddView(mLargestSprotTv2, "textColor", R.color.app_color_helper_one);//最大的计步
            mHomeFragment.dynamicAddView(mLargestSprotTv3, "textColor", R.color.app_color_helper_one);//最大的计步
            int mTintColor = SkinResourcesUtils.getColor(R.color.app_color_helper_one);
            ImageUtils.setTintColor(mHomeContext, mImgSport, R.drawable.fgm_home_steps, mTintColor);
        }
    }

    @Override
    public void onClick(View v) {
        // Any failure while building or starting the history screen is printed and swallowed, so a
        // tap never crashes the card.
        try {
            Intent iHistory = new Intent(mHomeActivity, SportHistroyActivity.class);
            iHistory.putExtra("day", mHomeDate);
            mHomeActivity.startActivity(iHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(boolean modelIs24, String timeStr) {
        super.updateView(modelIs24, timeStr);
        // The click listener is attached on every update rather than once at construction.
        mLayout.setOnClickListener(this);
        this.modelIs24 = modelIs24;
        List<HalfHourRate> halfRate = SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext()).getHalfRate(timeStr);
        Logger.t(TAG).i("sport view holder onNext:" + halfRate.size());
        int color = SkinResourcesUtils.getColor(R.color.app_color_helper_one);
        sportBarView.setNullPaintColor(color);
        // INVISIBLE rather than GONE keeps the detail row's space, so the card height does not
        // change between days with and without data.
        if (null == halfRate || halfRate.isEmpty()) {
            mLargestSprotTv.setText(0 + "");//没有数据就是0而已
            sportBarView.setSportData(null, modelIs24);
            mSporLasterLay.setVisibility(View.INVISIBLE);
        } else {
            mSporLasterLay.setVisibility(View.VISIBLE);
            int totalData = halfRate.size();
            int maxSport = 0;
            // 48 slots is 24 hours times two half hours, and slots with no record stay at 0.
            int[] sportdata = new int[48];
            for (int i = 0; i < totalData; i++) {
                // Integer division by 30 picks the half-hour slot: for example a value of 825
                // gives slot 27.
                int index = halfRate.get(i).getTime().getHMValue();//0时0分,0 4点到6点,30*8
                int stepValue = halfRate.get(i).getStepValue();
                // maxSport starts at 0, so the label never shows a value below 0.
                if (stepValue > maxSport) {
                    maxSport = stepValue;
                }
                // When two records fall into the same slot, the later one in the list overwrites
                // the earlier one.
                sportdata[index / 30] = stepValue;
            }

            sportBarView.setSportData(sportdata, modelIs24);
            mLargestSprotTv.setText(maxSport + "");  //最大步数
            // The delay is set again before every start, so each update replays the animation
            // after 200 ms.
            sportObjectAnima.setStartDelay(200);
            sportObjectAnima.start();
        }
    }

    @Override
    public void onFragmentPause() {
        Logger.t(TAG).i("onFragmentPause");
    }

    @Override
    public void onFragmentResume() {
        Logger.t(TAG).i("onFragmentResume");
    }
}
