/*
 * Plays music from musique/ and one-shot sounds from son/ according to the stored music and sound
 * settings. attachScene must come before refreshSettings, which reads both settings through scene.
 * Until then soundEnabled stays 0 and playSound makes no sound. Only one music player exists at a
 * time, and playMusic replaces it; each sound gets its own new player.
 */
package com.FenriDor.game2;

import android.content.Context;

import com.FenriDor.game.GameLevel;

import java.io.IOException;

import org.anddev.andengine.c.a_2;

public final class SoundManager {
	public org.anddev.andengine.a.a.a musicPlayer;

	private GameLevel scene;
	private a_2 engine;
	private Context context;

	private String[] musicFiles = { "musicMenu.ogg", "musicJeux.ogg" };

	private String[] soundFiles = { "explosion.ogg", "bouton.ogg", "mort.ogg",
			"sniper.ogg", "bazook.ogg", "explosion1.ogg", "humhum.ogg",
			"ho.ogg", "monterecran.ogg", "baisserecran.ogg", "craie.ogg",
			"choixoutils.ogg", "choixbt.ogg", "perduespace.ogg", "fizz.ogg",
			"apparition.ogg", "applaudissements.ogg", "hou.ogg" };

	/**
	 * musicState starts at -1, so the first refreshSettings calls playMusic(0) unless music is
	 * stored as -1.
	 */
	private int musicState = -1, soundEnabled;

	public SoundManager(a_2 engine, Context application) {
		this.engine = engine;
		this.context = application;
	}

	public final void refreshSettings() {
		this.soundEnabled = this.scene.queryInt("sound");
		int newMusicState = this.scene.queryInt("music");

		if (this.musicState != newMusicState) {
			this.musicState = newMusicState;
			this.playMusic(0);
		}
	}

	public final void playMusic(int file) {
		if (this.musicPlayer != null) {
			this.musicPlayer.b();
			this.musicPlayer.c();
			this.musicPlayer = null;
		}

		if (this.musicState == 1) {
			// file must be 0 or 1 to index musicFiles. A negative file only stops the current
			// music.
			if (file >= 0) {
				try {
					this.musicPlayer = org.anddev.andengine.a.a.b.a(
							this.engine.f(),
							context,
							"musique/"
									+ this.musicFiles[file]);
					this.musicPlayer.f();
				} catch (IOException e) {
					org.anddev.andengine.h.a_2.a(e);
				}

				this.musicPlayer.d();
			}
		}
	}

	public final void attachScene(GameLevel scene) {
		this.scene = scene;
		this.refreshSettings();
	}

	public final void playSound(int file) {
		if (file >= 0 && soundEnabled == 1) {
			org.anddev.andengine.a.a.a soundFile = null;
			try {
				soundFile = org.anddev.andengine.a.a.b.a(
						engine.f(),
						context,
						"son/" + this.soundFiles[file]);
			} catch (IOException e) {
				org.anddev.andengine.h.a_2.a(e);
			}

			soundFile.a(new SoundCompletionListener(this, soundFile));
			soundFile.d();
		}
	}
}
