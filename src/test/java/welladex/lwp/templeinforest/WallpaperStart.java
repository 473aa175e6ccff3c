/*
 * Shared helpers for the tests, plus a runnable print-out. bind creates the service and its
 * engine, gives it a 1080 by 1920 surface and makes it visible, which posts the first frame.
 * frames advances the main looper's clock, so the posted 16 ms frames run. start prints each scene
 * and HUD child with its class, z index, position and text or child count, and the camera centre.
 */
package welladex.lwp.templeinforest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, Robolectric being the host: mvn -q test -Dtest=WallpaperStart */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {
	/**
	 * Static so LiveWallpaperServiceTest can use them through its static import; each bind
	 * replaces them.
	 */
	static LiveWallpaperService service;
	static WallpaperService.Engine engine;

	static void bind() {
		service = Robolectric.setupService(LiveWallpaperService.class);
		engine = service.onCreateEngine();
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		// Visibility posts the first frame, so no frame runs before the surface size has been
		// given.
		engine.onVisibilityChanged(true);
	}

	static void frames(long millis) {
		// idleFor advances Robolectric's clock and runs every task due within it, including each
		// re-posted frame, so 1000 ms runs about 62 frames of 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void start() {
		bind();
		frames(3000);
		print(service.getEngine().getScene());
		System.out.println("camera centre " + service.getEngine().getCamera().getCenterX() + ", "
				+ service.getEngine().getCamera().getCenterY() + "; HUD:");
		print(service.getEngine().getCamera().getHUD());
	}

	static void print(Entity parent) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity child = parent.getChildByIndex(i);
			System.out.println(child.getClass().getName() + " z " + child.getZIndex() + " at " + child.getX() + ", "
					+ child.getY() + ": " + (child instanceof Text ? ((Text) child).getText() : child.getChildCount()));
		}
	}
}
