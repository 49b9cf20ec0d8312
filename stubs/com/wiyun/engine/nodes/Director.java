// Stand-in for WiEngine (not the engine): it keeps state for the wallpaper's code and draws nothing.
package com.wiyun.engine.nodes;

import android.content.Context;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

public class Director {
	private static final Director INSTANCE = new Director();
	private Context context;
	private WYSize windowSize = WYSize.make(0, 0);
	private Scene runningScene;

	public static Director getInstance() {
		return INSTANCE;
	}

	/** The app's context, whose assets hold the textures. */
	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/** The surface's size in pixels. */
	public void setWindowSize(int width, int height) {
		windowSize = WYSize.make(width, height);
	}

	public WYSize getWindowSize() {
		return windowSize;
	}

	public void runWithScene(Scene scene) {
		runningScene = scene;
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	/** A screen point (y down from the top) in GL coordinates (y up from the bottom). */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, windowSize.height - y);
	}
}
