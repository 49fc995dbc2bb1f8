/*
 * Drives menus in the Mine tab's setting list and checks where each choice lands: preferences,
 * frames sent to the watch, the row's value text and the head bar's colour. choose taps a row
 * through Rows.click, which resets the hub's click timer and finds the row by its label. It then
 * clicks an entry in the newest AlertDialog by its position. The value text is read back with
 * Rows.row, which measures and lays out the list again so that it reflects the choice.
 */
package com.evmero.hband.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.fragment.SettingFragment;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Metric or imperial units and the app theme, from the Mine tab's menus. */
@RunWith(AppTestRunner.class)
public class UnitThemeTest {

    /** Taps a row of the Mine list and picks an entry of the menu it opens. */
    private static void choose(SettingFragment mine, String row, int entry) {
        // Rows.click asserts that the row exists, so a missing label fails here rather than as a
        // null dialog below.
        Rows.click(mine.getActivity(), R.id.fragment_setting_list, row);
        // ShadowDialog gives the most recently shown dialog, so this relies on the click having
        // opened the menu last.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        // entry is passed as both the position and the id of the clicked item.
        items.performItemClick(items.getChildAt(entry), entry, entry);
        // Lets posted work from the choice run before the caller asserts.
        TestApp.idle(200);
    }

    @Test
    public void imperialUnitsAreSentToTheWatch() {
        Watch watch = WatchLink.connect();
        SpUtil.saveBoolean(TestApp.app(), "fuction_inch", true);
        SettingFragment mine = Rows.mine();
        String row = mine.getString(R.string.pwsetting_milekm);
        // Entry 1 of the unit menu is the imperial choice, as the asserts below expect.
        choose(mine, row, 1);
        assertTrue(SpUtil.getBoolean(TestApp.app(), "is_open_fuction_inch", false));
        // This is the first 0xB8 frame since connect cleared the list, and byte 2 is expected to
        // be 2 after choosing imperial.
        byte[] frame = WatchLink.frames(watch, 0xB8).get(0);
        assertEquals(2, frame[2]);
        // The row is looked up again so that the list is laid out afresh. content_1 holds the
        // row's current value.
        TextView shown = Rows.row(mine.getActivity(), R.id.fragment_setting_list, row).findViewById(R.id.setting_list_content_1);
        assertEquals(mine.getString(R.string.settingfragment_inch), shown.getText().toString());
    }

    /** Green loads the app's skin pack onto the registered head bar and shows its label; default puts both back; each tells Main. */
    @Test
    public void themeIsChosen() {
        SettingFragment mine = Rows.mine();
        String row = mine.getString(R.string.head_title_change_theme);
        View head = mine.getView().findViewById(R.id.head_layout);
        // The app's own background colour is kept so the checks only need the head bar to differ
        // from it or match it, not an exact skin colour.
        int own = mine.getResources().getColor(R.color.app_background);
        final int[] changed = {0}; // MainActivity recolours the status bar on each
        // Counts local broadcasts with the action spelt as the app sends it. Two choices below
        // should give a count of 2.
        LocalBroadcastManager.getInstance(TestApp.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changed[0]++;
            }
        }, new IntentFilter("chamge_theme"));
        choose(mine, row, 1);
        // Entry 1 stores theme_value 2. Reading with a default of 0 makes an unwritten key fail.
        assertEquals(2, SpUtil.getInt(TestApp.app(), "theme_value", 0));
        assertEquals(mine.getString(R.string.screen_style_1), label(mine, row));
        assertNotEquals(own, ((ColorDrawable) head.getBackground()).getColor());

        choose(mine, row, 0);
        // The default of 2 makes the check fail if entry 0 left the key untouched instead of
        // writing 0.
        assertEquals(0, SpUtil.getInt(TestApp.app(), "theme_value", 2));
        assertEquals(mine.getString(R.string.change_theme_default), label(mine, row));
        assertEquals(own, ((ColorDrawable) head.getBackground()).getColor());
        // One broadcast came from each of the two choices.
        assertEquals(2, changed[0]);
    }

    /**
     * Lays out the Mine list again and returns the row's value text.
     */
    private static String label(SettingFragment mine, String row) {
        TextView shown = Rows.row(mine.getActivity(), R.id.fragment_setting_list, row).findViewById(R.id.setting_list_content_1);
        return shown.getText().toString();
    }
}
