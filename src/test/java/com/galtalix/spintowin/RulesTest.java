/*
 * Checks the game's rules through a Play helper under Robolectric: how the answer board lays out a
 * phrase, which bets the bet dialog offers, how the wheel's multipliers and bust change the score,
 * how levels are drawn and looked up, the round's time limit, and when solving mode turns on. Most
 * tests start the game with play.start and play.round, then drive it by calling spinEnd with a
 * wheel result and tapping letters. JUnit makes a new RulesTest, and so a new Play, for each test.
 */
package com.galtalix.spintowin;

import static com.galtalix.spintowin.Play.count;
import static com.galtalix.spintowin.Play.missing;
import static com.galtalix.spintowin.Play.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.views.SceneManager;
import com.galtalix.spintowin.core.GameInfo;
import com.galtalix.spintowin.core.ImageLevels;
import com.galtalix.spintowin.core.Level;
import com.galtalix.spintowin.core.LevelParser;
import com.galtalix.spintowin.views.Answer;
import com.galtalix.spintowin.views.AnswerCell;
import com.galtalix.spintowin.views.Clue;
import com.galtalix.spintowin.views.MiniPlayer;
import com.galtalix.spintowin.views.Wheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.List;

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final Play play = new Play();

	/**
	 * Cell i*CH+j is column i, row j, so each of the three strings gathers one symbol per column.
	 * The cell at index CW*CH, just past the grid, must be hidden.
	 */
	private String[] rows() {
		String[] rows = {"", "", ""};
		List<AnswerCell> cells = play.all(AnswerCell.class);
		for (int i = 0; i < Answer.CW; i++)
			for (int j = 0; j < Answer.CH; j++) rows[j] += cells.get(i * Answer.CH + j).sym;
		assertFalse(cells.get(Answer.CW * Answer.CH).isShown());
		return rows;
	}

	@Test
	public void theAnswerBoardBreaksAtSpacesWidensToFitThreeLinesAndCentresEachLine() throws Exception {
		play.start();
		play.round("CLASSIC", "1 player");
		Answer answer = play.all(Answer.class).get(0);
		answer.setText("cat");
		// "cat" is shown in capitals in a 9-wide row: 3 letters leave 6 spaces, split 3 and 3.
		assertArrayEquals(new String[]{"   CAT   ", "         ", "         "}, rows());
		answer.setText("PIECE OF CAKE");
		// When the spaces split unevenly, the extra one goes right: "PIECE OF" is 8 of 9 (0 left,
		// 1 right), and "CAKE" is 4 of 9 (2 left, 3 right).
		assertArrayEquals(new String[]{"PIECE OF ", "  CAKE   ", "         "}, rows());
		answer.setText("AN APPLE A DAY KEEPS THE DOCTOR AWAY");
		assertEquals(13, Answer.CW);
		assertArrayEquals(new String[]{" AN APPLE A  ", "DAY KEEPS THE", " DOCTOR AWAY "}, rows());
		answer.setText("A PENNY SAVED IS A PENNY EARNED BY THE END OF THE YEAR");
		// This phrase gets 19 columns; "A PENNY SAVED IS A" is 18 letters and spaces, plus 1 space
		// on the right.
		assertArrayEquals(new String[]{"A PENNY SAVED IS A ", "PENNY EARNED BY THE", "  END OF THE YEAR  "}, rows());
		answer.setText("THE EARLY BIRD CATCHES THE WORM BUT THE SECOND MOUSE GETS THE CHEESE");
		// Here the board is 16 wide, narrower than the 19 before, and "MOUSE GETS THE CHEESE" has
		// no row on the board.
		assertArrayEquals(new String[]{" THE EARLY BIRD ", "CATCHES THE WORM", " BUT THE SECOND "}, rows());
	}

	@Test
	public void theBetDialogOffersTheBetsUpToTheScoreAndNeedsAtLeast50() throws Exception {
		play.start();
		play.round("PICTURES", "1 player");
		MiniPlayer player = play.all(MiniPlayer.class).get(0);
		String phrase = play.phrase();
		// At 49 points, one below the minimum of 50, a bet spin opens no dialog and shows the bet
		// string. A later letter tap leaves the score at 49.
		player.incScore(49);
		play.game().spinEnd(Wheel.ID_BET);
		assertNull(SceneManager.getInstance().getDialog());
		play.find(play.activity.getString(R.string.bet));
		play.tapLetter(open(phrase).charAt(0));
		assertEquals(49, player.getScore());
		long[] scores = {50, 1000, 99999};
		// For scores of 50, 1000 and 99999, the dialog opens on 50. The left arrow moves to the
		// highest bet (50, 800 and 5000), and the right arrow goes back to 50.
		String[] highest = {"50", "800", "5000"};
		for (int i = 0; i < scores.length; i++) {
			// Adds the difference so that the score becomes exactly scores[i].
			player.incScore((int) (scores[i] - player.getScore()));
			play.game().spinEnd(Wheel.ID_BET);
			play.find("50");
			play.tap(play.image("gfx/b-arrow-l.png"));
			play.find(highest[i]);
			play.tap(play.image("gfx/b-arrow.png"));
			play.find("50");
			play.tap("Ok");
		}
		// A stored bet above the new cap goes back to the smallest.
		play.game().spinEnd(Wheel.ID_BET);
		// At 99999 points the left arrow picks 5000, and Ok stores it. The score is then cut to
		// 120.
		play.tap(play.image("gfx/b-arrow-l.png"));
		play.tap("Ok");
		player.incScore((int) (120 - player.getScore()));
		play.game().spinEnd(Wheel.ID_BET);
		play.find("50");
		assertEquals(0, Dynamics.info.betIndex);
	}

	@Test
	public void bustClearsTheScoreX2DoublesAndX3TriplesItOnAHit() throws Exception {
		play.start();
		play.round("PICTURES", "1 player");
		String letters = open(play.phrase());
		play.game().spinEnd(500);
		play.tapLetter(letters.charAt(0));
		long score = play.score(0);
		play.game().spinEnd(Wheel.ID_X2);
		play.tapLetter(letters.charAt(1));
		assertEquals(2 * score, play.score(0));
		play.game().spinEnd(Wheel.ID_X3);
		play.tapLetter(letters.charAt(2));
		assertEquals(6 * score, play.score(0));
		play.game().spinEnd(Wheel.ID_X2);
		play.tapLetter(missing(play.phrase()));
		assertEquals(6 * score, play.score(0));
		play.game().spinEnd(Wheel.ID_BUST);
		// The score and the third child of the player's panel must both read 0 once 600 ms have
		// passed.
		play.waitMs(600);
		assertEquals(0, play.score(0));
		assertEquals("0", ((TextSprite) play.all(MiniPlayer.class).get(0).getChild(2)).getText());
	}

	@Test
	public void levelsAreDrawnWithoutRepeatsAcrossASaveUntilThePoolIsEmpty() {
		Context context = RuntimeEnvironment.getApplication();
		GameInfo info = new GameInfo(context);
		HashSet<String> classic = new HashSet<String>();
		// Draws half of LevelParser.count with integer division, and the loop at 135 draws the
		// rest, so a count of 7 draws 3 and then 4. Every text must be new, even after the info is
		// saved and loaded again through Dynamics.
		for (int i = 0; i < LevelParser.count / 2; i++) assertTrue(classic.add(info.getNextClassicLevel(context).text));
		info.save(context);
		Dynamics.loadGameInfo(context);
		info = Dynamics.info;
		for (int i = LevelParser.count / 2; i < LevelParser.count; i++) assertTrue(classic.add(info.getNextClassicLevel(context).text));
		// Once every classic level has been drawn, the next draw repeats a text already seen.
		assertTrue(classic.contains(info.getNextClassicLevel(context).text));
		HashSet<Integer> images = new HashSet<Integer>();
		for (int i = 0; i < ImageLevels.text.length; i++) {
			Level level = info.getNextImageLevel();
			// Image level indexes start at 1, so index 1 is ImageLevels.text[0].
			assertEquals(ImageLevels.text[level.index - 1], level.text);
			assertTrue(images.add(level.index));
		}
		assertTrue(images.contains(info.getNextImageLevel().index));
	}

	@Test
	public void anIdPastTheParsedLevelsFallsBackToLevelZero() {
		LevelParser parser = LevelParser.get();
		// Asking for id count, one past the last level, gives the same level as id 0.
		assertEquals(parser.getLevel(0), parser.getLevel(LevelParser.count));
		// The p attribute is trimmed (" X " gives "X") and c becomes the clue. The entry with only
		// p and the entry with an extra d are not kept, so T is level 1 and id 2 falls back to X.
		parser.parse(new ByteArrayInputStream("<w><a p=' X ' c='Y'/><a p='Z'/><a p='Q' c='R' d='S'/><a p='T' c='U'/></w>".getBytes()));
		assertEquals("X", parser.getLevel(0).text);
		assertEquals("Y", parser.getLevel(0).clue);
		assertEquals("T", parser.getLevel(1).text);
		assertEquals("X", parser.getLevel(2).text);
	}

	@Test
	public void theTimeLimitIsThreeFourOrFiveMinutesByThePhrasesLength() throws Exception {
		play.start();
		play.round("PICTURES", "1 player");
		HashSet<Integer> seen = new HashSet<Integer>();
		// The loop stops after 300 rounds at most, or as soon as all three limits have been seen.
		// Each round ends with the solve button, a letter tap and Next, which brings a new
		// picture.
		for (int round = 0; round < 300 && seen.size() < 3; round++) {
			int length = ImageLevels.text[play.picture() - 1].length();
			// For example, a phrase of 25 letters is under 30 but not under 22, so it gets 4
			// minutes, shown as "04:00".
			int minutes = length < 22 ? 3 : length < 30 ? 4 : 5;
			play.find(String.format("%02d:00", minutes));
			seen.add(minutes);
			play.tap(play.image("gfx/solve.png"));
			String phrase = play.phrase();
			play.tapLetter(missing(phrase));
			play.tap("Next");
		}
		assertEquals(3, seen.size());
	}

	@Test
	public void solvingModeTurnsOnOnce75PercentOfTheOpenLettersAreUncovered() throws Exception {
		play.start();
		play.round("CLASSIC", "1 player");
		String phrase = play.phrase();
		int total = 0, uncovered = 0;
		// Counts only the letters that Dynamics does not lock.
		for (char c : phrase.toCharArray()) if (!Dynamics.isLockedLetter(c)) total++;
		// The "A" cell of the first clue shows cell-x.png until 75% of the open letters are
		// uncovered. With 20 such letters, that takes 15.
		Sprite lockedA = (Sprite) Play.find(play.all(Clue.class).get(0), "A");
		for (char c : open(phrase).toCharArray()) {
			if (SceneManager.getInstance().getDialog() != null) break;
			play.game().spinEnd(500);
			play.tapLetter(c);
			uncovered += count(phrase, c);
			assertEquals(uncovered + " of " + total, uncovered >= 0.75 * total ? "gfx/cell.png" : "gfx/cell-x.png", lockedA.getTexture().path);
		}
	}
}
