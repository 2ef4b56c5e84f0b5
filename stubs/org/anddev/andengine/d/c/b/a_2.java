// Stand-in for the obfuscated game engine, written from the game's calls; not the real library.
package org.anddev.andengine.d.c.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu scene in camera units. Its items sit on its layer where the game puts them and are touch
 * areas: DOWN/MOVE over an item selects it, UP over the selected item calls the click listener.
 */
public class a_2 extends org.anddev.andengine.d.c.b_2 {
	private final List<org.anddev.andengine.d.c.b.b.c> menuItems = new ArrayList<>();
	private org.anddev.andengine.d.c.b.b_2 menuClickListener;
	private org.anddev.andengine.d.c.e selectedItem;

	public a_2(org.anddev.andengine.c.a.b camera) {
		super(1);
	}

	/** Adds a menu item: attached to the layer and touchable. */
	public void a(org.anddev.andengine.d.c.b.b.c item) {
		menuItems.add(item);
		s().a(item);
		a((org.anddev.andengine.d.c.e) item);
	}

	/** Sets the click listener. */
	public void a(org.anddev.andengine.d.c.b.b_2 listener) {
		menuClickListener = listener;
	}

	@Override
	protected boolean usesCameraCoordinates() {
		return true;
	}

	@Override
	protected boolean onAreaTouched(org.anddev.andengine.d.c.e area, org.anddev.andengine.f.a.a_2 event) {
		if (!menuItems.contains(area))
			return super.onAreaTouched(area, event);
		switch (event.e()) {
		case 0:
		case 2:
			selectedItem = area;
			return true;
		case 1:
			boolean selected = selectedItem == area;
			selectedItem = null;
			if (selected && menuClickListener != null) {
				// The area passed the hit test, so its scale is not 0 and the point has local coordinates.
				double[] local = org.anddev.andengine.b.c.toLocal((org.anddev.andengine.d.d.d) area, event.b(), event.c());
				menuClickListener.a(this, (org.anddev.andengine.d.c.b.b.c) area, (float) local[0], (float) local[1]);
			}
			return true;
		default:
			return false;
		}
	}
}
