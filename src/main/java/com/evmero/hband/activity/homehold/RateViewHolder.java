/*
 * Fills the home screen's heart-rate card for one day and opens the heart-rate history screen when
 * the card is tapped. updateView first calls getRateData, which reads the day's records from
 * SqlHelperUtil and, as a side effect, sets mIsHalfHourView to say which kind of data was found.
 * updateView then uses that flag to pick between the five-minute chart and the half-hour chart,
 * and setRightText uses it to pick out the latest reading. changeTheme supplies the colours that
 * both charts use, so it needs to run before updateView.
 */
package com.evmero.hband.activity.homehold;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.google.gson.Gson;
import com.evmero.hband.R;
import com.evmero.hband.activity.history.RateHistoryActivity;
import com.evmero.hband.activity.view.RateHistoryHalfHourViewHome;
import com.evmero.hband.activity.view.RateHistoryOneminuteViewHome;
import com.evmero.hband.modle.HalfHourRate;
import com.evmero.hband.modle.RateFiveThirtyBeanNew;
import com.evmero.hband.modle.RateHistoryData;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class RateViewHolder extends BaseViewHolder {

    public static final String TAG = "RateViewHolder";
    @BindView(R.id.fgm_headimg_heart)
    ImageView mImgHeart;
    @BindView(R.id.fgm_ratehistory_oneminute)
    RateHistoryOneminuteViewHome heartRateView5;//5分钟的view
    @BindView(R.id.fgm_ratehistory_halfhour)
    RateHistoryHalfHourViewHome heartRateView30;//半小时的view
    @BindView(R.id.fragment_home_lastlay_rate)
    LinearLayout mHeartLasterLay;// 心率最后时间
    @BindView(R.id.fragment_home_lasterheart_heart)
    TextView mLasterHeartTimeTv0;
    @BindView(R.id.fragment_home_lasterrate_time)
    TextView mLasterHeartTimeTv;// 最后心率时间
    @BindView(R.id.fragment_home_lasterrate)
    TextView mLaterheartTv;// 最后心率值
    @BindView(R.id.fragment_home_lay_rate)
    LinearLayout mLayout;

    @BindString(R.string.fgm_home_block_bpm_laster)
    String mStrLaster;

    /**
     * Written only by isHalfHourView, which getRateData calls. Because of that, updateView and
     * setRightText read a value that is current only after getRateData has run for the same day.
     */
    boolean mIsHalfHourView = false;// 判断当前view是5分钟的view还是半小时的view	true为半小时
    /**
     * Theme colour from changeTheme. It stays 0 until changeTheme runs, and it is also used as the
     * chart background in updateView.
     */
    int color3;
    /**
     * Six level colours, from lowest to highest, that pair with the six heart-rate levels built
     * for the five-minute chart. The array is null until changeTheme runs.
     */
    int[] mDataColorArr;

    public RateViewHolder(View base) {
        super(base);
    }

    @Override
    public void onFragmentResume() {

    }


    @Override
    public void onFragmentPause() {

    }


    /**
     * Tints the heart icon and the three text views with the skin colour, and registers the text
     * views so their colour follows later skin changes. It also builds mDataColorArr and redraws
     * the five-minute chart with the new background.
     */
    @Override
    void changeTheme() {
        color3 = SkinResourcesUtils.getColor(R.color.app_color_helper_three);
        ImageUtils.setTintColor(mHomeContext, mImgHeart, R.drawable.fgm_home_rate, color3);
        mHomeFragment.dynamicAddView(mLasterHeartTimeTv0, "textColor", R.color.app_color_helper_three);
        mHomeFragment.dynamicAddView(mLasterHeartTimeTv, "textColor", R.color.app_color_helper_three);
        mHomeFragment.dynamicAddView(mLaterheartTv, "textColor", R.color.app_color_helper_three);

        int rate_history_level_6 = mHomeContext.getResources().getColor(R.color.rate_history_level_6);
        int rate_history_level_5 = mHomeContext.getResources().getColor(R.color.rate_history_level_5);
        int rate_history_level_4 = mHomeContext.getResources().getColor(R.color.rate_history_level_4);
        int rate_history_level_3 = mHomeContext.getResources().getColor(R.color.rate_history_level_3);
        int rate_history_level_2 = mHomeContext.getResources().getColor(R.color.rate_history_level_2);
        int rate_history_level_1 = mHomeContext.getResources().getColor(R.color.rate_history_level_1);
        mDataColorArr = new int[]{rate_history_level_1, rate_history_level_2, rate_history_level_3, rate_history_level_4, rate_history_level_5, rate_history_level_6};
        heartRateView5.setBgColor(color3);
        heartRateView5.invalidate();
    }

    @Override
    public void onClick(View v) {
        // Passes the day currently shown as the "day" extra, so the history screen opens on the
        // same date. Any exception is printed and then ignored.
        try {
            Intent intentHeart = new Intent(mHomeActivity, RateHistoryActivity.class);
            intentHeart.putExtra("day", mHomeDate);
            mHomeActivity.startActivity(intentHeart);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void updateView(boolean istwelve, String day) {
        super.updateView(istwelve, day);
        // The listener is set again on every update, and clicks go to onClick.
        mLayout.setOnClickListener(this);

        // This call has to come before anything that reads mIsHalfHourView, because it is the step
        // that sets the flag.
        ArrayList<RateHistoryData> mDatas = getRateData(day);
        if (mDatas != null && !mDatas.isEmpty()) {
            Collections.sort(mDatas);

        }

        // When there is no data, the whole "latest reading" row is hidden and setRightText is
        // skipped.
        if (mDatas != null && mDatas.size() > 0) {
            mHeartLasterLay.setVisibility(View.VISIBLE);
            setRightText(mDatas, istwelve);
        } else {
            mHeartLasterLay.setVisibility(View.GONE);
        }


        if (mIsHalfHourView) {
            // 显示view
            heartRateView30.setVisibility(View.VISIBLE);
            heartRateView5.setVisibility(View.GONE);


            // Half-hour mode uses fixed levels, from 60 to 180 bpm in steps of 30.
            float[] level = new float[]{60, 90, 120, 150, 180};
            heartRateView30.setExeclProperty(30, level);
            heartRateView30.setBgColor(color3);
            heartRateView30.setExeclData(mDatas);
        } else {
            heartRateView30.setVisibility(View.GONE);
            heartRateView5.setVisibility(View.VISIBLE);

            // 最大心率 = 220 - 年龄
            float high_rate = 220 - SqlHelperUtil.getUserbean(mHomeContext).getAge();
            // The levels are 50% to 100% of 220 minus the user's age. For example, age 30 gives a
            // maximum of 190, so the levels are 95, 114, 133, 152, 171 and 190, and the bottom
            // offset is 19.
            float[] level = new float[6];
            level[0] = high_rate * 0.5F;
            level[1] = high_rate * 0.6F;
            level[2] = high_rate * 0.7F;
            level[3] = high_rate * 0.8F;
            level[4] = high_rate * 0.9F;
            level[5] = high_rate * 1.0F;
            float high_level_bottom = high_rate * 0.1F;

            heartRateView5.setExeclProperty(high_level_bottom, level);
            heartRateView5.setBgColor(color3);
            heartRateView5.setDataColor(mDataColorArr);
            heartRateView5.setExeclData(mDatas);
        }
    }


    /**
     * 设置右边的文字
     */
    private void setRightText(ArrayList<RateHistoryData> mDatas, boolean istwelve) {
        // Turns the records into rows holding a rate value and its 12- and 24-hour clock strings.
        // It then shows the first row whose rate is not "0" and, for today, whose time is not
        // later than now. Only the five-minute rows hold a "timeHM" entry.
        List<Map<String, String>> beans = new ArrayList<Map<String, String>>();

        if (mIsHalfHourView) {
            // 半小时
            for (int i = 0; i < mDatas.size(); i++) {
                Map<String, String> map = new ArrayMap<String, String>();
                TimeBean timebean = mDatas.get(i).getTimeBean();
                map.put("heart", "" + mDatas.get(i).getRate30());
                map.put("clock12", timebean.getColck12());
                map.put("clock24", timebean.getColck());
                beans.add(map);
            }
        } else {
            // 五分钟任务
            for (int i = 0; i < mDatas.size(); i++) {
                Integer[] rateArr5 = mDatas.get(i).getRateArr5();
                if (rateArr5 != null) {
                    Map<String, String> map;
                    TimeBean timebean = mDatas.get(i).getTimeBean();
                    // Goes through each record's five values backwards, so inside one record the
                    // later offsets are added first. Each time is moved on by j*60 through
                    // BaseUtil.getEndTimeBean.
                    for (int j = rateArr5.length - 1; j >= 0; j--) {
                        TimeBean end = BaseUtil.getEndTimeBean(timebean, j * 60);
                        map = new ArrayMap<String, String>();
                        map.put("heart", "" + rateArr5[j]);
                        map.put("clock12", end.getColck12());
                        map.put("clock24", end.getColck());
                        map.put("timeHM", "" + end.getHMValue());
                        beans.add(map);
                    }
                }
            }
        }

        TimeBean nowTimeBean = new TimeBean();
        nowTimeBean.setCurrentTime();
        // This is the current time in the same HM scale that getHMValue returns, and it is
        // compared against each row's time.
        int compareTo = nowTimeBean.getHMValue();
        boolean isToday = DateUtil.getToday().equals(mHomeDate);
        String heart = "0";
        String clock = "";
        for (int k = 0; k < beans.size(); k++) {
            Map<String, String> map = beans.get(k);
            String value = map.get("heart");
            if (!value.equals("0")) {
                // On any day other than today, no time filter applies, and the first non-zero row
                // wins.
                if (!isToday || BaseUtil.getInterValue(map.get("timeHM")) <= compareTo) {
                    heart = value;
                    if (istwelve) {
                        clock = map.get("clock24");
                    } else {
                        clock = map.get("clock12");
                    }
                    break;
                }
            }
        }

        // A "0" here means no usable row was found, so both texts are cleared instead of showing
        // "0bpm".
        if (heart.equals("0")) {
            mLaterheartTv.setText("");
            mLasterHeartTimeTv.setText("");
        } else {
            mLaterheartTv.setText(heart + "bpm");
            mLasterHeartTimeTv.setText(mStrLaster + clock);
        }
    }


    /**
     * Chooses one of three data sources, in order. If the combined five/thirty query returns
     * nothing, it uses the separate half-hour table. If the five-minute query returns records, it
     * uses them. Otherwise it uses the thirty-minute query. It sets the half-hour flag to match
     * the source it picked.
     */
    private ArrayList<RateHistoryData> getRateData(String day) {
        ArrayList<RateHistoryData> arrayList = new ArrayList<>();
        List<RateFiveThirtyBeanNew> sevenBeans = SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext()).getRateFiveThirtyBeanNew(day);
        if (sevenBeans == null || sevenBeans.isEmpty()) {//五分钟和半小时都没数据
            isHalfHourView(true);

            List<HalfHourRate> halfHourRates = getHalfHourData(day);
            for (HalfHourRate halfHourRate : halfHourRates) {
                // Half-hour rows have no per-slot values, so all five slots are filled with -1.
                Integer[] arr = new Integer[5];
                for (int i = 0; i < arr.length; i++) {
                    arr[i] = -1;     // 构造半小时对应的五分钟
                }
                RateHistoryData rateHistoryData = new RateHistoryData(30, halfHourRate.getTime(), halfHourRate.getRate(), arr, halfHourRate.getSportValue(), 0);
                arrayList.add(rateHistoryData);
            }
            return arrayList;
        }

        Gson gson = new Gson();
        // The combined query found data, so the five-minute set is tried before falling back to
        // the thirty-minute one.
        List<RateFiveThirtyBeanNew> fiveBeans = SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext()).getRateFiveThirtyBeanNew5(day);
        if (fiveBeans != null && !fiveBeans.isEmpty()) {// 5 分钟心率
            // 有五分钟数据
            isHalfHourView(false);

            for (RateFiveThirtyBeanNew fiveBean : fiveBeans) {
                arrayList.add(getRateHistoryDataForm5(gson, fiveBean));
            }

        } else {// 半小时心率

            isHalfHourView(true);

            // These rows are built with a first argument of 5 and five slots of -1, and the rate
            // comes from getmHeart30.
            List<RateFiveThirtyBeanNew> all30 = SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext()).getRateFiveThirtyBeanNew30(day);
            for (RateFiveThirtyBeanNew bean30 : all30) {
                Integer[] integers = new Integer[5];
                for (int i = 0; i < integers.length; i++) {
                    integers[i] = -1;
                }
                RateHistoryData rateHistoryData = new RateHistoryData(5, bean30.getmTime(), bean30.getmHeart30(), integers, bean30.getmSport(), 0);
                arrayList.add(rateHistoryData);
            }
        }
        return arrayList;
    }

    /**
     * Parses the stored ECG and PPG JSON arrays and reads indices 0 to 4 of both, so each must
     * hold at least five entries. A slot takes the ECG value unless it is 0, in which case it
     * takes the PPG value. For example, ECG [0,72,…] with PPG [70,71,…] gives [70,72,…].
     */
    private RateHistoryData getRateHistoryDataForm5(Gson gson, RateFiveThirtyBeanNew bean5) {
        int[] heartecg = gson.fromJson(bean5.mEcg, int[].class);
        int[] heartppg = gson.fromJson(bean5.mPpg, int[].class);
        // temp 5个数的心率
        Integer[] temp = new Integer[5];
        for (int i = 0, len = temp.length; i < len; i++) {
            if (heartecg[i] != 0) {
                temp[i] = heartecg[i];
            } else {
                temp[i] = heartppg[i];
            }
        }

        return new RateHistoryData(bean5.mDataTypes, bean5.mTime, 0, temp, bean5.mSport, 0);
    }


    /**
     * Sets the mode flag that updateView and setRightText read later.
     */
    private void isHalfHourView(boolean isHalf) {
        if (isHalf) {
            // 半小时
            mIsHalfHourView = true;
        } else {
            // 五分钟
            mIsHalfHourView = false;
        }

    }


    /**
     * Loads the day's half-hour rates and sorts them. For today, it removes entries later than
     * now. For example, at 14:30 nowHm is 870, and any entry whose getHMValue is above 870 is
     * dropped. A null or empty list is returned unchanged.
     */
    private List<HalfHourRate> getHalfHourData(String day) {
        List<HalfHourRate> list = SqlHelperUtil.getInstance(mHomeContext).getHalfRate(day);
        if (list != null && !list.isEmpty()) {
            Collections.sort(list);

            if (day != null && day.equals(DateUtil.getToday())) {
                // 日期是今天时，去掉晚于当前时间的数据
                int nowHm = TimeBean.getSysHour() * 60 + TimeBean.getSysMiute();
                Iterator<HalfHourRate> it = list.iterator();
                while (it.hasNext()) {
                    HalfHourRate next = it.next();
                    int hMValue = next.getTime().getHMValue();
                    if (hMValue > nowHm) {
                        it.remove();
                    }
                }
            }
        }
        return list;
    }
}
