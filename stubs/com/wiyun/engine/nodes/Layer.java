// Stand-in for WiEngine (not the engine): it keeps state for the wallpaper's code and draws nothing.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

public class Layer extends Node {
	public static Layer make() {
		return new Layer();
	}

	/** Touches reach the layer from the wallpaper's engine, which holds it. */
	public void setTouchEnabled(boolean enabled) {
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}
}
