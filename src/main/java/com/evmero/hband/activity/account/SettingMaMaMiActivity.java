/*
 * Lets the user set a baby's gender and birthday plus period length, cycle length and last period
 * day, then saves them locally, sends them to the watch and, for accounts that are not tourists,
 * to the server. setDefaultValue fills the string fields from the stored WomenBean or from
 * defaults. Each click handler records the field being edited in mProfileClick before opening a
 * picker, and OnPopClickC uses it to decide which field gets the picked value. onSaveClick refuses
 * dates after today, writes every field back into wonmenBean, marks the status as MAMAMI and
 * closes the screen.
 */
package com.evmero.hband.activity.account;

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
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.bean.TUserBean;
import com.evmero.hband.modle.PopDataBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.modle.WomenBean;
import com.evmero.hband.modle.WomenStatus;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;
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
 * 设置女性-宝妈：宝宝性别、生日和经期资料，保存到本地、手表和服务器。
 * 视图由 com.velrivia.hband.activity.account.SettingMaMaMiActivity_ViewBinding 绑定，所以字段和方法是 public。
 */
public class SettingMaMaMiActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG = SettingMaMaMiActivity.class.getSimpleName();
    private static final String TAG_UMENT = "生理状态界面-女性设置[宝妈]";

    /**
     * Each click handler sets this before it shows a picker, and OnPopClickC switches on it, so it
     * must be set before any picker result arrives; switching on a null enum throws.
     */
    enum ProfileClick {GENDAR, BIRTHDAY, MENSESLENGTH, MENSESINTERVAL, MENSESLASTER}

    /**
     * The bounds are inclusive in getNumberList: length gives 13 choices (2 to 14), interval gives
     * 86 choices (15 to 100).
     */
    private static final int MIN_MENSES_LENGTH = 2;
    private static final int MAX_MENSES_LENGTH = 14;
    private static final int MIN_MENSES_INTERVAL = 15;
    private static final int MAX_MENSES_INTERVAL = 100;

    @BindView(R.id.setting_mamami_content_bady_birthday)
    public TextView mBabyBirthdayTv;
    @BindView(R.id.setting_mamami_content_bady_gendar)
    public TextView mBabyGendarTv;
    @BindView(R.id.setting_mamami_content_menses_lenght)
    public TextView mMensesLengthTv;
    @BindView(R.id.setting_mamami_content_menses_interval)
    public TextView mMensesIntevalTv;
    @BindView(R.id.setting_mamami_content_menses_laster)
    public TextView mMensesLasterTv;
    @BindView(R.id.setting_mamami_toggle_layout)
    public RelativeLayout mPredictionToggle;
    @BindView(R.id.setting_mamami_menses_laster)
    public RelativeLayout mMamamiLasterMenesDay;
    @BindView(R.id.setting_mamami_toggle)
    public ToggleButton mMamamiToggle;

    @BindString(R.string.head_title_mamami)
    public String mStrHeadTitle;
    @BindString(R.string.profile_sex_f)
    public String mStrsexF;
    @BindString(R.string.profile_sex_m)
    public String mStrsexM;
    @BindString(R.string.profile_pop_sex)
    public String mStrpopsex;
    @BindString(R.string.womendetail_furture)
    public String mFurture;
    @BindString(R.string.settingmense_canont_overtoday)
    public String mCannotOverToday;

    /**
     * Points at the activity itself, so it is used both as a Context and as the picker callback
     * owner.
     */
    private Context mContext = this;
    View view;
    ProfileClick mProfileClick;
    /**
     * setDefaultValue either loads this row or creates it, so it is set before any click, and
     * onSaveClick writes into it.
     */
    WomenBean wonmenBean;

    /** "F" 女孩，"M" 男孩 */
    String babyGendarValue = "F";
    /**
     * Both dates are yyyy-MM-dd strings and start as today in setDefaultValue when nothing is
     * stored.
     */
    String babyBirthdayValue;
    /**
     * These defaults are shown when there is no stored row or the stored value is empty.
     */
    String menseLengthValue = "5";
    String menseIntervalValue = "28";
    String menseLasterValue;

    @Override
    public View initVew() {
        // Kept because every picker anchors showAtLocation on this root view.
        view = LayoutInflater.from(this).inflate(R.layout.activity_setting_perinfo_women_mamami, null);
        return view;
    }

    @Override
    public void initData() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.app_color_helper_women));
        setDefaultValue();
    }

    /**
     * 已保存的资料覆盖默认值；已经是女性状态时显示预测开关，否则显示最近一次经期
     * （与经期设置界面相同）
     */
    private void setDefaultValue() {
        // Today is set first, so notEmpty below can fall back to it when the stored date is empty.
        babyBirthdayValue = DateUtil.getToday();
        menseLasterValue = DateUtil.getToday();
        wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        if (wonmenBean != null) {
            // Any stored gender other than "M", null included, is shown as a girl.
            babyGendarValue = "M".equals(wonmenBean.getBabygender()) ? "M" : "F";
            babyBirthdayValue = notEmpty(wonmenBean.getBabybirthday(), babyBirthdayValue);
            menseLengthValue = notEmpty(wonmenBean.getMenseLength(), menseLengthValue);
            menseIntervalValue = notEmpty(wonmenBean.getMenesInterval(), menseIntervalValue);
            menseLasterValue = notEmpty(wonmenBean.getMeneslasterday(), menseLasterValue);
            // Only a stored row sets the toggle; with a new row it keeps its layout state.
            mMamamiToggle.setChecked(wonmenBean.isMenesprediction());
        } else {
            wonmenBean = new WomenBean();
            wonmenBean.setAccount(SpUtil.getString(mContext, "info_account_name", ""));
        }
        // Only one of the two rows is visible: the prediction toggle when a status is already set,
        // otherwise the last period row.
        boolean isWomenStatus = wonmenBean.getWomenstatus() != WomenStatus.NONE.getValue();
        mPredictionToggle.setVisibility(isWomenStatus ? View.VISIBLE : View.GONE);
        mMamamiLasterMenesDay.setVisibility(isWomenStatus ? View.GONE : View.VISIBLE);

        mBabyGendarTv.setText("M".equals(babyGendarValue) ? mStrsexM : mStrsexF);
        mBabyBirthdayTv.setText(babyBirthdayValue);
        mMensesLengthTv.setText(menseLengthValue);
        mMensesIntevalTv.setText(menseIntervalValue);
        mMensesLasterTv.setText(menseLasterValue);
    }

    /**
     * Returns the default for null or "": notEmpty("", "28") gives "28", notEmpty("30", "28")
     * gives "30".
     */
    private String notEmpty(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    @OnClick(R.id.setting_mamami_bady_gendar)
    public void changeGendar() {
        mProfileClick = ProfileClick.GENDAR;
        List<String> sexList = new ArrayList<>();
        sexList.add(mStrsexF);
        sexList.add(mStrsexM);
        // The shown label is passed as the starting value, so the picker opens on the current
        // choice.
        showPop1(mStrpopsex, mBabyGendarTv.getText().toString(), sexList);
    }

    @OnClick(R.id.setting_mamami_bady_birthday)
    public void changeBirthday() {
        mProfileClick = ProfileClick.BIRTHDAY;
        // The picker opens on the current birthday split into year, month and day, and the year
        // cannot go past the current one.
        PopTime3 pop = new PopTime3(mContext, "birthday", getDateString(babyBirthdayValue), this);
        pop.setMaxYear(TimeBean.getSysYear());
        pop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.setting_mamami_menses_length)
    public void changeMenseLength() {
        mProfileClick = ProfileClick.MENSESLENGTH;
        // Opens on the current length, for example "5" among "2" to "14".
        showPop1("MenseLength", menseLengthValue, getNumberList(MIN_MENSES_LENGTH, MAX_MENSES_LENGTH));
    }

    @OnClick(R.id.setting_mamami_menses_interval)
    public void changeMenseInterval() {
        mProfileClick = ProfileClick.MENSESINTERVAL;
        showPop1("mensesinterval", menseIntervalValue, getNumberList(MIN_MENSES_INTERVAL, MAX_MENSES_INTERVAL));
    }

    @OnClick(R.id.setting_mamami_menses_laster)
    public void changeMenseLaster() {
        mProfileClick = ProfileClick.MENSESLASTER;
        PopTime3 pop = new PopTime3(mContext, "mensesLaster", getDateString(menseLasterValue), this);
        pop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * PopTime1 gets one column made of the start value and its options; the picked value comes
     * back through OnPopClickC.
     */
    private void showPop1(String title, String defaultValue, List<String> data) {
        List<PopDataBean> dataBeen = new ArrayList<>();
        dataBeen.add(new PopDataBean(defaultValue, data));
        PopTime1 pop = new PopTime1(mContext, title, dataBeen, this);
        pop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * For (2, 14) the list is "2", "3" … "14"; if min is greater than max the list is empty.
     */
    private List<String> getNumberList(int min, int max) {
        List<String> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add("" + i);
        }
        return list;
    }

    /**
     * yyyy-MM-dd 拆成年、月、日，不足10位时用今天
     */
    private String[] getDateString(String date) {
        // A null or short date is replaced by today; only the length is checked, not the format.
        if (date == null || date.length() < 10) {
            date = DateUtil.getToday();
        }
        // Positions 0–4, 5–7 and 8–10 skip the dashes at 4 and 7 of yyyy-MM-dd.
        return new String[]{date.substring(0, 4), date.substring(5, 7), date.substring(8, 10)};
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        switch (mProfileClick) {
            case GENDAR:
                // Only the male label maps to "M"; any other pick maps to "F".
                babyGendarValue = pickvalue[0].equals(mStrsexM) ? "M" : "F";
                mBabyGendarTv.setText(pickvalue[0]);
                break;
            case BIRTHDAY:
                // The year, month and day picked are joined with dashes back into the yyyy-MM-dd
                // form that getDateString splits.
                babyBirthdayValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                mBabyBirthdayTv.setText(babyBirthdayValue);
                break;
            case MENSESLENGTH:
                menseLengthValue = pickvalue[0];
                mMensesLengthTv.setText(menseLengthValue);
                break;
            case MENSESINTERVAL:
                menseIntervalValue = pickvalue[0];
                mMensesIntevalTv.setText(menseIntervalValue);
                break;
            case MENSESLASTER:
                menseLasterValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                mMensesLasterTv.setText(menseLasterValue);
                break;
        }
    }

    @OnClick(R.id.mamimi_button_save)
    public void onSaveClick() {
        String today = DateUtil.getToday();
        // A positive day difference between today and the chosen date stops the save with a toast
        // and keeps the screen open, and nothing is written.
        if (DateUtil.getDiffDaybetweenDate(today, babyBirthdayValue) > 0) {
            Toast.makeText(mContext, mFurture, Toast.LENGTH_SHORT).show();
            return;
        }
        if (DateUtil.getDiffDaybetweenDate(today, menseLasterValue) > 0) {
            Toast.makeText(mContext, mCannotOverToday, Toast.LENGTH_SHORT).show();
            return;
        }
        // The status is always set to MAMAMI here, whatever it was before.
        wonmenBean.setWomenstatus(WomenStatus.MAMAMI.getValue());
        wonmenBean.setBabygender(babyGendarValue);
        wonmenBean.setBabybirthday(babyBirthdayValue);
        wonmenBean.setMenseLength(menseLengthValue);
        wonmenBean.setMenesInterval(menseIntervalValue);
        wonmenBean.setMeneslasterday(menseLasterValue);
        wonmenBean.setMenesprediction(mMamamiToggle.isChecked());
        wonmenBean.save();
        // 保存之后再读，手表拿到的是新资料
        new FragmentWomanStatusUtil(mContext).openWomenStatus();
        // The server update runs after the local save, and the screen closes without waiting for
        // its reply.
        updatePersonInfo();
        finish();
    }

    /**
     * 更新到服务器，键与经期设置界面相同
     */
    private void updatePersonInfo() {
        // Tourist accounts keep the data on the phone only and make no request.
        if (SpUtil.getBoolean(mContext, "account_is_tourist", false)) {
            return;
        }
        // The subscriber only logs; a failed request leaves the local save as it is.
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("更新女性资料-MAMAMI,err=" + e.getMessage());
            }

            @Override
            public void onNext(Response<TUserBean> response) {
                Logger.t(TAG).i("更新女性资料-MAMAMI,code=" + response.code());
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("StageOfLife", "" + WomenStatus.MAMAMI.getValue());
        map.put("LastMenstrualDate", menseLasterValue);
        map.put("MenstrualLength", menseLengthValue);
        // Both length keys get the same value.
        map.put("currentMenstrualLength", menseLengthValue);
        map.put("MenstrualCycle", menseIntervalValue);
        // "0" is sent for the due date because a mother has no due date.
        map.put("ExpectedDateOfChild", "0");
        map.put("ChildSex", babyGendarValue);
        map.put("ChildBirth", babyBirthdayValue);
        CHttpUtilCommon.getInstance().updatePersonInfo(map, subscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page tag as onPause so the two calls pair up.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
