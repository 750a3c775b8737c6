/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.views;

import android.content.Intent;

import com.galtalix.afgl.BaseGameActivity;

import java.util.HashMap;

/** Holds the scenes by class, the one showing and the one dialog over it. */
public class SceneManager {
	private static SceneManager instance = new SceneManager();

	private final HashMap<Class<?>, SceneView> scenes = new HashMap<Class<?>, SceneView>();
	private SceneView current, dialog;
	private Class<? extends SceneView> menu;

	public static SceneManager getInstance() {
		return instance;
	}

	/** A new activity starts with no scene. */
	public static void reset() {
		instance = new SceneManager();
	}

	public synchronized void loadScene(SceneView scene) {
		scenes.put(scene.getClass(), scene);
	}

	public synchronized SceneView getScene(Class<? extends SceneView> scene) {
		return scenes.get(scene);
	}

	public void setMenu(BaseGameActivity activity, Class<? extends SceneView> menu) {
		this.menu = menu;
	}

	public Class<? extends SceneView> getMenu() {
		return menu;
	}

	public void startScene(Class<? extends SceneView> scene, Intent intent) {
		if (current != null) current.onPause();
		current = getScene(scene);
		current.onStart(intent);
		current.onResume();
	}

	public void startSceneNoHistory(Class<? extends SceneView> scene) {
		startScene(scene, new Intent());
	}

	public SceneView getCurrent() {
		return current;
	}

	public SceneView getDialog() {
		return dialog;
	}

	/** Takes the place of the dialog showing, if any. */
	public void showDialog(SceneView dialog) {
		this.dialog = dialog;
		dialog.onStart(new Intent());
	}

	public void dismissDialog(SceneView dialog) {
		if (this.dialog == dialog) this.dialog = null;
	}

	/** The dialog showing takes touches, back and typing; else the scene. */
	public SceneView getFront() {
		return dialog != null ? dialog : current;
	}

	public void frame(long now) {
		if (current != null) current.step(now);
		if (dialog != null) dialog.step(now);
	}
}
