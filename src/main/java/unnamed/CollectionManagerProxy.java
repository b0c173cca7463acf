/*
 * Synchronized wrapper around one CollectionManager, controlled by the started and paused flags.
 * start must be called first with a non-null config. Before that, every other method does nothing,
 * and getSnapshot returns null. A config update that flips the primary or secondary enabled switch
 * rebuilds the collector through restart, which keeps the paused state.
 */
package unnamed;

import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

public class CollectionManagerProxy {
    public CollectionManager collector;
    public CollectionConfig config;
    public boolean paused;
    public boolean started;

    public static String getVersion() {
        return "v75";
    }

    public synchronized void resume() {
        if (this.started) {
            if (this.paused) {
                this.collector.onResume();
                this.paused = false;
                ALLog.i("CollectionManagerProxy", "collection resume");
            }
        }
    }

    public synchronized void start(CollectionConfig newConfig) {
        // A second start is ignored even if it brings a new config, and a null config leaves the
        // proxy unstarted.
        if (!this.started) {
            if (newConfig != null) {
                this.started = true;
                this.config = newConfig;
                this.collector = new CollectionManager(newConfig);
                this.collector.start();
            }
        }
    }

    public synchronized void updateConfig(JSONObject json) {
        if (this.started) {
            // Both switches are read before the merge so the values after the merge can be
            // compared with them.
            boolean wasPrimaryEnabled = this.config.getPrimaryConfig().isEnabled();
            boolean wasSecondaryEnabled = this.config.getSecondaryConfig().isEnabled();
            ConfigMerger.merge(json, this.config);
            // a changed switch needs a fresh collector
            if (this.config.getPrimaryConfig().isEnabled() != wasPrimaryEnabled || this.config.getSecondaryConfig().isEnabled() != wasSecondaryEnabled) {
                restart();
            }
        }
    }

    public synchronized void collectData(boolean z, TypedPayload typedPayload) {
        if (this.started) {
            this.collector.sendRecord(z, typedPayload);
        }
    }

    public synchronized void pause() {
        if (this.started) {
            if (!this.paused) {
                this.collector.onPause();
                this.paused = true;
                ALLog.i("CollectionManagerProxy", "collection pause");
            }
        }
    }

    public synchronized TypedPayload getSnapshot() {
        return this.started ? this.collector.getLatestRecord() : null;
    }

    public final synchronized void restart() {
        if (this.started) {
            // The old collector is asked to upload before it is dropped.
            this.collector.triggerUpload();
            this.collector = new CollectionManager(this.config);
            this.collector.start();
            // The fresh collector starts running, so it is paused again to match the proxy's
            // paused flag.
            if (this.paused) {
                this.collector.onPause();
            }
        }
    }
}
