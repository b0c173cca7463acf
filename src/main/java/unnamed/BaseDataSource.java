/*
 * Base for media data sources that keeps a list of transfer listeners and fans out start,
 * response, bytes-transferred and end events to each one, tagged with whether the source is
 * network-backed. notifyTransferStarted stores the data spec that the bytes and end events read,
 * and notifyTransferEnded clears it, so events must come in the order start, bytes, end.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.util.ArrayList;
import java.util.Objects;
import androidx.annotation.Keep;

@Keep
public abstract class BaseDataSource implements DataSource {
    /**
     * listenerCount tracks how many entries were added here and bounds every notify loop.
     */
    public final ArrayList<TransferListener> listeners = new ArrayList<>(1);
    public final boolean isNetwork;
    public int listenerCount;

    @CanBeNull
    public DataSpec dataSpec;

    public BaseDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    /**
     * Needs the spec set by notifyTransferStarted; it is checked with Assertions.checkNotNull before
     * any listener is called.
     */
    public final void notifyBytesTransferred(int bytes) {
        DataSpec spec = this.dataSpec;
        Assertions.checkNotNull(spec);
        DataSpec currentSpec = spec;
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onBytesTransferred(this, currentSpec, this.isNetwork, bytes);
        }
    }

    public final void notifyTransferEnded() {
        DataSpec spec = this.dataSpec;
        Assertions.checkNotNull(spec);
        DataSpec currentSpec = spec;
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onTransferEnd(this, currentSpec, this.isNetwork);
        }
        this.dataSpec = null;
    }

    /**
     * The response event uses the spec passed in and leaves the stored one untouched.
     */
    public final void notifyTransferResponse(DataSpec spec) {
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onTransferInitializing(this, spec, this.isNetwork);
        }
    }

    public final void notifyTransferStarted(DataSpec spec) {
        this.dataSpec = spec;
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onTransferStart(this, spec, this.isNetwork);
        }
    }

    @Override
    @Keep
    public final void addTransferListener(TransferListener transferListener) {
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
