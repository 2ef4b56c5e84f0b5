/*
 * Builds an explosion sprite centered on a blast point, plays a sound picked by type, and
 * schedules a ScreenRestartAction. In the constructor it applies the blast to every unit in every
 * team, with knockback for larger blasts. getCenter, isInside and getRadius later test points
 * against a circle half the sprite's size.
 */
package com.FenriDor.game;

import com.FenriDor.game2.RandomUtil;
import com.FenriDor.game2.Vector2;
import java.util.Iterator;
import java.util.List;

public final class Explosion extends org.anddev.andengine.d.e.a
{
	private Vector2 center; //Center of the explosion and its radius in pixels
	private int radius;
	private GameLevel world;

	public Explosion(MenuTextures p1, GameLevel p2, boolean p3, int p4, Vector2 p5, Vector2 p6, Vector2 p7, boolean p8, int p9, int p10, int p11, int p12)
	{
		super(0,0,p9,p9,p1.getTiledBannerCopy());
		radius=p9/2;
		center=new Vector2(p5.x,p5.y);
		// Shifts the top-left by half of n() and x() so the sprite is centered on p5, the point
		// stored in center.
		a_(p5.x-n()/2,p5.y-x()/2);

		world=p2;
		p2.f(1).a(this);
		
		ScreenRestartAction abs=new ScreenRestartAction(this, p3);

		switch(p4) {
			case 1:
			case -2:
				p2.soundManager.playSound(0);
				break;
			case 3:
			case -3:
				p2.soundManager.playSound(5);
				break;
		}
		
		a(80L,abs);
		//Iterates through soldiers and spread the blast force
		Iterator iterator=p2.teams.iterator();
		while(iterator.hasNext()) {
			for(final Unit soldier:(List<Unit>)iterator.next()) {
				float distance=RandomUtil.distance(p5,soldier.getAimPoint());
				
				if(p8) {
                    // When p8 is set, a unit whose target sits exactly at p7 gets its launcher
                    // selected, in range or not.
                    if(soldier.target.getPosition().x==p7.x&&soldier.target.getPosition().y==p7.y) {
						soldier.launcher.setSelected(true);
					}
				}

				if(distance<p10||soldier.containsPoint(p5)) {
					if(soldier.containsPoint(p5)) soldier.launcher.addPending(p11*p12);
					else soldier.launcher.addPending((int)((1-distance/p10)*(p11*p12)));
					soldier.setState("Tomber");
					if(p10>45) {
						float maxd=RandomUtil.distance(p6,new Vector2(0,0));
						float maxnd=RandomUtil.distance(soldier.getAimPoint(),p5);

						//Push the soldier away from the explosion center
						int dx=1;
						if(soldier.getAimPoint().x-p5.x<0) dx=-1;
						int dy=1;
						if(soldier.getAimPoint().y-p5.y<0) dy=-1;
                        // Only the offset's sign is used, so the push is diagonal, with each axis
                        // sized maxd*p10/(4*maxnd): closer units are pushed harder, capped at 220
                        // below.
                        Vector2 force=new Vector2(dx/maxnd*maxd*p10/4, dy/maxnd*maxd*p10/4);
						force.limitLength(220);
						soldier.launch(System.currentTimeMillis()-world.pausedTime, force);
					}
				}
			}
		}

	}

	public final Vector2 getCenter()
	{
		return center;
	}
	
	public final boolean isInside(final Vector2 p1)
	{
		return (RandomUtil.distance(p1,center)<=radius);
	}
	
	public final int getRadius()
	{
		return radius;
	}

}
