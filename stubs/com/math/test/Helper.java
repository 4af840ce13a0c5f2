// Stand-in for the publisher's game bridge (com.math.test): it keeps the last reward result for the game to read.
package com.math.test;

public class Helper {
    public static int adResult;

    public static void setADCallback(int result) {
        adResult = result;
    }
}
