// Stand-in for WiEngine (not the engine): it keeps state for the wallpaper's code and draws nothing.
package com.wiyun.engine.utils;

import java.lang.reflect.Method;

/** Calls a target's method named like "update(float)", with the float slots filled at each call. */
public class TargetSelector {
	private final Object target;
	private final String name;
	private final Object[] arguments;

	public TargetSelector(Object target, String selector, Object[] arguments) {
		this.target = target;
		this.name = selector.substring(0, selector.indexOf('('));
		this.arguments = arguments;
	}

	public void invoke(float delta) {
		Object[] values = arguments.clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i] instanceof Float) {
				values[i] = delta;
			}
		}
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == values.length) {
				try {
					method.invoke(target, values);
					return;
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		throw new IllegalStateException("no method " + name + " on " + target);
	}
}
