/*
 * An Activity subclass with only an empty constructor.
 */
package com.melnezo;

import android.app.Activity;

public class SystemControl extends Activity {

	public SystemControl() {
	}
}
