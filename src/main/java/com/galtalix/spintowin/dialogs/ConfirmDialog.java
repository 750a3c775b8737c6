/*
 * Generic two-button question box. Callers set the message, button labels and text size, register
 * a DialogListener, then show it. Ok reports onOkClicked, while Cancel and the back key both
 * report onCancelClicked, and each of these paths closes the dialog.
 */
package com.galtalix.spintowin.dialogs;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.engine.Font;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.MultilineTextSprite;
import com.galtalix.afgl.entity.widgets.ButtonDownTextSprite;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.spintowin.Const;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.SoundPlayer;
import com.galtalix.spintowin.interfaces.DialogListener;

public class ConfirmDialog extends BaseDialog implements EntityClickListener{
	
	private DialogListener listener;
	private MultilineTextSprite textMessage;
	private ButtonDownTextSprite buttonOk, buttonCancel;
	
	public ConfirmDialog(BaseGameActivity context) {
		super(context, false, true);
		
		Font font = Dynamics.fontDeco;
		
		// The message is centred 50 above the window's middle and wraps at width 450. Its line
		// height is kept at 1.1 times the text size, here and in setTextSize.
		textMessage = new MultilineTextSprite(font, "", 50, 450, Const.color, window.getWidth()/2, window.getHeight()/2-50);
		textMessage.setLineHeight(textMessage.getTextSize()*1.1f);
		textMessage.setTextAlign(MultilineTextSprite.TextAlign.CENTER);
		textMessage.setStroke(1, 2, 0xFF3B7703);
		
		Texture bt = tx("button-dialog.png");
		buttonOk = new ButtonDownTextSprite(window.getWidth()/2-110, 260, bt, font, "Ok", 34, Const.color, 1);
		buttonCancel = new ButtonDownTextSprite(window.getWidth()/2+110, 260, bt, font, "Cancel", 34, Const.color, 1);
		
		buttonOk.textSprite.setStroke(1, 2, 0xFF3B7703);
		buttonCancel.textSprite.setStroke(1, 2, 0xFF3B7703);
		
		window.addChilds(textMessage, buttonOk, buttonCancel);
		
		addTouchAreas(buttonOk, buttonCancel);
		setOnClickListeners(this, buttonOk, buttonCancel);
	}

	public void setListener(DialogListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(Entity entity) {
		SoundPlayer.playClick();
		// The dialog is dismissed before the listener is told. With no listener set, a click only
		// closes it.
		dismissDialogScene();
		if(entity==buttonOk && listener!=null)
			listener.onOkClicked();
		if(entity==buttonCancel && listener!=null)
			listener.onCancelClicked();
	}

	public void setMessage(String string) {
		textMessage.setText(string);
	}

	@Override
	public boolean onBack() {
		if(listener!=null)
			listener.onCancelClicked();
		dismissDialogScene();
		return true;
	}

	public void setButtonText(String okButton, String cancelButton) {
		buttonOk.setText(okButton);
		buttonCancel.setText(cancelButton);
	}

	/**
	 * Line height follows the new size at the same 1.1 ratio as the constructor, so 40 gives 44.
	 */
	public void setTextSize(int textSize) {
		textMessage.setTextSize(textSize);
		textMessage.setLineHeight(textSize*1.1f);
	}
	
}
