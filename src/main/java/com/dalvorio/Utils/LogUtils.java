package com.dalvorio.Utils;

import android.util.Log;

/**
 * SDK日志.
 *
 */
public class LogUtils {

    /** 是否输出日志, ZQSDK.setLogEnable 设置. */
    public static boolean logEnable = false;

    /**
     * debug log.
     * @param tag tag
     * @param msg 日志内容
     */
    public static void debug(String tag, String msg) {
        // logEnable starts false, so output appears only after ZQSDK.setLogEnable(true).
        if (logEnable) {
            Log.d(tag, msg);
        }
    }

    /**
     * info log.
     * @param tag tag
     * @param msg 日志内容
     */
    public static void info(String tag, String msg) {
        if (logEnable) {
            Log.i(tag, msg);
        }
    }

    /**
     * 普通日志.
     * @param tag tag
     * @param msg 日志内容
     */
    public static void log(String tag, String msg) {
        if (logEnable) {
            Log.v(tag, msg);
        }
    }

    /**
     * error log, 总是输出.
     * @param tag tag
     * @param msg 日志内容
     */
    public static void error(String tag, String msg) {
        // Not gated by logEnable, so errors are printed even when logging is turned off.
        Log.e(tag, msg);
    }
}
