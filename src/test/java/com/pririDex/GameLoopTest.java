/*
 * Drives whole levels through Harness and checks GameLoop's timing and rules: zombie rows released
 * on the Easy row timer, Dani moved by the accelerometer and hurt on contact, crates that refill
 * arma1, the win and loss conditions, and the art and music picked per level. Each test starts
 * from Harness.nuevo, so saved progress and money begin at zero. Each test enters its level
 * through Harness.jugar, which plays the instructions tap.
 */
package com.pririDex;

import static org.junit.Assert.*;

import com.badlogic.gdx.backends.openal.OpenALMusic;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

public class GameLoopTest {

	HelloWorld game;

	@Before
	public void setUp() throws Exception {
		game = Harness.nuevo();
	}

	@Test
	public void rowsComeOutOnTheirTimerRiseTurnAndWalkDownAndATapPushesOneBack() {
		final GameLoop loop = Harness.jugar(1);
		// On Easy the row timer is 4.5 s. 4.3 s is 129 frames, still before the first row, and 0.4
		// s more (12 frames, 4.7 s in all) is past it.
		Harness.seconds(4.3f);
		assertEquals(-1, loop.fila);
		assertTrue(loop.filaZombiesBack.isEmpty());
		Harness.seconds(0.4f);
		assertEquals(0, loop.fila);
		assertEquals(Global.formacionX, loop.filaZombiesBack.size());
		// Column 1, row 0 of the formation: it rises while in the back row, and once it is in
		// filaZombies it faces down.
		final Zombie z = loop.matrizZombies[1][0];
		float y0 = z.position.y;
		Harness.seconds(0.5f);
		assertTrue(z.position.y > y0);
		// 4.7 + 0.5 + 3.8 = 9.0 s sits on the second row's 4.5 s mark, and fila still reads 0;
		// twelve frames later it is 1.
		Harness.seconds(3.8f);
		assertEquals(0, loop.fila);
		Harness.seconds(0.4f);
		assertEquals(1, loop.fila);

		Harness.until(() -> loop.filaZombies.contains(z), 10);
		assertEquals(-1, z.directionY);
		// Below y 300 the zombie must be hiteable, which is what lets the tap below reach it.
		Harness.until(() -> z.position.y < 300, 20);
		assertTrue(z.hiteable);


		float y1 = z.position.y;
		// The tap lands 10 px inside its lower-left corner, and four frames later the zombie has
		// been pushed back up.
		Harness.tap(z.position.x + 10, z.position.y + 10);
		assertTrue(z.showHit);
		Harness.frames(4);
		assertTrue(z.position.y > y1);
	}

	@Test
	public void aCrateComesOnItsWeaponsTimerAndDaniPicksItUp() {
		final GameLoop loop = Harness.jugar(1);
		final LanzaCajas cajas = loop.lanzaCajas;
		final Caja primera = cajas.c;
		Harness.gl(() -> {
			// Both crate slots are emptied, and currentTime2 is set far below zero so only the
			// first timer can bring a crate during the test.
			cajas.cajas[0] = cajas.cajas[1] = null;
			cajas.currentTime1 = 0;
			cajas.currentTime2 = -1000;
		});
		final int antes = loop.arma1.getMuniciones();
		// After 8.5 s there is still no crate, so the first one comes only after that.
		Harness.seconds(8.5f);
		assertNull(cajas.cajas[0]);
		// The crate may come out right under Dani; otherwise he walks to it.
		Harness.until(() -> {
			Caja caja = cajas.cajas[0];
			if (caja != null)
				Harness.tilt = caja.center.x < loop.daniel.center.x ? 3 : -3;
			return loop.arma1.getMuniciones() != antes;
		}, 10);
		Harness.tilt = 0;
		// A pickup adds exactly one getUnits() of ammo to arma1 and empties both slots.
		assertEquals(antes + loop.arma1.getUnits(), loop.arma1.getMuniciones());
		assertNull(cajas.cajas[0]);
		assertNull(cajas.cajas[1]);
		// The new crate plays the sound loaded with the first one.
		assertNotSame(primera, cajas.c);
		assertSame(primera.mp3Turin, cajas.c.mp3Turin);

	}

	@Test
	public void tiltMovesDaniAndAZombieThatTouchesHimCostsVitalityAndMoney() {
		GameLoop loop = Harness.jugar(1);
		Dani dani = loop.daniel;
		float x0 = dani.position.x;
		// A tilt of 1.5 for 10 frames moves Dani 10 px left. A tilt of -3 for 10 frames moves him
		// 30 px right, to x0 + 20. lastPosition stays "left" while indicadorPosArma flips to true.
		Harness.tilt = 1.5f;
		Harness.frames(10);
		assertEquals(x0 - 10, dani.position.x, 0.01f);
		assertEquals("left", dani.lastPosition);
		assertFalse(Global.indicadorPosArma);
		Harness.tilt = -3;
		Harness.frames(10);
		assertEquals(x0 + 20, dani.position.x, 0.01f);
		assertEquals("left", dani.lastPosition);
		assertTrue(Global.indicadorPosArma);
		// At 0.5 the tilt is too small to move him, so he stays at x0 + 20.
		Harness.tilt = 0.5f;
		Harness.frames(10);
		assertEquals(x0 + 20, dani.position.x, 0.01f);
		// Three seconds of strong left tilt end with him held inside the first 10 px.
		Harness.tilt = 10;
		Harness.seconds(3);
		assertTrue(dani.position.x > 0 && dani.position.x <= 10);
		Harness.tilt = 0;

		Global.dineroDisponible = 500;
		// The zombie is centred on Dani, which counts as a touch: 10 vitality and 200 money go
		// (500 to 300).
		Harness.zombie(dani.center.x - 30, dani.center.y - 32, true);
		Harness.frames(1);
		assertEquals(90, dani.vitalidad, 0.01f);
		assertEquals(300, Global.dineroDisponible);

		// A second hit waits for the blood flash; below 200 the money goes to 0.
		Global.dineroDisponible = 150;
		dani.vitalidad = 10;
		// Half a second lets the first hit's blood flash end. Then money of 150, under the 200
		// cost, drops to 0, and vitalidad 10 is used up, ending the game while the state stays
		// GameLoop.
		Harness.seconds(0.5f);
		Harness.zombie(dani.center.x - 30, dani.center.y - 32, true);
		Harness.frames(2);
		assertEquals(0, Global.dineroDisponible);
		assertTrue(dani.dead);
		assertTrue(loop.gameOver);
		assertEquals(GameState.GameLoop, game.getState());
	}

	@Test
	public void reachingTheGoalUnlocksTheNextLevelAndTheEndOfTheZombiesFinishesTheMission() {
		final GameLoop loop = Harness.jugar(1);
		// Kill all but the last three of the left lane, which walk past Dani and escape.
		Harness.gl(() -> {
			// Easy level 1 has a 3 by 12 formation of 36 zombies. All are killed except rows 9 to
			// 11 of column 0, which makes 33 kills and passes the objective of 30 at once.
			for (int x = 0; x < Global.formacionX; x++)
				for (int y = 0; y < Global.formacionY; y++)
					if (x > 0 || y < Global.formacionY - 3)
						loop.matrizZombies[x][y].kill();
		});
		int muertos = Global.formacionX * Global.formacionY - 3;
		Harness.frames(1);
		// clear and the unlocked level come on the next frame, but the mission ends only once the
		// last three leave the screen.
		assertTrue(loop.clear);
		assertEquals(2, Global.nivelAlcanzado);
		assertFalse(loop.juegoTerminado);

		Harness.until(() -> loop.juegoTerminado, 120);
		// Three escapes stay under the limit of 6, so there is no game over, and the 33 kills are
		// stored as level 1's record.
		assertEquals(3, loop.zombiesFuera);
		assertFalse(loop.gameOver);
		assertEquals(muertos, Global.zombiesDeadByLevel[0]);
		Harness.seconds(1);
		// scale2 and scale3 have grown a second after the end, before the tap that leaves.
		assertTrue(loop.scale2 > 0);
		assertTrue(loop.scale3 > 1);
		Harness.tap(240, 400);
		assertEquals(GameState.SelectingLevel, game.getState());
		assertEquals(2, Global.currentLevel);

		// Progress in memory is wiped and then read back from the file, which shows the win was
		// saved.
		Global.nivelAlcanzadoEasy = 1;
		Global.zombiesDeadByLevel[0] = 0;
		Global.Load("Easy");
		assertEquals(2, Global.nivelAlcanzado);
		assertEquals(muertos, Global.zombiesDeadByLevel[0]);
	}

	@Test
	public void escapesUpToTheLimitLoseTheGameAndATapReturnsToLevelSelect() {
		final GameLoop loop = Harness.jugar(1);
		// limitZombies is 6 on this level. Each escape costs 50 money with a floor of 0, so 220
		// goes to 170, 120, 70, 0 and 0.
		assertEquals(6, loop.limitZombies);
		Global.dineroDisponible = 220;
		int[] dinero = { 170, 120, 70, 0, 0 };
		for (int i = 0; i < loop.limitZombies - 1; i++) {
			final int fuera = i + 1;
			assertFalse(loop.gameOver);
			// At y 10 with speed 300, the zombie leaves the bottom within a frame or two.
			Zombie z = Harness.zombie(400, 10, true);
			z.velocity = 300;
			Harness.until(() -> loop.zombiesFuera == fuera, 2);
			assertEquals(dinero[i], Global.dineroDisponible);
			// After the n-th escape, slot limit - n of zombiesGanadores is empty and the slot
			// below it is still filled. For example, after the first escape slot 5 is empty and
			// slot 4 is set.
			assertNull(loop.zombiesGanadores[loop.limitZombies - fuera]);
			assertNotNull(loop.zombiesGanadores[loop.limitZombies - fuera - 1]);
		}
		// The last two escape in the same frame, a standing zombie between them in the row.
		Harness.zombie(400, -1, true);
		Harness.zombie(200, 600, false);
		Harness.zombie(400, -1, true);
		Harness.frames(1);
		assertEquals(loop.limitZombies, loop.zombiesFuera);
		assertNull(loop.zombiesGanadores[0]);
		// gameOver is set one frame after the sixth escape, and the level's music has stopped.
		Harness.frames(1);
		assertTrue(loop.gameOver);
		assertFalse(loop.music.isPlaying());
		Harness.seconds(1);
		Harness.tap(240, 400);
		assertEquals(GameState.SelectingLevel, game.getState());
	}

	@Test
	public void eachLevelLoadsItsArtSetAndMusic() throws Exception {
		// OpenALMusic keeps its file in a private field, which is read by reflection to get the
		// track's name.
		Field musica = OpenALMusic.class.getDeclaredField("file");
		musica.setAccessible(true);
		// Each entry is level, art set and music track. For example, level 6 uses art set 1 and
		// musicRock4.ogg, as level 1 does.
		int[][] niveles = { { 1, 1, 4 }, { 2, 2, 2 }, { 5, 5, 5 }, { 6, 1, 4 }, { 7, 1, 4 }, { 11, 5, 5 }, { 12, 4, 4 } };
		for (int[] n : niveles) {
			GameLoop loop = Harness.jugar(n[0]);
			assertEquals("gameLoopBack" + n[1] + ".jpg", nombre(loop.backgroundBack));
			assertEquals("gameLoopTop" + n[1] + ".png", nombre(loop.backgroundTop));
			assertEquals("gameLoopBottom" + n[1] + ".jpg", nombre(loop.backgroundBottom));
			assertEquals("musicRock" + n[2] + ".ogg", ((FileHandle) musica.get(loop.music)).name());
		}
	}

	/**
	 * This works only for textures loaded from a file, whose data is a FileTextureData.
	 */
	static String nombre(Texture t) {
		return ((FileTextureData) t.getTextureData()).getFileHandle().name();
	}
}
