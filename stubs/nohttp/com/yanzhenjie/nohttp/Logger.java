/*
 * Stand-in for NoHttp's Logger: when debug is on, requests are logged under the tag.
 */
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
    private static boolean sDebug;
    private static String sTag = "NoHttp";

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static void d(String msg) {
        if (sDebug) {
            Log.d(sTag, msg);
        }
    }
}
