/*
 * Shows the women status for one day, mDay. The user can step back or forward a day, jump back to
 * today, open the status editor, and turn watch reminders on or off. onResume rereads the stored
 * row each time and closes the screen when there is none or its status is NONE. It then restores
 * the reminder switch and calls updateDay, which builds a FragmentWomanStatusUtil for mDay and
 * copies its text and background into the views. The reminder switch is kept per device under the
 * key from getNotifyMacString.
 */
package com.evmero.hband.activity.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.modle.WomenBean;
import com.evmero.hband.modle.WomenStatus;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.util.FragmentWomanStatusUtil;

/**
 * Description: 女性状态详情：某一天的经期 / 排卵 / 孕期状态，可前后翻天、回到今天，右上角编辑状态，
 * 以及是否把女性状态发给手表的开关。Extra "day" (yyyy-MM-dd), today when absent.
 */
public class WomenDetailActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private static final String TAG = WomenDetailActivity.class.getSimpleName();
    private static final String TAG_UMENT = "女性状态详情界面";

    private Context mContext = this;
    /**
     * A yyyy-MM-dd string; it starts from the extra or today and is then moved by the arrows and
     * the back to today view.
     */
    private String mDay;
    private TextView mDayTv;
    private TextView mDayStrTv;
    private TextView mDayNumberTv;
    private TextView mStatusTv;
    private View mBackTodayView;
    private CompoundButton mNotifyToggle;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_women_detail, null);
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.head_title_women));
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.app_color_helper_women));
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.womendetail_edit);
        // onClick matches this image by reference, not by id.
        baseImgRight.setOnClickListener(this);
        mDay = getIntent().getStringExtra("day");
        if (TextUtils.isEmpty(mDay)) {
            mDay = DateUtil.getToday();
        }
        mDayTv = (TextView) findViewById(R.id.women_deatil_calendarView_day);
        mDayStrTv = (TextView) findViewById(R.id.womendetail_detail);
        mDayNumberTv = (TextView) findViewById(R.id.womendetail_day);
        mStatusTv = (TextView) findViewById(R.id.womendetail_status);
        mBackTodayView = findViewById(R.id.womendetail_layout_none_backtotoday);
        mNotifyToggle = (CompoundButton) findViewById(R.id.womendetail_toggle_notify);
        findViewById(R.id.women_deatil_calendarView_arrowleft).setOnClickListener(this);
        findViewById(R.id.women_deatil_calendarView_arrowright).setOnClickListener(this);
        mBackTodayView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        WomenBean bean = SqlHelperUtil.getInstance(mContext).getWomen();
        if (bean == null || WomenStatus.getStatusByValue(bean.getWomenstatus()) == WomenStatus.NONE) {
            // 状态被改成“无”之后没有详情可看
            finish();
            return;
        }
        // The listener is removed while the saved value is applied, so restoring it does not fire
        // onCheckedChanged and resend the status to the watch.
        mNotifyToggle.setOnCheckedChangeListener(null);
        // Only a stored 1 counts as on; no stored value (-1) shows the switch off.
        mNotifyToggle.setChecked(SpUtil.getInt(mContext, getNotifyMacString(), -1) == 1);
        mNotifyToggle.setOnCheckedChangeListener(this);
        updateDay();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    private void updateDay() {
        // A new helper is built for each day, so its text and background always match mDay.
        FragmentWomanStatusUtil statusUtil = new FragmentWomanStatusUtil(mContext, mDay);
        mDayTv.setText(mDay);
        mDayStrTv.setText(statusUtil.getDayString());
        mDayNumberTv.setText(statusUtil.getDayNumber());
        mStatusTv.setText(statusUtil.getDayStatus());
        mDayNumberTv.setBackgroundResource(statusUtil.getBg());
        // The back to today view is hidden only when mDay equals today's string.
        mBackTodayView.setVisibility(mDay.equals(DateUtil.getToday()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.women_deatil_calendarView_arrowleft) {
            // Each arrow moves mDay one day with getOffsetDate and redraws.
            mDay = DateUtil.getOffsetDate(mDay, -1);
            updateDay();
        } else if (id == R.id.women_deatil_calendarView_arrowright) {
            mDay = DateUtil.getOffsetDate(mDay, 1);
            updateDay();
        } else if (id == R.id.womendetail_layout_none_backtotoday) {
            mDay = DateUtil.getToday();
            updateDay();
        } else if (v == baseImgRight) {
            Intent intent = new Intent(mContext, SettingPerWomenActivity.class);
            intent.putExtra("day", mDay);
            // No result is expected; onResume runs again on return and redraws or closes if the
            // status became NONE.
            startActivity(intent);
        }
    }

    /**
     * 手表女性提醒开关：按设备保存（1 开，0 关），开时把当前状态发给手表，关时发状态 0
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saves 1 or 0 under the device key before telling the watch.
        SpUtil.saveInt(mContext, getNotifyMacString(), isChecked ? 1 : 0);
        FragmentWomanStatusUtil statusUtil = new FragmentWomanStatusUtil(mContext);
        if (isChecked) {
            statusUtil.openWomenStatus();
        } else {
            statusUtil.closeWomenStatus();
        }
    }

    private String getNotifyMacString() {
        // The key joins "notify_" with the last connected device address, so each watch keeps its
        // own setting.
        return "notify_" + SpUtil.getString(mContext, "ble_last_connect_address_wonmendetail", "");
    }
}
