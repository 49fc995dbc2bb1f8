/*
 * Lets the user pick a daily step goal from a wheel of thousands and saves it into the stored user
 * profile, together with calorie and distance goals derived from it. initData snaps the incoming
 * value onto the wheel and tracks the pick in goalValue. onSaveClick fills the three targets on
 * the user and sends them to the server unless the tourist flag is set. saveGoal then stores the
 * profile, pushes personal info to a connected device through PersonHandle and closes the screen.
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
import com.evmero.hband.util.SportUtil;
import com.evmero.hband.view.wheelview.LoopView;
import com.velrivia.hband.ble.readmanager.PersonHandle;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import rx.Subscriber;

/**
 * 设置每天的步数目标：保存到用户资料（账户先更新服务器），连接时同步个人信息给手表。
 */
public class SetSportGoalActivity extends BaseActivity {
    private static final String TAG = SetSportGoalActivity.class.getSimpleName();
    private static final String TAG_UMENT = "运动目标设置界面";

    private Context mContext = this;
    LoopView mGoalLoopView;
    /** 当前选择的步数 */
    String goalValue;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_setgoal_sport, null);
        mGoalLoopView = (LoopView) view.findViewById(R.id.setgoal_sport_value);
        view.findViewById(R.id.setgoal_sport_save).setOnClickListener(new View.OnClickListener() {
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
        // 与"我的"界面显示一致，按千步取整
        int step = BaseUtil.getInterValue(getIntent().getStringExtra("goalsport"));
        // Rounds up to the next thousand so the value lands on a wheel item: 7200 becomes 8000,
        // while 8000 stays as it is.
        if (step % 1000 != 0) {
            step = (step / 1000 + 1) * 1000;
        }
        // Clamps to the wheel's range of 1000 to 30000, so 0 and negative values end at 1000 and
        // 45000 ends at 30000.
        step = Math.max(1000, Math.min(30000, step));
        // Uses the same text form as the wheel items, so setSelected can match it.
        goalValue = "" + step;
        List<String> stepList = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            stepList.add("" + i * 1000);
        }
        mGoalLoopView.setData(stepList);
        mGoalLoopView.setSelected(goalValue);
        mGoalLoopView.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                goalValue = text;
            }
        });
    }

    private void onSaveClick() {
        final UserBean user = SqlHelperUtil.getUserbean(mContext);
        if (user == null) {
            Toast.makeText(mContext, R.string.command_setting_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        // Calories and distance are derived from the chosen step count and the user's stature.
        // They are set before the tourist check, so both save paths carry all three targets.
        int step = BaseUtil.getInterValue(goalValue);
        float height = BaseUtil.getFloatValue(user.getStature());
        user.setTargetStep(goalValue);
        user.setTargetCal("" + SportUtil.getKcal1(step, height, mContext));
        user.setTargetDis("" + (float) SportUtil.getDistance3(step, height));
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
                Logger.t(TAG).e("update goal err=" + e.getMessage());
                Toast.makeText(mContext, R.string.command_network_err, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<TUserBean> response) {
                Logger.t(TAG).i("update goal code=" + response.code());
                // Only a successful response stores the profile. On an error or a rejection the
                // changed user object is dropped, and the stored goals stay as they were.
                if (response.isSuccessful()) {
                    saveGoal(user);
                } else {
                    Toast.makeText(mContext, R.string.command_setting_fail, Toast.LENGTH_SHORT).show();
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        // The server receives the same three strings that were just set on the user.
        map.put("TargetStep", user.getTargetStep());
        map.put("TargetCal", user.getTargetCal());
        map.put("TargetDis", user.getTargetDis());
        CHttpUtilCommon.getInstance().updatePersonInfo(map, subscriber);
    }

    private void saveGoal(UserBean user) {
        user.save();
        SqlHelperUtil.saveUserBean(mContext, user);
        // 步数目标在个人信息命令(A3)里
        if (SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false)) {
            new PersonHandle(mContext).setPerson();
        }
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
