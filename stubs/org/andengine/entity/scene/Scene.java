// Stand-in for the engine.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<>();

	public void registerTouchArea(Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(Sprite pTouchArea) {
		mTouchAreas.remove(pTouchArea);
	}

	/**
	 * Returns void here, unlike AndEngine, whose version returns whether a touch area handled the
	 * event.
	 */
	public void onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			Sprite area = mTouchAreas.get(i);
			float x = pSceneTouchEvent.getX() - area.getX(), y = pSceneTouchEvent.getY() - area.getY();
			if (Math.abs(x) <= area.getWidth() / 2 && Math.abs(y) <= area.getHeight() / 2
					&& area.onAreaTouched(pSceneTouchEvent, x, y))
				return;
		}
	}
}
