// Stand-in for WiEngine (not the engine): it keeps state for the wallpaper's code and draws nothing.
package com.wiyun.engine.actions;

public class RepeatForever extends Action {
	private RepeatForever(Action action) {
		super(action);
	}

	public static RepeatForever make(Action action) {
		return new RepeatForever(action);
	}
}
