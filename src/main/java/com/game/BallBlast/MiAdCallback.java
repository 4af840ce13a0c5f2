/*
 * Two-outcome callback for a reward video request, as passed to MiAdManager.displayRewardVideoAd.
 */
package com.game.BallBlast;

/**
 * 广告渠道SDK的激励视频回调
 */
public interface MiAdCallback {
    void onFailed();

    void onSuccess();
}
