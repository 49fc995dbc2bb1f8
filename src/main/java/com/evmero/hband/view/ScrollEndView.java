/*
 * A slide-to-confirm bar: a rounded track with a centred label and a rounded thumb, one fifth of
 * the width, marked with two right-pointing chevrons. The field move holds the thumb's left edge;
 * onTouchEvent changes it from drag deltas and onDraw renders from it. Releasing past a threshold
 * notifies the listener and parks the thumb there; otherwise it snaps back to 0. reset() returns
 * the thumb to the start from code.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.evmero.hband.R;

public class ScrollEndView extends View {
	private static final String TAG = ScrollEndView.class.getSimpleName();

	private Paint mBackGroundPaint;
	private Paint mMoveRoundPaint;
	private Paint mAnglePaint;
	private Paint mTextPaint;
	/**
	 * Resolved while the instance is constructed, from the view's own resources; it is the label
	 * drawn across the track.
	 */
	String mStrScollend = getResources().getString(R.string.ai_slider_end);

	int end_background;
	int end_movebg;
	int end_textcolor;


	int width;
	int height;

	/**
	 * Raw screen x of the previous touch event, so each ACTION_MOVE adds only the distance since
	 * the last event.
	 */
	float rawX;

	/**
	 * Left edge of the thumb in view pixels, kept within 0 to width - width/5 by onTouchEvent.
	 */
	float move = 0f;
	/**
	 * Corner radius for both rounded rectangles; shape/4 (12 in integer division) also lowers the
	 * release threshold.
	 */
	int shape = 50;

	public ScrollEndView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initColor(context);
		initPaint();
	}

	private void initColor(Context context) {
		end_background = context.getResources().getColor(R.color.end_background);
		end_movebg = context.getResources().getColor(R.color.end_movebg);
		end_textcolor = context.getResources().getColor(R.color.end_textcolor);
	}

	private void initPaint() {
		mBackGroundPaint = new Paint();
		mBackGroundPaint.setAntiAlias(true);
		mBackGroundPaint.setColor(end_background);
		mMoveRoundPaint = new Paint();
		mMoveRoundPaint.setAntiAlias(true);
		mMoveRoundPaint.setColor(end_movebg);

		mAnglePaint = new Paint();
		mAnglePaint.setAntiAlias(true);
		mAnglePaint.setStrokeCap(Paint.Cap.ROUND);
		mAnglePaint.setStrokeWidth(5);
		mAnglePaint.setColor(Color.WHITE);

		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(30);
		mTextPaint.setColor(end_textcolor);
		mTextPaint.setTextAlign(Paint.Align.CENTER);

	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Cached for onDraw and onTouchEvent; both are 0 until the first measure pass.
		width = getMeasuredWidth();
		height = getMeasuredHeight();
	}

	public void reset(){
		move = 0f;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF rectf = new RectF(0, 0, width, height);
		
		float cx = rectf.centerX();
		float cy = rectf.centerY();
		canvas.drawRoundRect(rectf, shape, shape, mBackGroundPaint);

		Log.i(TAG, "onDraw:move:" + move);
		
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		
		// fm.top is negative and fm.bottom positive, so subtracting their half-sum centres the
		// glyph box vertically on cy.
		int baseline = (int) (cy - fm.top / 2 - fm.bottom / 2);
		// Example: width 500 gives 500 - 100 - 12 = 388; once the thumb's left edge reaches 388 an
		// empty string is drawn, hiding the label.
		if (move<(width-width/5-shape/4)) {
			canvas.drawText(mStrScollend, cx, baseline, mTextPaint);
		}else {
			canvas.drawText("", cx, baseline, mTextPaint);
		}
		int moveRoundWidth = width/5;
		RectF rectmove = new RectF(move, 0, move + moveRoundWidth, height);
		canvas.drawRoundRect(rectmove, shape, shape, mMoveRoundPaint);

		float moveCenterx = rectmove.centerX();
		float moveCentery = rectmove.centerY();
		// Both lengths use integer division before becoming float. Each pair of lines below forms
		// a '>' with its tip on the centre, the second pair shifted right by anglelength.
		float anglelength = moveRoundWidth/6;
		float headlength = height/5;
		canvas.drawLine(moveCenterx,moveCentery, moveCenterx-anglelength,moveCentery-headlength,mAnglePaint);
		canvas.drawLine(moveCenterx,moveCentery, moveCenterx-anglelength,moveCentery+headlength,mAnglePaint);
		canvas.drawLine(moveCenterx+anglelength,moveCentery, moveCenterx+anglelength-anglelength,moveCentery-headlength,mAnglePaint);
		canvas.drawLine(moveCenterx+anglelength,moveCentery, moveCenterx+anglelength-anglelength,moveCentery+headlength,mAnglePaint);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			//获取一开始rawX
			Log.i(TAG, "ACTION_DOWN");
			// A new press always restarts the thumb at 0, wherever the finger lands.
			rawX = event.getRawX();
			move = 0;
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i(TAG, "ACTION_MOVE");
			float moveX = event.getRawX();
			move = move + moveX - rawX;
			rawX = moveX;
			// Clamp keeps the thumb inside the track; width 500 caps move at 400.
			if (move < 0) {
				move = 0;
			} else if (move > (width-width/5)) {
				move = (width-width/5);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			Log.i(TAG, "ACTION_UP");
			// A release beyond the threshold notifies the listener, if one was set through
			// setOnScrollEndListener.
			if (move>(width-width/5-shape/4)) {
				if (onScrollEndListener != null) {
					onScrollEndListener.onScrollEnd();
				}
				// Parks the thumb exactly on the threshold (388 for width 500), which onDraw also
				// treats as past it, so the label stays hidden.
				move = (width-width/5-shape/4);
			}else {
				move = 0;
			}
			invalidate();
			break;
		}
		// Consuming every event keeps the later MOVE and UP events of the gesture coming to this
		// view.
		return true;
	}

	OnScrollEndListener onScrollEndListener;

	public void setOnScrollEndListener(OnScrollEndListener onScrollEndListener) {
		this.onScrollEndListener = onScrollEndListener;
	}

	public interface OnScrollEndListener {
		public void onScrollEnd();
	}
}
