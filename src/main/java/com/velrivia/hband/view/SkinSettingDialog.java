/*
 * Lets the user pick one of six skin colour swatches and confirm or cancel the choice. The current
 * choice is kept as a 1-based number in selectSkin, while swatches are handled by 0-based position
 * in imageList. The chosen swatch is drawn at 0.8 scale and the rest at 0.6. The caller should
 * call setOnDialogDismissListener before show so the preset choice is highlighted and OK has
 * somewhere to report. The dialog cannot be cancelled by back or outside touches, so only OK or
 * cancel closes it.
 */
package com.velrivia.hband.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.velrivia.hband.R;
import com.velrivia.hband.activity.callback.OnRecycleViewClickCallback;
import com.velrivia.hband.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class SkinSettingDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = SkinSettingDialog.class.getSimpleName();
    /**
     * Swatches in display order; a swatch's index here is its 0-based position, one less than the
     * skin number.
     */
    private List<ImageView> imageList = new ArrayList<>(6);
    ImageView color1;
    ImageView color2;
    ImageView color3;
    ImageView color4;
    ImageView color5;
    ImageView color6;
    TextView title;
    TextView ok;
    TextView cancle;
    Context context;
    /**
     * 1-based skin number; 0 until set, in which case show highlights no swatch.
     */
    private int selectSkin;
    OnRecycleViewClickCallback mOnRecycleListener;
    RelativeLayout mSkinLayout;

    public SkinSettingDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        setContentView(R.layout.dialog_skinsetting);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        setTitle("title");
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Stores the callback and the preselected skin without redrawing; the highlight is applied in
     * show.
     */
    public void setOnDialogDismissListener(OnRecycleViewClickCallback dismissListener, int skinRawRid) {
        mOnRecycleListener = dismissListener;
        selectSkin = skinRawRid;
        Logger.t(TAG).i("选择的图片是:" + skinRawRid);
    }

    private void initView() {
        initTextView();
        initImagView();
    }

    @Override
    public void show() {
        super.show();
        // Converts the 1-based skin number to a list index, so skin 3 enlarges the third swatch.
        makeImaScalx(selectSkin - 1);
    }

    private void initImagView() {
        color1 = findViewById(R.id.dialog_skin_color_1);
        color2 = findViewById(R.id.dialog_skin_color_2);
        color3 = findViewById(R.id.dialog_skin_color_3);
        color4 = findViewById(R.id.dialog_skin_color_4);
        color5 = findViewById(R.id.dialog_skin_color_5);
        color6 = findViewById(R.id.dialog_skin_color_6);
        mSkinLayout = findViewById(R.id.dialog_skin_color);
        int backColor = SkinResourcesUtils.getColor(R.color.app_background);
        // Tints the swatch area's background with the current skin's app background colour.
        ImageUtils.setTintColorRelative(context, mSkinLayout, R.drawable.register_skinbg, backColor);
        imageList.add(color1);
        imageList.add(color2);
        imageList.add(color3);
        imageList.add(color4);
        imageList.add(color5);
        imageList.add(color6);
        // All swatches start at the unselected 0.6 scale.
        for (ImageView i : imageList) {
            i.setScaleX(0.6f);
            i.setScaleY(0.6f);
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
        ok = findViewById(R.id.dialog_skin_ok);
        cancle = findViewById(R.id.dialog_skin_cancel);
        initDialogListener();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the six swatches use this listener, so each click maps to one of positions 0 to 5.
        int position = 0;
        switch (id) {
            case R.id.dialog_skin_color_1:
                position = 0;
                break;
            case R.id.dialog_skin_color_2:
                position = 1;
                break;
            case R.id.dialog_skin_color_3:
                position = 2;
                break;
            case R.id.dialog_skin_color_4:
                position = 3;
                break;
            case R.id.dialog_skin_color_5:
                position = 4;
                break;
            case R.id.dialog_skin_color_6:
                position = 5;
                break;
        }
        // Stored 1-based so it matches the value passed in through setOnDialogDismissListener and
        // handed back on OK.
        selectSkin = position + 1;
        makeImaScalx(position);
    }

    /**
     * Enlarges only the swatch at position; a position outside 0..5 leaves every swatch at 0.6.
     */
    private void makeImaScalx(int position) {
        Logger.t(TAG).i("选择的图片是:" + position);
        for (int i = 0; i < imageList.size(); i++) {
            ImageView image = imageList.get(i);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (i == position) {
                image.setScaleX(0.8f);
                image.setScaleY(0.8f);
            } else {
                image.setScaleX(0.6f);
                image.setScaleY(0.6f);
            }
        }
    }

    private void initDialogListener() {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRecycleListener != null) {
                    // Reports the last selected skin number even if the user never changed it;
                    // cancel below closes without reporting.
                    mOnRecycleListener.OnRecycleViewClick(selectSkin);
                }
                dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
