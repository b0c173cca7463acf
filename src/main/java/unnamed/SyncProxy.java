/*
 * Puts a sync manager obtained from SyncManagerFactory behind the BaseSyncManager operations. Both
 * constructors throw SyncException when the factory returns null, install a log handler, and
 * register the same eight topics with their protocol types. onSubscribe registers each stream id
 * with the manager once per instance, recorded in topicStreamIds, and then calls addHandler;
 * handlers and event listeners are added and removed by stream id. Several overrides map onto
 * differently named manager calls (init closes, isRunning opens, isConnected runs), and they
 * report success when SyncHelper.isNoError accepts the returned SyncError.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.sync.StreamEventListener;
import com.alibaba.android.sync.SyncError;
import com.alibaba.android.sync.SyncLogHandler;
import com.alibaba.android.sync.SyncLogLevel;
import com.alibaba.android.sync.SyncManager;
import com.alibaba.android.sync.SyncProtocolType;
import com.alibaba.android.sync.SyncStreamDataHandler;
import com.alibaba.android.sync.SyncStreamPreference;
import com.alibaba.android.sync.SyncTopicPreference;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.wukong.syncv2.SyncException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * SyncSdk 代理类
 */
public class SyncProxy extends BaseSyncManager {

    private static final String TAG = "SyncSdkProxy";

    @NonNull
    public final SyncManager syncManager;

    public SyncProxy() throws SyncException {
        syncManager = SyncManagerFactory.createSyncManager();
        if (syncManager == null) {
            throw new SyncException("sync manager create return null.");
        }

        //增加SyncSdk log 回调
        initLogHandler();

        // Reliable topics are sync, synca, syncb and unitFo; para, hulk and failover are
        // unreliable, and feynman is hybrid. The list is logged and then handed to
        // setupSupportTopics before the constructor returns.
        final List<SyncTopicPreference> topics = new ArrayList<>();
        topics.add(new SyncTopicPreference("sync", SyncProtocolType.RELIABLE));
        topics.add(new SyncTopicPreference("synca", SyncProtocolType.RELIABLE));
        topics.add(new SyncTopicPreference("syncb", SyncProtocolType.RELIABLE));
        topics.add(new SyncTopicPreference("para", SyncProtocolType.UNRELIABLE));
        topics.add(new SyncTopicPreference("hulk", SyncProtocolType.UNRELIABLE));
        topics.add(new SyncTopicPreference("unitFo", SyncProtocolType.RELIABLE));
        topics.add(new SyncTopicPreference("feynman", SyncProtocolType.HYBRID));
        topics.add(new SyncTopicPreference("failover", SyncProtocolType.UNRELIABLE));
        TraceUploader.logSyncV2(TAG, "topic list:", topics);
        syncManager.setupSupportTopics(topics);
    }

    public SyncProxy(boolean useSecondary) throws SyncException {
        // With useSecondary set, createSyncManagerWithoutCheck is used instead; either result is
        // null-checked below, so no instance is created with a null manager.
        syncManager = useSecondary ? SyncManagerFactory.createSyncManagerWithoutCheck() : SyncManagerFactory.createSyncManager();
        if (syncManager == null) {
            throw new SyncException("sync manager create return null.");
        }

        //增加SyncSdk log 回调
        initLogHandler();

        final List<SyncTopicPreference> topics = new ArrayList<>();
        topics.add(new SyncTopicPreference("sync", SyncProtocolType.RELIABLE));
        topics.add(new SyncTopicPreference("synca", SyncProtocolType.RELIABLE));
        topics.add(new SyncTopicPreference("syncb", SyncProtocolType.RELIABLE));
        topics.add(new SyncTopicPreference("para", SyncProtocolType.UNRELIABLE));
        topics.add(new SyncTopicPreference("hulk", SyncProtocolType.UNRELIABLE));
        topics.add(new SyncTopicPreference("unitFo", SyncProtocolType.RELIABLE));
        topics.add(new SyncTopicPreference("feynman", SyncProtocolType.HYBRID));
        topics.add(new SyncTopicPreference("failover", SyncProtocolType.UNRELIABLE));
        TraceUploader.logSyncV2(TAG, "topic list:", topics);
        syncManager.setupSupportTopics(topics);
    }

    @Override
    public void init() {
        // init closes the manager; opening happens in isRunning.
        syncManager.close();
    }

    @Override
    public void storeHandler(@NonNull String streamId, SyncStreamDataHandler handler) {
        syncManager.addStreamDataHandler(streamId, handler);
    }

    @Override
    public boolean canSync(StreamEventListener listener) {
        // The listener is keyed by its f() value, and canReceive removes it under the same key, so
        // f() must return the same id for both calls.
        SyncError e = syncManager.addStreamEventListener(listener.f(), listener);
        logError(e, "addStreamEventListener: ", listener.f());
        return SyncHelper.isNoError(e);
    }

    /**
     * Stream ids already registered with the manager. add returns true only for the first
     * appearance of an id, which gates registerStream, and nothing in this class removes ids.
     */
    public final Set<String> topicStreamIds = new CopyOnWriteArraySet<>();

    @Override
    public void onSubscribe(@Nullable TypedMessageListener.StreamHandle streamHandle) {
        // Handles that SyncHelper.isValidResult accepts return here without registration; this
        // runs before the null check, so isValidResult also receives null.
        if (SyncHelper.isValidResult(streamHandle)) {
            return;
        }

        if (streamHandle == null) {
            return;
        }

        final String streamId = streamHandle.getStreamId();
        if (TextUtils.isEmpty(streamId)) {
            TraceUploader.logSyncV2(TAG, "streamId is none, types: ", streamHandle.objectType);
            return;
        }

        // CopyOnWriteArraySet.add is atomic, so concurrent subscribes for one id register it once,
        // while addHandler still runs on every call.
        if (topicStreamIds.add(streamId)) {
            final SyncStreamPreference preference = SyncHelper.createStreamPreference(streamId);
            final SyncError e = syncManager.registerStream(preference);
            // The id stays in topicStreamIds whatever registerStream returns, so a later subscribe
            // for it goes straight to addHandler.
            logError(e, "first register stream id: ", streamId);
        }
        addHandler(streamHandle);
    }

    @Override
    public void releaseHandler(@NonNull String streamId, SyncStreamDataHandler handler) {
        TraceUploader.logSyncV2(TAG, "removeStreamDataHandler, streamId:" + streamId + ", handler:" + handler);
        // Only the handler is detached; the stream id stays in topicStreamIds.
        syncManager.removeStreamDataHandler(streamId, handler);
    }

    @Override
    public boolean canReceive(StreamEventListener listener) {
        final SyncError e = syncManager.removeStreamEventListener(listener.f(), listener);
        logError(e, "removeStreamEventListener: ", listener.f());
        return SyncHelper.isNoError(e);
    }

    @Override
    public byte[] getSnapshot() {
        return syncManager.getSyncContext();
    }

    @Override
    public boolean isRunning() {
        // The result reflects this open call, not a stored state, and any error is logged.
        final SyncError e = syncManager.open();
        logError(e, "open");
        return SyncHelper.isNoError(e);
    }

    @Override
    public boolean isConnected() {
        // Each call runs the manager again, and unlike isRunning it does not log the error.
        final SyncError e = syncManager.run();
        return SyncHelper.isNoError(e);
    }

    public final void logError(SyncError syncError, Object... desc) {
        // A null error or code 0 counts as success and logs nothing; the desc parts are joined
        // only when an error is logged.
        if (syncError == null || syncError.code == 0) {
            return;
        }
        TraceUploader.logSyncV2(TAG, "error:", syncError, ", desc:", CommonUtils.getAppendString(desc));
    }

    public final void initLogHandler() {
        // The handler is registered at LOG_DEBUG, so debug messages reach the callback and are
        // dropped there along with null levels and empty text.
        SyncManager.setLogHandler(SyncLogLevel.LOG_DEBUG, new SyncLogHandler() {
            @Override
            public void a(SyncLogLevel level, String s) {
                if (level == null || TextUtils.isEmpty(s)) {
                    return;
                }
                // 只输出高于 debug 级别的日志
                if (level.getValue() > SyncLogLevel.LOG_DEBUG.getValue()) {
                    TraceUploader.logSyncSdk("SYNC PROXY", "level: ", level.name(), ", content: ", s);
                }
            }
        });
    }

}
