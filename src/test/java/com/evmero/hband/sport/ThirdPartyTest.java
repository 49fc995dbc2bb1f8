package com.evmero.hband.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.evmero.hband.AppTestRunner;
import com.evmero.hband.R;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.fragment.SettingFragment;
import com.evmero.hband.activity.setting.GoogleFitSportActivity;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.util.SpUtil;
import com.google.gson.JsonObject;
import com.velrivia.hband.activity.setting.WechatSportActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Google Fit and WeChat Sport. */
@RunWith(AppTestRunner.class)
public class ThirdPartyTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        SportAccount.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The Google account row asks Google for write access to the Fit data types; the step row pushes yesterday's steps. */
    @Test
    public void googleFitAsksForAccessAndPushesSteps() {
        GoogleFitSportActivity fit = Robolectric.buildActivity(GoogleFitSportActivity.class).setup().get();
        // On start it asks for the body-sensor permission (request 32).
        assertEquals(GoogleFitSportActivity.BODY_SENSOR_PERMISSION_REQUEST_CODE,
                shadowOf(fit).getNextStartedActivityForResult().requestCode);
        fit.findViewById(R.id.ll_google_account).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(fit).getNextStartedActivityForResult();
        assertNotNull(signIn);
        assertEquals(GoogleFitSportActivity.GOOGLE_FIT_PERMISSIONS_REQUEST_CODE, signIn.requestCode);
        // The Fit stand-in completes the insert at once; nothing of it can be seen here.
        fit.findViewById(R.id.ll_google_fit_step).performClick();
        TestApp.idle(200);
    }

    /** From the Mine tab's WeChat row (a linked watch that offers it), binding sends its address to the server and shows it bound. */
    @Test
    public void bindWechatSport() {
        SpUtil.saveBoolean(TestApp.app(), "ble_is_connect_device_success", true);
        SpUtil.saveBoolean(TestApp.app(), "fuction_wechat_sport", true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.fragment_setting_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(list.getChildCount() - 2).performClick(); // the row above log out
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(WechatSportActivity.class.getName(), open.getComponent().getClassName());
        WechatSportActivity wechat = Robolectric.buildActivity(WechatSportActivity.class, open).setup().get();
        TextView bind = wechat.findViewById(R.id.wechatsport_binder);
        bind.performClick();
        TestApp.idle(1500);
        JsonObject sent = server.logs.get("wechatsport").get(0).getAsJsonObject();
        assertEquals("f00ba1000001", sent.get("mac").getAsString());
        assertEquals(SportAccount.ADDRESS, SpUtil.getString(TestApp.app(), "ble_last_binder_wechatsport", ""));
        assertEquals(wechat.getString(R.string.wechatsport_bind), bind.getText().toString());
    }
}
