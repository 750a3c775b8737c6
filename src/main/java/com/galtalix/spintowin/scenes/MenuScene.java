/*
 * Builds the main menu: a background, six text buttons in two mirrored columns of three rows, and
 * a feedback icon, with every click handled by onClick. The CLASSIC and PICTURES buttons set the
 * shared Dynamics.info.modeClassic flag and then open the same start dialog. The other buttons
 * open help, settings, more games, feedback or the leaderboard. The leaderboard needs a nickname
 * other than the default, so the nickname dialog comes first when none is set. Each onResume
 * restarts the menu sound and slides the buttons back in from the sides, and onPause pauses the
 * sound.
 */
package com.galtalix.spintowin.scenes;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.BaseMenuActivity;
import com.galtalix.afgl.anime.AnimeTransitionX;
import com.galtalix.afgl.audio.SoundEngine;
import com.galtalix.afgl.engine.Align;
import com.galtalix.afgl.engine.Font;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.widgets.ButtonDownTextSprite;
import com.galtalix.afgl.entity.widgets.DownSprite;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.transitions.TransitionAlpha;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.libserver.AFServerLib;
import com.galtalix.libserver.leadersboard.AFLeadersboardDialog;
import com.galtalix.spintowin.Const;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.GameActivity;
import com.galtalix.spintowin.SoundPlayer;
import com.galtalix.spintowin.dialogs.HelpDialog;
import com.galtalix.spintowin.dialogs.NicknameDialog;
import com.galtalix.spintowin.dialogs.SettingsDialog;
import com.galtalix.spintowin.dialogs.StartGameDialog;
import com.galtalix.spintowin.interfaces.DialogListener;

public class MenuScene extends SceneView implements EntityClickListener {
    private ButtonDownTextSprite buttonClassic;
    private ButtonDownTextSprite buttonPicture;
    private ButtonDownTextSprite buttonHelp;
    private ButtonDownTextSprite buttonSettings;
    private ButtonDownTextSprite buttonLeaderboard;
    private ButtonDownTextSprite buttonMoreGames;
    private DownSprite buttonFeedback;

    // =============================================================================================
    public MenuScene(BaseGameActivity context) {
        super(context);

        // The background's x of 300 is the axis the two button columns mirror around: 183 and 417
        // are 300 minus and plus 117. GAME_HEIGHT >> 1 halves the height.
        addChild(new Sprite(300, Const.GAME_HEIGHT >> 1, tx("bg.jpg")));

        Texture buttonTexture=tx("button-main.png");
        Font font=Dynamics.fontDeco;
        int textSize=28;
        int iconY=35;


        // Left-column buttons (x 183) put their icon at x 40 and push right-aligned text 105 to
        // the right. Right-column buttons (x 417) mirror this with the icon at 185 and
        // left-aligned text shifted -105. Rows are 73 apart, at y 795, 868 and 941.
        buttonClassic=new ButtonDownTextSprite(183, 795, buttonTexture, font, "CLASSIC", textSize, Const.color, 1);
        buttonClassic.addChild(new Sprite(40, iconY, tx("icon-classic.png")));
        buttonClassic.textSprite.setAlign(Align.RIGHT);
        buttonClassic.setTextXOffset(105);

        buttonPicture=new ButtonDownTextSprite(417, 795, buttonTexture, font, "PICTURES", textSize, Const.color, 1);
        buttonPicture.addChild(new Sprite(185, iconY, tx("icon-picture.png")));
        buttonPicture.textSprite.setAlign(Align.LEFT);
        buttonPicture.setTextXOffset(-105);

        buttonHelp=new ButtonDownTextSprite(183, 868, buttonTexture, font, "HOW TO PLAY", textSize, Const.color, 1);
        buttonHelp.addChild(new Sprite(40, iconY, tx("icon-help.png")));
        buttonHelp.textSprite.setAlign(Align.RIGHT);
        buttonHelp.setTextXOffset(105);

        buttonSettings=new ButtonDownTextSprite(417, 868, buttonTexture, font, "SETTINGS", textSize, Const.color, 1);
        buttonSettings.addChild(new Sprite(185, iconY, tx("icon-settings.png")));
        buttonSettings.textSprite.setAlign(Align.LEFT);
        buttonSettings.setTextXOffset(-105);

        buttonLeaderboard=new ButtonDownTextSprite(183, 941, buttonTexture, font, "LEADERBOARD", textSize, Const.color, 1);
        buttonLeaderboard.addChild(new Sprite(40, iconY, tx("icon-leaderboard.png")));
        buttonLeaderboard.textSprite.setAlign(Align.RIGHT);
        buttonLeaderboard.setTextXOffset(105);

        buttonMoreGames=new ButtonDownTextSprite(417, 941, buttonTexture, font, "MORE GAMES", textSize, Const.color, 1);
        buttonMoreGames.addChild(new Sprite(185, iconY, tx("icon-moregames.png")));
        buttonMoreGames.textSprite.setAlign(Align.LEFT);
        buttonMoreGames.setTextXOffset(-105);

        buttonFeedback=new DownSprite(45, 45, 1, tx("icon-feedback.png"));

        // All seven clickable entities go to createButton together with this scene. onClick below
        // tells them apart by identity against these same fields.
        createButton(this, buttonClassic, buttonPicture, buttonHelp, buttonSettings, buttonLeaderboard, buttonMoreGames, buttonFeedback);
        // Only the six text buttons are styled, because the feedback DownSprite has no textSprite.
        setButtonStyle(buttonClassic,buttonPicture,buttonHelp,buttonSettings,buttonLeaderboard,buttonMoreGames);
        context.setTransition(new TransitionAlpha(400));
    }

    /**
     * Gives every button label the same stroke width, offset and colour.
     */
    private void setButtonStyle(ButtonDownTextSprite... buttons) {
        for(ButtonDownTextSprite b: buttons)
            b.textSprite.setStroke(1,2,0xFF3B7703);
    }

    // =============================================================================================
    public Texture tx(String name) {
        // Callers pass bare file names and "gfx/" is prefixed here. The constructor loads every
        // menu image through this method.
        return loadTextureNative("gfx/" + name);
    }

    // =============================================================================================
    @Override
    public boolean onBack() {
        // Persists the shared info, including the mode flag and user name, before asking the
        // activity to exit. Returning true reports the back press as handled.
        Dynamics.info.save(context);
        ((BaseMenuActivity) context).exitGame();
        return true;
    }

    // =============================================================================================
    @Override
    public void onClick(Entity entity) {
        // The click sound plays for every clicked entity, before the branch picks an action.
        SoundPlayer.playClick();

        if (entity == buttonClassic) { //CLASSIC
            // Classic and picture games open the same StartGameDialog and differ only by this
            // flag. Clue reads the flag to choose letter order and vertical scale.
            Dynamics.info.modeClassic = true;
            showDialogScene(StartGameDialog.class);
        } else if(entity==buttonPicture) { //PICTURES
            Dynamics.info.modeClassic = false;
            showDialogScene(StartGameDialog.class);
        } else if(entity==buttonFeedback) { //FEEDBACK
            ((BaseMenuActivity) context).openFeedBackDialog();
        } else if(entity==buttonHelp) {
            showDialogScene(HelpDialog.class);
        } else if(entity==buttonSettings) {
            showDialogScene(SettingsDialog.class);
        } else if(entity==buttonMoreGames) {
            ((BaseMenuActivity) context).openMoreGames();
        } else if(entity==buttonLeaderboard) {
            openScores();
        }
    }

    // =============================================================================================
    private void openScores() {
        // A name that still equals the default, ignoring surrounding spaces and case, counts as no
        // nickname. The player is then asked for one before the leaderboard can open.
        if (Dynamics.info.userName.trim().equalsIgnoreCase(Const.DEF_PLAYER_NAME)) {
            openNickNameDialog(true);
        } else {
            // Shows the leaderboard in the blue style using ScoreMode.LAST.
            AFLeadersboardDialog dialog = new AFLeadersboardDialog(context, AFLeadersboardDialog.LeadersBoardStyle.Blue, AFServerLib.ScoreMode.LAST);
            dialog.show();
        }
    }

    // =============================================================================================
    private void openNickNameDialog(final boolean leaderboard) {
        // Reuses the single NicknameDialog held by GameActivity and replaces its listener on every
        // call. The captured leaderboard flag decides whether OK goes on to the leaderboard.
        NicknameDialog dialog = ((GameActivity) context).nicknameDialog;
        dialog.setListener(new DialogListener() {
            @Override public void onOkClicked() {
                if (leaderboard) {
                    AFLeadersboardDialog dialog = new AFLeadersboardDialog(context, AFLeadersboardDialog.LeadersBoardStyle.Blue, AFServerLib.ScoreMode.LAST);
                    dialog.show();
                }
            }
            // Cancelling leaves the player on the menu with nothing opened.
            @Override public void onCancelClicked() {
            }
        });
        showDialogScene(dialog);
    }

    // =============================================================================================
    @Override
    public void onResume() {
        SoundEngine.getInstance().play();
        // Help, leaderboard and classic form the left column; the other three form the right.
        animate(true,buttonHelp,buttonLeaderboard,buttonClassic);
        animate(false,buttonPicture,buttonSettings,buttonMoreGames);
        super.onResume();
    }

    /**
     * Each button is first moved off-screen to x -150 or 750, then given an X transition of 250
     * ms. The distance is target minus start: for the left column -117 + 300 - (-150) = 333,
     * landing at 183. For the right column 117 + 300 - 750 = -333, landing at 417.
     */
    private void animate(boolean left,ButtonDownTextSprite... b) {
        for(ButtonDownTextSprite d: b) {
            d.setX(left?-150:750);
            addAnime(new AnimeTransitionX(d,(left?-117:117)+300-d.getX(),250));
        }
    }

    // =============================================================================================
    @Override
    public void onPause() {
        // Pauses the menu sound that onResume started.
        SoundEngine.getInstance().pause();
        super.onPause();
    }
}
