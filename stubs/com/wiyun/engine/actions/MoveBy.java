// Stand-in for WiEngine (not the engine): it keeps state for the wallpaper's code and draws nothing.
package com.wiyun.engine.actions;

public class MoveBy extends Action {
	public static MoveBy make(float duration, float x, float y) {
		return new MoveBy();
	}
}
