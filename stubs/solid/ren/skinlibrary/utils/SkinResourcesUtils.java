// Stand-in for the solid.ren skin library (not served, androidx flavour): reads colours and drawables from the app's own resources.
package solid.ren.skinlibrary.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import solid.ren.skinlibrary.loader.SkinManager;

public class SkinResourcesUtils {

    /** Needs the Context that SkinBaseApplication.onCreate hands to SkinManager. */
    public static int getColor(int resId) {
        return ContextCompat.getColor(SkinManager.getInstance().getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(SkinManager.getInstance().getContext(), resId);
    }
}
