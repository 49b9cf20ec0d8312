// Stand-in for WiEngine (not the engine): it keeps state for the wallpaper's code and draws nothing.
package com.wiyun.engine.actions;

public class Sequence extends Action {
	private Sequence(Action... actions) {
		super(actions);
	}

	public static Sequence make(Action... actions) {
		return new Sequence(actions);
	}
}
