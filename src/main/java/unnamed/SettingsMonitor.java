package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the observed system settings changed since the flag was last cleared.
 */
public final class SettingsMonitor {
    private static final AtomicBoolean CHANGED = new AtomicBoolean();

    private SettingsMonitor() {
    }

    public static AtomicBoolean getChangedFlag() {
        return CHANGED;
    }
}
