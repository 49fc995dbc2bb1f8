/*
 * Shows a static page: initVew inflates the activity_privacy layout, and initData puts the bound
 * ai_privacy string in the header. onResume and onPause also pass the fixed page label TAG_UMENT
 * to BaseActivity's two-argument overloads of the same names.
 */
package com.velrivia.hband.activity.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.BaseActivity;

public class PrivacyActivity extends BaseActivity {


	private static final String TAG_UMENT = "隐私政策界面";
	private static final String TAG = PrivacyActivity.class.getSimpleName();
	/**
	 * The activity serves as its own Context for inflating the layout.
	 */
	private Context mContext=this;

	@BindString(R.string.ai_privacy)
	String mStrHeadTitle;

	@Override
	public View initVew() {

		View view =  LayoutInflater.from(mContext).inflate(R.layout.activity_privacy, null);

		return view;
	}

	@Override
	public void initData() {
		initHeadView(mStrHeadTitle);
	}


	@Override
	public void onResume() {
		super.onResume();
		// The two-argument form is a BaseActivity overload, called after the framework lifecycle
		// method.
		onResume(this,TAG_UMENT);
	}

	@Override
	public void onPause() {
		super.onPause();
		onPause(this,TAG_UMENT);
	}
}
