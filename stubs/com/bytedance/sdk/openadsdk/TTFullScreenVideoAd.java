// Stand-in for the video ad SDK's full-screen video ad (com.bytedance.sdk.openadsdk): no video is fetched or played.
// Shown, it plays at once to its listener: shown, completed, closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final Map<String, Object> extraInfo;
    private FullScreenVideoAdInteractionListener listener;

    public TTFullScreenVideoAd(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Fires show, complete and close at once, unlike the SDK, which calls them as the video
     * actually plays.
     */
    public void showFullScreenVideoAd(Activity activity) {
        if (listener != null) {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        }
    }
}
