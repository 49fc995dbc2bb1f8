/*
 * Lets the user pick a watch-face theme and send it to the connected device. On start it asks the
 * device for its flash transfer info through BigDataHandler and runs a loading animation with a
 * 5-second timeout. The device's reply comes back as a local broadcast, and its dial shape, bin
 * protocol and max length, together with device and app versions, form the query for the theme
 * list. That list is taken from a 10-minute SpUtil cache or fetched over HTTP. Tapping a grid item
 * downloads the theme file unless it is already on disk, then opens UiupdateDialog; its start
 * button sends the file length to the device, and once the device reports UI mode the file path is
 * broadcast for sending, with block progress coming back as broadcasts.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnDownLoadProgressListener;
import com.evmero.hband.adapter.ThemePreViewAdatper;
import com.evmero.hband.ble.readmanager.BigDataHandler;
import com.evmero.hband.ble.readmanager.UIUpdateHandler;
import com.evmero.hband.httputil.HttpUtil;
import com.evmero.hband.httputil.bean.TUiTheme;
import com.evmero.hband.modle.HttpCache;
import com.velrivia.hband.util.BaseUtil;
import com.evmero.hband.util.BleInfoUtil;
import com.evmero.hband.util.ConvertHelper;
import com.velrivia.hband.util.FileUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.UiupdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;

/**
 * 用来管理升级UI界面
 */
public class UpdateWatchUiActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private Context mContext = this;
    private static final String TAG = UpdateWatchUiActivity.class.getSimpleName();
    /**
     * Page name passed to the base class onResume and onPause overloads.
     */
    private static final String TAG_UMENT = "升级UI界面";

    View rootView;
    @BindView(R.id.update_ui_load_state)
    TextView mLoadStateTv;
    @BindView(R.id.update_ui_animationimg)
    ImageView mAnimationImg;
    @BindView(R.id.update_ui_load_but)
    Button mLoadBut;
    @BindString(R.string.http_app_type)
    String mStrHttpAppType;
    //加载出错的界面
    @BindView(R.id.update_ui_loadpic)
    ConstraintLayout mRelativeLoadPic;
    //显示预览图
    @BindView(R.id.update_ui_gridview)
    GridView mPreImgGridView;
    //gridview适配器
    private ThemePreViewAdatper mThemePreViewAdatper;
    /**
     * Path of the selected theme file under FileUtil.PATH, set in onItemClick; enterUiMode and
     * startUpdateWatchUI do nothing while it is null or empty.
     */
    public String mUiFilePath = null;
    //显示正在升级中的弹框
    private UiupdateDialog mUiupdateDialog;

    //自定义的BigDataHandler
    BigDataHandler mBigDataHandler;
    //大数据传输底层文件
    BigDataHandler.UIData mBigDataBaseInfo;
    //保存http获取到的主题
    List<TUiTheme> mUiThemeList = new ArrayList<>();
    String mStrHeadTitle = "升级UI";
    /**
     * Built with no Looper argument while the activity is being constructed, so it is bound to the
     * main thread and mRunnable may touch views.
     */
    Handler mHandler = new Handler();
    /**
     * 加载超时界面
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires 5 seconds after startImageAnimation unless onNext of the theme request removes
            // it first, turning the screen into its failed state with a retry button.
            stopImageAnimation();
        }
    };
    /**
     * 下载过程中的进度监听器
     */
    final OnDownLoadProgressListener mProgressListener = new OnDownLoadProgressListener() {
        @Override
        public void update(final long bytesRead, final long contentLength, boolean done) {
            // The adapter change is posted to the UI thread because views may only be changed
            // there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //计算当前下载进度
                    int progress = (int) (bytesRead * 100 / contentLength);
                    //更新到下载的主题进度中
                    onProgressUiTheme.setProgress(progress);
                    //通知更新ui
                    mThemePreViewAdatper.notifyDataSetChanged();
                }
            });
        }
    };
    /**
     * 接收广播
     */
    private final BroadcastReceiver mCountDownBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            /**
             * 返回查询FLASH基本信息
             * 这里处理查询完基本信息
             */
            if (action.equals("battery_big_data_tarn")) {
                byte[] cmd = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).i("UpdateWatchUiActivity:返回设备的byte=" + ConvertHelper.byte2HexForShow(cmd));
                mBigDataHandler.handleBigTranBaseInfo(cmd);
                BigDataHandler.UIData uiData = (BigDataHandler.UIData) mBigDataHandler.getBigDataBaseInfo();
                if (uiData != null) {
                    Logger.t(TAG).i("UpdateWatchUiActivity:返回设备的bigDataBaseInfo=" + uiData.toString());
                    //获取主题信息,然后显示出来;
                    getThemeInfo(uiData);
                }
                if (mBigDataHandler.isEnterUiModle()) {
                    //进入了UI模式;
                    startUpdateWatchUI();
                }
            } else if (action.equals("big_data_content_progress")) {
                // Missing extras default to 0, so a broadcast without both counts as 0 of 0 and
                // meets the completion check below.
                int currentBlock = intent.getIntExtra("current_block",0);
                int allBlock = intent.getIntExtra("all_block",0);
                mUiupdateDialog.updateProgress(currentBlock, allBlock);

                // The last block equalling the total means the transfer ended; clearing isUpdateUI
                // makes the dialog button start a new upgrade next time.
                if(currentBlock == allBlock){
                    //升级成功
                    //更新UI
                    Toast.makeText(mContext, "升级成功",Toast.LENGTH_SHORT).show();
                    isUpdateUI = false;
                    mUiupdateDialog.disMissDialog();
                }

            } else if (action.equals("battery_big_data_content")) {
                byte[] cmd = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("UpdateWatchUiActivity:大数据的UI内容=" + ConvertHelper.byte2HexForShow(cmd));
            } else if (action.equals("bbc_disconnected_device_success")) {
                //断开成功,退出当前界面;
                finish();
            }
        }
    };
    //正在升级中
    boolean isUpdateUI = false;
    TUiTheme onProgressUiTheme;
    /**
     * CRC values passed in by the launching intent; themes with a matching CRC are left out of the
     * grid. Null when the extra is absent.
     */
    int[] exitsWatchids;

    @Override
    protected void onDestroy() {
        // The receiver registered in initData is removed before the activity is torn down.
        unregisterBroadcaseter();
        super.onDestroy();
    }

    @Override
    public View initVew() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_updateui, null);
        return rootView;
    }

    /**
     *  界面背光一直处于点亮状态
     */
    @Override
    public void initData() {
        // The screen stays on for as long as this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered before startImageAnimation sends the base-info query, so the device's reply
        // cannot arrive before anyone listens.
        registerBroadcaseter();
        exitsWatchids = getIntent().getIntArrayExtra("exits_watchid");
        // Created before any broadcast can reach the receiver, which calls updateProgress and
        // disMissDialog on it.
        mUiupdateDialog = new UiupdateDialog(this);
        Logger.t(TAG).i("UpdateWatchUiActivity:0.获取设备的flash基本配置信息");
        mBigDataHandler = new BigDataHandler(mContext);
        // Must follow the BigDataHandler creation, since it calls readBigTranBaseInfo.
        startImageAnimation();
    }

    @OnClick(R.id.update_ui_loadback)
    public void finishActivity() {
        finish();
    }

    /**
     * 打开加载动画
     */
    private void startImageAnimation() {
        // Every call, including a retry, sends the query again and arms another 5-second timeout.
        mBigDataHandler.readBigTranBaseInfo();
        mHandler.postDelayed(mRunnable, 5 * 1000);
        mAnimationImg.setImageResource(R.drawable.interface_more_loadicon);
        // The cast holds only while that drawable resource is an animation list.
        AnimationDrawable animationDrawable = (AnimationDrawable) mAnimationImg.getDrawable();
        animationDrawable.start();
        mLoadStateTv.setText("表盘加载中.....");
        mLoadBut.setVisibility(View.GONE);
    }

    /**
     * 停止加载动画
     */
    private void stopImageAnimation() {
        // The resource is set again just to reach its AnimationDrawable and stop it before the
        // failed icon replaces it.
        mAnimationImg.setImageResource(R.drawable.interface_more_loadicon);
        AnimationDrawable animationDrawable = (AnimationDrawable) mAnimationImg.getDrawable();
        animationDrawable.stop();
        mLoadStateTv.setText("表盘加载失败");
        mLoadBut.setVisibility(View.VISIBLE);
        mAnimationImg.setImageResource(R.drawable.interface_more_loadfailed_icon);
    }

    @OnClick(R.id.update_ui_load_but)
    public void onLoadBut() {
        //启动动画
        startImageAnimation();
    }

    /**
     * 从服务器端获取UI主题信息
     *
     * @param uiData
     */
    private void getThemeInfo(BigDataHandler.UIData uiData) {
        Logger.t(TAG).i("UpdateWatchUiActivity:1.获取主题");
        final String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        final String deviceVersion = SpUtil.getString(mContext, "info_oadverison_fortest", "00.00.00.00");
        final String appVersion = BaseUtil.getAppVersion(mContext);
        final int dialShape = uiData.getDeviceAialShape();
        final int binDataType = uiData.getBinDataType();
        final int maxLength = uiData.getDataCanSendLength();
        // Map.equals compares entries regardless of implementation, so this ArrayMap can be
        // matched against the map Gson rebuilds from the cache.
        final Map<String, String> pamarmMap = new ArrayMap<>();
        pamarmMap.put("dialShape", "" + dialShape);
        pamarmMap.put("binProtocol", "" + binDataType);
        pamarmMap.put("maxLength", "" + maxLength);
        pamarmMap.put("deviceNumber", deviceNumber);
        pamarmMap.put("deviceVersion", deviceVersion);
        pamarmMap.put("appType", mStrHttpAppType);
        pamarmMap.put("appVersion", appVersion);
        Subscriber<Response<List<TUiTheme>>> subscriber = new Subscriber<Response<List<TUiTheme>>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("getThemeInfo onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the timeout stays armed, so the failed state appears
                // once the 5 seconds run out.
                Logger.t(TAG).i("getThemeInfo onError");
                for (StackTraceElement element : e.getStackTrace()) {
                    Logger.t(TAG).i("onErr:" + element);
                }
            }

            @Override
            public void onNext(Response<List<TUiTheme>> listResponse) {
                Logger.t(TAG).i("getThemeInfo onNext");
                /**
                 * 关闭超时机制
                 */
                mHandler.removeCallbacks(mRunnable);
                /**
                 * 如果为空,则加载错误
                 */
                if (listResponse != null) {
                    List<TUiTheme> body = listResponse.body();
                    // Cached with its query parameters and time so a later call with equal
                    // parameters can skip the request.
                    HttpCache httpCache = new HttpCache(pamarmMap, System.currentTimeMillis(), body);
                    String httpStrCache = new Gson().toJson(httpCache);
                    SpUtil.saveString(mContext, "cache_http_updateui", httpStrCache);
                    // A null body shows the error panel in updateImageList.
                    updateImageList(body);
                }
            }
        };
        // The cached list is used only when the parameters match exactly and it is under 10
        // minutes old: after 9 min 59 s, 599000 < 600000 and the cache is used; after 10 min the
        // request is sent again.
        String strHttpUpdate = SpUtil.getString(mContext, "cache_http_updateui", "");
        if (!TextUtils.isEmpty(strHttpUpdate)) {
            HttpCache httpCache = new Gson().fromJson(strHttpUpdate, HttpCache.class);
            if (httpCache != null) {
                Map<String, String> lastPM = httpCache.getPamarmMap();
                if (lastPM != null && lastPM.equals(pamarmMap)) {
                    long requestTime = httpCache.getRequestTime();
                    if ((System.currentTimeMillis() - requestTime) < 10 * 60 * 1000) {//10分钟
                        List<TUiTheme> response = httpCache.getResponse();
                        updateImageList(response);
                        return;
                    }
                }
            }
        }

        HttpUtil.getInstance().getUiTheme(pamarmMap, subscriber);

    }

    /**
     * 下载升级文件
     *
     * @param fileurl
     * @param fileName
     * @param file
     */
    public void downloadOad(String fileurl, String fileName, final File file) {
        //先创建目录
        creatFile();
        // On success the file's on-disk length sizes the dialog's expected time; on failure
        // nothing but a log line follows.
        Subscriber<Response<ResponseBody>> subscriber = new Subscriber<Response<ResponseBody>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).e("download ui,completed...");
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("download ui,err...");
            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                Logger.t(TAG).e("download ui,writer...");
                // The body is written on the thread delivering onNext, and only the dialog is
                // posted to the UI thread.
                boolean writeResponseBodyToDisk = writeResponseBodyToDisk(response.body(), file);
                if (writeResponseBodyToDisk) {
                    Logger.t(TAG).e("download ui,下载成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            long fileLength = file.length();
                            showDialog(fileLength);
                        }
                    });
                }
            }
        };
        Logger.t(TAG).e("downloadFile");
        // mProgressListener drives the progress of the item stored in onProgressUiTheme.
        HttpUtil.getInstance().downloadFile(fileurl, mProgressListener, subscriber);
    }

    /**
     * 显示弹框
     *
     * @param fileLength
     */
    private void showDialog(long fileLength) {
        //显示是多少KB
        BaseUtil.getPositionDouble(fileLength / 1024, 1);
        // The expected time is derived from the byte count cast to int.
        String expectedTime = UIUpdateHandler.getExpectedTime((int) fileLength);
        mUiupdateDialog.setExpectedTimeTv("预计时长:" + expectedTime);
        mUiupdateDialog.setButtonTv("开始升级", true);
        mUiupdateDialog.showDialog();
    }

    /**
     * 这里已经进入UI模式,可以准备数据了;[点击进行升级]就是把数据发送设备
     */
    public void enterUiMode() {
        if (mUiFilePath != null && !TextUtils.isEmpty(mUiFilePath)) {
            Logger.t(TAG).i("UpdateWatchUiActivity:3.进入升级UI模式,全部擦除要5秒");
            // Resets the dialog to 0 of 0 blocks before the device starts erasing.
            mUiupdateDialog.updateProgress(0,0);
            // Uses UIData from the device's earlier base-info reply; without one nothing is sent.
            mBigDataBaseInfo = (BigDataHandler.UIData) mBigDataHandler.getBigDataBaseInfo();
            if (mBigDataBaseInfo == null) {
                return;
            }
            File file = new File(mUiFilePath);
            long fileLength = file.length();
            // The device receives the file length through settingBigTranBaseInfo and answers on
            // "battery_big_data_tarn", where isEnterUiModle leads to startUpdateWatchUI.
            mBigDataBaseInfo.setDataFileLength(fileLength);
            Logger.t(TAG).i("UpdateWatchUiActivity:3.mBigDataBaseInfo="+mBigDataBaseInfo.toString());
            mBigDataHandler.settingBigTranBaseInfo(mBigDataBaseInfo);
        }
    }

    /**
     * 开始向设备发送UI数据
     */
    public void startUpdateWatchUI() {
        Logger.t(TAG).i("UpdateWatchUiActivity:4.开始发送UI内容");
        if (mUiFilePath != null && !TextUtils.isEmpty(mUiFilePath)) {
            //发送广播,把数据传递到服务端
            Intent intent = new Intent("update_ui_content");
            intent.putExtra("filepath", mUiFilePath);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }


    /**
     * 更新UI主题信息
     *
     * @param body
     */
    private void updateImageList(List<TUiTheme> body) {
        // Cleared first so repeated loads replace the list instead of adding to it.
        mUiThemeList.clear();

        if (body == null || body.isEmpty()) {
            mRelativeLoadPic.setVisibility(View.VISIBLE);
            mPreImgGridView.setVisibility(View.GONE);
            return;
        }
        mRelativeLoadPic.setVisibility(View.GONE);
        mPreImgGridView.setVisibility(View.VISIBLE);

        for(TUiTheme tUiTheme : body){
            String filePath = tUiTheme.getFileUrl();
            String f = getFileName(filePath);
            //获取文件夹下面的文件
            String defaultFilePath = FileUtil.PATH + f;
            File file = new File(defaultFilePath);
            // A file already saved under the URL's last path segment marks the theme as
            // downloaded, so onItemClick skips the download.
            if (file.exists()) {
                tUiTheme.setProgress(100);
            }

            // Themes whose CRC the device already has are dropped from the grid.
            if(!isContainWatchId(tUiTheme.getCrc())){
                mUiThemeList.add(tUiTheme);
            }
        }

        // A new adapter is built on each load, and the progress listener updates this current one.
        mThemePreViewAdatper = new ThemePreViewAdatper(this, mUiThemeList);

        mPreImgGridView.setAdapter(mThemePreViewAdatper);
        mThemePreViewAdatper.notifyDataSetChanged();
        mPreImgGridView.setOnItemClickListener(this);

    }

    private boolean isContainWatchId(String crcString){
        if (exitsWatchids == null){
            return false;
        }
        // The CRC string is parsed by BaseUtil.getInterValue and compared to each id from the
        // intent.
        int crc = BaseUtil.getInterValue(crcString);
        for(int eid: exitsWatchids){
            if(crc == eid){
                return true;
            }
        }
        return false;
    }

    private String getFileName(String filePath) {
        // For "a/b/face.bin" this returns "face.bin"; split drops trailing empty strings, so "///"
        // yields no parts and the fallback "ui.bin" is used.
        String[] split = filePath.split("/");
        if (split.length > 0) {
            return split[split.length - 1];
        } else {
            return "ui.bin";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(this,TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this,TAG_UMENT);
    }

    /**
     * 将文件保存到本地
     *
     * @param body
     * @param futureStudioIconFile
     * @return
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, File futureStudioIconFile) {
        // The inner catch handles read and write errors; the outer catch handles close errors from
        // finally, which also replace an earlier return true with false and delete the file.
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies at most 4096 bytes per read until read returns -1.
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();
                return true;
            } catch (IOException e) {
                Logger.t(TAG).e("file download,err: " + e.getMessage());
                // A partial file is removed so a later load does not see it and mark the theme as
                // downloaded.
                futureStudioIconFile.delete();
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            Logger.t(TAG).e("file download,IOException,err: " + e.getMessage());
            futureStudioIconFile.delete();
            return false;
        }
    }

    /**
     * 创建文件路径
     */
    private void creatFile() {
        // 判断目录是否存在
        File destDir = new File(FileUtil.PATH);
        if (!destDir.exists()) {
            // mkdir creates only the last level of FileUtil.PATH.
            destDir.mkdir();
        }
    }

    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mCountDownBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        // Only these three actions reach mCountDownBroadcaster.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("battery_big_data_tarn");
        iFilter.addAction("big_data_content_progress");
        iFilter.addAction("bbc_disconnected_device_success");
        return iFilter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCountDownBroadcaster);
    }

    /**
     * 选择UI背景
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Logger.t(TAG).i("UpdateWatchUiActivity:2.选择主题并下载");
        TUiTheme uiTheme = mUiThemeList.get(position);
        onProgressUiTheme = mUiThemeList.get(position);
        //开始获取当前主题
        String fileUrl = uiTheme.getFileUrl();
        String previewUrl = uiTheme.getPreviewUrl();
        String fileName = getFileName(fileUrl);
        // Built by the same last-segment rule as the existence check in updateImageList, so both
        // refer to the same file.
        mUiFilePath = FileUtil.PATH + fileName;
        mUiupdateDialog.setImageViewUrl(previewUrl);
        // Replaced on every selection; the first press sends the file length to the device, while
        // the second only resets the flag and label and sends nothing.
        mUiupdateDialog.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isUpdateUI){
                    isUpdateUI = true;
                    enterUiMode();
                    mUiupdateDialog.setButtonTv("请务结束升级", false);
                }else{
                    isUpdateUI = false;
                    mUiupdateDialog.setButtonTv("开始升级",true);
                }
            }
        });
        File file = new File(mUiFilePath);
        // Progress is 100 when the file was found on disk or the download listener reached the
        // full length.
        if (uiTheme.getProgress() == 100) {
            long fileLength = file.length();
            showDialog(fileLength);
        } else {
            downloadOad(fileUrl, fileName, file);
        }

    }
}
