/*
 * Stands in for the game: its whole screen is one button that asks AdApi for a reward video, and
 * it forwards its resume and pause to AdApi. The reward listener only logs each event, the coin
 * grant included.
 */
package com.yd.sdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.yd.sdk.api.AdApi;
import com.yd.sdk.api.RewardLister;

/**
 * The game's part: its main activity, named by game_main in the manifest.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button becomes content before AdApi.init runs, so it is the first child of
        // android.R.id.content, which ExampleRun clicks by index.
        Button button = new Button(this);
        button.setText("Watch a video for 100 coins");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is built for every click and handed to AdApi along with this
                // activity.
                AdApi.showRewardAd(GameActivity.this, new RewardLister() {
                    @Override
                    public void onRewardShow() {
                        Log.i("game", "reward video shows");
                    }

                    @Override
                    public void onRewardClick() {
                        Log.i("game", "reward video clicked");
                    }

                    @Override
                    public void onRewardComplete() {
                        Log.i("game", "reward video complete: 100 coins granted");
                    }

                    @Override
                    public void OnRewardClose() {
                        Log.i("game", "reward video closed");
                    }

                    @Override
                    public void OnRewardFail() {
                        Log.i("game", "reward video failed");
                    }
                });
            }
        });
        setContentView(button);
        AdApi.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AdApi hears of each resume and pause after the activity's own handling in super.
        AdApi.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdApi.onPause(this);
    }
}
