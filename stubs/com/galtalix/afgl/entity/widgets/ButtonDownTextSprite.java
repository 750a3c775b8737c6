/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.entity.widgets;

import com.galtalix.afgl.engine.Font;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.textures.Texture;

/** A button sprite with a text centred on it, moved by the text offsets. */
public class ButtonDownTextSprite extends Sprite {
	public TextSprite textSprite;

	public ButtonDownTextSprite(float x, float y, Texture texture, Font font, String text, int textSize, int color, int style) {
		super(x, y, texture);
		textSprite = new TextSprite(font, text, textSize, color, width / 2, height / 2);
		addChild(textSprite);
	}

	public void setText(String text) {
		textSprite.setText(text);
	}

	public String getText() {
		return textSprite.getText();
	}

	public void setTextOffset(float dx, float dy) {
		textSprite.setXY(width / 2 + dx, height / 2 + dy);
	}

	public void setTextXOffset(float dx) {
		textSprite.setX(width / 2 + dx);
	}

	public void setTextYOffset(float dy) {
		textSprite.setY(height / 2 + dy);
	}
}
