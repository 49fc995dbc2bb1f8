package com.evmero.hband.settings;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.R;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.activity.fragment.SettingFragment;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Finds a setting row by its label in a screen's list, the way the user sees it, and taps it. */
final class Rows {
    private Rows() {
    }

    /** The Mine tab's fragment, shown in a screen of its own. */
    static SettingFragment mine() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingFragment fragment = new SettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static View row(Activity screen, int listId, String label) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(R.id.setting_list_content_0);
            if (text != null && label.contentEquals(text.getText())) {
                return child;
            }
        }
        return null;
    }

    /** Taps a row. The hub drops taps within a second of the last one (any earlier test's too). */
    static void click(Activity screen, int listId, String label) {
        resetFastClick();
        View row = row(screen, listId, label);
        assertNotNull(label, row);
        row.performClick();
    }

    static void toggle(Activity screen, int listId, String label) {
        View row = row(screen, listId, label);
        assertNotNull(label, row);
        row.findViewById(R.id.setting_list_toggle).performClick();
    }

    private static void resetFastClick() {
        try {
            Field last = BleConnectSuccess.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
