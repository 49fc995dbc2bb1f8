/*
 * Shows the account's history of steps, sleep, heart rate and blood pressure as charts for a week,
 * month or year period fetched from a server. initData reads the account name, builds the three
 * bar animators and requests the default week period. Tapping a period tab restyles the tabs and
 * requests again. getData treats only the latest request, held in mHistorySubscriber, as current.
 * setData sorts each returned list and turns it into value and label arrays for its chart,
 * starting that chart's bar animation. The blood pressure chart is shown only when a stored flag
 * says a pressure device has been connected.
 */
package com.velrivia.hband.activity.history;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.httputil.CHttpUtilCommon;
import com.evmero.hband.modle.HistoryBean;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.view.HistoryBarView;
import com.evmero.hband.view.HistoryBpView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

import rx.Subscriber;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class HistoryActivity extends BaseActivity {
    private static final String TAG = HistoryActivity.class.getSimpleName();
    /**
     * Refers to the activity itself and is used for inflation, preferences and toasts.
     */
    private Context mContext = this;
    @BindView(R.id.history_sportview)
    HistoryBarView mHistorySport;
    @BindView(R.id.history_sleepview)
    HistoryBarView mHistorySleep;
    @BindView(R.id.history_heartview)
    HistoryBarView mHistoryHeart;
    @BindView(R.id.history_bpview)
    HistoryBpView mHistoryBp;
    @BindView(R.id.history_type_week)
    TextView mTypeWeek;
    @BindView(R.id.history_type_month)
    TextView mTypeMonth;
    @BindView(R.id.history_type_year)
    TextView mTypeYear;
    @BindView(R.id.history_tab)
    LinearLayout mHistoryTable;
    @BindView(R.id.history_progress)
    ProgressBar mProgress;
    @BindString(R.string.head_title_history)
    String mStrHeadTitle;
    // 错误提示：网络错误
    @BindString(R.string.command_network_err)
    String mNetworkErr;
    // 用户账户
    private String username = "";
    // 当前显示数据类型
    private String selectType = TYPE_WEEK;
    // 当前历史数据请求
    private Subscriber<Response<HistoryBean>> mHistorySubscriber;
    /**
     * Page label passed to the BaseActivity overloads called from onResume and onPause below.
     */
    private static final String TAG_UMENT = "历史数据展示主界面";
    /**
     * One of these three strings is held in selectType and sent as the type argument of
     * getHistoryData; week is the period shown first.
     */
    private static final String TYPE_WEEK = "week";
    private static final String TYPE_MONTH = "month";
    private static final String TYPE_YEAR = "year";
    // 动画时间
    final int DURATION_ANIMATION = 1000;
    // bar动画
    ObjectAnimator heartObjecAnima;
    /**
     * Each animator drives the barAnimaProgress property of its chart from 0 to 1, so the chart
     * class needs a matching setter. The animators are created once in setAnimationProperty and
     * restarted whenever new data reaches their chart.
     */
    ObjectAnimator sleepObjectAnima;
    ObjectAnimator sportObjectAnima;

    @Override
    public View initVew() {
        // Inflated without a parent, so the layout parameters of the root element are not applied
        // at this point.
        View v = LayoutInflater.from(mContext).inflate(R.layout.activity_history, null);
        return v;
    }

    @Override
    public void initData() {
        // Order matters here. The animators must exist before setDefaultView starts a request
        // whose result calls start on them, and username must be read before getData sends it.
        initHeadView(mStrHeadTitle);
        setAnimationProperty();
        // 获取用户账户
        username = SpUtil.getString(mContext, "info_account_name", "");
        setDefaultView();
    }

    // load Default View
    private void setDefaultView() {
        // load blood pressure view,hide view if no have connect blood pressure device.
        bpLinerView();
        // get default data
        getData(selectType);
    }

    /**
     * Week color click event,Modified view color
     *
     * @param view
     */
    @OnClick({R.id.history_type_week, R.id.history_type_month, R.id.history_type_year})
    public void onTypeClick(View view) {
        int id = view.getId();
        // Unselected tabs take the skin's app_background color and the selected one takes white.
        // All three are reset first, so only the tapped tab stays highlighted.
        int colorBlack = SkinResourcesUtils.getColor(R.color.app_background);
        int colorWhite = getResources().getColor(R.color.white);
        // reset color
        mTypeWeek.setTextColor(colorBlack);
        mTypeMonth.setTextColor(colorBlack);
        mTypeYear.setTextColor(colorBlack);
        // modified backgroundResource val
        switch (id) {
            case R.id.history_type_week:
                selectType = TYPE_WEEK;
                // The tab strip background is swapped through dynamicAddView with the "background"
                // attribute, choosing the left, middle or right drawable to match the tapped tab.
                dynamicAddView(mHistoryTable, "background", R.drawable.history_tab_left);
                mTypeWeek.setTextColor(colorWhite);
                break;
            case R.id.history_type_month:
                selectType = TYPE_MONTH;
                dynamicAddView(mHistoryTable, "background", R.drawable.history_tab_middle);
                mTypeMonth.setTextColor(colorWhite);
                break;
            case R.id.history_type_year:
                selectType = TYPE_YEAR;
                dynamicAddView(mHistoryTable, "background", R.drawable.history_tab_right);
                mTypeYear.setTextColor(colorWhite);
                break;
        }
        // Runs for every tap, including a tap on the tab already selected, so repeating a tap
        // fetches the same period again.
        getData(selectType);
    }

    /**
     * get data from Server
     *
     * @param type
     */
    private void getData(String type) {
        // The spinner stays visible until onNext or onError of the current request hides it;
        // onCompleted does not touch it.
        mProgress.setVisibility(View.VISIBLE);
        Subscriber<Response<HistoryBean>> subscriber = new Subscriber<Response<HistoryBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("complete");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).i("err=" + e.getLocalizedMessage());
                // A callback belonging to a request that a later getData replaced is ignored. An
                // older response therefore cannot hide the spinner, show a toast or overwrite the
                // charts for the newly chosen period.
                if (this != mHistorySubscriber) {
                    return;
                }
                // 请求出错时显示错误
                Toast.makeText(mContext, mNetworkErr, Toast.LENGTH_LONG).show();
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Response<HistoryBean> listResponse) {
                Logger.t(TAG).i("next=" + listResponse.body());
                if (this != mHistorySubscriber) {
                    return;
                }
                // A response outside the 2xx range leaves the charts as they were and shows the
                // network error toast.
                if (listResponse.isSuccessful()) {
                    setData(listResponse.body());
                } else {
                    // 请求失败时显示错误
                    Toast.makeText(mContext, mNetworkErr, Toast.LENGTH_LONG).show();
                }
                // The spinner is hidden on both outcomes. A null body still reaches setData, which
                // then changes nothing.
                mProgress.setVisibility(View.GONE);
            }
        };

        // The previous request is unsubscribed before the new one is recorded. Together with the
        // identity checks above, only the newest request can update the screen.
        if (mHistorySubscriber != null) {
            mHistorySubscriber.unsubscribe();
        }
        mHistorySubscriber = subscriber;
        CHttpUtilCommon.getInstance().getHistoryData(username, type, subscriber);
    }

    // set history data
    private void setData(final HistoryBean data) {
        Logger.t(TAG).i("setData");
        // With null data no chart changes, so the previous period's bars stay on screen.
        if (data != null) {
            // Sports list
            List<HistoryBean.SportHistoryBean> sportList = data.getSportHistory();
            if (sportList != null && !sportList.isEmpty()) {
                // Sorting works in place, reordering the lists inside the HistoryBean by the
                // element classes' own compareTo, and the charts draw their bars in that order.
                Collections.sort(sportList);
                // The sport, heart and blood pressure charts are updated only for a non-empty
                // list; an empty or missing list leaves their previous bars on screen.
                setHistorySport(sportList);
            }
            // sleep Data,include deep and light
            List<HistoryBean.SleepHistoryBean> sleepList = data.getSleepHistory();
            if (sleepList != null && !sleepList.isEmpty()) {
                Collections.sort(sleepList);
            }
            // 精准睡眠
            List<HistoryBean.PreciseSleepHistory> preciseSleepHistories = data.getPreciseSleepHistory();
            if (preciseSleepHistories != null && !preciseSleepHistories.isEmpty()) {
                Collections.sort(preciseSleepHistories);
            }
            // Unlike the other charts, sleep is always updated. When the list it uses is null or
            // empty it receives empty arrays, which replaces its previous bars.
            setHistorySleep(sleepList, preciseSleepHistories);
            // heart rate list
            List<HistoryBean.HeartHistoryBean> heartList = data.getHeartHistory();
            if (heartList != null && !heartList.isEmpty()) {
                Collections.sort(heartList);
                setHistoryheart(heartList);
            }
            // blood pressure list
            List<HistoryBean.BloodHistoryBean> bpList = data.getBloodHistory();
            if (bpList != null && !bpList.isEmpty()) {
                Collections.sort(bpList);
                setHistoryBp(bpList);
            }
        }
    }

    // Determine whether to display blood pressure based on whether a blood pressure device is connected
    private void bpLinerView() {
        // Whether to connect blood pressure devices
        boolean isHaveConnectBpDevice = SpUtil.getBoolean(mContext, "is_have_connect_bp_device", false);
        Logger.t(TAG).e("isHaveConnectBpDevice=" + isHaveConnectBpDevice);
        // The visibility is read from the stored flag each time the default view loads.
        // setHistoryBp still fills this view while it is hidden.
        if (isHaveConnectBpDevice) {
            mHistoryBp.setVisibility(View.VISIBLE);
        } else {
            mHistoryBp.setVisibility(View.GONE);
        }
    }

    // 设置数据 运动
    private void setHistorySport(List<HistoryBean.SportHistoryBean> sportData) {
        String title = getResources().getString(R.string.fgm_home_steps);
        // Each chart receives parallel arrays, so the value at index i and the date label at index
        // i come from the same sorted element.
        int length = sportData.size();
        float[] step = new float[length];
        String[] date = new String[length];
        for (int i = 0; i < length; i++) {
            step[i] = BaseUtil.getFloatValue(sportData.get(i).getStep());
            date[i] = getSubString(sportData.get(i).getDate());
        }
        Logger.t(TAG).i("setHistorySport,step=" + Arrays.toString(step));
        Logger.t(TAG).i("setHistorySport,day=" + Arrays.toString(date));
        mHistorySport.setData(step, date, title, HistoryBarView.HistoryViewItem.SPORT);
        // Replays the bar growth from 0 every time new sport data arrives.
        sportObjectAnima.start();
    }

    // Set data Sleep
    private void setHistorySleep(List<HistoryBean.SleepHistoryBean> sleepData, List<HistoryBean.PreciseSleepHistory> preSleepData) {
        String title = getResources().getString(R.string.fgm_home_sleep);
        int length = 0;
        // The stored flag chooses the source: the precise sleep list when set, otherwise deep plus
        // light from the ordinary list. The other list is ignored, and the chart background color
        // changes with the mode.
        boolean isPrecisionSleep = SpUtil.getBoolean(mContext, "precision_sleep_function", false);
        float[] sleep;
        String[] date;
        if (isPrecisionSleep) {
            mHistorySleep.setBackgroundColor(getResources().getColor(R.color.sleepv1_color_bg_0));
            // 精准睡眠
            if (preSleepData != null && !preSleepData.isEmpty()) {
                // A null or empty list keeps length at 0, so the loop is skipped and the chart
                // gets empty arrays.
                length = preSleepData.size();
            }
            sleep = new float[length];
            date = new String[length];
            for (int i = 0; i < length; i++) {
                // The precise value is divided by 60 before rounding; for example 450 becomes 7.5.
                sleep[i] = BaseUtil.getFloatValue(preSleepData.get(i).getSleep()) / 60f;
                // 保留1位小数
                sleep[i] = (float) BaseUtil.getPositionDouble(sleep[i], 1);
                date[i] = getSubString(preSleepData.get(i).getDate());
            }
        } else {
            mHistorySleep.setBackgroundColor(getResources().getColor(R.color.app_color_helper_two));
            // 普通睡眠
            if (sleepData != null && !sleepData.isEmpty()) {
                length = sleepData.size();
            }
            sleep = new float[length];
            date = new String[length];
            for (int i = 0; i < length; i++) {
                float deepSleep = BaseUtil.getFloatValue(sleepData.get(i).getDeep());
                float lightSleep = BaseUtil.getFloatValue(sleepData.get(i).getLight());
                // Deep and light values are added; for example 3.2 and 4.5 give 7.7 before the
                // one-decimal step.
                sleep[i] = deepSleep + lightSleep;
                // 保留1位小数
                sleep[i] = (float) BaseUtil.getPositionDouble(sleep[i], 1);
                date[i] = getSubString(sleepData.get(i).getDate());
            }
        }
        mHistorySleep.setData(sleep, date, title, HistoryBarView.HistoryViewItem.SLEEP);
        sleepObjectAnima.start();
    }

    // 设置数据 心率
    private void setHistoryheart(List<HistoryBean.HeartHistoryBean> heartData) {
        String title = getResources().getString(R.string.fgm_home_rate);
        int length = heartData.size();
        float[] heart = new float[length];
        String[] date = new String[length];
        for (int i = 0; i < length; i++) {
            // Heart values go to the chart as converted, without the one-decimal step used for
            // sleep.
            heart[i] = BaseUtil.getFloatValue(heartData.get(i).getDayHeart());
            date[i] = getSubString(heartData.get(i).getDate());
        }
        mHistoryHeart.setData(heart, date, title, HistoryBarView.HistoryViewItem.HEART);
        heartObjecAnima.start();
    }

    // Data settings pressure
    private void setHistoryBp(List<HistoryBean.BloodHistoryBean> bpData) {
        // Blood pressure stays integer: systolic values fill the upper series and diastolic values
        // the lower, index-aligned with the date labels. This chart has no animator to start.
        int length = bpData.size();
        int[] bpHigh = new int[length];
        int[] bpLow = new int[length];
        String[] date = new String[length];
        for (int i = 0; i < length; i++) {
            bpHigh[i] = BaseUtil.getInterValue(bpData.get(i).getSystolic());
            bpLow[i] = BaseUtil.getInterValue(bpData.get(i).getDiastolic());
            date[i] = getSubString(bpData.get(i).getDate());
        }
        Logger.t(TAG).i("bpHistory,bpHigh=" + Arrays.toString(bpHigh));
        Logger.t(TAG).i("bpHistory,bpLow=" + Arrays.toString(bpLow));
        Logger.t(TAG).i("bpHistory,bpDate=" + Arrays.toString(date));
        mHistoryBp.setData(bpHigh, bpLow, date);
    }

    private void setAnimationProperty() {
        // The bars use an accelerating curve for sport, a linear one for heart and an
        // accelerate-decelerate curve for sleep, each lasting DURATION_ANIMATION milliseconds.
        sportObjectAnima = ObjectAnimator
                .ofFloat(mHistorySport, "barAnimaProgress", 0.0f, 1.0f)//属性动画 回调的值 属性名为 barAnimaProgress
                .setDuration(DURATION_ANIMATION);//动画时长
        sportObjectAnima.setInterpolator(new AccelerateInterpolator());//加速动画

        heartObjecAnima = ObjectAnimator
                .ofFloat(mHistoryHeart, "barAnimaProgress", 0.0f, 1.0f)//属性动画 回调的值 属性名为 barAnimaProgress
                .setDuration(DURATION_ANIMATION);//动画时长
        heartObjecAnima.setInterpolator(new LinearInterpolator());//匀速动画

        sleepObjectAnima = ObjectAnimator
                .ofFloat(mHistorySleep, "barAnimaProgress", 0.0f, 1.0f)//属性动画 回调的值 属性名为 barAnimaProgress
                .setDuration(DURATION_ANIMATION);//动画时长
        sleepObjectAnima.setInterpolator(new AccelerateDecelerateInterpolator());//加减速动画
    }

    // 截取字符串 月日
    private String getSubString(String str) {
        // Takes characters 5 to 9 of a string of at least 10 characters, so a "YYYY-MM-DD" form
        // becomes "MM-DD". Shorter strings are used as the label unchanged.
        if (str.length() >= 10) {
            return str.substring(5, 10);
        } else {
            return str;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the base call, the page label is passed to BaseActivity's overload.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

}
