/*
 * Robolectric tests that start GameMainActivity and check what the ad layer puts on screen.
 * idleFor moves the main looper's clock forward, so delayed posts fire without real waiting. The
 * AdTest broadcast with an ID extra asks the game for one ad kind, and the cases table ties each
 * ID to its container and its delay.
 */
package com.android.boot.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.apll.mi.R;
import com.solrivel.union.hnunionsdkdemo.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private static GameMainActivity startGame() {
        // setup runs create, start, postCreate, resume and visible, so the game is in front and
        // the ad layer has started before the test looks.
        return Robolectric.buildActivity(GameMainActivity.class).setup().get();
    }

    private static void idleFor(long ms) {
        // Runs every main-looper task that falls due within ms of simulated time; 0 runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // True when the container is visible and holds a placeholder ad.
    private static boolean showsAd(ViewGroup container) {
        // The first TextView child decides the answer; a container with no TextView child always
        // gives false, whether or not it is visible.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof TextView) {
                return container.getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    private static void adTest(String id) {
        // The broadcast reaches the receiver through the main looper, so idleFor(0) delivers it
        // before the test asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AdTest").putExtra("ID", id));
        idleFor(0);
    }

    @Test
    public void onlineStartAttachesTheNativeLayoutAndShowsTheBanner() {
        // Taken before launch, so any start time set during launch passes the check.
        long before = System.currentTimeMillis();
        GameMainActivity activity = startGame();
        View window = activity.getWindow().getDecorView();
        assertTrue(showsAd(window.findViewById(R.id.native_insert_banner)));
        assertTrue(AdManager.getInstance().timeStamp >= before);
        // Confirms that initViewGroup received the containers in the expected order; a different
        // order would point containerTemplateC at another view.
        assertEquals(window.findViewById(R.id.native_insert_templateC), AdManager.getInstance().containerTemplateC);
        // The default of true would make this fail if the flag were never written, so the check
        // proves that false was stored.
        assertFalse(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getBoolean(TouchTools.isClick, true));
    }

    @Test
    public void offlineStartShowsNothingButKeepsTheSchedule() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes AdManager.init take the failure branch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GameMainActivity activity = startGame();
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.native_insert_ad_root));
        // Even offline, at least one task is still pending on the main looper.
        assertNotEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        idleFor(30000);
        // After a full banner period the content view still holds only its one original child, so
        // no ad was added.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void adTestBroadcastShowsEachKindInItsContainerAfterItsDelay() {
        GameMainActivity activity = startGame();
        View window = activity.getWindow().getDecorView();
        ViewGroup content = activity.findViewById(android.R.id.content);
        adTest("0");
        // ID 0 puts the reward ad over the content view at once, with no delay.
        assertTrue("the reward ad", showsAd(content));

        adTest("4");
        ViewGroup templateC = window.findViewById(R.id.native_insert_templateC);
        // ID 4 waits 300 ms, so nothing shows before the clock moves.
        assertFalse(showsAd(templateC));
        idleFor(300);
        assertTrue(showsAd(templateC));

        // Hidden first because the banner already shows from launch and would pass its check
        // before ID 7 fires.
        window.findViewById(R.id.native_insert_banner).setVisibility(View.GONE);
        // Each row holds the ID, the delay in ms and the container's id name; for example, ID 2
        // must not show at 3999 ms and must show at 4000 ms.
        String[][] cases = {{"1", "3000", "native_insert_ad_center"}, {"2", "4000", "native_insert_templateA"},
                {"3", "4000", "native_insert_templateB"}, {"5", "4000", "native_insert_templateD"},
                {"6", "3000", "native_insert_ad_root"}, {"7", "3000", "native_insert_banner"}};
        for (String[] c : cases) {
            ViewGroup container = window.findViewById(activity.getResources().getIdentifier(c[2], "id", activity.getPackageName()));
            adTest(c[0]);
            // Stopping one millisecond short of the delay and then adding the last millisecond
            // pins the delay exactly.
            idleFor(Long.parseLong(c[1]) - 1);
            assertFalse(c[2], showsAd(container));
            idleFor(1);
            assertTrue(c[2], showsAd(container));
        }
    }

    @Test
    public void delayedAdShowsNothingWhileTheGameIsNotInFront() {
        GameMainActivity activity = startGame();
        // Set after start, so the scheduled show finds the game out of front and skips it.
        AdManager.isFront = false;
        adTest("2");
        idleFor(4000);
        assertFalse(showsAd(activity.getWindow().getDecorView().findViewById(R.id.native_insert_templateA)));
    }

    @Test
    public void rewardBeforeTheAdLayerExistsIsLoggedNotThrown() {
        // This test has no assertion: it passes when no exception escapes initAd with the stored
        // instance cleared.
        AdInitCallback.adManagerInstance = null;
        GameMainActivity.initAd();
    }
}
