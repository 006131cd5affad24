/*
 * Switches an activity's window into or out of full screen by setting or clearing FLAG_FULLSCREEN,
 * which hides the status bar while it is set.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.view.WindowManager;

public class Utils {

    /**
     * Sets or clears the window's full-screen flag.
     */
    public static void changeFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
