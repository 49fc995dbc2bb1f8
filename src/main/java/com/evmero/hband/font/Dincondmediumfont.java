/*
 * A TextView that applies one condensed typeface from the app's assets in each of its three
 * constructors, so views built in code and views inflated from XML look the same.
 */
package com.evmero.hband.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's condensed digit font (assets/fonts/DejaVuSansCondensed.ttf).
 */
public class Dincondmediumfont extends TextView {
    private static final String FONT_PATH = "fonts/DejaVuSansCondensed.ttf";
    private static Typeface sTypeface;

    public Dincondmediumfont(Context context) {
        super(context);
        init(context);
    }

    public Dincondmediumfont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Dincondmediumfont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Loaded once and shared by every instance.
        if (sTypeface == null) {
            // The application context's assets are used, so the typeface kept in the static field
            // does not depend on whichever context happened to create the first view.
            sTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
        }
        setTypeface(sTypeface);
    }
}
