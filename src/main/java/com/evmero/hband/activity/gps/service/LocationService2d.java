/*
 * Runs continuous location as a started service. The first start command creates one location
 * client in high-accuracy mode with a two-second interval, registers this service as its listener
 * and starts it. Each successful fix becomes a broadcast limited to this app's package. Destroying
 * the service stops and releases the client. The client field is the only state, and its null
 * checks keep a repeated start or stop from touching a second client.
 */
package com.evmero.hband.activity.gps.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;

/**
 * 运动定位服务：开始后持续定位，每个成功的定位点用全局广播 Constants.INTENT_ACTION_UPDATE_DATA 发给地图界面
 * （extra_latitude / extra_longitude 为 double，accuracy 为 float，单位米），stopService 时停止定位。
 */
public class LocationService2d extends Service implements AMapLocationListener {
    private static final String TAG = LocationService2d.class.getSimpleName();

    /**
     * 定位间隔
     */
    private static final long INTERVAL = 2000;

    /**
     * The one location client; null before the first start command and again after onDestroy.
     */
    private AMapLocationClient mLocationClient;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service is only started and stopped, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Extra start commands keep the running client, so no second client or listener is
        // created.
        if (mLocationClient == null) {
            Logger.t(TAG).i("start location");
            mLocationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            //高精度定位，GPS 优先
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // The interval is in milliseconds, so a fix is requested about every 2 s.
            option.setInterval(INTERVAL);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(this);
            mLocationClient.startLocation();
        }
        // START_STICKY asks the system to recreate the service after killing it; the intent is not
        // read here, so a null one does no harm.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        // A non-zero error code marks a failed fix, which is only logged, so receivers get only
        // real positions.
        if (location.getErrorCode() != 0) {
            Logger.t(TAG).i("定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
            return;
        }
        Intent intent = new Intent(Constants.INTENT_ACTION_UPDATE_DATA);
        // setPackage restricts delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LATITUDE, location.getLatitude());
        intent.putExtra(Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LONGITUDE, location.getLongitude());
        intent.putExtra("accuracy", location.getAccuracy());
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            Logger.t(TAG).i("stop location");
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
