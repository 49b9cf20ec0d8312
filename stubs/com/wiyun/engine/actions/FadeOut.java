// Stand-in for WiEngine (not the engine): it keeps state for the wallpaper's code and draws nothing.
package com.wiyun.engine.actions;

public class FadeOut extends Action {
	public static FadeOut make(float duration) {
		return new FadeOut();
	}
}
