// Stand-in for WiEngine (not the engine): it keeps state for the wallpaper's code and draws nothing.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;

public class Node {
	private final List<Node> children = new ArrayList<>();
	private int zOrder;
	private WYPoint position = WYPoint.makeZero();
	private WYPoint anchor = WYPoint.make(0.5f, 0.5f);
	private float scaleX = 1, scaleY = 1;
	private boolean visible = true;
	private Action action;

	public Node autoRelease() {
		return this;
	}

	public void addChild(Node child) {
		addChild(child, 0);
	}

	/** Children stay ordered by z, a later child last among its equals. */
	public void addChild(Node child, int z) {
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
	}

	public void removeChild(Node child, boolean cleanup) {
		children.remove(child);
	}

	public List<Node> getChildren() {
		return children;
	}

	public void setPosition(float x, float y) {
		position = WYPoint.make(x, y);
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public WYPoint getPosition() {
		return position;
	}

	public void setAnchor(float x, float y) {
		anchor = WYPoint.make(x, y);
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

	/** Scales both axes alike. */
	public void scale(float scale) {
		scaleX = scaleY = scale;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/** Keeps the action; the stand-in runs no animation. */
	public void runAction(Action action) {
		this.action = action;
	}

	public Action getAction() {
		return action;
	}
}
