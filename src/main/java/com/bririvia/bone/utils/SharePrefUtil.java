/*
 * Reads and writes strings, booleans and longs in one private preferences file, each call opening
 * it through the application context.
 */
package com.bririvia.bone.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file holds the session (sessionId, userId, username, pwd ...) and the screen
 * timers.
 */
public class SharePrefUtil {

    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        // Going through the application context means any Context passed in, activity or service,
        // reaches the same file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // sees the value, but a crash right after may lose it.
        getSp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static void saveLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    /**
     * Removes one key.
     */
    public static void clear(Context context, String key) {
        // After removal, later gets of that key return their default value.
        getSp(context).edit().remove(key).apply();
    }
}
