/*
 * Checks the device row on the Mine tab and the hub it opens. Before a watch is linked, the row
 * opens the BLE scan. After WatchLink.connect(), the row carries the watch's name and a battery
 * icon and opens the hub. The hub's long-seat switch sends an 0xE1 frame, and the second test
 * clears the watch's data from the hub.
 */
package com.evmero.hband.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.activity.fragment.SettingFragment;
import com.evmero.hband.ble.BleScanActivity;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The my-device hub and clearing the watch's data. */
@RunWith(AppTestRunner.class)
public class HubTest {

    /** From the Mine tab's device row: unlinked it opens the scan; linked it shows the watch and its battery and opens the hub. */
    @Test
    public void hubShowsWatchAndTogglesLongSeat() {
        SettingFragment mine = Rows.mine();
        Rows.click(mine.getActivity(), R.id.fragment_setting_list, mine.getString(R.string.fgm_setting_unconnect));
        // Before linking, the row is found by its unconnected label and must start the scan
        // screen.
        assertEquals(BleScanActivity.class.getName(), WatchLink.name(shadowOf(mine.getActivity()).getNextStartedActivity()));
        Watch watch = WatchLink.connect();
        SpUtil.saveInt(TestApp.app(), "long_seat_howlong_time", 45);
        // The fragment is built again after linking so it shows the linked watch; the 45-minute
        // long-seat time saved just above must show up in the frame below.
        mine = Rows.mine();
        TestApp.idle(300);
        View device = Rows.row(mine.getActivity(), R.id.fragment_setting_list, Watch.NAME);
        assertNotNull(((ImageView) device.findViewById(R.id.setting_list_img_battery)).getDrawable());
        device.performClick();
        BleConnectSuccess hub = Robolectric.buildActivity(BleConnectSuccess.class, shadowOf(mine.getActivity()).getNextStartedActivity()).setup().get();
        TextView name = hub.findViewById(R.id.bleconnect_success_devicename);
        // startsWith lets any text after the name and "[00:01]" vary without failing the check.
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("Watch[00:01]"));

        Rows.toggle(hub, R.id.bleconnect_success_list, hub.getString(R.string.bleconnected_item_longseat));
        TestApp.idle(300);
        byte[] frame = WatchLink.frames(watch, 0xE1).get(0);
        // The whole frame is compared, and its 45 is the long-seat time saved above.
        assertArrayEquals(new byte[]{(byte) 0xE1, 8, 0, 18, 0, 45, 1}, frame);
        assertTrue(SpUtil.getBoolean(TestApp.app(), "is_open_longseat", false));
    }

    @Test
    public void clearDataSendsF180() {
        Watch watch = WatchLink.connect();
        BleConnectSuccess hub = Robolectric.buildActivity(BleConnectSuccess.class).setup().get();
        Rows.click(hub, R.id.bleconnect_success_list, hub.getString(R.string.clear_data_tip));
        // The clear row asks for confirmation first; the test clicks that dialog's positive button
        // to go ahead.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(400);
        byte[] frame = WatchLink.frames(watch, 0xF1).get(0);
        // 0x80 is 128, above the byte range, so it is cast and reads back as -128; the hub must
        // finish after the clear.
        assertEquals((byte) 0x80, frame[1]);
        assertTrue(hub.isFinishing());
    }
}
