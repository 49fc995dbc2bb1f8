/*
 * Shows the watch's stored alarms sorted by time of day, rebuilt from the local database each time
 * the screen resumes or the watch answers a read. On open it asks the watch for its alarms when
 * the stored connection flag is set, and the broadcast receiver refreshes the list once the read
 * result arrives. Tapping an item or the add button opens MultiAlarmSettingActivity with an alarm
 * number. Toggles and deletes go to the watch directly: the alarm is held in mPendingAlarm until
 * the receiver sees the matching reply, and only then is the database updated.
 */
package com.evmero.hband.activity.connected.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.ble.readmanager.MultiAlarmHandler;
import com.evmero.hband.modle.MultiAlarmBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.util.BaseUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description: 多闹钟列表（0xB9）：打开时从手表读取；点一项编辑，开关直接发给手表，长按删除，右上角新增。
 */
public class MultiAlarmListActivity extends BaseActivity {
    private final String TAG = MultiAlarmListActivity.class.getSimpleName();
    private static final String TAG_UMENT = "多闹钟列表界面";
    /**
     * 手表最多保存的闹钟个数，闹钟编号 1..MAX_ALARM
     */
    private static final int MAX_ALARM = 10;

    private Context mContext = this;
    private ListView mListView;
    private TextView mEmptyView;
    /**
     * Sorted copy of the stored alarms that the adapter reads; updateList refills it in place, so
     * the adapter always works on this same list object.
     */
    private List<MultiAlarmBean> mAlarmList = new ArrayList<>();
    private AlarmAdapter mAdapter;
    /**
     * The alarm whose toggle or delete was sent from this screen, until the watch answers.
     */
    private MultiAlarmBean mPendingAlarm;
    /**
     * True when mPendingAlarm waits for a delete reply and false for a toggle; the receiver checks
     * it so that a success reply of the other kind does not commit the pending change.
     */
    private boolean isPendingDelete;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_multialarm_list, null);
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.head_title_alarm));
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.multi_alarm_add);
        baseImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAlarm();
            }
        });
        mListView = (ListView) findViewById(R.id.multialarm_list);
        mEmptyView = (TextView) findViewById(R.id.multialarm_empty);
        mEmptyView.setText(R.string.multialarm_empty);
        mAdapter = new AlarmAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's alarm number goes to the editor, not its position, because the list
                // is sorted by time and positions do not match alarm numbers.
                startSetting(mAlarmList.get(position).getAlarmId());
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showDeleteDialog(mAlarmList.get(position));
                // Returning true consumes the long press, so it does not also fire the item click
                // and open the editor.
                return true;
            }
        });
        // Registered here and removed in onDestroy, so replies are received for the whole life of
        // the screen, including while it is paused behind the editor.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMultiAlarmReceiver,
                new IntentFilter("multi_alarm_oprate"));
        // Only the stored connection flag is checked; when it is unset the list shows only what
        // the database already holds.
        if (isConnected()) {
            new MultiAlarmHandler(mContext).readAlarm();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        // Reloading on every resume picks up alarms the editor saved or deleted before it
        // finished.
        updateList();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    private void updateList() {
        mAlarmList.clear();
        List<MultiAlarmBean> list = SqlHelperUtil.getInstance(mContext).getMultiAlarmListbyMac();
        // A null result is treated as no alarms, so the empty view shows.
        if (list != null) {
            mAlarmList.addAll(list);
        }
        Collections.sort(mAlarmList, new Comparator<MultiAlarmBean>() {
            @Override
            public int compare(MultiAlarmBean a, MultiAlarmBean b) {
                // Orders by minute of day: 7:30 gives 450 and 21:05 gives 1265, so the morning
                // alarm comes first. Alarms with the same time keep their stored order because
                // Collections.sort is stable.
                return (a.getAlarmHour() * 60 + a.getAlarmMinute()) - (b.getAlarmHour() * 60 + b.getAlarmMinute());
            }
        });
        mEmptyView.setVisibility(mAlarmList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    private boolean isConnected() {
        // Reads the saved flag from preferences; it is whatever value was last stored, not a fresh
        // check of the link.
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    private boolean checkConnected() {
        if (!isConnected()) {
            Toast.makeText(mContext, getString(R.string.command_ble_disconnect_toast), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * New alarms take the smallest free number.
     */
    private void addAlarm() {
        // The cap is checked first, so the loop below only runs when fewer than MAX_ALARM alarms
        // exist.
        if (mAlarmList.size() >= MAX_ALARM) {
            Toast.makeText(mContext, getString(R.string.multialarm_over_count), Toast.LENGTH_SHORT).show();
            return;
        }
        // Scans numbers upward and opens the editor with the first one no alarm uses; with alarms
        // 1, 2 and 4 stored it picks 3.
        for (int id = 1; id <= MAX_ALARM; id++) {
            boolean isUsed = false;
            for (MultiAlarmBean bean : mAlarmList) {
                if (bean.getAlarmId() == id) {
                    isUsed = true;
                    break;
                }
            }
            if (!isUsed) {
                startSetting(id);
                return;
            }
        }
    }

    private void startSetting(int alarmId) {
        Intent intent = new Intent(mContext, MultiAlarmSettingActivity.class);
        intent.putExtra("alarmId", alarmId);
        startActivity(intent);
    }

    private void showDeleteDialog(final MultiAlarmBean alarm) {
        new AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.command_remaind))
                .setMessage(getTimeStr(alarm))
                .setPositiveButton(getString(R.string.command_pop_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The connection is checked when the user confirms, not when the dialog
                        // opens.
                        if (checkConnected()) {
                            // The database row is removed only when the receiver sees
                            // DELETE_SUCCESS while this flag is set.
                            mPendingAlarm = alarm;
                            isPendingDelete = true;
                            new MultiAlarmHandler(mContext).deleteAlarm(alarm.getAlarmId());
                        }
                    }
                })
                .setNegativeButton(getString(R.string.command_pop_cancel), null)
                .create().show();
    }

    private void toggleAlarm(MultiAlarmBean alarm, boolean isOpen) {
        if (!checkConnected()) {
            // The bean was not changed, so redrawing sets the switch back to the stored isOpen
            // value, undoing the user's flip.
            mAdapter.notifyDataSetChanged();
            return;
        }
        // The in-memory bean changes before the watch answers. It is saved on SETTING_SUCCESS,
        // while a failure reply reloads the list from the database and so drops this change.
        alarm.setOpen(isOpen);
        mPendingAlarm = alarm;
        isPendingDelete = false;
        new MultiAlarmHandler(mContext).settingAlarm(alarm);
    }

    private String getTwo(int value) {
        // Pads to two digits: 7 gives "07" and 12 gives "12".
        return value < 10 ? "0" + value : "" + value;
    }

    private String getTimeStr(MultiAlarmBean alarm) {
        int minuteOfDay = alarm.getAlarmHour() * 60 + alarm.getAlarmMinute();
        // The phone's 12/24-hour setting picks the format; in 24-hour mode 9:05 shows as 09:05.
        if (DateFormat.is24HourFormat(mContext)) {
            return getTwo(alarm.getAlarmHour()) + ":" + getTwo(alarm.getAlarmMinute());
        }
        // The 12-hour hour and the AM or PM suffix both come from BaseUtil using the minute of
        // day, and the suffix follows the minutes with no space.
        return getTwo(BaseUtil.getTimeFormatHour(minuteOfDay)) + ":" + getTwo(alarm.getAlarmMinute())
                + (BaseUtil.isAm(minuteOfDay) ? "AM" : "PM");
    }

    /**
     * 重复的星期（周一到周日），每天重复显示“每天”，不重复显示日期
     */
    private String getRepeatStr(MultiAlarmBean alarm) {
        int repeat = alarm.getRepeatIntStatus();
        // Zero or a negative value means no weekly repeat, so the one-off date is shown as stored.
        if (repeat <= 0) {
            return alarm.getUnRepeatDate();
        }
        // All seven low bits set means every day; bits above the seventh do not affect this check.
        if ((repeat & 0x7f) == 0x7f) {
            return getString(R.string.multialarm_everyday);
        }
        int[] days = {R.string.multialarm_1, R.string.multialarm_2, R.string.multialarm_3, R.string.multialarm_4,
                R.string.multialarm_5, R.string.multialarm_6, R.string.multialarm_7};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            // Bit i selects day string i+1. For repeat 5 (binary 101), bits 0 and 2 give the first
            // and third day names, joined by a space.
            if ((repeat & (1 << i)) != 0) {
                sb.append(sb.length() == 0 ? "" : " ").append(getString(days[i]));
            }
        }
        return sb.toString();
    }

    private final BroadcastReceiver mMultiAlarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra("ble_cmd");
            Logger.t(TAG).i("DATA=" + ConvertHelper.byte2HexForShow(data));
            // Every broadcast is parsed here, including replies to commands sent by other screens.
            MultiAlarmHandler.MultiAlarmOprate oprate = new MultiAlarmHandler(mContext).handler(data);
            if (oprate == MultiAlarmHandler.MultiAlarmOprate.READ_SUCCESS) {
                // A read result refreshes the list whether or not this screen sent anything.
                updateList();
                return;
            }
            // 只处理本界面发出的开关 / 删除
            if (mPendingAlarm == null) {
                // Nothing was sent from here, so other replies, such as those answering the
                // editor, change nothing on this screen; the list catches up on the next resume.
                return;
            }
            switch (oprate) {
                case SETTING_SUCCESS:
                    if (!isPendingDelete) {
                        // Persists the toggled open state only after the watch has confirmed it.
                        mPendingAlarm.save();
                        mPendingAlarm = null;
                    }
                    break;
                case DELETE_SUCCESS:
                    if (isPendingDelete) {
                        // Removes the stored row by alarm number; the refresh below then drops it
                        // from the list.
                        SqlHelperUtil.getInstance(mContext).clearMultiAlarmById(mPendingAlarm.getAlarmId());
                        mPendingAlarm = null;
                        Toast.makeText(mContext, getString(R.string.multialarm_delete_success), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SETTING_FAIL:
                case DELETE_FAIL:
                    // Both failure kinds clear the pending alarm, and the reload that follows
                    // restores the stored state.
                    mPendingAlarm = null;
                    Toast.makeText(mContext, getString(R.string.command_setting_fail), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    // Other results leave the list as it is, without a rebuild.
                    return;
            }
            // Both success cases and both failure cases reach here. A success reply of the wrong
            // kind also rebuilds the list, but the pending alarm stays set.
            updateList();
        }
    };

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMultiAlarmReceiver);
        super.onDestroy();
    }

    private class AlarmAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mAlarmList.size();
        }

        @Override
        public Object getItem(int position) {
            return mAlarmList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; the items carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_multialarm, parent, false);
            }
            final MultiAlarmBean alarm = mAlarmList.get(position);
            ((TextView) convertView.findViewById(R.id.item_multialarm_time)).setText(getTimeStr(alarm));
            ((TextView) convertView.findViewById(R.id.item_multialarm_repeat)).setText(getRepeatStr(alarm));
            // A scene number at or beyond SCENES.length shows the first icon.
            int scene = alarm.getScene() < MultiAlarmSettingActivity.SCENES.length ? alarm.getScene() : 0;
            ((ImageView) convertView.findViewById(R.id.item_multialarm_scene))
                    .setImageResource(MultiAlarmSettingActivity.SCENES[scene]);
            CompoundButton toggle = (CompoundButton) convertView.findViewById(R.id.item_multialarm_toggle);
            // The listener is cleared before setChecked because a recycled row still holds the
            // listener for the alarm it showed before. Without this, setting the state would send
            // a toggle for that other alarm.
            toggle.setOnCheckedChangeListener(null);
            toggle.setChecked(alarm.isOpen());
            // Captures this row's alarm, so a flip by the user toggles the alarm now shown.
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    toggleAlarm(alarm, isChecked);
                }
            });
            return convertView;
        }
    }
}
