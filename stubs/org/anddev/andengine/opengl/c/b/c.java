// Stand-in for the obfuscated engine's texture region factory, written from the game's calls; not the real library.
package org.anddev.andengine.opengl.c.b;

import android.content.Context;

import org.anddev.andengine.opengl.c.a_2;

public class c {
	/** A region for the whole asset image (nothing is placed on the atlas: nothing is drawn). */
	public static b a(a_2 texture, Context context, String assetPath) {
		org.anddev.andengine.opengl.c.c.a source = new org.anddev.andengine.opengl.c.c.a(context, assetPath);
		return new b(texture, 0, 0, source.getWidth(), source.getHeight());
	}
}
