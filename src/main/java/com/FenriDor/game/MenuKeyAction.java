/*
 * Asks the activity's level to show its menu with the menu key code, when run on the UI thread.
 */
package com.FenriDor.game;

import android.view.KeyEvent;

final class MenuKeyAction implements Runnable {
    final FenriDor activity;

    MenuKeyAction( FenriDor activity) {
        this.activity = activity;
    }
   
    @Override
    public final void run() {
        activity.level.showMenu(KeyEvent.KEYCODE_MENU);
    }
}
