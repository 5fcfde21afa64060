package com.pririDex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the real HelloWorld under the LWJGL backend, one application for the whole test run. Frames
 * are played on the GL thread with a fixed frame time; touches and tilt reach the game through
 * Proxy wrappers of Input, Graphics and Application. Positions are in the game's 480x800 space, y
 * up.
 */
public class Harness {
	static final float DELTA = 1 / 30f;
	static volatile boolean touched, justTouched;
	static volatile float x, y, tilt;
	static LwjglApplication app;
	static HelloWorld game;

	static synchronized void start() throws InterruptedException {
		if (app != null)
			return;
		final CountDownLatch ready = new CountDownLatch(1);
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Harness";
		cfg.width = 320;
		cfg.height = 480;
		// HelloWorld.dispose ends the process, so it never gets the application's dispose.
		cfg.forceExit = false;
		app = new LwjglApplication(new ApplicationListener() {
			public void create() {
				final Input input = Gdx.input;
				final Graphics graphics = Gdx.graphics;
				final Application application = Gdx.app;
				Gdx.input = wrap(Input.class, input, new InvocationHandler() {
					public Object invoke(Object p, java.lang.reflect.Method m, Object[] a) throws Throwable {
						String n = m.getName();
						if (n.equals("isTouched")) return touched;
						if (n.equals("justTouched")) return justTouched;
						if (n.equals("getX")) return (int) x;
						if (n.equals("getY")) return (int) (800 - y);
						if (n.equals("getAccelerometerX")) return tilt;
						return call(m, input, a);
					}
				});
				Gdx.graphics = wrap(Graphics.class, graphics, new InvocationHandler() {
					public Object invoke(Object p, java.lang.reflect.Method m, Object[] a) throws Throwable {
						String n = m.getName();
						if (n.equals("getDeltaTime")) return DELTA;
						if (n.equals("getWidth")) return 480;
						if (n.equals("getHeight")) return 800;
						return call(m, graphics, a);
					}
				});
				Gdx.app = wrap(Application.class, application, new InvocationHandler() {
					public Object invoke(Object p, java.lang.reflect.Method m, Object[] a) throws Throwable {
						if (m.getName().equals("getInput")) return Gdx.input;
						if (m.getName().equals("getGraphics")) return Gdx.graphics;
						return call(m, application, a);
					}
				});
				ready.countDown();
			}
			public void resize(int width, int height) {}
			public void render() {}
			public void pause() {}
			public void resume() {}
			public void dispose() {}
		}, cfg);
		ready.await();
	}

	@SuppressWarnings("unchecked")
	static <T> T wrap(Class<T> type, T real, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
	}

	static Object call(java.lang.reflect.Method m, Object target, Object[] a) throws Throwable {
		try {
			return m.invoke(target, a);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/** Runs r on the GL thread and waits for it; what it throws is thrown here. */
	static void gl(final Runnable r) {
		final CountDownLatch done = new CountDownLatch(1);
		final Throwable[] error = new Throwable[1];
		app.postRunnable(new Runnable() {
			public void run() {
				try {
					r.run();
				} catch (Throwable t) {
					error[0] = t;
				} finally {
					done.countDown();
				}
			}
		});
		try {
			done.await();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (error[0] instanceof RuntimeException) throw (RuntimeException) error[0];
		if (error[0] instanceof Error) throw (Error) error[0];
		if (error[0] != null) throw new RuntimeException(error[0]);
	}

	/**
	 * A new game built as HelloWorldDesktop builds it, with no save file and the saved progress in
	 * memory back at its start values.
	 */
	static HelloWorld nuevo() throws InterruptedException {
		start();
		new File(System.getProperty("user.home"), "zombieScores.dat").delete();
		touched = justTouched = false;
		tilt = 0;
		gl(new Runnable() {
			public void run() {
				Global.currentDifficult = "Easy";
				Global.nivelAlcanzadoEasy = Global.nivelAlcanzadoMedium = Global.nivelAlcanzadoHard = 1;
				Global.dineroDisponibleEasy = Global.dineroDisponibleMedium = Global.dineroDisponibleHard = 0;
				Global.yaRateo = Global.rabbit = false;
				game = new HelloWorld(new DesktopRequestHandler());
				game.create();
			}
		});
		return game;
	}

	static void frames(final int n) {
		gl(new Runnable() {
			public void run() {
				for (int i = 0; i < n; i++) {
					game.render();
					justTouched = false;
				}
			}
		});
	}

	static void seconds(float s) {
		frames((int) Math.ceil(s / DELTA));
	}

	interface Condition {
		boolean holds();
	}

	/** Plays frames until c holds, failing after maxSeconds of game time. */
	static void until(Condition c, float maxSeconds) {
		for (float t = 0; !c.holds(); t += 10 * DELTA) {
			if (t > maxSeconds)
				throw new AssertionError("not reached in " + maxSeconds + " s");
			frames(10);
		}
	}

	/**
	 * Goes from level select into the game at an Easy level, the way the host's setState and the
	 * instructions tap do.
	 */
	static GameLoop jugar(int nivel) {
		Global.currentDifficult = "Easy";
		Global.nivelAlcanzadoEasy = nivel;
		game.setState(GameState.SelectingLevel);
		frames(1);
		game.setState(GameState.Instructions);
		frames(1);
		tap(240, 400);
		return game.gameLoop;
	}

	static void press(float gx, float gy) {
		x = gx;
		y = gy;
		touched = justTouched = true;
	}

	static void release() {
		touched = false;
	}

	/** Presses for one frame and releases on the next, which is what Button.fueSoltado wants. */
	static void tap(float gx, float gy) {
		press(gx, gy);
		frames(1);
		release();
		frames(1);
	}
}
