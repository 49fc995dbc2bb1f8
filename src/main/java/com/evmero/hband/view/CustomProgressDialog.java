/*
 * Modal loading dialog styled by R.style.loading_dialog whose single TextView shows a hint;
 * show(String) sets the text, and disMissDialog clears it while closing.
 */
package com.evmero.hband.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.evmero.hband.R;

public class CustomProgressDialog extends Dialog {

    private TextView mTx;

    public CustomProgressDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_connect_progress);
        mTx = (TextView) findViewById(R.id.dialog_info);
    }

    /**
     * Dismisses an instance that is already showing first, so the new hint reappears through a
     * fresh show.
     */
    public void show(String hintInfo) {

        if (isShowing()) {
            dismiss();
        }
        mTx.setText(hintInfo);
        show();
    }

    public void disMissDialog() {
        if (isShowing()) {
            mTx.setText("");
            dismiss();
        }
    }


}
