// Stand-in for the solid.ren skin library (not served, androidx flavour): sets a view's background from a colour or drawable resource, or a skin pack's colour.
package solid.ren.skinlibrary.attr;

import android.view.View;

import solid.ren.skinlibrary.attr.base.SkinAttr;

public class BackgroundAttr extends SkinAttr {

    @Override
    public void apply(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    @Override
    public void applyColor(View view, int color) {
        view.setBackgroundColor(color);
    }
}
