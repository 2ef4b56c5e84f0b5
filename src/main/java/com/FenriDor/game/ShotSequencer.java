package com.FenriDor.game;

import com.FenriDor.game2.GameCamera;

/**
 * Drives the turns: countdowns, focusing the next soldier, aiming,
 * firing and waiting for the turret to settle.
 */
public final class ShotSequencer {
    public int round;
    public int slotIndex;
    /**
     * States: -1 winner, 0 wait, 1 next turn, 2 aiming window, 3 wait for fire, 4 shot in flight.
     * 5 destroys full planets, 51 waits until no soldier is in flight, 6 to 8 drain the pending
     * damage and 71/72 take 5 from marked soldiers, 10 ends the turn and may spawn a bonus, 21 and
     * 30 run a computer-controlled team's turn.
     */
    public int state;
    boolean done;
    boolean resultShown = false;
    GameLevel game;
    private GameCamera view;
    private GameScene scene;

    public ShotSequencer(GameLevel game) {
        this.game = game;
        view = this.game.camera;
        scene = game.scene;
    }

    public final void start() {
        round = 0;
        // Starts at -1 so the first turn advances to slot 0 of round 0.
        slotIndex = -1;
        state = 0;
        done = false;
        scene.startCountdown(1, false);
        game.a(new SequencerUpdateHandler(this));
    }

    public final void update() {
        switch (state) {
        case -1:
            // there is a winner: end after the last countdown
            if (scene.getCountdown() <= 0) {
                done = true;
            }
            break;
        case 0:
            if (scene.getCountdown() <= 0) {
                state = 1;
            }
            break;
        case 1:
            if (scene.getCountdown() <= 0) {
                if (game.getWinner() != null) {
                    scene.startCountdown(1, false);
                    state = -1;
                    break;
                }
                scene.startCountdown(6, true);
                // Slots rotate, and round increases after the last one. The soldier is chosen by
                // round modulo the slot's size, so round 4 in a slot of 3 picks soldier 1.
                if (slotIndex < game.teams.size() - 1) {
                    slotIndex++;
                } else {
                    slotIndex = 0;
                    round++;
                }
                view.follow(game.teams.get(slotIndex)
                        .get(round % game.teams.get(slotIndex).size()));
                view.getFollowedSoldier().aimer.reset();
                game.turret.setLocked(true);
                game.turret.setState("VISE");
                scene.cueShot(view.getFollowedSoldier().getTeam().getTeamIndex());
                view.getFollowedSoldier().launcher.setFlashing(true);
                // Computer-controlled teams skip the normal aiming window.
                if (view.getFollowedSoldier().getTeam().isComputerControlled()) {
                    state = 21;
                    break;
                }
                scene.clearFinished();
                state = 2;
            }
            break;
        case 2:
            // The window ends on timeout, or earlier once the player scrolls or touches a wheel.
            if (scene.getCountdown() <= 0 || scene.isTouched()) {
                scene.cancelRound();
                view.getFollowedSoldier().launcher.setFlashing(false);
                scene.startCountdown(60, true);
                state = 3;
            }
            break;
        case 3:
            // On timeout the shot is skipped and the turret settles; the turret state "TIRER"
            // instead starts a 15-second flight.
            if (scene.getCountdown() <= 0) {
                scene.reset();
                game.turret.reset();
                view.getFollowedSoldier().aimer.reset();
                state = 6;
            } else if (game.turret.getState().compareTo("TIRER") == 0) {
                scene.startCountdown(15, true);
                scene.reset();
                game.turret.setLocked(false);
                game.turret.setState("TIR");
                state = 4;
            }
            break;
        case 4:
            if (game.turret.getState().compareTo("TIR") != 0) {
                scene.startCountdown(1, false);
                state = 5;
            }
            break;
        case 5:
            state = 51;
            boolean hit = false;
            // Setting index to -1 makes the loop's ++ restart at 0, so each destroy rescans the
            // list from the start.
            for (int index = 0; index < game.planets.size(); index++) {
                if (game.planets.get(index).isFull()) {
                    game.planets.get(index).destroy();
                    // the list may have changed: scan again from the start
                    index = -1;
                    hit = true;
                }
            }
            // Waits 3 seconds only when something was destroyed; state 51 then waits until no
            // soldier is in flight.
            if (hit) {
                scene.startCountdown(3, false);
            }
            break;
        case 6:
            if (scene.getCountdown() <= 0) {
                game.turret.setReady(true);
                if (game.turret.hasPendingDamage()) {
                    scene.cueShot(-1);
                    state = 7;
                } else if (game.turret.hasMarkedUnit()) {
                    game.turret.setAutoFire(true);
                    scene.startCountdown(1, false);
                    state = 72;
                } else {
                    state = 8;
                }
            }
            break;
        case 7:
            if (!game.turret.hasPendingDamage()) {
                if (game.turret.hasMarkedUnit()) {
                    scene.startCountdown(1, false);
                }
                state = 71;
            }
            break;
        case 8:
            if (scene.getCountdown() <= 0) {
                if (!game.turret.hasPendingDamage()) {
                    game.turret.setAutoFire(false);
                    game.turret.setReady(false);
                    state = 10;
                } else {
                    state = 71;
                }
            }
            break;
        case 10:
            scene.startCountdown(1, false);
            scene.cancelRound();
            game.turret.reset();
            scene.reset();
            game.spawnProjectile();
            state = 0;
            break;
        case 21:
            // With 4 of the 6 seconds left, the computer aimer takes over with a 20-second countdown.
            if (scene.getCountdown() <= 4) {
                view.getFollowedSoldier().launcher.setFlashing(false);
                scene.startCountdown(20, true);
                game.turret.setLocked(false);

                scene.cancelRound();

                game.getComputerAimer().start();
                state = 30;
            }
            break;
        case 30:
            if (scene.getCountdown() <= 0) {
                game.getComputerAimer().stop();
                scene.reset();
                game.turret.reset();
                state = 6;
            } else if (game.turret.getState().compareTo("TIRER") == 0) {
                scene.startCountdown(15, true);
                scene.reset();
                game.turret.setState("TIR");
                state = 4;
            }
            break;
        case 51:
            if (!game.turret.hasSoldierInFlight()) {
                scene.startCountdown(1, false);
                state = 6;
            }
            break;
        case 71:
            if (scene.getCountdown() <= 0) {
                game.turret.setAutoFire(true);
                state = 72;
            }
            break;
        case 72:
            if (!game.turret.hasPendingDamage()) {
                scene.startCountdown(1, false);
                state = 8;
            }
            break;
        default:
            break;
        }
    }
}
