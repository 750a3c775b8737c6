/*
 * Plays the game's effects through the shared SoundEngine, passing the hashCode of each asset path
 * as the key. SFX lists all seven paths. Every call except stopSpin starts an effect. playSpin
 * keeps the stream number that playSFX returns, so stopSpin stops the effect that the latest
 * playSpin started.
 */
package com.galtalix.spintowin;

import com.galtalix.afgl.audio.SoundEngine;

/**
 * The game's own sound effects, played through SoundEngine by the key it loads them under: the
 * hash of the asset path.
 */
public class SoundPlayer {
	private static final String CLICK = "sfx/click.mp3";
	private static final String SPIN = "sfx/spin.mp3";
	private static final String WIN = "sfx/win.mp3";
	private static final String LOSE = "sfx/lose.mp3";
	private static final String READY_GO = "sfx/readygo.mp3";
	private static final String YES = "sfx/yes.mp3";
	private static final String NO = "sfx/no.mp3";

	public static String[] SFX = {CLICK, SPIN, WIN, LOSE, READY_GO, YES, NO};

	/**
	 * Holds 0 until the first playSpin. Each later spin overwrites it, so an earlier spin's stream
	 * can no longer be stopped from here.
	 */
	private static int spinStream;

	private static int play(String path) {
		return SoundEngine.getInstance().playSFX(path.hashCode());
	}

	public static void playClick() {
		play(CLICK);
	}

	public static void playSpin() {
		spinStream = play(SPIN);
	}

	public static void stopSpin() {
		SoundEngine.getInstance().stopSFX(spinStream);
	}

	public static void playYesNo(boolean correct) {
		play(correct ? YES : NO);
	}

	public static void playWin() {
		play(WIN);
	}

	public static void playLose() {
		play(LOSE);
	}

	public static void playReadyGo() {
		play(READY_GO);
	}
}
