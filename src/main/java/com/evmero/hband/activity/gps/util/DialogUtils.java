package com.evmero.hband.activity.gps.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evmero.hband.R;

/**
 * The confirm dialog of the run screens (leave the run, end the run).
 */
public class DialogUtils {

    /**
     * What the two buttons do.
     */
    public interface CallBack {
        void doPositiveButtonthing();

        void doNegativeButtonthing();
    }

    /**
     * Shows title and message with a confirm and a cancel button; each button closes the dialog
     * and calls its callback method. cancelable lets the back key close it (without a callback).
     */
    public static void showDialog(Context context, String title, String message, boolean cancelable, final CallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(context.getString(R.string.gps_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.doPositiveButtonthing();
                }
            }
        });
        builder.setNegativeButton(context.getString(R.string.gps_cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.doNegativeButtonthing();
                }
            }
        });
        builder.show();
    }
}
