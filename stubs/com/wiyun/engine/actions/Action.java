// Stand-in for WiEngine (not the engine): it keeps state for the wallpaper's code and draws nothing.
package com.wiyun.engine.actions;

import java.util.Arrays;
import java.util.stream.Collectors;

public class Action {
	private final Action[] actions;

	protected Action(Action... actions) {
		this.actions = actions;
	}

	public Action autoRelease() {
		return this;
	}

	/** The action's kind with what it runs, e.g. "RepeatForever(Sequence(Place, MoveBy))". */
	@Override
	public String toString() {
		String name = getClass().getSimpleName();
		return actions.length == 0 ? name : Arrays.stream(actions).map(Action::toString)
				.collect(Collectors.joining(", ", name + "(", ")"));
	}
}
