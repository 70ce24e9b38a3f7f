package com.rensarix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts an edition as Android does and looks at what its window shows. */
public final class Screens {
	private Screens() {
	}

	/** Starts the LAUNCHER activity that the package manager finds in the edition's manifest. */
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// The intent is null, and this line fails, when the manifest has no LAUNCHER activity.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Lets timers of the screen run for the given real time, then runs what they posted. */
	static void tick(long millis) throws InterruptedException {
		Thread.sleep(millis);
		idle();
	}

	/** Draws the whole window of the activity into a bitmap. */
	static Bitmap draw(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// The decor must already be laid out, because a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Lit segments of each digit of Paint7Seg.Set7Seg, in its drawing order A (middle) to G as bits 6 to 0. */
	private static final int[] DIGIT_SEGMENTS = {0b0111111, 0b0001100, 0b1011011, 0b1011110, 0b1101100,
			0b1110110, 0b1110111, 0b0011100, 0b1111111, 0b1111110};

	/** Reads the digit that Paint7Seg.Set7Seg drew: -1 when every segment is off, -2 for no digit. */
	public static int digit(Bitmap bitmap, float x, float y, float wl, int onColor) {
		// Worked for wl 10, where o is 2: the top and bottom segments are sampled at (x, y - 34)
		// and (x, y + 34), the right ones at x + 17 and the left ones at x - 17.
		float o = wl / 5;
		float xb = x - 2 * wl - o, yb = y - 7 * wl / 2 - o;
		float xc = xb + o, yc = yb - o;
		float xd = xc + 4 * wl + o, yd = yc + o;
		float ye = yd + 7 * wl + 2 * o;
		float xf = xd - o, yf = ye + o;
		float xg = xf - 4 * wl - o, yg = yf - o;
		float[][] centres = {{x, y}, {xb + wl / 2, yb + 2 * wl}, {xc + 2 * wl, yc + wl / 2},
				{xd - wl / 2, yd + 2 * wl}, {xd - wl / 2, ye - 2 * wl}, {xf - 2 * wl, yf - wl / 2},
				{xg + wl / 2, yg - 2 * wl}};
		int lit = 0;
		// After the shifts the first centre ends in bit 6, matching DIGIT_SEGMENTS. Digit 1 lights
		// only D and E, the two right segments, which gives 0b0001100.
		for (float[] c : centres) {
			// Only an exact colour match counts as lit, so a blended or dimmed pixel reads as off.
			lit = (lit << 1) | (bitmap.getPixel((int) c[0], (int) c[1]) == onColor ? 1 : 0);
		}
		if (lit == 0) return -1;
		for (int d = 0; d < 10; d++) {
			if (DIGIT_SEGMENTS[d] == lit) return d;
		}
		return -2;
	}

	/** Puts the default time zone, which setClock steers, back after each test. */
	static TestRule restoresClock() {
		return new ExternalResource() {
			// The zone is captured when the rule object is made, before the test steers it.
			final java.util.TimeZone zone = java.util.TimeZone.getDefault();

			@Override
			protected void after() {
				java.util.TimeZone.setDefault(zone);
			}
		};
	}

	/** Sets the device clock's local time to hour:minute:20 today through the default time zone. */
	static void setClock(int hour, int minute) {
		// Starting 20 s into the minute leaves 40 s before the shown minute changes.
		setClock(hour, minute, 20_000);
	}

	/** Sets the device clock's local time to hour:minute and millis into that minute. */
	static void setClock(int hour, int minute, int millis) {
		long day = 24 * 3600_000L;
		// Epoch millis mod one day is the UTC time of day, so the offset is the target minus UTC.
		// Example: at UTC 22:00 a target of 9:15:20 gives -12:44:40, which is moved to +11:15:20.
		long offset = (hour * 3600_000L + minute * 60_000L + millis - System.currentTimeMillis() % day) % day;
		// This keeps the offset within 12 hours either way.
		if (offset > day / 2) offset -= day;
		if (offset < -day / 2) offset += day;
		java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((int) offset, "test"));
	}

	/** Tells the host's media player about the app's raw sounds, which it then plays. */
	static void knowSounds() {
		Context context = RuntimeEnvironment.getApplication();
		// Each R.raw field holds a resource id, and a source the shadow player does not know fails
		// when it is set. The MediaInfo makes each sound 300 ms long with no preparation delay.
		for (java.lang.reflect.Field sound : R.raw.class.getFields()) {
			try {
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, sound(sound.getInt(null))),
						new ShadowMediaPlayer.MediaInfo(300, 0));
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
	}

	static Uri sound(int id) {
		// This URI form must equal the one the app uses, because plays compares data sources for
		// equality.
		return Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + id);
	}

	/** Whether the player is playing the app's raw sound id. */
	static boolean plays(MediaPlayer player, int id) {
		return player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED
				&& shadowOf(player).getDataSource().equals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), sound(id)));
	}

	static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("rensarix", Context.MODE_PRIVATE);
	}

	/** The alarms scheduled with the AlarmManager, as local "action@yyyy-MM-dd HH:mm:ss". */
	static java.util.List<String> scheduled() {
		android.app.AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class);
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.List<String> list = new java.util.ArrayList<>();
		for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			// Times are formatted in the default zone, so they follow setClock.
			list.add(shadowOf(alarm.operation).getSavedIntent().getAction() + "@" + format.format(alarm.triggerAtTime));
		}
		return list;
	}

	/** Local "yyyy-MM-dd HH:mm:ss" of now plus days and minutes, at second 0 of that minute. */
	static String at(int days, int minutes) {
		java.util.Calendar time = java.util.Calendar.getInstance();
		time.add(java.util.Calendar.DATE, days);
		time.add(java.util.Calendar.MINUTE, minutes);
		time.set(java.util.Calendar.SECOND, 0);
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time.getTime());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void save(Bitmap bitmap, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
