/*
 * Decides whether the app may go on by checking each manifest permission against what the running
 * process has been granted. missingPermissions reads the declared list from the package manager
 * and keeps every entry that checkPermission does not report as granted. canLaunch is true when
 * none remain, and ActivityHelper.prepare requests the same list.
 */
package sdc.sdy.sxc;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public class LaunchChecker {

    /**
     * True once every permission the manifest declares is granted.
     */
    public static boolean canLaunch(Activity activity) {
        return missingPermissions(activity).length == 0;
    }

    static String[] missingPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        try {
            String[] declared = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the manifest declares none, which leaves the list
            // empty and canLaunch true.
            if (declared != null) {
                for (String permission : declared) {
                    if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo fails before the loop runs, so nothing has been collected and the
            // empty list makes canLaunch true.
            e.printStackTrace();
        }
        return missing.toArray(new String[0]);
    }
}
