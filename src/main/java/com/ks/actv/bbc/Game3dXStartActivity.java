/*
 * Launcher-style screen that shows a splash picture and then hands off to GameSplashActivity.
 * onCreate runs the helper setup, draws either an animated GIF from the assets or a static
 * drawable as a fallback, and then asks LaunchChecker whether to move on. onResume repeats the
 * refresh and the check, so a launch refused at creation can still happen when the user returns.
 * launchActivity resolves the target class by name, starts it and finishes this screen, or logs
 * and shows a toast if that fails.
 */
package com.ks.actv.bbc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solrivel.union.hnunionsdkdemo.GameSplashActivity;

import pl.droidsonroids.gif.GifDrawable;

import sdc.sdy.sxc.ActivityHelper;
import sdc.sdy.sxc.LaunchChecker;
import sdc.sdy.sxc.ActivityInit;
import sdc.sdy.sxc.ResourceUtil;
import sdc.sdy.sxc.ByteStringDecoder;

/**
 * 开屏Activity
 */
public class Game3dXStartActivity extends Activity {

    private static final String TAG = "Game3dXStartActivity";

    // 下个activity名称
    public static final String nextActivityName = GameSplashActivity.class.getName();

    /**
     * 显示toast
     */
    public final void showToast() {
        Toast.makeText(this, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
    }

    public final void loadSplashImage() {

        // Stays null unless the class lookup succeeds; a null value after the try block selects
        // the static image fallback below.
        Class<?> gifDrawable = null;
        try {
            gifDrawable = Class.forName(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            GifDrawable d = new GifDrawable(getAssets(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageDrawable(d);
            // The image fills an inner RelativeLayout, which in turn fills the outer layout that
            // becomes the content view.
            RelativeLayout.LayoutParams layoutParamsRl2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            RelativeLayout rl = new RelativeLayout(this);
            RelativeLayout.LayoutParams layoutParamsImg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            RelativeLayout rl2 = new RelativeLayout(this);
            rl2.addView(img, layoutParamsImg);
            rl.addView(rl2, layoutParamsRl2);
            setContentView(rl);
        } catch (Exception e) {
            e.printStackTrace();
            // This also runs when the class lookup succeeded but GIF loading or view setup threw,
            // so any failure in the try block leads to the static image.
            gifDrawable = null;
        }
        // 类或动图加载失败时改用静态图片资源
        if(gifDrawable == null){
            ImageView img = new ImageView(this);
            img.setBackgroundResource(ResourceUtil.getDrawableId(this, ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            setContentView(img);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config){
        super.onConfigurationChanged(config);
    }


    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, ahead of every other step in this method.
        ActivityInit.init(this);
        super.onCreate(savedInstanceState);

        ActivityHelper.refresh(this);

        ActivityHelper.prepare(this);
        loadSplashImage();
        // 进入可交互界面
        Log.i(TAG , "");
        // When the check fails, the screen stays on the splash image; onResume checks again.
        if (LaunchChecker.canLaunch(this)) {
            Log.i(TAG , "");
            launchActivity(this, nextActivityName);
        }
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();

        ActivityHelper.refresh(this);

        // 进入可交互界面
        if (LaunchChecker.canLaunch(this)) {
            launchActivity(this, nextActivityName);
        }
    }

    public final void launchActivity(Context context, String activityName) {
        try {
            // The class is loaded and initialized through this activity's class loader; an unknown
            // name throws ClassNotFoundException, which the catch below handles.
            Intent intent = new Intent(context, Class.forName(activityName, true, getClassLoader()));
            startActivity(intent);

            // finish removes the splash from the back stack, so Back from the next screen does not
            // return here.
            finish();
        } catch (Exception e) {
            // Any failure to resolve or start the target is logged and reported with a long toast,
            // and this activity stays open.
            Log.e(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), nextActivityName);
            showToast();
        }
    }
}
