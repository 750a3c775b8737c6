/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.anime;

import com.galtalix.afgl.entity.Entity;

public class AnimeAlpha extends Anime {
	private final float from, to;

	public AnimeAlpha(Entity sprite, float from, float to, int duration) {
		super(sprite, duration);
		this.from = from;
		this.to = to;
	}

	@Override
	public void onModify(float progress) {
		sprite.setAlpha(from + (to - from) * progress);
	}
}
