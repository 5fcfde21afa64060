/*
 * Checks the top-level HelloWorld. After create it sits on the main menu with both atlases, the
 * font and its music loaded. keyBackPressed steps back one screen at a time, pausing a running
 * level and freeing its art once the host leaves for the main menu.
 */
package com.pririDex;

import static org.junit.Assert.*;

import org.junit.Test;

public class HelloWorldTest {

	@Test
	public void startsOnTheMainMenuWithItsAssets() throws Exception {
		HelloWorld game = Harness.nuevo();
		Harness.frames(5);
		assertEquals(GameState.MainMenu, game.getState());
		assertNotNull(game.atlas.findRegion("buttonStart"));
		assertNotNull(game.atlasAnimations.findRegion("sheetZombie01"));
		assertNotNull(Global.font);
		assertTrue(game.music.isPlaying());
		// Harness reports a 480 by 800 screen, the game's own size, so the scale stays at 1.
		assertEquals(1.0f, Global.scaleX, 0.001f);
	}

	@Test
	public void theHostsBackKeyStepsBackFromEachScreenAndPausesTheGame() throws Exception {
		HelloWorld game = Harness.nuevo();
		Harness.frames(1);
		// From the main menu, back goes to Presentacion and returns true; on Presentacion it does
		// nothing and returns false.
		assertTrue(game.keyBackPressed());
		assertEquals(GameState.Presentacion, game.getState());
		assertFalse(game.keyBackPressed());
		assertEquals(GameState.Presentacion, game.getState());
		Harness.frames(1);

		game.setState(GameState.SelectingLevel);
		Harness.frames(1);
		assertTrue(game.keyBackPressed());
		assertEquals(GameState.MainMenu, game.getState());
		game.setState(GameState.BuyGuns);
		Harness.frames(1);
		assertTrue(game.keyBackPressed());
		assertEquals(GameState.SelectingLevel, game.getState());

		GameLoop loop = Harness.jugar(1);
		assertTrue(game.keyBackPressed());
		assertEquals(GameState.Paused, game.getState());
		assertFalse(loop.music.isPlaying());
		float t = loop.currentTime;
		Harness.frames(10);
		// While paused, render does not advance the level clock.
		assertEquals(t, loop.currentTime, 0);
		assertEquals(GameState.Paused, game.getState());

		// Resuming takes both the state change and subirVolumenJuego to get the music playing
		// again.
		game.setState(GameState.GameLoop);
		game.subirVolumenJuego();
		assertTrue(loop.music.isPlaying());
		Harness.frames(10);
		assertTrue(loop.currentTime > t);
		assertSame(loop, game.gameLoop);

		// The host takes the paused game back to the main menu: the game's art is freed.
		game.keyBackPressed();
		game.setState(GameState.MainMenu);
		Harness.frames(1);
		// A texture handle of 0 means the texture has been disposed.
		assertEquals(0, loop.backgroundTop.getTextureObjectHandle());
	}

}
