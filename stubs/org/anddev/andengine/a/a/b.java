// Stand-in for the obfuscated engine's music/sound factory, written from the game's calls; not the real library.
package org.anddev.andengine.a.a;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class b {
	/** Opens the asset (missing: IOException) and reads the clip's length from its Ogg Vorbis headers. */
	public static a a(c manager, Context context, String assetPath) throws IOException {
		byte[] data;
		try (InputStream in = context.getAssets().open(assetPath)) {
			data = in.readAllBytes();
		}
		return new a(assetPath, oggDurationMs(data, assetPath));
	}

	/** Length in ms: last granule position / sample rate of the identification header. */
	private static long oggDurationMs(byte[] data, String path) throws IOException {
		long rate = 0, granule = -1;
		int pos = 0;
		while (pos < data.length) {
			if (pos + 27 > data.length || data[pos] != 'O' || data[pos + 1] != 'g' || data[pos + 2] != 'g' || data[pos + 3] != 'S')
				throw new IOException("not an Ogg stream: " + path);
			long pageGranule = le(data, pos + 6, 8);
			int segments = data[pos + 26] & 0xff;
			int body = pos + 27 + segments;
			if (body > data.length)
				throw new IOException("truncated Ogg page: " + path);
			int length = 0;
			for (int i = 0; i < segments; i++)
				length += data[pos + 27 + i] & 0xff;
			if (body + length > data.length)
				throw new IOException("truncated Ogg page: " + path);
			if (rate == 0) {
				if (length < 16 || data[body] != 1 || !"vorbis".equals(new String(data, body + 1, 6, java.nio.charset.StandardCharsets.US_ASCII)))
					throw new IOException("no Vorbis identification header: " + path);
				rate = le(data, body + 12, 4);
			}
			if (pageGranule != -1)
				granule = pageGranule;
			pos = body + length;
		}
		if (rate <= 0 || granule < 0)
			throw new IOException("no Vorbis audio: " + path);
		return (granule * 1000 + rate - 1) / rate;
	}

	private static long le(byte[] data, int off, int n) {
		long v = 0;
		for (int i = n - 1; i >= 0; i--)
			v = (v << 8) | (data[off + i] & 0xff);
		return v;
	}
}
