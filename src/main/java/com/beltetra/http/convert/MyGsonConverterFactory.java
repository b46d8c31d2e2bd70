package com.beltetra.http.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetra.http.FKServer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters for the backend's envelope {code, message, data}: requests go as JSON; a
 * response whose code is not 200 throws a ServerException, a method marked
 * {@code @FKServer(string = true)} gets the raw body, every other one the envelope's data.
 */
public class MyGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create(Gson gson) {
        return new MyGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        boolean raw = false;
        for (Annotation annotation : annotations) {
            // Any FKServer annotation with string set makes the method raw; other annotations are
            // ignored.
            if (annotation instanceof FKServer && ((FKServer) annotation).string()) {
                raw = true;
            }
        }
        // A null adapter is what tells the response converter to return the body text.
        return new MyGsonResponseBodyConverter<>(raw ? null : gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Requests are always serialized by the Gson adapter for the declared type; FKServer has
        // no effect here.
        return new MyGsonRequestBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
