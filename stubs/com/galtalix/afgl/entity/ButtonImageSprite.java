/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.textures.Texture;

/** A button that shows its pressed texture while it is held. */
public class ButtonImageSprite extends Sprite {
	private final Texture normal, pressed;

	public ButtonImageSprite(float x, float y, Texture normal, Texture pressed) {
		super(x, y, normal);
		this.normal = normal;
		this.pressed = pressed;
	}

	@Override
	public void onTouchDown(float x, float y) {
		updateTexture(pressed);
	}

	@Override
	public void onTouchUp(float x, float y) {
		updateTexture(normal);
	}
}
