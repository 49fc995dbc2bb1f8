/*
 * Lets the user pick a sleep goal on a wheel and saves it into the stored user profile. initData
 * snaps the incoming value onto the wheel's half-hour steps and keeps the current pick in
 * goalValue. onSaveClick writes the pick onto the user and, unless the tourist flag is set, sends
 * it to the server first. saveGoal stores the profile and closes the screen only after that path
 * succeeds.
 */
package com.evmero.hband.activity.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.bean.TUserBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.wheelview.LoopView;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import rx.Subscriber;

/**
 * 设置每天的睡眠目标（小时，半小时一档）：保存到用户资料，账户先更新服务器。
 */
public class SetSleepGoalActivity extends BaseActivity {
    private static final String TAG = SetSleepGoalActivity.class.getSimpleName();
    private static final String TAG_UMENT = "睡眠目标设置界面";

    private Context mContext = this;
    LoopView mGoalLoopView;
    /** 当前选择的小时数，例如 "8.0" */
    String goalValue;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_setgoal_sleep, null);
        mGoalLoopView = (LoopView) view.findViewById(R.id.setgoal_sleep_value);
        view.findViewById(R.id.setgoal_sleep_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick();
            }
        });
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.fgm_setting_item_setgoal));
        // 3.0 到 15.0 小时；传入的值取到最近的半小时
        float hour = BaseUtil.getFloatValue(getIntent().getStringExtra("goalsleep"));
        // Works in half hours so that rounding is a single Math.round: "7.3" gives 14.6, rounds to
        // 15 and shows as "7.5". Values outside the range clamp to 6 or 30, which is 3.0 or 15.0
        // hours.
        int half = Math.max(6, Math.min(30, Math.round(hour * 2)));
        // Built with the same expression as the wheel items, so the string matches one of them
        // exactly and setSelected can find it.
        goalValue = "" + half * 0.5;
        List<String> sleepList = new ArrayList<>();
        for (int i = 6; i <= 30; i++) {
            sleepList.add("" + i * 0.5);
        }
        mGoalLoopView.setData(sleepList);
        mGoalLoopView.setSelected(goalValue);
        // goalValue only changes on a selection, so saving without scrolling keeps the snapped
        // value.
        mGoalLoopView.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                goalValue = text;
            }
        });
    }

    private void onSaveClick() {
        final UserBean user = SqlHelperUtil.getUserbean(mContext);
        // Without a stored user nothing is saved and the screen stays open.
        if (user == null) {
            Toast.makeText(mContext, R.string.command_setting_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        user.setTargetSleepTime(goalValue);
        // A tourist account skips the server and saves only locally.
        if (SpUtil.getBoolean(mContext, "account_is_tourist", false)) {
            saveGoal(user);
            return;
        }
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("update sleep goal err=" + e.getMessage());
                Toast.makeText(mContext, R.string.command_network_err, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<TUserBean> response) {
                Logger.t(TAG).i("update sleep goal code=" + response.code());
                // The profile is stored only after the server accepts the change. An error or a
                // non-success status leaves the stored goal as it was.
                if (response.isSuccessful()) {
                    saveGoal(user);
                } else {
                    Toast.makeText(mContext, R.string.command_setting_fail, Toast.LENGTH_SHORT).show();
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("TargetSleepTime", goalValue);
        CHttpUtilCommon.getInstance().updatePersonInfo(map, subscriber);
    }

    /**
     * Writes the profile to both stores, then reports success and closes the screen.
     */
    private void saveGoal(UserBean user) {
        user.save();
        SqlHelperUtil.saveUserBean(mContext, user);
        Toast.makeText(mContext, R.string.command_setting_success, Toast.LENGTH_SHORT).show();
        finish();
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
