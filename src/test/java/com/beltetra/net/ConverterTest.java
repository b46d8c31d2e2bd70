/*
 * Routes net/probe on the test backend and calls it through the API RetrofitGenerant builds,
 * checking how the app's converter reads answers. data() gets the envelope's data as an Item, the
 * FKServer(string = true) method gets the body text unparsed, and a failing code becomes a
 * ServerException on either.
 */
package com.beltetra.net;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltetra.TestSupport;
import com.beltetra.http.FKServer;
import com.beltetra.http.RetrofitGenerant;
import com.beltetra.http.ServerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import stubs.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/** The envelope and raw rules of MyGsonConverterFactory, through the app's Retrofit against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    interface Probe {
        @POST("net/probe")
        Observable<Item> data(@Body Item item);

        @FKServer(string = true)
        @POST("net/probe")
        Observable<Object> raw(@Body Item item);
    }

    /**
     * Gson fills these by field name from the answer's data and writes them as the request body.
     */
    static class Item {
        int code;
        String name;
        boolean sent;
    }

    @Test
    public void envelopeDataRawAndFailure() {
        // Answers code 1 with a bare list, other codes but 200 as failures, else echoes what it got.
        TestSupport.backend().route("net/probe", r -> {
            int code = r.body.get("code").getAsInt();
            // Code 1 answers a bare list with no envelope; any code other than 1 and 200 fails
            // with that code.
            if (code == 1) {
                return new Backend.Raw(Arrays.asList(1, 2));
            }
            if (code != 200) {
                throw new Backend.Fail(code, "出错了");
            }
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            data.add("name", JsonNull.INSTANCE);
            data.addProperty("sent", r.body.has("name"));
            return data;
        });
        Probe probe = RetrofitGenerant.buildAPI(Probe.class);
        Item item = new Item();
        item.code = 200;

        Item got = probe.data(item).blockingFirst();
        assertEquals(200, got.code);
        // The JsonNull name comes out as an empty string, not null.
        assertEquals("", got.name);
        // Gson leaves the null name out of the request body, so the handler saw no "name" and
        // echoed false.
        assertFalse(got.sent);
        // The raw text is the full envelope: code at the top and the Item under data.
        JsonObject raw = JsonParser.parseString((String) probe.raw(item).blockingFirst()).getAsJsonObject();
        assertEquals(200, raw.get("code").getAsInt());
        assertEquals(200, raw.getAsJsonObject("data").get("code").getAsInt());
        item.code = 1;
        // The bare list comes back as its compact JSON text.
        assertEquals("[1,2]", probe.raw(item).blockingFirst());

        item.code = 402;
        // The raw method fails the same way as the data method.
        for (Observable<?> call : Arrays.asList(probe.data(item), probe.raw(item))) {
            try {
                call.blockingFirst();
                fail();
            } catch (ServerException e) {
                assertEquals("402->出错了", e.getMessage());
            }
        }
    }
}
