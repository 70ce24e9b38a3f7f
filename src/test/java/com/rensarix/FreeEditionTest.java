/*
 * Tests of the free edition, run by FreeEditionRunner against its own manifest and resource
 * package. Screens.launch() resolves the launcher from that manifest, so the clock started is
 * com.prileza.MainActivityFree. Each screen is checked for its banner boxes, its locked features
 * and its free help page, next to the full-edition expectations in the other tests. The default
 * time zone changed by setClock is shared state and is restored by the rule.
 */
package com.rensarix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The free edition (package com.prileza, launcher MainActivityFree) and its branches. */
@RunWith(FreeEditionRunner.class)
@GraphicsMode(NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class FreeEditionTest {
	/**
	 * Restores the default time zone after setClock.
	 */
	@Rule
	public final TestRule clock = Screens.restoresClock();

	/**
	 * Each listed box must hold exactly one child, and that child must be an AdView. With no boxes
	 * passed, nothing is checked.
	 */
	static void assertBanners(Activity screen, int... boxes) {
		for (int box : boxes) {
			ViewGroup group = screen.findViewById(box);
			assertEquals(1, group.getChildCount());
			assertTrue(group.getChildAt(0) instanceof AdView);
		}
	}

	@Test
	public void freeEditionStartsTheSameClock() throws Exception {
		// With the clock at 16:42, the default settings draw 04:42 in blue: digits 0, 4, 4, 2, the
		// 12-hour form.
		Screens.setClock(16, 42);
		Activity clock = Screens.launch();
		assertEquals("com.prileza", clock.getPackageName());
		assertEquals(com.prileza.MainActivityFree.class, clock.getClass());
		assertArrayEquals(new int[] {0, 4, 4, 2}, ClockTest.time(Screens.draw(clock), 0xff4b80ff, 0));
	}

	@Test
	public void alarmListShowsBannersAndOnlySlotZero() {
		AlarmList list = Robolectric.buildActivity(AlarmList.class).setup().get();
		assertBanners(list, R.id.ID_ADMOB_ALARM_LIST);
		assertTrue(list.findViewById(R.id.AD_TEXT_IN_LIST).isShown());
		assertTrue(list.findViewById(R.id.ID_ENABLE0).isShown() && list.findViewById(R.id.ID_SET_ALARM0).isShown());
		// Slots 1 to 6 are INVISIBLE rather than GONE, so they still take up their place in the
		// layout.
		for (int slot = 1; slot < 7; slot++) {
			assertEquals(View.INVISIBLE, list.findViewById(AlarmListTest.SWITCHES[slot]).getVisibility());
			assertEquals(View.INVISIBLE, list.findViewById(AlarmListTest.TIMES[slot]).getVisibility());
		}
		// The first alarm settings screen carries three banner boxes.
		assertBanners(Robolectric.buildActivity(AlarmPref1.class).setup().get(),
				R.id.ID_ADMOB_ALARM_TIME, R.id.ID_ADMOB_ALARM_TIME2, R.id.ID_ADMOB_ALARM_TIME3);
	}

	@Test
	public void customizeOffersOnlyTheFixedSchemes() {
		Preference customize = Robolectric.buildActivity(Preference.class).setup().get();
		assertBanners(customize, R.id.ID_ADMOB_ALARM_CONFIG, R.id.ID_ADMOB_ALARM_CONFIG2, R.id.ID_ADMOB_ALARM_CONFIG3);
		assertTrue(customize.findViewById(R.id.AD_TEXT_IN_SETTING).isShown());
		// Only 10 fixed schemes are offered, and the colour rows and buttons are GONE.
		assertEquals(10, ((Spinner) customize.findViewById(R.id.ID_COLOR_SCHEME)).getAdapter().getCount());
		for (int id : new int[] {R.id.ID_C0, R.id.ID_C1, R.id.ID_C2, R.id.ID_C3, R.id.ID_SET_BACKGROUND_COLOR,
				R.id.ID_SET_POSITIVE_COLOR, R.id.ID_SET_NEGATIVE_COLOR, R.id.ID_SET_LABEL_COLOR}) {
			assertEquals(View.GONE, customize.findViewById(id).getVisibility());
		}
	}

	@Test
	public void timeSignalDialogOffersInfoInsteadOfSounds() throws Exception {
		MainActivity clock = (MainActivity) Screens.launch();
		// Opens the time signal dialog directly, without going through the options menu.
		clock.OpenSoundSetting();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Info", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The free edition labels the positive button "Info" and hides the neutral button.
		assertFalse(dialog.getButton(AlertDialog.BUTTON_NEUTRAL).isShown());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs what the click left on the main looper, so the info dialog exists before the
		// latest dialog is read.
		Screens.idle();
		assertEquals(clock.getString(R.string.STR_SOUND_INFO), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void helpShowsTheFreeNameIconInfoAndPage() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		// Only the start of the text is fixed: the free name followed by the version.
		assertTrue(((TextView) help.findViewById(R.id.HELP_VERSION_ID)).getText().toString().startsWith("LED Alarm Clock Free\nVersion : 1.0"));
		assertEquals(R.drawable.ic_launcher_free, shadowOf(((ImageView) help.findViewById(R.id.ICON_ID)).getDrawable()).getCreatedFromResId());
		TextView info = help.findViewById(R.id.HELP_INFO_ID);
		assertEquals(help.getString(R.string.STR_HELP_INFO_ID), info.getText().toString());
		// The info text carries link spans; the target of the first span is checked.
		URLSpan[] links = ((Spanned) info.getText()).getSpans(0, info.length(), URLSpan.class);
		assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", links[0].getURL());
		// The free edition loads its page from the free asset folder.
		assertEquals("file:///android_asset/free/eng/help.htm", HelpTest.page(help));
		assertBanners(help, R.id.ID_ADMOB_ALARM_HELP, R.id.ID_ADMOB_ALARM_HELP2);
	}

	@Test
	@Config(qualifiers = "ja")
	public void japaneseHelpIsTheFreeJapanesePage() throws Exception {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		assertEquals("file:///android_asset/free/jpn/help.htm", HelpTest.page(help));
		// The Japanese page must contain the Japanese word for time signal.
		assertTrue(HelpTest.asset(help, HelpTest.page(help)).contains("時報"));
	}
}
