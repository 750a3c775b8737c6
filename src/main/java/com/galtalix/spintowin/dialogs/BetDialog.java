/*
 * Lets the player step through a fixed ladder of bet amounts, capped by a limit the caller sets,
 * and reports the choice to the game scene. The chosen position lives in the shared
 * Dynamics.info.betIndex, so it carries over between openings. setMaxValue should run before the
 * dialog starts, because onStart checks that index against maxIndex.
 */
package com.galtalix.spintowin.dialogs;

import android.content.Intent;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.anime.AnimeAlpha;
import com.galtalix.afgl.engine.Font;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.entity.widgets.ButtonDownTextSprite;
import com.galtalix.afgl.entity.widgets.DownSprite;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.spintowin.Const;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.SoundPlayer;
import com.galtalix.spintowin.scenes.GameScene;

public class BetDialog extends BaseDialog implements EntityClickListener{
	
	/**
	 * Must stay ascending: setMaxValue keeps the last index whose value fits, and that is the
	 * largest affordable bet only if later entries are larger.
	 */
	public final static int[] values = {50, 100, 200, 250, 500, 800, 1500, 3000, 5000};
	
	private GameScene scene;
	private TextSprite textBet;
	private DownSprite arrowLeft, arrowRight;
	private ButtonDownTextSprite buttonOk;
	private AnimeAlpha animeLeft, animeRight;
	private int maxIndex;
	
	public BetDialog(BaseGameActivity context, GameScene scene) {
		super(context, false, false);
		this.scene = scene;
		
		Font font = Dynamics.fontDeco;
		TextSprite textMessage = new TextSprite(font, "Make a bet", 50, Const.color, window.getWidth()/2, 45);
		textMessage.setStroke(1, 2, 0xFF3B7703);
		
		textBet = new TextSprite(font, "", 80, Const.color, window.getWidth()/2, 140);
		textBet.enableCaching("TextBet");
		textBet.setStroke(1, 2, 0xFF3B7703);
		
		arrowLeft = new DownSprite(120, 145, 1, tx("b-arrow-l.png"));
		arrowRight = new DownSprite(window.getWidth()-120, 145, 1, tx("b-arrow.png"));
		
		
		Texture bt = tx("button-dialog.png");
		buttonOk = new ButtonDownTextSprite(window.getWidth()/2, 260, bt, font, "Ok", 34, Const.color, 1);
		buttonOk.textSprite.setStroke(1, 2, 0xFF3B7703);
		
		window.addChilds(textMessage, buttonOk, arrowLeft, arrowRight, textBet);
		
		addTouchAreas(buttonOk, arrowLeft, arrowRight);
		setOnClickListeners(this, buttonOk, arrowLeft, arrowRight);
		
		animeLeft = new AnimeAlpha(arrowLeft, 1, 0.2f, 450);
		animeLeft.setRepeatCount(2004);
		animeLeft.setRepeatMode(2003);
		
		animeRight = new AnimeAlpha(arrowRight, 1, 0.2f, 450);
		animeRight.setRepeatCount(2004);
		animeRight.setRepeatMode(2003);
		
		addAnimes(animeLeft, animeRight);
	}

	/**
	 * Sets maxIndex to the highest index with values[i] <= maxValue. For example, 900 gives index
	 * 5 (800). A limit below 50 leaves it at 0, so the smallest bet is still offered.
	 */
	public void setMaxValue(long maxValue){
		maxIndex = 0;
		for(int i=0; i<values.length; i++)
			if(maxValue>=values[i])
				maxIndex = i;
	}
	
	@Override
	public void onStart(Intent intent) {
		// A stored index left over from a higher earlier limit is reset to the first bet, not
		// lowered to the cap.
		if(Dynamics.info.betIndex>maxIndex)
			Dynamics.info.betIndex = 0;
		// With only one bet allowed the arrows cannot change anything, so their pulsing is paused
		// until a later opening allows more.
		if(maxIndex==0){
			animeLeft.pause();
			animeRight.pause();
		}else{
			animeLeft.resume();
			animeRight.resume();
		}
		textBet.setText(values[Dynamics.info.betIndex]);
		
		super.onStart(intent);
	}

	@Override
	public void onClick(Entity entity) {
		SoundPlayer.playClick();
		if(entity==buttonOk)
			onBack();
		else if(entity==arrowLeft){
			// Stepping wraps around. With maxIndex 5, left from 0 lands on 5 (800) and right from
			// 5 lands on 0 (50).
			Dynamics.info.betIndex--;
			if(Dynamics.info.betIndex<0)
				Dynamics.info.betIndex = maxIndex;
			textBet.setText(values[Dynamics.info.betIndex]);
		}else if(entity==arrowRight){
			Dynamics.info.betIndex++;
			if(Dynamics.info.betIndex>maxIndex)
				Dynamics.info.betIndex = 0;
			textBet.setText(values[Dynamics.info.betIndex]);
		}
	}
	
	@Override
	public boolean onBack() {
		dismissDialogScene();
		scene.onBetSelected();
		return true;
	}
}
