package com.rensarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Help shows name, version and maker, and the help page of the language. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	static String page(Help help) {
		// Returns the last URL passed to the WebView shadow, or whatever the shadow reports if
		// nothing was loaded.
		return shadowOf((WebView) help.findViewById(R.id.HELP_HTML_ID)).getLastLoadedUrl();
	}

	static String asset(Help help, String url) throws Exception {
		try (InputStream in = help.getAssets().open(url.replace("file:///android_asset/", ""))) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void helpShowsNameVersionMakerAndPage() throws Exception {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		// The exact text ends with two newlines after the maker line.
		assertEquals("LED Alarm Clock\nVersion : 1.0\n(C) Sample Developer\n\n",
				((TextView) help.findViewById(R.id.HELP_VERSION_ID)).getText().toString());
		assertEquals("file:///android_asset/official/eng/help.htm", page(help));
		assertTrue(asset(help, page(help)).contains("Time signal"));
		// The full edition hides the help screen's ad box.
		assertFalse(help.findViewById(R.id.ID_ADMOB_ALARM_HELP).isShown());
	}

	@Test
	@Config(qualifiers = "ja")
	public void japaneseLocaleLoadsTheJapanesePage() throws Exception {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		assertEquals("file:///android_asset/official/jpn/help.htm", page(help));
		assertTrue(asset(help, page(help)).contains("時報"));
	}
}
