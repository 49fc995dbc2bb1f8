package com.evmero.hband.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.account.CustomHomeSettingActivity;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.evmero.hband.AppTestRunner;

@RunWith(AppTestRunner.class)
public class HomeTest {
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

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * After a sync the step ring shows each day's total as the watch stored it (one
     * record an hour, 100 + 10 x hour steps: 5160 a full day); today shows the live count.
     */
    @Test
    public void dashboardShowsSyncedDays() {
        MainActivity[] main = new MainActivity[1];
        Session.linked(main).steps = 777;
        awaitLiveSteps(main[0]);
        main[0].findViewById(R.id.fragment_home_tv_yesterday_linear).performClick();
        TestApp.idle(300);
        assertEquals("5160", text(main[0], R.id.fragment_home_currnetStep));
        main[0].findViewById(R.id.fragment_home_tv_beforeyesterday_linear).performClick();
        TestApp.idle(300);
        assertEquals("5160", text(main[0], R.id.fragment_home_currnetStep));
        main[0].findViewById(R.id.fragment_home_tv_today_linear).performClick();
        awaitLiveSteps(main[0]);
    }

    /** The step poll and the sync's store run on real time: today's count is the live one within 10 s. */
    private static void awaitLiveSteps(MainActivity main) {
        for (int i = 0; i < 20 && !"777".equals(text(main, R.id.fragment_home_currnetStep)); i++) {
            TestApp.idle(500);
        }
        assertEquals("777", text(main, R.id.fragment_home_currnetStep));
    }

    /** The manager card opens the card list; removing sport and saving rebuilds Home without it. */
    @Test
    public void customiseCards() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle(500);
        android.view.ViewGroup cards = main.findViewById(R.id.home_layout_container);
        assertEquals(4, cards.getChildCount()); // sport, line, sleep, manager
        main.findViewById(R.id.item_manager_tv).performClick();
        Intent next = TestApp.nextScreen();
        assertEquals(CustomHomeSettingActivity.class.getName(), next.getComponent().getClassName());
        CustomHomeSettingActivity custom = Robolectric.buildActivity(CustomHomeSettingActivity.class, next).setup().get();
        TestApp.idle(300);
        RecyclerView list = custom.findViewById(R.id.home_coustom_recycler);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delte).performClick();
        custom.findViewById(R.id.head_img_right).performClick();
        TestApp.idle(500);
        assertEquals("show,sleep,unshow,sport", SpUtil.getString(TestApp.app(), "functionflag", ""));
        assertTrue(custom.isFinishing());
        assertEquals(2, cards.getChildCount()); // sleep, manager
    }

    /** With measurements on the watch the setting button opens the quick-measure grid; its last cell opens My device. */
    @Test
    public void quickMeasurePopup() {
        MainActivity[] main = new MainActivity[1];
        Session.linked(main);
        SpUtil.saveBoolean(TestApp.app(), "fuction_bp", true);
        main[0].findViewById(R.id.fragment_home_connectview_setting).performClick();
        TestApp.idle(300);
        android.widget.PopupWindow pop = shadowOf(TestApp.app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        GridView grid = pop.getContentView().findViewById(R.id.fgm_homefunction_gridview);
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, last, last);
        assertEquals(BleConnectSuccess.class.getName(), TestApp.nextScreen().getComponent().getClassName());
    }
}
