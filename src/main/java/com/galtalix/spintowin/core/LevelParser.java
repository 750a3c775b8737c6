/*
 * A single, lazily created instance parses a levels XML stream with SAXPackageParser and returns
 * levels by position. parse must run before getLevel, because levels stays null until then. A
 * failed parse is logged and keeps any earlier list.
 */
package com.galtalix.spintowin.core;

import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class LevelParser {
	public final static int count = 3000;
	
	private static LevelParser instance;
	private ArrayList<Level> levels;
	
	public static LevelParser get() {
		if (instance == null)
			instance = new LevelParser();
		
		return instance;
	}
	
	public void parse(InputStream stream) {
		SAXPackageParser saxParser = new SAXPackageParser();
		
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser sp = factory.newSAXParser();

			sp.parse(stream, saxParser);
			
			levels = saxParser.getLevels();
			
		} catch (Exception e) {
			Log.e("tag", "Exception", e);
		}
	}
	
	public Level getLevel(int id) {
		Level level;

		try{			
			level = levels.get(id);			
		} 
		catch (Exception e) {
			Log.e("tag", "Exception", e);
			// An out-of-range id falls back to the first level.
			level = levels.get(0);
		}
		return level;
	}
	
}
