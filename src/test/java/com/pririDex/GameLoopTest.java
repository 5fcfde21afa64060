package com.pririDex;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class GameLoopTest {

	HelloWorld game;

	@Before
	public void setUp() throws Exception {
		game = Harness.nuevo();
	}

	@Test
	public void losingEndsTheGameAndATapReturnsToLevelSelect() {
		final GameLoop loop = Harness.jugar(1);
		assertEquals(GameState.GameLoop, game.getState());
		Harness.until(new Harness.Condition() {
			public boolean holds() {
				return loop.gameOver;
			}
		}, 300);
		assertTrue(loop.zombiesFuera == loop.limitZombies || loop.daniel.dead);
		Harness.seconds(1);
		assertTrue(loop.scale3 > 1);
		Harness.tap(240, 400);
		assertEquals(GameState.SelectingLevel, game.getState());
	}
}
