/*
 * A TextView that follows a dragging finger. On press it records the touch point, and on each move
 * it shifts its own layout bounds by the offset from that point. Touch coordinates are relative to
 * the view, which moves with the finger, so keeping the press point fixed keeps the same spot
 * under the finger. Returning true consumes every event so that move events keep arriving.
 */
package com.velrivia.hband.activity.gps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextViewMove extends TextView {
	/**左距离*/
	private int left ;
	/**上距离*/
	private int top ;
	/**右距离*/
	private int right ;
	/**下距离*/
	private int bottom ;
	/**开始点X坐标*/
	private float startx;
	/**开始点Y坐标*/
	private float starty;
	/**结束点X坐标*/
	private float endx;
	/**结束点Y坐标*/
	private float endy;
	
	/**横向位移*/
	private int hor;
	/**纵向位移*/
	private int ver;
	public TextViewMove(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TextViewMove(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TextViewMove(Context context) {
		this(context, null);
	}
	/**
	 * 触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		//按下去，记录起始坐标
		case MotionEvent.ACTION_DOWN:
			startx = event.getX();
			starty = event.getY();
			break;
		//按下并移动
		case MotionEvent.ACTION_MOVE:
			//记录下事件坐标
			endx = event.getX();
			endy = event.getY();
			
			/**获取控件当前四边的坐标*/
			left = getLeft();
			top = getTop();
			right = getRight();
			bottom = getBottom();
			
			// Offsets are cut to whole pixels. Example: a press at x=10 and a move to x=25.7
			// shifts the view 15 px right.
			hor = (int) (endx - startx);
			ver = (int) (endy - starty);
			// Skips the layout call when the finger has not moved a whole pixel.
			if (hor == 0 && ver == 0) {
				return true;
			}
			layout(left + hor, top + ver, right + hor, bottom + ver);
			break;
		default:
			break;
		}
		// Consuming every action, including ones this switch ignores, keeps the gesture delivered
		// to this view.
		return true;
	}
	
}
