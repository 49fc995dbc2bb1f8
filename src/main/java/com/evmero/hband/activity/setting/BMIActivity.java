/*
 * Shows a BMI value passed in the launching intent under "bmivalue" and picks one of five levels
 * for it. initVew inflates the layout and looks up the three views. initData reads the value, maps
 * it to a level with getLevel, and uses that index into the label and image tables, so the views
 * must exist before initData runs.
 */
package com.evmero.hband.activity.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.velrivia.hband.util.BaseUtil;

/**
 * BMI：显示个人资料界面算好的 BMI 和所在的等级。
 */
public class BMIActivity extends BaseActivity {
    private static final String TAG_UMENT = "BMI界面";

    /** 等级上限：偏瘦、正常、超重、肥胖，再往上为重度肥胖 */
    private static final double[] LEVEL_MAX = {18.5, 24, 28, 32};
    /**
     * LEVEL_STR and LEVEL_IMG each hold one entry more than LEVEL_MAX, because getLevel can return
     * LEVEL_MAX.length.
     */
    private static final int[] LEVEL_STR = {R.string.bmi_level_thin, R.string.bmi_level_normal,
            R.string.bmi_level_overweight, R.string.bmi_level_obese, R.string.bmi_level_severe};
    private static final int[] LEVEL_IMG = {R.drawable.bmi_thin_0, R.drawable.bmi_normal_1,
            R.drawable.bmi_fat_2, R.drawable.bmi_fat_3, R.drawable.bmi_fat_4};

    private Context mContext = this;
    TextView mBmiValueTv;
    TextView mBmiLevelTv;
    ImageView mBmiLevelImg;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_bmi, null);
        mBmiValueTv = (TextView) view.findViewById(R.id.bmi_value);
        mBmiLevelTv = (TextView) view.findViewById(R.id.bmi_level);
        mBmiLevelImg = (ImageView) view.findViewById(R.id.bmi_level_img);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.head_title_bmi));
        // A missing extra reads as 0, which falls into level 0.
        double bmi = getIntent().getDoubleExtra("bmivalue", 0);
        int level = getLevel(bmi);
        mBmiValueTv.setText("" + BaseUtil.getPositionDouble(bmi, 1));
        mBmiLevelTv.setText(LEVEL_STR[level]);
        mBmiLevelImg.setImageResource(LEVEL_IMG[level]);
    }

    /**
     * Counts the thresholds the value reaches, and a value equal to a threshold goes up a level.
     * Example: 23.9 stops at 24 and gives 1, 24 gives 2, and 35 passes all four and gives 4.
     */
    static int getLevel(double bmi) {
        int level = 0;
        while (level < LEVEL_MAX.length && bmi >= LEVEL_MAX[level]) {
            level++;
        }
        return level;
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
