/*
 * Robolectric tests of recording GPS runs and replaying them. Each test signs in SportAccount,
 * grants both location permissions and enables the GPS provider. fix() simulates a platform
 * location and waits until the location service rebroadcasts it to the screens. startRecording and
 * saveRecording bracket a run on the record screen and share the locating field. Saved trips are
 * then read back from TravelDao and from the stub server's upload store, and one stored trip is
 * replayed through GpsHistoryActivity.
 */
package com.evmero.hband.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import androidx.appcompat.app.AlertDialog;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.gps.Main2dActivity;
import com.evmero.hband.activity.gps.service.LocationService2d;
import com.evmero.hband.activity.gps.sql.TravelDao;
import com.evmero.hband.modle.Travel;
import com.evmero.hband.stubserver.StubServer;
import com.velrivia.hband.activity.gps.GpsHistoryActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Recording a run on the map and replaying it. */
@RunWith(AppTestRunner.class)
public class GpsRunTest {
    private StubServer server;
    /**
     * Robolectric's shadowed system LocationManager, which fix() feeds simulated locations
     * through.
     */
    private LocationManager locations;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        SportAccount.signIn(server);
        // Granted up front so that location requests from the service and screens are not denied.
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        locations = TestApp.app().getSystemService(LocationManager.class);
        // Simulated fixes are reported for GPS_PROVIDER, so that provider must be enabled.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Fixes LocationService2d has passed on so far. */
    private final java.util.concurrent.atomic.AtomicInteger passedOn = new java.util.concurrent.atomic.AtomicInteger();
    /**
     * Latitude of the newest rebroadcast. fix() compares it with the value before the call to tell
     * a new fix from a repeated one; it is volatile because it is written in the receiver
     * callback.
     */
    private volatile double passedLatitude;

    /** One GPS fix from the platform; waits until the location service has passed it on to the screens. */
    private void fix(double latitude, double longitude) {
        // Registers the rebroadcast receiver while the counter is still 0; -1 marks the
        // registration as in progress, and the counter is reset to 0 afterwards.
        if (passedOn.get() == 0 && passedOn.compareAndSet(0, -1)) {
            TestApp.app().registerReceiver(new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(android.content.Context context, Intent intent) {
                    passedOn.incrementAndGet();
                    // Falls back to 0 if the broadcast carries no latitude extra.
                    passedLatitude = intent.getDoubleExtra(com.evmero.hband.activity.gps.service.Constants.INTENT_ACTION_UPDATE_DATA_EXTRA_LATITUDE, 0);
                }
            }, new android.content.IntentFilter(com.evmero.hband.activity.gps.service.Constants.INTENT_ACTION_UPDATE_DATA));
            passedOn.set(0);
        }
        // Baseline for this call. A fix counts as passed on only when both the count and the
        // latitude have changed; for example, after 22.5400 a call for 22.5405 waits until 22.5405
        // is rebroadcast.
        int before = passedOn.get();
        double previous = passedLatitude;
        // The platform reports the fix again while the location client has not passed it on.
        for (int attempt = 0; attempt < 3 && (passedOn.get() == before || passedLatitude == previous); attempt++) {
            // The location client asks for fixes at most every 2 s.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            // A new Location for each attempt, stamped with the current wall-clock and elapsed
            // time.
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            // Accuracy of 5 m.
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(location);
            // Waits for this fix itself: the location client repeating the earlier fix does not count.
            for (int i = 0; i < 30 && (passedOn.get() == before || passedLatitude == previous); i++) {
                // Up to 30 × 100 ms per attempt, with at most 3 attempts, each preceded by 3 s of
                // idle time.
                TestApp.idle(100);
            }
        }
    }

    /** "start GPS" on the fitness tab starts locating and the map; a run there is saved and uploaded. */
    @Test
    public void recordRunOnMap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(1).performClick();
        TestApp.idle(300);
        // Clears earlier service starts so that getNextStartedService returns the one started by
        // the GPS button.
        shadowOf(TestApp.app()).clearStartedServices();
        main.findViewById(R.id.fragment_viewgroup_start_gps).performClick();
        Intent service = shadowOf(TestApp.app()).getNextStartedService();
        assertEquals(LocationService2d.class.getName(), service.getComponent().getClassName());
        Intent screen = TestApp.nextScreen();
        assertEquals(Main2dActivity.class.getName(), screen.getComponent().getClassName());

        // Robolectric only records started services, so the recorded intent is run by hand with
        // flags 0 and start id 1.
        org.robolectric.android.controller.ServiceController<LocationService2d> locating =
                Robolectric.buildService(LocationService2d.class, service).create().startCommand(0, 1);
        Main2dActivity map = Robolectric.buildActivity(Main2dActivity.class, screen).setup().get();
        map.findViewById(R.id.rl_start_moving).performClick();
        // Three fixes 0.0005° of latitude apart at the same longitude.
        fix(22.5400, 113.9300);
        fix(22.5405, 113.9300);
        fix(22.5410, 113.9300);
        map.findViewById(R.id.btn_done).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Allows 1500 ms for the save and the upload to finish before the service is destroyed.
        TestApp.idle(1500);
        locating.destroy();

        TravelDao dao = TravelDao.getInstance();
        // TravelDao is queried per account, so the name is set before getTravel.
        dao.setAccountName(SportAccount.NAME);
        List<Travel> trips = dao.getTravel();
        assertEquals(1, trips.size());
        // Each of the three fixes became a stored point of the trip.
        assertEquals(3, dao.getLoactionPoint(trips.get(0).getTravelId()).size());
        // The fixes span 0.001° of latitude, about 0.11 km, so the distance is above 0.1.
        assertTrue(trips.get(0).getDistnce() > 0.1);
        // Uploads are stored by account name, then by trip start time.
        JsonObject uploaded = server.travels.get(SportAccount.NAME).get(trips.get(0).getStartTime());
        assertEquals(3, uploaded.getAsJsonArray("locations").size());
    }

    /**
     * Set by startRecording and destroyed by saveRecording, so a test calls the two as a pair.
     */
    private org.robolectric.android.controller.ServiceController<LocationService2d> locating;

    /** The location service and the record screen (no map), the run started. */
    private com.evmero.hband.activity.gps.RecordTravelActivity startRecording() {
        // Started without an intent, using flags 0 and start id 1.
        locating = Robolectric.buildService(LocationService2d.class).create().startCommand(0, 1);
        com.evmero.hband.activity.gps.RecordTravelActivity record =
                Robolectric.buildActivity(com.evmero.hband.activity.gps.RecordTravelActivity.class).setup().get();
        // Starts the run, so fixes from this point on belong to it.
        record.findViewById(R.id.rl_start_moving).performClick();
        return record;
    }

    /** Ends and saves the run, stops the location service, and returns the saved trip. */
    private Travel saveRecording(com.evmero.hband.activity.gps.RecordTravelActivity record) {
        // btn_over_sport is clicked before btn_done; pausedWayIsNotCounted uses the same button to
        // pause the run.
        record.findViewById(R.id.btn_over_sport).performClick();
        record.findViewById(R.id.btn_done).performClick();
        TestApp.idle(1500);
        locating.destroy();
        TravelDao dao = TravelDao.getInstance();
        dao.setAccountName(SportAccount.NAME);
        // get(0), because each test saves a single run.
        return dao.getTravel().get(0);
    }

    /** Without a map: the record screen keeps the located points and saves and uploads the run. */
    @Test
    public void recordRunWithoutMap() {
        com.evmero.hband.activity.gps.RecordTravelActivity record = startRecording();
        fix(22.5400, 113.9300);
        fix(22.5403, 113.9300);
        fix(22.5406, 113.9300);
        Travel trip = saveRecording(record);
        // Two steps of 0.0003° of latitude, about 33 m each, give 0.067 km within 0.005.
        assertEquals(0.067, trip.getDistnce(), 0.005);
        assertEquals(3, server.travels.get(SportAccount.NAME).get(trip.getStartTime()).getAsJsonArray("locations").size());
    }

    /** Without a map: the way walked while the run is paused is not counted. */
    @Test
    public void pausedWayIsNotCounted() {
        com.evmero.hband.activity.gps.RecordTravelActivity record = startRecording();
        fix(22.5400, 113.9300);
        fix(22.5403, 113.9300);
        TestApp.idle(200);
        record.findViewById(R.id.btn_over_sport).performClick();
        // This fix arrives while the run is paused.
        fix(22.5406, 113.9300);
        TestApp.idle(200);
        // Resumes the run, so the next two fixes count again.
        record.findViewById(R.id.btn_jixu).performClick();
        fix(22.5409, 113.9300);
        fix(22.5412, 113.9300);
        TestApp.idle(200);
        // Counted: 22.5400→22.5403 and 22.5409→22.5412, 0.0003° each, about 0.067 km in all; the
        // paused stretch 22.5403→22.5409 adds nothing.
        assertEquals(0.067, saveRecording(record).getDistnce(), 0.005);
    }

    /** Back during a run asks first; after continuing, ending the run brings the start button back. */
    @Test
    public void backDuringRunAsksAndRunCanStartAgain() {
        // Built with no intent and no location service; the start button still begins a run.
        Main2dActivity map = Robolectric.buildActivity(Main2dActivity.class).setup().get();
        View start = map.findViewById(R.id.rl_start_moving);
        start.performClick();
        // The back key goes down and up, yet the activity stays open and shows a dialog instead.
        map.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        map.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(map.isFinishing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle(100);

        View pull = map.findViewById(R.id.tv_pull_up_btn);
        // Dragging from y=10 to y=400 on the pull button opens the popup that holds
        // btn_over_sport.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_over_sport).performClick();
        // After the run ends, the start button is visible again.
        assertEquals(View.VISIBLE, start.getVisibility());
    }

    /** The elapsed time stands still while the run is paused. */
    @Test
    public void pausedRunTimeStandsStill() {
        Main2dActivity map = Robolectric.buildActivity(Main2dActivity.class).setup().get();
        map.findViewById(R.id.rl_start_moving).performClick();
        // Runs for 2.5 s so that the clock has advanced before the back key.
        TestApp.idle(2500);
        // Only the key-down of back is sent; the test treats the run as paused from here.
        map.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestApp.idle(100);
        String paused = text(map, R.id.tv_use_time);
        // 3 s later the time text must be unchanged.
        TestApp.idle(3000);
        assertEquals(paused, text(map, R.id.tv_use_time));
    }

    /** A trip on the fitness tab opens its route with distance, time, pace and speed. */
    @Test
    public void replayRecordedRoute() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        // The first day of this month in the form yyyy-MM-01, so the trip lands in the tab's
        // current month group.
        String date = new java.text.SimpleDateFormat("yyyy-MM-", java.util.Locale.US).format(day.getTime()) + "01";
        Travel travel = new Travel();
        travel.setAccount(SportAccount.NAME);
        travel.setTravelId("trip-1");
        travel.setStartTime(date + " 07:00:00");
        travel.setEndTime(date + " 07:30:00");
        travel.setDistnce(2.5);
        // Calories are stored but not checked below.
        travel.setCal(163.5);
        travel.setUseTime("00:30:00");
        travel.setPeiSu("12'00''");
        TravelDao.getInstance().saveTravel(travel);
        // Two points 0.01° of latitude apart, at minute 0 and minute 30.
        for (int i = 0; i < 2; i++) {
            com.evmero.hband.modle.LocationPoint point = new com.evmero.hband.modle.LocationPoint();
            point.setTravelId("trip-1");
            point.setLatitude(22.54 + i * 0.01);
            point.setLongitutde(113.93);
            point.setTime(date + " 07:" + (i * 30) + ":00");
            TravelDao.getInstance().saveLoactionPoint(point);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(1).performClick();
        TestApp.idle(300);
        ((android.widget.ExpandableListView) main.findViewById(R.id.fgm_history_expandlist_gps)).performItemClick(null, 1, 0);

        GpsHistoryActivity route = Robolectric.buildActivity(GpsHistoryActivity.class, TestApp.nextScreen()).setup().get();
        assertEquals("2.5", text(route, R.id.tv_diantance_history));
        assertEquals("00:30:00", text(route, R.id.tv_use_time));
        assertEquals("12'00''", text(route, R.id.tv_peisu));
        // 5.0 km/h matches 2.5 km over the stored 30 minutes.
        assertEquals("5.0km/h", text(route, R.id.tv_shi_su));
    }

    /**
     * Reads the text of one TextView on the given screen.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }
}
