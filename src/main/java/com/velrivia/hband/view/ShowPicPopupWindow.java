/*
 * Shows a picture in a full-width popup with a half-transparent black backdrop and a remove
 * control. The caller's click listener handles removal, so the popup itself only displays the
 * image and dismisses itself on outside taps.
 */
package com.velrivia.hband.view;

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

import com.velrivia.hband.R;

public class ShowPicPopupWindow extends PopupWindow {
    private View mMenuView;
    private ImageView showPhoto;
    private ImageView removePhoto;

    @SuppressLint("InflateParams")
    public ShowPicPopupWindow(Context context, Bitmap bitmap, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_feedback_pic, null);
        showPhoto = mMenuView.findViewById(R.id.feedback_showimg);
        showPhoto.setImageBitmap(bitmap);
        removePhoto = mMenuView.findViewById(R.id.feedback_remove);
        // The caller decides what removal does; the popup does not dismiss itself on this click.
        removePhoto.setOnClickListener(itemsOnClick);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // 0x80000000 is black at half opacity, dimming whatever lies behind the popup.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch released above the top of the picture layout closes the popup.
                // Returning true consumes every event, including touches on the picture area
                // itself.
                int height = mMenuView.findViewById(R.id.showpic_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
