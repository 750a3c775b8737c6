/*
 * Player avatar picker: a numbered badge, the current picture and two arrows that step the shared
 * image index for this seat, the same index MiniPlayer reads to draw the player. The view is its
 * own click listener, registered for the two arrows only.
 */
package com.galtalix.spintowin.views;

import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Panel;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.widgets.ButtonDownTextSprite;
import com.galtalix.afgl.entity.widgets.DownSprite;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.spintowin.Const;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.SoundPlayer;

public class ProfileView extends Panel implements EntityClickListener {

	private ButtonDownTextSprite textInd;
	private Sprite userImage;
	private DownSprite arrowLeft;
	private DownSprite arrowRight;
	private SceneView scene;
	private int id;

	public ProfileView(SceneView scene,int id,float x, float y) {
		super(x,y,200,180);
		this.scene=scene;
		this.id=id;
		float sx=getWidth()-10;
		// Seats 0 and 2 put their number badge on the left edge, the others on the right.
		if (id==0 || id==2)sx=10;
		textInd=new ButtonDownTextSprite(sx,10, tx("ind"), Dynamics.fontDeco, ""+(id+1), 28, Const.color, 0);
		textInd.textSprite.setStroke(1,2,0xFF3B7703);
		textInd.setTextYOffset(-2);
		
		userImage=new Sprite(getWidth()/2,70,tx("profile/"+Dynamics.info.playerImages[id]));

		arrowLeft=new DownSprite(15, 80, 1, tx("b-arrow-l"));
		arrowRight=new DownSprite(getWidth()-15, 80,1, tx("b-arrow"));
		scene.addTouchAreas(arrowLeft,arrowRight);
		scene.setOnClickListeners(this,arrowLeft,arrowRight);
		addChilds(userImage,textInd,arrowLeft,arrowRight);
		setScale(0.8f);
	}

	@Override
	public void onClick(Entity entity) {
		SoundPlayer.playClick();
		// Both arrows wrap within 0 to 20: left from 0 goes to 20, right from 20 goes to 0, and
		// the picture reloads at once.
		if (entity==arrowLeft){
			Dynamics.info.playerImages[id]--;
			if (Dynamics.info.playerImages[id]<0) Dynamics.info.playerImages[id]=20;
			userImage.updateTexture(tx("profile/"+Dynamics.info.playerImages[id]));
		}
		else if (entity==arrowRight){
			Dynamics.info.playerImages[id]++;
			if (Dynamics.info.playerImages[id]>20) Dynamics.info.playerImages[id]=0;
			userImage.updateTexture(tx("profile/"+Dynamics.info.playerImages[id]));
		}
	}

	private Texture tx(String string) {
		return scene.loadTextureNative("gfx/"+string+".png");
	}


	
}
