/*
 * Moves a sprite a fifth of the screen wide, keeping the region's aspect, along three quarters of
 * the screen height, flying right at an eighth of the screen width per second. Once fully past the
 * right edge it restarts just off the left one. The flap frame comes from the seconds lived, not
 * from the frame count.
 */
package welladex.andengine.sprites;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteTiledCrow extends Sprite {
	private final float mScreenWidth;
	private final int mTileCount;
	private float mFlapTime;

	public SpriteTiledCrow(float pScreenWidth, float pScreenHeight, ITiledTextureRegion pRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, pScreenHeight * 3 / 4, pScreenWidth / 5,
				pScreenWidth / 5 * pRegion.getHeight() / pRegion.getWidth(), pRegion,
				pVertexBufferObjectManager);
		mScreenWidth = pScreenWidth;
		mTileCount = pRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		// Ten tiles per second: with 4 tiles, 1.37 s gives 13 % 4 = 1; a region with no tiles
		// makes this throw ArithmeticException.
		return (int) (mFlapTime * 10) % mTileCount;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mFlapTime += pSecondsElapsed;
		float x = getX() + mScreenWidth / 8 * pSecondsElapsed;
		// Past the screen width plus its own width the crow restarts at minus that width: on a
		// 1080-wide screen it is 216 wide, so past 1296 it jumps to -216.
		setPosition(x > mScreenWidth + getWidth() ? -getWidth() : x, getY());
	}
}
