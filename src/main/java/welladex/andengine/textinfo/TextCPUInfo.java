/*
 * Shows the CPU load on the HUD, centred at 85 % of the screen height, rereading /proc/stat at
 * most once a second. read keeps the last idle and total tick sums, so a load appears only from
 * the second reading; until then the text is "CPU -". update throws IOException when the file
 * cannot be read.
 */
package welladex.andengine.textinfo;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextCPUInfo extends TextInfo {
	/**
	 * mReadAt starts at -1000 so the first update reads at once, even when uptime is still under a
	 * second.
	 */
	private long mReadAt = -1000, mIdle, mTotal;
	private String mLoad = "-";

	public TextCPUInfo(HUD hud, int size, String fontPath,
			VertexBufferObjectManager vertexBufferObjectManager, Engine engine, AssetManager assets,
			Context context, boolean isday) {
		super(hud, size, fontPath, vertexBufferObjectManager, assets);
	}

	public void update(int size, String fontPath, int screenWidth, int screenHeight, boolean isday)
			throws IOException {
		if (SystemClock.uptimeMillis() - mReadAt >= 1000) {
			mReadAt = SystemClock.uptimeMillis();
			// Only the first line, the aggregate cpu line of the kernel's stat file, is used.
			read(Files.readAllLines(Paths.get("/proc/stat")).get(0));
		}
		show(size, fontPath, isday, "CPU " + mLoad, screenWidth / 2f, screenHeight * 0.85f);
	}

	/** Takes the "cpu" line: the load is the busy share of the time since the last one. */
	public String read(String line) {
		String[] fields = line.trim().split("\\s+");
		// Fields 4 and 5 are idle and iowait, both counted as not busy; a line with fewer than six
		// fields throws ArrayIndexOutOfBoundsException.
		long idle = Long.parseLong(fields[4]) + Long.parseLong(fields[5]), total = 0;
		for (int i = 1; i < fields.length; i++)
			total += Long.parseLong(fields[i]);
		// Skipped on the first reading and whenever the total has not grown, which also keeps the
		// divisor positive. Example: counters 10 0 10 80 0 0 0 then 20 0 20 110 10 0 0 give totals
		// 100 and 160 and idle 80 and 120, so 100 * (60 - 40) / 60 = 33 % after integer division.
		if (mTotal > 0 && total > mTotal)
			mLoad = 100 * (total - mTotal - idle + mIdle) / (total - mTotal) + "%";
		mIdle = idle;
		mTotal = total;
		return mLoad;
	}
}
