/*
 * Stand-in for Xiaomi's game-center SDK log: writes to the Android log.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "MiGameSdk";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
