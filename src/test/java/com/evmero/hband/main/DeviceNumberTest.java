package com.evmero.hband.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmero.hband.TestApp;
import com.evmero.hband.modle.LoginBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.util.Base64CoderUtil;
import com.evmero.hband.util.BleInfoUtil;
import com.evmero.hband.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.evmero.hband.AppTestRunner;

@RunWith(AppTestRunner.class)
public class DeviceNumberTest {
    private StubServer server;
    private StubServer customer;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        Session.signIn(server);
        customer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        customer.stop();
    }

    /**
     * The sync reads the device number (0xA4; the watch stand-in answers number 1); the
     * app's server names a customer's server for it, and a signed-in user is moved there: signed
     * in again for it, the new token stored and the app's server setting pointed at it.
     */
    @Test
    public void deviceNumberOfCustomerMovesAccountToItsServer() {
        SpUtil.saveBoolean(TestApp.app(), "is_custom_service", false);
        server.clients.put("1", new String[]{"7", customer.baseUrl()});
        Session.connectedWatch();
        // What Main sends once the bind question is answered.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(TestApp.app())
                .sendBroadcast(new android.content.Intent("battery_server_read_data"));
        TestApp.idle(2500);

        assertEquals("1", BleInfoUtil.getDeviceNumber(TestApp.app()));
        assertTrue(BleInfoUtil.isCustomHost(TestApp.app()));
        assertEquals(customer.baseUrl(), SpUtil.getString(TestApp.app(), "custom_service_host", ""));
        assertEquals("7", SpUtil.getString(TestApp.app(), "custom_device_number", ""));
        LoginBean login = SqlHelperUtil.getLogin();
        String token = server.tokens.keySet().stream().filter(t -> !t.equals("tok1")).findFirst().get();
        assertEquals("token " + Base64CoderUtil.encode(token), login.getAccessToken());
    }
}
