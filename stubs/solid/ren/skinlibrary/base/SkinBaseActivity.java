// Stand-in for the solid.ren skin library (not served, androidx flavour): an activity whose dynamicAddView applies the app's own resource now.
package solid.ren.skinlibrary.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import solid.ren.skinlibrary.SkinConfig;
import solid.ren.skinlibrary.attr.base.SkinAttr;

public class SkinBaseActivity extends AppCompatActivity {

    /** Sets attrName ("background", "src", "textColor") of the view from attrValueResId. */
    public void dynamicAddView(View view, String attrName, int attrValueResId) {
        SkinAttr attr = SkinConfig.getSupportAttr(attrName);
        if (attr != null) {
            attr.apply(view, attrValueResId);
        }
    }
}
