/*
 * Animation-end listener that chains soldier states: Repos leads to Anim, Anim and Tomber return
 * to Repos, and Mort ends in an explosion before the soldier is hidden and marked dead.
 */
package com.FenriDor.game;

import com.FenriDor.game2.Vector2;

final class StateCallback2
implements org.anddev.andengine.d.e.b {

	final Unit owner;
	
	StateCallback2(Unit owner, String remoderableState) {
		
		this.owner = owner;
		// Fixed at construction, so the branch taken matches the animation this callback was
		// attached to.
		state = remoderableState; 
	}
	
	//Called when an animation ends; chains the next state.
	@Override
	public final void a() {

		if(state.compareTo("Repos") == 0)
			owner.setState("Anim");
		
		else if(state.compareTo("Tomber") == 0)
			owner.setState("Repos");

			
		else if(state.compareTo("Anim") == 0)
			owner.setState("Repos");
		
		else if(state.compareTo("Mort") == 0) {
			
			new Explosion(owner.context, owner.gameContext, false, -2, owner.aimPoint,
					new Vector2(0, 0), owner.target.getPosition(), false, 50, 80, 1, 40);
			
			owner.hideAll();
			owner.markDead();
		}
	}
	
	final private String state;
}
