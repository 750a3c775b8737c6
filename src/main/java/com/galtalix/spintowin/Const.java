/*
 * Shared constants: the virtual screen size the engine is built with, the default player name, the
 * save file name, preference keys and a four-player limit.
 */
package com.galtalix.spintowin;

import android.os.Build;

public class Const {

    public static final int GAME_WIDTH = 600;
    public static final int GAME_HEIGHT = 1024;

    /**
     * Evaluated once, when the class loads.
     */
    public static boolean isNookColor = "nookcolor".equalsIgnoreCase(Build.PRODUCT);

    public static final String DEF_PLAYER_NAME = "Player";

    public static final int color = 0xffffe13e;

    public static final String FILE_INFO = "info.dat";

    public static final String KEY_PLAYERS_CNT = "KEY_PLAYERS_CNT";
    public static final String KEY_PLAYER_ID = "KEY_PLAYER_ID";

    public static final int MAX_PLAYERS = 4;

}
