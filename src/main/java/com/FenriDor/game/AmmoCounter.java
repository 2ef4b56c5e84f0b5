/*
 * Shows a unit's ammunition count as a text entity with a button sprite behind it, and counts
 * pending shots off that number. The owner calls updatePosition with a target point each time.
 * That call places the text, runs at most one branch of a state chain read from the Turret and the
 * scene's input handler, and realigns the sprite to the text. addPending builds a pending total,
 * which updatePosition first shows as "-N" and then moves out of count one step per call. When the
 * total is used up, a 0.9 s timer runs a StateCallback that calls playAnimation(false).
 */
package com.FenriDor.game;

import com.FenriDor.game2.Vector2;

import org.anddev.andengine.d.d.a.a_2;

public final class AmmoCounter extends org.anddev.andengine.d.f.a {
	private Vector2 target;
	private Turret turret;
	private org.anddev.andengine.d.d.a.j animation;
	private GameScene scene;
	private Vector2 position;
	private org.anddev.andengine.d.e.d sprite;
	/**
	 * Lets the auto-fire branch of updatePosition add 5 pending only once; only the final else
	 * branch, reached when the turret is not ready, sets it back to true.
	 */
	private boolean canRepeat = true;
	private boolean flashing;
	private boolean finished;
	private boolean selected;
	/**
	 * -1 means nothing is pending; 0 or more is a total still to be taken from count.
	 */
	private int pendingCount;
	private int count;

	public AmmoCounter(MenuTextures resources, int ammo, GameLevel level,
			int index) {
		super(0, 0, resources.getFont(), "************************************");

		g(0, 0);
		i(0.5F);
		flashing = false;
		finished = false;
		// Starting at -1 keeps the countdown branches of updatePosition idle until addPending
		// runs.
		pendingCount = -1;

		count = ammo;
		position = new Vector2(0F, 0F);
		target = null;
		g(0, 0);
		b(0);
		a(ammo + "", true);
		turret = level.turret;
		scene = level.scene;

		sprite = new org.anddev.andengine.d.e.d(0.0F, 0.0F, resources.getSmallButtonRegion(index));
		sprite.b(0);
		level.f(5).a(sprite);
		level.f(5).a(this);
	}

	/**
	 * A first call turns the -1 marker into 0 before adding, and an amount of 0 counts as 1, so
	 * each call adds at least one; addPending(0) on a fresh counter leaves pendingCount at 1.
	 */
	public final void addPending(int amount) {
		if (pendingCount == -1) {
			pendingCount = 0;
		}
		if (amount == 0) {
			amount = 1;
		}
		pendingCount += amount;
	}

	public final void updatePosition(Vector2 p, int index, boolean reachable) {
		target = p;
		// The counter sits 40 units from the target, away from the planet (index 1 above, -1
		// below), centred on it.
		position.set(p.x - g_() / 2, p.y - index * 40 - l_() / 2);
		if (m() == 1) {
			a_(position.x, position.y);
		}

		// The branches are tested in order. The first one needs m() at 1, a turret neither ready
		// nor auto-firing, and one of: a wheel selected, the turret unlocked, or a reachable
		// target while the counter is not flashing.
		if ((m() == 1)
				&& (!turret.isReady())
				&& (!turret.isAutoFire())
				&& ((scene.inputHandler.selectedWheel != 0) || (!turret.isLocked()) || (reachable && (!flashing)))) {
			playAnimation(false);
		} else if ((turret.isLocked()) && (m() == 0) && (!reachable)
				&& (scene.inputHandler.selectedWheel == 0)) {
			playAnimation(true);
		} else if ((selected) && (canRepeat) && (turret.isAutoFire())) {
			canRepeat = false;
			addPending(5);
		} else if (turret.isReady()) {
			// With the turret ready, a pending total is shown as "-N" while m() is 0, in green for
			// auto-fire and red otherwise; later calls with m() at 1 drain it.
			if ((pendingCount >= 0) && (m() == 0)) {
				if (turret.isAutoFire()) {
					a(MenuTextures.colorGreen[0],
							MenuTextures.colorGreen[1],
							MenuTextures.colorGreen[2]);
				} else {
					a(MenuTextures.colorRed[0],
							MenuTextures.colorRed[1],
							MenuTextures.colorRed[2]);
				}
				a("-" + pendingCount, true);
				playAnimation(true);
			} else if ((pendingCount >= 0) && (m() == 1)) {
				// Each call moves one unit from pendingCount to count. A total of 3 with count 10
				// takes three calls to show 7, and a fourth call resets pendingCount to -1. A
				// count of 0 marks the counter finished instead.
				if (count == 0) {
					finished = true;
				} else if (pendingCount > 0) {
					pendingCount -= 1;
					count -= 1;
					a(1.0F, 1.0F, 1.0F);
					a(count + "", true);
				} else if (pendingCount == 0) {
					a(1.0F, 1.0F, 1.0F);
					a(count + "", true);
					pendingCount = -1;
					scene.a(new org.anddev.andengine.c.b.b.b(0.9F, new StateCallback(this)));
				}
			}
		} else {
			canRepeat = true;
		}

		// Runs after every branch, so the sprite follows the text, offset -6 and +5 from c_() and
		// j_().
		sprite.g(v(), w());
		sprite.b(m() / 2);
		sprite.a_(c_() - 6, j_() + 5);
		sprite.f(l_() - 25);
		sprite.e(g_() + 20);
		sprite.g(t());
		sprite.h(u());
	}

	/**
	 * Both directions build a 1.5 s move between position and the target centred by half of g_()
	 * and l_(). Showing pairs the move with 0.5 s steps from 0 to 0.99, then from 0.99 to 1.
	 * Hiding moves back to the target with a step from 1 to 0.
	 */
	public final void playAnimation(boolean visible) {
		y();

		// Glisse depuis la cible et apparait, ou l'inverse
		if (visible) {
			animation = new org.anddev.andengine.d.d.a.j(new org.anddev.andengine.d.d.a.g(new org.anddev.andengine.d.d.a.f(1.5F,
					target.x - g_() / 2, position.x, target.y - l_() / 2, position.y,
					MenuTextures.effects[0]), new a_2(0.5F, 0.0F, 0.99F)),
					new a_2(0.5F, 0.99F, 1.0F));
		} else {
			animation = new org.anddev.andengine.d.d.a.j(new org.anddev.andengine.d.d.a.g(new org.anddev.andengine.d.d.a.f(1.5F,
					position.x, target.x - g_() / 2, position.y, target.y - l_() / 2,
					MenuTextures.effects[0]), new a_2(0.5F, 1.0F, 0.0F)));
		}
		animation.a(false);
		a(animation);
	}

	public final int getPendingCount() {
		return pendingCount;
	}

	public final void setCount(int ammo) {
		count = ammo;
	}

	/**
	 * The flag also feeds the first branch of updatePosition. Turning it on starts a modifier
	 * alternating between 0.5 and 0.7; turning it off calls i(0.5F), as the constructor does.
	 */
	public final void setFlashing(boolean v) {
		flashing = v;
		y();
		if (v) {
			animation = new org.anddev.andengine.d.d.a.j(new org.anddev.andengine.d.d.a.e(new org.anddev.andengine.d.d.a.j(
					new org.anddev.andengine.d.d.a.i(0.5F, 0.7F), new org.anddev.andengine.d.d.a.i(0.7F, 0.5F))));
			a(animation);
		} else {
			i(0.5F);
		}
		b(1.0F);
	}

	public final void setSelected(boolean v) {
		selected = v;
	}

	public final boolean isFinished() {
		return finished;
	}

	public final void detach() {
		d(false);
		sprite.d(false);
	}

	public final int getCount() {
		return count;
	}

	/**
	 * updatePosition uses sprite without a null check, so it must not run after this.
	 */
	public final void clearSprite() {
		sprite = null;
	}

	public final org.anddev.andengine.d.e.d getSprite() {
		return sprite;
	}

	public final boolean isSelected() {
		return selected;
	}
}
