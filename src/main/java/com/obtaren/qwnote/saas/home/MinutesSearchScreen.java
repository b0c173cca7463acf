package com.obtaren.qwnote.saas.home;

import android.content.Context;
import android.content.Intent;

/**
 * part notes-home: starts the search screen (MinutesSearchActivity) from the drawer, naming it by
 * class: that screen still waits on the detail screen and the list adapter to compile, and the
 * drawer does not wait on it. Its search runs through MinutesSearchViewModel.
 */
public final class MinutesSearchScreen {
    public static final Launcher Companion = new Launcher();

    private MinutesSearchScreen() {
    }

    public static final class Launcher {
        public final Intent createIntent(Context context) {
            return new Intent().setClassName(context.getPackageName(), "com.obtaren.qwnote.saas.home.MinutesSearchActivity");
        }
    }
}
