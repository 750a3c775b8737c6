/*
 * Shows a PROFILES window with four ProfileView slots, numbered 0 to 3, and a close button.
 * Closing by either the button or the back key saves the shared player info. It then shows
 * SettingsDialog instead of simply dismissing.
 */
package com.galtalix.spintowin.dialogs;

import android.content.Intent;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.entity.widgets.DownSprite;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.spintowin.Const;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.SoundPlayer;
import com.galtalix.spintowin.views.ProfileView;

public class ProfilesDialog extends BaseDialog implements EntityClickListener{

	private DownSprite buttonClose;
	
	public ProfilesDialog(BaseGameActivity context) {
		super(context, true, false);

		TextSprite textTitle = new TextSprite(Dynamics.fontDeco, "PROFILES", 60, Const.color, window.getWidth()/2, 50);
		textTitle.setStroke(1, 2, 0xFF3B7703);
		
		buttonClose = new DownSprite(window.getWidth()-50, 50, 1, tx("close.png"));
		
		window.addChilds(textTitle, buttonClose);
		
		addTouchAreas(buttonClose);
		setOnClickListeners(this, buttonClose);
		
		// Slots 0 and 1 form the top row at y 210, and slots 2 and 3 the bottom row at y 420, with
		// columns at x 135 and 380.
		ProfileView p1 = new ProfileView(this, 0, 135, 210);
		ProfileView p2 = new ProfileView(this, 1, 380, 210);
		ProfileView p3 = new ProfileView(this, 2, 135, 420);
		ProfileView p4 = new ProfileView(this, 3, 380, 420);
		window.addChilds(p1, p2, p3, p4);
	}
	
	@Override
	public void onStart(Intent intent) {
		super.onStart(intent);
	}
	
	@Override
	public boolean onBack() {
		// Saving comes first, so the info is stored before the settings dialog is shown.
		Dynamics.info.save(context);
		showDialogScene(SettingsDialog.class);
		return true;
	}
	
	@Override
	public void onClick(Entity entity) {
		SoundPlayer.playClick();
		if(entity==buttonClose)
			onBack();
	}
}
