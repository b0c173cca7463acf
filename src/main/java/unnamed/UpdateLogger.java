package unnamed;

import com.taobao.update.adapter.UpdateLog;

/** The updater's log, written to the app's log under "AppUpdater". */
public final class UpdateLogger implements UpdateLog {
    @Override
    public void log(String message) {
        Logger2.info("app", "AppUpdater", message);
    }

    @Override
    public void error(String message, Throwable error) {
        Logger2.error("app", "AppUpdater", message + ": " + error);
    }
}
