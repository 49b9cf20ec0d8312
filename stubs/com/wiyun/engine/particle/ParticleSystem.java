// Stand-in for WiEngine (not the engine): it keeps state for the wallpaper's code and draws nothing.
package com.wiyun.engine.particle;

import java.util.HashMap;
import java.util.Map;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;

/** Keeps the values it is given, by setter name; it emits nothing. */
public class ParticleSystem extends Node {
	private final int maxParticleCount;
	private final Map<String, float[]> values = new HashMap<>();
	private Texture2D texture;
	private boolean active = true;

	protected ParticleSystem(int maxParticleCount) {
		this.maxParticleCount = maxParticleCount;
	}

	private void put(String name, float... value) {
		values.put(name, value);
	}

	public int getMaxParticleCount() {
		return maxParticleCount;
	}

	public void setDuration(float duration) {
		put("duration", duration);
	}

	public void setParticleGravity(float x, float y) {
		put("gravity", x, y);
	}

	public void setDirectionAngleVariance(float angle, float variance) {
		put("directionAngle", angle, variance);
	}

	public void setSpeedVariance(float speed, float variance) {
		put("speed", speed, variance);
	}

	public void setRadialAccelerationVariance(float accel, float variance) {
		put("radialAcceleration", accel, variance);
	}

	public void setTangentialAccelerationVariance(float accel, float variance) {
		put("tangentialAcceleration", accel, variance);
	}

	/** The emitter's centre of gravity (x, y) and how far from it particles start. */
	public void setParticlePositionVariance(float x, float y, float xVariance, float yVariance) {
		put("position", x, y, xVariance, yVariance);
	}

	public WYPoint getCenterOfGravity() {
		float[] p = values.getOrDefault("position", new float[2]);
		return WYPoint.make(p[0], p[1]);
	}

	public void setLifeVariance(float life, float variance) {
		put("life", life, variance);
	}

	public float getLife() {
		// Throws NullPointerException in this stub if setLifeVariance was never called, whereas
		// the engine's getter returns its stored life value.
		return values.get("life")[0];
	}

	public void setStartSizeVariance(float size, float variance) {
		put("startSize", size, variance);
	}

	public void setEndSizeVariance(float size, float variance) {
		put("endSize", size, variance);
	}

	public void setRotationVariance(float rotation, float variance) {
		put("rotation", rotation, variance);
	}

	public void setStartSpinVariance(float spin, float variance) {
		put("startSpin", spin, variance);
	}

	public void setEndSpinVariance(float spin, float variance) {
		put("endSpin", spin, variance);
	}

	public void setEmissionRate(float rate) {
		put("emissionRate", rate);
	}

	public void setStartColorVariance(float r, float g, float b, float a, float rv, float gv,
			float bv, float av) {
		put("startColor", r, g, b, a, rv, gv, bv, av);
	}

	public void setEndColorVariance(float r, float g, float b, float a, float rv, float gv,
			float bv, float av) {
		put("endColor", r, g, b, a, rv, gv, bv, av);
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setBlendAdditive(boolean additive) {
		put("blendAdditive", additive ? 1 : 0);
	}

	public void stopSystem() {
		active = false;
	}

	/** Starts emitting afresh. */
	public void resetSystem() {
		// In this stub it only marks the system active; unlike the engine's reset, it clears no
		// particles and restarts no emission timer.
		active = true;
	}

	public boolean isActive() {
		return active;
	}
}
