/*
 * Exercises the settings screens of slot 2. The @Before method sets the static AlarmList.AlarmID,
 * and AlarmPref1, Week and FileList are expected to read and write keys ending in "_2". Setting a
 * time goes through the TimePickerDialog, saves the time and schedules the slot, cancelling any
 * pending snooze. Volume, snooze and vibration controls are checked against their keys. The Week
 * screen and AlarmPref1 share the weekday keys. FileList scans external storage on bgThread,
 * offers a Buzzer row plus music files, and saves or clears the chosen path.
 */
package com.rensarix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings of one alarm slot (here slot 2), the Week screen and the music file list. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsTest {
	@Rule
	public final TestRule clock = Screens.restoresClock();

	@Before
	public void slot() {
		AlarmList.AlarmID = 2;
	}

	/**
	 * A new activity is built on each call, so it shows whatever the settings hold at that moment.
	 */
	static AlarmPref1 open() {
		return Robolectric.buildActivity(AlarmPref1.class).setup().get();
	}

	/**
	 * Opens the picker from the time button, sets the time, confirms, then idles so that saving
	 * and scheduling have finished.
	 */
	static void setTime(AlarmPref1 settings, int hour, int minute) {
		settings.findViewById(R.id.ID_SET_TIME).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
	}

	@Test
	public void settingsSaveAndScheduleTheSlot() {
		// At 10:30, an 11:15 alarm is expected 45 minutes later today, at(0, 45).
		Screens.setClock(10, 30);
		AlarmPref1 settings = open();
		setTime(settings, 11, 15);
		assertEquals(11, Screens.settings().getInt("hour_2", -1));
		assertEquals(15, Screens.settings().getInt("minute_2", -1));
		assertEquals("AM 11 : 15", ((Button) settings.findViewById(R.id.ID_SET_TIME)).getText().toString());
		assertEquals(Arrays.asList("rensarix_alarm_2@" + Screens.at(0, 45)), Screens.scheduled());
		assertEquals("The alarm is set.", ShadowToast.getTextOfLatestToast());

		SeekBar volume = settings.findViewById(R.id.ID_SET_VOLUME_SEEK);
		// SeekBar calls onStopTrackingTouch only on touch, so the test calls it itself to reach
		// the save.
		volume.setProgress(0);
		settings.onStopTrackingTouch(volume);
		// The default of 5 in getInt proves that 0 was actually written.
		assertEquals(0, Screens.settings().getInt("volume_2", 5));
		assertEquals("Mute", ((TextView) settings.findViewById(R.id.ID_SET_VOLUME_TEXT)).getText().toString());

		((Spinner) settings.findViewById(R.id.ID_SNOOZE)).setSelection(7);
		((Spinner) settings.findViewById(R.id.ID_NOTIFICATION)).setSelection(1);
		// Spinner selection listeners run on the main looper, hence the idle before reading the
		// keys.
		Screens.idle();
		// Snooze item 7 is expected to save 60 minutes, and notification item 1 to turn vibration
		// on.
		assertEquals(60, Screens.settings().getInt("snooze_2", 0));
		assertTrue(Screens.settings().getBoolean("vibration_2", false));

		settings.findViewById(R.id.ID_WEEK_MON).performClick();
		// Monday starts on, so one tap saves false.
		assertFalse(Screens.settings().getBoolean("monday_2", true));

		settings.findViewById(R.id.ID_SET_MUSIC).performClick();
		assertEquals(FileList.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void alarmTimeRollsToTomorrowAndCancelsTheSnooze() {
		Screens.setClock(10, 30);
		new AlarmFileManager().SetSnoozeTime(org.robolectric.RuntimeEnvironment.getApplication(), 2, 5);
		assertEquals(Arrays.asList("rensarix_alarm_s_2@" + Screens.at(0, 5).replace(":00", ":20")), Screens.scheduled());
		AlarmPref1 settings = open();
		setTime(settings, 10, 30);
		// A time equal to the current clock, 10:30, rolls to tomorrow; 9:00 also falls tomorrow,
		// at(1, -90).
		assertEquals(Arrays.asList("rensarix_alarm_2@" + Screens.at(1, 0)), Screens.scheduled());
		setTime(settings, 9, 0);
		assertEquals(Arrays.asList("rensarix_alarm_2@" + Screens.at(1, -90)), Screens.scheduled());
	}

	@Test
	public void spinnersShowSavedChoicesAndWarnOnlyOnAChangeToRingerMode() {
		Screens.settings().edit().putInt("snooze_2", 15).putBoolean("manner_mode_2", true).commit();
		AlarmPref1 settings = open();
		Spinner snooze = settings.findViewById(R.id.ID_SNOOZE);
		Spinner vibration = settings.findViewById(R.id.ID_NOTIFICATION);
		assertEquals("15 min", snooze.getSelectedItem());
		assertEquals("Follow the ringer mode", vibration.getSelectedItem());
		assertNull(ShadowToast.getLatestToast());
		vibration.setSelection(0);
		Screens.idle();
		assertFalse(Screens.settings().getBoolean("manner_mode_2", true));
		vibration.setSelection(2);
		Screens.idle();
		assertEquals("In silent mode the alarm makes no sound and does not vibrate.", ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.settings().getBoolean("manner_mode_2", false));
		assertFalse(Screens.settings().getBoolean("vibration_2", true));

		Screens.settings().edit().putInt("snooze_2", 7).commit();
		// A saved snooze of 7 is not among the choices, and the spinner is expected to show "10
		// min".
		assertEquals("10 min", ((Spinner) open().findViewById(R.id.ID_SNOOZE)).getSelectedItem());
	}

	@Test
	public void weekScreenSavesEachDayAndTheSettingsShowIt() {
		Week week = Robolectric.buildActivity(Week.class).setup().get();
		int[] days = {R.id.ID_WEEK_SUN, R.id.ID_WEEK_MON, R.id.ID_WEEK_TUE, R.id.ID_WEEK_WED, R.id.ID_WEEK_THU,
				R.id.ID_WEEK_FRI, R.id.ID_WEEK_SAT};
		String[] keys = {"sunday_2", "monday_2", "tuesday_2", "wednesday_2", "thursday_2", "friday_2", "saturday_2"};
		for (int day = 0; day < 7; day += 2) {
			assertTrue(((ToggleButton) week.findViewById(days[day])).isChecked());
			week.findViewById(days[day]).performClick();
			assertFalse(Screens.settings().getBoolean(keys[day], true));
		}
		AlarmPref1 settings = open();
		for (int day = 0; day < 7; day++) {
			assertEquals(day % 2 == 1, ((ToggleButton) settings.findViewById(days[day])).isChecked());
		}
	}

	/**
	 * Creates an empty file under external storage, making any missing parent directories first.
	 */
	static File file(String path) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}

	/**
	 * The list is filled on bgThread; joining it and then idling lets the results reach the
	 * ListView.
	 */
	static ListView list(ActivityController<FileList> controller) throws Exception {
		FileList files = controller.get();
		files.bgThread.join();
		Screens.idle();
		return files.findViewById(R.id.FILE_LIST_ID);
	}

	@Test
	public void fileListOffersTheBuzzerAndMusicFilesAndSavesThePick() throws Exception {
		File song = file("music/album/song.mp3");
		file("audio/voice.WAV");
		file("media/clip.m4a");
		file("media/notes.txt");
		file("video/film.mp4");
		ListView list = list(Robolectric.buildActivity(FileList.class).setup());
		String[] rows = new String[list.getAdapter().getCount()];
		for (int row = 0; row < rows.length; row++) rows[row] = list.getAdapter().getItem(row).toString();
		Arrays.sort(rows, 1, rows.length);
		assertArrayEquals(new String[] {"Buzzer", "clip.m4a", "song.mp3", "voice.WAV"}, rows);

		// The row is found by its item, since its position depends on the scan order.
		for (int row = 1; row < rows.length; row++) {
			if (list.getAdapter().getItem(row).equals("song.mp3")) shadowOf(list).performItemClick(row);
		}
		// The full path is saved, but the button shows only the file name.
		assertEquals(song.getPath(), Screens.settings().getString("music_path_2", null));
		assertEquals("song.mp3", ((Button) open().findViewById(R.id.ID_SET_MUSIC)).getText().toString());

		ActivityController<FileList> again = Robolectric.buildActivity(FileList.class).setup();
		// Picking Buzzer finishes the list and removes the saved path, so the button falls back to
		// "Buzzer".
		shadowOf(list(again)).performItemClick(0);
		assertTrue(again.get().isFinishing());
		assertNull(Screens.settings().getString("music_path_2", null));
		assertEquals("Buzzer", ((Button) open().findViewById(R.id.ID_SET_MUSIC)).getText().toString());
	}
}
