/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.anime;

import com.galtalix.afgl.entity.Entity;

/** Moves an entity by delta along x (or y) from where it stands when made. */
public class AnimeTransitionX extends Anime {
	private final boolean alongX;
	private final float from, delta;

	public AnimeTransitionX(Entity sprite, float delta, int duration) {
		this(sprite, delta, duration, true);
	}

	AnimeTransitionX(Entity sprite, float delta, int duration, boolean alongX) {
		super(sprite, duration);
		this.alongX = alongX;
		this.from = alongX ? sprite.getX() : sprite.getY();
		this.delta = delta;
	}

	@Override
	public void onModify(float progress) {
		if (alongX) sprite.setX(from + delta * progress);
		else sprite.setY(from + delta * progress);
	}
}
