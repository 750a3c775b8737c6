/*
 * Supplies the shared frame for the game's dialogs. It builds a rectangle the size of the game
 * area, in colour 0x55000000, holding one window sprite. On each start the window springs up from
 * near-zero scale while the whole view fades in. Subclasses add their widgets to window and load
 * art through tx.
 */
package com.galtalix.spintowin.dialogs;

import android.content.Intent;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.anime.AnimeAlpha;
import com.galtalix.afgl.anime.AnimeScale;
import com.galtalix.afgl.engine.Engine;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.primitives.GLRect;
import com.galtalix.afgl.modifiers.easy.EasyBackOut;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;

public class BaseDialog extends SceneView{

	protected Sprite window;

	public BaseDialog(BaseGameActivity context, Boolean big, boolean top) {
		super(context);
		GLRect bgRect = new GLRect(300, 512, Engine.gameWidth, Engine.gameHeight, 0x55000000);
		addChild(bgRect);
		// big picks the window art three ways: null gives window-big.png, true gives window.png
		// and false gives window-mini.png. top moves the window's y from 512 up to 220.
		window = new Sprite(300, top?220:512, big==null?tx("window-big.png"):(big?tx("window.png"):tx("window-mini.png")));
		bgRect.addChild(window);
	}

	protected Texture tx(String path){
		return loadTextureNative("gfx/" + path);
	}

	@Override
	public void onStart(Intent intent) {
		// Scale and alpha are reset before the animations are queued, so every reopening starts
		// small and invisible. Scale then grows from 0.001 to 1 over 500 with back-out easing,
		// while alpha rises over 300.
		window.setScale(0.001f);
		setAlpha(0);
		AnimeScale anime = new AnimeScale(window, 0.001f, 1.0f, 500);
		anime.setEasy(EasyBackOut.getInstance());
		addAnimes(anime, new AnimeAlpha(this, 0, 1, 300));
		super.onStart(intent);
	}

}
