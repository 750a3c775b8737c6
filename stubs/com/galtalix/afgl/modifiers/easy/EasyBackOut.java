/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.modifiers.easy;

public class EasyBackOut implements IEasy {
	private static final EasyBackOut instance = new EasyBackOut();

	public static EasyBackOut getInstance() {
		return instance;
	}

	@Override
	public float get(float t) {
		float s = 1.70158f;
		t -= 1;
		return t * t * ((s + 1) * t + s) + 1;
	}
}
