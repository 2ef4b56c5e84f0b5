package com.FenriDor.game;

import com.FenriDor.game2.RandomUtil;
import java.util.ArrayList;
import java.util.List;

//A team: its soldiers, with its name, computer control, rank, index, ammo per weapon slot and aim-line count.
public final class WeaponType extends ArrayList<Unit> {
	private int rank;
	private String name;
	private int teamIndex;
	private int aimLength;

	//Remaining ammo for each slot
	private int[] counts;

	private boolean computerControlled;

	public WeaponType(String name, boolean computerControlled, int rank, int teamIndex, int[] ammo, int aimLength) {
		this.name=name;
		this.computerControlled=computerControlled;
		this.teamIndex=teamIndex;
		this.rank=rank;
		counts=new int[4];
		// clone() replaces the new int[4], so counts has ammo's length, and later changes to ammo do
		// not reach it.
		counts=ammo.clone();
		this.aimLength=aimLength;
	}

	//Picks a random index among the slots that still have ammo.
	public final int pickRandomAvailable() {
		List<Integer> available=new ArrayList();
		for(int i=0; i<counts.length; i++) {
			if(counts[i]>0) {
				available.add(Integer.valueOf(i));
			}
		}
		// With no ammo left, available is empty and get fails for any index.
		return available.get(RandomUtil.randomSigned(available.size(),false));
	}


	public final int getCount(final int p1)
	{
		return counts[p1];
	}
	
	public final int getCapacity()
	{
		// Rank 5 gives 1 and rank 1 gives 9, adding 2 per rank below 5.
		return 1+(5-rank)*2;
	}

	public final boolean hasAvailable(final int i)
	{
		return counts[i]>0;
	}

	public final String getName()
	{
		return name;
	}

	public final void consume(final int i)
	{
		// Nothing stops the count going below 0. hasAvailable treats 0 or less as empty.
		counts[i]--;
	}

	public final boolean isComputerControlled()
	{
		return computerControlled;
	}

	public final int getTeamIndex()
	{
		return teamIndex;
	}

	public final int getAimLength()
	{
		return aimLength;
	}
	
	public final int getRank()
	{
		return rank;
	}
}
