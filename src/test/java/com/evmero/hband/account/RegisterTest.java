/*
 * Walks the profile registration chain that follows a first sign-in or tourist entry: skin colour,
 * sex and birthday, the women's branches, units, height and weight, goals, and the main screen.
 * Each test shapes the server profile before signing in, which decides where the chain starts and
 * which screens it includes, then follows the screens by clicking their next or skip buttons.
 * Results are checked on the server's profile, the local user record, the ActiveAndroid women
 * record and the preferences. Screens that are not touched keep their starting values, and those
 * values are what the server receives.
 */
package com.evmero.hband.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.account.LoginActivity;
import com.evmero.hband.activity.account.RegisterFormatActivity;
import com.evmero.hband.activity.account.RegisterPerGoalActivity;
import com.evmero.hband.activity.account.RegisterPerInfoActivity;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.modle.WomenBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.util.SpUtil;
import com.google.gson.JsonObject;
import com.velrivia.hband.activity.account.RegisterPerDataActivity;
import com.velrivia.hband.activity.account.RegisterPerMensesActivity;
import com.velrivia.hband.activity.account.RegisterPerSkinColorActivity;
import com.velrivia.hband.activity.account.RegisterPerWomenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.activeandroid.query.Select;

/**
 * The registration chain after a first sign-in. The skin colour screen (V) is bound by
 * RegisterPerSkinColorActivity_ViewBinder (its tiles, title string and click handlers).
 */
@RunWith(AppTestRunner.class)
public class RegisterTest {
    private static final String MAIL = "ann@example.com";
    /**
     * A new server per test, started in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void click(Activity screen, int id) {
        // Idles the main looper after the click, so a screen the handler starts can be followed at
        // once.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the login screen and follows it to the skin colour step. */
    private RegisterPerSkinColorActivity signInToSkinColour() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_username)).setText(MAIL);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText("secret1");
        click(login, R.id.login_but_login);
        // Accepts the privacy prompt; without it the sign-in request is never sent.
        Screens.clickDialogYes();
        // Where the chain starts depends on the profile the server returns for MAIL.
        return Screens.follow(RegisterPerSkinColorActivity.class, 3000);
    }

    private JsonObject profile() {
        // The test writes to this object before sign-in to shape the profile the app downloads,
        // and reads it afterwards to see what the app saved.
        return server.accounts.get(MAIL).getAsJsonObject("profile");
    }

    /** A profile that lacks only the skin colour gets it from the tiles and on the server. */
    @Test
    public void skinColourIsPickedAndSaved() {
        Screens.account(server, MAIL, "secret1", true);
        // Everything else in the profile is present; "0" counts as no skin colour, so sign-in
        // stops at the skin step and then goes straight to the main screen.
        profile().addProperty("SkinColor", "0");
        RegisterPerSkinColorActivity skin = signInToSkinColour();
        assertEquals(skin.getString(R.string.register_skin_title),
                ((TextView) skin.findViewById(R.id.head_tv_center)).getText().toString());
        click(skin, R.id.registerskin_img_next);
        // Next without a chosen tile is refused with a toast and stays on the screen.
        assertEquals(skin.getString(R.string.register_skin_mustselect), ShadowToast.getTextOfLatestToast());

        click(skin, R.id.register_skin_color_4);
        // The chosen tile is drawn at scale 0.8 and the others at 0.6, which is how the selection
        // shows.
        assertEquals(0.8f, skin.findViewById(R.id.register_skin_color_4).getScaleX(), 0.001f);
        assertEquals(0.6f, skin.findViewById(R.id.register_skin_color_1).getScaleX(), 0.001f);
        click(skin, R.id.registerskin_img_next);
        Screens.await(MainActivity.class, 2000);
        // The server keeps the colour as the string "4", while the local record keeps it as the
        // int 4.
        assertEquals("4", profile().get("SkinColor").getAsString());
        assertEquals(4, SqlHelperUtil.getUserbean(TestApp.app()).getSkinColor());
    }

    /** A dark skin colour (5 or 6) turns the watch's skin-based wear check off. */
    @Test
    public void darkSkinColourTurnsSkinWearCheckOff() {
        Screens.account(server, MAIL, "secret1", true);
        profile().addProperty("SkinColor", "0");
        RegisterPerSkinColorActivity skin = signInToSkinColour();
        click(skin, R.id.register_skin_color_5);
        click(skin, R.id.registerskin_img_next);
        Screens.await(MainActivity.class, 2000);
        assertEquals(5, SqlHelperUtil.getUserbean(TestApp.app()).getSkinColor());
        // Read with a default of true, so the check passes only if picking tile 5 wrote false.
        assertTrue(!SpUtil.getBoolean(TestApp.app(), "is_open_wear_detect_skin", true));
    }

    /** A new profile goes skin colour -> sex and birthday -> units -> height and weight -> goals -> main, saved on the server. */
    @Test
    public void newProfileWalksTheChainAndIsSavedOnServer() {
        // false registers the account without a full profile, so the whole chain runs; Sex "M" is
        // added so the women's screens are skipped.
        Screens.account(server, MAIL, "secret1", false);
        profile().addProperty("Sex", "M");
        RegisterPerSkinColorActivity skin = signInToSkinColour();
        click(skin, R.id.register_skin_color_3);
        click(skin, R.id.registerskin_img_next);
        RegisterPerInfoActivity info = Screens.follow(RegisterPerInfoActivity.class, 500);
        assertEquals(info.getString(R.string.profile_sex_m),
                ((TextView) info.findViewById(R.id.registerinfo_content_sex)).getText().toString());
        click(info, R.id.registerinfo_img_next);
        RegisterFormatActivity format = Screens.follow(RegisterFormatActivity.class, 500);
        // Read with a default of true, so the check passes only if the units screen saved false
        // when it opened.
        assertTrue(!SpUtil.getBoolean(TestApp.app(), "format_length_inch", true));
        click(format, R.id.registerformat_img_next);
        RegisterPerDataActivity data = Screens.follow(RegisterPerDataActivity.class, 500);
        click(data, R.id.registerdata_img_next);
        RegisterPerGoalActivity goal = Screens.follow(RegisterPerGoalActivity.class, 500);
        click(goal, R.id.registergoal_img_next);
        Screens.await(MainActivity.class, 2000);

        JsonObject saved = profile();
        assertEquals("M", saved.get("Sex").getAsString());
        // None of these fields was touched, so the values on the server are the screens' starting
        // values: 1990-01-01, 175 cm, 60.0 kg, 8000 steps and 8.0 hours.
        assertEquals("1990-01-01", saved.get("BirthDate").getAsString());
        assertEquals("175", saved.get("Stature").getAsString());
        assertEquals("60.0", saved.get("Weight").getAsString());
        assertEquals("3", saved.get("SkinColor").getAsString());
        assertEquals("8000", saved.get("TargetStep").getAsString());
        assertEquals("8.0", saved.get("TargetSleepTime").getAsString());
        UserBean user = SqlHelperUtil.getUserbean(TestApp.app());
        assertEquals("1990-01-01", user.getBirthDate());
        assertEquals(3, user.getSkinColor());
        // The first-use flag is cleared only once the chain reaches the main screen.
        assertTrue(!SpUtil.getBoolean(TestApp.app(), "is_firstime_use", true));
    }

    /** A woman picks "period" and its settings; they are kept locally and the chain goes on to height and weight. */
    @Test
    public void womenStatusAndPeriodAreKept() {
        // No Sex is added here, and the chain goes on from the info screen to the women's screen.
        Screens.account(server, MAIL, "secret1", false);
        RegisterPerSkinColorActivity skin = signInToSkinColour();
        click(skin, R.id.register_skin_color_1);
        click(skin, R.id.registerskin_img_next);
        RegisterPerInfoActivity info = Screens.follow(RegisterPerInfoActivity.class, 500);
        click(info, R.id.registerinfo_img_next);
        RegisterPerWomenActivity women = Screens.follow(RegisterPerWomenActivity.class, 500);
        ((CheckBox) women.findViewById(R.id.registerinfo_women_menses)).setChecked(true);
        assertEquals(women.getString(R.string.women_status_menes),
                ((TextView) women.findViewById(R.id.registerinfo_women_status)).getText().toString());
        // The skip button still moves on, here to the period screen because "period" is checked.
        click(women, R.id.registerinfo_women_skip);
        RegisterPerMensesActivity menses = Screens.follow(RegisterPerMensesActivity.class, 500);
        click(menses, R.id.registerinfo_skip_women_menses);
        RegisterPerDataActivity data = Screens.follow(RegisterPerDataActivity.class, 500);
        // The sex is carried forward in the intent extras, not read back from the server.
        assertEquals("F", data.getIntent().getStringExtra("registerinfo_person_sex"));

        // The women record is stored locally through ActiveAndroid; only one row is expected.
        WomenBean saved = new Select().from(WomenBean.class).executeSingle();
        assertEquals(1, saved.getWomenstatus());
        // Length "5" and interval "28" are the period screen's starting values, since the test
        // skips it without changes.
        assertEquals("5", saved.getMenseLength());
        assertEquals("28", saved.getMenesInterval());
    }

    /** The other branches: "pregnant" and "mom" each have their screen, which saves the status and goes on. */
    @Test
    public void pregnancyAndMomScreensGoOnToHeightAndWeight() {
        // This test opens the women's screen directly, with only the account name saved and no
        // server account behind it.
        SpUtil.saveString(TestApp.app(), "info_account_name", MAIL);
        // Carries the same extras the info screen passes on: skin colour, sex and birth date.
        android.content.Intent fromInfo = new android.content.Intent(TestApp.app(), RegisterPerWomenActivity.class)
                .putExtra("registerinfo_person_skincolor", 1)
                .putExtra("registerinfo_person_sex", "F")
                .putExtra("registerinfo_person_born", "1990-01-01");
        RegisterPerWomenActivity women = Screens.open(RegisterPerWomenActivity.class, fromInfo);
        ((CheckBox) women.findViewById(R.id.registerinfo_women_pregnanting)).setChecked(true);
        click(women, R.id.registerinfo_women_skip);
        // the button RegisterPerPreingActivity_ViewBinding binds to onSkipClick
        click(Screens.follow(com.velrivia.hband.activity.account.RegisterPerPreingActivity.class, 500),
                R.id.registerinfo_skip_preing);
        // The pregnancy screen saves the status before moving on; 3 stands for pregnant in the
        // record below.
        Screens.await(RegisterPerDataActivity.class, 500);
        assertEquals(3, new Select().from(WomenBean.class).<WomenBean>executeSingle().getWomenstatus());

        ((CheckBox) women.findViewById(R.id.registerinfo_women_mamami)).setChecked(true);
        // The status boxes exclude each other: checking "mom" unchecks "pregnant".
        assertTrue(!((CheckBox) women.findViewById(R.id.registerinfo_women_pregnanting)).isChecked());
        // The women's screen is still alive, so its skip button can be used a second time for the
        // other branch.
        click(women, R.id.registerinfo_women_skip);
        click(Screens.follow(com.evmero.hband.activity.account.RegisterPerMaMaMiActivity.class, 500),
                R.id.registerinfo_skip_women_mamami);
        RegisterPerDataActivity data = Screens.follow(RegisterPerDataActivity.class, 500);
        assertEquals(1, data.getIntent().getIntExtra("registerinfo_person_skincolor", 0));
        WomenBean saved = new Select().from(WomenBean.class).executeSingle();
        // A second run over the same record leaves status 4 for "mom".
        assertEquals(4, saved.getWomenstatus());
    }

    /** A tourist's chain saves the profile on the phone only; a refusal of the server keeps the account user on the goal step. */
    @Test
    public void touristSavesLocallyAndRefusalKeepsGoalStep() {
        Screens.account(server, MAIL, "secret1", false);
        RegisterPerSkinColorActivity skin = signInToSkinColour();
        // Sign-in has already happened, so every screen in the chain runs, but the final save
        // carries a token the server no longer accepts.
        server.tokens.clear(); // the session ends on the server
        click(skin, R.id.register_skin_color_2);
        click(skin, R.id.registerskin_img_next);
        click(Screens.follow(RegisterPerInfoActivity.class, 500), R.id.registerinfo_img_next);
        click(Screens.follow(RegisterPerWomenActivity.class, 500), R.id.registerinfo_women_skip);
        click(Screens.follow(RegisterPerDataActivity.class, 500), R.id.registerdata_img_next);
        RegisterPerGoalActivity goal = Screens.follow(RegisterPerGoalActivity.class, 500);
        click(goal, R.id.registergoal_img_next);
        // The refusal appears as a toast and the goal screen does not finish, so the user can try
        // again.
        assertEquals(goal.getString(R.string.command_setting_fail), Screens.toast(goal.getString(R.string.command_setting_fail)));
        assertTrue(!goal.isFinishing());
        // No BirthDate on the server, so no part of the refused profile was written.
        assertTrue(!profile().has("BirthDate"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new login screen enters tourist mode, which starts the same chain with no server
        // session.
        click(login, R.id.login_tv_signup_otherway);
        Screens.clickDialogYes();
        skin = Screens.follow(RegisterPerSkinColorActivity.class, 500);
        click(skin, R.id.register_skin_color_5);
        click(skin, R.id.registerskin_img_next);
        click(Screens.follow(RegisterPerInfoActivity.class, 500), R.id.registerinfo_img_next);
        click(Screens.follow(RegisterPerWomenActivity.class, 500), R.id.registerinfo_women_skip);
        click(Screens.follow(RegisterPerDataActivity.class, 500), R.id.registerdata_img_next);
        click(Screens.follow(RegisterPerGoalActivity.class, 500), R.id.registergoal_img_next);
        // The tourist's chain ends on the main screen even though the server took no part in it.
        Screens.await(MainActivity.class, 500);
        UserBean tourist = SqlHelperUtil.getUserbean(TestApp.app());
        // The tourist profile is stored under the local account name "tourister".
        assertEquals("tourister", tourist.getAccount());
        assertEquals(5, tourist.getSkinColor());
        // The dark skin colour turns the skin-based wear check off for a tourist too.
        assertTrue(!SpUtil.getBoolean(TestApp.app(), "is_open_wear_detect_skin", true));
    }
}
