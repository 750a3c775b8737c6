/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.views;

import android.content.Intent;
import android.graphics.BitmapFactory;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.anime.Anime;
import com.galtalix.afgl.engine.Engine;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Scene;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A scene or a dialog: its entity tree in game coordinates, its touch areas and its animes. The
 * last-added touch area under a touch takes it.
 */
public class SceneView extends Scene {
	private static final HashMap<String, Texture> textures = new HashMap<String, Texture>();

	public BaseGameActivity context;
	private final ArrayList<Entity> touchAreas = new ArrayList<Entity>();
	private final ArrayList<Anime> animes = new ArrayList<Anime>();
	private Entity touched;

	public SceneView(BaseGameActivity context) {
		super(Engine.gameWidth, Engine.gameHeight);
		this.context = context;
	}

	/** The size of an asset image, read once; a missing asset is an error. */
	public Texture loadTextureNative(String path) {
		synchronized (textures) {
			Texture texture = textures.get(path);
			if (texture == null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				try {
					InputStream in = context.getAssets().open(path);
					BitmapFactory.decodeStream(in, null, options);
					in.close();
				} catch (Exception e) {
					throw new IllegalStateException("No texture " + path, e);
				}
				texture = new Texture(path, options.outWidth, options.outHeight);
				textures.put(path, texture);
			}
			return texture;
		}
	}

	public void addTouchArea(Entity entity) {
		touchAreas.add(entity);
	}

	public void addTouchAreas(Entity... entities) {
		for (Entity entity : entities) addTouchArea(entity);
	}

	public ArrayList<Entity> getTouchAreas() {
		return touchAreas;
	}

	public void setOnClickListeners(EntityClickListener listener, Entity... entities) {
		for (Entity entity : entities) entity.setOnClickListener(listener);
	}

	public void createButton(EntityClickListener listener, Entity... entities) {
		addChilds(entities);
		addTouchAreas(entities);
		setOnClickListeners(listener, entities);
	}

	/** A touch in game coordinates: down picks the entity, which gets the moves and the up. */
	public void onTouch(int action, float x, float y) {
		if (action == 0) {
			touched = null;
			for (int i = touchAreas.size() - 1; i >= 0 && touched == null; i--) {
				Entity e = touchAreas.get(i);
				if (e.isShown() && e.isEnabled() && e.contains(x, y)) touched = e;
			}
			if (touched != null) touched.onTouchDown(x, y);
		} else if (touched != null && action == 2) {
			touched.onTouchMove(x, y);
		} else if (touched != null && action == 1) {
			Entity e = touched;
			touched = null;
			e.onTouchUp(x, y);
			if (e.contains(x, y)) e.onClick();
		}
	}

	public void addAnime(Anime anime) {
		animes.add(anime);
	}

	public void addAnimes(Anime... animes) {
		for (Anime anime : animes) addAnime(anime);
	}

	public void stopAllAnimes() {
		for (Anime anime : animes) anime.stop();
		animes.clear();
	}

	/** Steps every anime to the time now and drops those that are over. */
	public void step(long now) {
		for (Anime anime : new ArrayList<Anime>(animes))
			if (anime.step(now)) animes.remove(anime);
	}

	public void startScene(Class<? extends SceneView> scene, Intent intent) {
		SceneManager.getInstance().startScene(scene, intent);
	}

	public void showDialogScene(Class<? extends SceneView> dialog) {
		SceneManager.getInstance().showDialog(SceneManager.getInstance().getScene(dialog));
	}

	public void showDialogScene(SceneView dialog) {
		SceneManager.getInstance().showDialog(dialog);
	}

	public void dismissDialogScene() {
		SceneManager.getInstance().dismissDialog(this);
	}

	public void onStart(Intent intent) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/** Goes back to the menu. */
	public boolean onBack() {
		SceneManager.getInstance().startScene(SceneManager.getInstance().getMenu(), new Intent());
		return true;
	}

	public void onEditTextChanged(String text, int selectionStart) {
	}
}
