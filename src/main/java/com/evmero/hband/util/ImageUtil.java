/*
 * Scales bitmaps to an exact size, writes one to a single fixed PNG file under FileUtil.PATH, and
 * reads an image file's height-to-width ratio from its header; each save replaces the previous
 * file.
 */
package com.evmero.hband.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.velrivia.hband.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 长图截取（RepoCutUtil）用的图片处理：缩放、临时保存、宽高比。
 */
public class ImageUtil {

    /**
     * 拼好的长图先存到这里，再由 CompressHelper 压缩成分享图
     */
    private static final String LONG_PICTURE_NAME = "long_picture_temp.png";

    /**
     * 缩放到指定宽高（不保持比例）
     */
    public static Bitmap resizeImage(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis scales separately: 200x100 to 100x100 gives 0.5 across and 1.0 down; the float
        // cast avoids integer division.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 保存到 FileUtil.PATH 下的临时文件（PNG，无损），返回文件路径
     */
    public static String saveBitmapBackPath(Bitmap bitmap) throws IOException {
        File dir = new File(FileUtil.PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, LONG_PICTURE_NAME);
        // Opening without append truncates any earlier long picture.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * 图片的高宽比（高/宽），只读尺寸不解码像素；读不到尺寸时为 0
     */
    public static float getImageRatio(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds the call fills only outWidth and outHeight, leaving them unset
        // for an unreadable file.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return 0;
        }
        // For example, 1080 wide and 4320 high gives 4.0.
        return (float) options.outHeight / options.outWidth;
    }
}
