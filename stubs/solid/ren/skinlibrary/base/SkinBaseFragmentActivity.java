// Stand-in for the solid.ren skin library (not served, androidx flavour): a fragment activity whose dynamicAddView applies the app's own resource now.
package solid.ren.skinlibrary.base;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import solid.ren.skinlibrary.SkinConfig;
import solid.ren.skinlibrary.attr.base.SkinAttr;

public class SkinBaseFragmentActivity extends FragmentActivity {

    /** Sets attrName ("background", "src", "textColor") of the view from attrValueResId. */
    public void dynamicAddView(View view, String attrName, int attrValueResId) {
        SkinAttr attr = SkinConfig.getSupportAttr(attrName);
        if (attr != null) {
            attr.apply(view, attrValueResId);
        }
    }
}
