/*
 * Shows a how-to-play window with three text pages stacked in one panel, plus a close button.
 * onStart always returns to the first page. updatePanel is the single place that turns page into
 * which text is visible and which navigation buttons respond. Closing by either route saves the
 * shared player info before dismissing.
 */
package com.galtalix.spintowin.dialogs;

import android.content.Intent;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.engine.Align;
import com.galtalix.afgl.engine.Font;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.MultilineTextSprite;
import com.galtalix.afgl.entity.Panel;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.entity.widgets.ButtonDownTextSprite;
import com.galtalix.afgl.entity.widgets.DownSprite;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.spintowin.Const;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.R;
import com.galtalix.spintowin.SoundPlayer;

/**
 * Three-page help. Only the current page is visible, and the Prev and Next buttons
 * move between pages.
 */
public class HelpDialog extends BaseDialog implements EntityClickListener{

	private DownSprite buttonClose;
	private MultilineTextSprite[] texts;
	private ButtonDownTextSprite buttonPrev, buttonNext;
	private Panel panel;
	private int page;
	
	public HelpDialog(BaseGameActivity context) {
		// null selects window-big.png through BaseDialog.
		super(context, null, false);
		
		Font font = Dynamics.fontDeco;
		
		TextSprite textTitle = new TextSprite(font, "HOW TO PLAY", 40, Const.color, window.getWidth()/2, 50);
		textTitle.setStroke(1, 2, 0xFF3B7703);
		
		buttonClose = new DownSprite(window.getWidth()-40, 40, 1, tx("close.png"));
		
		int textColor = 0xFF3B7703;
		
		texts = new MultilineTextSprite[3];
		
		texts[0] = new MultilineTextSprite(Dynamics.font, context.getString(R.string.help1), 22, 520, textColor, 295, 75);
		texts[0].setAlign(Align.TOP);
		
		texts[1] = new MultilineTextSprite(Dynamics.font, context.getString(R.string.help2), 22, 480, textColor, 325, 140);
		texts[1].setAlign(Align.TOP);
		
		// The second page's extra text and five icons are added as children of that page rather
		// than of the panel. This keeps the panel at exactly three children for updatePanel to
		// index.
		MultilineTextSprite text1_1 = new MultilineTextSprite(Dynamics.font, context.getString(R.string.help2_1), 22, 480, textColor, -50, -38);
		text1_1.setAlign(Align.LEFT);
		texts[1].addChild(text1_1);
		texts[1].addChild(new Sprite(-30, 25, tx("icons/x2.png")));
		texts[1].addChild(new Sprite(-30, 90, tx("icons/x3.png")));
		texts[1].addChild(new Sprite(-30, 155, tx("icons/bonus.png")));
		texts[1].addChild(new Sprite(-30, 225, tx("icons/bet.png")));
		texts[1].addChild(new Sprite(-30, 330, tx("icons/bust.png")));
		
		texts[2] = new MultilineTextSprite(Dynamics.font, context.getString(R.string.help3), 22, 520, textColor, 295, 75);
		texts[2].setAlign(Align.TOP);
		
		panel = new Panel(0, 0);
		// The order of children fixes the page numbers: panel child i is texts[i], which
		// updatePanel relies on.
		panel.addChilds(texts[0],texts[1],texts[2]);
		
		window.addChilds(textTitle, buttonClose, panel);
		
		addTouchAreas(buttonClose);
		setOnClickListeners(this, buttonClose);
		
		
		Texture bt = tx("button-dialog.png");
		buttonPrev = new ButtonDownTextSprite(window.getWidth()/2-120, 590, bt, font, "\u2190 PREVIOUS", 34, Const.color, 1);
		buttonNext = new ButtonDownTextSprite(window.getWidth()/2+120, 590, bt, font, "NEXT \u2192", 34, Const.color, 1);
		
		buttonPrev.textSprite.setStroke(1, 2, 0xFF3B7703);
		buttonNext.textSprite.setStroke(1, 2, 0xFF3B7703);
		
		window.addChilds(buttonPrev, buttonNext);
		
		addTouchAreas(buttonPrev, buttonNext);
		setOnClickListeners(this, buttonPrev, buttonNext);
	}
	
	@Override
	public void onStart(Intent intent) {
		// Each opening restarts at the first page, whatever page was showing when it last closed.
		page = 0;
		updatePanel();
		super.onStart(intent);
	}
	
	@Override
	public boolean onBack() {
		// The shared player info is saved on every close, whether through the back key or the
		// close button, which routes here.
		Dynamics.info.save(context);
		dismissDialogScene();
		return true;
	}

	@Override
	public void onClick(Entity entity) {
		SoundPlayer.playClick();
		if(entity==buttonClose)
			onBack();
		else if(entity==buttonPrev){
			page--;
			updatePanel();
		}else if(entity==buttonNext){
			page++;
			updatePanel();
		}
	}

	/**
	 * page has to stay between 0 and 2. The ends are guarded only by disabling the buttons, which
	 * are also dimmed to 0.6 alpha, rather than by bounds checks in onClick.
	 */
	private void updatePanel() {
		// Only the child whose index equals page stays visible.
		for(int i=0; i<3; i++)
			panel.getChild(i).setVisible(i==page);
		// Both buttons are re-enabled and restored to full alpha first, so leaving an end page
		// undoes its dimming. Going from page 2 to page 1, for example, brings Next back.
		buttonPrev.setEnabled(true);
		buttonPrev.setAlpha(1);
		buttonNext.setEnabled(true);
		buttonNext.setAlpha(1);
		if(page==0){
			buttonPrev.setEnabled(false);
			buttonPrev.setAlpha(0.6f);
		}
		if(page==2){
			buttonNext.setEnabled(false);
			buttonNext.setAlpha(0.6f);
		}
	}
}
