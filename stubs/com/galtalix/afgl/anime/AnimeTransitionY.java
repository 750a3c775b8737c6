/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.anime;

import com.galtalix.afgl.entity.Entity;

/** Moves an entity by delta along y from where it stands when made. */
public class AnimeTransitionY extends Anime {
	private final float from, delta;

	public AnimeTransitionY(Entity sprite, float delta, int duration) {
		super(sprite, duration);
		this.from = sprite.getY();
		this.delta = delta;
	}

	@Override
	public void onModify(float progress) {
		sprite.setY(from + delta * progress);
	}
}
