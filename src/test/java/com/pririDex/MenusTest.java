/*
 * Plays the menu screens by taps: the start and difficulty buttons, the arrows and next button of
 * level select, the instructions tap, and Button's press-then-release rule. Taps are in the 480 by
 * 800 game space with y up, and each takes two frames.
 */
package com.pririDex;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class MenusTest {

	HelloWorld game;

	@Before
	public void setUp() throws Exception {
		game = Harness.nuevo();
	}

	@Test
	public void startThenADifficultyLeadsToLevelSelectWithThatDifficultysProgress() throws Exception {
		String[] dificultades = { "Easy", "Normal", "Hard" };
		// The difficulty buttons from top to bottom, and each difficulty's first slot in
		// zombiesDeadByLevel.
		int[] botonY = { 235, 155, 75 }, offset = { 0, 12, 24 };
		for (int d = 0; d < 3; d++) {
			game = Harness.nuevo();
			Global.nivelAlcanzado = 3 + d;
			Global.dineroDisponible = 100 * (d + 1);
			// The record slot is offset plus level minus 1. For level 3 + d that gives offset + 2
			// + d; for example, Hard level 5 uses 24 + 4.
			Global.zombiesDeadByLevel[offset[d] + 2 + d] = 20 + d;
			Global.Save(dificultades[d]);
			// After the save, the values in memory are wiped, so only the file can bring them back
			// when the difficulty is chosen.
			Global.nivelAlcanzado = 1;
			Global.dineroDisponible = 0;
			Global.nivelAlcanzadoEasy = Global.nivelAlcanzadoMedium = Global.nivelAlcanzadoHard = 1;
			Global.zombiesDeadByLevel[offset[d] + 2 + d] = 0;

			// A tap on start after four seconds is ignored; after 0.6 s more, the same tap opens
			// the difficulty buttons.
			Harness.seconds(4);
			Harness.tap(240, 59);
			assertFalse(game.mainMenu.difficult);
			Harness.seconds(0.6f);
			Harness.tap(240, 59);
			assertTrue(game.mainMenu.difficult);
			assertEquals(GameState.MainMenu, game.getState());
			Harness.tap(240, botonY[d]);
			assertEquals(GameState.SelectingLevel, game.getState());
			Harness.frames(1);

			assertEquals(dificultades[d], Global.currentDifficult);
			assertEquals(3 + d, Global.nivelAlcanzado);
			assertEquals(100 * (d + 1), Global.dineroDisponible);
			// Level select opens at the reached level and reads that level's record.
			assertEquals(3 + d, Global.currentLevel);
			assertEquals(20 + d, Global.recordZombies);
		}
	}

	@Test
	public void theArrowsSlideBetweenLevelsAndNextOnlyOpensAReachedOne() {
		// Level 2 is reached, and slot 2 holds level 3's record on Easy.
		Global.nivelAlcanzadoEasy = 2;
		Global.zombiesDeadByLevel[2] = 17;
		game.setState(GameState.SelectingLevel);
		Harness.frames(1);
		assertEquals(2, Global.currentLevel);

		// The right arrow; a second covers the slide, after which desplazadorX is back at 0.
		Harness.tap(445, 440);
		Harness.seconds(1);
		assertEquals(3, Global.currentLevel);
		assertEquals(0, game.selectingLevel.desplazadorX);
		// Level 3's data: a 3 by 10 formation, an objective of 24, and the weapons Pistola and
		// Lanzallamas.
		assertEquals(3, Global.formacionX);
		assertEquals(10, Global.formacionY);
		assertEquals(24, Global.objetivoZombies);
		assertEquals(17, Global.recordZombies);
		assertSame(game.atlas.findRegion("buttonPistola"), game.selectingLevel.textureArmas.get(0));
		assertSame(game.atlas.findRegion("buttonLanzallamas"), game.selectingLevel.textureArmas.get(1));
		// Next does nothing on level 3, which is past the reached level 2.
		Harness.tap(240, 59);
		assertEquals(GameState.SelectingLevel, game.getState());

		Harness.tap(34, 440);
		Harness.seconds(1);
		assertEquals(2, Global.currentLevel);
		// Level 2 uses Ametralladora as its second weapon.
		assertEquals("Ametralladora", Global.enablesArmas.get(1).getTipo());
		Harness.tap(240, 59);
		assertEquals(GameState.Instructions, game.getState());
	}

	@Test
	public void aTapOnTheInstructionsStartsTheChosenLevel() {
		Global.nivelAlcanzadoEasy = 3;
		game.setState(GameState.SelectingLevel);
		Harness.frames(1);
		Harness.tap(240, 59);
		Harness.frames(3);
		assertEquals(GameState.Instructions, game.getState());
		Harness.tap(240, 400);
		assertEquals(GameState.GameLoop, game.getState());
		assertEquals(3, Global.currentLevel);
		assertEquals("Pistola", game.gameLoop.arma1.getTipo());
		assertEquals("Lanzallamas", game.gameLoop.arma2.getTipo());
		assertEquals(Global.formacionX, game.gameLoop.matrizZombies.length);
	}

	@Test
	public void aButtonIsReleasedOnlyAfterAPressInsideIt() {
		// Button reads the Harness input directly, so press and release are enough without playing
		// frames.
		Button b = new Button(100, 100, game.atlas.findRegion("buttonStart"), game.atlas.findRegion("buttonStartPressed"), 0);
		Harness.press(150, 120);
		assertFalse(b.fueSoltado());
		Harness.release();
		assertTrue(b.fueSoltado());
		assertFalse(b.fueSoltado());

		// A press outside the button, once released, never counts.
		Harness.press(20, 20);
		assertFalse(b.fueSoltado());
		Harness.release();
		assertFalse(b.fueSoltado());

		Harness.press(150, 120);
		b.fueSoltado();
		// Pressing inside and then moving outside before the release cancels it.
		Harness.press(400, 120);
		b.fueSoltado();
		Harness.release();
		assertFalse(b.fueSoltado());
	}
}
