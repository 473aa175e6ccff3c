/*
 * Keeps the wallpaper settings as public static fields named after the preference keys. OnStart
 * writes the defaults from R.xml.prefs. getCommonOptions copies each stored preference whose key
 * matches a field name into that field by reflection. It parses strings for int fields, so those
 * keys are expected to hold strings.
 */
package welladex.lwp.templeinforest;

import android.content.Context;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;
import java.util.Map;

public class App {

	public static boolean prfSunRays = true, prfSmoke = true, prfwaterfall = true;
	public static boolean showDateInfo = true, showWeatherInfo = true, showCPUInfo = true;
	public static int showDateInfoFontSize = 48, showWeatherInfoFontSize = 48, showCPUInfoFontSize = 48;
	public static String prfFontType = "font/DejaVuSans.ttf";

	public static void OnStart(Context context) {
		// With readAgain false, Android applies these defaults only the first time, keeping values
		// the user has already set.
		PreferenceManager.setDefaultValues(context, R.xml.prefs, false);
	}

	public static void getCommonOptions(Context context) {
		Map<String, ?> prefs = PreferenceManager.getDefaultSharedPreferences(context).getAll();
		for (Field field : App.class.getFields()) {
			Object value = prefs.get(field.getName());
			try {
				if (value != null)
					field.set(null, field.getType() == int.class ? Integer.valueOf((String) value) : value);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
