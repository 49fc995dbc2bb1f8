// Stand-in for the solid.ren skin library (not served, androidx flavour): sets an ImageView's image from a drawable resource, or a skin pack's colour.
package solid.ren.skinlibrary.attr;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import solid.ren.skinlibrary.attr.base.SkinAttr;

public class ImageViewSrcAttr extends SkinAttr {

    @Override
    public void apply(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    @Override
    public void applyColor(View view, int color) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(new ColorDrawable(color));
        }
    }
}
