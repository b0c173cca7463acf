// Stand-in for the Taobao app-update SDK (not served by any registry): the updater's entry, which
// takes the app's settings and sets up the runtime and the data source that checks for updates.
package com.taobao.update;

import com.taobao.update.datasource.UpdateDataSource;
import com.taobao.update.framework.UpdateRuntime;

public final class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** With withDataSource the data source is set up too (startUpdate needs it); with autoStart a check runs at once. */
    public synchronized void init(Config config, boolean withDataSource) {
        UpdateRuntime.init(config);
        if (withDataSource) {
            UpdateDataSource.getInstance().init(config);
            if (config.autoStart) {
                UpdateRuntime.execute(() -> UpdateDataSource.getInstance().startUpdate(true, false));
            }
        }
    }
}
