// Stand-in for the solid.ren skin library (not served, androidx flavour): one view attribute set from an app resource.
package solid.ren.skinlibrary.attr.base;

import android.view.View;

public abstract class SkinAttr {

    /** Sets this attribute of the view from the app's resource resId. */
    public abstract void apply(View view, int resId);
}
