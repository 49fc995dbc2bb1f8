/*
 * Keeps the app's single open device camera in a process-wide singleton. Callers open it with
 * doOpenCamera, whose callback runs right after the camera opens, and from there start
 * doStartPreview. doTakePicture then works only while a preview is running, and doStopCamera
 * releases the camera. The isPreviewing flag, shared by these calls, keeps preview restarts and
 * captures in order. Any preview callback stored beforehand is attached on each doStartPreview.
 */
package com.evmero.hband.activity.connected.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.util.FileUtil;

import java.io.IOException;
import java.util.List;

/**
 * 相机控制：打开（前置/后置、闪光灯）、预览、拍照保存到相册目录（FileUtil.saveBitmap）、关闭。
 * 界面竖屏，预览和照片按相机的安装角度旋转。
 */
public class CameraInterface {
    private static final String TAG = CameraInterface.class.getSimpleName();

    /**
     * 相机打开后回调，界面在回调里开始预览
     */
    public interface CamOpenOverCallback {
        void cameraHasOpened();
    }

    /**
     * Created lazily in the synchronized getInstance, so every caller shares the same camera
     * state.
     */
    private static CameraInterface instance;

    private Camera mCamera;
    private int mCameraId;
    private boolean isFront;
    private boolean isFlash;
    private boolean isPreviewing;
    private Context mContext;
    private Camera.PreviewCallback mPreviewCallback;

    private CameraInterface() {
    }

    public static synchronized CameraInterface getInstance() {
        if (instance == null) {
            instance = new CameraInterface();
        }
        return instance;
    }

    /**
     * 打开相机，已打开的先关闭。没有权限或相机被占用时抛出 RuntimeException。
     */
    public void doOpenCamera(CamOpenOverCallback callback, boolean openFront, boolean openFlash, Context context) {
        Logger.t(TAG).i("doOpenCamera front=" + openFront + ",flash=" + openFlash);
        // A camera already open here is released first, because Camera.open cannot open a camera
        // that is still held.
        doStopCamera();
        // The application context is kept, so the long-lived singleton holds no reference to an
        // activity.
        mContext = context.getApplicationContext();
        isFront = openFront;
        isFlash = openFlash;
        mCameraId = findCamera(openFront);
        // If this throws, the callback is not reached and mCamera stays null, so the later calls
        // return early.
        mCamera = Camera.open(mCameraId);
        if (callback != null) {
            callback.cameraHasOpened();
        }
    }

    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        mPreviewCallback = previewCallback;
    }

    /**
     * 开始预览，previewRate 为屏幕高宽比，选比例最接近的预览尺寸
     */
    public void doStartPreview(SurfaceHolder holder, float previewRate) {
        if (mCamera == null) {
            return;
        }
        if (isPreviewing) {
            // A running preview is stopped first because the preview size cannot change while it
            // runs.
            mCamera.stopPreview();
            isPreviewing = false;
        }
        Camera.Parameters params = mCamera.getParameters();
        // Preview and picture sizes are chosen by the same ratio rule, so both come out close to
        // the same shape.
        Camera.Size previewSize = getBestSize(params.getSupportedPreviewSizes(), previewRate);
        if (previewSize != null) {
            params.setPreviewSize(previewSize.width, previewSize.height);
        }
        Camera.Size pictureSize = getBestSize(params.getSupportedPictureSizes(), previewRate);
        if (pictureSize != null) {
            params.setPictureSize(pictureSize.width, pictureSize.height);
        }
        List<String> flashModes = params.getSupportedFlashModes();
        String flashMode = isFlash ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        // Flash and focus modes are set only when the camera lists them, since setting an
        // unsupported mode can make setParameters fail.
        if (flashModes != null && flashModes.contains(flashMode)) {
            params.setFlashMode(flashMode);
        }
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.setParameters(params);
        // Rotates the preview to match the portrait screen.
        mCamera.setDisplayOrientation(getDisplayOrientation());
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Logger.t(TAG).e("setPreviewDisplay:" + e.getMessage());
            // Without a surface the preview is not started and isPreviewing stays false, so
            // doTakePicture does nothing.
            return;
        }
        // The callback stored by setPreviewCallback is attached here, so it has to be set before
        // this call to take effect.
        mCamera.setPreviewCallback(mPreviewCallback);
        mCamera.startPreview();
        isPreviewing = true;
    }

    /**
     * 拍照：照片存入相册目录，缩略图显示在 imageView 上，然后继续预览
     */
    public void doTakePicture(final ImageView imageView) {
        if (mCamera == null || !isPreviewing) {
            return;
        }
        // Cleared before capture because the camera stops its preview while taking a picture; a
        // second tap before the callback arrives is ignored.
        isPreviewing = false;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    bitmap = rotate(bitmap);
                    FileUtil.saveBitmap(mContext, bitmap);
                    List<String> imgUrlList = FileUtil.addImageUrl();
                    if (imageView != null && !imgUrlList.isEmpty()) {
                        imageView.setImageBitmap(ImageLoader.getInstance().decodeSampledBitmapFromResource(imgUrlList.get(0)));
                    }
                } else {
                    Logger.t(TAG).e("onPictureTaken: no picture");
                }
                // The camera may have been stopped before the callback arrived, so the preview
                // restarts only if it is still open.
                if (mCamera != null) {
                    mCamera.startPreview();
                    isPreviewing = true;
                }
            }
        });
    }

    public void doStopCamera() {
        if (mCamera != null) {
            Logger.t(TAG).i("doStopCamera");
            // The frame callback is removed before stopping, so no frame reaches it after release.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            isPreviewing = false;
            mCamera.release();
            mCamera = null;
        }
    }

    private int findCamera(boolean front) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // When no camera faces the requested way, camera 0 is used.
        return 0;
    }

    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera's preview is mirrored, so its angle counts the other way: a sensor
            // orientation of 270 gives 90.
            return (360 - info.orientation) % 360;
        }
        return info.orientation;
    }

    /**
     * 照片转成竖屏方向，前置摄像头左右翻转成所见的样子
     */
    private Bitmap rotate(Bitmap bitmap) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        Matrix matrix = new Matrix();
        matrix.postRotate(info.orientation);
        if (isFront) {
            // The mirror is applied after the rotation, flipping the already upright image left to
            // right.
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 宽高比（横向）最接近 rate 的尺寸，比例相同取大的
     */
    private Camera.Size getBestSize(List<Camera.Size> sizes, float rate) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // The ratio is width over height: for rate 1.78, 1920x1080 differs by about 0.002 and
            // 640x480 by about 0.45.
            float diff = Math.abs((float) size.width / size.height - rate);
            // A size wins when it is more than 0.01 closer, or when it is within 0.01 of the best
            // and wider. So 1280x720 followed by 1920x1080 ends on 1920x1080, while a narrower
            // size that is only slightly closer does not replace the best.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
