/*
 * Gson serializer for List values that drops null entries and serializes the remaining items
 * through the context, so the JSON array has no null elements.
 */
package com.beltetra.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * 页面描述：序列化时移除列表中的null元素
 * <p>
 */

public class RemoveNullListSerializer<T> implements JsonSerializer<List<T>> {

    @Override
    public JsonElement serialize(List<T> src, Type type,
                                 JsonSerializationContext context) {
        // Removes the nulls from the caller's list itself, not from a copy, so the list stays
        // changed after serialization.
        src.removeAll(Collections.singleton(null));
        JsonArray jsonArray = new JsonArray();
        for (T item : src) {
            jsonArray.add(context.serialize(item));
        }

        return jsonArray;
    }
}
