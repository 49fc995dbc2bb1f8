package com.evmero.hband.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmero.hband.R;

/**
 * 头像选择弹窗: take a photo, pick one from the gallery, or cancel. The three buttons
 * (R.id.takePhotoBtn, R.id.pickPhotoBtn, R.id.cancelBtn) go to the caller's listener, which
 * dismisses the popup.
 */
public class SelectPicPopupWindow extends PopupWindow {
	private TextView takePhotoBtn, pickPhotoBtn, cancelBtn;
	private View mMenuView;

	@SuppressLint("InflateParams")
	public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_select_pic, null);
		takePhotoBtn = (TextView) mMenuView.findViewById(R.id.takePhotoBtn);
		pickPhotoBtn = (TextView) mMenuView.findViewById(R.id.pickPhotoBtn);
		cancelBtn = (TextView) mMenuView.findViewById(R.id.cancelBtn);
		// 事件
		takePhotoBtn.setOnClickListener(itemsOnClick);
		pickPhotoBtn.setOnClickListener(itemsOnClick);
		cancelBtn.setOnClickListener(itemsOnClick);

		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.PopupAnimation);
		// 半透明背景
		this.setBackgroundDrawable(new ColorDrawable(0x80000000));
		// A touch outside the panel closes the popup.
		this.setOutsideTouchable(true);
	}
}
