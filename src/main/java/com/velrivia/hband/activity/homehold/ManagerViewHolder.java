/*
 * Shows the home-screen module-management tile. updateView makes both its icon and its label open
 * the custom home settings screen, and changeTheme tints the icon with the skin's background
 * color.
 */
package com.velrivia.hband.activity.homehold;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrivia.hband.R;
import com.velrivia.hband.activity.account.CustomHomeSettingActivity;
import com.velrivia.hband.util.ImageUtils;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class ManagerViewHolder extends BaseViewHolder {

    @BindView(R.id.item_manager_img)
    ImageView mImg;
    @BindView(R.id.item_manager_tv)
    TextView mTv;

    public ManagerViewHolder(View view) {
        super(view);

    }

    @Override
    void changeTheme() {
        int iconColor = SkinResourcesUtils.getColor(R.color.app_background);
        ImageUtils.setTintColor(mHomeContext, mImg, R.drawable.hband_home_module_icon, iconColor);
    }

    @Override
    public void onClick(View v) {
        try {
            // A failure to start the settings screen is printed and swallowed; no date or other
            // extra is sent.
            mHomeActivity.startActivity(new Intent(mHomeActivity, CustomHomeSettingActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(boolean modelIs24, String date) {
        super.updateView(modelIs24, date);
        // Both views use this holder as their listener, so a tap on either one runs onClick.
        mTv.setOnClickListener(this);
        mImg.setOnClickListener(this);
    }
}
