/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.entity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.engine.Font;
import com.galtalix.afgl.textures.Texture;

/** A text field: a tap hands its text to the activity's EditText and raises the soft keyboard. */
public class EditSprite extends Sprite {
	private final BaseGameActivity activity;
	private final TextSprite textSprite;

	public EditSprite(BaseGameActivity activity, Texture texture, Texture cursor, float x, float y) {
		super(x, y, texture);
		this.activity = activity;
		textSprite = new TextSprite(null, "", 30, 0xff000000, width / 2, height / 2);
		addChild(textSprite);
	}

	public void setTextSize(int textSize) {
		textSprite.setTextSize(textSize);
	}

	public void setFont(Font font) {
		textSprite.font = font;
		textSprite.measure();
	}

	public void setTextColor(int color) {
		textSprite.setTextColor(color);
	}

	public void setCursorOffset(int offset) {
	}

	public void setText(String text) {
		textSprite.setText(text);
	}

	public String getText() {
		return textSprite.getText();
	}

	public void onEditTextChanged(String text, int selectionStart) {
		setText(text);
	}

	@Override
	public void onClick() {
		activity.edit.setText(getText());
		activity.edit.setSelection(activity.edit.length());
		activity.edit.requestFocus();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.edit, 0);
	}
}
