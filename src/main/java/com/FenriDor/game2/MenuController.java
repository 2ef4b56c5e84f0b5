/*
 * Turns BACK and MENU key presses and menu touches into scene changes, stored settings, level
 * starts and outside links. The touch handler dispatches on the value of the touched item's g().
 * Negative values and values above 600 are decoded arithmetically, and the rest are matched case
 * by case. currentScene is the shared state here. showScene and the MENU pause replace it, and
 * many branches read its state, direction or child scene, so it must already be set when those
 * branches run.
 */
package com.FenriDor.game2;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.FenriDor.game.GameLevel;
import com.FenriDor.game.MenuTextures;
import com.FenriDor.game.FenriDor;

import org.anddev.andengine.d.c.b.a_2;
import org.anddev.andengine.d.c.b.b_2;

public final class MenuController implements b_2 {
	private MenuTextures game;
	private GameLevel activity;
	private MenuScene currentScene;

	public MenuController(GameLevel game, MenuTextures window) {
		this.game = window;
		this.activity = game;
		this.currentScene = null;
	}

	/**
	 * Builds an ACTION_VIEW intent for url and starts it from the activity reached through
	 * activity.camera.game.
	 */
	private void openUrl(String url) {
		Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse(url));
		this.activity.camera.game
				.startActivity(myIntent);
	}

	/**
	 * Only KEYCODE_BACK and KEYCODE_MENU have cases; any other key code does nothing.
	 */
	public final void onKeyAction(int type) {
		MenuScene window;

		switch (type) {
		case KeyEvent.KEYCODE_BACK:

			// In a level, BACK opens state 11 only over the state-10 pause menu while a dialog
			// is up and no child scene is open.
			if (this.activity.playing) {
				if (this.activity.scene.getChildScene() != null
						&& this.currentScene.state == 10
						&& this.currentScene.getChildScene() == null) {
					window = new MenuScene(this.activity, this.game, this, 11);
					this.currentScene.a(window);
				}
			} else {
				// Outside a level, BACK depends on the current menu state. State 0 opens state 2
				// as a child, or calls A() on a child that is already open. State 4 shows state 0,
				// state 5 shows state 4, and every other state ignores the key.
				switch (this.currentScene.state) {
				case 0:
					if (this.currentScene.getChildScene() == null) {
						window = new MenuScene(this.activity, this.game, this,
								2);
						this.currentScene.a(window);
						this.currentScene.b(false);
					} else {
						this.currentScene.getChildScene().A();
					}
					break;

				case 4:

					this.activity.x();
					this.showScene(0);

					break;

				case 5:

					this.activity.x();
					this.showScene(4);

					break;
				}
			}
			break;
		case KeyEvent.KEYCODE_MENU:
			// MENU toggles the in-level pause. With a dialog up it resumes; otherwise it pauses
			// and shows state 10 over a state -1 backdrop.
			if (this.activity.playing) {
				if (this.activity.scene.getChildScene() != null) {
					this.activity.x();

					this.activity.scene.x();
					this.activity.setPaused(false);
				} else {
					this.currentScene = new MenuScene(this.activity, this.game,
							this, 10);
					this.activity.setPaused(true);

					MenuScene skirt_panel = new MenuScene(this.activity,
							this.game, this, -1);
					skirt_panel.b(false);
					this.activity.a(skirt_panel, false, true, true);

					this.activity.scene.a(this.currentScene, false,
							true, true);
				}
			}
			break;
		}
	}

	/**
	 * Handles every menu touch. A negative value starts a level with the stored galaxy and level
	 * -value, but only when m() is 1; for example, -7 in galaxy 2 calls initLevel(true, 2, 7,
	 * null).
	 */
	@Override
	public final boolean a(a_2 window,
			org.anddev.andengine.d.c.b.b.c touchevent, float touchX, float touchY) {

		if (touchevent.g() < 0) {
			if (touchevent.m() == 1) {
				int galaxy = this.activity.queryInt("galaxy");

				this.activity.initLevel(true, galaxy, -touchevent.g(),
						null);
			}

		} else if (touchevent.g() > 600) {

			// Values above 600 are decoded as follows. code / 1000 - 1 is the row in the open
			// child scene. A last digit of 1 picks adjustValue and any other last digit picks
			// adjustCount. The flag is true only for last two digits 11 or 12 respectively. For
			// example, 2011 gives adjustValue(true, 1), 3021 gives adjustValue(false, 2) and 2012
			// gives adjustCount(true, 1).
			int code = touchevent.g();
			if (code % 10 == 1) {
				if (code % 100 == 11) {
					((MenuScene) this.currentScene.getChildScene()).adjustValue(
							true, (code / 1000) - 1);
				} else {
					((MenuScene) this.currentScene.getChildScene()).adjustValue(
							false, (code / 1000) - 1);
				}

			} else {
				if (code % 100 == 12) {
					((MenuScene) this.currentScene.getChildScene()).adjustCount(
							true, (code / 1000) - 1);
				} else {
					((MenuScene) this.currentScene.getChildScene()).adjustCount(
							false, (code / 1000) - 1);
				}
			}

		} else {

			switch (touchevent.g()) {

			case 0:
				// Buttons 0 to 4 act only when currentScene.direction is 1; button 1 otherwise passes the
				// touch on to the sound ON toggle.
				if (this.currentScene.direction == 1) {
					// A stored bd of 1 leads to state 4; any other value leads to state 93.
					if (this.activity.queryInt("bd") == 1) {
						this.activity.x();
						this.showScene(4);
					} else {
						this.activity.x();
						this.showScene(93);
					}
				}
				break;

			case 1:

				if (this.currentScene.direction == 1) {

					// Reads the nb_multigame count, which is 0 when absent. A count of 5 or less
					// opens state 6; anything above opens state 9.
					if (this.game.getContext().getSharedPreferences(
							FenriDor.class.getName(), 0)
							.getInt("nb_multigame", 0) <= 5) {
						window
								.a(new MenuScene(
										this.activity,
										this.game,
										this,
										6));
					} else {
						window
								.a(new MenuScene(
										this.activity,
										this.game,
										this,
										9));
					}
				} else {
					// Re-enters this same handler with the touch coordinates unchanged, as if the
					// item at index 5 of currentScene's buttons had been touched.
					this.a(
							window,
							(org.anddev.andengine.d.c.b.b.c) this.currentScene.getButtons().get(5), touchX,
							touchY);
				}
				break;

			case 2:

				if (this.currentScene.direction == 1) {
					this.currentScene.animateTransition(true);
				}
				break;

			case 3:

				if (this.currentScene.direction == 1) {
					window
							.a(new MenuScene(
									this.activity,
									this.game,
									this,
									7));
				}
				break;

			case 4:

				if (this.currentScene.direction == 1) {
					window
							.a(new MenuScene(
									this.activity,
									this.game,
									this,
									2));
				}
				break;

			case 11:
				window.a(new MenuScene(this.activity, this.game,
						this, 11));
				break;

			case 12:
				this.activity.x();
				this.activity.scene.x();
				
				this.activity.restart();
				break;

			case 13:
				this.activity.x();
				this.activity.scene.x();
				
				// With no mission, initLevel gets 5 as its second argument; otherwise it gets 0.
				if (this.activity.mission == null) {
					this.activity.initLevel(false,
							5, 0, null);
				} else {
					this.activity.initLevel(false, 0, 0, null);
				}
				break;

			case 16:
				activity.x();

				this.activity.scene.x();
				this.activity.setPaused(false);
				break;

			case 20:

				// Ends the hosting activity with finish().
				this.activity.camera.game.finish();
				break;

			case 21:
				this.activity.soundManager.playSound(10);
				window.A();
				break;

			case 30:
				// Cases 30 to 33 store music or sound as 1 or 0, redraw the toggles, then make
				// SoundManager reread both settings. Music restarts or stops only when the music
				// value actually changed.
				activity.updateSetting("music", 1);
				this.currentScene.updateToggles();
				activity.soundManager.refreshSettings();
				break;
			case 31:
				activity.updateSetting("music", 0);
				this.currentScene.updateToggles();
				activity.soundManager.refreshSettings();
				break;
			case 32:
				activity.updateSetting("sound", 1);
				this.currentScene.updateToggles();
				activity.soundManager.refreshSettings();
				break;
			case 33:
				activity.updateSetting("sound", 0);
				this.currentScene.updateToggles();
				activity.soundManager.refreshSettings();
				break;

			case 34:
				
				this.currentScene.animateTransition(false);
				break;

			case 40:
				// Cases 40 and 41 step the galaxy back or forward by one, calling a(1) on the
				// touched item before the step and a(0) after it.
				this.activity.soundManager.playSound(1);
				((org.anddev.andengine.d.c.b.b.a) touchevent).a(1);
				((MenuScene) window).stepGalaxy(-1);
				((org.anddev.andengine.d.c.b.b.a) touchevent).a(0);
				
				break;
				
			case 41:
				this.activity.soundManager.playSound(1);
				((org.anddev.andengine.d.c.b.b.a) touchevent).a(1);
				((MenuScene) window).stepGalaxy(1);
				((org.anddev.andengine.d.c.b.b.a) touchevent).a(0);

				break;

			case 42:
				this.activity.updateSetting("galaxy", 1);
				this.activity.x();
				this.showScene(5);
				break;

			case 43:
				// Does nothing unless the stored niveau is above 30.
				if (this.activity.queryInt("niveau") > 30) {

					if (this.activity.queryInt("rate") == 1) {
						this.activity.updateSetting("galaxy", 2);
						this.activity.x();
						this.showScene(5);
					} else {
						window.a(new MenuScene(this.activity, this.game,
								this, 92));
					}
				}
				break;

			case 44:
				// Needs a stored niveau above 60 before state 9 opens.
				if (this.activity.queryInt("niveau") > 60) {
					window.a(new MenuScene(this.activity, this.game,
							this, 9));
				}
				break;

			case 45:
				this.activity.x();
				this.showScene(0);
				break;

			case 46:
				this.activity.x();
				this.showScene(93);
				break;

			case 50:
				this.activity.x();
				this.showScene(4);
				break;

			case 60:
				window.A();
				break;

			// Cycles the item's C() value through 0 to 6, so 6 wraps back to 0, then calls
			// layoutRows on the scene.
			case 63:

				((org.anddev.andengine.d.c.b.b.a) touchevent)
						.a((((org.anddev.andengine.d.c.b.b.a) touchevent)
								.C() + 1) % 7);
				((MenuScene) window).layoutRows();
				break;

			case 64:
				// A level starts only with at least two available entries. The four arrays, each
				// fetched for child_mode entries, fill LevelBuilder's sizes, names, ranks and
				// lives in that order.
				int child_mode = ((MenuScene) this.currentScene.getChildScene())
						.countAvailable();

				if (child_mode > 1) {

					LevelBuilder home = new LevelBuilder(child_mode,
							((MenuScene) this.currentScene.getChildScene())
									.getShipCounts(child_mode),
							((MenuScene) this.currentScene.getChildScene())
									.getRankLetters(child_mode),
							((MenuScene) this.currentScene.getChildScene())
									.getShipTypes(child_mode),
							((MenuScene) this.currentScene.getChildScene())
									.getShipValues(child_mode));

					this.activity.x();
					this.activity.initLevel(true, 0, 0,
							home);
				}
				break;

			// Cycles C() through 0 to 3.
			case 65:
				((org.anddev.andengine.d.c.b.b.a) touchevent).a((((org.anddev.andengine.d.c.b.b.a) touchevent)
						.C() + 1) % 4);
				break;

			case 70:
				window.A();
				break;

			case 71:
				this.openUrl("http://www.studio.example");
				break;

			case 72:
				this.openUrl("http://www.facebook.com/pages/Example-Game/000000000000000");
				break;

			case 73:
				this.openUrl("https://twitter.com/#!/ExampleGame");
				break;

			case 80:
				// Each tap raises C() by one until it reaches 9. A tap at 9 or above resumes the
				// level the same way as case 16.
				int step = ((org.anddev.andengine.d.c.b.b.a) touchevent).C();

				if (step < 9) {
					step++;
					((org.anddev.andengine.d.c.b.b.a) touchevent).a(step);
				} else {
					this.activity.x();
					this.activity.scene.x();
					this.activity.setPaused(false);
				}
				break;

			case 90:
				window.A();
				break;

			case 91:	
				
				MenuScene upgradeScene = ((MenuScene) window);
				// Tapping the state-92 prompt's image stores "rate" as 1, so case 43 goes straight to
				// state 5 afterwards.
				if (upgradeScene.state == 92) {
					this.activity.updateSetting("rate", 1);
					
					window.A();
					this.openUrl("market://details?id=com.FenriDor.v1");
				} else {
					// Any scene other than state 92 opens a different market details page and
					// leaves rate unchanged.
					this.openUrl("market://details?id=com.FenriDor.vfull&referrer=utm_source%3DFenriDorLite%26utm_medium%3Dbanner%26utm_campaign%3Dstudio_ads");
				}

				break;

			case 93:
				this.activity.x();
				this.showScene(4);
				break;

			}
		}
		// Every touch is reported as handled, including values with no matching case.
		return true;
	}

	/**
	 * Replaces currentScene with a new scene for state i and hands it to activity.a with three
	 * false flags.
	 */
	public final void showScene(int i) {
		this.currentScene = new MenuScene(this.activity, this.game, this, i);
		this.activity.a(this.currentScene, false, false,
				false);
	}

}
