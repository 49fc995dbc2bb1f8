/*
 * Shows the privacy screen. initVew inflates its layout, initData sets the header from
 * mStrHeadTitle, and onResume and onPause pass this activity and TAG_UMENT to BaseActivity's
 * two-argument overloads.
 */
package com.evmero.hband.activity.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    private static final String TAG = "PrivacyActivity";

    private Context mContext = this;

    private static final String TAG_UMENT = "隐私政策界面";

    @Override
    public View initVew() {
        // Inflating with a null parent means the root's layout_ attributes are not applied during
        // inflation.
        return LayoutInflater.from(mContext).inflate(R.layout.activity_privacy, null);
    }

    @BindString(R.string.ai_privacy)
    String mStrHeadTitle;

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(PrivacyActivity.this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(PrivacyActivity.this, TAG_UMENT);
    }
}
