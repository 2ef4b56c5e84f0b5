/*
 * Starts the game fresh and checks that it shows the splash (menu state 8), then after six seconds
 * the main menu (state 0), with items 0 to 4 present and the menu music playing.
 */
package com.FenriDor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest {
	@Test
	public void startsThroughTheSplashToTheMainMenuWithItsMusic() {
		GameDriver game = new GameDriver();
		assertEquals(8, game.menuState());
		System.out.println("FenriDor started: menu state " + game.menuState() + " (splash)");

		// The splash has to give way within these six seconds.
		game.idle(6);
		assertEquals(0, game.menuState());
		System.out.println("FenriDor after the splash: menu state " + game.menuState() + " (main menu)");
		for (int id = 0; id <= 4; id++)
			GameDriver.item(game.menu(), id);
		assertEquals("musique/musicMenu.ogg", game.level().soundManager.musicPlayer.getAssetPath());
		assertTrue(game.level().soundManager.musicPlayer.isPlaying());
	}
}
