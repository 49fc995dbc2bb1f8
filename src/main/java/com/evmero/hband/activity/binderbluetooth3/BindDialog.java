/*
 * A bottom-anchored dialog with one message line, one image and one button, all set by the caller
 * before each show. BindBluetooth3 uses one instance for both the found prompt and the rescan
 * prompt, replacing the button's click listener each time. A touch outside the window does not
 * cancel it. It uses the overlay window type on Android O and later and the panel type before
 * that. Since it has an overlay window type, showing it there depends on the app holding the
 * overlay permission.
 */
package com.evmero.hband.activity.binderbluetooth3;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmero.hband.R;

public class BindDialog extends Dialog {
    private Context mContext;
    private TextView mExpectedTimeTv;
    private ImageView mImageView;
    private Button mButton;

    public BindDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_binderblue3);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(android.view.Gravity.BOTTOM);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        }
        setCanceledOnTouchOutside(false);
        mContext = context;
        mExpectedTimeTv = (TextView) findViewById(R.id.dialog_exceptetime);
        mImageView = (ImageView) findViewById(R.id.dialog_imageview);
        mButton = (Button) findViewById(R.id.dialog_button);

    }

    /**
     * Dismisses a showing dialog before showing it again, so it does not throw when already
     * visible.
     */
    public void showDialog() {
        if (isShowing()) {
            dismiss();
        }
        show();
    }

    public void setImageView(int resouceId) {
        mImageView.setImageResource(resouceId);
    }

    public void setExpectedTimeTv(String text) {
        mExpectedTimeTv.setText(text);
    }

    public void setButText(String text) {
        mButton.setText(text);
    }

    /**
     * Replaces any previous listener, so only the last one set is active.
     */
    public void setOnClick(View.OnClickListener onClickListener) {
        mButton.setOnClickListener(onClickListener);
    }

    /**
     * Safe to call when hidden; it does nothing then.
     */
    public void disMissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
