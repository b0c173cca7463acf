/*
 * Runs message sync as a process-wide singleton that follows either a legacy v1 path or a
 * pool-based v2 path, chosen by a feature switch cached in grayEnabled. init selects the path. For
 * v2, initSyncV2 builds a SyncManagerPool for the current account, opens and runs it, then rebinds
 * cached streams and registry listeners. If any step throws, initSyncV2 turns the switch off and
 * falls back to v1. getSyncContextRawData returns serialized sync-context bytes, and outside the
 * main process it can read through a throwaway pool plus a two-minute cache. Login, logout and
 * connection events post work to the sync executor, which replaces or resets the shared manager
 * field.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.android.sync.StreamEventListener;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.idl.sync.models.SyncContextModel;
import com.alibaba.wukong.syncv2.SyncException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SyncService3 {

    /**
     * Stores the last decoded sync context, its account and the elapsedRealtime of storage. A new
     * instance has cachedAt 0 and no context, so isValidFor fails until getSyncContextRawDataV2
     * fills it. Example: stored at 1,000,000 ms, a check at 1,100,000 passes (age 100,000) and one
     * at 1,130,000 fails (age 130,000).
     */
    public static class ContextCache {
        public long cachedAt;
        public SyncContextModel cachedContext;
        public long openId;

        public ContextCache(long openId) {
            this.openId = openId;
        }

        public boolean isValidFor(long openId) {
            if (this.openId != openId) {
                return false;
            }
            // elapsedRealtime counts from boot and ignores wall-clock changes, so adjusting the
            // clock cannot stretch or shorten the window.
            return cachedContext != null
                    && cachedAt > 0L
                    && SystemClock.elapsedRealtime() - cachedAt < CACHE_TIMEOUT_MS;
        }
    }

    /**
     * Lazy holder: INSTANCE is built when this nested class is first initialized, on the first
     * get(), and the JVM runs that initialization once even under concurrent calls.
     */
    public static final class InstanceHolder {
        public static final SyncService3 INSTANCE = new SyncService3();

        public static SyncService3 get() {
            return InstanceHolder.INSTANCE;
        }
    }

    /**
     * 10 * 12 * 1000 = 120000 ms, two minutes.
     */
    public static final long CACHE_TIMEOUT_MS = 10 * 12 * 1000L;
    public static final String TAG = "SyncServiceV2";
    /**
     * The pool for one account. It is null before the first v2 init, in v1 mode, after logout and
     * after every cache-miss read in getSyncContextRawDataV2.
     */
    @Nullable
    public SyncManagerPool manager;
    /**
     * Refreshed only by updateGrayState; volatile so a refresh made on one thread is seen by
     * executor tasks and callers on others.
     */
    public volatile boolean grayEnabled;

    /**
     * Created and, on an account change, dropped by initSyncV2Ext; only getSyncContextRawDataV2
     * reads it.
     */
    public ContextCache contextCache;
    /**
     * Nothing resets this, so the connection callback is registered at most once per singleton no
     * matter how often init runs.
     */
    public final AtomicBoolean connectStarted = new AtomicBoolean(false);
    /**
     * Copy-on-write, so registerCachedStreams iterates a snapshot while registerStream or
     * unregisterStream change the list from other threads; duplicates are kept and bound again on
     * every re-init.
     */
    public final List<TypedMessageListener.StreamHandle> streamListeners = new CopyOnWriteArrayList<>();

    /**
     * The switch is read once here; later changes take effect only through updateGrayState, on
     * login or after a v2 failure.
     */
    public SyncService3() {
        updateGrayState();
    }

    public static SyncService3 getInstance() {
        return InstanceHolder.get();
    }

    public void connect() {
        if (connectStarted.compareAndSet(false, true)) {
            LwpManager2.addCallback(new ConnectionListener.EmptyConnectionListener() {
                @Override
                public void onUnavailable(Exception disconnectCause) {
                    TraceUploader.logSyncV2(TAG, "onDisconnected, cause:", disconnectCause.getMessage());
                }

                @Override
                public void onConnected() {
                    // Work moves to the sync executor, off the connection callback's thread.
                    ImTaskExecutors.getSyncImExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                long openId = AccountSession.AppInfoHolder.getInstance().getOpenId();
                                // A pool built for another account is left alone. With no pool yet
                                // the task does nothing, since initSyncV2 runs the pool it creates
                                // itself.
                                if (manager != null && openId != manager.getOpenId()) {
                                    TraceUploader.logSyncV2(TAG, "reg fail, openId:", openId, ", manager:", manager);
                                    return;
                                }
                                if (manager != null) {
                                    if (FeatureSwitches.isSyncNotOpenFixed() && !manager.isOpened()) {
                                        TraceUploader.logSyncV2(TAG, "sync manager not open, ", manager);
                                    } else {
                                        runManager(manager);
                                    }

                                    TraceUploader.logSyncV2(TAG, "reg success..., ", manager);
                                    return;
                                }
                            } catch (Throwable t) {
                                SyncLoadReporter.SingletonHolder.getInstance().reportException(t);
                                TraceUploader.logSyncV2(TAG, "reg fail...,", manager);
                            }
                        }
                    });
                }
            });

        }
    }

    public final void registerStreamEventListeners() {
        // The registry must hand back an ArrayList, or this cast throws; inside initSyncV2 that
        // throw triggers the v1 fallback.
        ArrayList<StreamEventListener> listeners = (ArrayList<StreamEventListener>) StreamListenerRegistry.getInstance().getListeners();
        TraceUploader.logSyncV2(TAG, "init addStreamEventListener, size:", listeners.size());
        for (StreamEventListener listener : listeners) {
            addStreamEventListener(listener);
        }
    }

    /**
     * Returns false with no pool, and logs that only in v2 mode, where a missing pool is
     * unexpected.
     */
    public boolean addStreamEventListener(StreamEventListener listener) {
        if (manager != null) {
            return manager.acceptIncoming(listener);
        } else {
            if (grayEnabled) {
                TraceUploader.logSyncV2(TAG, "addStreamEventListener sync manager is null, id:", AccountSession.AppInfoHolder.getInstance().getOpenId());
            }
        }
        return false;
    }

    @Nullable
    public byte[] getSyncContextRawData() {
        // Non-main processes with the option switch on read through getSyncContextRawDataV2; all
        // other cases use V1.
        if (!Doraemon.isMainProcess() && FeatureSwitches.isSyncInfoOptV2Enabled()) {
            return getSyncContextRawDataV2();
        }
        return getSyncContextRawDataV1();
    }

    public final byte[] getSyncContextRawDataV1() {
        long openId = AccountSession.AppInfoHolder.getInstance().getOpenId();
        // v1 mode serializes the legacy context after syncing it from v2 data; a serialization
        // error falls through to the final null.
        if (!grayEnabled) {
            SyncHelper.updateSyncV1FromV2();
            SyncContextModel syncContextModel = SyncHelper.getV1SyncContext();
            TraceUploader.logSyncV2(TAG, "get sync context from v1, id:", openId, ", context:", syncContextModel);

            try {
                return MiscUtils2.getDefaultLogger().serialize(syncContextModel, false);
            } catch (Exception e) {
                TraceUploader.logSyncV2(TAG, "getSyncContextRawData cast error,", e.getMessage());
            }
        } else {
            if (!FeatureSwitches.isLastTimeSyncV2Enabled()) {
                TraceUploader.logSyncV2(TAG, "get sync context, last old, this new.......");
            }
            // An openId of 0 never triggers creation. Otherwise init builds a pool when none
            // exists or it belongs to another account.
            if (openId != 0 && (manager == null || manager.getOpenId() != openId)) {
                TraceUploader.logSyncV2(TAG, "get sync context from sync v2 but manager pool is null, create!, id:", openId);
                init();
            }
            if (manager != null) {
                byte[] syncKey = manager.getSyncKey();
                try {
                    // Decoding only feeds the log; the raw key is returned even when decoding
                    // throws.
                    SyncContextModel syncContextModel = (SyncContextModel) MiscUtils2.getDefaultLogger().deserialize(syncKey, SyncContextModel.class);
                    TraceUploader.logSyncV2(TAG, "get sync context from v2, id:", openId, ", context:", syncContextModel);
                    return syncKey;
                } catch (Exception e) {
                    TraceUploader.logSyncV2(TAG, "getSyncContextRawData v2 cast error,", e.getMessage());
                    return syncKey;
                }
            } else {
                TraceUploader.logSyncV2(TAG, "get sync context from sync v2 but manager pool is null!, id:", openId);
            }
        }
        return null;
    }

    public final byte[] getSyncContextRawDataV2() {
        // With the multi switch off, the v1 raw bytes are returned without touching the pool or
        // cache.
        boolean needParseMsg = FeatureSwitches.isSyncV2MultiEnabled();
        byte[] context = null;
        long openId = AccountSession.AppInfoHolder.getInstance().getOpenId();
        if (needParseMsg) {
            if (!FeatureSwitches.isLastTimeSyncV2Enabled()) {
                TraceUploader.logSyncV2(TAG, "getSyncContextRawDataExt, last old, this new.......");
            }
            try {
                if (contextCache != null && contextCache.isValidFor(openId)) {
                    TraceUploader.logSyncV2(TAG, "getSyncContextRawDataExt v2 from cache, context:", contextCache.cachedContext);
                    // A cache hit returns the cached model serialized again, not the bytes the
                    // pool originally gave.
                    return MiscUtils2.getDefaultLogger().serialize(contextCache.cachedContext, false);
                }
                // Outside the main process this resets or builds and opens a pool and makes sure
                // contextCache exists.
                initExt();
                if (manager != null) {
                    context = manager.getSyncKey();
                    if (context != null) {
                        SyncContextModel syncContextModel = (SyncContextModel) MiscUtils2.getDefaultLogger().deserialize(context, SyncContextModel.class);
                        // On success the cache is restamped with the current openId and time; if
                        // decoding throws, the raw key in context is still returned and the cache
                        // is left unchanged.
                        if (contextCache != null) {
                            contextCache.openId = openId;
                            contextCache.cachedAt = SystemClock.elapsedRealtime();
                            contextCache.cachedContext = syncContextModel;
                        }
                        TraceUploader.logSyncV2(TAG, "getSyncContextRawDataExt v2, context:", syncContextModel);
                    } else {
                        TraceUploader.logSyncV2(TAG, "result of getSyncContextRawDataExt v2 is null");
                    }
                    // Each cache miss tears its pool down again, so manager is null after a
                    // successful read.
                    manager.reset();
                    manager = null;
                } else {
                    TraceUploader.logSyncV2(TAG, "getSyncContextRawDataExt but manager pool is null!");
                }
            } catch (Exception e) {
                TraceUploader.logSyncV2(TAG, "getSyncContextRawDataExt exp", e.getMessage());
            }
        } else {
            context = SyncHelper.getSyncV1RawBytes();
        }
        TraceUploader.logSyncV2(TAG, "getSyncContextRawDataExt id:", openId, ", context len:", (context != null ? context.length : 0));
        return context;
    }

    @InitOnly
    public void init() {
        TraceUploader.logSyncV2(TAG, "init, openId:", AccountSession.AppInfoHolder.getInstance().getOpenId(), ",gray switch:", grayEnabled);
        if (grayEnabled) {
            connect();
            initSyncV2();
        } else {
            initSyncV1();
        }
    }

    public final void updateGrayState() {
        grayEnabled = FeatureSwitches.isSyncV2Enabled();
    }

    @InitOnly
    public final synchronized void initSyncV1() {
        TraceUploader.logSyncV2(TAG, "initSyncV1......");
        SyncHelper.updateSyncV1FromV2();
        new LegacySyncHandler();
        new LegacySyncReceiver();
        new LegacySyncListener();
        new LegacySyncProcessor();
        new SyncUnitFoHandler();
        new SyncDeviceHandler();
        new LegacySyncObserver();
        new LegacySyncSubscriber();
        manager = null;
        SyncHelper.removeHandler("feynman");
    }

    @InitOnly
    public final synchronized void initSyncV2() {
        // Same account means the pool is kept; a different account resets and drops the old pool
        // first.
        if (manager != null) {
            long managerId = manager.getOpenId();
            long openId = AccountSession.AppInfoHolder.getInstance().getOpenId();
            if (managerId == openId) {
                TraceUploader.logSyncV2(TAG, "initSyncV2...... has init......");
                return;
            }
            TraceUploader.logSyncV2(TAG, "destroy old manager:", managerId, ", new id:", openId);
            manager.reset();
            manager = null;
        }
        TraceUploader.logSyncV2(TAG, "initSyncV2...... last use v2 ? " + FeatureSwitches.isLastTimeSyncV2Enabled(), ", openId:", AccountSession.AppInfoHolder.getInstance().getOpenId());
        try {
            manager = new SyncManagerPool();
            TraceUploader.logSyncV2(TAG, "create manager pool, ", manager);
            // The last-used-v2 flag is set before open, so it stays true even if opening then
            // fails.
            FeatureSwitches.setLastTimeSyncV2Enabled(true);

            openManager(manager);

            TraceUploader.logSyncV2(TAG, "execute run......");
            // Streams and listeners are bound only after the pool is opened and run.
            runManager(manager);

            registerCachedStreams();
            registerStreamEventListeners();
            SyncLoadReporter.SingletonHolder.getInstance().reportLoadDone();
        } catch (Throwable t) {
            TraceUploader.logSyncV2(TAG, "init sync v2 fail:", t.getMessage());
            if (manager != null) {
                manager.reset();
            }
            FeatureSwitches.setSyncV2Enabled(false);
            updateGrayState();
            initSyncV1();
            SyncLoadReporter.SingletonHolder.getInstance().reportException(t);
        }
    }

    public final void initExt() {
        // The main process never builds the extra pool.
        if (Doraemon.isMainProcess()) {
            return;
        }
        TraceUploader.logSyncV2(TAG, "init ext, openId:", AccountSession.AppInfoHolder.getInstance().getOpenId());
        initSyncV2Ext();
    }

    public final synchronized void initSyncV2Ext() {
        long openId = AccountSession.AppInfoHolder.getInstance().getOpenId();
        // A pool for the same account is reset and reopened; for another account both the pool and
        // the cache are discarded. Open failures are only logged, and the cache is created
        // whatever the outcome.
        if (manager != null) {
            manager.reset();
            if (manager.getOpenId() != openId) {
                manager = null;
                contextCache = null;
            }
        }
        TraceUploader.logSyncV2(TAG, "initSyncV2Ext...... last use v2 ? " + FeatureSwitches.isLastTimeSyncV2Enabled(), ", openId:", openId);
        try {
            if (manager == null) {
                manager = new SyncManagerPool(true);
                TraceUploader.logSyncV2(TAG, "create manager pool, ", manager);
            }
            openManager(manager);
        } catch (Throwable t) {
            TraceUploader.logSyncV2(TAG, "initSyncV2Ext fail:", t.getMessage());
        }
        if (contextCache == null) {
            contextCache = new ContextCache(openId);
        }
    }

    @ExperimentalApi3
    public void onLogin(final long openId) {
        // Skips re-initialization when the pool already serves this account; otherwise refreshes
        // the switch and re-runs init.
        ImTaskExecutors.getSyncImExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (manager != null && manager.getOpenId() == openId) {
                    TraceUploader.logSyncV2(TAG, "login success, hasInit, openId:", openId);
                    return;
                }
                TraceUploader.logSyncV2(TAG, "login success, reInit, openId:", openId);
                updateGrayState();
                init();
            }
        });
    }

    public void onLogout() {
        // Only the pool is released; cached streams stay, so the next initSyncV2 rebinds them.
        ImTaskExecutors.getSyncImExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (manager != null) {
                    manager.reset();
                    manager = null;
                    TraceUploader.logSyncV2(TAG, "logout manager close!!!!!!");
                }
            }
        });
    }

    public final void openManager(@NonNull SyncManagerPool manager) throws SyncException {
        TraceUploader.logSyncV2(TAG, "open manager,", manager);
        // initSyncV2 turns this exception into the v1 fallback, while initSyncV2Ext only logs it.
        if (!manager.open()) {
            throw new SyncException("open fail");
        }
    }

    @InitOnly
    public final void registerCachedStreams() {
        TraceUploader.logSyncV2(TAG, "init registerStream, cache size:", streamListeners.size());
        for (TypedMessageListener.StreamHandle stream : streamListeners) {
            registerStreamInner(stream);
        }
    }

    @InitOnly
    public void registerStream(TypedMessageListener.StreamHandle stream) {
        // Remembered even with no pool, so registerCachedStreams binds it once initSyncV2 creates
        // one.
        streamListeners.add(stream);
        registerStreamInner(stream);
    }

    @InitOnly
    public final void registerStreamInner(TypedMessageListener.StreamHandle stream) {
        // Silent in v1 mode, where no pool is expected.
        if (manager != null) {
            manager.bind(stream);
        } else {
            if (grayEnabled) {
                TraceUploader.logSyncV2(TAG, "registerStreamInner sync manager is null, id:", AccountSession.AppInfoHolder.getInstance().getOpenId());
            }
        }
    }

    public boolean addStreamEventListenerInner(StreamEventListener listener) {
        if (manager != null) {
            // Unlike addStreamEventListener, this uses acceptOutgoing and logs nothing when no
            // pool exists.
            return manager.acceptOutgoing(listener);
        }
        return false;
    }

    public final void runManager(@NonNull final SyncManagerPool manager) throws SyncException {
        // Fails with a SyncException when the pool's close() returns false; onConnected and
        // initSyncV2 catch it.
        if (!manager.close()) {
            throw new SyncException("run fail");
        }
    }

    public void unregisterStream(TypedMessageListener.StreamHandle stream) {
        // Removes only the first matching entry, so a stream registered twice stays cached once.
        streamListeners.remove(stream);
        if (manager != null) {
            manager.unbind(stream);
        }
    }

}
