/*
 * Configures a 65-particle, one-second burst with additive blending that BgLayer uses as its touch
 * effect, restarting it at each touch. Start size scales as window width / 800 × 64, so a 480-wide
 * window gives 38.4 pixels. The end colour is all zeros, so each particle fades toward transparent
 * black, with 80 emitted per second against the pool of 65.
 */
package liu.niu.soft.lighting;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFlower extends QuadParticleSystem {
	public static ParticleSystem make() {
		return new ParticleFlower();
	}

	protected ParticleFlower() {
		this(65);
	}

	protected ParticleFlower(int num) {
		super(num);

		this.setDuration(1);

		this.setParticleGravity(0, -5);

		this.setDirectionAngleVariance(0, 180);

		this.setSpeedVariance(40, 5);

		this.setRadialAccelerationVariance(0, 0);
		this.setTangentialAccelerationVariance(0, 0);

		this.setLifeVariance(5, 1);

		this.setRotationVariance(0, 0);
		this.setStartSpinVariance(760, 200);

		this.setStartSizeVariance(Director.getInstance().getWindowSize().width / 800f * 64,3);

		this.setEmissionRate(80);

		this.setStartColorVariance(0.9f, 0.7f, 1.0f, 0.6f, 0.8f, 0.7f, 0.9f,
				0.8f);
		this.setEndColorVariance(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);

		this.setTexture(Texture2D.make("particle2.png"));
		
		this.setBlendAdditive(true);

	}
}
