/*
 * A modal dialog for an ongoing process. It shows either a progress state (progress bar, progress
 * text, tip and a cancel label) or a finished state (finish text and an OK label), and the
 * constructor's flag picks one of them once. The caller pushes progress text through
 * setDialogProgress and can register a dismiss listener with an integer code. Tapping the bottom
 * area passes that code to the listener, if one is set, and then closes the dialog. The listener
 * may be set after construction, because the click handler reads the fields only when it runs.
 */
package com.velrivia.hband.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrivia.hband.R;
import com.evmero.hband.activity.callback.OnDialogDismissListener;

public class AdjusteDialog extends Dialog {
    /**
     * Opaque code stored by setOnDialogDismissListener and passed back unchanged to the listener
     * on close; it stays 0 if no listener was ever set.
     */
    int oprate;
    String mCancle,mOK,mFinish;
    RelativeLayout mDissDialog;
    TextView mTvDialogState,mTvDialogStateClick,mTvDialogTip,mTvDialogProgress;
    ProgressBar mProgressbar;
    OnDialogDismissListener mOnDialogDismissListener;
    public AdjusteDialog(Context context, boolean isFinish) {
         super(context, R.style.CustomDialog);
        setContentView(R.layout.adjust_dialog);
        // The three labels are read once here, before initView, because setProgressView and
        // setFinishView put them into the views.
        mCancle = context.getResources().getString(R.string.command_pop_cancel);
        mOK = context.getResources().getString(R.string.command_pop_ok);
        mFinish = context.getResources().getString(R.string.bpsetting_dymanic_finish);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // With back-key and outside-touch cancelling turned off, the click handler in initView is
        // the only way a user can close the dialog, so every user close goes through the listener
        // call.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        initView(isFinish);
    }
    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener,int oprate){
        this.mOnDialogDismissListener = onDialogDismissListener;
        this.oprate = oprate;
    }
    private void initView(boolean isFinish) {
        mDissDialog = (RelativeLayout) findViewById(R.id.dialog_cancle);
        mTvDialogState = (TextView) findViewById(R.id.dialog_state);
        mProgressbar = (ProgressBar) findViewById(R.id.dialog_progress_view);
        mTvDialogTip = (TextView) findViewById(R.id.dialog_tip);
        mTvDialogProgress = (TextView) findViewById(R.id.dialog_progress);
        mTvDialogStateClick = (TextView) findViewById(R.id.dialog_cancle_text);
        mDissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnDialogDismissListener != null){
                    // The listener is notified before dismiss runs.
                    mOnDialogDismissListener.onDialogdismiss(oprate);
                }
                AdjusteDialog.this.dismiss();
            }
        });
        // No public method switches states after construction. The progress state leaves the state
        // text as the layout set it.
        if (isFinish){
            setFinishView();
        }else {
            setProgressView();
        }
    }

    /**
     * 设置为进度条状态
     */
    private void setProgressView(){
        mProgressbar.setVisibility(View.VISIBLE);
        mTvDialogProgress.setVisibility(View.VISIBLE);
        mTvDialogTip.setVisibility(View.VISIBLE);
        mTvDialogStateClick.setText(mCancle);
    }

    /**
     * 进度条数据
     * @param progress
     */
    public void setDialogProgress(String progress){
        // Has no visible effect in the finished state, because setFinishView hides this view.
        mTvDialogProgress.setText(progress);
    }

    /**
     * 设置完成状态
     */
    private void setFinishView(){
        mProgressbar.setVisibility(View.GONE);
        mTvDialogProgress.setVisibility(View.GONE);
        mTvDialogTip.setVisibility(View.GONE);
        mTvDialogState.setText(mFinish);
        mTvDialogStateClick.setText(mOK);
    }
}
