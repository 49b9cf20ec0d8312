// Stand-in for WiEngine (not the engine): it keeps state for the wallpaper's code and draws nothing.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

public class Scheduler {
	private static final Scheduler INSTANCE = new Scheduler();
	private final List<Timer> timers = new ArrayList<>();

	public static Scheduler getInstance() {
		return INSTANCE;
	}

	public void schedule(Timer timer) {
		timers.add(timer);
	}

	/** Advances the engine's clock: each timer whose interval has passed gets the time elapsed. */
	public void tick(float delta) {
		for (Timer timer : timers) {
			timer.elapsed += delta;
			if (timer.elapsed >= timer.interval) {
				float elapsed = timer.elapsed;
				timer.elapsed = 0;
				timer.selector.invoke(elapsed);
			}
		}
	}
}
