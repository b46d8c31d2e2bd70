package stubs.weather;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.Https;

/**
 * Stand-in for the weather SDK's licence server (https://auth.heweather.net/sdk/authorize), served by the
 * HTTPS stand-in ({@link Https}; the JVM's hosts file points the name here). It always refuses
 * ("permission denied", no licence), so no licence is ever granted or cached; the SDK goes on after a
 * refusal, as its checkLicence says. It counts the requests it refuses.
 */
public final class Licences {

    /** Licence requests refused so far. */
    public static final AtomicInteger refused = new AtomicInteger();

    static void start() {
        Https.route("/sdk/", ex -> {
            refused.incrementAndGet();
            String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            WeatherApi.send(ex, 200, "{\"status\":\"permission denied\",\"time\":\"" + now + "\"}");
        });
    }
}
