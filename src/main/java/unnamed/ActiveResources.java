/*
 * Tracks resources currently handed out, keyed by a digest key, through weak references, so that a
 * wrapper nobody holds any more can be noticed after garbage collection. activate, deactivate and
 * get change the map under this object's lock. A background task started in the constructor blocks
 * on the reference queue. For each collected wrapper it removes the entry and, when the underlying
 * resource was retained, re-wraps it and passes it to the listener set through
 * setResourceListener.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.bumptech.glide.load.engine.Resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A set of resources that are actively in use.
 */
public final class ActiveResources {
    /**
     * When true, each reference keeps a strong hold on a cacheable underlying resource so it can
     * still be released after its wrapper is collected.
     */
    public final boolean retentionAllowed;
    public final Executor monitorExecutor;
    @Priority2
    public final Map<DigestWritable, ResourceWeakReference> activeResources = new HashMap<DigestWritable, ResourceWeakReference>();
    public final ReferenceQueue<WrappedResource<?>> queue = new ReferenceQueue<WrappedResource<?>>();
    /**
     * Read once per cleaned reference on the monitor thread; volatile so that a listener set from
     * another thread is seen there.
     */
    @Nullable
    public volatile ActiveResources.CleanupListener cleanupListener;

    public WrappedResource.ResourceListener listener;
    public volatile boolean shutdown;

    public ActiveResources(boolean isActiveResourceRetentionAllowed) {
        this(isActiveResourceRetentionAllowed, Executors.newSingleThreadExecutor(new ActiveThreadFactory()));
    }

    @Priority2
    public ActiveResources(boolean isActiveResourceRetentionAllowed, Executor monitorExecutor) {
        this.retentionAllowed = isActiveResourceRetentionAllowed;
        this.monitorExecutor = monitorExecutor;

        // Starts the blocking cleanup loop at once; it occupies the executor's thread until
        // shutdown.
        monitorExecutor.execute(new Runnable() {
            public void run() {
                cleanReferenceQueue();
            }
        });
    }

    public void setResourceListener(WrappedResource.ResourceListener l) {
        synchronized (l) {
            synchronized (this) {
                this.listener = l;
            }
        }
    }

    public synchronized void activate(DigestWritable key, WrappedResource<?> resource) {
        ActiveResources.ResourceWeakReference ref = new ActiveResources.ResourceWeakReference(key, resource, this.queue, this.retentionAllowed);
        ActiveResources.ResourceWeakReference waitToCheckRef = this.activeResources.put(key, ref);
        // put returns the reference stored before for this key; resetting it drops its retained
        // resource, so the replaced entry is not reported as released later.
        if (waitToCheckRef != null) {
            waitToCheckRef.reset();
        }
    }

    public synchronized void deactivate(DigestWritable key) {
        ActiveResources.ResourceWeakReference removed = this.activeResources.remove(key);
        if (removed != null) {
            removed.reset();
        }
    }

    @Nullable
    public synchronized WrappedResource<?> get(DigestWritable key) {
        ActiveResources.ResourceWeakReference activeRef = this.activeResources.get(key);
        if (activeRef == null) {
            return null;
        } else {
            WrappedResource<?> active = activeRef.get();
            // Cleanup runs here at once, without waiting for the monitor thread, so the stale
            // entry is removed before null is returned.
            if (active == null) {
                // the referent has already been collected
                this.cleanupActiveRef(activeRef);
            }

            return active;
        }
    }

    /**
     * Removes the entry under the lock; then, only for a cacheable reference that still holds its
     * resource, wraps that resource anew and reports it through onResourceReleased after the
     * synchronized block has ended.
     */
    public void cleanupActiveRef(@NonNull ActiveResources.ResourceWeakReference ref) {
        Resource<?> resource;
        synchronized (this) {
            this.activeResources.remove(ref.key);
            // A reset reference, or one created with retention off, has a null resource, so
            // nothing is reported.
            if (!ref.isCacheable || ref.resource == null) {
                return;
            }
            resource = ref.resource;
        }

        WrappedResource<?> newResource = new WrappedResource<>(resource, true, false, ref.key, this.listener);
        this.listener.onResourceReleased(ref.key, newResource);
    }

    @Priority2
    public void setCleanupListener(ActiveResources.CleanupListener listener) {
        this.cleanupListener = listener;
    }

    @Priority2
    public void shutdown() {
        // The flag is set first so the loop stops after its current item; the executor is shut
        // down only when it is an ExecutorService.
        this.shutdown = true;
        if (this.monitorExecutor instanceof ExecutorService) {
            ExecutorUtils.shutdownAndAwaitTermination((ExecutorService)this.monitorExecutor);
        }
    }

    public void cleanReferenceQueue() {
        // queue.remove() blocks until a reference is enqueued, so the flag is tested only between
        // items.
        while (!this.shutdown) {
            try {
                ActiveResources.ResourceWeakReference ref = (ActiveResources.ResourceWeakReference) this.queue.remove();
                this.cleanupActiveRef(ref);
                ActiveResources.CleanupListener cleanup = this.cleanupListener;
                if (cleanup != null) {
                    cleanup.onCleanup();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Priority2
    public static final class ResourceWeakReference extends WeakReference<WrappedResource<?>> {
        public final DigestWritable key;
        public final boolean isCacheable;
        @Nullable
        public Resource<?> resource;

        public ResourceWeakReference(@NonNull DigestWritable key, @NonNull WrappedResource<?> referent,
                @NonNull ReferenceQueue<? super WrappedResource<?>> queue, boolean isActiveResourceRetentionAllowed) {
            super(referent, queue);
            Preconditions.checkNotNull(key, "Argument must not be null");
            this.key = key;
            Resource<?> resource;
            // Example: a cacheable wrapper with retention allowed keeps its resource; a
            // non-cacheable wrapper, or any wrapper when retention is off, keeps null.
            if (referent.isCacheable() && isActiveResourceRetentionAllowed) {
                resource = referent.getResource();
                Preconditions.checkNotNull(resource, "Argument must not be null");
            } else {
                resource = null;
            }
            this.resource = resource;
            this.isCacheable = referent.isCacheable();
        }

        /**
         * clear() does not itself enqueue the reference; if the reference still reaches cleanup,
         * the null resource makes it return before notifying.
         */
        public void reset() {
            this.resource = null;
            this.clear();
        }
    }

    @Priority2
    public interface CleanupListener {
        void onCleanup();
    }
}
