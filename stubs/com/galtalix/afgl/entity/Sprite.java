/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.textures.Texture;

/** An entity showing a texture, sized by it (0 while it has none). */
public class Sprite extends Entity {
	private Texture texture;

	public Sprite(float x, float y, Texture texture) {
		super(x, y, 0, 0);
		updateTexture(texture);
	}

	public void updateTexture(Texture texture) {
		this.texture = texture;
		if (texture != null) {
			width = texture.width;
			height = texture.height;
		}
	}

	public Texture getTexture() {
		return texture;
	}

	public void releaseTexture() {
		texture = null;
	}
}
