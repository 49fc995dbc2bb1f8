/*
 * Returns downsampled bitmaps by file path from one shared instance. A cache hit returns at once;
 * a miss decodes the file in two passes, bounds first and then pixels at the sample size from
 * calculateInSampleSize. Only non-null results are cached, so an unreadable path is decoded again
 * on every call.
 */
package com.evmero.hband.activity.connected.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * 照片缩略图：按路径解码并缩小，结果放在内存缓存里。
 */
public class ImageLoader {
    /**
     * 缩略图的最长边不小于这个像素数
     */
    private static final int REQ_SIZE = 320;

    private static ImageLoader instance;
    private final LruCache<String, Bitmap> mCache;

    private ImageLoader() {
        // The cache budget is one eighth of the heap limit in kilobytes, and sizeOf also counts
        // kilobytes: a 256 MB limit gives 32768 KB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * 解码缩小后的图片，文件读不出时为 null。
     */
    public Bitmap decodeSampledBitmapFromResource(String path) {
        Bitmap bitmap = mCache.get(path);
        if (bitmap != null) {
            return bitmap;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            mCache.put(path, bitmap);
        }
        return bitmap;
    }

    private int calculateInSampleSize(int width, int height) {
        int inSampleSize = 1;
        // Doubles while both halved sides still reach REQ_SIZE: 4000x3000 passes at 2, 4 and 8 but
        // fails at 16 (250x187), so 8 gives a 500x375 decode.
        while (width / (inSampleSize * 2) >= REQ_SIZE && height / (inSampleSize * 2) >= REQ_SIZE) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
