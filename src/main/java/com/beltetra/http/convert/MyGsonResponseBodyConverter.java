package com.beltetra.http.convert;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.beltetra.http.ServerException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads the envelope {code, message, data}: a code other than 200 throws
 * {@code ServerException("<code>-><message>")}. Without an adapter (raw methods) the body is handed
 * back as the String it came as (getIndexGold's is a bare list); otherwise data is parsed, a missing
 * or null data as an empty object, since RxJava carries no null.
 */
final class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    MyGsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, which cannot be read a second time, so the text is kept in
        // body.
        String body = value.string();
        JsonElement json = JsonParser.parseString(body);
        // A body that is not an object, such as a bare list, counts as an envelope with no code,
        // so it passes as 200.
        JsonObject envelope = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        int code = envelope.has("code") ? envelope.get("code").getAsInt() : 200;
        if (code != 200) {
            JsonElement message = envelope.get("message");
            // Example: code 401 with message "x" throws "401->x"; a missing or null message gives
            // "401->".
            throw new ServerException(code + "->" + (message == null || message.isJsonNull() ? "" : message.getAsString()));
        }
        if (adapter == null) {
            return (T) body;
        }
        JsonElement data = envelope.get("data");
        return adapter.fromJsonTree(data == null || data.isJsonNull() ? new JsonObject() : data);
    }
}
