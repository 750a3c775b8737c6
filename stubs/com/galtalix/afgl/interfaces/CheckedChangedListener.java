/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.interfaces;

import com.galtalix.afgl.entity.Entity;

public interface CheckedChangedListener {
	void onCheckedChanged(Entity entity, boolean isChecked);
}
