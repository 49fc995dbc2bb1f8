/*
 * A full-width popup showing a given bitmap with a remove button whose clicks go to the caller's
 * listener. The window is focusable, animated and has a translucent background. A finger lifted
 * above the top of the inner showpic_pop_layout view dismisses it; touches elsewhere on the
 * content are consumed without effect.
 */
package com.evmero.hband.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evmero.hband.R;

public class ShowPicPopupWindow extends PopupWindow {
	private ImageView removePhoto, showPhoto;
	private View mMenuView;

	@SuppressLint("InflateParams")
	public ShowPicPopupWindow(Context context, Bitmap bitmap, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the window's size comes from the explicit setWidth and
		// setHeight calls below.
		mMenuView = inflater.inflate(R.layout.dialog_feedback_pic, null);
		showPhoto = (ImageView) mMenuView.findViewById(R.id.feedback_showimg);
		showPhoto.setImageBitmap(bitmap);
		removePhoto = (ImageView) mMenuView.findViewById(R.id.feedback_remove);
		// 事件
		removePhoto.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的视图
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽和高
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// 设置弹出窗体是可点击的
		this.setFocusable(true);

        // 设置动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 设置背景颜色
        ColorDrawable dw = new ColorDrawable(0x80000000);

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// getTop() is relative to mMenuView, the same frame as event.getY(), so y < height
				// means the touch lies in the area above the picture panel.
				View v1 = mMenuView.findViewById(R.id.showpic_pop_layout);
				int height = v1.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returns true for every action, so the content view receives the whole gesture
				// even when nothing is dismissed.
				return true;
			}
		});

	}

}
