/*
 * Tests call nuevo for a fresh game, then advance it with frames, seconds or until, and act on it
 * with press, release, tap, jugar and zombie. Every call that touches the game hands its work to
 * the GL thread through gl and blocks until that work is done. The test thread writes touched,
 * justTouched, x, y and tilt, and the Input proxy reads them during render, hence volatile. The
 * listener's own render is empty, so the game moves only when frames calls game.render.
 */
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
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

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

	/**
	 * Returns at once after the first call, so every test class can call it through nuevo. The
	 * latch holds the caller until create has put the proxies in place.
	 */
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
				// The real objects are kept first, because the Gdx fields are then overwritten
				// with proxies that delegate to them.
				final Input input = Gdx.input;
				final Graphics graphics = Gdx.graphics;
				final Application application = Gdx.app;
				Gdx.input = wrap(Input.class, (p, m, a) -> {
					switch (m.getName()) {
					case "isTouched": return touched;
					case "justTouched": return justTouched;
					// Game y counts up from the bottom of 800, while Input reports y down from the
					// top, hence 800 - y. For example, a tap at game y 60 reads as 740.
					case "getX": return (int) x;
					case "getY": return (int) (800 - y);
					case "getAccelerometerX": return tilt;
					default: return call(m, input, a);
					}
				});
				Gdx.graphics = wrap(Graphics.class, (p, m, a) -> {
					switch (m.getName()) {
					// A fixed 1/30 s per frame makes every timer repeatable. A reported 480 by 800
					// screen keeps the game's scale at 1, whatever the 320 by 480 window.
					case "getDeltaTime": return DELTA;
					case "getWidth": return 480;
					case "getHeight": return 800;
					default: return call(m, graphics, a);
					}
				});
				Gdx.app = wrap(Application.class, (p, m, a) -> {
					switch (m.getName()) {
					// getInput and getGraphics return the proxies, so code that asks through
					// Gdx.app sees the same touches and frame time.
					case "getInput": return Gdx.input;
					case "getGraphics": return Gdx.graphics;
					default: return call(m, application, a);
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
	static <T> T wrap(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
	}

	static Object call(Method m, Object target, Object[] a) throws Throwable {
		try {
			// Unwrapping the InvocationTargetException rethrows the real object's own exception to
			// the game.
			return m.invoke(target, a);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/** Runs r on the GL thread and waits for it; what it throws is thrown here. */
	static void gl(final Runnable r) {
		final CountDownLatch done = new CountDownLatch(1);
		final Throwable[] error = new Throwable[1];
		// postRunnable runs r on the application thread. Anything r throws is stored there and
		// rethrown here once the latch opens.
		app.postRunnable(() -> {
			try {
				r.run();
			} catch (Throwable t) {
				error[0] = t;
			} finally {
				done.countDown();
			}
		});
		try {
			done.await();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		// Unchecked throwables keep their type, so an assertion failing inside r fails the test as
		// is; checked ones are wrapped.
		if (error[0] instanceof RuntimeException) throw (RuntimeException) error[0];
		if (error[0] instanceof Error) throw (Error) error[0];
		if (error[0] != null) throw new RuntimeException(error[0]);
	}

	/**
	 * A new game built as HelloWorldDesktop builds it, with no save file and the saved progress and
	 * shared ammo in memory back at their start values.
	 */
	static HelloWorld nuevo() throws InterruptedException {
		start();
		// The save file lives in the user's home directory, and deleting it keeps progress from
		// earlier tests out.
		new File(System.getProperty("user.home"), Global.saveFileName).delete();
		touched = justTouched = false;
		tilt = 0;
		gl(() -> {
			// The last game ends as its process would, giving its sound sources back.
			if (game != null) {
				game.music.stop();
				if (game.gameLoop != null)
					game.gameLoop.dispose();
			}
			Global.currentDifficult = "Easy";

			Global.nivelAlcanzadoEasy = Global.nivelAlcanzadoMedium = Global.nivelAlcanzadoHard = 1;
			Global.dineroDisponibleEasy = Global.dineroDisponibleMedium = Global.dineroDisponibleHard = 0;
			Global.yaRateo = Global.rabbit = false;
			// The shared weapon counts are static and outlive a game, so they are zeroed here as
			// well.
			Global.cantLanzallamas = Global.cantElectric = Global.cantAviones = Global.cantTanques = 0;
			game = new HelloWorld(new DesktopRequestHandler());
			game.create();
		});
		return game;
	}

	static void frames(final int n) {
		gl(() -> {
			for (int i = 0; i < n; i++) {
				game.render();
				// Cleared after each render, so a press counts as just touched for one frame only.
				justTouched = false;
			}
		});
	}

	static void seconds(float s) {
		// Rounded to whole frames: 0.4 s is 12 frames and 4.3 s is 129.
		frames(Math.round(s / DELTA));
	}

	/** Plays frames until c holds, failing after maxSeconds of game time. */
	static void until(BooleanSupplier c, float maxSeconds) {
		// The condition is checked every 5 frames, so it may hold up to 4 frames before it is
		// seen. t counts game time, and the loop fails once t passes maxSeconds.
		for (float t = 0; !c.getAsBoolean(); t += 5 * DELTA) {
			if (t > maxSeconds)
				throw new AssertionError("not reached in " + maxSeconds + " s");
			frames(5);
		}
	}

	/**
	 * Only sets the input fields; the game sees the press on the next frame played.
	 */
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

	/**
	 * Goes from level select into the game at an Easy level, the way the host's setState and the
	 * instructions tap do.
	 */
	static GameLoop jugar(int nivel) {
		Global.currentDifficult = "Easy";
		Global.nivelAlcanzado = nivel;
		// Save records nivel as Easy's progress, so level select opens at that level.
		Global.Save("Easy");
		game.setState(GameState.SelectingLevel);
		frames(1);
		game.setState(GameState.Instructions);
		frames(1);
		// The tap on the instructions screen starts the level and builds game.gameLoop.
		tap(240, 400);
		return game.gameLoop;
	}

	/**
	 * A zombie standing still in the game's front row, its lower-left corner at (zx, zy), with no
	 * sway. It faces down unless it is not hiteable.
	 */
	static Zombie zombie(final float zx, final float zy, final boolean hiteable) {
		final Zombie[] z = new Zombie[1];
		gl(() -> {
			GameLoop loop = game.gameLoop;
			z[0] = new Zombie(0, 0, Global.velocity, 1, TypeZombie.W, Global.vitalidad, game.atlasAnimations, loop.bloodList);
			z[0].position.set(zx, zy);
			// The centre sits half the region's width across and 0.4 of its height up from the
			// lower-left corner.
			z[0].center.set(zx + z[0].imageZombie.getRegionWidth() / 2, zy + z[0].imageZombie.getRegionHeight() * 0.4f);
			z[0].initialPosition = (int) zx;
			z[0].directionX = 0;
			// With velocity and directionX at 0, the zombie neither walks nor sways.
			z[0].velocity = 0;
			z[0].directionY = hiteable ? -1 : 1;
			z[0].hiteable = hiteable;
			loop.filaZombies.add(z[0]);
			loop.indexZombies++;
		});
		return z[0];
	}
}
