/*
 * Shared exit of the splash activities, called from each of their end callbacks; one successful
 * call starts the game and finishes the splash.
 */
package com.yd.sdk.m4399ad.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Opens the game's main activity, named by the application meta-data "game_main", and closes the
 * splash that calls it. On failure the splash stays open.
 */
public class GameLauncher {
    public static void launchGame(Activity activity) {
        // A finishing activity has already launched the game or is closing, so a second trigger
        // from the same splash does nothing.
        if (activity.isFinishing()) {
            return;
        }
        try {
            // With no "game_main" entry, String.valueOf turns null into the text "null" and the
            // start fails into the catch. Meta-data missing altogether throws here as well.
            String classname = String.valueOf(activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("game_main"));
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(activity.getPackageName(), classname));
            activity.startActivity(intent);
            // finish comes after startActivity, so the splash closes only when the start didn't
            // throw.
            activity.finish();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
