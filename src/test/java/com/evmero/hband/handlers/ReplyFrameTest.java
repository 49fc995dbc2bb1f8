package com.evmero.hband.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evmero.hband.AppTestRunner;
import com.activeandroid.query.Select;
import com.evmero.hband.TestApp;
import com.evmero.hband.activity.callback.OnReadFinishCallBack;
import com.evmero.hband.ble.readmanager.Spo2hOriginalHander;
import com.evmero.hband.modle.BindDataBean;
import com.evmero.hband.modle.SpohOriginalDailyBean;
import com.evmero.hband.ble.readmanager.FindWathchByPhoneHanlder;
import com.evmero.hband.modle.AllSettingData;
import com.evmero.hband.util.SpUtil;
import com.velrivia.hband.ble.BleProfile;
import com.velrivia.hband.ble.readmanager.AllSettingHanlder;
import com.velrivia.hband.ble.readmanager.CheckWearHanlder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply frames of the handlers no job test reaches, handed over the way PersonWatchSettingActivity's
 * receiver hands them (a new handler per reply, its stored flag read back by the toggles).
 */
@RunWith(AppTestRunner.class)
public class ReplyFrameTest {

    private final Context app = TestApp.app();

    /** Find-watch (0xAE) and wear-check (0xE2): byte 1 result, byte 2 operation; a short frame changes nothing. */
    @Test
    public void toggleRepliesKeepTheWatchState() {
        new FindWathchByPhoneHanlder(app).handler(new byte[]{BleProfile.HEAD_FIND_WATCH_BY_PHON, 1, 1});
        assertTrue(SpUtil.getBoolean(app, "is_open_find_phone", false));
        new FindWathchByPhoneHanlder(app).handler(new byte[]{BleProfile.HEAD_FIND_WATCH_BY_PHON, 0, 0});
        assertTrue(SpUtil.getBoolean(app, "is_open_find_phone", false)); // failed close: still on
        new FindWathchByPhoneHanlder(app).handler(new byte[]{BleProfile.HEAD_FIND_WATCH_BY_PHON, 1});
        assertTrue(SpUtil.getBoolean(app, "is_open_find_phone", false));
        assertEquals("seat unkonw", ShadowToast.getTextOfLatestToast());

        SpUtil.saveBoolean(app, "is_open_check_wear", true);
        new CheckWearHanlder(app).handlerCheckWear(new byte[]{BleProfile.HEAD_CHECK_WEAR, 1, 0});
        assertFalse(SpUtil.getBoolean(app, "is_open_check_wear", true));
        new CheckWearHanlder(app).handlerCheckWear(new byte[]{BleProfile.HEAD_CHECK_WEAR, 0, 1});
        assertFalse(SpUtil.getBoolean(app, "is_open_check_wear", true)); // failed open: still off
        new CheckWearHanlder(app).handlerCheckWear(new byte[]{BleProfile.HEAD_CHECK_WEAR, 1, 2});
        assertFalse(SpUtil.getBoolean(app, "is_open_check_wear", true)); // a read stores nothing
    }

    /** All-setting (0xB3) SpO2 night monitor: 20-byte reply, byte 1 result, byte 3 set/read, byte 8 on. */
    @Test
    public void allSettingReplySavesNightMonitor() {
        byte[] set = new byte[20];
        set[0] = BleProfile.HEAD_ALL_SETTING;
        set[1] = 1;
        set[2] = 1;
        set[4] = 22;
        set[6] = 8;
        set[8] = 1;
        AllSettingData data = new AllSettingHanlder(app).handler(set);
        assertEquals(AllSettingHanlder.ALLSETTIN_OPRATE.SETTING_SUCCESS, data.getOprateResult());
        assertTrue(SpUtil.getBoolean(app, "is_open_spoh2_night_monitor", false));

        set[1] = 0;
        set[8] = 0;
        assertEquals(AllSettingHanlder.ALLSETTIN_OPRATE.SETTING_FAIL,
                new AllSettingHanlder(app).handler(set).getOprateResult());
        assertTrue(SpUtil.getBoolean(app, "is_open_spoh2_night_monitor", false));
        assertNull(new AllSettingHanlder(app).handler(new byte[]{BleProfile.HEAD_ALL_SETTING, 1, 1, 0, 22, 0, 8, 0, 1}));
    }

    /**
     * SpO2 original (0xD2) as BluetoothService's sync step runs it: a 19-byte packet is dropped, the
     * last packet of day 0 (current = total) is stored and ends the read.
     */
    @Test
    public void spo2hOriginalDayIsStored() throws Exception {
        List<OnReadFinishCallBack.Oprate> finished = new ArrayList<>();
        BindDataBean bind = new BindDataBean();
        bind.setBluetoothAddress("AA:BB:CC:DD:EE:FF");
        Spo2hOriginalHander handler = new Spo2hOriginalHander(app);
        handler.setContent((service, character, data) -> { }, finished::add, bind);

        byte[] packet = {(byte) 0xD2, 1, 0, 1, 0, 0, 10, 5, 61, 62, 63, 64, 65, 66, 67, 68, 97, 2, 3, 4};
        handler.handlerCmd(java.util.Arrays.copyOf(packet, 19));
        assertTrue(finished.isEmpty());
        handler.handlerCmd(packet);
        assertEquals(OnReadFinishCallBack.Oprate.SPO2H_ORIGINAL, finished.get(0));
        List<SpohOriginalDailyBean> saved = new ArrayList<>();
        for (int i = 0; i < 40 && saved.isEmpty(); i++) {
            Thread.sleep(50);
            saved = new Select().from(SpohOriginalDailyBean.class).execute();
        }
        assertEquals(1, saved.size());
        assertEquals(97, saved.get(0).getHeartValue());
        assertEquals(61, saved.get(0).getOxygenValue());
    }
}
