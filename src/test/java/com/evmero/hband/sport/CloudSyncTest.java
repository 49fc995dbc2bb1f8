/*
 * Checks MainActivity's sync with a StubServer. On start it downloads health days, oxygen records,
 * trips, sport-mode days and ECG records. After a read of the bound watch it uploads. The token
 * and sleep-log paths are covered too. setUp starts a server and signs SportAccount in, and
 * tearDown stops it, so each test begins signed in against its own server. Tests seed the server
 * maps or the ActiveAndroid tables, build MainActivity and idle so its requests finish. They then
 * query the database or the server maps. readFinished triggers the uploads.
 */
package com.evmero.hband.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.activeandroid.query.Select;
import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.account.LoginActivity;
import com.evmero.hband.activity.gps.sql.TravelDao;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.modle.DateVersionDown;
import com.evmero.hband.modle.DateVersionReadAgain;
import com.evmero.hband.modle.EcgResultSql;
import com.evmero.hband.modle.OriginalDailyBean;
import com.evmero.hband.modle.SpohOriginalDailyBean;
import com.evmero.hband.modle.SportBean;
import com.evmero.hband.modle.SportModelHeadBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.modle.Travel;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.stubwatch.Watch;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrivia.hband.modle.SleepInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** What the main screen syncs with the server. */
@RunWith(AppTestRunner.class)
public class CloudSyncTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server, so maps seeded by one test do not reach the next.
        server = TestApp.startServer();
        SportAccount.signIn(server);
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the next setUp can start its own server.
        server.stop();
    }

    /** A day of data version 3 that the server holds; returns it for the caller to fill. */
    private JsonObject serverDay(String day) {
        // Date and DataVersion go in as strings, the form the other server fields use here.
        JsonObject health = new JsonObject();
        health.addProperty("Date", day);
        health.addProperty("DataVersion", "3");
        // computeIfAbsent creates the account's day map on first use. A second call for the same
        // day replaces that day's entry.
        server.health.computeIfAbsent(SportAccount.NAME, k -> new TreeMap<>()).put(day, health);
        return health;
    }

    /** The main screen downloads the days the server holds and stores them. */
    @Test
    public void startDownloadsHealthDays() {
        // Taken from now, so the day moves with the run date.
        String day = LocalDate.now().minusDays(2).toString();
        JsonObject health = serverDay(day);
        JsonObject sport = new JsonObject();
        sport.addProperty("Step", "4321");
        sport.addProperty("Cal", "120.5");
        sport.addProperty("Dis", "3.2");
        health.add("Sport", sport);

        Robolectric.buildActivity(MainActivity.class).setup();
        // 2000 ms lets the start download run and store its results before the query.
        TestApp.idle(2000);

        SportBean stored = new Select().from(SportBean.class).where("Accounts=?", SportAccount.NAME)
                .where("Dates=?", day).executeSingle();
        assertNotNull(stored);
        // The step count sent as the string "4321" is stored as the int 4321.
        assertEquals(4321, stored.getStepCount());
        DateVersionDown version = new Select().from(DateVersionDown.class).where("Dates=?", day).executeSingle();
        // The day's version 3 from the server is recorded with it.
        assertEquals(3, version.getVersionInt());
    }

    /** A downloaded oxygen record keeps its heart variation apart from its heart rate. */
    @Test
    public void downloadedOxygenKeepsHeartVariation() {
        String day = LocalDate.now().minusDays(2).toString();
        JsonObject oxygen = new JsonObject();
        oxygen.addProperty("Time", "02:10");
        oxygen.addProperty("OxygenValue", "97");
        oxygen.addProperty("HeartValue", "70");
        // HRV 35 differs from HeartValue 70, so storing one in place of the other fails the check
        // below.
        oxygen.addProperty("HRV", "35");
        JsonArray oxygens = new JsonArray();
        oxygens.add(oxygen);
        serverDay(day).add("Oxygens", oxygens);

        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idle(2000);

        SpohOriginalDailyBean stored = new Select().from(SpohOriginalDailyBean.class)
                .where("Accounts=?", SportAccount.NAME).executeSingle();
        assertEquals(35, stored.getHRVariation());
    }

    /** The main screen downloads the trips and sport-mode days it lacks; after a read it uploads new sport-mode records. */
    @Test
    public void gpsAndSportModelSync() throws Exception {
        JsonObject travel = new JsonObject();
        travel.addProperty("beginTime", "2026-05-01 07:00:00");
        travel.addProperty("endTime", "2026-05-01 07:30:00");
        travel.addProperty("totalDis", "5.0");
        travel.addProperty("totalCal", "300");
        travel.addProperty("totalTime", "1800");
        JsonArray points = new JsonArray();
        // Builds two points. For i = 0 they are latitude 22.5, time 07:00:00 and distance 0.0, and
        // for i = 1 about 22.51, 07:01:00 and 1.1. The "07:0" + i time only holds for i below 10.
        for (int i = 0; i < 2; i++) {
            JsonObject point = new JsonObject();
            point.addProperty("latitude", String.valueOf(22.5 + i * 0.01));
            point.addProperty("longitude", "113.9");
            point.addProperty("time", "2026-05-01 07:0" + i + ":00");
            point.addProperty("distance", String.valueOf(i * 1.1));
            points.add(point);
        }
        travel.add("locations", points);
        // Trips are keyed by begin time under the account.
        server.travels.computeIfAbsent(SportAccount.NAME, k -> new TreeMap<>()).put("2026-05-01 07:00:00", travel);
        JsonObject head = new JsonObject();
        head.addProperty("beginTime", "2026-05-02 08:00:00");
        head.addProperty("endTime", "2026-05-02 08:20:00");
        head.addProperty("totalStep", "2000");
        head.addProperty("type", "1");
        // Sport-mode heads are nested by account, then day, then begin time.
        server.sportModels.computeIfAbsent(SportAccount.NAME, k -> new TreeMap<>())
                .computeIfAbsent("2026-05-02", k -> new TreeMap<>()).put("2026-05-02 08:00:00", head);

        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idle(2000);

        // TravelDao is a shared instance, so its account is set before reading.
        TravelDao dao = TravelDao.getInstance();
        dao.setAccountName(SportAccount.NAME);
        List<Travel> trips = dao.getTravel();
        assertEquals(1, trips.size());
        // Both seeded points are stored under the downloaded trip's id.
        assertEquals(2, dao.getLoactionPoint(trips.get(0).getTravelId()).size());
        assertEquals(1, new Select().from(SportModelHeadBean.class).where("Dates=?", "2026-05-02").count());

        // A new sport-mode record on a day the server lacks. Its TimeBeans are saved before the
        // head that refers to them.
        TimeBean start = new TimeBean(2026, 5, 3, 9, 0, 0);
        TimeBean stop = new TimeBean(2026, 5, 3, 9, 30, 0);
        start.save();
        stop.save();
        new SportModelHeadBean(SportAccount.NAME, SportAccount.ADDRESS, true, start, stop, 3000, 2, 150, 300, 30, 0, 0, 77, 0, 2).save();
        readFinished();
        // Takes the first entry of that day's map, the only record uploaded for the day.
        JsonObject uploaded = server.sportModels.get(SportAccount.NAME).get("2026-05-03").firstEntry().getValue();
        // The 3000 steps given to the constructor go up as a string.
        assertEquals("3000", uploaded.get("totalStep").getAsString());
    }

    /** After a read of the bound watch, the days read go to the server. */
    @Test
    public void readFinishUploadsReadDays() throws Exception {
        String day = storeReadDay();

        Robolectric.buildActivity(MainActivity.class).setup();
        // There is no idle after start, because readFinished's 7 s wait also lets the start-up
        // work run.
        readFinished();

        JsonObject stored = server.health.get(SportAccount.NAME).get(day);
        assertEquals("5555", stored.getAsJsonObject("Sport").get("Step").getAsString());
    }

    /** A precision-sleep night of the read day goes up with its insomnia duration. */
    @Test
    public void readFinishUploadsInsomniaDuration() throws Exception {
        LocalDate day = LocalDate.parse(storeReadDay());
        LocalDate eve = day.minusDays(1);
        // The night runs from 23:00 the evening before to 06:30 on the read day. That is 450
        // minutes in bed, with 420 asleep and 25 of insomnia set below.
        TimeBean sleep = new TimeBean(eve.getYear(), eve.getMonthValue(), eve.getDayOfMonth(), 23, 0, 0);
        TimeBean wake = new TimeBean(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), 6, 30, 0);
        sleep.save();
        wake.save();
        SleepInfoBean night = new SleepInfoBean();
        night.setSIBFlag(SportAccount.NAME, SportAccount.ADDRESS, sleep, wake);
        night.setSleepDuration(420);
        night.setInsomniaDuration(25);
        night.save();

        Robolectric.buildActivity(MainActivity.class).setup();
        readFinished();

        // The night is expected under the wake day, in SleepsV1.
        JsonObject uploaded = server.health.get(SportAccount.NAME).get(day.toString())
                .getAsJsonArray("SleepsV1").get(0).getAsJsonObject();
        assertEquals("25", uploaded.get("insomniaDuration").getAsString());
    }

    /** A day three days back, read from the bound watch (5555 steps) and due to go to the server; returns the day. */
    private static String storeReadDay() {
        // The date is in yyyy-MM-dd form, so the parts parse to year, month and day, with parseInt
        // dropping leading zeros.
        String day = LocalDate.now().minusDays(3).toString();
        String[] ymd = day.split("-");
        TimeBean time = new TimeBean(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        TimeBean hour = new TimeBean(time.getYear(), time.getMonth(), time.getDay(), 9, 0, 0);
        // The 09:00 TimeBean is saved before the daily record that refers to it.
        hour.save();
        new OriginalDailyBean(SportAccount.ADDRESS, SportAccount.NAME, hour, true).save();
        new SportBean(SportAccount.NAME, time, 5555, 200.0, 4.0, SportAccount.ADDRESS, true).save();
        // The read-again entry carries version 2 for the day.
        new DateVersionReadAgain(SportAccount.NAME, SportAccount.ADDRESS, true, day, 2).save();
        return day;
    }

    /** An upload the server refuses does not mark the read days as sent. */
    @Test
    public void refusedUploadLeavesReadDaysUnsent() throws Exception {
        String day = storeReadDay();

        Robolectric.buildActivity(MainActivity.class).setup();
        // The start sync finishes first with a valid token. Only then is the token cleared, so
        // only the upload is refused.
        TestApp.idle(2000);
        server.tokens.clear(); // the token ran out: the upload is answered 401
        readFinished();

        // No DateVersionDown row for the day means the day was not recorded as sent.
        assertEquals(0, new Select().from(DateVersionDown.class).where("Dates=?", day).count());
    }

    /** ECG records are downloaded on start, and the new ones on the watch uploaded after a read. */
    @Test
    public void ecgRecordSync() throws Exception {
        JsonObject record = new JsonObject();
        record.addProperty("date", "2026-04-01");
        record.addProperty("testTime", "10:11:12");
        record.addProperty("mac", SportAccount.ADDRESS);
        record.addProperty("state", "1");
        record.addProperty("type", "1");
        record.addProperty("aveHeart", "72");
        record.addProperty("uploadTime", "2026-04-01 10:20:00");
        record.addProperty("requestId", "r1");
        List<JsonObject> records = new ArrayList<>();
        records.add(record);
        // Sets the account's ECG list to the single record above, with an average heart rate of
        // 72.
        server.ecgs.put(SportAccount.NAME, records);

        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idle(2000);
        List<EcgResultSql> stored = new Select().from(EcgResultSql.class).where("Accounts=?", SportAccount.NAME).execute();
        assertEquals(1, stored.size());
        assertEquals(72, stored.get(0).getAveHeart());

        TimeBean tested = new TimeBean(2026, 4, 2, 8, 0, 0);
        tested.save();
        // The new record is tested at 08:00:00 and carries 66, the pair looked for on the server
        // below.
        new EcgResultSql(SportAccount.ADDRESS, true, SportAccount.NAME, 1, 1, tested, 250, 125, 30,
                new int[8], 66, 16, 40, 400, 0, new int[]{1}, new int[]{2}, new int[]{66}, new int[]{40}, new int[]{900},
                new int[]{16}, new int[]{400}, 0).save();
        readFinished();
        // Downloaded records keep upload flag 0 (EcgResultSql's text constructor), so they go up again beside the new one.
        List<JsonObject> onServer = server.ecgs.get(SportAccount.NAME);
        // Matches both average heart rate and test time, so the downloaded record, which also goes
        // up again, cannot satisfy the check.
        assertTrue(onServer.stream().anyMatch(r -> r.get("aveHeart").getAsString().equals("66")
                && r.get("testTime").getAsString().equals("08:00:00")));
    }

    /** A sleep record from the watch that the sync cannot cut goes to the server's sleep log with the watch address. */
    @Test
    public void sleepParseErrorIsReported() {
        // The Watch is set up directly rather than through WatchLink, with one sleep record and a
        // sleep count of 2 before it starts.
        Watch watch = new Watch();
        watch.sleep.add(new int[]{1, 1, 23, 0, 96, 40, 3});
        watch.sleepCount = 2;
        watch.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.setupService(BluetoothService.class);
        TestApp.idle(1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(3000);
        // The first entry of the server's sleep log must carry the bound watch's address as Mac.
        JsonElement log = server.logs.get("sleep").get(0);
        assertEquals(SportAccount.ADDRESS, log.getAsJsonObject().get("Mac").getAsString());
    }

    /** A token the server no longer knows: the start download says so and sends the user back to login. */
    @Test
    public void expiredTokenGoesBackToLogin() {
        // Tokens are cleared before start, so the first download is already refused, unlike the
        // refused-upload test, which clears them later.
        server.tokens.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle(2000);
        assertEquals(main.getString(R.string.main_token_unuse), ShadowToast.getTextOfLatestToast());
        // Login is the screen started next, and the main screen finishes.
        assertEquals(LoginActivity.class.getName(), TestApp.nextScreen().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** The bound watch's read has ended: MainActivity uploads 5 s later. */
    private static void readFinished() {
        // Sent as a local broadcast, since MainActivity receives the action through
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(TestApp.app()).sendBroadcast(new Intent("read_device_data_finish"));
        // 7000 ms covers the 5 s delay plus time for the upload to reach the server.
        TestApp.idle(7000);
    }
}
