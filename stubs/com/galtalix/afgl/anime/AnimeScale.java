/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.anime;

import com.galtalix.afgl.entity.Entity;

public class AnimeScale extends Anime {
	private final float fromX, toX, fromY, toY;

	public AnimeScale(Entity sprite, float from, float to, int duration) {
		this(sprite, from, to, from, to, duration);
	}

	public AnimeScale(Entity sprite, float fromX, float toX, float fromY, float toY, int duration) {
		super(sprite, duration);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	public void onModify(float progress) {
		sprite.setScale(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress);
	}
}
