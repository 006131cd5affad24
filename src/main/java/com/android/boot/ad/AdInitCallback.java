package com.android.boot.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.boot.Logger;
import com.android.boot.ad.proxy.RefInvoke;
import com.mm.apll.mi.R;

public class AdInitCallback implements Callback{
    private final Activity activity;
    public static Object adManagerInstance;
    String touchTools = "com.android.boot.ad.TouchTools";
    public AdInitCallback(Activity activity) {
        this.activity = activity;
        // Static and reassigned by every constructor, so the most recently built callback's lookup
        // wins for all instances.
        adManagerInstance = RefInvoke.invokeStaticMethod("com.android.boot.ad.AdManager", "getInstance");
    }
    @Override
    public void onSuccess(boolean isClick, long timeStamp)  {
        //初始化广告相关
        //set AdManager timestamp.
        RefInvoke.setFieldObj(adManagerInstance, "timeStamp", timeStamp);
        // TouchTools.mainActivity must be set before onSuccess runs; null fails here.
        Activity mainActivity=(Activity)RefInvoke.getStaticFieldObj(touchTools,"mainActivity");
        if (mainActivity == null) {
            throw new AssertionError();
        }
        RefInvoke.invokeStaticMethod("com.android.boot.ad.SharedPreferencesTools", "putBoolean", RefInvoke.getStaticFieldObj(touchTools,"isClick"), isClick, mainActivity);
        mainActivity.runOnUiThread(
                () -> {
                    View rootView = this.activity.getWindow().getDecorView().getRootView();
                    LayoutInflater layoutInflater = LayoutInflater.from(mainActivity);
                    // With attachToRoot true the inflate call returns the root itself, so the
                    // lookups below search the whole window, not just the inflated layout.
                    View view = layoutInflater.inflate(R.layout.adactivity_native, (ViewGroup) rootView, true);
                    try {
                        final ViewGroup[] containers = {
                                view.findViewById(R.id.native_insert_ad_root),
                                view.findViewById(R.id.native_insert_banner),
                                view.findViewById(R.id.native_insert_templateA),
                                view.findViewById(R.id.native_insert_templateB),
                                view.findViewById(R.id.native_insert_templateC),
                                view.findViewById(R.id.native_insert_templateD),
                                view.findViewById(R.id.native_insert_ad_center)};

                        // The array is wrapped in Object[] so it reaches initViewGroup as one
                        // argument instead of being spread as varargs.
                        RefInvoke.invokeMethod(adManagerInstance, "initViewGroup", new Object[]{containers});
                        RefInvoke.invokeMethod(adManagerInstance, "startShowAdThread");
                        Logger.log("111111111111111");
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
        );
    }

    @Override
    public void onFailure() {
        try {
            // On failure the show thread starts without initViewGroup ever being called.
            RefInvoke.invokeMethod(adManagerInstance, "startShowAdThread");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
