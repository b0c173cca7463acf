/*
 * Base for media data sources that keeps a list of transfer listeners and fans out start,
 * response, bytes-transferred and end events to each one, tagged with whether the source is
 * network-backed. notifyTransferStarted stores the data spec that the bytes and end events read,
 * and notifyTransferEnded clears it, so events must come in the order start, bytes, end.
 */
package unnamed;

import androidx.media3.datasource.a;
import androidx.media3.datasource.c;

import java.util.ArrayList;
import java.util.Objects;
import androidx.annotation.Keep;

@Keep
public abstract class BaseDataSource implements a {
    /**
     * listenerCount tracks how many entries were added here and bounds every notify loop.
     */
    public final ArrayList<TransferListener> listeners = new ArrayList<>(1);
    public final boolean isNetwork;
    public int listenerCount;

    @CanBeNull
    public c dataSpec;

    public BaseDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    /**
     * Needs the spec set by notifyTransferStarted; it is checked with IntKeys.checkNotNull before
     * any listener is called.
     */
    public final void notifyBytesTransferred(int bytes) {
        c spec = this.dataSpec;
        IntKeys.checkNotNull(spec);
        c currentSpec = spec;
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onBytesTransferred(this, currentSpec, this.isNetwork, bytes);
        }
    }

    public final void notifyTransferEnded() {
        c spec = this.dataSpec;
        IntKeys.checkNotNull(spec);
        c currentSpec = spec;
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onTransferEnded(this, currentSpec, this.isNetwork);
        }
        this.dataSpec = null;
    }

    /**
     * The response event uses the spec passed in and leaves the stored one untouched.
     */
    public final void notifyTransferResponse(c spec) {
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onTransferResponse(this, spec, this.isNetwork);
        }
    }

    public final void notifyTransferStarted(c spec) {
        this.dataSpec = spec;
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onTransferStarted(this, spec, this.isNetwork);
        }
    }

    @Override
    @Keep
    public final void i(TransferListener transferListener) {
        // A null listener is rejected, and a listener already present is ignored, so each listener
        // gets each event once.
        Objects.requireNonNull(transferListener);
        if (this.listeners.contains(transferListener)) {
            return;
        }
        this.listeners.add(transferListener);
        this.listenerCount++;
    }
}
