/*
 * Holds the current shot: its aim vector, a string state and the launcher that runs fired
 * projectiles. setAim clamps and stores the aim, and prepareShot moves "VISE" to "PREPA_TIR".
 * update, run each frame by LevelUpdater, draws the followed soldier's aim in "VISE" and fires
 * once in "PREPA_TIR". It then waits 0.1 s in "PREPA_TI1" until FireCallback sets "TIRER", and
 * advances the launcher in "TIR".
 */
package com.FenriDor.game;

import com.FenriDor.game2.GameCamera;
import com.FenriDor.game2.ProjectileLauncher;
import com.FenriDor.game2.Vector2;

import java.util.Iterator;
import java.util.List;

public final class Turret {
	private GameLevel owner;
	private boolean targetsFound;
	private String state;
	private MenuTextures resources;
	public ProjectileLauncher launcher;
	/**
	 * Length of the clamped aim, recomputed by setAim; zero blocks both prepareShot and aim
	 * drawing.
	 */
	public float distance;
	private boolean ready;
	private int shotIndex;
	private boolean autoFire;
	private boolean locked;
	private Vector2 aimPoint;
	/**
	 * Index of the marker now added to f(5), or -1 when none is.
	 */
	private int currentSlot = -1;
	private GameCamera engine;
	private org.anddev.andengine.d.e.d[] markers;

	public Turret(GameLevel gamelevel, MenuTextures t) {
		autoFire = false;
		resources = t;
		owner = gamelevel;
		engine = owner.camera;
		locked = false;
		launcher = new ProjectileLauncher(resources, gamelevel);

		markers = new org.anddev.andengine.d.e.d[4];
		for (int i = 0; i < markers.length; i++) {
			markers[i] = new org.anddev.andengine.d.e.d(0F, 0F, 45.833332F, 10.833333F, resources.getMenuItemRegions()[i]);
		}

		// reset sets the state and a zero aim, so update finds a non-null state from the start.
		reset();
	}

	public final void reset() {
		launcher.clear();
		state = "RIEN";
		setAim(new Vector2(0F, 0F));
		ready = false;
		locked = false;
	}

	/**
	 * Ignored unless aiming with a non-zero distance; the stored index is the slot used and
	 * consumed from the soldier's team at launch.
	 */
	public final void prepareShot(int i) {
		if ((state == "VISE") && (distance != 0)) {
			shotIndex = i;
			state = "PREPA_TIR";
		}
	}

	/**
	 * Markers are swapped only when the slot changes: the new one is added when gunID is 0 or
	 * more, and the old one removed. A gunID of -1 only removes. r is shifted by -90, so 90
	 * becomes 0, and the marker is centred on f.
	 */
	public final void placeMarker(int gunID, float[] f, double r, boolean alpha) {
		r = r - 90;

		if (currentSlot != gunID) {
			if (gunID >= 0) {
				owner.f(5).a(markers[gunID]);
			}
			if (currentSlot >= 0) {
				owner.f(5).b(markers[currentSlot]);
			}
		}
		currentSlot = gunID;

		if (currentSlot >= 0) {
			markers[gunID].a_(f[0] - markers[gunID].g_() / 2, f[1] - markers[gunID].l_()
					/ 2);
			markers[gunID].d((float) r);
			markers[gunID].z().b(alpha);
		}
	}

	/**
	 * Limits v to length 230 through limitLength, copies it and stores its length; (30, 40) stays
	 * as is and gives distance 50.
	 */
	public final void setAim(Vector2 v) {
		v.limitLength(230);
		aimPoint = new Vector2(v.x, v.y);
		distance = (float) Math.pow(Math.pow(v.x, 2) + Math.pow(v.y, 2), 0.5D);
	}

	public final void setState(String s) {
		state = s;
	}

	public final void setReady(boolean b) {
		ready = b;
	}

	public final void update() {
		if ((state.compareTo("VISE") == 0) && (distance != 0)) {
			// The path is recomputed only for wheel 2 or a computer-controlled team, and computer
			// aims are drawn with both flags false.
			if ((owner.scene.inputHandler.selectedWheel == 2) || (engine.getFollowedSoldier()
					.getTeam().isComputerControlled())) {
				engine.getFollowedSoldier().aimer
						.updateLaunch(aimPoint, owner.scene.inputHandler.getSelectedSlot());
				if (engine.getFollowedSoldier().getTeam().isComputerControlled()) {
					engine.getFollowedSoldier().aimer.drawAim(false, false);
				} else {
					engine.getFollowedSoldier().aimer.drawAim(true, true);
				}
			} else if (engine.getFollowedSoldier().aimer.getPositions() != null) {
				engine.getFollowedSoldier().aimer.clear();
			}
		} else if (state.compareTo("PREPA_TIR") == 0) {
			engine.getFollowedSoldier().aimer.drawAim(false, false);
			// Shot time is the clock minus pausedTime, so paused time does not count.
			launcher.launch((System.currentTimeMillis() - owner.pausedTime),
					shotIndex, engine.getFollowedSoldier());
			engine.getFollowedSoldier().getTeam().consume(shotIndex);
			engine.getFollowedSoldier().aimer.clear();
			// "PREPA_TI1" makes the firing branch run once per shot until the timer sets "TIRER".
			state = "PREPA_TI1";
			owner.a(new org.anddev.andengine.c.b.b.b(0.1F, new FireCallback(this)));
		} else if (state.compareTo("TIRER") == 0) {
		} else if (state.compareTo("TIR") == 0) {
			launcher.update((System.currentTimeMillis() - owner.pausedTime));
		}
	}

	public final void setLocked(boolean v) {
		locked = v;
	}

	public final Vector2 getAim() {
		return aimPoint;
	}

	public final void setAutoFire(boolean t) {
		autoFire = t;
	}

	public final String getState() {
		return state;
	}

	public final boolean isReady() {
		return ready;
	}

	public final boolean isLocked() {
		return locked;
	}

	/**
	 * True when a living unit's AmmoCounter still holds a pending total (pendingCount 0 or more);
	 * every unit is scanned even after a match.
	 */
	public final boolean hasPendingDamage() {
		targetsFound = false;
		for (Iterator<WeaponType> teams = owner.teams.iterator(); teams.hasNext();) {
			List<Unit> items = teams.next();
			for (Unit unit : items) {
				if ((!unit.isDead()) && (unit.launcher.getPendingCount() >= 0)) {
					targetsFound = true;
				}
			}
		}
		return targetsFound;
	}

	/**
	 * Same full scan, looking for a living unit whose counter is selected.
	 */
	public final boolean hasMarkedUnit() {
		Iterator<WeaponType> teams = owner.teams.iterator();
		boolean foundMarkedUnit = false;
		while (teams.hasNext()) {
			List<Unit> list = teams.next();
			for (Unit unit : list) {
				if ((!unit.isDead()) && (unit.launcher.isSelected())) {
					foundMarkedUnit = true;
				}
			}
		}
		return foundMarkedUnit;
	}

	/**
	 * True when any unit, dead or alive, still has a trajectory path (is in flight).
	 */
	public final boolean hasSoldierInFlight() {
		// Unlike the two scans above, this returns at the first match.
		for (List<Unit> team : owner.teams) {
			Iterator<Unit> units = team.iterator();
			while (units.hasNext()) {
				if (units.next().trajectory.getPositions() != null) {
					return true;
				}
			}
		}
		return false;
	}

	public final boolean isAutoFire() {
		return autoFire;
	}
}
