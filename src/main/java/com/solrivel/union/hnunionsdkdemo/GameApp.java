/*
 * Application subclass whose attachBaseContext and onCreate only call the superclass versions,
 * adding no startup work of its own.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Application;
import android.content.Context;

public class GameApp extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
