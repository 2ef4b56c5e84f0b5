package com.FenriDor.game2;

import com.FenriDor.game.GameLevel;
import com.FenriDor.game.MenuTextures;
import com.FenriDor.game.Planet;
import com.FenriDor.game.Unit;
import com.FenriDor.game.WeaponType;

import java.util.List;

/**
 * Builds a random multiplayer field: planets first, then each team with its soldiers placed on
 * planets, then 0 to 2 planeteS planets.
 */
public final class LevelBuilder {
	int teamCount;
	int[] teamSizes, teamRanks, teamLives;

	private String[] teamNames;

	/**
	 * All arrays are indexed by team and need at least numTeams entries.
	 */
	public LevelBuilder(int numTeams, int[] sizes, String[] names, int[] ranks,
			int[] lives) {

		this.teamCount = numTeams;
		this.teamSizes = sizes;
		this.teamLives = lives;
		this.teamRanks = ranks;
		this.teamNames = names;
	}

	public final void populate(GameLevel home, MenuTextures res) {
		int[] repeatedIndexes;
		int teamSize;
		int index, numPlanets, planetDiameter, offsetX, offsetY, diameter;

		teamSize = 0;

		for (int one : this.teamSizes) {
			teamSize += one;
		}

		// The planet count follows the total number of soldiers. For example, 8 soldiers give 7
		// planets, 3 give 4, and 5 or 6 give the same number.
		if (teamSize > 9) {
			teamSize -= 2;
		} else if (teamSize > 6) {
			teamSize -= 1;
		} else if (teamSize < 5) {
			teamSize += 1;
		}

		for (index = 0; index < teamSize; index++) {
			boolean moved = false;
			int tries = 0;
			Planet current;
			int planetType;

			planetType = RandomUtil.randomSigned(3, false);

			String texture = "planeteS";
			switch (planetType) {
			case 0:
				texture = "planeteB";
				break;

			case 1:
				texture = "planeteR";
				break;

			case 2:
				texture = "planeteG";
				break;
			}

			// Diameter is 81 to 159 inclusive; the same value is the mass.
			diameter = RandomUtil.randomSigned(40, true) + 120;

			current = new Planet(res, texture, home, 
					RandomUtil
							.randomSigned(
									920,
									false),
					RandomUtil
							.randomSigned(515,
									false), diameter, diameter);

			home.planets.add(current);

			// Keeps relocating the new planet until it is at least 100 beyond both radii from
			// every other planet. After 1000 attempts the field has no room left for it, and it is
			// removed.
			while (moved == false && tries < 1000) {
				tries += 1;
				moved = true;
				for (Planet moon : (List<Planet>) home.planets) {
					if (moon != current
							&& RandomUtil.distance(moon.getPosition(),
									current.getPosition()) < moon.radius
									+ current.radius + 100) {
						current.moveTo(
								RandomUtil
										.randomSigned(
												920,
												false),
								RandomUtil
										.randomSigned(
												515,
												false));
						moved = false;
					}
				}
			}
			if (moved == false) {
				home.planets.remove(current);
			}
		}

		int[] maximumCount = { 99, 30, 5, 1 };
		// Counts soldiers per planet index so that no planet gets more than two. home.planets may
		// hold at most 10 entries here.
		repeatedIndexes = new int[10];

		for (index = 0; index < this.teamCount; index++) {
			boolean computerControlled = false;

			// A team is computer-controlled only with a positive rank.
			if (this.teamRanks[index] > 0) {
				computerControlled = true;
			}

			home.teams.add(
					new WeaponType(this.teamNames[index], computerControlled, this.teamRanks[index],
							index, maximumCount, 8));

			for (int li = 0; li < this.teamSizes[index]; li++) {
				String texture = "newton";
				// Teams after the fourth use the "newton" texture.
				switch (index) {
				case 0:
					texture = "equipe1";
					break;

				case 1:
					texture = "equipe2";
					break;

				case 2:
					texture = "equipe3";
					break;

				case 3:
					texture = "equipe4";
					break;
				}

				int targetIndex;

				targetIndex = RandomUtil.randomSigned(home.planets.size(), false);
				while (repeatedIndexes[targetIndex] > 1) {
					targetIndex = RandomUtil.randomSigned(home.planets.size(),
							false);
				}

				repeatedIndexes[targetIndex] += 1;

				((WeaponType) home.teams.get(index)).add(
						new Unit(res, texture,
								this.teamLives[index], home.planets, targetIndex,
								home, (WeaponType) home.teams.get(index)));
			}
		}

		// Adds 0 to 2 extra planets.
		numPlanets = RandomUtil.randomSigned(3, false);
		for (index = 0; index < numPlanets; index++) {
			boolean moved = false;
			int tries = 0;
			Planet current;

			// Diameter is 91 to 169, and the mass is twice the diameter.
			planetDiameter = RandomUtil.randomSigned(40, true) + 130;
			offsetX = RandomUtil.randomSigned(920, false);
			offsetY = RandomUtil.randomSigned(515, false);

			current = new Planet(res, "planeteS", home, offsetX, offsetY, planetDiameter,
					planetDiameter * 2);

			home.planets.add(current);

			// Stops after 1000 attempts, and the planet is then removed instead of being left
			// overlapping.
			while (moved == false && tries < 1000) {
				tries += 1;
				moved = true;
				for (Planet moon : (List<Planet>) home.planets) {
					if (moon != current
							&& RandomUtil.distance(moon.getPosition(), current
									.getPosition()) < moon.radius
									+ current.radius + 90) {
						current.moveTo(RandomUtil.randomSigned(920,
										false),
								RandomUtil.randomSigned(515, false));
						moved = false;
					}
				}

				if (tries >= 1000) {
					home.planets.remove(current);
				}
			}
		}
	}

}
