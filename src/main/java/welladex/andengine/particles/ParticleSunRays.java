/*
 * Every half second spawns a screen-wide ray at a random x from 0 to the screen width and a random
 * y between half and all of the screen height, drifting right at width/40 per second for 6
 * seconds.
 */
package welladex.andengine.particles;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleSunRays extends ParticleBase {

	public ParticleSunRays(float pScreenWidth, float pScreenHeight, ITextureRegion pRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0.5f, pRegion, pVertexBufferObjectManager);
		mSpawner = () -> new Particle(pScreenWidth / 2 + random(pScreenWidth),
				pScreenHeight * 3 / 4 + random(pScreenHeight / 2), pScreenWidth, pScreenWidth / 40, 0, 6);
	}
}
