/*
 * Lets ActiveAndroid keep int[] fields in a String column: serialize writes the array as JSON with
 * Gson, and deserialize parses that text back, with null passing through unchanged both ways.
 */
package com.evmero.hband.modle;

import com.activeandroid.serializer.TypeSerializer;
import com.google.gson.Gson;

public class IntArraySerializer extends TypeSerializer {
    private static final Gson gson = new Gson();

    @Override
    public Class<?> getDeserializedType() {
        return int[].class;
    }

    @Override
    public Class<?> getSerializedType() {
        return String.class;
    }

    @Override
    public Object serialize(Object data) {
        if (data == null) {
            return null;
        }

        return gson.toJson(data);
    }

    @Override
    public Object deserialize(Object data) {
        if (data == null) {
            return null;
        }

        // For example the stored text [1,2,3] becomes int[]{1, 2, 3}; text that is not a JSON int
        // array makes Gson throw.
        return gson.fromJson(data.toString(), int[].class);
    }
}
