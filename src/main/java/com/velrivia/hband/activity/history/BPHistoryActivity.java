/*
 * Shows one day's blood pressure readings as a chart, the highest and lowest reading with their
 * times, and a paged list, with day stepping, a calendar picker and image sharing. initData sets
 * up the header, chart colors, the starting day from the "day" intent extra and the list, then
 * loads that day and builds the calendar. Every later change of day goes through getBpView, which
 * queries the database on the io scheduler. Back on the main thread, changeView fills the chart
 * and summary while the list gets the first 40 rows, and more rows are appended each time the
 * scroll view reaches the bottom. The date field and mBplistData are shared state that each day
 * change rewrites.
 */
package com.velrivia.hband.activity.history;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evmero.hband.adapter.HistoryBPBaseAdapter;
import com.evmero.hband.adapter.LinearLayoutManager;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.BPBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.view.BPMoveView;
import com.evmero.hband.view.CalendarPopView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BPHistoryActivity extends BaseActivity {

    private static final String TAG = BPHistoryActivity.class.getSimpleName();
    private Context mContext = this;
    @BindView(R.id.bp_nestedscrool)
    NestedScrollView nestedScrollView;
    @BindView(R.id.linear_head_bp)
    LinearLayout headLayout;
    @BindView(R.id.history_bp_date)
    TextView mDateTv;
    @BindView(R.id.test_highest_value)
    TextView mValueHight;
    @BindView(R.id.test_lowest_value)
    TextView mValueLow;
    @BindView(R.id.test_highest_time)
    TextView mTimeHight;
    @BindView(R.id.test_lowest_time)
    TextView mTimeLowest;
    @BindView(R.id.history_layout_bp)
    RelativeLayout rootview;
    @BindView(R.id.history_bpview)
    BPMoveView mBpView;
    @BindView(R.id.bp_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.history_bp_list)
    RecyclerView mBPList;

    /**
     * The adapter is built over mBplistData; getBpView never assigns a new list, it clears and
     * refills this one and then calls notifyDataSetChanged.
     */
    HistoryBPBaseAdapter mBpListAdaper;
    List<BPBean> mBplistData = new ArrayList<>();
    /**
     * Holds the running database query so the next day change can unsubscribe it first.
     */
    Subscription mSubscription;
    LinearLayoutManager layoutManager;
    View view;
    CalendarPopView calendarPopView;
    /**
     * The day on screen, as text in the same format as DateUtil.getToday and getYesterday, since
     * it is compared with them by equals.
     */
    String date;
    String yesterDay;
    boolean isBinder;
    String mac;
    @BindColor(R.color.app_color_helper_four)
    int bpHeadBackColor;
    @BindString(R.string.head_title_history_bp)
    String mStrHeadTitle;
    @BindString(R.string.history_bp_null)
    String mStrNull;
    /**
     * Chooses getColck or getColck12 for reading times; initVari sets it from the system setting
     * before initList passes it to the adapter.
     */
    boolean mModelIs24 = true;
    private static final String TAG_UMENT = "血压主界面";
    /**
     * Time of the last accepted share click; starting at 0 lets the first click through.
     */
    private long mPressedTime = 0; // 上一次点击的时间
    /**
     * Page size for the list: both the first page and each appended page hold at most this many
     * rows.
     */
    int onePagerItem = 40;


    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_history_bp, null);
        return view;
    }

    @Override
    public void initData() {
        BaseUtil.anchorPoint(TAG + ",initData");
        initHeadView(mStrHeadTitle);
        initBpView();
        // Order matters: initVari sets mModelIs24 and date before initList and getBpView use them,
        // initList creates the adapter getBpView touches, and initCalendar runs last so the popup
        // opens on date.
        initVari();
        initList();

        getBpView(date);
        initCalendar();
    }

    private void initBpView() {
        mBpView.isDrawLine(true);
        mBpView.setCirclePaintColor(this.getResources().getColor(R.color.white));
        mBpView.setlineHorPiantColor(this.getResources().getColor(R.color.white));
        mBpView.setNullDataPaintColor(this.getResources().getColor(R.color.white));
        mBpView.setTextPaintColor(this.getResources().getColor(R.color.white));
        mBpView.setlineVerPiantColor(this.getResources().getColor(R.color.white));
        mBpView.setTimePaintColor(this.getResources().getColor(R.color.white));
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        Logger.t(TAG).i("onResume");
    }

    private void initVari() {
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);

        mModelIs24 = DateFormat.is24HourFormat(mContext);
        mHeadLayout.setBackgroundColor(bpHeadBackColor);

        // equals is called on the extra, so the "day" extra must be present; when it is today the
        // right arrow is disabled because there is no later day.
        date = getIntent().getStringExtra("day");
        if (date.equals(DateUtil.getToday())) {
            mDayRightImg.setEnabled(false);
            mDayRightImg.setImageResource(R.drawable.healthrepo_see_right_gray);
        }
        mDateTv.setText(date);
        // Captured once; onClickRight compares the shown day against it.
        yesterDay = DateUtil.getYesterday();

        isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
        mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        boolean isHaveBpFuction = SpUtil.getBoolean(mContext, "fuction_bp", false);
        Logger.t(TAG).i("setDefaultView: isHaveBpFuction=" + isHaveBpFuction);
    }

    private void initList() {
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mBPList.setLayoutManager(layoutManager);
        // Nested scrolling is off so the outer NestedScrollView scrolls the whole page; paging
        // therefore listens to that scroll view, not to the RecyclerView.
        mBPList.setHasFixedSize(true);
        mBPList.setFocusable(false);
        mBPList.setNestedScrollingEnabled(false);
        mBPList.addItemDecoration(new DividerItemDecoration(mContext,
                1, true));
        //初始化数据
        mBpListAdaper = new HistoryBPBaseAdapter(mContext, mBplistData, mModelIs24);
        mBPList.setAdapter(mBpListAdaper);
        mBpListAdaper.notifyDataSetChanged();
    }


    @OnClick(R.id.bp_top_left)
    public void onClickLeft() {
        date = DateUtil.getOffsetDate(date, -1);//-1是获取前一天
        // Stepping back always leaves a later day, so a disabled right arrow is enabled again.
        if (!mDayRightImg.isEnabled()) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
            mDayRightImg.setEnabled(true);
        }
        mDateTv.setText(date);
        getBpView(date);
    }

    @OnClick(R.id.bp_top_right)
    public void onClickRight() {

        // The check runs before the step: from yesterday the step lands on today, so the arrow is
        // greyed and disabled first.
        if (date.equals(yesterDay)) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            mDayRightImg.setEnabled(false);
        }


        date = DateUtil.getOffsetDate(date, 1);//1是获取后一天
        mDateTv.setText(date);
        getBpView(date);
    }

    private void initCalendar() {
        // An empty pick is ignored; otherwise the state is updated as the arrows do, with the
        // right arrow enabled unless the picked day is today.
        calendarPopView = new CalendarPopView(mContext, date, 0, new OnCalendarCallBack() {
            @Override
            public void getDate(String date) {

                if (!TextUtils.isEmpty(date)) {
                    BPHistoryActivity.this.date = date;
                    if (!date.equals(DateUtil.getToday())) {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
                        mDayRightImg.setEnabled(true);
                    } else {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
                        mDayRightImg.setEnabled(false);
                    }
                    mDateTv.setText(date);
                    getBpView(date);
                }
            }
        }, CalendarPopView.DataType.BP);
    }

    @OnClick(R.id.bp_top_clendar)
    public void onClickClendar() {
        //从底部显示
        if (calendarPopView != null) {
            // The day is read back from the text view so the popup opens on the day shown; an
            // already visible popup is not shown again.
            date = mDateTv.getText().toString();
            calendarPopView.setSelectDate(date);
            if (!calendarPopView.isShowing())
                calendarPopView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

    }


    /***
     * 根据时间请求数据
     * @param date
     */
    private void getBpView(final String date) {

        // Clearing before the query keeps the previous day's rows off screen while the new day
        // loads.
        mBplistData.clear();
        mBpListAdaper.notifyDataSetChanged();

        // The database query and sort run on the io scheduler, and the result is delivered on the
        // main thread. A failure only logs its stack trace. A query still running for the day shown
        // before is dropped, so only the latest day's rows land.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable.create(new Observable.OnSubscribe<List<BPBean>>() {
            @Override
            public void call(Subscriber<? super List<BPBean>> subscriber) {

                BaseUtil.anchorPoint(TAG + ",search bp before");
                // Runs on the io thread; a null or empty result skips the sort and is passed on
                // unchanged, and the sort uses BPBean's own ordering.
                List<BPBean> bplist = SqlHelperUtil.getInstance(mContext).getBP(date);
                BaseUtil.anchorPoint(TAG + ",search bp after");
                if (bplist != null && !bplist.isEmpty()) {
                    Collections.sort(bplist);
                }
                BaseUtil.anchorPoint(TAG + ",search bp sort");
                subscriber.onNext(bplist);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<BPBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {

                StackTraceElement[] stackTraceElements = e.getStackTrace();
                for (StackTraceElement stackTraceElement : stackTraceElements) {
                    Logger.t(TAG).e("stackTraceElement:" + stackTraceElement.toString());
                }
            }

            @Override
            public void onNext(final List<BPBean> bplist) {
                Logger.t(TAG).i("bplist.list=" + bplist.size());
                changeView(bplist);
                // Example: 95 rows show 40 now, the bottom listener then adds 40 more and then the
                // last 15; with 39 rows all are added at once.
                if (bplist.size() >= onePagerItem) {
                    // subList is a view into bplist, which the scroll listener also captures to
                    // cut later pages from.
                    List<BPBean> itemData = bplist.subList(0, onePagerItem);
                    mBplistData.addAll(itemData);
                    nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            // The scroll view is at the very bottom when scrollY equals content
                            // height minus its own height.
                            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                                try {
                                    List<BPBean> bpList = getBpList(bplist);//获取下一页数据
                                    if (bpList != null){
                                        mBplistData.addAll(bpList);
                                        mBpListAdaper.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    // drop the paging listener of a previously shown day
                    nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
                    mBplistData.addAll(bplist);
                }
                mBpListAdaper.notifyDataSetChanged();
            }
        });
    }

    /***
     * 分批次展示数据
     * @param l
     * @return
     */
    private List<BPBean> getBpList(List<BPBean> l) {
        //判断是否需要继续处理数据
        List<BPBean> list = null;
        // The layout manager's item count is taken as the number of rows already shown. Example
        // with 95 rows: count 40 gives rows 40 to 79, count 80 gives 80 to 94 because 120 reaches
        // 95, and count 95 returns null so nothing is appended.
        int size = l.size();
        int itemCount = layoutManager.getItemCount();
        if (itemCount >= size) {
            Logger.t(TAG).i("size:" + size+",itemCount:"+itemCount);
            return null;
        } else if ((onePagerItem + itemCount) >= size) {
            Logger.t(TAG).i("allsize:" + (size) + ",fromIndex=" + itemCount + ",endIndex=" + (size - 1));
            list = l.subList(itemCount, size);
        } else {
            Logger.t(TAG).i("allsize:" + (size) + ",fromIndex=" + itemCount + ",fromIndex + onePagerItem=" + (itemCount + onePagerItem));
            list = l.subList(itemCount, itemCount + onePagerItem);
        }

        return list;
    }

    private void changeView(List<BPBean> bpBeanList) {

        // Null and empty results both get the placeholder view.
        if (bpBeanList == null || bpBeanList.isEmpty()) {
            setNullview();
        } else {
            setBPView(bpBeanList);
        }

    }

    /***
     * 数据为空展示
     */
    private void setNullview() {
        // Null arrays put the chart in its empty state, and "00/00" fills both value fields.
        mBpView.setBPdata(null, null, null);
        mTimeLowest.setText(mStrNull);
        mTimeHight.setText(mStrNull);
        mValueHight.setText("00/00");
        mValueLow.setText("00/00");
    }

    /***
     * 数据正常时展示
     * @param bpBeanList
     */
    private void setBPView(List<BPBean> bpBeanList) {
        // Highest starts at 30 and lowest at 200, so a reading becomes highest only if its high
        // value exceeds 30 and lowest only if below 200. Both use the high value, and strict
        // comparison keeps the first of equal readings. Example highs 120, 135, 110 with lows 80,
        // 90, 70: highest "135/90", lowest "110/70".
        int valueHightest = 30;
        int valueLowest = 200;
        String timeHighest = "";
        String timeLowest = "";
        String valueHightestStr = "";
        String timeLowestStr = "";
        int mCount = bpBeanList.size();
        int mBPHight[] = new int[mCount];
        int mBPLow[] = new int[mCount];
        String mTime[] = new String[mCount];
        for (int i = 0; i < mCount; i++) {
            mBPHight[i] = bpBeanList.get(i).getHighValue();
            mBPLow[i] = bpBeanList.get(i).getLowValue();
            if (mModelIs24)
                mTime[i] = bpBeanList.get(i).getTime().getColck();
            else
                mTime[i] = bpBeanList.get(i).getTime().getColck12();
            if (mBPHight[i] > valueHightest) {
                valueHightest = mBPHight[i];
                valueHightestStr = mBPHight[i] + "/" + mBPLow[i];
                timeHighest = mTime[i];
            }
            if (mBPHight[i] < valueLowest) {
                valueLowest = mBPHight[i];
                timeLowestStr = mBPHight[i] + "/" + mBPLow[i];
                timeLowest = mTime[i];
            }
        }
        // All three arrays are reversed together so index i still pairs one reading's high, low
        // and time; the chart gets them in reverse of the sorted list.
        BaseUtil.reverseInt(mBPHight);

        BaseUtil.reverseInt(mBPLow);
        BaseUtil.reverseStr(mTime);

        mTimeLowest.setText(timeLowest);
        mTimeHight.setText(timeHighest);
        mValueHight.setText(valueHightestStr);
        // timeLowestStr holds the lowest reading's "high/low" text built in the loop above.
        mValueLow.setText(timeLowestStr);
        mBpView.setBPdata(mBPHight, mBPLow, mTime);
    }

    @OnClick(R.id.base_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // Clicks within 2000 ms of the last accepted one are ignored, and only an accepted click
        // moves mPressedTime.
        if (mNowTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView() {
        // Both bitmaps are captured on the main thread because they read live views; combining and
        // saving run on a worker thread, then sharing opens back on the UI thread. A failed save
        // is only logged, and the share dialog still opens on SHARE_PNG_PATH.
        final Bitmap headBitmap = BaseUtil.getViewBitmap(headLayout);
        final Bitmap scrolBitmap = BaseUtil.getNetScrollViewBitMap(nestedScrollView);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap oneBitmap = BaseUtil.combineBitmap(headBitmap, scrolBitmap);
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, oneBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareSDK.initSDK(mContext);
                        OnekeyShare oks = new OnekeyShare();
                        oks.disableSSOWhenAuthorize();
                        // 启动分享GUI
                        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
                        oks.show(mContext);
                    }
                });
            }
        }).start();

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call above, both reporting under TAG_UMENT through the base
        // class helpers.
        onPause(this, TAG_UMENT);
    }
}
