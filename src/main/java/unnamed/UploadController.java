/*
 * Coordinates uploads of location data. enqueue sends a typed payload straight to the uploader.
 * pollRecord reads a cached record from RecordStore when records are pending for the current
 * network type, encodes it with the signal collector, and tags the payload with that record.
 * saveRecord takes such a tagged payload, updates the store, and can remove the record. Errors in
 * polling and saving are logged, not thrown.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;

public class UploadController {
    public LocationDataManager uploader;
    public RecordStore store;
    public SignalCollector signalCollector;

    public UploadController(AmapLooper amapLooper, ConfigSource3 configSource) {
        this.uploader = new LocationDataManager(amapLooper);
        // The store receives the uploader, so the uploader must be created first.
        this.store = new RecordStore(amapLooper, this.uploader, configSource);
        this.signalCollector = new SignalCollector();
    }

    public void start() {
        this.uploader.start();
        this.store.start();
    }

    /**
     * A null payload is ignored. Otherwise its type and data go to the uploader.
     */
    public void enqueue(TypedPayload typedPayload) {
        if (typedPayload != null) {
            this.uploader.push(typedPayload.getType(), typedPayload.getData());
        }
    }

    public void saveRecord(boolean remove, TypedPayload typedPayload) {
        try {
            // The payload's tag must be a CacheRecord. Another tag type or a null payload throws,
            // and the catch below only logs it.
            CacheRecord cacheRecord = (CacheRecord) typedPayload.getTag();
            this.store.update(AmapContext.getSignalManager().getTelephony().getNetworkCoarseType(), cacheRecord);
            // The store is always updated with the current coarse network type first. The record
            // is removed only when remove is true.
            if (remove) {
                this.store.remove(cacheRecord);
            }
        } catch (Throwable e) {
            ALLog.e("upsavemgr", e);
        }
    }

    /**
     * The store is stopped before the uploader is flushed.
     */
    public void stop() {
        this.store.stop();
        this.uploader.flush();
    }

    public void flush() {
        this.store.flush();
    }

    public void trimCache() {
        this.store.trim();
    }

    public TypedPayload pollRecord() {
        TypedPayload typedPayload = null;
        try {
            if (this.store.countPending(AmapContext.getSignalManager().getTelephony().getNetworkCoarseType()) > 0L) {
                CacheRecord cacheRecord = this.store.read(true, 1, 1024L);
                byte[] encoded = RecordStore.encode(this.signalCollector, cacheRecord);
                // A payload of type 0 is built only when encoding returned bytes and the record
                // holds at least one item. Otherwise the method returns null.
                if (encoded != null && cacheRecord != null && cacheRecord.items.size() > 0) {
                    typedPayload = new TypedPayload(0, encoded);
                    typedPayload.tag = cacheRecord;
                }
            }
        } catch (Throwable th) {
            // The error is logged and the method returns whatever was assigned so far, which is
            // usually null.
            ALLog.e("upsavemgr", th);
            return typedPayload;
        }
        return typedPayload;
    }
}
