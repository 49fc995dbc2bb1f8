/*
 * Syncs phone contacts to the watch. A contact picked through the system picker is sent in 0x72
 * frames and stored in shared preferences, and it can be deleted again from the screen's list. A
 * small ContentProvider registered under the contacts authority answers the pick's lookup with one
 * number and name, and a test can change these through its static fields. open() reaches the
 * contact screen from the hub, and pick() completes the pick with an OK result.
 */
package com.evmero.hband.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.activity.contact.ContactActivity;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Phone contacts picked and synced to the watch, and deleted from it. */
@RunWith(AppTestRunner.class)
public class ContactTest {

    /** The phone's contacts as the number picker's result row: number, then display name. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so a test can change the answer before picking; any test that changes it must put
         * it back, because the value outlives the test.
         */
        static String number = "+1 (555) 010-9999";
        static String name = "Ann";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns, so the query must ask for
            // exactly two; MatrixCursor.addRow throws IllegalArgumentException when the row's
            // length differs.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{number, name});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static ContactActivity open() {
        SpUtil.saveBoolean(TestApp.app(), "fuction_contact", true);
        // The provider is created before the screen exists, so the lookup after the pick can find
        // it.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        BleConnectSuccess hub = Robolectric.buildActivity(BleConnectSuccess.class).setup().get();
        Rows.click(hub, R.id.bleconnect_success_list, hub.getString(R.string.please_contact));
        Intent next = TestApp.nextScreen();
        assertEquals(ContactActivity.class.getName(), WatchLink.name(next));
        return Robolectric.buildActivity(ContactActivity.class, next).setup().get();
    }

    private static void pick(Activity screen) {
        screen.findViewById(R.id.contact_add_person).performClick();
        // The add button must start a pick for result; the test takes that intent and hands back a
        // phone data URI, as if a contact had been chosen.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/1")));
    }

    @Test
    public void contactIsSentToTheWatchAndDeleted() {
        Watch watch = WatchLink.connect();
        ContactActivity screen = open();
        pick(screen);
        // The longer idle gives every 0x72 frame for the contact time to reach the stub watch.
        TestApp.idle(500);
        List<byte[]> frames = WatchLink.frames(watch, 0x72);
        // ISO-8859-1 maps each byte to one char, so the digits can be searched for whatever else
        // the frames hold; "+1 (555) 010-9999" must arrive as "+15550109999", without spaces,
        // brackets or dashes.
        String sent = new String(concat(frames), StandardCharsets.ISO_8859_1);
        assertTrue(sent, sent.contains("+15550109999"));
        assertTrue(SpUtil.getString(TestApp.app(), "contact_list", "").contains("+15550109999"));

        RecyclerView list = screen.findViewById(R.id.home_coustom_contact);
        // A RecyclerView creates its child views only during layout, so it is measured 1080 px
        // wide with free height and laid out before getChildAt(0) is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(0).findViewById(R.id.iv_contact_delte).performClick();
        TestApp.idle(300);
        frames = WatchLink.frames(watch, 0x72);
        // The last 0x72 frame is the delete; afterwards the stored list must be the empty "[]".
        byte[] delete = frames.get(frames.size() - 1);
        assertEquals(4, delete[1]);
        assertEquals(1, delete[2]);
        assertEquals("[]", SpUtil.getString(TestApp.app(), "contact_list", ""));
    }

    @Test
    public void aContactWithoutANumberIsRefused() {
        Watch watch = WatchLink.connect();
        ContactActivity screen = open();
        // "()-" has no digits, so nothing is left once the formatting characters are removed; the
        // finally puts the default back even if the pick throws.
        Contacts.number = "()-";
        try {
            pick(screen);
        } finally {
            Contacts.number = "+1 (555) 010-9999";
        }
        TestApp.idle(300);
        // Refused means the null-number toast is shown and no 0x72 frame is sent at all.
        assertEquals(screen.getString(R.string.ai_phone_number_null_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(WatchLink.frames(watch, 0x72).isEmpty());
    }

    private static byte[] concat(List<byte[]> frames) {
        // Takes bytes 4 to 19 of each frame, 16 per frame, so three frames give 48 bytes; every
        // frame must be at least 20 bytes long or arraycopy throws.
        byte[] all = new byte[frames.size() * 16];
        for (int i = 0; i < frames.size(); i++) {
            System.arraycopy(frames.get(i), 4, all, i * 16, 16);
        }
        return all;
    }
}
