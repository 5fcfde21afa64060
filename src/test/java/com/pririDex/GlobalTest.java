/*
 * Tests Global's static game data directly: the save file round trip across difficulties, the
 * money each weapon pays for a kill, and the level tables picked by difficulty. Each test starts
 * with Harness.nuevo, so the save file is gone and progress is back at level 1 with no money.
 */
package com.pririDex;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class GlobalTest {

	HelloWorld game;

	@Before
	public void setUp() throws Exception {
		game = Harness.nuevo();
	}

	@Test
	public void savedProgressIsReadBackIntoAFreshStart() {
		Global.currentDifficult = "Normal";
		Global.nivelAlcanzadoEasy = 4;
		Global.dineroDisponibleEasy = 400;
		Global.nivelAlcanzadoHard = 9;
		Global.dineroDisponibleHard = 900;
		Global.nivelAlcanzado = 6;
		Global.dineroDisponible = 600;
		Global.yaRateo = true;
		Global.rabbit = false;
		Global.zombiesDeadByLevel[0] = 11;
		Global.zombiesDeadByLevel[12] = 22;
		Global.zombiesDeadByLevel[35] = 33;
		// Saved under Normal, so the current nivelAlcanzado and dineroDisponible are written as
		// Normal's, while Easy and Hard come from their own fields.
		Global.Save("Normal");

		Global.LoadAssets();
		// Everything is reset in memory, so only what Load reads from the file can bring the
		// values back.
		Global.nivelAlcanzado = Global.nivelAlcanzadoEasy = Global.nivelAlcanzadoMedium = Global.nivelAlcanzadoHard = 1;
		Global.dineroDisponible = Global.dineroDisponibleEasy = Global.dineroDisponibleMedium = Global.dineroDisponibleHard = 0;
		Global.yaRateo = false;
		Global.rabbit = true;
		Global.Load("Normal");

		assertEquals(4, Global.nivelAlcanzadoEasy);
		// Normal's progress is read into the Medium fields and, since Normal is the chosen
		// difficulty, into the current ones as well.
		assertEquals(6, Global.nivelAlcanzadoMedium);
		assertEquals(9, Global.nivelAlcanzadoHard);
		assertEquals(400, Global.dineroDisponibleEasy);
		assertEquals(600, Global.dineroDisponibleMedium);
		assertEquals(900, Global.dineroDisponibleHard);
		assertEquals(6, Global.nivelAlcanzado);
		assertEquals(600, Global.dineroDisponible);
		assertTrue(Global.yaRateo);
		assertFalse(Global.rabbit);
		// Every difficulty's records are read, so the next Save keeps them.
		assertEquals(22, Global.zombiesDeadByLevel[12]);
		assertEquals(11, Global.zombiesDeadByLevel[0]);
		// Index 35 is the last of Hard's twelve record slots (24 + 11).
		assertEquals(33, Global.zombiesDeadByLevel[35]);
	}

	@Test
	public void killsPayByWeaponUpToTheCap() {
		String[] tipos = { "Cuchillo", "Pistola", "Ametralladora", "Escopeta", "Mina", "Motosierra", "Explosion", "Tank" };
		// Pay per kill runs from 55 for Cuchillo down to 35 for Escopeta and Motosierra; Explosion
		// and Tank pay nothing.
		int[] pagos = { 55, 45, 40, 35, 40, 35, 0, 0 };
		for (int i = 0; i < tipos.length; i++) {
			Global.dineroDisponible = 100;
			Global.aumentarDinero(tipos[i]);
			assertEquals(tipos[i], 100 + pagos[i], Global.dineroDisponible);
		}
		// 999980 + 35 would pass the cap, so the total stops at 999999, and a further kill adds
		// nothing.
		Global.dineroDisponible = 999980;
		Global.aumentarDinero("Escopeta");
		assertEquals(999999, Global.dineroDisponible);
		Global.aumentarDinero("Cuchillo");
		assertEquals(999999, Global.dineroDisponible);
	}

	@Test
	public void levelDataFollowsTheDifficulty() {
		final String[] dificultades = { "Easy", "Normal", "Hard" };
		int[] formacionX = { 3, 4, 5 }, objetivo = { 30, 43, 56 }, velocidad = { 105, 128, 156 };
		float[] tiempoEntreFilas = { 4.5f, 5f, 6f };
		for (int d = 0; d < 3; d++) {
			final int dif = d;
			Harness.gl(() -> {
				Global.currentDifficult = dificultades[dif];
				Global.LoadOffset(dificultades[dif]);
				// zombiesDeadByLevel[offsetDead] is level 1's record for this difficulty, and
				// LoadLevel reads it into recordZombies.
				Global.zombiesDeadByLevel[Global.offsetDead] = 7 + dif;
				Global.LoadLevel(1, false, game.atlas, game.atlasAnimations);
			});
			// The offsets are 0, 12 and 24: twelve record slots per difficulty.
			assertEquals(12 * d, Global.offsetDead);
			assertEquals(formacionX[d], Global.formacionX);
			assertEquals(12, Global.formacionY);
			assertEquals(objetivo[d], Global.objetivoZombies);
			assertEquals(tiempoEntreFilas[d], Global.tiempoEntreFilas, 0.001f);
			assertEquals(velocidad[d], Global.velocity);
			assertEquals(7 + d, Global.recordZombies);
			// Lane width is the 480 px screen split among the columns: 160, 120 and 96.
			assertEquals(480 / formacionX[d], Global.sizeCarril);
			assertEquals("Escopeta", Global.enablesArmas.get(0).getTipo());
			assertEquals("Motosierra", Global.enablesArmas.get(1).getTipo());
		}
	}
}
