package com.FenriDor.game;

import com.FenriDor.game2.RandomUtil;
import java.util.ArrayList;
import java.util.List;

//This represents a kind of weapon and its properties, like availability and power.
public final class WeaponType extends ArrayList<Unit> {
	private int rank;
	private String name;
	private int power;
	private int cost;

	//Remaining ammo for each slot
	private int[] counts;

	private boolean special;

	public WeaponType(String p2, boolean p3, int p4, int p5, int[] p6, int p7) {
		name=p2;
		special=p3;
		power=p5;
		rank=p4;
		counts=new int[4];
		// clone() replaces the new int[4], so counts has p6's length, and later changes to p6 do
		// not reach it.
		counts=p6.clone();
		cost=p7;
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

	public final boolean isSpecial()
	{
		return special;
	}

	public final int getPower()
	{
		return power;
	}

	public final int getCost()
	{
		return cost;
	}
	
	public final int getRank()
	{
		return rank;
	}
}
