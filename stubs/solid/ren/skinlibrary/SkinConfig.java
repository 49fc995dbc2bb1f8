// Stand-in for the solid.ren skin library (not served, androidx flavour): the attributes that dynamicAddView can apply.
package solid.ren.skinlibrary;

import java.util.HashMap;
import java.util.Map;

import solid.ren.skinlibrary.attr.BackgroundAttr;
import solid.ren.skinlibrary.attr.ImageViewSrcAttr;
import solid.ren.skinlibrary.attr.TextColorAttr;
import solid.ren.skinlibrary.attr.base.SkinAttr;

public class SkinConfig {

    private static final Map<String, SkinAttr> sSupportAttrs = new HashMap<>();

    static {
        // The three attributes the app uses work even before the application registers them.
        sSupportAttrs.put("background", new BackgroundAttr());
        sSupportAttrs.put("src", new ImageViewSrcAttr());
        sSupportAttrs.put("textColor", new TextColorAttr());
    }

    public static void addSupportAttr(String attrName, SkinAttr skinAttr) {
        sSupportAttrs.put(attrName, skinAttr);
    }

    /** Nothing to enable: every view registered through dynamicAddView follows the loaded skin. */
    public static void enableGlobalSkinApply() {
    }

    /** The attribute registered under attrName, or null. */
    public static SkinAttr getSupportAttr(String attrName) {
        return sSupportAttrs.get(attrName);
    }
}
