package com.FenriDor.game;

import org.anddev.andengine.c.b.a_2;

import com.FenriDor.game2.ProjectileLauncher;
import com.FenriDor.game2.RandomUtil;
import com.FenriDor.game2.Vector2;

final class AimUpdateHandler implements a_2 {
	final ShotAimer aimer;

	AimUpdateHandler(ShotAimer aimer) {
		this.aimer = aimer;
	}

	@Override
	public final void a(float pSecondsElapsed) {
		// Acts only while the turret is in the "VISE" state; in any other state the aimer's fields
		// stay as they are.
		if (aimer.game.turret.getState().compareTo("VISE") == 0) {
			Unit unit = aimer.game.camera.getFollowedSoldier();
			GameScene scene = aimer.game.scene;
			if (aimer.walking) {
				// First tick of the walk: pick a weapon, zero the launch velocity, reset
				// the soldier's aimer and start a 1.5 second window.
				if (aimer.startTime < 0) {
					aimer.weapon = unit.getTeam().pickRandomAvailable();
					aimer.game.scene.inputHandler.selectSlot(aimer.weapon);
					aimer.game.turret.setAim(new Vector2(0, 0));
					unit.aimer.reset();
					// startTime uses the same clock as the check below: system time minus
					// game.pausedTime.
					aimer.startTime = System.currentTimeMillis() - aimer.game.pausedTime;
					if (aimer.clockwise) {
						scene.step = -1;
					} else {
						scene.step = 1;
					}
				} else {
					// Once 1500 ms have passed on that clock, stepping stops and the shot search
					// starts.
					if (System.currentTimeMillis() - aimer.game.pausedTime - aimer.startTime > 1500) {
						scene.step = 0;
						aimer.walking = false;
						aimer.startTime = -1;
					}
				}				
			} else {
				// An angle of -9999 starts a search. Each trajectory point is tried as a base
				// angle at offset 0, from last to first. Then the soldier's facing angle is tried,
				// and only that one gets the offset sweep.
				if (aimer.angle == -9999) {
					unit.fire(aimer.weapon, unit.o() + 90);
					aimer.trajectory = RandomUtil.unitsExcept(aimer.game.teams, unit.getTeam().getName());
					aimer.pointIndex = aimer.trajectory.length - 1;
					aimer.angle = 0;
					aimer.baseAngle = RandomUtil.angleRadians(aimer.trajectory[aimer.pointIndex],
																unit.getAimPoint());
					aimer.pointIndex--;
				} else if (aimer.pointIndex >= 0) {
					aimer.baseAngle = RandomUtil.angleRadians(aimer.trajectory[aimer.pointIndex],
																unit.getAimPoint());
					aimer.pointIndex--;
				} else if (aimer.pointIndex == -1) {
					aimer.baseAngle = unit.getFacingAngle();
					aimer.pointIndex = -2;
				} else {
					// sweep the offset around the base angle: 0, -30, 30, 60, -60, 90, -90 degrees
					if (aimer.angle == 0) {
					    aimer.angle = -Math.PI / 6;
					} else if (aimer.angle == -Math.PI / 6) {
						aimer.angle = Math.PI / 6;
					} else if (aimer.angle == Math.PI / 6) {
						aimer.angle = 2 * Math.PI / 6;
					} else if (aimer.angle == 2 * Math.PI / 6) {
						aimer.angle = -2 * Math.PI / 6;
					} else if (aimer.angle == -2 * Math.PI / 6) {
						aimer.angle = Math.PI / 2;
					} else if (aimer.angle == Math.PI / 2) {
						aimer.angle = -Math.PI / 2;
					} else if (aimer.angle == -Math.PI / 2) {
						// full sweep done: lower the power, or walk and search again
						aimer.angle = -9999;
						// After the last offset the power drops by 20 for each sweep: 200, 180,
						// 160, 140, 120, 100. Below 120, or for weapon 2, it resets to 220 and
						// the walk starts over.
						if (aimer.power < 120 || aimer.weapon == 2) {
							aimer.power = 220;
							aimer.walking = true;
						} else {
							aimer.power -= 20;
						}
					}
				}
				
				if (aimer.angle != -9999) {
					// Offset 0 points up, toward negative y. For example, power 200 at angle 0
					// gives (0, -200), and at π/2 it gives roughly (200, 0).
					float x = (float) (aimer.power * Math.sin(aimer.baseAngle + aimer.angle));
					float y = (float) (-aimer.power * Math.cos(aimer.baseAngle + aimer.angle));
					
					Vector2 aim = new Vector2(x, y);
					aimer.game.turret.setAim(aim);
					aimer.game.turret.update();
					
					// The shot is accepted only when its hit lands near an enemy and its hit index is
					// under 1040 - (5 - rank) * 180. Rank 3 gives a limit of 680, and rank 5 gives
					// 1040.
					if (unit.aimer.hitsEnemyWithin(ProjectileLauncher.angleFor(aimer.weapon)) &&
							unit.aimer.getHitIndex() < 1040 - (5 - unit.getTeam().getRank()) * 180) {
						// accepted: perturb either the angle or the power by the team's capacity, then fire
						if (RandomUtil.randomBoolean()) {
							// The angle branch treats the capacity value as degrees; the other
							// branch adds twice that value to the power.
							float roughness = (float) Math.toRadians(RandomUtil.randomSigned(unit.getTeam().getCapacity(), true));
							aim.set((float) (aimer.power * Math.sin(aimer.baseAngle + aimer.angle + roughness)),
									(float) (-aimer.power * Math.cos(aimer.baseAngle + aimer.angle + roughness)));
						} else {
							float capacity = RandomUtil.randomSigned(unit.getTeam().getCapacity(), true);
							aim.set((float) ((aimer.power + 2.0f * capacity) * Math.sin(aimer.baseAngle + aimer.angle)),
									(float) (-(capacity * 2.0f + aimer.power) * Math.cos(aimer.baseAngle + aimer.angle)));
						}
						unit.fire(aimer.weapon, RandomUtil.angleDegrees(new Vector2(0, 0), aim));
						aimer.game.turret.setAim(aim);
						aimer.game.turret.update();
						aimer.game.turret.prepareShot(aimer.weapon);
						// stop() unregisters this handler and resets the aimer's state, so the
						// next start() begins a fresh search.
						aimer.stop();
					}
				}
			}
		}
	}

	@Override
	public final void b_() {
	}

}
