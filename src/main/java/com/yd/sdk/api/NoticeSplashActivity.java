/*
 * Launcher splash screen that shows an age-rating image for 2500 ms and then routes the player. It
 * starts the shared SDK setup through AdApi. When the timer ends, it reads the splash type from
 * BmobMgr and opens the 4399 splash, the TT splash, or the game's main activity directly. The game
 * activity's class name comes from the manifest meta-data key game_main.
 */
package com.yd.sdk.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.yd.sdk.m4399ad.config.BmobMgr;
import com.yd.sdk.m4399ad.config.BmobType;
import com.yd.sdk.m4399ad.m4399.M4399SplashActivity;
import com.yd.sdk.m4399ad.tt.TTAdManagerHolder;
import com.yd.sdk.m4399ad.tt.TTSplashActivity;
import com.yd.sdk.m4399ad.utils.IdentifierGetter;
import com.yd.sdk.m4399ad.utils.LogUtils;
import com.yd.sdk.m4399ad.utils.PlacementIdUtil;

public class NoticeSplashActivity extends Activity {
    /**
     * Set only after the game activity has started, so a second launchGame call returns early.
     */
    boolean hasEnterGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is opened inside a task that already has activities, it closes at
        // once and skips setup and the splash.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Runs before the layout is set, so Umeng and the remote ad config begin loading while the
        // image is shown.
        init();
        setContentView(IdentifierGetter.getLayoutIndentifier(this, "activity_notice"));
        final LinearLayout activitySplash = findViewById(IdentifierGetter.getIDIndentifier(this, "activity_splash"));
        View yearView = findViewById(IdentifierGetter.getIDIndentifier(this, "id_year_view"));
        int age = Integer.parseInt(PlacementIdUtil.getOtherPlacements(this).get("age"));
        // The drawable name is built from the age placement, so age 12 looks up the drawable
        // year_12.
        yearView.setBackgroundResource(IdentifierGetter.getDrawableIdentifier(this, "year_" + age));

        // Opacity stays at 1.0 from start to end, so nothing visible changes; the animation only
        // works as a 2500 ms timer that ends in onAnimationEnd.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        alphaAnimation.setDuration(2500);// 这里为动画的延时
        activitySplash.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // getOpenSplash is read only after the timer ends, which gives the config load
                // started in init time to finish.
                if (BmobMgr.getInstance().getOpenSplash() == BmobType.BMOBTYPE_NONE) {
                    Log.i("ydgame", "开屏配置未开启");
                    launchGame();
                } else {
                    // Any type other than NONE and CSJ falls through to the 4399 splash.
                    if (BmobMgr.getInstance().getOpenSplash() != BmobType.BMOBTYPE_CSJ) {
                        LogUtils.d("显示4399开屏");
                        Intent it4399 = new Intent(NoticeSplashActivity.this, M4399SplashActivity.class);
                        startActivity(it4399);
                    } else {
                        LogUtils.d("tt开屏");
                        //TTAdSdk在启动时初始化，但可以选择合适的时机进行初始化
                        TTAdManagerHolder.init(NoticeSplashActivity.this);
                        Intent itTouTiao = new Intent(NoticeSplashActivity.this, TTSplashActivity.class);
                        startActivity(itTouTiao);
                    }
                    // Closes the notice screen once either splash activity has started; the NONE
                    // branch closes it inside launchGame instead.
                    finish();
                }
            }
        });
    }


    /**
     * 初始化
     */
    private void init() {
        AdApi.applicationInit(getApplicationContext());
    }


    private void launchGame() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (hasEnterGame) {
                        return;
                    }
                    ApplicationInfo info = getPackageManager().getApplicationInfo(
                            getPackageName(), PackageManager.GET_META_DATA);
                    if (info == null) {
                        return;
                    }
                    Bundle metaData = info.metaData;
                    // String.valueOf turns a missing game_main entry into the text "null", which
                    // then becomes the component's class name.
                    String classname = String.valueOf(metaData.getString("game_main")); // 游戏主界面
                    ComponentName componentName = new ComponentName(getPackageName(), classname);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    // An explicit component with MAIN and LAUNCHER opens the game activity as
                    // though it had been launched from the home screen.
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setComponent(componentName);
                    startActivity(intent);
                    finish();
                    hasEnterGame = true;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

}
