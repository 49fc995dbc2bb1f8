/*
 * Handles the last registration step. Two LoopView wheels pick a daily step target and a sleep
 * target, and the Next button merges them with the sex, birth date, height, weight and skin colour
 * that earlier steps passed in the Intent. onClickNext builds the UserBean through getUserBean.
 * For a tourist registration it saves the bean directly; otherwise it sends getStringMap's fields
 * to updatePersonInfo and calls saveUser only after a successful response. saveUser stores the
 * user, clears the first-use and logout flags, and opens MainActivity on a fresh task.
 */
package com.evmero.hband.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.httputil.bean.TUserBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.SportUtil;
import com.evmero.hband.view.wheelview.LoopView;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.util.LButil;
import com.velrivia.hband.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import rx.Subscriber;

/**
 * 注册个人信息[4.目标]：选择每天的步数和睡眠目标，把前面各步的资料一起保存
 * （游客只存本地，账户先更新服务器），然后进入主界面。
 */
public class RegisterPerGoalActivity extends BaseActivity {
    private static final String TAG = RegisterPerGoalActivity.class.getSimpleName();
    private static final String TAG_UMENT = "注册个人信息设置界面[4.目标]";

    private Context mContext = this;

    LoopView mStepLoopView;
    LoopView mSleepLoopView;

    private String sexValue;
    private String bornValue;
    private String weightValue;
    private String heightValue;
    private int skinValue;

    /**
     * These defaults are spelled exactly as the lists build their entries: "8000" is "" + 8 *
     * 1000, and "8.0" is "" + 16 * 0.5. A default of "8" would match no sleep entry.
     */
    private String stepValue = "8000";
    private String sleepValue = "8.0";

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_register_pergoal, null);
        mStepLoopView = (LoopView) view.findViewById(R.id.registergoal_step);
        mSleepLoopView = (LoopView) view.findViewById(R.id.registergoal_sleep);
        view.findViewById(R.id.registergoal_img_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNext();
            }
        });
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.register_goalsetting_tip));
        sexValue = getIntent().getStringExtra("registerinfo_person_sex");
        bornValue = getIntent().getStringExtra("registerinfo_person_born");
        weightValue = getIntent().getStringExtra("registerinfo_person_weight");
        heightValue = getIntent().getStringExtra("registerinfo_person_height");
        skinValue = getIntent().getIntExtra("registerinfo_person_skincolor", 0);
        initPickView();
    }

    private void initPickView() {
        List<String> stepList = new ArrayList<>();
        // Builds 30 entries, from "1000" to "30000" in steps of 1000.
        for (int i = 1; i <= 30; i++) {
            stepList.add("" + i * 1000);
        }
        mStepLoopView.setData(stepList);
        mStepLoopView.setSelected(stepValue);
        // Each selection replaces stepValue with the text of the chosen entry; getUserBean parses
        // it only when Next is pressed.
        mStepLoopView.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                stepValue = text;
            }
        });

        // 3.0 到 15.0 小时，每半小时一档
        List<String> sleepList = new ArrayList<>();
        // i runs from 6 to 30, which gives 25 entries. Multiplying by 0.5 yields doubles, so the
        // texts read "3.0", "3.5" and so on up to "15.0".
        for (int i = 6; i <= 30; i++) {
            sleepList.add("" + i * 0.5);
        }
        mSleepLoopView.setData(sleepList);
        mSleepLoopView.setSelected(sleepValue);
        mSleepLoopView.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                sleepValue = text;
            }
        });
    }

    private void onClickNext() {
        final UserBean user = getUserBean();
        Logger.t(TAG).i("register user=" + user.toString());
        // A tourist registration skips the server and stores the profile only on the device.
        boolean isTouristRegister = SpUtil.getBoolean(mContext, "register_by_tourist", false);
        if (isTouristRegister) {
            saveUser(user);
            return;
        }
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("update info onError=" + e.getMessage());
                // On a network error or a rejected update, nothing is saved and the user stays on
                // this screen, so pressing Next again retries.
                Toast.makeText(mContext, R.string.command_network_err, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<TUserBean> response) {
                Logger.t(TAG).i("update info code=" + response.code());
                if (response.isSuccessful()) {
                    // The local save and the move to the main screen happen only after the server
                    // has accepted the update.
                    saveUser(user);
                } else {
                    Toast.makeText(mContext, R.string.command_setting_fail, Toast.LENGTH_SHORT).show();
                }
            }
        };
        CHttpUtilCommon.getInstance().updatePersonInfo(getStringMap(user), subscriber);
    }

    /**
     * 当前用户加上注册各步选择的资料（体重统一为 kg）
     */
    private UserBean getUserBean() {
        // Starts from the stored user when one exists. Otherwise it builds a new one, taking the
        // account from preferences and setting onlyOne to true unless the account is a tourist.
        UserBean user = SqlHelperUtil.getUserbean(mContext);
        if (user == null) {
            user = new UserBean();
            user.setAccount(SpUtil.getString(mContext, "info_account_name", ""));
            user.setOnlyOne(!SpUtil.getBoolean(mContext, "account_is_tourist", false));
        }
        // In inch mode the picked weight is treated as pounds and converted, so the weight stored
        // and sent is always in kg.
        float weight = BaseUtil.getFloatValue(weightValue);
        // 英制时体重列表是磅
        if (SpUtil.getBoolean(mContext, "is_open_fuction_inch", false)) {
            weight = LButil.lbkgToKG(weight);
        }
        // The step target is parsed to an int, for example "8000" becomes 8000. Together with the
        // parsed height, it feeds SportUtil to derive the calorie and distance targets.
        int step = BaseUtil.getInterValue(stepValue);
        float height = BaseUtil.getFloatValue(heightValue);
        user.setSex(sexValue);
        user.setBirthDate(bornValue);
        // Stature keeps the height string exactly as picked; the parsed float is used only in the
        // two SportUtil calculations.
        user.setStature(heightValue);
        user.setWeight("" + weight);
        user.setSkinColor(skinValue);
        user.setTargetStep(stepValue);
        user.setTargetSleepTime(sleepValue);
        user.setTargetCal("" + SportUtil.getKcal1(step, height, mContext));
        // getDistance3's result is cast to float before string concatenation, so it is written the
        // way a float prints.
        user.setTargetDis("" + (float) SportUtil.getDistance3(step, height));
        return user;
    }

    /**
     * Uses the server-side field names. Account and onlyOne are not included in the update.
     */
    private Map<String, String> getStringMap(UserBean user) {
        Map<String, String> map = new HashMap<>();
        map.put("Sex", user.getSex());
        map.put("BirthDate", user.getBirthDate());
        map.put("Stature", user.getStature());
        map.put("Weight", user.getWeight());
        map.put("SkinColor", "" + user.getSkinColor());
        map.put("TargetStep", user.getTargetStep());
        map.put("TargetCal", user.getTargetCal());
        map.put("TargetDis", user.getTargetDis());
        map.put("TargetSleepTime", user.getTargetSleepTime());
        return map;
    }

    private void saveUser(UserBean user) {
        // The user is written twice: through its own save() and through
        // SqlHelperUtil.saveUserBean.
        user.save();
        SqlHelperUtil.saveUserBean(mContext, user);
        // 与肤色界面相同：根据肤色决定是否打开佩戴检测
        SpUtil.saveBoolean(mContext, "is_open_wear_detect_skin", !(skinValue == 5 || skinValue == 6));
        // Clearing these flags marks the app as set up and logged in, so later launches do not
        // treat it as a first use.
        SpUtil.saveBoolean(mContext, "never_login_in", false);
        SpUtil.saveBoolean(mContext, "is_firstime_use", false);
        SpUtil.saveBoolean(mContext, "is_logginout", false);
        SqlHelperUtil.updateAccount(mContext);

        // 注册各步都在返回栈里，进入主界面时一起清掉
        Intent intent = new Intent(mContext, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with NEW_TASK; the two flags start
        // MainActivity as the only activity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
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
