/*
 * Holds process-wide state: three fonts, the GameInfo read from the cache directory, and the word
 * list parsed from words.xml into LevelParser. initialize must run before anything reads info or
 * the fonts.
 */
package com.galtalix.spintowin;

import android.content.Context;
import android.util.Log;

import com.galtalix.afgl.engine.Font;
import com.galtalix.spintowin.core.GameInfo;
import com.galtalix.spintowin.core.LevelParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class Dynamics {
	public static Font font;
	public static Font fontDeco;
	public static Font fontGabo;
	public static GameInfo info;
	
	public static void initialize(Context context) {
		font = new Font(context, "fonts/MyriadPro-Bold.otf");
		fontDeco = new Font(context, "fonts/MCN65__C.TTF");
		fontGabo = new Font(context, "fonts/Gabo.otf");
		
		loadGameInfo(context);
		
		try {
			LevelParser.get()
				.parse(
					context.getAssets().open(
						"words.xml"
						)
					);
		} catch (IOException e) {
			Log.e("tag", "Exception", e);
		}
	}

	
	public static void loadGameInfo(Context context) {
		try (FileInputStream fin = new FileInputStream(context.getCacheDir()+Const.FILE_INFO);
				ObjectInputStream oin = new ObjectInputStream(fin)) {
			info = (GameInfo) oin.readObject();
			info.up();
			
			// Saved data of any other version is replaced with fresh defaults.
			if (info.version!=GameInfo.VERSION) info = new GameInfo(context);
			
		} catch (Exception e) {
			Log.e("tag", "Error", e);
			
			// Any failure, such as a missing file or a read or cast error, leaves fresh defaults
			// in info, so callers get a usable object instead of stale or partial data.
			info = new GameInfo(context);
		}
	}
	
	
	private static final String lockedSymbols = " AOEI";
	/**
	 * True for a space or one of the capitals A, O, E, I; every other character, lowercase vowels
	 * included, returns false.
	 */
	public static boolean isLockedLetter(Character sym) {
		return lockedSymbols.indexOf(sym.charValue())>=0;
	}
	
}
