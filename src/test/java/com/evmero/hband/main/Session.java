/*
 * Writes the state a completed sign-in leaves on both sides: the stub server's account and token
 * maps, and the phone's database rows and preferences. Tests can then start on the main screen
 * without the login flow. The other helpers build on it. connectedWatch stores a previously
 * connected watch and starts BluetoothService so it reconnects. frames filters what the watch
 * received by head byte. linked shows MainActivity, connects the watch, answers the bind dialog
 * and waits out the sync.
 */
package com.evmero.hband.main;

import com.evmero.hband.TestApp;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.stubwatch.Watch;

import org.robolectric.Robolectric;
import com.evmero.hband.modle.LoginBean;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.util.Base64CoderUtil;
import com.evmero.hband.util.SpUtil;
import com.google.gson.JsonObject;

/** The state a finished sign-in leaves (what LoginActivity saves), for an account the server holds. */
public final class Session {
    public static final String ACCOUNT = "ann@example.com";

    private Session() {
    }

    /**
     * Registers the account with a password and profile on the server and maps token tok1 to it.
     * The local LoginBean stores the same token as the word token followed by its Base64 form, so
     * the saved login and the server name the same account.
     */
    public static void signIn(StubServer server) {
        JsonObject profile = new JsonObject();
        profile.addProperty("Account", ACCOUNT);
        profile.addProperty("UserId", "1");
        profile.addProperty("Email", ACCOUNT);
        profile.addProperty("BirthDate", "1990-01-01");
        profile.addProperty("Stature", "170");
        profile.addProperty("Weight", "60");
        profile.addProperty("Sex", "0");
        profile.addProperty("SkinColor", "2");
        JsonObject entry = new JsonObject();
        entry.addProperty("password", "secret");
        entry.add("profile", profile);
        server.accounts.put(ACCOUNT, entry);
        server.tokens.put("tok1", ACCOUNT);

        LoginBean login = new LoginBean();
        login.setOnlyOne(true);
        login.setAccount(ACCOUNT);
        login.setUserId("1");
        login.setAccessToken("token " + Base64CoderUtil.encode("tok1"));
        login.setPwd("secret");
        login.save();

        UserBean user = new UserBean();
        user.setAccount(ACCOUNT);
        user.setBirthDate("1990-01-01");
        user.setStature("170");
        user.setWeight("60");
        user.setSex("0");
        user.setSkinColor(2);
        user.setTargetStep("8000");
        user.save();
        SpUtil.saveBoolean(TestApp.app(), "never_login_in", false);
        SpUtil.saveString(TestApp.app(), "info_account_name", ACCOUNT);
        SpUtil.saveBoolean(TestApp.app(), "account_is_tourist", false);
        SqlHelperUtil.saveUserBean(TestApp.app(), user);
        SqlHelperUtil.updateAccount(TestApp.app());
    }

    /** BluetoothService as MainActivity starts it. */
    static BluetoothService startService() {
        return Robolectric.buildService(BluetoothService.class).create().startCommand(0, 1).get();
    }

    /** A watch the app connected to before: the service reconnects it when it starts. */
    static Watch connectedWatch() {
        Watch watch = new Watch();
        watch.start();
        // The last-connect address, name and password are saved before startService because the
        // service reads them when it starts; the 300 ms idle lets the connection go through.
        SpUtil.saveString(TestApp.app(), "ble_last_connect_address", Watch.ADDRESS);
        SpUtil.saveString(TestApp.app(), "ble_last_connect_name", Watch.NAME);
        SpUtil.saveString(TestApp.app(), "ble_last_connect_pwd", watch.password);
        startService();
        TestApp.idle(300);
        return watch;
    }

    /** Frames the watch got with this head byte. */
    static java.util.List<byte[]> frames(Watch watch, int head) {
        java.util.List<byte[]> out = new java.util.ArrayList<>();
        for (byte[] frame : watch.received) {
            // Masks with 0xff because Java bytes are signed: a head byte of 0xC2 is stored as -62,
            // and -62 & 0xff gives 194, which equals 0xC2.
            if ((frame[0] & 0xff) == head) {
                out.add(frame);
            }
        }
        return out;
    }


    /**
     * Main shown, then the watch connected; "yes" to the bind question, and the sync that follows
     * run through. Returns the watch.
     */
    static Watch linked(com.evmero.hband.activity.MainActivity[] main) {
        // The activity comes back through the one-element array and the watch is the return value.
        // The screen is built before the watch connects. 1000 ms lets the bind dialog appear, and
        // 2500 ms lets the sync run after the positive button.
        main[0] = Robolectric.buildActivity(com.evmero.hband.activity.MainActivity.class).setup().get();
        Watch watch = connectedWatch();
        TestApp.idle(1000);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(2500);
        return watch;
    }
}
