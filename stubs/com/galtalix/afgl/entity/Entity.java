/* Stand-in for the maker's 2D engine (com.galtalix.afgl), which cannot be had: plain, no drawing. */
package com.galtalix.afgl.entity;

import com.galtalix.afgl.engine.Align;
import com.galtalix.afgl.interfaces.EntityClickListener;

import java.util.ArrayList;

/**
 * A node of the scene tree. Its position is the point its align names (the centre by default), in
 * its parent's box, whose top-left corner is 0, 0; scale works about that point.
 */
public class Entity {
	protected float x, y, width, height;
	private float scaleX = 1, scaleY = 1, rotation, alpha = 1;
	private boolean visible = true, enabled = true;
	private Align align = Align.CENTER;
	private Entity parent;
	private final ArrayList<Entity> children = new ArrayList<Entity>();
	private EntityClickListener clickListener;
	private Object tag;
	private int id;

	public Entity(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void addChild(Entity child) {
		child.parent = this;
		children.add(child);
	}

	public void addChilds(Entity... children) {
		for (Entity child : children) addChild(child);
	}

	public void removeChild(Entity child) {
		children.remove(child);
	}

	public Entity getChild(int index) {
		return children.get(index);
	}

	public int getChildCount() {
		return children.size();
	}

	public void bringToFront(Entity child) {
		children.remove(child);
		children.add(child);
	}

	/** The centre of this entity's box in game coordinates, rotations taken in. */
	public float[] getSceneCenter() {
		return toScene(width / 2, height / 2, true);
	}

	/** Maps a point of this entity's own box to game coordinates. */
	private float[] toScene(float u, float v, boolean rotated) {
		for (Entity e = this; e != null; e = e.parent) {
			float dx = (u - e.anchorX() * e.width) * e.scaleX, dy = (v - e.anchorY() * e.height) * e.scaleY;
			double r = rotated ? Math.toRadians(e.rotation) : 0;
			u = e.x + (float) (dx * Math.cos(r) - dy * Math.sin(r));
			v = e.y + (float) (dx * Math.sin(r) + dy * Math.cos(r));
		}
		return new float[]{u, v};
	}

	private float anchorX() {
		return align == Align.LEFT ? 0 : align == Align.RIGHT ? 1 : 0.5f;
	}

	private float anchorY() {
		return align == Align.TOP ? 0 : align == Align.BOTTOM ? 1 : 0.5f;
	}

	/** Whether the point in game coordinates lies in this entity's box (rotation left aside). */
	public boolean contains(float px, float py) {
		float[] a = toScene(0, 0, false), b = toScene(width, height, false);
		return px >= Math.min(a[0], b[0]) && px <= Math.max(a[0], b[0]) && py >= Math.min(a[1], b[1]) && py <= Math.max(a[1], b[1]);
	}

	/** Visible with all its parents. */
	public boolean isShown() {
		for (Entity e = this; e != null; e = e.parent)
			if (!e.visible) return false;
		return true;
	}

	public void onTouchDown(float x, float y) {
	}

	public void onTouchMove(float x, float y) {
	}

	public void onTouchUp(float x, float y) {
	}

	public void onClick() {
		if (clickListener != null) clickListener.onClick(this);
	}

	public void setOnClickListener(EntityClickListener listener) {
		clickListener = listener;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getWidth() {
		return width * scaleX;
	}

	public float getHeight() {
		return height * scaleY;
	}

	public float getRight() {
		return x + (1 - anchorX()) * getWidth();
	}

	public void setAlign(Align align) {
		this.align = align;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	public void setPivot(float pivotX, float pivotY) {
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void show() {
		visible = true;
	}

	public void hide() {
		visible = false;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
