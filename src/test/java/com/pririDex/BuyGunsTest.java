/*
 * Checks the weapon shop reached from level select. With 120 money, a tap on the Escopeta button
 * adds 21 rounds and takes 100. The Motosierra button then buys nothing with 20 left. The start
 * button moves the game into the mission, and its GameLoop exists after the next frame.
 */
package com.pririDex;

import static org.junit.Assert.*;

import org.junit.Test;

public class BuyGunsTest {

	@Test
	public void buysWhatTheMoneyPaysForAndStartsTheMission() throws Exception {
		HelloWorld game = Harness.nuevo();
		game.setState(GameState.SelectingLevel);
		Harness.frames(1);
		game.setState(GameState.BuyGuns);
		Harness.frames(1);
		Global.dineroDisponible = 120;
		Arma escopeta = game.buyGuns.armas.get(0), motosierra = game.buyGuns.armas.get(1);
		assertEquals(50, escopeta.getMuniciones());

		Harness.tap(94, 544);
		assertEquals(50 + 21, escopeta.getMuniciones());
		assertEquals(20, Global.dineroDisponible);

		// Motosierra costs 50: with 20 left nothing is bought.
		Harness.tap(94, 448);
		assertEquals(0, motosierra.getMuniciones());
		assertEquals(20, Global.dineroDisponible);
		// A tap low on the screen, off the buttons, gives no money.
		Harness.tap(400, 40);
		assertEquals(20, Global.dineroDisponible);

		Harness.tap(240, 175);
		assertEquals(GameState.GameLoop, game.getState());
		Harness.frames(1);
		assertNotNull(game.gameLoop);
	}
}
