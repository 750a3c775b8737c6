/*
 * Letter tile of the clue grid: it places itself by column and row, shows one character and hands
 * a tap to the scene, which says whether the letter fits. The answer blinks a green or red
 * overlay, then the tile fades out. touchable starts false, so taps are ignored until reset is
 * called.
 */
package com.galtalix.spintowin.views;

import com.galtalix.afgl.anime.Anime;
import com.galtalix.afgl.anime.AnimeAlpha;
import com.galtalix.afgl.anime.AnimeListener;
import com.galtalix.afgl.anime.AnimeScale;
import com.galtalix.afgl.entity.primitives.GLRect;
import com.galtalix.afgl.entity.widgets.ButtonDownTextSprite;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.spintowin.Const;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.GameActivity;
import com.galtalix.spintowin.SoundPlayer;
import com.galtalix.spintowin.scenes.GameScene;

public class ClueCell extends ButtonDownTextSprite{

	private GameScene	scene;
	public Character	sym;
	private float		cellWidth,cellHeight;

	private AnimeAlpha	animeBlink,animeAlpha;
	private Anime		animeWinAlpha,animeWinScale;
	private Texture cellTexture;
	private boolean touchable;
	/**
	 * Set once the tile is tapped and cleared by reset, so solving mode cannot re-enable a tile
	 * already answered.
	 */
	private boolean used;
	private GLRect	green,red;
	
	public ClueCell(GameScene scene,int i,int j) {
		super(0, 0,scene.loadTextureNative("gfx/cell.png"), Dynamics.font,"", 50, Const.color,  0);
		this.scene=scene;
		cellWidth=88;
		cellHeight=90.4f;

		// The tile is positioned by its centre, so the origin is the 23-unit margin plus half a
		// cell: column 2, row 1 lands at x 243, y 158.6.
		float dx=23+cellWidth/2;
		float dy=23+cellHeight/2;
		
		cellTexture=getTexture();
		setXY(i*cellWidth+dx,dy+j*cellHeight);
		setScale(cellWidth/cellTexture.width, cellHeight/cellTexture.height);
		textSprite.setStroke(1,2,0xFF3B7703);
		textSprite.enableCaching("ClueCell");
		setTextYOffset(3);
		red=new GLRect(getWidth()/2,getHeight()/2,getWidth(),getHeight(),0xFFFF0000);
		green=new GLRect(getWidth()/2,getHeight()/2,getWidth(),getHeight(),0xFF00FF00);
		addChilds(red,green);
		
		bringToFront(textSprite);
		scene.addTouchArea(this);
	}

	@Override
	public void onClick() {
		if (!touchable){
			if (getAlpha()==1f)((GameActivity)scene.context).toast("This letter is locked now");
			return;
		}
		
		
		// The tile is disabled and marked used before the scene is asked, so a second tap during
		// the answer does nothing.
		setTouchable(false);
		used=true;
		boolean result=scene.letterClick(getText().charAt(0));
		SoundPlayer.playYesNo(result);
		
		GLRect overlay;
		if (result) overlay=green;
			   else overlay=red;
			   
		
		overlay.show();
		overlay.setAlpha(0);
		// The overlay pulses between 0 and half opacity in 100 ms steps with five repeats, then
		// the finish listener fades the whole tile to 0 over 200 ms.
		animeBlink=new AnimeAlpha(overlay, 0f, 0.5f, 100);
		animeBlink.setRepeatCount(5);
		animeBlink.setRepeatMode(2003);
		animeBlink.setAnimeListener(new AnimeListener() {
			
			@Override
			public void onAnimeStart() {
				
			}
			
			@Override
			public void onAnimeFinish() {
				animeAlpha=new AnimeAlpha(ClueCell.this, getAlpha(),0, 200);
				scene.addAnime(animeAlpha);				
			}
		});
		scene.addAnime(animeBlink);
	}

	private void setTouchable(boolean val) {
		touchable=val;
	}

	public Texture tx(String val) {
		return scene.loadTextureNative("gfx/"+val);
	}

	public void reset(Character s) {
		sym=s;
		used=false;

		// The listener is cleared first so the fade-out tied to an earlier tap does not run on the
		// reset tile.
		if (animeBlink!=null) {
			animeBlink.setAnimeListener(null);
			animeBlink.stop();
		}
		
		if (animeWinAlpha!=null) animeWinAlpha.stop();
		if (animeWinScale!=null) animeWinScale.stop();
		if (animeAlpha!=null) animeAlpha.stop();
		
		
		setAlpha(1);
		setScale(cellWidth/cellTexture.width, cellHeight/cellTexture.height);
		setVisible(s!=' ');
		setText(s+"");
		updateTexture(tx("cell.png"));
		setTouchable(true);
		
		
		if (Dynamics.info.lettersLock) {
			if (Dynamics.isLockedLetter(s)) {
				 updateTexture(tx("cell-x.png"));
				 setTouchable(false);
			}
		}

		red.hide();
		green.hide();
	}
	
	public void win() {
		// Only tiles still open fly out; each picks its own delay of up to 1.5 s, so the grid
		// clears in a scattered order, shrinking to near zero and fading within 200 ms.
		if (!touchable) return;
		long delay=(long) (Math.random()*1500);
		if (animeWinAlpha!=null) animeWinAlpha.stop();
		if (animeWinScale!=null) animeWinScale.stop();
		animeWinAlpha=new AnimeAlpha(this, getAlpha(),0, 200).setDelay(delay);
		animeWinScale=new AnimeScale(this, 1,0.001f, 200).setDelay(delay);
		scene.addAnimes(animeWinScale,animeWinAlpha);
	}

	/**
	 * Only locked letters change here: solving mode unlocks them, and leaving it locks them again.
	 * A letter already used stays untouchable.
	 */
	public void setSolvingMode(boolean val) {
		if (Dynamics.info.lettersLock)if (Dynamics.isLockedLetter(sym)) {
			if (val) updateTexture(tx("cell.png"));	else updateTexture(tx("cell-x.png"));
			setTouchable(val && !used);
		}
	}

}
