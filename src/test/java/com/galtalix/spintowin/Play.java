package com.galtalix.spintowin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.galtalix.afgl.audio.SoundEngine;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.entity.widgets.ButtonDownTextSprite;
import com.galtalix.afgl.views.SceneManager;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.spintowin.scenes.GameScene;
import com.galtalix.spintowin.scenes.MenuScene;
import com.galtalix.spintowin.views.Answer;
import com.galtalix.spintowin.views.AnswerCell;
import com.galtalix.spintowin.views.Clue;
import com.galtalix.spintowin.views.MiniPlayer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game under Robolectric as Android would (App, then GameActivity) and plays it from
 * commands on standard input, one a line: tap X Y, swipe X1 Y1 X2 Y2, type TEXT, back, wait MS, and
 * start after the app exited. Coordinates are the game's (600 x 1024). The screen and the sounds
 * played are printed at the start and after each command.
 * The tests drive the game through the same helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	public GameActivity activity;
	private ActivityController<GameActivity> controller;

	public static void main(String[] args) {
		// Running the class under JUnit gives session its Robolectric set-up. The exit code is 0
		// only if it passed.
		Result result = JUnitCore.runClasses(Play.class);
		for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void session() throws Exception {
		start();
		System.out.println(screen());
		System.out.println(played());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			// Words are split on single spaces, and a missing argument throws and ends the
			// session. type takes the rest of the line, inner spaces included.
			String[] w = line.trim().split(" ");
			if (w[0].equals("tap")) tap(f(w[1]), f(w[2]));
			else if (w[0].equals("swipe")) swipe(f(w[1]), f(w[2]), f(w[3]), f(w[4]));
			else if (w[0].equals("type")) type(line.trim().substring(4).trim());
			else if (w[0].equals("back")) back();
			else if (w[0].equals("wait")) waitMs(Long.parseLong(w[1]));
			else if (w[0].equals("start") && activity.isFinishing()) restart();
			else if (!w[0].isEmpty()) System.out.println("commands: tap X Y, swipe X1 Y1 X2 Y2, type TEXT, back, wait MS, start (after an exit)");
			System.out.println("> " + line.trim());
			System.out.println(screen());
			System.out.println(played());
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	/** Starts the activity and waits until the menu shows. */
	public void start() throws InterruptedException {
		launch();
		awaitMenu();
	}

	public void launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	/** After the activity finished: it is destroyed, and the app starts anew, reading its saved state. */
	public void restart() throws InterruptedException {
		controller.pause().stop().destroy();
		// Clearing info makes onCreate read the saved state instead of keeping the one in memory.
		Dynamics.info = null;
		RuntimeEnvironment.getApplication().onCreate();
		start();
	}

	/** Waits until the menu shows: real time for the loading thread, the main looper for the rest. */
	public void awaitMenu() throws InterruptedException {
		// This allows sixty seconds of wall time. Sleeping lets the loading thread run, and idle
		// runs what it posted to the main looper.
		long deadline = System.nanoTime() + 60_000_000_000L;
		while (!(SceneManager.getInstance().getCurrent() instanceof MenuScene)) {
			if (System.nanoTime() > deadline) throw new AssertionError("the menu did not show");
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		waitMs(1000);
	}

	/** Advances the clock by ms and runs what falls due: frames, animes, the game's timer. */
	public void waitMs(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
				x * activity.surface.getWidth() / 600, y * activity.surface.getHeight() / 1024, 0);
		activity.surface.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(Entity entity) {
		float[] c = entity.getSceneCenter();
		tap(c[0], c[1]);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// 600 ms of the clock after each tap lets its response run.
		waitMs(600);
	}

	/** Taps the centre of the entity showing that text. */
	public void tap(String text) {
		tap(find(text));
	}

	/**
	 * Down, four moves and up, spread over 150 ms of the clock, and of the wall clock too, which the
	 * wheel reads for the swipe's speed.
	 */
	public void swipe(float x1, float y1, float x2, float y2) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++) {
			Thread.sleep(30);
			waitMs(30);
			// Each step covers a fifth of the way, and the last one is the up. A swipe from 100 to
			// 500 moves to 180, 260, 340 and 420, then lifts at 500.
			touch(i < 5 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		}
	}

	/** The EditText's text becomes the text, as typed on the soft keyboard. */
	public void type(String text) {
		activity.edit.setText(text);
	}

	/** The back button: an open Android dialog takes it first. */
	public void back() {
		AlertDialog alert = alert();
		if (alert != null) alert.onBackPressed();
		else activity.onBackPressed();
		waitMs(600);
	}

	/** The shown entity with that text, in the dialog showing, else in the scene. */
	public Entity find(String text) {
		Entity found = find(SceneManager.getInstance().getFront(), text);
		if (found == null) throw new AssertionError("no \"" + text + "\" on\n" + screen());
		return found;
	}

	/** The entities of that type in the scene showing, then in the dialog over it, in tree order. */
	public <T> List<T> all(Class<T> type) {
		List<T> list = new ArrayList<T>();
		collect(SceneManager.getInstance().getCurrent(), type, list);
		if (SceneManager.getInstance().getDialog() != null) collect(SceneManager.getInstance().getDialog(), type, list);
		return list;
	}

	private static <T> void collect(Entity e, Class<T> type, List<T> list) {
		if (type.isInstance(e)) list.add(type.cast(e));
		for (int i = 0; i < e.getChildCount(); i++) collect(e.getChild(i), type, list);
	}

	/** The SoundPool that the engine plays on. */
	public static ShadowSoundPool sounds() throws Exception {
		// The pool is read by reflection from the private field named pool, so renaming that field
		// breaks this.
		Field pool = SoundEngine.class.getDeclaredField("pool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(SoundEngine.getInstance()));
	}

	/** The Android dialog showing, if any. */
	private static AlertDialog alert() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog may already be dismissed; only a showing one counts.
		return alert != null && alert.isShowing() ? alert : null;
	}

	/** The sounds played since the last call: effects by their asset path, music for the background music. */
	private String played() throws Exception {
		ShadowSoundPool pool = sounds();
		StringBuilder s = new StringBuilder("sounds:");
		if (pool.wasResourcePlayed(R.raw.bg)) s.append(" music");
		// Only assets in sfx and sounds are reported. Clearing makes the next call show only newer
		// sounds.
		for (String folder : new String[] {"sfx", "sounds"})
			for (String name : activity.getAssets().list(folder))
				if (pool.wasPathPlayed(folder + "/" + name)) s.append(' ').append(folder).append('/').append(name);
		pool.clearPlayed();
		return s.toString();
	}

	/** Starts a round from the menu: CLASSIC or PICTURES, then "1 player" to "4 players". */
	public void round(String mode, String players) {
		tap(mode);
		tap(players);
	}

	/** The first shown sprite with that texture, in the dialog showing, else in the scene. */
	public Sprite image(String path) {
		Sprite found = image(SceneManager.getInstance().getFront(), path);
		if (found == null) throw new AssertionError("no " + path + " on\n" + screen());
		return found;
	}

	private static Sprite image(Entity e, String path) {
		if (!e.isShown()) return null;
		// A hidden entity hides its whole subtree, and sprites with no texture are passed over.
		if (e instanceof Sprite && ((Sprite) e).getTexture() != null && ((Sprite) e).getTexture().path.equals(path)) return (Sprite) e;
		for (int i = 0; i < e.getChildCount(); i++) {
			Sprite found = image(e.getChild(i), path);
			if (found != null) return found;
		}
		return null;
	}

	/** The letters of the phrase that letters lock leaves open, in order, once each. */
	public static String open(String phrase) {
		StringBuilder s = new StringBuilder();
		for (char c : phrase.toCharArray())
			if (c >= 'A' && c <= 'Z' && !Dynamics.isLockedLetter(c) && s.indexOf("" + c) < 0) s.append(c);
		return s.toString();
	}

	/** The last open letter of the alphabet that the phrase lacks. */
	public static char missing(String phrase) {
		// This needs an unlocked letter the phrase lacks; with none, the search runs on below A.
		for (char c = 'Z'; ; c--) if (phrase.indexOf(c) < 0 && !Dynamics.isLockedLetter(c)) return c;
	}

	public static int count(String phrase, char c) {
		// Places are counted by removal: AABA with A gives 4 minus 1, which is 3.
		return phrase.length() - phrase.replace("" + c, "").length();
	}

	/** The number of the picture level showing. */
	public int picture() {
		int index = 0;
		for (Sprite sprite : all(Sprite.class))
			if (sprite.getTexture() != null && sprite.getTexture().path.startsWith("images/"))
				index = Integer.parseInt(sprite.getTexture().path.replaceAll("\\D", ""));
		return index;
	}

	public long score(int player) {
		return all(MiniPlayer.class).get(player).getScore();
	}

	public GameScene game() {
		return (GameScene) SceneManager.getInstance().getCurrent();
	}

	/** The phrase on the answer board, as the game laid it out. */
	public String phrase() {
		List<AnswerCell> cells = all(AnswerCell.class);
		StringBuilder s = new StringBuilder();
		for (int j = 0; j < Answer.CH; j++) {
			// Cells lie column by column, so row j of column i is at i * CH + j. Each row ends in
			// a space and runs of spaces collapse, so blank cells and row ends become word gaps.
			for (int i = 0; i < Answer.CW; i++) s.append(cells.get(i * Answer.CH + j).sym);
			s.append(' ');
		}
		return s.toString().trim().replaceAll(" +", " ");
	}

	/** Taps that letter on the letter board. */
	public void tapLetter(char letter) {
		tap(find(all(Clue.class).get(0), String.valueOf(letter)));
	}

	/** The shown entity with that text under e: a button rather than its text. */
	public static Entity find(Entity e, String text) {
		if (!e.isShown()) return null;
		// && binds before ||. The button is tested first, so it is returned rather than the
		// TextSprite inside it.
		if (e instanceof ButtonDownTextSprite && text.equals(((ButtonDownTextSprite) e).getText())
				|| e instanceof TextSprite && text.equals(((TextSprite) e).getText())) return e;
		for (int i = 0; i < e.getChildCount(); i++) {
			Entity found = find(e.getChild(i), text);
			if (found != null) return found;
		}
		return null;
	}

	public String screen() {
		if (activity.isFinishing()) return "exited: the app has finished; start starts it again\n";
		StringBuilder s = new StringBuilder();
		SceneView scene = SceneManager.getInstance().getCurrent(), dialog = SceneManager.getInstance().getDialog();
		s.append("scene ").append(scene.getClass().getSimpleName()).append('\n');
		print(scene, scene, s);
		if (scene instanceof GameScene) {
			// The answer board, a line a row: the letters uncovered, _ for those still hidden.
			List<AnswerCell> cells = all(AnswerCell.class);
			for (int j = 0; j < Answer.CH; j++) {
				s.append("  |");
				for (int i = 0; i < Answer.CW; i++) {
					AnswerCell cell = cells.get(i * Answer.CH + j);
					// This shows the uncovered text, else a blank for a gap in the layout, else _
					// for a hidden letter.
					s.append(!cell.getText().isEmpty() ? cell.getText() : cell.sym == ' ' ? " " : "_");
				}
				s.append("|\n");
			}
		}
		if (dialog != null) {
			s.append("dialog ").append(dialog.getClass().getSimpleName()).append('\n');
			print(dialog, dialog, s);
		}
		if (ShadowToast.getLatestToast() != null) s.append("toast ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		AlertDialog alert = alert();
		if (alert != null)
			s.append("android dialog ").append(shadowOf(alert).getTitle()).append(": ").append(shadowOf(alert).getMessage()).append('\n');
		Intent started = shadowOf(activity).peekNextStartedActivity();
		if (started != null) s.append("started ").append(started.getAction()).append(' ').append(started.getData()).append('\n');
		return s.toString();
	}

	private static void print(SceneView scene, Entity e, StringBuilder s) {
		// AnswerCells are left out here because the board lines after the tree show them.
		if (!e.isShown() || e.getAlpha() <= 0 || e instanceof AnswerCell) return;
		String label = null;
		if (e instanceof TextSprite && !((TextSprite) e).getText().isEmpty())
			label = "\"" + ((TextSprite) e).getText().replaceAll("\\s+", " ") + "\""
					+ (((TextSprite) e).getTextColor() == Color.RED ? " red" : "");
		Sprite sprite = e instanceof Sprite ? (Sprite) e : null;
		// Pictures and icons show what they mean: the level's picture, the wheel's special sectors, the
		// avatars, and the mini players' backgrounds (green: the turn, blue: waiting, gray: out).
		if (sprite != null && sprite.getTexture() != null
				&& sprite.getTexture().path.matches("images/.*|gfx/(icons|users|profile)/.*|gfx/button-(green|blue|gray)\\.png"))
			label = sprite.getTexture().path;
		float[] c = e.getSceneCenter();
		// Labels off the 600 x 1024 screen are dropped, but a touch area below is labelled anyway.
		if (c[0] < 0 || c[0] > 600 || c[1] < 0 || c[1] > 1024) label = null;
		if (scene.getTouchAreas().contains(e)) {
			// substring(4) drops the first four characters, the gfx/ of the usual paths.
			label = "[" + (sprite != null && sprite.getTexture() != null ? sprite.getTexture().path.substring(4) : e.getClass().getSimpleName()) + "]";
			if (e instanceof ButtonDownTextSprite) label += " \"" + ((ButtonDownTextSprite) e).getText() + "\"";
		}
		if (label != null) {
			s.append("  ").append(label).append(' ').append(Math.round(c[0])).append(',').append(Math.round(c[1])).append('\n');
		}
		for (int i = 0; i < e.getChildCount(); i++) {
			Entity child = e.getChild(i);
			// A touch-area button's own label already carries its text, so its text child is not
			// printed again.
			if (!(e instanceof ButtonDownTextSprite && child == ((ButtonDownTextSprite) e).textSprite && scene.getTouchAreas().contains(e)))
				print(scene, child, s);
		}
	}
}
