/*
 * SoundManager.playSound attaches one of these to each sound; on completion it calls b() then c()
 * on that same player. owner is stored but never read.
 */
package com.FenriDor.game2;

import android.media.MediaPlayer;

final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
	final SoundManager owner;
	
	private final org.anddev.andengine.a.a.a player;

	SoundCompletionListener(SoundManager owner, org.anddev.andengine.a.a.a soundFile) {
		this.owner = owner;
		this.player = soundFile;
	}

	@Override
	public final void onCompletion(MediaPlayer arg0) {
		player.b();
		player.c();
	}
}
