/*
 * Takes snapshots of conference or peer-to-peer video. Each public method checks its inputs, gets
 * the client's BitmapRequester feature and asks it for a YuvImage or Bitmap. Any missing piece is
 * reported through CallbackUtils3.notifyError with a short message, not a return value.
 * SnapshotSink is a separate route: it attaches itself to an IStream as a VideoSink, turns the
 * first frame into a YuvImage and then detaches on the main looper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import org.webrtc.mozi.VideoFrame;
import org.webrtc.mozi.VideoSink;

import owt.base.api.IStream;

public class ConfSnapshotHelper {
    /**
     * Log tag for the messages SnapshotSink writes on attach and detach; its text differs from the
     * class name.
     */
    public static final String TAG = "ConfCapturerHelper";

    /**
     * Picks one of the participant's streams from the call session and asks the BitmapRequester
     * for a YuvImage of it. The session is looked up before the feature, so a client lacking both
     * reports "no callSession".
     */
    public static void snapshotStream(ConferenceClient conferenceClient, ConfMember participant, boolean isShare, ResultCallback16<YuvImage> resultCallback) {
        if (conferenceClient != null) {
            if (participant != null) {
                CallSession callSession = conferenceClient.getVideoSettings();
                if (callSession == null) {
                    CallbackUtils3.notifyError(resultCallback, ErrorFactory.create("no callSession"));
                    return;
                }
                BitmapRequester bitmapRequester = conferenceClient.getFeature(BitmapRequester.class);
                if (bitmapRequester == null) {
                    CallbackUtils3.notifyError(resultCallback, ErrorFactory.create("no snapshotService"));
                    return;
                }
                List<RemoteStream2> streams = callSession.getUserStreams(participant.getSessionId());
                StreamItem target = null;
                if (!CollectionUtils2.isEmpty(streams)) {
                    // Without isShare the first listed stream is taken. With isShare the loop
                    // never breaks, so when several streams have type "screen-cast" the last one
                    // wins, and if none match, target stays null.
                    if (!isShare) {
                        target = streams.get(0);
                    } else {
                        for (StreamItem next : streams) {
                            if ("screen-cast".equals(next.getType())) {
                                target = next;
                            }
                        }
                    }
                }
                // target is also null here when the isEmpty check skipped the selection, so that
                // case reports "no target stream" too.
                if (target != null) {
                    bitmapRequester.requestYuvImage(target.getStreamId(), resultCallback);
                } else {
                    CallbackUtils3.notifyError(resultCallback, ErrorFactory.create("no target stream"));
                }
            } else {
                // A null participant and a null client both report "no params", so the message
                // alone does not tell which was missing.
                CallbackUtils3.notifyError(resultCallback, ErrorFactory.create("no params"));
            }
        } else {
            CallbackUtils3.notifyError(resultCallback, ErrorFactory.create("no params"));
        }
    }

    /**
     * Only accepts a ConferenceClient that is a P2pSession; any other subclass gets "not p2p
     * session".
     */
    public static void snapshotP2pSession(ConferenceClient p2pSession, ResultCallback16<YuvImage> resultCallback) {
        if (p2pSession != null) {
            if (p2pSession instanceof P2pSession) {
                BitmapRequester bitmapRequester = ((P2pSession) p2pSession).getFeature(BitmapRequester.class);
                if (bitmapRequester == null) {
                    CallbackUtils3.notifyError(resultCallback, ErrorFactory.create("no snapshotService"));
                } else {
                    // No stream lookup is done for a peer-to-peer session; an empty id is passed
                    // in place of a stream id.
                    bitmapRequester.requestYuvImage("", resultCallback);
                }
            } else {
                CallbackUtils3.notifyError(resultCallback, ErrorFactory.create("not p2p session"));
            }
        } else {
            CallbackUtils3.notifyError(resultCallback, ErrorFactory.create("no params"));
        }
    }

    /**
     * Snapshots whichever stream the SourceController currently reports as selected, rather than
     * choosing one from the call session.
     */
    public static void snapshotFromStream(ConferenceClient ConferenceClient, SourceController streamSource, ResultCallback16<YuvImage> resultCallback) {
        if (streamSource != null && ConferenceClient != null) {
            StreamItem streamItem = streamSource.getSelection();
            if (streamItem == null) {
                CallbackUtils3.notifyError(resultCallback, ErrorFactory.create("stream null"));
                return;
            }
            BitmapRequester bitmapRequester = ConferenceClient.getFeature(BitmapRequester.class);
            if (bitmapRequester == null) {
                CallbackUtils3.notifyError(resultCallback, ErrorFactory.create("no snapshotService"));
                return;
            }
            bitmapRequester.requestYuvImage(streamItem.getStreamId(), resultCallback);
            return;
        }
        CallbackUtils3.notifyError(resultCallback, ErrorFactory.create("no params"));
    }

    /**
     * Unlike the YuvImage methods, this requests a Bitmap with no stream id, and a missing
     * BitmapRequester is reported as "not enabled" instead of "no snapshotService".
     */
    @ExperimentalApi
    public static void snapshotBitmap(ConferenceClient ConferenceClient, ResultCallback16<Bitmap> resultCallback) {
        if (ConferenceClient == null) {
            CallbackUtils3.notifyError(resultCallback, ErrorFactory.create("no params"));
            return;
        }
        BitmapRequester bitmapRequester = ConferenceClient.getFeature(BitmapRequester.class);
        if (bitmapRequester == null) {
            CallbackUtils3.notifyError(resultCallback, ErrorFactory.create("not enabled"));
        } else {
            bitmapRequester.requestBitmap(resultCallback);
        }
    }

    /**
     * VideoSink that delivers the first frame it receives from stream to callback as a YuvImage.
     * start must be called to attach it, and after one frame the sink removes itself.
     */
    public static class SnapshotSink implements VideoSink {
        public boolean frameReceived;
        public ResultCallback16<YuvImage> callback;
        public IStream stream;

        public SnapshotSink(IStream stream, ResultCallback16<YuvImage> resultCallback) {
            this.callback = resultCallback;
            this.stream = stream;
        }

        public void start() {
            AppLogger.info(ConfSnapshotHelper.TAG, "[start] [attach]");
            this.stream.attach(this);
            AppLogger.info(ConfSnapshotHelper.TAG, "[start] [attach] end");
        }

        @Override
        public void onFrame(VideoFrame videoFrame) {
            // frameReceived makes the callback fire once; frames that arrive before the posted
            // detach has run fail this check and are dropped.
            if (!this.frameReceived) {
                CallbackUtils3.notifySuccess(this.callback, YuvImageConverter.toYuvImage(videoFrame));
                this.frameReceived = true;
                // The detach is posted to the main looper rather than done inside onFrame, so it
                // runs later on the main thread and not inside the frame callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.info(ConfSnapshotHelper.TAG, "[detach] ");
                        SnapshotSink.this.stream.detach(SnapshotSink.this);
                        AppLogger.info(ConfSnapshotHelper.TAG, "[detach] end");
                    }
                });
            }
        }
    }
}
