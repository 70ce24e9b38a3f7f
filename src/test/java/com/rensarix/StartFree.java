package com.rensarix;

import org.junit.runner.RunWith;

/** The start of the free edition (mvn test -Pstart): the launcher's screen after a second, as target/start-free.png. */
@RunWith(FreeEditionRunner.class)
public class StartFree extends Start {
	/**
	 * Only the file name changes; the inherited test runs under FreeEditionRunner.
	 */
	@Override
	String picture() {
		return "target/start-free.png";
	}
}
