/*
 * Sets up a particle system for falling items whose texture is picked by strType: "heart", "star"
 * or "snow", ignoring case; any other value sets no texture here. Duration -1 keeps it emitting,
 * and speed scales with window width over 800, so a 480-wide window with a fallSpeed of -90 gives
 * -54. The emission rate is the particle count divided by life, so BgLayer's 15 particles over a
 * 6-second life give 2.5 per second.
 */
package liu.niu.soft.lighting;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFall extends QuadParticleSystem {
	public static ParticleSystem make(int num, float fallSpeed,
			float rotateSpeed, String strType) {
		return new ParticleFall(num, fallSpeed, rotateSpeed, strType);
	}

	protected ParticleFall(int num, float fallSpeed, float rotateSpeed,
			String strType) {
		super(num);

		this.setDuration(-1);

		// gravity
		this.setParticleGravity(20, 20);

		// angle
		this.setDirectionAngleVariance(120, 5);

		// speed of particles
		this.setSpeedVariance(
				Director.getInstance().getWindowSize().width / 800f * fallSpeed,
				23);

		// radial
		this.setRadialAccelerationVariance(rotateSpeed, 1); 

		// tangential
		this.setTangentialAccelerationVariance(0, 1);

		// emitter position
		this.setParticlePositionVariance(0,
				Director.getInstance().getWindowSize().height / 4, 30,
				Director.getInstance().getWindowSize().height / 4);

		// life of particles
		this.setLifeVariance(6, 2);

		// size, in pixels
		this.setStartSizeVariance(32, 2);

		// rotation of particles
		this.setRotationVariance(0, 180);
		this.setEndSpinVariance(0, 220);

		// emits per second
		this.setEmissionRate(this.getMaxParticleCount() / this.getLife());

		// color of particles
		this.setStartColorVariance(0.9f, 0.9f, 0.9f, 1, 0, 0, .1f, 0);

		this.setEndColorVariance(1.0f, 1.0f, 1.0f, 0, 0, 0, 0, 0);

		if (strType.equalsIgnoreCase("heart")) {
			this.setTexture(Texture2D.make("dandelion3.png"));
		} else if (strType.equalsIgnoreCase("star")) {
			this.setTexture(Texture2D.make("star3.png"));
		}else if (strType.equalsIgnoreCase("snow")) {
			this.setTexture(Texture2D.make("snow.png"));
		}		

		// additive
		this.setBlendAdditive(false);

	}
}
