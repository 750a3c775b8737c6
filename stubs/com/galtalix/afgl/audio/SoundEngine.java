/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.audio;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Effects and music on one SoundPool. Each effect is loaded by its asset path (as the Robolectric
 * host serves it) under the key path.hashCode(); the music is a looping stream of the raw resource.
 */
public class SoundEngine {
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	private static SoundEngine instance;

	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(8).build();
	private final HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();
	private int music, musicStream;

	public static SoundEngine getInstance() {
		if (instance == null) instance = new SoundEngine();
		return instance;
	}

	public void initialize(Context context, String[] assetPaths, float volumeSound, float volumeMusic, int musicRawId) {
		initialize(context, assetPaths, volumeSound);
		music = pool.load(context, musicRawId, 1);
		musicStream = 0;
	}

	public void initialize(Context context, String[] assetPaths, float volume) {
		for (String path : assetPaths) {
			try {
				context.getAssets().open(path).close();
				sounds.put(path.hashCode(), pool.load(path, 1));
			} catch (Exception e) {
				throw new IllegalStateException("No sound " + path, e);
			}
		}
	}

	/** Plays the effect loaded under that key, when effects are on; returns its stream. */
	public int playSFX(int key) {
		Integer sound = sounds.get(key);
		return soundEnabled && sound != null ? pool.play(sound, 1, 1, 0, 0, 1) : 0;
	}

	public void stopSFX(int stream) {
		pool.stop(stream);
	}

	/** Starts or resumes the music, when music is on. */
	public void play() {
		if (!musicEnabled) return;
		if (musicStream == 0) musicStream = pool.play(music, 1, 1, 1, -1, 1);
		else pool.resume(musicStream);
	}

	public void pause() {
		pool.pause(musicStream);
	}
}
