/*
 * Runs a scale animation on a text button sprite and registers itself as the repeat listener, so
 * each repeat sets the sprite's text to the given symbol.
 */
package com.galtalix.spintowin.animations;

import com.galtalix.afgl.anime.AnimeScale;
import com.galtalix.afgl.anime.RepeatListener;
import com.galtalix.afgl.entity.widgets.ButtonDownTextSprite;

public class AnimeFlip extends AnimeScale implements RepeatListener{
	private Character symbol;

	public AnimeFlip(ButtonDownTextSprite sprite, Character symbol, float time) {		
		super(sprite, time, 0.0001f, sprite.getScaleY(), sprite.getScaleY(), 200);
		
		this.symbol = symbol;
		// The symbol is applied on each of these repeats by onAnimeRepeat.
		setRepeatCount(2);
		setRepeatMode(2003);
		setRepeatListener(this);
	}
	
	@Override
	public void onAnimeRepeat() {
		((ButtonDownTextSprite) sprite).setText(""+symbol);
	}
}
