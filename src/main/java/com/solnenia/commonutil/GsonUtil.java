/*
 * Thin wrappers that create a new Gson per call. parseJson returns null instead of throwing on
 * malformed JSON or a type mismatch, and the Class overload also returns null for null input.
 * toJsonStr catches nothing.
 */
package com.solnenia.commonutil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonUtil {
    public static <T> T parseJson(String data, TypeToken<T> typeToken) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(data, typeToken.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseJson(String data, Class<T> cls) {
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(data, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> String toJsonStr(T data) {
        Gson gson = new Gson();
        return gson.toJson(data);
    }
}
