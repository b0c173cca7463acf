/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.fence;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import java.io.File;

/**
 * Loads a kind of fence file kept under a directory (fetching it from getUrl is the host's): the
 * first fix after loadFence, or the first at all, hands the file to parseFence with that fix.
 */
public abstract class FenceLoader {
    public final String type;
    public final String storageDir;
    public final Object config;
    public final AmapLooper looper;
    private boolean loaded;

    public FenceLoader(String type, String storageDir, AmapLooper looper) {
        this(type, storageDir, null, looper);
    }

    public FenceLoader(String type, String storageDir, Object config, AmapLooper looper) {
        this.type = type;
        this.storageDir = storageDir;
        this.config = config;
        this.looper = looper;
    }

    public abstract String getUrl();

    public abstract boolean isCityFence();

    public abstract void parseFence(File file, AmapLocation location);

    /** Parses the file again at the next fix. */
    public synchronized void loadFence() {
        loaded = false;
    }

    public void onLocationChanged(AmapLocation location) {
        synchronized (this) {
            if (loaded || location == null) {
                return;
            }
            loaded = true;
        }
        File file = new File(storageDir, type);
        if (file.isFile()) {
            parseFence(file, location);
        }
    }
}
