/*
 * Runs a particle system. Each frame it adds one sprite from mSpawner once mSpawnInterval seconds
 * have gathered and spawning is on, then moves every child by its own velocity and removes it when
 * its life runs out. Subclasses only set the interval and the spawner. The cast in onUpdate
 * requires every child to be a Particle, so attaching any other entity would throw
 * ClassCastException.
 */
package welladex.andengine.particles;

import java.util.function.Supplier;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Spawns, moves and expires its particles: child sprites of one region. */
class ParticleBase extends Entity {

	/**
	 * Inner (non-static), so its constructor reads the outer mRegion and
	 * mVertexBufferObjectManager; it can only be created through a ParticleBase instance, as the
	 * spawner lambdas do.
	 */
	class Particle extends Sprite {
		/**
		 * Velocities are in units per second and life in seconds left, as onUpdate multiplies and
		 * subtracts them by the frame's seconds.
		 */
		float mVelocityX, mVelocityY, mLife;

		Particle(float pX, float pY, float pWidth, float pVelocityX, float pVelocityY, float pLife) {
			// Height keeps the region's aspect ratio: a 100-wide particle of a 40 by 20 region is
			// 50 high.
			super(pX, pY, pWidth, pWidth * mRegion.getHeight() / mRegion.getWidth(), mRegion,
					mVertexBufferObjectManager);
			mVelocityX = pVelocityX;
			mVelocityY = pVelocityY;
			mLife = pLife;
		}
	}

	private final float mSpawnInterval;
	private final ITextureRegion mRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private float mSinceSpawn;
	private boolean mSpawnEnabled = true;
	/**
	 * Set by each subclass constructor and called on the first due spawn without a null check, so
	 * it must be set before updates start.
	 */
	Supplier<Particle> mSpawner;

	ParticleBase(float pSpawnInterval, ITextureRegion pRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		mSpawnInterval = pSpawnInterval;
		mRegion = pRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void setParticlesSpawnEnabled(boolean pEnabled) {
		mSpawnEnabled = pEnabled;
	}

	/**
	 * Uniform in [-pRange/2, pRange/2): with pRange 10, a Math.random() of 0.8 gives 3.
	 */
	static float random(float pRange) {
		return (float) (Math.random() - 0.5) * pRange;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Time keeps gathering while spawning is off, so the first frame after re-enabling spawns
		// at once; at most one particle is added per frame, however long the frame.
		if ((mSinceSpawn += pSecondsElapsed) >= mSpawnInterval && mSpawnEnabled) {
			mSinceSpawn = 0;
			attachChild(mSpawner.get());
		}
		// Walks backwards because detachSelf removes from mChildren during the loop; forward
		// indices would skip the child after each removed one.
		for (int i = mChildren.size() - 1; i >= 0; i--) {
			Particle particle = (Particle) mChildren.get(i);
			particle.setPosition(particle.getX() + particle.mVelocityX * pSecondsElapsed,
					particle.getY() + particle.mVelocityY * pSecondsElapsed);
			if ((particle.mLife -= pSecondsElapsed) <= 0)
				particle.detachSelf();
		}
	}
}
