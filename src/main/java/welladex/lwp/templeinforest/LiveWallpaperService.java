/*
 * Runs an AndEngine live wallpaper: a background wider than the screen, a smooth camera that
 * horizontal drags pan, sun-ray, waterfall and petal particle layers, an animated crow, a settings
 * gear sprite, and date, weather and CPU text on a HUD. The engine calls onCreateEngineOptions
 * first, which measures the screen and builds the camera with the HUD. onCreateResources then
 * loads the texture regions through AtlasesLoad. onCreateScene builds the entities through
 * LoadResources and registers a per-frame handler that re-reads App options, refreshes the text
 * and re-applies particle flags when they change. screenWidth and screenHeight are shared by every
 * step, and onSurfaceChanged rebuilds the entities when they change.
 */
package welladex.lwp.templeinforest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import welladex.andengine.particles.ParticlePetals;
import welladex.andengine.particles.ParticleSunRays;
import welladex.andengine.particles.ParticleWaterfall;
import welladex.andengine.shaders.ShaderWavedDeformSquare;
import welladex.andengine.sprites.SpriteTiledCrow;
import welladex.andengine.textinfo.TextCPUInfo;
import welladex.andengine.textinfo.TextDateTime;
import welladex.andengine.textinfo.TextWeatherInfo;
import welladex.utils.Utils;

import java.io.IOException;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;

public class LiveWallpaperService extends BaseLiveWallpaperService implements
		OnSharedPreferenceChangeListener, IOffsetsChanged {

	/**
	 * Log tag used by the lifecycle callbacks' debug messages.
	 */
	private static final String TAG = "!welladex.lwp.templeinforest";

	/**
	 * The camera carries this HUD (see onCreateEngineOptions), and the text overlays are built on
	 * it, so they stay put while the camera pans.
	 */
	HUD mhud = new HUD();// Heads-up-display

	Sprite spriteBkg;
	SpriteTiledCrow spriteCrow;
	ParticleSunRays particleSunRays;
	ParticleWaterfall particleWaterfall, particleWaterfall2;

	ParticlePetals particlepetals;

	/**
	 * Copies of the App preference flags; the per-frame handler compares them with App's current
	 * values and calls initParticles on any difference.
	 */
	boolean prfSunRays = true;
	boolean prfSmoke = true;
	boolean prfwaterfall = true;

	/**
	 * Zero until getScreenWidthHeight runs; onSurfaceChanged later overwrites them with the
	 * surface size.
	 */
	int screenWidth = 0;
	int screenHeight = 0;

	//for swiping sprite to left/right switch
	float previousScreenOffset = -1;
	boolean firstOnSurfaceChanged = true;
	/**
	 * Last touch position; _onTouch measures each move against it, then replaces it.
	 */
	float mTouchX = 0, mTouchY = 0;

	/**
	 * Both are derived from launcher offsets in _onOffsetsChanged and passed only to the weather
	 * text update.
	 */
	int homeScreensCount = 0;
	int currentScreen = 0;

	float time = 0;

	TextDateTime textdatetime;
	TextWeatherInfo textWeatherInfo;
	TextCPUInfo textCPUInfo;

	/**
	 * Pans by a fixed 75 px step whatever the drag size; value only decides whether to pan at all.
	 * toleft raises the camera's target center, so a leftward finger drag reveals more of the
	 * background's right side.
	 */
	void smoothMoveSprites(boolean toleft, float value) {
		if (value < 0.1f)
			return;

		float MOVE_CAMERA_BY = 75;

		final float centerX = mCamera.getCenterX();
		final float centerY = mCamera.getCenterY();

		float vx = centerX;
		if (toleft)
			vx += MOVE_CAMERA_BY;
		else
			vx -= MOVE_CAMERA_BY;

		// SmoothCamera moves toward this target over later frames, and the bounds set in
		// LoadResources clamp it to the background's width.
		mCamera.setCenter(vx, centerY);
	}

	@Override
	public void _onTouch(MotionEvent event) {
		if (event != null) {
			float _x = event.getX();
			float _y = event.getY();

			// x is the visible area's left edge in scene space, so adding it turns a screen x into
			// a scene x for the petals. MotionEvent y counts down from the top, so it is mirrored
			// as screenHeight - y.
			float x = mCamera.getCenterX() - (screenWidth / 2);

			if (particlepetals != null)
				particlepetals.touch(_x + x, screenHeight - _y);

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mTouchX = event.getX();
				mTouchY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				float x1 = event.getX();
				float y1 = event.getY();

				// The drag is scaled to screen widths times 5, and smoothMoveSprites ignores
				// results under 0.1. On a 1080 px wide screen a 30 px step gives 0.139 and pans,
				// while a 20 px step gives 0.093 and does not.
				float touchOffsetX = x1 - mTouchX;

				// swipe to left to change to next homescreen
				if (touchOffsetX < 0) {
					smoothMoveSprites(true,
							(-1 * (touchOffsetX / screenWidth) * 5));
				} else {
					smoothMoveSprites(false, (touchOffsetX / screenWidth) * 5);
				}

				// Moving the anchor makes each MOVE event measure only its own step, so a slow
				// drag made of steps under the threshold never pans.
				mTouchX = x1;
				mTouchY = y1;
			}
			super._onTouch(event);
		}
	}

	void getScreenWidthHeight() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);

		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
	}

	/**
	 * Detaches scene entities and nulls them so LoadResources can create them again. Textures stay
	 * loaded; the gear sprite is handled separately by LoadResources.
	 */
	void freeResources() {

		if (spriteBkg != null) {
			spriteBkg.detachSelf();
			spriteBkg = null;
		}

		if (particleSunRays != null) {
			particleSunRays.detachSelf();
			particleSunRays = null;
		}

		if (particleWaterfall != null) {
			particleWaterfall.detachSelf();
			particleWaterfall = null;
		}

		if (particleWaterfall2 != null) {
			particleWaterfall2.detachSelf();
			particleWaterfall2 = null;
		}

		if (spriteCrow != null) {
			spriteCrow.detachSelf();
			spriteCrow = null;
		}

		if (particlepetals != null) {
			particlepetals.detachSelf();
			particlepetals = null;
		}
	}

	/**
	 * Runs at the end of LoadResources for new emitters and from the frame handler when an App
	 * flag differs from the copy. The null checks let it run before any emitter exists.
	 */
	void initParticles() {
		// update prefs variables
		prfSunRays = App.prfSunRays;
		prfSmoke = App.prfSmoke;
		prfwaterfall = App.prfwaterfall;
		if (particleSunRays != null) {
			particleSunRays.setParticlesSpawnEnabled(prfSunRays);
		}
		if (particleWaterfall != null) {
			particleWaterfall.setParticlesSpawnEnabled(prfwaterfall);
		}
		if (particleWaterfall2 != null) {
			particleWaterfall2.setParticlesSpawnEnabled(prfwaterfall);
		}
		Utils.mLoge(null, "initParticles");
	}

	/**
	 * Needs the texture regions from AtlasesLoad, plus mScene, mCamera and the screen size, to be
	 * set first. freeRes removes the previous entities before new ones are built.
	 */
	void LoadResources(boolean freeRes) {

		if (freeRes)
			freeResources();

		if (spriteOptionsGear != null) {
			mScene.unregisterTouchArea(spriteOptionsGear);
			spriteOptionsGear.detachSelf();
			spriteOptionsGear = null;
		}

		float WAS_W = 1200;
		float minsize = screenWidth;
		if (screenHeight < minsize)
			minsize = screenHeight;
		// The gear size comes from a design value of 120 at a 1200 reference width, scaled against
		// the shorter screen side.
		float size = Utils.proportionalF(WAS_W, minsize, 120);
		float x, y;
		// In portrait the gear sits against the right edge, two sizes up from the top of the
		// screen range. In landscape it sits two sizes in from the left, one size down from the
		// screen height.
		if (screenHeight > screenWidth) {
			x = screenWidth - size / 2.0f;
			y = screenHeight - 2 * size;
		} else {
			x = size * 2.0f;
			y = screenHeight - size;
		}

		spriteOptionsGear = new Sprite(x, y, size, size,
				regionOptionsGear, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				boolean ret = true;
				if (pSceneTouchEvent == null) {
					ret = super.onAreaTouched(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				} else {
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						// A service is not an activity, so starting the Prefs activity from the
						// application context needs FLAG_ACTIVITY_NEW_TASK.
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.setClass(getApplicationContext(), Prefs.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplicationContext().startActivity(intent);

						ret = super.onAreaTouched(pSceneTouchEvent,
								pTouchAreaLocalX, pTouchAreaLocalY);
						break;
					default:
						ret = super.onAreaTouched(pSceneTouchEvent,
								pTouchAreaLocalX, pTouchAreaLocalY);
						break;
					}
				}
				return ret;
			}
		};

		// Z indices only take effect after mScene.sortChildren() at the end of this method; 1500
		// keeps the gear above every layer.
		spriteOptionsGear.setZIndex(1500);

		mScene.registerTouchArea(spriteOptionsGear);
		mScene.attachChild(spriteOptionsGear);

		float WASX = regionBkg.getWidth();
		float WASY = regionBkg.getHeight();

		float SCLY = screenHeight;

		// The width is chosen to keep the image's aspect ratio at full screen height. It is then
		// raised to at least 1.3 screen widths, for example 1404 px on a 1080 px screen, so there
		// is always room to pan.
		float btmwidth = Utils.proportionalF(WASY, SCLY, WASX);

		if (btmwidth < screenWidth * 1.3f)
			btmwidth = screenWidth * 1.3f;

		spriteBkg = new Sprite(screenWidth / 2, SCLY / 2, btmwidth, SCLY,
				regionBkg, getVertexBufferObjectManager());

		spriteBkg.setZIndex(0);
		mScene.attachChild(spriteBkg);

		mCamera.setBoundsEnabled(true);
		// The horizontal bounds span the background. Vertical min and max are both screenHeight /
		// 2, so the camera can pan only sideways.
		mCamera.setBounds(spriteBkg.getX() - spriteBkg.getWidth() / 2, screenHeight / 2,
				spriteBkg.getX() + spriteBkg.getWidth() / 2, screenHeight / 2);

		// sun rays
		particleSunRays = new ParticleSunRays(screenWidth, screenHeight, regionSunRay,
				getVertexBufferObjectManager());
		particleSunRays.setZIndex(15);
		mScene.attachChild(particleSunRays);

		// A point in background-image pixels is scaled to the displayed sprite size. fx is then
		// offset from the sprite's left edge to place both waterfalls.
		float SRCX = 550;
		float SRCY = 290;

		float fy = Utils.proportionalF(regionBkg.getHeight(),
				spriteBkg.getHeight(), SRCY);
		float fx = Utils.proportionalF(regionBkg.getWidth(),
				spriteBkg.getWidth(), SRCX);

		boolean isday = true;

		particleWaterfall = new ParticleWaterfall(
				isday,
				0,
				spriteBkg.getX() - spriteBkg.getWidth() / 2
						+ fx, fy,
				screenWidth, screenHeight, false,
				regionSplash, getVertexBufferObjectManager());
		mScene.attachChild(particleWaterfall);
		particleWaterfall.setZIndex(30);


		// Same origin as the first waterfall; it differs only in the boolean flag, its texture and
		// a z index one higher.
		particleWaterfall2 = new ParticleWaterfall(
				isday,
				0,
				spriteBkg.getX() - spriteBkg.getWidth() / 2
						+ fx, fy,
				screenWidth, screenHeight, true,
				regionSplash2, getVertexBufferObjectManager());
		mScene.attachChild(particleWaterfall2);
		particleWaterfall2.setZIndex(31);

		spriteCrow = new SpriteTiledCrow(screenWidth, screenHeight,
				regionCrow, getVertexBufferObjectManager());
		spriteCrow.setZIndex(2);
		mScene.attachChild(spriteCrow);

		float minbkgsize = screenHeight;
		if (screenWidth < minbkgsize)
			minbkgsize = screenWidth;
		particlepetals = new ParticlePetals(minbkgsize, screenWidth / 2,
				(screenHeight), spriteBkg.getWidth(), 1, -1000, regionLeaf,  getVertexBufferObjectManager());
		particlepetals.setZIndex(2);
		mScene.attachChild(particlepetals);

		// Children were attached in arbitrary z order, so sorting is needed for the z indices to
		// decide drawing order.
		mScene.sortChildren();

		initParticles();
	}

	BitmapTextureAtlas atlasBkg, atlas1, atlas2, atlas3, atlas4, atlas5,
			atlas6, atlas7, atlas8, atlas9, atlas10, atlas11, atlas12, atlas13,
			atlas14, atlasOptionsGear;
	ITextureRegion regionBkg, regionSplash, regionSplash2, regionLeaf;
	ITiledTextureRegion regionCrow;
	ITextureRegion regionSunRay;
	ITextureRegion regionOptionsGear;
	Sprite spriteOptionsGear;

	/**
	 * Regions from each atlas are placed at (0, 0), so every atlas size must be at least its image
	 * size. The freeResources branch unloads and clears the old atlases before new ones are made.
	 */
	void AtlasesLoad(boolean freeResources) {

		// Asset names below are resolved under gfx/ in the app's assets.
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/");

		if (freeResources) {

			freeResources();

			if (atlasBkg != null) {
				atlasBkg.unload();
				atlasBkg.clearTextureAtlasSources();
				atlasBkg = null;
			}

			if (atlas1 != null) {
				atlas1.unload();
				atlas1.clearTextureAtlasSources();
				atlas1 = null;
			}

			if (atlas2 != null) {
				atlas2.unload();
				atlas2.clearTextureAtlasSources();
				atlas2 = null;
			}

			if (atlas3 != null) {
				atlas3.unload();
				atlas3.clearTextureAtlasSources();
				atlas3 = null;
			}

			if (atlas4 != null) {
				atlas4.unload();
				atlas4.clearTextureAtlasSources();
				atlas4 = null;
			}

			if (atlas5 != null) {
				atlas5.unload();
				atlas5.clearTextureAtlasSources();
				atlas5 = null;
			}

			if (atlas6 != null) {
				atlas6.unload();
				atlas6.clearTextureAtlasSources();
				atlas6 = null;
			}

			if (atlas7 != null) {
				atlas7.unload();
				atlas7.clearTextureAtlasSources();
				atlas7 = null;
			}

			if (atlas8 != null) {
				atlas8.unload();
				atlas8.clearTextureAtlasSources();
				atlas8 = null;
			}

			if (atlas9 != null) {
				atlas9.unload();
				atlas9.clearTextureAtlasSources();
				atlas9 = null;
			}
			if (atlas10 != null) {
				atlas10.unload();
				atlas10.clearTextureAtlasSources();
				atlas10 = null;
			}
			if (atlas11 != null) {
				atlas11.unload();
				atlas11.clearTextureAtlasSources();
				atlas11 = null;
			}
			if (atlas12 != null) {
				atlas12.unload();
				atlas12.clearTextureAtlasSources();
				atlas12 = null;
			}
			if (atlas13 != null) {
				atlas13.unload();
				atlas13.clearTextureAtlasSources();
				atlas13 = null;
			}
			if (atlas14 != null) {
				atlas14.unload();
				atlas14.clearTextureAtlasSources();
				atlas14 = null;
			}
			if (spriteOptionsGear != null) {
				spriteOptionsGear.detachSelf();
				spriteOptionsGear = null;
			}

			if (atlasOptionsGear != null) {
				atlasOptionsGear.unload();
				atlasOptionsGear.clearTextureAtlasSources();
				atlasOptionsGear = null;
			}

		}

		// TEXTURE ATLAS 0

		atlasOptionsGear = new BitmapTextureAtlas(getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionOptionsGear = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlasOptionsGear, this,
						"options_gear.png", 0, 0);
		atlasOptionsGear.load();

		// TEXTURE ATLAS 0

		atlasBkg = new BitmapTextureAtlas(getTextureManager(), 251, 132,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionLeaf = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlasBkg, this,
						"leaf1.png", 0, 0);
		atlasBkg.load();

		// TEXTURE ATLAS 1

		atlas1 = new BitmapTextureAtlas(getTextureManager(), 1262, 800,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionBkg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas1, this, "bkg.jpg", 0, 0);
		atlas1.load();

		// TEXTURE ATLAS 2

		atlas2 = new BitmapTextureAtlas(getTextureManager(), 131, 132,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionSplash = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas2, this, "splash1.png", 0, 0);
		atlas2.load();

		// TEXTURE ATLAS 3

		atlas3 = new BitmapTextureAtlas(getTextureManager(), 121, 126,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionSplash2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas3, this, "splash2.png", 0, 0);
		atlas3.load();

		// TEXTURE ATLAS 5

		atlas5 = new BitmapTextureAtlas(getTextureManager(), 768, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionCrow = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(atlas5, this, "bird.png", 0, 0, 3, 2);
		atlas5.load();

		// TEXTURE ATLAS 8

		atlas8 = new BitmapTextureAtlas(getTextureManager(), 512, 8,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionSunRay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				atlas8, this, "sun_ray.png", 0, 0);
		atlas8.load();
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback) {

		// App is started before its options are read. The screen size is measured before the
		// shader setup that uses it.
		App.OnStart(getApplicationContext());

		App.getCommonOptions(getApplicationContext());

		getScreenWidthHeight();

		AtlasesLoad(false);

		mEngine.getShaderProgramManager().loadShaderProgram(
				ShaderWavedDeformSquare.getInstance());
		ShaderWavedDeformSquare.getInstance().setup(mEngine,
				screenWidth, screenHeight);

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		// This onUpdate does not call super, so the subclass does no FPS logging. It acts as a
		// plain per-frame hook, and its reset does nothing.
		mEngine.registerUpdateHandler(new FPSLogger() {

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				// Options are re-read every frame, so preference changes show up without a
				// listener.
				App.getCommonOptions(LiveWallpaperService.this);

				boolean isday = false;

				// Each overlay has its own try block, so a failure there cannot stop the others.
				// This covers a null text object when its construction failed further down.
				try {
					if (App.showDateInfo) {
						textdatetime.update(App.showDateInfoFontSize,
								App.prfFontType, screenWidth, screenHeight, isday);
					} else {
						if (textdatetime.isLoaded())
							textdatetime.unload();
					}
				} catch (Exception e) {

				}

				try {
					if (App.showWeatherInfo) {
						textWeatherInfo.update(App.showWeatherInfoFontSize,
								App.prfFontType, screenWidth, screenHeight, homeScreensCount, currentScreen,
								isday);
					} else {
						if (textWeatherInfo.isLoaded())
							textWeatherInfo.unload();
					}
				} catch (Exception e) {

				}

				try {
					if (App.showCPUInfo) {
						textCPUInfo.update(App.showCPUInfoFontSize,
								App.prfFontType, screenWidth, screenHeight, isday);
					} else {
						if (textCPUInfo.isLoaded())
							textCPUInfo.unload();
					}
				} catch (Exception e) {

				}

				// Any mismatch in the three flags re-syncs the copies and the emitters' spawn
				// state.
				if (prfSmoke != App.prfSmoke || prfSunRays != App.prfSunRays
						|| prfwaterfall != App.prfwaterfall) {
					initParticles();
				}

			}

			@Override
			public void reset() {
			}
		});

		// The scene must exist before LoadResources attaches entities to it.
		mScene = new Scene();

		LoadResources(false);

		boolean isday = false;

		try {

			textdatetime = new TextDateTime(mhud, App.showDateInfoFontSize,
					App.prfFontType, getVertexBufferObjectManager(), mEngine, getAssets(), isday);

			textWeatherInfo = new TextWeatherInfo(mhud, App.showWeatherInfoFontSize, App.prfFontType,
					getVertexBufferObjectManager(), mEngine, getAssets(), getApplicationContext(), isday);

			textCPUInfo = new TextCPUInfo(mhud, App.showCPUInfoFontSize, App.prfFontType,
					getVertexBufferObjectManager(), mEngine, getAssets(),  getApplicationContext(), isday);

		} catch (Exception e) {

		}

		// This second FPSLogger is unmodified and does log the frame rate.
		getEngine().registerUpdateHandler(new FPSLogger());// fps counter

		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		Log.d(TAG, "onCreateEngineOptions");

		// The camera is created here, before resources, so the screen is measured now rather than
		// waiting for onCreateResources.
		getScreenWidthHeight();

		// Maximum velocities of 35 on each axis make camera pans glide over several frames rather
		// than jump.
		mCamera = new SmoothCamera(0, 0, screenWidth,
				screenHeight, 35f, 35f, 5f);

		mCamera.setCenterDirect(screenWidth / 2, screenHeight / 2);
		mCamera.setResizeOnSurfaceSizeChanged(true);

		mCamera.setHUD(mhud);
		mhud.setPosition(0, 0);

		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), mCamera);

	}

	private SmoothCamera mCamera;

	@Override
	public void onSurfaceChanged(final GLState pGLState, final int pWidth,
			final int pHeight) {
		// Entities are rebuilt only when the size really changes. LoadResources(true) frees the
		// old ones; textures are reused.
		if ((screenWidth != pWidth) || (screenHeight != pHeight)) {

			screenWidth = pWidth;
			screenHeight = pHeight;
			LoadResources(true);

		}

		mCamera.setSurfaceSize(0, 0, pWidth, pHeight);
		// The camera is recentered on every surface change, so any pan made by dragging is reset.
		mCamera.setCenter(screenWidth / 2, screenHeight / 2);

		mhud.setPosition(0, 0);
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		Log.d(TAG, "onPopulateScene");
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

	}

	private Scene mScene;

	@Override
	public void offsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {

	}

	/**
	 * The step is the offset change per home screen. With step 0.25 there are 1/0.25 + 1 = 5
	 * screens, and offset 0.5 gives screen 2. A zero step skips the math and avoids dividing by
	 * zero.
	 */
	public void _onOffsetsChanged(float pXOffset, float pYOffset,
			float pXOffsetStep, float pYOffsetStep, int pXPixelOffset,
			int pYPixelOffset) {

		if (pXOffsetStep != 0) {
			homeScreensCount = (int) ((1 / pXOffsetStep)) + 1;
			currentScreen = (int) (pXOffset / pXOffsetStep);
		}

		// Only the first offset received is kept, because -1 marks "not yet set".
		if (previousScreenOffset == -1) {
			previousScreenOffset = pXOffset;
		}
	}

}
