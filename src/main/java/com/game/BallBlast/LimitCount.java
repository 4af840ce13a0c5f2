/*
 * Three independent throttles. count lets through every limitCount-th call per key. limit lets
 * through calls per key that are at least limitTime milliseconds apart. pass lets through once
 * limitDay days have passed since a timestamp read by reflection. Per-key state lives in the two
 * maps and lasts only as long as this object.
 */
package com.game.BallBlast;

import com.gameld.escdh.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class LimitCount {

    /**
     * 间隔时间 ms
     */
    private final long limitTime;
    /**
     * 频率倍数
     */
    private final int limitCount;
    /**
     * 间隔第几天起
     */
    private final int limitDay;

    /**
     * 存储限制名和时间戳
     */
    private final Map<String, Long> limits;

    /**
     * 存储限制名和数量
     */
    private final Map<String, Integer> counts;

    public LimitCount(long limitTime, int limitCount, int limitDay) {
        this.limitTime = limitTime;
        this.limitCount = limitCount;
        this.limitDay = limitDay;
        this.limits = new HashMap<>();
        this.counts = new HashMap<>();
    }

    /**
     * 次数控制
     *
     * @param key 限制名
     */
    public boolean count(String key) {
        // The first call for a key never passes.
        if (!counts.containsKey(key)) {
            counts.put(key, 1);
            return false;
        }

        int count = counts.get(key);
        count = count + 1;
        // With limitCount 3: calls return false, false, true, then the count restarts at 0 and the
        // pattern repeats every third call. With limitCount 1 the second and all later calls pass.
        if (count < limitCount) {
            counts.put(key, count);
            return false;
        }

        counts.put(key, 0);
        return true;
    }

    /**
     * 频率控制
     *
     * @param key 限制名
     */
    public boolean limit(String key) {
        // The first call only records the time and returns false.
        if (!limits.containsKey(key)) {
            limits.put(key, System.currentTimeMillis());
            return false;
        }

        long now = System.currentTimeMillis();
        // With limitTime 30000 and stored time t, a call at t+29999 fails and t+30000 passes,
        // becoming the new reference; failed calls leave the reference unchanged.
        if (now - limitTime < limits.get(key)) {
            return false;
        }

        limits.put(key, now);
        return true;
    }

    /**
     * 日期控制
     *
     * @return 超过limitDay天返回true，否则返回false
     */
    public boolean pass() {
        long referenceTime;
        try {
            // Reads a static long from a class named after the package plus a suffix; a missing
            // activity, class or field, or a non-long value, all return false.
            Class<?> targetClass = Class.forName(UnityPlayer.currentActivity.getPackageName() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            referenceTime = (long) targetClass.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{})).get(null);
        } catch (Exception e) {
            return false;
        }

        // 超过limitDay天后放行
        return System.currentTimeMillis() > referenceTime + limitDay * 24 * 60 * 60 * 1_000L;
    }
}
