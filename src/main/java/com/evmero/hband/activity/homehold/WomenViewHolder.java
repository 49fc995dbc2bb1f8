/*
 * Drives the home screen's women's-cycle card. updateView passes the user given to setUser into
 * updateWomenData, which hides the card's toggle icon unless the user exists, has sex "F" and the
 * saved watch flag for the women function is on. After that it reads the stored women record. If a
 * status other than NONE is recorded, it fills the background, day text, number and status for the
 * home date. A shared-preference flag toggled by showDay controls whether those texts are shown,
 * and showWomenDay applies it. Taps open the setup screen when no status is stored and the detail
 * screen otherwise.
 */
package com.evmero.hband.activity.homehold;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.account.SettingPerWomenActivity;
import com.evmero.hband.activity.account.WomenDetailActivity;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.modle.WomenBean;
import com.evmero.hband.modle.WomenStatus;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.FragmentWomanStatusUtil;
import com.evmero.hband.util.SpUtil;

@SuppressWarnings("all")
public class WomenViewHolder extends BaseViewHolder {

    public final static String TAG = WomenViewHolder.class.getSimpleName();


    @BindView(R.id.fragment_home_lay_woman)
    LinearLayout mWomanLayout;
    @BindView(R.id.fgm_detail_daystautus_bg)
    LinearLayout mWomanDayLinearLayout;
    @BindView(R.id.fgm_detail_daystautus_day)
    TextView mWomanDayText;
    /**
     * Flips the saved flag, which reads as true when absent, then reapplies visibility at once so
     * the card matches the new value.
     */
    @OnClick(R.id.fgm_detail_daystautus_visable)
    public void showDay() {
        if (SpUtil.getBoolean(mHomeContext, "IS_SHOW_FRAMGMENT_WOMAN_STATUE", true)) {
            Logger.t(TAG).i("女性显示状态为不显示");
            SpUtil.saveBoolean(mHomeContext, "IS_SHOW_FRAMGMENT_WOMAN_STATUE", false);
        } else {
            Logger.t(TAG).i("女性显示状态为显示");
            SpUtil.saveBoolean(mHomeContext, "IS_SHOW_FRAMGMENT_WOMAN_STATUE", true);
        }
        showWomenDay();
    }


    @BindView(R.id.fgm_detail_daystautus_visable)
    LinearLayout mWomanVisable;
    @BindView(R.id.fgm_detail_daystautus_img)
    ImageView mWomanViableImg;
    @BindView(R.id.fgm_detail_daystautus_number)
    TextView mWomanDaynumber;
    @BindView(R.id.fgm_detail_daystautus_status)
    TextView mWomanDaystatus;
    @BindView(R.id.fgm_detail_nodata)
    TextView mWomanNodata;
    @BindView(R.id.fgm_detail_daystautus_next)
    RelativeLayout mDetailDayRealayout;

    /**
     * Stays null until setUser is called, and updateWomenData treats null as "hide the icon and
     * stop".
     */
    UserBean user = null;


    @Override
    void changeTheme() {
        // Paint.setTextSize takes pixels, so the value is converted before being set on the paint
        // directly.
        float fontSize = BaseUtil.spToPx(mHomeContext);

        mWomanNodata.getPaint().setTextSize(fontSize);
    }

    public WomenViewHolder(View view) {
        super(view);
    }

    public void setUser(UserBean user) {
        this.user = user;
    }


    @Override
    public void updateView(boolean modelIs24, String timeStr) {
        super.updateView(modelIs24, timeStr);
        updateWomenData(user);
    }

    @Override
    public void onClick(View v) {
        try {
            WomenBean mWomenBean = SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext()).getWomen();
            // NONE is the default when no women record is stored, so a tap then opens the setup
            // screen.
            WomenStatus mCurrentWomenStatus = WomenStatus.NONE;

            if (mWomenBean != null) {
                mCurrentWomenStatus = WomenStatus.getStatusByValue(mWomenBean.getWomenstatus());
            }

            Intent iWomen;
            if (mCurrentWomenStatus == WomenStatus.NONE) {
                iWomen = new Intent(mHomeActivity, SettingPerWomenActivity.class);

            } else {
                iWomen = new Intent(mHomeActivity, WomenDetailActivity.class);
            }
            // Both target screens receive the home date under the key "day".
            iWomen.putExtra("day", mHomeDate);
            mHomeActivity.startActivity(iWomen);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void updateWomenData(UserBean user) {
        // Listeners are attached before the checks below, so taps still work when the method
        // returns early.
        mDetailDayRealayout.setOnClickListener(this);
        mWomanNodata.setOnClickListener(this);
        // Each early return hides only the icon; the other views keep whatever visibility they had
        // from a previous update.
        if (null == user) {
            mWomanViableImg.setVisibility(View.GONE);
            Logger.t(TAG).e("用户有空");
            return;
        }
        String userSex = user.getSex();
        if (TextUtils.isEmpty(userSex)) {
            mWomanViableImg.setVisibility(View.GONE);
            Logger.t(TAG).e("没有性别");
            return;
        } else {
            // TextUtils.equals is case-sensitive, so only an exact "F" passes.
            if (!TextUtils.equals(userSex, "F")) {
                Logger.t(TAG).e("性别不为女");
                mWomanViableImg.setVisibility(View.GONE);
                return;
            } else {
                //手表上面是否设置女性功能，如果没有点亮，那么就不用显示女性了
                boolean mIsHaveWomenFunction = SpUtil.getBoolean(mHomeContext, "fuction_have_connect_watch_women", false);
                if (!mIsHaveWomenFunction) {
                    mWomanViableImg.setVisibility(View.GONE);
                    return;
                }
            }
        }

        // Sets the "no data" layout first; it stays in place when the record is missing or its
        // status is NONE.
        mWomanNodata.setVisibility(View.VISIBLE);
        mWomanDayLinearLayout.setVisibility(View.GONE);
        mDetailDayRealayout.setVisibility(View.GONE);
        mWomanVisable.setVisibility(View.INVISIBLE);


        WomenBean mWomenBean = SqlHelperUtil.getInstance(mHomeContext).getWomen();
        if (mWomenBean == null) {
            mWomanViableImg.setVisibility(View.GONE);
            return;
        }
        mWomanViableImg.setVisibility(View.VISIBLE);

        WomenStatus mCurrentWomenStatus = WomenStatus.NONE;
        mCurrentWomenStatus = WomenStatus.getStatusByValue(mWomenBean.getWomenstatus());
        if (mCurrentWomenStatus != WomenStatus.NONE) {
            mWomanNodata.setVisibility(View.GONE);
            mWomanDayLinearLayout.setVisibility(View.VISIBLE);
            mDetailDayRealayout.setVisibility(View.VISIBLE);
            mWomanVisable.setVisibility(View.VISIBLE);


            // The helper computes background, day text, number and status for mHomeDate, so the
            // card shows that date rather than today.
            FragmentWomanStatusUtil mFragmentWomanStatusUtil = new FragmentWomanStatusUtil(mHomeContext, mHomeDate);
            int mResBg = mFragmentWomanStatusUtil.getBg();
            mWomanDayLinearLayout.setBackgroundResource(mResBg);

            String day = mFragmentWomanStatusUtil.getDayString();
            String number = mFragmentWomanStatusUtil.getDayNumber();
            mWomanDayText.setVisibility(View.VISIBLE);
            mWomanDaynumber.setVisibility(View.VISIBLE);

            // An empty day or number hides its view, but setText still runs so an old value is not
            // left behind.
            if (TextUtils.isEmpty(day)) {
                mWomanDayText.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(number)) {
                mWomanDaynumber.setVisibility(View.GONE);
            }
            mWomanDayText.setText(day);
            mWomanDaynumber.setText(number);


            String womanStatus = mFragmentWomanStatusUtil.getDayStatus();
            mWomanDaystatus.setText(womanStatus);

            String sericuty = mHomeContext.getResources().getString(R.string.womendetail_sericuty);
            // When the status is the safety-period text and both day and number are empty, that
            // text moves into the number view and the status is cleared.
            if (womanStatus.equals(sericuty) && TextUtils.isEmpty(day) && TextUtils.isEmpty(number)) {
                day = "";
                number = sericuty;
                womanStatus = "";
                mWomanDayText.setText(day);
                mWomanDaynumber.setText(number);
                mWomanDaystatus.setText(womanStatus);
            }
        }
        // showWomenDay resets the three text views' visibility from the saved flag, overriding the
        // GONE set above for an empty day or number.
        showWomenDay();
    }

    public void showWomenDay() {
        // A missing key reads as true, so details show by default.
        boolean mIsSHow = SpUtil.getBoolean(mHomeContext, "IS_SHOW_FRAMGMENT_WOMAN_STATUE", true);
        Logger.t(TAG).i("是否显示女性=" + mIsSHow);
        if (mIsSHow) {
            // The icon image also reflects the flag: enabled when shown, disabled when hidden.
            mWomanViableImg.setImageResource(R.drawable.fgm_home_women_able);
            mWomanDayText.setVisibility(View.VISIBLE);
            mWomanDaynumber.setVisibility(View.VISIBLE);
            mWomanDaystatus.setVisibility(View.VISIBLE);
        } else {
            mWomanViableImg.setImageResource(R.drawable.fgm_home_women_disable);
            mWomanDayText.setVisibility(View.GONE);
            mWomanDaynumber.setVisibility(View.GONE);
            mWomanDaystatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public void onFragmentResume() {

    }

}
