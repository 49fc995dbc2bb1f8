/*
 * Shows one day's stored measurements as a list of ten-minute rows for the value type passed in
 * the intent, with previous, next and calendar controls to change the day. initData runs
 * initTypeView first, which picks the header texts and background color from mDataType, and then
 * initDefaultView, which reads the day, loads it and builds the calendar popup. Every day change
 * goes through updateSpo2hView, which queries the database, keeps the Spo2hOriginUtil in a field
 * and rebuilds the list adapter. Tapping a row asks that same object for the detail rows behind it
 * and shows them in a dialog with max, min and average. The share button captures the screen
 * layout as an image and opens a share sheet.
 */
package com.evmero.hband.activity.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnCalendarCallBack;
import com.velrivia.hband.adapter.AnalysisDetailAdapter;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.SpohOriginalDailyBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.util.Spo2hOriginUtil;
import com.evmero.hband.view.CalendarPopView;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Also serves as the row click listener for the main list; updateListView registers it again each
 * time the adapter is replaced.
 */
public class AnalysisListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = AnalysisListActivity.class.getSimpleName();
    private static final String TAG_UMENT = "列表数据主界面";
    private Context mContext = AnalysisListActivity.this;
    @BindView(R.id.head_img_backlayout)
    RelativeLayout headImgBacklayout;
    @BindView(R.id.spo2h_list_date_left)
    ImageView spo2hListDateLeft;
    @BindView(R.id.spo2h_list_date)
    TextView spo2hListDate;
    @BindView(R.id.spo2h_list_date_right)
    ImageView spo2hListDateRight;
    @BindView(R.id.spo2h_list_date_rela)
    RelativeLayout spo2hListDateRela;
    @BindView(R.id.spo2h_list_content_item_center)
    TextView spo2hListContentItemCenter;
    @BindView(R.id.spo2h_list_content_item_left)
    TextView spo2hListContentItemLeft;
    @BindView(R.id.spo2h_list_content_item_right)
    TextView spo2hListContentItemRigth;
    @BindView(R.id.spo2h_list)
    ListView spo2hList;
    @BindColor(R.color.ananly_backgroud_spo2h)
    int mSpo2hBackColor;
    @BindColor(R.color.ananly_backgroud_heart)
    int mHeartBackColor;
    @BindColor(R.color.ananly_backgroud_sleep)
    int mSleepBackColor;
    @BindColor(R.color.ananly_backgroud_ratev)
    int mRatevBackColor;
    @BindColor(R.color.ananly_backgroud_beath)
    int mBeathBackColor;
    @BindColor(R.color.ananly_backgroud_lowspo2h)
    int mLowspBackColor;
    @BindView(R.id.history_spo2h_list_layout)
    LinearLayout rootview;

    @BindString(R.string.title_item_breathbreak)
    String strBreahBreak;
    @BindString(R.string.analysis_list_time)
    String strTime;
    @BindString(R.string.alalysis_tilte_item_averge)
    String averge;
    @BindString(R.string.analysis_time_min)
    String timeMin;
    @BindString(R.string.analysis_time_second)
    String timeSecond;

    @BindString(R.string.alalysis_tilte_item_lowspo2h)
    String titleLowsp;
    @BindString(R.string.alalysis_tilte_item_breath)
    String titleBeath;
    @BindString(R.string.alalysis_tilte_item_ratevaraive)
    String titleRateV;
    @BindString(R.string.alalysis_tilte_item_sleep)
    String titleSleep;
    @BindString(R.string.alalysis_tilte_item_heart)
    String titleHeart;
    @BindString(R.string.alalysis_tilte_item_spo2h)
    String titleSpo2h;
    @BindString(R.string.analysis_list_timesquare)
    String titleTimeSquare;
    @BindString(R.string.analysis_list_addValue)
    String titleAddValue;

    @BindString(R.string.analysis_list_maxvalue)
    String strMax;
    @BindString(R.string.alalysis_tilte_item_averge)
    String strAve;
    @BindString(R.string.analysis_list_minvalue)
    String strMin;
    String mac;

    /**
     * Passed to every adapter this class creates; initDefaultView overwrites it with the device's
     * 24-hour setting.
     */
    boolean mModelIs24 = true;
    CalendarPopView calendarPopView;

    /**
     * Value type read from the intent extra valueType with 0 as default; cases 0 to 5 in
     * initTypeView set titles and color, and the same number is passed to the adapters and to
     * Spo2hOriginUtil.
     */
    int mDataType = 0;
    /**
     * Day currently shown, kept as a string and compared with DateUtil's today and yesterday
     * strings; changed by the arrows and by the calendar.
     */
    String date;
    String yesterDay;
    boolean isBinder;//绑定过手环
    AnalysisDetailAdapter spo2hBaseAdapter;
    /**
     * Header and status bar color; initTypeView replaces it for types 0 to 5, and
     * onResume(Context, String) applies it to the status bar.
     */
    int bgcolor = mLowspBackColor;
    View view;

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_history_spo2h_list, null);
        return view;
    }


    @Override
    public void initData() {
        initTypeView();
        initDefaultView();
    }


    /**
     * @Desrciption 初始化默认显示
     */
    private void initDefaultView() {
        // initDateView must run first because it reads date, which updateSpo2hView and the
        // calendar popup built last both use.
        initDateView();
        // Cached once here; onClickRight compares against it, so it stays the day before the one
        // on which the screen opened.
        yesterDay = DateUtil.getYesterday();
        isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        updateSpo2hView(date);
        initCalendar();
    }


    /**
     * @Desrciption 初始化Date
     */
    private void initDateView() {
        // When the shown day is today the right arrow is greyed out and disabled, since no later
        // day can be shown.
        date = getIntent().getStringExtra("day");
        if (date.equals(DateUtil.getToday())) {
            spo2hListDateRight.setEnabled(false);
            spo2hListDateRight.setImageResource(R.drawable.analysis_arrow_right_gray);
        }
        spo2hListDate.setText(date);
        spo2hListContentItemCenter.setText(strBreahBreak + "(" + strTime + ")");
    }

    /**
     * @Desrciption 初始化Title
     */
    private void initTypeView() {
        // The center column is shown only for type 5; for every other type it is GONE.
        mDataType = getIntent().getIntExtra("valueType", 0);
        if (mDataType == 5) {
            spo2hListContentItemCenter.setVisibility(View.VISIBLE);
        } else {
            spo2hListContentItemCenter.setVisibility(View.GONE);
        }
        // A type outside 0 to 5 matches no case, so the header texts keep their layout values and
        // bgcolor keeps its initial value.
        switch (mDataType) {
            case 0:
                spo2hListContentItemLeft.setText(titleTimeSquare);
                spo2hListContentItemRigth.setText(averge + "(pi)");
                initHeadView(titleHeart);
                bgcolor = mHeartBackColor;
                break;
            case 1:
                spo2hListContentItemLeft.setText(titleTimeSquare);
                spo2hListContentItemRigth.setText(titleAddValue);
                initHeadView(titleSleep);
                bgcolor = mSleepBackColor;

                break;
            case 2:
                spo2hListContentItemLeft.setText(titleTimeSquare);
                spo2hListContentItemRigth.setText(averge + "(ms)");
                initHeadView(titleRateV);
                bgcolor = mRatevBackColor;

                break;
            case 3:
                spo2hListContentItemLeft.setText(titleTimeSquare);
                spo2hListContentItemRigth.setText(averge + timeMin);
                initHeadView(titleBeath);
                bgcolor = mBeathBackColor;
                break;
            case 4:
                spo2hListContentItemLeft.setText(titleTimeSquare);
                spo2hListContentItemRigth.setText(titleAddValue + timeSecond);
                initHeadView(titleLowsp);
                bgcolor = mLowspBackColor;
                break;
            case 5:
                spo2hListContentItemLeft.setText(titleTimeSquare);
                spo2hListContentItemRigth.setText(averge + "(%)");
                initHeadView(titleSpo2h);
                bgcolor = SkinResourcesUtils.getColor(R.color.ananly_backgroud_spo2h);
                break;
        }

        baseImgRight.setVisibility(View.INVISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        // Type 5 takes its color from the skin library and registers the header through
        // dynamicAddView so a skin change repaints it; other types paint the header once with the
        // bound color.
        if (mDataType == 5) {
            bgcolor = SkinResourcesUtils.getColor(R.color.ananly_backgroud_spo2h);
            dynamicAddView(mHeadLayout, "background", R.color.ananly_backgroud_spo2h);
        } else {
            mHeadLayout.setBackgroundColor(bgcolor);
        }
    }

    @Override
    public void onResume(Context context, String TAG) {
        super.onResume(context, TAG);
        BaseUtil.setWindowStatusColor(this, bgcolor);
    }

    @OnClick(R.id.spo2h_list_date_left)
    public void onClickLeft() {
        // Going back a day always makes a later day available, so a disabled right arrow is
        // re-enabled.
        date = DateUtil.getOffsetDate(date, -1);
        if (!spo2hListDateRight.isEnabled()) {
            spo2hListDateRight.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right));
            spo2hListDateRight.setEnabled(true);
        }

        spo2hListDate.setText(date);
        updateSpo2hView(date);
    }

    @OnClick(R.id.spo2h_list_date_right)
    public void onClickRight() {
        // The check runs before the date moves: stepping forward from yesterDay lands on today, so
        // the arrow is disabled at the same time the last day is shown.
        if (date.equals(yesterDay)) {
            spo2hListDateRight.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right_gray));
            spo2hListDateRight.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, 1);
        spo2hListDate.setText(date);
        updateSpo2hView(date);
    }

    /**
     * The popup's callback ignores an empty selection; otherwise it enables the right arrow unless
     * today was picked, then shows and loads the chosen day.
     */
    private void initCalendar() {
        calendarPopView = new CalendarPopView(mContext, date, 0, new OnCalendarCallBack() {
            @Override
            public void getDate(String selectDate) {
                if (!TextUtils.isEmpty(selectDate)) {
                    if (!selectDate.equals(DateUtil.getToday())) {
                        spo2hListDateRight.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right));
                        spo2hListDateRight.setEnabled(true);
                    } else {
                        spo2hListDateRight.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right_gray));
                        spo2hListDateRight.setEnabled(false);
                    }
                    date = selectDate;
                    spo2hListDate.setText(date);
                    updateSpo2hView(date);
                }
            }
        }, CalendarPopView.DataType.ANALYSIS);

    }

    @OnClick(R.id.spo2h_list_date_top_clendar)
    public void onClickClendar() {
        // Syncs the popup to the day currently shown before opening it at the bottom of the
        // window; an already open popup is only updated.
        calendarPopView.setSelectDate(date);
        if (!calendarPopView.isShowing()) {
            calendarPopView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Each call rebuilds Spo2hOriginUtil from the day's stored rows and replaces the adapter;
     * onItemClick relies on that field matching the rows in the list.
     */
    private void updateSpo2hView(String date) {

        List<SpohOriginalDailyBean> originSpo2hShow = SqlHelperUtil.getInstance(mContext).getOriginSpo2hShow(date);

        spo2hOriginUtil = new Spo2hOriginUtil(originSpo2hShow);

        updateListView(spo2hOriginUtil.getTenMinuteData(mDataType));
    }

    /**
     * A new adapter is built on every day change rather than refreshed, and the click listener is
     * set again with it.
     */
    private void updateListView(List<Map<String, Float>> datas) {

        spo2hBaseAdapter = new AnalysisDetailAdapter(mContext, datas, mModelIs24, mDataType);
        spo2hList.setAdapter(spo2hBaseAdapter);
        spo2hList.setOnItemClickListener(this);
        spo2hBaseAdapter.notifyDataSetChanged();

    }

    Spo2hOriginUtil spo2hOriginUtil;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cast binds before the division, so the time is cut to an int and then
        // integer-divided by 10; for example 125.6 becomes 125 and then 12, the index handed to
        // getDetailList.
        float itemTime = spo2hBaseAdapter.getItemTime(position);
        showDialog(spo2hOriginUtil.getDetailList(mDataType, (int) itemTime / 10));


    }

    /**
     * 分享
     */
    private long mPressedTime = 0;

    @OnClick(R.id.head_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();//获取本次按键时间
        // Taps less than 2000 ms after the last accepted one are dropped; mPressedTime starts at
        // 0, so the first tap always opens the share view. Example: after a tap accepted at t, a
        // tap at t+1500 is ignored and one at t+2100 opens it again.
        if ((mNowTime - mPressedTime) > 2000) {//比较两次按键时间差
            showShareView();
            mPressedTime = mNowTime;
        }

    }

    private void showShareView() {
        // rootview is drawn on this thread and written to SHARE_PNG_PATH on a worker thread, and the share
        // sheet then opens on the main thread with the same path. A write failure is only printed.
        final Bitmap bitmap = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootview.draw(canvas);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The share sheet is posted back to the main thread after the save attempt,
                // whether or not the save succeeded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OnekeyShare oks = new OnekeyShare();
                        //关闭sso授权
                        oks.disableSSOWhenAuthorize();
                        oks.setImagePath(SputilVari.SHARE_PNG_PATH);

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

    }

    @Override
    public void onResume() {
        // Passes TAG_UMENT to the two-argument onResume override above, which also repaints the
        // status bar.
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume by passing the same TAG_UMENT to BaseActivity's two-argument
        // onPause.
        onPause(this, TAG_UMENT);

    }

    private void showDialog(List<Map<String, Float>> datas) {


        // The dialog lists the detail rows with the same adapter class and type as the main list,
        // under a summary line built by getAver.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setIcon(0);
        builder.setTitle("");
        View dig_view = getLayoutInflater().inflate(R.layout.activity_history_spo2h_dialoglist, null);
        TextView aver = (TextView) dig_view.findViewById(R.id.diglog_average);
        aver.setText(getAver(datas));
        builder.setView(dig_view);

        ListView list = (ListView) dig_view.findViewById(R.id.history_spo2h_dialog_list);
        AnalysisDetailAdapter unHealthDetailAdapter = new AnalysisDetailAdapter(mContext, datas, mModelIs24, mDataType);
        list.setAdapter(unHealthDetailAdapter);
        unHealthDetailAdapter.notifyDataSetChanged();

        // show() returns the dialog, which the row listener below needs so that tapping any row
        // closes it.
        final AlertDialog dialog = builder.show();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                dialog.dismiss();
            }
        });

    }

    /**
     * Walks the list once: the first value seeds max and min, each value is added to the sum, and
     * the mean is rounded by getPositionDoubleUP. Example: 90, 95 and 97 give max 97, min 90, sum
     * 282 and mean 94, shown as the localized labels joined as max=97,min=90,average=94.
     */
    private String getAver(List<Map<String, Float>> lows) {

        float max = 0;
        float min = 0;
        float aver = 0;
        for (int i = 0; i < lows.size(); i++) {
            float value = lows.get(i).get("value");
            if (i == 0) {
                max = value;
                min = max;
            } else {
                if (max < value) max = value;
                if (min > value) min = value;
            }

            aver += value;
        }

        int averInt = getPositionDoubleUP(aver / lows.size());

        return strMax + "=" + (int) max + "," + strMin + "=" + (int) min + "," + strAve + "=" + averInt;
    }

    /**
     * Rounds to one decimal place half-up, and the int cast then drops the decimal, so 72.46
     * becomes 72.5 and then 72, while 72.96 becomes 73.0 and then 73.
     */
    public int getPositionDoubleUP(double d) {
        BigDecimal b = new BigDecimal(d);
        return (int) b.setScale(1, RoundingMode.HALF_UP).doubleValue();
    }
}
