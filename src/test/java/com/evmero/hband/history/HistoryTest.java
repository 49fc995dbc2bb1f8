/*
 * Checks, under Robolectric, that health records saved through the models (steps, heart rate,
 * blood pressure, ECG, sleep, HRV, SpO2, drinks) appear on the history screens. Each test saves
 * rows dated relative to now with at(), opens a screen (mostly through openFromCard with a home
 * card's layout, holder and view id, a few directly with a "day" extra), lets the main looper run
 * with TestApp.idle, and reads the shown text back. The day field is yesterday's date string and
 * is what most screens are opened on. Two tests start a stub server and stop it in a finally
 * block, so a failed assertion still shuts it down.
 */
package com.evmero.hband.history;

import static com.evmero.hband.history.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.GridView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.history.EcgDetailActivity;
import com.evmero.hband.activity.history.EcgRepoActivity;
import com.evmero.hband.activity.history.RateHistoryActivity;
import com.evmero.hband.activity.history.SportHistroyActivity;
import com.evmero.hband.activity.homehold.BpViewHolder;
import com.evmero.hband.activity.homehold.EcgViewHolder;
import com.evmero.hband.activity.homehold.RateViewHolder;
import com.evmero.hband.activity.homehold.SportViewHolder;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.activity.history.RateHistoryDetailActivity;
import com.evmero.hband.modle.DrinkBean;
import com.evmero.hband.modle.LoginBean;
import com.evmero.hband.modle.RateFiveThirtyBeanNew;
import com.evmero.hband.stubserver.StubServer;
import com.velrivia.hband.activity.connected.DrinkCalendarActivity;
import com.velrivia.hband.activity.connected.DrinkFriendActivity;
import com.velrivia.hband.activity.connected.DrinkHistoryActivity;
import com.velrivia.hband.activity.history.HistoryActivity;
import com.google.gson.JsonObject;
import com.evmero.hband.activity.homehold.Spo2hViewHolder;
import com.evmero.hband.activity.history.AnalysisGlossaryActivity;
import com.evmero.hband.activity.history.AnalysisListActivity;
import com.evmero.hband.activity.history.EcgGloassaryActivity;
import com.velrivia.hband.activity.history.AnalysisHistoryActivity;
import com.velrivia.hband.activity.history.AnalysisRepoActivity;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.activity.homehold.SleepViewHolder;
import com.evmero.hband.activity.fragment.HomeFragment;
import com.evmero.hband.activity.homehold.HrvViewHodler;
import com.evmero.hband.activity.history.SleepHistroyActivity;
import com.velrivia.hband.activity.history.HRVHistroyActivity;
import com.velrivia.hband.modle.SleepBean;
import com.velrivia.hband.modle.SleepInfoBean;
import com.velrivia.hband.activity.history.SleepV1HistroyActivity;
import com.evmero.hband.modle.BPBean;
import com.evmero.hband.modle.EcgResultSql;
import com.evmero.hband.modle.HalfHourRate;
import com.evmero.hband.modle.HRVBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.modle.SpohOriginalDailyBean;
import com.evmero.hband.modle.SportBean;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.util.DateUtil;
import com.velrivia.hband.activity.history.BPHistoryActivity;
import com.velrivia.hband.activity.history.ECGHistoryActivity;
import com.velrivia.hband.activity.history.HeartHistoryActivity;
import com.velrivia.hband.view.EcgRepoCutView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.TreeMap;

/**
 * History: what the readers stored through the models shows on the history screen its home card
 * opens for that day.
 */
@RunWith(AppTestRunner.class)
public class HistoryTest {
    /** Yesterday, as the home screen's "yesterday" tab shows it: a whole day, whatever the time now. */
    private final String day = DateUtil.getOffsetDate(DateUtil.getToday(), -1);

    /**
     * Runs before every test, so each one starts from whatever signed-in state signedIn() sets up.
     */
    @Before
    public void setUp() {
        signedIn();
    }

    /**
     * With no offset the day is -1, yesterday, the same day the day field names, so rows built
     * this way fall on the screen opened for day.
     */
    private static TimeBean at(int hour, int minute) {
        return at(-1, hour, minute);
    }

    /**
     * Builds a TimeBean for the calendar day offset days from now (0 today, -1 yesterday, -2 the
     * day before) at hour:minute, and saves it before returning it; seconds are never set.
     */
    private static TimeBean at(int offset, int hour, int minute) {
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls across month and year ends, so an offset of -1 on the first of a
        // month gives the last day of the month before.
        yesterday.add(Calendar.DAY_OF_MONTH, offset);
        TimeBean time = new TimeBean();
        time.setYear(yesterday.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so the +1 stores months as 1 to 12; for March the index 2
        // becomes 3.
        time.setMonth(yesterday.get(Calendar.MONTH) + 1);
        time.setDay(yesterday.get(Calendar.DAY_OF_MONTH));
        time.setHour(hour);
        time.setMinute(minute);
        time.save();
        return time;
    }

    /**
     * A sport total of 4321 steps at 00:00 yesterday, with a half-hour rate row also carrying 4321
     * steps; the screen must show that count and the same date string as day.
     */
    @Test
    public void stepsOfTheDay() {
        new SportBean(ACCOUNT, at(0, 0), 4321, 150.5, 3.1, MAC, true).save();
        new HalfHourRate(ACCOUNT, at(9, 30), 70, 4321, 200, MAC, true).save();
        Activity screen = openFromCard(R.layout.home_item_sport, SportViewHolder::new, R.id.fragment_home_sport,
                day, SportHistroyActivity.class);
        assertEquals("4321", text(screen, R.id.history_sport_steps));
        assertEquals(day, text(screen, R.id.history_sport_date));
    }

    /**
     * Opened on today, the next-day arrow has no later day to go to; idle(100) lets any posted
     * update run before the date is read back, and it must still be today.
     */
    @Test
    public void stepsOfTodayStayOnTodayAtTheNextDayArrow() {
        String today = DateUtil.getToday();
        Activity screen = openFromCard(R.layout.home_item_sport, SportViewHolder::new, R.id.fragment_home_sport,
                today, SportHistroyActivity.class);
        screen.findViewById(R.id.top_right).performClick();
        TestApp.idle(100);
        assertEquals(today, text(screen, R.id.history_sport_date));
    }

    /**
     * Two half-hour rows at 08:00 and 08:30 yesterday with rates 62 and 88, so the day's max reads
     * 88 and min 62.
     */
    @Test
    public void heartRateOfTheDay() {
        new HalfHourRate(ACCOUNT, at(8, 0), 62, 100, 10, MAC, true).save();
        new HalfHourRate(ACCOUNT, at(8, 30), 88, 300, 40, MAC, true).save();
        Activity screen = openFromCard(R.layout.home_item_rate, RateViewHolder::new, R.id.fragment_home_lay_rate,
                day, RateHistoryActivity.class);
        assertEquals("88", text(screen, R.id.history_rate_value_max));
        assertEquals("62", text(screen, R.id.history_rate_value_min));
    }

    /**
     * The screen opens on yesterday (-1); two taps of the back arrow move to -2 and then -3, and
     * only the -3 row (88) should be listed. runOneTask lets just one main-looper task through
     * between the taps, so the -2 query is still pending when the second tap lands; idle(500) then
     * drains everything, and a count of 2 would mean the -2 answer leaked onto -3.
     */
    @Test
    public void heartRateTwoDaysBackInQuickTapsShowsOnlyThatDay() {
        new HalfHourRate(ACCOUNT, at(-2, 8, 0), 62, 100, 10, MAC, true).save();
        new HalfHourRate(ACCOUNT, at(-3, 8, 30), 88, 300, 40, MAC, true).save();
        Activity screen = Robolectric.buildActivity(HeartHistoryActivity.class, new Intent().putExtra("day", day)).setup().get();
        TestApp.idle(100);
        screen.findViewById(R.id.heart_top_left).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the next frame; the day's query is still out
        screen.findViewById(R.id.heart_top_left).performClick();
        TestApp.idle(500);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.history_heart_list)).getAdapter().getItemCount());
    }

    /**
     * Readings of 118/76 at 07:15 and 135/88 at 20:40 yesterday; the highest and lowest fields
     * pick them by value, whatever their order in the day.
     */
    @Test
    public void bloodPressureOfTheDay() {
        new BPBean(ACCOUNT, at(7, 15), 118, 76, true, MAC, true).save();
        new BPBean(ACCOUNT, at(20, 40), 135, 88, false, MAC, true).save();
        Activity screen = openFromCard(R.layout.home_item_bp, BpViewHolder::new, R.id.fragment_home_lay_bp,
                day, BPHistoryActivity.class);
        assertEquals("135/88", text(screen, R.id.test_highest_value));
        assertEquals("118/76", text(screen, R.id.test_lowest_value));
    }

    /**
     * Same quick double tap as the heart-rate case: -2 holds 118/76, -3 holds 135/88, and after
     * landing on -3 the list must hold one row whose reading, 135/88, is also the day's highest.
     */
    @Test
    public void bloodPressureTwoDaysBackInQuickTapsShowsOnlyThatDay() {
        new BPBean(ACCOUNT, at(-2, 7, 15), 118, 76, true, MAC, true).save();
        new BPBean(ACCOUNT, at(-3, 20, 40), 135, 88, false, MAC, true).save();
        Activity screen = Robolectric.buildActivity(BPHistoryActivity.class, new Intent().putExtra("day", day)).setup().get();
        TestApp.idle(100);
        screen.findViewById(R.id.bp_top_left).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the next frame; the day's query is still out
        screen.findViewById(R.id.bp_top_left).performClick();
        TestApp.idle(500);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.history_bp_list)).getAdapter().getItemCount());
        assertEquals("135/88", text(screen, R.id.test_highest_value));
    }

    /**
     * An ECG record at 10:05 yesterday with a rate of 72; its TimeBean is saved explicitly before
     * the record itself.
     */
    @Test
    public void ecgOfTheDayToDetailAndReport() {
        EcgResultSql record = new EcgResultSql(MAC, true, ACCOUNT, 4, 1, at(10, 5), 250, 125, 30,
                new int[]{0, 0, 0, 0, 0, 0, 0, 0}, 72, 16, 45, 380, 0, new int[]{1, 2, 3}, new int[]{1, 2, 3},
                new int[]{72}, new int[]{45}, new int[]{800}, new int[]{16}, new int[]{380}, 0);
        record.getTimeBean().save();
        record.save();
        Activity list = openFromCard(R.layout.home_item_ecg, EcgViewHolder::new, R.id.fragment_home_lay_ecg,
                day, ECGHistoryActivity.class);
        assertEquals("1", text(list, R.id.ecg_list_history_size));
        RecyclerView rows = list.findViewById(R.id.ecg_list);
        // A RecyclerView built under test has no children until it is measured and laid out;
        // measure(0, 0) passes UNSPECIFIED specs and the 1000x2000 layout gives room for the first
        // row, which getChildAt(0) then returns.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        TestApp.idle(100);
        Activity detail = open(EcgDetailActivity.class);
        assertTrue(text(detail, R.id.ecg_detail_rate_value).startsWith("72"));
        // The rate field on the detail opens the glossary, which must receive type 1 in its
        // intent.
        click(detail, R.id.ecg_detail_rate);
        Activity glossary = open(EcgGloassaryActivity.class);
        assertEquals(1, glossary.getIntent().getIntExtra("type", 0));
        click(detail, R.id.view_repo);
        Activity report = open(EcgRepoActivity.class);
        // The report's first result line must carry the record's rate of 72 with its bpm unit.
        assertTrue(text(report, R.id.repo_result_1).contains("72bpm"));
    }

    /**
     * Both the report's graph and the share-image view are measured with an EXACTLY spec of 50 and
     * a free height, holding only three samples; each must take exactly the 50 it was given.
     */
    @Test
    public void ecgReportAndItsShareImageMeasuredNarrowerThanOneSecond() {
        Activity report = ecgReportOf(new int[]{1, 2, 3});
        int narrow = View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY);
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View graph = report.findViewById(R.id.repoview);
        graph.measure(narrow, free);
        assertEquals(50, graph.getMeasuredWidth());
        EcgRepoCutView shared = LayoutInflater.from(report).inflate(R.layout.activity_ecgrepo_shortcut, null)
                .findViewById(R.id.repo_middle);
        shared.setOriginSign(new int[]{1, 2, 3});
        shared.measure(narrow, free);
        assertEquals(50, shared.getMeasuredWidth());
    }

    /**
     * The late view is measured and laid out empty, then given its samples and measured again; the
     * early view gets the samples before its first measure. Equal heights show that setOriginSign
     * is reflected in the next measure even after an earlier layout.
     */
    @Test
    public void ecgShareGraphGivenItsSamplesAfterALayoutIsMeasuredForThem() {
        Activity report = ecgReportOf(new int[]{1, 2, 3});
        int width = View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY);
        // Integer.MAX_VALUE >> 2 is 536870911, which fits the 30 bits a MeasureSpec keeps for
        // size, so AT_MOST here bounds the height loosely without spilling into the mode bits.
        int height = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        EcgRepoCutView late = LayoutInflater.from(report).inflate(R.layout.activity_ecgrepo_shortcut, null)
                .findViewById(R.id.repo_middle);
        late.measure(width, height);
        late.layout(0, 0, late.getMeasuredWidth(), late.getMeasuredHeight());
        late.setOriginSign(new int[]{1, 2, 3});
        late.measure(width, height);
        EcgRepoCutView early = LayoutInflater.from(report).inflate(R.layout.activity_ecgrepo_shortcut, null)
                .findViewById(R.id.repo_middle);
        early.setOriginSign(new int[]{1, 2, 3});
        early.measure(width, height);
        assertEquals(early.getMeasuredHeight(), late.getMeasuredHeight());
    }

    /** The ECG report screen of a record of yesterday holding these filtered samples, opened as its detail opens it. */
    private Activity ecgReportOf(int[] samples) {
        // The same samples fill both sample arrays of the record, which sits at 10:05 yesterday
        // with a rate of 72.
        EcgResultSql record = new EcgResultSql(MAC, true, ACCOUNT, 1, 1, at(10, 5), 250, 125, 30,
                new int[]{0, 0, 0, 0, 0, 0, 0, 0}, 72, 16, 45, 380, 0, samples, samples,
                new int[]{72}, new int[]{45}, new int[]{800}, new int[]{16}, new int[]{380}, 0);
        record.getTimeBean().save();
        record.save();
        // The report finds its record through the "flag" extra, set to the record's own
        // getEDBFlag() value.
        Activity report = Robolectric.buildActivity(EcgRepoActivity.class,
                new Intent().putExtra("flag", record.getEDBFlag())).setup().get();
        // Lets the report's loading run on the main looper before the caller reads any view.
        TestApp.idle(100);
        return report;
    }

    @Test
    public void classicSleepOfTheNightBefore() {
        // A night from 23:00 yesterday to 06:00 today, opened for today: the screen shows it on
        // the day it ends, with its fall-asleep and wake-up times.
        new SleepBean(ACCOUNT, 0, 4, 2, 200, 220, 420, "0012", at(-1, 23, 0), at(0, 6, 0), MAC, true).save();
        Activity screen = openFromCard(R.layout.home_item_sleep, SleepViewHolder::new, R.id.fragment_home_lay_sleep,
                DateUtil.getToday(), SleepHistroyActivity.class);
        assertEquals("23:00", text(screen, R.id.history_sleep_downtime));
        assertEquals("06:00", text(screen, R.id.history_sleep_wakeuptime));
        assertEquals("2", text(screen, R.id.history_sleep_awketime));
    }

    @Test
    public void hrvOfTheDayWithLorenzPlot() {
        // Two HRV rows at 01:00 and 01:10 yesterday, each a five-value comma-separated series.
        new HRVBean(MAC, day, true, ACCOUNT, 0, at(1, 0), "800,810,820,830,840", 50, 0).save();
        new HRVBean(MAC, day, true, ACCOUNT, 1, at(1, 10), "820,830,840,850,860", 60, 0).save();
        Activity screen = openFromCard(R.layout.home_item_hrv, HrvViewHodler::new, R.id.fragment_home_lay_hrv,
                day, HRVHistroyActivity.class);
        // Gives the ten-minute list time to fill before its count is checked.
        TestApp.idle(500);
        RecyclerView tenMinutes = screen.findViewById(R.id.history_hrv_list);
        assertTrue(tenMinutes.getAdapter().getItemCount() > 0);
        // Switching to the Lorenz tab must make its layout visible; the reference value still
        // reads "--".
        click(screen, R.id.hrv_type_lorenz);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.history_hrv_layout_lorenz).getVisibility());
        assertEquals("--", text(screen, R.id.refer_value_tv));
    }

    @Test
    public void hrvOfTheDayAfterUnbindingKeepsTheLastWatchsRows() {
        // The second row comes from a different watch address than MAC.
        new HRVBean(MAC, day, true, ACCOUNT, 0, at(1, 0), "800,810,820,830,840", 50, 0).save();
        new HRVBean("F0:0B:A1:00:00:02", day, true, ACCOUNT, 1, at(1, 10), "820,830,840,850,860", 60, 0).save();
        // Both binding and connection flags are cleared and pushed through SqlHelperUtil, so the
        // card is drawn with no watch bound or connected.
        SpUtil.saveBoolean(TestApp.app(), "ble_is_binder", false);
        SpUtil.saveBoolean(TestApp.app(), "ble_is_connect_device_success", false);
        SqlHelperUtil.updateBleBinder(TestApp.app());
        SqlHelperUtil.updateBleConnect(TestApp.app());
        HomeFragment fragment = homeFragment();
        // The card is built straight from its layout and holder rather than through a screen, and
        // updateView(true, day) fills it for yesterday.
        View card = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.home_item_hrv, null);
        HrvViewHodler holder = new HrvViewHodler(card);
        holder.setContext(fragment, fragment.getActivity());
        holder.updateView(true, day);
        assertEquals("--", ((TextView) card.findViewById(R.id.fragment_home_lasterhrvvalue)).getText().toString());
    }

    @Test
    public void spo2AndBreathAnalysisOfTheNight() {
        // The SpO2 function flag is turned on before the card is opened.
        SpUtil.saveBoolean(TestApp.app(), "fuction_spo2h", true);
        // Three rows at 02:00, 02:10 and 02:20 yesterday (minute 0, 10, 20), each with the same
        // values, among them 91 and 16.
        for (int minute = 0; minute < 30; minute += 10) {
            new SpohOriginalDailyBean(MAC, true, ACCOUNT, at(2, minute), 60, 0, 91, 0, 0, 0, 0, 30, 20, 0, 16, 0).save();
        }
        Activity screen = openFromCard(R.layout.home_item_spo2h, Spo2hViewHolder::new, R.id.fragment_home_lay_spo2h,
                day, AnalysisHistoryActivity.class);
        // The analysis screen computes after opening; idle(500) lets it settle before the state
        // text is read.
        TestApp.idle(500);
        assertEquals(screen.getString(R.string.alalysis_state_low), text(screen, R.id.state_tv_spo2h));
        // The history-list button and the oxygen glossary button each open their own screen,
        // checked to have at least one row or group.
        click(screen, R.id.histroy_list_spo2h);
        Activity list = open(AnalysisListActivity.class);
        assertTrue(((ListView) list.findViewById(R.id.spo2h_list)).getAdapter().getCount() > 0);
        click(screen, R.id.glossary_oxygen);
        Activity glossary = open(AnalysisGlossaryActivity.class);
        assertTrue(((ExpandableListView) glossary.findViewById(R.id.glossary_list)).getExpandableListAdapter().getGroupCount() > 0);
        // the day report: no screen opens it, it opens all the same
        Activity report = Robolectric.buildActivity(AnalysisRepoActivity.class, new Intent().putExtra("day", day)).setup().get();
        TestApp.idle(500);
        assertEquals(day, text(report, R.id.analysis_date));
        assertEquals("30", text(report, R.id.analysis_ave_heart)); // the cardiac load
    }

    @Test
    public void spo2DayReportShowsTheOxygenInItsOxygenRow() {
        // The same three rows as above, but the function flag is left unset and the report is
        // opened directly.
        for (int minute = 0; minute < 30; minute += 10) {
            new SpohOriginalDailyBean(MAC, true, ACCOUNT, at(2, minute), 60, 0, 91, 0, 0, 0, 0, 30, 20, 0, 16, 0).save();
        }
        Activity report = Robolectric.buildActivity(AnalysisRepoActivity.class, new Intent().putExtra("day", day)).setup().get();
        TestApp.idle(500);
        // The high SpO2 field must start with 91 and the high breath field with 16, the values
        // saved in every row.
        assertTrue(text(report, R.id.analysis_high_spo2h).startsWith("91"));
        assertTrue(text(report, R.id.analysis_high_beath).startsWith("16"));
    }

    @Test
    public void heartRateFiveMinuteDetail() {
        // Three five-minute rows at 03:00, 03:05 and 03:10 yesterday, each with the series 70 to
        // 74, so the day's max is 74 and min 70.
        for (int minute = 0; minute < 15; minute += 5) {
            new RateFiveThirtyBeanNew(MAC, day, true, ACCOUNT, at(3, minute), 5, 10, 20, "1", "0.1",
                    "[70,71,72,73,74]", "[0,0,0,0,0]", 0).save();
        }
        Activity screen = openFromCard(R.layout.home_item_rate, RateViewHolder::new, R.id.fragment_home_lay_rate,
                day, RateHistoryActivity.class);
        assertEquals("74", text(screen, R.id.history_rate_value_max));
        assertEquals("70", text(screen, R.id.history_rate_value_min));
        click(screen, R.id.rate_history_detail_5);
        Activity detail = open(RateHistoryDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rate_hisotory_detail_5_list);
        // The five-minute detail lists one row per saved record, three in all.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void drinkRecordsFromMyDevice() {
        // The drink function flag must be on for the drink row to appear on the device screen.
        SpUtil.saveBoolean(TestApp.app(), "fuction_drink", true);
        Activity device = Robolectric.buildActivity(BleConnectSuccess.class).setup().get();
        String drink = device.getString(R.string.bleconnected_item_drink);
        clickRow(device, R.id.bleconnect_success_list, drink);
        // With no drink records the tap only shows the no-data toast and asks for no screen.
        assertEquals(device.getString(R.string.drink_no_data), ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.nextScreen());
        // One drink from 08:00 to 08:05 yesterday, then a second tap, which now opens the history
        // with that one row.
        new DrinkBean(MAC, "0", true, ACCOUNT, at(8, 0), at(8, 5), 3, false).save();
        TestApp.idle(1000); // the screen takes one row tap a second
        clickRow(device, R.id.bleconnect_success_list, drink);
        Activity history = open(DrinkHistoryActivity.class);
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.drink_list)).getAdapter().getItemCount());
    }

    @Test
    public void weekMonthYearTrendsFromTheServer() throws Exception {
        // A stub server for this test alone, stopped in finally.
        StubServer server = TestApp.startServer();
        try {
            JsonObject profile = new JsonObject();
            profile.addProperty("UserId", "1");
            JsonObject account = new JsonObject();
            account.add("profile", profile);
            // The account gets UserId 1, and the token t13token maps to it on the server; the
            // LoginBean saved below holds that same token.
            server.accounts.put(ACCOUNT, account);
            server.tokens.put("t13token", ACCOUNT);
            LoginBean login = new LoginBean();
            login.setAccessToken("t13token");
            login.save();
            JsonObject sport = new JsonObject();
            sport.addProperty("Step", "5000");
            sport.addProperty("Cal", "200");
            sport.addProperty("Dis", "3.5");
            JsonObject health = new JsonObject();
            health.addProperty("Date", day);
            health.add("Sport", sport);
            // computeIfAbsent creates the account's TreeMap on first use, keyed and sorted by
            // date; yesterday's entry holds 5000 steps.
            server.health.computeIfAbsent(ACCOUNT, k -> new TreeMap<>()).put(day, health);

            // The trends screen is reached through the home fragment's right header image.
            homeFragment().getView().findViewById(R.id.head_img_right0).performClick();
            Activity trends = open(HistoryActivity.class);
            TestApp.idle(1500);
            // mArray is read by reflection from the sport chart view; its last point must be
            // yesterday's 5000 steps.
            float[] steps = ReflectionHelpers.getField(trends.findViewById(R.id.history_sportview), "mArray");
            assertEquals(5000f, steps[steps.length - 1], 0f);
            // Switching to the month view reloads from the server; its last point must also read
            // 5000.
            click(trends, R.id.history_type_month);
            TestApp.idle(1500);
            steps = ReflectionHelpers.getField(trends.findViewById(R.id.history_sportview), "mArray");
            assertEquals(5000f, steps[steps.length - 1], 0f);
        } finally {
            server.stop();
        }
    }

    @Test
    public void drinkCalendarOfThisMonth() {
        Activity screen = Robolectric.buildActivity(DrinkCalendarActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        // The header reads year-month with a two-digit month, so March shows as 03.
        assertEquals(String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1),
                text(screen, R.id.activity_drink_top_month));
        GridView days = screen.findViewById(R.id.activity_drink_top_calendarView);
        // The grid holds at least seven cells beyond the month's days, so 38 or more for a 31-day
        // month.
        assertTrue(days.getAdapter().getCount() >= 7 + now.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void drinkFriendFromContacts() {
        // A one-row cursor with a phone number and a display name.
        MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
        contact.addRow(new Object[]{"13800000000", "Ann"});
        // The provider answers every query with that cursor and ignores the URI, so the id
        // appended below does not matter.
        ContentProvider contacts = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return contact; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues v) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        };
        // Registered under the contacts authority, with READ_CONTACTS granted, so the screen's
        // lookup reaches it.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity screen = Robolectric.buildActivity(DrinkFriendActivity.class).setup().get();
        click(screen, R.id.head_img_right);
        // The right header button must start a pick for a result.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries a phone URI with id 1; the screen then fills nickname and phone from
        // the cursor row.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        assertEquals("Ann", text(screen, R.id.drink_addfriend_nickname));
        assertEquals("13800000000", text(screen, R.id.drink_addfriend_phone));
    }

    @Test
    public void precisionSleepOfTheNightWithGlossary() {
        // The precision sleep flag switches the sleep card to the precision screen.
        SpUtil.saveBoolean(TestApp.app(), "precision_sleep_function", true);
        String today = DateUtil.getToday();
        SleepInfoBean night = new SleepInfoBean();
        // A night from 23:00 yesterday to 06:30 today, 420 minutes split 210 deep and 210 light,
        // opened for today.
        night.setSIBFlag(ACCOUNT, MAC, at(-1, 23, 0), at(0, 6, 30));
        night.setSleepDuration(420);
        night.setDeepDuration(210);
        night.setLightDuration(210);
        night.setSleepLine("0012");
        night.save();
        Activity screen = openFromCard(R.layout.home_item_sleep, SleepViewHolder::new, R.id.fragment_home_lay_sleep,
                today, SleepV1HistroyActivity.class);
        assertEquals("23:00-06:30", text(screen, R.id.history_sleepv1_downanduptime));
        // The deep sleep glossary button opens the same glossary screen the ECG detail uses.
        click(screen, R.id.sleep_gloass_deepsleep);
        open(EcgGloassaryActivity.class);
    }

    @Test
    public void precisionSleepWhoseFirstBlockFellTheDayBefore() {
        SpUtil.saveBoolean(TestApp.app(), "precision_sleep_function", true);
        // An evening block 19:00 to 19:30 yesterday marked with next = 1, followed by a night
        // block from 19:30 to 06:30 today marked with laster = 1.
        SleepInfoBean evening = new SleepInfoBean();
        evening.setSIBFlag(ACCOUNT, MAC, at(-1, 19, 0), at(-1, 19, 30));
        evening.setNext(1);
        evening.setSleepLine("00");
        evening.save();
        SleepInfoBean night = new SleepInfoBean();
        night.setSIBFlag(ACCOUNT, MAC, at(-1, 19, 30), at(0, 6, 30));
        night.setLaster(1);
        night.setSleepDuration(420);
        night.setDeepDuration(210);
        night.setLightDuration(210);
        night.setSleepLine("0012");
        night.save();
        Activity screen = openFromCard(R.layout.home_item_sleep, SleepViewHolder::new, R.id.fragment_home_lay_sleep,
                DateUtil.getToday(), SleepV1HistroyActivity.class);
        // Opened for today, the range starts at 19:30 rather than 19:00.
        assertEquals("19:30-06:30", text(screen, R.id.history_sleepv1_downanduptime));
    }

    @Test
    public void precisionSleepBottomArrowsAfterPickingADayWithOneSleep() {
        SpUtil.saveBoolean(TestApp.app(), "precision_sleep_function", true);
        // Three sleeps: 01:00 to 03:00 and 13:00 to 15:00 yesterday, and 01:00 to 06:00 today.
        TimeBean[][] sleeps = {{at(-1, 1, 0), at(-1, 3, 0)}, {at(-1, 13, 0), at(-1, 15, 0)}, {at(0, 1, 0), at(0, 6, 0)}};
        for (TimeBean[] times : sleeps) {
            SleepInfoBean sleep = new SleepInfoBean();
            sleep.setSIBFlag(ACCOUNT, MAC, times[0], times[1]);
            sleep.setSleepLine("0012");
            sleep.save();
        }
        Activity screen = openFromCard(R.layout.home_item_sleep, SleepViewHolder::new, R.id.fragment_home_lay_sleep,
                day, SleepV1HistroyActivity.class);
        // On yesterday, the bottom left arrow shows the 01:00 to 03:00 sleep.
        click(screen, R.id.sleepv1_bottom_left);
        assertEquals("01:00-03:00", text(screen, R.id.history_sleepv1_downanduptime));
        click(screen, R.id.sleep_top_clendar);
        // The calendar opens as a popup window; picking today and confirming moves to today's
        // single sleep.
        View calendar = shadowOf(TestApp.app()).getLatestPopupWindow().getContentView();
        calendar.findViewById(R.id.layout_history_calendar_today).performClick();
        calendar.findViewById(R.id.layout_history_calendar_ok).performClick();
        TestApp.idle(100);
        assertEquals("01:00-06:00", text(screen, R.id.history_sleepv1_downanduptime));
        View next = screen.findViewById(R.id.sleepv1_bottom_right);
        // The right arrow is pressed with a raw down and up touch 10 ms apart; with one sleep on
        // the day the range must stay at 01:00 to 06:00.
        next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        next.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        TestApp.idle(100);
        assertEquals("01:00-06:00", text(screen, R.id.history_sleepv1_downanduptime));
    }

    @Test
    public void precisionSleepDayWhoseMergeFailsShowsNoFiguresOfTheDayBefore() {
        SpUtil.saveBoolean(TestApp.app(), "precision_sleep_function", true);
        // A nap from 13:00 to 15:00 yesterday, the only record that day.
        SleepInfoBean nap = new SleepInfoBean();
        nap.setSIBFlag(ACCOUNT, MAC, at(-1, 13, 0), at(-1, 15, 0));
        nap.setSleepDuration(120);
        nap.setSleepLine("0012");
        nap.save();
        // The night two days back is saved with its end time, then that TimeBean is deleted,
        // leaving the record pointing at a removed time.
        TimeBean gone = at(-2, 6, 0);
        SleepInfoBean night = new SleepInfoBean();
        night.setSIBFlag(ACCOUNT, MAC, at(-2, 1, 0), gone);
        night.setSleepLine("0012");
        night.save();
        gone.delete();
        Activity screen = openFromCard(R.layout.home_item_sleep, SleepViewHolder::new, R.id.fragment_home_lay_sleep,
                day, SleepV1HistroyActivity.class);
        assertEquals("13:00-15:00", text(screen, R.id.history_sleepv1_downanduptime));
        // Going back one day lands on that night's day, which must show zeroed times and duration
        // rather than the nap's figures.
        click(screen, R.id.sleep_top_left);
        assertEquals(DateUtil.getOffsetDate(day, -1), text(screen, R.id.history_sleepv1_date));
        assertEquals("00:00-00:00", text(screen, R.id.history_sleepv1_downanduptime));
        assertEquals("0h0m", text(screen, R.id.history_sleepv1_duration));
    }

    @Test
    public void trendsRefusedByTheServerShowTheNetworkError() throws Exception {
        StubServer server = TestApp.startServer();
        try {
            // The token saved here is never put in the server's tokens map, so the server turns
            // the trends request down.
            LoginBean login = new LoginBean();
            login.setAccessToken("expired");
            login.save();
            Activity trends = Robolectric.buildActivity(HistoryActivity.class).setup().get();
            TestApp.idle(1500);
            // After idle(1500) the screen must have shown the network error toast.
            assertEquals(trends.getString(R.string.command_network_err), ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }
}
