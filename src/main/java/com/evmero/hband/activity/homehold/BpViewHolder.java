/*
 * Fills the blood-pressure card for one date. updateView reads readings through SqlHelperUtil,
 * sorts them and keeps at most 20. It reverses the readings into three parallel arrays for BPView
 * and shows the last element as the latest reading. A click opens BPHistoryActivity with the date
 * in the "day" extra, and changeTheme and the lifecycle hooks do nothing.
 */
package com.evmero.hband.activity.homehold;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.evmero.hband.R;
import com.velrivia.hband.activity.history.BPHistoryActivity;
import com.evmero.hband.modle.BPBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.view.BPView;

import java.util.Collections;
import java.util.List;

public class BpViewHolder extends BaseViewHolder implements View.OnClickListener {

    private static final String TAG = BpViewHolder.class.getSimpleName();
    @BindView(R.id.fragment_home_lay_bp)
    LinearLayout mBpLinerview;
    @BindView(R.id.fragment_home_lastlay_bp)
    LinearLayout mBPLasterLay;
    @BindView(R.id.fragment_home_lasterbp_time)
    TextView mLaterBpTimeTv;
    @BindView(R.id.fragment_home_lasterbp)
    TextView mLaterBpTv;
    @BindString(R.string.fgm_home_block_bpm_laster)
    String mStrLaster;
    @BindView(R.id.fragment_home_bpview)
    BPView bpView;


    public BpViewHolder(View view) {
        super(view);
    }

    @Override
    void changeTheme() {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public void onClick(View v) {
        try {
            // Needs mHomeActivity from setContext; any exception, such as one from a missing
            // activity, is only printed.
            Intent intent = new Intent(mHomeActivity, BPHistoryActivity.class);
            intent.putExtra("day", mHomeDate);
            mHomeActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(boolean modelIs24, String date) {
        super.updateView(modelIs24, date);
        mBpLinerview.setOnClickListener(this);
        bpView.isDrawLine(false);

        SqlHelperUtil helperSql = SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext());
        List<BPBean> bpList = helperSql.getBP(date);
        // Returns before the arrays are built, so the latest-reading text never indexes an empty
        // array; BPView is cleared with nulls.
        if (bpList == null || bpList.isEmpty()) {
            bpView.setBPdata(null, null, null);
            mBPLasterLay.setVisibility(View.GONE);
            return;
        }
        mBPLasterLay.setVisibility(View.VISIBLE);
        // Order comes from BPBean's compareTo. Only the first 20 in that order are kept, so 35
        // readings keep indices 0 to 19.
        Collections.sort(bpList);
        int length = bpList.size();
        if (length > 20) length = 20;
        int[] highBP = new int[length];
        int[] lowBP = new int[length];
        String[] strLable = new String[length];
        for (int i = 0; i < length; i++) {
            BPBean bpBean = bpList.get(i);
            highBP[i] = bpBean.getHighValue();//高压
            lowBP[i] = bpBean.getLowValue();//低压
            TimeBean time = bpBean.getTime();
            if (modelIs24) {
                strLable[i] = time.getColck();
            } else {
                strLable[i] = time.getColck12();
            }
        }
        // All three arrays are reversed the same way, so the pairs stay aligned. The first reading
        // after sorting ends up last, and that last element is what the text views below show.
        BaseUtil.reverseInt(highBP);
        BaseUtil.reverseInt(lowBP);
        BaseUtil.reverseStr(strLable);

        bpView.setBPdata(highBP, lowBP, strLable);

        mLaterBpTimeTv.setText(mStrLaster + strLable[length - 1]);
        // Produces text such as "120/80mmHg" from the last high and low values.
        mLaterBpTv.setText(highBP[highBP.length - 1] + "/" + lowBP[lowBP.length - 1] + "mmHg");
    }

}
