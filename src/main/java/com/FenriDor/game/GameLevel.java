/*
 * Runs one level. It reads and writes integer settings through a content provider and reports play
 * counts to the tracker. initLevel stores the chapter, stage, mission and play flag; loadLevel
 * then tears the old scene down. It then loads units and planets from an XML asset or a
 * LevelBuilder and starts the timers, LevelUpdater and ShotSequencer, or else shows the chapter
 * menu. During play spawnProjectile may drop a projectile on a planet. showResult reads getWinner
 * to show the outcome, unlock the next stage and open the menu.
 */
package com.FenriDor.game;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.KeyEvent;

import com.FenriDor.game2.GameCamera;
import com.FenriDor.game2.LevelBuilder;
import com.FenriDor.game2.LevelXmlHandler;
import com.FenriDor.game2.MenuController;
import com.FenriDor.game2.RandomUtil;
import com.FenriDor.game2.SettingsDatabase;
import com.FenriDor.game2.SoundManager;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.d.c.b_2;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Level scene. teams holds WeaponTypes of Units, planets holds Planets, and settings are integers
 * read and written through MyProvider.
 */
public final class GameLevel extends b_2 {
	public GameScene scene;
	public List<WeaponType> teams;
	public Turret turret;
	public List<Projectile> projectiles;
	public boolean playing;
	public List<Planet> planets;
	public LevelBuilder mission;
	public GameCamera camera;
	MenuTextures resources;
	public SoundManager soundManager;
	private ShotAimer computerAimer;
	public MenuController menu;
	private int chapter;
	private int stage;

	private ContentResolver contentResolver;
	/**
	 * Time the latest pause began; setPaused(false) adds the time since then to pausedTime.
	 */
	private long startTime = System.currentTimeMillis();
	/**
	 * Total paused time in ms, which Turret subtracts from the clock when it launches and updates
	 * shots.
	 */
	public long pausedTime = 0;
	/**
	 * Set by initLevel and cleared at the start of loadLevel.
	 */
	private boolean started = false;
	/**
	 * Created and started at the end of loadLevel; LevelUpdater lowers its slotIndex when an
	 * earlier team is removed.
	 */
	ShotSequencer roundManager;

	public GameLevel(MenuTextures t, GameCamera c, SoundManager s) {
		super(6);
		resources = t;
		camera = c;
		contentResolver = camera.game.getContentResolver();
		// A stored "bd" of 0 means settings were never copied from the older SQL database. The
		// copy also copies "bd" itself, and runs only where that database's file exists.
		int etat = queryInt("bd");
		if (etat == 0 && resources.getContext().getDatabasePath("NWtestee.db").exists()) {
			SettingsDatabase settings = new SettingsDatabase(resources.getContext(), "NWtestee.db");
			// Ancien systeme de sauvegarde dans une base de donneé SQL
			updateSetting("music", settings.queryValue("music").getInt(1));
			updateSetting("sound", settings.queryValue("sound").getInt(1));
			updateSetting("bd", settings.queryValue("bd").getInt(1));
			updateSetting("niveau", settings.queryValue("niveau").getInt(1));
		}
		menu = new MenuController(this, t);
		soundManager = s;
		soundManager.attachScene(this);
	}

	/**
	 * Passes the setting name as the selection to MyProvider, returns the int in column 1 of the
	 * cursor, then closes the cursor.
	 */
	public final int queryInt(String v) {
		Cursor cursor = contentResolver.query(MyProvider.contentUri, null, v, null, null);
		int value = cursor.getInt(1);
		cursor.close();
		return value;
	}

	public final void showMenu(int key) {
		menu.onKeyAction(key);
	}

	/**
	 * Writes etat into column ETAT of the row selected by var.
	 */
	public final void updateSetting(String var, int etat) {
		ContentValues v = new ContentValues();
		v.put("ETAT", etat);
		contentResolver.update(MyProvider.contentUri, v, var, null);
	}

	/**
	 * Calls must alternate: true stamps the pause start, false adds the elapsed time. Pausing at
	 * 1000 ms and resuming at 4000 ms adds 3000 to pausedTime. loadLevel calls setPaused(false),
	 * so time since the constructor or the last pause counts as paused.
	 */
	public final void setPaused(boolean v) {
		if (v) {
			startTime = System.currentTimeMillis();
		} else {
			pausedTime += System.currentTimeMillis() - startTime;
		}
	}

	/**
	 * Only records the arguments; loadLevel builds the level later. A non-null mission counts a
	 * multiplayer game in shared preferences under nb_multigame, while a solo level sends its
	 * chapter and stage to the tracker. The ad shows only while active.
	 */
	public final void initLevel(boolean active, int c, int l, LevelBuilder m) {
		playing = active;
		chapter = c;
		stage = l;
		mission = m;
		if (active) {
			if (mission != null) {
				EasyTracker.b().c("Partie multijoueur");
				SharedPreferences p = resources.getContext().getSharedPreferences(FenriDor.class.getName(), 0);
				int nb_multi = p.getInt("nb_multigame", 0);
				SharedPreferences.Editor e = p.edit();
				e.putInt("nb_multigame", nb_multi + 1);
				e.commit();
			} else {
				EasyTracker.b().c("Niveau "+c+" - "+l);
			}
		}
		if (active) {
			camera.game.setAdVisible(true);
		} else {
			camera.game.setAdVisible(false);
		}
		started = true;
	}

	/**
	 * Keeps chapter, stage and mission; loadLevel still has to run to rebuild the level.
	 */
	public final void restart() {
		initLevel(true, chapter, stage, mission);
	}

	/**
	 * Tears the current scene down, then builds the level when playing was set by initLevel,
	 * or shows the chapter menu otherwise.
	 */
	final void loadLevel() {
		started = false;
		u();
		x();
		b(false);
		for (int i = 0; i < q(); i++) {
			f(i).c();
		}
		// Each team list is emptied before the lists are dropped.
		if (teams != null && planets != null) {
			for (List l : teams) {
				l.clear();
			}
			teams = null;
			planets.clear();
			planets = null;
		}
		if (scene != null) {
			scene.b_();
			scene.a((org.anddev.andengine.c.a.b) null);
			scene.s().c();
			scene.t();
			scene = null;
		}
		computerAimer = null;
		t();
		camera.attachTo(this);
		camera.c();
		b_();
		System.gc();
		if (playing) {
			try {
				soundManager.playMusic(1);
				resources.loadInterface();
				int c = chapter;
				int l = stage;
				LevelBuilder m = mission;
				// The lists are created before loading, since teams and planets are iterated right
				// after the XML handler or LevelBuilder runs with this level.
				scene = new GameScene(resources, camera, this);
				computerAimer = new ShotAimer(this);
				camera.attachTo(this);
				camera.a(scene);
				turret = new Turret(this, resources);
				projectiles = new ArrayList();
				planets = new ArrayList();
				teams = new ArrayList();
				if (mission == null) {
					try {
						// One asset file per chapter; setLevelIndex tells the handler which stage
						// to read from it.
						String fileName = "niveau/chapitre" + c + ".xml";
						SAXParser saxParser = SAXParserFactory.newInstance().newSAXParser();
						XMLReader parser = saxParser.getXMLReader();
						// LevelXmlHandler matches local names, which a parser only reports with namespaces on.
						parser.setFeature("http://xml.org/sax/features/namespaces", true);
						LevelXmlHandler levelHandler = new LevelXmlHandler(this, resources);
						levelHandler.setLevelIndex(l);
						parser.setContentHandler(levelHandler);
						InputStream inputStream = resources.getContext().getAssets().open(fileName);
						BufferedInputStream out = new BufferedInputStream(inputStream);
						try {
							parser.parse(new InputSource(out));
						} finally {
							out.close();
						}
					} catch (SAXException saxException) {
						throw new SAXException(saxException);
					} catch (ParserConfigurationException configurationException) {
						configurationException.printStackTrace();
					} catch (IOException ioException) {
						ioException.printStackTrace();
					}

				} else {
					m.populate(this, resources);
				}
				// Every unit of every team is added to f(5), and every planet to f(1).
				scene.buildRound();
				Iterator groupIterator = teams.iterator();
				while (groupIterator.hasNext()) {
					WeaponType group = (WeaponType) groupIterator.next();
					Iterator unitIterator = group.iterator();
					while (unitIterator.hasNext()) {
						Unit w = (Unit) unitIterator.next();
						f(5).a(w);
					}
				}
				Iterator planetIterator = planets.iterator();
				while (planetIterator.hasNext()) {
					Planet planet = (Planet) planetIterator.next();
					f(1).a(planet);
				}

				// The large, medium and small panels go onto the background with 0.3, 0.6 and 1.0
				// as first arguments.
				org.anddev.andengine.d.c.a.a background = new org.anddev.andengine.d.c.a.a();
				org.anddev.andengine.d.e.d largePanel = scene.getLargePanel();
				org.anddev.andengine.d.c.a.f largePanelDeployment = new org.anddev.andengine.d.c.a.f(0.3F, largePanel);
				background.a(largePanelDeployment);
				org.anddev.andengine.d.e.d mediumPanel = scene.getMediumPanel();
				org.anddev.andengine.d.c.a.f mediumPanelDeployment = new org.anddev.andengine.d.c.a.f(0.6F, mediumPanel);
				background.a(mediumPanelDeployment);
				org.anddev.andengine.d.e.d smallPanel = scene.getSmallPanel();
				org.anddev.andengine.d.c.a.f smallPanelDeployment = new org.anddev.andengine.d.c.a.f(1.0F, smallPanel);
				background.a(smallPanelDeployment);

				a(background);
				b(true);
				// Only chapter 1, stage 1 gets a LevelStartCallback, after 1 s.
				if ((stage == 1) && (c == 1)) {
					a(new org.anddev.andengine.c.b.b.b(1.0F, new LevelStartCallback(this)));
				}
				// Resuming here closes the pause that started when the last pause began or the
				// level was built.
				setPaused(false);
				scene.startTimer();
				// LevelUpdater is registered before ShotSequencer starts, and both come after
				// turret, teams and planets exist.
				a(new LevelUpdater(this));
				roundManager = new ShotSequencer(this);
				roundManager.start();
			} catch (SAXException saxException) {
				saxException.printStackTrace();
			}
		} else {
			soundManager.playMusic(0);
			menu.showScene(chapter);
		}
	}

	/**
	 * A planet index is drawn from planets.size() and a point is placed on its rim at a random
	 * angle: x + r·sin, y − r·cos. With radius 100 and 90 degrees, the point is 100 right of the
	 * centre. The launch point subtracts e(25, 40) and adds c_() and j_(). Returns true only when
	 * a projectile was added and focused.
	 */
	public final boolean spawnProjectile() {
		// Spawns only when randomSigned returns 5, and only from an entry whose isLethal() is
		// false.
		if (RandomUtil.randomSigned(16, false) == 5) {
			int index = RandomUtil.randomSigned(planets.size(), false);

			if (!planets.get(index).isLethal()) {
				double angle = Math.toRadians(RandomUtil.randomAngle());
				float radius = planets.get(index).radius;
				float tx = (float) (planets.get(index).getPosition().x + radius * Math
						.sin(angle));
				float ty = (float) (planets.get(index).getPosition().y - radius * Math
						.cos(angle));
				Projectile projectile = new Projectile((float) Math.toDegrees(angle),
						resources.getCloseButtonRegion(), this, planets.get(index));

				float[] firePoint = projectile.e(25, 40);
				projectile.launch(
						tx - firePoint[0] + projectile.c_(),
						ty - firePoint[1] + projectile.j_());
				camera.focusOn(projectile);
				projectiles.add(projectile);

				return true;
			}
		}

		return false;
	}

	public final ShotAimer getComputerAimer() {
		return computerAimer;
	}

	/**
	 * Null means no team has won yet. An empty teams list gives "NO". If several teams pass the
	 * unitsExcept test, the last one in list order wins.
	 */
	public final String getWinner() {
		String winnerName = null;

		if (teams.size() == 0) {
			winnerName = "NO";
		}
		// Une equipe gagne quand aucune autre equipe n'a d'unites
		for (WeaponType l : teams) {
			if (RandomUtil.unitsExcept(teams, l.getName()) == null) {
				winnerName = l.getName();
			}
		}
		return winnerName;
	}

	/**
	 * A solo level counts as won only when team "A" wins. The unlock compares the stored niveau to
	 * a global stage number, with 30 stages per chapter: chapter 2 stage 5 is 35. Replaying an
	 * older stage unlocks nothing. Multiplayer shows Draw for "NO", otherwise the winning team's
	 * name.
	 */
	public final void showResult() {
		org.anddev.andengine.d.f.b result = null;
		String winnerName = getWinner();

		if (mission == null) {
			if (winnerName.compareTo("A") == 0) {
				result = new org.anddev.andengine.d.f.b(0, 0, resources.getFont(), "Victory");
				soundManager.playSound(16);
				int etat = queryInt("niveau");
				// Debloque le niveau suivant si c'etait le dernier debloque
				if (etat == (stage + (chapter - 1) * 30)) {
					updateSetting("niveau", etat+1);
				}
			} else {
				result = new org.anddev.andengine.d.f.b(0, 0, resources.getFont(), "Defeat");
				soundManager.playSound(17);
			}
		} else if (winnerName.compareTo("NO") == 0) {
			result = new org.anddev.andengine.d.f.b(0, 0, resources.getFont(), "Draw");
			soundManager.playSound(17);
		} else {
			result = new org.anddev.andengine.d.f.b(0, 0, resources.getFont(), "Team " + winnerName + " Win");
			soundManager.playSound(16);
		}

		result.a(MenuTextures.colorRed[0], MenuTextures.colorRed[1], MenuTextures.colorRed[2]);
		result.a_(-result.n() / 2 + camera.width / 2, 100.0F);
		result.i(1.5F);
		scene.s().a(result);
		// Then opens the menu as a press of the menu key would.
		menu.onKeyAction(KeyEvent.KEYCODE_MENU);
	}

	public final boolean isStarted() {
		return started;
	}

}
