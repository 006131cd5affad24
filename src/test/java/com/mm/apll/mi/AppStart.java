/*
 * Follows each launcher activity through the chain of activities it starts and taps Agree once on
 * a privacy dialog when one appears. For GameMainActivity it prints the loaded page URL and the
 * view tree. There are no assertions: the test fails only if an exception escapes, and its output
 * is the printed trace.
 */
package com.mm.apll.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Starts the app as a device would, with Robolectric as its host: the manifest's permissions are
 * granted at install and the network is connected (Robolectric's default). Each launcher activity
 * is started and each activity it starts is followed until GameMainActivity is up. Run it with
 * mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants exactly the permissions the manifest declares, as an install would.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // setPackage limits the query to this app's own launcher activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            System.out.println("launcher: " + info.activityInfo.name);
            Intent intent = new Intent(launcher).setClassName(app, info.activityInfo.name);
            Activity activity;
            // getLatestAlertDialog keeps returning the last dialog shown, so the answered one is
            // remembered to avoid tapping it again on later screens.
            AlertDialog answered = null;
            do {
                activity = launch(intent);
                System.out.println("  screen: " + activity.getClass().getSimpleName());
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // Only a dialog with the consent button counts as the privacy dialog; any other
                // dialog is left alone.
                if (dialog != answered && dialog != null && dialog.findViewById(R.id.bt_consent) != null) {
                    answered = dialog;
                    System.out.println("  privacy dialog shown; the user taps Agree");
                    dialog.findViewById(R.id.bt_consent).performClick();
                }
                // The loop ends when nothing is started within the wait, leaving activity as the
                // last screen reached.
                intent = nextStartedActivity(app);
            } while (intent != null);
            // Only the game screen has the page and ad views worth printing.
            if (activity instanceof GameMainActivity) {
                WebView webView = activity.findViewById(R.id.edit_query);
                System.out.println("  page: " + shadowOf(webView).getLastLoadedUrl());
                printViews(activity.getWindow().getDecorView(), "  ");
            }
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The started intent names its class; asSubclass throws ClassCastException if that class
        // is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
        // A device does not go on with an activity that finished in onCreate.
        if (!controller.get().isFinishing()) {
            // Runs the rest of the lifecycle a device would, ending with the window attached and
            // visible.
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    // Waits up to 10 s of real and looper time for the next started activity (the ad splash
    // hands on after its timers).
    private static Intent nextStartedActivity(Application app) throws InterruptedException {
        // 100 rounds of 100 ms give the 10 s bound; each round both sleeps, for timers on their
        // own threads, and moves the looper clock, for posted tasks.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    private static void printViews(View view, String indent) {
        // A view without an id prints no name; any other view prints its resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        // Children print depth first, each level indented two more spaces.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
