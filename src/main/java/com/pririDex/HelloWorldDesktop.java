package com.pririDex;

import com.badlogic.gdx.backends.jogl.JoglApplication;

public class HelloWorldDesktop {
	public static void main(String[] argv) {
		// The desktop stands in for the phone's vibrator and ads. The 320x480 window still gets the
		// 480x800 virtual space.
		new JoglApplication(new HelloWorld(new DesktopRequestHandler()), "Zombie Hello World", 320, 480, false);
	}
}
