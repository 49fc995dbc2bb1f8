/*
 * Covers the feedback screen and the help screen reached from the Mine tab, under Robolectric with
 * a stub server started and signed in for each test. Feedback is sent by filling the screen,
 * picking a picture through a faked picker result, and posting. The body the stub server recorded
 * is then compared with what was typed. mineRow reaches help the way a user does: it opens the
 * main screen, drains the intents the start fires, switches to the Mine tab and taps the row by
 * its text.
 */
package com.evmero.hband.tools;

import com.evmero.hband.main.Session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.setting.FeedbackActivity;
import com.evmero.hband.activity.setting.MainHelpActivity;
import com.evmero.hband.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The feedback screen, and help from its row on the Mine tab. */
@RunWith(AppTestRunner.class)
public class FeedbackHelpTest {
    /**
     * Stopped in tearDown; one test stops it early to force a network failure.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Session.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the Mine tab and taps the row that shows the given string; returns the screen it asks for. */
    private Intent mineRow(int text) {
        // Waits 300 ms after setup so the start's own screen requests are queued before they are
        // drained.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle(300);
        // Pulls queued intents until none are left, so the one returned below is the row's own.
        while (TestApp.nextScreen() != null) {
            // the start's own requests
        }
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // The Mine tab is the third tab, index 2.
        Tools.tap(tabs.getChildAt(2));
        RecyclerView list = main.findViewById(R.id.fragment_setting_list);
        Tools.tap(Tools.row(list, main.getString(text)));
        return TestApp.nextScreen();
    }

    /** The feedback screen (the Mine tab adds no row for it): text, contact and one picked picture reach the server; the screen thanks and closes. */
    @Test
    public void feedbackWithPictureReachesServer() throws Exception {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        // Tapping the first picture slot starts an ACTION_PICK request, captured instead of shown.
        Tools.tap(screen.findViewById(R.id.feedback_img1));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 40 × 30 PNG in the cache folder stands in for the picture the user picks; its Uri is
        // handed back as the picker's result.
        File photo = new File(TestApp.app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The counter shows pictures picked out of the five allowed, so one pick gives 1/5.
        assertEquals("1/5", ((TextView) screen.findViewById(R.id.feedback_img_count)).getText().toString());

        ((EditText) screen.findViewById(R.id.feedback_content)).setText("  The watch loses its link at night  ");
        ((EditText) screen.findViewById(R.id.feedback_contact)).setText("ann@example.com");
        Tools.tap(screen.findViewById(R.id.feedback_post));
        // Gives the post, with its picture, a second to reach the stub server and for the reply to
        // close the screen.
        TestApp.idle(1000);

        JsonObject sent = server.logs.get("feedback").get(0).getAsJsonObject();
        // The spaces around the typed text are trimmed before sending.
        assertEquals("The watch loses its link at night", sent.get("content").getAsString());
        assertEquals("ann@example.com", sent.get("contact").getAsString());
        assertEquals(1, sent.getAsJsonArray("images").size());
        assertEquals(screen.getString(R.string.feedback_success), Tools.lastToast());
        assertTrue(screen.isFinishing());
    }

    /** Empty text is refused on the phone; an unreachable server leaves the screen open with its error. */
    @Test
    public void feedbackRefusals() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.feedback_content)).setText("   ");
        Tools.tap(screen.findViewById(R.id.feedback_post));
        TestApp.idle(300);
        assertEquals(screen.getString(R.string.feedback_content_notnull), Tools.lastToast());
        // No feedback request was recorded, so the refusal happened before any network call.
        assertNull(server.logs.get("feedback"));

        // With the server stopped, the next post has nothing to connect to.
        server.stop();
        ((EditText) screen.findViewById(R.id.feedback_content)).setText("hello");
        Tools.tap(screen.findViewById(R.id.feedback_post));
        // 1.5 s lets the failed connection come back and post its toast.
        TestApp.idle(1500);
        assertEquals(screen.getString(R.string.command_network_err_conectoutime), Tools.lastToast());
        // On the network error the screen stays open, so the typed text is not lost.
        assertFalse(screen.isFinishing());
    }

    /** The help row opens the help screen with the numbered questions and their answers. */
    @Test
    public void helpShowsQuestionsAndAnswers() {
        Intent open = mineRow(R.string.head_title_auto_helper);
        assertEquals(MainHelpActivity.class.getName(), open.getComponent().getClassName());
        MainHelpActivity screen = Robolectric.buildActivity(MainHelpActivity.class, open).setup().get();
        String text = ((TextView) screen.findViewById(R.id.main_help_content)).getText().toString();
        String[] questions = screen.getResources().getStringArray(R.array.main_help_questions);
        String[] answers = screen.getResources().getStringArray(R.array.main_help_answers);
        // Each entry is its 1-based number, a dot, the question, a newline, then its answer.
        assertTrue(text, text.startsWith("1. " + questions[0] + "\n" + answers[0]));
        // The last question is numbered by the array length; with 12 questions it reads "12. "
        // before it.
        assertTrue(text, text.contains(questions.length + ". " + questions[questions.length - 1]));
    }
}
