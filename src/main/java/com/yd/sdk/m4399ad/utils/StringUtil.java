/*
 * Null-safe emptiness test for strings; null and "" both count as empty.
 */
package com.yd.sdk.m4399ad.utils;

public class StringUtil {
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
