package com.evmero.hband.history;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.fragment.HomeFragment;
import com.evmero.hband.activity.homehold.BaseViewHolder;
import com.evmero.hband.modle.UserBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.HomePopWindow;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.function.Function;

/** What the measure and history tests share: a signed-in bound user, the ways in, replies, reading the screen. */
final class Screens {
    static final String ACCOUNT = "t13@example.com";
    static final String MAC = "F0:0B:A1:00:00:01";

    private Screens() {
    }

    /** A signed-in user bound to a connected watch, as login and connect leave it. */
    static void signedIn() {
        SpUtil.saveBoolean(TestApp.app(), "never_login_in", false);
        SpUtil.saveBoolean(TestApp.app(), "account_is_tourist", false);
        SpUtil.saveString(TestApp.app(), "info_account_name", ACCOUNT);
        SpUtil.saveBoolean(TestApp.app(), "ble_is_binder", true);
        SpUtil.saveBoolean(TestApp.app(), "ble_is_connect_device_success", true);
        SpUtil.saveString(TestApp.app(), "ble_last_connect_address", MAC);
        Settings.System.putString(TestApp.app().getContentResolver(), Settings.System.TIME_12_24, "24");
        UserBean user = new UserBean();
        user.setAccount(ACCOUNT);
        SqlHelperUtil.saveUserBean(TestApp.app(), user);
        SqlHelperUtil.getInstance(TestApp.app());
        SqlHelperUtil.updateAccount(TestApp.app());
        SqlHelperUtil.updateMac(TestApp.app());
        SqlHelperUtil.updateBleBinder(TestApp.app());
        SqlHelperUtil.updateBleConnect(TestApp.app());
    }

    /** Shows the quick-measure popup with only this function on, clicks its cell and opens the screen it asks for. */
    static Activity openFromPopup(String functionKey, Class<? extends Activity> expected) {
        SpUtil.saveBoolean(TestApp.app(), functionKey, true);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(home);
        home.setContentView(anchor);
        HomePopWindow popup = new HomePopWindow(home);
        popup.showPopupWindow(anchor);
        GridView grid = popup.getContentView().findViewById(R.id.fgm_homefunction_gridview);
        grid.performItemClick(null, 0, 0);
        return open(expected);
    }

    /** Shows a home card for the day the way HomeFragment does, clicks it and opens the screen it asks for. */
    static <H extends BaseViewHolder> Activity openFromCard(int layout, Function<View, H> holder, int clickId,
                                                            String day, Class<? extends Activity> expected) {
        HomeFragment fragment = homeFragment();
        Activity home = fragment.getActivity();
        View card = LayoutInflater.from(home).inflate(layout, null);
        H h = holder.apply(card);
        h.setContext(fragment, home);
        h.updateView(true, day);
        card.findViewById(clickId).performClick();
        return open(expected);
    }

    /** The Home tab, as MainActivity shows it. */
    static HomeFragment homeFragment() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Opens the screen the app asked for last; it must be `expected`. */
    static Activity open(Class<? extends Activity> expected) {
        Intent next = TestApp.nextScreen();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(expected, next).setup().get();
        TestApp.idle(100);
        return screen;
    }

    /** A 20-byte frame from the watch, broadcast under the action BluetoothService gives its head byte. */
    static void reply(String action, int... bytes) {
        byte[] frame = new byte[20];
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
        }
        Intent intent = new Intent(action);
        intent.putExtra("ble_cmd", frame);
        LocalBroadcastManager.getInstance(TestApp.app()).sendBroadcast(intent);
        TestApp.idle(100);
    }

    /** Presses the positive button of the dialog on top. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        TestApp.idle(100);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        TestApp.idle(100);
    }

    /** Brings each row of a settings list on screen in turn and clicks the row that shows `label`. */
    static void clickRow(Activity screen, int listId, String label) {
        RecyclerView list = screen.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            ArrayList<View> found = new ArrayList<>();
            row.itemView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                row.itemView.performClick();
                TestApp.idle(100);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
