package com.FenriDor.game;

import com.FenriDor.game2.Vector2;
import java.util.Iterator;
import java.util.List;

public final class Projectile extends org.anddev.andengine.d.e.d {
	private Planet planet;
	private GameLevel world;

	public boolean destroyed=false; //Set when a hit takes the projectile off its layer, or when its planet is destroyed

	public Projectile(float p1, org.anddev.andengine.opengl.c.b.b p2, GameLevel level, Planet planet)
	{
		// Starts at -500,-500 as a 50×50 sprite until launch places it.
		super(-500,-500,50,50,p2);

		this.planet=planet;
		world=level;

		level.soundManager.playSound(15);
		d(p1);
    }

	//Removes the projectile from its layer.
	private void onHit() {
		d(false);

		world.f(5).b(this);

		destroyed=true;
	}

	//Checks the projectile against all soldiers and enemies.
	public final void checkCollisions() {

		Iterator iterator=world.teams.iterator();
		while(iterator.hasNext()) {
			for(final Unit soldier:(Iterable<Unit>)(WeaponType)iterator.next()) {
				if(soldier.collidesWith(this)) {
					world.soundManager.playSound(11);
					//A hit soldier gains 25 life
					soldier.launcher.setCount(soldier.launcher.getCount()+25);
					soldier.launcher.setSelected(false);
					soldier.launcher.a(soldier.launcher.getCount()+"",true);
					soldier.launcher.setFlashing(true);

					onHit();
				}
			}
		}
		
		for(final Enemy enemy:(List<Enemy>)world.turret.launcher.getProjectiles()) {
			if(enemy.collidesWith(this)) {
				onHit();
				// The effect is spawned after onHit, at c_()+n()/2, j_()+x()/2.
				planet.addCrater(2, new Vector2(c_()+n()/2,j_()+x()/2), new Vector2(0,0), false, 50, 80, 1, 40);
			}
		}
	    
	}
	
	public final void launch(float p1, float p2)
	{
		o=p1;
		p=p2;
		c(770);
		a(new org.anddev.andengine.d.d.a.j(new org.anddev.andengine.d.d.a.e(new org.anddev.andengine.d.d.a.j(new org.anddev.andengine.d.d.a.i(1,0.9f),new org.anddev.andengine.d.d.a.i(0.9f,1)))));
		// Layer 5 is also the layer onHit removes it from.
		world.f(5).a(this);
	}

	public final Planet getPlanet()
	{
		return planet;
	}
}
