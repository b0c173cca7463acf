/*
 * Stand-in for the sync SDK's manager (com.alibaba.android.sync, not served; the SDK is a native
 * engine, libDtSync): keeps the topics, streams, data handlers and event listeners the app gives
 * it, subscribes its topics through the app's SyncRpc while it runs and answers each push with
 * status 200. It decodes none of the SDK's own sync protocol, so it hands no data on and keeps no
 * sync points beyond the legacy context it starts from. Errors are the SDK's client codes: open
 * before setupSupportTopics, run before open, an empty topic list or stream id.
 */
package com.alibaba.android.sync;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SyncManager {
    private static volatile SyncLogHandler logHandler;
    private static volatile SyncLogLevel logLevel = SyncLogLevel.LOG_INFO;

    protected final SyncPreference preference;
    protected final SyncRpc rpc;
    protected final SyncNotifier notifier;
    protected final SyncAlarm alarm;
    private final List<SyncTopicPreference> topics = new CopyOnWriteArrayList<>();
    private final Map<String, SyncStreamPreference> streams = new ConcurrentHashMap<>();
    private final Map<String, List<SyncStreamDataHandler>> dataHandlers = new ConcurrentHashMap<>();
    private final Map<String, List<StreamEventListener>> eventListeners = new ConcurrentHashMap<>();
    private volatile boolean opened;
    private volatile boolean running;

    protected SyncManager(SyncPreference preference, SyncRpc rpc, SyncNotifier notifier, SyncAlarm alarm) {
        this.preference = preference;
        this.rpc = rpc;
        this.notifier = notifier;
        this.alarm = alarm;
    }

    public static SyncManager createManager(SyncPreference preference, SyncRpc rpc, SyncNotifier notifier, SyncAlarm alarm) {
        return new SyncManager(preference, rpc, notifier, alarm);
    }

    /** Where every manager's log lines at or above the level go. */
    public static void setLogHandler(SyncLogLevel level, SyncLogHandler handler) {
        logLevel = level == null ? SyncLogLevel.LOG_INFO : level;
        logHandler = handler;
    }

    /** The stored sync context of the streams under path: the stand-in stores none. */
    public static byte[] getStreamSyncContext(String path, String key, List<String> streamIds) {
        log(SyncLogLevel.LOG_INFO, "no stored stream context at " + path + " for " + streamIds);
        return null;
    }

    protected static void log(SyncLogLevel level, String message) {
        SyncLogHandler handler = logHandler;
        if (handler != null && level.getValue() >= logLevel.getValue()) {
            handler.a(level, message);
        }
    }

    private SyncError fail(SyncErrClientCode code, String reason) {
        log(SyncLogLevel.LOG_ERROR, reason);
        if (alarm != null) {
            alarm.b(SyncAlarmType.ERROR, code, reason);
        }
        return SyncError.client(code, reason);
    }

    public SyncError setupSupportTopics(List<SyncTopicPreference> topicList) {
        if (topicList == null || topicList.isEmpty()) {
            return fail(SyncErrClientCode.SYNC_TOPIC_LIST_EMPTY, "topic list empty");
        }
        topics.clear();
        topics.addAll(topicList);
        return null;
    }

    public SyncError open() {
        if (topics.isEmpty()) {
            return fail(SyncErrClientCode.SYNC_REGISTER, "not call setupSupportTopics method");
        }
        opened = true;
        return null;
    }

    /** Subscribes each topic through the app's rpc; pushes are answered with status 200. */
    public SyncError run() {
        if (!opened) {
            return fail(SyncErrClientCode.SYNC_INVALID_ARG, "not call open method");
        }
        if (!running) {
            running = true;
            if (rpc != null) {
                for (SyncTopicPreference topic : topics) {
                    rpc.f(topic.topic, (name, data, token, ack, headers) -> {
                        log(SyncLogLevel.LOG_INFO, "push on " + name + ", " + (data == null ? 0 : data.length) + " bytes");
                        if (ack != null) {
                            ack.a(200, null);
                        }
                    });
                }
            }
        }
        return null;
    }

    /** Unsubscribes the topics; the manager must be opened again. */
    public SyncError close() {
        if (running && rpc != null) {
            for (SyncTopicPreference topic : topics) {
                rpc.g(topic.topic);
            }
        }
        running = false;
        opened = false;
        return null;
    }

    public SyncError registerStream(SyncStreamPreference stream) {
        if (stream == null || stream.streamId == null || stream.streamId.isEmpty()) {
            return fail(SyncErrClientCode.SYNC_INVALID_ARG, "stream id is empty");
        }
        streams.put(stream.streamId, stream);
        return null;
    }

    public SyncError addStreamDataHandler(String streamId, SyncStreamDataHandler handler) {
        return add(dataHandlers, streamId, handler);
    }

    public SyncError removeStreamDataHandler(String streamId, SyncStreamDataHandler handler) {
        return remove(dataHandlers, streamId, handler);
    }

    public SyncError addStreamEventListener(String streamId, StreamEventListener listener) {
        return add(eventListeners, streamId, listener);
    }

    public SyncError removeStreamEventListener(String streamId, StreamEventListener listener) {
        return remove(eventListeners, streamId, listener);
    }

    private <T> SyncError add(Map<String, List<T>> map, String streamId, T item) {
        if (streamId == null || streamId.isEmpty() || item == null) {
            return fail(SyncErrClientCode.SYNC_INVALID_ARG, "stream id or handler is empty");
        }
        List<T> list = map.computeIfAbsent(streamId, k -> new CopyOnWriteArrayList<>());
        if (!list.contains(item)) {
            list.add(item);
        }
        return null;
    }

    private <T> SyncError remove(Map<String, List<T>> map, String streamId, T item) {
        List<T> list = streamId == null ? null : map.get(streamId);
        if (list != null) {
            list.remove(item);
        }
        return null;
    }

    /** The sync context the manager is at: the legacy context it started from. */
    public byte[] getSyncContext() {
        return preference == null ? null : preference.legacySyncContext;
    }
}
