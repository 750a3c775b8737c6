/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.entity;

/** An entity that only holds others. */
public class Panel extends Entity {
	public Panel(float x, float y) {
		super(x, y, 0, 0);
	}

	public Panel(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
