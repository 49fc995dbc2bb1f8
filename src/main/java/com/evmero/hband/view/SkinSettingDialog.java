/*
 * A dialog that can't be cancelled by back or outside taps, offering six skin swatches. Tapping a
 * swatch records a 1-based selectSkin and enlarges that swatch to 0.8 scale while the rest stay at
 * 0.6. OK passes selectSkin to the callback and dismisses; cancel only dismisses.
 * setOnDialogDismissListener should run before show(), because show() highlights the swatch from
 * the stored selectSkin.
 */
package com.evmero.hband.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class SkinSettingDialog extends Dialog implements android.view.View.OnClickListener {
    private static final String TAG = SkinSettingDialog.class.getSimpleName();
    TextView ok;
    TextView cancle;
    ImageView color1;
    ImageView color2;
    ImageView color3;
    ImageView color4;
    ImageView color5;
    ImageView color6;
    TextView title;//标题

    /**
     * Filled in swatch order 1 to 6, so list index i stands for skin i + 1; makeImaScalx relies on
     * this order.
     */
    private List<ImageView> imageList = new ArrayList<>(6);

    /**
     * 1-based skin number. Left at 0, show() passes -1, which matches no swatch, so none is
     * enlarged.
     */
    private int selectSkin;
    OnRecycleViewClickCallback mOnRecycleListener;
    Context context;
    RelativeLayout mSkinLayout;

    public SkinSettingDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // The layout must be set before initView, whose findViewById calls look up views in it.
        setContentView(R.layout.dialog_skinsetting);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setTitle("title");
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initView();
    }


    /**
     * Only stores the callback and the starting skin; the highlight is applied on the next show(),
     * not when the dialog is already visible.
     */
    public void setOnDialogDismissListener(OnRecycleViewClickCallback mOnRecycleListener, int selectSkin) {
        this.mOnRecycleListener = mOnRecycleListener;
        this.selectSkin = selectSkin;
        Logger.t(TAG).i("选择的图片是:" + selectSkin);
    }

    private void initView() {
        initTextView();
        initImagView();
    }

    @Override
    public void show() {
        super.show();
        // Converts the 1-based skin to a list index; selectSkin 3 enlarges the third swatch at
        // index 2.
        makeImaScalx(selectSkin - 1);
    }

    private void initImagView() {
        color1 = (ImageView) findViewById(R.id.dialog_skin_color_1);
        color2 = (ImageView) findViewById(R.id.dialog_skin_color_2);
        color3 = (ImageView) findViewById(R.id.dialog_skin_color_3);
        color4 = (ImageView) findViewById(R.id.dialog_skin_color_4);
        color5 = (ImageView) findViewById(R.id.dialog_skin_color_5);
        color6 = (ImageView) findViewById(R.id.dialog_skin_color_6);

        mSkinLayout = (RelativeLayout) findViewById(R.id.dialog_skin_color);
        int bg = SkinResourcesUtils.getColor(R.color.app_background);
        // Tints the panel background with the current skin library's app_background colour, so the
        // dialog follows the active skin.
        ImageUtils.setTintColorRelative(context, mSkinLayout, R.drawable.register_skinbg, bg);

        imageList.add(color1);
        imageList.add(color2);
        imageList.add(color3);
        imageList.add(color4);
        imageList.add(color5);
        imageList.add(color6);

        // Every swatch starts at the unselected scale until show() or a tap enlarges one.
        for (ImageView imageView : imageList) {
            imageView.setScaleX(0.6f);
            imageView.setScaleY(0.6f);
        }
        setImgClick();
    }


    private void setImgClick() {
        color1.setOnClickListener(this);
        color2.setOnClickListener(this);
        color3.setOnClickListener(this);
        color4.setOnClickListener(this);
        color5.setOnClickListener(this);
        color6.setOnClickListener(this);
    }

    private void initTextView() {
        ok = (TextView) findViewById(R.id.dialog_skin_ok);
        cancle = (TextView) findViewById(R.id.dialog_skin_cancel);
        initDialogListener();
    }

    @Override
    public void onClick(View v) {
        // Only the six swatches register this listener, so each id reaches its own case; the
        // default would fall back to the first swatch.
        int imageItem = 0;
        switch (v.getId()) {
            case R.id.dialog_skin_color_1:
                imageItem = 0;
                break;
            case R.id.dialog_skin_color_2:
                imageItem = 1;
                break;
            case R.id.dialog_skin_color_3:
                imageItem = 2;
                break;
            case R.id.dialog_skin_color_4:
                imageItem = 3;
                break;
            case R.id.dialog_skin_color_5:
                imageItem = 4;
                break;
            case R.id.dialog_skin_color_6:
                imageItem = 5;
                break;
            default:
                imageItem = 0;
        }
        // Stored 1-based to match the value passed in through setOnDialogDismissListener and
        // handed back on OK.
        selectSkin = imageItem + 1;
        makeImaScalx(imageItem);
    }

    /**
     * 将选中的图片放大功能
     *
     * @param imageItem
     */
    private void makeImaScalx(int imageItem) {
        Logger.t(TAG).i("选择的图片是:" + imageItem);
        // Every call resets all six swatches, so at most one is enlarged; an index outside 0 to 5
        // leaves all at 0.6.
        for (int i = 0; i < imageList.size(); i++) {
            ImageView imageView = imageList.get(i);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (i == imageItem) {
                imageView.setScaleX(0.8f);
                imageView.setScaleY(0.8f);
            } else {
                imageView.setScaleX(0.6f);
                imageView.setScaleY(0.6f);
            }
        }
    }

    private void initDialogListener() {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRecycleListener != null) {
                    // Sends the last tapped skin, or the starting one if nothing was tapped; with
                    // no callback the dialog just closes.
                    mOnRecycleListener.OnRecycleViewClick(selectSkin);
                }
                dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel skips the callback, but selectSkin keeps any tapped value, so showing
                // this same instance again highlights that swatch.
                dismiss();
            }
        });

    }
}
