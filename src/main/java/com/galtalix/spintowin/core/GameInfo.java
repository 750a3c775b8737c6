/*
 * Holds the player's settings, score and player images, and draws image and classic levels at
 * random without repeats until a pool is used up. The boolean arrays are the saved record of
 * played levels. The transient Short lists are rebuilt from them by up(), so up() must run again
 * after deserialization, because transient fields come back null. Each draw takes a random id out
 * of a list and marks it in its array. An empty list resets its array and refills the list.
 */
package com.galtalix.spintowin.core;

import android.content.Context;
import android.util.Log;

import com.galtalix.spintowin.Const;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class GameInfo implements Serializable {
	public static final long serialVersionUID = 6001617551664511213L;
	public static final int VERSION = 8;
	public boolean soundEnabled = true;
	public boolean musicEnabled = true;
	public boolean challengeMode = true;
	public boolean lettersLock = true;
	public boolean modeClassic = true;
	public String userName = Const.DEF_PLAYER_NAME;
	public int version = VERSION;
	public int betIndex;
	public long totalScore;
	public long lastSentScore;
	
	/**
	 * The constructor fills this with 1 up to MAX_PLAYERS.
	 */
	public int[] playerImages = new int[Const.MAX_PLAYERS];
	
	transient private ArrayList<Short> imageLevels;
	transient private ArrayList<Short> classicLevels;
	/**
	 * true marks a level already drawn in the current pass.
	 */
	private boolean[] imageLevelsArray, classicLevelsArray;

	
	public GameInfo(Context context){
		for (int i = 0; i < Const.MAX_PLAYERS; i++)
			playerImages[i] = i + 1;
		
		imageLevelsArray = new boolean[ImageLevels.text.length];
		classicLevelsArray = new boolean[LevelParser.count];

		up();		
	}
	
	public void up(){
		upImageLevels();
		upClassicLevels();
	}
	
	private void upImageLevels() {
		imageLevels = new ArrayList<Short>();
		
		// The short index fits the Short list while array lengths stay below 32768.
		for (short i = 0; i < imageLevelsArray.length; i++)
			if (!imageLevelsArray[i])
				imageLevels.add(i);
	}
	
	private void upClassicLevels() {
		classicLevels = new ArrayList<Short>();
		
		for (short i = 0; i < classicLevelsArray.length; i++)
			if (!classicLevelsArray[i])
				classicLevels.add(i);
	}
	
	public Level getNextClassicLevel(Context context){
		if (classicLevels.size() == 0) {
			classicLevelsArray = new boolean[LevelParser.count];
			upClassicLevels();
		}
		
		// Math.random() is below 1, so with size 3 rnd is 0, 1 or 2.
		int rnd = (int) (Math.random() * classicLevels.size());
		// remove takes the level out of the pool, and the array records it for the saved file;
		// getLevel returns level 0 when the id is past the parsed list.
		Short id = classicLevels.remove(rnd);
		classicLevelsArray[id] = true;
		return LevelParser.get().getLevel(id);
	}
	
	public Level getNextImageLevel(){
		if (imageLevels.size() == 0) {
			imageLevelsArray = new boolean[ImageLevels.text.length];
			upImageLevels();
		}
		
		int rnd = (int) (Math.random() * imageLevels.size());
		
		// rnd is an int, so this removes by position, not by value.
		Short val = imageLevels.remove(rnd);
		imageLevelsArray[val] = true;
		
		// The level index is one-based: val 0 gives index 1.
		return new Level(ImageLevels.text[val], val+1);		
	}
	
	public void save(Context context) {
		// The path joins the cache directory with FILE_INFO directly as a string.
		try (FileOutputStream fos= new FileOutputStream(context.getCacheDir() + Const.FILE_INFO);
		        ObjectOutputStream oos= new ObjectOutputStream(fos)) {
		        oos.writeObject(this);
		        oos.flush();

		} catch(Exception e) {            
		        Log.e("tag", "Error saveInfo", e);            
		}		
	}
}
