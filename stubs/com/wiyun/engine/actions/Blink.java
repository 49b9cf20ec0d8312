// Stand-in for WiEngine (not the engine): it keeps state for the wallpaper's code and draws nothing.
package com.wiyun.engine.actions;

public class Blink extends Action {
	public static Blink make(float duration, int times) {
		return new Blink();
	}
}
