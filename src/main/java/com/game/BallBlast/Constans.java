/*
 * Holds ad position IDs and the app ID and key as static strings decoded through StringFog when
 * the class loads; GameSdk reads SPLASH_POSITION_ID, AppId and AppKey from here.
 */
package com.game.BallBlast;

import com.gameld.escdh.mi.StringFog;

/**
 * 广告id
 */
public class Constans {

    public static final String MI_FLOAT_ICON_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Unlike the final position IDs above, these can be reassigned at run time.
     */
    public static String AppId = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String AppKey = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String APP_ID= "";



    public static String SPLASH_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
}
