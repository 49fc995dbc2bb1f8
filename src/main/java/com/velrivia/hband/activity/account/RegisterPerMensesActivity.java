/*
 * Runs the registration step where a user sets menstrual period length, cycle interval and the
 * last period's start date, then saves them and moves on. initData fills defaults of 5, 28 and
 * today. Each row click records which row was tapped in mProfileClick and opens a bottom picker
 * anchored on the inflated root view. The shared OnPopClickC callback then uses that marker to
 * write the choice back to both the TextView and its string field. The skip button stores the
 * three values in the women record and starts RegisterPerDataActivity, passing on the sex, birth
 * and skin-color extras received earlier.
 */
package com.velrivia.hband.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.modle.PopDataBean;
import com.evmero.hband.modle.WomenBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.DateUtil;
import com.velrivia.hband.view.PopTime1;
import com.velrivia.hband.view.PopTime3;

import java.util.ArrayList;
import java.util.List;

public class RegisterPerMensesActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG_UMENT = "注册个人信息设置界面-女性设置[月经期]";
    /**
     * Row marker shared with OnPopClickC; only the three menses constants are ever set in this
     * class, so the others fall to no case.
     */
    enum ProfileClick{GENDAR,BIRTHDAY,MENSESLENGTH,MENSESINTERVAL,MENSESLASTER};

    private static final String TAG = RegisterPerMensesActivity.class.getSimpleName();
    /**
     * Picker bounds are inclusive: length offers 2 to 14 (13 choices) and interval offers 15 to
     * 100 (86 choices).
     */
    private static final int MAX_MENSES_LENGTH = 14;
    private static final int MIN_MENSES_LENGTH = 2;
    private static final int MAX_MENSES_INTERVAL=100;
    private static final int MIN_MENSES_INTERVAL=15;
    @BindView(R.id.menses_content_menses_lenght)TextView mMensesLengthTv;
    @BindView(R.id.menses_content_menses_interval)TextView mMensesIntevalTv;
    @BindView(R.id.menses_content_menses_laster)TextView mMensesLasterTv;
    @BindString(R.string.head_title_menes)String mStrHeadTitle;
    private Context mContext = this;
    /**
     * Set just before a popup opens so the single callback knows which field a pick belongs to.
     */
    ProfileClick mProfileClick;
    PopTime1 mPopMenseLength;
    PopTime1 mPopMenseInterval;
    PopTime3 mPopMenseLaster;
    /**
     * Values are kept as the strings shown on screen and saved as-is.
     */
    String menseLengthValue;
    String menseIntervalValue;
    String menseLasterValue = DateUtil.getToday();
    /**
     * Root view from initVew; every popup is anchored to it, so initVew must have run before any
     * row click.
     */
    View view ;
    //接收的intne数据
    private String bornValue;
    private String sexValue;
    private int skinValue;

    @Override
    public View initVew() {
       view=   LayoutInflater.from(this)
                .inflate(R.layout.activity_register_perinfo_women_menses,null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView();
        getIntentData();
        //设置默认值
        setDefaultValue();

    }

    private void getIntentData() {
        // Extras are read only to be forwarded in onSkipClick; missing string extras leave null
        // and a missing skin color becomes 0.
        skinValue=   getIntent().getIntExtra("registerinfo_person_skincolor",0);
        bornValue =   getIntent().getStringExtra("registerinfo_person_born");
        sexValue =  getIntent().getStringExtra("registerinfo_person_sex");
    }

    private void initHeadView() {
        int color = getResources().getColor(R.color.app_color_helper_women);
        mHeadLayout.setBackgroundColor(color);
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);

    }

    /**
     * Fields and labels are set together, so a save with no picks still stores 5, 28 and today's
     * date.
     */
    private void setDefaultValue() {
        menseLengthValue= "5";
        menseIntervalValue="28";
        menseLasterValue = DateUtil.getToday();
        mMensesLengthTv.setText(menseLengthValue);
        mMensesIntevalTv.setText(menseIntervalValue);
        mMensesLasterTv.setText(menseLasterValue);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Passes the screen tag to the base class's two-argument overload, matched by the same
        // call in onPause.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
    @OnClick(R.id.menses_length)
    public void changeMenseLength(){
        mProfileClick = ProfileClick.MENSESLENGTH;
     // The picker is rebuilt on every click, with a fresh 2 to 14 list and the current value
     // preselected.
     mPopMenseLength = new PopTime1(mContext,"MenseLength",getMensesLengthPopData(),this);
        mPopMenseLength.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }
    @OnClick(R.id.menses_interval)
    public void changeMenseInterval(){
        mProfileClick = ProfileClick.MENSESINTERVAL;
        mPopMenseInterval = new PopTime1(mContext,"mensesinterval",getMensesIntervalPopData(),this);
        mPopMenseInterval.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }
    @OnClick(R.id.menses_laster)
    public void changeMenseLaster(){
        mProfileClick = ProfileClick.MENSESLASTER;
        // The last-date picker starts from the date currently shown, split into year, month and
        // day.
        String[] mensesLasterDay= getBirthdayString(mMensesLasterTv.getText().toString().trim());
        mPopMenseLaster = new PopTime3(mContext,"mensesLaster",mensesLasterDay,this);
        mPopMenseLaster.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    /**
     * Splits a yyyy-MM-dd string by fixed positions: characters 0 to 3 are the year, 5 to 6 the
     * month and 8 to 9 the day, skipping the separators. Text under 10 characters is replaced by
     * today's date first; a longer string is sliced the same way and its extra characters are
     * ignored.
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

    private List<PopDataBean> getMensesLengthPopData() {
        List<PopDataBean> dataBeen =new ArrayList<>();
        List<String> heightDataList = new ArrayList<>();
        //生成可选数据
        for(int i=MIN_MENSES_LENGTH;i<=MAX_MENSES_LENGTH;i++){
            heightDataList.add(i+"");
        }
        //生成对应数据数组
        PopDataBean hourPop = new PopDataBean(menseLengthValue,heightDataList);
        dataBeen.add(hourPop);
        return dataBeen;
    }
    private List<PopDataBean> getMensesIntervalPopData() {
        List<PopDataBean> dataBeen =new ArrayList<>();
        List<String> dataList = new ArrayList<>();
        //生成可选数据
        for(int i=MIN_MENSES_INTERVAL;i<=MAX_MENSES_INTERVAL;i++){
            dataList.add(i+"");
        }
        //生成对应数据数组
        PopDataBean hourPop = new PopDataBean(menseIntervalValue,dataList);
        dataBeen.add(hourPop);
        return dataBeen;
    }
    @Override
    public void OnPopClickC(String[] pickvalue) {
        // Single-column pickers report their choice in pickvalue[0]. The date picker returns year,
        // month and day, which are rejoined with hyphens into the same yyyy-MM-dd shape
        // getBirthdayString slices.
        switch (mProfileClick){
            case MENSESLENGTH:
                mMensesLengthTv.setText(pickvalue[0]);
                menseLengthValue = pickvalue[0];
                break;
            case MENSESINTERVAL:
                mMensesIntevalTv.setText(pickvalue[0]);
                menseIntervalValue = pickvalue[0];
                break;
            case MENSESLASTER:
                mMensesLasterTv.setText(pickvalue[0]+"-"+pickvalue[1]+"-"+pickvalue[2]);
                menseLasterValue = pickvalue[0]+"-"+pickvalue[1]+"-"+pickvalue[2];
                break;
        }
    }

    @OnClick(R.id.registerinfo_skip_women_menses)
    public void onSkipClick(){
        // Saving comes first so the record is written before the next screen starts.
        saveWomenVlaue();
        Intent nextInent = new Intent(mContext, RegisterPerDataActivity.class);
        nextInent.putExtra("registerinfo_person_sex",sexValue);
        nextInent.putExtra("registerinfo_person_born",bornValue);
        nextInent.putExtra("registerinfo_person_skincolor",skinValue);
        startActivity(nextInent);

    }

    private void saveWomenVlaue() {
        // Updates the existing women record from SqlHelperUtil instead of creating one, switches
        // menses prediction on and persists it with save().
        WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        wonmenBean.setMenseLength(menseLengthValue);
        wonmenBean.setMenesInterval(menseIntervalValue);
        wonmenBean.setMeneslasterday(menseLasterValue);
        wonmenBean.setMenesprediction(true);
        wonmenBean.save();
    }

}
