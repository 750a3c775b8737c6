/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.entity.widgets;

import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.textures.Texture;

/** A sprite that is pressed like a button. */
public class DownSprite extends Sprite {
	public DownSprite(float x, float y, int style, Texture texture) {
		super(x, y, texture);
	}
}
