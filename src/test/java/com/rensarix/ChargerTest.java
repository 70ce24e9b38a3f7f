/*
 * Sends the power broadcasts and checks MainActivity. Power connected starts it with default
 * settings. Power removed closes it, but only once the clock next draws. With startup_charging and
 * close_charging set to false, neither of these happens.
 */
package com.rensarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The charger: power connected starts the clock, power removed closes it, each if switched on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ChargerTest {
	final Application app = RuntimeEnvironment.getApplication();

	void power(String action) {
		app.sendBroadcast(new Intent(action));
		Screens.idle();
	}

	@Test
	public void chargerStartsAndClosesTheClock() {
		power(Intent.ACTION_POWER_CONNECTED);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		MainActivity clock = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		power(Intent.ACTION_POWER_DISCONNECTED);
		// The broadcast alone does not finish the activity; the close takes effect during the next
		// Screens.draw.
		assertFalse(clock.isFinishing());
		Screens.draw(clock);
		assertTrue(clock.isFinishing());
	}

	@Test
	public void switchedOffChargerNeitherStartsNorCloses() {
		// Both switches are off, so connecting power must start nothing and removing power must
		// not close the running clock.
		Screens.settings().edit()
				.putBoolean("startup_charging", false).putBoolean("close_charging", false).commit();
		power(Intent.ACTION_POWER_CONNECTED);
		assertNull(shadowOf(app).getNextStartedActivity());
		MainActivity clock = Robolectric.buildActivity(MainActivity.class).setup().get();
		power(Intent.ACTION_POWER_DISCONNECTED);
		Screens.draw(clock);
		assertFalse(clock.isFinishing());
	}
}
