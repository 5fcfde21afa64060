/*
 * Stand-in for libGDX's JOGL desktop backend, which no package registry serves. It has only the
 * constructor HelloWorldDesktop calls and hands everything on to the LWJGL desktop backend.
 */
package com.badlogic.gdx.backends.jogl;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

/**
 * Any window it opens comes from LwjglApplication, not JOGL.
 */
public class JoglApplication extends LwjglApplication {

	public JoglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20) {
		super(listener, title, width, height, useGL20);
	}
}
