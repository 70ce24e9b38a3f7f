/*
 * Inherits everything from MainActivity, adding no members.
 */
package com.prileza;

import com.rensarix.MainActivity;

public class MainActivityFree extends MainActivity {
}
