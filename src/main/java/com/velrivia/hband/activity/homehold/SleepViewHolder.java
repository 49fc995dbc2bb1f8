/*
 * Fills the home screen's sleep card from the local database, in one of two modes chosen by the
 * stored flag "precision_sleep_function". updateView reads the flag, shows either the plain curve
 * view or the precision view, and starts an RxJava query on the io scheduler whose result is drawn
 * on the main thread. In plain mode the previous day's SleepBean records are joined into one curve
 * string. In precision mode the day's SleepInfoBean segments are first merged through their
 * getLaster/getNext links by matching start and wake times. Both modes pass total sleep to the
 * home fragment, set the time-range text and start a progress animation, and onClick opens the
 * history screen for the same mode and date.
 */
package com.velrivia.hband.activity.homehold;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.history.SleepHistroyActivity;
import com.velrivia.hband.activity.history.SleepV1HistroyActivity;
import com.velrivia.hband.modle.SleepBean;
import com.velrivia.hband.modle.SleepInfoBean;
import com.velrivia.hband.modle.TimeBean;
import com.velrivia.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.DateUtil;
import com.velrivia.hband.util.ImageUtils;
import com.velrivia.hband.util.SpUtil;
import com.velrivia.hband.view.PrecisionSleepView;
import com.velrivia.hband.view.SleepCustomView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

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

    ObjectAnimator sleepObjectAnima = ObjectAnimator.ofFloat(homeSleepView, "sleepProgress", 0f, 1f).setDuration(1000);
    /**
     * Built in the constructor; it animates the precision view's sleepProgress property from 0 to
     * 1 over 1000 ms.
     */
    ObjectAnimator preSleepObjectAnima;

    public SleepViewHolder(View v) {
        super(v);

        // The plain curve eases in and out, while the precision view only accelerates; each
        // animation is started after its data has been set, so the drawing sweeps in from progress
        // 0.
        sleepObjectAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        preSleepObjectAnima = ObjectAnimator.ofFloat(homePreSleepView, "sleepProgress", 0f, 1f).setDuration(1000);
        preSleepObjectAnima.setInterpolator(new AccelerateInterpolator());
    }

    /**
     * The icon is first tinted with the skin colour, and in precision mode it is tinted again with
     * sleepv1_color_bg_0, so that second tint is the one shown.
     */
    void changeTheme() {
        int v1 =  SkinResourcesUtils.getColor(R.color.app_color_helper_two);
        ImageUtils.setTintColor(mHomeContext,mImgSleep,R.drawable.fgm_home_sleep, v1);
        boolean sleepv1 = SpUtil.getBoolean(mHomeContext,"precision_sleep_function", false);
        if(sleepv1){
            int colorv1 = mHomeContext.getResources().getColor(R.color.sleepv1_color_bg_0);
            ImageUtils.setTintColor(mHomeContext,mImgSleep,R.drawable.fgm_home_sleep, colorv1);
            // Both branches register the two text views for the skin's textColor attribute; only
            // the precision branch then sets the text colour directly.
            mHomeFragment.dynamicAddView(sleepTimeTv, "textColor", R.color.app_color_helper_two);
            mHomeFragment.dynamicAddView(sleepTimeTv1, "textColor", R.color.app_color_helper_two);
            // These setTextColor calls come after the dynamicAddView calls, so the precision
            // colour is the last one set.
            sleepTimeTv1.setTextColor(colorv1);
            sleepTimeTv.setTextColor(colorv1);
        }else{
            mHomeFragment.dynamicAddView(sleepTimeTv, "textColor", R.color.app_color_helper_two);
            mHomeFragment.dynamicAddView(sleepTimeTv1, "textColor", R.color.app_color_helper_two);
        }
    }

    /**
     * Opens the history screen that matches the current mode, with a "day" extra equal to the date
     * that mode's card loads from the database.
     */
    @Override
    public void onClick(View v){
        try {
            String datesleep;
            Intent intent;
            boolean sleepv1 = SpUtil.getBoolean(mHomeActivity.getApplicationContext(),"precision_sleep_function", false);
            if(!sleepv1){
                // Plain mode shows the night that belongs to the previous day, so the history
                // screen gets mHomeDate shifted back by one day, the same offset setSleepV0View
                // queries with.
                datesleep = DateUtil.getOffsetDate(mHomeDate, -1);
                intent = new Intent(mHomeActivity, SleepHistroyActivity.class);

            }else{
                datesleep = mHomeDate;
                intent = new Intent(mHomeActivity, SleepV1HistroyActivity.class);
            }
            intent.putExtra("day",datesleep);
            mHomeActivity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each call re-registers the click listeners, reads the mode flag again and starts a fresh
     * database query, so switching modes takes effect on the next update.
     */
    public void updateView(final boolean modelIs24,String date){
        super.updateView(modelIs24,date);
        homePreSleepView.setOnClickListener(this);
        mLayout.setOnClickListener(this);
        // Exactly one of the two sleep views is visible after this block, and only that view's
        // loader runs.
        boolean sleepv1 = SpUtil.getBoolean(mHomeContext,"precision_sleep_function", false);
        if(sleepv1){
            homeSleepView.setVisibility(View.GONE);
            homePreSleepView.setVisibility(View.VISIBLE);
            setPreSleepView(modelIs24);
        }else{
            homePreSleepView.setVisibility(View.GONE);
            homeSleepView.setVisibility(View.VISIBLE);
            setSleepV0View(modelIs24);
        }
    }

    /**
     * Loads the previous day's SleepBean records off the main thread and, on the main thread,
     * draws the curve, sets the time range and reports the summed sleep time.
     */
    private void setSleepV0View(final boolean modelIs24) {
        Observable.create(new Observable.OnSubscribe<List<SleepBean>>() {
            @Override
            public void call(Subscriber<? super List<SleepBean>> subscriber) {
                String datesleep = DateUtil.getOffsetDate(mHomeDate, -1);
                List<SleepBean> spp = SqlHelperUtil.getInstance(mHomeContext).getSleepList(datesleep);
                // onNext is the only call made; onCompleted is never sent.
                subscriber.onNext(spp);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SleepBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    // An error from the query is ignored, so the card keeps whatever it showed
                    // before.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SleepBean> spp) {
                        if (spp != null && !spp.isEmpty()) {
                            String sleepdwon, sleepup;
                            Logger.t(TAG).d("have,spp=" + spp.size());
                            // Sorting uses SleepBean's own ordering; index 0 after sorting
                            // supplies the start time shown.
                            if (spp.size() > 1) {
                                Collections.sort(spp);
                            }
                            if (modelIs24) {
                                sleepdwon = spp.get(0).getSleepDown().getColck();
                                sleepup = spp.get(0).getSleepUp().getColck();
                            } else {
                                sleepdwon = spp.get(0).getSleepDown().getColck12();
                                sleepup = spp.get(0).getSleepUp().getColck12();
                            }
                            float sumSleep = .0f;
                            StringBuffer slp = new StringBuffer();
                            // Each record's line is preceded by a '2' and one more '2' closes the
                            // string, so lines "11" and "33" give "2112332". sleepup is
                            // overwritten on every pass, so it ends as the wake time of the last
                            // record, and the range reads first record's start to last record's
                            // wake.
                            for (int i = 0; i < spp.size(); i++) {

                                slp.append('2');
                                String sleepline = spp.get(i).getSleepLine();
                                slp.append(sleepline);
                                if (modelIs24) {
                                    sleepup = spp.get(i).getSleepUp().getColck();
                                } else {
                                    sleepup = spp.get(i).getSleepUp().getColck12();
                                }
                                int allSleepTime = spp.get(i).getAllSleepTime();
                                Logger.t(TAG).d("sleep," + allSleepTime);
                                sumSleep += allSleepTime;
                            }

                            // sumSleep is the plain sum of getAllSleepTime over all records, for
                            // example 300 and 120 give 420.
                            mHomeFragment.setSleepCircleView(sumSleep);
                            slp.append('2');
                            homeSleepView.setSleepCurve(slp.toString());
                            sleepTimeTv.setText(sleepdwon + "-" + sleepup);
                            sleepObjectAnima.start();
                        } else {
                            Logger.t(TAG).d("no sleep");
                            homeSleepView.setSleepCurve("");
                            sleepTimeTv.setText("");
                            mHomeFragment.setSleepCircleView(0.f);
                        }
                    }
                });
    }


    /**
     * Loads the current day's SleepInfoBean segments, merges chained ones, and draws one line
     * spanning the first and last merged entries.
     */
    private void setPreSleepView(final boolean modelIs24) {
        homePreSleepView.setHomeView(true);
        // updateView's setOnClickListener makes this view clickable; this call turns that off
        // again, so the precision view itself does not take clicks.
        homePreSleepView.setClickable(false);
        Observable.create(new Observable.OnSubscribe<List<SleepInfoBean>>() {
            @Override
            public void call(Subscriber<? super List<SleepInfoBean>> subscriber) {
                String datesleep = DateUtil.getOffsetDate(mHomeDate, -1);
                // Unlike plain mode, this query uses mHomeDate itself, not the previous day.
                List<SleepInfoBean> spp = SqlHelperUtil.getInstance(mHomeContext).getSleepV1List(mHomeDate);
                subscriber.onNext(spp);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SleepInfoBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SleepInfoBean> spp) {
                        if (spp != null && !spp.isEmpty()) {
                            Logger.t(TAG).d("have,spp=" + spp.size());
                            // Merging can leave nothing, for example when every segment has
                            // getNext() == 1, which is why the result is checked again.
                            List<SleepInfoBean> sleepinfoBeanList = getMergeSleepList(spp);
                            if (sleepinfoBeanList != null && !sleepinfoBeanList.isEmpty()) {
                                String sleepdwon, sleepup;
                                // The circle value is the sum of getSleepDuration over the merged
                                // entries.
                                setPreSleepCircleView(sleepinfoBeanList);
                                // The last merged entry gives the wake time shown and the start
                                // time from which the gap to the first entry is measured.
                                SleepInfoBean endSleepBean = sleepinfoBeanList.get(sleepinfoBeanList.size()-1);
                                TimeBean beanSleep = endSleepBean.getSleepTime();
                                String endsleepdwon24 = beanSleep.getDateAndClockForSleepSecond();
                                String endSleepLine =  endSleepBean.getSleepLine();
                                if (modelIs24) {
                                    sleepdwon = beanSleep.getColck();
                                    sleepup = endSleepBean.getWakeTime().getColck();
                                } else {
                                    sleepdwon = beanSleep.getColck12();
                                    sleepup = endSleepBean.getWakeTime().getColck12();
                                }
                                // With two or more entries, the shown start time comes from the
                                // first entry and its line is placed before the last one's, with
                                // one '4' per gap minute between them. Entries between the first
                                // and last are not included in the line.
                                if(sleepinfoBeanList.size()>=2){
                                    SleepInfoBean sleepBean = sleepinfoBeanList.get(0);
                                    TimeBean beanSleep0 = sleepBean.getSleepTime();
                                    // The gap starts at the first entry's wake time, not its start
                                    // time.
                                    String startsleepdwon24 = sleepBean.getWakeTime().getDateAndClockForSleepSecond();
                                    if (modelIs24) {
                                        sleepdwon = beanSleep0.getColck();
                                    } else {
                                        sleepdwon = beanSleep0.getColck12();
                                    }
                                    int diffDaybetweenMinute = DateUtil.getDiffDaybetweenMinute(startsleepdwon24, endsleepdwon24);
                                    String startSleepLine =  sleepBean.getSleepLine();
                                    Logger.t(TAG).i("setPreSleepView diffDaybetweenMinute="+diffDaybetweenMinute+",startSleepLine="+startSleepLine);
                                    StringBuffer sb = new StringBuffer();
                                    // One '4' is appended for each minute returned by
                                    // getDiffDaybetweenMinute between the first entry's wake time
                                    // and the last entry's start time. For example, 30 gives
                                    // thirty '4's between the two lines. Zero or a negative value
                                    // adds none.
                                    for (int i = 0;i<diffDaybetweenMinute;i++){
                                        sb.append('4');
                                    }
                                    endSleepLine = startSleepLine+sb.toString()+endSleepLine;
                                    Logger.t(TAG).i("setPreSleepView endSleepLine="+endSleepLine);
                                }
                                homePreSleepView.setHomeView(true);
                                homePreSleepView.setSleepLine(endSleepLine);
                                sleepTimeTv.setText(sleepdwon + "-" + sleepup);
                                preSleepObjectAnima.start();
                            } else {
                                Logger.t(TAG).d("no sleep");
                                homePreSleepView.setSleepLine("");
                                mHomeFragment.setSleepCircleView(0.f);
                                sleepTimeTv.setText("");
                            }

                        } else {
                            Logger.t(TAG).d("no sleep");
                            homePreSleepView.setSleepLine("");
                            mHomeFragment.setSleepCircleView(0.f);
                            sleepTimeTv.setText("");
                        }
                    }
                });
    }

    /**
     * Adds up getSleepDuration over the list and passes the total to the home fragment, so an
     * empty list reports 0.
     */
    private void setPreSleepCircleView(List<SleepInfoBean> sleeplist) {
        float sumSleep = .0f;
        for (int i = 0; i < sleeplist.size(); i++) {
            int allSleepTime = sleeplist.get(i).getSleepDuration();
            sumSleep += allSleepTime;
        }
        mHomeFragment.setSleepCircleView(sumSleep);
    }

    /**
     * Builds the list to show from the segments that end a chain (getNext() != 1). A segment with
     * getLaster() == 1 is extended backwards: for A (22:00 to 01:00, next=1) and B (01:00 to
     * 06:00, laster=1), B is found as an end, A is matched because its wake equals B's start, and
     * B becomes 22:00 to 06:00 with line A+B. The beans in the input list are changed in place.
     */
    private List<SleepInfoBean> getMergeSleepList(List<SleepInfoBean> sleeplistBlock) {
        List<SleepInfoBean> showSleepList = new ArrayList<>();
        List<SleepInfoBean> endSleepList = findEndSleep(sleeplistBlock);
        if (!endSleepList.isEmpty()) {
            for (SleepInfoBean sleep : endSleepList) {
                // A standalone segment (no laster, no next) is shown as is; a segment with
                // getNext() == 1 is never in endSleepList.
                if (sleep.getLaster() != 1) {
                    if (sleep.getNext() != 1) {
                        showSleepList.add(sleep);
                    }
                } else {
                    // If no segment wakes exactly when this one starts, the loop is skipped and
                    // the segment is added unchanged.
                    SleepInfoBean beforeSleep = sleep;
                    SleepInfoBean lastSleep = findBeforeSleep(sleeplistBlock, beforeSleep);
                    Log.i(TAG, " getMergeSleepList: nextSleep=" + beforeSleep);
                    Log.i(TAG, " getMergeSleepList: lastSleep=" + lastSleep);
                    // walk back through the chained segments and prepend each one
                    while (lastSleep != null) {
                        // The first pass repeats the lookup made before the loop, giving the same
                        // match; later passes search from the segment just joined.
                        lastSleep = findBeforeSleep(sleeplistBlock, beforeSleep);
                        if (null == lastSleep) {
                            break;
                        } else {
                            String sleepLineStart = lastSleep.getSleepLine();
                            String sleepLineends = sleep.getSleepLine();
                            // The merged entry takes the earliest start time reached so far, while
                            // its wake time stays its own.
                            sleep.setSleepTime(lastSleep.getSleepTime());
                            sleep.setSleepLine(sleepLineStart + sleepLineends);
                            // The walk stops at a segment that is not itself marked as continuing
                            // an earlier one; otherwise it continues from that segment's start
                            // time.
                            if (lastSleep.getLaster() != 1) {
                                break;
                            } else {
                                beforeSleep = lastSleep;
                            }
                        }
                    }
                    showSleepList.add(sleep);
                }
            }
        }
        return showSleepList;
    }

    /**
     * Returns the first segment in list order whose wake time equals the given segment's start
     * time, or null if there is none.
     */
    private SleepInfoBean findBeforeSleep(List<SleepInfoBean> sleeplistBlock, SleepInfoBean sleep) {
        TimeBean timeBean = sleep.getSleepTime();
        for (SleepInfoBean SleepBean : sleeplistBlock) {
            TimeBean timeWake = SleepBean.getWakeTime();
            if (sameTime(timeBean, timeWake)) {
                return SleepBean;
            }
        }
        return null;
    }

    /**
     * Times match only when their getDateAndClockAndSecondForDb strings are exactly equal, so a
     * difference of one second breaks a chain.
     */
    private boolean sameTime(TimeBean timeBean, TimeBean timeWake) {
        Logger.t(TAG).i("sameTime: "+timeBean.getDateAndClockAndSecondForDb()+","+timeWake.getDateAndClockAndSecondForDb());
        if (timeBean.getDateAndClockAndSecondForDb().equals(timeWake.getDateAndClockAndSecondForDb())) {
            return true;
        }
        return false;
    }

    /**
     * Keeps, in list order, every segment that is not followed by another (getNext() != 1); these
     * are the ends from which merging walks back.
     */
    private List<SleepInfoBean> findEndSleep(List<SleepInfoBean> sleeplistBlock) {
        List<SleepInfoBean> sleepInfoList = new ArrayList<>();
        for (SleepInfoBean sleepInfoBean : sleeplistBlock) {
            if (sleepInfoBean.getNext() != 1) {
                sleepInfoList.add(sleepInfoBean);
            }
        }
        return sleepInfoList;
    }
}
