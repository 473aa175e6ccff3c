/*
 * Static helpers: proportionalF returns v * b / a, so a 2, b 6 and v 5 give 15.
 */
package welladex.utils;

import android.util.Log;

public class Utils {

	public static void mLoge(String tag, String message) {
		Log.e(tag, message);
	}

	public static float proportionalF(float a, float b, float v) {
		return v * b / a;
	}
}
