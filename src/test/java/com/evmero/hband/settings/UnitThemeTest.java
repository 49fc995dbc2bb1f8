package com.evmero.hband.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.fragment.SettingFragment;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 85 and 86: metric or imperial units and the app theme, from the Mine tab's menus. */
@RunWith(AppTestRunner.class)
public class UnitThemeTest {

    private static SettingFragment mine() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingFragment fragment = new SettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Taps a row of the Mine list and picks an entry of the menu it opens. */
    private static void choose(SettingFragment mine, String row, int entry) {
        Rows.click(mine.getActivity(), R.id.fragment_setting_list, row);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        items.performItemClick(items.getChildAt(entry), entry, entry);
        TestApp.idle(200);
    }

    @Test
    public void imperialUnitsAreSentToTheWatch() {
        Watch watch = WatchLink.connect();
        SpUtil.saveBoolean(TestApp.app(), "fuction_inch", true);
        SettingFragment mine = mine();
        String row = mine.getString(R.string.pwsetting_milekm);
        choose(mine, row, 1);
        assertTrue(SpUtil.getBoolean(TestApp.app(), "is_open_fuction_inch", false));
        byte[] frame = WatchLink.frames(watch, 0xB8).get(0);
        assertEquals(2, frame[2]);
        TextView shown = Rows.row(mine.getActivity(), R.id.fragment_setting_list, row).findViewById(R.id.setting_list_content_1);
        assertTrue(shown.getText().toString().contains(mine.getString(R.string.ai_mile)));
    }

    /** Green loads the app's skin pack onto the registered head bar and shows its label; default puts both back. */
    @Test
    public void themeIsChosen() {
        SettingFragment mine = mine();
        String row = mine.getString(R.string.head_title_change_theme);
        View head = mine.getView().findViewById(R.id.head_layout);
        int own = mine.getResources().getColor(R.color.app_background);
        choose(mine, row, 1);
        assertEquals(2, SpUtil.getInt(TestApp.app(), "theme_value", 0));
        assertEquals(mine.getString(R.string.screen_style_1), label(mine, row));
        assertNotEquals(own, ((ColorDrawable) head.getBackground()).getColor());

        choose(mine, row, 0);
        assertEquals(0, SpUtil.getInt(TestApp.app(), "theme_value", 2));
        assertEquals(mine.getString(R.string.change_theme_default), label(mine, row));
        assertEquals(own, ((ColorDrawable) head.getBackground()).getColor());
    }

    private static String label(SettingFragment mine, String row) {
        TextView shown = Rows.row(mine.getActivity(), R.id.fragment_setting_list, row).findViewById(R.id.setting_list_content_1);
        return shown.getText().toString();
    }
}
