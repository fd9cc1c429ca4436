/*
 * Thin wrapper over android.util.Log under one fixed tag: debug and info are suppressed in release
 * builds, while error and warn always log. The two-argument forms prefix the message with the
 * category in brackets, typically the string from GetFileLineMethod.
 */
package jmc.tennaviBrowser.model;

import android.util.Log;

import jmc.tennaviBrowser.BuildConfig;

public class Logger {

    private static final String LOG_TAG = "tennaviBrowser";
    private static final String LOG_BUILDTYPE_RELEASE = "release";
    private boolean mIsEnabled = true;

    public Logger() {
        // Decided once per instance from the build type, so every Logger in a release build drops
        // debug and info.
        if (BuildConfig.BUILD_TYPE.equals(LOG_BUILDTYPE_RELEASE)) {
            mIsEnabled = false;
        } else {
            mIsEnabled = true;
        }
    }

    public void debug(String message) {
        if(mIsEnabled) {
            Log.d(LOG_TAG, message);
        }
    }

    public void debug(String category, String message) {
        debug("[" + category + "] " + message);
    }

    public void error(String message) {
        Log.e(LOG_TAG, message);
    }

    public void error(String category, String message) {
        error("[" + category + "] " + message);
    }

    public void info(String message) {
        if (mIsEnabled) {
            Log.i(LOG_TAG, message);
        }
    }

    public void info(String category, String message) {
        info("[" + category + "] " + message);
    }

    public void warn(String message) {
        Log.w(LOG_TAG, message);
    }

    public void warn(String category, String message) {
        warn("[" + category + "] " + message);
    }

    /**
     * Returns e.g. "ThisApplication.java -Line:36 -registerUserPresentReceiver"; the stack is
     * walked even when debug output is disabled, because the argument is built before debug checks
     * the flag.
     */
    public String GetFileLineMethod() {
        //方法の呼び出し回数に３が記入されているのは、このメソッドを呼び出しているメソッドが出力対象となるように
        StackTraceElement ste = Thread.currentThread().getStackTrace()[3];

        String myFileName     = ste.getFileName();
        String myLineNumber   = " -Line:" + String.valueOf(ste.getLineNumber());
        String myMethodName   = " -" + ste.getMethodName();

        return myFileName + myLineNumber + myMethodName;
    }

}
