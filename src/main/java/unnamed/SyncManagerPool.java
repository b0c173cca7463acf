/*
 * Groups sync managers under one open id and forwards each call to all of them, combining boolean
 * answers with a logical AND. The default constructor, and the false branch of the other one, add
 * a SyncProxy followed by an AuxSyncManager; the proxy-only form adds just a SyncProxy(true). The
 * volatile opened and closed flags only record that open or close ran, and reset reinitializes
 * every manager and clears both flags.
 */
package unnamed;

import com.alibaba.android.sync.StreamEventListener;
import com.alibaba.wukong.syncv2.SyncException;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.Nullable;

public class SyncManagerPool {
    public final List<BaseSyncManager> syncs = new ArrayList<>();
    public final long openId;
    public volatile boolean opened;
    public volatile boolean closed;

    public SyncManagerPool() throws SyncException {
        // Read once here; getOpenId and toString keep returning this value afterwards.
        this.openId = AccountSession.AppInfoHolder.getInstance().getOpenId();
        this.syncs.add(new SyncProxy());
        this.syncs.add(new AuxSyncManager());
    }

    public SyncManagerPool(boolean proxyOnly) throws SyncException {
        this.openId = AccountSession.AppInfoHolder.getInstance().getOpenId();
        if (proxyOnly) {
            this.syncs.add(new SyncProxy(true));
        } else {
            this.syncs.add(new SyncProxy());
            this.syncs.add(new AuxSyncManager());
        }

    }

    public void reset() {
        for (BaseSyncManager syncManager : this.syncs) {
            syncManager.init();
        }

        this.opened = false;
        this.closed = false;
    }

    public void bind(@Nullable TypedMessageListener.StreamHandle streamHandle) {
        if (streamHandle != null) {
            for (BaseSyncManager sync : this.syncs) {
                sync.onSubscribe(streamHandle);
            }

        }
    }

    public boolean acceptIncoming(StreamEventListener streamEvent) {
        if (streamEvent == null) {
            return false;
        } else {
            // The &= operator does not short-circuit, so every manager's canSync runs even after
            // one returns false. A null event returns false without asking any manager.
            boolean res = true;

            for (BaseSyncManager sync : this.syncs) {
                res &= sync.canSync(streamEvent);
            }

            return res;
        }
    }

    public long getOpenId() {
        return this.openId;
    }

    public void unbind(@Nullable TypedMessageListener.StreamHandle streamHandle) {
        if (streamHandle != null) {
            for (BaseSyncManager sync : this.syncs) {
                sync.unregisterHandler(streamHandle);
            }

        }
    }

    public boolean acceptOutgoing(StreamEventListener streamEvent) {
        if (streamEvent == null) {
            return false;
        } else {
            boolean res = true;

            // Same AND rule as acceptIncoming, using canReceive, with each manager always asked.
            for (BaseSyncManager sync : this.syncs) {
                res &= sync.canReceive(streamEvent);
            }

            return res;
        }
    }

    /**
     * Returns the snapshot of the first SyncProxy in the list, which both constructors add first,
     * or null when the list holds none.
     */
    @Nullable
    public byte[] getSyncKey() {
        for (BaseSyncManager sync : this.syncs) {
            if (sync instanceof SyncProxy) {
                byte[] syncKey = sync.getSnapshot();
                return syncKey;
            }
        }

        return null;
    }

    public boolean isOpened() {
        return this.opened;
    }

    /**
     * The result is the AND of isRunning across managers, and opened is set to true whatever that
     * result is.
     */
    public boolean open() {
        boolean hasOpen = true;

        for (BaseSyncManager sync : this.syncs) {
            hasOpen &= sync.isRunning();
        }

        this.opened = true;
        return hasOpen;
    }

    /**
     * A repeat call returns true without asking the managers. The first call ANDs isConnected
     * across them and marks closed even when the result is false.
     */
    public boolean close() {
        if (this.closed) {
            return true;
        } else {
            boolean unClosed = true;

            for (BaseSyncManager sync : this.syncs) {
                unClosed &= sync.isConnected();
            }

            this.closed = true;
            return unClosed;
        }
    }

    public String toString() {
        return "SyncManagerPool{mOpenId=" + this.openId + ", hashCode=" + this.hashCode() + '}';
    }
}
