package com.galtalix.spintowin.animations;

import com.galtalix.afgl.anime.Anime;
import com.galtalix.afgl.entity.TextSprite;

import java.text.DecimalFormat;

/**
 * Counts a number shown in a text sprite from fromValue to toValue, formatting each shown value and
 * refitting it to maxWidth.
 */
public class AnimeText extends Anime{
	private DecimalFormat format;
	private float fromValue, toValue;
	private int maxWidth;
	private float lastProgress;

	public AnimeText(TextSprite sprite, float fromValue, float toValue, int maxWidth, DecimalFormat format, int duration) {
		super(sprite, duration);
		
		this.format = format;
		this.fromValue = fromValue;
		this.toValue = toValue;
		this.maxWidth = maxWidth;
	}
	
	@Override
	public void onModify(float progress) {
		
		// Skip small steps, but always render the final value
		if (!((Math.abs(progress - lastProgress) < 0.1) && progress < 1f)){
		
			// Linear interpolation, e.g. from 0 to 200 at progress 0.25 gives 50.
			float value = fromValue + (toValue - fromValue) *  progress;
			
			((TextSprite) sprite).setText(format.format(value));
			((TextSprite) sprite).setOptimalTextSize(maxWidth, 8, 22);
			
			// Updated only on redraw, so small steps add up until they reach the 0.1 threshold.
			lastProgress = progress;
		}
	}
}
