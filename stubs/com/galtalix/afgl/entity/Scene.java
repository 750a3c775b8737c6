/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.entity;

/** The root of a scene tree, covering the whole game screen. */
public class Scene extends Entity {
	public Scene(float width, float height) {
		super(width / 2, height / 2, width, height);
	}
}
