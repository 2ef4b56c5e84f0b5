// Stand-in for the obfuscated engine's texture region factory, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.c.b;

import android.content.Context;

import org.anddev.andengine.opengl.c.a_2;

public class c {
	/** Places the asset image at (0,0) of the atlas and returns a region for the whole image. */
	public static b a(a_2 texture, Context context, String assetPath) {
		org.anddev.andengine.opengl.c.c.a source = new org.anddev.andengine.opengl.c.c.a(context, assetPath);
		texture.a(source, 0, 0);
		return new b(texture, 0, 0, source.getWidth(), source.getHeight());
	}
}
