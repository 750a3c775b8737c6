/*
 * Checks the game end to end under Robolectric, one behaviour per test. Each test starts the
 * activity through its own Play helper and drives it with taps, swipes, typed text, the back
 * button and clock advances. The asserts read the scene tree, toasts, Android dialogs, started
 * intents, SoundPool plays and the static Dynamics.info. The private helpers read the letter
 * board, solve a whole phrase, pick a locked letter, read a mini player's background and wait for
 * timer text, and several tests share them.
 */
package com.galtalix.spintowin;

import static com.galtalix.spintowin.Play.count;
import static com.galtalix.spintowin.Play.missing;
import static com.galtalix.spintowin.Play.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import com.galtalix.afgl.audio.SoundEngine;
import com.galtalix.afgl.entity.CheckBoxSprite;
import com.galtalix.afgl.entity.EditSprite;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.entity.widgets.ButtonDownTextSprite;
import com.galtalix.afgl.logo.LogoScene;
import com.galtalix.afgl.views.SceneManager;
import com.galtalix.spintowin.core.ImageLevels;
import com.galtalix.spintowin.core.Level;
import com.galtalix.spintowin.core.LevelParser;
import com.galtalix.spintowin.dialogs.BetDialog;
import com.galtalix.spintowin.scenes.MenuScene;
import com.galtalix.spintowin.views.AnswerCell;
import com.galtalix.spintowin.views.Clue;
import com.galtalix.spintowin.views.ClueCell;
import com.galtalix.spintowin.views.MiniPlayer;
import com.galtalix.spintowin.views.ProfileView;
import com.galtalix.spintowin.views.Wheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** One test a job of the game, played through the launcher's helpers. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * JUnit builds a new test object for each test method, so each test gets a fresh Play, whose
	 * activity exists only after start or launch.
	 */
	private final Play play = new Play();

	/** The letters of the letter board, row by row. */
	private String board() {
		List<ClueCell> cells = new ArrayList<ClueCell>();
		// Hidden cells are skipped, so only the letters on screen make up the board.
		for (ClueCell cell : play.all(ClueCell.class)) if (cell.isShown()) cells.add(cell);
		// The tree order need not match the layout, so cells are put in reading order from their
		// scene centres.
		Collections.sort(cells, new Comparator<ClueCell>() {
			@Override
			public int compare(ClueCell a, ClueCell b) {
				float[] ca = a.getSceneCenter(), cb = b.getSceneCenter();
				// Compares y first and falls back to x on the same row, so cells at (10,50),
				// (60,50) and (10,100) come out in that order.
				return ca[1] != cb[1] ? Float.compare(ca[1], cb[1]) : Float.compare(ca[0], cb[0]);
			}
		});
		StringBuilder s = new StringBuilder();
		for (ClueCell cell : cells) s.append(cell.getText());
		return s.toString();
	}

	/** SOLVE, then each letter of the phrase once, until a dialog shows. */
	private void solveAll() {
		// SOLVE goes first so that the letter taps below count as solving.
		play.tap(play.image("gfx/solve.png"));
		// done starts as a space, so spaces are never tapped, and every letter already tapped is
		// skipped.
		String phrase = play.phrase(), done = " ";
		for (char c : phrase.toCharArray()) {
			// Once a win or loss dialog shows, the rest of the phrase is skipped instead of
			// tapped. For "SEA SEE" the taps are S, E and A.
			if (done.indexOf(c) >= 0 || SceneManager.getInstance().getDialog() != null) continue;
			play.tapLetter(c);
			done += c;
		}
	}

	/** A letter of the phrase that letters lock locks. */
	private static char locked(String phrase) {
		// Spaces are skipped, and the first letter that Dynamics.isLockedLetter reports locked is
		// returned.
		for (char c : phrase.toCharArray()) if (c != ' ' && Dynamics.isLockedLetter(c)) return c;
		// A phrase with no locked letter fails the test, with the phrase as the message.
		throw new AssertionError(phrase);
	}

	private String background(MiniPlayer player) {
		// Child 0 of a MiniPlayer is the sprite whose texture the tests compare with the green,
		// blue and gray button images.
		return ((Sprite) player.getChild(0)).getTexture().path;
	}

	@Test
	public void startShowsTheLogoThenTheMenu() throws Exception {
		// Only launch here, not start, so the logo scene can be checked before the menu replaces
		// it.
		play.launch();
		assertTrue(SceneManager.getInstance().getCurrent() instanceof LogoScene);
		play.find("Spin to Win");
		play.awaitMenu();
		for (String button : new String[]{"CLASSIC", "PICTURES", "HOW TO PLAY", "SETTINGS", "LEADERBOARD", "MORE GAMES"})
			assertTrue(play.find(button) instanceof ButtonDownTextSprite);
		// image throws when no shown sprite has that texture, so this line works as an assert.
		play.image("gfx/icon-feedback.png");
	}

	@Test
	public void classicRoundShowsAPhraseOfTheWordsWithItsClueAndTheLettersInOrder() throws Exception {
		play.start();
		play.round("CLASSIC", "1 player");
		String phrase = play.phrase();
		Level level = null;
		// Scans every level, and the last one whose text equals the phrase wins. If none matches,
		// level stays null and the next assert fails with the phrase.
		for (int i = 0; i < LevelParser.count; i++)
			if (LevelParser.get().getLevel(i).text.equals(phrase)) level = LevelParser.get().getLevel(i);
		assertNotNull(phrase, level);
		assertTrue(play.find(level.clue) instanceof TextSprite);
		play.image("gfx/0.png");
		// In a classic round the board reads A to Z, row by row.
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ", board());
	}

	@Test
	public void pictureRoundShowsTheLevelsPictureAndShufflesTheLetters() throws Exception {
		play.start();
		play.round("PICTURES", "1 player");
		// picture() is 1-based and the array 0-based, hence the minus 1. The expected text is
		// upper-cased in Locale.US, trimmed and has runs of spaces collapsed, so " big  cat "
		// becomes "BIG CAT".
		assertEquals(ImageLevels.text[play.picture() - 1].toUpperCase(Locale.US).trim().replaceAll(" +", " "), play.phrase());
		char[] letters = board().toCharArray();
		// Sorted, the board must be exactly the alphabet, each letter once. Unsorted, it must
		// differ from it, so a shuffle that happened to come out in order would fail.
		Arrays.sort(letters);
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ", new String(letters));
		assertNotEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ", board());
	}

	@Test
	public void aSwipeSpinsTheWheelAndTheSectorItStopsOnSetsTheTurn() throws Exception {
		play.start();
		play.round("CLASSIC", "1 player");
		Wheel wheel = play.all(Wheel.class).get(0);
		play.swipe(100, 200, 500, 200);
		assertTrue(wheel.isAnimated());
		// Ten seconds of clock let the wheel come to rest.
		play.waitMs(10000);
		assertFalse(wheel.isAnimated());
		// The sector under the pointer is the wheel's label or icon nearest in angle to straight down
		// from the hub: a long label's centre lies further from the pointer than a short neighbour's.
		float[] hub = wheel.getSceneCenter();
		Entity sector = null;
		double nearest = 360;
		// The search starts at child 1, so child 0 is never taken as the sector.
		for (int i = 1; i < wheel.getChildCount(); i++) {
			float[] c = wheel.getChild(i).getSceneCenter();
			// atan2(dx, dy) measures from the downward y axis, and abs folds both sides together.
			// A centre 10 right and 10 below the hub gives 45 degrees; one straight above gives
			// 180.
			double angle = Math.abs(Math.toDegrees(Math.atan2(c[0] - hub[0], c[1] - hub[1])));
			if (angle < nearest) {
				nearest = angle;
				sector = wheel.getChild(i);
			}
		}
		// Its label is the money value; its icon is the special sector, ID_X2 to ID_BUST in this order.
		List<String> icons = Arrays.asList("gfx/icons/x2.png", "gfx/icons/x3.png", "gfx/icons/bonus.png", "gfx/icons/bet.png", "gfx/icons/bust.png");
		// Whitespace is stripped from a money label, so "1 000" reads as 1000. An icon maps to its
		// list index plus 1, x2 to 1 and bust to 5, and an unknown icon gives 0. The compare with
		// Wheel.ID_BUST below needs the ids to match this order.
		int value = sector instanceof TextSprite ? Integer.parseInt(((TextSprite) sector).getText().replaceAll("\\s", ""))
				: icons.indexOf(((Sprite) sector).getTexture().path) + 1;
		assertTrue(Play.sounds().wasPathPlayed(Wheel.getSoundString(value)));
		// A second swipe: after a bust the next spin is taken at once; otherwise a letter must be
		// chosen first, and the swipe is refused with a toast.
		play.swipe(100, 200, 500, 200);
		if (value == Wheel.ID_BUST) {
			play.find(play.activity.getString(R.string.bust));
			assertTrue(wheel.isAnimated());
		} else {
			assertFalse(wheel.isAnimated());
			assertEquals("You need to choose a letter", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void aLetterUncoversEachPlaceAndScoresTheWheelsValueAMissPassesTheTurn() throws Exception {
		play.start();
		play.round("PICTURES", "1 player");
		String phrase = play.phrase();
		// The first letter that the phrase contains and that letters lock leaves open, so the tap
		// is a hit.
		char hit = open(phrase).charAt(0);
		// Sets the wheel's result to 500 directly, without a swipe.
		play.game().spinEnd(500);
		play.tapLetter(hit);
		// Each place of the letter scores the wheel's value: a letter that occurs 3 times gives
		// 1500.
		assertEquals(500 * count(phrase, hit), play.score(0));
		int shown = 0;
		for (ButtonDownTextSprite cell : play.all(AnswerCell.class))
			if (cell.getText().equals("" + hit)) shown++;
		assertEquals(count(phrase, hit), shown);
		play.game().spinEnd(500);
		// missing never returns a letter of the phrase, so this tap is a sure miss and must leave
		// the score as it was.
		play.tapLetter(missing(phrase));
		assertEquals(500 * count(phrase, hit), play.score(0));
		// No spin came before this tap, so the game asks for one instead of taking the letter.
		play.tapLetter(open(phrase).charAt(1));
		assertEquals("Spin to win - swipe your finger across the wheel in any direction", ShadowToast.getTextOfLatestToast());
		play.game().spinEnd(500);
		// With letters lock on, 'A' is expected to be refused with the lock toast, and the score
		// must not change.
		play.tapLetter('A');
		assertEquals("This letter is locked now", ShadowToast.getTextOfLatestToast());
		assertEquals(500 * count(phrase, hit), play.score(0));
	}

	@Test
	public void aBetOffersTheBetsUpToTheScoreAndTheNextLetterWinsOrLosesIt() throws Exception {
		play.start();
		play.round("PICTURES", "1 player");
		String phrase = play.phrase();
		play.game().spinEnd(500);
		play.tapLetter(open(phrase).charAt(0));
		long score = play.score(0);
		int max = 0;
		while (max + 1 < BetDialog.values.length && BetDialog.values[max + 1] <= score) max++;
		play.game().spinEnd(Wheel.ID_BET);
		play.find("Make a bet");
		play.find("50");
		// Each right arrow steps one bet up, from the 50 shown at first.
		for (int i = 1; i <= max; i++) {
			play.tap(play.image("gfx/b-arrow.png"));
			play.find("" + BetDialog.values[i]);
		}
		// One step past max wraps back to the first bet, and the left arrow from there wraps to
		// max.
		play.tap(play.image("gfx/b-arrow.png"));
		play.find("50");
		play.tap(play.image("gfx/b-arrow-l.png"));
		play.find("" + BetDialog.values[max]);
		play.tap("Ok");
		assertNull(SceneManager.getInstance().getDialog());
		char hit = open(phrase).charAt(1);
		play.tapLetter(hit);
		// A hit with a bet adds the bet once per place of the letter.
		score += count(phrase, hit) * BetDialog.values[max];
		assertEquals(score, play.score(0));
		play.game().spinEnd(Wheel.ID_BET);
		// The assert below needs the reopened dialog to start at the bet chosen last time, which a
		// miss then takes off the score.
		play.tap("Ok");
		play.tapLetter(missing(phrase));
		assertEquals(score - BetDialog.values[max], play.score(0));
	}

	@Test
	public void solveUnlocksTheLockedLettersAndScores1000ALetterAWrongOneEndsTheRound() throws Exception {
		play.start();
		play.round("PICTURES", "1 player");
		String phrase = play.phrase();
		// Only a locked letter shows that solving unlocks it.
		char vowel = locked(phrase);
		TextSprite time = ((ButtonDownTextSprite) play.image("gfx/time.png")).textSprite;
		play.tap(play.image("gfx/solve.png"));
		play.tapLetter(vowel);
		// Solving scores 1000 for each place of the letter.
		assertEquals(1000 * count(phrase, vowel), play.score(0));
		play.tapLetter(missing(phrase));
		play.find("You lost this round");
		String stopped = time.getText();
		// Two more seconds must leave the timer text as it was once the round is lost.
		play.waitMs(2000);
		assertEquals(stopped, time.getText());
	}

	@Test
	public void aWinOffersHomeAndNextAndAddsToTheChallengeTotal() throws Exception {
		play.start();
		play.round("CLASSIC", "1 player");
		String first = play.phrase();
		solveAll();
		play.find("You win!");
		// totalScore counts rounds won: 1 after the win here, and still 1 after the lost round
		// below.
		assertEquals(1, Dynamics.info.totalScore);
		play.tap("Next");
		assertNull(SceneManager.getInstance().getDialog());
		assertNotEquals(first, play.phrase());
		play.tap(play.image("gfx/solve.png"));
		play.tapLetter(missing(play.phrase()));
		play.find("You lost this round");
		play.tap("Home");
		assertTrue(SceneManager.getInstance().getCurrent() instanceof MenuScene);
		assertEquals(1, Dynamics.info.totalScore);
	}

	/** Lets the clock run until the text shows, at most five minutes. */
	private void waitFor(TextSprite text, String shown) {
		// 3000 steps of 100 ms cap the wait at 300 seconds of clock. If the text never shows, the
		// assert fails.
		for (int i = 0; i < 3000 && !text.getText().equals(shown); i++) play.waitMs(100);
		assertEquals(shown, text.getText());
	}

	@Test
	public void theChallengeTimerCountsDownTurnsRedPausesAndRunsOut() throws Exception {
		play.start();
		play.round("CLASSIC", "1 player");
		int length = play.phrase().length();
		// Phrases under 22 characters get 3 minutes, 22 to 29 get 4, longer ones 5. A phrase of 25
		// characters starts at "04:00".
		int minutes = length < 22 ? 3 : length < 30 ? 4 : 5;
		TextSprite time = ((ButtonDownTextSprite) play.image("gfx/time.png")).textSprite;
		assertEquals(String.format("%02d:00", minutes), time.getText());
		// Two seconds in, a 3-minute timer must read "02:58".
		waitFor(time, String.format("%02d:58", minutes - 1));
		play.tap(play.image("gfx/pause.png"));
		play.find("Game Paused");
		String paused = time.getText();
		play.waitMs(10000);
		assertEquals(paused, time.getText());
		play.tap(play.image("gfx/resume.png"));
		play.waitMs(1000);
		assertNotEquals(paused, time.getText());
		waitFor(time, "00:05");
		// At "00:05" the text must not be red yet; at "00:04" it must be.
		assertNotEquals(Color.RED, time.getTextColor());
		waitFor(time, "00:04");
		assertEquals(Color.RED, time.getTextColor());
		play.waitMs(5000);
		play.find("Time Is Up");
	}

	@Test
	public void twoToFourPlayersTakeTurnsAndAPlayerWhoSolvesWrongIsOut() throws Exception {
		play.start();
		play.round("PICTURES", "3 players");
		List<MiniPlayer> players = play.all(MiniPlayer.class);
		// With three players, the fourth mini player is hidden.
		assertFalse(players.get(3).isShown());
		for (int i = 0; i < 3; i++)
			assertEquals("gfx/users/" + Dynamics.info.playerImages[i] + ".png", ((Sprite) players.get(i).getChild(1)).getTexture().path);
		assertEquals("gfx/button-green.png", background(players.get(0)));
		assertEquals("gfx/button-blue.png", background(players.get(1)));
		String phrase = play.phrase();
		play.game().spinEnd(500);
		play.tapLetter(missing(phrase));
		play.find("Player 2 turn");
		assertEquals("gfx/button-blue.png", background(players.get(0)));
		assertEquals("gfx/button-green.png", background(players.get(1)));
		play.tap(play.image("gfx/solve.png"));
		char vowel = locked(phrase);
		play.tapLetter(vowel);
		// Appending the first missing letter makes missing return the next one down. If Z and Y
		// are both absent and open, this taps Y, not the Z already missed.
		play.tapLetter(missing(phrase + missing(phrase)));
		assertTrue(players.get(1).isLost());
		assertEquals("gfx/button-gray.png", background(players.get(1)));
		assertEquals("gfx/button-green.png", background(players.get(2)));
		play.find("Player 3 turn");
		play.tap(play.image("gfx/solve.png"));
		play.tapLetter(vowel);
		// Player 2 already uncovered this vowel before going out, and tapping it again is expected
		// to score nothing.
		assertEquals(0, play.score(2));
	}

	@Test
	public void howToPlayShowsThreePagesWithPreviousAndNext() throws Exception {
		play.start();
		play.tap("HOW TO PLAY");
		play.find(play.activity.getString(R.string.help1));
		// PREVIOUS is disabled on the first page, and NEXT on the last.
		assertFalse(play.find("\u2190 PREVIOUS").isEnabled());
		play.tap("NEXT \u2192");
		play.find(play.activity.getString(R.string.help2));
		play.find(play.activity.getString(R.string.help2_1));
		play.image("gfx/icons/bust.png");
		play.tap("NEXT \u2192");
		play.find(play.activity.getString(R.string.help3));
		assertFalse(play.find("NEXT \u2192").isEnabled());
		play.tap("\u2190 PREVIOUS");
		play.find(play.activity.getString(R.string.help2));
		play.tap(play.image("gfx/close.png"));
		assertNull(SceneManager.getInstance().getDialog());
	}

	@Test
	public void settingsTakeEffectAtOnceAndAreSavedOnClose() throws Exception {
		play.start();
		play.tap("SETTINGS");
		// Every box starts checked, and each one is tapped once to clear it.
		for (CheckBoxSprite box : play.all(CheckBoxSprite.class)) {
			assertTrue(box.isChecked());
			play.tap(box);
		}
		assertFalse(SoundEngine.soundEnabled);
		assertFalse(SoundEngine.musicEnabled);
		assertFalse(Dynamics.info.challengeMode);
		assertFalse(Dynamics.info.lettersLock);
		play.tap(play.image("gfx/close.png"));
		// Reloading from the saved game state shows that close saved every switch.
		Dynamics.loadGameInfo(play.activity);
		assertFalse(Dynamics.info.soundEnabled || Dynamics.info.musicEnabled || Dynamics.info.challengeMode || Dynamics.info.lettersLock);
		play.round("CLASSIC", "1 player");
		// With challenge mode off, the timer reads "Unlimited".
		play.find("Unlimited");
		// With letters lock off, the 'A' cell uses the plain cell texture.
		assertEquals("gfx/cell.png", ((Sprite) play.find(play.all(Clue.class).get(0), "A")).getTexture().path);
	}

	@Test
	public void profilesStepThroughTheAvatarsAndShowOnTheMiniPlayers() throws Exception {
		play.start();
		play.tap("SETTINGS");
		play.tap("Profiles");
		ProfileView first = play.all(ProfileView.class).get(0);
		// Two taps on child 2 must land on avatar 20, and one tap on child 3 must then land on 0.
		play.tap(first.getChild(2));
		play.tap(first.getChild(2));
		assertEquals(20, Dynamics.info.playerImages[0]);
		assertEquals("gfx/profile/20.png", ((Sprite) first.getChild(0)).getTexture().path);
		play.tap(first.getChild(3));
		assertEquals(0, Dynamics.info.playerImages[0]);
		play.tap(play.image("gfx/close.png"));
		play.find("SETTINGS");
		// Reloading shows that the choice was saved when the profiles closed.
		Dynamics.loadGameInfo(play.activity);
		assertEquals(0, Dynamics.info.playerImages[0]);
		play.tap(play.image("gfx/close.png"));
		play.round("CLASSIC", "2 players");
		assertEquals("gfx/users/0.png", ((Sprite) play.all(MiniPlayer.class).get(0).getChild(1)).getTexture().path);
	}

	@Test
	public void aNicknameIsTakenAndAnEmptyOneOrPlayerIsRefused() throws Exception {
		play.start();
		play.tap("SETTINGS");
		play.tap("Nickname");
		play.tap(play.all(EditSprite.class).get(0));
		assertEquals("Player", play.activity.edit.getText().toString());
		int toasts = ShadowToast.shownToastCount();
		// Both an empty name and " player " are refused, each with one toast.
		for (String refused : new String[]{"", " player "}) {
			play.type(refused);
			play.tap("Ok");
			assertEquals("Please enter another name", ShadowToast.getTextOfLatestToast());
		}
		// Exactly two new toasts, and the name stays "Player".
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		assertEquals("Player", Dynamics.info.userName);
		play.type("Bob");
		play.find("Bob");
		play.tap("Ok");
		assertEquals("Bob", Dynamics.info.userName);
		assertNull(SceneManager.getInstance().getDialog());
	}

	@Test
	public void theLeaderboardAsksForANicknameFirst() throws Exception {
		play.start();
		play.tap("LEADERBOARD");
		play.find("Please enter your nickname");
		// No Android dialog may open before a nickname is given.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		play.tap(play.all(EditSprite.class).get(0));
		play.type("Ann");
		play.tap("Ok");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Leaderboard", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void leavingAChallengeGamePostsTheTotalUnderTheNickname() throws Exception {
		play.start();
		play.round("CLASSIC", "1 player");
		solveAll();
		// Home after the win asks for a nickname, since none was set, and the total is posted once
		// it is given.
		play.tap("Home");
		play.find("Please enter your nickname");
		play.tap(play.all(EditSprite.class).get(0));
		play.type("Zed");
		play.tap("Ok");
		assertEquals(1, Dynamics.info.lastSentScore);
		play.tap("LEADERBOARD");
		// The posted total shows in the leaderboard under the name, with two spaces between.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Zed  1"));
	}

	@Test
	public void moreGamesAndFeedbackOpenTheirIntents() throws Exception {
		play.start();
		play.tap("MORE GAMES");
		Intent intent = shadowOf(play.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market", intent.getData().getScheme());
		play.tap(play.image("gfx/icon-feedback.png"));
		intent = shadowOf(play.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("mailto", intent.getData().getScheme());
	}

	@Test
	public void backInAGameGoesToTheMenuAndInTheMenuSavesAndExits() throws Exception {
		play.start();
		// With a nickname set, no dialog is expected on the way back to the menu.
		Dynamics.info.userName = "Kim";
		play.round("CLASSIC", "1 player");
		play.back();
		assertTrue(SceneManager.getInstance().getCurrent() instanceof MenuScene);
		assertNull(SceneManager.getInstance().getDialog());
		// Changed in memory only, so the reload below shows that back in the menu saved it.
		Dynamics.info.musicEnabled = false;
		play.back();
		assertTrue(play.activity.isFinishing());
		Dynamics.loadGameInfo(play.activity);
		assertFalse(Dynamics.info.musicEnabled);
	}

	@Test
	public void savedSettingsAndProgressComeBackAfterARestart() throws Exception {
		play.start();
		play.tap("SETTINGS");
		// Box 3 is letters lock, as the assert after the restart shows.
		play.tap(play.all(CheckBoxSprite.class).get(3));
		play.tap(play.image("gfx/close.png"));
		play.round("CLASSIC", "1 player");
		solveAll();
		play.tap("Home");
		// Cancel turns down the nickname prompt, so back then acts on the menu and exits.
		play.tap("Cancel");
		play.back();
		// restart clears Dynamics.info, so both values below come from saved state.
		play.restart();
		assertFalse(Dynamics.info.lettersLock);
		assertEquals(1, Dynamics.info.totalScore);
	}

	@Test
	public void musicPlaysAndEffectsSoundUnlessSwitchedOff() throws Exception {
		// Clears earlier plays so the asserts see only this test's sounds.
		Play.sounds().clearPlayed();
		play.start();
		// A loop count of -1 plays the music in a loop without end.
		assertEquals(-1, Play.sounds().getResourcePlaybacks(R.raw.bg).get(0).loop);
		play.tap("CLASSIC");
		assertTrue(Play.sounds().wasPathPlayed("sfx/click.mp3"));
		play.tap("1 player");
		assertTrue(Play.sounds().wasPathPlayed("sfx/readygo.mp3"));
		play.swipe(100, 200, 500, 200);
		assertTrue(Play.sounds().wasPathPlayed("sfx/spin.mp3"));
		play.game().spinEnd(500);
		play.tapLetter(missing(play.phrase()));
		assertTrue(Play.sounds().wasPathPlayed("sfx/no.mp3"));
		play.back();
		play.tap("Cancel");
		play.tap("SETTINGS");
		// Box 0 switches off only the effects, so the click must no longer sound.
		play.tap(play.all(CheckBoxSprite.class).get(0));
		Play.sounds().clearPlayed();
		play.tap(play.image("gfx/close.png"));
		play.tap("CLASSIC");
		assertFalse(Play.sounds().wasPathPlayed("sfx/click.mp3"));
	}
}
