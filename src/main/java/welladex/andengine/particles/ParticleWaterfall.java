/*
 * Spawns water drops at the source, or with pFoam smaller foam bits, every 0.05 s by day and 0.1 s
 * by night. Each falls at screen height/8 per second (/10 for foam) with a sideways speed of
 * pDriftX plus random spread, and lives 2 seconds; on a 1080-wide screen drops are 54 wide and
 * foam 36.
 */
package welladex.andengine.particles;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleWaterfall extends ParticleBase {

	public ParticleWaterfall(boolean pIsDay, int pDriftX, float pSourceX, float pSourceY,
			float pScreenWidth, float pScreenHeight, boolean pFoam, ITextureRegion pRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pIsDay ? 0.05f : 0.1f, pRegion, pVertexBufferObjectManager);
		float size = pScreenWidth / (pFoam ? 30 : 20);
		mSpawner = () -> new Particle(pSourceX + random(size), pSourceY, size, pDriftX + random(size),
				-pScreenHeight / (pFoam ? 10 : 8), 2);
	}
}
