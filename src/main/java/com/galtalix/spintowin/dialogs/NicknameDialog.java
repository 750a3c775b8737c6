/*
 * Collects a player nickname in an editable text sprite, capped at nine characters. On Ok it
 * stores the name in Dynamics.info.userName, closes and notifies the listener. A name that is
 * empty after trimming, or equal to the default name ignoring case, is refused with a short toast
 * and the dialog stays open. While it is open context.keyboardTouchHiding is true, and the Ok and
 * Cancel buttons set it back to false.
 */
package com.galtalix.spintowin.dialogs;

import android.content.Intent;
import android.text.InputFilter;
import android.widget.Toast;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.engine.Font;
import com.galtalix.afgl.entity.EditSprite;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.entity.widgets.ButtonDownTextSprite;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.spintowin.Const;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.SoundPlayer;
import com.galtalix.spintowin.interfaces.DialogListener;

public class NicknameDialog extends BaseDialog implements EntityClickListener{
	
	private float cx;
	private TextSprite textSprite;
	private EditSprite edit;
	private ButtonDownTextSprite buttonOk, buttonCancel;
	private Toast toast;
	private DialogListener listener;
	
	public NicknameDialog(final BaseGameActivity context) {
		super(context, false, false);
		
		cx = window.getWidth()/2;
		
		textSprite = new TextSprite(Dynamics.fontDeco, "Please enter your nickname", 40, Const.color, cx, 50);
		textSprite.setStroke(1, 2, 0xFF3B7703);
		window.addChild(textSprite);
		
		edit = new EditSprite(context, tx("edity.png"), tx("cursor.png"), cx, window.getHeight()/2-10);
		edit.setTextSize(50);
		edit.setFont(Dynamics.fontDeco);
		edit.setTextColor(0xFF3B7703);
		edit.setCursorOffset(0);
		window.addChild(edit);
		
		Texture bt = tx("button-dialog.png");
		Font font = Dynamics.fontDeco;
		buttonOk = new ButtonDownTextSprite(window.getWidth()/2-110, 260, bt, font, "Ok", 34, Const.color, 1);
		buttonCancel = new ButtonDownTextSprite(window.getWidth()/2+110, 260, bt, font, "Cancel", 34, Const.color, 1);
		
		buttonOk.textSprite.setStroke(1, 2, 0xFF3B7703);
		buttonCancel.textSprite.setStroke(1, 2, 0xFF3B7703);
		
		window.addChilds(buttonOk, buttonCancel);
		
		addTouchAreas(buttonOk, buttonCancel, edit);
		setOnClickListeners(this, buttonOk, buttonCancel);
		
		// Android builds a Toast only on a thread with a Looper, so the toast is made once on the
		// UI thread and reused by ok().
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				toast = Toast.makeText(context, "Please enter another name", Toast.LENGTH_SHORT);
			}
		});
	}

	@Override
	public void onEditTextChanged(String text, int selectionStart) {
		// Each text change goes to the edit sprite first, then to the base class handler.
		edit.onEditTextChanged(text, selectionStart);
		super.onEditTextChanged(text, selectionStart);
	}
	
	@Override
	public Texture tx(String path) {
		return loadTextureNative("gfx/" + path);
	}
	
	@Override
	public void onStart(Intent intent) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The nine-character cap goes through setFilters on the UI thread, and it is
				// applied again on every opening.
				context.edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
			}
		});
		context.keyboardTouchHiding = true;
		// The field starts with the current name, trimmed of surrounding spaces.
		edit.setText(Dynamics.info.userName.trim());
		super.onStart(intent);
	}

	public void setListener(DialogListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onBack() {
		if(listener!=null)
			listener.onCancelClicked();
		dismissDialogScene();
		return true;
	}
	
	@Override
	public void onClick(Entity entity) {
		SoundPlayer.playClick();
		if(entity==buttonOk)
			ok();
		else if(entity==buttonCancel){
			dismissDialogScene();
			context.keyboardTouchHiding = false;
			if(listener!=null)
				listener.onCancelClicked();
		}
	}

	private void ok(){
		String name = edit.getText().trim();
		// The check uses the trimmed text, so "  Sam " is stored as "Sam" and a name of only
		// spaces counts as empty.
		if(name.equalsIgnoreCase(Const.DEF_PLAYER_NAME) || name.equals("")){
			// Cancelling first restarts the toast, so repeated taps show it again rather than
			// waiting for the previous one.
			toast.cancel();
			toast.show();
		}else{
			// The name is only set in memory here, and this method does not save it.
			Dynamics.info.userName = name;
			dismissDialogScene();
			context.keyboardTouchHiding = false;
			if(listener!=null)
				listener.onOkClicked();
		}
	}
}
