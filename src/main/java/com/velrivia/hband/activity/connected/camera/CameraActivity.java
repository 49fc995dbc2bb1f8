/*
 * Runs a phone-camera screen that a connected band can drive. On resume it sizes the preview,
 * calls openTakePhoto on a new CarmeraHandler, opens the camera after a 300 ms delay and starts
 * listening for local broadcasts. On pause it cancels a pending open, calls closeTakePhoto, stops
 * the camera and stops listening. Once CameraInterface reports the camera open, cameraHasOpened
 * starts the preview at the rate set in initViewParams. Band replies, on-screen buttons and
 * failures end either in a throttled picture or in stopCamera, which also finishes the activity.
 */
package com.velrivia.hband.activity.connected.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.connected.camera.CameraInterface;
import com.evmero.hband.activity.connected.camera.CameraSurfaceView;
import com.evmero.hband.activity.connected.camera.DisplayUtil;
import com.evmero.hband.activity.connected.camera.ImageLoader;
import com.evmero.hband.activity.connected.camera.ShowPictureActivity;
import com.evmero.hband.ble.readmanager.CarmeraHandler;
import com.evmero.hband.util.ConvertHelper;
import com.velrivia.hband.util.FileUtil;

import java.util.List;

/**
 * 拍照主控制界面
 * 1.打开摄像头-onResume()
 * 2.可以关闭摄像头-onPause()
 * 3.蓝牙断开连接 需要关闭摄像头
 */
public class CameraActivity extends BaseActivity implements CameraInterface.CamOpenOverCallback, Camera.PreviewCallback {
    /**
     * Page label passed with this activity to the base class's onResume and onPause overloads;
     * nothing else here reads it.
     */
    private static final String TAG_UMENT = "\u8bbe\u5907\u62cd\u7167\u754c\u9762";
    /**
     * Activity context
     */
    private Context mContextActivtiy = this;
    /**
     * log
     */
    private static final String TAG = CameraActivity.class.getSimpleName();
    /**
     * application context
     */
    private Context mContextApplication;
    /**
     * 加载预览界面
     */
    @BindView(R.id.camera_surfaceview)
    CameraSurfaceView surfaceView = null;
    /**
     * 加载图片按钮
     */
    @BindView(R.id.camera_btn_img)
    ImageView mImageView;
    /**
     * 控制闪光灯开启关闭按钮
     */
    @BindView(R.id.camera_btn_flash)
    ImageView mImageFlash;
    /**
     * 控制拍照按钮
     */
    @BindView(R.id.camera_btn_shutter)
    ImageView mShutterBtn;
    @BindString(R.string.title_camera)
    String mStrHeadTitle;
    @BindString(R.string.camera_no_permission)
    String mStrNopermission;
    @BindString(R.string.command_setting_success)
    String mSettingSuccess;
    @BindString(R.string.command_setting_fail)
    String openFail;
    /**
     * 关联手环-操作拍照事件
     */
    CarmeraHandler mCarmerHandler;
    /**
     * 是否开启前置摄像头
     */
    boolean isOpenFront = false;
    /**
     * 是否开启闪光灯
     */
    boolean isOpenFlash = false;

    /**
     * 拍照预览比率
     */
    float previewRate = -1f;
    /**
     * 记录系统时间
     */
    long mPressedTime = 0;
    /**
     * Posts the delayed camera open on the main thread
     */
    private final Handler mOpenHandler = new Handler();

    /**
     * Inflates the layout and captures the application context, which the toasts, the band handler
     * and the broadcast registration use instead of the activity.
     */
    @Override
    public View initVew() {
        View view = View.inflate(mContextActivtiy, R.layout.activity_camera, null);
        mContextApplication = getApplicationContext();
        return view;
    }

    @Override
    public void initData() {

        initHeadView(mStrHeadTitle);
        // The header is set up with the title and then hidden, leaving the screen to the full-size
        // preview.
        mHeadLayout.setVisibility(View.GONE);
        setImageDefaultView();
    }

    /**
     * Shows the first path from FileUtil.addImageUrl as the gallery button's thumbnail; a null or
     * empty list leaves the button's layout image in place.
     */
    private void setImageDefaultView() {
        List<String> imgUrlList = FileUtil.addImageUrl();
        if (imgUrlList != null) {
            if (imgUrlList.size() > 0) {
                String imgurl = imgUrlList.get(0);
                Bitmap bitmap = ImageLoader.getInstance().decodeSampledBitmapFromResource(imgurl);
                mImageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Order matters: initViewParams must set previewRate before cameraHasOpened reads it, and each
     * resume builds a new CarmeraHandler before openCarmera and onPause use it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        //获得窗口的宽高 并动态改变ImageView和SurfaceView的大小
        initViewParams();
        //初始化拍照控制器
        mCarmerHandler = new CarmeraHandler(mContextApplication);
        //打开相机
        openCarmera();
        // Paired with the unregister in onPause, so band broadcasts are handled only while the
        // screen is in the foreground.
        registerLocalBroadCaster();

    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
        // Cancels a camera open still waiting out its 300 ms delay, so the camera is not opened
        // after the activity has paused.
        mOpenHandler.removeCallbacksAndMessages(null);
        //关闭拍照界面
        mCarmerHandler.closeTakePhoto();
        //关闭相机
        CameraInterface.getInstance().doStopCamera();
        unRegisterLocalBroadCaster();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCamera();
    }

    /**
     * 打开照相机
     * 1.发送打开拍照界面
     * 2.打开照相机
     */
    private void openCarmera() {
        //1.发送打开拍照界面
        mCarmerHandler.openTakePhoto();
        // The band call goes out first and the camera opens 300 ms later on the main thread. The
        // lens and flash buttons reuse this path, so each reopen picks up the current isOpenFront
        // and isOpenFlash.
        mOpenHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //2.打开照相机
                try {
                    Logger.t(TAG).i("打开照像");
                    // This activity is passed as the open callback, so a successful open leads to
                    // cameraHasOpened.
                    CameraInterface.getInstance().doOpenCamera(CameraActivity.this, isOpenFront, isOpenFlash, getApplicationContext());
                } catch (RuntimeException e) {
                    // If opening throws a RuntimeException, for example because the camera is
                    // refused or already in use, the no-permission toast is shown and stopCamera
                    // closes the screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContextApplication, mStrNopermission, Toast.LENGTH_SHORT).show();
                        }
                    });
                    stopCamera();
                }
            }
        }, 300);
    }

    /**
     * 开始拍照
     * 主要控制时常，拍完一参数停留2s在开始拍照
     */
    private void startTakePhoto() {
        /**
         * 判断2s
         */
        long mNowTime = System.currentTimeMillis();
        // Ignores presses within 2000 ms of the last accepted one. With mPressedTime 10000, a
        // press at 11500 (gap 1500) is dropped and one at 12100 (gap 2100) is taken. A gap of
        // exactly 2000 is also dropped, and the first press passes because mPressedTime starts at
        // 0.
        if (mNowTime - mPressedTime > 2000) {
            Logger.t(TAG).i("mJpegPictureCallback startTakePhoto()=" + System.currentTimeMillis());
            CameraInterface.getInstance().doTakePicture(mImageView);
            // Only accepted presses move the timestamp, so dropped presses do not lengthen the
            // wait.
            mPressedTime = mNowTime;
        }
    }

    /**
     * 停止照相机
     */
    private void stopCamera() {
        //1.关闭拍照界面
        mCarmerHandler.closeTakePhoto();
        //2.关闭照相机
        CameraInterface.getInstance().doStopCamera();
        //3.关闭当前界面
        finish();

    }

    /**
     * 初始化相机界面控件大小
     */
    private void initViewParams() {
        // The surface is stretched to the full screen size from getScreenMetrics, and previewRate
        // keeps the screen ratio that doStartPreview later receives.
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();


        Point p = DisplayUtil.getScreenMetrics(this);
        params.width = p.x;
        params.height = p.y;
        previewRate = DisplayUtil.getScreenRate(this); //默认全屏的比例预览


        surfaceView.setLayoutParams(params);

        //手动设置拍照按钮大小为60dip*60dip
        ViewGroup.LayoutParams p2 = mShutterBtn.getLayoutParams();
        // dip2px converts 60 dp for this display, so the shutter keeps the same physical size
        // across screen densities.
        p2.width = DisplayUtil.dip2px(this, 60);
        p2.height = DisplayUtil.dip2px(this, 60);
        mShutterBtn.setLayoutParams(p2);
    }

    /**
     * 打开相机预览
     */
    @Override
    public void cameraHasOpened() {
        // Called by CameraInterface after doOpenCamera succeeds; it registers this activity for
        // preview frames and starts the preview on the surface's holder.
        SurfaceHolder holder = surfaceView.getSurfaceHolder();
        CameraInterface.getInstance().setPreviewCallback(this);
        CameraInterface.getInstance().doStartPreview(holder, previewRate);
    }

    @OnClick({R.id.camera_btn_shutter, R.id.camera_btn_change, R.id.camera_btn_flash, R.id.camera_btn_img})
    public void onCamerOnclick(View v) {
        // Dispatches on the clicked view's id. The lens and flash cases flip their flag and go
        // back through openCarmera, which also repeats the band open call.
        switch (v.getId()) {
            /**
             * 点击拍摄按钮有 拍照动作
             */

            case R.id.camera_btn_shutter:
                startTakePhoto();
                break;
            /**
             * 切换前后摄像头
             */
            case R.id.camera_btn_change:
                if (isOpenFront) {//前置

                    isOpenFront = false;
                } else {
                    isOpenFront = true;

                }
                openCarmera();
                break;
            /**
             * 点击开启、关闭闪光灯
             */
            case R.id.camera_btn_flash:
                if (isOpenFlash) {
                    isOpenFlash = false;
                    //修改闪光灯为关闭状态
                    mImageFlash.setImageResource(R.drawable.camera_flashlight_close);
                } else {
                    isOpenFlash = true;
                    //修改闪光灯为开启状态
                    mImageFlash.setImageResource(R.drawable.camera_flashlight_open);
                }
                openCarmera();
                break;
            /**
             * 点击跳转相册
             */
            case R.id.camera_btn_img:
                // Opens the picture screen; onPause then stops the camera as this activity leaves
                // the foreground.
                startActivity(new Intent(this, ShowPictureActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 监听拍照照片回显
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }

    /**************************
     * 注册广播
     **********************/
    private void registerLocalBroadCaster() {
        // Registered through LocalBroadcastManager, so only broadcasts sent within this app
        // through the same manager reach the receiver.
        LocalBroadcastManager.getInstance(mContextApplication).registerReceiver(cameraBrocast, getFilter());
    }

    /**************************
     * 注销广播
     **********************/
    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContextApplication).unregisterReceiver(cameraBrocast);
    }

    /**************************
     * 广播 消息的过滤器
     **********************/
    private IntentFilter getFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        // The receiver compares these exact action strings with equals, so senders must use the
        // same text.
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("take_photo_oprate");
        mIntentFilter.addAction("get_in_call");
        return mIntentFilter;
    }

    /**
     * 通信广播接收监听===实时返回手环数据，不必等待返回通知
     */
    private final BroadcastReceiver cameraBrocast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A band disconnect and an incoming call both close the screen through stopCamera.
            if (action.equals("bbc_disconnected_device_success")) {//蓝牙断开
                stopCamera();
            } else if (action.equals("take_photo_oprate")) {//拍照操作
                // The band's raw reply under ble_cmd is logged as hex and then decoded by
                // handlerCameraValue.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("DATA="+ ConvertHelper.byte2HexForShow(data));
                handlerCameraValue(data);
            } else if (action.equals("get_in_call")) {
                Logger.t(TAG).i("接收到来电");
                /**
                 * 关闭相机
                 */
                stopCamera();
            }

        }
    };

    /**
     * 处理拍照通知返回值结果
     */
    private void handlerCameraValue(byte[] value) {
        // CarmeraHandler turns the reply bytes into a CarmerEnum value; any value not listed in
        // the switch below does nothing.
        CarmeraHandler.CarmerEnum operate = mCarmerHandler.getReturnValue(value);
        Logger.t(TAG).e("operate=" + operate.name());
        switch (operate) {
            case CLOSE_SUCCESS: //关闭拍照
                stopCamera();//关闭完成了就关闭拍照界面
                break;
            case CLOSE_FAIL: //关闭失败
            case OPEN_FALI: //打开失败
                // A close failure and an open failure share one toast and both still close the
                // screen.
                Toast.makeText(mContextApplication, openFail, Toast.LENGTH_SHORT).show();
                stopCamera();
                break;
            case TAKEPHOTO_SUCCESS: //拍照成功
            case TAKEPHOTO_FAIL://拍照失败
                // A photo result from the band, success or failure, triggers another phone shot,
                // and the 2000 ms check in startTakePhoto limits how often that happens.
                startTakePhoto();//时间支持后，可以重复拍照
                break;
        }
    }

}
