/*
 * Treats null, empty and whitespace-only strings, judged by trim(), as empty.
 */
package com.bririvia.bone.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
