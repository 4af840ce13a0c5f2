// Stand-in for the publisher's privacy module (com.game.privacy): it shows a small floating "Privacy" label
// on the activity's window where the module would show its privacy policy entry.
package com.game.privacy;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PrivacyManager {
    private static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public void showFloatPrivacy(Activity activity) {
        TextView label = new TextView(activity);
        label.setText("Privacy");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0x3C));
        label.setPadding(12, 6, 12, 6);
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        window.addView(label, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
