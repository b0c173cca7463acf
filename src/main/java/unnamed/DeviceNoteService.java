/*
 * Turns audio-remark notify messages from a device session into create-note RPC calls and hands
 * each created note to the registered listeners. The constructor subscribes onMessage to the
 * session. onMessage filters the message, checks isNewEvent, resolves the device and account ids,
 * and sends a request. The request's callback either fans a DeviceNote out to the listeners or
 * updates the failure counter. isNewEvent, onMessage and both callbacks share the dedup cache and
 * the failureCount/lastFailureTime throttle, so repeated RPC failures suppress incoming events for
 * a while. dispose detaches from the session and drops the listeners and cached keys.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.client.DeviceNoteIService;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.CreateNoteRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.CreateNoteResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.NoteDTO;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SourceDebugExtension("SMAP\nDingerDeviceNoteService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerDeviceNoteService.kt\ncom/obtaren/qwnote/dinger/record/DingerDeviceNoteService\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,142:1\n288#2,2:143\n1#3:145\n*S KotlinDebug\n*F\n+ 1 DingerDeviceNoteService.kt\ncom/obtaren/qwnote/dinger/record/DingerDeviceNoteService\n*L\n63#1:143,2\n*E\n")
public final class DeviceNoteService {
    @NonNull
    public static final Companion companion = new Companion(null);
    @NonNull
    public final DingerSession session;
    /**
     * Called through invoke() once per outgoing request, not at construction, so each request uses
     * whatever service the supplier returns at send time.
     */
    @NonNull
    public final Function0<DeviceNoteIService> noteService;
    /**
     * A copy-on-write set, so onSuccess iterates a snapshot and listeners may add or remove
     * themselves during a callback. Adding the same listener twice has no effect.
     */
    @NonNull
    public final CopyOnWriteArraySet<DeviceNoteListener> listeners = new CopyOnWriteArraySet();
    /**
     * Maps "fid_ts" keys to the millisecond time they were first accepted. Entries older than a
     * minute are pruned only when isNewEvent inserts a new key.
     */
    @NonNull
    public final ConcurrentHashMap<String, Long> dedupCache = new ConcurrentHashMap();
    /**
     * Kept so dispose can pass the same instance that the constructor registered.
     */
    @NonNull
    public final EventListener8 iotListener;
    /**
     * Counts failures with a code other than "1000" since the last success; only onSuccess resets
     * it to zero.
     */
    public int failureCount;
    /**
     * Zero means no throttle. Otherwise it holds the time the count reached five or more, and
     * isNewEvent rejects events for 30 s after it.
     */
    public long lastFailureTime;
    @NonNull
    public static final String LOG_TAG = "DingerDeviceNote";
    @NonNull
    public static final String FID_KEY = "fid";
    @NonNull
    public static final String TS_KEY = "ts";
    @NonNull
    public static final String TYPE_KEY = "type";
    public static final int DEFAULT_NOTE_TYPE = 0;
    public static final int DEFAULT_CONTENT_TYPE = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_ACCOUNT_TYPE = 0;
    public static final long SECOND_MILLIS = 1000L;
    public static final long MINUTE_MILLIS = 60000L;
    public static final int MAX_FAILURES = 5;
    public static final long MIN_INTERVAL_MILLIS = 30000L;
    @NonNull
    public static final String SUCCESS_CODE = "1000";

    /**
     * Registers with the session immediately, so messages can be processed before any listener is
     * added, and notes created then reach no listener.
     */
    public DeviceNoteService(@NonNull DingerSession session, @NonNull Function0<? extends DeviceNoteIService> noteService) {
        this.session = session;
        this.noteService = (Function0) noteService;
        this.iotListener = (EventListener8)(new EventListener8() {
            @Override
            public final void onEvent(@NonNull IotMessage message) {
                DeviceNoteService.this.onMessage(message);
            }
        });
        this.session.addMessageListener(this.iotListener);
    }

    public final void addListener(@NonNull DeviceNoteListener listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(@NonNull DeviceNoteListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * RPC calls still in flight may complete after this, but onSuccess then finds no listeners.
     * failureCount and lastFailureTime are left unchanged.
     */
    public final void dispose() {
        this.session.removeMessageListener(this.iotListener);
        this.listeners.clear();
        this.dedupCache.clear();
    }

    public final void onMessage(IotMessage message) {
        // Every other message type or command is ignored silently.
        if (message.type == IotMessage.Type2.NOTIFY && message.cmd == DeviceCommand.AUDIO_REMARK_SEND.code) {
            JSONObject body = message.body;
            if (body == null) {
                return;
            }

            // All three keys must be present, even though only fid and ts are read.
            if (!body.has("fid") || !body.has("ts") || !body.has("type")) {
                return;
            }

            // optLong yields 0 for a value that isn't a number, which the fid > 0 check then
            // rejects; a ts of 0 is allowed.
            long fid = body.optLong("fid");
            long ts = body.optLong("ts");
            if (fid > 0L && ts >= 0L) {
                // Runs before any lookup, so the key is recorded even if the note is later dropped
                // for a missing device or account id. A redelivery within a minute is then still
                // rejected.
                if (!this.isNewEvent(fid, ts)) {
                    return;
                }

                // First bound device whose id matches the session's device.
                Iterator deviceIterator = ((Iterable)BoundDeviceStorage.INSTANCE.getDevices()).iterator();

                // Ends as the first bound device matching the session's device id, or null when
                // none matches.
                DeviceRecord2 record;
                while(true) {
                    if (deviceIterator.hasNext()) {
                        DeviceRecord2 candidate = (DeviceRecord2)deviceIterator.next();
                        if (!DeviceIdentityMatcher.INSTANCE.matches(this.session.getDeviceId(), candidate.devId)) {
                            continue;
                        }

                        record = candidate;
                        break;
                    }

                    record = null;
                    break;
                }

                // The session's device id must parse to a positive long; a non-numeric, zero or
                // negative id ends handling with no request.
                Long deviceId = NumberParseKt.parseLongOrNull(this.session.getDeviceId());
                if (deviceId != null) {
                    deviceId = deviceId.longValue() > 0L ? deviceId : null;
                    if (deviceId != null) {
                        int accountType;
                        if (record != null) {
                            int recordAccountType = record.accountType;
                            Integer knownAccountType = recordAccountType;
                            // -1 marks an unknown account type, which falls back to 0, as does a
                            // missing record.
                            if (recordAccountType == -1) {
                                knownAccountType = null;
                            }

                            if (knownAccountType != null) {
                                accountType = knownAccountType;
                            } else {
                                accountType = 0;
                            }
                        } else {
                            accountType = 0;
                        }

                        String accountId;
                        if (record != null) {
                            String recordAccountId = record.accountId;
                            // A blank stored account id counts as absent, so the current account's
                            // id is used instead.
                            if (recordAccountId != null && StringUtils6.isBlank(recordAccountId)) {
                                recordAccountId = null;
                            }

                            if (recordAccountId != null) {
                                accountId = recordAccountId;
                            } else {
                                accountId = AccountService2.companion.getInstance().getAccountId();
                            }
                        } else {
                            accountId = AccountService2.companion.getInstance().getAccountId();
                        }

                        // Without an account id no request is sent.
                        if (StringUtils6.isBlank(accountId)) {
                            return;
                        }

                        CreateNoteRequestModel request = new CreateNoteRequestModel();
                        request.accountId = accountId;
                        request.accountType = Integer.valueOf(accountType);
                        request.deviceId = deviceId;
                        request.fid = fid;
                        // noteTime is the send time in milliseconds, while relativeTime comes from
                        // the message.
                        request.noteTime = System.currentTimeMillis();
                        request.noteType = Integer.valueOf(0);
                        request.contentType = Integer.valueOf(0);
                        request.content = null;
                        // ts is in seconds: ts 12 gives a relativeTime of 12000 ms.
                        request.relativeTime = ts * 1000L;
                        request.requestId = DefaultRequestIdProvider.INSTANCE.invoke();
                        this.noteService.invoke().createNote(request, new RpcCallback<CreateNoteResultModel>() {
                            @Override
                            public void onSuccess(@Nullable CreateNoteResultModel result) {
                                // Any success clears the throttle, even when the result carries no
                                // note.
                                DeviceNoteService.this.failureCount = 0;
                                DeviceNoteService.this.lastFailureTime = 0L;
                                NoteDTO dto = result != null ? result.note : null;
                                if (dto != null) {
                                    String noteId = dto.noteId;
                                    if (noteId == null) {
                                        noteId = "";
                                    }

                                    // A reply without relativeTime falls back to the value sent,
                                    // so a note for ts 12 still reports 12000.
                                    Long relativeTime = dto.relativeTime;
                                    if (relativeTime == null) {
                                        relativeTime = request.relativeTime;
                                    }

                                    long relativeTimeValue;
                                    if (relativeTime != null) {
                                        relativeTimeValue = relativeTime;
                                    } else {
                                        relativeTimeValue = 0L;
                                    }

                                    String content = dto.content;
                                    if (content == null) {
                                        content = "";
                                    }

                                    Integer state = dto.state;
                                    int stateValue;
                                    if (state != null) {
                                        stateValue = state;
                                    } else {
                                        stateValue = 0;
                                    }

                                    Integer noteType = dto.noteType;
                                    int noteTypeValue;
                                    if (noteType != null) {
                                        noteTypeValue = noteType;
                                    } else {
                                        noteTypeValue = 0;
                                    }

                                    DeviceNote note = new DeviceNote(noteId, relativeTimeValue, content, stateValue, noteTypeValue);
                                    // Notes with a blank id are not passed on; every listener
                                    // receives the same DeviceNote instance.
                                    if (!StringUtils6.isBlank(note.noteId)) {
                                        Iterator<DeviceNoteListener> listenerIterator = DeviceNoteService.this.listeners.iterator();

                                        while(listenerIterator.hasNext()) {
                                            DeviceNoteListener listener = listenerIterator.next();
                                            listener.onNoteCreated(note);
                                        }
                                    }
                                }

                            }

                            @Override
                            public void onFailure(@NonNull String code, @NonNull String message, @Nullable Throwable error) {
                                ResultError errorObj = new ResultError(code, message);
                                // Any code other than "1000" advances the count; the count is never
                                // reset except on success, so each further counted failure restarts
                                // the 30 s window.
                                if (!Intrinsics.areEqual(errorObj.code, "1000")) {
                                    DeviceNoteService.this.failureCount = DeviceNoteService.this.failureCount + 1;
                                    // Example: with four failures already counted, a fifth at time
                                    // T sets lastFailureTime to T, and isNewEvent rejects every
                                    // event until T + 30000.
                                    if (DeviceNoteService.this.failureCount >= 5) {
                                        DeviceNoteService.this.lastFailureTime = System.currentTimeMillis();
                                    }
                                }

                                // Logged for every failure, including those with code "1000"; a
                                // null code or reason prints as empty.
                                TextBuilderUtils.appendAndLog(new StringBuilder("[createNote] failed code=").append(errorObj.code == null ? "" : errorObj.code).append(" message="), errorObj.reason == null ? "" : errorObj.reason, "DingerDeviceNote");
                            }
                        });
                    }
                }
            }
        }

    }

    // Rejects events while throttled after failures and events already seen; drops cache entries older than a minute.
    public final boolean isNewEvent(long fid, long ts) {
        long now = System.currentTimeMillis();
        // Events rejected here are not added to the cache, so the same fid and ts are accepted
        // once the 30 s window has passed.
        if (this.lastFailureTime > 0L && now - this.lastFailureTime < 30000L) {
            return false;
        } else {
            // Example: fid 42 and ts 7 give the key "42_7".
            String key = fid + "_" + ts;
            // putIfAbsent is atomic, so among concurrent calls with the same key only the first
            // returns true.
            if (this.dedupCache.putIfAbsent(key, now) != null) {
                return false;
            } else {
                Set<Map.Entry<String, Long>> entries = this.dedupCache.entrySet();
                // Pruning runs only after a successful insert, so the new entry, 0 ms old,
                // survives. A key older than a minute still blocks repeats until some other new
                // key triggers this sweep.
                CollectionsKt.removeAll(entries, new ExpiryPredicate(now));
                return true;
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
