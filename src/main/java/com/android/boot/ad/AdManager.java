/*
 * Shows HN SDK ads inside the containers of the native ad layout, either at once or after a delay
 * on the main thread. init stores the activity and reports online or offline. initViewGroup must
 * then hand over the containers, because sendMessage finds a kind's container by its place in
 * CONTAINER_KINDS and skips the show while no containers are set. Each container gets one HNAd,
 * made on first use and then reused. startShowAdThread keeps posting itself again to show the
 * banner, and showReward sends the reward ad's events to the latest RewardCallback.
 */
package com.android.boot.ad;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.boot.Logger;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad layer: shows the HN ads of each kind in the containers of the native ad layout.
 */
public class AdManager {

    // 广告类型
    public static final String Interstitial = "Interstitial";
    public static final String TemplateA = "TemplateA";
    public static final String TemplateB = "TemplateB";
    public static final String TemplateC = "TemplateC";
    public static final String TemplateD = "TemplateD";
    public static final String FullInterstitial = "FullInterstitial";
    public static final String Banner = "Banner";

    // The kind shown in each container, in the order initViewGroup gets them: root, banner,
    // template A to D, center.
    private static final List<String> CONTAINER_KINDS = Arrays.asList(FullInterstitial, Banner, TemplateA, TemplateB, TemplateC, TemplateD, Interstitial);
    /**
     * Banner repeat period in milliseconds.
     */
    private static final long BANNER_INTERVAL = 30000L;

    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static AdManager instance;
    // True while GameMainActivity is in front; delayed ads show only then.
    public static boolean isFront;
    /**
     * Not assigned in this class; the tests expect it to hold a start time in milliseconds no
     * earlier than the game's launch.
     */
    public long timeStamp;
    /**
     * Picked out by initViewGroup so other code can reach the TemplateC container without the
     * array.
     */
    public ViewGroup containerTemplateC;

    /**
     * Bound to the main looper, so every posted show runs on the UI thread, whichever thread posts
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // The ad shown in each container.
    private final Map<ViewGroup, HNAd> ads = new HashMap<>();
    /**
     * Set by init; every HNAd is built with it, so init has to run before any show.
     */
    private Activity activity;
    /**
     * Indexed like CONTAINER_KINDS; null until initViewGroup runs.
     */
    private ViewGroup[] containers;
    /**
     * Replaced on each showReward, and the listeners of earlier reward ads read this field when
     * they fire, so they also report to the newest callback.
     */
    private RewardCallback rewardCallback;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Keeps the activity; with a connected network the ad layer starts (no click setting is
     * served, so the flag is false), without one it fails.
     */
    public static void init(Activity activity, Callback callback) {
        getInstance().activity = activity;
        // getActiveNetworkInfo gives null when no network is active, which this code treats as
        // offline.
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            // The flag passed is always false, and the timestamp is the current wall-clock time in
            // milliseconds.
            callback.onSuccess(false, System.currentTimeMillis());
        } else {
            callback.onFailure();
        }
    }

    public void initViewGroup(ViewGroup[] viewGroups) {
        containers = viewGroups;
        // indexOf(TemplateC) is 4, so the array needs at least five entries or this throws
        // ArrayIndexOutOfBoundsException.
        containerTemplateC = viewGroups[CONTAINER_KINDS.indexOf(TemplateC)];
    }

    public void showNative(ViewGroup container, String kind, boolean flag) {
        Logger.log("showNative " + kind);
        // Keyed by container, so showing another kind in the same container reuses the HNAd made
        // first for it.
        HNAd ad = ads.get(container);
        if (ad == null) {
            ad = new HNAd(activity, container, null);
            ads.put(container, ad);
        }
        ad.showAd(kind);
        // Made visible after showAd, so a container hidden earlier appears again.
        container.setVisibility(View.VISIBLE);
    }

    /**
     * After delay ms, shows the kind in its own container, if the game is in front and the
     * containers were handed over.
     */
    public void sendMessage(int delay, boolean flag, String kind) {
        // The check runs when the task fires, not when it is posted: if the game leaves the front
        // during the delay, the ad is dropped.
        handler.postDelayed(() -> {
            if (isFront && containers != null) {
                // A kind missing from CONTAINER_KINDS makes indexOf return -1, and the array
                // access then throws on the main thread.
                showNative(containers[CONTAINER_KINDS.indexOf(kind)], kind, flag);
            }
        }, delay);
    }

    /**
     * Shows a rewarded ad over the activity's content; the callback is kept for the session.
     */
    public void showReward(RewardCallback callback) {
        rewardCallback = callback;
        // Each call builds a new HNAd over android.R.id.content, so reward ads are not reused the
        // way native ads are.
        new HNAd(activity, activity.findViewById(android.R.id.content), new IHNAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(HNAdError hnAdError) {
                rewardCallback.onFailed();
            }

            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdReward() {
                rewardCallback.onReward();
            }
        }).showAd("reward");
    }

    /**
     * Shows the banner now and again every 30 s.
     */
    public void startShowAdThread() {
        // The runnable posts itself again after every run, so the loop never ends on its own;
        // nothing here removes it, and each call starts one more loop.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Going through sendMessage keeps its isFront and containers checks, so a tick
                // while the game is hidden only skips that one banner.
                sendMessage(0, false, Banner);
                handler.postDelayed(this, BANNER_INTERVAL);
            }
        });
    }
}
