/*
 * Stand-in for the phone host's request handler on the desktop: there is no vibrator and no ad
 * service here, so each request is only printed as one line.
 */
package com.pririDex;

public class DesktopRequestHandler implements IActivityRequestHandler {

	public void vibrate(boolean allsize, long milliseconds) {
		System.out.println("vibrate(" + allsize + ", " + milliseconds + " ms)");
	}

	public void publicidad() {
		System.out.println("publicidad requested");
	}
}
