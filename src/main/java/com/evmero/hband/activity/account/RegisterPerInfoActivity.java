/*
 * Handles the first registration step. Popups pick the sex and the birth date, and the Next button
 * passes both, with the skin colour received from the previous step, to the next screen. Both
 * popups report back through the single OnPopClickC callback, so mProfileClick is set before each
 * popup opens to tell the callback which value the picked strings belong to. Defaults come from a
 * stored UserBean when one exists, and otherwise are female and 1990-01-01.
 */
package com.evmero.hband.activity.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.modle.PopDataBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.DateUtil;
import com.velrivia.hband.activity.account.RegisterPerWomenActivity;
import com.velrivia.hband.view.PopTime1;
import com.velrivia.hband.view.PopTime3;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册个人信息[1.性别 生日]。女性进入女性状态设置，男性进入单位设置，
 * 两条路都把肤色、性别、生日带到身高体重界面。
 */
public class RegisterPerInfoActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG = RegisterPerInfoActivity.class.getSimpleName();
    private static final String TAG_UMENT = "注册个人信息设置界面[1.性别 生日]";

    /**
     * Records which popup is currently open, so OnPopClickC knows how to read the picked values.
     */
    enum ProfileClick {SEX, BIRTHDAY}

    private Context mContext = this;
    View view;
    TextView mSexTv;
    TextView mBirthdayTv;

    String mStrsexF;
    String mStrsexM;
    String mStrpopsex;
    String mStrpopbirthday;
    String mCannotOverToday;

    ProfileClick mProfileClick;
    private int skinValue;
    /** "F" 或 "M" */
    private String sexValue = "F";
    /**
     * Must stay in yyyy-MM-dd form, because changeBirthday cuts it at fixed positions.
     */
    private String bornValue = "1990-01-01";

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_register_perinfo, null);
        mSexTv = (TextView) view.findViewById(R.id.registerinfo_content_sex);
        mBirthdayTv = (TextView) view.findViewById(R.id.registerinfo_content_birthday);
        view.findViewById(R.id.registerinfo_sex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSex();
            }
        });
        view.findViewById(R.id.registerinfo_birthday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBirthday();
            }
        });
        view.findViewById(R.id.registerinfo_img_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNext();
            }
        });
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.head_title_personaldata));
        mStrsexF = getString(R.string.profile_sex_f);
        mStrsexM = getString(R.string.profile_sex_m);
        mStrpopsex = getString(R.string.profile_pop_sex);
        mStrpopbirthday = getString(R.string.profile_pop_birthday);
        mCannotOverToday = getString(R.string.settingmense_canont_overtoday);
        skinValue = getIntent().getIntExtra("registerinfo_person_skincolor", 0);
        // 已有资料时（例如游客以前填过）用它作默认值
        UserBean user = SqlHelperUtil.getUserbean(mContext);
        if (user != null) {
            // Only a stored "M" changes the default; any other stored value keeps "F".
            if ("M".equals(user.getSex())) {
                sexValue = "M";
            }
            // The length check protects the substring call. Keeping the first 10 characters drops
            // anything stored after the date.
            if (!TextUtils.isEmpty(user.getBirthDate()) && user.getBirthDate().length() >= 10) {
                bornValue = user.getBirthDate().substring(0, 10);
            }
        }
        // The stored code "M" or "F" is shown as its localized label.
        mSexTv.setText("M".equals(sexValue) ? mStrsexM : mStrsexF);
        mBirthdayTv.setText(bornValue);
    }

    private void changeSex() {
        mProfileClick = ProfileClick.SEX;
        List<String> sexList = new ArrayList<>();
        sexList.add(mStrsexF);
        sexList.add(mStrsexM);
        List<PopDataBean> dataBeen = new ArrayList<>();
        // The current label is passed as the popup's preselected value.
        dataBeen.add(new PopDataBean(mSexTv.getText().toString(), sexList));
        PopTime1 popSex = new PopTime1(mContext, mStrpopsex, dataBeen, this);
        popSex.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void changeBirthday() {
        mProfileClick = ProfileClick.BIRTHDAY;
        // The date is split into fixed slices: "1990-01-01" gives "1990", "01" and "01" for the
        // three columns.
        String[] birthdays = new String[]{bornValue.substring(0, 4), bornValue.substring(5, 7), bornValue.substring(8, 10)};
        PopTime3 popBirthday = new PopTime3(mContext, mStrpopbirthday, birthdays, this);
        // 与个人资料界面相同：最晚到今年前两年
        popBirthday.setMaxYear(TimeBean.getSysYear() - 2);
        popBirthday.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        switch (mProfileClick) {
            case SEX:
                // The picked localized label is compared with the male label; any other pick maps
                // to "F".
                sexValue = pickvalue[0].equals(mStrsexM) ? "M" : "F";
                mSexTv.setText(pickvalue[0]);
                break;
            case BIRTHDAY:
                // The three picked parts are joined with "-", which gives the yyyy-MM-dd form that
                // changeBirthday later slices.
                bornValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                mBirthdayTv.setText(bornValue);
                break;
        }
    }

    private void onClickNext() {
        // 生日不能是今天或以后
        if (DateUtil.getDiffDaybetweenDate(DateUtil.getToday(), bornValue) >= 0) {
            Toast.makeText(mContext, mCannotOverToday, Toast.LENGTH_SHORT).show();
            return;
        }
        Logger.t(TAG).i("sexValue=" + sexValue + ",bornValue=" + bornValue + ",skinValue=" + skinValue);
        Intent nextIntent;
        // Only "F" leads to the women's setup screen; every other value goes to the unit setup
        // screen.
        if ("F".equals(sexValue)) {
            nextIntent = new Intent(mContext, RegisterPerWomenActivity.class);
        } else {
            nextIntent = new Intent(mContext, RegisterFormatActivity.class);
        }
        // These extra keys must match the keys that later steps read, such as
        // RegisterPerGoalActivity.initData.
        nextIntent.putExtra("registerinfo_person_skincolor", skinValue);
        nextIntent.putExtra("registerinfo_person_sex", sexValue);
        nextIntent.putExtra("registerinfo_person_born", bornValue);
        startActivity(nextIntent);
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
}
