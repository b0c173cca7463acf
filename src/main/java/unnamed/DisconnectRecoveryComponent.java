/*
 * Republishes this client's camera stream when the session reports that stream removed, as long as
 * recovery is switched on. attach stores the CallSession and registers a listener. onStreamRemoved
 * checks the enabled flag and posts the work to the main thread, where handleSelfStreamEnd matches
 * the removed stream against the session's own stream and restarts publishing. setRecoveryEnabled
 * sets the flag, which starts false, and onDestroy unregisters the listener.
 */
package unnamed;

import org.webrtc.mozi.McsEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class DisconnectRecoveryComponent extends BaseComponent implements RecoveryToggle {
    @NotNull
    public static final String TAG = "DisconnectRecoveryComponent";
    @NotNull
    public static final Companion Companion = new Companion(null);
    public boolean enabled;
    @NotNull
    public final CallSession.SessionListener listener;

    public DisconnectRecoveryComponent() {
        // Created in the constructor so the same instance can be added in attach and removed in
        // onDestroy.
        this.listener = new SessionListenerAdapter() {
            private final void onStreamEnd(DisconnectRecoveryComponent component, RemoteStream2 streamWriter) {
                component.handleSelfStreamEnd(streamWriter);
            }

            @Override
            public void onStreamRemoved(@Nullable RemoteStream2 streamWriter) {
                // The flag is checked on the calling thread before posting; if recovery is turned
                // off after the post, the queued task still runs.
                if (isEnabled(DisconnectRecoveryComponent.this)) {
                    MainThread.post(() -> {
                        this.onStreamEnd(DisconnectRecoveryComponent.this, streamWriter);
                    });
                }
            }
        };
    }

    public static final boolean isEnabled(DisconnectRecoveryComponent component) {
        return component.enabled;
    }

    public static final void onStreamEnd(DisconnectRecoveryComponent component, RemoteStream2 streamWriter) {
        component.handleSelfStreamEnd(streamWriter);
    }

    @Override
    public void attach(@NotNull CallSession clientInterface) {
        // attach must run before any stream event, because handleSelfStreamEnd and onDestroy read
        // the clientContext set here.
        Intrinsics.checkNotNullParameter(clientInterface, "clientInterface");
        this.clientContext = clientInterface;
        clientInterface.addSessionListener(this.listener);
    }

    @Override
    public void setRecoveryEnabled(boolean enabled) {
        AppLogger.info(TAG, "enableRecovery, enable: " + enabled);
        this.enabled = enabled;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Republishes the camera when the stream that ended is this client's own stream.
     */
    public final void handleSelfStreamEnd(RemoteStream2 streamWriter) {
        if (streamWriter == null) {
            return;
        }
        String streamId = streamWriter.getStreamId();
        RemoteStream2 self = this.clientContext.getSelfStream();
        // Null-safe comparison: when there is no self stream, the removed stream's id is compared
        // against null.
        if (Intrinsics.areEqual(streamId, self == null ? null : self.getStreamId())) {
            AppLogger.info(TAG, "handleSelfStreamEnd, streamId: " + streamWriter.getStreamId());
            PublishController rtcClient = this.clientContext.getPublisher();
            if (rtcClient != null) {
                // The old camera publish is stopped before a new one is started under the same
                // name.
                rtcClient.stopPublishAsync("camera");
                rtcClient.startPublishAsync("camera", true, false, true, new ResultCallback16<AbstractWriter>() {
                    @Override
                    public void onFailure(@Nullable ErrorFactory error) {
                        String msg = "handleSelfStreamEnd, start publish fail, failure: " + error;
                        AppLogger.error(TAG, msg);
                        // A failed restart is reported to the session as an error-level stream
                        // McsEvent carrying kMcsStreamPublishFailed and the described error.
                        DisconnectRecoveryComponent.this.clientContext.fireMcsEvent(new McsEvent("stream", McsEvent.McsEventLevel.kMcsEventError.getCode(), McsErrorCode.kMcsStreamPublishFailed.code, McsErrorCode.kMcsStreamPublishFailed.message, ErrorFactory.Companion.describe(error)));
                    }

                    @Override
                    public void onSuccess(@NotNull AbstractWriter obj) {
                        Intrinsics.checkNotNullParameter(obj, "obj");
                        AppLogger.info(TAG, "handleSelfStreamEnd, start publish success");
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        // Unregisters the same listener instance added in attach, so later stream removals no
        // longer reach this component.
        this.clientContext.removeSessionListener(this.listener);
    }
}
