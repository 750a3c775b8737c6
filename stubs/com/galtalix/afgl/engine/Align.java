/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.engine;

/** The point of an entity that its position gives: its centre, or the middle of one edge. */
public enum Align {
	CENTER, TOP, BOTTOM, LEFT, RIGHT
}
