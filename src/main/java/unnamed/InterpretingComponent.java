/*
 * Manages the audio-only subscriptions to interpreter streams in a call and the volume of the
 * room's mixed "origin" stream. subscribeInterpreting records the target stream ids and subscribes
 * the ones already present. It registers a session listener once, which subscribes streams that
 * appear later and passes VAD events to onVadInfo. The origin gain is 0.0 when origin audio is
 * off, -1.0 while VAD is active, and 1.0 otherwise. Mute requests for streams not yet subscribed
 * wait in mutedStreamIds and are applied when the subscription succeeds. unsubscribeAll tears all
 * of this down.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.webrtc.mozi.McsEvent;

import owt.base.McsCode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterpretingComponent extends BaseComponent implements InterpretingListener {

    @NotNull
    public static final String TAG = "InterpretingComponent";

    /** AI远端同传流 */
    @NotNull
    public List<RemoteStream2> interpreterStreams = new ArrayList<>();

    @NotNull
    public List<String> mutedStreamIds = new ArrayList<>();

    @Nullable
    public List<String> interpretingStreamIds;

    public boolean listenOrigin = true;

    public boolean simultaneousTranslate = true;

    @Nullable
    public CallSession.SessionListener mcsListener;

    /**
     * Last VAD value from the first interpreter stream. It decides between -1.0 and 1.0 when
     * origin audio is turned back on.
     */
    public boolean vadActive;

    @Override
    public void subscribeInterpreting(@NotNull  List<String> interpretingStreamId, boolean listenOrigin, boolean simultaneousTranslate) {
        boolean streamChanged = !Intrinsics.areEqual(this.interpretingStreamIds, interpretingStreamId);
        // When the ids and listenOrigin are both unchanged, nothing happens, even if only
        // simultaneousTranslate differs.
        if (streamChanged || this.listenOrigin != listenOrigin) {
            AppLogger.info(TAG, "subscribeInterpreting, streamId = " + interpretingStreamId + ", listenOrigin = " +
                    listenOrigin + ", simultaneousTranslateAudio = " + simultaneousTranslate);
            if (!Intrinsics.areEqual(this.interpretingStreamIds,interpretingStreamId)) {
                // unsubscribeAll resets the origin gain to 1.0, so the gain needs to be set to 0.0
                // again only when origin audio is off.
                unsubscribeAll();
                this.interpretingStreamIds = interpretingStreamId;
                this.listenOrigin = listenOrigin;
                this.simultaneousTranslate = simultaneousTranslate;
                if ((!listenOrigin)) {
                    setOriginStreamGain(0.0f);
                }
                Iterator iterator = interpretingStreamId.iterator();
                while (iterator.hasNext()) {
                    String streamId = (String) iterator.next();
                    // Ids not yet present in the session are skipped here; onRemoteStreamAdded
                    // subscribes them when they arrive.
                    RemoteStream2 stream = clientContext.getRemoteStream(streamId);
                    if (stream != null) {
                        subscribeInterpreterStreamInternal(stream);
                    }
                }
                if (this.mcsListener == null) {
                    SessionListenerAdapter listener = new SessionListenerAdapter() {
                        @Override
                        public void onRemoteStreamAdded(@NotNull RemoteStream2 stream) {
                            // Reads the ids at event time, so a later subscribeInterpreting
                            // changes which arrivals get subscribed.
                            List list = getStreamIds(InterpretingComponent.this);
                            if (list != null && CollectionsKt.contains(list, stream.getStreamId())) {
                                subscribeInterpreterStreamInternal(stream);
                            }
                        }

                        @Override
                        public void onMcsEvent(@NotNull McsEvent event) {
                            // Only remote-audio VAD info events are forwarded; all other events
                            // are ignored.
                            if (event.getCode() == McsCode.kMcsRemoteAudioFrameVadInfo.getCode()) {
                                InterpretingComponent.handleVadEvent(InterpretingComponent.this, event.getAttr());
                            }
                        }
                    };
                    this.mcsListener = listener;
                    clientContext.addSessionListener(listener);
                    return;
                }
            } else {
                this.listenOrigin = listenOrigin;
                AppLogger.info(TAG,"update listenOrigin only, listenOrigin = " + listenOrigin + ", curVadActive = " + this.vadActive);
                // Only listenOrigin changed. For example, turning origin audio on while vadActive
                // is true sets the gain to -1.0 rather than 1.0.
                if (listenOrigin)
                    setOriginStreamGain(this.vadActive ? -1.0f:1.0f);
                else
                    setOriginStreamGain(0.0f);
                return;
            }
        }


    }

    @Override
    public void unsubscribeAll() {
        List<String> streamIds3 = this.interpretingStreamIds;
        if (streamIds3 != null) {
            Iterator iterator = streamIds3.iterator();
            while(iterator.hasNext()) {
                String streamId = (String) iterator.next();
                RemoteStream2 stream = clientContext.getRemoteStream(streamId);
                if (stream != null) {
                    AppLogger.info(TAG,"unsubscribe ai interpreter stream " + stream.getName());
                    CharSequence sessionId = stream.getSessionId();
                    // The VAD notifier is turned off only for streams with a non-empty session id.
                    // The stream is then unsubscribed with immediately set to true.
                    if (sessionId != null && sessionId.length() != 0) {
                        clientContext.enableStreamVadChangedNotifier(stream.getSessionId(),false);
                    }
                    clientContext.getSubscriber().unsubscribeStream(stream,true);
                }
            }
        }

        // State is cleared after the loop because the loop still needs the old ids. Resetting the
        // gain to 1.0 restores origin audio.
        this.interpretingStreamIds = null;
        this.interpreterStreams.clear();
        this.mutedStreamIds.clear();
        this.vadActive = false;
        setOriginStreamGain(1.0f);
    }

    @Override
    @Nullable
    public List<String> getInterpretingStreamIds() {
        return this.interpretingStreamIds;
    }

    @Override
    public void muteStream(@NotNull String streamId, boolean isMute) {
        AppLogger.info(TAG,"muteSingleInterpretingStream " +  streamId + ", " + isMute);
        // Linear search for the first subscribed stream with this id; element ends up null when
        // none matches.
        Iterator iterator = this.interpreterStreams.iterator();

        Object element;
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }
            element = iterator.next();
        } while(!Intrinsics.areEqual(((RemoteStream2)element).getStreamId(), streamId));

        RemoteStream2 sameElement = (RemoteStream2)element;
        if (sameElement != null) {
            // A subscribed stream gets its volume set directly, to 0.0 or 1.0.
            clientContext.setVolume(sameElement.getSessionId(), isMute ? 0.0f:1.0f);
        } else {
            List streamIds = this.interpretingStreamIds;
            // A target that is not yet subscribed records or forgets a pending mute. Ids outside
            // the targets are ignored.
            if (streamIds != null && streamIds.contains(streamId)) {
                if (isMute) {
                    this.mutedStreamIds.add(streamId);
                } else {
                    this.mutedStreamIds.remove(streamId);
                }
            }
        }

    }

    public final void onVadInfo(String info) {
        // info is parsed into a map read for "session_id" and "vad". An empty string, or no
        // subscribed streams, leaves everything unchanged.
        if (this.interpreterStreams != null && info != null && info.length() != 0) {
            HashMap<String, String> attrMap = (HashMap) MapUtils2.toMap(info);
            String sessionId = attrMap.get("session_id");
            boolean vad = ConvertUtil2.toBooleanLoose(attrMap.get("vad"));
            Collection streams = (Collection)this.interpreterStreams;
            if (!streams.isEmpty()) {
                RemoteStream2 stream = CollectionsKt.firstOrNull(this.interpreterStreams);
                // Only events from the first interpreter stream's session count; events from other
                // sessions are ignored.
                if (Intrinsics.areEqual(stream != null ? stream.getSessionId() : null, sessionId)) {
                    // Recorded even when origin audio is off, so a later switch back to origin
                    // uses it.
                    this.vadActive = vad;

                    if (this.listenOrigin) {
                        AppLogger.info(TAG,"detect vad event, suppressOriginStreamVolume " + vad);
                        setOriginStreamGain(vad ? -1.0f:1.0f);
                    }
                    return;
                }
            }
        }

    }

    public final void setOriginStreamGain(float value) {
        RemoteStream2 origin = clientContext.getCommonMixedStream();
        // No-op without a mixed stream or when its session id is empty.
        if (origin == null) {
            return;
        }

        String streamId = origin.getSessionId();
        if (streamId != null && streamId.length() != 0) {
            AppLogger.info(TAG,"setOriginStreamGain " + value);
            clientContext.setVolume(streamId, value);
        }
    }

    public final void subscribeInterpreterStreamInternal(final RemoteStream2 stream) {
        AppLogger.info(TAG,"subscribeInterpreterStreamInternal " + stream.getName());
        RenderParams renderInfo = new RenderParams();
        renderInfo.useAudio = true;
        renderInfo.useVideo = false;
        // Audio only. The flag is read when this method runs, so the current simultaneousTranslate
        // value applies.
        renderInfo.simultaneousTranslate = this.simultaneousTranslate;
        clientContext.getSubscriber().subscribe(stream, renderInfo, new ResultCallback16<Object>() {
            @Override
            public void onFailure(@Nullable ErrorFactory error) {
                // On failure the stream is only logged and never added to interpreterStreams.
                AppLogger.info(TAG,"subscribeInterpreterStreamInternal failed " + stream.getName() + ", " + error);
            }

            @Override
            public void onSuccess(@Nullable Object result) {
                List streams = getInterpreterStreams(InterpretingComponent.this);
                RemoteStream2 subscribed = stream;
                streams.add(subscribed);
                InterpretingComponent.this.clientContext.enableStreamVadChangedNotifier(subscribed.getSessionId(),true);
                // A mute requested before the subscription finished is applied as volume 0.0, then
                // removed from the pending list.
                if (CollectionsKt.contains(InterpretingComponent.this.mutedStreamIds, stream.getStreamId())) {
                    InterpretingComponent.this.clientContext.setVolume(stream.getSessionId(),0.0f);
                    Collection muted = (Collection)InterpretingComponent.this.mutedStreamIds;
                    String mutedId = stream.getStreamId();
                    TypeIntrinsics.asMutableCollection(muted).remove(mutedId);
                }

                AppLogger.info(TAG, "subscribeInterpreterStreamInternal success " + stream.getName() + ", enableStreamVadChangedNotifier " + stream.getSessionId());
            }
        });
    }

    @Override
    public boolean isListenOrigin() {
        return this.listenOrigin;
    }

    @Override
    public void setMuted(boolean isMute) {
        clientContext.setMuted(isMute);
    }

    /**
     * Static forwarder used by the anonymous session listener to reach onVadInfo.
     */
    public static final void handleVadEvent(InterpretingComponent $this, String attr) {
        $this.onVadInfo(attr);
    }

    public static final void subscribeStreamInternal(InterpretingComponent $this, RemoteStream2 streamId) {
        $this.subscribeInterpreterStreamInternal(streamId);
    }

    /**
     * Lets the subscription callback reach the stream list through the instance it is given.
     */
    public static final List getInterpreterStreams(InterpretingComponent $this) {
        return $this.interpreterStreams;
    }

    public static final List getMutedStreamIds(InterpretingComponent $this) {
        return $this.mutedStreamIds;
    }

    public static final List getStreamIds(InterpretingComponent $this) {
        return $this.interpretingStreamIds;
    }

    @NotNull
    public static final InterpretingComponent.Companion Companion = new InterpretingComponent.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

    }
}
