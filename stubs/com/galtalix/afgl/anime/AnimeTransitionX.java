/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.anime;

import com.galtalix.afgl.entity.Entity;

/** Moves an entity by delta along x from where it stands when made. */
public class AnimeTransitionX extends Anime {
	private final float from, delta;

	public AnimeTransitionX(Entity sprite, float delta, int duration) {
		super(sprite, duration);
		this.from = sprite.getX();
		this.delta = delta;
	}

	@Override
	public void onModify(float progress) {
		sprite.setX(from + delta * progress);
	}
}
