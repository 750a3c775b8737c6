/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.engine.Font;

/** Text in lines: broken at each new line, and between words where a line would pass maxWidth (0: no limit). */
public class MultilineTextSprite extends TextSprite {
	public enum TextAlign { LEFT, CENTER, RIGHT }

	private int maxWidth;
	private float lineHeight;

	public MultilineTextSprite(Font font, String text, int textSize, int maxWidth, int color, float x, float y) {
		super(font, text, textSize, color, x, y);
		this.maxWidth = maxWidth;
		lineHeight = textSize * 1.2f;
		measure();
	}

	@Override
	protected void measure() {
		int lines = 0;
		float w = 0;
		for (String paragraph : getText().split("\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ")) {
				String longer = line.isEmpty() ? word : line + " " + word;
				if (maxWidth > 0 && !line.isEmpty() && measure(longer) > maxWidth) {
					lines++;
					w = Math.max(w, measure(line));
					longer = word;
				}
				line = longer;
			}
			lines++;
			w = Math.max(w, measure(line));
		}
		width = w;
		height = lines * lineHeight;
	}

	public void setLineHeight(float lineHeight) {
		this.lineHeight = lineHeight;
		measure();
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextAlign(TextAlign textAlign) {
	}
}
