/*
 * Runs one round of a wheel-spinning letter puzzle for one or more players, with the wheel, answer
 * board, clue letters, toolbar and player panels on a single scene. onStart reads the player count
 * and calls next(), which loads a level, sets the time budget and resets turns. spinEnd takes the
 * landed wheel value and sets the per-letter value or one of the bet, bonus, x2 or x3 flags, or
 * busts. letterClick then scores through Answer.showLetters, passes turns and opens the win or
 * lose dialog, whose buttons go home or call next(). Leaving goes through onBack, then an optional
 * nickname prompt and score upload, then back(), which stops animations and saves progress.
 */
package com.galtalix.spintowin.scenes;

import android.content.Intent;
import android.graphics.Color;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.anime.AnimeAlpha;
import com.galtalix.afgl.anime.AnimeEmpty;
import com.galtalix.afgl.anime.FinishListener;
import com.galtalix.afgl.anime.RepeatListener;
import com.galtalix.afgl.audio.SoundEngine;
import com.galtalix.afgl.engine.Align;
import com.galtalix.afgl.entity.ButtonImageSprite;
import com.galtalix.afgl.entity.CheckBoxSprite;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.MultilineTextSprite;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.primitives.GLRect;
import com.galtalix.afgl.entity.widgets.ButtonDownTextSprite;
import com.galtalix.afgl.interfaces.CheckedChangedListener;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.lib.AFAds;
import com.galtalix.libserver.AFServerLib;
import com.galtalix.spintowin.Const;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.GameActivity;
import com.galtalix.spintowin.R;
import com.galtalix.spintowin.SoundPlayer;
import com.galtalix.spintowin.core.Level;
import com.galtalix.spintowin.dialogs.BetDialog;
import com.galtalix.spintowin.dialogs.ConfirmDialog;
import com.galtalix.spintowin.dialogs.NicknameDialog;
import com.galtalix.spintowin.interfaces.DialogListener;
import com.galtalix.spintowin.views.Answer;
import com.galtalix.spintowin.views.Clue;
import com.galtalix.spintowin.views.MiniPlayer;
import com.galtalix.spintowin.views.Wheel;

import java.util.Locale;

/**
 * Listens to its own entities: clicks arrive in onClick, and solve and pause toggles arrive in
 * onCheckedChanged.
 */
public class GameScene extends SceneView implements EntityClickListener, CheckedChangedListener {
    /**
     * Milliseconds in a minute; the countdown ticks every MINUTE / 60 = 1000 ms.
     */
    private static final int MINUTE = 60000;

    private Answer answer;
    private Clue clue;
    private Wheel wheel;
    /**
     * Points per revealed letter from the last spin: wheel values of 10 or less give 0 here, and
     * bonus mode sets 1000.
     */
    private int lastWheelValue;

    private ButtonImageSprite btBack;
    private CheckBoxSprite btSolve;
    private ButtonDownTextSprite textTime;
    private CheckBoxSprite cbPlayPause;
    /**
     * Semi-transparent full-screen rectangle, registered as a touch area and shown only while the
     * game is paused.
     */
    private GLRect locker;
    private MultilineTextSprite textMessage;
    private Sprite arrow;
    private Sprite tri;
    private AnimeAlpha animeArrow;
    private AnimeAlpha animeArrowBlink;
    private AnimeAlpha animeMessage;
    private AnimeEmpty timeAnime;
    /**
     * Round budget in ms; elapsedTime grows by 1000 on each countdown tick.
     */
    private int gameTime;
    private int elapsedTime;
    /**
     * Spin modes set in spinEnd, which clears all four first, and read by letterClick to choose
     * how a letter scores.
     */
    private boolean bonusMode;
    private boolean betMode;
    private boolean x2Mode;
    private boolean x3Mode;
    private int playersCount;
    private MiniPlayer[] miniPlayers;
    /**
     * Index into miniPlayers of the player whose turn it is, from 0 to playersCount - 1.
     */
    private int activePlayer;
    private BetDialog betDialog;
    private ConfirmDialog confirmDialog;

    public GameScene(BaseGameActivity context) {
        super(context);

        addChild(new Sprite(300, 512, tx("bg-game.png")));

        arrow = new Sprite(300, 264, tx("arrow.png"));
        tri = new Sprite(300, 320, tx("tri.png"));
        arrow.setAlign(Align.TOP);

        wheel = new Wheel(this, 300, -35);
        answer = new Answer(this, 300, 480);
        clue = new Clue(this, 300, Const.GAME_HEIGHT);

        addChilds(arrow, tri, wheel, answer, clue);

        // Raises the wheel above the arrow, triangle, answer and clue added just before it.
        bringToFront(wheel);

        locker = new GLRect(300, 512, Const.GAME_WIDTH, Const.GAME_HEIGHT, 0x88000000);
        addChild(locker);
        addTouchArea(locker);
        // Toolbar
        btBack = new ButtonImageSprite(1, 30, tx("button-blue.png"), tx("button-blue-press.png"));
        btBack.setAlign(Align.LEFT);
        btBack.addChild(new Sprite(btBack.getWidth() / 2, btBack.getHeight() / 2, tx("back.png")));

        btSolve = new CheckBoxSprite(599, 30, tx("button-blue.png"), tx("button-green.png"));
        btSolve.setAlign(Align.RIGHT);
        btSolve.addChild(new Sprite(btSolve.getWidth() / 2, btSolve.getHeight() / 2, tx("solve.png")));
        btSolve.setOnCheckedChangedListener(this);

        textTime = new ButtonDownTextSprite(375, 30, tx("time.png"),
                Dynamics.fontDeco, "00:00", 20, 0xFF162D45, Color.TRANSPARENT);
        textTime.textSprite.setAlign(Align.RIGHT);
        textTime.setTextOffset(20, -2);

        cbPlayPause = new CheckBoxSprite(375, 30, tx("pause.png"), tx("resume.png"));
        cbPlayPause.setOnCheckedChangedListener(this);

        addTouchAreas(btSolve, cbPlayPause);
        addChilds(new Sprite(300, 37, tx("panel.png")), textTime, cbPlayPause, btSolve);
        createButton(this, btBack);

        textMessage = new MultilineTextSprite(Dynamics.fontDeco, "", 34, 560, Color.WHITE, 300, 333);
        textMessage.setTextAlign(MultilineTextSprite.TextAlign.CENTER);
        textMessage.setAlpha(0);
        textMessage.setStroke(1, 5, Color.BLACK);
        addChild(textMessage);

        // All Const.MAX_PLAYERS panels are built once and reused; onStart calls init on each with
        // the current player count.
        miniPlayers = new MiniPlayer[Const.MAX_PLAYERS];
        for (int i = 0; i < Const.MAX_PLAYERS; i++) {
            miniPlayers[i] = new MiniPlayer(this);
            addChild(miniPlayers[i]);
        }

        confirmDialog = new ConfirmDialog(context);

        betDialog = new BetDialog(context, this);
    }

    /**
     * Every texture lives under gfx/, so callers pass only the file name.
     */
    public Texture tx(String path) {
        return loadTextureNative("gfx/" + path);
    }

    @Override
    public void onStart(Intent intent) {
        // Defaults to a single player when the intent carries no count.
        playersCount = intent.getIntExtra(Const.KEY_PLAYERS_CNT, 1);

        // In multiplayer the timer is hidden and the back and solve buttons shrink to 70% width.
        // Their icons are scaled by 1/0.7 (about 1.43) so they keep their shape. The else branch
        // restores the scale because the same scene is reused across starts.
        if(playersCount > 1) {
            float sc = 0.7f;
            textTime.hide();
            btBack.setScaleX(sc);
            btSolve.setScaleX(sc);
            btBack.getChild(0).setScaleX(1/sc);
            btSolve.getChild(0).setScaleX(1/sc);
        } else {
            textTime.show();
            btBack.setScaleX(1);
            btSolve.setScaleX(1);
            btBack.getChild(0).setScaleX(1);
            btSolve.getChild(0).setScaleX(1);
        }

        for (int i = 0; i < Const.MAX_PLAYERS; i++) {
            miniPlayers[i].init(playersCount, i);
        }

        // Loads the first level before the base class starts the scene.
        next();

        super.onStart(intent);
    }

    /**
     * Clamps negatives to 0 and formats with "%02d"; hours are dropped by % 3600. For example,
     * 185000 ms is 185 s, giving "03:05".
     */
    private static String getTimeString(long time) {
        if (time < 0) time = 0;
        String format = String.format(Locale.US, "%%0%dd", 2);
        time = time / 1000;
        String seconds = String.format(format, time % 60);
        String minutes = String.format(format, (time % 3600) / 60);
        return minutes + ":" + seconds;
    }


    @Override
    public boolean onBack() {
        showPlayerNameDialog();
        return super.onBack();
    }

    public void onClick(Entity entity) {
        SoundPlayer.playClick();
        if (entity == btBack) onBack();
    }

    /**
     * Time depends on the answer length: under 22 characters gives 3 min, 22 to 29 gives 4 min, 30
     * or more gives 5 min. A 25-character answer gets 240000 ms, shown as "04:00".
     */
    private void next() {
        if (timeAnime != null) timeAnime.stop();

        Level level;
        if (Dynamics.info.modeClassic) {
            level = Dynamics.info.getNextClassicLevel(context);
        } else {
            level = Dynamics.info.getNextImageLevel();
        }
        clue.setImage(level.index);
        answer.setText(level.text);
        clue.reset(level.clue);
        btSolve.setChecked(false);
        tri.setAlpha(1);

        int minutes = 5;
        if (level.text.length() < 30) minutes = 4;
        if (level.text.length() < 22) minutes = 3;
        gameTime = MINUTE * minutes;
        textTime.setText(getTimeString(gameTime));
        elapsedTime = 0;
        if (timeAnime != null) timeAnime.stop();

        // The countdown runs only in a single-player challenge; outside challenge mode the label
        // reads "Unlimited" and the pause box is hidden.
        if(playersCount == 1 && Dynamics.info.challengeMode) startTimeAnimation();

        if (Dynamics.info.challengeMode) {
            textTime.updateTexture(tx("time.png"));
            textTime.setTextXOffset(20);
            cbPlayPause.show();
        } else {
            textTime.setText("Unlimited");
            textTime.updateTexture(tx("time-big.png"));
            textTime.setTextXOffset(64);
            cbPlayPause.hide();
        }

        wheel.setTouchable(true);
        clue.setTouchable(false);
        showArrow();
        btSolve.setEnabled(true);
        cbPlayPause.setChecked(false);
        locker.hide();
        dismissMessage();

        // Resets only the panels in use, then gives the first turn to player 1.
        for (int i = 0; i < playersCount; i++) {
            miniPlayers[i].reset();
        }
        setActivePlayer(0);

        SoundPlayer.playReadyGo();
    }

    /**
     * Fades the arrow from its current alpha to 1 in 200 ms, then starts a repeating 1 to 0.6
     * blink. Earlier arrow animations are stopped first so two never drive the alpha at once.
     */
    private void showArrow() {
        if (animeArrow != null) animeArrow.stop();
        animeArrow = new AnimeAlpha(arrow, arrow.getAlpha(), 1, 200);
        animeArrow.setFinishListener(new FinishListener() {
            @Override
            public void onAnimeFinish(Entity entity) {
                if (animeArrowBlink != null) animeArrowBlink.stop();
                animeArrowBlink = new AnimeAlpha(arrow, 1, 0.6f, 500);
                animeArrowBlink.setRepeatCount(2004);
                animeArrowBlink.setRepeatMode(2003);
                addAnime(animeArrowBlink);
            }
        });
        addAnime(animeArrow);
    }

    /**
     * Stops both the blink and any fade before fading to 0, since the blink would otherwise keep
     * raising the alpha.
     */
    private void hideArrow() {
        if (animeArrowBlink != null) animeArrowBlink.stop();
        if (animeArrow != null) animeArrow.stop();
        animeArrow = new AnimeAlpha(arrow, arrow.getAlpha(), 0, 200);
        addAnime(animeArrow);
    }

    /**
     * Marks only the player at index as active; every other panel in use is set inactive.
     */
    private void setActivePlayer(int index) {
        activePlayer = index;
        for (int i = 0; i < playersCount; i++) {
            miniPlayers[i].setState(i == index);
        }
    }

    /**
     * The turn message is shown only when more than one player is still in the game.
     */
    private void setNextActivePlayer(boolean showPlayer) {
        activePlayer = getNextActivePlayer();
        if (showPlayer && getActivePlayerCount() > 1) showMessage("Player " + (activePlayer + 1) + " turn", true, true);
        setActivePlayer(activePlayer);
    }

    /**
     * Steps forward with wraparound and skips players marked lost. With 3 players, activePlayer 2
     * and player 0 lost, index 0 is skipped and 1 is returned. If every other player is lost, the
     * loop comes back to the current player.
     */
    private int getNextActivePlayer() {
        int ind = activePlayer;
        do {
            ind++;
            if (ind >= playersCount) ind = 0;
        } while (miniPlayers[ind].isLost());
        return ind;
    }

    /**
     * Counts players in use who have not been eliminated.
     */
    private int getActivePlayerCount() {
        int cnt = 0;
        for (int i = 0; i < playersCount; i++) {
            if(!miniPlayers[i].isLost()) cnt++;
        }
        return cnt;
    }

    /**
     * Uses an empty 1000 ms animation as a ticker: each repeat adds 1000 ms and redraws the
     * remaining time, which turns red below 5000 ms. The round is lost only once the remainder
     * drops below 0. With gameTime 180000, tick 181 gives -1000 and shows "Time Is Up", while the
     * label is clamped to "00:00".
     */
    private void startTimeAnimation() {
        if (timeAnime != null) timeAnime.stop();

        timeAnime = new AnimeEmpty(MINUTE/60);
        timeAnime.setRepeatCount(2004);
        timeAnime.setRepeatMode(2002);
        timeAnime.setRepeatListener(new RepeatListener() {
            @Override
            public void onAnimeRepeat() {
                elapsedTime += (MINUTE / 60);
                long time = gameTime - elapsedTime;
                textTime.setText(getTimeString(time));
                textTime.textSprite.setTextColor(time < 5000 ? Color.RED : 0xFF162D45);
                if (time < 0) {
                    showLoseDialog(true);
                    timeAnime.stop();
                }
            }
        });

        addAnime(timeAnime);
    }

    /**
     * Sound playback follows the scene's resume and pause.
     */
    @Override
    public void onResume() {
        SoundEngine.getInstance().play();
        super.onResume();
    }

    @Override
    public void onPause() {
        SoundEngine.getInstance().pause();
        super.onPause();
    }

    /**
     * A letter is worth 1000 while solving, otherwise the last wheel value, and in bet mode the
     * chosen bet overrides both. cnt is the count returned by showLetters and decides hit or miss.
     */
    public boolean letterClick(Character symbol) {
        int val;
        if (btSolve.isChecked()) val = 1000; else val = lastWheelValue;
        if (betMode) val = BetDialog.values[Dynamics.info.betIndex];

        int cnt = answer.showLetters(symbol, val);

        // Solving mode switches on once getSolvedWithoutAOEIPercent reaches 0.75.
        if (answer.getSolvedWithoutAOEIPercent() >= 0.75) clue.setSolvingMode(true);

        // The win dialog opens before the points below are added, so the winning letters still
        // score.
        if (answer.isSolved()) showWinDialog();

        // bonusMode is cleared below, so its old value is kept to stop a miss on a bonus pick from
        // passing the turn.
        final boolean lastBonusMode = bonusMode;
        boolean result;
        // After a normal pick the wheel is unlocked again. On a bonus pick the clue stays
        // touchable and the wheel locked, so the player picks one more letter, still at 1000,
        // before spinning.
        if (!btSolve.isChecked()) {
            if (!bonusMode) {
                clue.setTouchable(false);
                showArrow();
                wheel.setTouchable(true);
            } else {
                bonusMode = false;
            }

            // Bet mode wins cnt * bet on a hit and loses the bet on a miss; a 200 bet with 3
            // letters gives +600, with none -200. x2 and x3 act on a hit only. Otherwise the score
            // grows by cnt * val, which is 0 after a special segment.
            if (betMode) {
                miniPlayers[activePlayer].incScore(cnt > 0 ? cnt * val : -val);
            } else if (x2Mode) {
                if (cnt > 0) miniPlayers[activePlayer].x2();
            } else if (x3Mode) {
                if (cnt > 0) miniPlayers[activePlayer].x3();
            } else {
                miniPlayers[activePlayer].incScore(cnt * val);
            }

            if (cnt == 0 && !lastBonusMode) setNextActivePlayer(true);

            result = cnt > 0;
        } else {
            // With one player left a wrong solve ends the round; otherwise that player is
            // eliminated and the next one goes back to spinning.
            if (cnt == 0) {                                 // Incorrect solve attempt
                if(getActivePlayerCount() == 1) {
                    showLoseDialog(false);
                    result = false;
                } else {
                    miniPlayers[activePlayer].lost();
                    setNextActivePlayer(true);

                    btSolve.setChecked(false);
                    btSolve.setEnabled(true);
                    clue.setSolvingMode(false);
                    clue.setTouchable(false);
                    showArrow();
                    wheel.setTouchable(true);
                    result = false;
                }
            } else {                                        // Correct solve attempt
                // val is 1000 here unless a bet is active, so 4 letters add 4000.
                miniPlayers[activePlayer].incScore(cnt * val);
                result = true;
            }
        }
        return result;
    }

    /**
     * In challenge mode each won round adds one to totalScore, which postScore uploads. Home (ok)
     * leaves the scene and Next (cancel) starts a new level.
     */
    private void showWinDialog() {
        SoundPlayer.playWin();
        String mess = "You win!";
        if(playersCount > 1) mess = "Player " + (activePlayer+1) + " win!";
        if (Dynamics.info.challengeMode) Dynamics.info.totalScore++;
        confirmDialog.setMessage(mess);
        confirmDialog.setButtonText("Home", "Next");
        confirmDialog.setListener(new DialogListener() {
            @Override
            public void onOkClicked() {
                onBack();
            }

            @Override
            public void onCancelClicked() {
                next();
            }
        });
        clue.win();
        if (timeAnime != null) timeAnime.stop();
        showDialogScene(confirmDialog);
        AFAds.showBannerFullscreen();
    }

    /**
     * "Time Is Up" overrides the other messages; the full answer is revealed either way.
     */
    private void showLoseDialog(boolean isTimeUp) {
        SoundPlayer.playLose();
        String mess = "You lost this round";
        if(playersCount > 1) mess = "Game Over";
        if (isTimeUp) mess = "Time Is Up";
        answer.showAnswer();
        if (timeAnime != null) timeAnime.stop();
        confirmDialog.setMessage(mess);
        confirmDialog.setButtonText("Home", "Next");
        confirmDialog.setListener(new DialogListener() {
            @Override
            public void onOkClicked() {
                onBack();
            }

            @Override
            public void onCancelClicked() {
                next();
            }
        });
        showDialogScene(confirmDialog);
        AFAds.showBannerFullscreen();
    }

    /**
     * Every spin starts in plain mode. The landed segment's sound name is hashed into the SFX id,
     * and the clue is unlocked so a letter can be picked, except after a bust.
     */
    public void spinEnd(int wValue) {
        betMode = false;
        bonusMode = false;
        x2Mode = false;
        x3Mode = false;
        String sound = Wheel.getSoundString(wValue);
        SoundEngine.getInstance().playSFX(sound.hashCode());

        lastWheelValue = wValue > 10 ? wValue : 0;

        clue.setTouchable(true);

        hideArrow();

        // On a bust the turn passes without the separate turn message, because the bust message
        // already names the next player; the wheel is then unlocked for that player.
        if (wValue == Wheel.ID_BUST) {
            miniPlayers[activePlayer].bust();

            setNextActivePlayer(false);

            String mess =  context.getString(R.string.bust);
            if (getActivePlayerCount() > 1) {
                mess = mess + ", Player " + (activePlayer + 1) + " turn";
            }
            showMessage(mess, false, true);

            clue.setTouchable(false);
            showArrow();
            wheel.setTouchable(true);
        } else if (wValue == Wheel.ID_X2) {
            x2Mode = true;
        } else if (wValue == Wheel.ID_X3) {
            x3Mode = true;
        } else if (wValue == Wheel.ID_BONUS) {
            bonusMode();
        } else if (wValue == Wheel.ID_BET) {
            betMode();
        }
    }

    /**
     * Bonus letters are worth 1000, and the flag grants one extra pick without a spin.
     */
    private void bonusMode() {
        showMessage(context.getString(R.string.bonus), false, true);
        bonusMode = true;
        lastWheelValue = 1000;
    }

    /**
     * Betting needs at least 50 points; below that a message is shown and the letter scores 0.
     * Otherwise the timer pauses while the dialog is open, and onBetSelected resumes it. The
     * highest bet allowed is the player's whole score.
     */
    private void betMode() {
        if (miniPlayers[activePlayer].getScore() < 50) {
            showMessage(context.getString(R.string.bet), false, true);
            lastWheelValue = 0;
        } else {
            if(timeAnime != null) timeAnime.pause();
            betDialog.setMaxValue(miniPlayers[activePlayer].getScore());
            showDialogScene(betDialog);
            betMode = true;
        }
    }

    /**
     * A solve press while the wheel is still animating is undone. Otherwise the wheel is locked
     * and dimmed and the clue switches to solving. The button stays disabled until next() or a
     * failed multiplayer attempt enables it again.
     */
    public void onCheckedChanged(Entity entity, boolean isChecked) {
        if (entity == btSolve) {
            if (wheel.isAnimated()) {
                btSolve.setChecked(false);
            } else {
                SoundPlayer.playClick();
                wheel.setTouchable(false);
                wheel.setAlpha(0.7f);
                clue.setTouchable(true);
                clue.setSolvingMode(true);
                hideArrow();
                btSolve.setEnabled(false);
            }
        } else if (entity == cbPlayPause) {
            // Pause works only when a countdown exists. The locker and a message that never
            // auto-hides stay up until resume.
            SoundPlayer.playClick();
            if (timeAnime != null) {
                if (isChecked) {
                    timeAnime.pause();
                    locker.show();
                    answer.pause();
                    showMessage("Game Paused", false, false);
                } else {
                    timeAnime.resume();
                    dismissMessage();
                    answer.resume();
                    locker.hide();
                }
            }
        }
    }

    public void startWheel() {
        SoundPlayer.playSpin();
        hideArrow();
    }

    /**
     * Outside challenge mode it just leaves. Under the default nickname the player is asked for a
     * name first, and the score is sent only if they confirm.
     */
    private void showPlayerNameDialog() {
        if (!Dynamics.info.challengeMode) {
            back();
            return;
        }

        if (Dynamics.info.userName.trim().equalsIgnoreCase(Const.DEF_PLAYER_NAME)) {
            NicknameDialog nicknameDialog = ((GameActivity) context).nicknameDialog;
            nicknameDialog.setListener(new DialogListener() {
                @Override
                public void onOkClicked() {
                    postScore();
                    back();
                }

                @Override
                public void onCancelClicked() {
                    back();
                }
            });
            showDialogScene(nicknameDialog);
        } else {
            postScore();
            back();
        }
    }

    /**
     * Uploads only when totalScore differs from the last value the server accepted. lastSentScore
     * moves only on an OK result, so a failed send is tried again on a later exit.
     */
    protected void postScore() {
        if(Dynamics.info.lastSentScore != Dynamics.info.totalScore) {
            AFServerLib.getInstance().sendScore(Dynamics.info.userName, Dynamics.info.totalScore);
            AFServerLib.getInstance().setScoreResultListener(new AFServerLib.ReceiveScoreResultListener() {
                @Override
                public void onScoreSent(AFServerLib.ResultCode code) {
                    if (code == AFServerLib.ResultCode.OK) {
                        Dynamics.info.lastSentScore = Dynamics.info.totalScore;
                    }
                }
            });
        }
    }

    /**
     * Stops the timer, the wheel and every scene animation, frees the clue image in image mode and
     * saves progress.
     */
    private void back() {
        if(timeAnime != null) timeAnime.stop();
        wheel.stop();
        stopAllAnimes();
        if (!Dynamics.info.modeClassic) clue.releaseImage();
        Dynamics.info.save(context);
    }

    public void onBetSelected() {
        if(timeAnime != null) timeAnime.resume();
    }

    private void dismissMessage() {
        if (animeMessage != null) animeMessage.stop();
        textMessage.setAlpha(0);
    }

    /**
     * Hides the arrow and fades out the triangle, then fades the text in over 200 ms. On repeat
     * the hold delay is set: 1500 ms for turn messages, 4000 ms for others, and Long.MAX_VALUE
     * when hideMessage is false, so it stays until dismissMessage. The finish listener restores
     * the arrow and triangle. The previous message's listener is detached before it is stopped, so
     * only the newest message does that restore.
     */
    public void showMessage(String text, final boolean playerMessage, final boolean hideMessage) {
        arrow.hide();
        addAnime(new AnimeAlpha(tri, tri.getAlpha(), 0, 200));
        textMessage.setText(text);
        if (animeMessage != null) {
            animeMessage.setFinishListener(null);
            animeMessage.stop();
        }
        animeMessage = new AnimeAlpha(textMessage, 0, 1, 200);
        animeMessage.setRepeatCount(2);
        animeMessage.setRepeatMode(2003);
        animeMessage.setRepeatListener(new RepeatListener() {
            @Override
            public void onAnimeRepeat() {
                animeMessage.setDelay(hideMessage ? (playerMessage ? 1500 : 4000) : Long.MAX_VALUE);
            }
        });
        animeMessage.setFinishListener(new FinishListener() {
            @Override
            public void onAnimeFinish(Entity entity) {
                arrow.show();
                addAnime(new AnimeAlpha(tri, tri.getAlpha(), 1, 200));
            }
        });
        addAnime(animeMessage);
    }
}
