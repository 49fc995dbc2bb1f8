/*
 * Shows one day of heart-rate history. The half-hour readings for the chosen date are loaded from
 * the local database on an IO thread, then drawn as a 48-slot chart, a five-bucket split of sport
 * values and a list. The date starts from the "day" intent extra and moves through the left and
 * right arrows or a calendar pop-up. Each change updates the date text and the right arrow's
 * enabled state, then calls getHeartView, which unsubscribes the previous query before starting a
 * new one. The share button captures the header and the scroll content into one saved image and
 * opens a share sheet on it.
 */
package com.velrivia.hband.activity.history;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnCalendarCallBack;
import com.evmero.hband.adapter.DividerItemDecoration;
import com.evmero.hband.adapter.HistoryHearteBaseAdapter;
import com.evmero.hband.adapter.LinearLayoutManager;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.HalfHourRate;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.BlockPercentView;
import com.evmero.hband.view.CalendarPopView;
import com.velrivia.hband.view.HeartRateView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HeartHistoryActivity extends BaseActivity {

    /**
     * 数字动画执行的时间
     */
    private static final int DURATION_ANIMATION = 1000;
    private static final String TAG_UMENT = "心率主界面";
    private static final String TAG = HeartHistoryActivity.class.getSimpleName();
    CalendarPopView calendarPopView;
    @BindView(R.id.history_heart_rateview)
    HeartRateView heartRateView;
    /**
     * The day shown, in the same string format as DateUtil.getToday(). It is compared with today
     * and yesterDay to decide whether the forward arrow is enabled.
     */
    String date;
    boolean isBinder;
    @BindView(R.id.history_heart_blockView)
    LinearLayout mBlockView;
    @BindView(R.id.linear_head_heart)
    LinearLayout headLayout;
    @BindView(R.id.heart_nestedscrool)
    NestedScrollView nestedScrollView;
    @BindView(R.id.history_heart_blockpercent)
    BlockPercentView mBlockPercent;

    @BindView(R.id.history_heart_date)
    TextView mDateTv;
    @BindString(R.string.head_title_history_heart)
    String mStrHeadTitle;
    @BindView(R.id.heart_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.history_heart_list)
    RecyclerView mHeartRateList;
    @BindView(R.id.history_heart_layout)
    RelativeLayout rootview;
    @BindColor(R.color.app_color_helper_three)
    int heartBackColor;

    HistoryHearteBaseAdapter mHeartListAdaper;
    /**
     * Backing list shared with the adapter by reference. getHeartView clears it and onNext refills
     * it, followed by notifyDataSetChanged.
     */
    List<HalfHourRate> mOrginlistData = new ArrayList<>();
    /**
     * Holds the current database query so that a new date can unsubscribe it before starting
     * another.
     */
    Subscription mSubscription;

    String mac;
    /**
     * Set once in setDefaultView. onClickRight compares the shown date with it to grey out the
     * arrow when stepping onto today.
     */
    String yesterDay;
    /**
     * Read once at start-up from the system 12/24-hour setting and passed to both the adapter and
     * the chart.
     */
    boolean mModelIs24 = true;
    private Context mContext = this;
    ObjectAnimator heartObjectAnima;
    View view;
    /**
     * Time in milliseconds of the last share tap that went through, used by the two-second guard
     * in onClick.
     */
    private long mPressedTime = 0;

    @Override
    public View initVew() {
        // 主界面加载布局
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_history_heart, null);
        return view;
    }


    @Override
    public void initData() {
        // The order of these calls matters. setPropertyAnimation must run before setDefaultView,
        // because setDefaultView starts the first query and a non-empty result starts
        // heartObjectAnima. initCalendar then uses the date that setDefaultView read.
        BaseUtil.anchorPoint(TAG + ",initData");
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(heartBackColor);
        dynamicAddView(mHeadLayout, "background", R.color.app_color_helper_three);
        heartRateView.setCirclePaintColor(getResources().getColor(R.color.white));
        heartRateView.setLinePiantColor(getResources().getColor(R.color.white_50));
        heartRateView.setLinePiantColor(getResources().getColor(R.color.white_50));
        setPropertyAnimation();
        setDefaultView();
        initCalendar();

    }

    private void setPropertyAnimation() {
        // Animates the chart's heartProgress property from 0 to 1 over one second. The same
        // animator is restarted each time a non-empty day is drawn.
        heartObjectAnima = ObjectAnimator.ofFloat(heartRateView, "heartProgress", 0f, 1f).setDuration(DURATION_ANIMATION);
        heartObjectAnima.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void setDefaultView() {
        //从Intent中获取日期字符串
        date = getIntent().getStringExtra("day");
        // When the screen opens on today, the forward arrow is disabled at once, since there is no
        // later day to show.
        if (date.equals(DateUtil.getToday())) {
            mDayRightImg.setEnabled(false);
            mDayRightImg.setImageResource(R.drawable.healthrepo_see_right_gray);
        }
        mDateTv.setText(date);
        yesterDay = DateUtil.getYesterday();
        isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        initRecyList();
        getHeartView(date);
    }

    private void initRecyList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mHeartRateList.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, 1, true);
        mHeartRateList.addItemDecoration(itemDecoration);
        mHeartRateList.setHasFixedSize(true);
        mHeartRateList.setFocusable(false);
        // Nested scrolling is off so the list does not scroll on its own inside the outer
        // NestedScrollView.
        mHeartRateList.setNestedScrollingEnabled(false);
        // The adapter holds mOrginlistData itself, so later clear() and addAll() calls on that
        // list are what change the rows.
        mHeartListAdaper = new HistoryHearteBaseAdapter(mContext, mOrginlistData, mModelIs24);
        mHeartRateList.setAdapter(mHeartListAdaper);
        mHeartListAdaper.notifyDataSetChanged();
    }

    /**
     * description：向前一天
     **/
    @OnClick(R.id.head_title_left_image)
    public void onClickLeft() {
        // Going back a day always leaves a later day to move to, so the forward arrow is
        // re-enabled if it was off.
        date = DateUtil.getOffsetDate(date, -1);
        if (!mDayRightImg.isEnabled()) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
            mDayRightImg.setEnabled(true);
        }
        mDateTv.setText(date);
        getHeartView(date);
    }

    /**
     * description：向后一天
     **/
    @OnClick(R.id.heart_top_right)
    public void onClickRight() {
        // The check runs before the date moves, because stepping from yesterday lands on today.
        // Example: when the shown date is two days before today, the first tap leaves the arrow
        // on, and the second tap, made from yesterday, turns it off.
        if (date.equals(yesterDay)) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            mDayRightImg.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, 1);
        mDateTv.setText(date);
        getHeartView(date);
    }

    private void initCalendar() {
        calendarPopView = new CalendarPopView(mContext, date, 0, new OnCalendarCallBack() {
            @Override
            public void getDate(String dates) {
                // An empty selection is ignored and keeps the current date. Otherwise the arrow
                // state is set from whether the pick is today, which covers jumps in both
                // directions.
                if (!TextUtils.isEmpty(dates)) {
                    date = dates;
                    if (dates.equals(DateUtil.getToday())) {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
                        mDayRightImg.setEnabled(false);
                    } else {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
                        mDayRightImg.setEnabled(true);
                    }
                    mDateTv.setText(dates);
                    getHeartView(dates);
                }
            }
        }, CalendarPopView.DataType.HEART);
    }

    /**
     * description：选择日期时代日历选择器
     **/
    @OnClick(R.id.head_title_clendar)
    public void onClickClendar() {
        if (calendarPopView != null) {
            // The date is re-read from the text view and handed to the pop-up so it opens on the
            // day currently shown.
            date = mDateTv.getText().toString();
            calendarPopView.setSelectDate(date);
            if (!calendarPopView.isShowing()) {
                calendarPopView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * @param date 根据时间获取心率数据
     */
    private void getHeartView(final String date) {
        // Cleared on the main thread. The new rows are added only in onNext, after the query
        // finishes; a query still running for the day shown before is dropped.
        mOrginlistData.clear();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable.create(new Observable.OnSubscribe<List<HalfHourRate>>() {
            @Override
            public void call(Subscriber<? super List<HalfHourRate>> subscriber) {
                // Runs on Schedulers.io(). The result may be null or empty, and both are passed on
                // unchanged to onNext.
                List<HalfHourRate> hourRateList = SqlHelperUtil.getInstance(mContext).getHalfRate(date);
                if (hourRateList != null && !hourRateList.isEmpty()) {
                    Collections.sort(hourRateList);
                    // For today, rows timed after the current minute of the day are removed.
                    // Example: at 13:45 the cutoff is 13*60+45 = 825, so a row whose HM value is
                    // greater than 825 is dropped.
                    if (date.equals(DateUtil.getToday())) {
                        Iterator<HalfHourRate> halfRateList = hourRateList.iterator();
                        int hour = TimeBean.getSysHour();
                        int minutet = TimeBean.getSysMiute();
                        int hmVlaue = hour * 60 + minutet;
                        // The iterator's own remove() is used so that rows can be dropped while
                        // walking the list.
                        while (halfRateList.hasNext()) {
                            HalfHourRate hhf = halfRateList.next();
                            if (hhf.getTime().getHMValue() > hmVlaue) {
                                halfRateList.remove();
                            }
                        }
                    }
                }
                // One onNext is sent per query, and the subscriber handles it on the main thread.
                subscriber.onNext(hourRateList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<HalfHourRate>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // An error is only logged frame by frame, and nothing on screen is updated here.
                for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                    Logger.t(TAG).e("stackTraceElement:" + stackTraceElement.toString());
                }
            }

            @Override
            public void onNext(List<HalfHourRate> originList) {
                // changeView sees the raw result, including null or empty, before the rows are
                // added to the shared list.
                changeView(originList);
                mOrginlistData.addAll(originList);
                mHeartListAdaper.notifyDataSetChanged();
            }
        });
    }

    /**
     * 根据数据变换当前View
     *
     * @param halfHourRates
     */
    private void changeView(List<HalfHourRate> halfHourRates) {
        // A null list and an empty list both count as no data: the chart is cleared and the block
        // panel hidden.
        if (halfHourRates == null || halfHourRates.isEmpty()) {
            setNullview();
        } else {
            setHeartView(halfHourRates);
        }
    }

    private void setNullview() {
        heartRateView.setHeartData(null, mModelIs24);
        mBlockView.setVisibility(View.GONE);
    }

    private void setHeartView(List<HalfHourRate> heartList) {
        // progress has one slot for each bucket from getSportValueType (0 to 4), and heart has one
        // slot for each half hour of the day (48).
        float[] progress = new float[5];
        int mBarCount = heartList.size();
        int[] heart = new int[48];
        for (int i = 0; i < mBarCount; i++) {
            int time = heartList.get(i).getTime().getHMValue();
            // The slot is the row's HM value divided by 30, so 825 goes to slot 27. When two rows
            // fall in the same slot, the later row's rate is kept.
            heart[time / 30] = heartList.get(i).getRate();
            int sportValue = heartList.get(i).getSportValue();
            int type = getSportValueType(sportValue);
            progress[type]++;
        }
        Logger.t(TAG).i("type count=" + Arrays.toString(progress));
        for (int i = 0; i < progress.length; i++) {
            // Counts become fractions of all rows, and mBarCount is at least 1 because changeView
            // only calls here with a non-empty list. Example: 4 rows with 3 in bucket 0 and 1 in
            // bucket 2 give [0.75, 0, 0.25, 0, 0].
            progress[i] = progress[i] / mBarCount;
        }
        Logger.t(TAG).i("Bar count=" + mBarCount);
        Logger.t(TAG).i("progress =" + Arrays.toString(progress));
        mBlockView.setVisibility(View.VISIBLE);
        heartRateView.setHeartData(heart, mModelIs24);
        mBlockPercent.setProgressArr(progress);
        // The chart data is set first, then the animator replays heartProgress from 0 to 1 to draw
        // it in.
        heartObjectAnima.start();
    }

    /**
     * Maps a sport value to one of five buckets by upper bounds: up to 220 is 0, 221 to 700 is 1,
     * 701 to 1400 is 2, 1401 to 3200 is 3, and above 3200 is 4. For example, 900 gives 2.
     */
    private int getSportValueType(int sportValue) {
        int type;
        if (sportValue <= 220) {
            type = 0;
        } else if (sportValue <= 700) {
            type = 1;
        } else if (sportValue <= 1400) {
            type = 2;
        } else if (sportValue <= 3200) {
            type = 3;
        } else {
            type = 4;
        }
        return type;
    }

    @OnClick(R.id.head_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // Taps less than two seconds after the last accepted one are ignored. A tap at 0 ms opens
        // the sheet, one at 1500 ms does nothing, and one at 2500 ms opens it again.
        if (mNowTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView() {
        // The share sheet opens once this thread has written the image. It reads the image from
        // the same path this thread writes.
        final Bitmap headBitmap = BaseUtil.getViewBitmap(headLayout);
        final Bitmap scrolBitmap = BaseUtil.getNetScrollViewBitMap(nestedScrollView);
        // Both bitmaps above are captured on the main thread before this worker starts, and only
        // combining and saving run on the worker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap oneBitmap = BaseUtil.combineBitmap(headBitmap, scrolBitmap);
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, oneBitmap);
                } catch (IOException e) {
                    // The exception is only printed. The runOnUiThread call sits outside the try,
                    // so the share step is reached either way.
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ShareSDK is initialised on every share, right before the OnekeyShare
                        // sheet is built.
                        ShareSDK.initSDK(mContext);
                        OnekeyShare oks = new OnekeyShare();
                        oks.disableSSOWhenAuthorize();
                        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
                        oks.setImagePath(SputilVari.SHARE_PNG_PATH);//确保SDcard下面存在此张图片
                        // 启动分享GUI
                        oks.show(mContext);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animator so it no longer updates heartRateView once the activity is destroyed.
        if (heartObjectAnima.isRunning()) {
            heartObjectAnima.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this activity and TAG_UMENT to the base class's two-argument onResume. onPause
        // does the same when the screen is left.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }


}
