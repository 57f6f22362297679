package com.Renvivex.JZDJDriver.V3.base;

/**
 * ADSuyi ad settings. The ids are placeholders for the account's own ad ids.
 */
public class ADSuyiDemoConstant {

    /** Banner refresh interval, in seconds. */
    public static final long BANNER_AD_AUTO_REFRESH_INTERVAL = 30;
    /** null: ads of every platform. */
    public static final String BANNER_AD_ONLY_SUPPORT_PLATFORM = null;
    public static final String BANNER_AD_SCENE_ID = "YOUR_ADSUYI_BANNER_SCENE_ID";
    public static final String BANNER_AD_POS_ID = "YOUR_ADSUYI_BANNER_POS_ID";

    /** Reward videos play with sound. */
    public static final boolean REWARD_AD_PLAY_WITH_MUTE = false;
    /** null: ads of every platform. */
    public static final String REWARD_VOD_AD_ONLY_SUPPORT_PLATFORM = null;
}
