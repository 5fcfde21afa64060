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
		assertEquals(1.0f, Global.scaleX, 0.001f);
	}
}
