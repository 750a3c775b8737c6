/*
 * Shows a 574x498 panel that holds a picture layer, a clue.png frame, a 6x5 grid of letter cells
 * and a clue caption. reset fills all 30 cells from the 30-character string alp: in classic mode
 * in string order, otherwise in random order, removing each symbol as it is used so none repeats.
 * A translucent rectangle covers the grid when setTouchable(false) is called, and tapping it shows
 * a hint toast. Solving mode and win are passed on to every cell.
 */
package com.galtalix.spintowin.views;

import com.galtalix.afgl.engine.Align;
import com.galtalix.afgl.entity.Entity;
import com.galtalix.afgl.entity.Panel;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.entity.primitives.GLRect;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.spintowin.Dynamics;
import com.galtalix.spintowin.GameActivity;
import com.galtalix.spintowin.scenes.GameScene;

import java.util.ArrayList;

public class Clue extends Panel {
    public static final int CW=6;
    public static final int CH=5;
    private GameScene scene;
    private ClueCell cells[][];
    private Sprite image;
    private boolean solvingMode;
    private GLRect hider;
    private TextSprite textClue;

    // =============================================================================================
    public Clue(GameScene scene, float x, float y) {
        // The panel is fixed at 574x498 and aligned to its bottom edge.
        super(x,y, 574, 498);
        this.scene=scene;
        setAlign(Align.BOTTOM);

        // The picture sprite has no texture until setImage loads one.
        image=new Sprite(getWidth()/2, getHeight()/2, null);

        addChilds(
                image,
                new Sprite(getWidth()/2, getHeight()/2, tx("clue.png"))
        );

        cells=new ClueCell[CW][CH];
        for(int i=0;i<CW;i++)
            for(int j=0;j<CH;j++) {
                cells[i][j]=new ClueCell(scene,i,j);
                addChild(cells[i][j]);
            }

        // The caption sits at y -24, outside the panel's 0..height range.
        textClue=new TextSprite(Dynamics.fontGabo,"",40,0xffffffff,getWidth() / 2,-24);
        textClue.setStroke(1,3,0xFF1B68AB);

        // The rectangle covering the grid, slightly smaller than the panel.
        hider=new GLRect(getWidth()/2,getHeight()/2,548,473,0x400000FF);

        // Starts hidden, so the grid is touchable. It must be registered as a touch area for its
        // hint listener to run.
        hider.hide();
        hider.setOnClickListener(new EntityClickListener() {
            @Override public void onClick(Entity entity) {
                ((GameActivity)scene.context).toast("Spin to win - swipe your finger across the wheel in any direction");
            }
        });

        scene.addTouchArea(hider);
        addChilds(hider,textClue);

        // Fills the grid once at construction. The scale set next overrides the Y scale reset just
        // chose, until the next reset.
        reset("");
        setScale(0.94f,0.9f);
    }

    // =============================================================================================
    public static final String alp=" ABCD EFGHIJKLMNOPQRSTUV WXYZ ";
    private ArrayList<Character> alphabet;
    /**
     * Builds a fresh list on every reset, because nextSymbol empties it by removing entries.
     */
    private void generateAlphabet() {
        alphabet=new ArrayList<Character>();
        for(int i=0;i<alp.length();i++)
            alphabet.add(alp.charAt(i));
    }

    // =============================================================================================
    private Character nextSymbol() {
        int i=0;
        // Classic mode always takes index 0 and so keeps alp's order. Picture mode draws a random
        // remaining index. remove(int) removes by position, not by value.
        if(!Dynamics.info.modeClassic) i= (int)(Math.random()*alphabet.size());
        return alphabet.remove(i);
    }

    // =============================================================================================
    public Texture tx(String name) {
        return scene.loadTextureNative("gfx/"+name);
    }

    // =============================================================================================
    public void releaseImage() {
        image.releaseTexture();
    }

    // =============================================================================================
    public void setImage(int res) {
        // A non-negative res loads "images/<res>.png.jpg"; a negative one loads "gfx/0.png".
        image.updateTexture(scene.loadTextureNative(res>=0?"images/"+res+".png.jpg":"gfx/0.png"));
    }

    // =============================================================================================
    public void setTouchable(boolean touchable) {
        // Touchable means the covering rectangle is hidden.
        hider.setVisible(!touchable);
    }

    // =============================================================================================
    public void reset(String clue) {
        textClue.setText(clue);
        solvingMode=false;
        // Classic mode uses a Y scale of 0.8 and picture mode 0.9.
        setScaleY(Dynamics.info.modeClassic?0.8f:0.9f);
        generateAlphabet();
        // Fills the grid row by row, so classic mode gives the rows " ABCD ", "EFGHIJ", "KLMNOP",
        // "QRSTUV" and " WXYZ ". This uses all 30 symbols of alp.
        for(int j=0;j<CH;j++)
            for(int i=0;i<CW;i++)
                cells[i][j].reset(nextSymbol());
    }

    // =============================================================================================
    public void win() {
        for(int i=0;i<CW;i++)
            for(int j=0;j<CH;j++)
                cells[i][j].win();
    }

    // =============================================================================================
    public void setSolvingMode(boolean m) {
        // Stores the mode and passes it to every cell.
        solvingMode=m;
        for(int i=0;i<CW;i++)
            for(int j=0;j<CH;j++)
                cells[i][j].setSolvingMode(m);

    }

    // =============================================================================================
    public boolean isSolvingMode() {
        return solvingMode;
    }
}
