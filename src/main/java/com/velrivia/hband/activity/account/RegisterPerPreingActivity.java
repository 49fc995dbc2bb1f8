/*
 * Runs the registration step for a pregnant user: it shows an expected delivery date and a
 * last-period date, and lets each be changed through a bottom date picker. It can also expand or
 * collapse an explanation panel. Defaults are tomorrow for the expected day and 280 days before
 * today for the last period. Each click stores which date is being edited in mProfileClick, and
 * the shared OnPopClickC callback writes the pick back. Choosing a last-period date also
 * recomputes the expected day as that date plus 280 days. The skip button saves both dates to the
 * women record and starts RegisterPerDataActivity with the forwarded extras.
 */
package com.velrivia.hband.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.modle.WomenBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.DateUtil;
import com.velrivia.hband.view.PopTime3;
import com.velrivia.hband.view.PopTimePreing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RegisterPerPreingActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG_UMENT = "注册个人信息设置界面-女性设置[妈咪]";
    /**
     * Marks which date picker is open so OnPopClickC routes the result.
     */
    enum  ProfileClick{EXPECTEDDAY,PREDICTION};
    private static final String TAG = RegisterPerPreingActivity.class.getSimpleName();
    @BindView(R.id.preing_content_expectedday)TextView mPreExpectionDayTv;
    @BindView(R.id.preing_content_prediction)TextView mPrePreLasterTv;
    @BindView(R.id.registerinfo_preing_intelling_view) LinearLayout mInterllingView;
    @BindView(R.id.registerinfo_profile_item_arrow_intelling) ImageView mIntellimgImgRight;
    @BindString(R.string.head_title_preing) String mStrHeadTitle;
    private Context mContext = this;
    ProfileClick mProfileClick;
    PopTimePreing mPopExpection;
    String mPreExpectionValue;
    PopTime3 mPopPrediction;
    /**
     * This field default is replaced by setDefault during initData.
     */
    String mPrePreLasterValue   = DateUtil.getToday();
    /**
     * Tracks whether the explanation panel is expanded. setDefault syncs it with the panel's
     * visibility.
     */
    boolean isShowIntelliView = false;
    /**
     * Inflated root, used as the anchor for both popups.
     */
    View view;
    //接收的intne数据
    private String bornValue;
    private String sexValue;
    private int skinValue;

    @Override
    public View initVew() {
        view = LayoutInflater.from(this).inflate(R.layout.activity_register_perinfo_women_preing,null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView();
        getIntentData();
        setDefault();
    }

    private void getIntentData() {
        // Read only to be passed on in onSkipClick; absent extras give null strings and skin color
        // 0.
        bornValue =   getIntent().getStringExtra("registerinfo_person_born");
        sexValue =  getIntent().getStringExtra("registerinfo_person_sex");
        skinValue=   getIntent().getIntExtra("registerinfo_person_skincolor",0);
    }

    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        int color = getResources().getColor(R.color.app_color_helper_women);
        mHeadLayout.setBackgroundColor(color);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    private void setDefault(){
        // Defaults sit one day ahead of and 280 days behind today, so they differ by 281 days
        // until the user picks a last-period date.
        mPreExpectionValue = DateUtil.getoffetday(1);//+1天
        mPrePreLasterValue = DateUtil.getoffetday(-280);//-280
        mPreExpectionDayTv.setText(mPreExpectionValue);
        mPrePreLasterTv.setText(mPrePreLasterValue);
        isShowIntelliView = mInterllingView.getVisibility() == View.VISIBLE;
    }

    @OnClick(R.id.preing_expectedday_click)
    public void changeExpectday(){
        mProfileClick = ProfileClick.EXPECTEDDAY;
        String[] birthdays= getBirthdayString(mPreExpectionDayTv.getText().toString().trim());
        // Uses PopTimePreing for this date and PopTime3 for the last-period date; both are seeded
        // with the date currently shown.
        mPopExpection = new PopTimePreing(mContext,"birthday",birthdays,this);
        mPopExpection.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }
    @OnClick(R.id.preing_perdinction_clicl)
    public void changePrediction(){
        mProfileClick = ProfileClick.PREDICTION;
        String[] birthdays= getBirthdayString(mPrePreLasterTv.getText().toString().trim());
        mPopPrediction= new PopTime3(mContext,"birthday",birthdays,this);
        mPopPrediction.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    @OnClick(R.id.registerinfo_preing_intelling_view)
    public void showIntellingView(){
        // Flips the panel between GONE and VISIBLE and swaps the arrow icon to match; the flag
        // records the new state for the next tap.
        if(isShowIntelliView){
            mInterllingView.setVisibility(View.GONE);
            mIntellimgImgRight.setImageResource(R.drawable.healthrepo_see_right);
            isShowIntelliView=false;
        }else{
            mInterllingView.setVisibility(View.VISIBLE);
            mIntellimgImgRight.setImageResource(R.drawable.healthrepo_see_right_down);
          isShowIntelliView=true;
        }

    }

    /**
     * Splits a yyyy-MM-dd string by fixed positions into year (0 to 3), month (5 to 6) and day (8
     * to 9). Text shorter than 10 characters is replaced by today's date first, so an empty label
     * still yields a starting date.
     */
    private String[] getBirthdayString(String birthday) {
        String[] birthdays = new String[]{"1895","01","05"};
        if(birthday.length()<10){//如果不足10位则该数据不合法，设置为当前日期
            birthday  = DateUtil.getToday();
        }
        birthdays[0] = birthday.substring(0,4);
        birthdays[1] = birthday.substring(5,7);
        birthdays[2] = birthday.substring(8,10);
        return birthdays;
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        switch (mProfileClick){
            // The three picker parts are joined with hyphens into the yyyy-MM-dd form that
            // getBirthdayString and getExpectionDay parse.
            case EXPECTEDDAY: mPreExpectionDayTv.setText(pickvalue[0]+"-"+pickvalue[1]+"-"+pickvalue[2]);
                mPreExpectionValue = pickvalue[0]+"-"+pickvalue[1]+"-"+pickvalue[2];
                break;
            case PREDICTION: mPrePreLasterTv.setText(pickvalue[0]+"-"+pickvalue[1]+"-"+pickvalue[2]);
                mPrePreLasterValue = pickvalue[0]+"-"+pickvalue[1]+"-"+pickvalue[2];
                //预产期为历史最后一天加上280天
                mPreExpectionValue = getExpectionDay(mPrePreLasterValue);
                mPreExpectionDayTv.setText(mPreExpectionValue);
                break;
        }
    }

    /**
     * Parses with yyyy-MM-dd in Locale.US, adds 280 days through Calendar so month and year
     * boundaries roll over, and formats the result the same way. If parsing fails, the stack trace
     * is printed, date stays null and the input string comes back unchanged.
     */
    private String getExpectionDay(String lasterDay) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = null;
        try {
            date = df.parse(lasterDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date!=null){
            Calendar pCalendar = Calendar.getInstance();
            pCalendar.setTime(date);
            pCalendar.add(Calendar.DAY_OF_MONTH, 280);
            lasterDay  = df.format(pCalendar.getTime());
        }
        return lasterDay;
    }

    @OnClick(R.id.registerinfo_skip_women_preing)
    public void onSkipClick(){
        // Saves before starting the next screen.
        saveWomenVlaue();
        Intent nextInent = new Intent(mContext, RegisterPerDataActivity.class);
        nextInent.putExtra("registerinfo_person_sex",sexValue);
        nextInent.putExtra("registerinfo_person_born",bornValue);
        nextInent.putExtra("registerinfo_person_skincolor",skinValue);
        startActivity(nextInent);
    }

    private void saveWomenVlaue() {
        // Updates the stored women record with both date strings as shown and persists it; menses
        // prediction is not touched here.
        WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        wonmenBean.setExpecteday(mPreExpectionValue);
        wonmenBean.setMeneslasterday(mPrePreLasterValue);
        wonmenBean.save();
    }
}
