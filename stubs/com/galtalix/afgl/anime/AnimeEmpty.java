/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.anime;

/** An anime with no target: a timer for its listeners. */
public class AnimeEmpty extends Anime {
	public AnimeEmpty(int duration) {
		super(null, duration);
	}

	@Override
	public void onModify(float progress) {
	}
}
