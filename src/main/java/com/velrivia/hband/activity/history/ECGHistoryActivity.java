/*
 * Lists the ECG results stored for one day and lets the user change the day, open or soft-delete a
 * record, start a measurement, and share a screenshot. The shown day, mDate, starts from the "day"
 * intent extra and changes through the left and right arrows and the calendar popup. Each change
 * calls getEcgResultData, which refills mEcgResultDataList from SqlHelperUtil on the io scheduler
 * and then notifies the adapter. The adapter holds that same list, so positions reported by its
 * click callbacks index straight into it. The right arrow is greyed and disabled whenever the
 * shown day is today, and onResume reloads the day after returning from other screens.
 */
package com.velrivia.hband.activity.history;

import com.evmero.hband.activity.history.EcgDetailActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.evmero.hband.activity.callback.OnECGViewClickCallback;
import com.velrivia.hband.activity.connected.detect.EcgDetectActivity;
import com.velrivia.hband.adapter.EcgDataBaseAdapter;
import com.evmero.hband.adapter.LinearLayoutManager;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.modle.EcgResultSql;
import com.evmero.hband.sql.SqlHelperUtil;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.ImageUtils;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.CalendarPopView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ECGHistoryActivity extends BaseActivity implements OnECGViewClickCallback {

    /**
     * Tags the Logger output and the BaseUtil.anchorPoint call in initData.
     */
    private static final String TAG = ECGHistoryActivity.class.getSimpleName();

    @BindView(R.id.history_ecg_date)
    TextView ecgDateTv;


    @BindView(R.id.ecg_top_right)
    ImageView imageRight;

    @BindView(R.id.ecg_top_left)
    ImageView imageLeft;

    @BindView(R.id.ecg_list_history_size)
    TextView ecgSizeTv;


    @BindView(R.id.ecg_detect)
    TextView ecgDetectTv;
    //显示ECG数据的列表
    @BindView(R.id.ecg_list)
    RecyclerView mECGRecycleView;

    @BindString(R.string.ai_start_test_btn_title)
    String mStrStart;
    /**
     * Built in initListView over mEcgResultDataList itself, not a copy. Refreshing the screen
     * means changing that list and calling notifyDataSetChanged.
     */
    EcgDataBaseAdapter mEcgAdaper;

    /**
     * The activity serves as the Context for inflation, preferences, the database, dialogs and
     * sharing.
     */
    private Context mContext = this;

    /**
     * Created once in initRecyleView and afterwards only cleared and refilled in place. Replacing
     * it would detach it from the adapter.
     */
    List<EcgResultSql> mEcgResultDataList;
    /**
     * The subscription of the latest day query, which getEcgResultData cancels before starting a
     * new one.
     */
    Subscription mSubscription;

    /**
     * The shown day as a DateUtil string. It is compared with getToday and getYesterday by equals,
     * so it must use the same format.
     */
    String mDate;


    @BindString(R.string.unsupport_function)
    String unSupport;

    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    View view;
    @BindColor(R.color.ecg_color_them_head)
    int bpHeadBackColor;
    /**
     * The header title is the fixed text "ECG", not a string resource.
     */
    String mStrHeadTitle = "ECG";

    @BindView(R.id.linear_head_ecg)
    LinearLayout headLayout;
    @BindView(R.id.ecg_nestedscrool)
    NestedScrollView nestedScrollView;

    @BindString(R.string.command_pop_ok)
    String mStrOk;
    @BindString(R.string.command_pop_cancel)
    String mStrCancel;

    @BindString(R.string.gps_delete_record)
    String mStrContent;    //是否删除记录

    @BindString(R.string.multialarm_delete_success)
    String mStrDeleteSuccess;       //删除成功

    @BindString(R.string.ai_delete_data)
    String mStrDelete;      //删除数据


    @Override
    public View initVew() {
        // The layout is inflated without a parent, and the root is kept in view.
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_history_ecg, null);
        registerForContextMenu(view);
        return view;

    }


    @Override
    public void initData() {
        BaseUtil.anchorPoint(TAG + "," + "initData");
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(bpHeadBackColor);
        // The "day" extra must be present, because equals is called on mDate right away.
        mDate = getIntent().getStringExtra("day");
        ecgDateTv.setText(mDate);
        // There is no later day than today, so the right arrow starts greyed and disabled.
        if (mDate.equals(DateUtil.getToday())) {
            imageRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            imageRight.setEnabled(false);
        }
        ecgDetectTv.setText(mStrStart);
        initRecyleView();
        initCalendar();

    }

    /**
     * Connection state is read from a stored preference flag, not from the Bluetooth stack.
     */
    private boolean isConnected() {
        boolean isConntcted = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        return isConntcted;
    }

    /**
     * A measurement starts only if the flag says a device is connected and the "ecg_function"
     * preference is true. Otherwise a toast explains which check failed.
     */
    @OnClick(R.id.ecg_detect)
    public void onDetect() {
        if (!isConnected()) {
            //未连接
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
        } else {
            boolean isEcgDevice = SpUtil.getBoolean(mContext, "ecg_function", false);
            if (isEcgDevice) {
                startActivity(new Intent(this, EcgDetectActivity.class));
            } else {
                Toast.makeText(mContext, unSupport, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.ecg_top_left)
    public void onClickLeft() {

        // Going back one day always leaves a later day to return to, so the right arrow is
        // re-enabled if it was off.
        mDate = DateUtil.getOffsetDate(mDate, -1);
        if (!imageRight.isEnabled()) {
            imageRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
            imageRight.setEnabled(true);
        }
        ecgDateTv.setText(mDate);
        getEcgResultData(mDate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up records added or deleted while another screen was on top. mDate
        // must already be set by initData.
        getEcgResultData(mDate);
    }


    CalendarPopView calendarPopView;

    private void initCalendar() {
        // The popup opens on mDate and reports the picked day through getDate. The arrow, label
        // and list are then updated the same way the arrows do it.
        calendarPopView = new CalendarPopView(mContext, mDate, 0, new OnCalendarCallBack() {
            @Override
            public void getDate(String date) {

                // An empty pick is ignored, leaving the shown day unchanged.
                if (!TextUtils.isEmpty(date)) {
                    if (!date.equals(DateUtil.getToday())) {
                        imageRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
                        imageRight.setEnabled(true);
                    } else {
                        imageRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
                        imageRight.setEnabled(false);
                    }
                    mDate = date;
                    ecgDateTv.setText(date);
                    getEcgResultData(mDate);

                }
            }
        }, CalendarPopView.DataType.ECG);

    }

    @OnClick(R.id.ecg_top_clendar)
    public void onClickClendar() {
        // mDate is re-read from the label so the popup preselects the day actually on screen.
        mDate = ecgDateTv.getText().toString();
        calendarPopView.setSelectDate(mDate);
        // The guard keeps a second tap from showing the popup again while it is open.
        if (!calendarPopView.isShowing()) {
            calendarPopView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @OnClick(R.id.ecg_top_right)
    public void onClickRight() {
        // The check runs before the step. For example, if today is the 10th and mDate is the 9th,
        // the arrow is disabled and mDate becomes the 10th. From the 8th the arrow stays on and
        // mDate becomes the 9th.
        if (mDate.equals(DateUtil.getYesterday())) {
            imageRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            imageRight.setEnabled(false);
        }
        mDate = DateUtil.getOffsetDate(mDate, 1);
        ecgDateTv.setText(mDate);
        getEcgResultData(mDate);
    }


    private void initRecyleView() {
        mECGRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mECGRecycleView.setItemAnimator(new DefaultItemAnimator());
        // This is only an initial capacity; the list grows as records are added.
        mEcgResultDataList = new ArrayList<>(16);
        initListView();
    }

    private void initListView() {
        mEcgAdaper = new EcgDataBaseAdapter(mContext, mEcgResultDataList);
        mEcgAdaper.setECGCallback(this);
        mECGRecycleView.setAdapter(mEcgAdaper);
        // The adapter is notified at once so the empty list is drawn before the first query
        // returns.
        mEcgAdaper.notifyDataSetChanged();

    }


    public void getEcgResultData(final String date) {
        // The list is cleared at once on the calling thread. The query then runs on the io
        // scheduler, and the list is refilled on the main thread in onNext. A query still running
        // for the day shown before is dropped.
        mEcgResultDataList.clear();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        mSubscription = Observable.create(new Observable.OnSubscribe<List<EcgResultSql>>() {
            @Override
            public void call(Subscriber<? super List<EcgResultSql>> subscriber) {
                List<EcgResultSql> hourRateList = SqlHelperUtil.getInstance(mContext).getEcgResult(date);
                subscriber.onNext(hourRateList);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<EcgResultSql>>() {
                    @Override
                    public void onCompleted() {
                        Logger.t(TAG).i("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                            Logger.t(TAG).e("stackTraceElement:" + stackTraceElement.toString());
                        }
                    }

                    @Override
                    public void onNext(List<EcgResultSql> originList) {
                        Logger.t(TAG).i("initDataList: ecgResult.size()=" + originList.size());
                        // The list was already cleared before the query, so an empty result just
                        // shows a count of 0.
                        if (originList == null || originList.isEmpty()) {
                            ecgSizeTv.setText("0");
                        } else {
                            mEcgResultDataList.addAll(originList);
                            ecgSizeTv.setText("" + originList.size());
                        }
                        // The adapter is notified in both branches, so a cleared list is redrawn
                        // even when nothing was found.
                        mEcgAdaper.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void OnEcgClick(int position) {
        Logger.t(TAG).i("OnEcgClick: position=" + position);
        Intent intent = new Intent(this, EcgDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("day", mDate);
        // The "flag" extra comes from the item at the clicked position. It relies on the adapter
        // and mEcgResultDataList holding the same entries.
        intent.putExtra("flag", mEcgResultDataList.get(position).getEDBFlag());
        startActivity(intent);
    }

    @Override
    public void onLongClick(final int position) {
        Logger.t(TAG).i("onLongClick: " + position);
        // The dialog cannot be dismissed by tapping outside it or pressing back. Only OK or Cancel
        // closes it.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle(mStrDelete).setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setMessage(mStrContent)
                .setPositiveButton(mStrOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除表格数据、 刷新列表
                        changeState(position);
                        // The record is updated first and the day is then queried again, so the
                        // list reflects the saved state.
                        getEcgResultData(mDate);
                        Toast.makeText(mContext, mStrDeleteSuccess, Toast.LENGTH_SHORT).show();

                    }
                })
                .setNegativeButton(mStrCancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * The row stays in storage. It is given state 0 and saved, and the reload that follows
     * determines whether it still appears.
     */
    private void changeState(int position) {
        EcgResultSql ecgResultSql = mEcgResultDataList.get(position);
        ecgResultSql.setState(0);
        ecgResultSql.save();

    }

    /**
     * Starting at 0 means the first tap always passes the time check in onClick.
     */
    private long mPressedTime = 0;

    @OnClick(R.id.head_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // Taps less than 2000 ms after the last accepted one are dropped. For example, taps at t,
        // t+1500 and t+2500 share twice, at t and t+2500.
        if ((mNowTime - mPressedTime) > 2000) {
            //连续点击无效
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView() {

        // Both captures run on the calling thread. If either throws, the remaining bitmap stays
        // null and is still passed to combineBitmap.
        Bitmap head = null;
        Bitmap scrol = null;
        try {
            head = BaseUtil.getViewBitmap(headLayout); // 大图bitmap  即为要分享的内容
            //listView 滚动截屏
            scrol = BaseUtil.getNetScrollViewBitMap(nestedScrollView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Bitmap headBitmap = head;
        final Bitmap scrolBitmap = scrol;
        // Combining and saving the image run on a new thread, and sharing is then posted back to
        // the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap oneBitmap = BaseUtil.combineBitmap(headBitmap, scrolBitmap);

                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, oneBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The share sheet opens even if combining or saving threw. In that case it uses
                // whatever file is already at SHARE_PNG_PATH.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ShareSDK is initialised on every share, just before the sheet is built.
                        ShareSDK.initSDK(mContext);
                        OnekeyShare oks = new OnekeyShare();
                        //关闭sso授权
                        oks.disableSSOWhenAuthorize();

                        // imagePath是图片的本地路径
                        oks.setImagePath(SputilVari.SHARE_PNG_PATH);

                        oks.show(mContext);
                    }
                });
            }
        }).start();
    }


}
