package com.pririDex;

import com.badlogic.gdx.backends.jogl.JoglApplication;

public class HelloWorldDesktop {
	public static void main(String[] argv) {
		// Passes no request handler. The 320x480 window still gets the 480x800 virtual space.
		new JoglApplication(new HelloWorld(null), "Zombie Hello World", 320, 480, false);
	}
}
