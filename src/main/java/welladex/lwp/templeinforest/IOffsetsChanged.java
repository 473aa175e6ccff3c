/*
 * Takes the six values of WallpaperService.Engine.onOffsetsChanged in the same order.
 */
package welladex.lwp.templeinforest;

public interface IOffsetsChanged {
	void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset);
}
