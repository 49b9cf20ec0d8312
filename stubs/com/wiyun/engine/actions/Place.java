// Stand-in for WiEngine (not the engine): it keeps state for the wallpaper's code and draws nothing.
package com.wiyun.engine.actions;

public class Place extends Action {
	public static Place make(float x, float y) {
		return new Place();
	}
}
