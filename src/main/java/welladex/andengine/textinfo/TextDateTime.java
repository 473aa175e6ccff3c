/*
 * Shows the current date and time in the default locale's date-time format, centred horizontally
 * at 90 % of the screen height. Each update formats anew and passes size and font to show, which
 * rebuilds the text when they change.
 */
package welladex.andengine.textinfo;

import android.content.res.AssetManager;

import java.text.DateFormat;
import java.util.Date;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextDateTime extends TextInfo {

	public TextDateTime(HUD hud, int size, String fontPath,
			VertexBufferObjectManager vertexBufferObjectManager, Engine engine, AssetManager assets,
			boolean isday) {
		super(hud, size, fontPath, vertexBufferObjectManager, assets);
	}

	public void update(int size, String fontPath, int screenWidth, int screenHeight, boolean isday) {
		show(size, fontPath, isday, DateFormat.getDateTimeInstance().format(new Date()),
				screenWidth / 2f, screenHeight * 0.9f);
	}
}
