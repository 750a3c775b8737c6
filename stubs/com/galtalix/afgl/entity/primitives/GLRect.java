/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.entity.primitives;

import com.galtalix.afgl.entity.Entity;

/** A rectangle of one colour. */
public class GLRect extends Entity {
	public final int color;

	public GLRect(float x, float y, float width, float height, int color) {
		super(x, y, width, height);
		this.color = color;
	}
}
