/*
 * Covers the women's-status flow for a signed-in female user. setUp signs in through Session,
 * rewrites the stored UserBean with sex F and sets the women-function preference, the state under
 * which the start prompt is checked. One test answers that prompt and follows the started screens
 * to the status screen. The other goes from the status screen through the period settings and
 * back. It checks the local database, the stub server's profile and the move on to the cycle
 * detail.
 */
package com.evmero.hband.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.account.SettingPerWomenActivity;
import com.evmero.hband.activity.account.WomenDetailActivity;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.activity.account.SettingPerMensesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class WomenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Session.signIn(server);
        // The user row saved by signIn is read back, changed and saved again, so only the sex
        // differs from the default sign-in.
        UserBean user = SqlHelperUtil.getUserbean(TestApp.app());
        user.setSex("F");
        SqlHelperUtil.saveUserBean(TestApp.app(), user);
        SpUtil.saveBoolean(TestApp.app(), "fuction_have_women", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A woman with a women-function watch is asked at start to set her status; "yes" opens the status screen. */
    @Test
    public void startPromptsWomenStatus() {
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idle(300);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        Intent next = TestApp.nextScreen();
        // Started intents are drained in order; entries without a component or for another screen
        // are skipped until the status screen's intent appears.
        while (next != null && (next.getComponent() == null
                || !next.getComponent().getClassName().equals(SettingPerWomenActivity.class.getName()))) {
            next = TestApp.nextScreen(); // the permission chain's system screens come first
        }
        assertEquals(SettingPerWomenActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Status "period" leads to the period settings; saving them stores the status,
     * tells the server (StageOfLife 1) and the status screen goes on to the cycle detail.
     */
    @Test
    public void periodStatusLeadsToDetail() {
        ActivityController<SettingPerWomenActivity> status = Robolectric.buildActivity(SettingPerWomenActivity.class).setup();
        status.get().findViewById(R.id.women_menes).performClick();
        Intent next = TestApp.nextScreen();
        assertEquals(SettingPerMensesActivity.class.getName(), next.getComponent().getClassName());
        // The status screen is paused before the period screen saves and resumed afterwards; the
        // intent for the detail screen is looked for only after that resume.
        status.pause();

        SettingPerMensesActivity menses = Robolectric.buildActivity(SettingPerMensesActivity.class, next).setup().get();
        menses.findViewById(R.id.menses_button_save).performClick();
        TestApp.idle(800);
        assertTrue(menses.isFinishing());
        // Status 1 in the local women record and StageOfLife "1" in the server profile are both
        // read after the 800 ms idle that lets the save request finish.
        assertEquals(1, SqlHelperUtil.getInstance(TestApp.app()).getWomen().getWomenstatus());
        assertEquals("1", server.accounts.get(Session.ACCOUNT).getAsJsonObject("profile").get("StageOfLife").getAsString());

        status.resume();
        next = TestApp.nextScreen();
        assertEquals(WomenDetailActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(WomenDetailActivity.class, next).setup();
        TestApp.idle(300);
    }
}
