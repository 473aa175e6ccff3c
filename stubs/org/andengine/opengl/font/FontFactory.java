// Stand-in for the engine.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontFactory {
	public static Font createFromAsset(AssetManager pAssetManager, String pAssetPath, float pSize,
			int pColor) {
		// Size and color are ignored here.
		Typeface.createFromAsset(pAssetManager, pAssetPath);
		return new Font();
	}
}
