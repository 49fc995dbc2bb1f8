/*
 * Wraps a Dialog in the loading style with one text label; show(String) sets the label and shows
 * the dialog, and disMissDialog clears it and closes.
 */
package com.velrivia.hband.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.velrivia.hband.R;

public class CustomProgressDialog extends Dialog {
    private TextView mTx;

    public CustomProgressDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_connect_progress);
        setContentView(R.layout.dialog_connect_progress);
        mTx = (TextView) findViewById(R.id.dialog_info);
    }


    /**
     * Closes an open dialog before changing the text, so a call while shown reshows it with the
     * new message.
     */
    public void show(String info) {
        if (CustomProgressDialog.this.isShowing()) {
            CustomProgressDialog.this.dismiss();
        }

        mTx.setText(info);
        CustomProgressDialog.this.show();
    }

    public void disMissDialog() {
        if (CustomProgressDialog.this.isShowing()) {
            mTx.setText("");
            CustomProgressDialog.this.dismiss();
        }
    }
}
