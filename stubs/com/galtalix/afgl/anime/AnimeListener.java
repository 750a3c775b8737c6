/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.anime;

public interface AnimeListener {
	void onAnimeStart();
	void onAnimeFinish();
}
