/*
 * Reacts to each content change notification by setting the flag from
 * SettingsMonitor.getChangedFlag to true; it never clears the flag itself.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsChangeObserver extends ContentObserver {
    public SettingsChangeObserver(Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        SettingsMonitor.getChangedFlag().set(true);
    }

    public SettingsChangeObserver(Handler handler, int flags) {
        super(handler);
    }
}
