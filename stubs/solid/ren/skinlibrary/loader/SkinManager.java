// Stand-in for the solid.ren skin library (not served, androidx flavour): holds the app Context; no skin packs exist, so a load always fails.
package solid.ren.skinlibrary.loader;

import android.content.Context;

import solid.ren.skinlibrary.SkinLoaderListener;

public class SkinManager {

    private static final SkinManager sInstance = new SkinManager();
    private Context mContext;

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return sInstance;
    }

    /** Called by SkinBaseApplication.onCreate. */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    /** Reports onStart, then onFailed: no skin pack is installed, the app's own resources stay. */
    public void loadSkin(String skinName, SkinLoaderListener callback) {
        if (callback != null) {
            callback.onStart();
            callback.onFailed("skin " + skinName + " not found: no skin packs are installed");
        }
    }

    /** The app's own resources are the only theme, so there is nothing to restore. */
    public void restoreDefaultTheme() {
    }
}
