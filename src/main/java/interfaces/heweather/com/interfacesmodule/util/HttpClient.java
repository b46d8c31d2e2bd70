/*
 * A lazily created singleton shares one OkHttpClient, one Gson and one main-thread Handler across
 * requests. The string get builds the URL, enqueues the call on OkHttp's threads and posts either
 * the body or the error back through the Handler. The typed get wraps it in a StringCallback that
 * parses the body on the main thread and forwards the result to a ListCallback.
 */
package interfaces.heweather.com.interfacesmodule.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import interfaces.heweather.com.interfacesmodule.request.ListCallback;
import interfaces.heweather.com.interfacesmodule.request.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET 请求：参数放在查询串里，结果回到主线程
 */
public class HttpClient {

    private static HttpClient instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The method is synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * 应答正文原样交给回调；连接失败或非 2xx 的应答走 onError
     */
    public void get(String url, Map<String, String> params, final StringCallback callback) {
        // HttpUrl.get throws IllegalArgumentException at once, on the caller's thread, for a
        // malformed url. addQueryParameter encodes keys and values.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read before the status check so the error message can carry it.
                    // For example, a 403 with body x gives IOException "HTTP 403 x".
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + body);
                    }
                    handler.post(() -> callback.onSuccess(body));
                } catch (final IOException e) {
                    handler.post(() -> callback.onError(e));
                } finally {
                    // Closing in finally releases the response on success and on failure.
                    response.close();
                }
            }
        });
    }

    /**
     * 应答 {"HeWeather6":[...]} 中的每一项解析为 type
     */
    public <T> void get(String url, Map<String, String> params, final Class<T> type, final ListCallback<T> callback) {
        get(url, params, new StringCallback() {
            @Override
            public void onSuccess(String body) {
                List<T> list = new ArrayList<>();
                try {
                    // A body that is not an object, or that lacks the HeWeather6 array, throws a
                    // RuntimeException and goes to onError. An empty array gives an empty list.
                    for (JsonElement item : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("HeWeather6")) {
                        list.add(gson.fromJson(item, type));
                    }
                } catch (RuntimeException e) {
                    callback.onError(e);
                    return;
                }
                // This call sits outside the try, so an exception from the caller's onSuccess is
                // not reported as a parse error.
                callback.onSuccess(list);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }
}
