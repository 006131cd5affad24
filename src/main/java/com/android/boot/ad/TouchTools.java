/*
 * Static state shared by the ad code: the hosting activity and the preferences key of the click
 * flag.
 */
package com.android.boot.ad;

import android.app.Activity;

public class TouchTools {
    // The activity that hosts the ads; set by GameMainActivity before AdManager.init.
    public static Activity mainActivity;
    // Preferences key of the click flag.
    public static String isClick = "isClick";
}
