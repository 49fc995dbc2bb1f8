/*
 * Tests the weather push: a location fix, a place name from the phone's geocoder, the server's
 * seven-day forecast, and the 0xC8 frames sent to the watch. The Places shadow places every point
 * in Shenzhen and counts lookups made on the main thread, so the tests can require that none run
 * there. The forecast test also checks that a saved CRC matching the forecast stops a second send.
 * The GpsDataUtil tests feed the same fix through gpsData and check the place text and that the
 * utility's location listener is removed.
 */
package com.evmero.hband.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.evmero.hband.AppTestRunner;
import com.evmero.hband.TestApp;
import com.evmero.hband.modle.GpsXData;
import com.evmero.hband.modle.WeatherBeanKt;
import com.evmero.hband.stubserver.StubServer;
import com.evmero.hband.stubwatch.Watch;
import com.evmero.hband.util.GpsDataUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.WeatherUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Weather push: a location fix, the place from the phone's geocoder, the server's forecast, the frames to the watch. */
@RunWith(AppTestRunner.class)
@Config(shadows = WeatherPushTest.Places.class)
public class WeatherPushTest {
    private StubServer server;

    /** The phone's geocoder: every point is in Shenzhen. */
    @Implements(Geocoder.class)
    public static class Places {
        /** How many lookups ran on the main thread. */
        static int onMainThread;

        @Implementation
        protected static boolean isPresent() {
            // Reporting the geocoder as present lets the app use it at all.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Lookups on the main looper are counted; the tests expect the count to stay 0.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onMainThread++;
            }
            // The coordinates and max are ignored; each lookup returns this single address.
            Address address = new Address(Locale.ENGLISH);
            address.setCountryCode("CN");
            address.setCountryName("China");
            address.setAdminArea("Guangdong");
            address.setLocality("Shenzhen");
            address.setSubLocality("Nanshan");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() throws Exception {
        // A fresh stub server per test, stopped again in tearDown.
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        PhoneJobs.close();
        server.stop();
    }

    private static AMapLocation fix() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        return fix;
    }

    @Test
    public void forecastForThePhonesPlaceGoesToTheWatch() {
        Watch watch = new Watch();
        PhoneJobs.connect(watch);
        SpUtil.saveInt(TestApp.app(), "int_weather_type", 1);
        WeatherUtil weather = new WeatherUtil(TestApp.app());
        weather.startLocation();
        // The counter is static and shared by every test, so it is reset before each checked run.
        Places.onMainThread = 0;
        weather.onLocationChanged(fix()); // as the location client reports it
        TestApp.idle(4500); // one frame every 120 ms
        assertEquals(0, Places.onMainThread); // the phone's geocoder runs off the main thread

        WeatherBeanKt saved = new Gson().fromJson(SpUtil.getString(TestApp.app(), "weather_json", ""), WeatherBeanKt.class);
        assertEquals("Shenzhen", saved.getCityName());
        // The forecast saved under weather_json must name the geocoded city and hold seven days.
        assertEquals(7, saved.getWeatherEverdayList().size());
        List<byte[]> frames = PhoneJobs.frames(watch, 0xC8);
        // Byte 2 of the first frame gives how many frames make up the forecast.
        int count = frames.get(0)[2];
        assertEquals(count, frames.size());
        // Byte 3 of the last frame equals the count, so the frames are numbered up to that count.
        assertEquals(count, frames.get(count - 1)[3]);

        // once the watch holds this forecast, the next fix sends nothing
        SpUtil.saveInt(TestApp.app(), "weather_crc", saved.getCrc());
        weather.startLocation();
        weather.onLocationChanged(fix());
        TestApp.idle(1000);
        // No new 0xC8 frames arrive after the second fix.
        assertEquals(count, PhoneJobs.frames(watch, 0xC8).size());
    }

    /** The location data job: its run of lookups, from the AMap fix to its callback. */
    private static GpsXData gpsData(GpsDataUtil gps) {
        // A one-element array lets the callback lambda store its result.
        final GpsXData[] data = new GpsXData[1];
        gps.setCallback(gpsData -> data[0] = gpsData);
        gps.onLocationChanged(fix()); // as the location client reports it
        // Waits in 500 ms steps, at most 60 times, which makes 30 s in all, and stops as soon as
        // the callback has fired; otherwise null is returned.
        for (int i = 0; i < 60 && data[0] == null; i++) {
            TestApp.idle(500);
        }
        return data[0];
    }

    @Test
    public void locationDataLooksUpThePlacesOffTheMainThread() {
        // The location permission is granted so that GpsDataUtil can register with the location
        // manager.
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Places.onMainThread = 0;
        GpsXData data = gpsData(new GpsDataUtil(TestApp.app()));

        // The place text is expected to contain the locality in the form getLocality=Shenzhen.
        assertTrue(data.getxStaticlocal().contains("getLocality=Shenzhen"));
        assertEquals(0, Places.onMainThread);
    }

    @Test
    public void locationDataRemovesItsLocationListenerWhenDone() {
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) TestApp.app().getSystemService(Context.LOCATION_SERVICE);
        GpsDataUtil gps = new GpsDataUtil(TestApp.app());
        // Building GpsDataUtil should already have registered its own listener.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().stream()
                .anyMatch(listener -> listener instanceof GpsDataUtil.MyLocationListener));

        assertNotNull(gpsData(gps));
        // the location client's own listener is its to remove
        assertFalse(shadowOf(locations).getLocationUpdateListeners().stream()
                .anyMatch(listener -> listener instanceof GpsDataUtil.MyLocationListener));
    }
}
