package com.rensarix;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start of the full edition (mvn test -Pstart): the launcher's screen after a second, as target/start-full.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class Start {
	@Test
	public void start() throws Exception {
		android.app.Activity activity = Screens.launch();
		// Just over one second, the wait named in the class comment.
		Screens.tick(1100);
		Screens.save(Screens.draw(activity), picture());
	}

	/**
	 * Overridden by StartFree, so the same test saves each edition's screen to its own file.
	 */
	String picture() {
		return "target/start-full.png";
	}
}
