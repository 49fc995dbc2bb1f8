/*
 * Drives each quick-measure screen from a click on its start button to the value shown and, where
 * a dialog is confirmed, to the row stored through SqlHelperUtil. setUp signs in and records every
 * byte array the screens broadcast under "ble_cmd". The `linked()` helper starts a Watch and
 * BluetoothService so that later clicks get answers. Some tests instead inject watch packets with
 * `reply` or `watch.push`. Results are checked on the screen's views, in the database, or in the
 * last frame the watch received.
 */
package com.evmero.hband.history;

import static com.evmero.hband.history.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.connected.detect.FtgDetectActivity;
import com.evmero.hband.activity.connected.detect.PTTDetectActivity;
import com.evmero.hband.activity.fragment.HomeFragment;
import com.evmero.hband.activity.history.EcgDetailActivity;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.modle.BPBean;
import com.evmero.hband.modle.EcgResultSql;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.activity.connected.detect.BPDetectActivity;
import com.velrivia.hband.activity.connected.detect.BreathDetectActivity;
import com.velrivia.hband.activity.connected.detect.EcgDetectActivity;
import com.velrivia.hband.activity.connected.detect.HeartDetectActivity;
import com.velrivia.hband.activity.connected.detect.SPDetectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.evmero.hband.AppTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Measure now: the quick-measure popup opens each detect screen; its start button sends the start
 * frame through BluetoothService to the linked watch stand-in, whose answers show on the screen
 * (sent keeps the frames the screens hand to the service).
 */
@RunWith(AppTestRunner.class)
public class MeasureTest {
    /**
     * Filled by the receiver registered in setUp. JUnit makes a new instance for each test, so a
     * test that asserts `sent.isEmpty()` sees only its own frames.
     */
    private final List<byte[]> sent = new ArrayList<>();

    @Before
    public void setUp() {
        signedIn();
        // The receiver listens on three actions, so a frame broadcast under any of them is
        // captured; a frame sent under any other action never reaches `sent`.
        IntentFilter filter = new IntentFilter("bbc_batter_server");
        filter.addAction("bp_server");
        filter.addAction("ecg_server");
        LocalBroadcastManager.getInstance(TestApp.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Keeps the raw extra as given, so an intent without "ble_cmd" adds a null entry.
                sent.add(intent.getByteArrayExtra("ble_cmd"));
            }
        }, filter);
    }

    @Test
    public void heartRateNow() {
        // The watch is linked only after the screen is open, and `heartRate` is set before the
        // click so the answer carries 72.
        Activity screen = openFromPopup("is_have_fuction_heart_detect", HeartDetectActivity.class);
        linked().heartRate = 72;
        click(screen, R.id.detect_start);
        assertEquals("72", text(screen, R.id.rate_detect_values));
        assertEquals(screen.getString(R.string.heartdetect_rate_noemal), text(screen, R.id.rate_detect_states));
    }

    @Test
    public void bloodPressureNowIsSavedOnConfirm() {
        Activity screen = openFromPopup("fuction_bp", BPDetectActivity.class);
        // No values are set, so the 121/79 asserted below comes from Watch's own defaults.
        linked();
        click(screen, R.id.detect_start);
        assertEquals("121/79", text(screen, R.id.middle_progress_tv));
        confirm();
        // Exactly one row for today shows that confirming stored the shown reading once, with high
        // and low kept apart.
        List<BPBean> saved = SqlHelperUtil.getInstance(screen).getBP(DateUtil.getToday());
        assertEquals(1, saved.size());
        assertEquals(121, saved.get(0).getHighValue());
        assertEquals(79, saved.get(0).getLowValue());
    }

    @Test
    public void spo2Now() {
        // Stored before the screen opens, so the screen reads the flag already false when it
        // starts.
        SpUtil.saveBoolean(TestApp.app(), "is_remind_after_sp_detect", false);
        Activity screen = openFromPopup("fuction_spo2h", SPDetectActivity.class);
        Watch watch = linked();
        click(screen, R.id.sp_detect_but);
        assertEquals("97%", text(screen, R.id.sp_middle_progress_tv));
        // A second click after the result; the assertion then pins the exact last frame the watch
        // received, not just that something was sent.
        click(screen, R.id.sp_detect_but);
        assertArrayEquals(new byte[]{(byte) 0x80, 0x02}, last(watch));
    }

    @Test
    public void fatigueNowIsSavedOnConfirm() {
        Activity screen = openFromPopup("fuction_ftg", FtgDetectActivity.class);
        linked().fatigue = 2;
        click(screen, R.id.ftg_detect_but);
        assertEquals(screen.getString(R.string.ftg_level_2), text(screen, R.id.ftgdetect_states));
        confirm();
        assertEquals(1, SqlHelperUtil.getInstance(screen).getFtgDate().size());
    }

    @Test
    public void breathingRateNow() {
        Activity screen = openFromPopup("fuction_breath", BreathDetectActivity.class);
        linked().breathRate = 18;
        click(screen, R.id.breath_detect_but);
        // Only the prefix is checked, so any text after the 18 on that view does not fail the
        // test.
        assertTrue(text(screen, R.id.breath_middle_progress_tv).startsWith("18"));
    }

    /**
     * Through the linked watch: its status packets and ten seconds of ADC samples (0x88, five a
     * frame); the result screen draws the trace past its first four seconds.
     */
    @Test
    public void ecgNowIsSavedAndOpensItsResult() {
        Activity screen = openFromPopup("ecg_function", EcgDetectActivity.class);
        // Same steps as `linked()`, done inline; the watch is still live when the start button is
        // clicked.
        Watch watch = new Watch();
        watch.start();
        Robolectric.setupService(BluetoothService.class);
        TestApp.idle(300);
        click(screen, R.id.ecg_detect_but);
        // `copyOf` keeps the first four bytes, so a longer start frame still matches; a shorter
        // one would be zero-padded and fail.
        assertArrayEquals(new byte[]{(byte) 0x93, 0x01, 0x01, 0x01}, Arrays.copyOf(sent.get(0), 4));
        // Byte 6 of this status packet is 75, the value the result view shows below.
        watch.push(0x93, 1, 1, 1, 0, 0, 75);
        // 500 packets at five samples each give the 2500 stored samples asserted below.
        for (int i = 0; i < 500; i++) {
            watch.push(0x88, 0, 0, i);
        }
        TestApp.idle(300);
        assertEquals("75", text(screen, R.id.ecg_result_heart).trim());
        // Pushed only after all samples, so the save dialog confirmed next follows the full run.
        watch.push(0x93, 1, 1, 4);
        TestApp.idle(100);
        confirm();
        List<EcgResultSql> saved = SqlHelperUtil.getInstance(screen).getEcgResult(DateUtil.getToday());
        assertEquals(1, saved.size());
        assertEquals(2500, saved.get(0).getOriginSignals().length);
        click(screen, R.id.ecg_state_end_seerepo);
        Activity detail = open(EcgDetailActivity.class);
        // The detail screen must be opened for the record just saved: its "flag" extra equals that
        // row's EDB flag.
        assertEquals(saved.get(0).getEDBFlag(), detail.getIntent().getStringExtra("flag"));
        assertEquals(View.GONE, detail.findViewById(R.id.no_ecg_text).getVisibility());
    }

    /** Each saved sample keeps the max power (byte 17) of the packet it came in, as "sample$power". */
    @Test
    public void ecgSavesTheMaxPowerOfEverySample() {
        Activity screen = openFromPopup("ecg_function", EcgDetectActivity.class);
        Watch watch = new Watch();
        watch.start();
        Robolectric.setupService(BluetoothService.class);
        TestApp.idle(300);
        click(screen, R.id.ecg_detect_but);
        watch.push(0x93, 1, 1, 1, 0, 0, 75);
        for (int i = 0; i < 500; i++) {
            // Byte 17 is `i % 100`, so packet 123 carries power 23.
            watch.push(0x88, 0, 0, i, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, i % 100);
        }
        TestApp.idle(300);
        watch.push(0x93, 1, 1, 4);
        TestApp.idle(100);
        confirm();
        EcgResultSql saved = SqlHelperUtil.getInstance(screen).getEcgResult(DateUtil.getToday()).get(0);
        int[] samples = saved.getOriginSignals();
        String[] maxPower = saved.getMaxpower();
        assertEquals(samples.length, maxPower.length);
        // Index 5*123 = 615 is the first sample of packet 123 (samples 615 to 619), so it pairs
        // with power 23.
        assertEquals(samples[5 * 123] + "$23", maxPower[5 * 123]);
        // Index 619 is the last sample of that same packet, so the power still reads 23 and does
        // not spill into packet 124.
        assertEquals(samples[5 * 123 + 4] + "$23", maxPower[5 * 123 + 4]);
    }

    /** A failed end with no status packet before it still ends the run and offers the save. */
    @Test
    public void ecgFailedEndBeforeAnyStatusOffersTheSave() {
        Activity screen = openFromPopup("ecg_function", EcgDetectActivity.class);
        click(screen, R.id.ecg_detect_but);
        // No watch or service is set up; the packet is injected directly, so the heart view keeps
        // its "--" placeholder.
        reply("ecg_data_app_oprate", 0x93, 1, 1, 3);
        assertEquals("--", text(screen, R.id.ecg_result_heart).trim());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pttShowsTheWatchValues() {
        HomeFragment home = homeFragment();
        // Reached from the home fragment's image rather than the quick-measure popup.
        home.getView().findViewById(R.id.fragment_home_img_ptt).performClick();
        Activity screen = open(PTTDetectActivity.class);
        // Bytes 6, 12 and 14 of this packet (68, 40, 52) land in the heart, QT and HRV views in
        // that order.
        reply("ecg_data_app_oprate", 0x93, 1, 1, 1, 0, 0, 68, 0, 0, 0, 0, 0, 40, 0, 52, 0);
        assertEquals("68", text(screen, R.id.ptt_heart_tv));
        assertEquals("40", text(screen, R.id.ptt_qt_tv));
        assertEquals("52", text(screen, R.id.ptt_hrv_tv));
        Intent end = new Intent("ptt_model_state");
        end.putExtra("state", "close");
        LocalBroadcastManager.getInstance(screen).sendBroadcast(end);
        // LocalBroadcastManager delivers on the main looper, so the state text changes only after
        // this idle.
        TestApp.idle(100);
        assertEquals(screen.getString(R.string.ptt_state_end), text(screen, R.id.ptt_state_tv));
    }

    @Test
    public void heartRateRefusedWithoutWatchAndStoppedWhenBusyOrWornWrong() {
        // The stored connection flag is cleared before the screen opens, and no watch is linked
        // yet, so the first click must send nothing.
        SpUtil.saveBoolean(TestApp.app(), "ble_is_connect_device_success", false);
        Activity screen = openFromPopup("is_have_fuction_heart_detect", HeartDetectActivity.class);
        click(screen, R.id.detect_start);
        assertTrue(sent.isEmpty());
        assertEquals(screen.getString(R.string.command_ble_disconnect_toast), text(screen, R.id.rate_detect_states));

        // The same screen is reused; linking now lets the next clicks reach the watch.
        Watch watch = linked();
        watch.busy = true;
        click(screen, R.id.detect_start);
        // Both the busy and the worn-wrong answers end with the watch receiving this same frame;
        // only the state text differs.
        assertArrayEquals(new byte[]{(byte) 0xD0, 0x00}, last(watch));
        assertEquals(screen.getString(R.string.watch_is_busy), text(screen, R.id.rate_detect_states));

        // `busy` is cleared first so only `wornWrong` drives this third click.
        watch.busy = false;
        watch.wornWrong = true;
        click(screen, R.id.detect_start);
        assertArrayEquals(new byte[]{(byte) 0xD0, 0x00}, last(watch));
        assertEquals(screen.getString(R.string.heartdetect_wearerr), text(screen, R.id.rate_detect_states));
    }

    @Test
    public void bloodPressureOutOfRangeIsNotOffered() {
        Activity screen = openFromPopup("fuction_bp", BPDetectActivity.class);
        // Only the high value is changed; the low value keeps Watch's default.
        linked().bpHigh = 55;
        click(screen, R.id.detect_start);
        assertEquals(screen.getString(R.string.dpdetect_test_invalit), text(screen, R.id.bpdetect_states));
        // No dialog at all, so there is nothing to confirm and today's table stays empty.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(SqlHelperUtil.getInstance(screen).getBP(DateUtil.getToday()).isEmpty());
    }

    /** The watch in range and BluetoothService started: the service reconnects it (the last address). */
    private static Watch linked() {
        // The watch is started before the service, and the 300 ms idle runs queued main-looper
        // work before the caller's next click.
        Watch watch = new Watch();
        watch.start();
        Robolectric.setupService(BluetoothService.class);
        TestApp.idle(300);
        return watch;
    }

    /** The last frame the watch got. */
    private static byte[] last(Watch watch) {
        // Throws IndexOutOfBoundsException if the watch has received nothing, since the index
        // would be -1.
        return watch.received.get(watch.received.size() - 1);
    }
}
