/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.textures;

/** An image asset: its path and its size in pixels. */
public class Texture {
	public final String path;
	public int width;
	public int height;

	public Texture(String path, int width, int height) {
		this.path = path;
		this.width = width;
		this.height = height;
	}
}
