/*
 * Spinnable prize wheel: it draws one label or icon per 15-degree sector, follows a horizontal
 * drag, and on release turns the drag speed into a decelerating spin that snaps to a sector edge.
 * When the spin ends it maps the final angle back to a sector value and passes it to the scene.
 * The wheel blocks touches while spinning; the scene has to call setTouchable(true) to allow the
 * next spin.
 */
package com.galtalix.spintowin.views;

import com.galtalix.afgl.anime.AnimeRotation;
import com.galtalix.afgl.anime.FinishListener;
import com.galtalix.afgl.engine.Align;
import com.galtalix.afgl.engine.Engine;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.MultilineTextSprite;
import com.galtalix.afgl.entity.Panel;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.modifiers.easy.EasyCubicOut;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.GameActivity;
import com.galtalix.spintowin.SoundPlayer;
import com.galtalix.spintowin.scenes.GameScene;

import java.util.ArrayList;
import java.util.Arrays;

public class Wheel extends Panel {
	private static final int SECTORS = 24;
	private AnimeRotation anime;
	private float 	downX;
	private long 	downTime;
	private float downRotation;
	private GameScene scene;
	private boolean touchable;

	/**
	 * Special sectors take the small codes 1 to 5 from this counter, which is why isBonus treats
	 * values from 1 to 9 as icons rather than amounts.
	 */
	public static int ind=0;
	public static final int ID_X2=++ind;
	public static final int ID_X3=++ind;
	public static final int ID_BONUS=++ind;
	public static final int ID_BET=++ind;
	public static final int ID_BUST=++ind;
	
	private static final Integer[] values=new Integer[]{
		100,
		ID_BUST,
		5000,
		100,
		200,
		ID_X2,
		50,
		250,
		1500,
		3000,
		0,
		100,
		500,
		ID_X3,
		200,
		800,
		100,
		500,
		ID_BONUS,
		200,
		800,
		250,
		ID_BET,
		0,
		200, 
		1500,};
	
	private static ArrayList<Integer> valuesList=new ArrayList<Integer>(Arrays.asList(values));
	
	public Wheel(GameScene scene,float x, float y) {
		super(x, y, 686, 686);
		
		this.scene=scene;
		Sprite bg=new Sprite(getWidth()/2, getHeight()/2, tx("wheel"));
		bg.setScaleX(Engine.spriteRatioY/Engine.spriteRatioX);
		addChild(bg);
		for (int i=0;i<SECTORS;i++){
			int textColor=(i%2==0)? 0xFF211C5E:0xFFFAB60A;
			int strokeColor=(i%2==0)? 0xFFFFE68F:0xFFA50151;

			int value=valuesList.get(i);
			// Amounts sit 335 units from the centre and icons 270; x uses the background's
			// horizontal scale so labels follow its stretched shape.
			int r=340+getOffset(value);
			float dx = (float) (getWidth()  / 2 + r * Math.cos(Math.toRadians(i*-15)) * bg.getScaleX());
			float dy = (float) (getHeight() / 2 + r * Math.sin(Math.toRadians(i*-15)));
			
			if (!isBonus(value)){
				MultilineTextSprite ts=new MultilineTextSprite(Dynamics.fontGabo, getText(value),42, 0,  textColor, dx, dy);
				ts.setAlign(Align.BOTTOM);
				ts.setTextAlign(MultilineTextSprite.TextAlign.CENTER);
				ts.setStroke(1,3,strokeColor);
				ts.setLineHeight(40);
				ts.setPivot(0.5f,1);
				ts.setRotation(i*-15-90);
				addChild(ts);
			} else {
				Sprite icon=new Sprite(dx, dy, getIcon(value));
				icon.setRotation(i*-15-90);
				addChild(icon);
			}
			
		}
		setRotation((int) (Math.random()*SECTORS)*15);
		scene.addTouchArea(this);
		touchable=true;
	}

	public static String getSoundString(int value) {
		return value==ID_X2? "sounds/Multiplier 2.mp3":
			   value==ID_X3? "sounds/Multiplier 3.mp3":
		       value==ID_BONUS? "sounds/Bonus Round.mp3":
		       value==ID_BET? "sounds/Make a Bet.mp3":
		       value==ID_BUST? "sounds/Bust.mp3": "sounds/"+Integer.toString(value)+".mp3";
			}

	private Texture getIcon(int value) {
		return value==ID_X2? tx("icons/x2"):
			   value==ID_X3? tx("icons/x3"):
		       value==ID_BONUS? tx("icons/bonus"):
		       value==ID_BET? tx("icons/bet"):
		       value==ID_BUST? tx("icons/bust"):null;
	}

	private int getOffset(int value) {
		return isBonus(value)? -70:-5;
	}

	private Texture tx(String name) {
		return scene.loadTextureNative("gfx/"+name +".png");
	}
	
	public boolean isBonus(int value){
		return value>0 && value<10;
	}

	private String getText(int value) {
		 return isBonus(value)? "":format(Integer.toString(value));
		
	}

	/**
	 * Stacks the characters vertically: "500" becomes "5", " 0", " 0" on separate lines once the
	 * trailing break is trimmed.
	 */
	private String format(String val) {
		String result=new String();
		for (int i = 0; i < val.length(); i++) {
			result+=val.charAt(i)+((val.charAt(i)==' ')? "":"\n ");
		}
		return result.trim();
	}

	@Override
	public void onTouchDown(float x, float y) {
		if (!touchable)return;
		if (anime!=null)anime.stop();
		downX=x;
		downRotation=getRotation();
		downTime=System.currentTimeMillis();
	}

	@Override
	public void onTouchMove(float x, float y) {
		if (!touchable)return;
		float dist=(x-downX);
		// Dragging left raises the angle, one degree per 4.5 units moved, matching the sign used
		// for the spin below.
		setRotation(downRotation-dist/4.5f);
	}

	@Override
	public void onTouchUp(float x, float y) {
		
		if (!touchable){
			((GameActivity)scene.context).toast("You need to choose a letter");
			return;
		}
		
		float dist=(x-downX);

		long time = System.currentTimeMillis() - downTime;

		float deceleration = 0.0012f;
		float speed = Math.abs(dist) / time;
		// Speed is distance per millisecond; a very slow release does not spin, and a slow one is
		// raised to between 0.5 and 0.6.
		if (speed < 0.05) return;
		if (speed < 0.5f) {
			speed = (float) (0.5 + 0.1f * Math.random());
		}

		// Constant deceleration: at speed 0.6 the wheel travels 0.36 / 0.0024 = 150 degrees, over
		// 0.6 / 0.0012 × 2.4 = 1200 ms.
		float newDist = (speed * speed) / (2 * deceleration);

		newDist *= ((dist < 0) ? 1 : -1);

		float newTime = (speed / deceleration);
		newTime *= 3f;
		newTime *= 0.8f;
		float to=getRotation()+newDist;
		// Rounds to the nearest multiple of 15, so the wheel stops on a sector edge: 157 becomes
		// 150 and 163 becomes 165.
		float fix = to%15;
		float next=to+(fix>7.5f? 15-fix:-fix);
		
		anime=new AnimeRotation(Wheel.this,getRotation(),next,(int) newTime);
		anime.setEasy(EasyCubicOut.getInstance());
		anime.setFinishListener(new FinishListener() {
			public void onAnimeFinish(Entity entity) {
				SoundPlayer.stopSpin();
				
				// Adding 720 keeps the angle positive, subtracting 90 offsets the reference by a
				// quarter turn, and 7.5 rounds to the nearest sector; at rotation 105 this gives
				// 742.5 % 360 / 15 = 1.
				int n=(int) ((getRotation()%360+720-90+7.5f)%360/15);
				scene.spinEnd(valuesList.get(n));
				
			}
		});
		scene.addAnime(anime);
		setTouchable(false);
		scene.startWheel();
	}

	
	public void stop(){
		if (anime!=null){
			SoundPlayer.stopSpin();
			// Removing the listener first keeps an interrupted spin from reporting a result to the
			// scene.
			anime.setFinishListener(null);
			anime.stop();
		}
	}

	public boolean isAnimated() {
		return anime==null?false:!anime.isFinished();
	}

	public void setTouchable(boolean val) {
		touchable=val;
		if(val)setAlpha(1);
	}



	

}
