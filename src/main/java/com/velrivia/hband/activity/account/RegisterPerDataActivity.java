/*
 * Second step of registration: reads the birth, sex and skin values passed in, fills a weight
 * wheel and a height wheel with defaults chosen by sex, and records each selection through
 * listeners. On "next" it forwards all five values to RegisterPerGoalActivity. initData must call
 * getIntentData before initPickViewData, because the defaults depend on sexValue.
 */
package com.velrivia.hband.activity.account;

import com.evmero.hband.activity.account.RegisterPerGoalActivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.wheelview.LoopView;
import com.velrivia.hband.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class RegisterPerDataActivity extends BaseActivity {


	private static final String TAG_UMENT = "注册个人信息设置界面[2.身高 体重]";

	private static final String TAG = RegisterPerDataActivity.class.getSimpleName();

	private Context mContext = this;

	/**
	 * Weight rows are these indexes times 0.5: 50..600 gives "25.0".."300.0", and 100..1210 gives
	 * "50.0".."605.0" when the inch flag is on.
	 */
	public static final int WEIGHT_MAX = 600;
	public static final int WEIGHT_MIN = 50;
	public static final int WEIGHT_MAX_AN = 1210;
	public static final int WEIGHT_MIN_AN = 100;


	private static final int HEIGHT_MAX = 250;
	private static final int HEIGHT_MIN = 50;


	/**
	 * Values are kept as the wheels' display strings, so a default must match the list formatting
	 * exactly, e.g. "60.0" and not "60".
	 */
	private String weightValue = "60.0";
	private String heightValue = "175";

	@BindView(R.id.register_weight)
	LoopView mWeight;
	@BindView(R.id.register_height)
	LoopView mHeight;

	@BindString(R.string.head_title_personaldata)
	String mStrHeadTitle;



	private String bornValue;
	private String sexValue;

	private int skinValue;

	@Override
	public View initVew() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.activity_register_perdata, null);
		return view;
	}

	@Override
	public void initData() {
		initHeadView();

		getIntentData();

		initPickViewData();
	}

	private void initHeadView() {

		baseHeadTv.setText(mStrHeadTitle);
		baseImgRight.setVisibility(View.INVISIBLE);
	}


	private void getIntentData() {
		bornValue = getIntent().getStringExtra("registerinfo_person_born");
		sexValue = getIntent().getStringExtra("registerinfo_person_sex");
		// skinValue falls back to 0 when the extra is absent.
		skinValue = getIntent().getIntExtra("registerinfo_person_skincolor",0);
	}


	@OnClick(R.id.registerdata_img_next)
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.registerdata_img_next:
				onClickNext();
				break;
		}
	}

	//点击下一步
	private void onClickNext() {
		Logger.t(TAG).d("bornValue=" + bornValue + ",sexValue" + sexValue + ",mWeight=" + weightValue + ",Height=" + heightValue);
		// If the user never scrolls a wheel, the defaults set in initPickViewData are what gets
		// sent.
		Intent intentPut = new Intent(mContext, RegisterPerGoalActivity.class);
		intentPut.putExtra("registerinfo_person_sex", sexValue);
		intentPut.putExtra("registerinfo_person_born", bornValue);
		intentPut.putExtra("registerinfo_person_weight", weightValue);
		intentPut.putExtra("registerinfo_person_height", heightValue);
		intentPut.putExtra("registerinfo_person_skincolor", skinValue);
		startActivity(intentPut);

	}

	private void initPickViewData() {

		// Only "M" gets 175 and 60.0; every other value gets 165 and 45.0. The sex extra must be
		// present, because equals is called on it.
		if (sexValue.equals("M")) {
			weightValue = "60.0";
			heightValue = "175";
		} else {
			heightValue = "165";
			weightValue = "45.0";
		}

		initWeightData(weightValue);
		initHeightData(heightValue);

		onSelectListenerpickView();

	}


	/**
	 * 体重，身高选择的监听事件
	 */
	private void onSelectListenerpickView() {

		selectWeightListener();

		selectHeightListener();
	}


	/**
	 * 初始化体重数据
	 */
	private void initWeightData(String defaultWeight) {
		List<String> weightDataList = new ArrayList<>();

		// The flag only switches which index range is used; both ranges use the same 0.5 step.
		boolean isOpenInch= SpUtil.getBoolean(mContext,"is_open_fuction_inch",false);

		if (isOpenInch) {
			for (int i = WEIGHT_MIN_AN; i <= WEIGHT_MAX_AN; i++) {
				weightDataList.add("" + i * 0.5);
			}
		} else {
			for (int i = WEIGHT_MIN; i <= WEIGHT_MAX; i++) {
				weightDataList.add("" + i * 0.5);
			}
		}

		// Example: with the inch flag on, "45.0" is not in the 50.0–605.0 list, so both the wheel
		// and weightValue fall back to "50.0".
		if (!weightDataList.contains(defaultWeight)) {
			defaultWeight = weightDataList.get(0);
			weightValue = defaultWeight;
		}

		mWeight.setData(weightDataList);
		mWeight.setSelected(defaultWeight);
	}

	/**
	 * 初始化身高数据
	 */
	private void initHeightData(String defaultHeight) {
		// Heights are whole numbers, "50" to "250", so both sex defaults are always in the list
		// and need no fallback.
		List<String> heightDataList = new ArrayList<>();
		for (int i = HEIGHT_MIN; i <= HEIGHT_MAX; i++) {
			heightDataList.add("" + i);
		}

		mHeight.setData(heightDataList);
		mHeight.setSelected(defaultHeight);
	}


	private void selectWeightListener() {
		// Each selection overwrites the stored string, so onClickNext always reads the last value
		// picked.
		mWeight.setOnSelectListener(new OnItemSelectedListener() {
			@Override
			public void onSelect(String value) {
				weightValue = value;
			}
		});
	}


	private void selectHeightListener() {
		mHeight.setOnSelectListener(new OnItemSelectedListener() {
			@Override
			public void onSelect(String text) {
				heightValue = text;
			}
		});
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
