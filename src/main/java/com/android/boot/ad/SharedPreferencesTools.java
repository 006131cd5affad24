/*
 * Stores one boolean in the app's private preferences file, named after the package; apply writes
 * it in the background.
 */
package com.android.boot.ad;

import android.content.Context;

public class SharedPreferencesTools {

    public static void putBoolean(String key, boolean value, Context context) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
