/*
 * Stand-in for Xiaomi's game-center SDK, a sign-in service that can't be had here: sign-in
 * always fails with code -102.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.log.Logger;

public class MiCommplatform {
    private static final int LOGIN_FAILED = -102;
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
        Logger.i("onUserAgreed " + activity.getClass().getSimpleName());
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        // Shows no sign-in screen, unlike the real game-center login.
        activity.runOnUiThread(() -> listener.finishLoginProcess(LOGIN_FAILED, null));
    }
}
