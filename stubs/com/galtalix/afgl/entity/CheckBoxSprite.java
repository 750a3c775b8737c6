/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.interfaces.CheckedChangedListener;
import com.galtalix.afgl.textures.Texture;

/** A click toggles it and tells the listener; setChecked sets it without telling. */
public class CheckBoxSprite extends Sprite {
	private final Texture unchecked, checked;
	private boolean isChecked;
	private CheckedChangedListener listener;

	public CheckBoxSprite(float x, float y, Texture unchecked, Texture checked) {
		super(x, y, unchecked);
		this.unchecked = unchecked;
		this.checked = checked;
	}

	public void setOnCheckedChangedListener(CheckedChangedListener listener) {
		this.listener = listener;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
		updateTexture(isChecked ? checked : unchecked);
	}

	public boolean isChecked() {
		return isChecked;
	}

	@Override
	public void onClick() {
		setChecked(!isChecked);
		if (listener != null) listener.onCheckedChanged(this, isChecked);
	}
}
