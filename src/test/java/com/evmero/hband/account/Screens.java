package com.evmero.hband.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.evmero.hband.TestApp;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the account job tests share: following the app from screen to screen. */
final class Screens {
    private Screens() {
    }

    /** The next screen of this class the app asked for (other requests, such as system settings, are passed over). */
    static Intent next(Class<? extends Activity> screen) {
        for (Intent intent = TestApp.nextScreen(); intent != null; intent = TestApp.nextScreen()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError("the app did not open " + screen.getSimpleName());
    }

    /** Opens the screen the way the app asked for it. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("screen: " + activity.getClass().getName());
        return activity;
    }

    /** Waits for the next screen of this class the app asks for, then opens it. */
    static <T extends Activity> T follow(Class<T> screen, long waitMillis) {
        return open(screen, await(screen, waitMillis));
    }

    /** Waits for the app to ask for the next screen of this class. */
    static Intent await(Class<? extends Activity> screen, long waitMillis) {
        long end = System.currentTimeMillis() + waitMillis;
        while (true) {
            TestApp.idle(100);
            Intent intent = TestApp.nextScreen();
            while (intent != null && (intent.getComponent() == null
                    || !intent.getComponent().getClassName().equals(screen.getName()))) {
                intent = TestApp.nextScreen();
            }
            if (intent != null) {
                return intent;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not open " + screen.getSimpleName());
            }
        }
    }

    /** Runs the main looper until the condition holds (the server's answers come in their own time), at most 5 s. */
    static void until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            TestApp.idle(50);
        }
    }

    /** The latest toast once it reads as expected (or after 5 s). */
    static String toast(String expected) {
        until(() -> expected.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Clicks a button of the dialog on top. */
    static void clickDialog(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on top, if it is showing. */
    static boolean dialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    static void clickDialogYes() {
        clickDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** A registered account on the backend stand-in, with a complete profile when full is set. */
    static void account(com.evmero.hband.stubserver.StubServer server, String account, String pwd, boolean full) {
        JsonObject profile = new JsonObject();
        profile.addProperty("Account", account);
        profile.addProperty("UserId", "7");
        profile.addProperty("Email", account);
        if (full) {
            profile.addProperty("Sex", "M");
            profile.addProperty("BirthDate", "1985-04-12T00:00:00");
            profile.addProperty("Stature", "180");
            profile.addProperty("Weight", "75.0");
            profile.addProperty("SkinColor", "2");
            profile.addProperty("TargetStep", "9000");
            profile.addProperty("TargetSleepTime", "7.5");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("password", pwd);
        entry.add("profile", profile);
        server.accounts.put(account, entry);
    }
}
