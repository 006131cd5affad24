/*
 * Privacy-consent gate in front of GameMainActivity. onCreate reads an agree flag from the private
 * "aa" preferences and logs the task stack and content views. It then either goes straight to
 * GameMainActivity when the flag is set, or shows a non-cancelable full-screen dialog holding a
 * WebView and two buttons. Consent stores the flag, reports it to the game-center SDK and
 * continues to the main activity; refusal exits the process. The static preferences and editor
 * fields are reassigned on each onCreate and used later by the consent handler.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.android.boot.Logger;
import com.mm.apll.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.List;

public class ProtocolActivity extends Activity {
    private static SharedPreferences.Editor editor;
    private static SharedPreferences sharedPreferences;
    private boolean isAgree;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedPreferences = getSharedPreferences("aa", Context.MODE_PRIVATE);
        // The flag defaults to false, so the dialog appears on first run and on every run until
        // consent is committed.
        this.isAgree = sharedPreferences.getBoolean("agree", false);
        editor = sharedPreferences.edit();
        
        checkActivityHijacking();
        
        setPrivacy();
    }
    
    /**
     * 记录任务栈顶Activity和内容根视图的子视图
     */
    private void checkActivityHijacking() {
        // 记录任务栈顶Activity
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks returns at most 10 entries, and on newer Android versions it is limited
        // to the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            String topActivity = task.topActivity.getClassName();
            Log.d("TASK_STACK", "Top Activity: " + topActivity);
        }
        
        // 记录内容根视图的子视图
        ViewGroup root = findViewById(android.R.id.content);
        int childCount = root.getChildCount();
        Log.d("VIEW_OVERLAY", "Child views: " + childCount);
        for (int i = 0; i < childCount; i++) {
            Log.d("VIEW_OVERLAY", "View: " + root.getChildAt(i).getClass().getName());
        }
    }

    private void setPrivacy(){
        if (!this.isAgree){
            // The layout is inflated with a null parent, so it is attached only through the
            // dialog's setView.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.activity_protocol, null);
            WebView wv_privacy_content = dialogView.findViewById(R.id.wv_privacy_content);
            wv_privacy_content.setBackgroundColor(Color.TRANSPARENT);
            WebSettings settings = wv_privacy_content.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            // Links clicked in the policy page load in the same WebView instead of opening another
            // app.
            wv_privacy_content.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    webView.loadUrl(url);
                    return true;
                }
            });
            wv_privacy_content.loadUrl("");
            // setCancelable(false) blocks Back and outside taps, so only the two buttons close the
            // dialog.
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.FullScreenDialog).setView(dialogView).setCancelable(false).show();
            Window window = dialog.getWindow();
            // The window is resized after show so the dialog fills the screen over a transparent
            // background.
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            Button bt_refuse = dialogView.findViewById(R.id.bt_refuse);
            // Refusal saves nothing, so the dialog shows again on the next launch.
            bt_refuse.setOnClickListener(v -> {
                System.exit(0);
                finish();
            });
            Button bt_consent = dialogView.findViewById(R.id.bt_consent);
            bt_consent.setOnClickListener(v -> {
                // commit writes synchronously, so the flag is stored before the main activity
                // starts.
                editor.putBoolean("agree", true).commit();
                MiCommplatform.getInstance().onUserAgreed(this);
                // 跳转应用主页面
                startActivity(new Intent(this,GameMainActivity.class));
                Logger.log("onUserAgreed =>");
                dialog.dismiss();
                finish();
            });
        }else {
            // 跳转应用主页面
            startActivity(new Intent(this, GameMainActivity.class));
            finish();
        }
    }
}
