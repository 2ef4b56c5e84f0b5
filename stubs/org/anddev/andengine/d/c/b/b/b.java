// Stand-in for the obfuscated engine's colour text menu item, written from the game's calls; not the real library.
package org.anddev.andengine.d.c.b.b;

/** Text menu item with two colours: h() applies the first, i() the second (the one it starts with). */
public class b extends org.anddev.andengine.d.f.b implements c {
	private final int id;
	private final float red1, green1, blue1, red2, green2, blue2;

	public b(int id, org.anddev.andengine.opengl.b.a font, String text, float red1, float green1, float blue1, float red2, float green2, float blue2) {
		super(0f, 0f, font, text);
		this.id = id;
		this.red1 = red1;
		this.green1 = green1;
		this.blue1 = blue1;
		this.red2 = red2;
		this.green2 = green2;
		this.blue2 = blue2;
		i();
	}

	public int g() {
		return id;
	}

	/** Apply the first colour. */
	public void h() {
		a(red1, green1, blue1);
	}

	/** Apply the second colour. */
	public void i() {
		a(red2, green2, blue2);
	}
}
