/*
 * Shows one day of HRV history. getHRVData loads the day's HRVBean records through SqlHelperUtil
 * on an io thread. On the main thread it passes them to changeView and then to getHrvRepo.
 * changeView rebuilds the ten-minute list and the line chart, then recomputes the Lorenz chart and
 * score from orginlist. getHrvRepo turns the same RR values into a native report through JNIChange
 * and caches it per date in hrvCache. The type field (0 list, 1 Lorenz) picks the visible panel
 * and decides whether the Lorenz chart receives data. onResume and the left, right and calendar
 * date controls all reload through getHRVData.
 */
package com.velrivia.hband.activity.history;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.github.mikephil.charting.charts.LineChart;
import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnCalendarCallBack;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.activity.connected.AnalysisMarkerView;
import com.velrivia.hband.adapter.AnalysisDetailAdapter;
import com.evmero.hband.adapter.DividerItemDecoration;
import com.evmero.hband.adapter.HistoryHRVBaseAdapter;
import com.evmero.hband.adapter.LinearLayoutManager;
import com.evmero.hband.adapter.LorenzGridAdapter;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.HRVBean;
import com.evmero.hband.modle.ImageState;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.HRVOriginUtil;
import com.evmero.hband.util.HrvDescripterUtil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.Spo2hChartViewUtil;
import com.evmero.hband.view.CalendarPopView;
import com.velrivia.hband.view.LorenzChartView;
import com.evmero.hband.view.RotateTextView;
import com.evmero.hband.view.ViewHelper;
import com.vp.cso.hrvreport.JNIChange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each implemented callback has one role. OnRecycleViewClick opens the detail dialog for a
 * ten-minute row. onItemClick serves both the Lorenz grid and the report list. onTouch is
 * registered on the line chart and the scroll view. The scale callbacks resize mLorenzChart.
 */
public class HRVHistroyActivity extends BaseActivity implements OnRecycleViewClickCallback,
        AdapterView.OnItemClickListener, View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {


    /**
     * Page tag passed to the base class's onResume/onPause hooks together with this activity.
     */
    private static final String TAG_UMENT = "HRV主界面";
    private static final String TAG = HRVHistroyActivity.class.getSimpleName();
    /**
     * Vertical distance in pixels, as returned by MotionEvent.getY, that a drag starting on the
     * line chart must exceed. Past it, handleTouchChart lets the scroll view take the gesture
     * back.
     */
    public static final float SCROOL_Y = 300;
    @BindView(R.id.linear_head_hrv)
    LinearLayout headLayout;
    @BindView(R.id.history_hrv_date)
    TextView mDateTv;
    @BindView(R.id.hrv_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.gridView1)
    GridView mGridLorzen1;
    /**
     * Reference marker that refreshHrvReference slides horizontally according to the HRV score.
     */
    @BindView(R.id.hrv_refer_markview)
    ImageView mImageView;
    /**
     * Receives RR data in getHrvSocre, is disabled during long vertical drags, and is scaled by
     * pinch gestures in onScale.
     */
    @BindView(R.id.lorenz_customview)
    LorenzChartView mLorenzChart;
    /**
     * Shows the HRV score, or "--" when there are fewer than 1500 RR values.
     */
    @BindView(R.id.refer_value_tv)
    TextView mReferValueTv;
    @BindView(R.id.history_hrv_list)
    RecyclerView mHrvListView;

    @BindView(R.id.history_hrv_layout_lorenz)
    LinearLayout mLayoutLoruzi;


    /***列表数据和洛伦兹的TextView切换**/
    @BindView(R.id.hrv_type_lorenz)
    TextView mTypeLoruzi;
    @BindView(R.id.hrv_type_listdata)
    TextView mTypeListData;
    @BindView(R.id.history_hrv_layout)
    LinearLayout hrvhistoryview;

    @Override
    public View initVew() {
        // Inflated without a parent; the returned view is kept in the view field and returned to
        // the base class.
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_history_hrv, null);
        return view;
    }

    @Override
    public void initData() {
        // initVarity must run before setDefaultView, because initRecyleView passes mModelIs24 to
        // the adapter. It must also run before initCalendar, which is built with date. mJNIChange
        // must exist before getHrvRepo first runs, which happens after the getHRVData call in
        // onResume.
        BaseUtil.anchorPoint(TAG + ",initData");
        initHeadView(mStrHeadTitle);
        initVarity();
        initDialg();
        mJNIChange = new JNIChange();
        setDefaultView();
        initCalendar();
    }

    private void initVarity() {
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(hrvColor);
        mScaleGestureDetector = new ScaleGestureDetector(this, this);
        // The launching intent must carry a non-null "day" extra, since date.equals is called
        // right below. Its format must match DateUtil.getToday, and DateUtil.getOffsetDate is
        // later applied to it.
        date = getIntent().getStringExtra("day");
        yesterDay = DateUtil.getYesterday();
        mDateTv.setText(date);
        // Opened on today, the forward arrow is greyed and disabled because there is no later day
        // to show.
        if (date.equals(DateUtil.getToday())) {
            mDayRightImg.setEnabled(false);
            mDayRightImg.setImageResource(R.drawable.healthrepo_see_right_gray);
        }
        // Both views send touches to onTouch, which tells them apart by view id.
        mHrvView.setOnTouchListener(this);
        nestedScrollView.setOnTouchListener(this);
    }

    private void initDialg() {
        // Spinner shown by showProgressDialog while a report is computed; the back key can cancel
        // it, a touch outside cannot.
        pdDialog = new ProgressDialog(this);
        pdDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pdDialog.setMessage(hrvCalc);// 设置参数
        pdDialog.setProgress(100);
        pdDialog.setIndeterminate(false);
        pdDialog.setCancelable(true);
        pdDialog.setCanceledOnTouchOutside(false);
    }

    private void setDefaultView() {
        Logger.t(TAG).i("setDefaultView");
        initRecyleView();
        initGridView();
    }

    private void initRecyleView() {
        // The list sits inside the NestedScrollView. Nested scrolling is off so the outer view
        // scrolls the whole page. The adapter holds hrvMap itself, so changeView must refill that
        // same list and notify, never assign a new one.
        mHrvListView.setLayoutManager(new LinearLayoutManager(mContext));
        mHRVadpater = new HistoryHRVBaseAdapter(mContext, hrvMap, mModelIs24);
        mHrvListView.setHasFixedSize(true);
        mHrvListView.setAdapter(mHRVadpater);
        mHrvListView.setNestedScrollingEnabled(false);
        mHRVadpater.setBleItemOnclick(this);
        mHrvListView.addItemDecoration(new DividerItemDecoration(mContext, 1, true));


    }

    /**
     * 洛伦兹数据
     */
    @OnClick(R.id.hrv_type_lorenz)
    public void showLoruzi() {
        // Switches the tab colours and sets type to 1 before any refresh, because getHrvSocre only
        // pushes data to the chart when type is 1. When the chart has no data yet, the score is
        // computed from orginlist. The refreshedByLinearyout flag then makes later
        // refreshCustomView calls skip until changeView clears it.
        Logger.t(TAG).i("showLoruzi");
        mTypeListData.setTextColor(hrvColor);
        mTypeListData.setBackgroundColor(Color.WHITE);
        mHrvListView.setVisibility(View.GONE);
        mTypeLoruzi.setTextColor(Color.WHITE);
        mTypeLoruzi.setBackgroundColor(hrvColor);
        mLayoutLoruzi.setVisibility(View.VISIBLE);
        mGridLorzen1.setFocusable(false);
        type = 1;
        if (mLorenzChart != null) {
            double[] data = mLorenzChart.getData();
            if (data != null) {
                Logger.t(TAG).i("showLoruzi: DATA=" + data.length);
            } else {
                refreshCustomView();
                refreshedByLinearyout = true;
            }
        }

    }

    private void refreshCustomView() {
        // Skips recomputation once showLoruzi has filled the chart for the current records.
        // changeView resets the flag before calling here, so each newly loaded day is computed
        // once. A null RR array leaves the chart and score unchanged.
        if (!refreshedByLinearyout) {
            Logger.t(TAG).i("refreshCustomView:" + orginlist.size());
            double[] lorenData = BaseUtil.getRRArr(orginlist);
            if (lorenData != null) {
                getHrvSocre(lorenData);
            }
        }
    }

    /**
     * The chart is updated only in Lorenz mode, but the score is always computed. It is displayed
     * only with at least 1500 RR values: 1499 values show "--" and leave the marker where it is,
     * while 1500 or more show the score and move the marker.
     */
    private void getHrvSocre(double[] lorenData) {
        Logger.t(TAG).i("getHrvSocre: " + Arrays.toString(lorenData));
        if (lorenData != null) {
            if (type == 1) {
                mLorenzChart.setStaticData(lorenData);
            }
            int hrvScore = BaseUtil.getHRVScore(lorenData);
            if (lorenData.length < 1500) {
                mReferValueTv.setText("--");
            } else {
                mReferValueTv.setText("" + hrvScore);
                refreshHrvReference(hrvScore);
            }
        } else {
            if (type == 1) {
                mReferValueTv.setText("--");
            }
        }

    }

    /**
     * 列表数据
     */
    @OnClick(R.id.hrv_type_listdata)

    public void showListData() {
        // Setting type to 0 stops getHrvSocre from pushing new days into the Lorenz chart while
        // the list is showing.
        mTypeLoruzi.setTextColor(hrvColor);
        mTypeLoruzi.setBackgroundColor(Color.WHITE);
        mLayoutLoruzi.setVisibility(View.GONE);
        mTypeListData.setTextColor(Color.WHITE);
        mTypeListData.setBackgroundColor(hrvColor);
        mHrvListView.setVisibility(View.VISIBLE);
        mHrvListView.setFocusable(false);
        type = 0;
    }

    @OnClick(R.id.history_hrv_left)
    public void onClickLeft() {
        // Steps one day back with no lower bound. The forward arrow is re-enabled because any
        // earlier day has a later one.
        date = DateUtil.getOffsetDate(date, -1);

        if (!mDayRightImg.isEnabled()) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
            mDayRightImg.setEnabled(true);
        }
        mDateTv.setText(date);
        getHRVData(date);
    }

    @OnClick(R.id.history_hrv_right)
    public void onClickRight() {
        // The check runs before the increment. Stepping forward from yesterday lands on today, so
        // the arrow is greyed for the day about to be shown.
        if (date.equals(yesterDay)) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            mDayRightImg.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, +1);
        mDateTv.setText(date);
        getHRVData(date);
    }

    private void initCalendar() {
        // The popup reports the picked date as a string, and an empty string is ignored. The
        // forward arrow is enabled unless the pick is today, then the day is loaded exactly as
        // with the arrows.
        calendarPopView = new CalendarPopView(mContext, date, 0, new OnCalendarCallBack() {
            @Override
            public void getDate(String dates) {
                if (!TextUtils.isEmpty(dates)) {
                    date = dates;
                    if (!dates.equals(DateUtil.getToday())) {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
                        mDayRightImg.setEnabled(true);
                    } else {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
                        mDayRightImg.setEnabled(false);
                    }
                    mDateTv.setText(dates);
                    getHRVData(dates);
                }
            }
        }, CalendarPopView.DataType.HRV);


    }


    @OnClick(R.id.history_hrv_date)
    public void onClickClendar() {
        if (calendarPopView != null) {
            // The date is re-read from the label so the popup opens on the day currently
            // displayed. It is shown only if not already visible, so repeated taps do not show it
            // twice.
            date = mDateTv.getText().toString();
            calendarPopView.setSelectDate(date);
            if (!calendarPopView.isShowing()) {
                calendarPopView.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }
    }

    private void getHRVData(final String date) {
        Logger.t(TAG).i("getHRVData");
        // The query runs on the io thread and also stores the list in the orginlist field.
        // refreshCustomView later reads that field on the main thread and getHrvRepo reads it on
        // the io thread. The query uses the parameter, which shadows the date field.
        Observable.create(new Observable.OnSubscribe<List<HRVBean>>() {
            @Override
            public void call(Subscriber<? super List<HRVBean>> subscriber) {
                orginlist = SqlHelperUtil.getInstance(mContext).getHRVShow(date);
                subscriber.onNext(orginlist);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<HRVBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<HRVBean> orginlist) {
                        if (orginlist != null) {
                            Logger.t(TAG).i("orginlist=" + orginlist.size());
                        }
                        // changeView runs before getHrvRepo, so the chart and score update first
                        // and the slower native report follows.
                        changeView(orginlist);
                        getHrvRepo(date);
                    }
                });


    }

    private void changeView(List<HRVBean> halfHourRates) {
        Logger.t(TAG).i("changeView");
        // The list is cleared and refilled in place because the adapter keeps a reference to
        // hrvMap.
        if (!hrvMap.isEmpty()) {
            hrvMap.clear();
        }
        // Kept in mHrvOriginUtil because OnRecycleViewClick later asks it for the detail of a
        // tapped row.
        mHrvOriginUtil = new HRVOriginUtil(halfHourRates);
        List<Map<String, Float>> tenMinuteData = mHrvOriginUtil.getTenMinuteData();
        hrvMap.addAll(tenMinuteData);
        mHrvListView.setFocusable(false);
        mHRVadpater.notifyDataSetChanged();
        AnalysisMarkerView sportModelMarkerView = new AnalysisMarkerView(mContext, R.layout.activity_markerview, mModelIs24, 100, 7);
        sportModelMarkerView.setData(tenMinuteData);
        // The chart spans MINVALUE_HRV to MAXVALUE_HRV, 0 to 210. Limit lines sit at 0, 110, 210
        // and MAXVALUE_HRV, so the top line is drawn twice while MAXVALUE_HRV stays 210.
        Spo2hChartViewUtil spo2hChartViewUtil = new Spo2hChartViewUtil(mHrvView, sportModelMarkerView, mModelIs24, MAXVALUE_HRV, MINVALUE_HRV, stringNoData, 7);
        spo2hChartViewUtil.addLimmitLine(new int[]{0, 110, 210, MAXVALUE_HRV}, 7, 22);
        spo2hChartViewUtil.updateChartView(tenMinuteData);
        refreshedByLinearyout = false;
        refreshCustomView();
    }

    private void showHrvData() {
        // Logs every key and value of each ten-minute entry in hrvMap.
        for (Map<String, Float> stringFloatMap : hrvMap) {
            Set<Map.Entry<String, Float>> entries = stringFloatMap.entrySet();
            Iterator<Map.Entry<String, Float>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Float> next = iterator.next();
                Logger.t(TAG).i("key->" + next.getKey() + ",value-" + String.valueOf(next.getValue()));
            }
        }
    }

    /**
     * Each of the two pre-draw listeners removes itself on its first call, so each runs once. The
     * first animates the marker toward 0. The second measures the image and places the marker by
     * score: within 10 of 50 it moves linearly up to ±0.164 of the width, and beyond that 0.3 of
     * the width per 40 points. With a width of 400: score 55 gives 0.082, so 32 px. Score 80 gives
     * 0.164 + 0.5 × 0.3 = 0.314, so 125 px. Score 30 gives -0.239, so -95 px.
     */
    private void refreshHrvReference(final int value) {
        Logger.t(TAG).i("refreshHrvReference");
        final int[] finalWidth = new int[1];
        mImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                setAnimation(mImageView, (int) 0);
                return true;
            }
        });

        mImageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    public boolean onPreDraw() {
                        mImageView.getViewTreeObserver().removeOnPreDrawListener(this);   //移除观察者
                        float move = 0f;
                        finalWidth[0] = mImageView.getMeasuredWidth();                 //imageView的实际宽度(以像素为单位)
                        if (Math.abs(value - 50) <= 10) {
                            move = ((float) (value - 50) / 10) * 0.164f;
                        } else {
                            if (value - 50 > 0) {
                                move = 0.164f + ((float) (value - 60) / 40) * 0.3f;
                            } else {
                                move = -0.164f + ((float) (value - 40) / 40) * 0.3f;
                            }
                        }
                        Logger.t(TAG).e("move：" + move);
                        int progress = (int) (finalWidth[0] * move);               //计算相应的位移量
                        setAnimation(mImageView, (int) progress);
                        // Stored so the next animation starts where this one ends.
                        lastprogress = progress;
                        return true;
                    }
                });
    }

    @OnClick(R.id.base_img_right)
    public void onClick() {
        Logger.t(TAG).i("Click Share");
        long mNowTime = System.currentTimeMillis();
        // Taps within 2000 ms of the last accepted tap are ignored. mPressedTime starts at 0, so
        // the first tap always passes, and only accepted taps update it.
        if (mNowTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView() {

        // The header and scroll content are captured here, then joined and written to SHARE_PNG_PATH
        // on a worker thread. The share sheet is then opened with that same path.
        final Bitmap headBitmap = BaseUtil.getViewBitmap(headLayout);
        // Both bitmaps are taken on the UI thread before the worker starts, because they are drawn
        // from live views.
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
                        // The share sheet opens after the save attempt, including when saveImage
                        // threw. ShareSDK is initialised on each share before the OnekeyShare is
                        // built.
                        ShareSDK.initSDK(mContext);
                        OnekeyShare oks = new OnekeyShare();
                        oks.disableSSOWhenAuthorize();
                        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
                        oks.show(mContext);
                    }
                });

            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded on every resume, so returning to the screen refreshes the day currently
        // selected.
        onResume(this, TAG_UMENT);
        getHRVData(date);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    @Override
    public void OnRecycleViewClick(int position) {
        float itemTime = mHRVadpater.getItemTime(position);
        // The cast binds before the division: an item time of 125.7 becomes 125, then 12, and that
        // index goes to getDetailList.
        List<Map<String, Float>> detailList = mHrvOriginUtil.getDetailList((int) itemTime / 10);
        showDialog(detailList);

    }

    /**
     * The header shows max, min and average from getAver. Tapping any row closes the dialog.
     */
    private void showDialog(List<Map<String, Float>> detailData) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
        builderSingle.setIcon(0);
        builderSingle.setTitle("");
        View convertView = getLayoutInflater().inflate(R.layout.activity_history_spo2h_dialoglist, null);
        TextView textView = (TextView) convertView.findViewById(R.id.diglog_average);
        textView.setText(getAver(detailData));
        builderSingle.setView(convertView);
        ListView detailList = (ListView) convertView.findViewById(R.id.history_spo2h_dialog_list);

        AnalysisDetailAdapter spo2hDetailAdapter = new AnalysisDetailAdapter(mContext, detailData, mModelIs24, 7);
        detailList.setAdapter(spo2hDetailAdapter);
        spo2hDetailAdapter.notifyDataSetChanged();
        final AlertDialog alertDialog = builderSingle.show();
        detailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                alertDialog.dismiss();
            }
        });
    }

    /**
     * Zero values are skipped in the count, sum, min and max. min is taken from the first non-zero
     * value. For values 0, 50, 40, 60: count 3, sum 150, min 40, max 60, average 50. An empty or
     * all-zero list reports 0 for all three. Each map must hold a "value" entry, because the Float
     * is unboxed.
     */
    private String getAver(List<Map<String, Float>> detailData) {
        float aver, min = 0, max = 0, sum = 0;
        int unzeroCount = 0;
        for (int i = 0; i < detailData.size(); i++) {
            float value = detailData.get(i).get("value");
            if (value != 0) {
                unzeroCount++;
                if (i == 0) {
                    min = value;
                    max = value;
                } else {
                    if (min == 0)
                        min = value;
                    if (max < value)
                        max = value;
                    if (min > value)
                        min = value;
                }
                sum = sum + value;


            }
        }
        if (unzeroCount != 0) {
            aver = sum / unzeroCount;
        } else
            aver = 0;

        return strMax + "=" + (int) max + "," + strMin + "=" + (int) min + "," + strAve + "=" + getPositionDoubleUP(aver);


    }

    /**
     * Rounds half-up to one decimal, then truncates toward zero: 49.96 becomes 50.0 and then 50,
     * while 49.94 becomes 49.9 and then 49. new BigDecimal(double) works on the exact binary value
     * of the double.
     */
    public int getPositionDoubleUP(double aver) {
        BigDecimal bigObject = new BigDecimal(aver);
        double v = bigObject.setScale(1, RoundingMode.HALF_UP).doubleValue();
        return (int) v;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Counts consecutive clicks on position 3 in either list; any other position resets the
        // count. From the eighth such click on, the title also shows the raw report array kept in
        // resultShowForTest.
        if (position == 3) {
            clickTest3++;
        } else {
            clickTest3 = 0;
        }
        if (clickTest3 >= 8) {
            mRepoTitle0.setText(mRepoTitle + "," + Arrays.toString(resultShowForTest));
        } else {
            mRepoTitle0.setText(mRepoTitle);
        }
        // Only the Lorenz grid opens a popup; clicks in the report list are filtered out by id.
        // isShowing blocks a second popup until the delete icon closes the first.
        if (parent.getId() != R.id.lorenz_list_descripe) {
            if (!isShowing) {
                isShowing = true;
                showPopwindow(position);
            } else {
                return;
            }

        }


    }

    public void showPopwindow(int position) {

        // The grid position indexes gridStates directly, so the grid must list entries in the
        // order initGridView adds them.
        ImageState imageState = gridStates.get(position);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
        builderSingle.setIcon(0);
        builderSingle.setTitle("");
        View convertView = getLayoutInflater().inflate(R.layout.item_lorenz_dialog, null);
        TextView textView = (TextView) convertView.findViewById(R.id.lorenz_dialog_tv);
        TextView textViewDes = (TextView) convertView.findViewById(R.id.lorenz_dialog_des);
        RotateTextView rotate1 = (RotateTextView) convertView.findViewById(R.id.rotate1);
        ImageView imgView = (ImageView) convertView.findViewById(R.id.lorenz_dialog_img);
        ImageView imgViewDelete = (ImageView) convertView.findViewById(R.id.lorenz_dialog_delete);
        textViewDes.setText(imageState.getDescripe());
        rotate1.setDegrees(90);
        textView.setText(imageState.getDrawbaleText());
        imgView.setImageResource(imageState.getDrawableID());
        builderSingle.setView(convertView);
        final AlertDialog alertDialog = builderSingle.show();
        if (alertDialog != null) {
            Window dialogWindow = alertDialog.getWindow();
            // The dialog gets a transparent background and 80% of the display width, for example
            // 864 px on a 1080 px display.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager m = ((Activity) mContext).getWindowManager();
            Display d = m.getDefaultDisplay();    //获取屏幕宽度
            WindowManager.LayoutParams p = dialogWindow.getAttributes();    //获取对话框当前的参数值
            p.width = (int) (d.getWidth() * 0.8);
            dialogWindow.setAttributes(p);

        }
        // The dialog cannot be cancelled, so the delete icon is the only way out, and it is also
        // where isShowing is reset.
        alertDialog.setCancelable(false);
        imgViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                isShowing = false;
            }
        });
    }

    /**
     * Returns false, so both views still process the event themselves. In list mode, touching the
     * scroll view also hides the Lorenz layout.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        switch (id) {
            case R.id.hrv_scrollview:
                if (type == 0) {
                    mLayoutLoruzi.setVisibility(View.GONE);
                }
                handleTouchScroll(event);

                break;
            case R.id.analysis_chartview_hrv:
                handleTouchChart(event);
                break;
            default:
                break;
        }


        return false;
    }

    /**
     * For every event except a long vertical drag, the scroll view may not intercept, so the chart
     * keeps horizontal drags. Once the finger is more than SCROOL_Y from the down point, for
     * example from y=100 to y=450 (350 > 300), interception is allowed again. The Lorenz chart is
     * then disabled until the next ACTION_UP on the scroll view, which handleTouchScroll handles.
     */
    private void handleTouchChart(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            nestedScrollView.requestDisallowInterceptTouchEvent(true);
        } else {
            nestedScrollView.requestDisallowInterceptTouchEvent(true);
            if (action == MotionEvent.ACTION_DOWN) {
                mLastDownY = event.getY();
            }
            if (action == MotionEvent.ACTION_MOVE) {
                float abs = Math.abs(event.getY() - mLastDownY);
                if (abs > SCROOL_Y && abs != 0) {
                    nestedScrollView.requestDisallowInterceptTouchEvent(false);
                    setChartViewEnable(false);
                }
            }
        }
    }

    private void handleTouchScroll(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setChartViewEnable(true);
        }
    }

    private void setChartViewEnable(boolean flag) {
        mLorenzChart.setEnabled(flag);
    }

    public enum SportListItem {
        STEP, DISTANCE, BURN
    }

    /**
     * The activity itself, used wherever a Context is needed; showPopwindow casts it back to
     * Activity.
     */
    private Context mContext = this;
    @BindColor(R.color.app_color_helper_hrv)
    int hrvColor;
    /**
     * The marker's current animation; setAnimation clears it before installing a new one.
     */
    private TranslateAnimation animation;
    /**
     * The marker's last x offset in pixels, used as the start of the next animation.
     */
    int lastprogress = 0;
    /**
     * Ten-minute entries shown by the list adapter, which holds this same list.
     */
    List<Map<String, Float>> hrvMap = new ArrayList<>();

    @BindView(R.id.lorenz_list_descripe)
    ListView mListView;
    @BindView(R.id.lorenz_wear_content)
    TextView mTextView;
    String mStrHeadTitle = "HRV";
    private ScaleGestureDetector mScaleGestureDetector = null;
    String date;
    CalendarPopView calendarPopView;
    /**
     * Filled in initGridView; the index equals the grid position.
     */
    List<ImageState> gridStates = new ArrayList<>(8);
    private long mPressedTime = 0;
    boolean mModelIs24 = true;
    /**
     * Upper bound of the line chart and the value of its top limit line.
     */
    int MAXVALUE_HRV = 210;
    int MINVALUE_HRV = 0;
    @BindView(R.id.hrv_scrollview)
    NestedScrollView nestedScrollView;
    private float mLastDownY = 0;
    /***当前选择：列表0，洛伦兹1**/
    int type = 1;
    @BindString(R.string.hrv_lorentz_chart_des_1)
    String mLorentzChartDes1;
    @BindString(R.string.hrv_lorentz_chart_des_2)
    String mLorentzChartDes2;
    @BindString(R.string.hrv_lorentz_chart_des_3)
    String mLorentzChartDes3;
    @BindString(R.string.hrv_lorentz_chart_des_4)
    String mLorentzChartDes4;
    @BindString(R.string.hrv_lorentz_chart_des_5)
    String mLorentzChartDes5;
    @BindString(R.string.hrv_lorentz_chart_des_6)
    String mLorentzChartDes6;
    @BindString(R.string.hrv_lorentz_chart_des_7)
    String mLorentzChartDes7;
    @BindString(R.string.hrv_lorentz_chart_des_8)
    String mLorentzChartDes8;
    @BindString(R.string.hrv_lorentz_chart_1)
    String mLorentzChart1;
    @BindString(R.string.hrv_lorentz_chart_2)
    String mLorentzChart2;
    @BindString(R.string.hrv_lorentz_chart_3)
    String mLorentzChart3;
    @BindString(R.string.hrv_lorentz_chart_4)
    String mLorentzChart4;
    @BindString(R.string.hrv_lorentz_chart_5)
    String mLorentzChart5;
    @BindString(R.string.hrv_lorentz_chart_6)
    String mLorentzChart6;
    @BindString(R.string.hrv_lorentz_chart_7)
    String mLorentzChart7;
    @BindString(R.string.hrv_lorentz_chart_8)
    String mLorentzChart8;
    @BindString(R.string.torpedo)
    String mLorentzChart9;
    @BindString(R.string.torpedo_des)
    String mLorentzChartDes9;
    LorenzGridAdapter mLorenzAdapter;


    @BindView(R.id.analysis_chartview_hrv)
    LineChart mHrvView;
    JNIChange mJNIChange;
    /**
     * Written on the io thread in getHRVData. refreshCustomView reads it on the main thread and
     * getHrvRepo on the io thread. It is null until the first query returns.
     */
    List<HRVBean> orginlist;
    @BindString(R.string.ai_hrv_repo_0)
    String mRepoTitle;
    @BindView(R.id.lorenz_repo_title)
    TextView mRepoTitle0;
    /**
     * Built in changeView, so row clicks need at least one completed load.
     */
    HRVOriginUtil mHrvOriginUtil;
    HistoryHRVBaseAdapter mHRVadpater;
    @BindString(R.string.hrv_calcing)
    String hrvCalc;
    View view;
    String yesterDay;
    @BindString(R.string.command_nodata)
    String stringNoData;
    @BindString(R.string.alalysis_tilte_item_averge)
    String strAve;
    @BindString(R.string.analysis_list_maxvalue)
    String strMax;
    @BindString(R.string.analysis_list_minvalue)
    String strMin;
    int clickTest3 = 0;
    /**
     * The last report emitted by getHrvRepo, shown by the repeated-click title in onItemClick.
     */
    int[] resultShowForTest = null;


    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at density
     * 2.0 gives 20.5, so 20.
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Runs from lastprogress to progress over 2 s and stays at the end point because of
     * setFillAfter. It is set rather than started, so it plays on the view's next draw, which
     * follows the pre-draw callback that calls it.
     */
    private void setAnimation(final ImageView view, final int progress) {
        if (animation != null) {
            view.clearAnimation();
            animation = null;
        }
        animation = new TranslateAnimation(lastprogress, progress, 0f, 0f);
        animation.setDuration(2000);                // 动画的执行时间
        animation.setRepeatCount(0);            // 动画的反复次数
        animation.setFillAfter(true);
        view.setAnimation(animation);
    }

    /**
     * Adds nine entries in a fixed order that sets the grid positions. Each pairs two drawables
     * with a title and a description. The popup reads getDrawableID, getDrawbaleText and
     * getDescripe from them.
     */
    private void initGridView() {
        gridStates.add(new ImageState(R.drawable.hrv_gradivew_1, R.drawable.hrv_gradivew_1_big, mLorentzChart1, mLorentzChartDes1));
        gridStates.add(new ImageState(R.drawable.hrv_gradivew_2, R.drawable.hrv_gradivew_2_big, mLorentzChart2, mLorentzChartDes2));
        gridStates.add(new ImageState(R.drawable.hrv_gradivew_3, R.drawable.hrv_gradivew_3_big, mLorentzChart3, mLorentzChartDes3));
        gridStates.add(new ImageState(R.drawable.hrv_gradivew_4, R.drawable.hrv_gradivew_4_big, mLorentzChart4, mLorentzChartDes4));
        gridStates.add(new ImageState(R.drawable.hrv_gradivew_5, R.drawable.hrv_gradivew_5_big, mLorentzChart5, mLorentzChartDes5));
        gridStates.add(new ImageState(R.drawable.hrv_gradivew_6, R.drawable.hrv_gradivew_6_big, mLorentzChart6, mLorentzChartDes6));
        gridStates.add(new ImageState(R.drawable.hrv_gradivew_7, R.drawable.hrv_gradivew_7_big, mLorentzChart7, mLorentzChartDes7));
        gridStates.add(new ImageState(R.drawable.hrv_gradivew_8, R.drawable.hrv_gradivew_8_big, mLorentzChart8, mLorentzChartDes8));
        gridStates.add(new ImageState(R.drawable.hrv_gradivew_9, R.drawable.hrv_gradivew_9_big, mLorentzChart9, mLorentzChartDes9));
        mLorenzAdapter = new LorenzGridAdapter(mContext, gridStates);
        mGridLorzen1.setAdapter(mLorenzAdapter);
        mGridLorzen1.setOnItemClickListener(this);
        mLorenzAdapter.notifyDataSetChanged();
        mGridLorzen1.setFocusable(false);
    }

    /***
     * 获取评测报告内容
     */

    private void getHrvRepo(final String date) {
        // Runs on the io thread. With no RR array or fewer than 1500 values, it emits a
        // six-element zero array, which initListView shows as the hint text. Otherwise the report
        // comes from hrvCache, or is computed on a cache miss while the progress dialog shows. For
        // the native call, RR values are truncated to int, so 812.7 becomes 812.
        Logger.t(TAG).i("getHrvRepo");
        Observable.create(new Observable.OnSubscribe<int[]>() {
            @Override
            public void call(Subscriber<? super int[]> subscriber) {
                double[] lorenData = BaseUtil.getRRArr(orginlist);
                if (lorenData != null && lorenData.length >= 1500) {
                    int[] result = haveCache(date);
                    if (result == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showProgressDialog();
                            }
                        });
                        int[] bufferdata = new int[lorenData.length];
                        for (int i = 0; i < bufferdata.length; i++) {
                            bufferdata[i] = (int) lorenData[i];
                        }
                        try {
                            result = mJNIChange.hrvAnalysisReport(bufferdata, bufferdata.length);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.t(TAG).i("call: JNI Crash");
                        }

                        // The report is cached per date, so revisiting a day skips the native
                        // analysis.
                        hrvCache.put(date, result);

                    }
                    resultShowForTest = result;
                    subscriber.onNext(result);
                } else {
                    resultShowForTest = new int[6];
                    subscriber.onNext(new int[6]);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<int[]>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(int[] result) {
                        initListView(result);

                    }
                });


    }

    /**
     * Iterating a Collections.synchronizedMap requires holding the map's own lock, hence the
     * synchronized block. Returns the value stored for date, or null when there is no entry.
     */
    private int[] haveCache(String date) {
        int[] data = null;
        synchronized (hrvCache) {
            Set<Map.Entry<String, int[]>> entries = hrvCache.entrySet();
            Iterator<Map.Entry<String, int[]>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, int[]> next = iterator.next();
                if (next.getKey().equals(date)) {
                    data = next.getValue();
                    break;
                }
            }
        }
        return data;
    }


    private void initListView(int[] data) {

        // A missing report or data[0] == 0 marks an empty report. In that case only the wear hint
        // text is shown.
        if (data == null || data[0] == 0) {
            mTextView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.GONE);
            // Report rows come from getRepoListData. Their clicks reach onItemClick, which opens
            // no popup for this list's id.
            SimpleAdapter simpleAdapter = new SimpleAdapter(this, getRepoListData(data),
                    R.layout.item_loren_descripe, new String[]{"title", "info", "level"},
                    new int[]{R.id.loren_descripe_title, R.id.loren_descripe_info, R.id.loren_descripe_level});
            mListView.setAdapter(simpleAdapter);
            mListView.setOnItemClickListener(this);
            mListView.setFocusable(false);
        }
    }


    /**
     * Uses indices 1 through length-2, skipping the first and last elements; a six-element report
     * gives four rows. Each lookup key is (i + 1) × 100 + data[i], so i = 2 with data[2] = 3 gives
     * 302. repoTitle must have more than length-2 entries.
     */
    private List<Map<String, Object>> getRepoListData(int[] data) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (data == null || data.length == 0) {
            return list;
        }
        HrvDescripterUtil hrv = new HrvDescripterUtil(this);
        String[] repoTitle = hrv.getRepoTitle();
        for (int i = 1; i < data.length - 1; i++) {
            Map<String, Object> map = new HashMap<>();
            int mapInt = (i + 1) * 100 + data[i];
            map.put("title", repoTitle[i]);
            map.put("info", hrv.getRepoInfo(mapInt));
            map.put("level", hrv.getLevel(mapInt));
            list.add(map);
        }
        return list;
    }


    @Override

    public boolean onScale(ScaleGestureDetector detector) {
        // Both branches reduce to preScale + (currentSpan - previousSpan) / 900. With preScale 1.0
        // and a span going from 300 to 480, scale becomes 1.2.
        float previousSpan = detector.getPreviousSpan();//上一次两触点距离
        float currentSpan = detector.getCurrentSpan();//当前两触点距离
        int base = 900;
        Logger.t(TAG).i("previousSpan=" + previousSpan + ",currentSpan=" + currentSpan);
        if (currentSpan < previousSpan) {
            scale = preScale - (previousSpan - currentSpan) / base;
        } else {
            scale = preScale + (currentSpan - previousSpan) / base;

        }
        ViewHelper.setScaleX(mLorenzChart, scale);
        ViewHelper.setScaleY(mLorenzChart, scale);

        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // The scale reached becomes the base for the next pinch.
        preScale = scale;
    }

    private float scale;

    private float preScale = 1f;

    /**
     * True after showLoruzi has filled the chart for the current records; changeView clears it.
     */
    boolean refreshedByLinearyout = false;
    /**
     * 排除多次点击
     **/
    boolean isShowing = false;
    /**
     * Synchronized because writes happen on io threads. Entries live only as long as this activity
     * instance.
     */
    Map<String, int[]> hrvCache = Collections.synchronizedMap(new HashMap<String, int[]>());

    private ProgressDialog pdDialog = null;

    /**
     * Shown only when not already showing. A Handler on the calling thread closes it after 1000 ms
     * whether or not the report is finished. It is called through runOnUiThread, so that thread is
     * the main thread.
     */
    private void showProgressDialog() {
        if (pdDialog != null && !pdDialog.isShowing()) {
            pdDialog.show();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismissProgressDialog();
                }
            }, 1 * 1000);
        }
    }

    /**
     * A failing dismiss is caught and the dialog reference dropped, so later calls skip it.
     */
    private void dismissProgressDialog() {
        try {
            if (pdDialog != null && pdDialog.isShowing()) {
                pdDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            pdDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog so it does not outlive the activity's window.
        dismissProgressDialog();
    }

}
