/*
 * Drives the women's-cycle card on the home screen. updateView lets the base holder refresh first,
 * then updateWomenData uses the user from setUser, a saved connection flag and the stored
 * WomenBean to choose between a no-data hint and the day's background, day text, number and
 * status. A second saved flag, toggled by the showDay tap, picks the enabled or disabled icon and
 * whether the three text views show. showWomenDay applies that flag at the end of each full
 * refresh. Taps on the detail row or the hint open a setup or a detail screen, depending on the
 * stored status.
 */
package com.velrivia.hband.activity.homehold;

import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.account.SettingPerWomenActivity;
import com.velrivia.hband.activity.account.WomenDetailActivity;
import com.velrivia.hband.modle.UserBean;
import com.velrivia.hband.modle.WomenBean;
import com.velrivia.hband.modle.WomenStatus;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.FragmentWomanStatusUtil;
import com.velrivia.hband.util.SpUtil;

public class WomenViewHolder extends BaseViewHolder{
    public static final String TAG = WomenViewHolder.class.getSimpleName();

    @BindView(R.id.fragment_home_lay_woman)
    LinearLayout mWomanLayout;

    @BindView(R.id.fgm_detail_daystautus_bg)
    LinearLayout mWomanDayLinearLayout;

    @BindView(R.id.fgm_detail_daystautus_day)
    TextView mWomanDayText;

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
     * Stays null until setUser is called. Until then updateWomenData only hides the icon and
     * returns, so setUser should come before updateView.
     */
    UserBean user=null;
    public void setUser(UserBean user) {
        this.user = user;
    }


    public WomenViewHolder(View itemView) {
        super(itemView);
    }

    @OnClick(R.id.fgm_detail_daystautus_visable)
    public void showDay(){
        // The flag is read with true as its default, so before any tap the state counts as shown
        // and the first tap saves false.
        boolean isShowDayText = SpUtil.getBoolean(mHomeContext, "IS_SHOW_FRAMGMENT_WOMAN_STATUE", true);
        if(isShowDayText){
            Logger.t(TAG).i("女性显示状态为不显示");
            SpUtil.saveBoolean(mHomeContext,"IS_SHOW_FRAMGMENT_WOMAN_STATUE",false);
        }else{
            Logger.t(TAG).i("女性显示状态为显示");

            SpUtil.saveBoolean(mHomeContext,"IS_SHOW_FRAMGMENT_WOMAN_STATUE",true);
        }
        // Repaints at once so the icon and text visibility follow the flag just saved.
        showWomenDay();
    }
    @Override
    void changeTheme() {
        // Only the no-data hint's text size is reset here, in pixels, from BaseUtil.spToPx for the
        // current context.
        TextPaint paint1 = mWomanNodata.getPaint();
        paint1.setTextSize(BaseUtil.spToPx((mHomeContext)));

    }


    @Override
    public void updateView(boolean modelIs24, String date){
        super.updateView(modelIs24, date);
        updateWomenData(user);
    }

    @Override
    public void onClick(View v){
        //点击详情跳转
        try{
            WomenBean womenBean = SqlHelperUtil.getInstance(mHomeContext).getWomen();
            WomenStatus mWomenStatus = WomenStatus.NONE;
            if (womenBean != null) {
                int value = womenBean.getWomenstatus();
                mWomenStatus = WomenStatus.getStatusByValue(value);
            }
            Intent intent;
            // A missing record also leaves the status NONE, so both cases lead to the setup
            // screen. Any other status opens the detail screen with the home date under the key
            // day.
            if (mWomenStatus == WomenStatus.NONE) {
                intent = new Intent(mHomeActivity, SettingPerWomenActivity.class);
            } else {
                intent = new Intent(mHomeActivity, WomenDetailActivity.class);
            }
            intent.putExtra("day", mHomeDate);
            mHomeActivity.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 仅当用户为女性且已连接支持女性功能的手环时显示；
     * 根据数据库中的生理期状态显示当天的状态背景、天数与状态文字
     */
    private void updateWomenData(UserBean user) {
        // The listeners are set before the checks below, so the detail row and the hint still
        // reach onClick even when this method returns early.
        mDetailDayRealayout.setOnClickListener(this);
        mWomanNodata.setOnClickListener(this);
        // Each early return below only hides the icon. The other views keep whatever visibility an
        // earlier refresh left, and showWomenDay is not called.
        if (user == null) {
            mWomanViableImg.setVisibility(View.GONE);
            Logger.t(TAG).e("用户有空");
            return;
        }
        String sex = user.getSex();
        if (TextUtils.isEmpty(sex)) {
            mWomanViableImg.setVisibility(View.GONE);
            Logger.t(TAG).e("没有性别");

            return;
        }
        if (!TextUtils.equals(sex, "F")) {
            Logger.t(TAG).e("性别不为女");
            mWomanViableImg.setVisibility(View.GONE);
            return;
        }

        // The saved connection flag defaults to false, and without it the card returns with the
        // icon hidden.
        boolean haveConectWoman = SpUtil.getBoolean(mHomeContext, "fuction_have_connect_watch_women",false);
        if(!haveConectWoman){
            mWomanViableImg.setVisibility(View.GONE);
             return;
        }

        // Resets to the no-data layout first. The branch below switches to the day layout only for
        // a status other than NONE.
        mWomanNodata.setVisibility(View.VISIBLE);
        mWomanDayLinearLayout.setVisibility(View.GONE);
        mDetailDayRealayout.setVisibility(View.GONE);
        mWomanVisable.setVisibility(View.INVISIBLE);

        WomenBean womenBean = SqlHelperUtil.getInstance(mHomeContext).getWomen();

        if(womenBean==null){
            mWomanViableImg.setVisibility(View.GONE);
            return;
        }
        mWomanViableImg.setVisibility(View.VISIBLE);
        WomenStatus status = WomenStatus.NONE;
        int value = womenBean.getWomenstatus();
        WomenStatus mWomenStatus = WomenStatus.getStatusByValue(value);
        if (mWomenStatus != WomenStatus.NONE) {
            mWomanNodata.setVisibility(View.GONE);
            mWomanDayLinearLayout.setVisibility(View.VISIBLE);
            mDetailDayRealayout.setVisibility(View.VISIBLE);
            mWomanVisable.setVisibility(View.VISIBLE);

            FragmentWomanStatusUtil fragmentWomanStatusUtil = new FragmentWomanStatusUtil(mHomeContext, mHomeDate);
            mWomanDayLinearLayout.setBackgroundResource(fragmentWomanStatusUtil.getBg());
            String dayString = fragmentWomanStatusUtil.getDayString();
            String dayNumber = fragmentWomanStatusUtil.getDayNumber();

            mWomanDayText.setVisibility(View.VISIBLE);
            mWomanDaynumber.setVisibility(View.VISIBLE);
            // Empty strings hide their views here, but showWomenDay at the end sets both visible
            // again when the shown flag is true.
            if (TextUtils.isEmpty(dayString)) {
                mWomanDayText.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(dayNumber)) {
                mWomanDaynumber.setVisibility(View.GONE);
            }
            mWomanDayText.setText(dayString);
            mWomanDaynumber.setText(dayNumber);

            String dayStatus = fragmentWomanStatusUtil.getDayStatus();
            mWomanDaystatus.setText(dayStatus);
            String sec = mHomeContext.getResources().getString(R.string.womendetail_sericuty);

            // When the status equals the womendetail_sericuty string and both the day text and the
            // number are empty, that string moves into the number view and the other two views are
            // blanked.
            if (dayStatus.equals(sec)&& TextUtils.isEmpty(dayString)&& TextUtils.isEmpty(dayNumber)){
                mWomanDayText.setText("");
                mWomanDaynumber.setText(sec);
                mWomanDaystatus.setText("");
            }
        }
        // Must stay last, because it overrides the visibility of the three text views set above.
        showWomenDay();
    }







    /**
     * Applies the saved shown flag, which defaults to true. False swaps in the disabled icon and
     * hides the day text, number and status. True swaps in the enabled icon and shows all three,
     * whatever their content.
     */
    public void showWomenDay(){
        boolean isShowDayText = SpUtil.getBoolean(mHomeContext, "IS_SHOW_FRAMGMENT_WOMAN_STATUE", true);
        Logger.t(TAG).i("是否显示女性="+isShowDayText);
        if(!isShowDayText){
            mWomanViableImg.setImageResource(R.drawable.fgm_home_women_disable);
            mWomanDayText.setVisibility(View.GONE);
            mWomanDaynumber.setVisibility(View.GONE);
            mWomanDaystatus.setVisibility(View.GONE);
        }else{
            mWomanViableImg.setImageResource(R.drawable.fgm_home_women_able);

            mWomanDayText.setVisibility(View.VISIBLE);
            mWomanDaynumber.setVisibility(View.VISIBLE);
            mWomanDaystatus.setVisibility(View.VISIBLE);
        }
    }
}
