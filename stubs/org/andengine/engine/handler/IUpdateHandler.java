// Stand-in for the engine.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	default void reset() {
	}
}
