package com.prinevio.xzy.handler;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for the API replies and the cached beans.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
