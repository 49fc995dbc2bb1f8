package com.evmero.hband.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.LaunchActivity;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.account.LoginActivity;
import com.evmero.hband.activity.setting.AboutUsActivity;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;

/** The splash checks the app version on the server and routes on. */
@RunWith(AppTestRunner.class)
public class StartTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // a watch of a known model was bound before: the splash then asks for the newest app
        SpUtil.saveString(TestApp.app(), "info_devicenumber", "1021");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A newer app on the server -> the dialog -> "yes" opens About, which offers the update. */
    @Test
    public void newerAppOffersUpdateThroughAbout() {
        server.appVersion = "9.9.9";
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Screens.until(Screens::dialogShown);
        assertTrue(Screens.dialogShown());
        assertTrue(SpUtil.getBoolean(TestApp.app(), "version_is_new_app", false));
        Screens.clickDialogYes();
        AboutUsActivity about = Screens.open(AboutUsActivity.class, Screens.next(AboutUsActivity.class));
        TextView net = about.findViewById(R.id.aboutus_net_version);
        Screens.until(() -> "9.9.9".equals(net.getText().toString()));
        assertEquals("9.9.9", net.getText().toString());
        assertEquals(about.getString(R.string.aboutus_update),
                ((TextView) about.findViewById(R.id.aboutus_update)).getText().toString());
        about.findViewById(R.id.aboutus_update).performClick();
        // downloaded, checked against the server's MD5 and handed to the installer
        String done = about.getString(R.string.oad_download_success);
        assertEquals(done, Screens.toast(done));
        java.io.File apk = new java.io.File(about.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "hband_9.9.9.apk");
        assertEquals(server.files.get("hband.apk").length, apk.length());
        android.content.Intent install = TestApp.nextScreen();
        assertEquals(android.content.Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.evmero.hband.fileprovider/apk/hband_9.9.9.apk", install.getData().toString());
    }

    /** Same version on the server -> no dialog; a signed-in user with a full profile goes to the main screen. */
    @Test
    public void currentAppGoesToMainForSignedInUser() {
        server.appVersion = "1.0";
        SpUtil.saveBoolean(TestApp.app(), "is_firstime_use", false);
        SpUtil.saveBoolean(TestApp.app(), "never_login_in", false);
        SpUtil.saveString(TestApp.app(), "account_gson_someone",
                "{\"Account\":\"ann@example.com\",\"BirthDate\":\"1985-04-12\",\"Stature\":\"180\",\"SkinColor\":2}");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Screens.await(MainActivity.class, 5000);
        assertFalse(Screens.dialogShown());
    }

    /** The rules the start rests on: the "No" button, and a server that cannot be reached, both go on to login. */
    @Test
    public void refusedUpdateAndUnreachableServerGoToLogin() {
        server.appVersion = "9.9.9";
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Screens.until(Screens::dialogShown);
        Screens.clickDialog(android.content.DialogInterface.BUTTON_NEGATIVE);
        Screens.await(LoginActivity.class, 5000);

        server.stop();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Screens.await(LoginActivity.class, 5000);
    }
}
