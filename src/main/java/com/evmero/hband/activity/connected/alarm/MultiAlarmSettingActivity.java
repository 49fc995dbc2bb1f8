/*
 * Edits one alarm and sends it to the watch. initData loads the alarm by number from the database
 * or builds a default, then copies its fields into working values. The time wheels, weekday views,
 * date picker and scene grid each update those values through their own listeners. onSaveAlarm
 * checks the values, writes them into the bean and sends it; onClearAlarm sends a delete instead.
 * The broadcast receiver then saves or removes the database row on success and closes the screen,
 * or shows a failure and stays open so the user can try again.
 */
package com.evmero.hband.activity.connected.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnPopClickCallback;
import com.evmero.hband.adapter.MultiAlarmGridAdatper;
import com.evmero.hband.ble.readmanager.MultiAlarmHandler;
import com.evmero.hband.modle.ImageState;
import com.evmero.hband.modle.MultiAlarmBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.wheelview.LoopView;
import com.velrivia.hband.util.BaseUtil;
import com.velrivia.hband.view.PopTime3;
import com.velrivia.hband.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description: 编辑一个多闹钟（0xB9）：时间、按星期重复或某一天、场景图标、删除。
 * Extra "alarmId": the alarm to edit; one that is not stored yet starts at 08:00.
 * Views, colors and strings come from MultiAlarmSettingActivity_ViewBinding (com.velrivia.hband
 * tree), so the bound members are public.
 */
public class MultiAlarmSettingActivity extends BaseActivity implements OnPopClickCallback {
    private final String TAG = MultiAlarmSettingActivity.class.getSimpleName();
    private static final String TAG_UMENT = "多闹钟设置界面";
    private static final String AM = "AM";
    private static final String PM = "PM";
    /**
     * 场景图标，下标即发给手表的场景值
     */
    static final int[] SCENES = {R.drawable.multialarm_scene_0, R.drawable.multialarm_scene_1,
            R.drawable.multialarm_scene_2, R.drawable.multialarm_scene_3, R.drawable.multialarm_scene_4,
            R.drawable.multialarm_scene_5, R.drawable.multialarm_scene_6, R.drawable.multialarm_scene_7};

    public LinearLayout mLayout24;
    public LoopView mMultiAlarmHour24;
    public LoopView mMultiAlarmMinute24;
    public Button mMultiClearAlarm;
    public LinearLayout mLayout12;
    public LoopView mMultiAlarmHour;
    public LoopView mMultiAlarmMinute;
    public LoopView mMultiAlarmTimeFormat;
    public TextView mTextUnRepeatDate;
    public TextView mTextUnRepeatDateArrow;
    public TextView mTextWeekOne;
    public TextView mTextWeekTwo;
    public TextView mTextWeekThree;
    public TextView mTextWeekFour;
    public TextView mTextWeekFive;
    public TextView mTextWeekSix;
    public TextView mTextWeekSeven;
    public GridView mGridView;
    public ImageView mSelectSceneImage;
    public ImageView mArrowImage;
    public LinearLayout gridViewLayout;

    public int selectColor;
    public int defaultColor;
    public String mStrHeadTitle;
    public String mTimeError;
    public String isNotConnected;
    public String mDataError;
    public String mMultiEveryDay;
    public String mMultiString1;
    public String mMultiString2;
    public String mMultiString3;
    public String mMultiString4;
    public String mMultiString5;
    public String mMultiString6;
    public String mMultiString7;

    private Context mContext = this;
    private View view;
    /**
     * Read once from the phone setting in initData; it decides which set of wheels is shown and
     * how mHour is built.
     */
    private boolean mModelIs24 = true;
    private MultiAlarmBean mAlarm;
    /**
     * True when no row existed for this number; such an alarm has nothing on the watch to delete.
     */
    private boolean isNewAlarm;
    private TextView[] mWeekViews;
    /**
     * One entry per scene icon, with exactly one checked after each click.
     */
    private List<ImageState> mSceneStates = new ArrayList<>();
    private MultiAlarmGridAdatper mSceneAdapter;

    /**
     * Working 24-hour values edited by the screen; mAlarm takes them over only in onSaveAlarm.
     */
    private int mHour = 8;
    private int mMinute = 0;
    /**
     * Used only in 12-hour mode, where get24Hour reads it.
     */
    private boolean mIsAm = true;
    /**
     * bit0 Monday .. bit6 Sunday
     */
    private int mRepeat = 0;
    /**
     * The one-off date; it is empty while a weekly repeat is chosen, and the picker sets it as
     * year, month and day joined by '-'.
     */
    private String mUnRepeatDate = "";
    /**
     * Index into SCENES, which is also the scene value sent to the watch.
     */
    private int mScene = 0;

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_multialarm_setting, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.multi_alarm_save);
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        mWeekViews = new TextView[]{mTextWeekOne, mTextWeekTwo, mTextWeekThree, mTextWeekFour,
                mTextWeekFive, mTextWeekSix, mTextWeekSeven};
        // A missing extra falls back to alarm number 1.
        int alarmId = getIntent().getIntExtra("alarmId", 1);
        mAlarm = SqlHelperUtil.getInstance(mContext).getMultiAlarmbyId(alarmId);
        isNewAlarm = mAlarm == null;
        if (isNewAlarm) {
            String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
            // Not stored here; the row is written only after the watch confirms the save.
            mAlarm = new MultiAlarmBean(mac, alarmId, 8, 0, "0000000", 0, "", true);
            // Hidden because onClearAlarm would have nothing to delete.
            mMultiClearAlarm.setVisibility(View.GONE);
        }
        mHour = mAlarm.getAlarmHour();
        mMinute = mAlarm.getAlarmMinute();
        // A negative repeat value is read as no weekly repeat.
        mRepeat = Math.max(0, mAlarm.getRepeatIntStatus());
        mUnRepeatDate = mAlarm.getUnRepeatDate() == null ? "" : mAlarm.getUnRepeatDate();
        // An out-of-range scene falls back to the first icon, so SCENES[mScene] cannot overrun.
        mScene = mAlarm.getScene() < SCENES.length ? mAlarm.getScene() : 0;
        initTimeView();
        updateWeekView();
        initSceneView();
        // Registered here and removed in onDestroy, so the reply to a save or delete reaches this
        // screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMultiAlarmReceiver,
                new IntentFilter("multi_alarm_oprate"));
    }

    private String getTwo(int value) {
        return value < 10 ? "0" + value : "" + value;
    }

    /**
     * Builds zero-padded labels from min to max inclusive; getNumberList(1, 12) gives "01" through
     * "12".
     */
    private List<String> getNumberList(int min, int max) {
        List<String> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(getTwo(i));
        }
        return list;
    }

    /**
     * 24 小时制用两个滚轮，12 小时制多一个 AM/PM 滚轮；选中值只能从监听里拿到
     */
    private void initTimeView() {
        mLayout24.setVisibility(mModelIs24 ? View.VISIBLE : View.GONE);
        mLayout12.setVisibility(mModelIs24 ? View.GONE : View.VISIBLE);
        if (mModelIs24) {
            mMultiAlarmHour24.setData(getNumberList(0, 23));
            mMultiAlarmMinute24.setData(getNumberList(0, 59));
            // The wheels select by label text, so the stored values are padded the same way as the
            // wheel data.
            mMultiAlarmHour24.setSelected(getTwo(mHour));
            mMultiAlarmMinute24.setSelected(getTwo(mMinute));
            mMultiAlarmHour24.setOnSelectListener(new OnItemSelectedListener() {
                @Override
                public void onSelect(String text) {
                    // The chosen label is turned back into a number with BaseUtil.getInterValue
                    // and kept as the 24-hour hour.
                    mHour = BaseUtil.getInterValue(text);
                }
            });
            mMultiAlarmMinute24.setOnSelectListener(new OnItemSelectedListener() {
                @Override
                public void onSelect(String text) {
                    mMinute = BaseUtil.getInterValue(text);
                }
            });
        } else {
            final int minuteOfDay = mHour * 60 + mMinute;
            // A one-element array lets the listeners below share and change the 12-hour value; it
            // starts from the stored time.
            final int[] hour12 = {BaseUtil.getTimeFormatHour(minuteOfDay)};
            mIsAm = BaseUtil.isAm(minuteOfDay);
            List<String> amPm = new ArrayList<>();
            amPm.add(AM);
            amPm.add(PM);
            mMultiAlarmHour.setData(getNumberList(1, 12));
            mMultiAlarmMinute.setData(getNumberList(0, 59));
            mMultiAlarmTimeFormat.setData(amPm);
            mMultiAlarmHour.setSelected(getTwo(hour12[0]));
            mMultiAlarmMinute.setSelected(getTwo(mMinute));
            mMultiAlarmTimeFormat.setSelected(mIsAm ? AM : PM);
            mMultiAlarmHour.setOnSelectListener(new OnItemSelectedListener() {
                @Override
                public void onSelect(String text) {
                    // The chosen 12-hour value is kept so that a later AM/PM change can rebuild
                    // mHour from it.
                    hour12[0] = BaseUtil.getInterValue(text);
                    mHour = get24Hour(hour12[0]);
                }
            });
            mMultiAlarmMinute.setOnSelectListener(new OnItemSelectedListener() {
                @Override
                public void onSelect(String text) {
                    mMinute = BaseUtil.getInterValue(text);
                }
            });
            mMultiAlarmTimeFormat.setOnSelectListener(new OnItemSelectedListener() {
                @Override
                public void onSelect(String text) {
                    // mIsAm is set before get24Hour runs, because that method reads it.
                    mIsAm = AM.equals(text);
                    mHour = get24Hour(hour12[0]);
                }
            });
        }
    }

    /**
     * 12 AM 是 0 点，PM 加 12 小时（12 PM 除外）
     */
    private int get24Hour(int hour12) {
        // Worked values: 12 AM gives 0, 7 AM gives 7, 7 PM gives 19, and 12 PM gives 12, since 12
        // first becomes 0 and PM then adds 12.
        int hour = hour12 == 12 ? 0 : hour12;
        return mIsAm ? hour : hour + 12;
    }

    private void initSceneView() {
        for (int i = 0; i < SCENES.length; i++) {
            // One state per icon, with only the current scene checked.
            mSceneStates.add(new ImageState(SCENES[i], i == mScene));
        }
        mSceneAdapter = new MultiAlarmGridAdatper(mContext, mSceneStates);
        mGridView.setAdapter(mSceneAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                mScene = position;
                // Unchecks every other item, so only one scene stays marked.
                for (int i = 0; i < mSceneStates.size(); i++) {
                    mSceneStates.get(i).setCheck(i == position);
                }
                mSceneAdapter.notifyDataSetChanged();
                mSelectSceneImage.setImageResource(SCENES[mScene]);
            }
        });
        mSelectSceneImage.setImageResource(SCENES[mScene]);
        // The grid starts hidden; arrowChange shows and hides it.
        gridViewLayout.setVisibility(View.GONE);
    }

    /**
     * 重复的星期高亮；不重复时显示那一天
     */
    private void updateWeekView() {
        for (int i = 0; i < mWeekViews.length; i++) {
            // View i shows bit i; for mRepeat 3 (binary 11) the first two weekday views are
            // selected.
            boolean isSelect = (mRepeat & (1 << i)) != 0;
            mWeekViews[i].setSelected(isSelect);
            mWeekViews[i].setTextColor(isSelect ? selectColor : defaultColor);
        }
        // When all seven days are set, the every-day text is shown instead of a list of days.
        if (mRepeat == 0x7f) {
            mTextUnRepeatDate.setText(mMultiEveryDay);
        } else if (mRepeat != 0) {
            mTextUnRepeatDate.setText(getRepeatString(mRepeat));
        } else {
            mTextUnRepeatDate.setText(mUnRepeatDate);
        }
    }

    private String getRepeatString(int repeat) {
        String[] names = {mMultiString1, mMultiString2, mMultiString3, mMultiString4, mMultiString5,
                mMultiString6, mMultiString7};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if ((repeat & (1 << i)) != 0) {
                sb.append(sb.length() == 0 ? "" : " ").append(names[i]);
            }
        }
        return sb.toString();
    }

    public void onWeekListClick(View v) {
        for (int i = 0; i < mWeekViews.length; i++) {
            if (mWeekViews[i] == v) {
                // XOR flips that day: with mRepeat 3, clicking the third view gives 7, and
                // clicking it again gives 3.
                mRepeat ^= 1 << i;
            }
        }
        // 按星期重复时不再用某一天
        if (mRepeat != 0) {
            mUnRepeatDate = "";
        }
        // Turning off the last day leaves mRepeat at 0 with no date, so saving is refused until a
        // date is picked.
        updateWeekView();
    }

    public void onUnrepeartClick() {
        // With no date chosen, the picker opens on today.
        String date = TextUtils.isEmpty(mUnRepeatDate) ? DateUtil.getToday() : mUnRepeatDate;
        // Takes characters 0-3, 5-6 and 8-9 as year, month and day, so the date string must be at
        // least ten characters long with one-character separators at positions 4 and 7.
        String[] defaultStr = {date.substring(0, 4), date.substring(5, 7), date.substring(8, 10)};
        PopTime3 datePop = new PopTime3(mContext, mStrHeadTitle, defaultStr, this);
        // Dates up to the end of next year can be picked.
        datePop.setMaxYear(Calendar.getInstance().get(Calendar.YEAR) + 1);
        datePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        // A missing or short result leaves the current choice unchanged.
        if (pickvalue == null || pickvalue.length < 3 || pickvalue[0] == null) {
            return;
        }
        mUnRepeatDate = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
        // Picking a date ends any weekly repeat; the two options are exclusive.
        mRepeat = 0;
        updateWeekView();
    }

    public void arrowChange() {
        // Flips the grid between shown and hidden, and the arrow's selected state follows it.
        boolean isShow = gridViewLayout.getVisibility() != View.VISIBLE;
        gridViewLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mArrowImage.setSelected(isShow);
    }

    private boolean isConnected() {
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    public void onClearAlarm() {
        // An alarm not yet stored has nothing on the watch to remove, so the screen simply closes.
        if (isNewAlarm) {
            finish();
            return;
        }
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }
        // The row is removed only when the receiver gets DELETE_SUCCESS.
        new MultiAlarmHandler(mContext).deleteAlarm(mAlarm.getAlarmId());
    }

    /**
     * Needs weekdays or a day; a one-off alarm may not lie in the past.
     */
    public void onSaveAlarm() {
        // No weekday and no date means there is nothing to schedule.
        if (mRepeat == 0 && TextUtils.isEmpty(mUnRepeatDate)) {
            Toast.makeText(mContext, mDataError, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mRepeat == 0) {
            // Both strings share one fixed-width layout, the date followed by zero-padded hours
            // and minutes, so comparing them as text orders them by time. This holds when the
            // stored date has the same format as DateUtil.getToday.
            String time = mUnRepeatDate + " " + getTwo(mHour) + ":" + getTwo(mMinute);
            String now = DateUtil.getToday() + " " + getTwo(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                    + ":" + getTwo(Calendar.getInstance().get(Calendar.MINUTE));
            // A time equal to the current minute counts as past and is refused.
            if (time.compareTo(now) <= 0) {
                Toast.makeText(mContext, mTimeError, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }
        // Pads the mask to seven characters with bit 0 (Monday) last: mRepeat 5 gives "101", which
        // is padded to "0000101".
        String repeat = Integer.toBinaryString(mRepeat);
        while (repeat.length() < 7) {
            repeat = "0" + repeat;
        }
        mAlarm.setAlarmHour(mHour);
        mAlarm.setAlarmMinute(mMinute);
        mAlarm.setRepeatStatus(repeat);
        // A weekly alarm stores no date.
        mAlarm.setUnRepeatDate(mRepeat == 0 ? mUnRepeatDate : "");
        mAlarm.setScene(mScene);
        // Saving always switches the alarm on, even if it was off in the list.
        mAlarm.setOpen(true);
        // mAlarm now holds the new values, but the database keeps the old ones until
        // SETTING_SUCCESS arrives.
        new MultiAlarmHandler(mContext).settingAlarm(mAlarm);
    }

    private final BroadcastReceiver mMultiAlarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra("ble_cmd");
            Logger.t(TAG).i("DATA=" + ConvertHelper.byte2HexForShow(data));
            // Replies are acted on whichever screen sent the command.
            switch (new MultiAlarmHandler(mContext).handler(data)) {
                case SETTING_SUCCESS:
                    // The bean is persisted only after the watch confirms; for a new alarm this
                    // writes its first row.
                    mAlarm.save();
                    Toast.makeText(mContext, getString(R.string.command_setting_success), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case DELETE_SUCCESS:
                    SqlHelperUtil.getInstance(mContext).clearMultiAlarmById(mAlarm.getAlarmId());
                    Toast.makeText(mContext, getString(R.string.multialarm_delete_success), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case SETTING_FAIL:
                case DELETE_FAIL:
                    // The screen stays open so the user can try again, and mAlarm keeps the values
                    // that were sent.
                    Toast.makeText(mContext, getString(R.string.command_setting_fail), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMultiAlarmReceiver);
        super.onDestroy();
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
