// Stand-in for the engine.
package org.andengine.engine;

import java.util.ArrayList;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.shader.ShaderProgramManager;

public class Engine {
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ShaderProgramManager mShaderProgramManager = new ShaderProgramManager();
	private final SmoothCamera mCamera;
	private Scene mScene;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/**
	 * Takes seconds here, while AndEngine's Engine takes elapsed nanoseconds, and has no check for
	 * a missing scene.
	 */
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : mUpdateHandlers)
			handler.onUpdate(pSecondsElapsed);
		mScene.onUpdate(pSecondsElapsed);
		mCamera.onUpdate(pSecondsElapsed);
	}

	public SmoothCamera getCamera() {
		return mCamera;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public ShaderProgramManager getShaderProgramManager() {
		return mShaderProgramManager;
	}
}
