// Stand-in for the obfuscated engine's music/sound player, written from the game's calls; not the real library.
package org.anddev.andengine.a.a;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

/** Player for one asset. Nothing is decoded or heard; the clip's length drives the completion callback. */
public class a {
	private final String assetPath;
	private final long durationMs;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable completion = new Runnable() {
		@Override
		public void run() {
			complete();
		}
	};
	private MediaPlayer.OnCompletionListener listener;
	private boolean playing, looping, released;
	private long positionMs, startedAt;

	a(String assetPath, long durationMs) {
		this.assetPath = assetPath;
		this.durationMs = durationMs;
	}

	/** Sets the completion listener. */
	public void a(MediaPlayer.OnCompletionListener listener) {
		this.listener = listener;
	}

	/** Stop: back to the start, pending completion cancelled. */
	public void b() {
		checkNotReleased();
		handler.removeCallbacks(completion);
		playing = false;
		positionMs = 0;
	}

	/** Release: the player can't be used any more. */
	public void c() {
		handler.removeCallbacks(completion);
		playing = false;
		released = true;
	}

	/** Play, or resume after a pause. */
	public void d() {
		checkNotReleased();
		if (playing)
			return;
		playing = true;
		startedAt = SystemClock.uptimeMillis();
		Log.i("Audio", "play " + assetPath);
		if (!looping)
			handler.postDelayed(completion, Math.max(0, durationMs - positionMs));
	}

	/** Pause: keeps the position, pending completion cancelled. */
	public void e() {
		checkNotReleased();
		if (!playing)
			return;
		positionMs = position();
		playing = false;
		handler.removeCallbacks(completion);
	}

	/** Looping on: a looping player never completes. */
	public void f() {
		checkNotReleased();
		if (playing) {
			positionMs = position();
			startedAt = SystemClock.uptimeMillis();
		}
		looping = true;
		handler.removeCallbacks(completion);
	}

	public boolean isPlaying() {
		return playing;
	}

	public String getAssetPath() {
		return assetPath;
	}

	private long position() {
		long p = positionMs + SystemClock.uptimeMillis() - startedAt;
		if (looping)
			return durationMs > 0 ? p % durationMs : 0;
		return Math.min(p, durationMs);
	}

	private void complete() {
		playing = false;
		positionMs = 0;
		if (listener != null)
			listener.onCompletion(null);
	}

	private void checkNotReleased() {
		if (released)
			throw new IllegalStateException("player released: " + assetPath);
	}
}
