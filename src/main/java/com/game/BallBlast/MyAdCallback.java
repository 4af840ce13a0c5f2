/*
 * Same onFailed/onSuccess pair as MiAdCallback, but a separate type, so the two are not
 * interchangeable.
 */
package com.game.BallBlast;

public interface MyAdCallback {
    void onFailed();

    void onSuccess();
}
