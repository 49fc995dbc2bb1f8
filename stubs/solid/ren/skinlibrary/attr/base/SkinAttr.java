// Stand-in for the solid.ren skin library (not served, androidx flavour): one view attribute set from an app resource or a skin pack's colour.
package solid.ren.skinlibrary.attr.base;

import android.view.View;

public abstract class SkinAttr {

    /** Sets this attribute of the view from the app's resource resId. */
    public abstract void apply(View view, int resId);

    /** Sets this attribute of the view to a skin pack's colour. */
    public abstract void applyColor(View view, int color);
}
