// Stand-in for the solid.ren skin library (not served, androidx flavour): a fragment whose dynamicAddView applies the app's own resource now.
package solid.ren.skinlibrary.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import solid.ren.skinlibrary.SkinConfig;
import solid.ren.skinlibrary.attr.base.SkinAttr;

public class SkinBaseFragment extends Fragment {

    /** Sets attrName ("background", "src", "textColor") of the view from attrValueResId. */
    public void dynamicAddView(View view, String attrName, int attrValueResId) {
        SkinAttr attr = SkinConfig.getSupportAttr(attrName);
        if (attr != null) {
            attr.apply(view, attrValueResId);
        }
    }
}
