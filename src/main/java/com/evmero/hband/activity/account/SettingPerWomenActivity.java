/*
 * Shows five status rows and routes each choice: none is saved here and closes the screen, period
 * and trying to conceive open the period settings screen with that status, pregnant opens a due
 * date picker handled in OnPopClickC, and mother opens SettingMaMaMiActivity. mRowIds and
 * mRowStatus are parallel arrays, so row i stands for status i. isSetting marks that a status
 * screen or pick has happened; the next onResume then reads the stored status and, if it is not
 * NONE, opens WomenDetailActivity for mDay and finishes. Otherwise it highlights the row that
 * matches the stored status.
 */
package com.evmero.hband.activity.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.bean.TUserBean;
import com.evmero.hband.modle.WomenBean;
import com.evmero.hband.modle.WomenStatus;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.activity.account.SettingPerMensesActivity;
import com.velrivia.hband.util.FragmentWomanStatusUtil;
import com.velrivia.hband.view.PopTimePreing;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;
import rx.Subscriber;

/**
 * Description: 设置女性状态：无、经期、备孕、怀孕、宝妈。经期和备孕到经期设置，宝妈到宝妈设置，
 * 怀孕在这里选预产期。Extra "day": once a status is set, the detail screen opens on that day.
 */
public class SettingPerWomenActivity extends BaseActivity implements View.OnClickListener, OnPopClickCallback {
    private static final String TAG = SettingPerWomenActivity.class.getSimpleName();
    private static final String TAG_UMENT = "女性状态设置界面";

    private Context mContext = this;
    private View view;
    /**
     * The day from the "day" extra, or today, passed on to the detail screen.
     */
    private String mDay;
    /**
     * True after a status screen was opened from here; on return a status other than NONE leads on
     * to the detail screen.
     */
    private boolean isSetting;
    /**
     * Must keep the same length and order as mRowStatus and as rowTexts in initData, since all
     * three are read with the same index.
     */
    private int[] mRowIds = {R.id.women_none, R.id.women_menes, R.id.women_prebaby, R.id.women_baby, R.id.women_mami};
    private WomenStatus[] mRowStatus = {WomenStatus.NONE, WomenStatus.MENES, WomenStatus.PREREADY,
            WomenStatus.PREING, WomenStatus.MAMAMI};

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_setting_perinfo_women, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.head_title_women));
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.app_color_helper_women));
        mDay = getIntent().getStringExtra("day");
        if (TextUtils.isEmpty(mDay)) {
            mDay = DateUtil.getToday();
        }
        int[] rowTexts = {R.string.women_status_skip, R.string.women_status_menes, R.string.women_status_preready,
                R.string.women_status_preing, R.string.women_status_mamami};
        for (int i = 0; i < mRowIds.length; i++) {
            TextView row = (TextView) findViewById(mRowIds[i]);
            row.setText(rowTexts[i]);
            row.setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        WomenStatus status = getCurrentStatus();
        // If the user backs out of a status screen without saving, the status stays NONE, so the
        // rows are redrawn and isSetting stays true.
        if (isSetting && status != WomenStatus.NONE) {
            Intent intent = new Intent(mContext, WomenDetailActivity.class);
            intent.putExtra("day", mDay);
            // opened from the detail screen: go back to it instead of stacking a second one
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            return;
        }
        for (int i = 0; i < mRowIds.length; i++) {
            // Each row is selected only when its status equals the stored one, so at most one row
            // is highlighted.
            findViewById(mRowIds[i]).setSelected(mRowStatus[i] == status);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    private WomenStatus getCurrentStatus() {
        WomenBean bean = SqlHelperUtil.getInstance(mContext).getWomen();
        // No stored row counts as NONE.
        return bean == null ? WomenStatus.NONE : WomenStatus.getStatusByValue(bean.getWomenstatus());
    }

    /**
     * The row for this account, made (with the old status kept) when missing, so the next screens
     * find it.
     */
    private WomenBean getWomenBean() {
        // A new row starts at NONE and is saved at once, so getCurrentStatus and the next screens
        // find it.
        WomenBean bean = SqlHelperUtil.getInstance(mContext).getWomen();
        if (bean == null) {
            bean = new WomenBean();
            bean.setAccount(SpUtil.getString(mContext, "info_account_name", ""));
            bean.setWomenstatus(WomenStatus.NONE.getValue());
            bean.save();
        }
        return bean;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Fetched before the id is checked, so every click creates the row when it is missing.
        WomenBean bean = getWomenBean();
        if (id == R.id.women_none) {
            bean.setWomenstatus(WomenStatus.NONE.getValue());
            bean.save();
            // The watch is told the status is closed before the server request goes out.
            new FragmentWomanStatusUtil(mContext).closeWomenStatus();
            Map<String, String> map = new HashMap<>();
            map.put("StageOfLife", "0");
            updatePersonInfo(map);
            finish();
        } else if (id == R.id.women_menes || id == R.id.women_prebaby) {
            // Set before the screen starts so that onResume checks the status when the user
            // returns.
            isSetting = true;
            Intent intent = new Intent(mContext, SettingPerMensesActivity.class);
            WomenStatus status = id == R.id.women_menes ? WomenStatus.MENES : WomenStatus.PREREADY;
            // The period screen gets the status as an int extra under "womenstatusvalue".
            intent.putExtra("womenstatusvalue", status.getValue());
            startActivity(intent);
        } else if (id == R.id.women_baby) {
            String expected = bean.getExpecteday();
            // A missing or short stored due date falls back to DateUtil.getoffetday(1).
            if (TextUtils.isEmpty(expected) || expected.length() < 10) {
                expected = DateUtil.getoffetday(1);
            }
            // Splits yyyy-MM-dd into year, month and day, so the picker opens on the stored due
            // date.
            String[] defaultStr = {expected.substring(0, 4), expected.substring(5, 7), expected.substring(8, 10)};
            new PopTimePreing(mContext, getString(R.string.women_status_preing), defaultStr, this)
                    .showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (id == R.id.women_mami) {
            isSetting = true;
            startActivity(new Intent(mContext, SettingMaMaMiActivity.class));
        }
    }

    /**
     * 怀孕：选好预产期后保存，最近一次经期按预产期前 280 天算
     */
    @Override
    public void OnPopClickC(String[] pickvalue) {
        // A null or short result is ignored and the status stays as it was.
        if (pickvalue == null || pickvalue.length < 3 || pickvalue[0] == null) {
            return;
        }
        String expected = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
        WomenBean bean = getWomenBean();
        bean.setWomenstatus(WomenStatus.PREING.getValue());
        bean.setExpecteday(expected);
        // The last period day is set 280 days before the chosen due date.
        bean.setMeneslasterday(DateUtil.getOffsetDate(expected, -280));
        bean.save();
        new FragmentWomanStatusUtil(mContext).openWomenStatus();
        Map<String, String> map = new HashMap<>();
        map.put("StageOfLife", "3");
        map.put("ExpectedDateOfChild", expected);
        updatePersonInfo(map);
        // Calling onResume by hand with isSetting true and status PREING opens the detail screen
        // and finishes this one.
        isSetting = true;
        onResume();
    }

    /**
     * Tourists keep the status on the phone only.
     */
    private void updatePersonInfo(Map<String, String> map) {
        // Tourist accounts make no request.
        if (SpUtil.getBoolean(mContext, "account_is_tourist", false)) {
            return;
        }
        CHttpUtilCommon.getInstance().updatePersonInfo(map, new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("更新女性状态失败:" + e.getMessage());
            }

            @Override
            public void onNext(Response<TUserBean> response) {
                Logger.t(TAG).i("更新女性状态:" + response.code());
            }
        });
    }
}
