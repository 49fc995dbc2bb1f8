/*
 * Shows the installed app version and the newest version the server reports, and lets the user
 * download and install a newer package. initData shows the version cached in SharedPreferences,
 * then queries the server. A good reply overwrites version_app and version_is_new_app and
 * refreshes the button text. A click downloads only when that flag is set, mAppVersion holds a
 * reply with a URL, and no download is running. The body is written to a file on the network
 * thread and checked against the server MD5 if one is given; onDownloadEnd then hides the progress
 * bar, reports the result and opens the system installer.
 */
package com.evmero.hband.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.LaunchActivity;
import com.evmero.hband.activity.callback.OnDownLoadProgressListener;
import com.evmero.hband.httputil.HttpUtil;
import com.evmero.hband.modle.AppVersion;
import com.evmero.hband.util.BleInfoUtil;
import com.evmero.hband.util.MD5;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.util.BaseUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.Subscriber;

/**
 * 关于我们：显示本机 App 版本，向服务器查询最新版本（与启动页同一接口），
 * 有新版本时可下载安装包并交给系统安装。
 */
public class AboutUsActivity extends BaseActivity {
    private static final String TAG = AboutUsActivity.class.getSimpleName();
    private static final String TAG_UMENT = "关于我们界面";

    private Context mContext = this;

    TextView mLocalVersionTv;
    TextView mNetVersionTv;
    TextView mUpdateTv;
    ProgressBar mProgressBar;

    String mStrHttpAppType;
    String mStrIsNew;
    String mStrUpdate;

    /** 服务器返回的最新版本，查询成功前为 null */
    AppVersion mAppVersion;
    /**
     * Set in downloadApk and cleared only in onDownloadEnd, both on the UI thread, so a click
     * during a download is ignored.
     */
    boolean isDownloading = false;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_aboutus, null);
        mLocalVersionTv = (TextView) view.findViewById(R.id.aboutus_local_version);
        mNetVersionTv = (TextView) view.findViewById(R.id.aboutus_net_version);
        mUpdateTv = (TextView) view.findViewById(R.id.aboutus_update);
        mProgressBar = (ProgressBar) view.findViewById(R.id.aboutus_progress);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.head_title_aboutus));
        mStrHttpAppType = getString(R.string.http_app_type);
        mStrIsNew = getString(R.string.aboutus_isnew);
        mStrUpdate = getString(R.string.aboutus_update);

        mLocalVersionTv.setText(BaseUtil.getAppVersion(mContext));
        // 先显示上次查询到的版本，查询完成后再刷新
        mNetVersionTv.setText(SpUtil.getString(mContext, "version_app", ""));
        mProgressBar.setVisibility(View.GONE);
        mUpdateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUpdate();
            }
        });
        // Until the query returns, the button text follows the flag saved earlier, or false if
        // none was saved.
        updateButton();
        getAppNetVersion();
    }

    private boolean isNewVersion() {
        return SpUtil.getBoolean(mContext, "version_is_new_app", false);
    }

    private void updateButton() {
        mUpdateTv.setText(isNewVersion() ? mStrUpdate : mStrIsNew);
    }

    /**
     * 与启动页相同的版本查询；结果写入 version_app、version_is_new_app。
     */
    private void getAppNetVersion() {
        Subscriber<Response<AppVersion>> subscriber = new Subscriber<Response<AppVersion>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // A failed query only logs, so the cached version and button text stay as shown.
                Logger.t(TAG).e("getAppNetVersion err=" + e.getMessage());
            }

            @Override
            public void onNext(Response<AppVersion> response) {
                // A non-2xx code, an empty body or a missing version leaves the stored values and
                // mAppVersion untouched.
                if (!response.isSuccessful() || response.body() == null || response.body().getVersion() == null) {
                    Logger.t(TAG).e("getAppNetVersion code=" + response.code());
                    return;
                }
                mAppVersion = response.body();
                Logger.t(TAG).i("getAppNetVersion " + mAppVersion.toString());
                String netVersion = mAppVersion.getVersion();
                String localVersion = BaseUtil.getAppVersion(mContext);
                SpUtil.saveString(mContext, "version_app", netVersion);
                // Only a positive compareVersion result, meaning the server version is ahead,
                // stores true.
                SpUtil.saveBoolean(mContext, "version_is_new_app", LaunchActivity.compareVersion(netVersion, localVersion) > 0);
                mNetVersionTv.setText(netVersion);
                updateButton();
            }
        };
        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        HttpUtil.getInstance().getAppChinaVersion(subscriber, mStrHttpAppType, deviceNumber, BaseUtil.getAppVersion(mContext));
    }

    private void onClickUpdate() {
        // mAppVersion stays null until a reply arrives, so even a cached newer flag shows the
        // up-to-date toast before then.
        if (!isNewVersion() || mAppVersion == null || TextUtils.isEmpty(mAppVersion.getUrl())) {
            Toast.makeText(mContext, mStrIsNew, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isDownloading) {
            return;
        }
        downloadApk(mAppVersion);
    }

    /**
     * 下载安装包到 App 的下载目录，校验 MD5 后交给系统安装。
     */
    private void downloadApk(final AppVersion appVersion) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, and then the
        // internal files directory is used.
        if (dir == null) {
            dir = getFilesDir();
        }
        // The version is part of the name, so version 2.1 gives hband_2.1.apk; writeToDisk
        // overwrites an existing file of that name.
        final File apkFile = new File(dir, "hband_" + appVersion.getVersion() + ".apk");
        isDownloading = true;
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);

        OnDownLoadProgressListener listener = new OnDownLoadProgressListener() {
            @Override
            public void update(final long bytesRead, final long contentLength, boolean done) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, 512000 bytes of 2048000 gives 25 percent; runOnUiThread is
                        // used so the bar is only touched on the UI thread.
                        mProgressBar.setProgress((int) (bytesRead * 100 / contentLength));
                    }
                });
            }
        };
        Subscriber<Response<ResponseBody>> subscriber = new Subscriber<Response<ResponseBody>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("download apk err=" + e.getMessage());
                // Any transport error counts as a failed download.
                onDownloadEnd(null);
            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                // 在 io 线程写文件
                boolean success = response.isSuccessful() && response.body() != null
                        && writeToDisk(response.body(), apkFile);
                // Runs only when the server gave an MD5; case is ignored, and a mismatch counts as
                // failure.
                if (success && !TextUtils.isEmpty(appVersion.getMD5())) {
                    success = appVersion.getMD5().equalsIgnoreCase(MD5.md5sum(apkFile.getAbsolutePath()));
                }
                Logger.t(TAG).i("download apk code=" + response.code() + ",success=" + success);
                // A null file tells onDownloadEnd that the download failed.
                onDownloadEnd(success ? apkFile : null);
            }
        };
        HttpUtil.getInstance().downloadFile(appVersion.getUrl(), listener, subscriber);
    }

    private void onDownloadEnd(final File apkFile) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared before reporting so the next click can start a new download.
                isDownloading = false;
                mProgressBar.setVisibility(View.GONE);
                if (apkFile == null) {
                    Toast.makeText(mContext, R.string.oad_download_fail, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.oad_download_success, Toast.LENGTH_SHORT).show();
                    installApk(apkFile);
                }
            }
        });
    }

    private void installApk(File apkFile) {
        try {
            // The authority must match a FileProvider declared in the manifest or getUriForFile
            // throws; that error and a missing installer both end in the log below.
            Uri uri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Logger.t(TAG).e("install apk err=" + e.getMessage());
        }
    }

    private boolean writeToDisk(ResponseBody body, File file) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[4096];
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            Logger.t(TAG).e("write apk err=" + e.getMessage());
            return false;
        } finally {
            // An error while closing is swallowed, so the result decided above stands.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this screen's TAG_UMENT label to the base class on each resume, as onPause does
        // on each pause.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
