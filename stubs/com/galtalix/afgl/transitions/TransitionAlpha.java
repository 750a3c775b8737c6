/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.transitions;

/** A fade between scenes; kept by the activity, with no effect here. */
public class TransitionAlpha {
	public final int duration;

	public TransitionAlpha(int duration) {
		this.duration = duration;
	}
}
