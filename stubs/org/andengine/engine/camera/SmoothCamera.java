// Stand-in for the engine.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class SmoothCamera {
	private final float mMaxVelocityX, mMaxVelocityY;
	private float mCenterX, mCenterY, mTargetX, mTargetY, mWidth, mHeight, mXMin, mYMin, mXMax, mYMax;
	private boolean mBoundsEnabled, mResizeOnSurfaceSizeChanged;
	private HUD mHUD;

	/**
	 * The zoom-change limit is ignored: this stub never zooms, unlike AndEngine's SmoothCamera.
	 */
	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX,
			float pMaxVelocityY, float pMaxZoomFactorChange) {
		mWidth = pWidth;
		mHeight = pHeight;
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		setCenterDirect(pX + pWidth / 2, pY + pHeight / 2);
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mTargetX = pCenterX;
		mTargetY = pCenterY;
	}

	public void setCenterDirect(float pCenterX, float pCenterY) {
		mCenterX = mTargetX = pCenterX;
		mCenterY = mTargetY = pCenterY;
		ensureInBounds();
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax) {
		mXMin = pXMin;
		mYMin = pYMin;
		mXMax = pXMax;
		mYMax = pYMax;
	}

	public void setResizeOnSurfaceSizeChanged(boolean pResizeOnSurfaceSizeChanged) {
		mResizeOnSurfaceSizeChanged = pResizeOnSurfaceSizeChanged;
	}

	/**
	 * The surface offset pX, pY is dropped here; AndEngine's Camera keeps it.
	 */
	public void setSurfaceSize(int pX, int pY, int pWidth, int pHeight) {
		if (mResizeOnSurfaceSizeChanged) {
			mWidth = pWidth;
			mHeight = pHeight;
		}
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}

	public void onUpdate(float pSecondsElapsed) {
		mCenterX = approach(mCenterX, mTargetX, mMaxVelocityX * pSecondsElapsed);
		mCenterY = approach(mCenterY, mTargetY, mMaxVelocityY * pSecondsElapsed);
		ensureInBounds();
		if (mHUD != null)
			mHUD.onUpdate(pSecondsElapsed);
	}

	private static float approach(float pFrom, float pTo, float pStep) {
		return pFrom + Math.max(-pStep, Math.min(pStep, pTo - pFrom));
	}

	private void ensureInBounds() {
		if (mBoundsEnabled) {
			mCenterX = bound(mCenterX, mXMin, mXMax, mWidth);
			mCenterY = bound(mCenterY, mYMin, mYMax, mHeight);
		}
	}

	// keeps the view inside the bounds; bounds narrower than the view centre it
	private static float bound(float pCenter, float pMin, float pMax, float pSize) {
		return pMax - pMin < pSize ? (pMin + pMax) / 2
				: Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}
}
