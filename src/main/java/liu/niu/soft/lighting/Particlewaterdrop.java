package liu.niu.soft.lighting;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

/**
 * Endless water drops falling from one point (x, y); the texture is strName + ".png".
 */
public class Particlewaterdrop extends QuadParticleSystem {
	public static ParticleSystem make(int num, float x, float y,
			String strName) {
		return new Particlewaterdrop(num, x, y, strName);
	}

	protected Particlewaterdrop(int num, float x, float y, String strName) {
		super(num);

		this.setDuration(-1);

		// Drops leave straight down and speed up as they fall.
		this.setParticleGravity(0, -60);
		this.setDirectionAngleVariance(-90, 0);
		this.setSpeedVariance(20, 5);
		this.setRadialAccelerationVariance(0, 0);
		this.setTangentialAccelerationVariance(0, 0);

		// The centre of gravity is (x, y), with drops a little to either side.
		this.setParticlePositionVariance(x, y, 2, 0);

		this.setLifeVariance(3, 1);

		this.setStartSizeVariance(8, 2);

		this.setEmissionRate(this.getMaxParticleCount() / this.getLife());

		this.setStartColorVariance(0.8f, 0.9f, 1.0f, 1, 0, 0, 0, 0);
		// Drops fade out over their life.
		this.setEndColorVariance(0.8f, 0.9f, 1.0f, 0, 0, 0, 0, 0);

		this.setTexture(Texture2D.make(strName + ".png"));

		this.setBlendAdditive(false);
	}
}
