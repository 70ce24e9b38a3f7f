/*
 * Checks BootedReceiver against settings keys suffixed with the slot number: a fired alarm starts
 * the Alarm activity only when its switch, today's weekday and the current hour and minute all
 * match, and then it is scheduled again. A snooze needs only its switch. Boot and clock-change
 * broadcasts register each slot that has both an hour and a minute. Each test drives the device
 * clock with Screens.setClock and reads back what is scheduled with Screens.scheduled.
 */
package com.rensarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Alarm firing, and boot or a clock change: BootedReceiver fires, re-arms and re-registers the alarms. */
@RunWith(RobolectricTestRunner.class)
public class AlarmFiringTest {
	final Application app = RuntimeEnvironment.getApplication();
	@Rule
	public final TestRule clock = Screens.restoresClock();
	/**
	 * Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday (1) maps to "sunday_"; appending the slot
	 * gives keys such as "monday_3".
	 */
	static final String[] DAYS = {"sunday_", "monday_", "tuesday_", "wednesday_", "thursday_", "friday_", "saturday_"};

	/** Lets the AlarmManager deliver what it holds, as at its time. */
	void fireScheduled() {
		AlarmManager alarms = app.getSystemService(AlarmManager.class);
		for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			shadowOf(alarms).fireAlarm(alarm);
		}
		Screens.idle();
	}

	/**
	 * getNextStartedActivity takes the intent off the queue, so each call sees only starts made
	 * since the previous call; it returns null when nothing was started.
	 */
	String started() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void alarmAtItsMinuteRearmsAndRings() {
		Screens.setClock(6, 29);
		Screens.settings().edit().putBoolean("alarm_on_1", true).commit();
		// Saving at 6:29 schedules slot 1; the clock then moves to 6:30 so the firing matches the
		// alarm's minute.
		new AlarmFileManager().SaveAlarmTime(app, 1, 6, 30);
		Screens.setClock(6, 30);
		fireScheduled();
		assertEquals(Alarm.class.getName(), started());
		assertEquals(1, BootedReceiver.GetAlarmId());
		// After ringing, the alarm is expected again one day later at the same time.
		assertEquals(Arrays.asList("rensarix_alarm_1@" + Screens.at(1, 0)), Screens.scheduled());
	}

	/**
	 * An explicit intent, so the action string alone picks the slot (the "_s_" form is a snooze).
	 */
	void receive(String action) {
		app.sendBroadcast(new Intent(action).setClass(app, BootedReceiver.class));
		Screens.idle();
	}

	@Test
	public void alarmRingsOnlyWithItsSwitchOnItsWeekdayAndMinute() {
		Screens.setClock(22, 15);
		String today = DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1] + 3;
		Screens.settings().edit().putInt("hour_3", 22).putInt("minute_3", 15).commit();
		// With its switch still off, the alarm stays silent.
		receive("rensarix_alarm_3");
		assertNull(started());
		Screens.settings().edit().putBoolean("alarm_on_3", true).putBoolean(today, false).commit();
		// Switch on, but today's weekday key is false.
		receive("rensarix_alarm_3");
		assertNull(started());
		Screens.settings().edit().putBoolean(today, true).commit();
		Screens.setClock(22, 16);
		// The weekday matches, but the minute is one off.
		receive("rensarix_alarm_3");
		assertNull(started());
		Screens.setClock(21, 15);
		// Only the hour is wrong this time.
		receive("rensarix_alarm_3");
		assertNull(started());
		Screens.setClock(22, 15);
		receive("rensarix_alarm_3");
		assertEquals(Alarm.class.getName(), started());
		// Slot 4 has no stored settings.
		receive("rensarix_alarm_4");
		assertNull(started());
	}

	@Test
	public void snoozeRingsAtOnceWithItsSwitchOn() {
		Screens.settings().edit().putBoolean("alarm_on_5", true).commit();
		receive("rensarix_alarm_s_5");
		assertEquals(Alarm.class.getName(), started());
		assertEquals(5, BootedReceiver.GetAlarmId());
		// Slot 6's switch is off, yet GetAlarmId still reports 6, so the id is recorded before the
		// switch is checked.
		receive("rensarix_alarm_s_6");
		assertNull(started());
		assertEquals(6, BootedReceiver.GetAlarmId());
	}

	@Test
	public void bootAndClockChangeRegisterEveryStoredAlarm() {
		Screens.setClock(12, 0);
		Screens.settings().edit().putInt("hour_0", 13).putInt("minute_0", 0).putInt("hour_6", 11).putInt("minute_6", 30)
				.putInt("hour_2", 9).commit();
		for (String action : new String[] {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED}) {
			app.sendBroadcast(new Intent(action));
			Screens.idle();
			assertEquals(Arrays.asList("rensarix_alarm_0@" + Screens.at(0, 60), "rensarix_alarm_6@" + Screens.at(1, -30)),
					Screens.scheduled());
		}
	}
}
