/*
 * Robolectric tests of the ringing screen for alarm slot 3. ring() turns the slot on, sends the
 * snooze action to BootedReceiver, idles so the broadcast is handled, and builds the Alarm
 * activity from the intent the receiver started. Before each test the raw sounds are registered
 * with the media player shadow and the alarm stream volume is set to 2, the level the screen must
 * return to once destroyed. The tests check sound source, volume, vibration, keyguard and snooze
 * scheduling.
 */
package com.rensarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The ringing screen of slot 3, opened as its snooze broadcast opens it. */
@RunWith(RobolectricTestRunner.class)
public class RingingTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shared by the volume and ringer-mode checks.
	 */
	final AudioManager audio = app.getSystemService(AudioManager.class);
	@Rule
	public final TestRule clock = Screens.restoresClock();

	@Before
	public void sounds() {
		// Without this registration the player shadow would not know the raw sound sources it is
		// asked to play.
		Screens.knowSounds();
		// Volume 2 is the starting level that the alarm must put back when it is destroyed.
		audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
	}

	ActivityController<Alarm> ring() {
		Screens.settings().edit().putBoolean("alarm_on_3", true).commit();
		// The class is set so the broadcast goes straight to BootedReceiver.
		app.sendBroadcast(new Intent("rensarix_alarm_s_3").setClass(app, BootedReceiver.class));
		Screens.idle();
		// Builds the screen from the intent the receiver started. A fresh Alarm is built on each
		// call.
		return Robolectric.buildActivity(Alarm.class, shadowOf(app).getNextStartedActivity()).setup();
	}

	boolean keyguardOn() {
		// A fresh lock reports whether the keyguard is enabled: off while ringing and back on
		// after destroy.
		return shadowOf(app.getSystemService(KeyguardManager.class).newKeyguardLock("test")).isEnabled();
	}

	boolean vibrating() {
		return shadowOf(app.getSystemService(Vibrator.class)).isVibrating();
	}

	@Test
	public void alarmRingsShowsTheTimeAndStops() throws Exception {
		Screens.setClock(7, 5);
		Screens.settings().edit().putInt("volume_3", 6).putBoolean("vibration_3", true).commit();
		// Gives slot 3 a snooze time of 5.
		new AlarmFileManager().SetSnoozeTime(app, 3, 5);
		ActivityController<Alarm> controller = ring();
		Alarm alarm = controller.get();
		assertTrue(Screens.plays(alarm.mp, R.raw.alarm));
		assertTrue(alarm.mp.isLooping());
		// Volume 6 from the slot's settings replaces the baseline 2 while ringing.
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_ALARM));
		assertTrue(vibrating());
		assertFalse(keyguardOn());
		// Sleeps 300 ms of real time so the screen's timer can post its text update, then runs it.
		// 7:05 shows as "AM 7 : 05".
		Screens.tick(300);
		assertEquals("AM 7 : 05", ((TextView) alarm.findViewById(R.id.ID_TIME_TEXT)).getText().toString());

		alarm.onClickStop(alarm.findViewById(R.id.ID_TIME_TEXT));
		assertTrue(alarm.isFinishing());
		// Stopping must leave nothing scheduled.
		assertEquals(Arrays.asList(), Screens.scheduled());
		// Destroying releases the player, puts volume back to 2, stops vibration and re-enables
		// the keyguard.
		controller.pause().stop().destroy();
		assertNull(alarm.mp);
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
		assertFalse(vibrating());
		assertTrue(keyguardOn());
	}

	@Test
	public void snoozeRingsAgainAfterItsLength() {
		Screens.setClock(7, 5);
		Screens.settings().edit().putInt("snooze_3", 10).commit();
		Alarm alarm = ring().get();
		alarm.onClickSnooze(alarm.findViewById(R.id.ID_TIME_TEXT));
		assertTrue(alarm.isFinishing());
		// at() sets the seconds to 0, but setClock put the time at second 20, so ":00" becomes
		// ":20". For example, 07:05:20 plus 10 minutes gives 07:15:20.
		assertEquals(Arrays.asList("rensarix_alarm_s_3@" + Screens.at(0, 10).replace(":00", ":20")), Screens.scheduled());
	}

	@Test
	public void alarmPlaysItsMusicFileOrFallsBackToTheTone() {
		// Registers the music file with the player shadow so it can be prepared and played.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/song.mp3"), new ShadowMediaPlayer.MediaInfo(300, 0));
		Screens.settings().edit().putString("music_path_3", "/music/song.mp3").commit();
		Alarm alarm = ring().get();
		assertEquals(DataSource.toDataSource("/music/song.mp3"), shadowOf(alarm.mp).getDataSource());
		assertTrue(alarm.mp.isPlaying());
		// vibration_3 is not set in this test, so there is no vibration.
		assertFalse(vibrating());
		// The missing file is not registered, so the alarm falls back to the raw alarm tone.
		Screens.settings().edit().putString("music_path_3", "/music/missing.mp3").commit();
		assertTrue(Screens.plays(ring().get().mp, R.raw.alarm));
	}

	@Test
	public void ringerModeDecidesSoundAndVibrationWhenFollowed() {
		// With manner_mode_3 on, the ringer mode decides sound and vibration.
		Screens.settings().edit().putBoolean("manner_mode_3", true).putBoolean("vibration_3", true).commit();
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Alarm alarm = ring().get();
		assertFalse(alarm.mp.isPlaying());
		assertFalse(vibrating());
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		alarm = ring().get();
		assertFalse(alarm.mp.isPlaying());
		assertTrue(vibrating());
		// Vibration left over from the vibrate case is cancelled so the normal-mode check starts
		// clean.
		app.getSystemService(Vibrator.class).cancel();
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		alarm = ring().get();
		assertTrue(alarm.mp.isPlaying());
		// In normal mode the sound plays and, despite vibration_3, no vibration is expected.
		assertFalse(vibrating());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeScreenShowsTheTimeInTwentyFourHours() throws Exception {
		Screens.setClock(19, 5);
		// With hour_format false and a landscape screen, 19:05 must show as "19 : 05".
		Screens.settings().edit().putBoolean("hour_format", false).commit();
		Alarm alarm = ring().get();
		Screens.tick(300);
		assertEquals("19 : 05", ((TextView) alarm.findViewById(R.id.ID_TIME_TEXT)).getText().toString());
	}
}
