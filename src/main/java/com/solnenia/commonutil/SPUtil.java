/*
 * Stores values in one private preferences file. Reads and writes choose the typed
 * SharedPreferences call by the runtime class of the value passed in. Writes are applied without
 * waiting for the disk.
 */
package com.solnenia.commonutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file; values are read and written by their type.
 */
public class SPUtil {
    /**
     * All reads, writes and removals go to this one file name.
     */
    public static final String FILE_NAME = "edumanager_sp";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the key as the type of the default (Boolean, Integer, String, Long or Float).
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        // The type of the default decides how the key is read, so the caller must pass a default
        // of the type stored under that key.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }
        // A default of any other type, or a null default, is returned unchanged without reading
        // the file.
        return defaultObject;
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Strings and every other type are stored as text, so a null value is stored as the
            // string "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
