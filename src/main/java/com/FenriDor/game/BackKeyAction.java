/*
 * Asks the activity's level to show its menu with the back key code, when run on the UI thread.
 */
package com.FenriDor.game;

import android.view.KeyEvent;

final class BackKeyAction implements Runnable {
    final FenriDor activity;

    BackKeyAction( FenriDor activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.level.showMenu(KeyEvent.KEYCODE_BACK);
    }
}
