package com.evmero.hband.phone;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;

import com.orhanobut.logger.Logger;
import com.evmero.hband.config.SputilVari;
import com.evmero.hband.util.PhoneUtil;
import com.velrivia.hband.util.FileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 崩溃日志: the uncaught-exception handler MyApplication installs. It appends the stack trace,
 * with the time, app version and phone, to SputilVari.FILE_NAME_CRASH (the file the debug screen
 * shares and deletes), then hands the exception on to the handler that was installed before, so
 * the process still ends the normal way.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashHandler.class.getSimpleName();

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Installs this handler for every thread; a second call keeps the first previous handler.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String log = getCrashInfo(thread, ex);
        Logger.t(TAG).e(log);
        // Written on this thread: the process is about to end, so a new thread might never run.
        writeFile(SputilVari.FILE_NAME_CRASH, log);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private String getCrashInfo(Thread thread, Throwable ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.println("thread=" + thread.getName());
        pw.println("app=" + getVersion());
        pw.println("phone=" + Build.MANUFACTURER + " " + PhoneUtil.getBand() + ",android=" + PhoneUtil.getSysversion());
        ex.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    private String getVersion() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return info.versionName + "(" + info.versionCode + ")";
        } catch (Exception e) {
            return "unknown";
        }
    }

    private void writeFile(String filePath, String content) {
        // Nothing is written unless external storage is mounted.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        try {
            File dir = new File(FileUtil.PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss||SSS");
            String time = dateFormat.format(new Date());
            // Append mode keeps the earlier crashes in the file.
            PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(new File(filePath), true)));
            writer.println(time + ":-->" + content);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
