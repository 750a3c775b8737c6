/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.logo;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.engine.Engine;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.views.SceneView;

/** Shows the app's name while the game loads. */
public class LogoScene extends SceneView {
	public LogoScene(BaseGameActivity activity) {
		super(activity);
		addChild(new TextSprite(null, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(),
				60, 0xffffffff, Engine.gameWidth / 2, Engine.gameHeight / 2));
	}
}
