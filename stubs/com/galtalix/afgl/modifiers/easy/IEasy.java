/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.modifiers.easy;

/** Maps the linear progress 0..1 of an anime to its eased progress, 1 at the end. */
public interface IEasy {
	float get(float t);
}
