// Stand-in for the solid.ren skin library (not served, androidx flavour): loads a skin pack from the app's assets and applies it to the views registered through dynamicAddView.
package solid.ren.skinlibrary.loader;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import solid.ren.skinlibrary.SkinConfig;
import solid.ren.skinlibrary.SkinLoaderListener;
import solid.ren.skinlibrary.attr.base.SkinAttr;

public class SkinManager {

    private static final SkinManager sInstance = new SkinManager();
    private Context mContext;
    /** Each registered view (held weakly) and, per attribute name, the app resource it was given. */
    private final Map<View, Map<String, Integer>> mViews = new WeakHashMap<>();
    /** The loaded pack: resource entry name to colour; null while the app's own resources are in use. */
    private Map<String, Integer> mSkinColors;

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return sInstance;
    }

    /** Called by SkinBaseApplication.onCreate: the app starts on its own resources. */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mSkinColors = null;
        mViews.clear();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Reads the pack skinName from the app's assets (one "entry_name #RRGGBB" a line), then applies it to
     * every registered view: onStart, then onSuccess, or onFailed when the assets hold no such pack.
     */
    public void loadSkin(String skinName, SkinLoaderListener callback) {
        callback.onStart();
        Map<String, Integer> colors = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(skinName)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] entry = line.trim().split("\\s+");
                if (entry.length == 2) {
                    colors.put(entry[0], Color.parseColor(entry[1]));
                }
            }
        } catch (IOException e) {
            callback.onFailed("skin " + skinName + " not found: " + e.getMessage());
            return;
        }
        mSkinColors = colors;
        applyAll();
        callback.onSuccess();
    }

    /** Puts the app's own resources back on every registered view. */
    public void restoreDefaultTheme() {
        mSkinColors = null;
        applyAll();
    }

    /** Registers attrName of the view with the app resource resId and applies it now (the skin bases' dynamicAddView). */
    public void addView(View view, String attrName, int resId) {
        Map<String, Integer> attrs = mViews.get(view);
        if (attrs == null) {
            attrs = new HashMap<>();
            mViews.put(view, attrs);
        }
        attrs.put(attrName, resId);
        apply(view, attrName, resId);
    }

    private void applyAll() {
        for (Map.Entry<View, Map<String, Integer>> view : mViews.entrySet()) {
            for (Map.Entry<String, Integer> attr : view.getValue().entrySet()) {
                apply(view.getKey(), attr.getKey(), attr.getValue());
            }
        }
    }

    /** The pack's colour for the resource's entry name where the pack has one, else the app's own resource. */
    private void apply(View view, String attrName, int resId) {
        SkinAttr attr = SkinConfig.getSupportAttr(attrName);
        if (attr == null) {
            return;
        }
        Integer color = mSkinColors == null ? null : mSkinColors.get(view.getResources().getResourceEntryName(resId));
        if (color != null) {
            attr.applyColor(view, color);
        } else {
            attr.apply(view, resId);
        }
    }
}
