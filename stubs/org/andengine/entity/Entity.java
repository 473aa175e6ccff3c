// Stand-in for the engine.
package org.andengine.entity;

import java.util.ArrayList;

public class Entity {
	protected final ArrayList<Entity> mChildren = new ArrayList<>();
	private Entity mParent;
	private float mX, mY;
	private int mZIndex;

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	/**
	 * Unlike AndEngine, which throws IllegalStateException, an entity that already has a parent is
	 * attached anyway.
	 */
	public void attachChild(Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachSelf() {
		if (mParent != null)
			mParent.mChildren.remove(this);
		mParent = null;
	}

	public void sortChildren() {
		mChildren.sort((a, b) -> a.mZIndex - b.mZIndex);
	}

	public void onUpdate(float pSecondsElapsed) {
		for (Entity child : mChildren)
			child.onUpdate(pSecondsElapsed);
	}
}
