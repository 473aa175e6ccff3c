/*
 * Robolectric tests that bind the wallpaper service, run its frame loop on the main looper and
 * check the scene, HUD texts, camera panning, touches, settings changes and shader time. Each test
 * starts from a fresh bind and 400 ms of frames, then fetches camera and HUD. service and engine
 * are static in WallpaperStart, so a test that calls start again works on the new service for its
 * later lines.
 */
package welladex.lwp.templeinforest;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static welladex.lwp.templeinforest.WallpaperStart.*;

import android.content.Intent;
import android.hardware.*;
import android.preference.*;

import java.text.DateFormat;
import java.util.Date;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import welladex.andengine.shaders.ShaderWavedDeformSquare;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	SmoothCamera camera;
	Entity hud;

	@Before
	public void start() {
		bind();
		frames(400);
		camera = service.getEngine().getCamera();
		hud = camera.getHUD();
	}

	/**
	 * HUD children are read by index; the tests take 0 as the date, 1 as the weather and 2 as the
	 * CPU text.
	 */
	String text(int index) {
		return ((Text) hud.getChildByIndex(index)).getText().toString();
	}

	/**
	 * Turns scene coordinates into surface pixels by inverting the y-up mapping of _onTouch. With
	 * the camera centred at (540, 960) on the 1080 by 1920 surface, scene (600, 900) becomes pixel
	 * (600, 1020).
	 */
	void touch(int action, float sceneX, float sceneY) {
		engine.onTouchEvent(obtain(0, 0, action, sceneX - camera.getCenterX() + camera.getWidth() / 2,
				camera.getCenterY() + camera.getHeight() / 2 - sceneY, 0));
	}

	@Test
	public void startBuildsTheSceneInZOrderWithTheHudTexts() {
		Entity scene = service.getEngine().getScene();
		assertSame(service.spriteBkg, scene.getChildByIndex(0));
		assertSame(service.spriteOptionsGear, scene.getChildByIndex(6));
		assertEquals(3, hud.getChildCount());
	}

	@Test
	public void framesMoveAndExpireParticlesAndTheCrowComesRound() {
		// After 3 s rays exist. In 7 s more the first ray outlives its 6 s life and is detached,
		// so index 0 holds a newer ray, and the old one is farther right than when captured. The
		// crow covers seven eighths of the screen width in that time, enough to wrap, hence its
		// smaller x.
		frames(3000);
		Entity ray = service.particleSunRays.getChildByIndex(0);
		float rayX = ray.getX(), crowX = service.spriteCrow.getX();
		int tile = service.spriteCrow.getCurrentTileIndex();
		frames(7000);
		assertNotEquals(tile, service.spriteCrow.getCurrentTileIndex());
		assertTrue(ray.getX() > rayX && ray != service.particleSunRays.getChildByIndex(0));
		assertTrue(service.spriteCrow.getX() < crowX && service.particleWaterfall2.getChildCount() > 0);
	}

	@Test
	public void aLeftDragPansRightUpToTheBackgroundsEdge() {
		touch(ACTION_DOWN, 600, 900);
		touch(ACTION_MOVE, 580, 900); // under 2 % of the width
		frames(1000);
		touch(ACTION_MOVE, 480, 900);
		frames(1000);
		assertEquals(575, camera.getCenterX(), 0.5);
		// Fourteen full-width drags, each followed by 2.2 s of frames, give the speed-limited
		// camera time to reach its targets and stop at the edge.
		for (int i = 0; i < 14; i++) {
			touch(ACTION_MOVE, 0, 900);
			frames(2200);
		}
		// 1920 * 1262 / 800 = 3028.8, so the expected centre is 1514.4.
		assertEquals(1920 * 1262 / 800f / 2, camera.getCenterX(), 0.01);
	}

	@Test
	public void aTouchPushesNearPetalsAway() {
		Entity petal = service.particlepetals.getChildByIndex(0);
		float x = petal.getX();
		// The touch is 10 units left of the petal at its height, so a push away from it points
		// along +x.
		touch(ACTION_UP, x - 10, petal.getY());
		frames(500);
		assertTrue(petal.getX() > x + 100);
	}

	@Test
	public void aChangedSettingAppliesOnTheNextFrame() {
		Entity date = hud.getChildByIndex(0);
		// commit writes synchronously. The 7 s of frames outlast every ray's 6 s life, so with no
		// new rays none remain. The CPU text is gone, and the date text is rebuilt for size 64, so
		// its object differs.
		PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("prfSunRays", false)
				.putBoolean("showCPUInfo", false).putString("showDateInfoFontSize", "64").commit();
		frames(7000);
		assertEquals(0, service.particleSunRays.getChildCount());
		assertEquals(2, hud.getChildCount());
		assertNotSame(date, hud.getChildByIndex(0));
	}

	@Test
	public void dateTextShowsToday() {
		// Only the date part is compared, so the changing time cannot fail the test; this relies
		// on the date-time format starting with the date format.
		assertTrue(text(0).startsWith(DateFormat.getDateInstance().format(new Date())));
	}

	@Test
	public void weatherTextShowsADashUntilTheSensorReadsAndSlidesWithTheHomeScreen() {
		assertEquals("-", text(1));
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
		ShadowSensorManager sensors = shadowOf(service.getSystemService(SensorManager.class));
		sensors.addSensor(sensor);
		// start binds a new service, which now finds the added sensor and registers for it; its
		// text stays "-" until an event arrives.
		start();
		assertEquals("-", text(1));
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { 21.4f }).build());
		engine.onOffsetsChanged(0.75f, 0, 0.25f, 0, 0, 0); // screen 3 of 5
		frames(100);
		assertEquals("21\u00b0C", text(1));
		// Matches 540 + (5 / 2 - 3) * 1080 on the 1080-wide surface.
		assertEquals(-540, hud.getChildByIndex(1).getX(), 0);
	}

	@Test
	public void cpuTextShowsTheLoadBetweenTwoReadings() {
		assertEquals("CPU -", text(2));
		// The first reading happens at once, so after a further second of frames a second reading
		// yields a load.
		frames(1000);
		assertTrue(text(2).matches("CPU \\d+%"));
		// Whatever this call returns, it stores these counters, so the next call measures against
		// them: totals 1000 and 1200, idle 800 and 900, giving 100 busy of 200 new ticks.
		service.textCPUInfo.read("cpu  100 0 100 700 100 0 0");
		assertEquals("50%", service.textCPUInfo.read("cpu  150 0 150 750 150 0 0"));
	}

	@Test
	public void aTapOnTheGearOpensPrefsWithTheSettings() {
		touch(ACTION_DOWN, 1026, 1704);
		Intent intent = shadowOf(service.getApplication()).getNextStartedActivity();
		assertEquals(Prefs.class.getName(), intent.getComponent().getClassName());
		PreferenceActivity prefs = Robolectric.buildActivity(Prefs.class, intent).setup().get();
		// The nine are the top-level entries that Prefs loads from R.xml.prefs.
		assertEquals(9, prefs.getPreferenceScreen().getPreferenceCount());
	}

	@Test
	public void aNewSurfaceSizeMovesTheOnlyGearAndRecentres() {
		// The surface turns 1920 by 1080. Only one of the two taps starts an activity, so exactly
		// one intent is queued. After 12 s of frames the centre is 960, half the new width.
		engine.onSurfaceChanged(null, 0, 1920, 1080);
		frames(100);
		touch(ACTION_DOWN, 1026, 1704);
		touch(ACTION_DOWN, 216, 972);
		assertNotNull(shadowOf(service.getApplication()).getNextStartedActivity());
		assertNull(shadowOf(service.getApplication()).getNextStartedActivity());
		frames(12000);
		assertEquals(960, camera.getCenterX(), 0);
	}

	@Test
	public void shaderWaveTimeAdvancesWithTheFrames() {
		float time = ShaderWavedDeformSquare.getInstance().getTime();
		frames(1000);
		// The tolerance covers about one 16 ms frame more or less at the ends of the one-second
		// window.
		assertEquals(time + 1, ShaderWavedDeformSquare.getInstance().getTime(), 0.02);
	}
}
