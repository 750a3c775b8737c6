/*
 * Builds a settings window with four toggles (sound effects, background music, challenge mode,
 * letters lock) and buttons for profiles, nickname and closing. Each time the dialog starts, the
 * toggles are loaded from Dynamics.info. Each toggle change is written back to Dynamics.info at
 * once, and sound and music are also pushed to SoundEngine. The whole info object is saved only
 * when the dialog is left through onBack, which the close button also calls. Profiles and nickname
 * open further dialog scenes on top.
 */
package com.galtalix.spintowin.dialogs;

import android.content.Intent;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.audio.SoundEngine;
import com.galtalix.afgl.engine.Align;
import com.galtalix.afgl.engine.Font;
import com.galtalix.afgl.entity.CheckBoxSprite;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.entity.widgets.ButtonDownTextSprite;
import com.galtalix.afgl.entity.widgets.DownSprite;
import com.galtalix.afgl.interfaces.CheckedChangedListener;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.spintowin.Const;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.GameActivity;
import com.galtalix.spintowin.SoundPlayer;

public class SettingsDialog extends BaseDialog implements EntityClickListener, CheckedChangedListener {

	private CheckBoxSprite cbSound;
	private CheckBoxSprite cbMusic;
	private CheckBoxSprite cbChallenge;
	private CheckBoxSprite cbLock;
	
	private ButtonDownTextSprite btProfiles;
	private ButtonDownTextSprite btNickname;
	
	private DownSprite buttonClose;
	
	private ProfilesDialog profilesDialog;

	/**
	 * Shared by the two text buttons; the title and the checkbox labels read Dynamics.fontDeco
	 * directly.
	 */
	private Font font = Dynamics.fontDeco;

	public SettingsDialog(BaseGameActivity context) {
		super(context, true, false);
		final float windowWidth = window.getWidth();
		
		TextSprite textTitle = new TextSprite(Dynamics.fontDeco, "SETTINGS", 60, Const.color, windowWidth / 2.0f, 50);
		textTitle.setStroke(1, 2, 0xFF3B7703);
		
		TextSprite soundText = new TextSprite(Dynamics.fontDeco, "Sound FX", 40, Const.color, 120, 29);
		soundText.setStroke(1, 2, 0xFF3B7703);
		soundText.setAlign(Align.LEFT);
		
		TextSprite musicText = new TextSprite(Dynamics.fontDeco, "BG Music", 40, Const.color, 120, 29);
		musicText.setStroke(1, 2, 0xFF3B7703);
		musicText.setAlign(Align.LEFT);
		
		TextSprite challengeText = new TextSprite(Dynamics.fontDeco, "Challenge Mode", 40, Const.color, 120, 29);
		challengeText.setStroke(1, 2, 0xFF3B7703);
		challengeText.setAlign(Align.LEFT);
		
		TextSprite lockText = new TextSprite(Dynamics.fontDeco, "Letters Lock", 40, Const.color, 120, 29);
		lockText.setStroke(1, 2, 0xFF3B7703);
		lockText.setAlign(Align.LEFT);
		
		final float centerX = windowWidth / 2.0f;
		// Rows are stacked dy apart below the title: the first checkbox lands at 55 + 67 = 122,
		// the others at 189, 256 and 323, and the two buttons at 390 and 457.
		int cy = 55;
		final int dy = 67;
		cy += dy;
		cbSound = new CheckBoxSprite(centerX - 30, cy, tx("sound_off.png"), tx("sound_on.png"));
		cbSound.setOnCheckedChangedListener(this);
		// The label is attached to the checkbox rather than the window, so it moves and is drawn
		// with it.
		cbSound.addChild(soundText);
		
		cy += dy;
		cbMusic = new CheckBoxSprite(centerX - 30, cy, tx("music_off.png"), tx("music_on.png"));
		cbMusic.setOnCheckedChangedListener(this);
		cbMusic.addChild(musicText);
		
		cy += dy;
		cbChallenge = new CheckBoxSprite(centerX - 30, cy, tx("x.png"), tx("v.png"));
		cbChallenge.setOnCheckedChangedListener(this);
		cbChallenge.addChild(challengeText);
		
		cy += dy;
		cbLock = new CheckBoxSprite(centerX - 30, cy, tx("x.png"), tx("v.png"));
		cbLock.setOnCheckedChangedListener(this);
		cbLock.addChild(lockText);
		
		cy += dy;
		btProfiles = new ButtonDownTextSprite(centerX - 30, cy, tx("profiles.png"), font, "Profiles", 40, Const.color, 0);
		btProfiles.setTextXOffset(40);
		btProfiles.textSprite.setStroke(1, 2, 0xFF3B7703);
		
		cy += dy;
		btNickname = new ButtonDownTextSprite(centerX - 30, cy, tx("nickname.png"), font, "Nickname", 40, Const.color, 0);
		btNickname.setTextXOffset(40);
		btNickname.textSprite.setStroke(1, 2, 0xFF3B7703);
		
		buttonClose = new DownSprite(windowWidth - 50, 50, 1, tx("close.png"));
		
		window.addChilds(textTitle, buttonClose, cbSound, cbMusic, cbChallenge, cbLock, btProfiles, btNickname);
		
		// Checkboxes get touch areas but no click listener; they report through onCheckedChanged
		// instead.
		addTouchAreas(buttonClose, cbSound, cbMusic, cbChallenge, cbLock, btProfiles, btNickname);
		setOnClickListeners(this, buttonClose, btProfiles, btNickname);
		
		// Created once here and reused on every Profiles click.
		profilesDialog = new ProfilesDialog(context);
	}

	@Override
	public void onStart(Intent intent) {
		// Reloads the toggles from the info object on each start, so each opening reflects its
		// current values.
		cbSound.setChecked(Dynamics.info.soundEnabled);
		cbMusic.setChecked(Dynamics.info.musicEnabled);
		cbChallenge.setChecked(Dynamics.info.challengeMode);
		cbLock.setChecked(Dynamics.info.lettersLock);
		super.onStart(intent);
	}
	
	@Override
	public boolean onBack() {
		// Persists every toggle change made while the dialog was open; the close button reaches
		// this same path.
		Dynamics.info.save(context);
		dismissDialogScene();
		return true;
	}

	@Override
	public void onClick(Entity entity) {
		SoundPlayer.playClick();
		if (entity == buttonClose) {
			onBack();
		} else if (entity == btProfiles) {
			showDialogScene(profilesDialog);
		} else if (entity == btNickname) {
			// The nickname dialog belongs to the activity, so context must be a GameActivity or
			// this cast throws ClassCastException.
			showDialogScene(((GameActivity)context).nicknameDialog);
		}
	}

	@Override
	public void onCheckedChanged(Entity entity, boolean isChecked) {
		if (entity == cbSound) {
			Dynamics.info.soundEnabled = isChecked;
			// Sound and music also set the SoundEngine flags so the change takes effect
			// immediately, while challenge mode and letters lock are only stored in the info
			// object.
			SoundEngine.soundEnabled = isChecked;
		} else if (entity == cbChallenge) {
			Dynamics.info.challengeMode = isChecked;
		} else if (entity == cbLock) {
			Dynamics.info.lettersLock = isChecked;
		} else if (entity == cbMusic) {
			Dynamics.info.musicEnabled = isChecked;
			SoundEngine.musicEnabled = isChecked;
			// Starting or pausing the shared player applies the music toggle right away.
			if(SoundEngine.musicEnabled)
				SoundEngine.getInstance().play();
			else
				SoundEngine.getInstance().pause();
		}
		SoundPlayer.playClick();
	}

	
}
