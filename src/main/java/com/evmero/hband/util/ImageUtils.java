package com.evmero.hband.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片着色（换肤）与截图保存。
 * <p>
 * Tinting works on a mutated copy of the drawable, so other views that show the same resource
 * keep their colour. The tint replaces the drawable's colour and keeps its shape (SRC_IN): a
 * colour of 0 makes the image transparent, which HistoryCalendarAdatper uses to hide the mark.
 */
public class ImageUtils {

    private static Drawable getTintDrawable(Context context, int drawableId, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        Drawable wrap = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrap, color);
        DrawableCompat.setTintMode(wrap, PorterDuff.Mode.SRC_IN);
        return wrap;
    }

    /**
     * ImageView 显示着色后的图片
     */
    public static void setTintColor(Context context, ImageView imageView, int drawableId, int color) {
        imageView.setImageDrawable(getTintDrawable(context, drawableId, color));
    }

    /**
     * RelativeLayout 的背景设为着色后的图片
     */
    public static void setTintColorRelative(Context context, RelativeLayout layout, int drawableId, int color) {
        layout.setBackground(getTintDrawable(context, drawableId, color));
    }

    /**
     * SeekBar 的滑块设为着色后的图片
     */
    public static void setSeekBarColor(Context context, SeekBar seekBar, int drawableId, int color) {
        seekBar.setThumb(getTintDrawable(context, drawableId, color));
    }

    /**
     * SeekBar 已走过的进度条着色。With a layered progress drawable only the progress layer is
     * tinted, so the track keeps its colour.
     */
    public static void setSeekBarProgressColor(SeekBar seekBar, int color) {
        Drawable progressDrawable = seekBar.getProgressDrawable();
        if (progressDrawable == null) {
            return;
        }
        // mutate() returns the same drawable, now with its own state, so the SeekBar keeps it.
        progressDrawable = progressDrawable.mutate();
        Drawable target = progressDrawable;
        if (progressDrawable instanceof LayerDrawable) {
            Drawable progress = ((LayerDrawable) progressDrawable).findDrawableByLayerId(android.R.id.progress);
            if (progress != null) {
                target = progress;
            }
        }
        target.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        seekBar.invalidate();
    }

    /**
     * 保存截图到 path（JPEG，质量100，分享用），目录不存在时创建。A null bitmap saves nothing.
     */
    public static void saveImage(Context context, String path, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
