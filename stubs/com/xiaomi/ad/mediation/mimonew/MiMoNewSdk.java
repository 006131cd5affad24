/*
 * Stand-in for Xiaomi's ad mediation SDK, a service that can't be had here: init succeeds.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        // Never fails, unlike the real init, which can call onFailed.
        listener.onSuccess();
    }
}
