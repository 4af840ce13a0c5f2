/*
 * Starts GameActivity once GameSdk.initialization runs its callback. The start comes from the
 * Application context, which has no activity task, so the NEW_TASK flag is required.
 */
package com.game.BallBlast;

import android.app.Application;
import android.content.Intent;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // 同意隐私政策后进入游戏
        GameSdk.initialization(this, () -> startActivity(
                new Intent(this, GameActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }
}
