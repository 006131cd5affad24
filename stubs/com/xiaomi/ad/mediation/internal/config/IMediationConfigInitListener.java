/*
 * Stand-in for Xiaomi's ad mediation SDK init listener.
 */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errCode);
}
