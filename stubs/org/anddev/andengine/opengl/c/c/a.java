// Stand-in for the obfuscated engine's asset image source, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.c.c;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/** Image source from an asset: its size comes from the PNG header (IHDR). */
public class a {
	private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;
	private static final int IHDR = 0x49484452;

	private final int width, height;

	public a(Context context, String assetPath) {
		try (InputStream in = context.getAssets().open(assetPath)) {
			DataInputStream data = new DataInputStream(in);
			if (data.readLong() != PNG_SIGNATURE)
				throw new IOException("not a PNG image: " + assetPath);
			data.readInt();
			if (data.readInt() != IHDR)
				throw new IOException("PNG without IHDR: " + assetPath);
			width = data.readInt();
			height = data.readInt();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
