/*
 * Splash-ad screen built on the ad SDK's splash activity. onCreate shows the first layout in full
 * screen, registers a listener through createSplash that only logs each ad event, and three
 * seconds later asks the splash manager to show the ad and records GameMainActivity as the entry
 * class. createSplash is called synchronously before the timer is scheduled, so the listener is in
 * place before showSplash runs.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.os.Bundle;
import android.util.Log;

import com.mm.apll.mi.R;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import java.util.Timer;
import java.util.TimerTask;

public class GameSplashActivity extends HNSplashActivity {

    private final static String TAG = "GameSplashActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("qingning", "GameSplashActivity---------onCreate----------");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first);
        Utils.changeFullScreen(this,true);
        HNSplashMgr.getInstance().createSplash(new IHNAdListener() {

            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError hnAdError) {
                Log.i(TAG, "splash onAdFailed: " + hnAdError.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        });
        // The task runs on the Timer's own background thread, not the UI thread, 3000 ms after
        // onCreate; showSplash is called before the entry class name is set.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                showSplash();
                HNSplashMgr.getInstance().setSplashEntryClsNm(GameMainActivity.class.getName());
            }
        }, 3000);
    }

    public void showSplash() {
        HNSplashMgr.getInstance().showSplash("");
    }

}
