package com.evmero.hband.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.callback.OnReadFinishCallBack;
import com.evmero.hband.ble.readmanager.OriginalDFHander;
import com.evmero.hband.ble.readmanager.SportHandler;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.HalfHourRate;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;
import com.google.gson.JsonObject;
import com.velrivia.hband.ble.BleProfile;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class LinkTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Session.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject profile() {
        return server.accounts.get(Session.ACCOUNT).getAsJsonObject("profile");
    }

    /**
     * On connect Main reports the watch to the server and asks to bind it;
     * "yes" binds it to the account on the server, then the service reads the stored days through
     * the readmanager handlers into the database, where SqlHelperUtil reads them back.
     */
    @Test
    public void connectBindsWatchAndSyncsStoredData() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Watch watch = Session.connectedWatch();
        TestApp.idle(1000);

        assertEquals(1, server.logs.get("connect").size());
        JsonObject connect = server.logs.get("connect").get(0).getAsJsonObject();
        assertEquals(Watch.ADDRESS, connect.get("Mac").getAsString());
        assertTrue(profile().has("DevType"));

        AlertDialog bind = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(bind.isShowing());
        bind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(3000);

        assertEquals(Watch.ADDRESS, profile().get("UUID").getAsString());
        assertTrue(SpUtil.getBoolean(TestApp.app(), "ble_is_binder", false));
        assertEquals(1, Session.frames(watch, 0xA0).size());
        assertEquals(3, Session.frames(watch, 0xD1).size());
        String yesterday = DateUtil.getoffetday(-1);
        assertEquals(24, SqlHelperUtil.getInstance(TestApp.app())
                .getListOriginaArr(yesterday, Session.ACCOUNT, Watch.ADDRESS, true).size());
    }

    /** The sync also reads the watch's stored sleep, HRV and drink records into the database. */
    @Test
    public void syncStoresSleepHrvAndDrink() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Watch watch = Session.connectedWatch();
        Calendar today = Calendar.getInstance();
        int month = today.get(Calendar.MONTH) + 1, day = today.get(Calendar.DAY_OF_MONTH);
        watch.sleep.add(new int[]{month, day, 0, 30, 72, 30, 3});
        watch.hrv.add(new int[]{1, 0, 45, 58});
        watch.hrv.add(new int[]{1, 5, 50, 57});
        watch.drinks.add(new int[]{month, day, 0, 10, month, day, 0, 40, 2, 0});
        TestApp.idle(1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(3000);

        SqlHelperUtil sql = SqlHelperUtil.getInstance(TestApp.app());
        // A night that starts after midnight counts for the day before.
        assertEquals(360, sql.getSleepList(DateUtil.getoffetday(-1)).get(0).getAllSleepTime());
        assertEquals(2, sql.getHRVShow(DateUtil.getToday()).size());
        assertEquals(2, sql.getDrinkList().get(0).getDrinkLevel());
    }

    /** "no" leaves the watch unbound on the server and still reads its data, as unbound. */
    @Test
    public void refusingToBindStillSyncsUnbound() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Session.connectedWatch();
        TestApp.idle(1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle(3000);

        assertFalse(profile().has("UUID"));
        assertFalse(SpUtil.getBoolean(TestApp.app(), "ble_is_binder", true));
        String yesterday = DateUtil.getoffetday(-1);
        assertEquals(24, SqlHelperUtil.getInstance(TestApp.app())
                .getListOriginaArr(yesterday, Session.ACCOUNT, Watch.ADDRESS, false).size());
    }

    /** A bind from My device's "pair account" toggle that the server refuses leaves the watch unbound. */
    @Test
    public void refusedBindFromHubLeavesWatchUnbound() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Session.connectedWatch();
        TestApp.idle(1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle(3000);

        server.tokens.clear(); // the sign-in has expired on the server: it answers 401
        BleConnectSuccess device = Robolectric.buildActivity(BleConnectSuccess.class).setup().get();
        TestApp.idle(300);
        RecyclerView rows = device.findViewById(R.id.bleconnect_success_list);
        String label = device.getString(R.string.bleconnected_item_pairaccount);
        android.widget.CompoundButton pair = null;
        for (int i = 0; i < rows.getAdapter().getItemCount() && pair == null; i++) {
            rows.scrollToPosition(i);
            TestApp.idle(50);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            TextView text = holder == null ? null : holder.itemView.findViewById(R.id.setting_list_content_0);
            if (text != null && label.contentEquals(text.getText())) {
                pair = holder.itemView.findViewById(R.id.setting_list_toggle);
            }
        }
        pair.performClick();
        TestApp.idle(1000);

        assertFalse(profile().has("UUID"));
        assertFalse(SpUtil.getBoolean(TestApp.app(), "ble_is_binder", true));
        assertFalse(pair.isChecked());
    }

    /**
     * A watch whose personal settings (0xB8) report the five-minute heart function is read
     * through 0xDF blocks into the rows the history/home screens read; the same block with its CRC
     * broken, or in frames short of 20 bytes, stores nothing.
     */
    @Test
    public void fiveMinuteHeartWatchSyncsThroughDf() throws Exception {
        List<byte[]> df = new ArrayList<>();
        Watch watch = syncFiveMinuteHeartWatch(df);

        assertEquals(3, Session.frames(watch, 0xDF).size());
        assertTrue(Session.frames(watch, 0xD1).isEmpty());
        String yesterday = DateUtil.getoffetday(-1);
        assertEquals(24, SqlHelperUtil.getInstance(TestApp.app())
                .getListOriginaArr(yesterday, Session.ACCOUNT, Watch.ADDRESS, true).size());
        HalfHourRate ten = SqlHelperUtil.getInstance(TestApp.app()).getHalfRate(yesterday).get(20);
        assertEquals(10, ten.getTime().getHour());
        assertEquals(70, ten.getRate());

        // The last block of day 2 and its end packet, handed to a reader as the service does.
        int head = df.size() - 1;
        while (df.get(head)[3] != 0) {
            head--;
        }
        List<byte[]> block = df.subList(head, df.size());
        BindDataBean other = new BindDataBean();
        other.setAccount(Session.ACCOUNT);
        other.setBluetoothAddress("AA:BB:CC:DD:EE:FF");
        List<OnReadFinishCallBack.Oprate> finished = new ArrayList<>();
        OriginalDFHander reader = new OriginalDFHander(TestApp.app());
        reader.setContent((service, character, data) -> { }, finished::add, other);
        for (byte[] frame : block) {
            reader.handlerCmd(Arrays.copyOf(frame, 19));
        }
        assertTrue(finished.isEmpty());
        block.get(0)[11]++;
        for (byte[] frame : block) {
            reader.handlerCmd(frame);
        }
        TestApp.idle(300);
        assertEquals(OnReadFinishCallBack.Oprate.ORIGINAL, finished.get(0));
        assertTrue(SqlHelperUtil.getInstance(TestApp.app())
                .getListOriginaArr(DateUtil.getoffetday(-2), Session.ACCOUNT, other.getBluetoothAddress(), false).isEmpty());
    }

    /** Main and a linked watch whose personal settings (0xB8) report the five-minute heart function, synced; df gets each 0xDF block frame read. */
    private static Watch syncFiveMinuteHeartWatch(List<byte[]> df) throws Exception {
        LocalBroadcastManager.getInstance(TestApp.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                df.add(intent.getByteArrayExtra("ble_cmd"));
            }
        }, new IntentFilter(BleProfile.HEAD_ORIGAL_DF_OPRATE));
        Robolectric.buildActivity(MainActivity.class).setup();
        Watch watch = Session.connectedWatch();
        TestApp.idle(1000);
        watch.push(0xB8, 0, 0, 0, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(3000);
        return watch;
    }

    /** A day whose first block is block 0 (both index bytes of its head 0) is stored. */
    @Test
    public void dfDayStartingAtBlockZeroIsStored() throws Exception {
        List<byte[]> df = new ArrayList<>();
        syncFiveMinuteHeartWatch(df);

        // The last block of day 2, numbered as block 0, and its end packet.
        int head = df.size() - 1;
        while (df.get(head)[3] != 0) {
            head--;
        }
        List<byte[]> block = df.subList(head, df.size());
        for (byte[] frame : block.subList(0, block.size() - 1)) {
            frame[1] = 0;
            frame[2] = 0;
        }
        BindDataBean other = new BindDataBean();
        other.setAccount(Session.ACCOUNT);
        other.setBluetoothAddress("AA:BB:CC:DD:EE:FF");
        OriginalDFHander reader = new OriginalDFHander(TestApp.app());
        reader.setContent((service, character, data) -> { }, oprate -> { }, other);
        for (byte[] frame : block) {
            reader.handlerCmd(frame);
        }
        String day2 = DateUtil.getoffetday(-2);
        for (int i = 0; i < 40 && SqlHelperUtil.getInstance(TestApp.app())
                .getListOriginaArr(day2, Session.ACCOUNT, other.getBluetoothAddress(), false).isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertFalse(SqlHelperUtil.getInstance(TestApp.app())
                .getListOriginaArr(day2, Session.ACCOUNT, other.getBluetoothAddress(), false).isEmpty());
    }

    /** While Main is shown and the watch connected, today's steps are read every 3 s and shown on Home. */
    @Test
    public void liveStepsShowOnHome() {
        MainActivity[] main = new MainActivity[1];
        Watch watch = Session.linked(main);
        watch.steps = 4321;
        TestApp.idle(3500);
        assertFalse(Session.frames(watch, 0xA8).isEmpty());
        TextView step = main[0].findViewById(R.id.fragment_home_currnetStep);
        assertEquals("4321", step.getText().toString());
    }

    /** A change of the phone's clock sends the settings/time frame (0xB8) to the watch. */
    @Test
    public void timeChangeResendsSettings() {
        MainActivity[] main = new MainActivity[1];
        Watch watch = Session.linked(main);
        int before = Session.frames(watch, 0xB8).size();
        TestApp.app().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        TestApp.idle(500);
        assertEquals(before + 1, Session.frames(watch, 0xB8).size());
    }

    /**
     * "disconnect" on My device tells the watch (0xAF), drops the link and forgets the watch;
     * a step read still under way when the row is tapped goes out first, 0xAF after it.
     */
    @Test
    public void disconnectForgetsWatch() {
        MainActivity[] main = new MainActivity[1];
        Watch watch = Session.linked(main);
        BleConnectSuccess device = Robolectric.buildActivity(BleConnectSuccess.class).setup().get();
        TestApp.idle(300);
        RecyclerView rows = device.findViewById(R.id.bleconnect_success_list);
        int last = rows.getAdapter().getItemCount() - 1;
        rows.scrollToPosition(last);
        TestApp.idle(300);
        Button disconnect = (Button) ((android.view.ViewGroup) rows.findViewHolderForAdapterPosition(last).itemView)
                .findViewById(R.id.setting_list_button);
        new SportHandler(TestApp.app()).readCurrentSport(); // Main's step poll, still being written at the tap
        disconnect.performClick();
        TestApp.idle(1000);

        assertEquals(1, Session.frames(watch, 0xAF).size());
        assertTrue(device.isFinishing());
        assertFalse(SpUtil.getBoolean(TestApp.app(), "ble_is_connect_device_success", true));
        assertEquals("", SpUtil.getString(TestApp.app(), "ble_last_connect_address", "x"));
        assertEquals("", SpUtil.getString(TestApp.app(), "ble_last_connect_pwd", "x"));
        TestApp.idle(3000);
        assertEquals(1, Session.frames(watch, 0xA1).size());
    }
}
