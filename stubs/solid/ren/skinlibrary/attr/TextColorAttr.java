// Stand-in for the solid.ren skin library (not served, androidx flavour): sets a TextView's text colour from a colour (or colour list) resource, or a skin pack's colour.
package solid.ren.skinlibrary.attr;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import solid.ren.skinlibrary.attr.base.SkinAttr;

public class TextColorAttr extends SkinAttr {

    @Override
    public void apply(View view, int resId) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColorStateList(view.getContext(), resId));
        }
    }

    @Override
    public void applyColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }
}
