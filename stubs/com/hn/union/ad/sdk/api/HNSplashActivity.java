/*
 * Stand-in for the HN union SDK's splash screen base: it hands itself to HNSplashMgr.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class HNSplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HNSplashMgr.getInstance().splashActivity = this;
    }
}
