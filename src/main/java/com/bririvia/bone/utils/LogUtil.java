/*
 * Writes error and info messages to Android's log, under a fixed tag or a given one;
 * String.valueOf lets a null message print as "null".
 */
package com.bririvia.bone.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "bone";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
