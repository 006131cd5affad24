/*
 * Hosts a game page in a WebView and connects it to ad, payment, login and analytics SDKs.
 * onCreate stores the activity in the static mGameMainActivity, starts the ad SDK, creates the
 * HNAd objects, starts login, and loads the local page with a JavaToJs bridge. It also adds a
 * draggable privacy ball and registers an "AdTest" broadcast receiver that fires ads through
 * reflection. Static helpers such as setBannerShow, showRewardVideoAd and pay reach the activity
 * through mGameMainActivity, so they can run only after onCreate has assigned it. Lifecycle
 * callbacks go to HNCUnionSDK and to six of the ad objects, and the back key goes through the SDK
 * quit dialog before the process is killed.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.boot.ad.AdInitCallback;
import com.android.boot.ad.AdManager;
import com.android.boot.ad.IdentifierTool;
import com.android.boot.ad.RewardCallback;
import com.android.boot.ad.TouchTools;
import com.android.boot.ad.proxy.RefInvoke;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.mm.apll.mi.R;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class GameMainActivity extends Activity {

    public static final String TAG = "GameMainActivity";
    /**
     * Static handle to the current activity, assigned in onCreate. The static ad helpers below
     * read its ad fields directly, so calling them before onCreate throws NullPointerException.
     * The pay, login, query and report helpers pass it to the SDKs as their Activity.
     */
    public static GameMainActivity mGameMainActivity;
    //banner广告
    public HNAd bannerAd;
    /**
     * Second banner with its own show helper and its own flag, mBannerIsShow1. It is driven only
     * through loadBanner1 and setBannerShow1.
     */
    public HNAd bannerAd1;
    //插屏广告
    public HNAd interstitialAd;
    /**
     * Extra interstitial slots. Each is shown or loaded only by its numbered showInterstitialAdN
     * method and gets none of the lifecycle forwarding below.
     */
    public HNAd interstitialAd2;
    public HNAd interstitialAd3;
    public HNAd interstitialAd4;
    /**
     * Last visibility that setBannerShow or setBannerShow1 was asked for. It is written before the
     * null check, so it records the request even when no ad object exists.
     */
    public boolean mBannerIsShow;
    public boolean mBannerIsShow1;
    //激励视频
    public HNAd rewardVideoAd;
    //全屏视频
    public HNAd fullVideoAd;
    //Feed
    public HNAd feedAd;
    public HNAd feedAd2;
    public HNAd feedAd3;
    //inFeed广告
    public HNAd infeedAd;
    /**
     * Last visibility requested through setFeedShow and setInfeedShow. setFeedShow2 and
     * setFeedShow3 keep no flag.
     */
    public boolean mFeedIsShow;
    public boolean mInfeedIsShow;
    /**
     * Wall-clock time in milliseconds of the last accepted showFullVideoAd call, where 0 means
     * none yet. Being static, it outlives a single activity instance and drives the 3 second
     * throttle.
     */
    public static long mFullVideoTime;
    /**
     * Same throttle timestamp as mFullVideoTime, used by showRewardVideoAd.
     */
    public static long mRewardVideoTime;
    
    /**
     * Bridge object created in webview() and exposed to the page. The reward callback registered
     * in initAd sends its values through it.
     */
    public static JavaToJs j2j;
    /**
     * Static reference to the page WebView, assigned at the end of webview().
     */
    public static WebView webview;
    public static GameMainActivity instance;
    /**
     * Kept so onDestroy can unregister the same receiver instance that onCreate registered.
     */
    private BroadcastReceiver adTestReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "3____________________________________");
        setContentView(R.layout.test_activity_main);
        // Must be assigned before login() further down, because login passes mGameMainActivity to
        // the login call.
        mGameMainActivity = this;
                //初始化SDK
        MiMoNewSdk.init(getApplicationContext(), "YOUR_MIMO_APP_ID", "啊飘来临", new MIMOAdSdkConfig(false, false), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Logger.i("MiMoNewSdk init onSuccess");
            }

            @Override
            public void onFailed(int errCode) {
                // Success and failure are only logged. The rest of onCreate does not wait for this
                // callback and runs either way.
                Logger.i("MiMoNewSdk init onFailed" + errCode);
            }
        });
        // Every HNAd below gets the activity content view as its parent container, and each ad
        // slot has its own HNAd instance.
        ViewGroup content = findViewById(android.R.id.content);
        bannerAd = new HNAd(this, content, null);
        bannerAd1 = new HNAd(this, content, null);
        interstitialAd = new HNAd(this, content, null);
        interstitialAd2 = new HNAd(this, content, null);
        interstitialAd3 = new HNAd(this, content, null);
        interstitialAd4 = new HNAd(this, content, null);
        rewardVideoAd = new HNAd(this, content, null);
        fullVideoAd = new HNAd(this, content, null);
        feedAd = new HNAd(this, content, null);
        feedAd2 = new HNAd(this, content, null);
        feedAd3 = new HNAd(this, content, null);
        infeedAd = new HNAd(this, content, null);
        // Registers a rewarded-ad callback by reflection on AdInitCallback.adManagerInstance. Its
        // onReward writes to j2j, which webview() assigns later in this method.
        initAd();

        //小米隐私协议回调接口
        MiCommplatform.getInstance().onUserAgreed(this);
        //登录验证
        login();

        //设置全屏
        Utils.changeFullScreen(this, true);
        //调取网页
        webview();
        //调取悬浮球
        createFloatingBall();
        //接收广告测试广播
        registerReceiver(adTestReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The sender puts the ad kind in the "ID" string extra. requireNonNull throws
                // NullPointerException when the extra is missing, and IDs other than "0" to "7"
                // match no case and do nothing.
                String id = intent.getStringExtra("ID");
                switch (Objects.requireNonNull(id)) {
                    //激励视频
                    case "0":
                        // Each case calls a method by name on AdInitCallback.adManagerInstance
                        // through RefInvoke. This reward callback is empty, so a test reward
                        // grants nothing.
                        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "showReward", new RewardCallback() {
                            @Override
                            public void onReward() {
                            }

                            @Override
                            public void onFailed() {
                            }
                        });
                        break;
                    //小插屏
                    case "1":
                        // The sendMessage cases pass the number shown, false, and the AdManager
                        // static field named after the ad kind. That field is looked up by
                        // reflection each time a broadcast arrives.
                        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "sendMessage", 3000, false, RefInvoke.getStaticFieldObj("com.android.boot.ad.AdManager", "Interstitial"));
                        break;
                    //模板A
                    case "2":
                        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "sendMessage", 4000, false, RefInvoke.getStaticFieldObj("com.android.boot.ad.AdManager", "TemplateA"));
                        break;
                    //模板B
                    case "3":
                        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "sendMessage", 4000, false, RefInvoke.getStaticFieldObj("com.android.boot.ad.AdManager", "TemplateB"));
                        break;
                    //模板C
                    case "4":
                        // Template C bypasses sendMessage and calls showNative directly after a
                        // 300 ms post on the main looper. containerTemplateC is read when the
                        // delayed task runs, not when the broadcast is received.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "showNative", RefInvoke.getFieldObj(AdInitCallback.adManagerInstance, "containerTemplateC"), RefInvoke.getStaticFieldObj("com.android.boot.ad.AdManager", "TemplateC"), false), 300L);
                        break;
                    //模板D
                    case "5":
                        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "sendMessage", 4000, false, RefInvoke.getStaticFieldObj("com.android.boot.ad.AdManager", "TemplateD"));
                        break;
                    //全屏插屏
                    case "6":
                        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "sendMessage", 3000, false, RefInvoke.getStaticFieldObj("com.android.boot.ad.AdManager", "FullInterstitial"));
                        break;
                    //Banner
                    case "7":
                        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "sendMessage", 3000, false, RefInvoke.getStaticFieldObj("com.android.boot.ad.AdManager", "Banner"));
                        break;
                }
            }
        }, new IntentFilter("AdTest"));
        //触摸控制器
        TouchTools.mainActivity = this;
        // Set here as well as in onResume, so the flag is already true during the rest of
        // onCreate, before the first onResume.
        AdManager.isFront = true;
        //收集手机信息
        IdentifierTool.collectDeviceInfo();
        //初始化广告管理
        AdManager.init(this, new AdInitCallback(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The SDK is notified first, then the six ad objects listed. The same six are forwarded in
        // each lifecycle callback below. The null checks only matter if onCreate did not finish
        // creating them.
        HNCUnionSDK.onStart(this);
        if (bannerAd != null) {
            bannerAd.onStart();
        }
        if (interstitialAd != null) {
            interstitialAd.onStart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }
        if (feedAd != null) {
            feedAd.onStart();
        }
        if (infeedAd != null) {
            infeedAd.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HNCUnionSDK.onRestart(this);
        if (bannerAd != null) {
            bannerAd.onRestart();
        }
        if (interstitialAd != null) {
            interstitialAd.onRestart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }
        if (feedAd != null) {
            feedAd.onRestart();
        }
        if (infeedAd != null) {
            infeedAd.onRestart();
        }
    }

    @Override
    protected void onResume() {
        // Raised before super.onResume, so the flag is true for the whole resume pass.
        AdManager.isFront = true;
        super.onResume();
        HNCUnionSDK.onResume(this);
        if (bannerAd != null) {
            bannerAd.onResume();
        }
        if (interstitialAd != null) {
            interstitialAd.onResume();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }
        if (feedAd != null) {
            feedAd.onResume();
        }
        if (infeedAd != null) {
            infeedAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so anything checking isFront sees the activity as
        // background as soon as pausing starts.
        AdManager.isFront = false;
        super.onPause();
        HNCUnionSDK.onPause(this);
        if (bannerAd != null) {
            bannerAd.onPause();
        }
        if (interstitialAd != null) {
            interstitialAd.onPause();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }
        if (feedAd != null) {
            feedAd.onPause();
        }
        if (infeedAd != null) {
            infeedAd.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        HNCUnionSDK.onStop(this);
        if (bannerAd != null) {
            bannerAd.onStop();
        }
        if (interstitialAd != null) {
            interstitialAd.onStop();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }
        if (feedAd != null) {
            feedAd.onStop();
        }
        if (infeedAd != null) {
            infeedAd.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The SDK is released first and the test receiver is unregistered before the ad objects,
        // so no AdTest broadcast reaches the activity while its ads are being destroyed.
        // super.onDestroy runs last.
        HNCUnionSDK.onDestroy(this);
        unregisterReceiver(adTestReceiver);
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }
        if (feedAd != null) {
            feedAd.onDestroy();
        }
        if (infeedAd != null) {
            infeedAd.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Gives the SDK and the ads the new intent, for example when the activity is relaunched
        // while an SDK screen is open.
        HNCUnionSDK.onNewIntent(this, intent);
        if (bannerAd != null) {
            bannerAd.onNewIntent(intent);
        }
        if (interstitialAd != null) {
            interstitialAd.onNewIntent(intent);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(intent);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }
        if (feedAd != null) {
            feedAd.onNewIntent(intent);
        }
        if (infeedAd != null) {
            infeedAd.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Every ad object writes into the same Bundle, after the framework has saved its own view
        // state.
        super.onSaveInstanceState(outState);
        if (bannerAd != null) {
            bannerAd.onSaveInstanceState(outState);
        }
        if (interstitialAd != null) {
            interstitialAd.onSaveInstanceState(outState);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(outState);
        }
        if (feedAd != null) {
            feedAd.onSaveInstanceState(outState);
        }
        if (infeedAd != null) {
            infeedAd.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each forwarded target receives the same Configuration object the framework passed in.
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
        if (bannerAd != null) {
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd != null) {
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (feedAd != null) {
            feedAd.onConfigurationChanged(newConfig);
        }
        if (infeedAd != null) {
            infeedAd.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started by the SDK, such as pay or login screens, reach
        // HNCUnionSDK through this call.
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission dialogs raised by the SDK report back through this forwarding.
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException when no app can handle it.
     */
    private void openWebView(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // onTouchEvent runs only for touches that no view consumed. Those touches are replayed
        // into the page WebView, found by the id edit_query, before the default handling.
        WebView webView = findViewById(R.id.edit_query);
        webView.onTouchEvent(motionEvent);
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Builds a 100 by 100 px image at left 0, top 300 and adds it to the window decor view, so it
     * floats above the content layout. A tap opens the privacy page, and a drag moves the ball and
     * snaps it to the nearer side on release.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createFloatingBall() {
        // 在活动中添加悬浮球视图到界面
        ImageView floatingBall = new ImageView(this);
        floatingBall.setImageResource(R.drawable.hx_privacy); // 设置悬浮球的图标资源
        floatingBall.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        params.gravity = Gravity.NO_GRAVITY; // 设置悬浮球位置
        params.leftMargin = 0;
        params.topMargin = 300;
        floatingBall.setLayoutParams(params);

        // 将悬浮球视图添加到界面的最上层
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // The decor view is a FrameLayout, so the FrameLayout.LayoutParams set above stay
        // attached, and the cast in the touch listener relies on that.
        decorView.addView(floatingBall);

        floatingBall.setOnTouchListener(new View.OnTouchListener() {
            // Margins and raw screen touch point captured on ACTION_DOWN. Each MOVE is computed
            // against these, not against the previous MOVE, so rounding does not accumulate.
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;
            private boolean isDragging = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = params.leftMargin;
                        initialY = params.topMargin;
                        // Raw screen coordinates are used because the view itself moves during the
                        // drag, and view-relative coordinates would shift with it.
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        isDragging = false;
                        // Returning true for ACTION_DOWN is required to receive the following MOVE
                        // and UP events for this gesture.
                        return true;
                    case MotionEvent.ACTION_UP:
                        // A release after a drag only snaps to the edge. A release without one
                        // counts as a tap.
                        if (isDragging) {
                            snapToEdge(v, params);
                            return true;
                        } else {
                            // A tap opens the privacy policy page externally, then falls to the
                            // break and returns false.
                            openWebView("http://policy.example/privacy.html");
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Offsets are relative to the down point. Pressing at rawX 200 and moving
                        // to 260 gives deltaX 60, so leftMargin becomes initialX + 60.
                        int deltaX = (int) (event.getRawX() - initialTouchX);
                        int deltaY = (int) (event.getRawY() - initialTouchY);
                        params.leftMargin = initialX + deltaX;
                        // The top margin cannot drop below 100 px while dragging. With initialY
                        // 150 and deltaY -80 the result of 70 is raised to 100.
                        params.topMargin = Math.max(100, initialY + deltaY); // 设置最小上边距
                        v.setLayoutParams(params);

                        // 检查是否移动距离超过阈值，如果超过则标记为拖动状态
                        if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) {
                            isDragging = true;
                        }
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Moves the ball to the left or right screen edge, whichever its center is nearer, and clamps
     * its top margin so the whole ball stays on screen.
     */
    private void snapToEdge(View view, FrameLayout.LayoutParams params) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Example: width 1080 gives middle 540, and a 100 px ball at leftMargin 500 has center
        // 550. That is not below 540, so it snaps right to 1080 - 100 = 980.
        int middle = screenWidth / 2;

        int newLeftMargin;
        int ballCenterX = params.leftMargin + view.getWidth() / 2;
        if (ballCenterX < middle) {
            // 左侧靠边
            newLeftMargin = 0;
        } else {
            // 右侧靠边
            newLeftMargin = screenWidth - view.getWidth();
        }
        // 限制上下边界，确保悬浮球不超过屏幕范围
        int minTopMargin = 0; // 设置最小上边距
        // Largest top margin that keeps the ball on screen. With height 2340 and a 100 px ball,
        // topMargin 2300 is clamped to 2240, and a negative value would be raised to 0.
        int maxBottomMargin = screenHeight - view.getHeight(); // 设置最大下边距

        params.leftMargin = newLeftMargin;
        params.topMargin = Math.max(minTopMargin, Math.min(params.topMargin, maxBottomMargin));

        view.setLayoutParams(params);
    }

    public static void requestCustomData(Activity activity, IHNCustomListener customListener) {
        // Thin static pass-through, so callers without the activity fields can request SDK custom
        // data.
        HNCUnionSDK.requestCustomData(activity, customListener);
    }

    //初始化广告
    public static void initAd() {
        Logger.i("-------------initAd-----------");
        // Asks the ad manager, by reflection, to show a rewarded ad. On reward, the bridge is sent
        // 11 and then 10 in that order, and a failure is only logged.
        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "showReward", new RewardCallback() {
            @Override
            public void onReward() {
                //这里添加领奖励的代码
                j2j.send(11);

                j2j.send(10);
                Log.i("playAd", "onReward");
            }

            @Override
            public void onFailed() {
                Log.e("playAd", "onFailed");
            }
        });
    }

    /**
     * 加载feed广告
     *
     */
    public static void loadFeedAd() {
        Log.i(TAG, "加载feed广告---->");
        // Calls showAd rather than loadAd, so a request made while the ad is not ready asks the
        // SDK to show it directly.
        if (mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd("1000001888");
        }
    }

    /**
     * 加载feed2广告
     *
     */
    public static void loadFeedAd2() {
        Log.i(TAG, "加载feed广告---->");
        // Same as loadFeedAd, but for the second feed slot with its own slot id.
        if (mGameMainActivity.feedAd2 != null) {
            mGameMainActivity.feedAd2.showAd("1000001906");
        }
    }

    /**
     * 加载feed3广告
     *
     */
    public static void loadFeedAd3() {
        Log.i(TAG, "加载feed广告---->");
        if (mGameMainActivity.feedAd3 != null) {
            // Third feed slot. It passes the same slot id string as loadFeedAd, but through its
            // own HNAd instance.
            mGameMainActivity.feedAd3.showAd("1000001888");
        }
    }

    /**
     * 设置feed广告的显示与关闭
     *
     * @param isShow 显示开关
     */
    public static void setFeedShow(boolean isShow) {
        // The flag is stored first. Showing reveals the ad if it is ready and otherwise falls back
        // to loadFeedAd. Hiding just sets the visibility, ready or not.
        mGameMainActivity.mFeedIsShow = isShow;
        if (mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd.isReady()) {
                    mGameMainActivity.feedAd.setVisibility(true);
                } else {
                    loadFeedAd();
                }
            } else {
                mGameMainActivity.feedAd.setVisibility(false);
            }
        }
    }

    /**
     * 设置feed广告的显示与关闭
     *
     * @param isShow 显示开关
     */
    public static void setFeedShow2(boolean isShow) {
        // Same show and hide logic as setFeedShow, but it records no flag.
        if (mGameMainActivity.feedAd2 != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd2.isReady()) {
                    mGameMainActivity.feedAd2.setVisibility(true);
                } else {
                    loadFeedAd2();
                }
            } else {
                mGameMainActivity.feedAd2.setVisibility(false);
            }
        }
    }

    /**
     * 设置feed广告的显示与关闭
     *
     * @param isShow 显示开关
     */
    public static void setFeedShow3(boolean isShow) {
        // Same logic for feedAd3, again without a flag.
        if (mGameMainActivity.feedAd3 != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd3.isReady()) {
                    mGameMainActivity.feedAd3.setVisibility(true);
                } else {
                    loadFeedAd3();
                }
            } else {
                mGameMainActivity.feedAd3.setVisibility(false);
            }
        }
    }

    /**
     * 加载全屏视频广告
     */
    public static void loadFullVideoAd() {
        // Only preloads the ad. showFullVideoAd decides later whether to display it.
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd("1000001887");
        }
    }

    /**
     * 展示全屏视频广告
     */
    public static void showFullVideoAd() {
        Log.i(TAG, "2_______________________________");
        long nowMillis = System.currentTimeMillis();
        // Calls within 3000 ms of the last accepted call are ignored. If one is accepted at
        // t=10000, a call at 12000 (2000 ms later) is dropped and one at 13500 (3500 ms later)
        // goes through.
        if (0 == mFullVideoTime || (nowMillis - mFullVideoTime) > 3000) {
            // The timestamp is updated before the readiness check, so an accepted call that only
            // starts a load also blocks further calls for 3 seconds.
            mFullVideoTime = nowMillis;
            if (mGameMainActivity.fullVideoAd != null) {
                if (mGameMainActivity.fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd.showAd("1000001887");
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    // When the ad is not ready, this call only starts loading it, and a later
                    // showFullVideoAd call is needed to display it.
                    mGameMainActivity.fullVideoAd.loadAd("1000001887");
                }
            }
        }
    }

    /**
     * 加载激励视频广告
     */
    public static void loadRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("1000001892");
        }
    }

    /**
     * 展示激励视频广告
     */
    public static void showRewardVideoAd() {
        long nowMillis = System.currentTimeMillis();
        // Same 3000 ms throttle as showFullVideoAd, kept in its own timestamp, so the two video
        // kinds do not block each other.
        if (0 == mRewardVideoTime || (nowMillis - mRewardVideoTime) > 3000) {
            mRewardVideoTime = nowMillis;
            if (mGameMainActivity.rewardVideoAd != null) {
                if (mGameMainActivity.rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd.showAd("1000001892");
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    // A call that finds the ad not ready starts loading it and still consumes the
                    // throttle window.
                    mGameMainActivity.rewardVideoAd.loadAd("1000001892");
                }
            }
        }
    }

    /**
     * 加载插屏广告
     */
    public static void showInterstitialAd() {
        // Unlike the video helpers, the interstitial helpers have no throttle. Each call either
        // shows the ad or starts a load.
        if (mGameMainActivity.interstitialAd != null) {
            if (mGameMainActivity.interstitialAd.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd.showAd("1000001893");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd.loadAd("1000001893");
            }
        }
    }

    /**
     * Same show-or-load pattern for the second interstitial slot.
     */
    public static void showInterstitialAd2() {
        if (mGameMainActivity.interstitialAd2 != null) {
            if (mGameMainActivity.interstitialAd2.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd2.showAd("1000001904");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd2.loadAd("1000001904");
            }
        }
    }

    public static void showInterstitialAd3() {
        if (mGameMainActivity.interstitialAd3 != null) {
            if (mGameMainActivity.interstitialAd3.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd3.showAd("1000001905");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd3.loadAd("1000001905");
            }
        }
    }

    /**
     * The fourth slot passes the same slot id string as showInterstitialAd3, but through its own
     * HNAd instance.
     */
    public static void showInterstitialAd4() {
        if (mGameMainActivity.interstitialAd4 != null) {
            if (mGameMainActivity.interstitialAd4.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd4.showAd("1000001905");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd4.loadAd("1000001905");
            }
        }
    }

    /**
     * 加载banner广告
     */
    public static void loadBanner() {
        // Like loadFeedAd, this calls showAd, so asking for a banner that is not ready requests
        // display directly.
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("1000001889");
        }
    }

    /**
     * 设置banner广告显示与隐藏
     *
     * @param isShow 是否显示
     */
    public static void setBannerShow(boolean isShow) {
        // Records the requested state, then shows if ready, loads if not, and hides without any
        // readiness check.
        mGameMainActivity.mBannerIsShow = isShow;
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.bannerAd.isReady()) {
                    mGameMainActivity.bannerAd.setVisibility(true);
                } else {
                    loadBanner();
                }
            } else {
                mGameMainActivity.bannerAd.setVisibility(false);
            }
        }
    }

    /**
     * 加载banner广告
     */
    public static void loadBanner1() {
        if (mGameMainActivity.bannerAd1 != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd1.showAd("1000001889");
        }
    }

    /**
     * 设置banner广告显示与隐藏
     *
     * @param isShow 是否显示
     */
    public static void setBannerShow1(boolean isShow) {
        // Same logic as setBannerShow, for the second banner and its own flag.
        mGameMainActivity.mBannerIsShow1 = isShow;
        if (mGameMainActivity.bannerAd1 != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.bannerAd1.isReady()) {
                    mGameMainActivity.bannerAd1.setVisibility(true);
                } else {
                    loadBanner1();
                }
            } else {
                mGameMainActivity.bannerAd1.setVisibility(false);
            }
        }
    }

    /**
     * inFeed加载广告
     */
    public static void loadInfeedAd() {
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "展示贴片广告---->");
            mGameMainActivity.infeedAd.showAd("");
        }
    }

    /**
     * inFeed广告的显示与关闭
     *
     * @param isShow 显示开关
     */
    public static void setInfeedShow(boolean isShow) {
        // Same show, load and hide logic as the other toggles, applied to infeedAd.
        mGameMainActivity.mInfeedIsShow = isShow;
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "设置infeed广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.infeedAd.isReady()) {
                    mGameMainActivity.infeedAd.setVisibility(true);
                } else {
                    loadInfeedAd();
                }
            } else {
                mGameMainActivity.infeedAd.setVisibility(false);
            }
        }
    }

    /**
     * 支付
     */
    public static void pay() {
        // A fresh order id is generated on every call, so two purchases never reuse the id
        // produced by an earlier call.
        PayInfo payInfo = new PayInfo();

        //请务必使用实时计算产生的订单id，勿用固定值
        payInfo.setCpOrderId(getOrderIdByTime());

        //计费点（即衣策SDK中的回调商品ID）
        String payCode = "test1";
        // Fixed pay code. This is the product id that the payment callback reports back.
        payInfo.setPayCode(payCode);

        // The result arrives asynchronously. Cancel is ignored, and success and failure are only
        // logged.
        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {

            @Override
            public void onCancel() {
                //用户取消支付
            }

            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                //支付成功回调
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                //支付失败回调
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }
        });
    }

    public static String getOrderIdByTime() {
        // Builds a 22-character id: 17 date digits plus 5 random digits. A draw of 42 at
        // 2:05:09.123 PM on 1 Mar 2024 gives "2024030102050912300042".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        SecureRandom secureRandom = new SecureRandom();
        // nextInt() % 100000 lies in -99999..99999 and negatives are flipped, so %05d always
        // prints exactly five digits. Even Integer.MIN_VALUE gives -83648 before the flip, so
        // negation cannot overflow.
        int i = secureRandom.nextInt() % 100000;
        if (i < 0) {
            i = -i;
        }
        // 17位日期 + 5位随机数
        return String.format("%s%05d", simpleDateFormat.format(new Date()), i);
    }

    /**
     * 查询漏单
     */
    public static void checkMissingOrders() {
        // Asks the SDK for payments that completed without being delivered, and logs each result.
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * 登录验证
     */
    public static void login() {
        Logger.d("miLogin");
        //开始登录
        MiCommplatform.getInstance().miLogin(mGameMainActivity, new OnLoginProcessListener() {
            //获取登录信息
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                Logger.d("finishLoginProcess" + code);
                // Code 0 means success and reads uid and sessionId into locals that are not used
                // further. Code -102 is logged as a login failure, and any other code is ignored.
                switch (code) {
                    //登录成功
                    case 0:
                        //拿到uid和sessionId
                        String uid = accountInfo.getUid();
                        String sessionId = accountInfo.getSessionId();
                        break;
                    //登录失败
                    case -102:
                        Logger.d("MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL" + code);

                }
            }

        });
    }


    /**
     * 特殊区域跳转
     */
    public static void jumpSpecialArea() {
        // Thin pass-through to the SDK special-area jump, using the stored activity.
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    public static void reportUserGameInfoData() {
        // All eight role fields are sent as empty strings. The key names are what the SDK
        // receives, so they must keep this exact spelling.
        HashMap<String, String> map = new HashMap<>();
        //角色id
        map.put("roleId", "");
        //角色名称
        map.put("roleName", "");
        //角色等级
        map.put("roleLevel", "");
        //服务器id
        map.put("areaId", "");
        //服务器名称
        map.put("areaName", "");
        //当前关卡id
        map.put("chapter", "");
        // 角色战力值
        map.put("combatValue", "");
        // 角色拥有点数
        map.put("pointValue", "");
        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, map);
    }

    public static void onEvent(String key) {
        HNCUnionSDK.onEvent(mGameMainActivity, key);
    }

    public static void onEventObject(String key) {
        HashMap<String, String> map = new HashMap<>();
        // Every event sent through onEventObject carries this same single attribute, ss=1.
        map.put("ss", "1");
        HNCUnionSDK.onEventObject(mGameMainActivity, key, map);
    }

    public static void onEventValue(String key, int value) {
        // Sends an empty attribute map together with the numeric value.
        HNCUnionSDK.onEventValue(mGameMainActivity, key, new HashMap<String, String>(), value);
    }

    public static void querySubscriptionStatus() {
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                // A null list is skipped. Each entry's pay code, validity and times are read into
                // locals and not used further.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo subsInfo = list.get(i);
                        String payCode = subsInfo.getPayCode();
                        boolean subsValid = subsInfo.isSubsValid();
                        long orderTime = subsInfo.getPurchaseTime();
                        long endTime = subsInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);
            }
        });
    }

    public static void querySubscriptionRecords() {
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                // Same loop as querySubscriptionStatus, without the validity flag.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo subsInfo = list.get(i);
                        String payCode = subsInfo.getPayCode();
                        long orderTime = subsInfo.getPurchaseTime();
                        long endTime = subsInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key-down is intercepted and consumed. Its key-up and every other key go to
        // the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "调用退出接口---->");
            HNCUnionSDK.quit(this, new IHNQuitResultListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onQuit() {
                    // On confirmed quit, the activity is finished and the process is killed
                    // outright, so onStop and onDestroy may not run.
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            });

            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void onTestClick(View view) {

    }

    /**
     * Returns "" for a null context or an empty name. Otherwise it returns the named manifest
     * meta-data as text, or defValue when the entry is missing or an empty string.
     */
    public static String getMetaDataFromApplication(Context pContext, String name, String defValue) {
        if (pContext == null || TextUtils.isEmpty(name)) {
            return "";
        }

        try {
            String value = defValue;
            ApplicationInfo ai = pContext.getPackageManager().getApplicationInfo(pContext.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                Object objValue = ai.metaData.get(name);
                // Non-string values are converted with String.valueOf, so an Integer 5 becomes
                // "5". An empty String keeps defValue.
                if (objValue != null && (!(objValue instanceof String) || !(((String) objValue).isEmpty()))) {
                    value = String.valueOf(objValue);
                }
            } else {
                value = "";
            }
            // If the application has no meta-data bundle, ai.metaData is null and the lookup
            // throws, and the catch below makes the result "" instead of defValue.
            return value;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
    
    
    //初始化方法  webview
    @SuppressLint("SetJavaScriptEnabled")
    public void webview() {
        Log.i("WebViewLog", "----------webview------------");
        WebView webView = findViewById(R.id.edit_query);
        WebSettings webSettings = webView.getSettings();
        // JavaScript, DOM storage and script-opened windows are enabled because the game runs as a
        // local web page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        Log.i("WebViewLog", "----------webview---1---------");
        try {
            //允许本地文件中的js跨域访问
            Method setAllowUniversalAccessFromFileURLs = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
            if (setAllowUniversalAccessFromFileURLs != null) {
                setAllowUniversalAccessFromFileURLs.invoke(webView.getSettings(), true);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // The page loads from the app assets under web/index.html.
        webView.loadUrl("file:///android_asset/web/index.html");//加载本地assets/web下面的index.html文件
        // Returning the default decision keeps links clicked inside the page loading in this
        // WebView instead of an external app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        j2j = new JavaToJs();
        // Page scripts reach the j2j object under the global name JavaToJs. It is created just
        // before this call, so it exists before the page can use it.
        webView.addJavascriptInterface(j2j, "JavaToJs");
        // Stored last, so the static webview field is set only once the page, client and bridge
        // are all configured.
        webview = webView;
        Log.i("WebViewLog", "----------webview--2----------");
    }
}
