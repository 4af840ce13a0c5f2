// Stand-in for the ad SDK's result callback type (com.android.gs.mi), which the ad package's callers hand in.
package com.android.gs.mi;

public interface AdCallback {
    void result(int code);
}
