/*
 * Drives the clock's time signal through Robolectric: the dialogs that save the signal choice and
 * its two sound choices, the hourly sound at minute zero, and the full-battery sound. Each test
 * writes preferences, launches MainActivity, moves the clock or sends a battery broadcast, and
 * draws. It then compares the MediaPlayer reached through clock.play by identity, so the same
 * object means no new sound was started.
 */
package com.rensarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.BatteryManager;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The time signal dialog, its sounds, and the hourly and full-battery sounds while the clock draws. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class TimeSignalTest {
	@Rule
	public final TestRule clock = Screens.restoresClock();
	/**
	 * JUnit makes a new instance for each test, so each test gets this handle anew and writes to
	 * it before launching, so the activity starts with those values.
	 */
	final SharedPreferences settings = Screens.settings();

	@Before
	public void sounds() {
		Screens.knowSounds();
	}

	static AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling after the click lets the work it posts, such as opening the next dialog, run
		// before latest() is read again.
		Screens.idle();
	}

	@Test
	public void dialogSavesSignalAndEachSoundPlaysWhenPicked() throws Exception {
		MainActivity clock = (MainActivity) Screens.launch();
		clock.OpenSoundSetting();
		// Picking an item saves the choice at once, before any button is pressed.
		shadowOf(latest()).clickOnItem(3);
		assertEquals(3, settings.getInt("time_signal", 0));
		press(latest(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Sound of the hourly signal", shadowOf(latest()).getTitle());
		shadowOf(latest()).clickOnItem(2);
		assertEquals(2, settings.getInt("Sound_TimeSignal", 0));
		MediaPlayer bell = clock.play.mp;
		assertTrue(Screens.plays(bell, R.raw.bell));
		press(latest(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Time signal", shadowOf(latest()).getTitle());
		// The neutral button leads from the signal dialog to the full-battery sound list.
		press(latest(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Sound of the full battery signal", shadowOf(latest()).getTitle());
		shadowOf(latest()).clickOnItem(11);
		assertEquals(11, settings.getInt("Sound_Battery100", 0));
		assertTrue(Screens.plays(clock.play.mp, R.raw.tsuzumi));
		// The MediaPlayer of the earlier preview has reached END, so picking a new sound ends the
		// previous one.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(bell).getState());
	}

	/** Draws the clock at hour:00:00 of today. */
	static void drawAtHour(MainActivity clock, int hour) {
		Screens.setClock(hour, 0, 100);
		Screens.draw(clock);
	}

	@Test
	public void hourlySoundPlaysOnceAtMinuteZeroButNotAtAnAlarmsHour() throws Exception {
		// Using 8 in the morning and 20 otherwise keeps hour + 3 at most 23, so every time set
		// below stays within one day.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12 ? 8 : 20;
		// Alarm 4 is on at hour + 1, where the hourly sound must stay silent; alarm 5 at hour + 2
		// is off, so it must not block the sound.
		settings.edit().putInt("time_signal", 1).putInt("Sound_TimeSignal", 10)
				.putInt("hour_4", hour + 1).putInt("minute_4", 0).putBoolean("alarm_on_4", true)
				.putInt("hour_5", hour + 2).putInt("minute_5", 0).putBoolean("alarm_on_5", false).commit();
		MainActivity clock = (MainActivity) Screens.launch();
		Screens.draw(clock);
		assertEquals(null, clock.play.mp);
		drawAtHour(clock, hour);
		MediaPlayer hourly = clock.play.mp;
		assertTrue(Screens.plays(hourly, R.raw.chime));
		drawAtHour(clock, hour);
		// Drawing again at the same hour keeps the same MediaPlayer, so the sound plays once per
		// hour.
		assertSame(hourly, clock.play.mp);
		drawAtHour(clock, hour + 1);
		assertSame(hourly, clock.play.mp);
		drawAtHour(clock, hour + 2);
		assertTrue(clock.play.mp != hourly && Screens.plays(clock.play.mp, R.raw.chime));
		// Minute 1 is past the signal minute, so this draw starts nothing.
		Screens.setClock(hour + 3, 1, 0);
		MediaPlayer last = clock.play.mp;
		Screens.draw(clock);
		assertSame(last, clock.play.mp);
	}

	static void battery(MainActivity clock, int level) {
		clock.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level));
		Screens.idle();
		// The test checks the sound after the clock draws, so each broadcast is followed by a
		// draw.
		Screens.draw(clock);
	}

	@Test
	public void fullBatterySoundPlaysOnTheChangeTo100WhenChosen() throws Exception {
		settings.edit().putInt("time_signal", 2).putInt("Sound_Battery100", 6).commit();
		MainActivity clock = (MainActivity) Screens.launch();
		battery(clock, 100);
		assertEquals(null, clock.play.mp); // full already at the start
		battery(clock, 90);
		battery(clock, 100);
		assertTrue(Screens.plays(clock.play.mp, R.raw.bird));
		MediaPlayer full = clock.play.mp;
		// Staying at 100 starts no new sound; only a change to 100 from a lower level does, as 99
		// then 100 shows.
		battery(clock, 100);
		assertSame(full, clock.play.mp);
		battery(clock, 99);
		battery(clock, 100);
		assertTrue(clock.play.mp != full && Screens.plays(clock.play.mp, R.raw.bird));

		settings.edit().putInt("time_signal", 1).commit();
		// A new activity is launched after the setting changes; with signal 1 the full-battery
		// sound stays off.
		MainActivity hourlyOnly = (MainActivity) Screens.launch();
		battery(hourlyOnly, 50);
		battery(hourlyOnly, 100);
		assertFalse(Screens.plays(hourlyOnly.play.mp, R.raw.bird));
	}
}
