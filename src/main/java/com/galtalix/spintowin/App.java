/*
 * Loads game state and fonts through Dynamics, copies its sound and music switches into
 * SoundEngine, then registers effects, the background track and all files in the sounds asset
 * folder; on exit any server connection is closed.
 */
package com.galtalix.spintowin;

import android.app.Application;
import android.util.Log;

import com.galtalix.afgl.audio.SoundEngine;
import com.galtalix.libserver.AFServerLib;

public class App extends Application {
	@Override
	public void onCreate() {
		Dynamics.initialize(this);

		SoundEngine.soundEnabled = Dynamics.info.soundEnabled;
		SoundEngine.musicEnabled = Dynamics.info.musicEnabled;

		String[] list = null;

		try {
			list = getAssets().list("sounds");
		} catch (Exception e) {
			Log.e("tag", "Error", e);
		}
		for (int i=0;i<list.length;i++) {
			// AssetManager.list returns bare file names, so each one gets the folder prefix before
			// the paths are passed on.
			list[i] = "sounds/"+list[i]; 
		}

		SoundEngine.getInstance().initialize(getApplicationContext(), SoundPlayer.SFX, 1.0f, 1.0f, R.raw.bg);
		SoundEngine.getInstance().initialize(getApplicationContext(), list, 1.0f);
		
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		if (AFServerLib.getInstance()!=null)
			AFServerLib.getInstance().close();
		
		super.onTerminate();
	}
	
	
	
}
