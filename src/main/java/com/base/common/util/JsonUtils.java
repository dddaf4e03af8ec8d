package com.base.common.util;

import com.google.gson.Gson;

/** JSON through Gson. Reading gives null for null or malformed JSON. */
public final class JsonUtils {
    private static final Gson gson = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object any) {
        return gson.toJson(any);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) return null;
        try {
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /** A throwable as one log line: its class and message. */
    public static String describe(Throwable throwable) {
        return throwable == null ? "null" : throwable.getClass().getName() + ": " + throwable.getMessage();
    }
}
