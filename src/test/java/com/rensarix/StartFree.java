package com.rensarix;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start of the free edition (mvn test -Pstart): the launcher's screen after a second, as target/start-free.png. */
@RunWith(FreeEditionRunner.class)
@GraphicsMode(NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartFree {
	@Test
	public void start() throws Exception {
		android.app.Activity activity = Screens.launch();
		Screens.tick(1100);
		Screens.save(Screens.draw(activity), "target/start-free.png");
	}
}
