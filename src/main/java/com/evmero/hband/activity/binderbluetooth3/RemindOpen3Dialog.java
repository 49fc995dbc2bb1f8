/*
 * A bottom-anchored reminder dialog with a checkbox and two buttons, built like the bind dialog
 * with the same version-dependent window type. A touch outside does not cancel it. The caller
 * gives one click listener for both buttons and tells them apart by view id. It also gets a
 * checkbox listener, which BindBluetooth3 uses to save whether the reminder should appear again.
 */
package com.evmero.hband.activity.binderbluetooth3;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evmero.hband.R;

public class RemindOpen3Dialog extends Dialog {
    private Context mContext;
    private CheckBox mCheckbox;
    private Button mButStart;
    private Button mButStop;
    public RemindOpen3Dialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_remindblue3);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(android.view.Gravity.BOTTOM);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        }
        setCanceledOnTouchOutside(false);
        mContext = context;
        mCheckbox = (CheckBox) findViewById(R.id.remind_bluetooth3_checkbox);
        mButStart = (Button) findViewById(R.id.remind_bluetooth3_open);
        mButStop = (Button) findViewById(R.id.remind_bluetooth3_close);

    }

    public void showDialog() {
        if (isShowing()) {
            dismiss();
        }
        show();
    }

    /**
     * Replaces any earlier listener; it fires on each change of the tick, including unticking.
     */
    public void setOncheckBox(CompoundButton.OnCheckedChangeListener onCheckedChange) {
        mCheckbox.setOnCheckedChangeListener(onCheckedChange);
    }

    /**
     * Both buttons get the same listener, so it must check view.getId() to tell open from close.
     */
    public void setOnClick(View.OnClickListener onClickListener) {
        mButStart.setOnClickListener(onClickListener);
        mButStop.setOnClickListener(onClickListener);
    }

    public void disMissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
