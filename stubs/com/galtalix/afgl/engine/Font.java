/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.engine;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final Paint paint = new Paint();

	public Font(Context context, String assetPath) {
		paint.setTypeface(Typeface.createFromAsset(context.getAssets(), assetPath));
	}

	/** Width in pixels of the text at that size. */
	public float measure(String text, float size) {
		paint.setTextSize(size);
		return paint.measureText(text);
	}
}
