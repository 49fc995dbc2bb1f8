/*
 * Keeps the one-checked-button rule across nested layouts. It walks the subtree of each added
 * child and gives every RadioButton there one shared checked-change listener. When a button
 * becomes checked, that listener walks the whole group to uncheck the rest, records the button's
 * id and tells the registered listener. Only buttons already inside a subtree when it is added to
 * the group get hooked.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 多行单选组: a RadioGroup whose RadioButtons may sit inside row layouts (a plain RadioGroup only
 * handles its direct children). Checking one button unchecks all the others and reports the
 * button's id to the OnCheckedChangeListener.
 */
public class MultLineRadioGroup extends RadioGroup {
    private OnCheckedChangeListener mListener;
    /**
     * Id of the last button seen checked. It stays NO_ID until some button is checked, and
     * getCheckedRadioButtonId returns it.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * Set while uncheckOthers runs, so the events raised by its setChecked(false) calls are
     * dropped.
     */
    private boolean mProtectFromCheckedChange = false;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a change to checked matters; the unchecked events raised for the other buttons
            // return here.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            uncheckOthers(MultLineRadioGroup.this, buttonView);
            mProtectFromCheckedChange = false;
            mCheckedId = buttonView.getId();
            if (mListener != null) {
                mListener.onCheckedChanged(MultLineRadioGroup.this, mCheckedId);
            }
        }
    };

    public MultLineRadioGroup(Context context) {
        super(context);
    }

    public MultLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Kept here instead of passed to the superclass, because the group reports checks itself
        // through mChildListener.
        mListener = listener;
    }

    @Override
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Runs after super.addView, so the listener set in hookButtons replaces any listener the
        // superclass gave a direct RadioButton child.
        hookButtons(child);
    }

    /** Takes over the checked-change events of every RadioButton at any depth under view. */
    private void hookButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // A fresh id lets the listener report this button and tell it apart from the
                // others.
                button.setId(View.generateViewId());
            }
            if (button.isChecked()) {
                // If several buttons are checked when added, the last one visited depth-first
                // wins, and none is unchecked here.
                mCheckedId = button.getId();
            }
            button.setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookButtons(group.getChildAt(i));
            }
        }
    }

    private void uncheckOthers(View view, CompoundButton checked) {
        if (view instanceof RadioButton) {
            if (view != checked) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), checked);
            }
        }
    }
}
