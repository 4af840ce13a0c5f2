// Stand-in for the ad channel SDK's activity base class (com.android.mi); the SDK is not part of this project.
package com.android.mi;

import android.app.Activity;

public class MiActivity extends Activity {
}
