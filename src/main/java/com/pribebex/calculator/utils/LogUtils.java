package com.pribebex.calculator.utils;

/**
 * Kept so call sites still compile; every call is discarded.
 */
public class LogUtils {

    // Logging is disabled; this is a no-op.
    public static void d(String tag, String s) {
    }
}
