/*
 * Stand-in for the HN union SDK's splash ad manager, a service that can't be had here. The splash
 * ad is an HNAd placeholder over the splash screen, shown for 2 s; then the entry class starts.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNSplashMgr {
    private static final long DISPLAY_MS = 2000L;
    private static final HNSplashMgr INSTANCE = new HNSplashMgr();

    private final Handler handler = new Handler(Looper.getMainLooper());
    Activity splashActivity;
    private IHNAdListener listener;
    private HNAd splashAd;
    private volatile String entryClsNm;

    public static HNSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IHNAdListener listener) {
        this.listener = listener;
        splashAd = new HNAd(splashActivity, splashActivity.findViewById(android.R.id.content), listener);
        splashAd.loadAd("splash");
    }

    public void setSplashEntryClsNm(String entryClsNm) {
        this.entryClsNm = entryClsNm;
    }

    // May be called off the main thread.
    public void showSplash(String id) {
        handler.post(() -> {
            splashAd.showAd(id);
            handler.postDelayed(() -> {
                listener.onAdDismissed();
                splashActivity.startActivity(new Intent().setClassName(splashActivity, entryClsNm));
                splashActivity.finish();
            }, DISPLAY_MS);
        });
    }
}
