package com.FenriDor.game;

import com.FenriDor.game2.GameCamera;
import com.FenriDor.game2.RandomUtil;
import com.FenriDor.game2.Vector2;
import org.anddev.andengine.f.a.a_2;

/**
 * Wheel menu: the small wheel picks which of three sprite groups (0, 1, 2) shows on the large
 * wheel. All touches go through postTouch.
 */
public final class WheelScene {

	GameCamera camera;

	private org.anddev.andengine.d.e.a[][] wheelSprites; //One group of sprites per wheel position

	/**
	 * Lock angle in degrees for each slot of each group. Row lengths match wheelSprites (2, 2, 4).
	 */
	private int[][] angleOffsets;

	// the display scene, which contains the wheel
	private GameScene scene;

	private org.anddev.andengine.d.f.a label; //This is the sprite displaying the number of remaining bullets in the
							//selected slot

	private Vector2 center; //The wheel's center

	private org.anddev.andengine.d.e.d smallWheel, largeWheel;
	private org.anddev.andengine.d.d.a.j rotateModifier; 
	private org.anddev.andengine.d.d.a.j slideModifier; 
	private org.anddev.andengine.d.d.a.d rotateListener;
	private org.anddev.andengine.d.e.d indicator;
	
	private org.anddev.andengine.d.e.a[] slotSprites; //one icon per wheel group, carried by the small wheel
	private org.anddev.andengine.d.e.a fireButton;
	private org.anddev.andengine.d.e.d allButton;

	private Double smallWheelAngle; //Remember the angle of the touch point during inner wheel rotation
	private Double largeWheelAngle; //Remember the angle of the touch point during outer wheel rotation
	private Vector2 touchPoint; //Remember the location of the initial touch point

	public int selectedWheel=0;


	//Whether the indicator has slid to its lifted place (large wheel below -40)
	private boolean rackLifted=false;

	/**
	 * -1 means no slot is selected. The fire button only fires when this is not -1.
	 */
	private int selectedSlot=-1;


	public WheelScene(MenuTextures textures, GameCamera camera, GameScene parent) {
		this.camera=camera;
		scene=parent;
		
		//We'll prepare a label to display the remaining number of bullets for each weapon
		label=new org.anddev.andengine.d.f.a(0,0,textures.getFont(),"--");
		label.i(.45f);
		label.a_(camera.width-78-label.n(),camera.height-60);

		wheelSprites=new org.anddev.andengine.d.e.a[3][];


		angleOffsets=new int[3][];

		angleOffsets[0]=new int[2];
		wheelSprites[0]=new org.anddev.andengine.d.e.a[2];

		angleOffsets[1]=new int[2];
		wheelSprites[1]=new org.anddev.andengine.d.e.a[2];

		angleOffsets[2]=new int[4];
		wheelSprites[2]=new org.anddev.andengine.d.e.a[4];


		//Calculate all potential angles
		for(int i=0; i<3; i++) {
			for(int j=0; j<angleOffsets[i].length; j++) {
				// Slot j locks at -60-20j, giving -60, -80, -100 and -120 for group 2. That 20°
				// step is the gap used by snapWheel(largeWheel, 20).
				angleOffsets[i][j]=-60 -20*j;
			}
		}

		// When this is true, both group 0 slots lock at 0, and attachSprites leaves group 0's
		// sprites out.
		if(org.anddev.andengine.e.a.a.a.a.a()) {
			angleOffsets[0][0]=0;
			angleOffsets[0][1]=0;
		}


		// Both wheels must exist before any slot sprite, because wheelSlotPosition reads
		// largeWheel and bulletPosition reads smallWheel.
		largeWheel=new LargeWheelSprite(this, camera.width-35, camera.height-315, textures.getShipRegion());
		largeWheel.g(0,0);
		largeWheel.f(35, 315); //calculate our own rotation center within the image. It is NOT the picture's center!
		parent.a((org.anddev.andengine.d.c.e)largeWheel);

		// A 430-wide sprite placed at center-215, so its middle is the wheel hub (the screen's
		// bottom-right corner), the same point later stored in center.
		smallWheel=new SmallWheelSprite(this, camera.width-215, camera.height-215, textures.getPlanetBigRegion());
		smallWheel.g(0,0);
		smallWheel.f(215, 215);
		parent.a((org.anddev.andengine.d.c.e)smallWheel);



		// Texture columns are crossed here: slot 1 takes column 0 and slot 0 takes column 1. Group
		// 0 below does the same.
		wheelSprites[1][1]=new org.anddev.andengine.d.e.a(wheelSlotPosition(1, 1)[0], wheelSlotPosition(1, 1)[1],90,90,textures.getTiledGrid()[1][0]);
		wheelSprites[1][1].g(0, 0);
		wheelSprites[1][1].f(0, 0);

		wheelSprites[1][0]=new org.anddev.andengine.d.e.a(wheelSlotPosition(1, 0)[0], wheelSlotPosition(1, 0)[1],90,90,textures.getTiledGrid()[1][1]);
		wheelSprites[1][0].g(0,0);
		wheelSprites[1][0].f(0, 0);



		wheelSprites[0][0]=new org.anddev.andengine.d.e.a(wheelSlotPosition(0, 0)[0], wheelSlotPosition(0, 0)[1],90,90,textures.getTiledGrid()[0][1]);
		wheelSprites[0][0].g(0,0);
		wheelSprites[0][0].f(0, 0);



		wheelSprites[0][1]=new org.anddev.andengine.d.e.a(wheelSlotPosition(0, 1)[0], wheelSlotPosition(0, 1)[1],90,90,textures.getTiledGrid()[0][0]);
		wheelSprites[0][1].g(0,0);
		wheelSprites[0][1].f(0, 0);


		initOuterSlots(textures);



		//Prepare the fire button with the right texture
		fireButton=new FireButton(this, textures.getTiledMainButton());
		fireButton.g(0,0);
		fireButton.i(1.15f);
		fireButton.a_(camera.width-fireButton.n()+20,camera.height-fireButton.x()+5);
		
		parent.a((org.anddev.andengine.d.c.e)fireButton);

		allButton=new AllButton(this,camera.width-70,textures.getIconSmallRegion(), parent);
		parent.a((org.anddev.andengine.d.c.e)allButton);
		
		//Prepare the three group icons
		slotSprites=new org.anddev.andengine.d.e.a[3];
		slotSprites[0]=new org.anddev.andengine.d.e.a(bulletPosition(0)[0],bulletPosition(0)[1],textures.getTiledCharacters()[0]);
		slotSprites[1]=new org.anddev.andengine.d.e.a(bulletPosition(1)[0],bulletPosition(1)[1],textures.getTiledCharacters()[1]);
		slotSprites[2]=new org.anddev.andengine.d.e.a(bulletPosition(2)[0],bulletPosition(2)[1],textures.getTiledCharacters()[2]);

		slotSprites[0].f(0,0);
		slotSprites[1].f(0,0);
		slotSprites[2].f(0,0);

		indicator=new org.anddev.andengine.d.e.d(camera.width-190, camera.height-114,textures.getSideShipRegion());
		indicator.f(0, 0);
		indicator.d(-45);
		indicator.g(0,0);
		//Center is used in several calculations
		center=new Vector2(camera.width,camera.height);
	}



	private void initOuterSlots(MenuTextures textures) {
		for(int i=0; i<wheelSprites[2].length; i++) {
			wheelSprites[2][i]=new org.anddev.andengine.d.e.a(wheelSlotPosition(2, i)[0], wheelSlotPosition(2, i)[1],90,90,textures.getTiledGrid()[2][i]);
			wheelSprites[2][i].g(0, 0);
			wheelSprites[2][i].f(0, 0);
			wheelSprites[2][i].a(1);
		}
	}


	//Animates the wheel to the nearest multiple of gap.
	private void snapWheel(org.anddev.andengine.d.e.d wheel, float gap) {
		// Java's % keeps the dividend's sign, so the abs and the sign check below choose the
		// direction. With gap 20, -47 goes to -40, -53 to -60, and 47 to 40.
		float offset=Math.abs(wheel.o()%(gap));
		if(offset!=0) {
			if(offset>gap/2) {
				offset=offset-gap;
			}

			if((wheel.o()+offset)%gap!=0)
				offset=-offset;

			animateWheelTo(wheel,wheel.o()+offset);
			
		}
	}

	//Position of a slot sprite on the large wheel. 330 est la distance avec le centre de la roue.
	private float[] wheelSlotPosition(int wheel, int slot) {
		// Slots sit 330 px from the center. With offset -60 and largeWheel.o() at -60 the angle is
		// 45°, so the sprite lands about 233 px left of and above the center.
		double angle =( Math.toRadians(45+angleOffsets[wheel][slot]-  (largeWheel.o())));

		float[] ret= new float[2];
		ret[0]=(float)camera.width-(float)(330*Math.sin(angle));
		ret[1]=(float)camera.height-(float)(330*Math.cos(angle));

		return ret;
	}



	//Rotates the large wheel back to 0; RotationListener is notified with the new group when it is done.
	private void selectGroup(final int index) {
		largeWheel.y();
		// The listener keeps index so that the group switch happens only after the animation to 0
		// ends.
		rotateListener=new RotationListener(this, index);

		rotateModifier=new org.anddev.andengine.d.d.a.j(rotateListener,new org.anddev.andengine.d.d.a.h(largeWheel.o(),0,MenuTextures.effects[2]));
		rotateModifier.a(false);
		largeWheel.a(rotateModifier);
			
	}

	//Animate the given wheel's rotation from its current angle to endAngle
	private void animateWheelTo(org.anddev.andengine.d.e.d p1, float endAngle) {

		org.anddev.andengine.d.d.a.j animation=new org.anddev.andengine.d.d.a.j(new org.anddev.andengine.d.d.a.h(p1.o(),
				endAngle, MenuTextures.effects[2]));
		animation.a(false);
		p1.a(animation);

		if (p1 == smallWheel) { //Si c'est la petite roue selectionnée, émet un effet sonore
			scene.game.soundManager.playSound(11);
		} else if(p1==largeWheel) {
			scene.game.soundManager.playSound(12);
		}
		// Group switching applies only to smallWheel, and only when it actually has to move.
		if(p1!=smallWheel||p1.o()==endAngle)
			return;
		//The small wheel's position modulo 135 tells which wheel group is selected (0, 45 or 90).
		float decalage=endAngle%135;
		// Negative remainders are shifted into 0..135, so -45 becomes 90.
		if(decalage<0) decalage+=135;
		
		// Values other than 0, 45 and 90 change nothing. The cast truncates, so 44.9 counts as 44
		// and is ignored.
		switch((int)decalage) {
			case 0:
				if(selectedWheel!=0) {
					selectGroup(0);
				}
				break;
			case 45:
				if(selectedWheel!=1) {
					selectGroup(1);
				}
				break;
			case 90:
				if(selectedWheel!=2) {
					selectGroup(2);
				}
				break;
		}
	}

	final public void postTouch(String p1, String p2, a_2 p3)
	{
		// Touch handling is queued with runOnUiThread, so onTouch runs in posting order on the UI
		// thread.
		camera.game.runOnUiThread(new TouchTask(this, p1, p2, p3));
	}

	//Position of a group icon on the small wheel, 200 pixels from the center.
		private float[] bulletPosition(int index) {
			double angle;
			float anglerot= (float) (smallWheel.o());

			// A positive value is folded into (-135, 0]. For example, 45 becomes -90 and 135
			// becomes -135.
			if(anglerot>0)
				anglerot=anglerot%135-135;
			
			// The +30 before and -30 after % 135 keep each slot in a window starting at -30°. At 0
			// the slots sit at 45°, 90° and 0°.
			angle=Math.toRadians(((index+1)*45-anglerot+30)%135-30);

			float[] ret= new float[2];
			ret[0]=(float)camera.width-(float)(200*Math.sin(angle));
			ret[1]=(float)camera.height-(float)(200*Math.cos(angle));

			return ret;
		}

	//Moves the indicator, the slot sprites and the wheel sprites according to the current wheel angles.
	public final void updatePositions()
	{
		float immercy=0.8f;

		int x1=camera.width-190;
		int x2=x1-86;
		int y1=camera.height-114;
		int y2=y1-88;
		
		// rackLifted makes the slide run once per crossing of -40. Exactly -40 changes nothing.
		if(largeWheel.o()<-40) {
			if(!rackLifted) {
				indicator.y();



				slideModifier=new org.anddev.andengine.d.d.a.j(new org.anddev.andengine.d.d.a.f(immercy,x1,x2,y1,y2, MenuTextures.effects[2]));
				slideModifier.a(false);
				indicator.a(slideModifier);
				rackLifted=true;
			}
		}
		else if(largeWheel.o()>-40) {
			if(rackLifted) {
				indicator.y();

				slideModifier=new org.anddev.andengine.d.d.a.j(new org.anddev.andengine.d.d.a.f(immercy,x2,x1,y2,y1, MenuTextures.effects[2]));
				slideModifier.a(false);
				indicator.a(slideModifier);
				rackLifted=false;
			}
		}



		for(int i=0;i<3;i++) {

			if(scene.isFinished()) slotSprites[i].a(1);
			else slotSprites[i].a(0);
			//Calcule la nouvelle position
			float[] vec=bulletPosition(i);
			slotSprites[i].a_(vec[0],vec[1]);
            float anglerot= (float) (smallWheel.o());
			if(anglerot>0)
				anglerot=anglerot%135-135;
			// Uses the same folding of smallWheel.o() as bulletPosition, so a sprite's turn
			// matches its position.
			slotSprites[i].d((anglerot-(i+1)*45-30)%135+45+30);
			
		}


		for(int i=0; i<wheelSprites.length; i++) {
			for(int j=0; j<wheelSprites[i].length; j++) {

				if(i!=selectedWheel) {
					//Sprites of the other groups are moved off screen
					wheelSprites[i][j].a_(9999,9999);
					// Kept in step with largeWheel even while the group is off screen.
					wheelSprites[i][j].d(largeWheel.o()-angleOffsets[i][j]);
					continue;
				}
				float[] vec=wheelSlotPosition(i,j);
				wheelSprites[i][j].a_(vec[0],vec[1]);
				wheelSprites[i][j].d(largeWheel.o()-angleOffsets[i][j]);
			}
		}
	}

	final public void onTouch(String p1, String p2, a_2 p3)
	{
		if(scene.isFinished()) return;
		if(p2.compareTo("ACTION_UP")==0) {
			// Clearing both stored angles makes the next MOVE that arrives without a DOWN get
			// replayed as a DOWN.
			updateSlotStates();

			largeWheelAngle=null;
			smallWheelAngle=null;

			//Animates the large wheel snapping back on its lockpoint.
			if(largeWheel.o()<angleOffsets[selectedWheel][angleOffsets[selectedWheel].length-1]-3) {
				animateWheelTo(largeWheel,angleOffsets[selectedWheel][angleOffsets[selectedWheel].length-1]);
			}
			else if(largeWheel.o()>angleOffsets[selectedWheel][0]+3) {
				animateWheelTo(largeWheel, angleOffsets[selectedWheel][0]);
			}
			else {
				snapWheel(largeWheel, 20);
			}
			snapWheel(smallWheel, 45);

			// length-1 leaves group 2 out, because its overlays come from updateSlotStates.
			for(int i=0; i<wheelSprites.length-1; i++) {
				for(int j=0; j<wheelSprites[i].length; j++) {
					wheelSprites[i][j].a(0);
				}
			}

			scene.step=0;
        } else {
            if (p1.compareTo("PetiteRoue") == 0) {
                //Touches outside the small wheel are forwarded to the large wheel
                float d1 = smallWheel.n() / 2;
                float d2 = RandomUtil.distance(new Vector2(p3.b(), p3.c()), new Vector2(camera.width, camera.height));
                // Distance is measured from the wheel hub, which is also the small wheel's
                // middle.
                if (d1 < d2) {
                    postTouch("GrandeRoue", p2, p3);
                } else {
                    scene.setTouched(true);

                    smallWheel.y();


                    if (p2.compareTo("ACTION_DOWN") == 0) {
                        touchPoint = new Vector2(p3.b(), p3.c());
                        smallWheelAngle = RandomUtil.angleDegrees(touchPoint, center);
                    } else if (p2.compareTo("ACTION_MOVE") == 0) {
                        if (smallWheelAngle == null) {
                            // A MOVE without a stored angle becomes a DOWN, which only records the
                            // angle. Turning starts on the next MOVE.
                            postTouch("PetiteRoue", "ACTION_DOWN", p3);
                            return;
                        }

                        double touchAngle = RandomUtil.angleDegrees(new Vector2(p3.b(), p3.c()), center);
                        double diff = (touchAngle - smallWheelAngle);
                        // The small wheel turns at 2/3 of finger speed. A step whose scaled value
                        // is 10° or more is dropped, but the stored angle still advances.
                        float test = (float) diff * 2 / 3;
                        if (test > -10 && test < 10) {
                            smallWheel.d(smallWheel.o() + test);
                        }
                        smallWheelAngle = touchAngle;
                    }
                }
            } else if (p1.compareTo("GrandeRoue") == 0) {
                scene.setTouched(true);

                //Don't rotate the wheel if it is locked at one end

                boolean ok = false;

                // Same ±3 tolerance as ACTION_UP. Past either end slot, touches are ignored until
                // release animates the wheel back.
                if (largeWheel.o() < angleOffsets[selectedWheel][angleOffsets[selectedWheel].length - 1] - 3)
                    ;
                else if (largeWheel.o() > angleOffsets[selectedWheel][0] + 3)
                    ;
                else ok = true;

                if (!ok)
                    return;

                largeWheel.y();

                if (p2.compareTo("ACTION_DOWN") == 0) {
                    for (int i = 0; i < angleOffsets[selectedWheel].length; i++) {
                        //Hit only when the wheel is within 3 degrees of the slot's lock angle.
                        float angle = largeWheel.o();
                        // No slot is hit while the value is -10 or more, and that range includes
                        // lock angles of 0.
                        if(angle>=-10)
                            continue;
                        if (angle < angleOffsets[selectedWheel][i] + 3 && angle > angleOffsets[selectedWheel][i] - 3) {

                            //On vérifie qu'on a appuyé dessus
                            if (RandomUtil.distance(new Vector2(p3.b(), p3.c()), new Vector2(wheelSprites[selectedWheel][i].c_() + wheelSprites[selectedWheel][i].n() / 2, wheelSprites[selectedWheel][i].j_() + wheelSprites[selectedWheel][i].n() / 2)) < wheelSprites[selectedWheel][i].n() / 2 && wheelSprites[selectedWheel][i].C() != 2) {
                                switch (selectedWheel) {

                                    case 0:
                                        wheelSprites[selectedWheel][i].a(1);
                                        // Slot 0 changes the zoom by -0.1 and slot 1 by +0.1.
                                        camera.setZoom(camera.getZoomFactor() + i * 0.2f - 0.1f);
                                        break;
                                    case 1:
                                        wheelSprites[selectedWheel][i].a(1);
                                        // Slot 0 sets step to -1 and slot 1 sets it to 1.
                                        // ACTION_UP puts it back to 0.
                                        scene.step = i * 2 - 1;
                                        break;
                                    case 2:// only slots that still have ammo
                                        if(camera.getFollowedSoldier().getTeam().hasAvailable(i))
                                            selectSlot(i);
                                        break;
                                }
                            }
                        }
                    }
                    // Recorded on every DOWN, hit or not, so drags always have a starting angle.
                    touchPoint = new Vector2(p3.b(), p3.c());
                    largeWheelAngle = RandomUtil.angleDegrees(touchPoint, center);
                } else if (p2.compareTo("ACTION_MOVE") == 0) {
                    if (largeWheelAngle == null) {
                        postTouch("GrandeRoue", "ACTION_DOWN", p3);
                        return;
                    }

                    double touchAngle = RandomUtil.angleDegrees(new Vector2(p3.b(), p3.c()), center);
                    double diff = (touchAngle - largeWheelAngle);
                    float test = (float) diff;
                    // The large wheel follows the finger 1:1, with the same 10° cap per step.
                    if (test > -10 && test < 10) {
                        largeWheel.d(largeWheel.o() + test);
                    }
                    largeWheelAngle = touchAngle;
                }
            } else if (p1.compareTo("BoutonFeu") == 0) {
                if (p2.compareTo("ACTION_DOWN") == 0) {
                    // The same rule as the button's active tile in updateSlotStates.
                    if (camera.getFollowedSoldier().aimer != null && selectedSlot != -1 && selectedWheel == 2) {
                        scene.game.turret.prepareShot(selectedSlot);
                    }
                }
            }
        }
	}

	public final void resetSelection() {
		final float interval=45f;
		// Snaps to a multiple of 135 (three 45° groups). For example, 100 goes to 135 and 45 goes
		// to 0.
		float offset=smallWheel.o()%(interval*3);

		if(offset!=0) {
			if(offset>70) {
				offset=offset-interval*3;
			}
			if((smallWheel.o()+offset)%(interval*3)!=0)
				offset=-offset;
			//Animates the wheel snapping back on its lockpoint.
			org.anddev.andengine.d.d.a.j modifier=new org.anddev.andengine.d.d.a.j(new org.anddev.andengine.d.d.a.h(smallWheel.o(),smallWheel.o()+offset, MenuTextures.effects[2]));
			modifier.a(false);
			smallWheel.a(modifier);
			// selectGroup(0) runs only when the wheel was off a multiple of 135, but
			// selectedWheel becomes 0 either way.
			selectGroup(0);
		}
		selectedWheel=0;
		selectSlot(-1);

	}

	public final void attachSprites()
	{
		scene.s().a(largeWheel);
		scene.s().a(smallWheel);

		scene.s().a(slotSprites[0]);
		scene.s().a(slotSprites[1]);
		scene.s().a(slotSprites[2]);
		// Groups 1 and 2 are always attached by the loop starting at 1.
		if(!org.anddev.andengine.e.a.a.a.a.a()) {
			scene.s().a(wheelSprites[0][0]);
			scene.s().a(wheelSprites[0][1]);
		}
		
		for(int i=1; i<wheelSprites.length; i++) {
			for(final org.anddev.andengine.d.e.a sprite:wheelSprites[i]) {
				scene.s().a(sprite);
			}
		}
		
		scene.s().a(indicator);
		scene.showKnob();
		scene.s().a(fireButton);
		scene.s().a(label);
		scene.s().a(allButton);
	}
	
	final public void selectSlot(int slotID) {

		// A computer-controlled team always shows "--", even with a slot selected.
		if(slotID>=0&&!camera.getFollowedSoldier().getTeam().isComputerControlled()) {
		
			label.a(""+camera.getFollowedSoldier().getTeam().getCount(slotID));

		} else {
			label.a("--");
		}
		// The right edge stays at width-78, so longer text grows leftwards.
		label.a_(camera.width-78-label.n(),camera.height-60);
		
		selectedSlot=slotID;
		updateSlotStates();
	}
	
	//Manages the availability overlays based on the owned weapons.
	private void updateSlotStates() {
		for(int i=0; i<wheelSprites[2].length; i++)  {
			if(camera.getFollowedSoldier().getTeam().hasAvailable(i)) {
				// Overlay values: 0 for the selected slot, 1 for other slots with ammo, 2 for
				// empty slots.
				if(selectedSlot==i) wheelSprites[2][i].a(0);
				else wheelSprites[2][i].a(1);
			}
			else wheelSprites[2][i].a(2);
		}
		// Needs an aimer, a selected slot and group 2 showing. Otherwise a(0) is applied.
		if(camera.getFollowedSoldier().aimer!=null&&selectedSlot!=-1&&selectedWheel==2) {
			fireButton.a(1);
		}
		else fireButton.a(0);
	}

	public final int getSelectedSlot()
	{
		return selectedSlot;
	}
	
}
