/*
 * Shows a progress dialog for an update, with an image loaded from a URL, a percentage line, a
 * progress bar and one action button; a touch outside does not close it. The constructor inflates
 * the layout and looks up every view, so the setters work at once. Callers open it with showDialog
 * and feed counts to updateProgress. setButtonTv switches between a locked state and one the user
 * can leave with the back image or the back key.
 */
package com.evmero.hband.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.evmero.hband.R;

public class UiupdateDialog extends Dialog {


	private TextView mExpectedTimeTv;
	private ImageView mImageView;
	private ImageView mImageViewBack;
	private TextView mPrecentTv;
	private ProgressBar mProgressBar;
	private Button mButton;
	private Context mContext;


	public UiupdateDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_uiupdate);
		setCanceledOnTouchOutside(false);
		mContext = context;
		mExpectedTimeTv = (TextView) findViewById(R.id.dialog_exceptetime);
		mImageViewBack = (ImageView) findViewById(R.id.update_ui_loadback);
		mImageView = (ImageView) findViewById(R.id.dialog_imageview);
		mPrecentTv = (TextView) findViewById(R.id.dialog_precent);
		mProgressBar = (ProgressBar) findViewById(R.id.dialog_progress);
		mButton = (Button) findViewById(R.id.dialog_button);
		mProgressBar.setIndeterminate(false);
		mImageViewBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back image can only be tapped while it is visible, which setButtonTv
				// controls.
				disMissDialog() ;
				
			}
		});

	}
	


	public void showDialog() {
		// A dialog already on screen is dismissed first; then the status text is reset and the bar
		// is set to 1 before it is shown again.
		if (isShowing()) {
			dismiss();
		}
		mPrecentTv.setText("准备升级...");
		mProgressBar.setProgress(1);
		show();
	}

	public void setButtonTv(String tv,boolean enable) {
		mButton.setText(tv);
		mButton.setEnabled(enable);
		// Enabling the button also shows the back image and allows cancelling with the back key;
		// disabling it hides the image and blocks the back key.
		if(enable)
		{
			mImageViewBack.setVisibility(View.VISIBLE);
			setCancelable(true);
		}
		else
		{
			mImageViewBack.setVisibility(View.GONE);
			setCancelable(false);
		}
	}

	public void setExpectedTimeTv(String tv) {
		mExpectedTimeTv.setText(tv);
	}

	public void setImageViewUrl(String url) {
		setUiImg(mImageView, url);
	}

	public void setOnClick(View.OnClickListener onClick) {
		mButton.setOnClickListener(onClick);
	}
	
	private void setUiImg(ImageView iv, String url) {
		// Each call builds a default configuration and passes it to the shared ImageLoader, then
		// shows the image cached in memory and on disk, with corners rounded to 5 pixels.
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(this.mContext);
		DisplayImageOptions disImgOpt = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(5)).build();
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		imageLoader.displayImage(url, iv, disImgOpt);
	}

	public void updateProgress(int sendSize, int allsize) {
		// When both counts are zero, the dialog shows 0% without dividing.
		if(sendSize==allsize&&allsize==0){
			mPrecentTv.setText("0%"+","+"("+0+"/"+0+")");
			mProgressBar.setProgress(0);
		}else{
			// Integer division truncates: 30 of 120 gives 25, and 119 of 120 gives 99.
			int precent=100*sendSize/allsize;
			mPrecentTv.setText(precent+"%"+","+"("+sendSize+"/"+allsize+")");
			mProgressBar.setProgress(precent);
		}
	}
	
	public void disMissDialog(){
		if (isShowing()) {
			dismiss();
		}
	}

}
