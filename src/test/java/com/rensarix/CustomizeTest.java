/*
 * Robolectric tests that drive the customize screen (the Preference activity) on an 800 by 480
 * landscape screen, then start the clock through the launcher intent and read what it drew or how
 * it set its window. Controls and the clock share state through the "rensarix" preferences from
 * Screens.settings(), and the clock's local time comes from the default time zone that
 * Screens.setClock shifts. Settings must be written, and any spinner selection idled through,
 * before Screens.launch(), because the clock reads them when it starts. The colour tests also
 * follow the handoff from a colour button to ColorPicker and back to the saved value.
 */
package com.rensarix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Customize, the custom colour schemes and the colour picker, and what the clock then shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class CustomizeTest {
	/**
	 * Puts back the default time zone that Screens.setClock replaces, so a later test does not
	 * inherit the shifted local time.
	 */
	@Rule
	public final TestRule clock = Screens.restoresClock();
	/**
	 * TOGGLES and KEYS are parallel: the click on TOGGLES[i] must flip the boolean stored under
	 * KEYS[i]. Both hold eight entries, and the loop runs over TOGGLES while indexing KEYS, so any
	 * change must keep the same length and order in both.
	 */
	static final int[] TOGGLES = {R.id.ID_HOUR_FORMAT, R.id.ID_BLINK_COLON, R.id.ID_DISPLAY_SECOND, R.id.ID_DISPLAY_LABELS,
			R.id.ID_DISPLAY_BATTERY_LEVEL, R.id.ID_STARTUP_BY_BATTERY_CHARGE, R.id.ID_CLOSE_BY_END_CHARGE, R.id.ID_DISPLAY_ALARM_ON};
	static final String[] KEYS = {"hour_format", "blink_colon", "display_second", "display_labels", "display_status",
			"startup_charging", "close_charging", "display_alarm_on"};
	/**
	 * The position in this array is the part number that colourButton takes: 0 background, 1
	 * positive, 2 negative, 3 label.
	 */
	static final int[] COLOUR_BUTTONS = {R.id.ID_SET_BACKGROUND_COLOR, R.id.ID_SET_POSITIVE_COLOR,
			R.id.ID_SET_NEGATIVE_COLOR, R.id.ID_SET_LABEL_COLOR};

	/**
	 * Screens.idle runs what the selection left queued on the main looper, so the item-selected
	 * handling has happened before the caller reads settings.
	 */
	static void select(Preference customize, int spinner, int item) {
		((Spinner) customize.findViewById(spinner)).setSelection(item);
		Screens.idle();
	}

	@Test
	public void everyControlIsSavedAtOnceAndTheClockShowsIt() throws Exception {
		Screens.setClock(21, 8);
		ActivityController<Preference> controller = Robolectric.buildActivity(Preference.class).setup();
		Preference customize = controller.get();
		select(customize, R.id.ID_DISPLAY_ITEM, 1);
		select(customize, R.id.ID_DATE_FORMAT, 2);
		select(customize, R.id.ID_COLOR_SCHEME, 5);
		boolean[] was = new boolean[KEYS.length];
		for (int i = 0; i < TOGGLES.length; i++) {
			// The default here is true for every key except index 1 (blink_colon) and index 7
			// (display_alarm_on). A key that was never saved therefore counts as its assumed
			// default.
			was[i] = Screens.settings().getBoolean(KEYS[i], i != 1 && i != 7);
			customize.findViewById(TOGGLES[i]).performClick();
			// Reading with was[i] as the default means a click that saved nothing reads back
			// unchanged and fails, naming the key in the message.
			assertEquals(KEYS[i], !was[i], Screens.settings().getBoolean(KEYS[i], was[i]));
		}
		SeekBar brightness = customize.findViewById(R.id.ID_BRIGHTNESS);
		// setProgress alone stores nothing. The screen saves only in onStopTrackingTouch, called
		// here as the end of a drag; progress 4 is labelled "Max" and stored as 4.
		brightness.setProgress(4);
		customize.onStopTrackingTouch(brightness);
		assertEquals("Max", ((TextView) customize.findViewById(R.id.ID_TEXT_BRIGHTNESS)).getText().toString());
		assertEquals(1, Screens.settings().getInt("display_item", 0));
		assertEquals(2, Screens.settings().getInt("date_format", 0));
		assertEquals(5, Screens.settings().getInt("color_scheme", 0));
		assertEquals(4, Screens.settings().getInt("brightness", 0));

		// Launching after all settings are saved means the clock reads display_item 1, scheme 5
		// and the flipped toggles at startup.
		MainActivity clock = (MainActivity) Screens.launch();
		Bitmap screen = Screens.draw(clock);
		// clock only, no status line, 24 hours with no seconds: w/30 right and w/30 left
		assertArrayEquals(new int[] {2, 1, 0, 8}, ClockTest.time(screen, 0xff10ff10, 0));
		// Brightness setting 4 must reach the window as a screenBrightness of 1.0.
		assertEquals(1f, clock.getWindow().getAttributes().screenBrightness, 0);
	}

	@Test
	public void dateAloneFollowsTheChosenOrder() throws Exception {
		Screens.setClock(9, 15);
		// Item 2 with date format 2 shows the date alone with the year first, and display_status
		// false removes the status line. The values are committed before launch so the clock reads
		// them on start.
		Screens.settings().edit().putInt("display_item", 2).putInt("date_format", 2).putBoolean("display_status", false).commit();
		Bitmap screen = Screens.draw(Screens.launch());
		// Calendar.getInstance uses the same default zone that setClock set, so year and day match
		// the date the clock computes.
		java.util.Calendar now = java.util.Calendar.getInstance();
		int blue = 0xff4b80ff, year = now.get(java.util.Calendar.YEAR), day = now.get(java.util.Calendar.DAY_OF_MONTH);
		// year first at 0.18 w, then month at 0.46 w and day at 0.66 w, all at 0.5 h
		assertEquals(year % 10, Screens.digit(screen, 144 + 90, 240, 10, blue));
		// 528 px is 0.66 w; 30 px to the right is the ones digit of the day.
		assertEquals(day % 10, Screens.digit(screen, 528 + 30, 240, 10, blue));
		// With segment length 20 around (464, 254.4), none of the seven sampled segment centres
		// may be blue, so digit must return -1.
		assertEquals(-1, Screens.digit(screen, 464, 254.4f, 20, blue));
	}

	static Button colourButton(Preference customize, int part) {
		return customize.findViewById(COLOUR_BUTTONS[part]);
	}

	@Test
	public void customSchemeColoursArePickedSavedAndDrawn() throws Exception {
		Screens.setClock(10, 10);
		// Scheme 12 is one whose colour buttons become clickable and whose background is saved
		// under background_color2.
		Screens.settings().edit().putInt("color_scheme", 12).commit();
		// Only create() runs here, so the negative-colour check reads the colour set while the
		// screen is being created, before start and resume.
		ActivityController<Preference> controller = Robolectric.buildActivity(Preference.class).create();
		Preference customize = controller.get();
		assertEquals(0xff888888, ((ColorDrawable) colourButton(customize, 2).getBackground()).getColor());
		controller.start().resume().visible();
		Screens.idle();
		for (int part = 0; part < 4; part++) assertTrue(colourButton(customize, part).isClickable());
		// The click must start ColorPicker. The shadow only records the intent, so the picker has
		// to be built by hand next.
		colourButton(customize, 0).performClick();
		assertEquals(ColorPicker.class.getName(), shadowOf(customize).getNextStartedActivity().getComponent().getClassName());

		// The picker is built separately and saves to the background key chosen by the earlier
		// click.
		ColorPicker picker = Robolectric.buildActivity(ColorPicker.class).setup().get();
		ColorPickerView view = picker.findViewById(R.id.ID_COLOR_PICKER);
		// A touch at (370, 200) on the picker view must fill the fields with pure red, 255 0 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 370, 200, 0));
		assertEquals("255 0 0", text(picker));
		((EditText) picker.findViewById(R.id.ID_R)).setText("");
		((EditText) picker.findViewById(R.id.ID_G)).setText("300");
		((EditText) picker.findViewById(R.id.ID_B)).setText("16");
		// The saved colour 0xff00ff10 shows how the fields are read: empty red counts as 0, green
		// 300 is capped at 0xff, and blue 16 is 0x10.
		picker.onSetColor(picker.findViewById(R.id.ID_COLOR_SET_BTN));
		assertTrue(picker.isFinishing());
		assertEquals(0xff00ff10, Screens.settings().getInt("background_color2", 0));

		// Pausing and resuming the still-open customize screen must reload the button colour from
		// settings.
		controller.pause().resume();
		assertEquals(0xff00ff10, ((ColorDrawable) colourButton(customize, 0).getBackground()).getColor());
		// Pixel (400, 5) at the top centre of a freshly launched clock must show the new
		// background.
		assertEquals(0xff00ff10, Screens.draw(Screens.launch()).getPixel(400, 5));
	}

	/**
	 * Joins the R, G and B fields with single spaces, for example "0 128 0".
	 */
	static String text(ColorPicker picker) {
		return ((EditText) picker.findViewById(R.id.ID_R)).getText() + " " + ((EditText) picker.findViewById(R.id.ID_G)).getText()
				+ " " + ((EditText) picker.findViewById(R.id.ID_B)).getText();
	}

	@Test
	public void pickerOpensOnTheStoredColourAndItsSquareKeepsThatHue() {
		// Scheme 14 stores its label colour under label_color4. 0xff008000 has green 0x80, so the
		// fields must read "0 128 0".
		Screens.settings().edit().putInt("color_scheme", 14).putInt("label_color4", 0xff008000).commit();
		// The static part name is set directly, standing in for a colour-button click, so the
		// picker opens on the label colour.
		Preference.SelectPart = "label_color";
		ColorPicker picker = Robolectric.buildActivity(ColorPicker.class).setup().get();
		assertEquals("0 128 0", text(picker));
		// the square's corner of full saturation and value shows the stored hue
		picker.findViewById(R.id.ID_COLOR_PICKER).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 299.9f, 100, 0));
		// The corner at full saturation and value turns the stored green, 0 128 0, into 0 255 0:
		// the hue is kept and only saturation and value change.
		assertEquals("0 255 0", text(picker));
	}

	@Test
	public void fixedSchemesLockTheColourButtons() {
		// With no scheme stored, the screen opens on a fixed scheme.
		Preference customize = Robolectric.buildActivity(Preference.class).setup().get();
		// The full edition's spinner offers 15 schemes; the free edition test expects 10.
		assertEquals(15, ((Spinner) customize.findViewById(R.id.ID_COLOR_SCHEME)).getAdapter().getCount());
		for (int part = 0; part < 4; part++) {
			// Under a fixed scheme every colour button is locked and greyed to 0xff333333.
			assertFalse(colourButton(customize, part).isClickable());
			assertEquals(0xff333333, ((ColorDrawable) colourButton(customize, part).getBackground()).getColor());
		}
		// Under scheme 11 the positive-colour button unlocks and shows white.
		select(customize, R.id.ID_COLOR_SCHEME, 11);
		assertTrue(colourButton(customize, 1).isClickable());
		assertEquals(0xffffffff, ((ColorDrawable) colourButton(customize, 1).getBackground()).getColor());
		// In the full edition the ad box on this screen is not shown.
		assertFalse(customize.findViewById(R.id.ID_ADMOB_ALARM_CONFIG).isShown());
	}
}
