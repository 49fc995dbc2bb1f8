// Stand-in for the solid.ren skin library (not served, androidx flavour): an activity whose dynamicAddView registers the view with SkinManager, which keeps it on the loaded skin.
package solid.ren.skinlibrary.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import solid.ren.skinlibrary.loader.SkinManager;

public class SkinBaseActivity extends AppCompatActivity {

    /** Sets attrName ("background", "src", "textColor") of the view from attrValueResId, or from the loaded skin pack, now and on each skin change. */
    public void dynamicAddView(View view, String attrName, int attrValueResId) {
        SkinManager.getInstance().addView(view, attrName, attrValueResId);
    }
}
