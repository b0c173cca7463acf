/*
 * Keeps locally held participants and streams consistent with the conference server by comparing
 * version numbers. Incoming events pass through protectTask: in-order ones advance the stored
 * version, stale ones are dropped, and ones that skip ahead schedule a refresh. A refresh asks for
 * per-item versions, diffs them against local items, and fetches details for new and changed ids
 * through the chain starting at QueryCallback. Each info type has its own SyncState. A thrown
 * exception in a task or refresh freezes checking for 60 s, during which events run unchecked and
 * refreshes are skipped.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.CheckCondition;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.log.OwtLog;
import owt.base.thread.ThreadHelper;

public class SimpleConferenceInfoProtector implements ReportSender {

    public static final String LOG_TAG = "ConferenceInfoConsistencyProtectorSimple";
    /**
     * Least spacing between two refreshes of one state; scheduleRefreshInfo delays a new refresh
     * until this long after the previous one finished.
     */
    public static final long MIN_REFRESH_INTERVAL_MS = 5000;
    public final QueryChannel queryChannel;

    /**
     * Key carrying the server's total version, both in event payloads and in query replies.
     */
    public static final String TOTAL_VERSION_KEY = "total_ver";
    /**
     * Event version that disables checking; such events run without touching the stored version.
     */
    public static final long UNKNOWN_VERSION = -999;

    /**
     * Also what optLong returns for a missing key. Events without a version therefore run
     * unchecked, while query replies without one are rejected.
     */
    public static final long NO_VERSION = 0;
    // means force sync
    public static final long ANY_VERSION = -1;

    public SyncState<Participant> participantsState;
    public SyncState<RemoteStreamInfo> streamsState;
    /**
     * Chooses where refresh ids come from: the idsSupplier when true, otherwise the ids of the
     * items currently held. The value is read once in the constructor.
     */
    public boolean incrementalSync;
    public OwtSessionConfig sessionConfig;
    /**
     * Runs reply parsing, diffing and scheduled refreshes; the callbacks move work here instead of
     * running on the channel's thread.
     */
    public Executor executor;
    public ReportSender.ErrorListener errorListener;
    public BiConsumer<String, JSONObject> eventCallback;
    /**
     * elapsedRealtime deadline of the freeze. It is 0 until the first freeze, so the protector is
     * unfrozen until start() or an error.
     */
    public long frozenUntil;
    /**
     * Reaches 1 with the first failure and is never reset here, so at most one error is ever
     * reported to the listener.
     */
    public int errorCount;

    public SimpleConferenceInfoProtector(ConferenceSession conferenceSession, QueryChannel queryChannel,
                                  Consumer<JSONObject> participantOnUpdate,
                                  Consumer<String> participantOnRemove,
                                  Consumer<JSONObject> streamOnUpdate,
                                  BiConsumer<String, JSONObject> eventCallback,
                                  Consumer<String> streamOnRemove,
                                  Supplier<List<String>> participantIdsSupplier,
                                  Supplier<List<String>> streamIdsSupplier,
                                  OwtSessionConfig sessionConfig,
                                  Executor executor) {

        CheckCondition.DCHECK(conferenceSession);
        CheckCondition.DCHECK(queryChannel);
        CheckCondition.DCHECK(participantOnUpdate);
        CheckCondition.DCHECK(participantOnRemove);
        CheckCondition.DCHECK(streamOnUpdate);
        CheckCondition.DCHECK(eventCallback);
        CheckCondition.DCHECK(streamOnRemove);
        CheckCondition.DCHECK(sessionConfig);

        this.queryChannel = queryChannel;
        this.executor = executor;
        this.sessionConfig = sessionConfig;
        this.eventCallback = eventCallback;

        incrementalSync = sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_LARGE_CONF_INFO_SYNC);

        participantsState = new SyncState<>();
        participantsState.type = InfoType.Participants;
        participantsState.onUpdate = participantOnUpdate;
        participantsState.onRemove = participantOnRemove;
        // Infos that a refresh finds new are emitted as field events through dispatchInfoEvent
        // instead of a separate add consumer.
        participantsState.onAdd = (this::dispatchInfoEvent);
        participantsState.idExtractor = Participant::getId;
        participantsState.versionExtractor = (v) -> (long) v.getProperty(ParticipantProperty.VERSION);
        participantsState.itemsSupplier = conferenceSession::getParticipants;
        participantsState.idsSupplier = participantIdsSupplier;
        // Reads the version straight from the session on each call, so onVersionSet and any other
        // writer of the property are seen at once.
        participantsState.versionSupplier = () -> conferenceSession.getProperty(SessionProperty.PARTICIPANT_VER);
        participantsState.onVersionSet = (v) -> {
            ignore(v);
            conferenceSession.setProperty(SessionProperty.PARTICIPANT_VER, v);
        };

        streamsState = new SyncState<>();
        streamsState.type = InfoType.Streams;
        streamsState.onUpdate = streamOnUpdate;
        streamsState.onAdd = (this::dispatchInfoEvent);
        streamsState.onRemove = streamOnRemove;
        streamsState.idExtractor = RemoteStreamInfo::getId;
        streamsState.versionExtractor = (v) -> (long) v.getProperty(StreamProperty.VERSION);
        streamsState.itemsSupplier = () -> conferenceSession.getRemoteStreams();
        streamsState.idsSupplier = streamIdsSupplier;
        streamsState.versionSupplier = () -> conferenceSession.getProperty(SessionProperty.STREAMS_VER);
        streamsState.onVersionSet = (v) -> {
            ignore(v);
            conferenceSession.setProperty(SessionProperty.STREAMS_VER, v);
        };
    }

    /**
     * Wraps a full info as an update of field "." at the info's own version. For example,
     * {"id":"p1","ver":7,...} becomes eventCallback("p1", {"field":".","value":{...},"ver":7}). A
     * missing id or ver raises JSONException, which only goes to DCHECK, and no event is sent.
     */
    public final void dispatchInfoEvent(JSONObject info) {
        CheckCondition.DCHECK(info);
        try {
            String infoId = info.getString("id");
            long version = info.getLong("ver");
            JSONObject data = new JSONObject()
                    .put("field", ".")
                    .put("value", info)
                    .put("ver", version);
            eventCallback.accept(infoId, data);
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
    }

    public final void ignore(Object... objects) {
    }

    /**
     * Fills the three output lists by comparing id/version pairs, appending only, so callers pass
     * empty lists. Example: local {a:1, b:2, c:3}, reply [a:1, b:5, d:1], removable [a,b,c]: d is
     * added, b is updated, c is removed. A null array returns with the lists unchanged.
     */
    public final <T> void calculateVersionDiff(
            JSONArray latestInfoVersionJsonArray,
            List<T> currentInfoList,
            Function<T, String> idExtractor,
            Function<T, Long> versionExtractor,
            List<String> needAddIdList,
            List<String> needUpdateIdList,
            List<String> needRemoveIdList,
            List<String> removableIdList) {
        if (latestInfoVersionJsonArray == null) {
            return;
        }
        // Collectors.toMap throws IllegalStateException on a repeated id, both here and for the
        // reply entries.
        Map<String, InfoVersion> currentInfoMap = currentInfoList
                .stream()
                .map((item) -> new InfoVersion(idExtractor.apply(item), versionExtractor.apply(item)))
                .collect(Collectors.toMap(InfoVersion::getInfoId, Function.identity()));
        Map<String, InfoVersion> latestInfoMap = StreamSupport
                .stream(new JsonArrayIterable<>(latestInfoVersionJsonArray, JSONObject.class), false)
                .map((object) -> callSafely(() -> new InfoVersion(object.getString("id"), object.getLong("ver"))))
                .collect(Collectors.toMap(InfoVersion::getInfoId, Function.identity()));
        latestInfoMap.values()
                .stream()
                .filter((latestInfoVersion) -> !currentInfoMap.containsKey(latestInfoVersion.infoId))
                .forEach((item) -> needAddIdList.add(item.infoId));
        latestInfoMap.values()
                .stream()
                .filter((latestInfoVersion) -> currentInfoMap.containsKey(latestInfoVersion.infoId))
                .filter((latestInfoVersion) -> latestInfoVersion.version != currentInfoMap.get(latestInfoVersion.infoId).version)
                .forEach((item) -> needUpdateIdList.add(item.infoId));
        currentInfoMap.values()
                .stream()
                .filter((currentInfoVersion) -> !latestInfoMap.containsKey(currentInfoVersion.infoId))
                .filter((currentInfoVersion) -> removableIdList.contains(currentInfoVersion.infoId))
                .forEach((item) -> needRemoveIdList.add(item.infoId));

        Log.i("OWT", "calculateInfoVersionDiff done, latestInfoVersionJsonArray:" + latestInfoVersionJsonArray
                + ", currentInfoList:" + currentInfoMap.values()
                + ", result:{needAddIdList:" + needAddIdList
                + ", needUpdateIdList:" + needUpdateIdList
                + ", needRemoveIdList:" + needRemoveIdList + "}");
    }

    public final void freezeFor(long ms) {
        // elapsedRealtime is monotonic, so changing the wall clock neither shortens nor extends a
        // freeze.
        frozenUntil = SystemClock.elapsedRealtime() + ms;
    }

    public final boolean isFrozen() {
        return SystemClock.elapsedRealtime() < frozenUntil;
    }

    /**
     * Produces {"ids":[...]}, the parameter shape used by both the version query and the detail
     * queries.
     */
    public final JSONObject buildIdsObject(List<String> idList) throws JSONException {
        JSONObject idsObject = new JSONObject();
        JSONArray idArray = new JSONArray(idList);
        idsObject.put("ids", idArray);
        return idsObject;
    }

    /**
     * Decides from the event's total version whether to run the task, drop it, or run it and
     * refresh. With a stored version of 10, the expected value is 11. An event at 11 is stored and
     * then run. One at 10 or lower is a duplicate and skipped. One at 13 runs and schedules a
     * refresh to 13, since 11 and 12 were missed. Events at 0, at -999, or without the key run
     * unchecked.
     */
    public final <T> void protectTask(Runnable task, String name, JSONObject event, SyncState<T> state) {
        // While frozen every event runs and the stored version is left as it is.
        if (isFrozen()) {
            OwtLog.i(LOG_TAG, "skip protect task in frozen state: " + name);
            runSafely(task, name);
            return;
        }
        long latest = event.optLong(TOTAL_VERSION_KEY);
        long expect = state.versionSupplier.get() + 1;

        if (latest == UNKNOWN_VERSION || latest == NO_VERSION) {
            runSafely(task, name);
        } else if (latest == expect) {
            // The version is stored before the task runs, so it advances even when runSafely
            // catches a failure from the task.
            state.onVersionSet.accept(latest);
            runSafely(task, name);
        } else if (latest < expect) {
            OwtLog.i("OWT", "skip " + name + ", expected event version:" + expect + ", but receive" + latest);
        } else if (latest > expect) {
            // The version is not stored on a gap; the scheduled refresh sets it once the missed
            // items are fetched.
            runSafely(task, name);
            OwtLog.i(LOG_TAG, MessageFormat.format("schedule refresh {0} info , Latest:{1}, expect:{2}",
                    state.type, latest, expect));
            scheduleRefreshInfo(state, latest);
        }
    }


    /**
     * Fetches details for a batch of ids; type is the batch name ("needAdd" or "needUpdate") that
     * ends up in error messages. An empty list succeeds at once on the calling thread with an
     * empty result and sends no query.
     */
    public final void queryInfo(InfoType infoType, String type, List<String> idList, long expectedVersion, ActionCallback<List<JSONObject>> callback) {
        if (idList.isEmpty()) {
            ActionCallbackUtil.onSuccess(callback, new ArrayList<>());
            return;
        }
        try {
            JSONObject idsObject = buildIdsObject(idList);
            queryChannel.query("query-" + infoType, idsObject,
                    new IdsQueryCallback(this, infoType, expectedVersion, callback, type));
        } catch (JSONException e) {
            ActionCallbackUtil.onFail(callback, new OwtError(e.getMessage()));
        }
    }

    /**
     * Starts a refresh by sending the ids to check in a "query-<type>-ver" request. The reply
     * flows through QueryCallback, ParseVersionTask and two queryInfo batches, ending at
     * NeedUpdateCallback, which answers callback.
     */
    public final <T> void refreshConferenceInfo(SyncState<T> state, ActionCallback callback) {
        InfoType infoType = state.type;

        long refreshStart = System.currentTimeMillis();
        OwtLog.i(LOG_TAG, "begin refreshConferenceInfo, infoType:" + infoType);

        JSONObject jsonIds;
        // The same list later serves as the removable set in the diff, so it holds exactly the ids
        // collected for this query.
        final List<String> idList = new LinkedList<>();
        try {
            if (incrementalSync) {
                idList.addAll(state.idsSupplier.get());
            } else {
                state.itemsSupplier.get().forEach(item -> idList.add(state.idExtractor.apply(item)));
            }
            jsonIds = buildIdsObject(idList);
        } catch (JSONException e) {
            e.printStackTrace();
            OwtLog.w(LOG_TAG, "refreshConferenceInfo getIds error:" + e);
            // An empty params object is sent instead, while idList keeps whatever was collected
            // before the error.
            jsonIds = new JSONObject();
        }

        queryChannel.query("query-" + infoType + "-ver", jsonIds, new QueryCallback(this, infoType, callback, state, idList, refreshStart));
    }

    /**
     * Freezes checking for 60 s from now, so each later failure extends the freeze. Only the very
     * first failure is passed on, and if no listener is set at that moment it is never reported.
     */
    public final void freezeOnException(Throwable t) {
        OwtLog.i(LOG_TAG, "frozen after exception");
        freezeFor(60000);
        // only the first error is reported to the listener
        if (errorCount == 0) {
            errorCount++;
            if (errorListener != null) {
                errorListener.onError(t);
            }
        }
    }

    /**
     * Catches every Throwable the task raises, Errors included, so a failing event handler freezes
     * the protector instead of reaching the caller.
     */
    public final void runSafely(Runnable task, String name) {
        try {
            task.run();
        } catch (Throwable e) {
            OwtLog.e(LOG_TAG, "run task exception: " + name + ", " + e.getMessage());
            freezeOnException(e);
        }
    }

    /**
     * Rethrows any exception wrapped in RuntimeException after DCHECK, so lambdas that throw
     * JSONException can run inside streams.
     */
    public final <T> T callSafely(Callable<T> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            CheckCondition.DCHECK(e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Keeps at most one scheduled refresh per state: each call overwrites pendingVersion, and a
     * new future is created only when none is pending. Example: the last refresh finished 2000 ms
     * ago, giving a delay of 3000 ms; after 7000 ms the delay is 0.
     */
    public final <T> void scheduleRefreshInfo(SyncState<T> state, long refreshVersion) {
        if (isFrozen()) {
            OwtLog.i(LOG_TAG, "skip protect task in frozen state refreshVersion: " + refreshVersion);
            return;
        }
        OwtLog.i(LOG_TAG, "scheduleRefreshInfo " + state.type + ", refreshVersion " + refreshVersion);
        state.pendingVersion = refreshVersion;
        if (state.refreshFuture == null) {
            long now = SystemClock.elapsedRealtime();
            long diff = now - state.lastRefreshTime;
            // With diff at least 0, the delay stays between 0 and MIN_REFRESH_INTERVAL_MS.
            diff = Math.max(diff, 0);
            long delay = diff < MIN_REFRESH_INTERVAL_MS ? MIN_REFRESH_INTERVAL_MS - diff : 0;
            state.refreshFuture = ThreadHelper.getScheduler().schedule(new RefreshScheduler(this, state), delay, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Requests a refresh of each state whose reported version is ahead of the stored one, while
     * ANY_VERSION forces it. Example: participants stored at 8 and reported at 9 refresh to 9,
     * while streams stored and reported at 5 are left alone. Nothing is scheduled while frozen.
     */
    @Override
    public void setTimeRange(long latestParticipantVersion, long latestStreamVersion) {
        if (isFrozen()) {
            OwtLog.i(LOG_TAG, "skip sync in frozen state");
            return;
        }
        OwtLog.i(LOG_TAG, LogStringBuilder.create("doSync, participants{Latest:", latestParticipantVersion, ", current:")
                .append(participantsState.versionSupplier.get())
                .append("}, streams{Latest:")
                .append(latestStreamVersion)
                .append(", current:")
                .append(streamsState.versionSupplier.get())
                .append("}")
                .toString());
        if (latestParticipantVersion == ANY_VERSION
                || latestParticipantVersion > participantsState.versionSupplier.get()) {
            scheduleRefreshInfo(participantsState, latestParticipantVersion);
        }
        if (latestStreamVersion == ANY_VERSION
                || latestStreamVersion > streamsState.versionSupplier.get()) {
            scheduleRefreshInfo(streamsState, latestStreamVersion);
        }
    }

    @Override
    public void flush() {
        OwtLog.i(LOG_TAG, "force sync conference info");
        setTimeRange(ANY_VERSION, ANY_VERSION);
    }

    /**
     * Checks the event against the participants' version; reportEvent uses the streams' version
     * instead.
     */
    @Override
    public void reportEventAsync(Runnable runnable, String name, JSONObject version) {
        OwtLog.i(LOG_TAG, "start protectForParticipantEvent " + name + this);
        protectTask(runnable, name, version, participantsState);
    }

    @Override
    public void reportEvent(Runnable runnable, String name, JSONObject version) {
        OwtLog.i(LOG_TAG, "start protectForStreamEvent " + name + this);
        protectTask(runnable, name, version, streamsState);
    }

    @Override
    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Begins frozen for 60 s, so in the first minute events run unchecked and sync requests are
     * ignored.
     */
    @Override
    public void start() {
        OwtLog.i(LOG_TAG, "conference info consistency protector downgrade");
        freezeFor(60000);
    }

    /**
     * value names the query methods, as in "query-participants-ver", and is the JSON key holding
     * that type's entries in replies.
     */
    public enum InfoType {
        Streams("streams"),
        Participants("participants");

        public final String value;

        InfoType(String name) {
            value = name;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Holds one info type's hooks, all set by the constructor, plus refresh bookkeeping written by
     * scheduleRefreshInfo and RefreshCallback.
     */
    public class SyncState<T> {
        public InfoType type;
        public Consumer<JSONObject> onUpdate;
        public Consumer<String> onRemove;
        public Consumer<JSONObject> onAdd;
        public Function<T, String> idExtractor;
        public Function<T, Long> versionExtractor;
        public Supplier<Long> versionSupplier;
        public Consumer<Long> onVersionSet;
        public Supplier<List<T>> itemsSupplier;
        public Supplier<List<String>> idsSupplier;
        /**
         * Non-null from scheduling until RefreshCallback clears it. While set, further requests
         * only overwrite pendingVersion.
         */
        public ScheduledFuture refreshFuture;
        /**
         * Most recent version asked for; RefreshCallback compares it with the stored version to
         * decide on a follow-up refresh.
         */
        public long pendingVersion;
        /**
         * elapsedRealtime when the last refresh finished; 0 before any refresh has run.
         */
        public long lastRefreshTime;
    }

    public interface QueryChannel {
        void query(String method, JSONObject params, ActionCallback<JSONObject> okCallback);
    }

    /**
     * Id/version pair used as map values in calculateVersionDiff; its toString appears in the diff
     * log.
     */
    public class InfoVersion {
        public final String infoId;
        public final long version;

        public InfoVersion(String id, long version) {
            this.infoId = id;
            this.version = version;
        }

        public String getInfoId() {
            return infoId;
        }

        @Override
        public String toString() {
            return "InfoVersion{"
                    + "id='" + infoId + '\''
                    + ", version=" + version
                    + '}';
        }
    }

}
