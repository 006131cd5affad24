/*
 * Stand-in for the HN union SDK's ad listener.
 */
package com.hn.union.ad.sdk.platform;

public interface IHNAdListener {
    void onAdShow();

    void onAdFailed(HNAdError hnAdError);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
