package com.valneza.herobyfit.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson wrapper for the JSON kept in preferences, the database and server replies.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    /**
     * Parses one object; an empty or unparsable string gives null.
     */
    public static <T> T parserJsonToArrayBean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.e("GsonUtils parse failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Parses a JSON array into a list of clazz; an empty or unparsable string gives an empty list.
     */
    public static <T> List<T> parserJsonToArrayBeans(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, clazz));
            }
        } catch (Exception e) {
            LogUtil.e("GsonUtils parse list failed: " + e.getMessage());
        }
        return list;
    }

    public static String toJsonString(Object object) {
        return gson.toJson(object);
    }
}
