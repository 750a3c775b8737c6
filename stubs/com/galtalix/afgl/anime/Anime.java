/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.anime;

import android.os.SystemClock;

import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.modifiers.easy.IEasy;

/**
 * A change of an entity over time, stepped by the scene's frames. Repeat count 2004 runs without
 * end; repeat mode 2002 restarts each run, 2003 runs every second run backwards.
 */
public abstract class Anime {
	protected Entity sprite;
	private final int duration;
	private long delay;
	private int repeatCount = 1;
	private int repeatMode = 2002;
	private IEasy easy;
	private RepeatListener repeatListener;
	private FinishListener finishListener;
	private AnimeListener animeListener;
	private long runStart = -1;
	private long pausedAt = -1;
	private int run;
	private boolean finished;

	public Anime(Entity sprite, int duration) {
		this.sprite = sprite;
		this.duration = duration;
	}

	public abstract void onModify(float progress);

	/** Advances to the time now; returns true once the anime is over. */
	public boolean step(long now) {
		if (finished) return true;
		if (pausedAt >= 0) return false;
		if (runStart < 0) {
			runStart = now + delay;
			if (animeListener != null) animeListener.onAnimeStart();
		}
		if (now < runStart) return false;
		float t = duration <= 0 ? 1 : Math.min(1, (now - runStart) / (float) duration);
		float p = easy == null ? t : easy.get(t);
		onModify(repeatMode == 2003 && run % 2 == 1 ? 1 - p : p);
		if (t < 1) return false;
		run++;
		if (repeatCount != 2004 && run >= repeatCount) {
			finished = true;
			if (finishListener != null) finishListener.onAnimeFinish(sprite);
			if (animeListener != null) animeListener.onAnimeFinish();
			return true;
		}
		if (repeatListener != null) repeatListener.onAnimeRepeat();
		long end = runStart + duration;
		runStart = end + Math.min(delay, Long.MAX_VALUE - end);
		return false;
	}

	public Anime setDelay(long delay) {
		this.delay = delay;
		return this;
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	public void setRepeatMode(int repeatMode) {
		this.repeatMode = repeatMode;
	}

	public void setRepeatListener(RepeatListener listener) {
		repeatListener = listener;
	}

	public void setFinishListener(FinishListener listener) {
		finishListener = listener;
	}

	public void setAnimeListener(AnimeListener listener) {
		animeListener = listener;
	}

	public void setEasy(IEasy easy) {
		this.easy = easy;
	}

	public void pause() {
		if (pausedAt < 0) pausedAt = SystemClock.uptimeMillis();
	}

	public void resume() {
		if (pausedAt < 0) return;
		if (runStart >= 0) runStart += SystemClock.uptimeMillis() - pausedAt;
		pausedAt = -1;
	}

	/** Ends the anime where it is, telling no listener. */
	public void stop() {
		finished = true;
	}

	public boolean isFinished() {
		return finished;
	}
}
