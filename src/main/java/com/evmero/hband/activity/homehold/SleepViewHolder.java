/*
 * Shows the home screen's sleep card for the home date in one of two modes, chosen by the
 * "precision_sleep_function" preference on every theme change and view refresh. In normal mode
 * setSleepV0View reads the previous day's SleepBean records, joins their sleep lines into one
 * curve and sums their sleep time. In precision mode setPreSleepView reads the day's SleepInfoBean
 * records, chains back-to-back sleeps through getMergeSleepList and draws the merged result. Both
 * paths pass a total to the fragment's sleep circle, write a start-end time label and start that
 * view's animator. A click opens the history screen for the same mode and day the card used.
 */
package com.evmero.hband.activity.homehold;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.history.SleepHistroyActivity;
import com.velrivia.hband.activity.history.SleepV1HistroyActivity;
import com.velrivia.hband.modle.SleepBean;
import com.velrivia.hband.modle.SleepInfoBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.view.PrecisionSleepView;
import com.evmero.hband.view.SleepCustomView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class SleepViewHolder extends BaseViewHolder {


    public static final String TAG = SleepViewHolder.class.getSimpleName();
    @BindView(R.id.fgm_headimg_sleep)
    ImageView mImgSleep;
    @BindView(R.id.fragment_home_sleeptime)
    TextView sleepTimeTv;
    @BindView(R.id.fragment_home_sleep_tv1)
    TextView sleepTimeTv1;
    @BindView(R.id.fragment_home_precisionview)
    PrecisionSleepView homePreSleepView;
    @BindView(R.id.fragment_home_sleepview)
    SleepCustomView homeSleepView;
    @BindView(R.id.fragment_home_lay_sleep)
    LinearLayout mLayout;


    public SleepViewHolder(View inflate) {
        super(inflate);
        // Each view gets one animator on its sleepProgress property, running for 1000 ms. They are
        // created once here and restarted by the two loaders after each redraw.
        sleepObjectAnima = ObjectAnimator.ofFloat(homeSleepView, "sleepProgress", 1, 1).setDuration(1000);
        sleepObjectAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        preSleepObjectAnima = ObjectAnimator.ofFloat(homePreSleepView, "sleepProgress", 1, 1).setDuration(1000);
        preSleepObjectAnima.setInterpolator(new AccelerateInterpolator());
    }

    ObjectAnimator sleepObjectAnima;
    ObjectAnimator preSleepObjectAnima;

    @Override
    void changeTheme() {
        // The icon is first tinted with the skin helper colour. In precision mode the tint below
        // replaces it with the fixed sleepv1 colour, and both time labels are also set to that
        // colour right after their skin registration.
        int mC2 = SkinResourcesUtils.getColor(R.color.app_color_helper_two);
        ImageUtils.setTintColor(mHomeContext, mImgSleep, R.drawable.fgm_home_sleep,
                mC2);

        boolean preFuction = SpUtil.getBoolean(mHomeContext, "precision_sleep_function", false);
        if (preFuction) {
            int sleepv1Colorbg0 = mHomeContext.getResources().getColor(R.color.sleepv1_color_bg_0);
            ImageUtils.setTintColor(mHomeContext, mImgSleep, R.drawable.fgm_home_sleep,
                    sleepv1Colorbg0);
            mHomeFragment.dynamicAddView(sleepTimeTv, "textColor", R.color.app_color_helper_two);
            mHomeFragment.dynamicAddView(sleepTimeTv1, "textColor", R.color.app_color_helper_two);
            sleepTimeTv1.setTextColor(sleepv1Colorbg0);
            sleepTimeTv.setTextColor(sleepv1Colorbg0);
        } else {
            mHomeFragment.dynamicAddView(sleepTimeTv, "textColor", R.color.app_color_helper_two);
            mHomeFragment.dynamicAddView(sleepTimeTv1, "textColor", R.color.app_color_helper_two);
        }
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onClick(View view) {
        try {
            // Normal mode shows the previous day's records, so its history screen gets the date
            // shifted back one day. Precision mode passes the home date unchanged. Any exception
            // while building or starting the intent is only printed.
            String day = mHomeDate;
            Intent tent = null;
            boolean preFuction = SpUtil.getBoolean(mHomeActivity.getApplicationContext(), "precision_sleep_function", false);
            if (!preFuction) {
                day = DateUtil.getOffsetDate(day, -1);
                tent = new Intent(mHomeActivity, SleepHistroyActivity.class);
            } else {
                tent = new Intent(mHomeActivity, SleepV1HistroyActivity.class);
            }

            tent.putExtra("day", day);
            mHomeActivity.startActivity(tent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateView(boolean is24Hour, String date) {
        super.updateView(is24Hour, date);
        homePreSleepView.setOnClickListener(this);
        mLayout.setOnClickListener(this);

        // The preference decides which sleep view is visible and which loader fills it. Both the
        // precision view and the card layout send clicks to onClick.
        boolean preFuction = SpUtil.getBoolean(mHomeContext, "precision_sleep_function", false);
        if (preFuction) {
            homeSleepView.setVisibility(View.GONE);
            homePreSleepView.setVisibility(View.VISIBLE);
            setPreSleepView(is24Hour);
        } else {
            homePreSleepView.setVisibility(View.GONE);
            homeSleepView.setVisibility(View.VISIBLE);
            setSleepV0View(is24Hour);
        }

    }

    /**
     * 显示睡眠的折线
     */
    private void setSleepV0View(boolean is24Hour) {
        ///睡眠-正常模式数据库SleepBean
        String sleepDay = mHomeDate;
        // Normal-mode records are looked up under the day before the home date.
        sleepDay = DateUtil.getOffsetDate(sleepDay, -1);
        List<SleepBean> sleepList = SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext()).getSleepList(sleepDay);
        float sleepvalue = 0;
        // With no records the curve and label are cleared, the circle gets 0 and no animation
        // starts.
        if (sleepList == null || sleepList.isEmpty()) {
            Logger.t(TAG).d("no sleep");
            homeSleepView.setSleepCurve("");
            sleepTimeTv.setText("");
            mHomeFragment.setSleepCircleView(sleepvalue);
            return;
        }

        Logger.t(TAG).d("have,spp=" + sleepList.size());
        // Sorting uses SleepBean's own ordering so the segments follow time order. A single record
        // needs no sort.
        if (sleepList.size() > 1) {///有-多条睡眠数据，需要排序，图表需要时间顺序
            Collections.sort(sleepList);
        }
        String startSleepTiem = "";
        String endSleepTiem = "";
        StringBuffer sbf = new StringBuffer();
        // Each record's line is written after a '2', and one more '2' closes the string, so lines
        // "A" and "B" give "2A2B2". The label runs from the first record's fall-asleep clock to
        // the last record's wake clock, in 24- or 12-hour form. The circle gets the sum of
        // getAllSleepTime over all records.
        for (int i = 0; i < sleepList.size(); i++) {
            sbf.append('2').append(sleepList.get(i).getSleepLine());
            if (i == 0) {
                if (is24Hour) {
                    startSleepTiem = sleepList.get(i).getSleepDown().getColck();
                } else {
                    startSleepTiem = sleepList.get(i).getSleepDown().getColck12();
                }
            }
            if (i == sleepList.size() - 1) {
                if (is24Hour) {
                    endSleepTiem = sleepList.get(i).getSleepUp().getColck();
                } else {
                    endSleepTiem = sleepList.get(i).getSleepUp().getColck12();
                }
            }
            int sleepTime = sleepList.get(i).getAllSleepTime();
            Logger.t(TAG).d("sleep," + sleepTime);
            sleepvalue = sleepvalue + sleepTime;
        }
        mHomeFragment.setSleepCircleView(sleepvalue);
        //开始和结束
        sbf.append('2');
        homeSleepView.setSleepCurve(sbf.toString());
        sleepTimeTv.setText(startSleepTiem + "-" + endSleepTiem);
        //动画
        sleepObjectAnima.start();
    }

    /**
     * 显示精准睡眠
     */
    private void setPreSleepView(boolean is24Hour) {
        ///睡眠-精准模式数据库SleepInfoBean
        homePreSleepView.setHomeView(true);
        homePreSleepView.setClickable(false);
        // Precision records are read for the home date itself, not the previous day.
        List<SleepInfoBean> sleepPreList = SqlHelperUtil.getInstance(mHomeActivity.getApplicationContext()).getSleepV1List(mHomeDate);
        if (sleepPreList == null || sleepPreList.isEmpty()) {
            Logger.t(TAG).d("no sleep");
            homePreSleepView.setSleepLine("");
            mHomeFragment.setSleepCircleView(0);
            sleepTimeTv.setText("");
            return;
        }
        Logger.t(TAG).d("have,spp=" + sleepPreList.size());
        String startSleepTiem = "";
        String endSleepTiem = "";
        //睡眠-合并后数据
        List<SleepInfoBean> mergeSleepList = getMergeSleepList(sleepPreList);
        // An empty merge result is handled like an empty query: the line and label are cleared,
        // the circle gets 0 and there is no animation.
        if (mergeSleepList == null || mergeSleepList.isEmpty()) {
            Logger.t(TAG).d("no sleep");
            homePreSleepView.setSleepLine("");
            mHomeFragment.setSleepCircleView(0);
            sleepTimeTv.setText("");
            return;
        }

        // Only the end records kept by getMergeSleepList are summed. Records that were folded into
        // them are not in this list.
        setPreSleepCircleView(mergeSleepList);

        int mSleepTimeSize = mergeSleepList.size();
        SleepInfoBean endSleepBean = mergeSleepList.get(mSleepTimeSize - 1);
        //开始止睡时间
        TimeBean sleepBeanT = endSleepBean.getSleepTime();
        TimeBean wakeBeanT = endSleepBean.getWakeTime();
        String endsleepdwon24 = sleepBeanT.getDateAndClockForSleepSecond();
        String sleepLine = endSleepBean.getSleepLine();

        if (is24Hour) {
            startSleepTiem = sleepBeanT.getColck();
            endSleepTiem = wakeBeanT.getColck();
        } else {
            startSleepTiem = sleepBeanT.getColck12();
            endSleepTiem = wakeBeanT.getColck12();
        }

        //多条睡眠数据
        if (mSleepTimeSize >= 2) {
            SleepInfoBean startSleepBean = mergeSleepList.get(0);
            //初始睡眠时间
            TimeBean startSleepBeanT = startSleepBean.getSleepTime();
            String startsleepdwon24 = startSleepBean.getWakeTime().getDateAndClockForSleepSecond();
            //起始-睡眠时间
            if (is24Hour) {
                startSleepTiem = startSleepBeanT.getColck();
            } else {
                startSleepTiem = startSleepBeanT.getColck12();
            }

            Logger.t(TAG).i("startsleepdwon24=" + startsleepdwon24 + ",endsleepdwon24=" + endsleepdwon24);
            //相差分钟数
            int diffDaybetweenMinute = DateUtil.getDiffDaybetweenMinute(startsleepdwon24, endsleepdwon24);
            //拼接睡眠字符串
            String startSleepLine = startSleepBean.getSleepLine();
            Logger.t(TAG).i("setPreSleepView diffDaybetweenMinute=" + diffDaybetweenMinute + ",startSleepLine=" + startSleepLine);
            StringBuffer sbf = new StringBuffer();
            for (int i = 0; i < diffDaybetweenMinute; i++) {
                sbf.append('4');
            }
            sleepLine = startSleepLine + sbf.toString() + sleepLine;
            Logger.t(TAG).i("setPreSleepView endSleepLine=" + sleepLine);
        }

        //设置精准睡眠显示
        homePreSleepView.setHomeView(true);
        homePreSleepView.setSleepLine(sleepLine);
        //开始和结束
        sleepTimeTv.setText(startSleepTiem + "-" + endSleepTiem);
        //动画
        preSleepObjectAnima.start();
    }

    /**
     * 设置圆环的数据
     */
    private void setPreSleepCircleView(List<SleepInfoBean> sleepPreList) {
        // Sums getSleepDuration over the list; an empty list gives 0.
        float sleepSize = 0;
        for (int i = 0; i < sleepPreList.size(); i++) {
            SleepInfoBean bean = sleepPreList.get(i);
            sleepSize += bean.getSleepDuration();
        }
        //设置圆圈数据
        mHomeFragment.setSleepCircleView(sleepSize);
    }

    /**
     * 首页睡眠列表，最后一条加上前一条的睡眠时间
     */
    private List<SleepInfoBean> getMergeSleepList(List<SleepInfoBean> datasV1) {
        List<SleepInfoBean> sleeplist = new ArrayList<>();
        List<SleepInfoBean> datasNext = findEndSleep(datasV1);
        // Only end records (getNext() != 1) can close a chain, so with none the result is empty
        // and the caller shows no sleep.
        if (datasNext.isEmpty()) {
            return sleeplist;
        }
        //按着结束睡眠，往回找规律
        for (SleepInfoBean opEndSleep : datasNext) {
            Logger.t(TAG).i(" getMergeSleepList: endSleep=" + opEndSleep);
            //最后一条开始的睡眠
            if (opEndSleep.getLaster() == 1) {
                //如果没有，则不需要继续做处理
                SleepInfoBean lastSleep = findBeforeSleep(datasV1, opEndSleep);
                SleepInfoBean nextSleep = opEndSleep;
                Logger.t(TAG).i(" getMergeSleepList: nextSleep=" + nextSleep);
                Logger.t(TAG).i(" getMergeSleepList: lastSleep=" + lastSleep);
                //从最深处开始向上累加
                while (lastSleep != null) {
                    lastSleep = findBeforeSleep(datasV1, nextSleep);
                    if (lastSleep == null) {
                        break;
                    }

                    String lastline = lastSleep.getSleepLine();
                    String curline = opEndSleep.getSleepLine();

                    // The beans are changed in place, so records in datasV1 carry the merged time
                    // and line afterwards. curline is reread from opEndSleep on each pass, so the
                    // line grows as each earlier record is put in front.
                    opEndSleep.setSleepTime(lastSleep.getSleepTime());
                    opEndSleep.setSleepLine(lastline + curline);

                    // A predecessor without getLaster() == 1 starts the chain, so the walk stops
                    // after folding it in.
                    if (lastSleep.getLaster() != 1) {
                        break;
                    }
                    nextSleep = lastSleep;
                }
            }
            // Every end record is added, merged or not, in the order of datasV1.
            sleeplist.add(opEndSleep);
        }
        return sleeplist;
    }


    /**
     * 找醒来时间等于该睡眠开始时间的前一条睡眠
     */
    private SleepInfoBean findBeforeSleep(List<SleepInfoBean> endSleepList, SleepInfoBean startSleep) {
        SleepInfoBean lastSleep = null;
        TimeBean sleepTime = startSleep.getSleepTime();
        // Returns the first record whose wake time matches startSleep's fall-asleep time, or null
        // when none does.
        for (SleepInfoBean ss : endSleepList) {
            TimeBean wakeTime = ss.getWakeTime();
            if (this.sameTime(sleepTime, wakeTime)) {
                lastSleep = ss;
                break;
            }
        }
        return lastSleep;
    }

    private boolean sameTime(TimeBean sleepTime, TimeBean wakeTime) {
        // Times match only when their database-format strings are equal, so date, clock and
        // seconds must all agree.
        String ssTime = sleepTime.getDateAndClockAndSecondForDb();
        String wTime = wakeTime.getDateAndClockAndSecondForDb();
        Logger.t(TAG).i("sameTime: " + ssTime + "," + wTime);
        if (ssTime.equals(wTime)) {
            return true;
        }
        return false;
    }

    /**
     * 找结束睡眠里面符合连续的睡眠，只要结束睡眠数据(下一条睡眠不构成连续睡眠，是结束睡眠中的最后一条记录)
     */
    private List<SleepInfoBean> findEndSleep(List<SleepInfoBean> datasV1) {
        List<SleepInfoBean> datasNext = new ArrayList<>();
        // Keeps, in input order, the records whose getNext() is not 1. The list is new, but the
        // beans are the same objects.
        for (SleepInfoBean bean : datasV1) {
            //只是获得结束睡眠
            int isNext = bean.getNext();
            if (isNext != 1) {
                datasNext.add(bean);
            }
        }
        return datasNext;
    }
}
