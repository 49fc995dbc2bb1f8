/*
 * A modal failure dialog with two actions. Cancel notifies the dismiss listener with the stored
 * integer code, and OK notifies the retry listener; both then close the dialog. Both listeners are
 * optional and are read when a button is clicked, so they can be set at any time after
 * construction. Back-key and outside-touch cancelling are off, so these two buttons are the only
 * user path that closes it.
 */
package com.velrivia.hband.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrivia.hband.R;
import com.evmero.hband.activity.callback.OnDialogDismissListener;
import com.evmero.hband.activity.callback.OnDialogRetryListener;

public class AdjusteDialogFail extends Dialog {
    TextView mTvDialogTitel,mTvDialogContent,mTvDialogOK,mTvDialogCancel;
    OnDialogDismissListener mOnDialogDismissListener;
    OnDialogRetryListener onDialogRetryListener;
    /**
     * Set together with the dismiss listener and handed back unchanged on cancel; it stays 0 if
     * never set.
     */
    private int oprate;

    public AdjusteDialogFail(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.adjust_dialogfail);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        setTitle("title");
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        initView();
    }
    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener ,int oprate) {
        this.mOnDialogDismissListener = onDialogDismissListener;
        this.oprate = oprate;
    }
    public void setOnDialogRetryListener(OnDialogRetryListener onDialogRetryListener ) {
        this.onDialogRetryListener = onDialogRetryListener;
    }
    private void initView() {
        mTvDialogTitel = (TextView) findViewById(R.id.dialogfail_title);
        mTvDialogContent = (TextView) findViewById(R.id.dialogfail_content);
        mTvDialogCancel = (TextView) findViewById(R.id.dialogfail_cancel);
        mTvDialogOK = (TextView) findViewById(R.id.dialogfail_ok);
        mTvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the cancel button reports oprate, so a retry never triggers the dismiss
                // listener.
                if(mOnDialogDismissListener != null){
                    mOnDialogDismissListener.onDialogdismiss(oprate);
                }
                AdjusteDialogFail.this.dismiss();
            }
        });
        mTvDialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no retry listener, OK just closes the dialog and nobody is told.
                if(onDialogRetryListener != null){
                    onDialogRetryListener.onDialogRetry();
                }
                AdjusteDialogFail.this.dismiss();
            }
        });
    }

}
