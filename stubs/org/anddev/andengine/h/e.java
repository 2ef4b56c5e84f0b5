// Stand-in for the obfuscated engine's SAX attribute helpers, written from the game's calls; not the real library.
package org.anddev.andengine.h;

import org.xml.sax.Attributes;

public class e {
	/** Value of the attribute (null when missing). */
	public static String a(Attributes attributes, String name) {
		return attributes.getValue(name);
	}

	/** Value of the attribute as an int (NumberFormatException when missing or not a number). */
	public static int b(Attributes attributes, String name) {
		return Integer.parseInt(attributes.getValue(name));
	}
}
