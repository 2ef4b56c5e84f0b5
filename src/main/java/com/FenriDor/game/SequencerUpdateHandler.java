package com.FenriDor.game;

import org.anddev.andengine.c.b.a_2;

final class SequencerUpdateHandler implements a_2 {
	final ShotSequencer sequencer;

	SequencerUpdateHandler(ShotSequencer sequencer) {
		this.sequencer = sequencer;
	}

	@Override
	public final void a(float pSecondsElapsed) {
		// Once done is set, showResult() runs once; resultShown stops it from running again on later
		// frames.
		if (!sequencer.done) {
			sequencer.update();
		} else if (!sequencer.resultShown) {
			sequencer.game.showResult();
			sequencer.resultShown = true;
		}
	}

	@Override
	public final void b_() {
	}
}
