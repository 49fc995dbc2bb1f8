/*
 * Shows one day's sleep records from the local database and lets the user move between days and
 * between several sleeps of the same day. The date is the shared state. initData, the calendar
 * callback and the day arrows each set it, update mDateTv and call getSleepView. getSleepView
 * reloads mSleepList and shows its last entry, and the bottom arrows then move
 * currentSleepPosition within that list. The right day arrow is disabled while the shown day is
 * today. Sharing draws the root view into a bitmap, saves it on a worker thread and opens the
 * share sheet on the UI thread.
 */
package com.evmero.hband.activity.history;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnCalendarCallBack;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.view.CalendarPopView;
import com.evmero.hband.view.SleepCustomView;
import com.velrivia.hband.modle.SleepBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 睡眠历史（普通模式，SleepBean）。显示 "day" 这一天的睡眠：曲线、上下床时间、时长、深浅睡、
 * 醒来次数、质量；可切换日期、打开日历、一天多段睡眠时用底部左右切换、分享截图。
 * Views, clicks, colors and strings are bound by the generated SleepHistroyActivity_ViewBinding
 * (through SleepHistroyActivity_ViewBinder), which lives in another package, so the bound members
 * are public.
 */
public class SleepHistroyActivity extends BaseActivity {
    private static final String TAG = SleepHistroyActivity.class.getSimpleName();
    private static final String TAG_UMENT = "睡眠历史界面";
    private Context mContext = this;

    public TextView mDateTv;
    public TextView mState;
    public RatingBar mRatingbar;
    public SleepCustomView sleepCustomView;
    public TextView mDownandUpTv;
    public TextView mDuartionTv;
    public TextView mAwakeTv;
    public TextView mDownTv;
    public TextView mWakeupTv;
    public TextView mDeepTv;
    public TextView mLightTv;
    public ImageView mDayRightImg;
    public TextView mSleepBottomLeft;
    public TextView mSleepBottomRight;
    public RelativeLayout mSleepBottomTime;
    public LinearLayout rootview;

    /**
     * Text colors that setBottomArrows gives to enabled and disabled bottom arrows.
     */
    public int enableWhite;
    public int unenableGray;
    public String mStrHeadTitle;
    public String mStrStateNull;
    public String mStrStateOneBad;
    public String mStrStateTwoNormal;
    public String mStrStateThreeGood;
    public String mStrStatefourVerygood;
    public String mStrStatefivePerfer;
    /**
     * Label prefix; setSleepView and setNullView append a state text to it.
     */
    public String mStrState;

    /**
     * Last day chosen; the day arrows step from the text in mDateTv rather than from this field.
     */
    String date;
    /**
     * Set in initData from the system setting; it picks 24-hour or 12-hour clock text.
     */
    boolean mModelIs24 = true;
    /**
     * The day's sleeps in time order; currentSleepPosition is the one shown.
     */
    List<SleepBean> mSleepList = new ArrayList<>();
    int currentSleepPosition = 0;
    CalendarPopView calendarPopView;
    ObjectAnimator sleepObjectAnima;
    /**
     * Time of the last accepted share tap, used by the 2 s check in onClick.
     */
    private long mPressedTime = 0;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_history_sleep, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.app_color_helper_two));
        dynamicAddView(mHeadLayout, "background", R.color.app_color_helper_two);
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        // Animates sleepCustomView's sleepProgress property from 0 to 1 over 500 ms; setSleepView
        // restarts it for each sleep shown, and onDestroy cancels it.
        sleepObjectAnima = ObjectAnimator.ofFloat(sleepCustomView, "sleepProgress", 0, 1).setDuration(500);
        sleepObjectAnima.setInterpolator(new AccelerateInterpolator());
        // "day" 缺省为昨天（首页普通模式显示的就是前一天的睡眠）
        date = getIntent().getStringExtra("day");
        if (TextUtils.isEmpty(date)) {
            date = DateUtil.getYesterday();
        }
        // Compares the text of the two dates; the right arrow is disabled when the shown day is
        // today.
        setDayRightEnable(!date.equals(DateUtil.getToday()));
        mDateTv.setText(date);
        getSleepView(date);
        // Built after date is set because the popup is given the starting date.
        initCalendar();
    }

    private void initCalendar() {
        // The callback ignores an empty date; otherwise it repeats the day-switch steps of the
        // arrows, enabling the right arrow unless the picked day is today.
        calendarPopView = new CalendarPopView(mContext, date, 0, new OnCalendarCallBack() {
            @Override
            public void getDate(String tmpDate) {
                if (!TextUtils.isEmpty(tmpDate)) {
                    date = tmpDate;
                    setDayRightEnable(!tmpDate.equals(DateUtil.getToday()));
                    mDateTv.setText(tmpDate);
                    getSleepView(tmpDate);
                }
            }
        }, CalendarPopView.DataType.SLEEP);
    }

    private void setDayRightEnable(boolean enable) {
        mDayRightImg.setEnabled(enable);
        mDayRightImg.setImageResource(enable ? R.drawable.healthrepo_see_right : R.drawable.healthrepo_see_right_gray);
    }

    public void onClickClendar() {
        // Re-reads the shown text so the popup opens on the day on screen.
        date = mDateTv.getText().toString();
        calendarPopView.setSelectDate(date);
        // A tap while the popup is already open does not show it again.
        if (!calendarPopView.isShowing()) {
            calendarPopView.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public void onClickLeft() {
        // Stepping back leaves a later day to move to, so the right arrow is re-enabled without a
        // check.
        date = DateUtil.getOffsetDate(mDateTv.getText().toString(), -1);
        setDayRightEnable(true);
        mDateTv.setText(date);
        getSleepView(date);
    }

    public void onClickRight() {
        // One day forward; landing on today disables the right arrow again.
        date = DateUtil.getOffsetDate(mDateTv.getText().toString(), 1);
        setDayRightEnable(!date.equals(DateUtil.getToday()));
        mDateTv.setText(date);
        getSleepView(date);
    }

    /**
     * 读取一天的睡眠，按入睡时间排序，先显示最后一段
     */
    private void getSleepView(String date) {
        Logger.t(TAG).i("date=" + date);
        // Clearing first keeps an empty day from showing the previous day's sleeps; a null result
        // from the database counts as no sleep.
        mSleepList.clear();
        List<SleepBean> list = SqlHelperUtil.getInstance(mContext).getSleepList(date);
        if (list != null) {
            mSleepList.addAll(list);
        }
        Collections.sort(mSleepList);
        if (mSleepList.isEmpty()) {
            setNullView();
            // INVISIBLE, not GONE, so the bottom row keeps its space when there is nothing to
            // switch.
            mSleepBottomTime.setVisibility(View.INVISIBLE);
            return;
        }
        mSleepBottomTime.setVisibility(View.VISIBLE);
        // Starts on the last sleep after sorting. For example, three sleeps give position 2, so
        // left is enabled and right is disabled.
        currentSleepPosition = mSleepList.size() - 1;
        setBottomArrows();
        setSleepView(mSleepList.get(currentSleepPosition));
    }

    /**
     * 底部左右：一天多段睡眠时切换前一段/后一段
     */
    public void onClickSleepView(View view) {
        // With no sleeps loaded there is nothing to show, so any tap returns.
        if (mSleepList.isEmpty()) return;
        int id = view.getId();
        // An arrow moves only while a neighbour exists; another view, or a tap at either end,
        // returns without redrawing.
        if (id == R.id.sleep_bottom_left && currentSleepPosition > 0) {
            currentSleepPosition--;
        } else if (id == R.id.sleep_bottom_right && currentSleepPosition < mSleepList.size() - 1) {
            currentSleepPosition++;
        } else {
            return;
        }
        setBottomArrows();
        setSleepView(mSleepList.get(currentSleepPosition));
    }

    private void setBottomArrows() {
        // For n sleeps, left needs position > 0 and right needs position < n - 1; a single sleep
        // leaves both gray and unclickable.
        boolean left = currentSleepPosition > 0;
        boolean right = currentSleepPosition < mSleepList.size() - 1;
        mSleepBottomLeft.setTextColor(left ? enableWhite : unenableGray);
        mSleepBottomLeft.setClickable(left);
        mSleepBottomRight.setTextColor(right ? enableWhite : unenableGray);
        mSleepBottomRight.setClickable(right);
    }

    private void setNullView() {
        // Sets every field to zero or a placeholder so nothing from the previous day stays
        // visible.
        mState.setText(mStrState + mStrStateNull);
        mRatingbar.setRating(0);
        sleepCustomView.setSleepCurve("");
        mDownandUpTv.setText("00:00-00:00");
        mDuartionTv.setText(translate(0));
        mAwakeTv.setText("0");
        mDownTv.setText("--");
        mWakeupTv.setText("--");
        mDeepTv.setText(translate(0));
        mLightTv.setText(translate(0));
    }

    private void setSleepView(SleepBean sleepBean) {
        TimeBean downTime = sleepBean.getSleepDown();
        TimeBean upTime = sleepBean.getSleepUp();
        // Clock text follows the 24-hour setting read in initData.
        String down = mModelIs24 ? downTime.getColck() : downTime.getColck12();
        String up = mModelIs24 ? upTime.getColck() : upTime.getColck12();
        int level = sleepBean.getSleepQulity();
        mState.setText(mStrState + getStateStr(level));
        // Only a quality from 1 to 5 gets stars; any other value gives 0 stars and, through
        // getStateStr, the null state text.
        mRatingbar.setRating(level >= 1 && level <= 5 ? level : 0);
        mDownandUpTv.setText(down + "-" + up);
        mDownTv.setText(down);
        mWakeupTv.setText(up);
        mDuartionTv.setText(translate(sleepBean.getAllSleepTime()));
        mDeepTv.setText(translate(sleepBean.getDeepSleepTime()));
        mLightTv.setText(translate(sleepBean.getLowSleepTime()));
        mAwakeTv.setText(String.valueOf(sleepBean.getWakeCount()));
        // 曲线格式同首页：前后各加 '2'
        sleepCustomView.setSleepCurve("2" + sleepBean.getSleepLine() + "2", downTime.getHMValue(), mModelIs24);
        // Restarts the 0-to-1 progress animation so each sleep shown draws in again.
        sleepObjectAnima.start();
    }

    private String getStateStr(int level) {
        switch (level) {
            case 1:
                return mStrStateOneBad;
            case 2:
                return mStrStateTwoNormal;
            case 3:
                return mStrStateThreeGood;
            case 4:
                return mStrStatefourVerygood;
            case 5:
                return mStrStatefivePerfer;
            default:
                return mStrStateNull;
        }
    }

    /*分钟转成 0Xh0Ym*/
    public String translate(int time) {
        // Splits minutes into hours and the remainder, each passed through TimeBean.getTwoStr; 425
        // gives h = 7 and m = 425 - 420 = 5.
        int h = time / 60;
        int m = time - h * 60;
        return TimeBean.getTwoStr(h) + "h" + TimeBean.getTwoStr(m) + "m";
    }

    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // Only a tap more than 2000 ms after the last accepted one opens sharing, and only
        // accepted taps reset the time, so quick repeated taps open one share sheet.
        if (mNowTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView() {
        Bitmap shot = null;
        try {
            // Draws the whole root layout into an ARGB bitmap of the view's size; if creating or
            // drawing throws, for example at zero width, shot stays null.
            shot = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
            rootview.draw(new Canvas(shot));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Bitmap myShot = shot;
        // The file is saved off the UI thread. The share sheet opens on the UI thread only after
        // the save attempt, failed or not, and reads the image from SHARE_PNG_PATH.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, myShot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops a curve animation still running when the screen is destroyed.
        if (sleepObjectAnima != null && sleepObjectAnima.isRunning()) sleepObjectAnima.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Framework resume first, then the base class's overload with this screen's name.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
