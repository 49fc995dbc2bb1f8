/*
 * Drives the login, sign-up, tourist, password-reset, privacy and permission flows through real
 * clicks on the activities. Results are checked in three places: toasts and started screens, the
 * phone's stored login, profile and preferences, and the server's maps of accounts, tokens and
 * verification codes. Each test gets a new server in setUp, with the app pointed at it, and stops
 * it in tearDown. Every click idles the main looper so that work the click posts has run before
 * the next assertion. Later screens and messages are reached through the Screens helpers.
 */
package com.evmero.hband.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.account.ForgetActivity;
import com.evmero.hband.activity.account.LoginActivity;
import com.evmero.hband.activity.account.PrivacyActivity;
import com.evmero.hband.modle.LoginBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.activity.account.RegisterPerSkinColorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The E login screen, against the backend stand-in (the HTTP layer). The clicks go
 * through the views, click handlers and strings ButterKnife binds from LoginActivity_ViewBinding.
 */
@RunWith(AppTestRunner.class)
public class LoginTest {
    /**
     * Used both as the typed account and as the key into the server's accounts, tokens and
     * verifyCodes maps.
     */
    private static final String MAIL = "ann@example.com";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so accounts, tokens and codes from one test never reach the next.
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginActivity login() {
        // setup() runs the activity through create, start and resume, so its views are bound and
        // any start-up work has been posted before the test types or clicks.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Writes both fields every time; an empty string leaves a field blank, which is how the
     * validation test reaches its "not null" messages.
     */
    private static void type(LoginActivity screen, String account, String pwd) {
        ((EditText) screen.findViewById(R.id.login_et_username)).setText(account);
        ((EditText) screen.findViewById(R.id.login_et_pwd)).setText(pwd);
    }

    private static void click(android.app.Activity screen, int id) {
        // performClick runs the handler synchronously, but the handler may post further work to
        // the main looper.
        screen.findViewById(id).performClick();
        // Without this idle, posted work such as dialogs and toasts would not exist yet when the
        // caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A registered account with a full profile signs in; token and profile are kept; on to the main screen. */
    @Test
    public void signInWithRegisteredAccount() {
        Screens.account(server, MAIL, "secret1", true);
        LoginActivity screen = login();
        type(screen, MAIL, "secret1");
        click(screen, R.id.login_but_login);
        Screens.clickDialogYes(); // the privacy prompt
        Screens.await(MainActivity.class, 5000);
        // The login screen must close itself when it hands over to the main screen, not just open
        // the main screen on top of it.
        assertTrue(screen.isFinishing());
        LoginBean login = SqlHelperUtil.getLogin();
        assertEquals(MAIL, login.getAccount());
        // tokens maps issued tokens to accounts, so a value equal to MAIL means the server issued
        // a session for this account.
        assertTrue(server.tokens.containsValue(MAIL));
        UserBean user = SqlHelperUtil.getUserbean(TestApp.app());
        // Birth date and skin colour can only come from the server's profile, so these two checks
        // prove the profile was downloaded into the local database.
        assertEquals("1985-04-12", user.getBirthDate());
        assertEquals(2, user.getSkinColor());
        assertEquals(MAIL, SpUtil.getString(TestApp.app(), "info_account_name", ""));
        // The default passed is true, so the check only passes if sign-in actively wrote false.
        assertFalse(SpUtil.getBoolean(TestApp.app(), "is_firstime_use", true));
    }

    /** Sign-up mode creates the account and signs in. */
    @Test
    public void signUpCreatesAccountAndSignsIn() {
        LoginActivity screen = login();
        TextView signup = screen.findViewById(R.id.login_tv_signup);
        String or = screen.getString(R.string.login_sign_up_or);
        // In login mode the link reads "or" plus a space plus the sign-up word; after one click
        // the button takes the sign-up word and the link switches to "or" plus the log-in word.
        assertEquals(or + " " + screen.getString(R.string.login_sign_up), signup.getText().toString());
        click(screen, R.id.login_tv_signup);
        assertEquals(screen.getString(R.string.login_sign_up),
                ((TextView) screen.findViewById(R.id.login_but_login)).getText().toString());
        assertEquals(or + " " + screen.getString(R.string.login_log_in), signup.getText().toString());
        // GONE, not INVISIBLE: in sign-up mode the forgotten-password link takes no space in the
        // layout.
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.login_tv_forgetpwd).getVisibility());

        type(screen, MAIL, "secret1");
        click(screen, R.id.login_but_login);
        Screens.clickDialogYes();
        // a new account has no profile yet: the registration chain starts
        Screens.await(RegisterPerSkinColorActivity.class, 5000);
        // The account key exists only if the sign-up request reached the server and created it.
        assertTrue(server.accounts.containsKey(MAIL));
        assertEquals(MAIL, SqlHelperUtil.getLogin().getAccount());
    }

    /** Tourist mode asks nothing of the server and starts the registration chain locally. */
    @Test
    public void touristStartsLocalRegistration() {
        LoginActivity screen = login();
        click(screen, R.id.login_tv_signup_otherway);
        Screens.clickDialogYes();
        Screens.next(RegisterPerSkinColorActivity.class);
        // Both flags are read with a default of false, so the tourist path must have written true
        // to each.
        assertTrue(SpUtil.getBoolean(TestApp.app(), "account_is_tourist", false));
        assertTrue(SpUtil.getBoolean(TestApp.app(), "register_by_tourist", false));
        assertEquals("tourister", SqlHelperUtil.getUserbean(TestApp.app()).getAccount());
        // An empty token map shows that no sign-in request reached the server.
        assertTrue(server.tokens.isEmpty());
    }

    /** Forgotten password -> code from the server -> new password -> sign in with it. */
    @Test
    public void forgottenPasswordIsResetWithServerCode() {
        Screens.account(server, MAIL, "oldpwd1", true);
        LoginActivity screen = login();
        type(screen, MAIL, "");
        click(screen, R.id.login_tv_forgetpwd);
        ForgetActivity forget = Screens.open(ForgetActivity.class, Screens.next(ForgetActivity.class));
        assertEquals(MAIL, ((TextView) forget.findViewById(R.id.forget_et_username)).getText().toString());
        click(forget, R.id.forget_tv_securitycode);
        String sent = forget.getString(R.string.forget_send_verifcode_success);
        // The toast only appears after the server accepts the send request.
        assertEquals(sent, Screens.toast(sent));
        // The code is read from the server's map, so the test types the same value a real user
        // would receive.
        String code = server.verifyCodes.get(MAIL);
        assertNotNull(code);
        assertFalse(forget.findViewById(R.id.forget_tv_securitycode).isEnabled());

        ((EditText) forget.findViewById(R.id.forget_et_seucritycode)).setText(code);
        ((EditText) forget.findViewById(R.id.forget_et_pwd)).setText("newpwd2");
        click(forget, R.id.forget_but_reset);
        Screens.until(forget::isFinishing);
        assertTrue(forget.isFinishing());
        assertEquals(forget.getString(R.string.forget_reset_success), ShadowToast.getTextOfLatestToast());

        // The original login screen is still alive under the finished reset screen, so the new
        // password is typed into it.
        type(screen, MAIL, "newpwd2");
        click(screen, R.id.login_but_login);
        Screens.clickDialogYes();
        Screens.await(MainActivity.class, 5000);
    }

    /** The privacy button of the login screen opens the policy. */
    @Test
    public void privacyPolicyOpensFromLogin() {
        LoginActivity screen = login();
        click(screen, R.id.login_privacy_img);
        PrivacyActivity privacy = Screens.open(PrivacyActivity.class, Screens.next(PrivacyActivity.class));
        assertEquals(privacy.getString(R.string.ai_privacy),
                ((TextView) privacy.findViewById(R.id.head_tv_center)).getText().toString());
    }

    /** What sign-in rests on: field checks before any request, and each refusal of the server shown to the user. */
    @Test
    public void invalidFieldsAndServerRefusals() {
        Screens.account(server, MAIL, "secret1", true);
        LoginActivity screen = login();
        type(screen, "", "secret1");
        click(screen, R.id.login_but_login);
        // The first four cases are local checks: an empty account, an account that is not a mail
        // address ("ann"), an empty password, and a password with a space ("a b").
        assertEquals(screen.getString(R.string.login_err_account_notnull), ShadowToast.getTextOfLatestToast());
        type(screen, "ann", "secret1");
        click(screen, R.id.login_but_login);
        assertEquals(screen.getString(R.string.login_err_account_invailt), ShadowToast.getTextOfLatestToast());
        type(screen, MAIL, "");
        click(screen, R.id.login_but_login);
        assertEquals(screen.getString(R.string.login_err_pwd_notnull), ShadowToast.getTextOfLatestToast());
        type(screen, MAIL, "a b");
        click(screen, R.id.login_but_login);
        assertEquals(screen.getString(R.string.login_err_pwd_invailt), ShadowToast.getTextOfLatestToast());
        // No privacy dialog after the four local refusals, so field checks run before the prompt
        // and before any request.
        assertFalse(Screens.dialogShown());

        type(screen, MAIL, "wrong12");
        click(screen, R.id.login_but_login);
        Screens.clickDialogYes();
        // Server refusals arrive asynchronously, so each one is found through Screens.toast
        // instead of the latest toast.
        assertEquals(screen.getString(R.string.login_fail_wrong_pwd), Screens.toast(screen.getString(R.string.login_fail_wrong_pwd)));

        type(screen, "bob@example.com", "secret1");
        click(screen, R.id.login_but_login);
        Screens.clickDialogYes();
        assertEquals(screen.getString(R.string.login_err_user_unexit), Screens.toast(screen.getString(R.string.login_err_user_unexit)));

        // Switches to sign-up mode; signing up an account that already exists must give its own
        // message.
        click(screen, R.id.login_tv_signup);
        type(screen, MAIL, "secret1");
        click(screen, R.id.login_but_login);
        Screens.clickDialogYes();
        assertEquals(screen.getString(R.string.login_err_user_exit), Screens.toast(screen.getString(R.string.login_err_user_exit)));

        server.stop();
        click(screen, R.id.login_tv_signup);
        click(screen, R.id.login_but_login);
        Screens.clickDialogYes();
        assertEquals(screen.getString(R.string.command_network_err), Screens.toast(screen.getString(R.string.command_network_err)));
        // After all the refusals and the network error, nothing has been stored as a login.
        assertNull(SqlHelperUtil.getLogin());
    }

    /** What the reset rests on: an unknown account and a wrong code are refused with their own messages. */
    @Test
    public void resetRefusesUnknownAccountAndWrongCode() {
        Screens.account(server, MAIL, "oldpwd1", true);
        // Built without an intent, so the account field starts empty and is filled by hand.
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.forget_et_username)).setText("bob@example.com");
        // An unknown account is refused by the server when a code is requested, and no code is
        // sent.
        click(forget, R.id.forget_tv_securitycode);
        assertEquals(forget.getString(R.string.login_err_user_unexit), Screens.toast(forget.getString(R.string.login_err_user_unexit)));
        assertTrue(forget.findViewById(R.id.forget_tv_securitycode).isEnabled());

        ((EditText) forget.findViewById(R.id.forget_et_username)).setText(MAIL);
        ((EditText) forget.findViewById(R.id.forget_et_seucritycode)).setText("12");
        ((EditText) forget.findViewById(R.id.forget_et_pwd)).setText("newpwd2");
        // "12" is caught locally as a malformed code, so the toast is already the latest one
        // without waiting.
        click(forget, R.id.forget_but_reset);
        assertEquals(forget.getString(R.string.forget_verifcode_invalit), ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.forget_et_seucritycode)).setText("000000");
        // "000000" passes the local check but is refused by the server because it is not the code
        // it stored.
        click(forget, R.id.forget_but_reset);
        assertEquals(forget.getString(R.string.forget_verif_verifcode_fail), Screens.toast(forget.getString(R.string.forget_verif_verifcode_fail)));
        assertFalse(forget.isFinishing());
        // The server still holds the old password after both refusals.
        assertEquals("oldpwd1", server.accounts.get(MAIL).get("password").getAsString());
    }

    /** A new install asks for the overlay, then for no battery optimisation, then for the runtime permissions. */
    @Test
    public void permissionOnboardingChain() {
        LoginActivity screen = login();
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(screen);
        // On creation the login screen starts the overlay-permission settings screen for a result,
        // aimed at its own package.
        android.content.Intent overlay = shadow.getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + screen.getPackageName(), overlay.getDataString());

        // receiveResult delivers the result to the activity's result handler; each accepted step
        // starts the next request.
        shadow.receiveResult(overlay, android.app.Activity.RESULT_OK, null);
        android.content.Intent battery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());

        shadow.receiveResult(battery, android.app.Activity.RESULT_OK, null);
        // The last step is a runtime permission request rather than a started screen, so it is
        // read from the permission shadow.
        java.util.List<String> asked = java.util.Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(asked.contains(android.Manifest.permission.READ_PHONE_STATE));
    }
}
