/*
 * Static helpers that read the given context's display metrics for screen pixel size,
 * height-to-width ratio and dp-to-pixel conversion.
 */
package com.evmero.hband.activity.connected.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtil {

    /**
     * 屏幕宽高（像素）
     */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * 屏幕高宽比，竖屏时大于 1，例如 1920x1080 为 1.78
     */
    public static float getScreenRate(Context context) {
        Point p = getScreenMetrics(context);
        return (float) p.y / (float) p.x;
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 110 dp at density 2.75 is 302.5, plus
        // 0.5 gives 303 px.
        return (int) (dipValue * scale + 0.5f);
    }
}
