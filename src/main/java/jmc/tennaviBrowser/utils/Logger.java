/*
 * Writes messages to the Android log under one fixed tag, and the two-argument variants prefix
 * "[tag] " to the text. Debug and info output depends on mIsEnabled, which starts false and is
 * changed by no shown member, while error and warn always log.
 */
package jmc.tennaviBrowser.utils;

import android.util.Log;

public class Logger {

    private boolean mIsEnabled = false;

    private static final String LOG_TAG = "tennaviBrowser";

    // デバック情報出力
    public void debug(String msg) {
        if (mIsEnabled) {
            Log.d(LOG_TAG, msg);
        }
    }

    public void debug(String tag, String msg) {
        debug("[" + tag + "] " + msg);
    }

    // エラー情報出力
    public void error(String msg) {
        Log.e(LOG_TAG, msg);
    }

    public void error(String tag, String msg) {
        error("[" + tag + "] " + msg);
    }

    // 情報出力
    public void info(String msg) {
        if (mIsEnabled) {
            Log.i(LOG_TAG, msg);
        }
    }

    public void info(String tag, String msg) {
        info("[" + tag + "] " + msg);
    }

    // ワーニング情報出力
    public void warn(String msg) {
        Log.w(LOG_TAG, msg);
    }

    public void warn(String tag, String msg) {
        warn("[" + tag + "] " + msg);
    }

    public  String GetFileLineMethod(){
        // Reads the frame at index 3 of the current thread's stack, so which caller it reports
        // depends on how deep the call chain is.
        String name = Thread.currentThread().getStackTrace()[3].getFileName() + " -Line:" + Thread.currentThread().getStackTrace()[3].getLineNumber() + " -" + Thread.currentThread().getStackTrace()[3].getMethodName();
        return name;
    }
}
