/*
 * Registration screen where a woman chooses at most one of four status checkboxes, or none, and
 * continues. Every check change first unchecks the other boxes, then rescans the list to set
 * womenstatus and shows the matching status text. The skip action saves a WomenBean with the
 * current status for the stored account name. It then opens the next screen for that status and
 * forwards the skin colour, sex and birth values this screen received from the previous one.
 */
package com.velrivia.hband.activity.account;

import com.evmero.hband.activity.account.RegisterPerMaMaMiActivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.modle.WomenBean;
import com.evmero.hband.modle.WomenStatus;
import com.evmero.hband.util.SpUtil;

import java.util.List;

public class RegisterPerWomenActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG_UMENT = "注册个人信息设置界面-女性设置";
    private static final String TAG = RegisterPerWomenActivity.class.getSimpleName();

    private Context mContext = this;

    @BindString(R.string.head_title_women)
    String mStrHeadTitle;

    @BindView(R.id.registerinfo_women_tip)
    TextView mRegisterWomanTip;
    @BindView(R.id.registerinfo_women_status)
    TextView mRegisterWomanStatusTv;
    @BindView(R.id.registerinfo_women_skipimg)
    ImageView mRegisterSkipImg;

    @BindString(R.string.women_status_skip)
    String mStatusSkip;
    @BindString(R.string.women_status_menes)
    String mStatusMenes;
    @BindString(R.string.women_status_preready)
    String mStatusPreready;
    @BindString(R.string.women_status_preing)
    String mStatusPreing;
    @BindString(R.string.women_status_mamami)
    String mStatusMamami;

    /**
     * The order here only affects scanning; each box maps to its status by id in getWonmentStatus.
     */
    @BindViews({R.id.registerinfo_women_menses, R.id.registerinfo_women_pregnantready,
            R.id.registerinfo_women_pregnanting, R.id.registerinfo_women_mamami})
    List<CheckBox> mCheckBoxList;

    /**
     * Read once from the starting intent and forwarded unchanged in onSkipClick; skinValue falls
     * back to 0 when the extra is absent.
     */
    private int skinValue;
    private String sexValue;
    private String bornValue;

    //当前女性状态
    WomenStatus womenstatus = WomenStatus.NONE;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_register_perinfo_women, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView();
        getIntentData();
        setCheckListener();
    }

    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
    }

    private void getIntentData() {
        skinValue = getIntent().getIntExtra("registerinfo_person_skincolor", 0);
        bornValue = getIntent().getStringExtra("registerinfo_person_born");
        sexValue = getIntent().getStringExtra("registerinfo_person_sex");
    }

    private void setCheckListener() {
        for (CheckBox check : mCheckBoxList) {
            // The activity itself is the single listener for all four boxes.
            check.setOnCheckedChangeListener(this);
        }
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

    /**
     * CheckBox被选中和被取消选中
     *
     * @param compoundButton
     * @param flag
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        //被选中到四个中的一个的时候，取消另外三个中的选中状态
        int id = compoundButton.getId();
        // Only a newly checked box clears the others; unchecking a box leaves the rest as they
        // are, which lets the user clear everything.
        if (flag) {
            // Each setChecked(false) can call onCheckedChanged again with flag false, which only
            // recomputes the status and text; it does not loop.
            resetCheckStatus(id);
        }
        //遍历那些被选中，更改文字的提示
        getCheckStatus();
        changeStatusText();
    }

    private void resetCheckStatus(int id) {
        for (CheckBox check : mCheckBoxList) {
            if (check.getId() != id) {
                check.setChecked(false);
            }
        }
    }

    /**
     * 获取哪个checkbox被选中了
     */
    private void getCheckStatus() {
        // The status is reset before the scan, so with no box checked it ends as NONE; if several
        // were checked, the last one in list order would win.
        womenstatus = WomenStatus.NONE;
        for (CheckBox check : mCheckBoxList) {
            if (check.isChecked()) {
                getWonmentStatus(check.getId());
            }
        }
    }

    /**
     * 根据被选中的复选框设置女性状态
     *
     * @param id
     */
    private void getWonmentStatus(int id) {
        // An id outside the four boxes leaves womenstatus unchanged.
        switch (id) {
            case R.id.registerinfo_women_menses:
                womenstatus = WomenStatus.MENES;
                break;
            case R.id.registerinfo_women_pregnantready:
                womenstatus = WomenStatus.PREREADY;
                break;
            case R.id.registerinfo_women_pregnanting:
                womenstatus = WomenStatus.PREING;
                break;
            case R.id.registerinfo_women_mamami:
                womenstatus = WomenStatus.MAMAMI;
                break;
        }
    }

    /**
     * 状态改变，更新文字
     */
    private void changeStatusText() {
        // Every enum case used here has its own label; NONE shows the skip text.
        switch (womenstatus) {
            case NONE:
                mRegisterWomanStatusTv.setText(mStatusSkip);
                break;
            case MENES:
                mRegisterWomanStatusTv.setText(mStatusMenes);
                break;
            case PREREADY:
                mRegisterWomanStatusTv.setText(mStatusPreready);
                break;
            case PREING:
                mRegisterWomanStatusTv.setText(mStatusPreing);
                break;
            case MAMAMI:
                mRegisterWomanStatusTv.setText(mStatusMamami);
                break;
        }
    }

    /**
     * 点击了跳转，根据选中的状态，跳转到相应的界面
     */
    @OnClick(R.id.registerinfo_women_skip)
    public void onSkipClick() {
        // MENES and PREREADY both open the menses screen; each other status opens its own screen.
        Intent nextInent = null;
        switch (womenstatus) {
            case NONE:
                nextInent = new Intent(mContext, RegisterPerDataActivity.class);
                break;
            case MENES:
                nextInent = new Intent(mContext, RegisterPerMensesActivity.class);
                break;
            case PREREADY:
                nextInent = new Intent(mContext, RegisterPerMensesActivity.class);
                break;
            case PREING:
                nextInent = new Intent(mContext, RegisterPerPreingActivity.class);
                break;
            case MAMAMI:
                nextInent = new Intent(mContext, RegisterPerMaMaMiActivity.class);
                break;
        }
        //先保存女孩状态到数据库
        String accountInfo = SpUtil.getString(mContext, "info_account_name", "");
        WomenBean wonmenBean = new WomenBean();
        wonmenBean.setAccount(accountInfo);
        // The bean stores the enum's numeric value from getValue(), not the enum itself.
        wonmenBean.setWomenstatus(womenstatus.getValue());
        wonmenBean.save();

        nextInent.putExtra("registerinfo_person_skincolor", skinValue);
        nextInent.putExtra("registerinfo_person_sex", sexValue);
        nextInent.putExtra("registerinfo_person_born", bornValue);
        // This activity is not finished, so pressing back returns here with the selection still
        // shown.
        startActivity(nextInent);

    }
}
