/*
 * Checks that AlarmList shows each of the seven slots from saved settings: its time text, in 12-
 * or 24-hour form, and its switch. Tapping a switch writes alarm_on_N. Tapping a time opens
 * AlarmPref1 and records the slot in AlarmList.GetAlarmId.
 */
package com.rensarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list of seven alarm slots. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {
	/**
	 * Both arrays are indexed by slot number 0 to 6.
	 */
	static final int[] TIMES = {R.id.ID_SET_ALARM0, R.id.ID_SET_ALARM1, R.id.ID_SET_ALARM2, R.id.ID_SET_ALARM3,
			R.id.ID_SET_ALARM4, R.id.ID_SET_ALARM5, R.id.ID_SET_ALARM6};
	static final int[] SWITCHES = {R.id.ID_ENABLE0, R.id.ID_ENABLE1, R.id.ID_ENABLE2, R.id.ID_ENABLE3,
			R.id.ID_ENABLE4, R.id.ID_ENABLE5, R.id.ID_ENABLE6};

	static String text(AlarmList list, int slot) {
		return ((Button) list.findViewById(TIMES[slot])).getText().toString();
	}

	@Test
	public void listShowsTimesAndSwitchesAndOpensASlot() {
		Screens.settings().edit().putInt("hour_0", 7).putInt("minute_0", 5).putBoolean("alarm_on_0", true)
				.putInt("hour_3", 19).putInt("minute_3", 5).commit();
		AlarmList list = Robolectric.buildActivity(AlarmList.class).setup().get();
		// In 12-hour form the minute is padded to two digits but the hour is not: 7 gives "AM 7 :
		// 05" and 19 gives "PM 7 : 05".
		assertEquals("AM 7 : 05", text(list, 0));
		assertEquals("PM 7 : 05", text(list, 3));
		// A slot with no stored time shows dashes.
		assertEquals("-- : --", text(list, 1));
		assertTrue(((ToggleButton) list.findViewById(SWITCHES[0])).isChecked());
		for (int slot = 0; slot < 7; slot++) {
			// Each tap toggles the switch: slot 0 starts on and turns off, and every other slot
			// turns on.
			list.findViewById(SWITCHES[slot]).performClick();
			assertEquals(slot != 0, Screens.settings().getBoolean("alarm_on_" + slot, false));
			list.findViewById(TIMES[slot]).performClick();
			assertEquals(AlarmPref1.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
			assertEquals(slot, AlarmList.GetAlarmId());
		}
	}

	@Test
	public void timesFollowTheHourFormat() {
		Screens.settings().edit().putInt("hour_0", 0).putInt("minute_0", 30).putInt("hour_1", 12).putInt("minute_1", 0)
				.putInt("hour_2", 19).putInt("minute_2", 5).putInt("hour_4", 3).commit();
		AlarmList list = Robolectric.buildActivity(AlarmList.class).setup().get();
		// Hour 0 is shown as AM 12 and hour 12 as PM 12.
		assertEquals("AM 12 : 30", text(list, 0));
		assertEquals("PM 12 : 00", text(list, 1));
		// Slot 4 has an hour but no minute, and shows dashes as an unset slot does.
		assertEquals("-- : --", text(list, 4));
		// With hour_format false, times are shown in 24-hour form with no AM/PM and an unpadded
		// hour, so hour 0 reads "0 : 30".
		Screens.settings().edit().putBoolean("hour_format", false).commit();
		list = Robolectric.buildActivity(AlarmList.class).setup().get();
		assertEquals("0 : 30", text(list, 0));
		assertEquals("19 : 05", text(list, 2));
		assertFalse(list.findViewById(R.id.ID_ADMOB_ALARM_LIST).isShown());
	}
}
