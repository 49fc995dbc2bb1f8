/*
 * Adds no behavior of its own: the two shorter constructors chain to the three-argument one,
 * passing null attributes and style 0 as defaults.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SaundProgressIndicator extends AppCompatTextView {

    public SaundProgressIndicator(Context context) {
        this(context, null);
    }

    public SaundProgressIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaundProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
