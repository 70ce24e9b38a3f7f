/*
 * Tests of the clock's option button and options menu on an 800 by 480 landscape screen. The
 * button is a square of side 80 px (w/10) centred at (640, 96), so touches from 600 to 680 and
 * from 56 to 136 count as inside. The items Alarm, Time signal, Customize and Help open AlarmList,
 * a dialog, Preference and Help in that order. touch() sends only ACTION_DOWN, and next() pops the
 * next recorded activity start.
 */
package com.rensarix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** The option button (a square of side w/10 around 0.8 w, 0.2 h) and the options menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class OptionsTest {
	static void touch(MainActivity clock, float x, float y) {
		clock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/**
	 * getNextStartedActivity consumes the recorded intent, so each call sees the next start in
	 * order.
	 */
	static String next(MainActivity clock) {
		return shadowOf(clock).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void optionButtonOpensEachOption() throws Exception {
		MainActivity clock = (MainActivity) Screens.launch();
		touch(clock, 640, 96);
		AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] {"Alarm", "Time signal", "Customize", "Help"}, shadowOf(options).getItems());
		options.dismiss();
		// Item 1 is null because Time signal opens a dialog, not an activity.
		String[] screens = {AlarmList.class.getName(), null, Preference.class.getName(), Help.class.getName()};
		for (int item = 0; item < 4; item++) {
			touch(clock, 640, 96);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
			// After item 1 the latest dialog is the Time signal dialog. For the other items, which
			// start activities, the latest dialog is still the Options list.
			assertEquals(item == 1 ? "Time signal" : "Options", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			if (item != 1) assertEquals(screens[item], next(clock));
		}
	}

	@Test
	public void onlyTouchesInsideTheSquareOpenTheOptions() throws Exception {
		MainActivity clock = (MainActivity) Screens.launch();
		// Each point lies one pixel past an edge of the 600 to 680 by 56 to 136 square, apart from
		// a point far away. assertNull holds only because no dialog has been shown yet in this
		// test.
		for (float[] outside : new float[][] {{599, 96}, {681, 96}, {640, 55}, {640, 137}, {100, 400}}) {
			touch(clock, outside[0], outside[1]);
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		// The corner (680, 136) counts as inside, so the right and bottom edges are inclusive.
		touch(clock, 680, 136);
		assertEquals("Options", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void optionsMenuShowsIconsAndOpensEachOption() {
		MainActivity clock = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A fake menu is filled by calling onCreateOptionsMenu directly.
		RoboMenu menu = new RoboMenu(clock);
		clock.onCreateOptionsMenu(menu);
		int[] icons = {R.drawable.alarm, R.drawable.sound, R.drawable.setting, R.drawable.help};
		String[] screens = {AlarmList.class.getName(), null, Preference.class.getName(), Help.class.getName()};
		for (int item = 0; item < 4; item++) {
			assertEquals(icons[item], shadowOf(menu.getItem(item).getIcon()).getCreatedFromResId());
			clock.onOptionsItemSelected(menu.getItem(item));
			if (item != 1) assertEquals(screens[item], next(clock));
		}
		// The Time signal dialog is checked after the loop, since the later items only start
		// activities.
		assertEquals("Time signal", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
