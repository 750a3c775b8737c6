/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.anime;

import com.galtalix.afgl.entity.Entity;

/** Moves an entity by delta along y from where it stands when made. */
public class AnimeTransitionY extends AnimeTransitionX {
	public AnimeTransitionY(Entity sprite, float delta, int duration) {
		super(sprite, delta, duration, false);
	}
}
