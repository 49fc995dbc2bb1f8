/*
 * Registration step for choosing metric or imperial units for length and weight. initData builds
 * two labels per wheel from bound strings, reads the profile extras, fills both LoopView wheels
 * with the metric label preselected, and then adds selection listeners. A choice is not sent in
 * the intent. Each wheel instead writes its own boolean preference, format_length_inch or
 * format_weight_inch, through SpUtil. The next button forwards only sex, birth and skin colour to
 * RegisterPerDataActivity.
 */
package com.evmero.hband.activity.account;

import com.velrivia.hband.activity.account.RegisterPerDataActivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.wheelview.LoopView;
import com.velrivia.hband.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class RegisterFormatActivity extends BaseActivity {
    private static final String TAG = "RegisterFormatActivity";
    private Context mContext = this;

    @BindView(R.id.registerformat_length_value)
    LoopView mLengthLoopView;
    @BindView(R.id.registerformat_weight_value)
    LoopView mWeightLoopView;
    private static final String TAG_UMENT = "单位设置 [3.长度 重量]";

    private String bornValue;
    private String sexValue;
    /**
     * Defaults to 0 when the extra is absent.
     */
    private int skinValue;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_register_format, null);
    }

    @BindString(R.string.pwsetting_milekm)
    String mStrHeadTitle;

    @BindString(R.string.settingfragment_kg)
    String mGZStr;
    @BindString(R.string.ai_m)
    String mGZmStr;
    @BindString(R.string.ai_km)
    String mGZkmStr;
    @BindString(R.string.ai_kg)
    String mGZkgStr;

    @BindString(R.string.settingfragment_inch)
    String mInchStr;
    @BindString(R.string.ai_feet)
    String mInchFeetStr;
    @BindString(R.string.ai_mile)
    String mInchMileStr;
    @BindString(R.string.ai_lbs)
    String mInchLbsStr;


    @Override
    public void initData() {
        // Order matters: initStr must run before initPickViewData, whose lists and default
        // selections use the labels initStr builds. Before initStr runs, those labels are empty
        // strings.
        initHeadView();
        initStr();
        getIntentData();
        initPickViewData();
    }

    String mLengthData1 = "";
    String mLengthData2 = "";
    String mLengthValue = "";
    String mWeightData1 = "";
    String mWeightData2 = "";
    String mWeightValue = "";

    private void initStr() {
        // Each label is the system name followed by its units in parentheses; with the strings A,
        // m and km this yields A(m,km).
        mLengthData1 = mGZStr + "(" + mGZmStr + "," + mGZkmStr + ")";
        mLengthData2 = mInchStr + "(" + mInchFeetStr + "," + mInchMileStr + ")";
        // The metric labels start as the current values, matching the default wheel selections.
        mLengthValue = mLengthData1;
        mWeightData1 = mGZStr + "(" + mGZkgStr + ")";
        mWeightData2 = mInchStr + "(" + mInchLbsStr + ")";
        mWeightValue = mWeightData1;
    }

    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        // INVISIBLE hides the right header image but keeps its space in the layout.
        baseImgRight.setVisibility(View.INVISIBLE);
    }

    private void getIntentData() {
        // A missing extra yields null here, and OnClick passes it on unchanged.
        bornValue = getIntent().getStringExtra("registerinfo_person_born");
        sexValue = getIntent().getStringExtra("registerinfo_person_sex");
        skinValue = getIntent().getIntExtra("registerinfo_person_skincolor", 0);
    }

    @OnClick(R.id.registerformat_img_next)
    public void OnClick(View v) {
        // Only the three profile extras are forwarded; the unit choice reaches later screens
        // through the stored preferences.
        Intent intent = new Intent(mContext, RegisterPerDataActivity.class);
        intent.putExtra("registerinfo_person_sex", sexValue);
        intent.putExtra("registerinfo_person_born", bornValue);
        intent.putExtra("registerinfo_person_skincolor", skinValue);
        startActivity(intent);
    }

    /**
     * 初始化选择功能
     */
    private void initPickViewData() {

        // Both flags are reset to false so that the stored state matches the metric defaults each
        // time initData runs, because the listeners are attached only after the defaults are
        // selected.
        SpUtil.saveBoolean(mContext, "format_length_inch", false);
        SpUtil.saveBoolean(mContext, "format_weight_inch", false);

        initLengthData(mLengthData1);
        initWeightData(mWeightData1);

        onSelectListenerpickView();

    }

    private void onSelectListenerpickView() {
        selectWeightListener();
        selectHeightListener();
    }

    private void initLengthData(String length) {
        List<String> heightList = new ArrayList<>();
        heightList.add(mLengthData1);
        heightList.add(mLengthData2);

        mLengthLoopView.setData(heightList);
        // The entry to show is chosen by its label text, not by an index.
        mLengthLoopView.setSelected(length);
    }

    private void initWeightData(String defaultWeight) {
        List<String> weightList = new ArrayList<>();

        weightList.add(mWeightData1);
        weightList.add(mWeightData2);
        mWeightLoopView.setData(weightList);
        mWeightLoopView.setSelected(defaultWeight);
    }


    private void selectHeightListener() {
        mLengthLoopView.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String item) {
                mLengthValue = item;
                // Only an exact match with the imperial label stores true; any other item,
                // including the metric label, stores false.
                if (mLengthValue.equals(mLengthData2)) {//英寸
                    SpUtil.saveBoolean(mContext, "format_length_inch", true);
                } else {
                    SpUtil.saveBoolean(mContext, "format_length_inch", false);
                }
            }
        });
    }

    private void selectWeightListener() {
        mWeightLoopView.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String item) {
                mWeightValue = item;
                // Same rule as the length wheel, applied to the weight flag.
                if (mWeightValue.equals(mWeightData2)) {//英寸
                    SpUtil.saveBoolean(mContext, "format_weight_inch", true);
                } else {
                    SpUtil.saveBoolean(mContext, "format_weight_inch", false);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        onResume(RegisterFormatActivity.this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(RegisterFormatActivity.this, TAG_UMENT);
    }


}
