/*
 * Edits the menstrual-cycle settings: the length of a period, the cycle interval, the last start
 * date and a prediction toggle. initData fills the screen from the stored WomenBean, falling back
 * to 5, 28 and today when values are missing. Each change* handler records which value is being
 * edited in mProfileClick and opens a picker. The picker then calls OnPopClickC, which uses that
 * marker to decide where the chosen value goes. onSaveClick checks the date, writes the values
 * into the bean and saves it, sends them to the server without waiting for a reply, and closes the
 * screen.
 */
package com.velrivia.hband.activity.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.bean.TUserBean;
import com.evmero.hband.modle.PopDataBean;
import com.evmero.hband.modle.WomenBean;
import com.evmero.hband.modle.WomenStatus;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.DateUtil;
import com.velrivia.hband.util.FragmentWomanStatusUtil;
import com.velrivia.hband.view.PopTime1;
import com.velrivia.hband.view.PopTime3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

/**
 * 设置女性-经期
 */
public class SettingPerMensesActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG = SettingPerMensesActivity.class.getSimpleName();
    private static final String TAG_UMENT = "生理状态界面-女性设置[月经]";

    /**
     * Root view from initVew; every picker popup is anchored to it.
     */
    View view;

    @BindView(R.id.setting_content_menses_lenght)
    TextView mMensesLengthTv;
    @BindView(R.id.setting_content_menses_interval)
    TextView mMensesIntevalTv;
    @BindView(R.id.setting_content_menses_laster)
    TextView mMensesLasterTv;
    /**
     * 经期状态展示
     */
    @BindView(R.id.menses_button_show)
    TextView mMensesShowTv;

    @BindView(R.id.setting_menses_toggle_layout)
    RelativeLayout mPredictionToggle;
    @BindView(R.id.setting_menses_laster)
    RelativeLayout mMenesLasterMenesDay;
    @BindView(R.id.setting_menses_toggle)
    ToggleButton mMenseToggle;

    /**
     * Bounds for the period-length picker, inclusive: 2 to 14 gives 13 choices.
     */
    private static final int MIN_MENSES_LENGTH = 2;
    private static final int MAX_MENSES_LENGTH = 14;

    /**
     * Bounds for the cycle-interval picker, inclusive: 15 to 100 gives 86 choices.
     */
    private static final int MIN_MENSES_INTERVAL = 15;
    private static final int MAX_MENSES_INTERVAL = 100;

    @BindString(R.string.head_title_menes)
    String mStrHeadTitle;

    @BindString(R.string.settingmense_canont_overtoday)
    String mCannotOverToday;

    /**
     * Always in yyyy-MM-dd form, because changeMenseLaster splits it at fixed positions;
     * setDefaultValue resets it before it is used.
     */
    String menseLasterValue = DateUtil.getToday();
    String menseLengthValue;
    String menseIntervalValue;
    WomenBean wonmenBean;

    /**
     * Set by each change* handler before its popup opens; OnPopClickC depends on it being set to
     * route the picked value.
     */
    ProfileClick mProfileClick;
    //选择器
    PopTime1 mPopMenseLength;
    PopTime1 mPopMenseInterval;
    PopTime3 mPopMenseLaster;


    private Context mContext = this;


    /**
     * Replaced in setDefaultValue by the intent extra, defaulting to MENES; it decides what is
     * saved locally and which StageOfLife is sent.
     */
    int womenStatusValue = 0;

    /**
     * 女性经期界面设置  生理状态
     */
    @Override
    public View initVew() {
        view = LayoutInflater.from(this).inflate(R.layout.activity_setting_perinfo_women_menses, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView();
        setDefaultValue();
    }

    private void initHeadView() {
        int color = getResources().getColor(R.color.app_color_helper_women);
        mHeadLayout.setBackgroundColor(color);
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
    }


    /**
     * 获取默认值
     * 一次读取
     */
    private void setDefaultValue() {
        // The status comes from the launching intent, not from the stored bean, so saving can
        // switch the stored status to the one this screen was opened for.
        womenStatusValue = getIntent().getIntExtra("womenstatusvalue", WomenStatus.MENES.getValue());
        menseLengthValue = "5";
        menseIntervalValue = "28";
        menseLasterValue = DateUtil.getToday();
        wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();

        // Stored values replace the defaults only when they are non-empty, so a bean with blank
        // fields still shows 5, 28 and today.
        if (wonmenBean != null) {
            String menseLength = wonmenBean.getMenseLength();
            if (!TextUtils.isEmpty(menseLength)) {
                menseLengthValue = menseLength;
            }
            String menesInterval = wonmenBean.getMenesInterval();
            if (!TextUtils.isEmpty(menesInterval)) {
                menseIntervalValue = menesInterval;
            }
            String meneslasterday = wonmenBean.getMeneslasterday();
            if (!TextUtils.isEmpty(meneslasterday)) {
                menseLasterValue = meneslasterday;
            }

            mMenseToggle.setChecked(wonmenBean.isMenesprediction());

            // For the MENES, PREREADY, MAMAMI and PREING statuses the prediction toggle is shown
            // and the last-date row is hidden; any other stored status, or no stored bean, shows
            // the reverse.
            if (wonmenBean.getWomenstatus() == WomenStatus.MENES.getValue() || wonmenBean.getWomenstatus() == WomenStatus.PREREADY.getValue() || wonmenBean.getWomenstatus() == WomenStatus.MAMAMI.getValue() || wonmenBean.getWomenstatus() == WomenStatus.PREING.getValue()) {
                mPredictionToggle.setVisibility(View.VISIBLE);
                mMenesLasterMenesDay.setVisibility(View.GONE);
            } else {
                mPredictionToggle.setVisibility(View.GONE);
                mMenesLasterMenesDay.setVisibility(View.VISIBLE);
            }
        } else {
            // A fresh bean is created here so that saveWomenVlaue and updatePersonInfo always have
            // a bean to work with.
            wonmenBean = new WomenBean();
            mPredictionToggle.setVisibility(View.GONE);
            mMenesLasterMenesDay.setVisibility(View.VISIBLE);
        }

        setTexView();
    }

    private void setTexView() {
        mMensesLengthTv.setText(menseLengthValue);
        mMensesIntevalTv.setText(menseIntervalValue);
        mMensesLasterTv.setText(menseLasterValue);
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

    @OnClick(R.id.setting_menses_length)
    public void changeMenseLength() {
        mProfileClick = ProfileClick.MENSESLENGTH;
        mPopMenseLength = new PopTime1(this, "MenseLength", getMensesLengthPopData(), this);
        mPopMenseLength.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.setting_menses_interval)
    public void changeMenseInterval() {
        mProfileClick = ProfileClick.MENSESINTERVAL;
        mPopMenseInterval = new PopTime1(this, "mensesinterval", getMensesIntervalPopData(), this);
        mPopMenseInterval.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @OnClick(R.id.setting_menses_laster)
    public void changeMenseLaster() {
        mProfileClick = ProfileClick.MENSESLASTER;
        // The date text shown on screen, not menseLasterValue, seeds the three-column date picker.
        String[] mensesLasterDay = getBirthdayString(mMensesLasterTv.getText().toString().trim());
        mPopMenseLaster = new PopTime3(this, "mensesLaster", mensesLasterDay, this);
        mPopMenseLaster.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 拆分日期为年、月、日，不足10位时使用今天
     *
     * @param birthday 年月日 yyyy-MM-dd
     */
    private String[] getBirthdayString(String birthday) {
        // The three entries are always overwritten below, so the initial values never reach the
        // caller.
        String[] birthdays = {"1895", "01", "05"};
        // Text shorter than 10 characters is replaced by today. Longer text is cut at fixed
        // positions: characters 0–3 become the year, 5–6 the month and 8–9 the day, whatever the
        // separators are.
        if (birthday.length() < 10) {
            birthday = DateUtil.getToday();
        }
        birthdays[0] = birthday.substring(0, 4);
        birthdays[1] = birthday.substring(5, 7);
        birthdays[2] = birthday.substring(8, 10);
        return birthdays;
    }


    /**
     * 获取月经长度列表
     */
    private List<PopDataBean> getMensesLengthPopData() {
        List<PopDataBean> dataBeen = new ArrayList<>();

        List<String> heightDataList = new ArrayList<>();
        for (int i = MIN_MENSES_LENGTH; i <= MAX_MENSES_LENGTH; i++) {
            heightDataList.add("" + i);
        }

        // The current value is passed with the list so the picker can start on it; the list has a
        // single column, and OnPopClickC reads only pickvalue[0].
        PopDataBean hourPop = new PopDataBean(menseLengthValue, heightDataList);
        dataBeen.add(hourPop);

        return dataBeen;
    }


    /**
     * 获取月经周期列表
     */
    private List<PopDataBean> getMensesIntervalPopData() {
        List<PopDataBean> dataBeen = new ArrayList<>();

        List<String> dataList = new ArrayList<>();
        for (int i = MIN_MENSES_INTERVAL; i <= MAX_MENSES_INTERVAL; i++) {
            dataList.add("" + i);
        }

        PopDataBean hourPop = new PopDataBean(menseIntervalValue, dataList);
        dataBeen.add(hourPop);

        return dataBeen;
    }


    @Override
    public void OnPopClickC(String[] pickvalue) {
        // GENDAR and BIRTHDAY are never set on this screen, so only the three menses cases take
        // effect.
        switch (mProfileClick) {
            case GENDAR:
                break;
            case BIRTHDAY:
                break;
            case MENSESLENGTH:
                mMensesLengthTv.setText(pickvalue[0]);
                menseLengthValue = pickvalue[0];
                break;
            case MENSESINTERVAL:
                mMensesIntevalTv.setText(pickvalue[0]);
                menseIntervalValue = pickvalue[0];
                break;
            case MENSESLASTER:
                // The date picker returns year, month and day separately; joining them with "-"
                // rebuilds the yyyy-MM-dd shape that getBirthdayString and the save step expect.
                mMensesLasterTv.setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                menseLasterValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                break;
            default:
                break;
        }
    }

    /**
     * Marks which picker is open, so that OnPopClickC, the single shared callback, can route the
     * result.
     */
    enum ProfileClick {
        GENDAR, BIRTHDAY, MENSESLENGTH, MENSESINTERVAL, MENSESLASTER
    }

    /**
     * 保存女性状态
     */
    @OnClick(R.id.menses_button_save)
    public void onSaveClick() {
        // A positive day difference from DateUtil blocks the save and shows mCannotOverToday,
        // leaving the screen open. A difference of zero or below goes on to save.
        int diff = DateUtil.getDiffDaybetweenDate(DateUtil.getToday(), menseLasterValue);
        if (diff > 0) {
            Toast.makeText(mContext, mCannotOverToday, Toast.LENGTH_SHORT).show();
        } else {
            // The local save must come first, because updatePersonInfo reads every value it sends
            // from the bean that saveWomenVlaue has just filled.
            saveWomenVlaue();
            updatePersonInfo(wonmenBean);
            finish();
        }
    }

    /**
     * 更新女性资料
     */
    private void saveWomenVlaue() {
        if (wonmenBean == null) {
            wonmenBean = new WomenBean();
        }
        wonmenBean.setWomenstatus(womenStatusValue);
        wonmenBean.setMenseLength(menseLengthValue);
        wonmenBean.setMenesInterval(menseIntervalValue);
        wonmenBean.setMeneslasterday(menseLasterValue);
        // The toggle state is stored even when its layout is hidden, so it keeps whatever was
        // loaded or last set.
        wonmenBean.setMenesprediction(mMenseToggle.isChecked());
        wonmenBean.save();
        // Once the bean is saved, the woman-status view is refreshed through
        // FragmentWomanStatusUtil.
        new FragmentWomanStatusUtil(mContext).openWomenStatus();

    }


    /**
     * 更新到服务器
     * 两种情况:
     * 1.女性经期
     * 2.女性孕前备孕
     * 必传参数
     * map.put("LastMenstrualDate", "");      //上一次月经开始时间
     * map.put("MenstrualLength", "");        //月经持续天数
     * map.put("currentMenstrualLength", ""); //当前月经持续天数
     * map.put("MenstrualCycle", "");         //月经周期
     */
    private void updatePersonInfo(WomenBean wonmenBean) {

        // Successful replies and errors are logged, and the local save made earlier stays in
        // place.
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e(e, "更新女性资料失败-MENES、PREREADY");
            }

            @Override
            public void onNext(Response<TUserBean> tUserBeanResponse) {
                Logger.t(TAG).i("更新女性资料-MENES、PREREADY,code=" + tUserBeanResponse.code());
            }
        };

        Map<String, String> map = new HashMap<>();
        // StageOfLife is "1" for MENES and "2" for PREREADY; any other status sends the map
        // without StageOfLife.
        if (womenStatusValue == WomenStatus.MENES.getValue()) {
            map.put("StageOfLife", "1");
        } else if (womenStatusValue == WomenStatus.PREREADY.getValue()) {
            map.put("StageOfLife", "2");
        }
        // 更新
        map.put("LastMenstrualDate", wonmenBean.getMeneslasterday());
        map.put("MenstrualLength", wonmenBean.getMenseLength());
        // The same length value is sent as both MenstrualLength and currentMenstrualLength.
        map.put("currentMenstrualLength", wonmenBean.getMenseLength());
        map.put("MenstrualCycle", wonmenBean.getMenesInterval());
        // 预备孕字段
        map.put("ExpectedDateOfChild", "0");
        map.put("ChildSex", "0");
        map.put("ChildBirth", "0");

        // The request is asynchronous and onSaveClick calls finish() straight after, so its result
        // only reaches the log.
        CHttpUtilCommon.getInstance().updatePersonInfo(map, subscriber);
    }


    /**
     * The text is built from day offsets counted from lasterMenseDay. With lengthDay 5 and
     * intervalDay 28, the period covers offsets 0 to 4, ovulation falls at 14, the ovulation
     * window runs from 9 to 18, and the next period starts at 28.
     */
    private void getMenseStatus(String lasterMenseDay, int lengthDay, int intervalDay) {

        StringBuffer sb = new StringBuffer();
        sb.append("上次经期日=" + lasterMenseDay);
        sb.append("\n");
        sb.append("经期期间=" + DateUtil.getOffsetDate(lasterMenseDay, 0) + "到" + DateUtil.getOffsetDate(lasterMenseDay, lengthDay - 1));
        sb.append("\n");
        sb.append("排卵日=" + DateUtil.getOffsetDate(lasterMenseDay, intervalDay - 14));
        sb.append("\n");
        sb.append("排卵期间=" + DateUtil.getOffsetDate(lasterMenseDay, (intervalDay - 14 - 5)) + "到" + DateUtil.getOffsetDate(lasterMenseDay, (intervalDay - 14 + 4)));
        sb.append("\n");
        sb.append("下次经期日=" + DateUtil.getOffsetDate(lasterMenseDay, intervalDay));
        sb.append("\n");
        mMensesShowTv.setText(sb.toString());
    }


}
