/*
 * Robolectric tests of the main screen's second tab. Each test starts a fresh stub server, signs
 * in the SportAccount user and turns on the two sport-mode flags in SpUtil, then fills the
 * database or sends local broadcasts before building MainActivity through openFitnessTab.
 * Assertions read the tab's views, the latest toast and the next started screen from
 * TestApp.nextScreen. The sport-mode tests capture outgoing watch frames from the local broadcast
 * the app writes commands on, and feed watch replies back as another local broadcast.
 */
package com.evmero.hband.sport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ExpandableListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.gps.sql.TravelDao;
import com.evmero.hband.modle.LocationPoint;
import com.evmero.hband.modle.SportModelHeadBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.modle.Travel;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.activity.gps.GpsHistoryActivity;
import com.velrivia.hband.activity.history.SportModelHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The fitness tab. */
@RunWith(AppTestRunner.class)
public class FitSportTest {
    /**
     * Started for each test in setUp and stopped in tearDown; SportAccount.signIn registers the
     * account and its token on it.
     */
    private StubServer server;
    /**
     * Set only by openFitnessTab, so every test calls that helper before reading views from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        SportAccount.signIn(server);
        // Saved before the activity is built, because openFitnessTab creates it afterwards and the
        // tests then use the sport-mode views and lists.
        SpUtil.saveBoolean(TestApp.app(), "fuction_sport_model", true);
        SpUtil.saveBoolean(TestApp.app(), "fuction_sport_model_show", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openFitnessTab() {
        // Robolectric's setup() takes the activity through create, start and resume, so the tab
        // host exists before the click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Child index 1 is the second tab, the one these tests call the fitness tab.
        tabs.getTabWidget().getChildAt(1).performClick();
        // Lets posted work run for 500 ms so the tab's lists and totals are filled before any
        // assertion.
        TestApp.idle(500);
    }

    /**
     * Stores one trip and one location point under the id "trip-" plus start, with start and end
     * time equal. Two calls with the same start produce the same id, so callers pass distinct
     * times.
     */
    private static void saveTrip(String start, double km) {
        Travel travel = new Travel();
        travel.setAccount(SportAccount.NAME);
        travel.setTravelId("trip-" + start);
        travel.setStartTime(start);
        travel.setEndTime(start);
        travel.setDistnce(km);
        TravelDao.getInstance().saveTravel(travel);
        LocationPoint point = new LocationPoint();
        point.setTravelId("trip-" + start);
        point.setLatitude(22.5);
        point.setLongitutde(113.9);
        point.setTime(start);
        TravelDao.getInstance().saveLoactionPoint(point);
    }

    /** This month's GPS trips under one month group with the month's distance; a trip opens its route. */
    @Test
    public void fitnessTabListsTripsByMonth() {
        // Same pattern as the stored trip times; Locale.US keeps the digits ASCII whatever the
        // default locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar now = Calendar.getInstance();
        // Day 1 of this month at the current time. Adding 5 hours can reach day 2 at most, so both
        // trips stay in the same month.
        now.set(Calendar.DAY_OF_MONTH, 1);
        saveTrip(format.format(now.getTime()), 2.5);
        now.add(Calendar.HOUR_OF_DAY, 5);
        saveTrip(format.format(now.getTime()), 1.25);

        openFitnessTab();

        // 2.5 + 1.25 = 3.75: the total view shows the sum of the two trips saved above.
        assertEquals("3.75", ((TextView) main.findViewById(R.id.fragment_viewgroup_total_gps)).getText().toString());
        ExpandableListView list = main.findViewById(R.id.fgm_history_expandlist_gps);
        // One group because both trips share a month, holding two children, one per trip.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        // In flat list positions the group header is 0, so position 1 is the row after it, the
        // first trip.
        list.performItemClick(null, 1, 0);
        Intent next = TestApp.nextScreen();
        assertEquals(GpsHistoryActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Start sport mode: confirm, the 0xD5 open frame goes to the watch, its reply is shown and the state read again. */
    @Test
    public void startSportModeOnWatch() {
        // Holds only the 0xD5 frames, in the order they were sent.
        List<byte[]> sent = new ArrayList<>();
        // Registered before the tab opens, so frames written while it opens are captured too.
        LocalBroadcastManager.getInstance(TestApp.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only sport-mode frames: the home screen's step poller writes too.
                byte[] cmd = intent.getByteArrayExtra("ble_cmd");
                // The cast is needed: 0xd5 as an int is 213, which a signed byte can never equal.
                if (cmd[0] == (byte) 0xd5) {
                    sent.add(cmd);
                }
            }
        }, new IntentFilter("bbc_batter_server"));
        openFitnessTab();
        // Marks the watch as connected only after the tab is open. Without this flag the button
        // shows the disconnect toast, as sportModeRefusals checks.
        SpUtil.saveBoolean(TestApp.app(), "ble_is_connect_device_success", true);

        main.findViewById(R.id.fragment_viewgroup_start_sport).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The frame is checked only after the positive button of the confirmation dialog is
        // clicked.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(200);
        // Expected open frame: 20 bytes, 0xD5 and then 1, with the rest zero.
        byte[] open = new byte[20];
        open[0] = (byte) 0xd5;
        open[1] = 1;
        // Compares against the last captured frame, since earlier 0xD5 frames may already be in
        // the list.
        assertArrayEquals(open, sent.get(sent.size() - 1));

        // The watch's reply, as BluetoothService hands it on: open (1), done (1), running (1).
        byte[] reply = new byte[20];
        // Same command and open byte as the sent frame, followed by the two status bytes set to 1.
        reply[0] = (byte) 0xd5;
        reply[1] = 1;
        reply[2] = 1;
        reply[3] = 1;
        // Delivered on the action the app listens on for sport-mode replies, the way the Bluetooth
        // service forwards them.
        LocalBroadcastManager.getInstance(TestApp.app())
                .sendBroadcast(new Intent("sport_model_openclose_oprate").putExtra("ble_cmd", reply));
        TestApp.idle(200);
        assertEquals(main.getString(R.string.sport_model_setting_sport_success), ShadowToast.getTextOfLatestToast());
        // After the reply, the newest 0xD5 frame carries 2 in byte 1 instead of the open frame's
        // 1: the state is read again.
        assertEquals(2, sent.get(sent.size() - 1)[1]);
    }

    /** A sport-mode record of this month opens its detail with the record's figures. */
    @Test
    public void sportModeRecordOpensDetail() {
        Calendar now = Calendar.getInstance();
        // TimeBean takes a one-based month, and Calendar.MONTH is zero-based, hence the + 1. Start
        // is 08:00 and stop is 08:30 on day 1.
        TimeBean start = new TimeBean(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1, 8, 0, 0);
        TimeBean stop = new TimeBean(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1, 8, 30, 0);
        // Both times are saved before the head bean that refers to them.
        start.save();
        stop.save();
        // 3456 and 77 come back below as the detail's step text and the crc extra; the other
        // figures are not checked.
        new SportModelHeadBean(SportAccount.NAME, SportAccount.ADDRESS, true, start, stop, 3456, 2, 150, 300, 30, 0, 0, 77, 0, 1).save();
        openFitnessTab();

        ExpandableListView list = main.findViewById(R.id.fgm_history_expandlist_sport);
        // Exactly one record child under group 0, this month.
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        list.performItemClick(null, 1, 0);
        Intent next = TestApp.nextScreen();
        assertEquals(SportModelHistoryActivity.class.getName(), next.getComponent().getClassName());
        // 77 is the crc value given to the head bean above; the 0 is only the fallback if the
        // extra were absent.
        assertEquals(77, next.getIntExtra("crc", 0));
        // Built from the same intent, so the detail screen reads the record's extras.
        SportModelHistoryActivity detail = Robolectric.buildActivity(SportModelHistoryActivity.class, next).setup().get();
        assertTrue(((TextView) detail.findViewById(R.id.sport_model_step)).getText().toString().contains("3456"));
    }

    /** Start sport mode is refused without a watch, and a watch that refuses to open is reported. */
    @Test
    public void sportModeRefusals() {
        // No connected flag is saved in this test, so pressing start gives the disconnect toast.
        openFitnessTab();
        main.findViewById(R.id.fragment_viewgroup_start_sport).performClick();
        assertEquals(main.getString(R.string.command_ble_disconnect_toast), ShadowToast.getTextOfLatestToast());

        // Unlike the success reply in startSportModeOnWatch, bytes 2 and 3 stay zero, and the app
        // reports this as an open failure.
        byte[] reply = new byte[20];
        reply[0] = (byte) 0xd5;
        reply[1] = 1;
        LocalBroadcastManager.getInstance(TestApp.app())
                .sendBroadcast(new Intent("sport_model_openclose_oprate").putExtra("ble_cmd", reply));
        TestApp.idle(200);
        assertEquals(main.getString(R.string.sport_model_open_fail), ShadowToast.getTextOfLatestToast());
    }
}
