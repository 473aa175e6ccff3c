// Stand-in for the engine.
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseLiveWallpaperService extends WallpaperService {

	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}

	protected org.andengine.engine.Engine mEngine;

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pCallback) throws IOException;

	public abstract void onCreateScene(OnCreateSceneCallback pCallback) throws IOException;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pCallback)
			throws IOException;

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	/**
	 * Returns a new manager on each call; AndEngine hands back the engine's single one.
	 */
	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return new VertexBufferObjectManager();
	}

	/**
	 * Likewise a new manager on each call.
	 */
	public TextureManager getTextureManager() {
		return new TextureManager();
	}

	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
	}

	// to the scene's touch areas, in its coordinates: y points up
	public void _onTouch(MotionEvent pEvent) {
		SmoothCamera camera = mEngine.getCamera();
		mEngine.getScene().onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(),
				camera.getCenterX() - camera.getWidth() / 2 + pEvent.getX(),
				camera.getCenterY() + camera.getHeight() / 2 - pEvent.getY()));
	}

	public void _onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep,
			float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
	}

	@Override
	public Engine onCreateEngine() {
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
		try {
			// Resources, scene and population run at once on engine creation, with callbacks that
			// do nothing.
			onCreateResources(() -> {
			});
			onCreateScene(mEngine::setScene);
			onPopulateScene(mEngine.getScene(), () -> {
			});
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new Engine() {
			final Handler mHandler = new Handler(Looper.getMainLooper());
			final Runnable mFrame = this::onFrame;
			long mLastFrame;

			@Override
			public void onSurfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight) {
				BaseLiveWallpaperService.this.onSurfaceChanged(new GLState(), pWidth, pHeight);
			}

			@Override
			public void onTouchEvent(MotionEvent pEvent) {
				_onTouch(pEvent);
			}

			@Override
			public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep,
					float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
				_onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset,
						pYPixelOffset);
			}

			@Override
			public void onVisibilityChanged(boolean pVisible) {
				mHandler.removeCallbacks(mFrame);
				if (pVisible) {
					mLastFrame = SystemClock.uptimeMillis();
					mHandler.post(mFrame);
				}
			}

			// Frames here come from the main looper, posted 16 ms apart with no drawing, and each
			// passes the real time since the previous one; AndEngine updates and renders on its
			// own threads.
			void onFrame() {
				long now = SystemClock.uptimeMillis();
				mEngine.onUpdate((now - mLastFrame) / 1000f);
				mLastFrame = now;
				mHandler.postDelayed(mFrame, 16);
			}
		};
	}
}
