package com.evmero.hband.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp and sp to pixels, for views that size their drawing in code.
 * (The names keep the project's spelling: getDpVlaue, getSpVlaue.)
 */
public class DpUtil {

    public static float getDpVlaue(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static float getSpVlaue(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
}
