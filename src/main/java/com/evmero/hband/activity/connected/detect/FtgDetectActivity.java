/*
 * Runs one fatigue reading at a time. A detect click checks the saved connection flag and
 * MainActivity.isReadTenMinuteData, then startDetectView asks FtgHandler to read and
 * stopDetectView closes the reading. Each incoming packet is parsed by FtgHandler and passed to
 * handlerFtgValue, which moves the ring and percentage and ends the run on an unsupported, busy or
 * finished state. mEndStatus records why a run ended, and stopDetectView uses it to pick the
 * status text and decide whether the progress stays. A valid level is shown and, once the user
 * confirms, saved as an FtgBean with a TimeBean, after which updateListData rebuilds the date
 * groups.
 */
package com.evmero.hband.activity.connected.detect;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.adapter.FtgExpandListAdapter;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.EndStatus;
import com.evmero.hband.modle.FtgBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.HomeCircleView;
import com.velrivia.hband.ble.readmanager.FtgHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 疲劳度检测界面。点击开始/停止手表的疲劳度读取（0x81），结果经 "ftg_read_oprate" 本地广播返回；
 * 测完询问是否保存，保存的记录按日期分组显示在下方列表，长按删除。
 * Views, clicks and strings are bound by the generated FtgDetectActivity_ViewBinding (through
 * FtgDetectActivity_ViewBinder), which lives in another package, so the bound members are public.
 */
public class FtgDetectActivity extends BaseActivity {
    private static final String TAG = FtgDetectActivity.class.getSimpleName();
    /**
     * Screen name passed to the BaseActivity onPause/onResume overloads below; TAG is used only
     * for logging.
     */
    private static final String TAG_UMENT = "疲劳度检测界面";
    /**
     * The watch reports fatigue as level 1 to 4; anything else at 100% is an invalid test.
     */
    private static final int MIN_LEVEL_FTG = 1;
    private static final int MAX_LEVEL_FTG = 4;

    private Context mContext = this;

    /**
     * These views, like the strings below, are assigned only by the binding; no code in this class
     * sets them.
     */
    public TextView mMiddleProgressTv;
    public TextView mFtgState;
    public TextView mFtgStateTip;
    public HomeCircleView mFtgCircleView;
    public ImageView mSpDectectBut;
    public ExpandableListView mSPExpandlist;
    public GifImageView mGifImageView;
    public ImageView mImgState;
    public LinearLayout rootview;

    public String mStrHeadTitle;
    public String mStrClickToStart;
    public String mStrTestInvalit;
    public String mStrInit;
    public String mNeedConnectBLE;
    public String mIsReading;
    public String mStrSaveTitle;
    /**
     * mStrSaveContent is a format pattern whose single argument is the level name, filled in by
     * showSaveDialog.
     */
    public String mStrSaveContent;
    public String mStrSaveOk;
    public String mStrSaveNo;
    public String mDeviceBusy;
    public String mStrFtg1;
    public String mStrFtg2;
    public String mStrFtg3;
    public String mStrFtg4;
    public String mStrinvalit;
    public String mStrTipFtg1;
    public String mStrTipFtg2;
    public String mStrTipFtg3;
    public String mStrTipFtg4;
    public String mLongClickDelete;

    FtgHandler mFtgHandler;
    GifDrawable mGifDrawable;
    /**
     * True from startDetectView until stopDetectView or onDestroy. Fatigue packets are ignored
     * while it is false, and onDestroy sends the close request only while it is true.
     */
    boolean isDetecting = false;
    /**
     * Read once in initData from the system 12/24-hour setting and passed to the list adapter.
     */
    boolean mModelIs24 = true;
    /**
     * Why the last detection ended; stopStateText picks the status text from it.
     */
    EndStatus mEndStatus = EndStatus.HANDER;
    /**
     * These are parallel lists: groupData.get(i) is a date and childData.get(i) holds that date's
     * records. updateListData clears and refills these same objects, the ones handed to the
     * adapter, instead of assigning new lists.
     */
    List<String> groupData = new ArrayList<>();
    List<List<FtgBean>> childData = new ArrayList<>();
    FtgExpandListAdapter mFtgExpandAdapter;
    /**
     * Time of the last accepted share click. It starts at 0, so the first click always passes the
     * 2-second check.
     */
    private long mPressedTime = 0;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_ftgdetect, null);
    }

    @Override
    public void initData() {
        mFtgHandler = new FtgHandler(mContext);
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        // FLAG_KEEP_SCREEN_ON keeps the display awake while this window is visible, for the whole
        // time the screen is open and not only during a reading.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        registerLocalBroadCaster();
        initHead();
        initCirlce();
        initListView();
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.app_color_helper_three));
    }

    private void initHead() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
    }

    private void initCirlce() {
        mFtgCircleView.setCircleProgress(1f);
        mFtgCircleView.setDrawOutCircle(false);
        mFtgCircleView.setInnerProgress(0f);
        mMiddleProgressTv.setText("0%");
        mFtgState.setText(mStrClickToStart);
        mFtgStateTip.setText("");
        mImgState.setVisibility(View.INVISIBLE);
        mGifImageView.setImageResource(R.drawable.ftggif);
        // mGifDrawable is set only when the resource loaded as a GifDrawable, so every later use
        // checks it for null.
        if (mGifImageView.getDrawable() instanceof GifDrawable) {
            mGifDrawable = (GifDrawable) mGifImageView.getDrawable();
            // 检测时才播放
            mGifDrawable.stop();
        }
    }

    private void initListView() {
        mFtgExpandAdapter = new FtgExpandListAdapter(mContext, groupData, childData, mModelIs24);
        mSPExpandlist.setAdapter(mFtgExpandAdapter);
        mSPExpandlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The flat row index becomes a packed group/child value. Long presses on group
                // headers return false, so they are not consumed.
                long packed = mSPExpandlist.getExpandableListPosition(position);
                if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    return false;
                }
                int group = ExpandableListView.getPackedPositionGroup(packed);
                int child = ExpandableListView.getPackedPositionChild(packed);
                showDeleteDialog(childData.get(group).get(child));
                return true;
            }
        });
        updateListData();
    }

    /**
     * 读取保存的疲劳度记录，按日期分组，新的在前
     */
    void updateListData() {
        // Copied before sorting so that the list returned by getFtgDate is not reordered.
        List<FtgBean> ftgBeans = new ArrayList<>(SqlHelperUtil.getInstance(mContext).getFtgDate());
        // The order comes from FtgBean's compareTo, and the loop below keeps that order for both
        // the groups and the records inside each group.
        Collections.sort(ftgBeans);
        groupData.clear();
        childData.clear();
        for (FtgBean bean : ftgBeans) {
            String date = bean.getDate();
            // indexOf scans the groups built so far, so records with equal date strings share a
            // group even when they are not adjacent: dates A, B, A give groups [A, B] with two
            // records under A.
            int index = groupData.indexOf(date);
            if (index < 0) {
                groupData.add(date);
                childData.add(new ArrayList<FtgBean>());
                index = groupData.size() - 1;
            }
            childData.get(index).add(bean);
        }
        mFtgExpandAdapter.notifyDataSetChanged();
        // Only the first group is opened; this check skips the call when there are no records.
        if (!groupData.isEmpty()) {
            mSPExpandlist.expandGroup(0);
        }
    }

    private void showDeleteDialog(final FtgBean bean) {
        new AlertDialog.Builder(mContext)
                .setMessage(mLongClickDelete)
                .setPositiveButton(mStrSaveOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bean.delete();
                        // After the record is deleted, the whole list is rebuilt from the database
                        // instead of being edited in place.
                        updateListData();
                    }
                })
                .setNegativeButton(mStrSaveNo, null)
                .create()
                .show();
    }

    public void onClickDetect() {
        changeDetectView();
    }

    /**
     * 未连接设备、手环正在读取数据时不可检测；否则开始或停止检测
     */
    private void changeDetectView() {
        // Connection state comes from the saved flag, not from asking the device.
        boolean connected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        if (!connected) {
            Toast.makeText(mContext, mNeedConnectBLE, Toast.LENGTH_SHORT).show();
            mFtgState.setText(mNeedConnectBLE);
            return;
        }
        // This is checked before the start/stop toggle, so while MainActivity's ten-minute read
        // runs, neither a start nor a stop is sent.
        if (MainActivity.isReadTenMinuteData) {
            Toast.makeText(mContext, mIsReading, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isDetecting) {
            // HANDER marks a user stop: stopStateText shows the click-to-start text and the
            // progress is cleared.
            mEndStatus = EndStatus.HANDER;
            stopDetectView();
        } else {
            startDetectView();
        }
    }

    private void startDetectView() {
        Logger.t(TAG).i("start Detect");
        isDetecting = true;
        mEndStatus = EndStatus.HANDER;
        // This only sends the request. Readings arrive later as "ftg_read_oprate" broadcasts and
        // are handled while isDetecting is true.
        mFtgHandler.readCurrentFtp();
        mFtgCircleView.setInnerProgress(0f);
        mMiddleProgressTv.setText("0%");
        mFtgState.setText(mStrInit);
        mFtgStateTip.setText("");
        mImgState.setVisibility(View.INVISIBLE);
        mSpDectectBut.setImageResource(R.drawable.detect_ftg_stop);
        if (mGifDrawable != null) mGifDrawable.start();
    }

    private void stopDetectView() {
        Logger.t(TAG).i("stop Detect");
        isDetecting = false;
        // The close request is sent on every stop, including stops caused by the watch's own final
        // or busy packet.
        mFtgHandler.closeCurrentFtp();
        mSpDectectBut.setImageResource(R.drawable.detect_ftg_start);
        if (mGifDrawable != null) {
            mGifDrawable.stop();
            // Rewinds the stopped animation so the next start plays from the first frame.
            mGifDrawable.seekTo(0);
        }
        // stopStateText writes nothing for NORMAL; the callers that end a run as NORMAL set the
        // result or invalid text right afterwards.
        stopStateText();
        // 只有正常测完才保留进度和结果
        if (mEndStatus != EndStatus.NORMAL) {
            mFtgCircleView.setInnerProgress(0f);
            mMiddleProgressTv.setText("0%");
        }
    }

    private void stopStateText() {
        if (mEndStatus == EndStatus.BUSY) {
            mFtgState.setText(mDeviceBusy);
        } else if (mEndStatus == EndStatus.HANDER) {
            mFtgState.setText(mStrClickToStart);
        } else if (mEndStatus == EndStatus.DISCONNECTBLUETOOTH) {
            mFtgState.setText(mNeedConnectBLE);
        }
    }

    private final BroadcastReceiver mFtgBroadCaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("bbc_disconnected_device_success".equals(action)) {
                Logger.t(TAG).i("断开了");
                // A disconnect only ends a run that is in progress. DISCONNECTBLUETOOTH makes the
                // status ask for a connection and clears the progress.
                if (isDetecting) {
                    mEndStatus = EndStatus.DISCONNECTBLUETOOTH;
                    stopDetectView();
                }
            } else if ("ftg_read_oprate".equals(action) && isDetecting) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                if (data == null) return;
                Logger.t(TAG).i("接收到疲劳度=" + ConvertHelper.byte2HexForShow(data));
                handlerFtgValue(mFtgHandler.getFtpObject(data));
            }
        }
    };

    /**
     * 不支持则结束；手环忙（不是空闲、五分钟自动检测或疲劳度检测）则结束；进度到 100 时出结果
     */
    public void handlerFtgValue(FtgHandler.FtgObject ftgObject) {
        FtgHandler.FTGRATE spstate = ftgObject.getSpstateEnum();
        // An unsupported or unknown reading ends as NORMAL, so the ring keeps its value, and then
        // the invalid-test text replaces the status.
        if (spstate == FtgHandler.FTGRATE.NOT_SUPPORT || spstate == FtgHandler.FTGRATE.UNKONW) {
            mEndStatus = EndStatus.NORMAL;
            stopDetectView();
            mFtgState.setText(mStrTestInvalit);
            return;
        }
        FtgHandler.WATCHSTATE watchstate = ftgObject.getWatchstateEnum();
        // Any other watch state counts as busy: the run ends as BUSY, which clears the progress
        // and shows the busy text.
        if (watchstate != FtgHandler.WATCHSTATE.FREE && watchstate != FtgHandler.WATCHSTATE.DETECT_AUTO_FIVE
                && watchstate != FtgHandler.WATCHSTATE.DETECT_FTG) {
            mEndStatus = EndStatus.BUSY;
            stopDetectView();
            return;
        }
        int progress = ftgObject.getProgress();
        // Progress over 100 is ignored without ending the run, and the next packet is awaited.
        if (progress > 100) return;
        // For example, progress 40 sets the ring to 0.4 and the text to "40%", then the method
        // returns at the next check.
        mFtgCircleView.setInnerProgress(progress / 100f);
        mMiddleProgressTv.setText(progress + "%");
        if (progress < 100) return;
        // The level is read only when progress is exactly 100.
        int level = ftgObject.getValue();
        // NORMAL keeps the ring at 100% through stopDetectView and leaves the status text to the
        // lines below.
        mEndStatus = EndStatus.NORMAL;
        stopDetectView();
        // Levels outside 1..4, such as 0 or 5, show the invalid texts and are not offered for
        // saving.
        if (level < MIN_LEVEL_FTG || level > MAX_LEVEL_FTG) {
            mFtgState.setText(mStrinvalit);
            mFtgStateTip.setText(mStrTestInvalit);
            return;
        }
        showLevel(level);
        // The dialog cannot be cancelled, so it closes only through save or don't save, and only
        // save writes anything.
        showSaveDialog(level);
    }

    private void showLevel(int level) {
        mFtgState.setText(getLevelStr(level));
        mFtgStateTip.setText(getLevelTip(level));
        mImgState.setVisibility(View.VISIBLE);
        mImgState.setImageResource(getLevelImg(level));
    }

    private void showSaveDialog(final int level) {
        new AlertDialog.Builder(mContext)
                .setTitle(mStrSaveTitle)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(String.format(mStrSaveContent, getLevelStr(level)))
                .setPositiveButton(mStrSaveOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveTheFtg(level);
                    }
                })
                .setNegativeButton(mStrSaveNo, null)
                .create()
                .show();
    }

    /**
     * 保存到数据库（账户、绑定状态、MAC 与测量时间到秒），并刷新列表
     */
    void saveTheFtg(int level) {
        UserBean userBean = SqlHelperUtil.getUserbean(mContext);
        // With no stored user, the record is saved under an empty account.
        String account = userBean == null ? "" : userBean.getAccount();
        // The MAC and bind flag come from saved preferences for the last connected device, not
        // from a live query.
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        boolean isBind = SpUtil.getBoolean(mContext, "ble_is_binder", false);
        TimeBean timeBean = new TimeBean();
        // setCurrentTime runs here, when the save button is pressed, not when the reading
        // finished.
        timeBean.setCurrentTime();
        FtgBean ftgBean = new FtgBean(account, timeBean, level, mac, isBind);
        timeBean.save();
        ftgBean.save();
        updateListData();
    }

    private String getLevelStr(int level) {
        // Any level other than 1, 2 or 3 falls through to level 4; callers reach this only after
        // the 1..4 range check.
        return level == 1 ? mStrFtg1 : level == 2 ? mStrFtg2 : level == 3 ? mStrFtg3 : mStrFtg4;
    }

    private String getLevelTip(int level) {
        return level == 1 ? mStrTipFtg1 : level == 2 ? mStrTipFtg2 : level == 3 ? mStrTipFtg3 : mStrTipFtg4;
    }

    private int getLevelImg(int level) {
        return level == 1 ? R.drawable.ftg_level_tea_1 : level == 2 ? R.drawable.ftg_level_tea_2
                : level == 3 ? R.drawable.ftg_level_tea_3 : R.drawable.ftg_level_tea_4;
    }

    private void registerLocalBroadCaster() {
        IntentFilter filter = new IntentFilter();
        // Both actions are registered with LocalBroadcastManager, so only broadcasts sent within
        // this app's process reach mFtgBroadCaster.
        filter.addAction("bbc_disconnected_device_success");
        filter.addAction("ftg_read_oprate");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mFtgBroadCaster, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A run that is still going when the screen closes is also ended on the device, without
        // touching the views.
        if (isDetecting) {
            isDetecting = false;
            mFtgHandler.closeCurrentFtp();
        }
        // Releases the GIF's decoding memory; the isRecycled check avoids recycling it twice.
        if (mGifDrawable != null && !mGifDrawable.isRecycled()) {
            mGifDrawable.recycle();
        }
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mFtgBroadCaster);
    }

    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // 2 秒内重复点击无效
        if (mNowTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView() {
        Bitmap shot = null;
        try {
            // The capture is drawn on the UI thread at rootview's current size. A zero width or
            // height makes createBitmap throw, which is caught and leaves shot null.
            shot = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
            rootview.draw(new Canvas(shot));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Bitmap myShot = shot;
        // Writing the file runs on a new thread. The share dialog is posted back to the UI thread
        // only after saveImage returns or throws, and it shares whatever file is at
        // SHARE_PNG_PATH.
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
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }
}
