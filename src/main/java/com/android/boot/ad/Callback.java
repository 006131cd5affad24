/*
 * Reports whether AdManager.init found a network; success carries a click flag and a start time.
 */
package com.android.boot.ad;

/**
 * Answer of AdManager.init: onSuccess when the ad layer can show ads, onFailure when it can't.
 */
public interface Callback {
    void onSuccess(boolean isClick, long timeStamp);

    void onFailure();
}
