package com.FenriDor.game;

import org.anddev.andengine.f.a.a_2;

import com.FenriDor.game2.GameCamera;
import com.FenriDor.game2.PinchListener;
import com.FenriDor.game2.PinchZoomDetector;
import com.FenriDor.game2.Vector2;

/**
 * HUD scene of a match: round panel with the team strength bars,
 * countdown label, side panels and parallax backgrounds.
 * Handles panning by scrolling and zooming by pinching.
 */
public final class GameScene extends org.anddev.andengine.c.a.a.a implements PinchListener,
	org.anddev.andengine.d.c.d, org.anddev.andengine.f.a.b.b {
	private org.anddev.andengine.d.e.d titleBar;
	private org.anddev.andengine.d.e.d panelLarge;
	private org.anddev.andengine.d.e.d panelMedium;
	private org.anddev.andengine.d.e.d panelSmall;
	private org.anddev.andengine.d.e.d knob;
	private org.anddev.andengine.d.e.d leftPanel; 
	private org.anddev.andengine.d.e.d topLeftPanel;
	private org.anddev.andengine.d.e.d rightPanel;
	private org.anddev.andengine.d.e.d cornerIcon;
	
	private org.anddev.andengine.f.a.b.a touchDetector;
	private PinchZoomDetector gestureDetector;
	private int countdown;
	/**
	 * Largest team total, used to scale the strength bars.
	 */
	private int maxSum;
	private org.anddev.andengine.d.e.d[] slotIcons;
	private org.anddev.andengine.d.f.b[] slotLabels;
	private org.anddev.andengine.d.b.c[] slotBars;
	private boolean touched = false;
	public WheelScene inputHandler; 
	private MenuTextures resources;
	boolean showCount;
	/**
	 * Walk direction of the followed soldier, -1, 1 or 0: the walk slots and AimUpdateHandler set it,
	 * and a wheel ACTION_UP and reset() set it back to 0.
	 */
	public int step = 0;
	private float scaleFactor;
	GameCamera activity;
	public org.anddev.andengine.c.b.b.b timer;
	public GameLevel game;
	/**
	 * Set as soon as slideOut() starts the slide-in, and cleared by TransitionTask after a
	 * slide-out ends. It gates both updateLayout() and cueShot().
	 */
	boolean panelOut;
	org.anddev.andengine.d.f.a label;

	public GameScene(MenuTextures resources, GameCamera activity, GameLevel game) {
		this.game = game;
		this.activity = activity;
		this.resources = resources;
		//----------------------------------Round panel
		titleBar = new org.anddev.andengine.d.e.d(
				-500 , activity.height - 150, 657, 131,
				this.resources.getTitleRegion());
		titleBar.g(0, 0);
		panelOut = false;
		//--------------------------------------------Knob
		knob = new org.anddev.andengine.d.e.d(
				activity.width - 95, activity.height - 95,
				95, 95,
				this.resources.getRoundRegion());
		knob.g(0, 0);

		//----------------------------------------------------- Left Panel
		leftPanel = new org.anddev.andengine.d.e.d(
				0,
				activity.height - 296,
				135,
				296,
				this.resources.getPanelRegionMirrored());
		leftPanel.g(0, 0);

		//------------------------------------------------------Top Left Panel
		topLeftPanel = new org.anddev.andengine.d.e.d(
				0,
				0,
				135,
				296,
				this.resources.getPanelRegionFlipped());
		topLeftPanel.g(0, 0);		

		//-----------------------------------------------------Corner Icon
		cornerIcon = new org.anddev.andengine.d.e.d(
				-20,
				-20,
				this.resources.getBigButtonRegion());
		cornerIcon.g(0, 0);

		//-----------------------------------------------------Right Panel
		rightPanel = new org.anddev.andengine.d.e.d(
				activity.width - 135,
				0,
				135,
				296,
				this.resources.getPanelRegion());
		rightPanel.g(0, 0);

		inputHandler = new WheelScene(
								this.resources,
								activity,
								this);

		// The countdown label starts as two spaces, with its centre at x 75. CountdownTick
		// re-centres it at x 77 on each tick.
		label = new org.anddev.andengine.d.f.a(0, 0, this.resources.getFont(), "  ");
		label.a(0,0,0);
		label.b(0.6F);
		label.g(0, 0);
		label.i(1.8f);
		label.a_(
				75.0f - (label.n() / 2f),
				10f);
		
		y();
		
		/*
		 * Scrolling pans the camera; pinch zoom is only used
		 * where multi-touch is supported.
	     */
		this.touchDetector = new org.anddev.andengine.f.a.b.c(this);
		// Pinch zoom is used only where multi-touch is reported. A failed check also leaves the
		// detector null, and then every touch goes to the scroll detector.
		try {
			if(org.anddev.andengine.e.a.a.a.a.a()) {
				this.gestureDetector = new PinchZoomDetector(
						this);
			} else {
				this.gestureDetector = null;
			}
		} catch (final org.anddev.andengine.e.a.a.a.c me) {
			this.gestureDetector = null;
		}

		this.a((org.anddev.andengine.d.c.d) this);
		z();
		z();
	}

	/**
	 * Remembers the zoom at the start of a pinch.
	 */
	@Override
	public final void onPinchBegin() {
		// Storing the starting zoom lets each onPinchZoom scale from it instead of compounding on
		// the last step.
		scaleFactor = this.activity.getZoomFactor();
	}

	/**
	 * Zooms relative to the zoom at the start of the pinch.
	 */
	@Override
	public final void onPinchZoom(final float pZoomFactor) {
		this.activity.setZoom(scaleFactor * pZoomFactor);
	}

	@Override
	public final void onPinchEnd(final a_2 pTouchEvent, final float pZoomFactor) {
		this.activity.setZoom(scaleFactor * pZoomFactor);
		// The end of a pinch also reaches the wheel as an ACTION_UP.
		inputHandler.postTouch("TOUS", "ACTION_UP", pTouchEvent);
	}

	@Override
	public final boolean a(a_2 pSceneTouchEvent) {
		if (this.gestureDetector != null) {
			this.gestureDetector.applyFilter(pSceneTouchEvent);
			if (this.gestureDetector.isPinching()) {
				/*
				 * While pinching, panning is disabled.
				 */
				this.touchDetector.a(false);
			} else {
				/*
				 * A single finger pans again from its first touch down.
				 */
				if (pSceneTouchEvent.e() == 0) {
					this.touchDetector.a(true);			
				}
				this.touchDetector.b(pSceneTouchEvent);
			}
		} else {
			this.touchDetector.b(pSceneTouchEvent);
		}
		// A touch is always reported as handled.
		return true;
	}

	/**
	 * Every scroll marks the scene touched. ShotSequencer's state 2 treats that as the end of the
	 * aiming window.
	 */
	@Override
	public final void a(a_2 pTouchEvent, float deltaX, float deltaY) {
		// action 1: the finger was lifted
		if (pTouchEvent.e() == 1) {
			inputHandler.postTouch("TOUS", "ACTION_UP", pTouchEvent);
		}
		setTouched(true);
		/*
		 * With wheel 2 selected, dragging changes the launch velocity
		 * of the followed soldier; otherwise it pans the camera.
		 */
		if (inputHandler.selectedWheel == 2
				&& activity.getFollowedSoldier() != null) {	
			// The drag delta is added to the turret's current aim vector, and the result
			// becomes the launch velocity.
			game.turret.setAim(
					new Vector2(game.turret
							.getAim().x + deltaX,
							game.turret
							.getAim().y + deltaY));
		}  else if (inputHandler.selectedWheel != 2) {
			this.activity.moveBy(deltaX, deltaY);
		} 
	}

	/**
	 * Attaches the round panel and a strength bar per team.
	 */
	public final void buildRound() { 
		s().a(titleBar);
		// A team total is the life summed over every soldier in that team. The largest total sets
		// maxSum, which maps to a full bar of 220.
		int[] slotSumArray = new int[game.teams.size()];
		for (int slotIndex = 0; slotIndex < game.teams.size(); slotIndex++) {
			for (int unitIndex = 0; unitIndex < game.teams.get(slotIndex).size(); unitIndex++) {
				slotSumArray[slotIndex] += game.teams.get(slotIndex).get(unitIndex).launcher.getCount();
			}
		}
		// maxSum only grows and is never lowered, so it keeps the largest total seen so far.
		for (int sum = 0; sum < slotSumArray.length; sum++) {
			if (slotSumArray[sum] > maxSum) {
				maxSum = slotSumArray[sum];
			}
		}

		slotIcons = new org.anddev.andengine.d.e.d[game.teams.size()];
		slotLabels = new org.anddev.andengine.d.f.b[game.teams.size()];
		slotBars = new org.anddev.andengine.d.b.c[game.teams.size()];
		String[] slots = new String[]{"I", "II", "III", "IV"};
		for (int slotIndex = 0; slotIndex < slotBars.length; slotIndex++) {
			// Created at -9999, out of view; updateLayout() places them while panelOut is set.
			slotIcons[slotIndex] = new org.anddev.andengine.d.e.d(
					-9999, -9999, resources.getProgressBarRegion());
			slotLabels[slotIndex] = new org.anddev.andengine.d.f.b(
					-9999, -9999, resources.getFont(), slots[slotIndex]);
			slotLabels[slotIndex].i(.6f);
			slotLabels[slotIndex].a(0, 0, 0);
			slotBars[slotIndex] = new org.anddev.andengine.d.b.c(
					-9999, -9999,
					(slotSumArray[slotIndex] * 220) / maxSum, 20);
			// Colours follow slot order: blue, red, green, yellow.
			switch (slotIndex) {
			case 0:
				slotBars[slotIndex].a(MenuTextures.colorBlue[0],
						MenuTextures.colorBlue[1], MenuTextures.colorBlue[2]);
				break;
			case 1:
				slotBars[slotIndex].a(MenuTextures.colorRed[0],
						MenuTextures.colorRed[1], MenuTextures.colorRed[2]);
				break;
			case 2:
				slotBars[slotIndex].a(MenuTextures.colorGreen[0],
						MenuTextures.colorGreen[1], MenuTextures.colorGreen[2]);
				break;
			case 3:
				slotBars[slotIndex].a(MenuTextures.colorYellow[0],
						MenuTextures.colorYellow[1], MenuTextures.colorYellow[2]);
				break;
			}
			
			s().a(slotBars[slotIndex]);
			s().a(slotIcons[slotIndex]);
			s().a(slotLabels[slotIndex]);
		}

		s().a(leftPanel);
		s().a(topLeftPanel);
		s().a(rightPanel);
		s().a(cornerIcon);
		s().a(label);
		inputHandler.attachSprites();
	}

	public final void showKnob() {
		s().a(knob);
	}
	
	public final void updateLayout() {
		inputHandler.updatePositions();
		
		// Each slot sits 20 px right of and 30 px below the one before, relative to the title bar.
		if (panelOut) {
			for (int slotIndex = 0; slotIndex < slotBars.length; slotIndex++) {
				
				slotLabels[slotIndex].a_(titleBar.c_() + 265 + (slotIndex * 20),
						titleBar.j_() - 30 + slotIndex * 30);
				slotIcons[slotIndex].a_(titleBar.c_() + 160 + (slotIndex * 20),
						titleBar.j_() + 5 + slotIndex * 30);
				slotBars[slotIndex].a_(
						titleBar.c_()
						+ 295 + slotIndex * 20,
						titleBar.j_()
						+ 10 + slotIndex * 30);
				
				// remaining life of the living soldiers of this team
				int tempSum = 0;

				// Every team whose index equals this slot index feeds this bar, and dead soldiers
				// are skipped.
				for (WeaponType slot : game.teams) {
					if (slot.getTeamIndex() == slotIndex) {
						for (Unit unit : slot) {
							if (!unit.isDead()) {
								tempSum += unit.launcher.getCount();
							}
						}
					}
				}
				// Uses the same 220/maxSum scale, so the bar shrinks as life is lost.
				slotBars[slotIndex].e((tempSum * 220) / maxSum);
			}
		}
		
		// parallax: the backgrounds follow the camera at 1/8, 1/4 and 1/2 of its movement
		panelLarge.a_(
				((activity.width / 2) - activity.l()) * 0.125f - 67.0f,
				((activity.height / 2) - activity.m()) * 0.125f - 75.0f
				);
		panelMedium.a_(
				((activity.width / 2) - activity.l()) * 0.25f - 135.0f,
				((activity.height / 2) - activity.m()) * 0.25f - 90.0f
				);
		panelSmall.a_(
				((activity.width / 2) - activity.l()) * 0.5f - 270.0f,
				((activity.height / 2) - activity.m()) * 0.5f - 180.0f
				);
	}
	
	/**
	 * Shows the round panel for the next shot, replaying its
	 * slide if it is already shown.
	 */
	public final void cueShot(int next) { 
		if (panelOut) {
			runTransition(true, true, next);
		} else {
			slideOut(true);
		}
	}

	public final void startCountdown(int seconds, boolean showCount) {
		// One second is added because CountdownTick decrements before testing. Seconds 6 shows 6
		// down to 1 and reaches 0 on the 7th tick.
		countdown = seconds + 1;
		// showCount: show the remaining seconds on the label
		this.showCount = showCount;
		startTimer();
	}

	public final void startTimer() {
		// Each call registers a new 1-second timer and replaces the reference stored in timer.
		game.a(timer = new org.anddev.andengine.c.b.b.b(
				1,
				new CountdownTick(this)
			));
	}
	
	void slideOut(boolean newRound) {
		// Only acts while the panel is in, so a repeated call does not replay the slide.
		if (!panelOut) {
			int barState = newRound ? 1 : 0;
			for (int slotIndex = 0; slotIndex < slotBars.length; slotIndex++) {
				slotBars[slotIndex].b(barState);
			}
			titleBar.y();
			org.anddev.andengine.d.e.d panel = titleBar;
			org.anddev.andengine.d.d.a.f tempMotion;
			tempMotion = new org.anddev.andengine.d.d.a.f(1,
					-500, -100,
					activity.height - 150,
					activity.height - 150,
					MenuTextures.effects[1]);
			org.anddev.andengine.d.d.a.j transit = new org.anddev.andengine.d.d.a.j(tempMotion);
			transit.a(false);
			panel.a(transit);
			// Set right away, before the slide ends.
			panelOut = true;
		}
	}
	
	/**
	 * Slides the round panel out of view; when newRound is set
	 * it slides back in afterwards.
	 */
	private void runTransition(final boolean newRound, boolean launch,
			final int power) {
		titleBar.y();
		
		org.anddev.andengine.d.e.d panel = titleBar;
		org.anddev.andengine.d.d.a.f tempMotion;
		tempMotion = new org.anddev.andengine.d.d.a.f(1,
						-100, -500,
						activity.height - 150,
						activity.height - 150,
						MenuTextures.effects[1]);
		// After the slide-out, TransitionTask clears panelOut. When newRound is set it then calls
		// slideOut(launch).
		TransitionCallback tempCallback = new TransitionCallback(this, newRound, launch, power);
		org.anddev.andengine.d.d.a.j transit = new org.anddev.andengine.d.d.a.j(tempCallback, tempMotion);
		transit.a(false);
		panel.a(transit);
	}
	
	/**
	 * Slides the round panel out of view if it is shown.
	 */
	public final void cancelRound() {
		if (panelOut) {
			runTransition(false, false, 0);
		}
	}
	
	/**
	 * finished stays set until ShotSequencer calls clearFinished() at the start of a normal turn.
	 */
	public final void reset() {
		inputHandler.resetSelection();
		step = 0;
		setTouched(false);
		finished = true;
	}

	/**
	 * Each of these getters builds a new sprite and replaces the one updateLayout() moves. All
	 * three must be built before updateLayout() runs.
	 */
	public final org.anddev.andengine.d.e.d getLargePanel() {
		panelLarge = new org.anddev.andengine.d.e.d(
				-90, -60, 
				1215, 810, resources.getStarSmallRegion());
		panelLarge.i(1.1f);
		return panelLarge;
	}

	public final org.anddev.andengine.d.e.d getMediumPanel() {
		panelMedium = new org.anddev.andengine.d.e.d(
				-135, -90, 
				1350, 900, resources.getStarLargeRegion());
		panelMedium.i(1.1f);
		return panelMedium;
	}

	public final org.anddev.andengine.d.e.d getSmallPanel() {
		panelSmall = new org.anddev.andengine.d.e.d(
				-270, -180, 
				1620, 1120, resources.getStarRegion());
		panelSmall.i(1.1f);
		return panelSmall;
	}

	public final boolean isTouched() {
		return touched;
	}

	/**
	 * Every call passes null to the camera's focusOn(), whether touched or not.
	 */
	public final void setTouched(boolean touched) {
		this.touched = touched;
		game.camera.focusOn(null);
	}

	public final int getCountdown() {
		return this.countdown;
	}

	public final void setCountdown(int pCountdown) {
		this.countdown = pCountdown;
	}

	public final void clearFinished() {
		finished = false;
	}

	private boolean finished = true;

	public final boolean isFinished() {
		return finished;
	}
}
