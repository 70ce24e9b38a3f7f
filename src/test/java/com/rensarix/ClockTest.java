/*
 * Launches the clock screen at 800 x 480 and renders it into a bitmap with Screens.draw. The test
 * then reads seven-segment digits at positions derived from screen fractions and compares the
 * weekday area with a reference drawn by PaintComponents. It also checks that a destroyed clock
 * leaves nothing queued on its handler.
 */
package com.rensarix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The clock screen, 800 x 480 landscape. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class ClockTest {
	/**
	 * The on colour the test expects in color_scheme 4.
	 */
	static final int RED_ON = 0xffff2020;
	@Rule
	public final TestRule clock = Screens.restoresClock();

	/** The digits of the hour and minute fields (at 0.275 w and 0.655 w, 0.53 h, thickness w/40), shifted left by shift. */
	static int[] time(Bitmap screen, int onColor, int shift) {
		// Hour centre 0.275 * 800 = 220 and minute centre 0.655 * 800 = 524, both at 0.53 * 480 =
		// 254.4. With size 20 a character is 120 px wide, so the two digits sit at 220 ± 60 and
		// 524 ± 60.
		return new int[] {Screens.digit(screen, 160 - shift, 254.4f, 20, onColor), Screens.digit(screen, 280 - shift, 254.4f, 20, onColor),
				Screens.digit(screen, 464 - shift, 254.4f, 20, onColor), Screens.digit(screen, 584 - shift, 254.4f, 20, onColor)};
	}

	@Test
	public void clockShowsDeviceTimeDateAndWeekdayInSavedScheme() throws Exception {
		Screens.setClock(13, 47);
		Screens.settings().edit().putInt("color_scheme", 4).putBoolean("hour_format", false).commit();
		Activity clock = Screens.launch();
		Screens.tick(600);
		Bitmap screen = Screens.draw(clock);
		Calendar now = Calendar.getInstance();

		// The shift is w/30 = 26.67, used as 26 px.
		assertArrayEquals(new int[] {1, 3, 4, 7}, time(screen, RED_ON, 26)); // with no AM/PM the clock moves w/30 left
		assertEquals(0xff000000, screen.getPixel(400, 5));
		// A day or month below 10 shows a blank first digit, read as -1. At size 10 each character
		// is 60 px wide, so the day at 80 reads at 50 and 110, the month at 240 reads at 210 and
		// 270, and the four-digit year at 464 starts at 374. All are read at 0.15 * 480 = 72.
		int day = now.get(Calendar.DAY_OF_MONTH), month = now.get(Calendar.MONTH) + 1, year = now.get(Calendar.YEAR);
		// day first, size w*5/400: day at 0.1 w, month at 0.3 w, year at 0.58 w, all at 0.15 h
		assertArrayEquals(new int[] {day < 10 ? -1 : day / 10, day % 10, month < 10 ? -1 : 1, month % 10,
				year / 1000, year / 100 % 10, year / 10 % 10, year % 10},
				new int[] {Screens.digit(screen, 50, 72, 10, RED_ON), Screens.digit(screen, 110, 72, 10, RED_ON),
						Screens.digit(screen, 210, 72, 10, RED_ON), Screens.digit(screen, 270, 72, 10, RED_ON),
						Screens.digit(screen, 374, 72, 10, RED_ON), Screens.digit(screen, 434, 72, 10, RED_ON),
						Screens.digit(screen, 494, 72, 10, RED_ON), Screens.digit(screen, 554, 72, 10, RED_ON)});
		// The weekday dots are redrawn on their own, with the scheme's colours and today's index
		// (Sunday is 0), at 0.14 * 480 = 67.2. Every third pixel of that area must match the
		// screen.
		Bitmap week = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		PaintComponents dots = new PaintComponents();
		dots.SetCanvasPaint(new Canvas(week), new Paint());
		dots.SetOnColor(RED_ON);
		dots.SetOffColor(0xff181818);
		dots.DrawBackground(800, 480, 0xff000000);
		dots.DrawDotWeek(640, 480 * 0.14f, 8, now.get(Calendar.DAY_OF_WEEK) - 1);
		for (int x = 640; x < 790; x += 3) {
			for (int y = 67; y < 115; y += 3) {
				assertEquals("weekday dot at " + x + "," + y, week.getPixel(x, y), screen.getPixel(x, y));
			}
		}
	}

	@Test
	public void closedClockStopsRedrawing() throws Exception {
		// The activity runs its whole lifecycle through destroy before the clock is ticked. The
		// one-second wait leaves time for any redraw it would still have posted.
		MainActivity clock = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
		Screens.tick(100);
		Thread.sleep(1200);
		assertFalse(clock.mHandler.hasMessagesOrCallbacks());
	}
}
