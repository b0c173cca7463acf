/*
 * Applies remote-control cursor messages to a screen-cast video stream during a conference. Three
 * listeners feed it: a conference entering Running calls onRunning, screen-cast streams added or
 * removed set the target stream, and changes to the status property call refreshStatus.
 * refreshStatus reads status, channel id and version, and it creates or disposes the cursor
 * processor when the status flips. Once the status is start and a stream exists, joinChannel
 * subscribes to the message channel and replays its snapshot, while later pushes arrive through
 * handlePush. dispatchMessage filters every message by channel, status, payload and sender before
 * passing it to the processor.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziRemoteControlMessagePushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.base.MoziCommonResponse;
import com.alibaba.android.mozisdk.mozi.idl.models.channel.MoziChannelRequest;
import com.alibaba.android.mozisdk.mozi.idl.models.message.MoziMessageSubscriptionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.participant.MoziParticipantCommonRequest;
import com.alibaba.android.mozisdk.mozi.idl.models.participant.MoziParticipantJoinRequest;
import com.alibaba.android.mozisdk.mozi.idl.models.participant.MoziParticipantJoinResponse;
import com.alibaba.android.mozisdk.mozi.idl.models.participant.MoziParticipantRequest;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziParticipantAdminI;
import com.alibaba.doraemon.Doraemon;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import owt.base.AddCursorProcessor;
import owt.base.OwtSessionConfig;
import owt.base.Stream;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@LoadTiming(LoadTiming.Phase.PRE)
@QrScope(QrScope.Scope2.ALL)
public class RemoteControlService extends BaseService implements RemoteControlPushHandler {
    public static final String LOG_TAG = "RemoteControlService";
    /**
     * Upper bound on pushes held in pendingPushes while the processor or stream is not ready.
     * Pushes past it are logged and dropped.
     */
    public static final int MAX_CACHED_PUSHES = 10000;
    public static final String REMOTE_CONTROL_STATUS_KEY = "remoteControlStatus";
    public static final String REMOTE_CONTROL_CHANNEL_ID_KEY = "remoteControlChannelId";
    public static final String USER_CONTROLLED_UID_KEY = "userControlledUid";

    public static final String SIGNALING_STATUS_KEY = "signalingStatus";
    public static final String SIGNALING_CHANNEL_ID_KEY = "signalingChannelId";
    public static final String SIGNALING_SENDER_UID_KEY = "signalingSenderUid";

    /**
     * The version property is read under this key whichever key set the constructor chose.
     */
    public static final String SIGNALING_VERSION_KEY = "signalingVersion";
    public static final String START = "start";
    public static final String STOP = "stop";
    /**
     * Four-byte scratch buffers for the sequence prefix of cursor messages. They use native byte
     * order, so on a little-endian device the bytes 01 00 00 00 decode as sequence 1.
     */
    public final ByteBuffer cursorPositionHeader = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
    public final ByteBuffer cursorStatusHeader = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
    /**
     * Property keys for status, channel id and sender, fixed in the constructor by the
     * remote-control switch.
     */
    public final String statusKey;
    public final String channelIdKey;
    public final String senderUidKey;
    /**
     * Set in attach. checkScreenCast makes joining wait for a stream, fixCursorEmpty moves push
     * handling to the main thread with caching, and optMouseCursor sends every message whole to
     * handleDualMessage.
     */
    public boolean checkScreenCast = false;
    public boolean fixCursorEmpty = false;
    public boolean optMouseCursor = false;
    /**
     * True when onRunning wanted to join but lacked a running status or a stream. The next
     * screen-cast stream added does the join and clears it.
     */
    public boolean waitingJoin;
    /**
     * Highest signaling version accepted so far. A snapshot with a lower version is ignored, and
     * an equal version is accepted.
     */
    public int lastVersion;
    /**
     * Current control status. Only the value start counts as running.
     */
    public String status;
    public String channelId;
    /**
     * The screen-cast stream currently targeted. The processor is attached to its media stream.
     */
    public StreamSessionAdapter stream;
    public AddCursorProcessor videoProcessor;
    /**
     * Only entering Running matters, and it is handled on the main thread. Other transitions are
     * ignored.
     */
    public final ConferenceClient.StateChangeListener sessionListener = new ConferenceClient.StateChangeListener() {
        @Override
        public void onStateChanged(ConferenceClient.ConfState lastState, final ConferenceClient.ConfState newState) {
            MainThread.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (newState == ConferenceClient.ConfState.Running) {
                        onRunning("state");
                    }
                }
            });
        }
    };
    public final CallSession.SessionListener streamListener = new SessionListenerAdapter() {
        @Override
        public void onRemoteStreamAdded(final RemoteStream2 stream) {
            MainThread.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only screen-cast streams are tracked. A different new stream replaces the
                    // current one, so releaseProcessor runs first, while this.stream still names
                    // the old stream, and detaches the processor from it.
                    if (TextUtils.equals(Stream.StreamSourceInfo.VideoSourceInfo.SCREEN_CAST.type, stream.getType())) {
                        log("[onStreamAdded] " + stream.getStreamId() + "-" + stream.getOrigin());
                        if (RemoteControlService.this.stream != null && RemoteControlService.this.stream != stream) {
                            releaseProcessor();
                        }

                        RemoteControlService.this.stream = (StreamSessionAdapter) stream;
                        tryInitProcessor();
                        // This completes a join that onRunning deferred, now that a stream exists.
                        // Clearing waitingJoin stops later streams from joining again.
                        if (checkScreenCast && waitingJoin && isStatusRunning() && RemoteControlService.this.stream != null) {
                            log("[onStreamAdded] join");
                            joinChannel();
                            waitingJoin = false;
                        }
                    }
                }
            });
        }

        @Override
        public void onStreamRemoved(final RemoteStream2 stream) {
            MainThread.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Identity check: only removing the tracked stream clears it, and removing any
                    // other stream does nothing.
                    if (RemoteControlService.this.stream == stream) {
                        log("[onStreamRemoved] " + stream.getStreamId() + "-" + stream.getOrigin());
                        RemoteControlService.this.stream = null;
                        releaseProcessor();
                    }
                }
            });
        }
    };
    public final ConferenceProperties.PropertyListener statusListener = new ConferenceProperties.PropertyListener() {
        @Override
        public void onPropertyChanged(String key, String lastKey, String newKey) {
            // Only the status key triggers a refresh. A change to the channel id or version alone
            // does not.
            if (TextUtils.equals(key, statusKey)) {
                log("[onStatusChange] " + lastKey + "-" + newKey);
                // Both branches defer refreshStatus to the main thread. The flag only chooses
                // between MainThread.runOnUiThread and a post to MainThread's handler.
                if (fixCursorEmpty) {
                    MainThread.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshStatus();
                        }
                    });
                } else {
                    MainThread.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            refreshStatus();
                        }
                    });
                }
            }
        }
    };
    /**
     * Reused direct buffers for cursor payloads with the sequence prefix removed, plus the last
     * sequence numbers applied. A value of -1 means none yet, so sequence 0 is accepted first.
     */
    public ByteBuffer cursorPositionBuffer;
    public int lastPositionSeq = -1;
    public ByteBuffer cursorStatusBuffer;
    /**
     * releaseProcessor resets this to 0 rather than -1. Status messages are applied whatever their
     * sequence, so it only changes what gets logged.
     */
    public int lastStatusSeq = -1;
    /**
     * Pushes that arrived before processor and stream were ready, used only when fixCursorEmpty is
     * on. It is only read and written inside main-thread runnables.
     */
    public List<MoziRemoteControlMessagePushModel> pendingPushes = new ArrayList<MoziRemoteControlMessagePushModel>();

    public RemoteControlService() {
        // With remote control switched off the signaling keys are used, otherwise the
        // remote-control keys.
        if (!ConfSwitches.isRemoteControlEnabled()) {
            this.statusKey = RemoteControlService.SIGNALING_STATUS_KEY;
            this.channelIdKey = RemoteControlService.SIGNALING_CHANNEL_ID_KEY;
            this.senderUidKey = RemoteControlService.SIGNALING_SENDER_UID_KEY;
        } else {
            this.statusKey = RemoteControlService.REMOTE_CONTROL_STATUS_KEY;
            this.channelIdKey = RemoteControlService.REMOTE_CONTROL_CHANNEL_ID_KEY;
            this.senderUidKey = RemoteControlService.USER_CONTROLLED_UID_KEY;
        }
        this.log("[Instance]" + this.statusKey);
    }

    /**
     * Reads the feature flags before registering the listeners. If the conference is already
     * Running it calls onRunning directly, because the transition into Running may already have
     * passed.
     */
    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient holder) {
        this.context = context;
        this.holder = holder;
        this.log("[onCreate]");
        this.checkScreenCast = holder.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.CHECK_SCREEN_CAST_STREAM);
        OwtSessionConfig sessionConfig = holder.getSessionConfig();
        // With no session config, fixCursorEmpty is false and optMouseCursor keeps its false
        // default.
        this.fixCursorEmpty = sessionConfig != null && sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_CURSOR_EMPTY_DRAW);
        if (holder.getSessionConfig() != null) {
            this.optMouseCursor = holder.getSessionConfig().getProperty(OwtSessionConfig.GrayKey.OPT_MOUSE_CURSOR_DS);
        }

        holder.addStateChangeListener(this.sessionListener);
        holder.getVideoSettings().addSessionListener(this.streamListener);
        holder.getCameraInfo().addListener(this.statusListener);
        if (holder.getState() == ConferenceClient.ConfState.Running) {
            this.onRunning("create");
        }

    }

    @Override
    public void handlePush(final MoziRemoteControlMessagePushModel model) {
        if (model == null) {
            this.log("[handlePush] failed: model null");
        } else {
            // With fixCursorEmpty, handling moves to the main thread and early pushes are cached.
            // Without it, the push is dispatched on the calling thread, and dispatchMessage drops
            // it if processor or stream is missing.
            if (this.fixCursorEmpty) {
                MainThread.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoProcessor != null && stream != null) {
                            // Cached pushes are replayed in arrival order before the current one.
                            // Each still passes dispatchMessage's checks against the current
                            // channel, status and stream.
                            if (!pendingPushes.isEmpty()) {
                                log("[handlePush] handle cache " + pendingPushes.size());

                                for(int i = 0; i < pendingPushes.size(); ++i) {
                                    MoziRemoteControlMessagePushModel model = pendingPushes.get(i);
                                    dispatchMessage(model.channelId, model.participantId, model.messageId, model.byteMessage);
                                }

                                pendingPushes.clear();
                            }

                            dispatchMessage(model.channelId, model.participantId, model.messageId, model.byteMessage);
                        } else if (pendingPushes.size() < MAX_CACHED_PUSHES) {
                            // Keep pushes until the processor and stream are ready.
                            pendingPushes.add(model);
                            log("[handlePush] failed: cache " + pendingPushes.size());
                        } else {
                            log("[handlePush] failed: cache limit");
                        }

                    }
                });
            } else {
                this.dispatchMessage(model.channelId, model.participantId, model.messageId, model.byteMessage);
            }

        }
    }

    @Override
    public void onDestroy() {
        // Leaves the channel if a channel id is known, then disposes the processor and detaches it
        // from the stream.
        this.destroyed = true;
        this.log("[onDestroy]");
        this.leaveChannel();
        this.releaseProcessor();
    }

    /**
     * Checks run in this order: processor and stream present, channel matches, status running,
     * payload non-null and non-empty, sender is the stream's origin. A failure at any step is only
     * logged and the message is dropped.
     */
    public final void dispatchMessage(String msgChannelId, String pid, String key, byte[] bytes) {
        if (this.videoProcessor != null && this.stream != null) {
            if (!TextUtils.equals(this.channelId, msgChannelId)) {
                this.log("[handleMsg] failed: wrong channel " + this.channelId + "-" + msgChannelId);
            } else if (!this.isStatusRunning()) {
                this.log("[handleMsg] failed: not running");
            } else if (bytes == null) {
                this.log("[handleMsg] failed: byte null");
            } else if (bytes.length == 0) {
                this.log("[handleMsg] failed: byte empty");
            } else if (!TextUtils.equals(pid, this.stream.getOrigin())) {
                this.log("[handleMsg] failed: not same pid:" + pid + "-" + this.stream.getOrigin());
            } else {
                // Per-message detail is logged only when Doraemon.getRunningMode() returns 1.
                if (Doraemon.getRunningMode() == 1) {
                    this.log("[handleMsg] " + key + "-" + bytes.length);
                }

                // With optMouseCursor the whole payload, prefix included, goes to
                // handleDualMessage with its key, and no sequence filtering is done here.
                if (this.optMouseCursor) {
                    this.videoProcessor.handleDualMessage(bytes, key, null);
                } else {
                    if (TextUtils.equals(key, "CursorPosition")) {
                        // A payload shorter than the four-byte prefix is rejected. Exactly four
                        // bytes gives an empty payload, which is still applied if its sequence is
                        // new.
                        if (bytes.length < 4) {
                            this.log("[handCursorPosition] failed: length wrong " + bytes.length);
                            return;
                        }

                        // The first four bytes carry the sequence number, the rest is the payload.
                        ((Buffer) this.cursorPositionHeader).clear();
                        this.cursorPositionHeader.put(bytes, 0, 4);
                        ((Buffer) this.cursorPositionHeader).flip();
                        // A direct native-order buffer of bytes.length - 4 is allocated when none
                        // exists or its capacity is below bytes.length. Otherwise the existing one
                        // is cleared and reused. For a 20-byte message, a 16-byte buffer holds the
                        // payload exactly.
                        if (this.cursorPositionBuffer == null || this.cursorPositionBuffer.capacity() < bytes.length) {
                            this.cursorPositionBuffer = ByteBuffer.allocateDirect(bytes.length - 4).order(ByteOrder.nativeOrder());
                        }

                        ((Buffer) this.cursorPositionBuffer).clear();
                        if (Doraemon.getRunningMode() == 1) {
                            this.log("[handCursorPosition] dump " + this.cursorPositionBuffer.remaining() + "/" + this.cursorPositionBuffer.capacity());
                        }

                        this.cursorPositionBuffer.put(bytes, 4, bytes.length - 4);
                        ((Buffer) this.cursorPositionBuffer).flip();
                        // Positions are applied only when the sequence is strictly greater than
                        // the last one applied. After 7, for example, a 7 or a 5 is dropped and an
                        // 8 is applied.
                        int seq = this.cursorPositionHeader.getInt();
                        if (seq > this.lastPositionSeq) {
                            if (Doraemon.getRunningMode() == 1) {
                                this.log("[handCursorPosition]" + seq);
                            }

                            this.videoProcessor.handleMessage(this.cursorPositionBuffer);
                            this.lastPositionSeq = seq;
                        } else if (Doraemon.getRunningMode() == 1) {
                            this.log("[handCursorPosition] drop " + seq + "-" + this.lastPositionSeq);
                        }
                    } else if (TextUtils.equals("CursorStatus", key)) {
                        if (bytes.length < 4) {
                            this.log("[handCursorStatus] failed: length wrong " + bytes.length);
                            return;
                        }

                        ((Buffer) this.cursorStatusHeader).clear();
                        this.cursorStatusHeader.put(bytes, 0, 4);
                        ((Buffer) this.cursorStatusHeader).flip();
                        if (this.cursorStatusBuffer == null || this.cursorStatusBuffer.capacity() < bytes.length) {
                            this.cursorStatusBuffer = ByteBuffer.allocateDirect(bytes.length - 4).order(ByteOrder.nativeOrder());
                        }

                        ((Buffer) this.cursorStatusBuffer).clear();
                        if (Doraemon.getRunningMode() == 1) {
                            this.log("[handCursorStatus] dump " + this.cursorStatusBuffer.remaining() + "/" + this.cursorStatusBuffer.capacity());
                        }

                        this.cursorStatusBuffer.put(bytes, 4, bytes.length - 4);
                        ((Buffer) this.cursorStatusBuffer).flip();
                        // Unlike positions, status messages are applied whatever their sequence.
                        // An out-of-order one is only logged, and lastStatusSeq takes its value
                        // even when it is lower.
                        int seq = this.cursorStatusHeader.getInt();
                        if (seq <= this.lastStatusSeq) {
                            this.log("[handCursorStatus] wrong seq " + seq + "-" + this.lastStatusSeq);
                        } else {
                            this.log("[handCursorStatus]" + seq);
                        }

                        this.videoProcessor.handleMessage(this.cursorStatusBuffer);
                        this.lastStatusSeq = seq;
                    } else {
                        // Any other key, such as CursorIcon_current from the join snapshot, goes
                        // to the processor as the raw byte array.
                        this.videoProcessor.handleMessage(bytes);
                    }

                }
            }
        } else {
            this.log("[handleMsg] failed: null");
        }
    }

    /**
     * Creates the processor only when a stream exists, the status is running and no processor
     * exists yet, so repeated calls do nothing. The processor is set on the stream's media stream
     * for both values of the setVideoProcessor flag.
     */
    public final void tryInitProcessor() {
        if (this.stream == null) {
            this.log("[tryInitProcessor] failed: no stream");
        } else if (!this.isStatusRunning()) {
            this.log("[tryInitProcessor] failed: not running");
        } else if (this.videoProcessor != null) {
            this.log("[tryInitProcessor] failed: not null");
        } else {
            this.log("[tryInitProcessor]" + this.stream.getOrigin() + "-" + this.stream.getStreamId());
            this.videoProcessor = this.holder.getVideoSettings().createCursorProcessor(null);
            this.stream.getMediaStream().setVideoProcessor(this.videoProcessor, true);
            this.stream.getMediaStream().setVideoProcessor(this.videoProcessor, false);
        }
    }

    /**
     * A null status, or any value other than start (stop included), counts as not running.
     */
    public final boolean isStatusRunning() {
        return TextUtils.equals(this.status, "start");
    }

    /**
     * Needs a non-empty channelId from refreshStatus. It subscribes to the object and resource
     * message types, and on success replays the snapshot's byte messages through dispatchMessage.
     * The stream's origin is passed as sender so the sender check there passes, and the response's
     * channel id must still match channelId.
     */
    public final void joinChannel() {
        if (TextUtils.isEmpty(this.channelId)) {
            this.log("[joinChannel] failed: empty channel");
        } else {
            this.log("[joinChannel]");
            MoziParticipantAdminI rpc = ServiceLocator2.get(MoziParticipantAdminI.class);
            MoziParticipantJoinRequest request = new MoziParticipantJoinRequest();
            MoziChannelRequest channelRequest = new MoziChannelRequest();
            channelRequest.channelId = this.channelId;
            channelRequest.request = MessageIdGenerator.nextId();
            request.request = channelRequest;
            request.subscribeMessageTypes = new ArrayList<>();
            request.subscribeMessageTypes.add("object");
            request.subscribeMessageTypes.add("resource");
            rpc.join(request, new RpcHandler<MoziParticipantJoinResponse>() {
                @Override
                public void onSuccess(MoziParticipantJoinResponse response) {
                    if (response == null) {
                        log("[joinChannel] failed: response null");
                    } else {
                        MoziMessageSubscriptionModel model = response.subscriptionSnapshot;
                        if (model == null) {
                            log("[joinChannel] failed: snapshot null");
                        } else if (model.byteMessages == null) {
                            log("[joinChannel] failed: message null");
                        } else if (stream == null) {
                            log("[joinChannel] failed: stream null");
                        } else {
                            log("[joinChannel] " + response.participant.channelId);
                            // The current cursor icon is applied after all other messages.
                            Map.Entry cursor = null;
                            Iterator iterator = response.subscriptionSnapshot.byteMessages.entrySet().iterator();

                            while (iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                // Entries whose value is not a byte array are logged and skipped.
                                if (entry.getValue() instanceof byte[]) {
                                    if (TextUtils.equals("CursorIcon_current", (CharSequence) entry.getKey())) {
                                        cursor = entry;
                                    } else {
                                        dispatchMessage(response.participant.channelId, stream.getOrigin(), (String) entry.getKey(), (byte[]) entry.getValue());
                                    }
                                } else {
                                    log("[joinChannel] error msg:" + (String) entry.getKey() + "-" + entry.getValue());
                                }
                            }

                            if (cursor != null) {
                                log("[joinChannel] handle cursor current");
                                dispatchMessage(response.participant.channelId, stream.getOrigin(), (String) cursor.getKey(), (byte[]) cursor.getValue());
                            }

                        }
                    }
                }

                @Override
                public void onException(@Nullable String errorTitle, @Nullable String errorMessage, @Nullable Throwable t) {
                    // A failed join is only logged, and nothing here sets waitingJoin again to
                    // retry it.
                    log("[joinChannel] exception: " + errorTitle + "-" + errorMessage);
                }
            });
        }
    }

    /**
     * The request names the current stream's participant id and the known channel id. Its result
     * is only logged.
     */
    public final void leaveChannel() {
        if (TextUtils.isEmpty(this.channelId)) {
            this.log("[leaveChannel] failed: empty channel");
        } else {
            this.log("[leaveChannel]");
            MoziParticipantCommonRequest request = new MoziParticipantCommonRequest();
            MoziParticipantRequest participantRequest = new MoziParticipantRequest();
            participantRequest.participantId = this.holder.getCurrentStream().getMemberInfo().participantId;
            MoziChannelRequest channelRequest = new MoziChannelRequest();
            channelRequest.channelId = this.channelId;
            channelRequest.request = MessageIdGenerator.nextId();
            participantRequest.request = channelRequest;
            request.request = participantRequest;
            ServiceLocator2.get(MoziParticipantAdminI.class).leave(request, new RpcHandler<MoziCommonResponse>() {
                @Override
                public void onSuccess(MoziCommonResponse response) {
                    log("[leaveChannel] success");
                }

                @Override
                public void onException(@Nullable String errorTitle, @Nullable String errorMessage, @Nullable Throwable t) {
                    log("[leaveChannel] exception:" + errorTitle + "-" + errorMessage);
                }
            });
        }
    }

    /**
     * Every screen-cast stream already present is replayed through streamListener so that streams
     * added earlier are picked up. Those replays run through MainThread.runOnUiThread, so stream
     * may still be null at the checks below. In that case waitingJoin makes the stream callback do
     * the join later.
     */
    public final void onRunning(String reason) {
        List<RemoteStream2> streams = this.holder.getVideoSettings().getStreamsByType("screen-cast");
        if (streams != null && streams.size() > 0) {
            Iterator iterator = streams.iterator();

            while (iterator.hasNext()) {
                RemoteStream2 item = (RemoteStream2) iterator.next();
                this.streamListener.onRemoteStreamAdded(item);
            }
        }

        this.log(StringConcat2.concat("[onRunning] ", reason));
        this.refreshStatus();
        // With checkScreenCast, joining needs both a running status and a stream. Otherwise a
        // running status alone is enough.
        if (this.checkScreenCast) {
            if (this.isStatusRunning() && this.stream != null) {
                this.waitingJoin = false;
                this.joinChannel();
            } else {
                this.log(StringConcat2.concat("[onRunning] wait join after stream ", reason));
                this.waitingJoin = true;
            }
        } else if (this.isStatusRunning()) {
            this.joinChannel();
        }

    }

    /**
     * Reads version, status and channel id together, and passes 0 as the default for the version.
     * A snapshot older than lastVersion is ignored as a whole. For example, with lastVersion 3,
     * version 2 is ignored while 3 or 4 replaces channelId and status.
     */
    public final void refreshStatus() {
        String newVer = this.holder.getCameraInfo().getProperty(SIGNALING_VERSION_KEY);
        String newStatus = this.holder.getCameraInfo().getProperty(this.statusKey);
        String newChannelId = this.holder.getCameraInfo().getProperty(this.channelIdKey);
        int verI = ConvertUtil2.parseIntOrDefault(newVer, 0);
        if (verI < this.lastVersion) {
            AppLogger.info("RemoteControlService", "[refreshStatus] failed: old version " + newVer + "-" + newStatus + "-" + newChannelId);
        } else {
            this.lastVersion = verI;
            this.channelId = newChannelId;
            boolean noChange = TextUtils.equals(this.status, newStatus);
            this.status = newStatus;
            StringBuilder text = new StringBuilder();
            text.append("[refreshStatus] ");
            text.append(this.lastVersion);
            text.append("->");
            text.append(newVer);
            text.append("-");
            text.append(newStatus);
            text.append("-");
            text.append(newChannelId);
            text.append("-");
            text.append(!noChange);
            AppLogger.info("RemoteControlService", text.toString());
            // The processor changes only when the status value changes: a change to start tries to
            // create it, and a change to any other value disposes it. A channel id change alone
            // leaves it in place.
            if (!noChange) {
                if (this.isStatusRunning()) {
                    this.tryInitProcessor();
                } else {
                    this.releaseProcessor();
                }
            }
        }
    }

    /**
     * Does nothing when no processor exists. Otherwise it disposes the processor, resets the
     * sequence tracking and payload buffers so the next processor starts fresh, and detaches it
     * from the current stream if there is one.
     */
    public final void releaseProcessor() {
        if (this.videoProcessor != null) {
            this.log("[releaseProcessor] dispose processor");
            this.videoProcessor.dispose();
            this.videoProcessor = null;
            this.lastPositionSeq = -1;
            this.cursorPositionBuffer = null;
            this.lastStatusSeq = 0;
            this.cursorStatusBuffer = null;
            if (this.stream != null) {
                this.log("[releaseProcessor] clear video processor");
                this.stream.getMediaStream().setVideoProcessor(null, true);
                this.stream.getMediaStream().setVideoProcessor(null, false);
            }
        }

    }

    private void log(String msg) {
        AppLogger.info("RemoteControlService", "[RemoteControlService]" + msg);
    }
}
