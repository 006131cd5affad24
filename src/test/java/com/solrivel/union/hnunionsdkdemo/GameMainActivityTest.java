/*
 * Robolectric tests for GameMainActivity and its page bridge j2j. setUp launches the activity,
 * then swaps the static webview for one whose loadUrl only records each URL and marks calls made
 * off the main thread. The tests can therefore check what native code sends to the page and from
 * which thread. The remaining tests drive the bridge's onMessage strings, the static SDK calls,
 * the lifecycle, the back key, the draggable privacy ball and the meta-data lookup, and they read
 * results from the content view's children, the log and started intents.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hn.union.hnu.pub.HNCUnionSDK;
import com.mm.apll.mi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    private ActivityController<GameMainActivity> controller;
    private GameMainActivity activity;
    private ViewGroup content;
    // The URLs the page is sent, in order.
    private final List<String> pageUrls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup takes the activity through to resumed and visible, so onCreate's page load and
        // login have already run.
        controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        activity = controller.get();
        content = activity.findViewById(android.R.id.content);
        // Replaced after setup, so the URL that onCreate loaded is not in pageUrls; only later
        // sends are recorded.
        GameMainActivity.webview = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                // A call off the main thread is recorded with a prefix instead of failing, so a
                // list without prefixes shows the bridge moved every send to the UI thread.
                pageUrls.add(Looper.myLooper() == Looper.getMainLooper() ? url : "off the UI thread: " + url);
            }
        };
    }

    private boolean logged(String tag, String message) {
        // Matches a substring anywhere in the messages logged under that tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(message));
    }

    // The placeholder ads shown over the page, visible or not.
    private int adsOnPage() {
        // Child 0 of the content view is the game's own layout, and every further child is an ad
        // view added over it.
        return content.getChildCount() - 1;
    }

    @Test
    public void mainScreenLoadsThePageWithItsBridgeAndLogsIn() {
        WebView webView = activity.findViewById(R.id.edit_query);
        // The page is index.html, bundled in the app's assets.
        assertEquals("file:///android_asset/web/index.html", shadowOf(webView).getLastLoadedUrl());
        // JavaToJs is the name under which the bridge object is exposed to the page's scripts.
        assertNotNull(shadowOf(webView).getJavascriptInterface("JavaToJs"));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The login attempt is checked through the failure code logged under that tag.
        assertTrue(logged("MiGameSdk", "MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL-102"));
    }

    @Test
    public void pageMessagesShowAndHideAds() {
        // Messages are fields joined by &; here the kind is banner, and a last field of 1 shows it
        // while 0 hides it.
        GameMainActivity.j2j.onMessage("banner&1&1");
        assertEquals(1, adsOnPage());
        GameMainActivity.j2j.onMessage("banner&1&0");
        // Hiding leaves the banner view in place but GONE, and showing it again reuses that view
        // rather than adding another.
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
        GameMainActivity.j2j.onMessage("banner&1&1");
        assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());

        // A message with an empty kind is handled as an interstitial: the first call only loads
        // it, and the second shows it.
        GameMainActivity.j2j.onMessage("&1");
        assertEquals("an interstitial only loads on the first call", 1, adsOnPage());
        GameMainActivity.j2j.onMessage("&1");
        assertEquals(2, adsOnPage());

        // Zeroing the stored full-video time makes the first full message count as long past.
        GameMainActivity.mFullVideoTime = 0;
        GameMainActivity.j2j.onMessage("full");
        GameMainActivity.j2j.onMessage("full");
        // The second full message comes within 3000 ms of the first and adds nothing.
        assertEquals("a full video within 3 s is ignored", 2, adsOnPage());
        GameMainActivity.mFullVideoTime -= 3001; // as if 3 s had passed
        GameMainActivity.j2j.onMessage("full");
        assertEquals(3, adsOnPage());

        // A feed message adds its own view, the fourth ad over the page.
        GameMainActivity.j2j.onMessage("feed&2&1");
        assertEquals(4, adsOnPage());
    }

    @Test
    public void rewardSendsElevenThenTenToThePage() {
        GameMainActivity.j2j.onMessage("reward");
        // Clicking the reward placeholder plays out the reward, after which the page gets 11 and
        // then 10.
        content.getChildAt(content.getChildCount() - 1).performClick();
        // Neither URL carries the off-thread prefix, so both were sent from the main thread.
        assertEquals(List.of("javascript:onMessage(11)", "javascript:onMessage(10)"), pageUrls);
    }

    @Test
    public void nativeSideReachesThePage() throws InterruptedException {
        // Called on the main thread, send(7) reaches the page at once as onMessage(7).
        GameMainActivity.j2j.send(7);
        // While online, requestCustomData answers through Listener with an empty JSON object.
        GameMainActivity.j2j.requestCustomData();
        Thread bridge = new Thread(() -> GameMainActivity.j2j.send(8)); // as a page script calls it
        bridge.start();
        bridge.join();
        // Idling runs what the background send posted to the main looper; without it onMessage(8)
        // would be missing.
        shadowOf(Looper.getMainLooper()).idle();
        // With no network, requestCustomData sends a quoted error string instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GameMainActivity.j2j.requestCustomData();
        // The order shows that the off-thread send arrived only after idling, and on the main
        // thread.
        assertEquals(List.of("javascript:onMessage(7)", "javascript:Listener({})", "javascript:onMessage(8)",
                "javascript:Listener(\"network unavailable\")"), pageUrls);
    }

    @Test
    public void storeJumpsOpenTheStorePage() {
        // The dianzan message and jumpSpecialArea each start a VIEW intent for the app's store
        // page, and the loop takes both off the queue.
        GameMainActivity.j2j.onMessage("dianzan");
        GameMainActivity.jumpSpecialArea();
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=com.mm.apll.mi", intent.getDataString());
        }
    }

    @Test
    public void payIsRefusedUnlessPaidAndNoOrderOrSubscriptionIsMissing() {
        // Order ids consist of exactly 22 decimal digits.
        assertTrue(GameMainActivity.getOrderIdByTime().matches("\\d{22}"));
        // The SDK starts out unpaid, so pay logs its failure.
        GameMainActivity.pay();
        assertTrue(logged(GameMainActivity.TAG, "pay onFailure"));
        // setPaidForTest switches the SDK to paid, and the finally switches it back so later tests
        // start unpaid.
        HNCUnionSDK.setPaidForTest(true);
        try {
            GameMainActivity.pay();
        } finally {
            HNCUnionSDK.setPaidForTest(false);
        }
        assertTrue(logged(GameMainActivity.TAG, "pay onSuccess PaymentResultInfo{cpOrderId="));
        // The check for missing orders is expected to fail and log that failure.
        GameMainActivity.checkMissingOrders();
        assertTrue(logged(GameMainActivity.TAG, "checkMissingOrders onFailure"));
        // The log count is taken before the two queries; an unchanged count shows that neither
        // query logged anything under the tag.
        int logs = ShadowLog.getLogsForTag(GameMainActivity.TAG).size();
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        assertEquals("no subscription query fails", logs, ShadowLog.getLogsForTag(GameMainActivity.TAG).size());
    }

    @Test
    public void eventsReachTheSdkWithTheirKeys() {
        // Each call is found by its key in the HNCUnionSDK log; for example, onEventObject("shop")
        // carries the map {ss=1}, and onEventValue("coins", 5) carries an empty map and 5.
        GameMainActivity.reportUserGameInfoData();
        GameMainActivity.onEvent("level");
        GameMainActivity.onEventObject("shop");
        GameMainActivity.onEventValue("coins", 5);
        assertTrue(logged("HNCUnionSDK", "roleId="));
        assertTrue(logged("HNCUnionSDK", "onEvent level"));
        assertTrue(logged("HNCUnionSDK", "onEventObject shop {ss=1}"));
        assertTrue(logged("HNCUnionSDK", "onEventValue coins {} 5"));
    }

    @Test
    public void lifecycleReachesTheSdkAndDestroyRemovesTheAds() {
        // One banner sits over the page before the teardown.
        GameMainActivity.setBannerShow(true);
        assertEquals(1, adsOnPage());
        // A full teardown: destroy has to take the ad views off the content view, leaving only the
        // game's layout.
        controller.pause().stop().destroy();
        assertTrue(logged("HNCUnionSDK", "onPause"));
        assertTrue(logged("HNCUnionSDK", "onDestroy"));
        assertEquals(0, adsOnPage());
    }

    @Test
    public void backKeyAsksBeforeQuittingAndCancelKeepsTheGame() {
        // true means the back press was consumed, so the activity does not close directly.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button cancels; idling lets the dismissal run.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    private void touch(View ball, int action, float x, float y) {
        // Builds a single-pointer event at x, y with zero times and meta state, and sends it
        // straight to the ball.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void privacyBallDragsSnapsToTheNearerEdgeAndOpensThePolicyOnTap() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ImageView ball = null;
        // The loop keeps the last ImageView child of the decor view as the ball.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ImageView) {
                ball = (ImageView) decor.getChildAt(i);
            }
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ball.getLayoutParams();
        // The upward move is large enough to reach the top limit, so the expected 100 is the clamp
        // rather than the finger's position.
        touch(ball, MotionEvent.ACTION_DOWN, 50, 350);
        touch(ball, MotionEvent.ACTION_MOVE, 100, 50);
        assertEquals("a drag keeps the top at 100 px or more", 100, params.topMargin);
        assertEquals(50, params.leftMargin);
        touch(ball, MotionEvent.ACTION_UP, 100, 50);
        assertEquals("the ball's centre is left of the middle", 0, params.leftMargin);

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        touch(ball, MotionEvent.ACTION_DOWN, 0, 0);
        // Dragging to width - 60 puts the ball's centre right of the middle, so on release its
        // right edge snaps to the screen edge and the left margin becomes the width minus the
        // ball's width.
        touch(ball, MotionEvent.ACTION_MOVE, width - 60, 0);
        touch(ball, MotionEvent.ACTION_UP, width - 60, 0);
        assertEquals(width - ball.getWidth(), params.leftMargin);
        // A drag, even one that ends in a snap, opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Down and up at the same point with no move in between count as a tap, which opens the
        // privacy policy.
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_UP, 10, 10);
        assertEquals("http://policy.example/privacy.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void metaDataGivesTheValueTheDefaultOrEmpty() {
        // The package's mutable ApplicationInfo lets the test add meta-data after launch.
        ApplicationInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
        // With no meta-data bundle at all, the default is not used.
        assertEquals("no meta-data at all", "", GameMainActivity.getMetaDataFromApplication(activity, "channel", "def"));
        info.metaData = new Bundle();
        info.metaData.putString("channel", "mi");
        info.metaData.putString("empty", "");
        // An int value comes back in its string form, so 3 is returned as "3".
        info.metaData.putInt("version", 3);
        assertEquals("mi", GameMainActivity.getMetaDataFromApplication(activity, "channel", "def"));
        assertEquals("3", GameMainActivity.getMetaDataFromApplication(activity, "version", "def"));
        // An empty value and a missing key both fall back to the default.
        assertEquals("def", GameMainActivity.getMetaDataFromApplication(activity, "empty", "def"));
        assertEquals("def", GameMainActivity.getMetaDataFromApplication(activity, "missing", "def"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(activity, "", "def"));
    }
}
