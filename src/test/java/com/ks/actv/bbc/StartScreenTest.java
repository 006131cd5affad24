/*
 * Robolectric tests for the launch path. Game3dXStartActivity shows an image and hands over to
 * GameSplashActivity once both network permissions are granted; otherwise it requests them and
 * hands over on a later resume. The splash shows its ad after about three seconds and opens
 * GameMainActivity two seconds after that. The splash test sleeps in real time because its Timer
 * runs on its own thread, and only then idles the main looper to run what the timer posted.
 */
package com.ks.actv.bbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrivel.union.hnunionsdkdemo.GameMainActivity;
import com.solrivel.union.hnunionsdkdemo.GameSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The two permissions granted in these tests; the second test expects a request for exactly
     * two.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withPermissionsGrantedTheStartScreenOpensTheSplash() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Only create runs here, so the hand-over is expected to happen inside onCreate.
        Game3dXStartActivity activity = Robolectric.buildActivity(Game3dXStartActivity.class).create().get();
        assertTrue(activity.findViewById(android.R.id.content) instanceof ViewGroup);
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
        assertEquals(GameSplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing confirms that finish was called after the splash was started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutPermissionsItAsksAndHandsOverOnTheResumeAfterTheGrant() {
        // Without a grant, setup runs the full lifecycle and the activity is expected to stay
        // open.
        ActivityController<Game3dXStartActivity> controller = Robolectric.buildActivity(Game3dXStartActivity.class).setup();
        Game3dXStartActivity activity = controller.get();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS, which has to be taken off the queue first.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Nothing else was started: the splash does not open before the grant.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The check repeats on resume, when the user comes back from the permission dialog.
        controller.pause().resume();
        assertEquals(GameSplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashShowsItsAdAfterThreeSecondsThenOpensTheGame() throws InterruptedException {
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // At first only the splash's own view is present.
        assertEquals(1, content.getChildCount());
        Thread.sleep(3200); // the splash's own Timer runs in real time
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the splash ad is shown", 2, content.getChildCount());
        // The ad is up, but the game has not been opened yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Two more seconds of looper time make the splash open the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GameMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
