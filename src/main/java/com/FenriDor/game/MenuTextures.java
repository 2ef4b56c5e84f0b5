/*
 * Builds and hands out the texture regions, tiled regions, font and particle objects that the
 * menus and levels draw from. The constructor sets up only the 1024x1024 atlas with the intro
 * image and two regions on it. loadLevelTextures must run next, since it creates mainTexture and
 * every other region. Until then most getters return null, and the load methods that call
 * mainTexture.h() throw NullPointerException. The load...Menu, loadTutorial and loadInterface
 * methods later swap the images placed on mainTexture or on the atlas and return a region lying on
 * the swapped area, so many regions share coordinates on one atlas.
 */
package com.FenriDor.game;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;

import org.anddev.andengine.opengl.c.a_2;

public final class MenuTextures {
	/**
	 * Each colour holds three components between 0 and 1; the arrays are shared, so changing an
	 * element is seen by every user of the constant.
	 */
	public static final float colorRed[] 	= new float[] {1.0f, 0.1f, 0.1f};
	public static final float colorGreen[] = new float[] {0.0f, 0.5f, 0.0f};
	public static final float colorBlue[]	= new float[] {0.2f, 0.2f, 1.0f};
	public static final float colorYellow[]= new float[] {0.7f, 0.7f, 0.0f};
	public static final float colorGray[] = new float[] {0.6f, 0.6f, 0.6f};
	
	/**
	 * Filled once when the class loads, in the order c, a, b, so effects[0] is whatever c.a()
	 * returned.
	 */
	public static final org.anddev.andengine.d.d.a.a.e[] effects = 
	{org.anddev.andengine.d.d.a.a.c.a() ,org.anddev.andengine.d.d.a.a.a.a(), org.anddev.andengine.d.d.a.a.b.a()};
	
	private Resources resources;
	private Context context;
	/**
	 * Created in the constructor; the intro, galaxy, multi, credits and interface images are each
	 * added at 0,0 on it in turn, and most regions built in loadLevelTextures also point into it.
	 */
	private a_2 atlas;
	private InputStream levelStream;
	
	private org.anddev.andengine.opengl.c.b.b introRegion;
	private org.anddev.andengine.opengl.c.b.b menuLogoRegion;
	
	private org.anddev.andengine.opengl.c.c.a currentTexture;
	/**
	 * 1024x2048 texture created by loadLevelTextures; the top 1024 rows receive the MENUPrincipal,
	 * TextureTuto or BD image, and the lower half receives MENUPrincipal or MENULite, depending on
	 * which load method ran last.
	 */
	private a_2 mainTexture;
	
	/**
	 * Image last added at 0,0 on the atlas by the constructor, loadGalaxyMenu, loadMultiMenu or
	 * loadCreditsMenu; each of those three methods passes the previous value to the one-argument
	 * atlas.a before replacing it, and loadInterface leaves it unchanged.
	 */
	private org.anddev.andengine.opengl.c.c.a currentMenuTexture;
	private org.anddev.andengine.opengl.c.b.b galaxyLeftRegion;
	private org.anddev.andengine.opengl.c.b.b galaxyRightRegion;
	private org.anddev.andengine.opengl.c.b.b galaxyRegion;
	private org.anddev.andengine.opengl.c.b.b creditsRegion;
	private org.anddev.andengine.opengl.c.b.b singleplayerRegion;
	
	private org.anddev.andengine.opengl.c.b.b optionsPanelRegion;
	private org.anddev.andengine.opengl.c.b.d tiledTutorialSlider;	
	private org.anddev.andengine.opengl.c.b.d tutorialTiled;
	
	private org.anddev.andengine.opengl.c.b.b mainMenuRegion;
	
	private org.anddev.andengine.opengl.c.b.b galaxyMenuRegion;
		private org.anddev.andengine.opengl.c.b.b playRegion;
		private org.anddev.andengine.opengl.c.b.b settingsRegion;
		private org.anddev.andengine.opengl.c.b.b menuRegion;
			private org.anddev.andengine.opengl.c.b.b menuRegionRight;			
			private org.anddev.andengine.opengl.c.b.b bdRegion;
		
		private org.anddev.andengine.opengl.c.b.b multiButtonRegion;
		private org.anddev.andengine.opengl.c.b.b creditsButtonRegion;
		
	private org.anddev.andengine.opengl.c.b.b sideBarRegion;
	private org.anddev.andengine.opengl.c.b.d tiledPanel;
		private org.anddev.andengine.opengl.c.b.d tiledSlider;
	
	private org.anddev.andengine.opengl.c.b.d tiledLogo;
	private org.anddev.andengine.opengl.c.b.d tiledArrow;
	
	private org.anddev.andengine.opengl.c.b.b backgroundRegion;
	private org.anddev.andengine.opengl.c.b.b iconRegion;
	
	private org.anddev.andengine.opengl.c.b.b[] tabRegions;
	private org.anddev.andengine.opengl.c.b.d tiledMainButton;
	private org.anddev.andengine.opengl.c.b.b progressBarRegion;	
	private org.anddev.andengine.opengl.c.b.b pauseIconRegion;	
	
	private org.anddev.andengine.opengl.c.b.b iconSmallRegion;
	
	private org.anddev.andengine.opengl.c.b.b bigButtonRegion;
	private org.anddev.andengine.opengl.c.b.b starRegion;
	private org.anddev.andengine.opengl.c.b.b starSmallRegion;
	private org.anddev.andengine.opengl.c.b.b starLargeRegion;
	/**
	 * Ragged: rows 0 and 1 have two entries and row 2 has four, as built in loadLevelTextures.
	 */
	private org.anddev.andengine.opengl.c.b.d tiledGrid[][];
	
	private org.anddev.andengine.opengl.c.b.b closeButtonRegion;
	
	private org.anddev.andengine.opengl.c.b.d[] tiledCharacters;
	private org.anddev.andengine.opengl.c.b.b[] smallButtonRegions;
	private org.anddev.andengine.opengl.c.b.b[] menuItemRegions;
	
	private org.anddev.andengine.opengl.c.b.b panelRegion;
	private org.anddev.andengine.opengl.c.b.b roundRegion;
	private org.anddev.andengine.opengl.c.b.b planetRegion;
	private org.anddev.andengine.opengl.c.b.b shipRegion;
	private org.anddev.andengine.opengl.c.b.b sideShipRegion;
	private org.anddev.andengine.opengl.c.b.b titleRegion;
	
	private org.anddev.andengine.opengl.c.b.d tiledBanner;
	
	private org.anddev.andengine.opengl.c.b.d[] teamTiles;
	private org.anddev.andengine.opengl.c.b.b[] planetRegions;
	private org.anddev.andengine.opengl.c.b.b[] cursorRegions;
	
	private org.anddev.andengine.d.b.b[] particles;
	private org.anddev.andengine.opengl.b.a font;
	
	private org.anddev.andengine.c.a_2 engine;
	
	/**
	 * After this only the atlas, introRegion and menuLogoRegion exist; openRawResource throws
	 * Resources.NotFoundException if the raw resource is missing.
	 */
	public MenuTextures(org.anddev.andengine.c.a_2 engine, Resources rs, Context clts) {
		this.engine = engine;
		
		this.resources = rs;
		this.levelStream = resources.openRawResource(R.raw.niveau);
		
		this.context = clts;
		
		this.atlas = new a_2(1024, 1024, org.anddev.andengine.opengl.c.e.b);
		
		currentMenuTexture = new org.anddev.andengine.opengl.c.c.a(clts, "gfx/texture/MENUIntro.png");
		atlas.a(currentMenuTexture, 0, 0);
		// The atlas is handed to engine.g().a after its image is added, and loadLevelTextures
		// passes the same atlas again later.
		engine.g().a(atlas);
		
		introRegion = new org.anddev.andengine.opengl.c.b.b(atlas, 0, 0, 1024, 720);
		// The logo starts at row 721, one row below the 720-row intro region, and ends at row 821.
		menuLogoRegion = new org.anddev.andengine.opengl.c.b.b(atlas, 0, 721, 220, 101);
	}
	
	/**
	 * Applies a(true) to the object o() returns rather than to tiledPanel, which getTiledPanel
	 * returns as stored; tiledGrid[1][0] is built the same way.
	 */
	public final org.anddev.andengine.opengl.c.b.d getTiledPanelCopy() {
		org.anddev.andengine.opengl.c.b.d tiledPan = tiledPanel.o();
		tiledPan.a(true);
		return tiledPan;
	}

	public final org.anddev.andengine.opengl.c.b.d getTiledPanel() {
		return tiledPanel;
	}

	public final org.anddev.andengine.opengl.c.b.b getSingleplayerRegion() {
		return singleplayerRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getPlayRegion() {
		return playRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getSettingsRegion() {
		return settingsRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getOptionsPanelRegion() {
		return optionsPanelRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getSideBarRegion() {
		return sideBarRegion;
	}

	public final org.anddev.andengine.opengl.c.b.d getTiledLogo() {
		return tiledLogo;
	}

	public final org.anddev.andengine.opengl.c.b.d getTiledArrow() {
		return tiledArrow;
	}

	public final org.anddev.andengine.opengl.c.b.b getIconRegion() {
		return iconRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getBigButtonRegion() {
		return bigButtonRegion;
	}

	public final org.anddev.andengine.opengl.c.b.d getTiledMainButton() {
		return tiledMainButton;
	}

	public final org.anddev.andengine.opengl.c.b.b getPauseIconRegion() {
		return pauseIconRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getProgressBarRegion() {
		return progressBarRegion;
	}

	public final org.anddev.andengine.opengl.c.b.d getTiledTutorialSlider() {
		return tiledTutorialSlider;
	}

	public final org.anddev.andengine.opengl.c.b.d getTiledSlider() {
		return tiledSlider;
	}

	public final org.anddev.andengine.opengl.c.b.b getIntroRegion() {
		return introRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getGalaxyRegion() {
		return galaxyRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getIconSmallRegion() {
		return iconSmallRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getMenuRegion() {
		return menuRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getMultiButtonRegion() {
		return multiButtonRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getCreditsButtonRegion() {
		return creditsButtonRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getMenuLogoRegion() {
		return menuLogoRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getMenuRegionRight() {
		return menuRegionRight;
	}

	public final org.anddev.andengine.opengl.c.b.b getGalaxyRightRegion() {
		return galaxyRightRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getGalaxyLeftRegion() {
		return galaxyLeftRegion;
	}
	
	/**
	 * Valid i is 0 to 3, and other values throw ArrayIndexOutOfBoundsException; the result is i()
	 * of the stored region, not the stored region itself.
	 */
	public final org.anddev.andengine.opengl.c.b.b getSmallButtonRegion(int i) {
		return smallButtonRegions[i].i();
	}
	
	/**
	 * compareTo equal to zero means an exact match: "planeteR" gives planetRegions[1], the square
	 * at x 128, while any unmatched name falls through to planetRegions[3] at x 384, and a null
	 * name throws NullPointerException.
	 */
	public final org.anddev.andengine.opengl.c.b.b getPlanetRegion(String planete) {
		if (planete.compareTo("planeteB") == 0)
			return planetRegions[0];
		if (planete.compareTo("planeteR") == 0)
			return planetRegions[1];
		if (planete.compareTo("planeteG") == 0)
			return planetRegions[2];
		
		return planetRegions[3];
	}

	/**
	 * With false nothing on mainTexture changes; with true, h() runs first and MENUPrincipal goes
	 * to the top half with MENULite below, so mainMenuRegion at 0,0 (1024x710) lies on
	 * MENUPrincipal again after any other load method.
	 */
	public final org.anddev.andengine.opengl.c.b.b loadMainMenu(boolean loadOptions) {
		if (loadOptions) {
			mainTexture.h();

			currentTexture = new org.anddev.andengine.opengl.c.c.a(context, "gfx/texture/MENUPrincipal.png");
			mainTexture.a(currentTexture, 0, 0);
			mainTexture.a(new org.anddev.andengine.opengl.c.c.a(context, "gfx/texture/MENULite.png"), 0, 1024);
		}
		
		return mainMenuRegion;
	}

	/**
	 * Calls h() and then adds only TextureTuto at 0,0; the returned tutorialTiled, 1024x1751 from
	 * 0,0, lies on that image.
	 */
	public final org.anddev.andengine.opengl.c.b.d loadTutorial() {
		mainTexture.h();
		
		currentTexture = new org.anddev.andengine.opengl.c.c.a(context, "gfx/texture/TextureTuto.png");
		mainTexture.a(currentTexture, 0, 0);
		
		return tutorialTiled;
	}

	/**
	 * Must run before loadMainMenu(true), loadTutorial, loadGalaxyMenu and loadBdMenu, and before
	 * the getters, since it creates mainTexture and assigns the regions they use.
	 */
	public final void loadLevelTextures(GameLevel scene) {
		
		// The a("font/") call comes first, then the font is built from the bare name
		// MainLevee.ttf; the 512x512 font atlas goes to engine.g().a and the finished font to
		// engine.h().a.
		org.anddev.andengine.opengl.b.b.a("font/");
		a_2 fontTexture = new a_2(512, 512, org.anddev.andengine.opengl.c.e.b);
		engine.g().a(fontTexture);
		font = org.anddev.andengine.opengl.b.b.a(fontTexture, context, "MainLevee.ttf");
		engine.h().a(font);

		mainTexture = new a_2(1024, 2048, org.anddev.andengine.opengl.c.e.f);
		
		// Here MENUPrincipal is placed at row 1024, the lower half, which is where menuRegion and
		// menuRegionRight are cut; loadMainMenu(true) later moves it to row 0.
		currentTexture = new org.anddev.andengine.opengl.c.c.a(context, "gfx/texture/MENUPrincipal.png");
		mainTexture.a(currentTexture, 0, 1024);
		engine.g().a(mainTexture);
		
		bdRegion = new org.anddev.andengine.opengl.c.b.b(mainTexture, 0, 0, 1024, 1792);
		menuRegion = new org.anddev.andengine.opengl.c.b.b(mainTexture, 0, 1024, 484, 632);
		// The two halves sit side by side: 484 + 484 = 968 of the 1024 columns.
		menuRegionRight = new org.anddev.andengine.opengl.c.b.b(mainTexture, 484, 1024, 484, 632);
		
		// Each star image gets its own texture, 512x512 for the small one and 1024x1024 for the
		// large one, handed to engine.g().a after its region is made.
		a_2 texture = new a_2(512, 512, org.anddev.andengine.opengl.c.e.f);
		this.starSmallRegion = org.anddev.andengine.opengl.c.b.c.a(texture, context, "gfx/etoilep.png");
		engine.g().a(texture);
		
		texture = new a_2(1024, 1024, org.anddev.andengine.opengl.c.e.f);
		this.starLargeRegion = org.anddev.andengine.opengl.c.b.c.a(texture, context, "gfx/etoilem.png");
		engine.g().a(texture);
		// starRegion is the same object as starLargeRegion, so getStarRegion and
		// getStarLargeRegion return one instance.
		this.starRegion = this.starLargeRegion;
		
		// From here texture refers to the shared atlas, so the regions below lie on whatever image
		// the atlas holds; the engine.g().a(texture) call further down passes the atlas a second
		// time after the constructor.
		texture = this.atlas;
		this.titleRegion = new org.anddev.andengine.opengl.c.b.b(texture, 0, 649, 657, 131);
		this.progressBarRegion = new org.anddev.andengine.opengl.c.b.b(texture, 87, 783, 393, 25);
		this.panelRegion = new org.anddev.andengine.opengl.c.b.b(texture, 801, 600, 135, 296);
		this.roundRegion = new org.anddev.andengine.opengl.c.b.b(texture, 929, 929, 95, 95);
		this.planetRegion = new org.anddev.andengine.opengl.c.b.b(texture, 573, 0, 448, 448);
		this.shipRegion = new org.anddev.andengine.opengl.c.b.b(texture, 230, 0, 346, 630);
		this.sideShipRegion = new org.anddev.andengine.opengl.c.b.b(texture, 110, 0, 109, 590);	
		this.iconSmallRegion = new org.anddev.andengine.opengl.c.b.b(texture, 573, 800, 63, 65);
		this.closeButtonRegion = new org.anddev.andengine.opengl.c.b.b(texture, 892, 538, 50, 50);
		
		this.tiledGrid = new org.anddev.andengine.opengl.c.b.d[3][];
		this.tiledMainButton = new org.anddev.andengine.opengl.c.b.d(texture, 640, 793, 160, 80, 2, 1);
		this.bigButtonRegion = new org.anddev.andengine.opengl.c.b.b(texture, 511, 873, 151, 150);		
		
		// Row 0: entry 1 at y 457 and entry 0 eighty rows lower at y 537.
		this.tiledGrid[0] = new org.anddev.andengine.opengl.c.b.d[2];
		this.tiledGrid[0][1] = new org.anddev.andengine.opengl.c.b.d(texture, 624, 457, 160, 80, 2, 1);
		this.tiledGrid[0][0] = new org.anddev.andengine.opengl.c.b.d(texture, 624, 537, 160, 80, 2, 1);
		
		this.tiledGrid[1] = new org.anddev.andengine.opengl.c.b.d[2];
		this.tiledGrid[1][1] = new org.anddev.andengine.opengl.c.b.d(texture, 783, 457, 161, 80, 2, 1);
		// Entry 0 is not cut from the atlas but derived from entry 1 through o() and a(true).
		this.tiledGrid[1][0] = this.tiledGrid[1][1].o();
		this.tiledGrid[1][0].a(true);
		
		this.tiledGrid[2] = new org.anddev.andengine.opengl.c.b.d[4];
		// Row 2 stacks four 80x240 strips at y = 240k, giving 0, 240, 480 and 720.
		this.tiledGrid[2][0] = new org.anddev.andengine.opengl.c.b.d(texture, 0, 0, 80, 240, 1, 3);
		this.tiledGrid[2][1] = new org.anddev.andengine.opengl.c.b.d(texture, 0, 240, 80, 240, 1, 3);
		this.tiledGrid[2][2] = new org.anddev.andengine.opengl.c.b.d(texture, 0, 480, 80, 240, 1, 3);
		this.tiledGrid[2][3] = new org.anddev.andengine.opengl.c.b.d(texture, 0, 720, 80, 240, 1, 3);
		
		// Index order does not follow position: y is 960, 992, 928 and 896 for indices 0 to 3,
		// four 32-row slots filling rows 896 to 1023.
		this.smallButtonRegions = new org.anddev.andengine.opengl.c.b.b[4];
		this.smallButtonRegions[1] = new org.anddev.andengine.opengl.c.b.b(texture, 857, 992, 72, 32);
		this.smallButtonRegions[0] = new org.anddev.andengine.opengl.c.b.b(texture, 857, 960, 72, 32);
		this.smallButtonRegions[2] = new org.anddev.andengine.opengl.c.b.b(texture, 857, 928, 72, 32);
		this.smallButtonRegions[3] = new org.anddev.andengine.opengl.c.b.b(texture, 857, 896, 72, 32);
		
		// Three 80x160 strips at x 944, with y stepping by 160: 450, 610, 770.
		this.tiledCharacters = new org.anddev.andengine.opengl.c.b.d[3];		
		this.tiledCharacters[0] = new org.anddev.andengine.opengl.c.b.d(texture, 944, 450, 80, 160, 1, 2);
		this.tiledCharacters[1] = new org.anddev.andengine.opengl.c.b.d(texture, 944, 610, 80, 160, 1, 2);
		this.tiledCharacters[2] = new org.anddev.andengine.opengl.c.b.d(texture, 944, 770, 80, 160, 1, 2);
		
		engine.g().a(texture);
		
		// Twenty objects, each built with the same arguments and given a(0.7f, 0.7f, 0.7f);
		// getParticles returns this array, so callers share them.
		this.particles = new org.anddev.andengine.d.b.b[20];
		for (int i = 0; i < 20; i++) {
			this.particles[i] = new org.anddev.andengine.d.b.b(0, 0, 0, 0, 3);
			this.particles[i].a(0.7f, 0.7f, 0.7f);
		}
		
		// These are cut after the atlas was passed to the engine; y is 964, 907, 990 and 935 for
		// indices 0 to 3.
		this.menuItemRegions = new org.anddev.andengine.opengl.c.b.b[4];
		this.menuItemRegions[0] = new org.anddev.andengine.opengl.c.b.b(texture, 744, 964, 110, 26);
		this.menuItemRegions[1] = new org.anddev.andengine.opengl.c.b.b(texture, 744, 907, 110, 28);
		this.menuItemRegions[2] = new org.anddev.andengine.opengl.c.b.b(texture, 744, 990, 110, 28);
		this.menuItemRegions[3] = new org.anddev.andengine.opengl.c.b.b(texture, 744, 935, 110, 28);
		
		
		// tutorialTiled and mainMenuRegion both start at 0,0 on mainTexture, so which image they
		// cover depends on whether loadTutorial or loadMainMenu(true) ran last.
		this.tutorialTiled = new org.anddev.andengine.opengl.c.b.d(mainTexture, 0, 0, 1024, 1751, 2, 5);
		this.mainMenuRegion = new org.anddev.andengine.opengl.c.b.b(mainTexture, 0, 0, 1024, 710);
		
		this.optionsPanelRegion = new org.anddev.andengine.opengl.c.b.b(mainTexture, 0, 710, 424, 312);
		this.tiledTutorialSlider = new org.anddev.andengine.opengl.c.b.d(mainTexture, 426, 712, 149, 27, 4, 1);
		
		this.creditsButtonRegion = new org.anddev.andengine.opengl.c.b.b(mainTexture, 424, 917, 146, 68);
		this.multiButtonRegion = new org.anddev.andengine.opengl.c.b.b(mainTexture, 426, 756, 161, 161);

		// galaxyMenuRegion, backgroundRegion and creditsRegion all start at 0,0 on the atlas,
		// where loadGalaxyMenu, loadMultiMenu and loadCreditsMenu add their images.
		this.galaxyMenuRegion = new org.anddev.andengine.opengl.c.b.b(atlas, 0, 0, 1024, 683);
		this.sideBarRegion = new org.anddev.andengine.opengl.c.b.b(atlas, 0, 899, 134, 1024);
		this.iconRegion = new org.anddev.andengine.opengl.c.b.b(atlas, 132, 942, 93, 81);		
		this.singleplayerRegion = new org.anddev.andengine.opengl.c.b.b(atlas, 303, 683, 258, 173);
		this.playRegion = new org.anddev.andengine.opengl.c.b.b(atlas, 561, 683, 244, 186);
		this.settingsRegion = new org.anddev.andengine.opengl.c.b.b(atlas, 303, 856, 258, 161);
		this.tiledPanel = new org.anddev.andengine.opengl.c.b.d(atlas, 0, 710, 302, 187, 3, 1);
		this.tiledSlider = new org.anddev.andengine.opengl.c.b.d(atlas, 0, 684, 154, 27, 3, 1);	
		
		this.backgroundRegion = new org.anddev.andengine.opengl.c.b.b(atlas, 0, 0, 1024, 720);
		
		this.tiledLogo = new org.anddev.andengine.opengl.c.b.d(atlas, 0, 720, 556, 265, 2, 4);
		this.tiledArrow = new org.anddev.andengine.opengl.c.b.d(atlas, 620, 720, 76, 190, 1, 4);			
		
		this.tabRegions = new org.anddev.andengine.opengl.c.b.b[4];
		// Four 56x54 tabs in a column at x 556; for example i = 2 gives y = 2 * 54 + 721 = 829.
		for (int i = 0; i < 4; i++)
			this.tabRegions[i] = new org.anddev.andengine.opengl.c.b.b(atlas, 556, i * 54 + 721, 56, 54);
		
		
		this.creditsRegion = new org.anddev.andengine.opengl.c.b.b(atlas, 0, 0, 1023, 706);		
		this.galaxyRegion = new org.anddev.andengine.opengl.c.b.b(atlas, 0, 707, 284, 256);
		this.galaxyLeftRegion = new org.anddev.andengine.opengl.c.b.b(atlas, 284, 707, 140, 142);
		this.galaxyRightRegion = new org.anddev.andengine.opengl.c.b.b(atlas, 425, 707, 140, 142);
		
		this.cursorRegions = new org.anddev.andengine.opengl.c.b.b[4];
		this.cursorRegions[0] = new org.anddev.andengine.opengl.c.b.b(atlas, 707, 903, 31, 32);
		this.cursorRegions[1] = new org.anddev.andengine.opengl.c.b.b(atlas, 681, 942, 57, 23);
		this.cursorRegions[2] = new org.anddev.andengine.opengl.c.b.b(atlas, 685, 1008, 53, 16);
		this.cursorRegions[3] = new org.anddev.andengine.opengl.c.b.b(atlas, 662, 972, 76, 33);
		
		this.pauseIconRegion = new org.anddev.andengine.opengl.c.b.b(atlas, 0, 961, 58, 63);
		
		texture = new a_2(512, 128, org.anddev.andengine.opengl.c.e.b);
		texture.a(new org.anddev.andengine.opengl.c.c.a(context, "gfx/texture/TexturePlanete.png"), 0, 0);
		engine.g().a(texture);		
		// The 512x128 planet sheet holds four 128x128 squares at x = i * 128, so x runs 0, 128,
		// 256, 384 and fills the width exactly.
		this.planetRegions = new org.anddev.andengine.opengl.c.b.b[4];
		for (int i = 0; i < 4; i++)
			this.planetRegions[i] = new org.anddev.andengine.opengl.c.b.b(texture, i*128, 0, 128, 128);
		
		this.tiledBanner = new org.anddev.andengine.opengl.c.b.d(atlas, 82, 810, 400, 202, 4, 2);
		
		a_2 teamAtlas = new a_2(1024, 512, org.anddev.andengine.opengl.c.e.b);
		teamAtlas.a(new org.anddev.andengine.opengl.c.c.a(context, "gfx/texture/TextureEquipe.png"), 0, 0);		
		// Four 8x9 tiled regions side by side at x 0, 257, 513 and 769, picked by getTeamTile.
		this.teamTiles = new org.anddev.andengine.opengl.c.b.d[4];
		this.teamTiles[0] = new org.anddev.andengine.opengl.c.b.d(teamAtlas, 0, 0, 256, 518, 8, 9);
		this.teamTiles[1] = new org.anddev.andengine.opengl.c.b.d(teamAtlas, 257, 0, 256, 517, 8, 9);
		this.teamTiles[2] = new org.anddev.andengine.opengl.c.b.d(teamAtlas, 513, 0, 256, 517, 8, 9);
		this.teamTiles[3] = new org.anddev.andengine.opengl.c.b.d(teamAtlas, 769, 0, 256, 517, 8, 9);
		
		this.engine.g().a(teamAtlas);
		
		// This is registered last, after every field above has been assigned. LoadCallback
		// receives this scene so its handler can call x() on it and menu.showScene(0).
		scene.a(new org.anddev.andengine.c.b.b.b(3.0f, new LoadCallback(this, scene)));
	}

	/**
	 * Touches both textures: after h() only MENULite is added, to mainTexture's lower half. Then
	 * the old atlas image is passed to atlas.a before the field is replaced, and swapping those
	 * two lines would pass the new image instead.
	 */
	public final org.anddev.andengine.opengl.c.b.b loadGalaxyMenu() {
		mainTexture.h();
		mainTexture.a(new org.anddev.andengine.opengl.c.c.a(context, "gfx/texture/MENULite.png"), 0, 1024);
		
		atlas.a(currentMenuTexture);
		this.currentMenuTexture = new org.anddev.andengine.opengl.c.c.a(context, "gfx/texture/MENUGalaxy.png");
		atlas.a(currentMenuTexture, 0, 0);
		
		return galaxyMenuRegion;
	}
	
	/**
	 * i must be 0 to 3; other values throw ArrayIndexOutOfBoundsException.
	 */
	public final org.anddev.andengine.opengl.c.b.b getTabRegion(int i) {
		return tabRegions[i];
	}
	
	/**
	 * Same exact-match scheme as getPlanetRegion: "equipe2" gives teamTiles[1] at x 257, any
	 * unmatched name gives teamTiles[3], and null throws NullPointerException.
	 */
	public final org.anddev.andengine.opengl.c.b.d getTeamTile(String equipe) {
		if (equipe.compareTo("equipe1") == 0)
			return teamTiles[0];
		if (equipe.compareTo("equipe2") == 0)
			return teamTiles[1];
		if (equipe.compareTo("equipe3") == 0)
			return teamTiles[2];
		
		return teamTiles[3];
	}

	/**
	 * Touches only the atlas, not mainTexture, but backgroundRegion stays null until
	 * loadLevelTextures has run.
	 */
	public final org.anddev.andengine.opengl.c.b.b loadMultiMenu() {
		atlas.a(currentMenuTexture);
		this.currentMenuTexture = new org.anddev.andengine.opengl.c.c.a(context, "gfx/texture/MENUMulti.png");
		atlas.a(currentMenuTexture, 0, 0);
		
		return backgroundRegion;
	}

	/**
	 * Same swap as loadMultiMenu; creditsRegion is 1023x706 at 0,0.
	 */
	public final org.anddev.andengine.opengl.c.b.b loadCreditsMenu() {
		atlas.a(currentMenuTexture);
		this.currentMenuTexture = new org.anddev.andengine.opengl.c.c.a(context, "gfx/texture/MENUCredits.png");
		atlas.a(currentMenuTexture, 0, 0);
		
		return creditsRegion;
	}
	
	/**
	 * Calls h() and adds only BD.png at 0,0; bdRegion is 1792 rows tall, so it extends past row
	 * 1024 into the lower half of the 2048-row mainTexture.
	 */
	public final org.anddev.andengine.opengl.c.b.b loadBdMenu() {
		mainTexture.h();
		
		currentTexture = new org.anddev.andengine.opengl.c.c.a(context, "gfx/texture/BD.png");
		mainTexture.a(currentTexture, 0, 0);
		
		return bdRegion;
	}
	
	/**
	 * Calls atlas.h() and adds TextureInterface at 0,0 without storing it in currentMenuTexture.
	 * The next loadGalaxyMenu, loadMultiMenu or loadCreditsMenu therefore passes the image that
	 * was current before this call.
	 */
	public final void loadInterface() {
		atlas.h();
		
		org.anddev.andengine.opengl.c.c.a texture = new org.anddev.andengine.opengl.c.c.a(context, "gfx/texture/TextureInterface.png");
		atlas.a(texture, 0, 0);
		
	}

	public final org.anddev.andengine.opengl.b.a getFont() {
		return font;
	}

	/**
	 * Returns the array itself, four regions of differing sizes on the atlas.
	 */
	public final org.anddev.andengine.opengl.c.b.b[] getCursorRegions() {
		return cursorRegions;
	}

	public final Context getContext() {
		return context;
	}

	public final org.anddev.andengine.opengl.c.b.b getStarSmallRegion() {
		return this.starSmallRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getStarLargeRegion() {
		return this.starLargeRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getStarRegion() {
		return starRegion;
	}

	/**
	 * Returns o() of tiledBanner without the a(true) step that getTiledPanelCopy adds; the banner
	 * is a 4x2 tiled region at 82,810 on the atlas.
	 */
	public final org.anddev.andengine.opengl.c.b.d getTiledBannerCopy() {
		return tiledBanner.o();
	}

	/**
	 * Applies a(true) to i() of panelRegion; getPanelRegionMirrored does the same with b(true),
	 * and getPanelRegion returns the stored region as is.
	 */
	public final org.anddev.andengine.opengl.c.b.b getPanelRegionFlipped() {
		org.anddev.andengine.opengl.c.b.b texture = panelRegion.i();
		texture.a(true);
		return texture;
	}

	public final org.anddev.andengine.opengl.c.b.b getPanelRegion() {
		return panelRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getPanelRegionMirrored() {
		org.anddev.andengine.opengl.c.b.b texture = panelRegion.i();
		texture.b(true);
		return texture;
	}

	public final org.anddev.andengine.opengl.c.b.b getPlanetBigRegion() {
		return planetRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getShipRegion() {
		return shipRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getRoundRegion() {
		return roundRegion;
	}
	
	public final org.anddev.andengine.opengl.c.b.b getSideShipRegion() {
		return sideShipRegion;
	}

	public final org.anddev.andengine.opengl.c.b.b getTitleRegion() {
		return titleRegion;
	}

	/**
	 * Three entries, one per strip at x 944.
	 */
	public final org.anddev.andengine.opengl.c.b.d[] getTiledCharacters() {
		return tiledCharacters;
	}

	/**
	 * Ragged array: row 2 has four entries and rows 0 and 1 have two, so check each row's length.
	 */
	public final org.anddev.andengine.opengl.c.b.d[][] getTiledGrid() {
		return tiledGrid;
	}

	public final org.anddev.andengine.d.b.b[] getParticles() {
		return particles;
	}

	/**
	 * Indices do not follow vertical order on the atlas; index 1 sits highest at y 907.
	 */
	public final org.anddev.andengine.opengl.c.b.b[] getMenuItemRegions() {
		return menuItemRegions;
	}

	/**
	 * 50x50 region at 892,538 on the shared atlas, so it lies on whichever image the atlas
	 * currently holds.
	 */
	public final org.anddev.andengine.opengl.c.b.b getCloseButtonRegion() {
		return this.closeButtonRegion;
	}
}
