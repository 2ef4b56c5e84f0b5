package com.FenriDor.game2;

import com.FenriDor.game.MenuTextures;

import org.anddev.andengine.d.d.a.f;
import org.anddev.andengine.d.d.a.g;
import org.anddev.andengine.d.d.a.j;
import org.anddev.andengine.d.d.d;

/**
 * galaxyIcons holds two halves. Icon x and icon size/2+x share one animation, so they move
 * together.
 */
final class FormationCallback implements org.anddev.andengine.c.b.b.a {
	final MenuScene scene;
	private final int index;

	FormationCallback(MenuScene scene, int index) {
		this.scene = scene;
		this.index = index;
	}

	@Override
	public final void a(org.anddev.andengine.c.b.b.b arg0) {
		int x_offset;
		j animation;

		x_offset = 400;

		for (int x = 0; x < this.scene.galaxyIcons.size() / 2; x++) {
			((d) this.scene.galaxyIcons.get(x)).y();
			((d) this.scene.galaxyIcons.get(this.scene.galaxyIcons.size() / 2 + x))
					.y();

			// The target x puts icon index-1 at 500 and spaces the others 400 apart. For example,
			// index 2 sends the icons to 100, 500 and 900. The y value is unchanged.
			animation = new j(new g(new f(2,
					((d) this.scene.galaxyIcons.get(x)).c_(), x * x_offset
							+ 900 - this.index * x_offset,
					((d) this.scene.galaxyIcons.get(x))
							.j_(), ((d) this.scene.galaxyIcons
							.get(x)).j_(),
					MenuTextures.effects[0])));

			((d) this.scene.galaxyIcons.get(x)).a(animation);
			((d) this.scene.galaxyIcons.get(this.scene.galaxyIcons.size() / 2 + x))
					.a(animation);
		}
	}
}
