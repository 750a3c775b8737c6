/*
 * Holds one puzzle's text with either a numeric index and empty clue, or a clue and index -1.
 */
package com.galtalix.spintowin.core;

public class Level {
	public String text;
	public int index;
	public String clue;
	
	public Level(String text, int index) {
		this.text = text;
		this.index = index;
		
		this.clue = new String();
	}
	
	public Level(String text, String clue) {
		this.text = text;
		this.index = -1;
		
		this.clue = clue;
	}
}
