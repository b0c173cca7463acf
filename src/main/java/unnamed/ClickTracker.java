/*
 * Forwards each control click, with its page name and property map, to DoraemonUT's static
 * ctrlClicked through one shared instance; it keeps no state and adds no checks.
 */
package unnamed;

import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;

import java.util.Map;

/**
 * Control clicks for user tracking, handed to DoraemonUT.
 */
public final class ClickTracker {
    private static final ClickTracker INSTANCE = new ClickTracker();

    private ClickTracker() {
    }

    public static ClickTracker getInstance() {
        return INSTANCE;
    }

    public void ctrlClicked(String pageName, String ctrlName, Map<String, String> properties) {
        DoraemonUT.ctrlClicked(pageName, ctrlName, properties);
    }
}
