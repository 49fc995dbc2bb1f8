/*
 * A preview surface that listens to its own holder: creation and size changes are only logged, and
 * destruction calls doStopCamera on the shared CameraInterface instance. getSurfaceHolder exposes
 * the same holder the callbacks were registered on.
 */
package com.evmero.hband.activity.connected.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.orhanobut.logger.Logger;

/**
 * 相机预览的 SurfaceView；界面不可见时 Surface 销毁，相机随之停止预览。
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = CameraSurfaceView.class.getSimpleName();
    private SurfaceHolder mSurfaceHolder;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceHolder = getHolder();
        // Registered in the constructor, so the callbacks cover the very first surface this view
        // gets.
        mSurfaceHolder.addCallback(this);
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.t(TAG).i("surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.t(TAG).i("surfaceChanged " + width + "x" + height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.t(TAG).i("surfaceDestroyed");
        // surfaceDestroyed runs before the surface is released, so the stop request is made while
        // the surface is still valid.
        CameraInterface.getInstance().doStopCamera();
    }
}
