/*
 * Lays out the answer phrase on a grid of letter cells that is 3 rows high and 9 to 20 columns
 * wide. setText wraps the words at the narrowest width that fits into 3 lines, centres each line,
 * then resets the cells inside that width and hides the rest. The chosen width is kept in the
 * static CW, which AnswerCell.reset divides into the grid width to size each tile, so CW must be
 * set before any cell reset. The other methods reveal letters, test completion, compute a progress
 * fraction, reveal everything in red, or hide and show letters while paused. All of them loop only
 * over the current CW columns.
 */
package com.galtalix.spintowin.views;

import com.galtalix.afgl.anime.AnimeAlpha;
import com.galtalix.afgl.anime.AnimeTransitionY;
import com.galtalix.afgl.anime.FinishListener;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.animations.AnimeFlip;

import java.util.Locale;

public class Answer extends Sprite {
    /**
     * A mutable static that every setText overwrites. It is shared by all Answer instances and
     * read by AnswerCell.reset.
     */
    public static int CW = 9;//symbols
    private static final int CW_MIN = 9;
    private static final int CW_MAX = 20;
    public static final int CH = 3;//symbols
    private SceneView scene;
    private AnswerCell[][] cells;
    private String text;

    // =============================================================================================
    public Answer(SceneView scene, float x, float y) {
        super(x, y, scene.loadTextureNative("gfx/answer.png"));
        this.scene = scene;
        // All CW_MAX x CH cells are created once here, so setText only resets or hides them.
        cells = new AnswerCell[CW_MAX][CH];
        for (int i = 0; i < CW_MAX; i++) {
            for (int j = 0; j < CH; j++) {
                cells[i][j] = new AnswerCell(scene);
                addChild(cells[i][j]);
            }
        }
    }

    // =============================================================================================
    public void setText(String txt) {
        // The uppercased text is kept for getSolvedWithoutAOEIPercent. The words themselves are
        // split from the original string and uppercased later, during formatting.
        text = txt.toUpperCase(Locale.US);
        String[] words = txt.split(" ");

        String lines[] = new String[CH];
        CW = CW_MIN;

        for (; CW <= CW_MAX; CW++) {
            int current_line = 0;
            int current_width = 0;
            for (int i = 0; i < CH; i++) lines[i] = new String();

            boolean overflow = false;
            for (int i = 0; i < words.length; i++) {
                current_width += words[i].length() + 1;

                if (current_width > CW) {
                    current_line++;
                    current_width = words[i].length() + 1;
                }

                // A phrase that needs a fourth line at this width overflows, and the loop retries
                // one column wider.
                if (current_line >= CH) {
                    overflow = true;
                    break;
                }

                lines[current_line] += words[i] + " ";
            }
            // At the widest try the words that fit are shown and the rest are left off.
            if (overflow && CW < CW_MAX) continue;

            //now format
            CW = CW_MIN;
            // After wrapping, CW shrinks to the longest trimmed line, but never below CW_MIN. In
            // the example the lines are 7 and 3 characters long, so CW stays 9.
            for (int i = 0; i < CH; i++) {
                int l = lines[i].trim().length();
                if (l > CW) CW = l;
            }
            for (int i = 0; i < CH; i++) {
                lines[i] = lines[i].trim().toUpperCase(Locale.US);
                int l = lines[i].length();
                // Left-pads each line to l + (CW - l) / 2, then right-pads it to CW. This centres
                // the line, with any odd space going to the right. "WIN" with CW 9 becomes "   WIN
                // ", and "SPIN TO" becomes " SPIN TO ".
                lines[i] = String.format("%1$" + (l + (CW - l) / 2) + "s", lines[i]);
                lines[i] = String.format("%1$-" + CW + "s", lines[i]);
            }
            // Because overflow never continues at CW_MAX, the loop always ends through this break.
            break;
        }
        // Cells in columns below CW receive their character and grid position; the rest are
        // hidden. Spaces become pre-solved blank tiles inside AnswerCell.reset.
        for (int i = 0; i < CW_MAX; i++) {
            for (int j = 0; j < CH; j++) {
                if (i < CW) {
                    Character c = lines[j].charAt(i);
                    cells[i][j].reset(c, i, j);
                } else cells[i][j].hide();
            }
        }
    }

    // =============================================================================================
    public Texture tx(String name) {
        return scene.loadTextureNative("gfx/" + name);
    }

    // =============================================================================================
    public void fly(String text, float x, float y) {
        // The score label starts at a random y offset in [-20, 20) and rises 100 over 1000 ms. It
        // fades over 200 ms after an 800 ms delay, so both animations end together, and the finish
        // listener then frees its cached texture and removes it.
        TextSprite t = new TextSprite(Dynamics.fontDeco, text, 30, 0xFFF9D349, x, (float) (y + (-20 + Math.random() * 40)));
        t.setStroke(1, 2, 0xFF478A76);
        t.enableCaching("AnswerFly");

        AnimeTransitionY a = new AnimeTransitionY(t, -100, 1000);
        a.setFinishListener(new FinishListener() {
            @Override public void onAnimeFinish(Entity entity) {
                ((TextSprite) entity).releaseTexture();
                removeChild(entity);
            }
        });
        addChild(t);

        scene.addAnime(a);
        scene.addAnime(new AnimeAlpha(t, 1f, 0f, 200).setDelay(800));
    }

    // =============================================================================================
    public int showLetters(Character symbol, int baseScore) {
        // Compares the symbol with the character each cell stored as its tag in reset. Every match
        // is marked solved and flipped to show the letter, and the number of matches is returned.
        // The floating "+score" appears only when baseScore exceeds 5.
        int result = 0;
        for (int i = 0; i < CW; i++)
            for (int j = 0; j < CH; j++) {
                Character c = (Character) cells[i][j].getTag();
                if (c.equals(symbol)) {
                    cells[i][j].setSolved(true);
                    scene.addAnime(new AnimeFlip(cells[i][j], symbol, cells[i][j].scalex));
                    if (baseScore > 5) fly("+" + baseScore, cells[i][j].getX(), cells[i][j].getY() - 20);
                    result++;
                }
            }
        return result;
    }

    // =============================================================================================
    public boolean isSolved() {
        // Spaces start solved, so only letter cells decide the result.
        for (int i = 0; i < CW; i++)
            for (int j = 0; j < CH; j++)
                if (!cells[i][j].isSolved()) return false;
        return true;
    }

    // =============================================================================================
    public float getSolvedWithoutAOEIPercent() {
        // The numerator counts solved grid cells and the denominator counts characters of the
        // stored text, both skipping letters that Dynamics.isLockedLetter reports. With no
        // unlocked characters the float division yields NaN or Infinity rather than throwing.
        int solved = 0;
        for (int i = 0; i < CW; i++)
            for (int j = 0; j < CH; j++)
                if (cells[i][j].isSolved() && !Dynamics.isLockedLetter(cells[i][j].sym)) solved++;
        int total = 0;
        for (int i = 0; i < text.length(); i++)
            if (!Dynamics.isLockedLetter(text.charAt(i))) total++;

        return (float) solved / total;
    }

    // =============================================================================================
    public void showAnswer() {
        // Unrevealed cells get red text and flip to their letter, but they are not marked solved,
        // so isSolved stays false.
        for (int i = 0; i < CW; i++)
            for (int j = 0; j < CH; j++)
                if (!cells[i][j].isSolved()) {
                    cells[i][j].redSolved();
                    Character c = (Character) cells[i][j].getTag();
                    scene.addAnime(new AnimeFlip(cells[i][j], c, cells[i][j].scalex));
                }
    }

    // =============================================================================================
    public void pause() {
        // Hides the letter text of the visible columns while paused; resume shows it again.
        for (int i = 0; i < CW; i++)
            for (int j = 0; j < CH; j++) {
                cells[i][j].textSprite.hide();
            }
    }

    // =============================================================================================
    public void resume() {
        for (int i = 0; i < CW; i++)
            for (int j = 0; j < CH; j++) {
                cells[i][j].textSprite.show();
            }
    }
}
