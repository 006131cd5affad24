/*
 * Stand-in for the HN union SDK (billing, analytics, quit dialog, store jumps, custom data), a
 * service that can't be had here. Billing answers unpaid unless a test's own call sets it to paid.
 */
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";
    private static boolean paid;

    // For tests only: makes billing answer paid.
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
    }

    /**
     * Answers at once from the static flag alone and never calls onCancel, whereas the SDK's own
     * pay first takes the player through a purchase.
     */
    public static void pay(Activity activity, PayInfo payInfo, IHNEPayResultListener listener) {
        if (paid) {
            listener.onSuccess(new PaymentResultInfo(payInfo.getCpOrderId(), payInfo.getPayCode()));
        } else {
            listener.onFailure("billing unavailable: not paid");
        }
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        listener.onFailure("no missing order");
    }

    public static void querySubscriptionStatus(Activity activity, IHNQuerySubsResultListener listener) {
        listener.onSuccess(new ArrayList<>());
    }

    public static void querySubscriptionRecords(Activity activity, IHNQuerySubsResultListener listener) {
        listener.onSuccess(new ArrayList<>());
    }

    public static void quit(Activity activity, IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onQuit())
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static void jumpToComment(Activity activity) {
        openStorePage(activity);
    }

    public static void jumpSpecialArea(Activity activity) {
        openStorePage(activity);
    }

    private static void openStorePage(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    // Answers an empty data set when a network is connected, else fails.
    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            listener.onSuccess("{}");
        } else {
            listener.onFail("network unavailable");
        }
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> data) {
        Log.i(TAG, "reportUserGameInfoData " + data);
    }

    public static void onEvent(Activity activity, String key) {
        Log.i(TAG, "onEvent " + key);
    }

    public static void onEventObject(Activity activity, String key, Map<String, String> values) {
        Log.i(TAG, "onEventObject " + key + " " + values);
    }

    public static void onEventValue(Activity activity, String key, Map<String, String> values, int value) {
        Log.i(TAG, "onEventValue " + key + " " + values + " " + value);
    }
}
