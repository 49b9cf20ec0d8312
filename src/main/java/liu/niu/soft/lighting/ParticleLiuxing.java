/*
 * Configures a continuous 200-particle emitter with additive blending, using the texture
 * "meteor_one.png" and particles moving at a -84 degree angle under gravity of (0, -25). Particles
 * spawn along the window's top edge: x is centred at half the width with a variance of half the
 * width, and y is the full height. Size scales with window width over 800, shrinking from 55 to 35
 * on an 800-wide window. The emission rate is 200 divided by an 11-second life, about 18 per
 * second, so the pool stays roughly full.
 */
package liu.niu.soft.lighting;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleLiuxing extends QuadParticleSystem {
	public static ParticleSystem make() {
		return new ParticleLiuxing();
	}

	protected ParticleLiuxing() {
		this(200);
	}

	protected ParticleLiuxing(int num) {
		super(num);

		this.setDuration(-1);

		this.setParticleGravity(0, -25);

		this.setDirectionAngleVariance(-84, 0);

		this.setSpeedVariance(130, 10);

		this.setRadialAccelerationVariance(0, 1);

		this.setTangentialAccelerationVariance(0, 0);

		this.setLifeVariance(11, 1);

		this.setRotationVariance(0, 0);
		this.setParticlePositionVariance(
				Director.getInstance().getWindowSize().width / 2,
				Director.getInstance().getWindowSize().height,
				Director.getInstance().getWindowSize().width / 2, 0);
		this.setStartSpinVariance(0, 0);
		this.setStartSizeVariance(
				Director.getInstance().getWindowSize().width / 800f * 55, 3);
		this.setEndSizeVariance(
				Director.getInstance().getWindowSize().width / 800f * 35, 3);
		this.setEmissionRate(this.getMaxParticleCount() / this.getLife());
		this.setStartColorVariance(0.49803922f, 0.69803923f, 0.8f, 1f, 0f, 0f, 0f,
				0f);

		this.setEndColorVariance(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);

		this.setTexture(Texture2D.make("meteor_one.png"));

		this.setBlendAdditive(true);

	}
}
