// Stand-in for the ad channel SDK's launcher activity (com.android.mi): the SDK's privacy dialog is not rebuilt.
// It takes the privacy agreement as given, hands on to the game's callback and finishes.
package com.android.mi;

import android.app.Activity;
import android.os.Bundle;

import java.util.function.BooleanSupplier;

public class StartActivity extends Activity {
    public static Runnable sUserAgreedPrivacyCallback;
    public static BooleanSupplier onlineStartTimeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sUserAgreedPrivacyCallback != null) {
            sUserAgreedPrivacyCallback.run();
        }
        finish();
    }
}
