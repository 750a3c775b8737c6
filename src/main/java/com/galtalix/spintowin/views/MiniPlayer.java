/*
 * Score badge for one player: init lays it out in a row of equal slots across the screen, and the
 * score changes through incScore, which animates the shown number from the old total to the new
 * one. lost greys the badge and makes setState do nothing until reset.
 */
package com.galtalix.spintowin.views;

import com.galtalix.afgl.engine.Align;
import com.galtalix.afgl.entity.Panel;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.spintowin.Const;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.animations.AnimeText;

import java.text.DecimalFormat;

public class MiniPlayer extends Panel {
		
	private int playersCount;	
	private Sprite icon;
	private Sprite bg;
	private SceneView scene;
	private int score=0;
	private TextSprite textScore;
	private DecimalFormat format;
	private boolean lost;
	
	public MiniPlayer(SceneView scene) {
		super(0, 30, 149, 47);
		this.scene=scene;

		setAlign(Align.LEFT);
		bg=new Sprite(0,getHeight()/2, tx("button-blue"));
		bg.setAlign(Align.LEFT);
		icon=new Sprite(5,getHeight()/2, null);
		icon.setAlign(Align.LEFT);
		
		textScore=new TextSprite(Dynamics.font,"12000",20,0xFFF3D192,  getWidth()/2,getHeight()/2+1);
		textScore.setStroke(1,2,0xFF2F3157);
		textScore.setAlign(Align.RIGHT);
		
		addChilds(bg,icon,textScore);
		format=new DecimalFormat("###,###");
	}



	/**
	 * With several players the row spans the game width minus 105 on each side; if that span is
	 * 800 and there are four players, each slot is 200 wide and position 2 starts at x 505.
	 */
	public void init(int count, int pos) {
		setVisible(pos<count);
		this.playersCount=count;
		if (count>1) {
			float width=Const.GAME_WIDTH-105*2;
			float slotWidth=width/count;
			setX(pos*slotWidth+105);
			bg.setScaleX(slotWidth/149);
			
			icon.updateTexture(tx("users/"+Dynamics.info.playerImages[pos]));
			icon.setScale((count==4)? 0.7f:0.8f);
			
			textScore.setX(bg.getWidth()+3);
		} else {
			
			setX(151);
			bg.setScaleX(1);
			
			icon.updateTexture(tx("users/"+Dynamics.info.playerImages[pos]));
			icon.setScale(0.8f);
			
			
			textScore.setX(bg.getWidth()+3);
		}
		
	
		
	}

	private Texture tx(String string) {
		return scene.loadTextureNative("gfx/"+string+".png");
	}

	public void setState(boolean state) {
		if (lost) return;
		// Turn highlighting applies only when there is more than one player.
		if (playersCount>1) bg.updateTexture(state? tx("button-green"):tx("button-blue"));
	}

	public void incScore(int val) {
		score+=val;
		AnimeText anime=new AnimeText(textScore, score-val, score, (int) (bg.getWidth()-icon.getRight()-10), format, 200);
		scene.addAnime(anime);
	}

	public void reset() {
		bg.updateTexture(tx("button-blue"));
		score=0;
		lost=false;
		incScore(0);
	}

	public void lost() {
		bg.updateTexture(tx("button-gray"));
		lost=true;
	}

	public boolean isLost() {
		return lost;
	}

	/**
	 * Adding the negative score brings it to zero with the same counting animation; x2 and x3
	 * likewise add one or two times the score, so 300 becomes 600 or 900.
	 */
	public void bust() {
		if (score>0)incScore(-score);
	}

	public void x2() {
		incScore(score);
	}

	public void x3() {
		incScore(score*2);
	}

	public long getScore() {
		return score;
	}
	
	
}
