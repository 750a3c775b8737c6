/*
 * Shows a window of player-count buttons; clicking one starts GameScene with that count passed in
 * the intent and dismisses the dialog, while the close button or back just dismisses it.
 */
package com.galtalix.spintowin.dialogs;

import android.content.Intent;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.engine.Font;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.entity.widgets.ButtonDownTextSprite;
import com.galtalix.afgl.entity.widgets.DownSprite;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.spintowin.Const;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.SoundPlayer;
import com.galtalix.spintowin.scenes.GameScene;

public class StartGameDialog extends BaseDialog implements EntityClickListener {

	private TextSprite textMessage;
	private DownSprite buttonClose;
	private ButtonDownTextSprite[] buttons;

	public StartGameDialog(BaseGameActivity context) {
		super(context, false, false);
		final float windowWidth = window.getWidth();

		Font font = Dynamics.fontDeco;
		textMessage = new TextSprite(font, "Select players count", 40, Const.color, windowWidth / 2.0f, 50);
		textMessage.setStroke(1, 2, 0xFF3B7703);

		Texture bt = tx("button-dialog.png");
		// One button per possible player count, up to Const.MAX_PLAYERS.
		buttons = new ButtonDownTextSprite[Const.MAX_PLAYERS];
		for(int i = 0; i < Const.MAX_PLAYERS; i++) {
			// Indexes 0 and 2 sit 110 left of centre and 1 and 3 sit 110 right; indexes 0 and 1
			// form the row at 170 and the rest the row at 260, giving a two-by-two grid for four
			// buttons.
			float cx = window.getWidth() / 2.0f + (i == 0 || i == 2 ? -110 : 110);
			int cy = (i < 2 ? 170 : 260);
			buttons[i] = new ButtonDownTextSprite(cx, cy, bt, font, (i + 1) + " player" + (i == 0 ? "" : "s"), 34, Const.color, 1);
			buttons[i].textSprite.setStroke(1, 2, 0xFF3B7703);
			buttons[i].setOnClickListener(this);
			// The id equals the player count on the label, e.g. index 2 gives id 3 and "3
			// players"; onClick sends this id as the player count.
			buttons[i].setId(i + 1);
			addTouchArea(buttons[i]);
			window.addChild(buttons[i]);
		}
		
		buttonClose = new DownSprite(windowWidth - 50, 53, 1, tx("close.png"));

		window.addChilds(textMessage, buttonClose);

		addTouchAreas(buttonClose);
		setOnClickListeners(this, buttonClose);
	}

	@Override
	public void onClick(Entity entity) {
		SoundPlayer.playClick();
		if (entity == buttonClose) {
			onBack();
		} else {
			// Any clicked entity other than close is taken as a player button.
			Intent intent = new Intent();
			intent.putExtra(Const.KEY_PLAYERS_CNT, entity.getId());
			startScene(GameScene.class, intent);
			dismissDialogScene();
		}
	}
	
	@Override
	public boolean onBack() {
		dismissDialogScene();
		return true;
	}

}
