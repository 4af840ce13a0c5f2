// Stand-in for the ad SDK's config entry (com.android.support.sdk): only its config callback type, which callers hand in.
package com.android.support.sdk;

public class Gs {
    public interface ConfigCallback {
        void onResult(String result);
    }
}
