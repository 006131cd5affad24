/*
 * Writes the device's brand, model, Android release and ANDROID_ID to the log through Logger.
 */
package com.android.boot.ad;

import android.os.Build;
import android.provider.Settings;

import com.android.boot.Logger;

public class IdentifierTool {

    /**
     * Logs the device's brand, model, Android version and ANDROID_ID; needs TouchTools.mainActivity.
     */
    public static void collectDeviceInfo() {
        // The content resolver comes from TouchTools.mainActivity, so this throws
        // NullPointerException while that field is still null.
        String androidId = Settings.Secure.getString(TouchTools.mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Logger.log("device: " + Build.BRAND + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ", id " + androidId);
    }
}
