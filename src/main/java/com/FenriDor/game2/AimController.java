/*
 * Keeps one soldier's launch velocity, launch state and simulated positions, and draws its aim
 * lines from them. The caller passes new inputs to updateLaunch; this marks the plan dirty when
 * the state, the velocity, or the owner's aim point stops matching the first stored position.
 * drawAim then re-simulates and adds one segment per aim step to the game's f(3) object. reset
 * restores the starting state and calls the owner's fire with -1.
 */
package com.FenriDor.game2;

import com.FenriDor.game.GameLevel;
import com.FenriDor.game.MenuTextures;
import com.FenriDor.game.Unit;
import com.FenriDor.game.WeaponType;

import org.anddev.andengine.d.b.b;

/**
 * Keeps one soldier's trajectory plan and redraws its aim lines only after the launch inputs
 * change or when preview is false.
 */
public final class AimController extends TrajectoryPlanner
{
  /**
   * Set by updateLaunch and reset, and cleared by drawAim, so with preview on the simulation runs
   * once per change.
   */
  private boolean                   dirty   = true;

  /**
   * -1 means no state yet. Only the value 2 changes how drawAim indexes the positions.
   */
  private int                       state   = -1;
  private final b[]                 lines;

  public AimController(final Unit owner, final GameLevel universe, final MenuTextures context)
  {
    super(owner, universe);
    this.checkPlayers = true;

    this.lines = context.getParticles();

    this.clear();
    this.setLaunchVelocity(new Vector2(0, 0));
  }

  private void clearLayer()
  {
    this.game.f(3).c();
  }

  public final void updateLaunch(final Vector2 velocity, final int newState)
  {
    if (this.getLaunchVelocity() == null || this.getPositions() == null)
    {
      // After clear the positions are null, so newState is dropped. The next call with the same
      // newState then differs from -1 and runs the second branch.
      this.state = -1;
      this.setLaunchVelocity(velocity);
      this.clearAccelerations();
      this.clearPositions();
      this.clearHitTarget();
      this.dirty = true;
    }
    else if (this.state != newState || !this.getLaunchVelocity().isSameAs(velocity) || !this.getOwner().getAimPoint().isSameAs(this.getPositions()[0]))
    {
      // Comparing the aim point with positions[0] means that moving the soldier also invalidates
      // the plan.
      this.state = newState;
      this.setLaunchVelocity(velocity);
      this.clearAccelerations();
      this.clearPositions();
      this.clearHitTarget();
      this.dirty = true;
    }
  }

  /**
   * Scans every soldier in every row whose name differs from the current player's team name,
   * without stopping early. Returns false when getHitPoint() is null.
   */
  public final boolean hitsEnemyWithin(final int radius)
  {
    boolean hit = false;
    // Teams are matched by name, so every row named like the followed soldier's team is skipped.
    for (final WeaponType row : this.game.teams)
      if (!row.getName().contentEquals(this.game.camera.getFollowedSoldier().getTeam().getName()))
        for (final Unit target : row)
          if (this.getHitPoint() != null && RandomUtil.distance(this.getHitPoint(), target.getAimPoint()) < radius)
          {
            hit = true;
          }
    return hit;
  }

  public final void drawAim(final boolean showAim, final boolean preview)
  {
    if (this.dirty || !preview)
    {
      this.dirty = false;
      final int step;
      // State 2 simulates with false and reads every third position. Any other state reads the
      // positions one by one.
      if (this.state == 2)
      {
        simulate(preview, false);
        step = 3;
      }
      else
      {
        simulate(preview, true);
        step = 1;
      }
      if (showAim)
      {
        this.getOwner().fire(this.state, RandomUtil.angleDegrees(this.getPositions()[0], this.getPositions()[1]));
        this.clearLayer();
        float index = 0;
        // With step 1 and t=2 the segment starts at position 8 and tries ends 11, 10, 9 in turn.
        // With step 3 the start is 8/3=2 and every end is 3.
        for (int t = this.getOwner().getTeam().getAimLength() - 1; t >= 0; t--)
        {
          // Grows by 0.1 per line, so the t=0 line gets aimLength*0.1.
          index  = (float)(index + 0.1);
          this.lines[t].b(index);
          for (int u = 3; u > 0; u--)
          {
            // Positions with x at or below -9990 are skipped, so the farthest valid end wins.
            if (this.getPositions()[(t * 4 + u) / step].x > -9990.0F)
            {
              this.lines[t].a(this.getPositions()[t * 4 / step].x, this.getPositions()[t * 4 / step].y, this.getPositions()[(t * 4 + u) / step].x, this.getPositions()[(u + t * 4) / step].y);
              this.game.f(3).a(this.lines[t]);
              // Ends the inner loop after one segment for this t.
              u = 0;
            }
          }
        }
      }
      else
      {
        this.clearLayer();
      }
    }
  }

  public final void reset()
  {
    this.state = -1;
    this.clear();
    this.setLaunchVelocity(new Vector2(0, 0));
    this.clearHitTarget();
    this.dirty = true;
    this.clearLayer();
    this.getOwner().fire(-1, 0.0);
  }
}
