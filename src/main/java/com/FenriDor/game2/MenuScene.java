/*
 * Builds one menu screen, chosen by the integer state given to the constructor, out of
 * backgrounds, labelled buttons with numeric IDs, text and animated sprites, and attaches the
 * given controller last. In state 0 an options group is kept in the buttons list.
 * animateTransition slides that group by 390, and updateToggles reads fixed positions 2 to 5 of
 * it. In state 6, four rows each keep a pair of numbers in shipValues, with matching labels,
 * sprites and panels. adjustCount and adjustValue change those numbers within bounds, and the
 * getters pack the rows whose ship sprite C() is not 6. stepGalaxy lays out the state-4 galaxy
 * icons or stores a new galaxy, so each helper needs the lists its own state's branch created.
 */
package com.FenriDor.game2;

import android.content.SharedPreferences;

import com.FenriDor.game.FenriDor;
import com.FenriDor.game.MenuTextures;
import com.FenriDor.game.GameLevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.anddev.andengine.d.c.b.a_2;
import org.anddev.andengine.d.d.a.e;
import org.anddev.andengine.d.d.a.f;
import org.anddev.andengine.d.d.a.g;
import org.anddev.andengine.d.d.a.i;
import org.anddev.andengine.d.d.a.j;

/**
 * Each instance is one screen, fixed by menuState at construction. buttons is filled only in state
 * 0, galaxyIcons only in state 4, and the four ship lists and shipValues only in state 6, so any
 * method reading them needs a scene of that state.
 */
public final class MenuScene extends a_2 {
	/**
	 * Starts true so the first animateTransition call runs; while it is false, further calls
	 * return without doing anything.
	 */
	boolean canAnimate = true;
	/**
	 * Sign applied to the 390 offset in animateTransition, whose target is j_() minus direction
	 * times 390. It keeps the last value used after the slide ends.
	 */
	public int direction = 1;
	/**
	 * Set from menuState in the constructor and not changed anywhere in this class.
	 */
	public int state;
	/**
	 * In state 0 holds, in this order: panel, back, music off, music on, sound off, sound on, then
	 * the title, music and sound labels. updateToggles casts entries 2 to 5, so the order must
	 * stay.
	 */
	private List buttons;
	GameLevel game2;
	/**
	 * Raw list of d.d elements; stepGalaxy casts each entry before placing it.
	 */
	List galaxyIcons;
	
	/**
	 * Eight labels, two per row. Entry i*2 shows shipValues[i*2] and entry i*2+1 shows
	 * shipValues[i*2+1]; adjustCount and adjustValue rewrite the text whenever the number changes.
	 */
	private List valueLabels;
	/**
	 * One per row, in row order. A C() value of 6 excludes that row from every getter and from
	 * countAvailable.
	 */
	private List shipSprites;
	/**
	 * One per row. getRankLetters maps each one's C() value, 0 to 3, to a letter.
	 */
	private ArrayList rankSprites;
	/**
	 * Kept in creation order. layoutRows moves them by list position, not by row, so panel 0 goes
	 * to the first counted row.
	 */
	private ArrayList shipPanels;
	/**
	 * Two numbers per row. The even slot starts at 2 and is kept at or above 1. The odd slot
	 * starts at 100 and moves in steps of 10 between 10 and 300.
	 */
	private int[] shipValues;

	/**
	 * A menuState matched by no case, for example 1 or 3, still gets the controller added after
	 * the switch, so it produces a screen with nothing else on it.
	 */
	public MenuScene(GameLevel gameLevel, final MenuTextures textures, MenuController controller, int menuState) {
		super(gameLevel.camera);
		this.game2 = gameLevel;
		this.state = menuState;
		
		// screen width and height
		int screenWidth = game2.camera.width;
		int screenHeight = game2.camera.height;
		
		switch (menuState) {
		case 0:
			// Sound 10 is played on entry by states 0, 2, 7 and 6 only.
			this.game2.soundManager.playSound(10);
			gameLevel.camera.game.setAdVisible(false);
			this.b(false);
			org.anddev.andengine.d.e.d menuBackground = new org.anddev.andengine.d.e.d(
					0.0F, 0.0F, 1080.0F, 720.0F, textures.loadMainMenu(true));
			this.s().a(menuBackground);
			// Main buttons carry IDs 0 to 4. Each is created at the origin and positioned only
			// after all five exist, since each position depends on the button's own g_().
			org.anddev.andengine.d.c.b.b.b playButton = new org.anddev.andengine.d.c.b.b.b(
					0, textures.getFont(), "PLAY", MenuTextures.colorGray[0],
					MenuTextures.colorGray[1], MenuTextures.colorGray[2],
					1.0F, 1.0F, 1.0F);
			this.a(playButton);
			org.anddev.andengine.d.c.b.b.b multiplayerButton = new org.anddev.andengine.d.c.b.b.b(
					1, textures.getFont(), "MULTIPLAYER",
					MenuTextures.colorGray[0], MenuTextures.colorGray[1],
					MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
			this.a(multiplayerButton);
			org.anddev.andengine.d.c.b.b.b optionsButton = new org.anddev.andengine.d.c.b.b.b(
					2, textures.getFont(), "OPTIONS",
					MenuTextures.colorGray[0], MenuTextures.colorGray[1],
					MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
			this.a(optionsButton);
			org.anddev.andengine.d.c.b.b.b creditsButton = new org.anddev.andengine.d.c.b.b.b(
					3, textures.getFont(), "CREDITS",
					MenuTextures.colorGray[0], MenuTextures.colorGray[1],
					MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
			this.a(creditsButton);

			org.anddev.andengine.d.c.b.b.b quitButton = new org.anddev.andengine.d.c.b.b.b(
					4, textures.getFont(), "QUIT", MenuTextures.colorGray[0],
					MenuTextures.colorGray[1], MenuTextures.colorGray[2],
					1.0F, 1.0F, 1.0F);
			this.a(quitButton);
			org.anddev.andengine.d.e.a sprite;
			sprite = new org.anddev.andengine.d.e.a(
					125.0F, 393.0F, textures.getTiledTutorialSlider());
			sprite.i(1.5F);
			TimedSequenceCallback callback;
			callback = new TimedSequenceCallback(this, sprite);
			// The callback is given both this scene and the sprite it is attached to.
			sprite.a(new long[] { 200L, 1L }, 0, 1, 1, callback);
			this.s().a(sprite);

			SharedPreferences prefs = textures.getContext().getSharedPreferences(
					FenriDor.class.getName(), 0);
			// The preference file is named after the FenriDor class and opened with mode 0. A
			// missing key reads as 0, so the line only appears after six or more recorded games.
			if (prefs.getInt("nb_multigame", 0) > 5) {
				// Spans exactly the multiplayer button's horizontal range, centre offset 140. For
				// example, screenWidth 1080 and g_() 200 give x 580 to 780. Its y of 225 lies
				// between the multiplayer row at 180 and the options row at 280.
				org.anddev.andengine.d.b.b line = new org.anddev.andengine.d.b.b(screenWidth/2 - multiplayerButton.g_()/2.0f + 140.0f, 225.0f, screenWidth/2 + multiplayerButton.g_()/2.0f + 140.0f, 225.0f, 4f);
				s().a(line);
			}

			org.anddev.andengine.d.c.b.b.d glhimg = new org.anddev.andengine.d.c.b.b.d(
					91, textures.getMultiButtonRegion());
			// Placed at screenWidth minus its own g_() and screenHeight minus its own l_().
			glhimg.a_(screenWidth-glhimg.g_(), screenHeight-glhimg.l_());
			a(glhimg);
			
			org.anddev.andengine.d.e.d logo = new org.anddev.andengine.d.e.d(
					screenWidth/2-160, 85.0f, textures.getCreditsButtonRegion());
			logo.d(-18.0f);
			this.s().a(logo);

			// Play uses (screenWidth - g_())/2.0, while the other rows use screenWidth/2, which is
			// integer division. With screenWidth 1081 and g_() 200, play gets 580.5 and the
			// formula below gives 580.
			playButton.a_((screenWidth - playButton.g_()) / 2.0f +140.0f, 80.0F);
			multiplayerButton.a_(screenWidth / 2 - multiplayerButton.g_()/2.0f +140.0f, 180.0F);

			optionsButton.a_(screenWidth / 2 - optionsButton.g_()/2.0f +140.0f, 280.0F);

			creditsButton.a_(screenWidth / 2 - creditsButton.g_()/2.0f +140.0f, 380.0F);

			quitButton.a_(screenWidth/2 - quitButton.g_()/2.0f +140.0f, 480.0F);
			// Created before the options items so each can be appended as it is made.
			// updateToggles, further down, needs entries 2 to 5 to be present already.
			this.buttons = new ArrayList();

			// The options group is given y values from -430 to -90, all of which are passed to
			// animateTransition through the buttons list.
			org.anddev.andengine.d.e.d optionsPanel = new org.anddev.andengine.d.e.d(
					350.0F, -430.0F, 700.0F, 530.0F,
					textures.getOptionsPanelRegion());
			this.s().a(optionsPanel);
			// The options buttons use IDs 30 to 34 and 0.2F for the last three arguments, unlike
			// the 1.0F of the main buttons.
			org.anddev.andengine.d.c.b.b.b musicOnButton = new org.anddev.andengine.d.c.b.b.b(
					30, textures.getFont(),
					"ON", MenuTextures.colorGray[0],
					MenuTextures.colorGray[1], MenuTextures.colorGray[2], 0.2F,
					0.2F, 0.2F);
			this.a(musicOnButton);
			org.anddev.andengine.d.c.b.b.b musicOffButton = new org.anddev.andengine.d.c.b.b.b(
					31, textures.getFont(),
					"OFF", MenuTextures.colorGray[0],
					MenuTextures.colorGray[1], MenuTextures.colorGray[2], 0.2F,
					0.2F, 0.2F);
			this.a(musicOffButton);
			org.anddev.andengine.d.c.b.b.b soundOnButton = new org.anddev.andengine.d.c.b.b.b(
					32, textures.getFont(),
					"ON", MenuTextures.colorGray[0],
					MenuTextures.colorGray[1], MenuTextures.colorGray[2], 0.2F,
					0.2F, 0.2F);
			this.a(soundOnButton);
			org.anddev.andengine.d.c.b.b.b soundOffButton = new org.anddev.andengine.d.c.b.b.b(
					33, textures.getFont(),
					"OFF", MenuTextures.colorGray[0],
					MenuTextures.colorGray[1], MenuTextures.colorGray[2], 0.2F,
					0.2F, 0.2F);
			this.a(soundOffButton);
			org.anddev.andengine.d.c.b.b.b optionsBackButton = new org.anddev.andengine.d.c.b.b.b(
					34, textures.getFont(), "BACK",
					MenuTextures.colorGray[0], MenuTextures.colorGray[1],
					MenuTextures.colorGray[2], 0.2F, 0.2F, 0.2F);
			this.a(optionsBackButton);
			// The panel at index 0 is not a button, so only entries 2 to 5 may be cast to the
			// button class.
			this.buttons.add(optionsPanel);
			this.buttons.add(optionsBackButton);
			this.buttons.add(musicOffButton);
			this.buttons.add(musicOnButton);
			this.buttons.add(soundOffButton);
			this.buttons.add(soundOnButton);
			org.anddev.andengine.d.f.b optionsTitle = new org.anddev.andengine.d.f.b(
					0f, 0f, textures.getFont(), "OPTIONS");
			optionsTitle.a(0.2F, 0.2F, 0.2F);
			// Centred on screenWidth/2 plus 200, a larger offset than the +140 used for the main
			// column.
			optionsTitle.a_(screenWidth/2 - optionsTitle.g_()/2.0f + 200.0f, -390);
			optionsTitle.i(1.2F);
			this.s().a(optionsTitle);
			org.anddev.andengine.d.f.b musicLabel = new org.anddev.andengine.d.f.b(
					0f, 0f, textures.getFont(), "MUSIC ");
			musicLabel.a(0.2F, 0.2F, 0.2F);
			musicLabel.a_(screenWidth / 2 -100, -290.0F);
			this.s().a(musicLabel);
			org.anddev.andengine.d.f.b soundLabel = new org.anddev.andengine.d.f.b(
					0f, 0f, textures.getFont(), "SOUND ");
			soundLabel.a(0.2F, 0.2F, 0.2F);
			soundLabel.a_(screenWidth / 2 - 100, -190.0F);
			this.s().a(soundLabel);
			this.buttons.add(optionsTitle);
			this.buttons.add(musicLabel);
			this.buttons.add(soundLabel);
			// Runs before the toggles are positioned, because it touches only list entries, and
			// all six of them have been appended by now.
			this.updateToggles();
			musicOnButton.a_((screenWidth + musicOnButton.g_()) / 2.0F + 240.0F, -290.0F);
			// The off button is placed 120 past the on button's c_(), so the on button must be
			// positioned first. The sound pair below follows the same rule.
			musicOffButton.a_(musicOnButton.c_() + 120.0F, -290.0F);
			soundOnButton.a_((screenWidth + soundOnButton.g_()) / 2.0F + 240.0F, -190.0F);
			soundOffButton.a_(soundOnButton.c_() + 120.0F, -190.0F);
			optionsBackButton.a_((screenWidth + optionsBackButton.g_()) / 2.0F +150.0f, -90.0F);
			break;
		// Confirmation screen drawn over the main-menu background, loaded with false. YES and NO
		// use IDs 20 and 21, the same IDs as state 11.
		case 2:
			this.game2.soundManager.playSound(10);
			org.anddev.andengine.d.e.d questionBackground = new org.anddev.andengine.d.e.d(
					0.0F, 0.0F, 1080.0F, 720.0F, textures.loadMainMenu(false));
			this.s().a(questionBackground);
			org.anddev.andengine.d.e.d questionPanel = new org.anddev.andengine.d.e.d(
					350.0F, -430.0F, 700.0F, 530.0F,
					textures.getOptionsPanelRegion());
			this.s().a(questionPanel);
			org.anddev.andengine.d.f.b questionText = new org.anddev.andengine.d.f.b(
					0f, 0f, textures.getFont(), "Are you sure?");
			// For screenHeight 720, y is 360 - 150 = 210. x is centred on screenWidth/2 shifted by
			// 150.
			questionText.a_(screenWidth/2 - questionText.g_()/2.0f + 150.0f, screenHeight/2 - 150);
			this.s().a(questionText);
			org.anddev.andengine.d.c.b.b.b continueButton = new org.anddev.andengine.d.c.b.b.b(
					20, textures.getFont(), "YES", MenuTextures.colorGray[0],
					MenuTextures.colorGray[1], MenuTextures.colorGray[2],
					1.0F, 1.0F, 1.0F);
			continueButton.c(770);
			this.a(continueButton);
			org.anddev.andengine.d.c.b.b.b noButton = new org.anddev.andengine.d.c.b.b.b(
					21, textures.getFont(), "NO", MenuTextures.colorGray[0],
					MenuTextures.colorGray[1], MenuTextures.colorGray[2],
					1.0F, 1.0F, 1.0F);
			noButton.c(770);
			this.a(noButton);
			org.anddev.andengine.d.e.a sprite2 = new org.anddev.andengine.d.e.a(
					125.0F, 393.0F, textures.getTiledTutorialSlider());
			sprite2.i(1.5F);
			TimerStepCallbackA callbackA;
			callbackA = new TimerStepCallbackA(this, sprite2);
			this.game2.soundManager.playSound(7);
			sprite2.a((long) 150, callbackA);
			this.s().a(sprite2);

			// YES and NO sit 100 either side of screenWidth/2, plus 150, at screenHeight/2. With
			// width 1080 their centres fall at 590 and 790.
			continueButton.a_(screenWidth/2-100-continueButton.g_()/2.0F + 150.0f, screenHeight/2);
			noButton.a_(screenWidth/2+100-noButton.g_()/2.0F + 150.0f, screenHeight/2);
			this.b(false);
			break;
		case 10:
			// Outside a level (playing false), this state adds nothing but the controller.
			if (gameLevel.playing) {
				org.anddev.andengine.d.c.b.b.b resumeButton;
				// Both labels use ID 13, so whatever handles 13 sees the same ID whether or not a
				// winner exists.
				if (gameLevel.getWinner() == null) {
					resumeButton = new org.anddev.andengine.d.c.b.b.b(
							13, textures.getFont(), "MENU", MenuTextures.colorGray[0],
							MenuTextures.colorGray[1], MenuTextures.colorGray[2],
							1.0F, 1.0F, 1.0F);
					resumeButton.a_(screenWidth/2 - resumeButton.g_()/2.0F, 200.0f);
					this.a(resumeButton);
				} else {
					resumeButton = new org.anddev.andengine.d.c.b.b.b(
							13, textures.getFont(), "CONTINUE",
							MenuTextures.colorGray[0], MenuTextures.colorGray[1],
							MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
					resumeButton.a_(screenWidth/2 - resumeButton.g_()/2.0F, 200.0f);
					this.a(resumeButton);
				}
				// REPLAY (12) and QUIT (11) sit 100 apart below the first button at 200. All three
				// are centred on screenWidth/2 with no extra offset.
				org.anddev.andengine.d.c.b.b.b replayButton = new org.anddev.andengine.d.c.b.b.b(
						12, textures.getFont(), "REPLAY",
						MenuTextures.colorGray[0], MenuTextures.colorGray[1],
						MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
				replayButton.a_(screenWidth/2 -replayButton.g_()/2.0F, 300.0f);
				this.a(replayButton);
				org.anddev.andengine.d.c.b.b.b inGameQuitButton = new org.anddev.andengine.d.c.b.b.b(
						11, textures.getFont(), "QUIT",
						MenuTextures.colorGray[0], MenuTextures.colorGray[1],
						MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
				inGameQuitButton.a_(screenWidth/2-inGameQuitButton.g_()/2.0F, 400.0f);
				this.a(inGameQuitButton);
				org.anddev.andengine.d.c.b.b.d smallIcon = new org.anddev.andengine.d.c.b.b.d(
						16, textures.getIconSmallRegion());
				// Placed 70 in from screenWidth at y 20.
				smallIcon.a_(screenWidth - 70, 20.0f);
				this.a(smallIcon);
				this.b(false);
			}
			break;
		// Screen over the loadCreditsMenu background with image buttons 71 to 73 and a text button
		// 70.
		case 7:
			this.game2.soundManager.playSound(10);
			org.anddev.andengine.d.e.d background = new org.anddev.andengine.d.e.d(
					0.0F, 0.0F, 1080.0F, 720.0F, textures.loadCreditsMenu());
			this.s().a(background);
			org.anddev.andengine.d.c.b.b.d rightMenuButton = new org.anddev.andengine.d.c.b.b.d(
					71, textures.getMenuRegionRight());
			rightMenuButton.a_(screenWidth - 250, -50.0F);
			this.a(rightMenuButton);
			org.anddev.andengine.d.c.b.b.d galaxyLeftButton = new org.anddev.andengine.d.c.b.b.d(
					72, textures.getGalaxyLeftRegion());
			galaxyLeftButton.a_(10.0F, screenHeight - 150);
			this.a(galaxyLeftButton);
			org.anddev.andengine.d.c.b.b.d galaxyRightButton = new org.anddev.andengine.d.c.b.b.d(
					73, textures.getGalaxyRightRegion());
			galaxyRightButton.a_(160.0F, screenHeight - 150);
			this.a(galaxyRightButton);
			org.anddev.andengine.d.c.b.b.b introBackButton = new org.anddev.andengine.d.c.b.b.b(
					70, textures.getFont(), "BACK",
					MenuTextures.colorGray[0], MenuTextures.colorGray[1],
					MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
			introBackButton.a_(screenWidth - introBackButton.g_() - 280.0F, screenHeight - 120);
			this.a(introBackButton);
			break;
		// Galaxy picker. Three star sprites of growing size (1215×810, 1350×900, 1620×1120), each
		// starting at negative coordinates, are wrapped with factors 0.3, 0.6 and 1.0 and added to
		// one container.
		case 4:
			org.anddev.andengine.d.e.d galaxyMenuBackground = new org.anddev.andengine.d.e.d(
					0.0F, 0.0F, 1080.0F, 720.0F, textures.loadGalaxyMenu());
			org.anddev.andengine.d.c.a.a starBackground = new org.anddev.andengine.d.c.a.a();
			org.anddev.andengine.d.e.d sprite3 = new org.anddev.andengine.d.e.d(
					-90.0F, -60.0F, 1215.0F, 810.0F, textures.getStarSmallRegion());
			org.anddev.andengine.d.e.d sprite4 = new org.anddev.andengine.d.e.d(
					-135.0F, -90.0F, 1350.0F, 900.0F, textures.getStarLargeRegion());
			org.anddev.andengine.d.e.d sprite5 = new org.anddev.andengine.d.e.d(
					-270.0F, -180f, 1620f, 1120f, textures.getStarRegion());
			starBackground.a(new org.anddev.andengine.d.c.a.f(0.3f, sprite3));
			starBackground.a(new org.anddev.andengine.d.c.a.f(0.6f, sprite4));
			starBackground.a(new org.anddev.andengine.d.c.a.f(1.0f, sprite5));
			this.a(starBackground);

			org.anddev.andengine.d.c.b.b.d galaxyIcon1 = new org.anddev.andengine.d.c.b.b.d(
					42, textures.getSingleplayerRegion());
			this.a(galaxyIcon1);
			org.anddev.andengine.d.c.b.b.d galaxyIcon2 = new org.anddev.andengine.d.c.b.b.d(
					43, textures.getPlayRegion());
			this.a(galaxyIcon2);
			org.anddev.andengine.d.c.b.b.d galaxyIcon3 = new org.anddev.andengine.d.c.b.b.d(
					44, textures.getSettingsRegion());
			this.a(galaxyIcon3);
			this.galaxyIcons = new ArrayList();
			this.galaxyIcons.add(galaxyIcon1);
			this.galaxyIcons.add(galaxyIcon2);
			this.galaxyIcons.add(galaxyIcon3);
			org.anddev.andengine.d.e.d lockOverlay;
			int iconCount = this.galaxyIcons.size();
			// Integer division by 30. A niveau of 1 to 30 gives 0, 31 to 60 gives 1, and 61 gives
			// 2. A niveau of 0 also gives 0, because Java truncates -1/30 toward zero.
			int unlockedGalaxy = (this.game2.queryInt("niveau") - 1) / 30;
			for (int index = 0; index < iconCount; ++index) {
				lockOverlay = new org.anddev.andengine.d.e.d(0.0F, 0.0F, textures.getSideBarRegion());
				// Only overlays of galaxies past unlockedGalaxy are added to the scene. With
				// unlockedGalaxy 1, only icon index 2 gets one. The others are still stored so the
				// list keeps six entries.
				if (index > unlockedGalaxy) {
					lockOverlay.g(0.0F, 0.0F);
					lockOverlay.i(1.4F);
					this.s().a(lockOverlay);
				}
				// galaxyIcons ends up as three icons followed by three overlays in the same order,
				// and stepGalaxy relies on size()/2 splitting it exactly there.
				this.galaxyIcons.add(lockOverlay);
			}
			// Must run after all six entries exist, since it splits the list at size()/2. It reads
			// the stored galaxy to choose the offset.
			this.stepGalaxy(0);
			this.s().a(galaxyMenuBackground);
			org.anddev.andengine.d.c.b.b.b galaxyBackButton = new org.anddev.andengine.d.c.b.b.b(
					45, textures.getFont(), "BACK",
					MenuTextures.colorGray[0], MenuTextures.colorGray[1],
					MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
			galaxyBackButton.a_(screenWidth - galaxyBackButton.g_() - 30.0F, screenHeight - 100);
			this.a(galaxyBackButton);
			org.anddev.andengine.d.c.b.b.b storyButton = new org.anddev.andengine.d.c.b.b.b(
					46, textures.getFont(), "STORY",
					MenuTextures.colorGray[0], MenuTextures.colorGray[1],
					MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
			storyButton.a_(screenWidth - storyButton.g_() - 30.0F, screenHeight - 200);
			this.a(storyButton);
			// Arrow buttons 40 and 41 sit at x 350 and 800, on either side of the icon row.
			org.anddev.andengine.d.c.b.b.a leftButton = new org.anddev.andengine.d.c.b.b.a(
					40, textures.getTiledPanelCopy());
			this.a(leftButton);
			leftButton.a_(350.0F, 50.0F);
			org.anddev.andengine.d.c.b.b.a rightButton = new org.anddev.andengine.d.c.b.b.a(
					41, textures.getTiledPanel());
			this.a(rightButton);
			rightButton.a_(800.0f, 50.0f);

			org.anddev.andengine.d.e.a sprite6 = new org.anddev.andengine.d.e.a(
					118.0F, 330.0F, textures.getTiledSlider());
			TimerStepCallbackB callbackB = new TimerStepCallbackB(this, sprite6);
			sprite6.a(new long[] { 1000, 100, 100 }, 1, callbackB);
			this.s().a(sprite6);
			break;
		case 5: {

			textures.loadGalaxyMenu();
			org.anddev.andengine.d.c.a.a galaxybackground = new org.anddev.andengine.d.c.a.a();
			org.anddev.andengine.d.e.d starsSmall = new org.anddev.andengine.d.e.d(
					-90.0F, -60.0F, 1215.0F, 810.0F, textures.getStarSmallRegion());
			org.anddev.andengine.d.e.d starsLarge = new org.anddev.andengine.d.e.d(
					-135.0F, -90.0F, 1350.0F, 900.0F, textures.getStarLargeRegion());
			org.anddev.andengine.d.e.d stars = new org.anddev.andengine.d.e.d(
					-270.0F, -180f, 1620f, 1120f, textures.getStarRegion());
			galaxybackground.a(new org.anddev.andengine.d.c.a.f(0.3f, starsSmall));
			galaxybackground.a(new org.anddev.andengine.d.c.a.f(0.6f, starsLarge));
			galaxybackground.a(new org.anddev.andengine.d.c.a.f(1.0f, stars));
			this.a(galaxybackground);

			// i becomes the position within the stored galaxy. For niveau 47 and galaxy 2, j is 1
			// and i is 17. The galaxy setting must be 1 to 3, because j indexes the three position
			// sets.
			int i = this.game2.queryInt("niveau");
			int j = this.game2.queryInt("galaxy");
			j = j - 1;
			i = i - j * 30;

			// positions[galaxy index][planet index] holds an {x, y} pair, with 30 planets for each
			// of the three galaxies.
			int[][][] positions = new int[][][] { { { 39, 483 }, { 30, 368 }, { 24, 236 }, { 39, 111 }, { 109, 9 }, { 240, 28 },
					{ 324, 64 }, { 348, 170 }, { 353, 299 }, { 154, 174 }, { 266, 350 }, { 301, 475 }, { 373, 535 }, { 489, 531 }, { 596, 518 }, { 662, 438 }, { 663, 347 },
					{ 585, 251 }, { 496, 198 }, { 449, 345 }, { 524, 82 }, { 629, 13 }, { 734, 2 }, { 830, 14 }, { 932, 60 }, { 940, 166 }, { 915, 271 }, { 833, 317 },
					{ 738, 262 }, { 768, 126 } },

					{ { 933, 405 }, { 814, 446 }, { 678, 436 }, { 577, 443 }, { 465, 421 }, { 386, 484 }, { 288, 528 }, { 126, 524 }, { 89, 469 }, { 178, 350 }, { 28, 336 },
							{ 121, 269 }, { 235, 221 }, { 353, 269 }, { 410, 156 }, { 522, 136 }, { 587, 237 }, { 663, 303 }, { 790, 292 }, { 703, 143 }, { 882, 226 }, { 925, 133 },
							{ 908, 46 }, { 788, 26 }, { 676, 14 }, { 568, 12 }, { 451, 21 }, { 351, 43 }, { 240, 38 }, { 70, 2 } },

					{ { 471, 185 }, { 470, 324 }, { 464, 432 }, { 577, 513 }, { 681, 513 }, { 800, 520 }, { 880, 474 }, { 904, 350 }, { 929, 263 }, { 668, 292 }, { 882, 134 },
							{ 801, 73 }, { 667, 33 }, { 537, 11 }, { 408, 12 }, { 284, 16 }, { 169, 19 }, { 51, 29 }, { 20, 140 }, { 179, 131 }, { 22, 268 }, { 45, 399 }, { 38, 494 },
							{ 110, 526 }, { 218, 530 }, { 328, 514 }, { 317, 403 }, { 293, 311 }, { 174, 292 }, { 156, 408 } } };
			// Indexed by k alone, so every galaxy reuses the same planet texture sequence, as the
			// diameters do.
			String[] planetNames = { "planeteB", "planeteG", "planeteR", "planeteB", "planeteB", "planeteG", "planeteR", "planeteB", "planeteR", "planeteS", "planeteG", "planeteR",
					"planeteB", "planeteG", "planeteG", "planeteB", "planeteR", "planeteB", "planeteG", "planeteS", "planeteR", "planeteB", "planeteR", "planeteB", "planeteB", "planeteR",
					"planeteG", "planeteG", "planeteR", "planeteS" };
			int[] diameters = new int[] { 130, 100, 120, 90, 110, 80, 100, 120, 70, 180, 120, 90, 110, 110, 100, 100, 90, 110, 100, 150, 120, 90, 80, 100, 100, 100, 110, 90, 100, 120 };
			for (int k = 0; k < 30; k++) {
				// Planet k gets ID -(k+1), that is -1 to -30, kept apart from every positive
				// button ID.
				org.anddev.andengine.d.c.b.b.d planet = new org.anddev.andengine.d.c.b.b.d(
						-k - 1, textures.getPlanetRegion(planetNames[k]));
				planet.a_(positions[j][k][0], positions[j][k][1]);
				planet.g(0, 0);
				planet.e(diameters[k]);
				planet.f(diameters[k]);
				planet.f(planet.n() / 2.0F, planet.x() / 2.0F);
				planet.d(RandomUtil.randomAngle());

				// grayed out
				if (i <= k) {
					// With i 17, planets k 17 to 29 are dimmed, k 16 gets the looping 1.0 to 1.1
					// scale modifier, and k 0 to 15 get a check icon.
					planet.b(0.3F);
				}

				this.a(planet);

				if (i == k + 1) {
					planet.g(planet.g_() / 2.0F, planet.l_() / 2.0F);
					planet.a(new j(new e(new j(new i(1.0F, 1.1F),
							new i(1.1F, 1.0F)))));
				}

				if (i > k + 1) {
					org.anddev.andengine.d.e.d check = new org.anddev.andengine.d.e.d(0,
							0, textures.getIconRegion());
					check.i(0.7F);
					// Centres the check on the planet box using integer diameter/2. For (39, 483)
					// with diameter 130, x is 104 minus half the check's g_().
					check.a_(positions[j][k][0] + diameters[k] / 2
							- check.g_() / 2.0F, positions[j][k][1] + diameters[k] / 2 - check.l_() / 2.0F);
					this.s().a(check);
				}
			}
			org.anddev.andengine.d.c.b.b.b backButton = new org.anddev.andengine.d.c.b.b.b(
					50, textures.getFont(), "BACK",
					MenuTextures.colorGray[0], MenuTextures.colorGray[1],
					MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
			backButton.a_(screenWidth - backButton.g_() - 30.0F, screenHeight - 100);
			this.a(backButton);
			break;
		}
		// background is the variable declared in case 7. All cases of a switch share one block, so
		// it is reassigned here without a new declaration.
		case 6:
			this.game2.soundManager.playSound(10);
			background = new org.anddev.andengine.d.e.d(
					0.0F, 0.0F, 1080.0F, 720.0F, textures.loadMultiMenu());
			this.s().a(background);
			shipValues = new int[8];
			valueLabels = new ArrayList();
			shipSprites = new ArrayList();
			rankSprites = new ArrayList();
			shipPanels = new ArrayList();

			// Four rows, 100 apart: panels and rank sprites start at y 200, ship sprites at 190,
			// and buttons and labels at 180.
			for (int i = 0; i < 4; ++i) {
				org.anddev.andengine.d.c.b.b.a rankSprite;
				// All four rank sprites share ID 65 and all ship sprites ID 63, so those IDs alone
				// do not tell rows apart.
				rankSprite = new org.anddev.andengine.d.c.b.b.a(65, textures.getTiledArrow().o());
				rankSprite.a_(110.0f, (float) (i * 100 + 200));
				rankSprite.a(i);
				this.a(rankSprite);
				rankSprites.add(rankSprite);

				// background panels
				org.anddev.andengine.d.e.d shipPanel;
				shipPanel = new org.anddev.andengine.d.e.d(
						40.0F, (float) (i * 100 + 200), textures.getTabRegion(i));
				this.shipPanels.add(shipPanel);
				this.s().a(shipPanel);

				// two number values
				shipValues[i*2] = 2;
				shipValues[i*2+1] = 100;

				org.anddev.andengine.d.c.b.b.a shipSprite;
				shipSprite = new org.anddev.andengine.d.c.b.b.a(63, textures.getTiledLogo().o());
				shipSprite.a_(220f, (float) (i * 100 + 190));
				this.a(shipSprite);
				shipSprites.add(shipSprite);
				
				org.anddev.andengine.d.c.b.b.b minusButton;
				// The thousands digit is row + 1, and the last three digits pick the control. 622
				// and 612 flank the count label, and 621 and 611 flank the value label; row 2 uses
				// 3622, 3612, 3621 and 3611.
				minusButton = new org.anddev.andengine.d.c.b.b.b((i+1) * 1000 + 622, textures.getFont(), "-", MenuTextures.colorGray[0],
						MenuTextures.colorGray[1], MenuTextures.colorGray[2],
						1.0F, 1.0F, 1.0F);
				minusButton.a_(560f, (float) (i * 100 + 180));
				this.a(minusButton);

				org.anddev.andengine.d.f.a countText;
				// The label texts "2" and "100" repeat the starting shipValues and must be changed
				// together with them.
				countText = new org.anddev.andengine.d.f.a(620.0F, (float) (i * 100 + 180), textures.getFont(), "2");
				this.s().a(countText);
				this.valueLabels.add(countText);

				org.anddev.andengine.d.c.b.b.b plusButton;
				plusButton = new org.anddev.andengine.d.c.b.b.b((i+1) * 1000 + 612, textures.getFont(), "+", MenuTextures.colorGray[0],
						MenuTextures.colorGray[1], MenuTextures.colorGray[2],
						1.0F, 1.0F, 1.0F);
				plusButton.a_(680f, (float) (i * 100 + 180));
				this.a(plusButton);

				org.anddev.andengine.d.c.b.b.b minusButton2;
				minusButton2 = new org.anddev.andengine.d.c.b.b.b((i+1) * 1000 + 621, textures.getFont(), "-", MenuTextures.colorGray[0],
						MenuTextures.colorGray[1], MenuTextures.colorGray[2],
						1.0F, 1.0F, 1.0F);
				minusButton2.a_(780f, (float) (i * 100 + 180));
				this.a(minusButton2);

				org.anddev.andengine.d.f.a valueText;
				valueText = new org.anddev.andengine.d.f.a(840.0F, (float) (i * 100 + 180), textures.getFont(), "100");
				this.s().a(valueText);
				valueLabels.add(valueText);

				org.anddev.andengine.d.c.b.b.b plusButton2;
				plusButton2 = new org.anddev.andengine.d.c.b.b.b((i+1) * 1000 + 611, textures.getFont(), "+", MenuTextures.colorGray[0],
						MenuTextures.colorGray[1], MenuTextures.colorGray[2],
						1.0F, 1.0F, 1.0F);
				plusButton2.a_(920f, (float) (i * 100 + 180));
				this.a(plusButton2);

				// 6 is the C() value that the ship getters, countAvailable and layoutRows
				// all treat as a row to skip.
				if (i > 1) {
					// remove 3th and 4th ship
					shipSprite.a(6);
				}
			}
			
			// hide disabled ships
			layoutRows();

			// This comes after the loop because layoutRows reads all four entries of
			// shipSprites, valueLabels and shipPanels.
			org.anddev.andengine.d.c.b.b.b leftArrow;
			leftArrow = new org.anddev.andengine.d.c.b.b.b(
					60, textures.getFont(), "BACK",
					MenuTextures.colorGray[0], MenuTextures.colorGray[1],
					MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
			leftArrow.a_(screenWidth - leftArrow.g_() - 30.0F, screenHeight - 100);
			this.a(leftArrow);

			org.anddev.andengine.d.c.b.b.b rightArrow;
			rightArrow = new org.anddev.andengine.d.c.b.b.b(
					64, textures.getFont(), "PLAY",
					MenuTextures.colorGray[0], MenuTextures.colorGray[1],
					MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
			// PLAY is placed from BACK's g_(), so it starts 200 left of BACK's x.
			rightArrow.a_(screenWidth - leftArrow.g_() - 230.0F, screenHeight - 100);
			this.a(rightArrow);
			break;
		// Same question and IDs as state 2, but with no background or panel and no +150 shift.
		case 11:
			org.anddev.andengine.d.f.b confirmText = new org.anddev.andengine.d.f.b(
					0f, 0f, textures.getFont(), "Are you sure?");
			confirmText.a_(screenWidth/2 - confirmText.g_()/2.0f, screenHeight/2 - 150);
			this.s().a(confirmText);
			org.anddev.andengine.d.c.b.b.b confirmYesButton = new org.anddev.andengine.d.c.b.b.b(
					20, textures.getFont(), "YES", MenuTextures.colorGray[0],
					MenuTextures.colorGray[1], MenuTextures.colorGray[2],
					1.0F, 1.0F, 1.0F);
			this.a(confirmYesButton);
			org.anddev.andengine.d.c.b.b.b confirmNoButton = new org.anddev.andengine.d.c.b.b.b(
					21, textures.getFont(), "NO", MenuTextures.colorGray[0],
					MenuTextures.colorGray[1], MenuTextures.colorGray[2],
					1.0F, 1.0F, 1.0F);
			this.a(confirmNoButton);
			confirmYesButton.a_(screenWidth/2-100-confirmYesButton.g_()/2.0f, screenHeight/2);
			confirmNoButton.a_(screenWidth/2+100-confirmNoButton.g_()/2.0f, screenHeight/2);
			this.b(false);
			break;
		// Uses image ID 91 and back ID 90; state 92 repeats the same layout with a different
		// region.
		case 9:
			org.anddev.andengine.d.c.b.b.d creditsImage = new org.anddev.andengine.d.c.b.b.d(91, textures.getMenuRegion());
			creditsImage.a_(screenWidth/2-creditsImage.g_()/2.0f, screenHeight/2-creditsImage.l_()/2.0f);
			this.a(creditsImage);
			org.anddev.andengine.d.c.b.b.b creditsBackButton = new org.anddev.andengine.d.c.b.b.b(
					90, textures.getFont(), "BACK",
					MenuTextures.colorGray[0], MenuTextures.colorGray[1],
					MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
			creditsBackButton.a_(screenWidth - creditsBackButton.g_() - 30.0F, screenHeight - 100);
			this.a(creditsBackButton);
			break;
		case 8:
			org.anddev.andengine.d.e.d tutorialImage = new org.anddev.andengine.d.e.d(0f, 0f, 1080f, 720f, textures.getIntroRegion());
			tutorialImage.a_(screenWidth/2-tutorialImage.g_()/2.0f, screenHeight/2-tutorialImage.l_()/2.0f);
			s().a(tutorialImage);
			org.anddev.andengine.d.e.d menuLogo = new org.anddev.andengine.d.e.d(screenWidth - 250, screenHeight - 150, textures.getMenuLogoRegion());
			menuLogo.d(-25.0F);
			this.s().a(menuLogo);
			// After 1.5, the callback gets this scene, the textures and the level; no buttons are
			// added here.
			org.anddev.andengine.c.b.b.b reloadTimer = new org.anddev.andengine.c.b.b.b(1.5F,
					new SceneReloadCallback(this, textures, gameLevel));
			this.a(reloadTimer);
			break;
		case 92:
			org.anddev.andengine.d.c.b.b.d sliderImage = new org.anddev.andengine.d.c.b.b.d(91, textures.getMenuRegionRight());
			sliderImage.a_(screenWidth/2-sliderImage.g_()/2.0f, screenHeight/2-sliderImage.l_()/2.0f);
			this.a(sliderImage);
			org.anddev.andengine.d.c.b.b.b sliderBackButton = new org.anddev.andengine.d.c.b.b.b(
					90, textures.getFont(), "BACK",
					MenuTextures.colorGray[0], MenuTextures.colorGray[1],
					MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
			sliderBackButton.a_(screenWidth - sliderBackButton.g_() - 30.0F, screenHeight - 100);
			this.a(sliderBackButton);
			break;
		case 80:
			org.anddev.andengine.d.c.b.b.a tutorialAnimation = new org.anddev.andengine.d.c.b.b.a(
					80, textures.loadTutorial());
			tutorialAnimation.a_(screenWidth/2-tutorialAnimation.g_()/2.0F, screenHeight/2-tutorialAnimation.l_()/2.0F);
			// Given 0 before being added; ID 80 matches the state number.
			tutorialAnimation.a(0);
			this.a(tutorialAnimation);
			this.b(false);
			break;
		case 93:
			org.anddev.andengine.d.e.d bdStrip = new org.anddev.andengine.d.e.d(
					0.0F, 0.0F, textures.loadBdMenu());
			bdStrip.g(0.0F, 0.0F);
			// With a 1080 by 720 camera, f receives 3604 and e receives 2164.
			bdStrip.f(screenHeight * 5 + 4);
			bdStrip.e(screenWidth*2+4);
			this.s().a(bdStrip);
			ReturnToMenuCallback returnCallback = new ReturnToMenuCallback(this);

			// Nineteen steps follow the callback. x cycles 0, -5, -screenWidth, -screenWidth+5 and
			// back to 0, while y drops by screenHeight at each return to 0, reaching
			// -4*screenHeight. The first numbers alternate 3 and 1.5.
			j scrollModifier = new j(returnCallback, new f(3, 0f, -5, 0f, 0f, MenuTextures.effects[0]),
					new f(1.5f, -5, -screenWidth, 0f, 0f, MenuTextures.effects[0]),
					new f(3, -screenWidth, -screenWidth + 5, 0f, 0f, MenuTextures.effects[0]),

					new f(1.5f, -screenWidth + 5, 0f, 0f, -screenHeight, MenuTextures.effects[0]),
					new f(3, 0f, -5, -screenHeight, -screenHeight, MenuTextures.effects[0]),
					new f(1.5f, -5, -screenWidth, -screenHeight, -screenHeight, MenuTextures.effects[0]),
					new f(3, -screenWidth, -screenWidth + 5, -screenHeight, -screenHeight, MenuTextures.effects[0]),

					new f(1.5f, -screenWidth + 5, 0f, -screenHeight * 1, -screenHeight * 2, MenuTextures.effects[0]),
					new f(3, 0f, -5, -screenHeight * 2, -screenHeight * 2, MenuTextures.effects[0]),
					new f(1.5f, -5, -screenWidth, -screenHeight * 2, -screenHeight * 2, MenuTextures.effects[0]),
					new f(3, -screenWidth, -screenWidth + 5, -screenHeight * 2, -screenHeight * 2, MenuTextures.effects[0]),

					new f(1.5f, -screenWidth + 5, 0f, -screenHeight * 2, -screenHeight * 3, MenuTextures.effects[0]),
					new f(3, 0f, -5, -screenHeight * 3, -screenHeight * 3, MenuTextures.effects[0]),
					new f(1.5f, -5, -screenWidth, -screenHeight * 3, -screenHeight * 3, MenuTextures.effects[0]),
					new f(3, -screenWidth, -screenWidth + 5, -screenHeight * 3, -screenHeight * 3, MenuTextures.effects[0]),

					new f(1.5f, -screenWidth + 5, 0f, -screenHeight * 3, -screenHeight * 4, MenuTextures.effects[0]),
					new f(3, 0f, -5, -screenHeight * 4, -screenHeight * 4, MenuTextures.effects[0]),
					new f(1.5f, -5, -screenWidth, -screenHeight * 4, -screenHeight * 4, MenuTextures.effects[0]),
					new f(3, -screenWidth, -screenWidth + 5, -screenHeight * 4, -screenHeight * 4, MenuTextures.effects[0]));
			bdStrip.a(scrollModifier);
			org.anddev.andengine.d.c.b.b.b skipButton = new org.anddev.andengine.d.c.b.b.b(
					93, textures.getFont(), "SKIP",
					MenuTextures.colorGray[0], MenuTextures.colorGray[1],
					MenuTextures.colorGray[2], 1.0F, 1.0F, 1.0F);
			skipButton.a_(screenWidth - skipButton.g_() - 30.0F, screenHeight - 70);
			this.a(skipButton);
			// Stored when the scene is built, before SKIP is pressed or the modifier ends.
			this.game2.updateSetting("bd", 1);
		}
		// Added last in every state, including states that match no case.
		this.a(controller);
	}

	/**
	 * With offset 0, lays out the icons and overlays and returns 0. Otherwise it returns 1 only if
	 * galaxy + offset is 1 to 3, after storing that value; any other target leaves everything
	 * unchanged.
	 */
	public final int stepGalaxy(int offset) {
		int result = 0;
		int currentGalaxy = this.game2.queryInt("galaxy");
		int selectedGalaxy = currentGalaxy + offset;
		int i;
		if (offset == 0) {
			i = 0;
			// x = i*400 + 900 - galaxy*400. Galaxy 2 puts the icons at 100, 500 and 900; galaxy 1
			// puts them at 500, 900 and 1300, so the selected icon lands at 500. Overlay i takes
			// the same spot as icon i.
			for (; i < this.galaxyIcons.size() / 2; ++i) {
				((org.anddev.andengine.d.d.d) galaxyIcons.get(i)) // galaxy icon
						.a_((offset + i) * 400 + 900-(selectedGalaxy*400),
								50.0F);
				// overlay for locked galaxies
				((org.anddev.andengine.d.d.d) this.galaxyIcons.get(this.galaxyIcons.size() / 2 + i))
						.a_((offset + i) * 400 + 900-(selectedGalaxy*400), 50.0F);
			}
		} else if (selectedGalaxy < 4 && selectedGalaxy > 0) {
			this.game2.updateSetting("galaxy", selectedGalaxy);
			// Icons are not moved here; the new galaxy is handed to FormationCallback through a
			// 0.01 timer.
			a(new org.anddev.andengine.c.b.b.b(0.01F, new FormationCallback(this,
					selectedGalaxy)));
			result = 1;
		}
		return result;
	}

	/**
	 * This runs only while canAnimate is true, and ScenePauseCallback sets it back 4 s later. Forward
	 * subtracts 390 from each element's j_() and reverse adds 390, so a forward call followed by a
	 * reverse one brings every element back. It needs the buttons list, so it only works on a
	 * state 0 scene.
	 */
	public final void animateTransition(boolean reverse) {
		if (this.canAnimate) {
			this.canAnimate = false;
			this.direction = 1;
			if (reverse) {
				this.direction = -1;
				this.game2.soundManager.playSound(9);
			} else {
				this.game2.soundManager.playSound(8);
			}

			org.anddev.andengine.d.d.d sprite;
			// The update clause runs after the body, so y() is called on each element before its
			// new modifier is attached. Start and end both use c_(), so only the j_() value
			// changes.
			for (Iterator itr = this.buttons.iterator(); itr.hasNext(); 
					sprite.a(new j(new g(new f(1.7F,
							sprite.c_(), sprite.c_(), sprite.j_(), sprite.j_()
									- this.direction * 390, MenuTextures.effects[1]))))) {
				sprite = (org.anddev.andengine.d.d.d) itr.next();
				sprite.y();
			}

			// The 4.0 passed to this timer exceeds the 1.7 given to each slide.
			this.a(new org.anddev.andengine.c.b.b.b(4.0F,
					new ScenePauseCallback(this)));
		}
	}

	/**
	 * Works only on a state-6 scene, and acts only when the row's count label reports p() true.
	 * The value steps by 10 within 10 to 300: 290 goes to 300, and a further increase does
	 * nothing.
	 */
	public final void adjustValue(boolean increase, int index) {
		if (((org.anddev.andengine.d.f.a) valueLabels.get(index * 2)).p()) {
			if (increase) {
				if (shipValues[index * 2 + 1] < 300) {
					shipValues[index * 2 + 1] += 10;
					((org.anddev.andengine.d.f.a) valueLabels.get(index * 2 + 1))
							.a("" + shipValues[index * 2 + 1]);
				}
			} else if (shipValues[index * 2 + 1] > 10) {
				shipValues[index * 2 + 1] -= 10;
				((org.anddev.andengine.d.f.a) valueLabels.get(index * 2 + 1))
						.a("" + shipValues[index * 2 + 1]);
			}
		}
	}
	
	/**
	 * Any stored value other than 1, including a missing one, takes the else branch. buttons
	 * exists only in state 0, so call this only on such a scene.
	 */
	public final void updateToggles() {
		if (game2.queryInt("music") == 1) {
			((org.anddev.andengine.d.c.b.b.b) buttons.get(2)).h(); // off button
			((org.anddev.andengine.d.c.b.b.b) buttons.get(3)).i(); // on button
		} else {
			((org.anddev.andengine.d.c.b.b.b) buttons.get(3)).h(); // on button
			((org.anddev.andengine.d.c.b.b.b) buttons.get(2)).i(); // off button
		}
		if (game2.queryInt("sound") == 1) {
			((org.anddev.andengine.d.c.b.b.b) buttons.get(4)).h(); // off button
			((org.anddev.andengine.d.c.b.b.b) buttons.get(5)).i(); // on button
		} else {
			((org.anddev.andengine.d.c.b.b.b) buttons.get(5)).h(); // on button
			((org.anddev.andengine.d.c.b.b.b) buttons.get(4)).i(); // off button
		}
	}

	/**
	 * An increase first sums the counts of rows whose count label p() is true, zeroing and
	 * relabelling the other rows, and adds 1 only if that sum is under 10. Rows at 2 and 2 give 4,
	 * so the chosen row becomes 3; at a sum of 10 nothing rises. A decrease stops at 1.
	 */
	public final void adjustCount(boolean increase, int index) {
		int total;
		if (((org.anddev.andengine.d.f.a) valueLabels.get(index * 2)).p()) {
			if (increase) {
				total = 0;
				for (int i = 0; i < 4; ++i) {
					if (((org.anddev.andengine.d.f.a) valueLabels.get(i * 2)).p()) {
						total += shipValues[i * 2];
					} else {
						shipValues[i * 2] = 0;
						((org.anddev.andengine.d.f.a) valueLabels.get(i * 2)).a("" + shipValues[i * 2]);
					}
				}
				if (total < 10) {
					shipValues[index * 2]++;
					((org.anddev.andengine.d.f.a) valueLabels.get(index * 2)).a(""
							+ shipValues[index * 2]);
				}
			} else if (shipValues[index * 2] > 1) {
				shipValues[index * 2]--;
				((org.anddev.andengine.d.f.a) valueLabels.get(index * 2)).a(""
						+ shipValues[index * 2]);
			}

		}
	}

	/**
	 * count should come from countAvailable. A larger count leaves trailing zeros, and a smaller
	 * one throws ArrayIndexOutOfBoundsException once more rows are counted. If only rows 0 and 2
	 * count, the result is {shipValues[0], shipValues[4]}.
	 */
	public final int[] getShipCounts(int count) {
		int[] result = new int[count];
		int itr = 0;
		for (int i = 0; i < 4; ++i) {
			if (((org.anddev.andengine.d.c.b.b.a) shipSprites.get(i)).C() != 6) {
				result[itr] = this.shipValues[i * 2];
				itr++;
			}
		}

		return result;
	}

	// Hides the count and value labels of rows of type 6 and packs the others' panels.
	public final void layoutRows() {
		// itr counts the rows already kept, so the panel at list position itr goes to the y of row
		// i. With rows 0 and 2 kept, panels 0 and 1 move to 200 and 400, and each keeps its own
		// c_().
		int itr = 0;
		for (int i = 0; i < 4; ++i) {
			org.anddev.andengine.d.c.b.b.a ship = (org.anddev.andengine.d.c.b.b.a) shipSprites.get(i);
			if (ship.C() == 6) {
				((org.anddev.andengine.d.f.a) valueLabels.get(i*2)).d(false);
				((org.anddev.andengine.d.f.a) valueLabels.get(i*2+1)).d(false);
			} else {
				((org.anddev.andengine.d.f.a) valueLabels.get(i*2)).d(true);
				((org.anddev.andengine.d.f.a) valueLabels.get(i*2+1)).d(true);
				// resort
				((org.anddev.andengine.d.e.d) this.shipPanels.get(itr)).a_(((org.anddev.andengine.d.e.d) shipPanels.get(itr)).c_(), i*100+200);
				itr++;
			}
		}
		// Leftover panels are sent to itr*1000 + 200; with two rows kept, panels 2 and 3 go to
		// 2200 and 3200.
		while (itr < 4) {
			((org.anddev.andengine.d.e.d) this.shipPanels.get(itr)).a_(((org.anddev.andengine.d.e.d) shipPanels.get(itr)).c_(), itr*1000+200);
			itr++;
		}
	}

	public final int[] getShipValues(int count) {
		// The local array shadows the field, so the field is reached through this.shipValues.
		int[] shipValues = new int[count];
		int itr = 0;

		for (int i = 0; i < 4; ++i) {
			if (((org.anddev.andengine.d.c.b.b.a) shipSprites.get(i)).C() != 6) {
				shipValues[itr] = this.shipValues[i * 2 + 1];
				itr++;
			}
		}

		return shipValues;
	}

	/**
	 * Gives 0 to 4, the size the caller should pass to the getters so their arrays are filled
	 * exactly.
	 */
	public final int countAvailable() {
		int result = 0;

		for (int i = 0; i < 4; ++i) {
			if (((org.anddev.andengine.d.c.b.b.a) shipSprites.get(i)).C() != 6) {
				result += 1;
			}
		}

		return result;
	}

	/**
	 * Each entry is a C() value other than 6, in row order.
	 */
	public final int[] getShipTypes(int count) {
		int[] shipTypes = new int[count];
		int itr = 0;

		for (int i = 0; i < 4; ++i) {
			if (((org.anddev.andengine.d.c.b.b.a) shipSprites.get(i)).C() != 6) {
				shipTypes[itr] = ((org.anddev.andengine.d.c.b.b.a) shipSprites.get(i)).C();
				itr += 1;
			}
		}

		return shipTypes;
	}

	/**
	 * Returns the field itself, which is null on any scene not built in state 0.
	 */
	public final List getButtons() {
		return this.buttons;
	}

	/**
	 * A rank C() outside 0 to 3 leaves that slot null; rows whose ship C() is 6 are skipped, as in
	 * the other getters.
	 */
	public final String[] getRankLetters(int count) {
		String[] rankLetters = new String[count];
		int itr = 0;
		for (int i = 0; i < 4; ++i) {
			if (((org.anddev.andengine.d.c.b.b.a) shipSprites.get(i)).C() != 6) {
				String selRank = null;
				switch (((org.anddev.andengine.d.c.b.b.a) rankSprites.get(i)).C()) {
				case 0:
					selRank = "A";
					break;
				case 1:
					selRank = "B";
					break;
				case 2:
					selRank = "C";
					break;
				case 3:
					selRank = "D";
					break;
				}
				
				rankLetters[itr] = selRank;
				itr += 1;
			}
		}
		return rankLetters;
	}
}
