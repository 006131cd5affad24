/*
 * Removes the title bar from an activity's window; requestWindowFeature throws once content has
 * been added, so this call must come early.
 */
package sdc.sdy.sxc;

import android.app.Activity;
import android.view.Window;

public class ActivityInit {

    /**
     * Runs before super.onCreate: the window gets no title.
     */
    public static void init(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
