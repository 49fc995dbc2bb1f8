package com.evmero.hband.tools;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.connected.ShowBackActivity;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the tests of this area share: a user's tap, a list row or button found by its text, the last toast. */
final class Tools {
    private Tools() {
    }

    /** One tap, then the main looper runs once round (ButterKnife takes one click a frame). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows text, scrolled to and laid out. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && withText(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The first view under root that shows text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The watch in range and BluetoothService linked to it, as after an earlier pairing; frames of the link step cleared. */
    static Watch connectWatch() {
        Watch watch = new Watch();
        watch.start();
        SpUtil.saveString(TestApp.app(), "ble_last_connect_address", Watch.ADDRESS);
        Robolectric.buildService(BluetoothService.class).create();
        TestApp.idle(500);
        if (!SpUtil.getBoolean(TestApp.app(), "ble_is_connect_device_success", false)) {
            throw new AssertionError("watch not linked");
        }
        watch.received.clear();
        return watch;
    }

    /** The back door as the user opens it: the main screen, then eight taps on the home cards. */
    static ShowBackActivity openBackDoor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle(300);
        while (TestApp.nextScreen() != null) {
            // the start's own requests
        }
        View cards = main.findViewById(R.id.home_layout_container);
        for (int i = 0; i < 8; i++) {
            tap(cards);
        }
        return Robolectric.buildActivity(ShowBackActivity.class, TestApp.nextScreen()).setup().get();
    }

    /** The frames the watch got that start with head. */
    static List<byte[]> framesWith(Watch watch, int head) {
        List<byte[]> frames = new ArrayList<>();
        for (byte[] frame : watch.received) {
            if ((frame[0] & 0xff) == head) {
                frames.add(frame);
            }
        }
        return frames;
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
