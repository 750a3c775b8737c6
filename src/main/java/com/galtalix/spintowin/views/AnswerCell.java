/*
 * One tile of the answer grid: a button sprite whose text shows its letter once flipped, with the
 * letter kept both in sym and as the tag. reset sizes and places the tile from the current
 * Answer.CW and gives spaces a blank texture and solved state. Answer reads the solved flag and
 * sets it when letters are revealed.
 */
package com.galtalix.spintowin.views;

import com.galtalix.afgl.entity.widgets.ButtonDownTextSprite;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.spintowin.Dynamics;

public class AnswerCell extends ButtonDownTextSprite {
    public float scalex;
    private SceneView scene;
    public Character sym;
    private boolean solved;

    // =============================================================================================
    public AnswerCell(SceneView scene) {
        // Created at 0,0 with placeholder text; the real position, texture and size come from
        // reset.
        super(0, 0, scene.loadTextureNative("gfx/letter.png"), Dynamics.font, "z", 40, 0xFF3B7703, 0);
        this.scene = scene;
        textSprite.setStroke(1, 3, 0xff000000);
        textSprite.enableCaching("AnswerCell");
        setTextOffset(0, 3);
    }

    public void reset(Character sym, int i, int j) {
        // The grid spans 481 px split into Answer.CW columns, with rows 53 px high. With CW 9 a
        // cell is about 53.44 px wide, so cell (0,0) sits at x 25 + 26.72 = 51.72 and y 29 + 26.5
        // = 55.5.
        float cellWidth = 481.0f / Answer.CW;
        float cellHeight = 53.0f;

        float sx = 25f + (cellWidth / 2.0f);
        float sy = 29f + (cellHeight / 2.0f);

        this.sym=sym;

        Texture tx;

        if (sym == ' ') {
            tx = tx("letter-x.png");
        } else {
            tx = tx("letter.png");
        }
        updateTexture(tx);
        setXY(sx + i * cellWidth, sy + j * cellHeight);

        //resize
        scalex=cellWidth / tx.width;
        setScale(scalex, cellHeight / tx.height);


        textSprite.setTextColor(0xFF3B7703);
        // The letter stays hidden, with empty text, until a flip reveals it. The tag holds the
        // character Answer compares against.
        setText("");
        setTag(sym);

        // Spaces count as solved from the start, so completion checks skip them.
        setSolved(sym == ' ');

        show();
        // Restores the normal colour and cache key, which redSolved may have switched for red
        // text.
        textSprite.enableCaching("AnswerCell");
        textSprite.show();
    }

    public Texture tx(String name) {
        return scene.loadTextureNative("gfx/" + name);
    }

    public void setSolved(boolean solved) {
        this.solved = solved;
    }

    public boolean isSolved() {
        return solved;
    }

    /**
     * Used by Answer.showAnswer to mark letters the player failed to find.
     */
    public void redSolved() {
        textSprite.setTextColor(0xFFFF0000);
        textSprite.enableCaching("AnswerCellRed");
    }
}
