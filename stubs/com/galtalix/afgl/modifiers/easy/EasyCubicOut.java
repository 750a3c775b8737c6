/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.modifiers.easy;

public class EasyCubicOut implements IEasy {
	private static final EasyCubicOut instance = new EasyCubicOut();

	public static EasyCubicOut getInstance() {
		return instance;
	}

	@Override
	public float get(float t) {
		t -= 1;
		return t * t * t + 1;
	}
}
