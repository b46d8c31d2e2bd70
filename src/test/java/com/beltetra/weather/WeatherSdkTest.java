/*
 * Tests call the weather SDK's AirRequester and AlarmRequester against a local WeatherApi server
 * that is started again for each test. Each request is asynchronous: a listener made by one of the
 * factories at the bottom writes the result or the error into a Got, and the test polls with
 * TestSupport.await until one of them is set. setUp registers username HE1 with secret key1, and
 * one place named Beijing at 39.9, 116.4 with fixed air and alarm JSON. HeConfig.init passes the
 * same pair, and the SDK signs every request with it. A name that is not known, or a missing
 * device location, reaches the listener as an error and not as an empty list.
 */
package com.beltetra.weather;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.beltetra.TestSupport;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.air.Air;
import interfaces.heweather.com.interfacesmodule.bean.air.forecast.AirForecast;
import interfaces.heweather.com.interfacesmodule.bean.air.hourly.AirHourly;
import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNow;
import interfaces.heweather.com.interfacesmodule.bean.alarm.Alarm;
import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmAll;
import interfaces.heweather.com.interfacesmodule.request.AirRequester;
import interfaces.heweather.com.interfacesmodule.request.AlarmRequester;
import interfaces.heweather.com.interfacesmodule.util.SignUtils;
import interfaces.heweather.com.interfacesmodule.view.HeConfig;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.weather.Licences;
import stubs.weather.WeatherApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A caller of the weather SDK part (HeConfig, then the requesters) against the weather stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WeatherSdkTest {

    /**
     * The application context serves both requesters, and it also serves the LocationManager whose
     * shadow gets the device fix.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private AirRequester air;
    private AlarmRequester alarms;

    /** What a listener got: data or an error. */
    static class Got {
        Object data;
        Throwable error;
    }

    @Before
    public void setUp() {
        WeatherApi api = WeatherApi.start();
        api.keys.put("HE1", "key1");
        // The JSON uses single quotes and unquoted keys, and the names under which the place
        // answers are air_now_city, air_forecast, air_hourly and alarm.
        api.place("Beijing", 39.9, 116.4, "{air_now_city:{aqi:'75',main:'PM2.5',qlty:'良'},"
                + "air_forecast:[{date:'2024-01-02',aqi:'60'}],air_hourly:[{time:'2024-01-01 13:00',aqi:'80'}],"
                + "alarm:[{title:'北京发布大风蓝色预警',level:'蓝色',type:'大风'}]}");
        // Must match the key registered above; the signature test calls init again with a
        // different key to get a sign error.
        HeConfig.init("HE1", "key1");
        air = new AirRequester(app);
        alarms = new AlarmRequester(app);
    }

    @Test
    public void airNow() {
        // The lowercase "beijing" still finds the place registered as "Beijing".
        AirNow now = (AirNow) one(airNow("beijing"));
        assertEquals("75", now.getAir_now_city().getAqi());
        assertEquals("良", now.getAir_now_city().getQlty());
        assertUnknown(airNow("atlantis"));
        assertTrue("licence asked and refused, the request went on", Licences.refused.get() > 0);
    }

    @Test
    public void airForecast() {
        Got g = new Got();
        air.getAirForecast("Beijing", Lang.CHINESE_SIMPLIFIED, Unit.METRIC, forecast(g));
        assertEquals("60", ((AirForecast) one(g)).getAir_forecast().get(0).getAqi());
        g = new Got();
        air.getAirForecast("atlantis", Lang.CHINESE_SIMPLIFIED, Unit.METRIC, forecast(g));
        assertUnknown(g);
    }

    @Test
    public void airHourly() {
        Got g = new Got();
        air.getAirHourly("Beijing", Lang.ENGLISH, Unit.METRIC, hourly(g));
        assertEquals("80", ((AirHourly) one(g)).getAir_hourly().get(0).getAqi());
        g = new Got();
        air.getAirHourly("atlantis", Lang.ENGLISH, Unit.METRIC, hourly(g));
        assertUnknown(g);
    }

    @Test
    public void airAll() {
        Got g = new Got();
        // IMPERIAL units give the same AQI and times as the metric requests, since the data are
        // fixed.
        air.getAir("Beijing", Lang.CHINESE_SIMPLIFIED, Unit.IMPERIAL, all(g));
        Air a = (Air) one(g);
        assertEquals("75", a.getAir_now_city().getAqi());
        assertEquals("2024-01-02", a.getAir_forecast().get(0).getDate());
        assertEquals("2024-01-01 13:00", a.getAir_hourly().get(0).getTime());
        g = new Got();
        air.getAir("atlantis", Lang.CHINESE_SIMPLIFIED, Unit.IMPERIAL, all(g));
        assertUnknown(g);
    }

    @Test
    public void alarmsByLocationAndAll() {
        Got g = new Got();
        alarms.getAlarm("Beijing", Lang.CHINESE_SIMPLIFIED, Unit.METRIC, alarm(g));
        assertEquals("大风", ((Alarm) one(g)).getAlarm().get(0).getType());
        g = new Got();
        alarms.getAlarm("atlantis", Lang.CHINESE_SIMPLIFIED, Unit.METRIC, alarm(g));
        assertUnknown(g);

        Got all = new Got();
        // getAlarmAll takes no location, and its listener gets one AlarmAll and not a list, so
        // one() does not apply and the wait is written here.
        alarms.getAlarmAll(new HeWeather.OnResultAlarmAllBeansListener() {
            public void onError(Throwable e) { all.error = e; }
            public void onSuccess(AlarmAll data) { all.data = data; }
        });
        TestSupport.await(() -> all.data != null || all.error != null);
        // Each entry in the list of all alarms carries the name of the place it belongs to.
        AlarmAll.Item item = ((AlarmAll) all.data).getAlarm_list().get(0);
        assertEquals("Beijing", item.getLocation());
        assertEquals("北京发布大风蓝色预警", item.getTitle());
    }

    @Test
    public void byDeviceLocation() {
        // One Got for each of the five calls made by byLocation, in the same order: now, forecast,
        // hourly, all and alarm.
        Got[] got = {new Got(), new Got(), new Got(), new Got(), new Got()};
        byLocation(got);
        // With no last known location yet, all five calls fail with "No last known location".
        for (Got g : got) {
            TestSupport.await(() -> g.error != null);
            assertTrue(g.error.getMessage().contains("No last known location"));
        }

        // A fix 0.01 degree away from the registered point in each coordinate still gets Beijing's
        // answers.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.91);
        here.setLongitude(116.39);
        here.setTime(System.currentTimeMillis());
        // From here on, the shadowed LocationManager returns this fix for the GPS provider.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        got = new Got[]{new Got(), new Got(), new Got(), new Got(), new Got()};
        byLocation(got);
        assertEquals("75", ((AirNow) one(got[0])).getAir_now_city().getAqi());
        assertEquals("60", ((AirForecast) one(got[1])).getAir_forecast().get(0).getAqi());
        assertEquals("80", ((AirHourly) one(got[2])).getAir_hourly().get(0).getAqi());
        assertEquals("75", ((Air) one(got[3])).getAir_now_city().getAqi());
        assertEquals("大风", ((Alarm) one(got[4])).getAlarm().get(0).getType());
    }

    @Test
    public void signature() {
        // Building the expected string shows the rule: the empty value and the sign and key
        // entries are left out, the rest is sorted by name and joined with &, and the secret is
        // appended before the MD5 and Base64 steps.
        Map<String, String> p = new HashMap<>();
        p.put("username", "HE1");
        p.put("t", "1477455132");
        p.put("b", "x y");
        p.put("a", "1");
        p.put("empty", "");
        p.put("sign", "old");
        p.put("key", "abc");
        // MD5 of "a=1&b=x y&t=1477455132&username=HE1abc", then Base64
        assertEquals("J+SluKrQK82V+WGAjaRGmA==", SignUtils.sign(p, "abc"));

        // With a wrong key the server rejects the signature, and onError gets its code and
        // message.
        HeConfig.init("HE1", "wrong key");
        Got g = airNow("Beijing");
        TestSupport.await(() -> g.error != null);
        assertTrue(g.error.getMessage(), g.error.getMessage().contains("Code [ sign error ], msg [ 签名错误 ]"));
    }

    @Test
    public void statusFiltering() {
        // Matching ignores case: "Sign Error" maps to SIGN_ERROR, like the lowercase "sign error"
        // in the server's message, while text that is not known and null both give UNKNOWN_CODE.
        assertEquals(Code.OK, Code.toEnum("OK"));
        assertEquals(Code.UNKNOWN_LOCATION, Code.toEnum("unknown location"));
        assertEquals(Code.SIGN_ERROR, Code.toEnum("Sign Error"));
        assertEquals(Code.UNKNOWN_CODE, Code.toEnum("no such status"));
        assertEquals(Code.UNKNOWN_CODE, Code.toEnum(null));
    }

    /**
     * Starts all five requests without waiting, so they run at the same time, each filling its own
     * Got.
     */
    private void byLocation(Got[] g) {
        air.getAirNowByLocation(Lang.CHINESE_SIMPLIFIED, Unit.METRIC, now(g[0]));
        air.getAirForecastByLocation(Lang.CHINESE_SIMPLIFIED, Unit.METRIC, forecast(g[1]));
        air.getAirHourlyByLocation(Lang.CHINESE_SIMPLIFIED, Unit.METRIC, hourly(g[2]));
        air.getAirByLocation(Lang.CHINESE_SIMPLIFIED, Unit.METRIC, all(g[3]));
        alarms.getAlarmByLocation(Lang.CHINESE_SIMPLIFIED, Unit.METRIC, alarm(g[4]));
    }

    /**
     * Returns as soon as the request is sent; the caller waits on the Got.
     */
    private Got airNow(String location) {
        Got g = new Got();
        air.getAirNow(location, Lang.CHINESE_SIMPLIFIED, Unit.METRIC, now(g));
        return g;
    }

    /** Waits for the answer and returns its one entry. */
    private static Object one(Got g) {
        TestSupport.await(() -> g.data != null || g.error != null);
        // Any error fails the test here, before the size check, so a failed request shows its own
        // message.
        assertEquals(null, g.error);
        assertEquals(1, ((List<?>) g.data).size());
        return ((List<?>) g.data).get(0);
    }

    private static void assertUnknown(Got g) {
        TestSupport.await(() -> g.data != null || g.error != null);
        // The error message carries the code, the server's text and the package name; if a success
        // arrived instead, error is null and getMessage throws, so the test still fails.
        assertTrue(String.valueOf(g.error), g.error.getMessage().contains("Code [ unknown location ], msg [ 没有你查询的这个地区 ] , packageName [com.beltetra]"));
    }

    /**
     * Each factory below adapts one SDK listener type to Got, storing the whole list that
     * onSuccess receives so that one() can check it has exactly one entry.
     */
    private static HeWeather.OnResultAirNowBeansListener now(Got g) {
        return new HeWeather.OnResultAirNowBeansListener() {
            public void onError(Throwable e) { g.error = e; }
            public void onSuccess(List<AirNow> data) { g.data = data; }
        };
    }

    private static HeWeather.OnResultAirForecastBeansListener forecast(Got g) {
        return new HeWeather.OnResultAirForecastBeansListener() {
            public void onError(Throwable e) { g.error = e; }
            public void onSuccess(List<AirForecast> data) { g.data = data; }
        };
    }

    private static HeWeather.OnResultAirHourlyBeansListener hourly(Got g) {
        return new HeWeather.OnResultAirHourlyBeansListener() {
            public void onError(Throwable e) { g.error = e; }
            public void onSuccess(List<AirHourly> data) { g.data = data; }
        };
    }

    private static HeWeather.OnResultAirBeanListener all(Got g) {
        return new HeWeather.OnResultAirBeanListener() {
            public void onError(Throwable e) { g.error = e; }
            public void onSuccess(List<Air> data) { g.data = data; }
        };
    }

    private static HeWeather.OnResultAlarmBeansListener alarm(Got g) {
        return new HeWeather.OnResultAlarmBeansListener() {
            public void onError(Throwable e) { g.error = e; }
            public void onSuccess(List<Alarm> data) { g.data = data; }
        };
    }
}
