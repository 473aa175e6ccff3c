/*
 * Spawns a petal every 0.3 s at a random x within pWidth around pSourceX, falling at pSize/8 per
 * second and drifting sideways at pWind times a quarter of that. Its life is timed to end as it
 * reaches pBottom. touch gives nearby petals extra speed away from the touch point.
 */
package welladex.andengine.particles;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Petals falling from across the background's width, in the wind, down to the bottom given. */
public class ParticlePetals extends ParticleBase {
	private final float mSize;

	public ParticlePetals(float pSize, float pSourceX, float pSourceY, float pWidth, int pWind,
			int pBottom, ITextureRegion pRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0.3f, pRegion, pVertexBufferObjectManager);
		mSize = pSize;
		float fall = pSize / 8;
		// Life is the drop divided by the speed: source 1000, bottom 200 and size 80 give fall 10,
		// life 80 s, and with wind 2 a sideways 5 per second.
		mSpawner = () -> new Particle(pSourceX + random(pWidth), pSourceY, pSize / 10, pWind * fall / 4,
				-fall, (pSourceY - pBottom) / fall);
	}

	public void touch(float pX, float pY) {
		for (Entity child : mChildren) {
			Particle petal = (Particle) child;
			float dx = petal.getX() - pX, dy = petal.getY() - pY;
			float distance = (float) Math.hypot(dx, dy);
			// Only petals closer than size/5 are pushed, by size/2 per second along the unit
			// vector away from the touch; a petal exactly at the point is skipped, so the division
			// never meets zero.
			if (distance > 0 && distance < mSize / 5) {
				petal.mVelocityX += dx / distance * mSize / 2;
				petal.mVelocityY += dy / distance * mSize / 2;
			}
		}
	}
}
