/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.engine;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class Engine {
	public static boolean dispatchSystemBar;
	public static int gameWidth, gameHeight;
	/** Display size over game size. */
	public static float spriteRatioX, spriteRatioY;

	public Engine(int gameWidth, int gameHeight) {
		Engine.gameWidth = gameWidth;
		Engine.gameHeight = gameHeight;
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		spriteRatioX = dm.widthPixels / (float) gameWidth;
		spriteRatioY = dm.heightPixels / (float) gameHeight;
	}
}
