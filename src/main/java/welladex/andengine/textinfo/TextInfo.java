/*
 * Owns one lazily created Text on the HUD. show builds it on the first call, with a font loaded
 * from the assets at the given size and coloured by isday, and afterwards only changes its string
 * and position. A new size or font path detaches the old text so the same call builds a fresh one.
 * isday is read only while building, so a day/night change alone keeps the old colour.
 */
package welladex.andengine.textinfo;

import android.content.res.AssetManager;
import android.graphics.Color;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A text on the HUD in a font of the assets, light by night and dark by day. */
abstract class TextInfo {
	private final HUD mHud;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final AssetManager mAssets;
	/**
	 * Size and font path of the current text, compared in show to decide whether to rebuild.
	 */
	private int mSize;
	private String mFontPath;
	private Text mText;

	TextInfo(HUD hud, int size, String fontPath, VertexBufferObjectManager vertexBufferObjectManager,
			AssetManager assets) {
		mHud = hud;
		mSize = size;
		mFontPath = fontPath;
		mVertexBufferObjectManager = vertexBufferObjectManager;
		mAssets = assets;
	}

	void show(int size, String fontPath, boolean isday, String text, float x, float y) {
		// Unloading first leaves mText null, so the block below rebuilds with the new font in this
		// same call.
		if (mText != null && (size != mSize || !fontPath.equals(mFontPath)))
			unload();
		if (mText == null) {
			mText = new Text(x, y, FontFactory.createFromAsset(mAssets, fontPath, size,
					isday ? Color.BLACK : Color.WHITE), text, mVertexBufferObjectManager);
			mHud.attachChild(mText);
			mSize = size;
			mFontPath = fontPath;
		}
		mText.setText(text);
		mText.setPosition(x, y);
	}

	public boolean isLoaded() {
		return mText != null;
	}

	/**
	 * mText must be non-null here, so call this only while isLoaded is true.
	 */
	public void unload() {
		mText.detachSelf();
		mText = null;
	}
}
