/*
 * Window and permission steps for an activity: refresh forces full screen through Utils, and
 * prepare requests only those manifest permissions that LaunchChecker finds ungranted.
 */
package sdc.sdy.sxc;

import android.app.Activity;

import com.solrivel.union.hnunionsdkdemo.Utils;

public class ActivityHelper {

    /**
     * Full screen; applied again on every resume.
     */
    public static void refresh(Activity activity) {
        Utils.changeFullScreen(activity, true);
    }

    /**
     * Asks for the permissions the manifest declares that are not granted yet.
     */
    public static void prepare(Activity activity) {
        String[] missing = LaunchChecker.missingPermissions(activity);
        if (missing.length > 0) {
            // The request code is 0; Activity.requestPermissions exists from API 23 on.
            activity.requestPermissions(missing, 0);
        }
    }
}
