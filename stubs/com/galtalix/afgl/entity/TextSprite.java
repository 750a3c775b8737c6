/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.engine.Font;

/** One line of text, as wide as the font measures it. */
public class TextSprite extends Sprite {
	protected Font font;
	protected float textSize;
	private String text;
	private int color;

	public TextSprite(Font font, String text, int textSize, int color, float x, float y) {
		super(x, y, null);
		this.font = font;
		this.textSize = textSize;
		this.color = color;
		setText(text);
	}

	public void setText(String text) {
		this.text = text;
		measure();
	}

	public void setText(int value) {
		setText(String.valueOf(value));
	}

	public String getText() {
		return text;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
		measure();
	}

	public void setTextColor(int color) {
		this.color = color;
	}

	public int getTextColor() {
		return color;
	}

	public void setStroke(int type, int width, int color) {
	}

	public void enableCaching(String key) {
	}

	/** Takes the largest size from min to max at which the text fits in maxWidth. */
	public void setOptimalTextSize(int maxWidth, int min, int max) {
		textSize = max;
		while (textSize > min && measure(text) > maxWidth) textSize--;
		measure();
	}

	protected float measure(String line) {
		return font == null ? 0 : font.measure(line, textSize);
	}

	protected void measure() {
		width = measure(text);
		height = textSize;
	}
}
