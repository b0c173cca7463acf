/*
 * Holds the shared state of a conference client: context and factory handles, channel registries,
 * per-stream callback, sequence and timing maps, queued events, and observer and interceptor
 * lists. Of this state, only the room status has its reads and writes shown synchronized, through
 * setRoomStatus and isRoomStatus on lock. subscribe passes each request to postSubscribe with a
 * null middle argument. Each instance also creates its own single-thread scheduled executor from
 * ThreadUtils.createThreadFactory("owt-tracker").
 */
package unnamed;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.AudioTransportConfig;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.McsStatsObserver;
import org.webrtc.mozi.MediaStream;
import org.webrtc.mozi.SessionDescription;
import org.webrtc.mozi.StreamCompositorHelper;
import org.webrtc.mozi.WebRTCStatistics;
import org.webrtc.mozi.WindowRotationContextHelper;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.AudioProcessingCtl;
import owt.base.CheckCondition;
import owt.base.LocalStream;
import owt.base.OWTContext;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.PCFactoryProxy;
import owt.base.PeerConnectionChannel;
import owt.base.RemoteStream;
import owt.base.api.IAudioProcessCtl;
import owt.base.api.IFileRotatingLogSink;
import owt.base.api.ILocalStream;
import owt.base.cache.IOwtCachePoolCtl;
import owt.base.log.OwtLog;
import owt.base.statistics.ChannelEventInterceptor;
import owt.base.statistics.ChannelEventTracker;
import owt.base.statistics.EndToEndDelayStats;
import owt.base.statistics.events.CommonErrorEvent;
import owt.base.statistics.events.OnChannelReadyEvent;
import owt.base.thread.OwtThreadExecutor;
import owt.base.thread.ThreadHelper;
import owt.base.thread.WorkExecutor;
import owt.base.utils.CastUtil;
import owt.base.utils.ThreadUtils;

public class ConferenceClientBase implements ChannelListener.ConferenceBase, PeerConnectionChannel.PeerConnectionChannelObserver, McsStatsObserver, ChannelEventInterceptor, ConferenceListener, EndToEndDelayStats.EndToEndDelayMsgSender, PeerConnectionChannel.DataChannelMessageObserver {
    private static final String TAG = "OWT";
    private static final String LOG_TAG = "ConferenceClient";

    /**
     * Kinds of conference events; PendingEvent pairs one of these with its JSON payload.
     */
    public enum ConferenceEventType {
        STREAM_ADD,
        STREAM_REMOVE,
        STREAM_UPDATE,
        USER_JOIN,
        USER_LEFT
    }

    public static class PendingEvent {
        public final ConferenceEventType type;
        public final JSONObject data;

        /**
         * Neither argument is checked, so type or data may be null.
         */
        public PendingEvent(ConferenceEventType type, JSONObject data) {
            this.type = type;
            this.data = data;
        }
    }

    public OWTContext context;
    public PCFactoryProxy pcFactory;
    public McsConfigHelper mcsConfigHelper;
    public WebRTCStatistics statistics;
    public IOwtCachePoolCtl cachePoolCtl;
    public boolean connectPending;
    public String roomId;
    public OwtSessionConfig sessionConfig;

    public int retryCount = 0;
    public int maxRetries = MESSAGE_MAX_RETRY_COUNT;
    /**
     * 10000 ms is ten seconds.
     */
    public int timeoutMs = 10000;

    public boolean graySwitchEnabled = false;
    /**
     * Starts at -1L, a value no non-negative timestamp can take.
     */
    public long connectStartTime = -1L;
    public File logDir;
    public TrackIdMapper sessionHelper;

    public ConferenceListener.ObserverListener clientListener;
    public StreamCompositorHelper compositorHelper;
    public IAudioProcessCtl audioProcessCtl;

    public IFileRotatingLogSink logSink;
    /**
     * Created with the instance and final; a single-thread scheduled executor keeps its thread
     * until it is shut down, and tasks on it run one at a time.
     */
    public final ScheduledExecutorService trackerExecutor = Executors.newSingleThreadScheduledExecutor(ThreadUtils.createThreadFactory("owt-tracker"));
    /**
     * Three separate monitors, so holding one does not block code that waits on another.
     */
    public final Object stateLock = new Object();
    public final Object lock = new Object(); // Guards the room status.
    public final Object eventLock = new Object();

    public OwtThreadExecutor threadExecutor;
    public PeerConnectionChannel.ExecutorServiceProvider executorProvider;

    public WorkExecutor workExecutor;

    /**
     * A plain ArrayList, unlike the lists built by ListUtils.newSafeList, so concurrent access
     * needs an outside lock.
     */
    public final List<PendingEvent> pendingEvents = new ArrayList<>();

    public final List<ConferenceListener.ConferenceEventObserver> observers = ListUtils.newSafeList();
    public final List<ChannelEventInterceptor> interceptors = ListUtils.newSafeList();
    /**
     * ConcurrentHashMap rejects null keys and values, so a channel with a null key cannot be
     * stored.
     */
    public final ConcurrentHashMap<String, ConferenceChannel> channels = new ConcurrentHashMap<>();
    public final List<ConferenceChannel> channels2 = ListUtils.newSafeList();
    public ConferenceSession roomInfo;
    /**
     * Callback maps are keyed by string, so a second put with the same key replaces the earlier
     * callback.
     */
    public final ConcurrentHashMap<String, ActionCallback<SubscriptionCallback>> subscribeCallbacks = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Long> seqByStreamId = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Long> publishIds = new ConcurrentHashMap<>();
    /**
     * Not initialized here, so it is null until assigned.
     */
    public AtomicLong publishSequence;
    public final ConcurrentHashMap<String, ActionCallback<ConnectionOperation>> publishCallbacks = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Long> subscribeTimes = new ConcurrentHashMap<>();
    public ActionCallback<ConferenceSession> joinCallback;
    public ConferenceListener.ConferenceStatsObserver roomStatus;
    public EventTracker eventTracker;
    public ChannelTracker statsCollector;

    public ConferenceListener.ConferenceStateListener listener;

    public EndToEndDelayStats endToEndDelayStats;

    public SessionState pingScheduler;
    public ConsistencyProtector participantQueue;

    /**
     * Identical to calling postSubscribe(stream, null, callback) directly.
     */
    public void subscribe(ConferenceStream stream, ActionCallback<SubscriptionCallback> callback) {
        postSubscribe(stream, null, callback);
    }

    /**
     * Final so subclasses cannot change how the status is written; the write happens under lock,
     * so a later isRoomStatus call sees it.
     */
    public final void setRoomStatus(ConferenceListener.ConferenceStatsObserver status) {
        synchronized (lock) {
            this.roomStatus = status;
        }
    }

    /**
     * Compares by reference with ==, not equals, so only the same observer instance that was
     * stored matches; a null argument matches only while no status has been set or null was set.
     */
    public boolean isRoomStatus(ConferenceListener.ConferenceStatsObserver status) {
        synchronized (lock) {
            return this.roomStatus == status;
        }
    }
}
