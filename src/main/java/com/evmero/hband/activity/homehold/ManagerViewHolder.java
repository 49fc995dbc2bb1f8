/*
 * Drives the home screen's module-manager row. The icon is tinted with the skin's app_background
 * color. updateView makes the holder the click listener of both text and image, so tapping either
 * opens CustomHomeSettingActivity. date and isSupport are only passed on to the base class.
 */
package com.evmero.hband.activity.homehold;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmero.hband.R;
import com.evmero.hband.activity.account.CustomHomeSettingActivity;
import com.evmero.hband.util.ImageUtils;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class ManagerViewHolder extends BaseViewHolder {
    @BindView(R.id.item_manager_img)
    ImageView mImg;
    @BindView(R.id.item_manager_tv)
    TextView mTv;

    public ManagerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void changeTheme() {
        int tintColor = SkinResourcesUtils.getColor(R.color.app_background);
        ImageUtils.setTintColor(mHomeContext, mImg, R.drawable.hband_home_module_icon, tintColor);
    }

    @Override
    public void onClick(View v) {
        try {
            // Failures to start the settings screen are caught and printed instead of thrown.
            mHomeActivity.startActivity(new Intent(mHomeActivity, CustomHomeSettingActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(boolean isSupport, String date) {
        super.updateView(isSupport, date);
        // Listeners are attached on each update, so before the first update the row does not
        // respond to taps.
        mTv.setOnClickListener(this);
        mImg.setOnClickListener(this);
    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onFragmentResume() {

    }
}
