/*
 * Shows the ambient temperature, rounded to whole degrees Celsius, from the device's default
 * ambient temperature sensor. The constructor registers this object as the sensor's listener only
 * when such a sensor exists. Without one, or before the first event, the text stays "-".
 * onSensorChanged only stores the string, and update shows it.
 */
package welladex.andengine.textinfo;

import android.content.Context;
import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextWeatherInfo extends TextInfo implements SensorEventListener {
	private String mTemperature = "-";

	public TextWeatherInfo(HUD hud, int size, String fontPath,
			VertexBufferObjectManager vertexBufferObjectManager, Engine engine, AssetManager assets,
			Context context, boolean isday) {
		super(hud, size, fontPath, vertexBufferObjectManager, assets);
		SensorManager sensorManager = context.getSystemService(SensorManager.class);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
		if (sensor != null)
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void update(int size, String fontPath, int screenWidth, int screenHeight,
			int homeScreensCount, int currentScreen, boolean isday) {
		// Anchored on the middle home screen and moved by one screen width per screen scrolled:
		// with 5 screens, screen 3 and width 1080, x = 540 + (5 / 2 - 3) * 1080 = -540, using
		// integer division.
		show(size, fontPath, isday, mTemperature,
				screenWidth / 2f + (homeScreensCount / 2 - currentScreen) * screenWidth, screenHeight * 0.8f);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The first value is the temperature in degrees Celsius per the Android sensor API; 21.4
		// rounds to 21, giving "21°C".
		mTemperature = Math.round(event.values[0]) + "\u00b0C";
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
