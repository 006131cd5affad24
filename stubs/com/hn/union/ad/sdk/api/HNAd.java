/*
 * Stand-in for the HN union SDK's ad, a service that can't be had here. It always fills: its ad
 * is a placeholder view, one solid shape with the word "AD", that closes when tapped.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    private final Activity activity;
    private final ViewGroup container;
    private final IHNAdListener listener;
    private TextView adView;
    private boolean ready;

    public HNAd(Activity activity, ViewGroup container, IHNAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }

    /**
     * Never fetches, ignores the id and calls onAdReady at once, whereas the SDK's own load goes
     * through its ad service and can end in onAdFailed.
     */
    public void loadAd(String id) {
        ready = true;
        if (listener != null) {
            listener.onAdReady();
        }
    }

    public void showAd(String id) {
        if (!ready) {
            loadAd(id);
        }
        if (adView == null) {
            adView = new TextView(activity);
            adView.setText("AD");
            adView.setTextColor(Color.WHITE);
            adView.setBackgroundColor(0xFF1565C0);
            adView.setGravity(Gravity.CENTER);
            adView.setOnClickListener(v -> close());
            container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, 150);
        }
        adView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    // A tap closes the ad; a shown ad rewards when closed.
    private void close() {
        removeView();
        ready = false;
        if (listener != null) {
            listener.onAdReward();
            listener.onAdDismissed();
        }
    }

    private void removeView() {
        if (adView != null) {
            container.removeView(adView);
            adView = null;
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setVisibility(boolean visible) {
        if (adView != null) {
            adView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        removeView();
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
