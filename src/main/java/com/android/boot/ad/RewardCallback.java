/*
 * The two outcomes of AdManager.showReward: the reward was earned, or the ad failed.
 */
package com.android.boot.ad;

public interface RewardCallback {
    void onReward();

    void onFailed();
}
